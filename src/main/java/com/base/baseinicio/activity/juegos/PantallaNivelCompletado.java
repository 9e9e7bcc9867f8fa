package com.base.baseinicio.activity.juegos;

import android.app.Activity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.baseinicio.R;
import com.base.baseinicio.persistence.Examen;
import com.base.baseinicio.persistence.PersonajeJuego;
import com.base.baseinicio.util.EfectosImagen;
import com.base.baseinicio.util.ParametrosApp;
import com.base.baseinicio.util.Utilidades;

import java.util.List;

/**
 * Panel del final del juego: resultado (aprobado o no), una estrella por pregunta y el botón para salir del juego.
 */
public class PantallaNivelCompletado {

	/**
	 * Muestra el resultado del juego sobre la capa de contenido. Al pulsar Ok se quita el panel y se finaliza el juego.
	 *
	 * @param activity
	 *            pantalla del juego
	 * @param habilitarVistas
	 *            juego que se finaliza al pulsar Ok
	 * @param parametrosApp
	 *            parámetros de la aplicación
	 * @param capaContenido
	 *            capa sobre la que se publica el panel
	 * @param aprobado
	 *            si el juego se ha superado
	 * @param personajesJuegos
	 *            personajes laterales, que se ponen felices o tristes
	 * @param examen
	 *            aciertos y fallos del juego
	 */
	public static void mostrarResultadoFinDeJuego(Activity activity, final InterfazHabilitarVistas habilitarVistas,
			ParametrosApp parametrosApp, final RelativeLayout capaContenido, boolean aprobado,
			List<PersonajeJuego> personajesJuegos, Examen examen) {

		// The panel is three quarters of the screen width. At 1080 that gives 810, with 40 px
		// padding and a 67 px heading.
		int anchoPantalla = habilitarVistas.getScreenWidth();
		int anchoPanel = anchoPantalla * 3 / 4;

		final LinearLayout panel = new LinearLayout(activity);
		panel.setOrientation(LinearLayout.VERTICAL);
		panel.setGravity(Gravity.CENTER);
		panel.setBackgroundResource(R.drawable.botton_azul_claro_con_margen);
		panel.setPadding(anchoPanel / 20, anchoPanel / 20, anchoPanel / 20, anchoPanel / 20);

		// RÓTULO: aprobado o suspendido
		TextView rotulo = new TextView(activity);
		rotulo.setText(aprobado ? activity.getString(R.string.APROBADO) : activity.getString(R.string.SUSPENDIDO));
		rotulo.setTextSize(TypedValue.COMPLEX_UNIT_PX, anchoPanel / 12);
		rotulo.setGravity(Gravity.CENTER);
		panel.addView(rotulo);

		// ESTRELLAS: con nota una por pregunta, sin nota las de los aciertos necesarios para aprobar (ninguna en los juegos sin examen: parejas, diferencias, puzzles)
		int numeroEstrellas = examen == null ? 0 : parametrosApp.isMostrarNota() ? examen.getNumeroPreguntas() : examen.getNumeroPreguntasAacertarParaAprobar();
		// Each star is the panel width divided by the stars plus one, capped at an eighth. Ten
		// stars at 810 give min(73, 101) = 73 px. With no stars, the +1 keeps the divisor from
		// being zero.
		int tamanoEstrella = Math.min(anchoPanel / (numeroEstrellas + 1), anchoPanel / 8);

		LinearLayout estrellas = new LinearLayout(activity);
		estrellas.setGravity(Gravity.CENTER);
		// With examen null the count is 0, so the loop never reads examen.
		for (int i = 0; i < numeroEstrellas; i++) {
			View estrella = new View(activity);
			// Stars fill in order: hits, then misses, then blanks. With 6 hits, 2 misses and 10
			// stars: 0 to 5 correct, 6 and 7 incorrect, 8 and 9 blank.
			if (i < examen.getPreguntasAcertadas()) {
				estrella.setBackgroundResource(R.drawable.estrella_correcta_rellenada);
			} else if (i < examen.getPreguntasAcertadas() + examen.getPreguntasFalladas()) {
				estrella.setBackgroundResource(R.drawable.estrella_incorrecta_rellenada);
			} else {
				estrella.setBackgroundResource(Utilidades.getIdDrawable(activity, "estrella_blanca_a_rellenar"));
			}
			estrellas.addView(estrella, new LinearLayout.LayoutParams(tamanoEstrella, tamanoEstrella));
		}
		panel.addView(estrellas);

		// BOTÓN OK: quita el panel y finaliza el juego
		Button botonOk = new Button(activity);
		botonOk.setBackgroundResource(R.drawable.icono_ok_fondo_transparente);
		botonOk.setText(R.string.OK);
		LinearLayout.LayoutParams layoutParamsOk = new LinearLayout.LayoutParams(anchoPanel / 6, anchoPanel / 6);
		layoutParamsOk.topMargin = anchoPanel / 20;
		panel.addView(botonOk, layoutParamsOk);

		botonOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Removes only this panel. What follows the end of the game is up to
				// hacerAlFinalizarJuego.
				capaContenido.removeView(panel);
				habilitarVistas.hacerAlFinalizarJuego();
			}
		});

		// PERSONAJES
		for (PersonajeJuego personajeJuego : personajesJuegos) {
			// Null characters and characters without a layout are skipped.
			if (personajeJuego != null && personajeJuego.getLinearLayoutPersonaje() != null) {
				if (aprobado) {
					personajeJuego.publicarPersonajeFeliz();
				} else {
					personajeJuego.publicarPersonajeTriste();
				}
			}
		}

		RelativeLayout.LayoutParams layoutParamsPanel = new RelativeLayout.LayoutParams(anchoPanel, RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParamsPanel.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		// Added straight to capaContenido with no darkening layer. The views underneath are not
		// disabled here.
		capaContenido.addView(panel, layoutParamsPanel);
		EfectosImagen.efectoVistaMiniAumentada(panel);

		if (aprobado) {
			// Fireworks are shown only when the game is passed, using the full screen size.
			EfectosImagen.crearEfectoFuegosArtificiales(activity, capaContenido, anchoPantalla, habilitarVistas.getScreenHeight());
		}
	}
}
