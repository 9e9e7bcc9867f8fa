/*
 * A quiz screen that shows one question at a time with up to four answer tiles labelled A to D,
 * checks the tapped tile, updates the exam score and then moves on. onCreate builds the layout and
 * waits for the welcome panel's play button, which calls cargarPregunta. A tap goes through
 * onClickButtonRespuesta to comprobarRespuesta, and a correct answer may start a delayed slide-out
 * that calls cargarPregunta again. The fields pregunta, examen and botonCorrecto are shared by
 * these steps: botonCorrecto is set while the tiles are built and read when an answer is checked.
 * If a time limit is configured, a per-question chronometer drives tiempoCumplido, which counts a
 * miss and loads the next question.
 */
package com.base.baseinicio.activity.juegos;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.base.baseinicio.R;
import com.base.baseinicio.persistence.PersonajeJuego;
import com.base.baseinicio.util.ConstantesFijas;
import com.base.baseinicio.util.CronometroBarraProgreso;
import com.base.baseinicio.util.EfectosImagen;
import com.base.baseinicio.util.InterfaceUtilidadesPlayServices;
import com.base.baseinicio.util.PanelExplicacion;
import com.base.baseinicio.util.PanelesLayout;
import com.base.baseinicio.util.ParametrosApp;
import com.base.baseinicio.util.Utilidades;
import com.base.baseinicio.util.UtilidadesImagenesCaracter;

import java.util.List;
import java.util.Map;

/**
 * Passes itself as the view-enabling, interstitial, progress-bar and question-hiding callbacks
 * that the base class and helpers call back into.
 */
public class MyPreguntasJuegoActivity extends MyJuegoActivity implements InterfazHabilitarVistas, InterfazPublicidadInterstitial, InterfazCronometroBarraProgreso, InterfaceDesaparecerPregunta {

    private int tamanoAnchoBoton;
    private int tamanoAnchoTextoBoton;
    /**
     * Letter of the tile whose text equals the question's answer. It is written by
     * setLayoutRespuesta and compared against the tapped letter in comprobarRespuesta.
     */
    private String botonCorrecto;
    private ScrollView scrollview;
    private Button barraProgresoTiempo;
    private LinearLayout linearLayoutRespuestas;
    private LinearLayout barraPregunta01;
    private LinearLayout barraPregunta02;
    /**
     * Stays null until a question is loaded with a time limit, which is why
     * publicarMensajeCorrecto checks it before stopping.
     */
    private Chronometer cronometro;
    private CronometroBarraProgreso cronometroBarraProgreso;
    /**
     * Rebuilt for every question from that question's answer list, so text tiles are measured
     * against the current options.
     */
    private UtilidadesImagenesCaracter utilidadesImagenesCaracterRespuestas;

    /**
     * Ejecutamos al crear el juego
     * @param savedInstanceState
     */
    public void onCreate(final Bundle savedInstanceState, final ParametrosApp parametrosApp, final List<PersonajeJuego> personajesJuegos,
                         final InterfaceUtilidadesPlayServices interfaceUtilidadesPlayServices, final InterfaceCargarDatos interfaceCargarDatos, final Map<Integer, Class> mapaClasesActivity) {
        // The layout must be set before any findViewById call below, or every lookup would return
        // null.
        super.onCreate(savedInstanceState, parametrosApp, personajesJuegos, this, this, interfaceUtilidadesPlayServices, interfaceCargarDatos, mapaClasesActivity);
        setContentView(R.layout.activity_pregunta_juego);
        setParametrosJuego();
        cargarDatosIntent();
        // Every answer tile is a square of one fifth of the screen width, and text gets nine
        // tenths of that. For example, 1080 px gives a 216 px tile and 216 - 21 = 195 px for text,
        // using integer division.
        tamanoAnchoBoton = (Utilidades.getScreenTam(this).widthPixels / 5);
        tamanoAnchoTextoBoton = tamanoAnchoBoton - (tamanoAnchoBoton / 10);
        barraPregunta01 = (LinearLayout) findViewById(R.id.barraPregunta01);
        barraPregunta02 = (LinearLayout) findViewById(R.id.barraPregunta02);
        linearLayoutRespuestas = (LinearLayout) findViewById(R.id.linearLayoutRespuestas);
        capaContenido = (RelativeLayout) findViewById(R.id.capaContenido);
        scrollview = ((ScrollView) findViewById(R.id.ScrlView));

        // Only a fresh start shows the welcome panel. After recreation, onRestoreInstanceState
        // reloads the current question instead.
        if (savedInstanceState == null) {
            cargarPrimerAudio();
            final View.OnClickListener onclickBotonJugar = new View.OnClickListener() {
                public void onClick(View v) {
                    // Side characters are generated on the first press only, so a later press of
                    // the same button does not add them twice.
                    if (!isPersonajesCreados) {
                        isPersonajesCreados = true;
                        generarPersonajesLaterales();
                    }
                    cargarPregunta();
                }
            };
            PanelesLayout.mostrarMensajeBienvenida(this, parametrosApp, this, getMensajeBienvenida(), onclickBotonJugar);
        }
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // This method runs on every focus change, so the flag keeps the target stars from being
        // published more than once.
        if (!estanPublicadasLasEstrellasAencontrar) {
            publicarEstrellasAencontrar(linearLayoutEstrellitas, examen.getNumeroPreguntasAacertarParaAprobar(), examen.getNumeroPreguntasAfallarParaSuspender());
            estanPublicadasLasEstrellasAencontrar = true;
        }

        // Unlike the stars, this call has no guard, so it runs on each focus change while the
        // option is on. Its sizes are a tenth and a fifteenth of the width, for example 108 and 72
        // on a 1080 px screen.
        if (parametrosApp.isVerConfiguracionTantoPorCientoDePreguntasAacertarParaAprobar()) {
            panelInstrucciones.publicarInstrucciones(anchoPantalla / 10, anchoPantalla / 15, capaContenido, getString(R.string.InstruccionesEscogeNivelDeDificultad), 3);
        }

    }

