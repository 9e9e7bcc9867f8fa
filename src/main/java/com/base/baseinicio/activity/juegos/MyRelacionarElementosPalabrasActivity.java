/*
 * Runs a matching game, one question at a time. Each question shows three aligned columns:
 * draggable A tiles on the left, blank target slots in the middle joined by red lines to the
 * right-hand column, and B words on the right. The player drags an A tile onto a slot, and the
 * drop is checked case-insensitively against the text that slot expects. cargarPregunta builds all
 * three tile lists first, then establecerAlturaCasillas positions them using the tallest tile
 * height found during building, and finally generarLineas draws the lines that positioning
 * produced. Drag handling depends on string tags holding each view's index into its list.
 */
package com.base.baseinicio.activity.juegos;

import android.content.ClipData;
import android.graphics.Color;
import android.os.Bundle;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.base.baseinicio.R;
import com.base.baseinicio.persistence.BotonTyping;
import com.base.baseinicio.persistence.CasillaCaracter;
import com.base.baseinicio.persistence.Linea;
import com.base.baseinicio.persistence.LineaDibujada;
import com.base.baseinicio.persistence.PersonajeJuego;
import com.base.baseinicio.persistence.RelacionarElementoPalabras;
import com.base.baseinicio.util.EfectosImagen;
import com.base.baseinicio.util.InterfaceUtilidadesPlayServices;
import com.base.baseinicio.util.PanelesLayout;
import com.base.baseinicio.util.ParametrosApp;
import com.base.baseinicio.util.UtilidadesImagenesCaracter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyRelacionarElementosPalabrasActivity extends MyJuegoActivity {

	/*
	 *  ---------------------------------------
	 *  ----------- ATRIBUTOS -----------------
	 *  ---------------------------------------
	 */

	private LinearLayout barraPregunta01;
	/**
	 * Endpoints joining each blank slot's right edge to the B column; reset in
	 * generarBotonesEnBlancoDeLaSolucion, filled by establecerAlturaCasillas and drawn by
	 * generarLineas.
	 */
	private List<Linea> lineas;

	/**
	 * The tag of each view here is the string form of its index in this list, which the drag code
	 * parses back.
	 */
	private List<CasillaCaracter> casillasCaracteresOpcionesA;
	/**
	 * B tiles get no tag or listener, so they are only shown and never dragged or dropped on.
	 */
	private List<CasillaCaracter> casillasCaracteresOpcionesB;
	/**
	 * Index i matches the tag "i" of slot view i and row i of the middle column.
	 */
	private List<CasillaCaracter> casillasCaracteresEnBlanco;
	/**
	 * Correct drops in the current question; the question is complete when this equals the number
	 * of blank slots.
	 */
	private int numeroRespuestasCorrectas;

	private UtilidadesImagenesCaracter utilidadesImagenesCaracterBotonesA;
	private UtilidadesImagenesCaracter utilidadesImagenesCaracterBotonesB;
	private UtilidadesImagenesCaracter utilidadesImagenesCaracterExplicaciones;

	private RelacionarElementoPalabras relacionarElementoPalabras;

	private Map<String, View> imagenesBotonesTypingAmover;

	/**
	 * Tallest scaled height across A and B tiles, so every row in all three columns gets one
	 * shared height.
	 */
	private int alturaMaximaCasillas;


	/*
	 *  ---------------------------------------
	 *  ----------- METODOS -----------------
	 *  ---------------------------------------
	 */

	public void onCreate(Bundle savedInstanceState, ParametrosApp myParametrosApp, List<PersonajeJuego> personajeJuegos, InterfaceUtilidadesPlayServices interfaceUtilidadesPlayServices, InterfaceCargarDatos interfaceCargarDatos, Map<Integer, Class> mapaClasesActivity) {
		super.onCreate(savedInstanceState, myParametrosApp, personajeJuegos, this, this, interfaceUtilidadesPlayServices, interfaceCargarDatos, mapaClasesActivity);
		setContentView(R.layout.activity_relacionar_elementos_palabras);
		setParametrosJuego();
		cargarDatosIntent();
		barraPregunta01 = (LinearLayout) findViewById(R.id.barraPregunta01);
		lineas = new ArrayList<>();



		// A welcome panel appears only on a fresh start; after recreation, onRestoreInstanceState
		// rebuilds the question instead. The isPersonajesCreados flag keeps the side characters
		// from being generated twice.
		if (savedInstanceState == null) {
			cargarPrimerAudio();
			View.OnClickListener listenerBienvenida = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(!isPersonajesCreados) {
						isPersonajesCreados = true;
						generarPersonajesLaterales();
					}
					actualizarPreguntasAcertadasFalladas();
					cargarPregunta();
				}
			};
			PanelesLayout.mostrarMensajeBienvenida(this, parametrosApp, this, getMensajeBienvenida(), listenerBienvenida);
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// The flag makes stars publish once, one per question, however often focus changes.
		if(! estanPublicadasLasEstrellasAencontrar) {
			publicarEstrellasAencontrar(linearLayoutEstrellitas, examen.getNumeroPreguntas(),0);
			estanPublicadasLasEstrellasAencontrar = true;
		}
	}

	private void cargarPregunta(){
		// Loads the next question while questions remain; e.g. with 5 questions and the current
		// number at 5, none remain, so terminar runs, unless the exam is already marked finished.
		if ((!examen.isTerminado()) && ((examen.getNumeroPreguntas() - examen.getNumeroPreguntaActual()) > 0)) {
			reiniciarPantalla();
			// The counter is incremented before indexing, so question number n reads list entry
			// n-1 (0 becomes 1, which reads index 0).
			examen.aumentarNumeroPregunta();
			pregunta = listaPreguntas.get(examen.getNumeroPreguntaActual() - 1);
			casillasCaracteresOpcionesA = new ArrayList<>();
			casillasCaracteresOpcionesB = new ArrayList<>();

			casillasCaracteresEnBlanco = new ArrayList<>();
			numeroRespuestasCorrectas = 0;


			setDimensionesPantalla();
			setBarraTitulo();
			generarEncabezadoPregunta();


			// Reset before generating tiles so a taller tile from the previous question cannot set
			// this question's row height.
			alturaMaximaCasillas = 0;

			relacionarElementoPalabras = new RelacionarElementoPalabras(pregunta, anchoPantalla);
			relacionarElementoPalabras.crearBotones();

			utilidadesImagenesCaracterBotonesA = new UtilidadesImagenesCaracter(this, anchoPantalla, relacionarElementoPalabras.getNombreBotonesA(), relacionarElementoPalabras.getTamanoAnchoTextoBoton());
			utilidadesImagenesCaracterBotonesB = new UtilidadesImagenesCaracter(this, anchoPantalla, relacionarElementoPalabras.getNombreBotonesB(), relacionarElementoPalabras.getTamanoAnchoTextoBoton());
			// The explanation renderer uses double text width; casillaAcertada checks the same
			// size condition before using it.
			if(relacionarElementoPalabras.getExplicaciones().size() != 0) {
				utilidadesImagenesCaracterExplicaciones = new UtilidadesImagenesCaracter(this, anchoPantalla, relacionarElementoPalabras.getExplicaciones(), (relacionarElementoPalabras.getTamanoAnchoTextoBoton() * 2));
			}

			// Order matters: all A and B tiles must be measured before establecerAlturaCasillas
			// uses the maximum height, and lines exist only after positioning.
			generarBotonesOpcionesA();
			generarBotonesOpcionesB();
			generarBotonesEnBlancoDeLaSolucion();


			establecerAlturaCasillas();
			generarLineas();

		}else if (! examen.isTerminado()){
			terminar();
		}
	}

	private void generarEncabezadoPregunta() {
		designerBarraTextPregunta.setBarraTextpregunta01(barraPregunta01, pregunta, fichaMapa, utilSonidos);
	}

	private void generarBotonesOpcionesA() {
		BotonTyping botonTyping;
		LinearLayout tableroBoton;

		imagenesBotonesTypingAmover = new HashMap<>();

		relacionarElementoPalabras.getPosicionYBoton();

		// Shuffling makes the A column order differ from the slot order.
		relacionarElementoPalabras.desordenarBotonesA();

		for (int j = 0; j < (relacionarElementoPalabras.getBotonesA().size()); j++) {

			botonTyping = relacionarElementoPalabras.getBotonesA().get(j);

			// Si el botón no tiene imagen correspondiente (porque no hay imagen) debemos
			// evitar añadir botón alguno.
			if (!(botonTyping.getNombreImagen().trim().equals(""))) {

				// Se crea la ficha o casilla del botón
				tableroBoton = new LinearLayout(this);
				tableroBoton.setLayoutParams(new LinearLayout.LayoutParams (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				tableroBoton.setOrientation(LinearLayout.HORIZONTAL);
				tableroBoton.setBackgroundResource(R.drawable.botton_blanco_sin_margen);
				// The tag uses the list size rather than j, so skipped buttons leave no gaps; e.g.
				// if button 1 is skipped, button 2 gets tag "1".
				tableroBoton.setTag("" + casillasCaracteresOpcionesA.size());
				tableroBoton.bringToFront();
				tableroBoton.setOnTouchListener(new MyTouchListener());
				// The character images get the same tag, so touching inside a tile resolves to
				// that tile.
				utilidadesImagenesCaracterBotonesA.setOnTouchListener(new MyTouchListener(), "" + casillasCaracteresOpcionesA.size());
				utilidadesImagenesCaracterBotonesA.mostrarCadenasConImagenesCaracter(tableroBoton, botonTyping.getNombreImagen(), null);
				// The measured height is scaled before being compared with the row maximum.
				int alturaBoton = relacionarElementoPalabras.aplicarProporcionAumentoBotones(utilidadesImagenesCaracterBotonesA.getAlturaCasilla(botonTyping.getNombreImagen()));
				cuerpoCentralRelativeLayout.addView(tableroBoton);
				casillasCaracteresOpcionesA.add(new CasillaCaracter(tableroBoton, botonTyping.getNombreImagen(), botonTyping.getNombreImagen()));
				tableroBoton.setVisibility(View.INVISIBLE);
				imagenesBotonesTypingAmover.put(botonTyping.getClave(), (View) tableroBoton);
				listaViewBackground.add(tableroBoton);
				if(alturaBoton > alturaMaximaCasillas) {
					alturaMaximaCasillas = alturaBoton;
				}
			}
		}
	}

	private void generarBotonesOpcionesB() {
		LinearLayout tableroBoton;
		String palabra;

		for (int i=0; i < relacionarElementoPalabras.getOpcionesB().length; i++){
			palabra = relacionarElementoPalabras.getOpcionesB()[i];

			tableroBoton = new LinearLayout(this);
			tableroBoton.setLayoutParams(new LinearLayout.LayoutParams (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			tableroBoton.setOrientation(LinearLayout.HORIZONTAL);
			tableroBoton.setBackgroundResource(R.drawable.botton_blanco_sin_margen);
			utilidadesImagenesCaracterBotonesB.mostrarCadenasConImagenesCaracter(tableroBoton, palabra, null);
			int alturaBoton = relacionarElementoPalabras.aplicarProporcionAumentoBotones(utilidadesImagenesCaracterBotonesB.getAlturaCasilla(palabra));
			cuerpoCentralRelativeLayout.addView(tableroBoton);
			casillasCaracteresOpcionesB.add(new CasillaCaracter(tableroBoton, palabra, palabra));
			listaViewBackground.add(tableroBoton);
			if (alturaBoton > alturaMaximaCasillas) {
				alturaMaximaCasillas = alturaBoton;
			}
		}

	}

	private void generarBotonesEnBlancoDeLaSolucion() {
		LinearLayout tableroBoton;
		BotonTyping botonTyping;
		String caracter;
		// Cleared here so each question's lines start from an empty list.
		lineas = new ArrayList<>();
		for (int i = 0; i < relacionarElementoPalabras.getBotonesTotales().size(); i++){
			botonTyping = relacionarElementoPalabras.getBotonesTotales().get(i);
			// The slot stores the trimmed name, and comprobar matches dropped A text against it.
			caracter = botonTyping.getNombreImagen().trim();
			tableroBoton = new LinearLayout(this);
			tableroBoton.setLayoutParams(new LinearLayout.LayoutParams (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			tableroBoton.setOrientation(LinearLayout.HORIZONTAL);
			tableroBoton.setBackgroundResource(R.drawable.botton_blanco_sin_margen);
			cuerpoCentralRelativeLayout.addView(tableroBoton);
			// Each slot's tag is its index, which comprobar uses to find its CasillaCaracter.
			tableroBoton.setTag("" + i);
			tableroBoton.setOnDragListener(new MyDragListener());
			tableroBoton.bringToFront();
			listaViewBackground.add(tableroBoton);
			casillasCaracteresEnBlanco.add(new CasillaCaracter(tableroBoton, caracter, caracter));
		}
	}


	/**
	 * Stacks each column from getPosicionYBoton with a step of alturaMaximaCasillas +
	 * MARGEN_BOTON; e.g. start 100, height 80, margin 10 gives rows at 100, 190 and 280. All three
	 * columns share the start and step, so row i lines up across them.
	 */
	private void establecerAlturaCasillas() {

		CasillaCaracter casillaCaracterBotonA;
		RelativeLayout.LayoutParams layoutParams;
		int posicionYBoton = relacionarElementoPalabras.getPosicionYBoton();

		for(int i = 0; i < casillasCaracteresOpcionesA.size(); i++) {
			casillaCaracterBotonA = casillasCaracteresOpcionesA.get(i);
			// The cast relies on the tile having been added to cuerpoCentralRelativeLayout, which
			// gives it relative-layout params.
			layoutParams = (RelativeLayout.LayoutParams) casillaCaracterBotonA.getImage().getLayoutParams();
			layoutParams.height = alturaMaximaCasillas;
			layoutParams.topMargin = posicionYBoton;
			layoutParams.leftMargin = relacionarElementoPalabras.getPosicionXBotonA();
			layoutParams.width = relacionarElementoPalabras.getTamanoAnchoBoton();
			casillaCaracterBotonA.getImage().setLayoutParams(layoutParams);
			casillaCaracterBotonA.getImage().requestLayout();
			EfectosImagen.aparecederPorAbajo(casillaCaracterBotonA.getImage(), getScreenHeight());
			posicionYBoton += alturaMaximaCasillas + RelacionarElementoPalabras.MARGEN_BOTON;
		}

		CasillaCaracter casillaCaracterEnBlanco;
		int posicionYBlanco = relacionarElementoPalabras.getPosicionYBoton();
		for(int i = 0; i < casillasCaracteresEnBlanco.size(); i++) {
			casillaCaracterEnBlanco = casillasCaracteresEnBlanco.get(i);
			layoutParams = (RelativeLayout.LayoutParams) casillaCaracterEnBlanco.getImage().getLayoutParams();
			layoutParams.height = alturaMaximaCasillas;
			layoutParams.topMargin = posicionYBlanco;
			layoutParams.leftMargin = relacionarElementoPalabras.getPosicionXCasillaEnBlanco();
			layoutParams.width = relacionarElementoPalabras.getTamanoAnchoBoton();
			casillaCaracterEnBlanco.getImage().setLayoutParams(layoutParams);
			casillaCaracterEnBlanco.getImage().requestLayout();
			EfectosImagen.aparecederPorAbajo(casillaCaracterEnBlanco.getImage(), getScreenHeight());
			// The line runs at the row's vertical centre from the slot's right edge to one pixel
			// past the B column's left edge; e.g. slot x 300, width 200, row y 100, height 80
			// gives (500,140) to (xB+1,140).
			int x1 = relacionarElementoPalabras.getPosicionXCasillaEnBlanco() + relacionarElementoPalabras.getTamanoAnchoBoton();
			int y1 = (alturaMaximaCasillas / 2) + posicionYBlanco;
			int x2 = (relacionarElementoPalabras.getPosicionXBotonB()) + 1;
			int y2 = (alturaMaximaCasillas / 2) + posicionYBlanco;
			lineas.add(new Linea(x1, y1, x2,y2));
			posicionYBlanco += alturaMaximaCasillas + RelacionarElementoPalabras.MARGEN_BOTON;
		}

		int posicionYOpcionesB = relacionarElementoPalabras.getPosicionYBoton();

		CasillaCaracter casillaCaracterBotonB;
		for(int i = 0; i < casillasCaracteresOpcionesB.size(); i++) {
			casillaCaracterBotonB = casillasCaracteresOpcionesB.get(i);
			layoutParams = (RelativeLayout.LayoutParams) casillaCaracterBotonB.getImage().getLayoutParams();
			layoutParams.height = alturaMaximaCasillas;
			layoutParams.topMargin = posicionYOpcionesB;
			layoutParams.leftMargin = relacionarElementoPalabras.getPosicionXBotonB();
			layoutParams.width = relacionarElementoPalabras.getTamanoAnchoBoton();
			casillaCaracterBotonB.getImage().setLayoutParams(layoutParams);
			casillaCaracterBotonB.getImage().requestLayout();
			EfectosImagen.aparecederPorAbajo(casillaCaracterBotonB.getImage(), getScreenHeight());
			posicionYOpcionesB += alturaMaximaCasillas + RelacionarElementoPalabras.MARGEN_BOTON;
		}

	}



	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		cargarDatosIntent();
		if (savedInstanceState != null) {
			// Steps the counter back so that cargarPregunta's increment reloads the same question
			// instead of skipping one; the guard keeps the counter from going below zero.
			if (examen.getNumeroPreguntaActual() > 0) {
				examen.disminuirNumeroPregunta();
			}
			cargarPregunta();
		}
	}

	public void cuerpoCentralRelativeLayout() {
		utilSonidos.reproducirSonidoRespuestaIncorrecta();
		// A background thread waits two seconds, then shows the end-of-game panel on the UI
		// thread. wait needs the thread's own monitor, hence the synchronized block, and with
		// nothing notifying it the wait acts as a delay.
		final Thread t = new Thread() {
			@Override
			public void run () {
				try {
					synchronized (this) {
						wait(2000);
						runOnUiThread (new Runnable() {
							@Override
							public void run () {
								PanelesLayout.finalizarJuego(MyRelacionarElementosPalabrasActivity.this, MyRelacionarElementosPalabrasActivity.this, capaContenido , false);
							}
						});
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		};
		t.start();
	}

	private final class MyTouchListener implements View.OnTouchListener {

		@Override
		public boolean onTouch(View view, MotionEvent motionEvent) {
			// Only touch-down starts a drag; other actions return false and are left unhandled.
			if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
				View imageMobil = (View) getViewMobible(view);
				ClipData data = ClipData.newPlainText("", "");
				View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(imageMobil);
				// The A tile is passed as the drag's local state, which the drop handler reads
				// back as viewOriginal.
				imageMobil.startDrag(data, shadowBuilder, imageMobil, 0);
				return true;
			} else {
				return false;
			}
		}

		public View getViewMobible(View view){
			// Works for both the tile and its inner images because they share the same index tag.
			int posicion = Integer.parseInt((String) view.getTag());
			return casillasCaracteresOpcionesA.get(posicion).getImage();
		}
	}

	class MyDragListener implements View.OnDragListener {

		/**
		 * Returning true for every event, including DRAG_STARTED, keeps this slot receiving the
		 * later DROP; only DROP does any work.
		 */
		@Override
		public boolean onDrag(View viewDestino, DragEvent event) {
			int action = event.getAction();
			switch (action) {
				case DragEvent.ACTION_DRAG_STARTED:
					break;
				case DragEvent.ACTION_DRAG_ENTERED:
					break;
				case DragEvent.ACTION_DRAG_EXITED:
					break;
				case DragEvent.ACTION_DROP:
					View viewOriginal = (View) event.getLocalState();
					if(viewOriginal != null) {
						comprobar(viewOriginal, viewDestino);
					}
					break;
				case DragEvent.ACTION_DRAG_ENDED:
					break;
				default:
					break;
			}
			return true;
		}
	}

	private void comprobar(View buttonOriginal, View buttonDestino) {
		if((buttonOriginal != null) && (buttonDestino != null)) {

			String caracterOriginal;
			String caracterDestino;


			// The source tag indexes the A list and the target tag indexes the blank list; both
			// come from the generation methods.
			int posicionBotonOriginal = Integer.parseInt((String) buttonOriginal.getTag());
			caracterOriginal = casillasCaracteresOpcionesA.get(posicionBotonOriginal).getCaracter();

			int posicionBotonDestino = Integer.parseInt((String) buttonDestino.getTag());
			boolean acertado = casillasCaracteresEnBlanco.get(posicionBotonDestino).isAcertado();
			caracterDestino = casillasCaracteresEnBlanco.get(posicionBotonDestino).getCaracter();

			// Drops on a slot already answered are ignored, with no sound and no penalty.
			if (!acertado) {
				if (caracterOriginal.toUpperCase().equals(caracterDestino.toUpperCase())) {

					casillaAcertada(buttonOriginal, buttonDestino, posicionBotonOriginal, posicionBotonDestino);
					// Sonido Acertado
					utilSonidos.reproducirSonidoRespuestaCorrecta();
					// Verificamos si hemos acertado todas las palabras
					if (numeroRespuestasCorrectas == casillasCaracteresEnBlanco.size()) {
						// The question counts as correct only if no wrong drop was recorded for it
						// earlier.
						if (!examen.isFalloNumeroPregunta(examen.getNumeroPreguntaActual())) {
							examen.addNumeroPreguntaAcertada(examen.getNumeroPreguntaActual());
						}

						publicarPersonajeFeliz(5);
						actualizarPreguntasAcertadasFalladas();

						// A zero-distance translation serves as a one-second timer: when it ends
						// the next question loads, after the highlight has played.
						TranslateAnimation translateAnimation =	new TranslateAnimation(0,0,0,0);
						translateAnimation.setDuration(1000);
						translateAnimation.setAnimationListener(new Animation.AnimationListener() {
							@Override
							public void onAnimationStart(Animation animation) { }
							@Override
							public void onAnimationEnd(Animation animation) {
								cargarPregunta();
							}
							@Override
							public void onAnimationRepeat(Animation animation) { }
						});
						AnimationSet set = new AnimationSet(false);
						set.addAnimation(translateAnimation);
						set.addAnimation( EfectosImagen.resaltarCasillaAcertada(buttonDestino));
						buttonDestino.startAnimation(set);
					} else {
						publicarPersonajeFeliz(1);
					}

				}else{

					//Sonido Error
					utilSonidos.reproducirSonidoRespuestaIncorrecta();
					// The first wrong drop marks the question failed; later wrong drops add no
					// duplicate entry.
					if (! examen.isFalloNumeroPregunta(examen.getNumeroPreguntaActual())) {
						examen.addNumeroPreguntaFallada(examen.getNumeroPreguntaActual());
					}
					actualizarPreguntasAcertadasFalladas();
					publicarPersonajesTriste();
				}
			}
		}
	}

	// Se ejecutará cuando se acierte una palabra
	private void casillaAcertada(View buttonOriginal, final View buttonDestino, int positionBotonOriginal, int positionBotonDestino){
		// Marking the slot stops comprobar from accepting more drops on it.
		casillasCaracteresEnBlanco.get(positionBotonDestino).setAcertado();
		// Removing the A tile means it cannot be dragged again.
		cuerpoCentralRelativeLayout.removeView(buttonOriginal );

		String caracter;
		String explicacion;
		// Without explanations, the slot shows the dropped A text. Otherwise it shows the
		// explanation for this slot index and is widened to twice the tile width, matching the
		// doubled text width used to render it.
		if(relacionarElementoPalabras.getExplicaciones().size() == 0) {
			caracter = casillasCaracteresOpcionesA.get(positionBotonOriginal).getCaracter();
			utilidadesImagenesCaracterBotonesA.mostrarCadenasConImagenesCaracter((LinearLayout)buttonDestino, caracter, null);
		}else {
			explicacion = relacionarElementoPalabras.getExplicacion(positionBotonDestino);
			utilidadesImagenesCaracterExplicaciones.mostrarCadenasConImagenesCaracter((LinearLayout) buttonDestino, explicacion, null);
		}

		if(relacionarElementoPalabras.getExplicaciones().size() != 0){
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) buttonDestino.getLayoutParams();
			layoutParams.width = relacionarElementoPalabras.getTamanoAnchoBoton() * 2;
			buttonDestino.setLayoutParams(layoutParams);
			buttonDestino.requestLayout();
		}


		buttonDestino.setBackgroundResource(R.drawable.botton_acierto_sin_margen);
		buttonDestino.bringToFront();
		buttonDestino.startAnimation(EfectosImagen.resaltarCasillaAcertada(buttonDestino));

		// Incremented last because comprobar compares the count right after this returns.
		numeroRespuestasCorrectas++;
	}



	private void generarLineas(){
		LineaDibujada lineaDibujada;
		// One full-screen params object anchored at the top-left is shared by every line view, so
		// Linea coordinates use the same origin as the tile margins.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		layoutParams.leftMargin = 0;
		layoutParams.topMargin = 0;
		layoutParams.width = anchoPantalla;
		layoutParams.height = altoPantalla;
		for (int i = 0; i < lineas.size(); i++) {
			lineaDibujada = new LineaDibujada(MyRelacionarElementosPalabrasActivity.this, lineas.get(i));
			lineaDibujada.setLayoutParams(layoutParams);
			lineaDibujada.setColor(Color.RED);
			lineaDibujada.setStrokeWidth(10);
			listaViewBackground.add(lineaDibujada);
			cuerpoCentralRelativeLayout.addView(lineaDibujada);
			EfectosImagen.aparecederPorAbajo(lineaDibujada, getScreenHeight());
		}
	}
}
