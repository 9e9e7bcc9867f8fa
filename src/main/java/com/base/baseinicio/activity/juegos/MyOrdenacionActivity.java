/*
 * An ordering puzzle screen: each question's options appear as tiles in an upper row, and the
 * player drags them onto empty slots in a lower solution row until every slot is filled, at which
 * point the slots are compared position by position with the solution list. A per-question
 * Ordenacion object is the model: drags, removals and pre-filled slots change its two lists, and
 * both rows are then rebuilt from it by actualizarBotonesAmover and actualizarBotonesSolucion.
 * Tiles carry tags "A-n" (upper row) or "B-n" (solution row), which getCasilla resolves against
 * listaOpciones and listaEncabezados, so those lists are rebuilt together with the views. A
 * correct answer records the result, advances the exam counter and reloads through cargarPregunta
 * after a two-second delay; a wrong one records a failure and leaves the tiles in place for
 * correction.
 */
package com.base.baseinicio.activity.juegos;

import android.content.ClipData;
import android.os.Bundle;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import com.base.baseinicio.R;
import com.base.baseinicio.persistence.CasillaCaracter;
import com.base.baseinicio.persistence.Ordenacion;
import com.base.baseinicio.persistence.PersonajeJuego;
import com.base.baseinicio.util.EfectosImagen;
import com.base.baseinicio.util.InterfaceUtilidadesPlayServices;
import com.base.baseinicio.util.PanelesLayout;
import com.base.baseinicio.util.ParametrosApp;
import com.base.baseinicio.util.Utilidades;
import com.base.baseinicio.util.UtilidadesImagenesCaracter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class MyOrdenacionActivity extends MyJuegoActivity {
    
    /**
     * Margin in pixels on all four sides of every tile built by generarBotonTermino.
     */
    public final int MARGEN_ENTRE_CASILLAS = 10;
    /**
     * Width given to every tile by generarBotonTermino; chosen per question in cargarPregunta from
     * the option type and the longest line.
     */
    private int anchoBoton;
    private int altoBotonDefecto;
    private int anchoBotonDefecto;
    private LinearLayout linearLayoutRespuestas;
    private LinearLayout instrucciones;
    private LinearLayout linearLayoutPreguntas;
    private Ordenacion ordenacion;
    private UtilidadesImagenesCaracter utilidadesImagenesCaracterTermino;
    /**
     * Solution-row entries, indexed by the number in a "B-n" tag; rebuilt by
     * actualizarBotonesSolucion on each change.
     */
    private List<CasillaCaracter> listaEncabezados;
    /**
     * Upper-row entries, indexed by the number in an "A-n" tag, including entries for emptied
     * positions so indices match the model list.
     */
    private List<CasillaCaracter> listaOpciones;
    /**
     * Set once the current question is solved; eliminarTermino ignores taps while it is true.
     */
    private boolean preguntaAcertada;
    /**
     * Running maximum of text tile content height; the row rebuilds raise it and
     * actualizarAlturaCasillas stretches tiles to it.
     */
    private int altoMaximoBoton;
    private LinearLayout barraTitulo;
    private int tamanoPersonaje;
    private LinearLayout barraPregunta01;
    /**
     * Side of the square delete icon; also added to the stretched tile height so the icon fits
     * above the text.
     */
    private int tamanoBotonEliminar;

    /**
     * Called when the activity is first created.
     */
    public void onCreate(Bundle savedInstanceState, ParametrosApp parametrosApp, List<PersonajeJuego> personajesJuegos,
            InterfaceUtilidadesPlayServices interfacePlayServices, InterfaceCargarDatos listener, Map<Integer, Class> mapaClasesActivity) {
        super.onCreate(savedInstanceState, parametrosApp, personajesJuegos, this, this, interfacePlayServices, listener, mapaClasesActivity);

        setContentView(R.layout.activity_ordenacion);
        barraTitulo = (LinearLayout) findViewById(R.id.barraTitulo);
        barraPregunta01 = (LinearLayout) findViewById(R.id.barraPregunta01);
        linearLayoutPreguntas = (LinearLayout) findViewById(R.id.stackPanelCasillasAMover);
        instrucciones = (LinearLayout) findViewById(R.id.stackPanelInstrucciones);
        linearLayoutRespuestas = (LinearLayout) findViewById(R.id.stackPanelCasillasSolucion);
        // A fiftieth of the screen height, e.g. 1920 px gives a 38 px icon.
        tamanoBotonEliminar = altoPantalla / 50;
        cargarDatosIntent();
        setParametrosJuego();

        // Starts at 0 because the start button increments before loading, and cargarPregunta reads
        // listaPreguntas at index current minus 1, so question 1 maps to index 0.
        examen.setNumeroPreguntaActual(0);
        examen.reiniciarPreguntasAcertadasFalladas();

        tamanoPersonaje = anchoPantalla / 5;
        // The welcome panel is shown only on a fresh start; after recreation
        // onRestoreInstanceState reloads the question instead.
        if (savedInstanceState == null) {
            cargarPrimerAudio();

            // Al pulsar el botón de empezar el juego se carga la primera pregunta.
            View.OnClickListener listenerEmpezar = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The side characters are generated on the first click only; later clicks
                    // reuse them.
                    if (!isPersonajesCreados) {
                        isPersonajesCreados = true;
                        generarPersonajesLaterales();
                    }
                    examen.aumentarNumeroPregunta();
                    ajustarTamanoPersonajesAlView(barraTitulo, tamanoPersonaje);
                    modificarVisibilidadPersonajes(View.VISIBLE);
                    cargarPregunta();
                }
            };
            PanelesLayout.mostrarMensajeBienvenida(this, parametrosApp, this, getMensajeBienvenida(), listenerEmpezar);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Hago invisibles todos los personajes.
        modificarVisibilidadPersonajes(View.INVISIBLE);
        // The flag keeps the target stars from being published more than once per activity
        // instance.
        if (!estanPublicadasLasEstrellasAencontrar) {
            publicarEstrellasAencontrar(linearLayoutEstrellitas, examen.getNumeroPreguntasAacertarParaAprobar(),
                    examen.getNumeroPreguntasAfallarParaSuspender());
            estanPublicadasLasEstrellasAencontrar = true;
        }
        if (parametrosApp.isVerConfiguracionTantoPorCientoDePreguntasAacertarParaAprobar()) {
            panelInstrucciones.publicarInstrucciones(anchoPantalla / 10, anchoPantalla / 15, capaContenido, getString(R.string.InstruccionesEscogeNivelDeDificultad),
                    3);
        }
    }

    /**
     * SI NO HAY MÁS PREGUNTAS SE TERMINA EL EJERCICO.
     */
    private void cargarPregunta() {
        reiniciarPantalla();
        // Si no hay más preguntas dejámos de hacer preguntas.
        if (!examen.isTerminado() && examen.getNumeroPreguntas() - examen.getNumeroPreguntaActual() < 0) {
            terminar();
        }
        // Si todavía quedan preguntas que hacer se prepara la pantalla para
        // poder hacer otra pregunta.
        if (!examen.isTerminado()) {
            // primero se vacia la pantalla
            vaciarPantalla();
            preguntaAcertada = false;
            // cargo a pregunta de la BD en la variable "pregunta"
            pregunta = listaPreguntas.get(examen.getNumeroPreguntaActual() - 1);
            // pregunta oblecto que gestiona las palabras eliminadas y las que
            // no.
            ordenacion = new Ordenacion(pregunta);
            // Calculo el ancho de los botones
            int anchoBotonMaximo = (int) getTamanoBotonMaximo();
            int numeroCaracteresMaximosLinea = ordenacion.getTamanoMaxCaracteresLinea();

            // Default width splits the screen among the solution slots, e.g. 1080 px and 4 slots
            // gives 270 - 20 = 250.
            anchoBotonDefecto = (int) (anchoPantalla / ordenacion.getListaSolucion().size()) - 20;
            // El alto del botón es 1/6 del alto de la pantalla.
            altoBotonDefecto = (int) (altoPantalla / 6);
            // con palabras de 7 o más caracteres se usa el ancho máximo
            if (ordenacion.getListaOpcionesEnCasillasAmover().get(0).contains("imagen_")) {
                altoMaximoBoton = anchoPantalla / 6;
                anchoBoton = anchoPantalla / 6;
            } else {
                // Long lines of 7 or more characters take the wider getTamanoBotonMaximo width
                // instead of the default.
                if (numeroCaracteresMaximosLinea >= 7) {
                    anchoBoton = anchoBotonMaximo;
                } else {
                    anchoBoton = anchoBotonDefecto;
                }
                altoMaximoBoton = altoBotonDefecto;
            }

            // El interior tenga menos que al introducir la imagen
            int anchoBotonReal = anchoBoton - (anchoBoton / 10);
            if (numeroCaracteresMaximosLinea <= 3) {
                anchoBotonReal = (int) (anchoBotonReal * .5f);
            }
            // One renderer built for this question's upper-row options draws text tiles in both
            // rows and reports their heights.
            utilidadesImagenesCaracterTermino = new UtilidadesImagenesCaracter(this, anchoPantalla, ordenacion.getListaOpcionesEnCasillasAmover(), anchoBotonReal,
                    false);
            setDimensionesPantalla();
            setBarraTitulo();

            generarEncabezadoPregunta();
            // Porque va a volver a cambiar
            altoMaximoBoton = altoBotonDefecto;
            // Pre-filled slots are written into the model first so both row rebuilds below already
            // show them.
            generarCasillasRellenadasPreviamente();
            actualizarBotonesAmover();
            generarInstrucciones();
            actualizarBotonesSolucion();
        }

    }

    /**
     * Elimino todas las referencias a las casillas de las listas de palabras
     * asi como la referencia a todas las casillas de las
     * linearLayoutPreguntas y linearLayoutRespuestas
     */
    private void vaciarPantalla() {
        linearLayoutRespuestas.removeAllViews();
        listaEncabezados = new ArrayList<CasillaCaracter>();
        linearLayoutPreguntas.removeAllViews();
        listaOpciones = new ArrayList<CasillaCaracter>();
    }

    /**
     * Inicia el arrastre de la casilla pulsada si no está vacía.
     */
    private final class MyTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // The tag is "A-n" or "B-n"; solution tiles get a null touch listener, so drags start
            // from upper-row tiles.
            String identificadorView = (String) view.getTag();
            CasillaCaracter casillaCaracter = getCasilla(identificadorView);
            // si la casilla no está vacia
            if (!casillaCaracter.getCaracter().equals("")) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    View viewArrastrado = casillaCaracter.getImage();
                    // The clip carries empty text because the drop handler uses only the local
                    // state, the dragged view.
                    ClipData clipData = ClipData.newPlainText("", "");
                    View.DragShadowBuilder myDragShadowBuilder = new View.DragShadowBuilder(viewArrastrado);
                    viewArrastrado.startDrag(clipData, myDragShadowBuilder, viewArrastrado, 0);
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }
    }

    /**
     * Attached only to solution-row slots; a drop on a slot moves the dragged tile there through
     * moverBotones.
     */
    private final class MyDragListener implements View.OnDragListener {
        @Override
        public boolean onDrag(View viewDestino, DragEvent event) {
            int dragEventAction = event.getAction();
            View viewArrastrado = (View) event.getLocalState();
            switch (dragEventAction) {
                case DragEvent.ACTION_DRAG_ENTERED:
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    break;
                case DragEvent.ACTION_DROP:
                    moverBotones(viewArrastrado, viewDestino);
                    break;
                default:
                    break;
            }
            // Returning true for every event, including the drag start, keeps the slot receiving
            // later events through the drop.
            return true;
        }
    }

    private void moverBotones(View casillaOrigen, View casillaDestino) {
        if (casillaOrigen != null && casillaDestino != null) {
            // The position is the number after the dash, e.g. "A-2" gives 2; the dragged view is
            // the local state set in MyTouchListener.
            int posicionCasillaOrigen = Integer.parseInt(((String) casillaOrigen.getTag()).split("-")[1]);
            int posicionCasillaDestino = Integer.parseInt(((String) casillaDestino.getTag()).split("-")[1]);
            CasillaCaracter casillaCaracterOrigen = getCasilla((String) casillaOrigen.getTag());
            CasillaCaracter casillaCaracterDestino = getCasilla((String) casillaDestino.getTag());
            // Only an empty slot accepts a drop; dropping onto a filled slot changes nothing.
            boolean sePuedeMoverUnBoton = casillaCaracterDestino.getCaracter().equals("");
            if (sePuedeMoverUnBoton) {
                // Rellena las casillas en el objeto ordenacion. No se ha
                // cambiado la solución
                rellenarCasilla(posicionCasillaOrigen, "", posicionCasillaDestino, casillaCaracterOrigen.getCaracter());
                // Both rows are rebuilt from the model, replacing the views and both lists before
                // the completeness check reads listaEncabezados.
                actualizarBotonesAmover();
                actualizarBotonesSolucion();
                if (estanTodasLasCasillasSolucionRellenas()) {
                    // Se comprueba si el juego coincide con la solución.
                    comprobarJuegoSolucionado(casillaDestino);
                }
            }
        }
    }

    /**
     * Changes only the model; callers rebuild the rows afterwards to show the result.
     */
    private void rellenarCasilla(int posicionOrigen, String otraOpcionAmover, int posicionDestino, String solucionCasillaParcial) {
        // Rellena las casillas en el objeto ordenacion. No se ha cambiado la
        // solución
        ordenacion.rellenarOpcionEnCasillaAmover(posicionOrigen, otraOpcionAmover);
        ordenacion.rellenarOpcionEnCasillaSolucion(posicionDestino, solucionCasillaParcial);
    }

    /**
     * Controla si las todas las casillas de la solución se han rellenado.
     */
    public boolean estanTodasLasCasillasSolucionRellenas() {
        // Gives true for an empty solution list, since no slot is found empty.
        boolean estanTodasRellenas = true;
        for (int posicion = 0; posicion < listaEncabezados.size(); posicion++) {
            if (listaEncabezados.get(posicion).getCaracter().equals("")) {
                estanTodasRellenas = false;
            }
        }
        return estanTodasRellenas;
    }

    /**
     * Compruebo si el juego ha sido solucionado.
     */
    public void comprobarJuegoSolucionado(View botton) {
        int i = 0;
        int numeroAciertos = 0;
        // Compares each slot with the solution word at the same index and colours it green or red.
        for (i = 0; i < listaEncabezados.size(); i++) {
            if (listaEncabezados.get(i).getCaracter().equals(ordenacion.getListaSolucion().get(i))) {
                // For image answers the whole solution row background is coloured, since image
                // tiles use their own picture as background.
                if (listaEncabezados.get(i).getCaracter().contains("imagen_")) {
                    linearLayoutRespuestas.setBackgroundResource(R.drawable.botton_acierto_sin_margen);
                } else {
                    listaEncabezados.get(i).getImage().setBackgroundResource(R.drawable.botton_acierto_sin_margen);
                }
                numeroAciertos++;
            } else {
                if (listaEncabezados.get(i).getCaracter().contains("imagen_")) {
                    linearLayoutRespuestas.setBackgroundResource(R.drawable.botton_fallo_sin_margen);
                } else {
                    listaEncabezados.get(i).getImage().setBackgroundResource(R.drawable.botton_fallo_sin_margen);
                }
            }
        }
        // Every slot matched, e.g. 4 of 4; any mismatch takes the wrong-answer branch.
        if (numeroAciertos == listaEncabezados.size()) {
            preguntaAcertada = true;
            utilSonidos.reproducirSonidoRespuestaCorrecta();
            // Compruebo que dicha pregunta no haya sido fallada antes
            if (examen.isFalloNumeroPregunta(examen.getNumeroPreguntaActual()) == false) {
                // Si NO ha sido fallada se añade a la lista de preguntas
                // acertadas
                examen.addNumeroPreguntaAcertada(examen.getNumeroPreguntaActual());
            }
            publicarPersonajeFeliz(5);
            instrucciones.removeAllViews();
            // Actualizo las preguntas acertadas y falladas.
            actualizarPreguntasAcertadasFalladas();
            // The counter is advanced now, so the delayed cargarPregunta loads the next question.
            examen.aumentarNumeroPregunta();
            // Esta animación retrasa 2 segundos la carga de la siguiente
            // pregunta.
            TranslateAnimation translateAnimation = new TranslateAnimation(TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.ABSOLUTE, 0);
            translateAnimation.setDuration(2000);
            translateAnimation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    cargarPregunta();
                }
            });

            // The green highlight follows the same split as above, judged by the first slot: the
            // whole row for images, each tile for text.
            if (listaEncabezados.get(0).getCaracter().contains("imagen_")) {
                Animation animationFondoVerde = EfectosImagen.resaltarCasillaAcertada(linearLayoutRespuestas);
                linearLayoutRespuestas.startAnimation(animationFondoVerde);
            } else {
                for (CasillaCaracter casillaCaracter : listaEncabezados) {
                    Animation animationFondoVerde2 = EfectosImagen.resaltarCasillaAcertada(casillaCaracter.getImage());
                    casillaCaracter.getImage().startAnimation(animationFondoVerde2);
                }
            }
            // Starting the timer on the title bar triggers the delayed load.
            barraTitulo.startAnimation(translateAnimation);

        } else {
            utilSonidos.reproducirSonidoRespuestaIncorrecta();
            // Compruebo que dicha pregunta no haya sido fallada antes
            if (examen.isFalloNumeroPregunta(examen.getNumeroPreguntaActual()) == false) {
                // Si NO ha sido fallada se añade a la lista de preguntas
                // falladas
                examen.addNumeroPreguntaFallada(examen.getNumeroPreguntaActual());
            }
            actualizarPreguntasAcertadasFalladas();
            publicarPersonajesTriste();
        }
    }

    private void generarEncabezadoPregunta() {
        designerBarraTextPregunta.setBarraTextpregunta01(barraPregunta01, pregunta, fichaMapa, utilSonidos);
    }

    private void actualizarBotonesAmover() {
        // posicion always equals i, so each tile's "A-n" tag matches its index in the model list.
        int posicion = 0;
        linearLayoutPreguntas.removeAllViews();
        listaOpciones = new ArrayList<CasillaCaracter>();
        for (int i = 0; i < ordenacion.getListaOpcionesEnCasillasAmover().size(); i++) {
            LinearLayout boton = new LinearLayout(this);
            String opcion = ordenacion.getListaOpcionesEnCasillasAmover().get(i);
            // Empty or whitespace-only positions get an unattached placeholder view and a list
            // entry but no visible tile, keeping indices aligned.
            if (!opcion.trim().equals("")) {
                String idTermino = "A" + "-" + posicion;
                boton = generarBotonTermino(linearLayoutPreguntas, ordenacion.lasCasillasContienenImagenes());
                boton.setTag(idTermino);
                boton.setOnTouchListener(new MyTouchListener());
                boton.bringToFront();
                if (ordenacion.lasCasillasContienenImagenes()) {
                    // Image options are looked up by lowercased name; a missing image is only
                    // logged and the tile keeps its white background.
                    int resId = Utilidades.getImagen(this, opcion.toLowerCase());
                    if (resId > 0) {
                        boton.setBackgroundResource(resId);
                    } else {
                        System.out.println("Falta la imagen: " + opcion);
                    }
                } else {
                    // Text is drawn as character images that also need the drag listener and tag,
                    // so touches on them start the drag too.
                    utilidadesImagenesCaracterTermino.setOnTouchListener(new MyTouchListener(), idTermino);
                    utilidadesImagenesCaracterTermino.mostrarCadenasConImagenesCaracter(boton, opcion, null);
                    // The tallest rendered text raises the shared maximum used for the height pass
                    // below.
                    int altoBoton = utilidadesImagenesCaracterTermino.getAlturaCasilla(opcion);
                    if (altoBoton > altoMaximoBoton) {
                        altoMaximoBoton = altoBoton;
                    }
                }
            }
            listaOpciones.add(new CasillaCaracter(boton, opcion, opcion));
            posicion++;
        }
        actualizarAlturaCasillas(listaOpciones);
    }

    private void actualizarAlturaCasillas(List<CasillaCaracter> listaOpciones) {
        // Stretching applies only to text questions and only when the tallest content plus the
        // delete icon exceeds the default height, e.g. 300 + 38 = 338 > 320 stretches every tile
        // to 338.
        boolean esNecesarioActualizarCasillas = ordenacion.lasCasillasContienenImagenes() == false;
        esNecesarioActualizarCasillas = esNecesarioActualizarCasillas && altoMaximoBoton + tamanoBotonEliminar > altoBotonDefecto;
        if (esNecesarioActualizarCasillas) {
            for (CasillaCaracter casillaCaracter : listaOpciones) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) casillaCaracter.getImage().getLayoutParams();
                // Placeholder views created for empty positions were never given layout params, so
                // they are skipped.
                if (layoutParams != null) {
                    layoutParams.height = altoMaximoBoton + tamanoBotonEliminar;
                    casillaCaracter.getImage().setLayoutParams(layoutParams);
                }
            }
        }
    }

    private void generarInstrucciones() {
        String textoInstrucciones = "(Mueve las casillas de arriba a las casillas de abajo)";
        // The fixed hint text is rendered at three quarters of the screen width, e.g. 810 px on
        // 1080.
        UtilidadesImagenesCaracter utilidadesImagenes = new UtilidadesImagenesCaracter(this, anchoPantalla, Arrays.asList(new String[] { textoInstrucciones }), (anchoPantalla / 4) * 3, false);
        utilidadesImagenes.mostrarCadenasConImagenesCaracter(instrucciones, textoInstrucciones, null);
    }

    private void actualizarBotonesSolucion() {
        int posicion = 0;
        LinearLayout boton;
        linearLayoutRespuestas.removeAllViews();
        // Clears the green or red background a previous check may have left on the row.
        linearLayoutRespuestas.setBackgroundResource(0);
        listaEncabezados = new ArrayList<CasillaCaracter>();
        for (int i = 0; i < ordenacion.getListaOpcioneEnCasillasSolucion().size(); i++) {
            String idBoton = "B" + "-" + posicion;
            View.OnClickListener onclickDelIn = null;
            String opcion = ordenacion.getListaOpcioneEnCasillasSolucion().get(i);
            // The tile shape follows the solution word, so an empty slot for an image answer is
            // already square.
            boton = generarBotonTermino(linearLayoutRespuestas, ordenacion.getListaSolucion().get(i).contains("imagen_"));
            boton.setTag(idBoton);
            boton.setOnDragListener(new MyDragListener());
            boton.setOnTouchListener(null);
            if (!opcion.equals("")) {
                // A word equal to any pre-filled word gets no delete icon or click listener, so it
                // cannot be removed.
                if (!ordenacion.getCasillasRellenadasPreviamente().contains(opcion)) {
                    LinearLayout botonEliminar;
                    botonEliminar = new LinearLayout(this);
                    LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(tamanoBotonEliminar, tamanoBotonEliminar);
                    botonEliminar.setLayoutParams(lp2);
                    botonEliminar.setOrientation(LinearLayout.HORIZONTAL);
                    botonEliminar.setHorizontalGravity(Gravity.RIGHT);
                    botonEliminar.setVerticalGravity(Gravity.TOP);
                    botonEliminar.setBackgroundResource(Utilidades.getIdDrawable(this, "imagen_icono_eliminar"));
                    // The icon shares the slot's tag, so eliminarTermino reads the same position
                    // whichever of the two was tapped.
                    botonEliminar.setTag(idBoton);
                    boton.setTag(idBoton);
                    onclickDelIn = new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            eliminarTermino(v);
                        }
                    };
                    boton.setOnClickListener(onclickDelIn);
                    botonEliminar.setOnClickListener(onclickDelIn);
                    boton.addView(botonEliminar);
                }
                if (opcion.contains("imagen_")) {
                    int resId = Utilidades.getImagen(this, opcion.toLowerCase());
                    if (resId > 0) {
                        boton.setBackgroundResource(resId);
                    } else {
                        System.out.println("Falta la imagen: " + opcion);
                    }
                } else {
                    utilidadesImagenesCaracterTermino.setOnTouchListener(null, idBoton);
                    utilidadesImagenesCaracterTermino.setTag(idBoton);
                    // Passing the click listener lets taps on the character images also remove the
                    // word.
                    utilidadesImagenesCaracterTermino.mostrarCadenasConImagenesCaracter(boton, opcion, onclickDelIn);
                    int altoBoton = utilidadesImagenesCaracterTermino.getAlturaCasilla(opcion);
                    if (altoBoton > altoMaximoBoton) {
                        altoMaximoBoton = altoBoton;
                    }
                }
            }
            boton.bringToFront();
            // Each entry stores the slot's current word, read by the completeness and solution
            // checks.
            listaEncabezados.add(new CasillaCaracter(boton, "", opcion));
            posicion++;
        }
        actualizarAlturaCasillas(listaEncabezados);
    }

    /**
     * Elimina el término de la solución y lo reubica en el listado de
     * palabras a mover
     * 
     * @param v
     */
    private void eliminarTermino(View v) {
        // Once solved, taps do nothing, so the solved arrangement stays until the next question
        // loads.
        if (this.preguntaAcertada == false) {
            String identificador = (String) v.getTag();
            // obtengo la posición que indica el identificador de la casilla.
            int posicion = Integer.parseInt(identificador.split("-")[1]);
            // obtener la posición en la que se encuentra el primer hueco
            // libre..
            int posicionHuecoLibre = ordenacion.getPosicionPrimerHuecoLibreCasillaOrigen();
            String palabra = ordenacion.getListaOpcioneEnCasillasSolucion().get(posicion);
            ordenacion.rellenarOpcionEnCasillaAmover(posicionHuecoLibre, palabra);
            ordenacion.rellenarOpcionEnCasillaSolucion(posicion, "");
            actualizarBotonesAmover();
            actualizarBotonesSolucion();
        }
    }

    private LinearLayout generarBotonTermino(LinearLayout linearLayoutbase, boolean esUnaImagen) {
        LinearLayout boton1;
        LinearLayout.LayoutParams lp1;
        boton1 = new LinearLayout(this);
        boton1.setOrientation(LinearLayout.VERTICAL);
        boton1.setBackgroundResource(R.drawable.botton_blanco_sin_margen);
        // The height passed here is overwritten below: square tiles of anchoBoton for images,
        // altoBotonDefecto for text.
        lp1 = new LinearLayout.LayoutParams(anchoBoton, anchoBotonDefecto);
        lp1.width = anchoBoton;
        if (esUnaImagen) {
            lp1.height = anchoBoton;
        } else {
            lp1.height = altoBotonDefecto;
        }
        lp1.setMargins(MARGEN_ENTRE_CASILLAS, MARGEN_ENTRE_CASILLAS, MARGEN_ENTRE_CASILLAS, MARGEN_ENTRE_CASILLAS);
        lp1.gravity = Gravity.CENTER;
        boton1.setLayoutParams(lp1);
        // The tile is already in the row when returned, so callers only style it.
        linearLayoutbase.addView(boton1);
        return boton1;
    }

    public int getTamanoBotonMaximo() {
        // Obtigo los botones disponibles más 1 del espacio de reserva total
        // que se van a necesitar en los botones.
        int botonesDisponibles = ordenacion.getListaOpcioneEnCasillasSolucion().size() + 1;
        int anchoBoton = (int) anchoPantalla / botonesDisponibles;
        // añado un 5% más
        anchoBoton += anchoBoton / 20;
        return anchoBoton;
    }

    /**
     * Analiza si lo que se debe hacer es retomar el estado anterior o si es
     * repetir la misma acción.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Reloads the intent data before the counters are used.
        cargarDatosIntent();
        if (savedInstanceState != null) {
            if (examen.isTerminado()) {
                terminar();
            } else {
                // Decrementing here and incrementing below reloads the same question; a counter at
                // 0 becomes 1, the first question.
                if (examen.getNumeroPreguntaActual() > 0) {
                    examen.disminuirNumeroPregunta();
                }
            }
            examen.aumentarNumeroPregunta();
            cargarPregunta();
        }
    }

    /*
     * Busca la casilla definida en identicificador.
     * @param identificador Identificador de la casilla. El formato del mismo
     * es de la píagina es "A-2" si se buscara la casilla de preguntas en la
     * casilla 2. Para buscar una casillas de las respuestas el identificador
     * sería "B-3".
     */
    public CasillaCaracter getCasilla(String identificador) {
        // Any prefix other than "A" selects the solution list, e.g. "B-3" returns
        // listaEncabezados.get(3); a tag without a dash and number throws.
        String subIdentificador = identificador.split("-")[0];
        int posicion = Integer.parseInt(identificador.split("-")[1]);
        if (subIdentificador.equals("A")) {
            return listaOpciones.get(posicion);
        } else {
            return listaEncabezados.get(posicion);
        }
    }

    /*
     * Se rellenan las casillas previamente, sin que el usuario pueda
     * modificar o cambiar el estado de la pregunta.
     */
    private void generarCasillasRellenadasPreviamente() {
        List<String> casillasRellenadasPreviamente = ordenacion.getCasillasRellenadasPreviamente();
        // Starting at -1 makes the first search begin at 0; each later search starts after the
        // last match, so repeated pre-filled words map to successive occurrences.
        int posicionCasillaOrigen = -1;
        int posicionCasillaDestino = -1;
        for (int i = 0; i < casillasRellenadasPreviamente.size(); i++) {
            String casillaRellenadaPreviamente = casillasRellenadasPreviamente.get(i);
            posicionCasillaOrigen = ordenacion.getPosicionCasillaOrigen(casillaRellenadaPreviamente, posicionCasillaOrigen + 1);
            posicionCasillaDestino = ordenacion.getPosicionCasillaDestino(casillaRellenadaPreviamente, posicionCasillaDestino + 1);
            // Only the model changes; the rows show these words once cargarPregunta rebuilds them
            // next.
            rellenarCasilla(posicionCasillaOrigen, "", posicionCasillaDestino, casillaRellenadaPreviamente);
        }
    }

}
