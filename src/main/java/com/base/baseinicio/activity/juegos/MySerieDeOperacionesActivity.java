/*
 * Runs a drag-and-drop arithmetic-chain exercise. Option tiles fill up to four horizontal panels,
 * and blank boxes are placed at absolute positions in the central area, linked in order by red
 * lines labelled with operations. Each question is built by cargarPregunta from a
 * SerieDeOperaciones, which supplies texts, sizes and coordinates. The first blank is filled
 * automatically. Touching a tile starts a drag, dropping it on a blank runs comprobar, and once
 * every blank is filled the next question loads after a one-second delay.
 */
package com.base.baseinicio.activity.juegos;

import android.content.ClipData;
import android.graphics.Color;
import android.os.Bundle;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.base.baseinicio.R;
import com.base.baseinicio.persistence.CasillaCaracter;
import com.base.baseinicio.persistence.Linea;
import com.base.baseinicio.persistence.LineaDibujada;
import com.base.baseinicio.persistence.PersonajeJuego;
import com.base.baseinicio.persistence.SerieDeOperaciones;
import com.base.baseinicio.util.EfectosImagen;
import com.base.baseinicio.util.InterfaceUtilidadesPlayServices;
import com.base.baseinicio.util.PanelesLayout;
import com.base.baseinicio.util.ParametrosApp;
import com.base.baseinicio.util.UtilidadesImagenesCaracter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MySerieDeOperacionesActivity extends MyJuegoActivity {

	/**
	 * Layout and content source for the current question; rebuilt in cargarPregunta from the
	 * question and the screen width.
	 */
	private SerieDeOperaciones serieDeOperaciones;
	
	/**
	 * Rows that hold the draggable option tiles; a row stays hidden when its option list is empty.
	 */
	private LinearLayout stackPanelCasillasAMover01;
	private LinearLayout stackPanelCasillasAMover02;
	private LinearLayout stackPanelCasillasAMover03;
	private LinearLayout stackPanelCasillasAMover04;

	/**
	 * One entry per blank box, in solution order, so its index matches getOpcionesTotalesOrdenadas
	 * and the blank's tag.
	 */
	private List<CasillaCaracter> casillasCaracteresRespuesta;
	/**
	 * Draggable tiles in creation order across all four panels; tags are parsed as indexes into
	 * this list.
	 */
	private List<CasillaCaracter> casillasCaracteresAmover;
	/**
	 * Blanks filled so far, the automatic first one included; the question is complete when this
	 * equals the size of casillasCaracteresRespuesta.
	 */
	private int numeroRespuestasCorrectas;
	private UtilidadesImagenesCaracter utilidadesImagenesCaracterOpcionesA;
	private UtilidadesImagenesCaracter utilidadesImagenesCaracterOperaciones;
	/**
	 * Wrong drops on the current question; the second one marks the question as failed.
	 */
	private int vecesFalladasEstaPregunta;
	/**
	 * Stroke width of the connecting lines drawn by generarLineas.
	 */
	private int GROSOR_LINEA_ROJA = 10;
	
	/**
	 * Side characters and the first question wait for the welcome panel to be dismissed. After a
	 * state restore, onRestoreInstanceState rebuilds the question instead.
	 */
	public void onCreate(Bundle savedInstanceState, ParametrosApp myParametrosApp, List<PersonajeJuego> personajeJuegos, 
			InterfaceUtilidadesPlayServices interfaceUtilidadesPlayServices, 
			InterfaceCargarDatos interfaceCargarDatos,
			Map<Integer,Class> mapaClasesActivity) { 
	    
		super.onCreate(savedInstanceState, myParametrosApp, personajeJuegos, this, this, interfaceUtilidadesPlayServices, interfaceCargarDatos, mapaClasesActivity);
	    setContentView(R.layout.activity_serie_de_operaciones);
	    setParametrosJuego();
	    
	    cargarDatosIntent();
	   
	    stackPanelCasillasAMover01 = (LinearLayout)findViewById(R.id.stackPanelCasillasAMover01);
	    stackPanelCasillasAMover02 = (LinearLayout)findViewById(R.id.stackPanelCasillasAMover02);
	    stackPanelCasillasAMover03 = (LinearLayout)findViewById(R.id.stackPanelCasillasAMover03);
	    stackPanelCasillasAMover04 = (LinearLayout)findViewById(R.id.stackPanelCasillasAMover04);
	    
		if (savedInstanceState == null) {
            cargarPrimerAudio();
			
			android.view.View.OnClickListener listenerBienvenida = new View.OnClickListener() {				
				@Override
				public void onClick(View arg0) {
					// The flag keeps the side characters from being generated again.
					if (!isPersonajesCreados) {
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
		
		// The star placeholders are published once, on the first gain of focus, with zero stars
		// found.
		if (hasFocus && !estanPublicadasLasEstrellasAencontrar) {
			publicarEstrellasAencontrar(linearLayoutEstrellitas, examen.getNumeroPreguntas(), 0);
			estanPublicadasLasEstrellasAencontrar = true;
		} 
	}

	
	/**
	 * Rebuilds the whole screen for the next question, or ends the game when none remain. The
	 * steps run in order: the lists must exist before the tiles and blanks are added, the lines
	 * need the blanks' layout params, and the automatic fill needs both lists.
	 */
	private void cargarPregunta() {

		// Example: with 5 questions and the current one at 4, one remains, so the counter moves to
		// 5 and listaPreguntas index 4 is loaded.
		if (!examen.isTerminado() && (examen.getNumeroPreguntas() - examen.getNumeroPreguntaActual()) > 0) {
			reiniciarPantalla();
			
			examen.aumentarNumeroPregunta();
			pregunta = listaPreguntas.get(examen.getNumeroPreguntaActual()-1);
			
			casillasCaracteresRespuesta = new ArrayList<CasillaCaracter>();
			casillasCaracteresAmover = new ArrayList<CasillaCaracter>();
			
			numeroRespuestasCorrectas = 0;
			vecesFalladasEstaPregunta = 0;

			// The screen width must be set here, because SerieDeOperaciones and both image helpers
			// are sized from anchoPantalla.
			setDimensionesPantalla();
			setBarraTitulo();
			
			serieDeOperaciones = new SerieDeOperaciones(pregunta, anchoPantalla);
			
			utilidadesImagenesCaracterOpcionesA = new UtilidadesImagenesCaracter(this, anchoPantalla, serieDeOperaciones.getOpciones(), serieDeOperaciones.getTamanoBoton());
			utilidadesImagenesCaracterOperaciones = new UtilidadesImagenesCaracter(this, anchoPantalla, serieDeOperaciones.getNombreOperaciones(), serieDeOperaciones.getTamanoBoton());			
			
			generarBotonesOpcionesA(stackPanelCasillasAMover01, serieDeOperaciones.getOpcionesA1());
			generarBotonesOpcionesA(stackPanelCasillasAMover02, serieDeOperaciones.getOpcionesA2());
			generarBotonesOpcionesA(stackPanelCasillasAMover03, serieDeOperaciones.getOpcionesA3());
			generarBotonesOpcionesA(stackPanelCasillasAMover04, serieDeOperaciones.getOpcionesA4());
			generarBotonesEnBlancoDeLaSolucion();
			
			generarLineas();
			
			rellenarCasillas();
			
		} else if (!examen.isTerminado()) {
			// Reached when every question has been loaded but the exam is not yet marked finished.
			terminar();
		} 
	}

	
	/**
	 * Coloca de forma automática la primera casilla de la solución.
	 */
	private void rellenarCasillas() {

		// Runs once, with i = 0, so only the first blank is filled.
		for( int i=0;i<1 ;i++) {

			String opcion = (String) serieDeOperaciones.getOpcionesTotalesOrdenadas().get(0);
			
			boolean encontrada = false;
			// Looks for a tile whose text equals the first solution entry. This goes through
			// casillaAcertada directly, so no sound plays and completion is not checked.
			for (int j=0;j<casillasCaracteresRespuesta .size() && !encontrada ;j++) {
				if (!casillasCaracteresRespuesta.get(j).isAcertado() && opcion.equals(casillasCaracteresAmover.get(j).getCaracter())) {
					casillaAcertada(casillasCaracteresAmover.get(j).getImage(), casillasCaracteresRespuesta.get(i).getImage(), j, i);
					encontrada = true;
				}
			}

		}

	}
	
	
	/**
	 * Hides the row, then shows it again if the list has any entry. Entries that are blank after
	 * trimming get no tile, but they still advance i.
	 */
	private void generarBotonesOpcionesA( LinearLayout stackPanelCasillasAMover, List<String> operacionesA) {
		
		stackPanelCasillasAMover.setVisibility(View.GONE);
		
		for (int i = 0; i < operacionesA.size(); i++) {
			
			stackPanelCasillasAMover.setVisibility(View.VISIBLE);
			
			String texto = operacionesA.get(i);
			
			if (!texto.trim().equals("")) {
				LinearLayout boton = new LinearLayout(this);
				boton.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT));
				boton.setOrientation(LinearLayout.HORIZONTAL);
				boton.setBackgroundResource(R.drawable.botton_azul_sin_margen);
				// The tag is the loop index, which getViewMobible and comprobar parse back into an
				// index of casillasCaracteresAmover.
				boton.setTag("" + i);
				boton.bringToFront();
				boton.setOnTouchListener(new MyTouchListener());
				
				// Character images drawn inside the tile get the same tag, so touching them also
				// starts a drag of the tile.
				utilidadesImagenesCaracterOpcionesA.setOnTouchListener(new MyTouchListener(), ""+i);
				
				utilidadesImagenesCaracterOpcionesA.mostrarCadenasConImagenesCaracter(boton, texto, null);
				
				stackPanelCasillasAMover.addView(boton);

				android.widget.LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) boton
						.getLayoutParams();

				layoutParams.width = serieDeOperaciones.getTamanoBoton();
				layoutParams.height = serieDeOperaciones.getTamanoBoton();
				// Horizontal spacing scales with the tile size.
				layoutParams.leftMargin = serieDeOperaciones.getTamanoBoton() / SerieDeOperaciones.TAMANO_MAX_CADENA_ACONSEJABLE;
				layoutParams.rightMargin = serieDeOperaciones.getTamanoBoton() / SerieDeOperaciones.TAMANO_MAX_CADENA_ACONSEJABLE;

				boton.setLayoutParams(layoutParams);
				boton.requestLayout();

				EfectosImagen.aparecederPorAbajo(boton, getScreenHeight());

				// The tile starts invisible once its appear effect has been started.
				casillasCaracteresAmover.add(new CasillaCaracter(boton, texto, texto));
				boton.setVisibility(View.INVISIBLE);
				listaViewBackground.add(boton);
			}
		}
	}

	
	/**
	 * Creates one white drop target for each solution entry, with its tag set to that entry's
	 * index.
	 */
	private void generarBotonesEnBlancoDeLaSolucion() {

		for (int i=0;i<serieDeOperaciones.getOpcionesTotalesOrdenadas().size(); i++) {
		
			String opcion = ((String) serieDeOperaciones.getOpcionesTotalesOrdenadas().get(i)).trim();
			LinearLayout boton = new LinearLayout(this);
			boton.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
			boton.setOrientation(LinearLayout.HORIZONTAL);
			boton.setBackgroundResource(R.drawable.botton_blanco_sin_margen);
			// The view is added before getLayoutParams is read, because RelativeLayout replaces
			// the LinearLayout params with its own type on addView, which makes the cast below
			// valid.
			cuerpoCentralRelativeLayout.addView(boton);

			android.widget.RelativeLayout.LayoutParams layoutParams = (android.widget.RelativeLayout.LayoutParams) boton
					.getLayoutParams();

			layoutParams.leftMargin = serieDeOperaciones.getPosicionXCasillaEnBlanco(i);
			layoutParams.topMargin = serieDeOperaciones.getPosicionYcasillaEnBlanco(i);

			layoutParams.width = serieDeOperaciones.getTamanoBoton();
			layoutParams.height = serieDeOperaciones.getTamanoBoton();

			boton.setLayoutParams(layoutParams);
			boton.requestLayout();

			EfectosImagen.aparecederPorAbajo(boton, getScreenHeight());

			boton.setTag("" + i);
			boton.setOnDragListener(new MyDragListener());
			boton.bringToFront();
			listaViewBackground.add(boton);

			casillasCaracteresRespuesta.add(new CasillaCaracter(boton, opcion, opcion));
		}
	}

	
	/**
	 * The counter is stepped back so that cargarPregunta, which advances it, rebuilds the same
	 * question instead of skipping one.
	 */
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		
		cargarDatosIntent();
		if (savedInstanceState != null) {
			if (examen.getNumeroPreguntaActual() > 0) {
				examen.disminuirNumeroPregunta();
			}
			cargarPregunta();
		}
	}

	
	
	/**
	 * Plays the wrong-answer sound, then ends the game with a false result after two seconds, off
	 * the UI thread.
	 */
	public void cuerpoCentralRelativeLayout() {
		
		utilSonidos.reproducirSonidoRespuestaIncorrecta();
		
		final Thread thread = new Thread() {
			@Override
			public void run() {

				try {
					// wait needs the thread's own monitor, which the synchronized block provides.
					// The finish panel is posted back to the UI thread.
					synchronized (this) {
						wait(2000);

						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								PanelesLayout.finalizarJuego(MySerieDeOperacionesActivity.this, MySerieDeOperacionesActivity.this, capaContenido, false);
							}
						});
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		};
		thread.start();		

	}
	
	
	/**
	 * Comprueba si el boton está situado en el hueco correcto.
	 */
	private void comprobar(View buttonOriginal, View buttonDestino) {

		// The tags of the dragged tile and the target blank are parsed as indexes into the two
		// lists. A drop on a blank that is already filled does nothing.
		if (buttonOriginal != null && buttonDestino != null) {

			int positionBotonOriginal = Integer.parseInt((String) buttonOriginal.getTag());
			String caracter = casillasCaracteresAmover.get(positionBotonOriginal).getCaracter();
			
			int positionBotonDestino = Integer.parseInt((String) buttonDestino.getTag());
			
			if (!casillasCaracteresRespuesta.get(positionBotonDestino).isAcertado()) {
			
				String opcionCorrecta = (String) serieDeOperaciones.getOpcionesTotalesOrdenadas().get(positionBotonDestino);
				// The match ignores case, for example "x" dropped on a blank expecting "X".
				if (caracter.toUpperCase().equals(opcionCorrecta.toUpperCase())) {

					/** Respuesta acertada */
					casillaAcertada(buttonOriginal, buttonDestino, positionBotonOriginal, positionBotonDestino);
					
					utilSonidos.reproducirSonidoRespuestaCorrecta();

					// numeroRespuestasCorrectas was already incremented inside casillaAcertada.
					// The question counts as correct only if it was never marked failed.
					if (numeroRespuestasCorrectas == casillasCaracteresRespuesta.size()) {

						if (!examen.isFalloNumeroPregunta(examen.getNumeroPreguntaActual())) {
							examen.addNumeroPreguntaAcertada(examen.getNumeroPreguntaActual());
						}

						publicarPersonajeFeliz(5);
						actualizarPreguntasAcertadasFalladas();

						// A zero-distance translation acts as a one-second timer; its end loads
						// the next question.
						TranslateAnimation traslacion = new TranslateAnimation(0, 0, 0, 0);
						traslacion.setDuration(1000);
						traslacion.setAnimationListener(new Animation.AnimationListener() {
							@Override
							public void onAnimationStart(Animation arg0) {
							}

							@Override
							public void onAnimationRepeat(Animation arg0) {
							}

							@Override
							public void onAnimationEnd(Animation arg0) {
								cargarPregunta();
							}
						});
						stackPanelCasillasAMover01.startAnimation(traslacion);

					} else {
						publicarPersonajeFeliz(1);
					}

				} else {
					/** Respuesta errónea */
					vecesFalladasEstaPregunta++;

					// The first wrong drop only costs sound and a sad character. From the second
					// one on, the question is recorded as failed once, and isFalloNumeroPregunta
					// prevents a duplicate entry.
					utilSonidos.reproducirSonidoRespuestaIncorrecta();

					publicarPersonajesTriste();

					if (vecesFalladasEstaPregunta > 1) {
						if (!examen.isFalloNumeroPregunta(examen.getNumeroPreguntaActual())) {
							examen.addNumeroPreguntaFallada(examen.getNumeroPreguntaActual());
						}
						actualizarPreguntasAcertadasFalladas();
					}
				}
			}
		}
	}

	/**
	 * Ejecuta las acciones necesarias cuando el usuario acierta.
	 */
	private void casillaAcertada(View buttonOriginal, final View buttonDestino, int positionBotonOriginal, int positionBotonDestino) {
		
		// Marks the blank filled, moves the tile's text into it, and flashes it. Every panel is
		// asked to remove the tile because it can sit in any of the four.
		casillasCaracteresRespuesta.get(positionBotonDestino).setAcertado();
		
		// Eliminar de su holder actual y mostrarlo en la casilla destino
		stackPanelCasillasAMover01.removeView(buttonOriginal);
		stackPanelCasillasAMover02.removeView(buttonOriginal);
		stackPanelCasillasAMover03.removeView(buttonOriginal);
		stackPanelCasillasAMover04.removeView(buttonOriginal);

		String caracter = casillasCaracteresAmover.get(positionBotonOriginal).getCaracter();
		// The blank keeps the tile's drawable background until the animation starts; the text is
		// drawn with the option helper.
		utilidadesImagenesCaracterOpcionesA.mostrarCadenasConImagenesCaracter((LinearLayout) buttonDestino, caracter, null);

		buttonDestino.bringToFront();

		ScaleAnimation scaleAnimation = new ScaleAnimation(0.9F, 1.0F, 0.9F, 1.0F, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);

		scaleAnimation.setDuration(200);
		scaleAnimation.setRepeatMode(Animation.RESTART);
		// Three repeats give four 200 ms runs. The background goes green, green, white, green, and
		// ends green.
		scaleAnimation.setRepeatCount(3);
		scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
			int indiceRepeticion = 0;

			@Override
			public void onAnimationStart(Animation arg0) {
				buttonDestino.setBackgroundResource(R.drawable.botton_acierto_sin_margen);
			}

			@Override
			public void onAnimationRepeat(Animation arg0) {
				indiceRepeticion++;
				if (indiceRepeticion % 2 == 0) {
					buttonDestino.setBackgroundResource(R.drawable.botton_blanco_sin_margen);
				} else {
					buttonDestino.setBackgroundResource(R.drawable.botton_acierto_sin_margen);
				}
			}

			@Override
			public void onAnimationEnd(Animation arg0) {
				buttonDestino.setBackgroundResource(R.drawable.botton_acierto_sin_margen);
			}
		});
		buttonDestino.startAnimation(scaleAnimation);
		// The counter is incremented last, so the caller's completion check sees the new count.
		numeroRespuestasCorrectas++;
	
	}
	
	
	
	/**
	 * Draws one line between each pair of consecutive blanks, so n blanks give n-1 lines. Every
	 * line shares one full-screen params object, and lines are drawn in the blanks' coordinate
	 * space.
	 */
	private void generarLineas() {

		RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		relativeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		relativeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		relativeParams.leftMargin = 0;
		relativeParams.topMargin = 0;
		relativeParams.width = anchoPantalla;
		relativeParams.height = altoPantalla; 
		
		for (int i = 0; i < casillasCaracteresRespuesta.size() - 1; i++) {

			RelativeLayout.LayoutParams layoutParams01 = (RelativeLayout.LayoutParams) casillasCaracteresRespuesta.get(i).getImage().getLayoutParams();
			RelativeLayout.LayoutParams layoutParams02 = (RelativeLayout.LayoutParams) casillasCaracteresRespuesta.get(i + 1).getImage().getLayoutParams();

			// Coordenadas de la centro del primer boton
			int x = layoutParams01.leftMargin + layoutParams01.width / 2;
			// Centre of a blank: a blank with leftMargin 100, topMargin 200 and size 80 has its
			// centre at (140, 240).
			int y = layoutParams01.topMargin + layoutParams01.height / 2;

			// Coordenadas del centro del boton destino
			int xPrima = layoutParams02.leftMargin + layoutParams02.width / 2;
			int yPrima = layoutParams02.topMargin + layoutParams02.height / 2;

			Linea linea = new Linea(x, y, xPrima, yPrima);

			publicarOperacion(i, linea);

			LineaDibujada miLineaDibujada = new LineaDibujada(this, linea);
			miLineaDibujada.setLayoutParams(relativeParams);
			miLineaDibujada.setColor(Color.RED);
			miLineaDibujada.setStrokeWidth(GROSOR_LINEA_ROJA);

			listaViewBackground.add(miLineaDibujada);

			cuerpoCentralRelativeLayout.addView(miLineaDibujada);

			EfectosImagen.aparecederPorAbajo(miLineaDibujada, getScreenHeight());

			// Both blanks are raised above the new line so it appears to run behind them.
			casillasCaracteresRespuesta.get(i).getImage().bringToFront();

			casillasCaracteresRespuesta.get(i + 1).getImage().bringToFront();

		}
	}
	
	
	/**
	 * Places the label for operation `indice` beside its line, with no background, sized like a
	 * tile.
	 */
	public void publicarOperacion(int indice, Linea linea) {

		LinearLayout boton = new LinearLayout(this);
		boton.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		boton.setOrientation(LinearLayout.HORIZONTAL);
		boton.setBackgroundResource(0);
		utilidadesImagenesCaracterOperaciones.mostrarCadenasConImagenesCaracter(boton, serieDeOperaciones.getOperacion(indice), null);
		cuerpoCentralRelativeLayout.addView(boton);

		android.widget.RelativeLayout.LayoutParams layoutParams = (android.widget.RelativeLayout.LayoutParams) boton.getLayoutParams();

		int x = 0;
		int y = 0; 
		
		// On a vertical line the label's left edge sits on the line, and it is centred on half of
		// getAlto from the upper end.
		if (linea.getPuntoXorigen() == linea.getPuntoXdestino()) {
			x = linea.getPuntoXorigen();
			
			if (linea.getPuntoYorigen() < linea.getPuntoYdestino()) {
				y = linea.getPuntoYorigen() + linea.getAlto() / 2 - serieDeOperaciones.getTamanoBoton()/2;
			} else {
				y = linea.getPuntoYdestino() + linea.getAlto() / 2 - serieDeOperaciones.getTamanoBoton()/2;
			}
			
		} else {
			// Otherwise the label is centred on half of getAncho and raised by the size divided by
			// 1.25. For example, size 80, origin (140, 240) and ancho 200 give (200, 176).
			x = linea.getPuntoXorigen() + linea.getAncho() / 2 - serieDeOperaciones.getTamanoBoton() / 2;
			y = linea.getPuntoYorigen() - (int) (serieDeOperaciones.getTamanoBoton() / 1.25F);
		}

		layoutParams.leftMargin = x;
		layoutParams.topMargin = y;

		layoutParams.width = serieDeOperaciones.getTamanoBoton();
		layoutParams.height = serieDeOperaciones.getTamanoBoton();

		boton.setLayoutParams(layoutParams);
		boton.requestLayout();

		EfectosImagen.aparecederPorAbajo(boton, getScreenHeight());

		listaViewBackground.add(boton);

	}
	
	
	/**
	 * Drop targets attached to the blanks. Returning true for every event keeps the blank
	 * receiving events through to ACTION_DROP.
	 */
	class MyDragListener implements View.OnDragListener {

		@Override
		public boolean onDrag(View dragedView, DragEvent dragEvent) {

			int dragAction = dragEvent.getAction();

			// The local state is the tile passed to startDrag, and dragedView is the blank that
			// received the drop.
			if (dragAction == DragEvent.ACTION_DROP) {
				// Gets the item containing the dragged data
				View item = (View) dragEvent.getLocalState();
				if (item != null) {
					comprobar(item, dragedView);
				}
			}

			return true;
		}
	}

	
	/**
	 * Starts a drag on ACTION_DOWN. Other actions return false and are not consumed.
	 */
	private final class MyTouchListener implements View.OnTouchListener {

		@Override
		public boolean onTouch(View view, MotionEvent motionEvent) {

			if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {

				View viewMobible = getViewMobible(view);

				// Only the local state matters; the clip data is empty.
				ClipData dragData = ClipData.newPlainText("", "");
				View.DragShadowBuilder myShadow = new View.DragShadowBuilder(viewMobible);

				viewMobible.startDrag(dragData, myShadow, viewMobible, 0);

				return true;

			} else {
				return false;
			}
		}

		/**
		 * Maps a touched view, either the tile or an image inside it, to the tile through its tag
		 * index.
		 */
		public View getViewMobible(View view) {
			int positionBotonOriginal = Integer.parseInt((String) view.getTag());
			View viewMobible = casillasCaracteresAmover.get(positionBotonOriginal).getImage();

			return viewMobible;
		}
	}
	
}
