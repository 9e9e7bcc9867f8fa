package com.base.baseinicio.activity.juegos;

import android.content.ClipData;
import android.os.Bundle;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.base.baseinicio.R;
import com.base.baseinicio.persistence.BotonTyping;
import com.base.baseinicio.persistence.CasillaCaracter;
import com.base.baseinicio.persistence.OrganizarPorGrupos;
import com.base.baseinicio.persistence.PersonajeJuego;
import com.base.baseinicio.util.EfectosImagen;
import com.base.baseinicio.util.InterfaceUtilidadesPlayServices;
import com.base.baseinicio.util.PanelesLayout;
import com.base.baseinicio.util.ParametrosApp;
import com.base.baseinicio.util.UtilidadesImagenesCaracter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyOrganizarPorGruposActivity extends MyJuegoActivity {

	private LinearLayout barraPregunta01;

	private OrganizarPorGrupos organizarPorGrupos;
	private UtilidadesImagenesCaracter utilidadesImagenesCaracterTitulos;
	private UtilidadesImagenesCaracter utilidadesImagenesCaracterOpciones;
	private UtilidadesImagenesCaracter utilidadesImagenesCaracterMarcos;

	private List<CasillaCaracter> casillasMarcos;
	private List<CasillaCaracter> casillasCaracteresAmover;

	public void onCreate(final Bundle savedInstanceState, ParametrosApp myParametrosApp,
			List<PersonajeJuego> personajeJuegos, InterfaceUtilidadesPlayServices interfaceUtilPlayServices,
			InterfaceCargarDatos interfaceCargarDatos, Map<Integer, Class> mapaClasesActivity) {
		super.onCreate(savedInstanceState, myParametrosApp, personajeJuegos, this, this, interfaceUtilPlayServices,
				interfaceCargarDatos, mapaClasesActivity);
		this.setContentView(R.layout.activity_organizar_por_grupos);
		setParametrosJuego();

		cargarDatosIntent();

		barraPregunta01 = (LinearLayout) findViewById(R.id.barraPregunta01);
		// Setup runs only on a fresh start. A restored instance rebuilds its question in
		// onRestoreInstanceState instead.
		if (savedInstanceState == null) {
			cargarPrimerAudio();

			final View.OnClickListener r = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					actualizarPreguntasAcertadasFalladas();

					cargarPregunta();

				}
			};

			PanelesLayout.mostrarMensajeBienvenida(this, parametrosApp, this, getMensajeBienvenida(), r);

		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		// onWindowFocusChanged fires repeatedly, and the flag makes the stars be published only
		// once per instance.
		if (!estanPublicadasLasEstrellasAencontrar) {
			publicarEstrellasAencontrar(linearLayoutEstrellitas, examen.getNumeroPreguntas(), 0);
			estanPublicadasLasEstrellasAencontrar = true;
		}
		// The characters are hidden again on every focus change.
		modificarVisibilidadPersonajes(View.GONE);
	}

	// CARGAR PREGUNTA --------------------------------------------------------------------

	private void cargarPregunta() {

		// New questions load only while some remain. When none remain and the exam is not marked
		// finished, the characters are shown and the game ends.
		if (!(examen.isTerminado()) && (examen.getNumeroPreguntas() - examen.getNumeroPreguntaActual() > 0)) {
			reiniciarPantalla();

			// aumentarNumeroPregunta (del Examen)
			examen.aumentarNumeroPregunta();

			// The question number is 1-based after the increment, so subtract 1 to get the list
			// index.
			pregunta = listaPreguntas.get(examen.getNumeroPreguntaActual() - 1);

			// TODO Casillas (Botones, labels, etc. que se irán añadiendo en el main)
			casillasMarcos = new ArrayList<CasillaCaracter>();
			casillasCaracteresAmover = new ArrayList<CasillaCaracter>();

			// Antes necesitamos el ancho de la pantalla
			setDimensionesPantalla();

			// -----------------------------------------------------------------
			// TODO barra de pregunta y textos; y Botones
			setBarraTitulo();

			generarEncabezadoPregunta();

			// Cargo clase OrganizarPorGrupos que se encargara de realizar los
			// calculos de todo el modelado del juego.
			organizarPorGrupos = new OrganizarPorGrupos(pregunta, anchoPantalla);
			// The buttons must exist before generarBotonesOpcionesTotales, which reads
			// getBotonesTotales.
			organizarPorGrupos.crearBotones();

			// Generamos las imágenes imprimibles con la clase
			// UtilidadesImagenesCaracter
			List<String> titulosGruops = new ArrayList<String>();
			titulosGruops.add(organizarPorGrupos.getTituloGrupoA());
			titulosGruops.add(organizarPorGrupos.getTituloGrupoB());
			// Both titles are rendered together at the frame's text width, so a title is never
			// wider than its frame.
			utilidadesImagenesCaracterTitulos = new UtilidadesImagenesCaracter(this, anchoPantalla,
					titulosGruops, (organizarPorGrupos.getAnchoTextoMarco()), true);

			// Placed items are redrawn inside the frames at the frame text width, not at the
			// button width.
			utilidadesImagenesCaracterMarcos = new UtilidadesImagenesCaracter(this, anchoPantalla,
					organizarPorGrupos.getTodosLosNombres(), (organizarPorGrupos.getAnchoTextoMarco()));

			// TODO GENERAR MARCOS y BOTONES
			// A) Titulo Grupo A y Marco del Grupo A (reutilizo la imagenTituloGrupo)
			generarMarcoGrupoA();
			// B) Titulo Grupo B y Marco del Grupo B (reutilizo la imagenTituloGrupo)
			generarMarcoGrupoB();
			// C) botones para ambos grupos
			generarBotonesOpcionesTotales();

		} else if (!(examen.isTerminado())) {
			modificarVisibilidadPersonajes(View.VISIBLE);
			this.terminar();
		}
	}

	private void generarEncabezadoPregunta() {
		// The question header is drawn into barraPregunta01, which onCreate must have looked up
		// first.
		designerBarraTextPregunta.setBarraTextpregunta01(barraPregunta01, pregunta, fichaMapa, utilSonidos);
	}

	private void generarBotonesOpcionesTotales() {

		int anchoTextoBoton = organizarPorGrupos.getTamanoAnchoTextoBoton();
		int anchoImagenOpciones;

		// Ante los pocos nombres, el tamaño de la imagen cundo se centre en la casilla sera mayor que el mismo
		// Entonces lo dividimos por dos para que al cargarlo en la casila haga un escalado mayor
		// formando un efecto de lupa.
		if (organizarPorGrupos.getTamanoTodosLosNombres() < 5) {
			anchoImagenOpciones = anchoTextoBoton / 2;
		} else {
			anchoImagenOpciones = anchoTextoBoton;
		}

		utilidadesImagenesCaracterOpciones = new UtilidadesImagenesCaracter(this, anchoPantalla,
				organizarPorGrupos.getTodosLosNombres(), (anchoImagenOpciones), false);

		// La altura para el primer boton se recupera mediante el metodo
		int posicionYpreguntaActual = organizarPorGrupos.getPosicionYOpcionesPrimerBoton();
		int alturaActual, alturaMaxima;

		alturaMaxima = 0;

		BotonTyping boton;
		int impares;
		// Por cada boton del juego.
		for (int i = 0; i < organizarPorGrupos.getBotonesTotales().size(); i++) {
			// Tenemos que imprimir el LinearLayout donde este la imagen del
			// boton

			boton = organizarPorGrupos.getBotonesTotales().get(i);
			// Blank names get no view, no index and no casilla.
			if (!(boton.getNombreImagen().trim().equals(""))) {
				LinearLayout linearLayout = new LinearLayout(this);
				linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT));
				linearLayout.setOrientation(LinearLayout.HORIZONTAL);
				linearLayout.setBackgroundResource(R.drawable.botton_blanco_sin_margen);
				// The tag is the list size before the add further down, so it equals this
				// casilla's index in casillasCaracteresAmover. getViewMobible and comprobar parse
				// it back with Integer.parseInt, so it must stay a numeric string.
				linearLayout.setTag("" + casillasCaracteresAmover.size());
				linearLayout.bringToFront();

				linearLayout.setOnTouchListener(new MyTouchListener());

				// The character images inside the button get the same index tag, so a touch on any
				// child leads back to the same container.
				utilidadesImagenesCaracterOpciones.setOnTouchListener(new MyTouchListener(), "" + casillasCaracteresAmover.size());
				utilidadesImagenesCaracterOpciones.mostrarCadenasConImagenesCaracter(linearLayout,
						boton.getNombreImagen(), null);

				cuerpoCentralRelativeLayout.addView(linearLayout);

				LayoutParams params = (LayoutParams) linearLayout.getLayoutParams();

				alturaActual = utilidadesImagenesCaracterOpciones.getAlturaCasilla(boton.getNombreImagen());
				// A button is never shorter than the default height, even if its text image is
				// shorter.
				if (alturaActual < organizarPorGrupos.getTamanoAltoBotonPorDefecto()) {
					alturaActual = organizarPorGrupos.getTamanoAltoBotonPorDefecto();
				}

				params.leftMargin = organizarPorGrupos.getPosicionXOpciones(i);

				params.topMargin = posicionYpreguntaActual;
				params.width = organizarPorGrupos.getTamanoAnchoBoton();
				params.height = alturaActual;

				linearLayout.setLayoutParams(params);
				linearLayout.requestLayout();

				// Buttons are laid out two per row. An even index opens a row, and an odd index
				// closes it and moves Y down by the taller of the pair plus MARGEN_BOTON. For
				// example, heights 40 and 60 with a margin of 10 move the next row down by 70.
				impares = i % 2;
				if (impares == 0) {
					alturaMaxima = alturaActual;
				} else {
					if (alturaActual > alturaMaxima) {
						alturaMaxima = alturaActual;
					}
				}

				if (impares != 0) {
					posicionYpreguntaActual = posicionYpreguntaActual + alturaMaxima + OrganizarPorGrupos.MARGEN_BOTON;
					alturaMaxima = 0;
				}

				casillasCaracteresAmover.add(new CasillaCaracter(linearLayout, boton.getNombreImagen(), boton
						.getNombreImagen()));

				listaViewBackground.add(linearLayout);

			}
		}
	}

	// El método debe tener en cuenta la altura del titulo
	private void generarMarcoGrupoA() {
		int alturaMarcoGrupoA;

		// TITULO
		alturaMarcoGrupoA = imprimirTituloDeGrupo(organizarPorGrupos.getTituloGrupoA(),
				organizarPorGrupos.getPosicionXGrupoA(),
				organizarPorGrupos.getPosicionYtituloGrupoA());

		LinearLayout linearLayout = new LinearLayout(this);
		linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		linearLayout.setBackgroundResource(R.drawable.botton_blanco_sin_margen);
		cuerpoCentralRelativeLayout.addView(linearLayout);

		LayoutParams params = (LayoutParams) linearLayout.getLayoutParams();
		params.leftMargin = organizarPorGrupos.getPosicionXGrupoA();
		params.topMargin = organizarPorGrupos.getPosicionYGrupoA(alturaMarcoGrupoA);
		params.width = organizarPorGrupos.getAnchoMarco();
		// Habrá dos marcos. A y B, ocuparan la mitad de la altura marco asignada.
		params.height = organizarPorGrupos.getAlturaMarcos() / 2;

		params.bottomMargin = 50;

		// Establecemos la posicionY de comienzo de las casillas, ya que la Y del marco nos ha podido
		// cambiar..
		organizarPorGrupos.setPosicionYOpcionesPrimerBoton(organizarPorGrupos
				.getPosicionYGrupoA(alturaMarcoGrupoA));

		linearLayout.setLayoutParams(params);
		linearLayout.requestLayout();

		EfectosImagen.aparecederPorAbajo(linearLayout, this.getScreenHeight());

		linearLayout.setTag("A");// Nombre del Grupo A
		// Select target
		linearLayout.setOnDragListener(new MyDragListener());

		linearLayout.bringToFront();

		// casillasMarcos holds frame A at index 0 and frame B at index 1, and the completion
		// highlight relies on that order.
		casillasMarcos.add(new CasillaCaracter(linearLayout, "", ""));
		listaViewBackground.add(linearLayout);

	}

	// El método debe tener en cuenta la altura del titulo
	private void generarMarcoGrupoB() {
		int alturaMarcoGrupoB;

		// TITULO
		alturaMarcoGrupoB = imprimirTituloDeGrupo(organizarPorGrupos.getTituloGrupoB(),
				organizarPorGrupos.getPosicionXGrupoB(),
				organizarPorGrupos.getPosicionYtituloGrupoB());

		LinearLayout linearLayout = new LinearLayout(this);
		linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		linearLayout.setBackgroundResource(R.drawable.botton_blanco_sin_margen);

		cuerpoCentralRelativeLayout.addView(linearLayout);

		LayoutParams params = (LayoutParams) linearLayout.getLayoutParams();
		params.leftMargin = organizarPorGrupos.getPosicionXGrupoB();
		params.topMargin = organizarPorGrupos.getPosicionYGrupoB(alturaMarcoGrupoB);
		params.width = organizarPorGrupos.getAnchoMarco();
		// Habrá dos marcos. A y B, ocuparan la mitad de la altura marco asignada.
		params.height = organizarPorGrupos.getAlturaMarcos() / 2;

		linearLayout.setLayoutParams(params);
		linearLayout.requestLayout();

		EfectosImagen.aparecederPorAbajo(linearLayout, this.getScreenHeight());

		linearLayout.setTag("B");// Nombre del Grupo B
		// Select target
		linearLayout.setOnDragListener(new MyDragListener());

		linearLayout.bringToFront();

		casillasMarcos.add(new CasillaCaracter(linearLayout, "", ""));
		listaViewBackground.add(linearLayout);

	}

	/**
	 * Returns the title image height, which the caller uses to place its frame below the title.
	 */
	private int imprimirTituloDeGrupo(String tituloGrupo, int posicionXTitulo, int posicionYTitulo) {
		LinearLayout linearLayoutLateral = new LinearLayout(this);
		linearLayoutLateral.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT));
		linearLayoutLateral.setOrientation(LinearLayout.VERTICAL);
		linearLayoutLateral.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);

		cuerpoCentralRelativeLayout.addView(linearLayoutLateral);
		LayoutParams params = (LayoutParams) linearLayoutLateral.getLayoutParams();
		params.leftMargin = posicionXTitulo;
		params.topMargin = posicionYTitulo;
		params.width = organizarPorGrupos.getAnchoMarco();
		linearLayoutLateral.setLayoutParams(params);
		linearLayoutLateral.requestLayout();

		LinearLayout linearLayoutTitulo = new LinearLayout(this);
		linearLayoutTitulo.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT));
		linearLayoutTitulo.setOrientation(LinearLayout.HORIZONTAL);
		linearLayoutTitulo.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);

		utilidadesImagenesCaracterTitulos.mostrarCadenasConImagenesCaracter(linearLayoutTitulo, tituloGrupo, null);
		linearLayoutLateral.addView(linearLayoutTitulo);

		listaViewBackground.add(linearLayoutLateral);

		// The height comes from the titles utility, which was built with both group titles.
		return utilidadesImagenesCaracterTitulos.getAlturaCasilla(tituloGrupo);
	}

	// cargarPregunta (Fin) #######################################################################################

	// >>>>>>>>>>>>>>>>>>>>>>>>Actividad

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		cargarDatosIntent();
		if (savedInstanceState != null) {
			// Step the counter back because cargarPregunta increments it, so the same question is
			// rebuilt after a restore. The guard keeps the counter from dropping below zero.
			if (examen.getNumeroPreguntaActual() > 0) {
				examen.disminuirNumeroPregunta();
			}

			cargarPregunta();
		}
	}

	public void cuerpoCentralRelativeLayout() {

		utilSonidos.reproducirSonidoRespuestaIncorrecta();

		// Recojo hilo para finalizar el juego
		new Thread() {
			@Override
			public void run() {
				try {
					synchronized (this) {
						int milisegundos = 2000;
						wait(milisegundos);
						MyOrganizarPorGruposActivity.this.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								PanelesLayout.finalizarJuego(
										MyOrganizarPorGruposActivity.this,
										MyOrganizarPorGruposActivity.this,
										MyOrganizarPorGruposActivity.this.capaContenido, false);
							}

						});
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}.start();

	}

	private void comprobar(View viewOriginal, LinearLayout linearLayoutDestino) {

		if (viewOriginal != null && linearLayoutDestino != null) {

			// Recuperamos la pocision que se establecio de la imagen a mostrar
			int posicion = Integer.parseInt((String) viewOriginal.getTag());
			String cadenaOriginal = casillasCaracteresAmover.get(posicion).getCaracter();

			String tagGrupo = (String) linearLayoutDestino.getTag();

			boolean acertado = false;
			// Only the tags "A" and "B" set on the frames can give a correct answer. Any other tag
			// counts as a wrong drop.
			if (tagGrupo.equals("A")) {
				// Procedemos a comprger si la cadena pertenece al grupo A
				if (organizarPorGrupos.esDelGrupoA(cadenaOriginal)) {
					acertado = true;
				}
			} else {
				if (tagGrupo.equals("B")) {
					if (organizarPorGrupos.esDelGrupoB(cadenaOriginal)) {
						acertado = true;
					}
				}
			}

			int recurso = 0;
			if (acertado) {
				recurso = R.drawable.botton_acierto_sin_margen;

				// Borramos el boton original
				cuerpoCentralRelativeLayout.removeView(casillasCaracteresAmover.get(posicion).getImage());

				// Añadimos a la casilla destino la imagen
				utilidadesImagenesCaracterMarcos.mostrarCadenasConImagenesCaracter(
						linearLayoutDestino, cadenaOriginal, null);

				// Agrandamos el marco destino para que quepa la nueva imagen
				LayoutParams params = (LayoutParams) linearLayoutDestino.getLayoutParams();
				// Each correct drop makes the frame taller by the option's height plus 20, so the
				// frame keeps growing as items are added.
				params.height += utilidadesImagenesCaracterOpciones.getAlturaCasilla(cadenaOriginal) + 20;
				linearLayoutDestino.setLayoutParams(params);
				linearLayoutDestino.requestLayout();

				// Marking the casilla as correct is what esJuegoCompletado checks. The view was
				// already removed from the layout above.
				casillasCaracteresAmover.get(posicion).setAcertado();

			} else {
				recurso = R.drawable.botton_fallo_sin_margen;
			}

			// Resaltamos el marco destino aumentando brevemente su tamaño. Aquí no se carga la
			// siguiente pregunta, por eso se pasa false.
			resaltarMarco(linearLayoutDestino, false, 300, 1, recurso);

			if (!acertado) {
				// Respuesta Incorrecta

				utilSonidos.reproducirSonidoRespuestaIncorrecta();

				// A question is recorded as failed only once, however many wrong drops it gets.
				if (!examen.isFalloNumeroPregunta(examen.getNumeroPreguntaActual())) {
					examen.addNumeroPreguntaFallada(examen.getNumeroPreguntaActual());
				}

			} else {
				if (esJuegoCompletado()) {
					// Sonido de fin de juego
					utilSonidos.reproducirSonidoFanfarrias01();

					recurso = R.drawable.botton_acierto_sin_margen;
					// Resaltamos los marcos.
					resaltarMarco((LinearLayout) casillasMarcos.get(0).getImage(), false, 300, 3, recurso);
					// Only the second highlight passes true, so the next question is loaded once,
					// when frame B's animation ends. With 3 repeats of 300 ms, that is after about
					// 1200 ms.
					resaltarMarco((LinearLayout) casillasMarcos.get(1).getImage(), true, 300, 3, recurso);

					// A completed question counts as correct only if no wrong drop was recorded
					// for it.
					if (!examen.isFalloNumeroPregunta(examen.getNumeroPreguntaActual())) {
						examen.addNumeroPreguntaAcertada(examen.getNumeroPreguntaActual());
					}
					actualizarPreguntasAcertadasFalladas();

				} else {
					// Respuesta Correcta. No se ha agotado todos los botones
					utilSonidos.reproducirSonidoRespuestaCorrecta();
				}
			}
		}
	}

	/**
	 * 
	 * Metodo que comprueba que todos los botones estan bien situados.
	 * 
	 * @return true si todos los botones estan acertados
	 */
	private boolean esJuegoCompletado() {
		// Si algun boton return false no habré completado el juego.
		boolean completado = true;

		// The loop stops at the first item not yet placed correctly. An empty list counts as
		// completed.
		for (int i = 0; (i < casillasCaracteresAmover.size()) && completado; i++) {
			if (!casillasCaracteresAmover.get(i).isAcertado()) {
				completado = false;
			}
		}
		return completado;
	}

	/**
	 * 
	 * Metodo que crea una animación sobre un View
	 * OnAnimationEnd comprueba si debe cargar la siguiente pregunta
	 * @param view
	 * @param cargarSiguientePregunta
	 * @param duracion (miliseg)
	 * @param repeticiones
	 * @param recurso
	 */
	public void resaltarMarco(final LinearLayout view, final boolean cargarSiguientePregunta, int duracion,
			int repeticiones, final int recurso) {
		ScaleAnimation animScale;
		// The scale runs from 0.9 to 1.1 around the view's centre, so the frame pulses in place.
		animScale = new ScaleAnimation(0.9f, 1.1f, 0.9f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		// duración
		animScale.setDuration(duracion);

		// repeticiones
		animScale.setRepeatCount(repeticiones);
		// Listenner
		animScale.setAnimationListener(new Animation.AnimationListener() {
			/**
			 * true carga el recurso indicado, false carga el fondo blanco
			 */
			boolean sentidoOriginal = true;

			@Override
			public void onAnimationEnd(Animation animation) {
				view.setBackgroundResource(R.drawable.botton_blanco_sin_margen);
				if (cargarSiguientePregunta) {
					cargarPregunta();
				}
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
				// The background alternates on each repeat, starting from recurso in
				// onAnimationStart. With 1 repeat the sequence is recurso, then white. With 3
				// repeats it is recurso, white, recurso, white. The end callback always leaves it
				// white.
				sentidoOriginal = !sentidoOriginal;
				if (sentidoOriginal) {
					view.setBackgroundResource(recurso);
				} else {
					view.setBackgroundResource(R.drawable.botton_blanco_sin_margen);
				}
			}

			@Override
			public void onAnimationStart(Animation animation) {
				view.setBackgroundResource(recurso);
			}
		});

		view.startAnimation(animScale);
	}

	// ===============================================================================================
	class MyDragListener implements View.OnDragListener {

		@Override
		public boolean onDrag(View v, DragEvent event) {
			if (event.getAction() == DragEvent.ACTION_DROP) {
				View view = (View) event.getLocalState();
				if (view != null) {
					comprobar(view, (LinearLayout) v);
				}
			}

			// Returning true for every action, including ACTION_DRAG_STARTED, is what keeps this
			// frame receiving the later ACTION_DROP.
			return true;
		}
	}

	private final class MyTouchListener implements View.OnTouchListener {
		@Override
		public boolean onTouch(View view, MotionEvent motionEvent) {
			if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
				// Whichever view was touched, the drag is started on the whole button container
				// found through its tag. That container becomes the drag's local state, which
				// comprobar reads.
				view = getViewMobible(view);
				// The clip data is empty because the drop target takes the dragged view from
				// getLocalState, not from the clip.
				ClipData data = ClipData.newPlainText("", "");
				View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
				view.startDrag(data, shadowBuilder, view, 0);
				return true;
			} else {
				return false;
			}
		}

		public View getViewMobible(View view) {
			// Primero recupero el parametro indicado en TAG que corresponde con
			// la posicion
			int posicion = Integer.parseInt((String) view.getTag());
			// Recupero el View en las casillas
			View viewAux = casillasCaracteresAmover.get(posicion).getImage();
			return viewAux;
		}
	}

}
