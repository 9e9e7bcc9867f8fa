package com.base.baseinicio.util;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.base.baseinicio.R;

/**
 * Botones que se generan en el código: los auxiliares de la pantalla de test (escuchar el audio,
 * ver el texto en el capítulo, no contestar, pregunta anterior / siguiente) y los botones con imagen sobre una forma.
 */
public class DesignerButton {

	/**
	 * Pone la forma como fondo del botón y la imagen encima, centrada.
	 */
	public static void cargarImagen(LinearLayout boton, int idImagen, int idForma) {
		boton.removeAllViews();
		boton.setBackgroundResource(idForma);
		boton.setGravity(Gravity.CENTER);

		int tamanoImagen = boton.getLayoutParams().width * 2 / 3;
		LinearLayout imagen = new LinearLayout(boton.getContext());
		imagen.setBackgroundResource(idImagen);
		boton.addView(imagen, new LinearLayout.LayoutParams(tamanoImagen, tamanoImagen));
	}

	/**
	 * Botón del altavoz para escuchar el audio de la pregunta (sustituye al que hubiera).
	 */
	public static void generarBotonPlayAudio(Activity activity, LinearLayout linearLayout, View.OnClickListener onClickListener,
			boolean isOrientationPortrait, int anchoPantalla) {
		linearLayout.removeAllViews();
		linearLayout.setVisibility(View.VISIBLE);
		addBotonIcono(activity, linearLayout, onClickListener, R.drawable.icono_altavoz_on, getTamanoBoton(isOrientationPortrait, anchoPantalla));
	}

	/**
	 * Botón para abrir el texto del capítulo de la pregunta.
	 */
	public static void generarBotonVerTextoEnCapitulo(Activity activity, LinearLayout linearLayout, View.OnClickListener onClickListener,
			boolean isOrientationPortrait, int anchoPantalla) {
		addBotonIcono(activity, linearLayout, onClickListener, Utilidades.getIdDrawable(activity, "icono_ver_texto_en_capitulo"),
				getTamanoBoton(isOrientationPortrait, anchoPantalla));
	}

	/**
	 * Botón para pasar la pregunta sin contestarla.
	 */
	public static void generarBotonNoContestar(Activity activity, LinearLayout linearLayout, View.OnClickListener onClickListener,
			boolean isOrientationPortrait, int anchoPantalla) {
		addBotonIcono(activity, linearLayout, onClickListener, Utilidades.getIdDrawable(activity, "icono_no_contestar"),
				getTamanoBoton(isOrientationPortrait, anchoPantalla));
	}

	/**
	 * Botón de pregunta anterior o siguiente: el icono y el texto en imágenes de caracteres.
	 *
	 * @param alto     alto del icono
	 * @param ancho    ancho del botón
	 */
	public static void generarBotonAnteriorSiguientePregunta(Activity activity, LinearLayout barra, View.OnClickListener onClickListener,
			String texto, String nombreIcono, boolean isOrientationPortrait, UtilidadesImagenesCaracter utilidadesImagenesCaracter, int alto, int ancho) {

		LinearLayout boton = new LinearLayout(activity);
		boton.setOrientation(LinearLayout.HORIZONTAL);
		boton.setGravity(Gravity.CENTER);
		boton.setBackgroundResource(R.drawable.botton_blanco_sin_margen);
		boton.setMinimumHeight(alto);
		boton.setOnClickListener(onClickListener);

		View icono = new View(activity);
		icono.setBackgroundResource(Utilidades.getIdDrawable(activity, nombreIcono));
		icono.setOnClickListener(onClickListener);
		boton.addView(icono, new LinearLayout.LayoutParams(alto, alto));

		LinearLayout linearLayoutTexto = new LinearLayout(activity);
		utilidadesImagenesCaracter.mostrarCadenasConImagenesCaracter(linearLayoutTexto, texto, onClickListener);
		LinearLayout.LayoutParams layoutParamsTexto = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParamsTexto.leftMargin = ancho / 20;
		boton.addView(linearLayoutTexto, layoutParamsTexto);

		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ancho, LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(ancho / 20, 5, ancho / 20, 5);
		barra.addView(boton, layoutParams);
	}

	private static int getTamanoBoton(boolean isOrientationPortrait, int anchoPantalla) {
		return isOrientationPortrait ? anchoPantalla / 8 : anchoPantalla / 12;
	}

	private static void addBotonIcono(Activity activity, LinearLayout linearLayout, View.OnClickListener onClickListener, int idIcono, int tamano) {
		Button boton = new Button(activity);
		boton.setBackgroundResource(idIcono);
		boton.setOnClickListener(onClickListener);

		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(tamano, tamano);
		layoutParams.setMargins(5, 5, 5, 5);
		linearLayout.addView(boton, layoutParams);
	}

}
