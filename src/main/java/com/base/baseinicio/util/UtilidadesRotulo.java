package com.base.baseinicio.util;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import java.util.Arrays;

/**
 * Rótulo (barra de título) de las pantallas: el icono y el título en imágenes de caracteres.
 */
public class UtilidadesRotulo {

	/**
	 * Dibuja el rótulo en el layout, sustituyendo lo que tuviera.
	 *
	 * @param icono           nombre del drawable del icono ("" sin icono)
	 * @param onClickListener acción al pulsar el rótulo, o null
	 */
	public static void setTitulo(Activity activity, int anchoPantalla, LinearLayout linearLayout, String icono, String titulo,
			View.OnClickListener onClickListener, boolean isOrientationPortrait) {

		linearLayout.removeAllViews();

		int anchoRotulo = isOrientationPortrait ? anchoPantalla * 9 / 10 : anchoPantalla * 3 / 4;
		int tamanoIcono = anchoRotulo / 10;
		boolean conIcono = !icono.equals("") && Utilidades.getIdDrawable(activity, icono) > 0;

		int anchoTexto = conIcono ? anchoRotulo - tamanoIcono - UtilidadesImagenesCaracter.MARGEN_SEPARACION_ENTRE_ICONO_Y_TEXTO : anchoRotulo;
		UtilidadesImagenesCaracter utilidadesImagenesCaracter = new UtilidadesImagenesCaracter(activity, anchoPantalla, Arrays.asList(titulo), anchoTexto);
		if (conIcono) {
			utilidadesImagenesCaracter.setNombreIcono(icono);
			utilidadesImagenesCaracter.setTamanoIcono(tamanoIcono);
		}
		utilidadesImagenesCaracter.mostrarCadenasConImagenesCaracter(linearLayout, titulo, onClickListener);
		linearLayout.setVisibility(View.VISIBLE);
	}

}
