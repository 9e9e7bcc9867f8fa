/*
 * Runs a word-marking quiz screen. For each question, it builds tappable word or image boxes in up
 * to four phrase rows from a MarcacionDePalabras controller, and checks each tap against that
 * controller's solutions. onCreate binds the views and shows a welcome message, and tapping that
 * message calls cargarPregunta, which clears and rebuilds the rows. Each tap goes through
 * esSolucion to comprobarRespuesta, which updates sounds, frame colours and the shared examen
 * state of correct and failed question numbers. Once every solution of a question is marked,
 * publicarMensajeCorrecto waits on background threads and then advances to the next question on
 * the UI thread.
 */
package com.base.baseinicio.activity.juegos;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.base.baseinicio.R;
import com.base.baseinicio.persistence.MarcacionDePalabras;
import com.base.baseinicio.persistence.PersonajeJuego;
import com.base.baseinicio.util.EfectosImagen;
import com.base.baseinicio.util.InterfaceUtilidadesPlayServices;
import com.base.baseinicio.util.PanelesLayout;
import com.base.baseinicio.util.ParametrosApp;
import com.base.baseinicio.util.Utilidades;
import com.base.baseinicio.util.UtilidadesImagenesCaracter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyMarcacionDePalabrasActivity extends MyJuegoActivity {

	/** Panel que contiene las casillas de palabras. */
	private LinearLayout stackPanelCasillasPalabras;
	private LinearLayout barraTitulo;
	private LinearLayout barraPregunta01;
	private LinearLayout linearLayoutCuentaAtras;
	private LinearLayout stackPanelFrase01;
	private LinearLayout stackPanelFrase02;
	private LinearLayout stackPanelFrase03;
	private LinearLayout stackPanelFrase04;
	/**
	 * Inner answer boxes of the current question; rebuilt by cargarPregunta, and a box leaves the
	 * list once it is marked correctly.
	 */
	private List<LinearLayout> casillasPalabras;
	/**
	 * A fifth of the screen width, for example 216 on a 1080-pixel-wide screen; used to size the
	 * characters in the title bar.
	 */
	private int tamanoPersonaje;

	/** Controlador de la marcacion de palabras. */
	private MarcacionDePalabras marcacionDePalabras;
	/**
	 * Draws text terms as character images and measures their boxes; recreated for each question
	 * from all of its words, with a width of anchoPantalla - 30.
	 */
	private UtilidadesImagenesCaracter utilidadesImagenesCaracterTermino;

	/**
	 * Question numbers are 1-based: the counter is reset to 0 here and raised to 1 before the
	 * welcome message is tapped, so the first cargarPregunta reads listaPreguntas index 0.
	 */
	public void onCreate(Bundle savedInstanceState, ParametrosApp parametrosApp, List<PersonajeJuego> personajesJuegos,
			InterfaceUtilidadesPlayServices interfaceUtilidadesPlayServices,
			InterfaceCargarDatos interfaceCargarDatos, Map<Integer, Class> mapaClasesActivity) {
		super.onCreate(savedInstanceState, parametrosApp, personajesJuegos, this, this, interfaceUtilidadesPlayServices,
				interfaceCargarDatos, mapaClasesActivity);
		setContentView(R.layout.activity_marcacion_de_palabras);
		stackPanelCasillasPalabras = (LinearLayout) findViewById(R.id.stackPanelCasillasPalabras);
		barraTitulo = (LinearLayout) findViewById(R.id.barraTitulo);
		barraPregunta01 = (LinearLayout) findViewById(R.id.barraPregunta01);
		linearLayoutCuentaAtras = (LinearLayout) findViewById(R.id.linearLayoutCuentaAtras);
		stackPanelFrase01 = (LinearLayout) findViewById(R.id.stackPanelFrase01);
		stackPanelFrase02 = (LinearLayout) findViewById(R.id.stackPanelFrase02);
		stackPanelFrase03 = (LinearLayout) findViewById(R.id.stackPanelFrase03);
		stackPanelFrase04 = (LinearLayout) findViewById(R.id.stackPanelFrase04);

		cargarDatosIntent();
		setParametrosJuego();
		examen.setNumeroPreguntaActual(0);
		examen.reiniciarPreguntasAcertadasFalladas();

		tamanoPersonaje = (anchoPantalla / 5);

		// On recreation with saved state, the welcome message is skipped and
		// onRestoreInstanceState reloads the question instead.
		if (savedInstanceState == null) {
			cargarPrimerAudio();

			// The first question is loaded only when the welcome message is tapped, not when the
			// activity opens.
			View.OnClickListener accionBienvenida = new View.OnClickListener() {
				public void onClick(View v) {
					ajustarTamanoPersonajesAlView(barraTitulo, tamanoPersonaje);
					modificarVisibilidadPersonajes(View.VISIBLE);
					cargarPregunta();
				}
			};

			isOrientationPortrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;

			PanelesLayout.mostrarMensajeBienvenida(this, parametrosApp, this, getMensajeBienvenida(), accionBienvenida);

			examen.aumentarNumeroPregunta();
		}

	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		// Characters are hidden on every focus change; the welcome tap and later character calls
		// make them visible again.
		modificarVisibilidadPersonajes(View.INVISIBLE);

		// The flag makes the target stars get published only once per activity instance, even
		// though focus changes many times.
		if (!estanPublicadasLasEstrellasAencontrar) {
			publicarEstrellasAencontrar(linearLayoutEstrellitas, (examen.getNumeroPreguntasAacertarParaAprobar()),
					(examen.getNumeroPreguntasAfallarParaSuspender()));
			estanPublicadasLasEstrellasAencontrar = true;
		}

		// Instructions use sizes of a tenth and a fifteenth of the screen width, and are shown
		// again on each focus change while the setting is on.
		if (parametrosApp.isVerConfiguracionTantoPorCientoDePreguntasAacertarParaAprobar()) {
			panelInstrucciones.publicarInstrucciones((anchoPantalla / 10), (anchoPantalla / 15), capaContenido,
					getString(R.string.InstruccionesEscogeNivelDeDificultad), 3);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	private void cargarPregunta() {
		reiniciarPantalla();

		// Se empieza por el 1. Si no estuviese terminado y el numero de la
		// pregunta actual superase el numero de preguntas, se termina.
		if (!examen.isTerminado() && ((examen.getNumeroPreguntas() - examen.getNumeroPreguntaActual()) < 0))
			terminar();

		// Checked again after the possible call to terminar, so no question is built once the exam
		// is over.
		if (!examen.isTerminado()) {
			vaciarPantalla();
			// The list is 0-based, so question number 3 reads index 2.
			pregunta = listaPreguntas.get((examen.getNumeroPreguntaActual()) - 1);
			marcacionDePalabras = new MarcacionDePalabras(pregunta, anchoPantalla);

			utilidadesImagenesCaracterTermino = new UtilidadesImagenesCaracter(this, anchoPantalla,
					marcacionDePalabras.getTodasLasPalabras(), (anchoPantalla - 30),
					true);

			setDimensionesPantalla();
			setBarraTitulo();

			generarEncabezadoPregunta();
			imprimirCuentaAtras();

			stackPanelCasillasPalabras.setVisibility(View.VISIBLE);
			stackPanelCasillasPalabras.setBackgroundResource(R.drawable.botton_blanco_sin_margen);

			// A fresh list is made before the four rows fill it, so no box from the previous
			// question stays clickable.
			casillasPalabras = new ArrayList<LinearLayout>();

			generarCasillasDePalabras(this.stackPanelFrase01, this.marcacionDePalabras.getPalabras01());
			generarCasillasDePalabras(this.stackPanelFrase02, this.marcacionDePalabras.getPalabras02());
			generarCasillasDePalabras(this.stackPanelFrase03, this.marcacionDePalabras.getPalabras03());
			generarCasillasDePalabras(this.stackPanelFrase04, this.marcacionDePalabras.getPalabras04());

		}
	}

	private void vaciarPantalla() {
		this.stackPanelFrase01.removeAllViews();
		this.stackPanelFrase02.removeAllViews();
		this.stackPanelFrase03.removeAllViews();
		this.stackPanelFrase04.removeAllViews();
	}

	private void generarEncabezadoPregunta() {
		// Control para generar la cabecera.
		this.barraPregunta01.removeAllViews();
		designerBarraTextPregunta.setBarraTextpregunta01(this.barraPregunta01, pregunta, fichaMapa, utilSonidos);
	}

	/**
	 * An empty list hides the whole row with GONE. Blank terms are skipped, but i still advances,
	 * so each tag keeps the term's position in the list. Each term gets an outer frame, whose
	 * background later shows right or wrong, holding an inner box that carries the tag and the
	 * click handler.
	 */
	private void generarCasillasDePalabras(LinearLayout linearLayoutFrase, List<String> palabras) {
		if (palabras.size() > 0) {
			linearLayoutFrase.setVisibility(View.VISIBLE);

			for (int i = 0; i < palabras.size(); i++) {
				final String termino = palabras.get(i);

				if (!termino.trim().equals("")) {
					String indice = i + "";

					final LinearLayout linearLayoutMarco = new LinearLayout(this);

					final LinearLayout linearLayoutRespuesta = new LinearLayout(this);
					linearLayoutMarco.addView(linearLayoutRespuesta);
					linearLayoutRespuesta.setTag(indice);
					linearLayoutRespuesta.bringToFront();

					View.OnClickListener accionClickCampoRespuesta = new View.OnClickListener() {
						public void onClick(View v) {
							esSolucion(linearLayoutMarco, linearLayoutRespuesta, termino);
						}
					};

					linearLayoutRespuesta.setOnClickListener(accionClickCampoRespuesta);

					// Terms containing "imagen_" are drawable names; a getImagen result of 0 or
					// less leaves the box without a picture and only prints the term.
					if (termino.contains("imagen_")) {
						linearLayoutMarco.setPadding(18, 18, 18, 18);
						int imagen = Utilidades.getImagen(this, termino);

						if (imagen > 0)
							linearLayoutRespuesta.setBackgroundResource(imagen);
						else
							System.out.println("Falta la imagen: " + termino);

						// The cast holds because a view added to a LinearLayout without params
						// gets LinearLayout.LayoutParams by default.
						LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) linearLayoutRespuesta
								.getLayoutParams();
						// Square boxes: with a 1090-pixel-wide screen and a limit of 4 per line,
						// (1080 / 4) - 36 = 234. The 36 matches the 18-pixel padding on each side.
						params.width = ((getScreenWidth() - 10) / MarcacionDePalabras.MAXIMO_IMAGENES_POR_LINEA) - 36;
						params.height = params.width;
						linearLayoutRespuesta.setLayoutParams(params);
						linearLayoutRespuesta.requestLayout();
					} else {
						linearLayoutMarco.setPadding(5, 5, 5, 5);
						// Keeps each term's own capitalisation instead of forcing the first letter
						// to upper case.
						utilidadesImagenesCaracterTermino.setForzarPrimerCaracterMayusculas(false);

						// The same listener is passed down, so taps on the character images also
						// reach esSolucion.
						utilidadesImagenesCaracterTermino.mostrarCadenasConImagenesCaracter(linearLayoutRespuesta,
								termino, accionClickCampoRespuesta);

						LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) linearLayoutRespuesta
								.getLayoutParams();
						params.height = utilidadesImagenesCaracterTermino.getAlturaCasilla(termino);
						params.width = utilidadesImagenesCaracterTermino.getAnchoCasilla(termino);
						linearLayoutRespuesta.setLayoutParams(params);
						linearLayoutRespuesta.requestLayout();
					}

					linearLayoutFrase.addView(linearLayoutMarco);

					// Frames are also registered in the inherited background list, separately from
					// the answer boxes.
					listaViewBackground.add(linearLayoutMarco);
					casillasPalabras.add(linearLayoutRespuesta);

				}
			}
		} else
			linearLayoutFrase.setVisibility(View.GONE);
	}

	/**
	 * The countdown is drawn from the boxes still to be marked, the side margin of the box set and
	 * whether any word has been marked yet.
	 */
	private void imprimirCuentaAtras() {
		imprimirCuentaAtras(linearLayoutCuentaAtras, marcacionDePalabras.getNumeroCasillasQueQuedaPorAcertar(),
				marcacionDePalabras.getMargenLateralConjuntoCasillas(), marcacionDePalabras.haMarcadoAlgunaPalabra());
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		cargarDatosIntent();

		if (savedInstanceState != null) {
			if (examen.isTerminado())
				terminar();
			else {
				// Lowering and then raising the number keeps the same question, so it is rebuilt
				// after recreation; a number of 0 becomes 1.
				if (examen.getNumeroPreguntaActual() > 0)
					examen.disminuirNumeroPregunta();
			}
			examen.aumentarNumeroPregunta();
			cargarPregunta();
		}
	}

	/**
	 * Taps on a word already marked correctly, or on a question already fully solved, are ignored.
	 * The countdown is redrawn in every case.
	 */
	private void esSolucion(final LinearLayout linearLayoutMarco, LinearLayout linearLayoutRespuesta,
			final String respuesta) {
		if (!marcacionDePalabras.isPalabraYaAcertada(respuesta)
				&& !examen.isPreguntaYaContestadaBien(examen.getNumeroPreguntaActual())) {
			EfectosImagen.efectoVistaMiniAumentada(linearLayoutRespuesta);
			comprobarRespuesta(respuesta, linearLayoutMarco, linearLayoutRespuesta);
			examen.setRespuesta(this.pregunta.getIdPregunta(), respuesta, false);
		}

		imprimirCuentaAtras();
	}

	private void comprobarRespuesta(final String respuesta, final LinearLayout linearLayoutMarco,
			LinearLayout linearLayoutRespuestaALaSolucion) {
		// Input stays disabled while a wrong answer plays out or a partly solved question
		// continues; after the last solution, publicarMensajeCorrecto re-enables it once the next
		// question loads.
		setEnabledElements(false);

		if (marcacionDePalabras.isSolucion(respuesta)) {
			utilSonidos.reproducirSonidoRespuestaCorrecta();

			casillasPalabras.remove(linearLayoutRespuestaALaSolucion);

			String explicacion = this.marcacionDePalabras.getExplicacion(respuesta);

			// A non-empty explanation replaces the box content, either as a drawable or as
			// character images with no click handler.
			if (!explicacion.equals("")) {
				linearLayoutRespuestaALaSolucion.removeAllViews();

				if (explicacion.contains("imagen_"))
					linearLayoutRespuestaALaSolucion.setBackgroundResource(Utilidades.getImagen(this, explicacion));
				else
					utilidadesImagenesCaracterTermino.mostrarCadenasConImagenesCaracter(linearLayoutRespuestaALaSolucion,
							explicacion, null);
			}

			linearLayoutMarco.setBackgroundResource(R.drawable.botton_acierto_sin_margen);

			if (marcacionDePalabras.estanTodasLasSolucionesContestadas()) {
				examen.addPreguntaYaContestadaBien(examen.getNumeroPreguntaActual());
				publicarMensajeCorrecto(linearLayoutRespuestaALaSolucion);

				// A question counts as correct only if no failure was recorded for its number; a
				// single wrong tap earlier keeps it out of the correct count.
				if (!this.examen.isFalloNumeroPregunta(this.examen.getNumeroPreguntaActual())) {
					examen.addNumeroPreguntaAcertada(this.examen.getNumeroPreguntaActual());
					publicarPersonajeFeliz(2);
				}

				actualizarPreguntasAcertadasFalladas();
			} else
				setEnabledElements(true);

		} else {
			utilSonidos.reproducirSonidoRespuestaIncorrecta();

			linearLayoutMarco.setBackgroundResource(R.drawable.botton_fallo_sin_margen);

			// A failure is recorded at most once per question number, together with the question
			// id.
			if (!this.examen.isFalloNumeroPregunta(this.examen.getNumeroPreguntaActual())) {
				this.examen.addNumeroPreguntaFallada(this.examen.getNumeroPreguntaActual());
				this.examen.addIdPreguntaFallada(pregunta.getIdPregunta());
			}

			setEnabledElements(true);
			actualizarPreguntasAcertadasFalladas();
			publicarPersonajesTriste();
		}

		// Setting a background drawable can replace a view's padding with the drawable's own, so
		// image frames get their 18-pixel padding back.
		if (respuesta.contains("imagen_"))
			linearLayoutMarco.setPadding(18, 18, 18, 18);
	}

	private void publicarMensajeCorrecto(final LinearLayout linearLayout) {
		// Each wait on a thread's own monitor with a timeout works as a pause: about 1000 ms, then
		// a hop to the UI thread, then another 500 ms before the next question.
		new Thread() {
			public void run() {
				try {
					synchronized (this) {
						wait(1000);
						runOnUiThread(new Runnable() {
							public void run() {
								new Thread() {
									public void run() {
										try {
											synchronized (this) {
												wait(500);
												runOnUiThread(new Runnable() {
													public void run() {
														examen.aumentarNumeroPregunta();
														cargarPregunta();

														// Elements are re-enabled only while the exam is
														// still running, so a finished exam stays locked.
														if (!examen.isTerminado())
															setEnabledElements(true);
													}
												});
											}
										} catch (InterruptedException ie) {
											ie.printStackTrace();
										}
									}
								}.start();
							}
						});
					}
				} catch (InterruptedException ie) {
					ie.printStackTrace();
				}

			}
		}.start();
	}

}
