package com.base.juegocuentos.activity;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.base.baseinicio.persistence.Seccion;
import com.base.baseinicio.util.Utilidades;
import com.base.baseinicio.util.UtilidadesImagenesCaracter;
import com.base.juegocuentos.util.ParametrosMapaFichasFlotantes;

/**
 * Ficha flotante de una sección en el mapa: rellena las partes del layout "ficha_seccion" (o "ficha_seccion_examen"):
 * marco superior, rótulo de la sección, fin de la sección y marco inferior. Los temas y los tests los añade
 * UtilPaqueteConSecciones.
 * Los marcos usan las imágenes de ParametrosMapaFichasFlotantes (con el índice de variante según la sección)
 * y alternan de vez en cuando con su imagen de efecto de movimiento. La ficha del examen (esExamen) usa el
 * fondo "_bloqueado" y sus marcos no se mueven. El rótulo y el fin de la sección usan el mismo fondo que las líneas
 * de los temas ("iconos_elige_tema_medio" + sufijo).
 * Las posiciones de la ficha en pantalla son las de la vista raíz de la ficha, que es la que contiene el marco superior.
 */
public class FichaSeccion {

	public static final int NUMERO_ICONOS_TESTS_POR_FILA = 5;

	//Milisegundos entre dos efectos de movimiento de los marcos y duración del efecto
	private static final int MILISEGUNDOS_ENTRE_EFECTOS = 3000;
	private static final int MILISEGUNDOS_EFECTO = 300;

	private Context context;
	private ParametrosMapaFichasFlotantes parametrosMapaFichasFlotantes;
	private int tamanoFichaFlotante;
	private int tamanoIconos;
	private String nombre;
	private int idPaqueteMapa;
	private View vistaFicha;

