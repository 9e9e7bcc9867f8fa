package com.base.baseinicio.util;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.base.baseinicio.R;
import com.base.baseinicio.activity.InterfazHabilitarVistasSimple;
import com.base.baseinicio.activity.juegos.InterfazHabilitarVistas;
import com.base.baseinicio.persistence.Estadistica;
import com.base.baseinicio.persistence.Examen;
import com.base.baseinicio.persistence.Puzzle;

import java.util.Arrays;

/**
 * Paneles que se muestran encima de la pantalla: mensaje de bienvenida de los juegos, panel con
 * título, mensaje y botón, fin de test, lámina del puzzle y fin del juego.
 * Mientras se muestran, las vistas de la pantalla quedan deshabilitadas.
 */
public class PanelesLayout {

	// Color de la capa que tapa la pantalla mientras se muestra un panel
	private static final int COLOR_CAPA_PANEL = Color.argb(150, 0, 0, 0);


	//*******************************************************
	// BIENVENIDA
	//-------------------------------------------------------

	public static void mostrarMensajeBienvenida(Activity activity, ParametrosApp parametrosApp, InterfazHabilitarVistas habilitarVistas,
			String mensaje, View.OnClickListener onClickListener) {
		// Same as the full version, with no title.
		mostrarMensajeBienvenida(activity, parametrosApp, habilitarVistas, null, mensaje, onClickListener);
	}