    //*********************************************************** Eventos ********************************************************************************************
    public void onClickButtonRespuesta(final LinearLayout linearLayout, final Button button, final String opcion, final String textoRespuesta) {
        // Taps on hidden tiles are ignored, and so are taps after the current question was
        // answered right. This stops a second correct tap from scoring again during the delay
        // before the next question.
        if ((linearLayout.getVisibility() == LinearLayout.VISIBLE) && !examen.isPreguntaYaContestadaBien(examen.getNumeroPreguntaActual())) {
            EfectosImagen.efectoVistaMiniAumentada(linearLayout);
            comprobarRespuesta(opcion, textoRespuesta, linearLayout, button);
            // The chosen text is stored for this question id on every accepted tap, right or
            // wrong.
            examen.setRespuesta(pregunta.getIdPregunta(), textoRespuesta, false);
        }
    }

    //******************************************************** Metodos *************************************************************************************************
    private void cargarPregunta() {
        // Posting the scroll queues it on the UI thread, so it runs after the pending layout work
        // rather than against stale sizes.
        scrollview.post(new Runnable() {
            public void run() {
                scrollview.fullScroll(ScrollView.FOCUS_UP);
            }
        });
        // With mostrarNota, the game ends only when every question has been answered. Otherwise it
        // ends as soon as either the pass target or the fail target is reached exactly, for
        // example at 7 hits or at 3 misses.
        if (parametrosApp.isMostrarNota()) {
            if (examen.getNumeroPreguntas() == (examen.getPreguntasAcertadas() + examen.getPreguntasFalladas())) {
                terminar();
            }
        }else if (examen.getNumeroPreguntasAacertarParaAprobar() == examen.getPreguntasAcertadas() || examen.getNumeroPreguntasAfallarParaSuspender() == examen.getPreguntasFalladas()) {
            terminar();
        }

        // The question number is 1-based once increased, hence the -1 index. With 10 questions and
        // the current number at 9, one remains: the number becomes 10 and index 9 is loaded.
        if (!examen.isTerminado() && ((examen.getNumeroPreguntas() - examen.getNumeroPreguntaActual()) > 0)) {
            examen.aumentarNumeroPregunta();
            pregunta = listaPreguntas.get(examen.getNumeroPreguntaActual() - 1);
            setBarraTitulo();
            // Game type 9 is true/false. Its two options are forced to the correct and incorrect
            // images, and an empty second line gets a default prompt.
            if (fichaMapa.getIdTipoJuego() == 9) {
                reordenarRespuestasCorrectaIncorrecta();
                if (pregunta.getPregunta2().equals("")) {
                    pregunta.setPregunta2(getString(R.string.PreguntaCorrectaOfalso));
                }
            }
            comprobarRespuestasTipoSiNo();
            designerBarraTextPregunta.setBarraTextpregunta01(barraPregunta01, pregunta, fichaMapa, utilSonidos);
            // The second bar is sized to the first bar's current width.
            designerBarraTextPregunta.setBarraTextpregunta02(barraPregunta02, 0, pregunta.getPregunta2(), barraPregunta01.getWidth(), fichaMapa.getIdTipoJuego());
            // The old tiles are cleared so each question shows only its own four slots.
            linearLayoutRespuestas.removeAllViews();
            utilidadesImagenesCaracterRespuestas = new UtilidadesImagenesCaracter(this, anchoPantalla, pregunta.getListaRespuestasPosibles(), tamanoAnchoTextoBoton);
            utilidadesImagenesCaracterRespuestas.setForzarPrimerCaracterMayusculas(parametrosApp.isPrimeraLetraEnMayusculas());
            // Slots are fixed to letters A to D in array order, so the options array needs at
            // least four entries. Null entries produce no tile.
            setLayoutRespuesta(pregunta.getRespuestasPosibles()[0], "A");
            setLayoutRespuesta(pregunta.getRespuestasPosibles()[1], "B");
            setLayoutRespuesta(pregunta.getRespuestasPosibles()[2], "C");
            setLayoutRespuesta(pregunta.getRespuestasPosibles()[3], "D");
            EfectosImagen.aparecederDesdeLaIzquierda(barraPregunta01, getScreenWidth());
            if (!pregunta.getPregunta2().equals("")) {
                EfectosImagen.aparecederDesdeLaIzquierda(barraPregunta02, getScreenWidth());
            }
            EfectosImagen.aparecederPorAbajo(linearLayoutRespuestas, getScreenHeight());
            // The timer is set up again for every question.
            configurarBarraProgresoTiempo();//Cargar la barra de progreso
            //Cargar Audios
            if (!utilSonidos.isTodosLosAudiosDeListaPreguntasEsElMismo(listaPreguntas)) {//No cargar audios si todos los audios de la lista de preguntas son el mismo
                // Game type 10 plays audio even with sound off. The background music volume is
                // stored as 10 in parametrosApp before the clip plays.
                if (utilSonidos.isReproducirSonido() || fichaMapa.getIdTipoJuego() == 10) {
                    parametrosApp.setVolumenMusicaDeFondo(10);
                    utilMusicaDeFondo.setVolumen(parametrosApp.getVolumenMusicaDeFondo());
                    //Reproducir Audio actual
                    utilSonidos.reproducirAudio(pregunta.getAudio());
                }
                //Cargar Audio Sigueintes
                if (examen.getNumeroPreguntaActual() < listaPreguntas.size()) {
                    utilSonidos.cargarAudio(listaPreguntas.get(examen.getNumeroPreguntaActual()).getAudio());
                }
            }
            parametrosApp.isMostrarNota();

        } else if (!examen.isTerminado()) {
            scrollview.post(new Runnable() {
                public void run() {
                    scrollview.fullScroll(ScrollView.FOCUS_UP);
                }
            });
            terminar();
        }
    }

