/*
 * Runs one type of quiz question as a matching screen: each answer name is shown as a draggable
 * tile, and the player drops it onto the matching blank slot, with picture buttons placed
 * elsewhere on the screen. cargarPregunta builds one question at a time from the
 * RelacionarElementoImagenes layout model. It creates the tiles first, then the blank slots, then
 * the picture frames and the speaker button. Views carry their list index as a string tag. Touch
 * starts a drag of a tile, and a drop on a slot calls comprobar. comprobar compares the two texts,
 * scores the drop, and loads the next question once every slot is filled.
 */
package com.base.baseinicio.activity.juegos;

import android.content.ClipData;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.base.baseinicio.R;
import com.base.baseinicio.persistence.BotonTyping;
import com.base.baseinicio.persistence.CasillaCaracter;
import com.base.baseinicio.persistence.PersonajeJuego;
import com.base.baseinicio.persistence.RelacionarElementoImagenes;
import com.base.baseinicio.util.EfectosImagen;
import com.base.baseinicio.util.InterfaceUtilidadesPlayServices;
import com.base.baseinicio.util.PanelesLayout;
import com.base.baseinicio.util.ParametrosApp;
import com.base.baseinicio.util.Utilidades;
import com.base.baseinicio.util.UtilidadesImagenesCaracter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MyRelacionarElementosImagenesActivity extends MyJuegoActivity {

	/**
	 * Tile views keyed by each button's clave; rebuilt for every question in
	 * generarBotonesOpcionesA.
	 */
	private Map<String, View> imagenesBotonesTypingAmover;
	/**
	 * Drop slots for the current question; a slot view's tag is its index in this list.
	 */
	private List<CasillaCaracter> casillasCaracteresRespuesta;
	private UtilidadesImagenesCaracter utilidadesImagenesCaracterRespuestas;
	private RelacionarElementoImagenes relacionarElementoImagenes;
	/**
	 * Reset to zero per question; the question is complete when it equals the size of
	 * casillasCaracteresRespuesta.
	 */
	private int numeroRespuestasCorrectas;
	/**
	 * Holds "x-y" strings for every slot position, including slots with an empty name; two slots
	 * at the same spot collapse to one entry.
	 */
	private Set<String> botonesTypingAencontrar;
	/**
	 * Draggable tiles for the current question; a tile's tag is its index in this list, which
	 * comprobar and MyTouchListener use to find it again.
	 */
	private List<CasillaCaracter> casillasCaracteresAmover;

	public void onCreate(Bundle savedInstanceState, ParametrosApp myParametrosApp, List<PersonajeJuego> personajeJuegos,
			InterfaceUtilidadesPlayServices interfaceUtilidadesPlayServices,
			InterfaceCargarDatos interfaceCargarDatos, Map<Integer, Class> mapaClasesActivity) {
		super.onCreate(savedInstanceState, myParametrosApp, personajeJuegos, this,
				this, interfaceUtilidadesPlayServices, interfaceCargarDatos, mapaClasesActivity);
		setContentView(R.layout.activity_relacionar_elementos_imagenes);
		setParametrosJuego();
		cargarDatosIntent();

		// On a fresh start the welcome panel is shown, and the first question loads only when it
		// is clicked. After a restore, onRestoreInstanceState loads the question instead.
		if (savedInstanceState == null) {

			cargarPrimerAudio();

			View.OnClickListener onClickListener = new View.OnClickListener() {

				@Override
				public void onClick(View vista) {
					// The side characters are generated only on the first click of the welcome
					// panel.
					if (!isPersonajesCreados) {
						isPersonajesCreados = true;
						generarPersonajesLaterales();
					}

					cargarPregunta();
				}

			};
			String mensaje = "<br><br>" + listaPreguntas.get(0).getPregunta() + "<br><br>";

			PanelesLayout.mostrarMensajeBienvenida(this, parametrosApp, this, mensaje, onClickListener);

		}

		actualizarPreguntasAcertadasFalladas();

	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		// The flag makes the stars row be filled only once, on the first focus change, with one
		// star per question and none found yet.
		if (!estanPublicadasLasEstrellasAencontrar) {
			publicarEstrellasAencontrar(linearLayoutEstrellitas, examen.getNumeroPreguntas(), 0);
			this.estanPublicadasLasEstrellasAencontrar = true;

		}

	}

	private void cargarPregunta() {

		// The question counter is 1-based. With 5 questions and the counter at 4, the test gives 1
		// > 0, so the counter goes to 5 and listaPreguntas.get(4) is loaded. With the counter at 5
		// the exam finishes instead.
		if (!examen.isTerminado() && examen.getNumeroPreguntas() - examen.getNumeroPreguntaActual() > 0) {
			// The previous question's views must be cleared before the new ones are added to the
			// same layout.
			reiniciarPantalla();

			examen.aumentarNumeroPregunta();
			pregunta = listaPreguntas.get(examen.getNumeroPreguntaActual() - 1);

			casillasCaracteresRespuesta = new ArrayList<CasillaCaracter>();
			casillasCaracteresAmover = new ArrayList<CasillaCaracter>();
			setDimensionesPantalla();
			setBarraTitulo();
			numeroRespuestasCorrectas = 0;

			relacionarElementoImagenes = new RelacionarElementoImagenes(pregunta, anchoPantalla, altoPantalla);
			relacionarElementoImagenes.crearBotones();

			utilidadesImagenesCaracterRespuestas = new UtilidadesImagenesCaracter(this, anchoPantalla,
					relacionarElementoImagenes.getTodosLosNombres(),
					relacionarElementoImagenes.getTamanoAnchoTextoBoton());

			// Order matters: tiles are built before slots, and both index into
			// casillasCaracteresAmover and casillasCaracteresRespuesta, which were just emptied.
			// Slots added later and moved to the front sit above the tiles in drawing order.
			generarBotonesOpcionesA();
			generarBotonesEnBlancoDeLaSolucion();
			generarBotonesOpcionesB();
			generarBotonesAltavoz();


			// Animación sin desplazamiento usada como espera antes de bajar el scroll
			TranslateAnimation animacion = new TranslateAnimation(0, 0, 0, 0);

			animacion.setDuration(3000);

			animacion.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animacion) {

				}

				@Override
				public void onAnimationRepeat(Animation animacion) {

				}

				@Override
				public void onAnimationEnd(Animation animacion) {
					// Posting defers the scroll until the new views have been laid out, so
					// fullScroll reaches the real bottom.
					scrollview.post(new Runnable() {
						@Override
						public void run() {
							scrollview.fullScroll(View.FOCUS_DOWN);
						}
					});

				}
			});

			cuerpoCentralRelativeLayout.startAnimation(animacion);

		} else {
			if (!examen.isTerminado()) {
				// The isTerminado check keeps terminar from running a second time when this is
				// reached after the exam has ended.
				terminar();
			}

		}

	}

	private void generarBotonesOpcionesA() {
		imagenesBotonesTypingAmover = new HashMap<String, View>();
		// The A buttons are shuffled before their positions are assigned, so tile order changes
		// per load. Entries whose name is blank after trimming get no tile.
		relacionarElementoImagenes.desordenarBotonesA();
		for (int i = 0; i < relacionarElementoImagenes.getBotonesA().size(); i++) {

			int posicionYBotonA = relacionarElementoImagenes.getPosicionYBotonA(i);
			int posicionXBotonA = relacionarElementoImagenes.getPosicionXBotonA();
			BotonTyping botonTyping = relacionarElementoImagenes.getBotonesA().get(i);
			if (!botonTyping.getNombreImagen().trim().equals("")) {

				LinearLayout imagenTemporal = new LinearLayout(this);
				imagenTemporal.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
				imagenTemporal.setOrientation(LinearLayout.HORIZONTAL);
				imagenTemporal.setBackgroundResource(R.drawable.botton_blanco_sin_margen);
				// The tag is the index this tile will get in casillasCaracteresAmover, read before
				// the add further down.
				imagenTemporal.setTag("" + casillasCaracteresAmover.size());
				imagenTemporal.bringToFront();

				imagenTemporal.setOnTouchListener(new MyTouchListener());
				// The character images drawn inside the tile get the same tag, so touching them
				// drags the whole tile (see getViewMobible).
				utilidadesImagenesCaracterRespuestas.setOnTouchListener(new MyTouchListener(), "" + casillasCaracteresAmover.size());

				utilidadesImagenesCaracterRespuestas.mostrarCadenasConImagenesCaracter(imagenTemporal,
						relacionarElementoImagenes.desformatearNombreImagen(botonTyping.getNombreImagen()), null);
				cuerpoCentralRelativeLayout.addView(imagenTemporal);
				// Adding to the RelativeLayout replaces the LinearLayout params with
				// RelativeLayout params, so this cast works only after addView.
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imagenTemporal.getLayoutParams();
				layoutParams.leftMargin = posicionXBotonA;
				layoutParams.topMargin = posicionYBotonA;
				layoutParams.width = relacionarElementoImagenes.getTamanoAnchoBoton();
				layoutParams.height = relacionarElementoImagenes.getTamanoAlturaBoton();
				imagenTemporal.setLayoutParams(layoutParams);
				imagenTemporal.requestLayout();

				EfectosImagen.aparecederPorAbajo(imagenTemporal, getScreenHeight());

				casillasCaracteresAmover.add(new CasillaCaracter(imagenTemporal, botonTyping.getNombreImagen(), botonTyping
						.getNombreImagen()));

				imagenTemporal.setVisibility(View.INVISIBLE);

				imagenesBotonesTypingAmover.put(botonTyping.getClave(), imagenTemporal);

				listaViewBackground.add(imagenTemporal);
			}
		}
	}

	private void generarBotonesOpcionesB() {
		List<View> marcos = new ArrayList<View>();
		List<View> botones = new ArrayList<View>();
		for (int i = 0; i < relacionarElementoImagenes.getOpcionesB().length; i++) {

			// Example with button width W=200 and height H=100: the frame is 200×200 at (x,y), and
			// the picture button is inset 5 px on each side, at (x+5,y+5) with size 190×190.
			int posicionXBotonB = relacionarElementoImagenes.getPosicionXBotonB(i);
			int posicionYBotonB = relacionarElementoImagenes.getPosicionYBotonB(i);
			String nombreImagen = relacionarElementoImagenes.getOpcionesB()[i];

			LinearLayout marco = getMarco(cuerpoCentralRelativeLayout, posicionXBotonB, posicionYBotonB,
					relacionarElementoImagenes.getTamanoAnchoBoton(), relacionarElementoImagenes.getTamanoAlturaBoton() * 2);

			Button botonImagen = getBotonImagen(cuerpoCentralRelativeLayout, nombreImagen, posicionXBotonB + 5, posicionYBotonB + 5,
					relacionarElementoImagenes.getTamanoAnchoBoton() - 10, relacionarElementoImagenes.getTamanoAlturaBoton() * 2 - 10);

			EfectosImagen.aparecederPorAbajo(marco, getScreenHeight());
			EfectosImagen.aparecederPorAbajo(botonImagen, getScreenHeight());

			marcos.add(marco);
			botones.add(botonImagen);
		}

		// All frames are added to listaViewBackground before any picture button.
		for (View bt : marcos) {
			listaViewBackground.add(bt);
		}

		for (View bt : botones) {
			listaViewBackground.add(bt);
		}

	}

	public Button getBotonImagen(RelativeLayout capaMadre, String nombreImagen, int posicionX, int posicionY, int anchoBoton, int altoBoton) {

		Button boton = new Button(this);
		// The background drawable is looked up by resource name from the formatted option name.
		boton.setBackgroundResource(Utilidades.getIdDrawable(this, "" + Utilidades.formateaNombreParaFichero(nombreImagen)));
		boton.requestLayout();

		capaMadre.addView(boton);

		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) boton.getLayoutParams();
		layoutParams.leftMargin = posicionX;
		layoutParams.topMargin = posicionY;
		layoutParams.width = anchoBoton;
		layoutParams.height = altoBoton;
		boton.setLayoutParams(layoutParams);
		boton.requestLayout();

		return boton;
	}

	public LinearLayout getMarco(RelativeLayout capaMadre, int posicionX, int posicionY, int anchoBoton, int altoBoton) {
		LinearLayout marco = new LinearLayout(this);
		marco.setOrientation(LinearLayout.HORIZONTAL);
		// Frame style 0 is black, 1 is white, 2 uses the white button drawable, and 3 clears the
		// background with resource id 0. Any other value adds no background.
		if (parametrosApp.getTipoMarcoRelacionarElementosImagenes() == 0) {
			marco.setBackgroundColor(Color.BLACK);
		} else if (parametrosApp.getTipoMarcoRelacionarElementosImagenes() == 1) {
			marco.setBackgroundColor(Color.WHITE);
		} else if (parametrosApp.getTipoMarcoRelacionarElementosImagenes() == 2) {
			marco.setBackgroundResource(R.drawable.botton_blanco_sin_margen);
		} else if (parametrosApp.getTipoMarcoRelacionarElementosImagenes() == 3) {
			marco.setBackgroundResource(0);
		}
		marco.requestLayout();

		capaMadre.addView(marco);

		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) marco.getLayoutParams();
		layoutParams.leftMargin = posicionX;
		layoutParams.topMargin = posicionY;
		layoutParams.width = anchoBoton;
		layoutParams.height = altoBoton;
		marco.setLayoutParams(layoutParams);
		marco.requestLayout();

		return marco;
	}


	private void generarBotonesEnBlancoDeLaSolucion() {
		botonesTypingAencontrar = new HashSet<String>();
		// A solution Rect is stored on every button, even those with blank names. Only non-blank
		// names get a visible drop slot, so slot tags count only the visible slots.
		for (int i = 0; i < relacionarElementoImagenes.getBotonesTotales().size(); i++) {

			int posicionXCasillaEnBlanco = relacionarElementoImagenes.getPosicionXCasillaEnBlanco(i);
			int posicionYCasillaEnBlanco = relacionarElementoImagenes.getPosicionYCasillaEnBlanco(i);

			Rect posicionCorrecta = new Rect(posicionXCasillaEnBlanco, posicionYCasillaEnBlanco, posicionXCasillaEnBlanco
					+ relacionarElementoImagenes.getTamanoAnchoBoton(), posicionYCasillaEnBlanco + relacionarElementoImagenes.getTamanoAlturaBoton());

			relacionarElementoImagenes.getBotonesTotales().get(i).addPosicionSolucion(posicionCorrecta);
			String nombreImagen = relacionarElementoImagenes.getBotonesTotales().get(i).getNombreImagen().trim();
			if (!nombreImagen.equals("")) {
				LinearLayout imagenTemporal = generarBotonSolucion(posicionCorrecta, casillasCaracteresRespuesta.size());
				listaViewBackground.add(imagenTemporal);
				casillasCaracteresRespuesta.add(new CasillaCaracter(imagenTemporal, nombreImagen, nombreImagen));
			}

			botonesTypingAencontrar.add(posicionXCasillaEnBlanco + "-" + posicionYCasillaEnBlanco);
		}
	}

	/**
	 * The tag i is the slot's future index in casillasCaracteresRespuesta, and the drag listener
	 * makes this view a drop target.
	 */
	private LinearLayout generarBotonSolucion(Rect posicionCorrecta, int i) {
		LinearLayout imagenTemporal = new LinearLayout(this);
		imagenTemporal.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		imagenTemporal.setOrientation(LinearLayout.HORIZONTAL);
		imagenTemporal.setBackgroundResource(R.drawable.botton_blanco_sin_margen);
		cuerpoCentralRelativeLayout.addView(imagenTemporal);
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imagenTemporal.getLayoutParams();
		layoutParams.leftMargin = posicionCorrecta.left;
		layoutParams.topMargin = posicionCorrecta.top;
		layoutParams.width = relacionarElementoImagenes.getTamanoAnchoBoton();
		layoutParams.height = relacionarElementoImagenes.getTamanoAlturaBoton();
		imagenTemporal.setLayoutParams(layoutParams);
		imagenTemporal.requestLayout();


		EfectosImagen.aparecederPorAbajo(imagenTemporal, getScreenHeight());

		imagenTemporal.setTag("" + i);

		imagenTemporal.setOnDragListener(new MyDragListener());

		imagenTemporal.bringToFront();
		return imagenTemporal;
	}

	private void generarBotonesAltavoz() {
		// The speaker button is created only when the question has an audio name.
		if (!pregunta.getAudio().equals("")) {

			LinearLayout altavozLayot = imprimirBotonAltavoz(relacionarElementoImagenes.getTamanoAnchoIconoAltavoz());

			RelativeLayout.LayoutParams layoutParamsAltavoz = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			layoutParamsAltavoz.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
			layoutParamsAltavoz.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);

			layoutParamsAltavoz.leftMargin = relacionarElementoImagenes.getPosicionXIconoAltavoz();
			layoutParamsAltavoz.topMargin = relacionarElementoImagenes.getPosicionYIconoAltavoz();
			layoutParamsAltavoz.width = relacionarElementoImagenes.getTamanoAnchoIconoAltavoz();
			// Width and height both use the icon width, so the button is square.
			layoutParamsAltavoz.height = relacionarElementoImagenes.getTamanoAnchoIconoAltavoz();
			altavozLayot.setLayoutParams(layoutParamsAltavoz);

			cuerpoCentralRelativeLayout.addView(altavozLayot);

			listaViewBackground.add(altavozLayot);

		}

	}

	protected LinearLayout imprimirBotonAltavoz(int tamanoAnchoIconoAltavoz) {
		LinearLayout botoneraLayout = new LinearLayout(this);
		botoneraLayout.setOrientation(LinearLayout.HORIZONTAL);
		botoneraLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.gravity = Gravity.CENTER;
		layoutParams.width = tamanoAnchoIconoAltavoz;
		layoutParams.height = tamanoAnchoIconoAltavoz;
		botoneraLayout.setLayoutParams(layoutParams);
		// Plays the current question's audio each time the icon is clicked; pregunta is read at
		// click time.
		botoneraLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				utilSonidos.reproducirAudio(pregunta.getAudio());

			}
		});

		botoneraLayout.setBackgroundResource(R.drawable.icono_altavoz_on);

		return botoneraLayout;
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);

		cargarDatosIntent();

		if (savedInstanceState != null) {

			// Stepping the counter back lets cargarPregunta step it forward again, so the same
			// question reloads. For example, 3 becomes 2, then 3 again, and index 2 is loaded.
			if (examen.getNumeroPreguntaActual() > 0) {
				examen.disminuirNumeroPregunta();
			}
			cargarPregunta();

		}

	}

	private void comprobar(View viewOriginal, View viewDestino) {

		if (viewOriginal != null && viewDestino != null) {
			int positionBotonOriginal = Integer.parseInt((String) viewOriginal.getTag());
			String caracterDeLaCasillaOriginal = casillasCaracteresAmover.get(positionBotonOriginal).getCaracter();


			int positionBotonDestino = Integer.parseInt((String) viewDestino.getTag());

			// A drop on a slot that is already answered does nothing: no sound, no points and no
			// penalty.
			boolean casillaAcertada = casillasCaracteresRespuesta.get(positionBotonDestino).isAcertado();

			String caracterCasillaDestino = casillasCaracteresRespuesta.get(positionBotonDestino).getCaracter();
			if (!casillaAcertada) {
				// The comparison ignores case, so "Gato" dropped on "GATO" counts as correct.
				if (caracterDeLaCasillaOriginal.toUpperCase().equals(caracterCasillaDestino.toUpperCase())) {

					casillaAcertada(viewOriginal, viewDestino, positionBotonOriginal, positionBotonDestino);

					utilSonidos.reproducirSonidoRespuestaCorrecta();


					if (numeroRespuestasCorrectas == casillasCaracteresRespuesta.size()) {

						// A question that had any wrong drop is never recorded as correct, even
						// once all its slots are filled.
						if (!examen.isFalloNumeroPregunta(examen.getNumeroPreguntaActual())) {
							examen.addNumeroPreguntaAcertada(examen.getNumeroPreguntaActual());
						}
						publicarPersonajeFeliz(5);
						actualizarPreguntasAcertadasFalladas();

						addPuntosPorAcertar();

						// A one-second zero-distance animation is paired with the slot highlight,
						// and its end listener loads the next question.
						TranslateAnimation animacion = new TranslateAnimation(0, 0, 0, 0);

						animacion.setDuration(1000);

						animacion.setAnimationListener(new Animation.AnimationListener() {

							@Override
							public void onAnimationStart(Animation animacion) {

							}

							@Override
							public void onAnimationRepeat(Animation animacion) {

							}

							@Override
							public void onAnimationEnd(Animation animacion) {
								cargarPregunta();
							}
						});

						AnimationSet animationSet = new AnimationSet(false);
						animationSet.addAnimation(animacion);
						animationSet.addAnimation(EfectosImagen.resaltarCasillaAcertada(viewDestino));

						viewDestino.startAnimation(animationSet);

					} else {
						publicarPersonajeFeliz(1);
					}
				} else {
					utilSonidos.reproducirSonidoRespuestaIncorrecta();

					// The question is recorded as failed only once, but points are removed on
					// every wrong drop.
					if (!examen.isFalloNumeroPregunta(examen.getNumeroPreguntaActual())) {
						examen.addNumeroPreguntaFallada(examen.getNumeroPreguntaActual());
					}
					actualizarPreguntasAcertadasFalladas();

					removePuntosPorFallar();

					publicarPersonajesTriste();
				}

			}

		}

	}

	/**
	 * Marks the slot answered and removes the dragged tile from the layout. It then draws the name
	 * inside the slot and adds one to numeroRespuestasCorrectas.
	 */
	private void casillaAcertada(View viewOriginal, View viewDestino, int positionBotonOriginal, int positionBotonDestino) {
		casillasCaracteresRespuesta.get(positionBotonDestino).setAcertado();

		cuerpoCentralRelativeLayout.removeView(viewOriginal);
		String nombreImagen = casillasCaracteresAmover.get(positionBotonOriginal).getCaracter();

		utilidadesImagenesCaracterRespuestas.mostrarCadenasConImagenesCaracter((LinearLayout) viewDestino, nombreImagen,
				null);

		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewDestino.getLayoutParams();
		int alturaCasilla = utilidadesImagenesCaracterRespuestas.getAlturaCasilla(nombreImagen);
		// The slot grows to fit the drawn name but never shrinks below the button height. For
		// example, a name 150 px tall in a 100 px slot makes it 150.
		if (alturaCasilla > relacionarElementoImagenes.getTamanoAlturaBoton()) {
			layoutParams.height = alturaCasilla;
		} else {
			layoutParams.height = relacionarElementoImagenes.getTamanoAlturaBoton();
		}
		viewDestino.setLayoutParams(layoutParams);
		viewDestino.requestLayout();

		viewDestino.setBackgroundResource(R.drawable.botton_acierto_sin_margen);
		viewDestino.bringToFront();

		viewDestino.startAnimation(EfectosImagen.resaltarCasillaAcertada(viewDestino));

		numeroRespuestasCorrectas++;
	}

	private final class MyTouchListener implements View.OnTouchListener {
		public boolean onTouch(View viewOriginal, MotionEvent motionEvent) {
			// Only ACTION_DOWN starts a drag. The tile itself is passed as the drag's local state,
			// which the drop handler reads back.
			if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
				View view = getViewMobible(viewOriginal);
				ClipData data = ClipData.newPlainText("", "");
				View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
				view.startDrag(data, shadowBuilder, view, 0);
				return true;
			} else {
				return false;
			}
		}

		/**
		 * Maps a touched view, either the tile or a character image inside it, to the tile through
		 * the shared index tag.
		 */
		public View getViewMobible(View viewOriginal) {
			int tag = Integer.parseInt((String) viewOriginal.getTag());
			return casillasCaracteresAmover.get(tag).getImage();
		}
	}

	class MyDragListener implements View.OnDragListener {

		@Override
		public boolean onDrag(View viewDestino, DragEvent event) {
			int dragEvent = event.getAction();
			switch (dragEvent) {
			case DragEvent.ACTION_DRAG_ENTERED:
				break;
			case DragEvent.ACTION_DRAG_EXITED:
				break;
			case DragEvent.ACTION_DROP:

				View viewOriginal = (View) event.getLocalState();
				if (viewOriginal != null) {
					comprobar(viewOriginal, viewDestino);
				}
				break;
			case DragEvent.ACTION_DRAG_ENDED:
			default:
				break;
			}
			// Returning true for every event, including drag start, keeps the slot receiving
			// events until the drop.
			return true;
		}
	}


}