	/**
	 * Mensaje de bienvenida del juego (con el icono de bienvenida de la aplicación) y botón para empezar.
	 * Al pulsar el botón se quita el panel, se habilitan las vistas del juego y se ejecuta el listener.
	 *
	 * @param titulo título sobre el mensaje, o null
	 */
	public static void mostrarMensajeBienvenida(Activity activity, ParametrosApp parametrosApp, final InterfazHabilitarVistas habilitarVistas,
			String titulo, String mensaje, final View.OnClickListener onClickListener) {

		// Views are disabled first. They are enabled again only from the Ok button, after the
		// panel is removed.
		habilitarVistas.setEnabledElements(false);

		int anchoPantalla = habilitarVistas.getScreenWidth();
		// The panel takes 90% of the width in portrait and 75% in landscape: 1080 gives 972.
		int anchoPanel = getAnchoPanel(activity, anchoPantalla);
		LinearLayout panel = crearPanel(activity, anchoPanel);

		if (titulo != null) {
			addTexto(activity, panel, anchoPantalla, anchoPanel, titulo, null);
		}
		// The icon is drawn only if a drawable with that name exists (see addTexto).
		addTexto(activity, panel, anchoPantalla, anchoPanel, mensaje, parametrosApp.getNombreImagenIconoMensajeBienvenidaPreguntas());

		// The panel is already on screen. Children added afterwards, like the Ok button, still
		// appear at its end.
		final View capa = publicarPanel(activity, panel, anchoPanel);

		Button botonOk = addBotonOk(activity, panel, anchoPanel);
		botonOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// quitarPanel gives false on a repeated tap, so the views are enabled and the
				// listener runs only once.
				if (quitarPanel(capa)) {
					habilitarVistas.setEnabledElements(true);
					onClickListener.onClick(v);
				}
			}
		});
	}


	//*******************************************************
	// PANEL CON TITULO, MENSAJE Y BOTON
	//-------------------------------------------------------

	/**
	 * Panel con título, mensaje y un botón con su texto. Al pulsar el botón se quita el panel,
	 * se habilitan las vistas de la pantalla y se ejecuta el listener.
	 */
	public static void mostrarPanelLayout(Activity activity, final InterfazHabilitarVistasSimple habilitarVistas, ParametrosApp parametrosApp,
			String titulo, String mensaje, String textoBoton, final View.OnClickListener onClickListener) {

		// Views stay disabled until the button removes the panel.
		habilitarVistas.setEnabledElements(false);

		int anchoPantalla = habilitarVistas.getAnchoPantalla();
		int anchoPanel = getAnchoPanel(activity, anchoPantalla);
		LinearLayout panel = crearPanel(activity, anchoPanel);

		addTexto(activity, panel, anchoPantalla, anchoPanel, titulo, null);
		addTexto(activity, panel, anchoPantalla, anchoPanel, mensaje, null);

		final View capa = publicarPanel(activity, panel, anchoPanel);

		//Botón con el texto en imágenes de caracteres
		LinearLayout boton = new LinearLayout(activity);
		boton.setBackgroundResource(R.drawable.botton_acierto_sin_margen);
		boton.setGravity(Gravity.CENTER);
		// The button is a third of the panel (324 px at 972), and its text images get two thirds
		// of that (216 px).
		int anchoBoton = anchoPanel / 3;
		UtilidadesImagenesCaracter imagenesCaracter = new UtilidadesImagenesCaracter(activity, anchoPantalla, Arrays.asList(textoBoton), anchoBoton * 2 / 3);
		imagenesCaracter.mostrarCadenasConImagenesCaracter(boton, textoBoton, null);

		LinearLayout.LayoutParams layoutParamsBoton = new LinearLayout.LayoutParams(anchoBoton, LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParamsBoton.topMargin = anchoPanel / 20;
		panel.addView(boton, layoutParamsBoton);

		// This listener is given to the button and to each character image. That must happen after
		// the images are added, since only existing children receive it.
		View.OnClickListener onClickBoton = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (quitarPanel(capa)) {
					habilitarVistas.setEnabledElements(true);
					onClickListener.onClick(v);
				}
			}
		};
		//las imágenes de los caracteres cubren el botón: todas llevan la acción
		asignarOnClickListener(boton, onClickBoton);
	}


	//*******************************************************
	// FIN DE TEST
	//-------------------------------------------------------

	/**
	 * Panel del final del test con la imagen de la nota (si notaImagen no es -1), el mensaje y el botón Ok.
	 * El botón quita el panel y ejecuta el listener.
	 */
	public static void mostrarPanelLayoutFinDeTest(Activity activity, InterfazHabilitarVistas habilitarVistas, String mensaje,
			boolean isOrientationPortrait, int notaImagen, final View.OnClickListener onClickListener, Examen examen, Estadistica estadistica) {

		habilitarVistas.setEnabledElements(false);

		int anchoPantalla = habilitarVistas.getScreenWidth();
		// Width comes from the isOrientationPortrait argument, not from the configuration as in
		// the other panels.
		int anchoPanel = isOrientationPortrait ? anchoPantalla * 9 / 10 : anchoPantalla * 3 / 4;
		LinearLayout panel = crearPanel(activity, anchoPanel);

		if (notaImagen != -1) {
			LinearLayout imagenNota = new LinearLayout(activity);
			// notaImagen is a drawable resource id. It is shown at a quarter of the panel, 243 px
			// at 972.
			imagenNota.setBackgroundResource(notaImagen);
			LinearLayout.LayoutParams layoutParamsNota = new LinearLayout.LayoutParams(anchoPanel / 4, anchoPanel / 4);
			layoutParamsNota.bottomMargin = anchoPanel / 20;
			panel.addView(imagenNota, layoutParamsNota);
		}

		addTexto(activity, panel, anchoPantalla, anchoPanel, mensaje, null);

		final View capa = publicarPanel(activity, panel, anchoPanel);

		Button botonOk = addBotonOk(activity, panel, anchoPanel);
		botonOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Unlike the other panels, Ok does not enable the views again. That is left to
				// onClickListener.
				if (quitarPanel(capa)) {
					onClickListener.onClick(v);
				}
			}
		});
	}


	//*******************************************************
	// LAMINA DEL PUZZLE
	//-------------------------------------------------------

	/**
	 * Muestra la lámina completa del puzzle en lugar del contenido del juego, lo más grande posible
	 * con las proporciones de sus piezas. Al pulsarla se quita y vuelve a verse el contenido.
	 */
	public static void mostrarPanelLayoutLaminaPuzzle(Activity activity, final InterfazHabilitarVistas habilitarVistas,
			final LinearLayout layoutContenido, Puzzle puzzle, int anchoPantalla, int altoPantalla) {

		habilitarVistas.setEnabledElements(false);

		int anchoLamina = anchoPantalla * 9 / 10;
		// Height keeps the proportions of the whole puzzle. Piece counts and sizes must not be
		// zero. Example: 4 x 3 pieces of 100 x 100 at 972 px wide give 729 px.
		int altoLamina = anchoLamina * puzzle.getNumeroPiezasAlto() * puzzle.getAltoPiezaPuzzle()
				/ (puzzle.getNumeroPiezasAncho() * puzzle.getAnchoPiezaPuzzle());
		// Height is capped at 80% of the screen with the width scaled to match. In a 1920 x 1080
		// landscape, 1728 x 1296 becomes 1152 x 864.
		if (altoLamina > altoPantalla * 8 / 10) {
			anchoLamina = anchoLamina * (altoPantalla * 8 / 10) / altoLamina;
			altoLamina = altoPantalla * 8 / 10;
		}

		LinearLayout lamina = new LinearLayout(activity);
		lamina.setBackgroundResource(Utilidades.getIdDrawable(activity, puzzle.getNombreImagen()));
		lamina.setLayoutParams(new ViewGroup.LayoutParams(anchoLamina, altoLamina));

		// The sheet itself is the panel, with no frame and no Ok button.
		final View capa = publicarPanel(activity, lamina, anchoLamina);

		// The listener is set on the layer and every child, so tapping anywhere closes it.
		asignarOnClickListener(capa, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (quitarPanel(capa)) {
					// This method never hides layoutContenido. It only makes it visible again on
					// close.
					layoutContenido.setVisibility(View.VISIBLE);
					habilitarVistas.setEnabledElements(true);
				}
			}
		});
	}


	//*******************************************************
	// FIN DEL JUEGO
	//-------------------------------------------------------

	/**
	 * Termina el juego: muestra sobre la capa la imagen de juego superado o no superado y el botón Ok,
	 * que quita el panel y finaliza el juego.
	 */
	public static void finalizarJuego(Activity activity, final InterfazHabilitarVistas habilitarVistas, final RelativeLayout capa, boolean isSolucionado) {

		habilitarVistas.setEnabledElements(false);

		// Half the screen width: 540 px at 1080, with a 270 px image and a 90 px Ok button.
		int anchoPanel = habilitarVistas.getScreenWidth() / 2;
		final LinearLayout panel = crearPanel(activity, anchoPanel);

		LinearLayout imagenResultado = new LinearLayout(activity);
		imagenResultado.setBackgroundResource(Utilidades.getIdDrawable(activity, isSolucionado ? "ic_resp_correcta" : "ic_resp_incorrecta"));
		panel.addView(imagenResultado, new LinearLayout.LayoutParams(anchoPanel / 2, anchoPanel / 2));

		Button botonOk = addBotonOk(activity, panel, anchoPanel);
		botonOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A repeated tap finds no parent and does nothing, so the game is finished only
				// once.
				if (panel.getParent() != null) {
					capa.removeView(panel);
					habilitarVistas.hacerAlFinalizarJuego();
				}
			}
		});

		RelativeLayout.LayoutParams layoutParamsPanel = new RelativeLayout.LayoutParams(anchoPanel, RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParamsPanel.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		// Placed on the given capa instead of through publicarPanel, so there is no darkening
		// layer and no scroll.
		capa.addView(panel, layoutParamsPanel);
		EfectosImagen.efectoVistaMiniAumentada(panel);
	}


	//*******************************************************
	// CONSTRUCCION DE LOS PANELES
	//-------------------------------------------------------

	private static int getAnchoPanel(Activity activity, int anchoPantalla) {
		// Orientation is read from the configuration each time a panel is built.
		boolean isOrientationPortrait = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
		return isOrientationPortrait ? anchoPantalla * 9 / 10 : anchoPantalla * 3 / 4;
	}

	private static LinearLayout crearPanel(Activity activity, int anchoPanel) {
		LinearLayout panel = new LinearLayout(activity);
		panel.setOrientation(LinearLayout.VERTICAL);
		panel.setGravity(Gravity.CENTER_HORIZONTAL);
		panel.setBackgroundResource(R.drawable.botton_azul_claro_con_margen);
		// Padding is a twentieth of the width on every side, 48 px at 972.
		panel.setPadding(anchoPanel / 20, anchoPanel / 20, anchoPanel / 20, anchoPanel / 20);
		return panel;
	}

	/**
	 * Añade al panel el texto dibujado con imágenes de caracteres, con un icono a su izquierda si se indica.
	 */
	private static void addTexto(Activity activity, LinearLayout panel, int anchoPantalla, int anchoPanel, String texto, String nombreIcono) {
		// Text takes 90% of the panel, 875 px at 972.
		int anchoTexto = anchoPanel - anchoPanel / 10;
		LinearLayout linearLayoutTexto = new LinearLayout(activity);
		linearLayoutTexto.setGravity(Gravity.CENTER);

		UtilidadesImagenesCaracter imagenesCaracter;
		// An icon is used only when a drawable with that name exists. Otherwise the text gets the
		// full width.
		if (nombreIcono != null && Utilidades.getIdDrawable(activity, nombreIcono) > 0) {
			int tamanoIcono = anchoPanel / 5;
			// With an icon, the text width shrinks by the icon (a fifth of the panel, 194 px at
			// 972) and by the separation margin.
			imagenesCaracter = new UtilidadesImagenesCaracter(activity, anchoPantalla, Arrays.asList(texto),
					anchoTexto - tamanoIcono - UtilidadesImagenesCaracter.MARGEN_SEPARACION_ENTRE_ICONO_Y_TEXTO);
			imagenesCaracter.setNombreIcono(nombreIcono);
			imagenesCaracter.setTamanoIcono(tamanoIcono);
		} else {
			imagenesCaracter = new UtilidadesImagenesCaracter(activity, anchoPantalla, Arrays.asList(texto), anchoTexto);
		}
		imagenesCaracter.mostrarCadenasConImagenesCaracter(linearLayoutTexto, texto, null);

		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(anchoTexto, LinearLayout.LayoutParams.WRAP_CONTENT);
		// A thirtieth of the panel is left below each text, 32 px at 972.
		layoutParams.bottomMargin = anchoPanel / 30;
		panel.addView(linearLayoutTexto, layoutParams);
	}

	private static Button addBotonOk(Activity activity, LinearLayout panel, int anchoPanel) {
		Button botonOk = new Button(activity);
		botonOk.setBackgroundResource(R.drawable.icono_ok_fondo_transparente);
		botonOk.setText(R.string.OK);
		// The Ok button is a sixth of the panel, 162 px at 972.
		LinearLayout.LayoutParams layoutParamsOk = new LinearLayout.LayoutParams(anchoPanel / 6, anchoPanel / 6);
		layoutParamsOk.topMargin = anchoPanel / 20;
		panel.addView(botonOk, layoutParamsOk);
		return botonOk;
	}

	/**
	 * Publica el panel centrado sobre una capa que tapa toda la pantalla (y recoge sus pulsaciones).
	 * Si el panel no cabe en alto se puede desplazar. Devuelve la capa, para quitarla después.
	 */
	private static View publicarPanel(Activity activity, View panel, int anchoPanel) {
		RelativeLayout capa = new RelativeLayout(activity);
		capa.setBackgroundColor(COLOR_CAPA_PANEL);
		// The layer is clickable so taps on it do not reach the views underneath.
		capa.setClickable(true);

		// The scroll lets a panel taller than the screen be read in full.
		ScrollView scrollView = new ScrollView(activity);
		scrollView.addView(panel);

		RelativeLayout.LayoutParams layoutParamsScroll = new RelativeLayout.LayoutParams(anchoPanel, RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParamsScroll.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		capa.addView(scrollView, layoutParamsScroll);

		// Added on top of the activity content, filling the whole window.
		activity.addContentView(capa, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		EfectosImagen.efectoVistaSuperMiniAumentada(panel);
		return capa;
	}

	/**
	 * Quita la capa del panel. Devuelve false si ya se había quitado (pulsación repetida).
	 */
	private static boolean quitarPanel(View capa) {
		// A null parent means an earlier tap already removed the layer.
		if (capa.getParent() == null) {
			return false;
		}
		((ViewGroup) capa.getParent()).removeView(capa);
		return true;
	}

	/**
	 * Pone el listener en la vista y en todas sus hijas.
	 */
	private static void asignarOnClickListener(View view, View.OnClickListener onClickListener) {
		// Recurses over every descendant present at call time. Views added later do not get the
		// listener.
		view.setOnClickListener(onClickListener);
		if (view instanceof ViewGroup) {
			ViewGroup viewGroup = (ViewGroup) view;
			for (int i = 0; i < viewGroup.getChildCount(); i++) {
				asignarOnClickListener(viewGroup.getChildAt(i), onClickListener);
			}
		}
	}

}