	public FichaSeccion(Context context, ParametrosMapaFichasFlotantes parametrosMapaFichasFlotantes, int tamanoFichaFlotante, int tamanoIconos) {
		this.context = context;
		this.parametrosMapaFichasFlotantes = parametrosMapaFichasFlotantes;
		this.tamanoFichaFlotante = tamanoFichaFlotante;
		this.tamanoIconos = tamanoIconos;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public void setIdPaqueteMapa(int idPaqueteMapa) {
		this.idPaqueteMapa = idPaqueteMapa;
	}

	/**
	 * Marco superior: imagen base + variante de la sección (1..numeroVariantes), por ejemplo "iconos_elige_tema_marco_superior3".
	 */
	public void setMarcoSuperior(Seccion seccion, LinearLayout layoutMarcoSuperior, boolean esExamen) {
		vistaFicha = (View) layoutMarcoSuperior.getParent();
		String nombreImagen = getNombreImagenMarco(parametrosMapaFichasFlotantes.getNombreImagenBaseMarcoSuperior(),
				parametrosMapaFichasFlotantes.getNumeroVariantesBaseMarcoSuperior(), seccion);
		publicarMarco(layoutMarcoSuperior, nombreImagen, parametrosMapaFichasFlotantes.getNombreImagenBaseMarcoSuperiorEfectoMovimiento(),
				tamanoFichaFlotante / 4, esExamen);
	}

	public void setMarcoInferior(Seccion seccion, LinearLayout layoutMarcoInferior) {
		String nombreImagen = getNombreImagenMarco(parametrosMapaFichasFlotantes.getNombreImagenBaseMarcoInferior(),
				parametrosMapaFichasFlotantes.getNumeroVariantesBaseMarcoInferior(), seccion);
		publicarMarco(layoutMarcoInferior, nombreImagen, parametrosMapaFichasFlotantes.getNombreImagenBaseMarcoInferiorEfectoMovimiento(),
				tamanoFichaFlotante / 8, false);
	}

	/**
	 * Rótulo de la sección escrito con las imágenes de los caracteres.
	 */
	public void setRotuloSeccionConImagenesCaracter(LinearLayout layoutRotuloSeccion, UtilidadesImagenesCaracter utilidadesImagenesCaracter,
			Seccion seccion, String texto, boolean esExamen) {
		layoutRotuloSeccion.removeAllViews();
		layoutRotuloSeccion.setBackgroundResource(Utilidades.getIdDrawable(context, "iconos_elige_tema_medio" + getSufijo(seccion, esExamen)));
		layoutRotuloSeccion.setLayoutParams(new LinearLayout.LayoutParams(tamanoFichaFlotante, LinearLayout.LayoutParams.WRAP_CONTENT));
		utilidadesImagenesCaracter.mostrarCadenasConImagenesCaracter(layoutRotuloSeccion, texto, null);
	}

	/**
	 * Rótulo de la sección con su imagen ("rotulo_ficha_mapa_" + texto formateado).
	 */
	public void setRotuloSeccionConImagen(LinearLayout layoutRotuloSeccion, Seccion seccion, String texto, boolean esExamen) {
		layoutRotuloSeccion.removeAllViews();
		layoutRotuloSeccion.setBackgroundResource(Utilidades.getIdDrawable(context, "iconos_elige_tema_medio" + getSufijo(seccion, esExamen)));
		layoutRotuloSeccion.setLayoutParams(new LinearLayout.LayoutParams(tamanoFichaFlotante, LinearLayout.LayoutParams.WRAP_CONTENT));

		LinearLayout layoutImagenRotulo = new LinearLayout(context);
		layoutImagenRotulo.setBackgroundResource(Utilidades.getIdDrawable(context, Utilidades.getNombreRotuloFichaMapaImagen(texto)));
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(tamanoFichaFlotante - 2 * tamanoIconos / 3, tamanoIconos);
		layoutParams.setMargins(tamanoIconos / 3, 0, tamanoIconos / 3, 0);
		layoutImagenRotulo.setLayoutParams(layoutParams);
		layoutRotuloSeccion.addView(layoutImagenRotulo);
	}

	//Remate inferior del cuerpo de la ficha, debajo de los temas
	public void setFinSeccion(Seccion seccion, LinearLayout layoutFinSeccion, boolean esExamen) {
		layoutFinSeccion.setBackgroundResource(Utilidades.getIdDrawable(context, "iconos_elige_tema_medio" + getSufijo(seccion, esExamen)));
		layoutFinSeccion.setLayoutParams(new LinearLayout.LayoutParams(tamanoFichaFlotante, getAlturaLayoutLineaSeparacion()));
	}

	//Altura de la separación entre temas y del fin de la sección
	public int getAlturaLayoutLineaSeparacion() {
		return tamanoIconos / 3;
	}

	public int getPosicionLeft() {
		return vistaFicha.getLeft();
	}

	public int getPosicionRight() {
		return vistaFicha.getRight();
	}

	public int getPosicionBotton() {
		return vistaFicha.getBottom();
	}

	public int getPosicionMitadAltura() {
		return vistaFicha.getTop() + vistaFicha.getHeight() / 2;
	}

	public int getPosicionMitadAnchura() {
		return vistaFicha.getLeft() + vistaFicha.getWidth() / 2;
	}

	//Mismos sufijos que las líneas de los temas: "_bloqueado" en el examen y "_seccion_completada" con la sección completada
	private String getSufijo(Seccion seccion, boolean esExamen) {
		if (esExamen) {
			return "_bloqueado";
		} else if (seccion.isSeccionCompletada()) {
			return "_seccion_completada";
		}
		return "";
	}

	//Sin variantes se usa el nombre base; con variantes se añade el índice que le toca a la sección
	private String getNombreImagenMarco(String nombreImagenBase, int numeroVariantes, Seccion seccion) {
		if (numeroVariantes == 0) {
			return nombreImagenBase;
		}
		return nombreImagenBase + ((seccion.getIdSeccion() - 1) % numeroVariantes + 1);
	}

	private void publicarMarco(final LinearLayout layoutMarco, final String nombreImagen, final String nombreImagenEfectoMovimiento, int altura, boolean esEstatico) {
		layoutMarco.setBackgroundResource(Utilidades.getIdDrawable(context, nombreImagen));
		layoutMarco.setLayoutParams(new LinearLayout.LayoutParams(tamanoFichaFlotante, altura));
		if (!esEstatico && !nombreImagenEfectoMovimiento.equals("")) {
			//Cada cierto tiempo se muestra un momento la imagen del efecto de movimiento (por ejemplo, ojos cerrados)
			layoutMarco.postDelayed(new Runnable() {
				private boolean mostrandoEfecto = false;

				@Override
				public void run() {
					mostrandoEfecto = !mostrandoEfecto;
					layoutMarco.setBackgroundResource(Utilidades.getIdDrawable(context, mostrandoEfecto ? nombreImagenEfectoMovimiento : nombreImagen));
					layoutMarco.postDelayed(this, mostrandoEfecto ? MILISEGUNDOS_EFECTO : MILISEGUNDOS_ENTRE_EFECTOS);
				}
			}, MILISEGUNDOS_ENTRE_EFECTOS);
		}
	}
}