    private void setLayoutRespuesta(final String respuesta, final String opcion) {
        // A null slot means the question has fewer options. No tile is added and botonCorrecto is
        // left as it was.
        if (respuesta != null) {
            final LinearLayout linearLayoutRespuesta = new LinearLayout(this);
            linearLayoutRespuesta.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            linearLayoutRespuesta.setOrientation(LinearLayout.HORIZONTAL);
            int recurso = -1;
            // A tile is drawn as an image only if the text contains the image prefix and the
            // drawable id resolves to a positive value. In every other case recurso stays at or
            // below 0 and the text path is used.
            if (respuesta.contains(parametrosApp.getPrefijoImagen())) {
                recurso = Utilidades.getIdDrawable(this, Utilidades.getNombreImagenBoton(parametrosApp.getPrefijoImagen(), respuesta));
            }
            int alturaBoton;
            if (recurso > 0) {//Si es una imagen
                final Button buttonRespuesta = new Button(this);
                buttonRespuesta.setVisibility(Button.VISIBLE);
                buttonRespuesta.setText("");
                buttonRespuesta.setBackgroundResource(recurso);
                // Neither border style applies to game type 9, and the plain black border wins
                // over the white-background one when both are on.
                if (parametrosApp.isIncluirBordeNegroALasImagenesDeLasRespuestasDePreguntas() && fichaMapa.getIdTipoJuego() != 9) {
                    linearLayoutRespuesta.setBackgroundColor(Color.BLACK);//Poner Borde Negro
                    linearLayoutRespuesta.setPadding(5, 5, 5, 5);
                } else {
                    if (parametrosApp.isIncluirBordeNegroConFondoBlancoALasImagenesDeLasRespuestasDePreguntas() && fichaMapa.getIdTipoJuego() != 9) {
                        linearLayoutRespuesta.setBackgroundResource(R.drawable.botton_elige_seccion_rotulo_seccion);
                        linearLayoutRespuesta.setPadding(3, 5, 3, 5);
                    }
                }
                buttonRespuesta.setMinHeight(tamanoAnchoBoton);
                buttonRespuesta.setMinimumWidth(tamanoAnchoBoton);
                buttonRespuesta.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        onClickButtonRespuesta(linearLayoutRespuesta, buttonRespuesta, opcion, respuesta);
                    }
                });
                linearLayoutRespuesta.addView(buttonRespuesta);
                alturaBoton = tamanoAnchoBoton;
            } else {//Si es una cadena
                linearLayoutRespuesta.setBackgroundResource(R.drawable.botton_elige_seccion_rotulo_seccion);
                final View.OnClickListener o = new View.OnClickListener() {
                    public void onClick(View v) {
                        onClickButtonRespuesta(linearLayoutRespuesta, null, opcion, respuesta);
                    }
                };
                // The text is drawn as character images, and the click listener is attached there,
                // so no Button exists and null is passed on.
                utilidadesImagenesCaracterRespuestas.mostrarCadenasConImagenesCaracter(linearLayoutRespuesta, respuesta, o);
                alturaBoton = (utilidadesImagenesCaracterRespuestas.getAlturaCasilla(respuesta));
            }
            // The answer is matched by full text. If two options had the same text, the later
            // letter would win.
            if (pregunta.getRespuesta().equals(respuesta)) {
                botonCorrecto = opcion;
            }
            linearLayoutRespuestas.addView(linearLayoutRespuesta);
            // The cast works because these params were set as LinearLayout.LayoutParams when the
            // tile was created. Height is the larger of content height and tile width: text 300 px
            // high on a 216 px tile gives 300.
            final LinearLayout.LayoutParams layoutButton = ((LinearLayout.LayoutParams) linearLayoutRespuesta.getLayoutParams());
            layoutButton.width = tamanoAnchoBoton;
            if (alturaBoton > tamanoAnchoBoton) {
                layoutButton.height = alturaBoton;
            } else {
                layoutButton.height = tamanoAnchoBoton;
            }
            layoutButton.gravity = Gravity.CENTER;
            layoutButton.setMargins(2, 2, 2, 2);
            linearLayoutRespuesta.setLayoutParams(layoutButton);
            linearLayoutRespuesta.requestLayout();
        }
    }

    private void reordenarRespuestasCorrectaIncorrecta() {
        // The options become [correct image, incorrect image]. The answer is rewritten only when
        // slot 0 held the incorrect image: it stays incorrect if it was, and becomes correct
        // otherwise. For example, options [incorrecta, correcta] with answer correcta end as
        // [correcta, incorrecta] with answer correcta.
        if (pregunta.getRespuestasPosibles()[0].equals("imagen_respuesta_incorrecta")) {
            if (pregunta.getRespuesta().equals("imagen_respuesta_incorrecta")) {
                pregunta.setRespuesta("imagen_respuesta_incorrecta");
            } else {
                pregunta.setRespuesta("imagen_respuesta_correcta");
            }
        }
        pregunta.getRespuestasPosibles()[0] = "imagen_respuesta_correcta";
        pregunta.getRespuestasPosibles()[1] = "imagen_respuesta_incorrecta";
    }

    private void comprobarRespuestasTipoSiNo() {
        final String SI = "SÍ";
        final String NO = "NO";
        // Options are compared in upper case with "SÍ" and "NO". So "sí" matches, but a plain "si"
        // upper-cases to "SI" and does not.
        final String respuesta0 = pregunta.getRespuestasPosibles()[0].toUpperCase().replace("i", "í");
        final String respuesta1 = pregunta.getRespuestasPosibles()[1].toUpperCase().replace("i", "í");
        final String respuestaActual = pregunta.getRespuesta().toUpperCase().replace("i", "í");
        // When the first two options are yes/no in either order, they are reordered to SÍ then NO.
        // Any answer other than NO becomes SÍ.
        if ((respuesta0.equals(SI) && respuesta1.equals(NO)) || (respuesta0.equals(NO) && respuesta1.equals(SI))) {
            if (respuestaActual.equals(NO)) {
                pregunta.setRespuesta(NO);
            } else {
                pregunta.setRespuesta(SI);
            }
            pregunta.getRespuestasPosibles()[0] = SI;
            pregunta.getRespuestasPosibles()[1] = NO;
        }
    }

    private void comprobarRespuesta(final String opcion, final String respuestaPosible, final LinearLayout linearLayoutBorde, final Button button) {
        // Tiles stay disabled after a correct answer until the next question loads. A wrong answer
        // enables them again below, so the player can retry.
        setEnabledElements(false);
        if (opcion.equals(botonCorrecto)) {//repuesta correcta
            // reproducir audio
            utilSonidos.reproducirSonidoRespuestaCorrecta();
            mostrarImagenComprobarRespuesta(respuestaPosible, linearLayoutBorde, button, 3);
            examen.addPreguntaYaContestadaBien(examen.getNumeroPreguntaActual());
            // A correct answer after an earlier miss marks the question as solved but does not
            // count as a hit. The earlier miss stays.
            if (!examen.isFalloNumeroPregunta(examen.getNumeroPreguntaActual())) {//Si no ha fallado esta pregunta se actualiza el personaje, los puntos
                examen.addNumeroPreguntaAcertada(examen.getNumeroPreguntaActual());
                examen.addIdPreguntasAcertada(pregunta.getIdPregunta());
                publicarPersonajeFeliz(2);
                if (parametrosApp.isMostrarNota()) {
                    mostrarMensajePreguntasQueFaltanPorAcertarParaAprobar();
                }
            }
            //Mostrar Explicacion si la pregunta tiene una
            if (!pregunta.getExplicacion().equals("")) {
                // A question missed earlier always shows the explanation panel. In game type 9,
                // when the second line already is the explanation, that bar is highlighted instead
                // of opening a panel.
                final PanelExplicacion explicacion = new PanelExplicacion(this, parametrosApp, capaContenido, anchoPantalla, this);
                if (examen.isFalloNumeroPregunta(examen.getNumeroPreguntaActual())) {//Si ha fallado mostrar flecha con la explicacion
                    explicacion.publicarExplicacion(pregunta.getExplicacion());
                } else if (tipoJuego == 9 && pregunta.getPregunta2().equals(pregunta.getExplicacion())) {
                    barraPregunta02.setBackgroundResource(R.drawable.botton_acierto_sin_margen);
                    EfectosImagen.efectoVistaSuperMiniAumentada(barraPregunta02);
                } else {
                    explicacion.publicarExplicacion(pregunta.getExplicacion());
                }

            }
            // Points are added on every correct answer, including one made after misses.
            addPuntosPorAcertar();
            publicarMensajeCorrecto();
        } else {//repuesta incorrecta
            // reproducir audio
            utilSonidos.reproducirSonidoRespuestaIncorrecta();
            // Points are taken off on every wrong tap, while the miss itself is counted once per
            // question just below.
            removePuntosPorFallar();
            //Mostrar la imagen respuesta incorrecta
            mostrarImagenComprobarRespuesta(respuestaPosible, linearLayoutBorde, button, 4);
            if (!examen.isFalloNumeroPregunta(examen.getNumeroPreguntaActual())) {
                examen.addNumeroPreguntaFallada(examen.getNumeroPreguntaActual());
            }
            setEnabledElements(true);
            publicarPersonajesTriste();
        }
        // The hit and miss display is refreshed on both paths.
        actualizarPreguntasAcertadasFalladas();
    }

    /**
     * Publicar mensaje de Correcto!!
     */
    private void publicarMensajeCorrecto() {
        // Stopping the chronometer keeps tiempoCumplido from firing during the transition.
        if (cronometro != null) {
            cronometro.stop();
        }
        // && binds tighter than ||, so this advances when there is no explanation, or in game type
        // 9 when the second line equals the explanation and the question was never missed. In all
        // other cases nothing here advances.
        if (pregunta.getExplicacion().equals("") || (tipoJuego == 9 && pregunta.getPregunta2().equals(pregunta.getExplicacion())) && !examen.isFalloNumeroPregunta(examen.getNumeroPreguntaActual())) {
            // There are two delays: the fixed wait off the UI thread, then a slide-out on the UI
            // thread, then 500 ms more. The second wait lets the animation play before
            // cargarPregunta replaces the content. The wait on the thread object works as a sleep.
            new Thread() {
                public void run() {
                    try {
                        synchronized (this) {
                            wait(ConstantesFijas.TIEMPO_ESPERA_PARA_CARGAR_SIGUIENTE_PREGUNTA);
                            MyPreguntasJuegoActivity.this.runOnUiThread(new Runnable() {
                                public void run() {
                                    EfectosImagen.desaparecederDesdeLaDerecha(linearLayoutRespuestas, getScreenWidth());
                                    EfectosImagen.desaparecederDesdeLaDerecha(barraPregunta01, getScreenWidth());
                                    if (!pregunta.getPregunta2().equals("")) {
                                        EfectosImagen.desaparecederDesdeLaDerecha(barraPregunta02, getScreenWidth());
                                    }
                                    new Thread() {
                                        public void run() {
                                            try {
                                                synchronized (this) {
                                                    wait(500);
                                                    MyPreguntasJuegoActivity.this.runOnUiThread(new Runnable() {
                                                        public void run() {
                                                            cargarPregunta();
                                                            // Tiles are re-enabled only if the game did not just
                                                            // end.
                                                            if (!examen.isTerminado()) {
                                                                setEnabledElements(true);
                                                            }
                                                        }
                                                    });
                                                }
                                            } catch (InterruptedException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                            .start();
                                }
                            });
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
                    .start();
        }
    }

    /**
     * Runs the same slide-out, 500 ms wait and reload as publicarMensajeCorrecto, without the
     * first delay.
     */
    @Override
    public void desaparecerPregunta() {
        EfectosImagen.desaparecederDesdeLaDerecha(linearLayoutRespuestas, getScreenWidth());
        EfectosImagen.desaparecederDesdeLaDerecha(barraPregunta01, getScreenWidth());
        if (!pregunta.getPregunta2().equals("")) {
            EfectosImagen.desaparecederDesdeLaDerecha(barraPregunta02, getScreenWidth());
        }
        new Thread() {
            public void run() {
                try {
                    synchronized (this) {
                        wait(500);
                        MyPreguntasJuegoActivity.this.runOnUiThread(new Runnable() {
                            public void run() {
                                cargarPregunta();
                                if (!examen.isTerminado()) {
                                    setEnabledElements(true);
                                }
                            }
                        });
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * The question number is stepped back by one because cargarPregunta increments it, so the same
     * question returns. For example, 4 becomes 3 and then 4 is loaded. The check against 0 keeps
     * the number from going negative.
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
     * Configura la barra de progreso del tiempo para contestar cada pregunta
     */
    private void configurarBarraProgresoTiempo() {
        barraProgresoTiempo = (Button) findViewById(R.id.barraProgresoTiempo);
        // -1 means no time limit, which hides the bar. Otherwise the bar is 8/10 of the screen
        // width, for example (1080 / 10) * 8 = 864 px. A new tick listener replaces the previous
        // one for each question.
        if (parametrosApp.getSegundosParaContestarCadaPregunta() != -1) {//Solo si la configuracion tiene el tiempo para contestar cada pregunta
            barraProgresoTiempo.setVisibility(View.VISIBLE);
            cronometro = (Chronometer) findViewById(R.id.cronometro);
            cronometroBarraProgreso = new CronometroBarraProgreso(this, this, barraProgresoTiempo, cronometro, (getScreenWidth() / 10) * 8, parametrosApp.getSegundosParaContestarCadaPregunta());
            cronometro.setOnChronometerTickListener(cronometroBarraProgreso);
            cronometro.start();
        } else if (barraProgresoTiempo != null) {
            barraProgresoTiempo.setVisibility(View.GONE);
        }

    }

    /**
     * A timeout counts the question as missed only once and removes no points. It then loads the
     * next question at once, without the slide-out animation.
     */
    @Override
    public void tiempoCumplido() {
        if (!examen.isFalloNumeroPregunta(examen.getNumeroPreguntaActual())) {
            examen.addNumeroPreguntaFallada(examen.getNumeroPreguntaActual());
            actualizarPreguntasAcertadasFalladas();
        }
        cronometro.stop();
        cargarPregunta();
    }
}
