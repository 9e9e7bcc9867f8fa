/*
 * Runs a picture quiz: a question shows above a picture and the player drags a ring onto the area
 * of the picture that answers it. onCreate loads a shuffled, capped question list and a new
 * Examen, and the first time the window gains focus it sizes the content area, places the picture
 * and loads the first question. Releasing the ring calls comprobarRespuesta, which tests the
 * ring's central zone against the question's region, scaled from the original image to the shown
 * picture. A hit loads the next question after half a second and a miss flashes the ring red,
 * while the ring shrinks as the question number grows.
 */
package com.base.juegocuentos.activity.juegos;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.base.baseinicio.activity.juegos.InterfaceCargarDatos;
import com.base.baseinicio.activity.juegos.InterfazHabilitarVistas;
import com.base.baseinicio.activity.juegos.InterfazPublicidadInterstitial;
import com.base.baseinicio.activity.juegos.MyJuegoActivity;
import com.base.baseinicio.persistence.ElementoMapa;
import com.base.baseinicio.persistence.Examen;
import com.base.baseinicio.persistence.FichaMapa;
import com.base.baseinicio.persistence.PersonajeJuego;
import com.base.baseinicio.util.EfectosImagen;
import com.base.baseinicio.util.InterfaceUtilidadesPlayServices;
import com.base.baseinicio.util.ParametrosApp;
import com.base.baseinicio.util.Utilidades;
import com.base.juegocuentos.R;
import com.base.juegocuentos.bd.LaminaConPreguntasDAO;
import com.base.juegocuentos.persistence.LaminaConPreguntas;
import com.base.juegocuentos.persistence.PreguntaLamina;

import java.util.List;
import java.util.Map;

public class MyJuegoDeAnillosActivity extends MyJuegoActivity implements InterfazHabilitarVistas, InterfazPublicidadInterstitial {

    /**
     * Shows the current question text; created once in publicarBotonPregunta and slid in and out
     * for each question.
     */
    private Button botonPregunta;
    private Button botonAnillo;
    /**
     * Starting left and top margins of the ring for the current question, recomputed on every call
     * to publicarAnillo.
     */
    private int anilloPosicionXoriginal;
    private int anilloPosicionYoriginal;

    private FichaMapa fichaMapa;

    /**
     * Top-left corner of the content area, set on first focus; the ring's size and start position
     * are derived from these.
     */
    private int posicionXComienzoContenido;
    private int posicionYComienzoContenido;
    private Button botonLamina;
    /**
     * Screen-coordinate box of the correct answer, rebuilt on every ring release.
     */
    private Rect localizacionCorrecta;
    /**
     * Shuffled, size-capped questions; question number n (1-based) reads index n-1.
     */
    private List<PreguntaLamina> preguntasLaminas;
    private LaminaConPreguntas lamina;
    private PreguntaLamina preguntaLaminaCargada;
    /**
     * Guards the first-focus layout so it runs once even if the window loses and regains focus.
     */
    private boolean yaPublicado;



    /**
     * Overload with extra parameters rather than the framework callback; it passes this as both
     * the view-enabling and the interstitial interface. Data must be loaded here because the
     * first-focus layout reads lamina and examen.
     */
    public void onCreate(Bundle savedInstanceState, ParametrosApp parametrosApp, List<PersonajeJuego> personajesJuegos, InterfaceUtilidadesPlayServices interfaceUtilidadesPlayServices, InterfaceCargarDatos activityMapa,  Map<Integer,Class> mapaClasesActivity) {
        super.onCreate(savedInstanceState,parametrosApp,personajesJuegos,this,this,interfaceUtilidadesPlayServices,activityMapa,mapaClasesActivity);
        setContentView(R.layout.activity_juego_de_anillos);
        setParametrosJuego();
        cargarDatosJuegoAnillos();
        cargarPrimerAudio();
        yaPublicado = false;
        capaContenido = findViewById(R.id.capaContenido);
        // Adds a two-line scrollable button to the star strip.
        Button botonDesplazable = new Button(this);
        botonDesplazable.setScroller(new Scroller(this));
        botonDesplazable.setMaxLines(2);
        botonDesplazable.setVerticalScrollBarEnabled(true);
        botonDesplazable.setMovementMethod(new ScrollingMovementMethod());
        linearLayoutEstrellitas.addView(botonDesplazable);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Views are laid out by the time the window first has focus, so the bar's drawing rect
        // holds its real size.
        if (hasFocus && ! yaPublicado)  {
            yaPublicado=true;
            LinearLayout barraBotonera = findViewById(R.id.barraBotoneraSuperiorJuegos);
            Rect area_barraBotonera = new Rect();
            barraBotonera.getDrawingRect(area_barraBotonera);

            if (! estanPublicadasLasEstrellasAencontrar) {
                publicarEstrellasAencontrar(linearLayoutEstrellitas,examen.getNumeroPreguntasAacertarParaAprobar(),examen.getNumeroPreguntasAfallarParaSuspender());
                estanPublicadasLasEstrellasAencontrar = true;
            }

            // Example: anchoPantalla 1080 gives a margin of 216, width 864 and content X 216; a
            // bar bottom of 150 puts content Y at 250, leaving altoPantalla-250 in height.
            int margenCapaDibujo = anchoPantalla / 5;
            int ancho = anchoPantalla - margenCapaDibujo;
            posicionXComienzoContenido = margenCapaDibujo ;
            posicionYComienzoContenido = area_barraBotonera.bottom + 100;
            int altoDisponible= altoPantalla-posicionYComienzoContenido;
            capaContenido.setMinimumHeight(altoDisponible);
            capaContenido.setMinimumWidth(anchoPantalla);

            // The question button sits in the 100-pixel gap above the content and spans x 0 to
            // margin+ancho, the full screen width.
            publicarBotonPregunta(0,posicionYComienzoContenido-100,posicionXComienzoContenido+ancho,100);
            lamina.adaptarValoresAlMarcoActual(ancho,altoDisponible,posicionXComienzoContenido,posicionYComienzoContenido);
            // botonLamina is kept because comprobarRespuesta measures its on-screen box for hit
            // testing.
            botonLamina = lamina.publicarLaminas(this, capaContenido,1);
            panelInstrucciones.publicarInstrucciones(posicionXComienzoContenido,posicionYComienzoContenido,capaContenido, getString(R.string.InstruccionesJuegoAnillos),2);
            // Loaded last because publicarAnillo needs the content start coordinates set above.
            cargarPregunta();
            actualizarPreguntasAcertadasFalladas();
        }
    }

    /**
     * Cargará la siguiente pregunta a contestar
     */
    private void cargarPregunta()   {
        // Thresholds are compared with ==, so reaching a hit or miss count exactly calls terminar;
        // the check below then skips loading if the exam reports finished or no questions remain.
        if (examen.getNumeroPreguntasAacertarParaAprobar() == examen.getPreguntasAcertadas() ||
                examen.getNumeroPreguntasAfallarParaSuspender() == examen.getPreguntasFalladas()    ) {
            terminar();
        }
        // Example: with 5 questions and current number 5 the difference is 0, so nothing new is
        // loaded.
        if ((! examen.isTerminado()) && (examen.getNumeroPreguntas() - examen.getNumeroPreguntaActual() >0) ) {
            EfectosImagen.aparecederDesdeLaIzquierda(botonPregunta,getScreenWidth());
            // Called before the number is increased, so the ring size uses the count of questions
            // already asked; the first question gets the full initial size.
            publicarAnillo();  // publica el anillo de la pregunta en lugar del anterior
            examen.aumentarNumeroPregunta();
            preguntaLaminaCargada = preguntasLaminas.get(examen.getNumeroPreguntaActual()-1);
            botonPregunta.setText(preguntaLaminaCargada.getPregunta());

            // Resets the colour left green by a previous hit.
            botonAnillo.setBackgroundResource(Utilidades.getIdDrawable(this, "imagen_anillo_amarillo"));

            // Must exist before the first drag, since ACTION_MOVE calls contains on it.
            if (dimensionesPantalla == null) {
                dimensionesPantalla = new Rect(0, 0, anchoPantalla, altoPantalla);
            }
        }

    }

    /**
     * Creates the question button over the given box in the content layer with 20sp text.
     */
    private  void publicarBotonPregunta(int posicionX,int posicionY,int ancho,int altura)    {
        ElementoMapa elementoMapaPregunta;
        elementoMapaPregunta = new ElementoMapa(1, "",posicionX,posicionY,ancho,altura);
        botonPregunta = elementoMapaPregunta.publicarElementoMapa(this,capaContenido);
        botonPregunta.setTextSize(20);
    }

    /**
     * Places a red-backed button over the given box; unlike publicarBotonMarcoAnillo it is not
     * hidden afterwards.
     */
    private  void publicarBotonMarcoLocalizacionCorrecta(int posicionX,int posicionY,int ancho,int altura)    {
        ElementoMapa elementoMapaMarco;
        elementoMapaMarco = new ElementoMapa(1, "",posicionX,posicionY,ancho,altura);
        Button botonMarco = elementoMapaMarco.publicarElementoMapa(this,capaContenido);
        botonMarco.setBackgroundColor(Color.RED);
    }

    private  void publicarBotonMarcoAnillo(int posicionX,int posicionY,int ancho,int altura)    {
        ElementoMapa elementoMapaMarco;
        elementoMapaMarco = new ElementoMapa(1, "",posicionX,posicionY,ancho,altura);
        final Button botonMarcoComprobador = elementoMapaMarco.publicarElementoMapa(this,capaContenido);
        botonMarcoComprobador.setBackgroundColor(Color.CYAN);
        // wait(1000) on the thread's own monitor acts as a one-second pause because nothing
        // notifies it; the visibility change goes through runOnUiThread since views may only be
        // touched on the UI thread.
        Thread hiloTemporal = new Thread() {
            public void run() {
                try {
                    synchronized(this){
                        wait(1000);
                        runOnUiThread(new Runnable(){
                            @Override
                            public void run() {
                                botonMarcoComprobador.setVisibility(View.GONE);
                            }
                        });
                    }
                } catch(InterruptedException ex){
                    ex.printStackTrace();
                }
            }
        };
        hiloTemporal.start();
    }


    /**
     * Publicará el anillo con el tamaño y posición reflejados en el examen:
     * menor tamaño conforme avanzan las preguntas.
     */
    private void publicarAnillo()    {
        // Example: content X 216 gives initial size 108 and final 54; with 5 questions the step is
        // 54/5 = 10 by integer division, so question 0 gets 108 and question 4 gets 68. This runs
        // only when questions remain, so the divisor is positive.
        final int TAMANO_INICIAL = posicionXComienzoContenido /2;
        final int TAMANO_FINAL = posicionXComienzoContenido /4;
        final int SEPARACION_MARGEN_ENTRE_PREGUNTAS = (TAMANO_INICIAL-TAMANO_FINAL) / examen.getNumeroPreguntas();
        int tamanoAnillo = TAMANO_INICIAL - (SEPARACION_MARGEN_ENTRE_PREGUNTAS * examen.getNumeroPreguntaActual());
        // The ring's right edge touches the content area's left edge: 216-108 = 108.
        int anilloMargenX = posicionXComienzoContenido - tamanoAnillo;
        int anilloMargenY = posicionYComienzoContenido;
        anilloPosicionXoriginal = anilloMargenX;
        anilloPosicionYoriginal = anilloMargenY;
        int anchoBoton = tamanoAnillo;
        int altoBoton = tamanoAnillo;
        // Created on the first question only; later calls reuse the same button and reset its
        // margins and size, returning it to the start spot at its new size.
        if (botonAnillo == null) {
            ElementoMapa elementoMapaAnillo;
            elementoMapaAnillo = new ElementoMapa(1, "imagen_anillo_amarillo", anilloMargenX, anilloMargenY, anchoBoton, altoBoton);
            botonAnillo = elementoMapaAnillo.publicarElementoMapa(this, capaContenido);
        }   else    {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) botonAnillo.getLayoutParams();
            layoutParams.leftMargin = anilloPosicionXoriginal;
            layoutParams.topMargin = anilloPosicionYoriginal;
            layoutParams.width = anchoBoton;
            layoutParams.height = altoBoton;
            botonAnillo.setLayoutParams(layoutParams);
            botonAnillo.requestLayout();
        }

        // Set on each question, replacing the previous listener.
        botonAnillo.setOnTouchListener(new View.OnTouchListener()  {
            @Override
            public boolean onTouch(View view, MotionEvent event) {

                // Returning true consumes every event, so the listener receives the whole gesture
                // through to ACTION_UP.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        // empieza a arrastrar el anillo
                        botonAnillo.bringToFront();
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        //comprueba si es correcta la respuesta
                        comprobarRespuesta();
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        // Touch point in parent coordinates; the ring moves only while this point
                        // stays inside dimensionesPantalla.
                        int posicionX = view.getLeft() + (int) event.getX();
                        int posicionY = view.getTop() + (int) event.getY();
                        if (dimensionesPantalla.contains(posicionX, posicionY)) {
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) botonAnillo.getLayoutParams();
                            // Subtracting half the size centres the ring on the finger's raw
                            // position.
                            layoutParams.leftMargin = (int) event.getRawX() - (layoutParams.width) / 2;
                            layoutParams.topMargin = (int) event.getRawY() - (layoutParams.height) / 2;
                            botonAnillo.setLayoutParams(layoutParams);
                            botonAnillo.requestLayout();

                        }
                        break;
                    }
                }
                return true;
            }

        });
    }


    private boolean comprobarRespuesta()   {
        Rect areaContenedorAnillo = new Rect();
        botonAnillo.getGlobalVisibleRect(areaContenedorAnillo);
        int anchoContenedorAnillo = areaContenedorAnillo.right - areaContenedorAnillo.left;
        int altoContenedorAnillo = areaContenedorAnillo.bottom - areaContenedorAnillo.top;

        Rect area_zonaActivaAnillo = new Rect();
        // zona activa del anillo: su parte central
        area_zonaActivaAnillo.left = areaContenedorAnillo.left + (int)(anchoContenedorAnillo * 0.125);
        area_zonaActivaAnillo.right = area_zonaActivaAnillo.left + (int)(anchoContenedorAnillo * 0.75);
        area_zonaActivaAnillo.top= areaContenedorAnillo.top + (int)(altoContenedorAnillo * 0.125);
        area_zonaActivaAnillo.bottom= area_zonaActivaAnillo.top + (int)(altoContenedorAnillo * 0.75);


        // región correcta de la lámina original escalada al tamaño con que se muestra la lámina
        Rect area_contenedorLamina = new Rect();
        botonLamina.getGlobalVisibleRect(area_contenedorLamina);
        int anchoLámina = area_contenedorLamina.right - area_contenedorLamina.left;
        int altoLamina = area_contenedorLamina.bottom - area_contenedorLamina.top;

        // Scales the region from original-image pixels to shown pixels. Example: original width
        // 2000, shown width 1000 and X 800 give 400, then the picture's left edge is added.
        int laminaX = preguntaLaminaCargada.getPosicionX() * anchoLámina / lamina.getAnchoImagenOriginal();
        int laminaY = preguntaLaminaCargada.getPosicionY() * altoLamina/ lamina.getAltoImagenOriginal();

        int laminaAncho = preguntaLaminaCargada.getAnchoImagen() * anchoLámina/ lamina.getAnchoImagenOriginal();
        int laminaAlto = preguntaLaminaCargada.getAltoImagen() * altoLamina/ lamina.getAltoImagenOriginal();

        localizacionCorrecta = new Rect();
        localizacionCorrecta.left = laminaX+ area_contenedorLamina.left;
        localizacionCorrecta.right = localizacionCorrecta.left + laminaAncho;
        localizacionCorrecta.top = laminaY + area_contenedorLamina.top;
        localizacionCorrecta.bottom = localizacionCorrecta.top + laminaAlto;

        // Any overlap counts as correct; Rect.intersect also shrinks area_zonaActivaAnillo to the
        // overlap, which is not read afterwards.
        boolean acertado = area_zonaActivaAnillo.intersect(localizacionCorrecta);

        if (acertado) {
            publicarMensajeCorrecto();
        }   else    {
            publicarMensajeInCorrecto();

        }
        return acertado;
    }

    /**
     * Records the hit, then shows the characters happy with 10000 if the exam is finished and 3
     * otherwise.
     */
    private void publicarMensajeCorrecto()  {
        examen.addNumeroPreguntaAcertada(examen.getNumeroPreguntaActual());
        actualizarPreguntasAcertadasFalladas();
        if  (examen.isTerminado()) {
            publicarPersonajeFeliz(10000);
        }   else    {
            publicarPersonajeFeliz(3);
        }
        botonAnillo.setBackgroundResource(Utilidades.getIdDrawable(this, "imagen_anillo_verde"));


        // After 500 ms on the UI thread, the question slides out and the next one loads; views are
        // re-enabled only if the exam goes on.
        Thread hiloTemporal = new Thread() {
            public void run() {
                try {
                    synchronized(this){
                        wait(500);
                        runOnUiThread(new Runnable(){
                            @Override
                            public void run() {
                                EfectosImagen.desaparecederDesdeLaDerecha(botonPregunta,getScreenWidth());
                                cargarPregunta();
                                if (! examen.isTerminado()) {
                                    setEnabledElements(true);
                                }
                            }
                        });
                    }
                } catch(InterruptedException ex){
                    ex.printStackTrace();
                }
            }
        };
        hiloTemporal.start();
    }

    /**
     * A miss keeps the same question loaded and leaves the ring where it was dropped, so the
     * player can drag it again.
     */
    private void publicarMensajeInCorrecto()    {
        esRespuestaFallada();
        botonAnillo.setBackgroundResource(Utilidades.getIdDrawable(this, "imagen_anillo_rojo"));

        // Turns the ring back to yellow after 500 ms; MyJuegoDeAnillosActivity.this is needed
        // because this is the thread inside the runnable.
        Thread hiloTemporal = new Thread() {
            public void run() {
                try {
                    synchronized(this){
                        wait(500);

                        runOnUiThread(new Runnable(){
                            @Override
                            public void run() {
                                botonAnillo.setBackgroundResource(Utilidades.getIdDrawable(MyJuegoDeAnillosActivity.this, "imagen_anillo_amarillo"));
                            }
                        });
                    }
                } catch(InterruptedException ex){
                    ex.printStackTrace();
                }
            }
        };
        hiloTemporal.start();
    }

    /**
     * Each game character turns sad; if the miss finishes the exam, it becomes very sad for 2000,
     * centred or not according to the app parameters.
     */
    private void esRespuestaFallada()   {
        examen.addNumeroPreguntaFallada(examen.getNumeroPreguntaActual());
        actualizarPreguntasAcertadasFalladas();
        for (int i=0; i<personajesJuegos.size();i++) {
            if  (examen.isTerminado()) {
                personajesJuegos.get(i).publicarPersonajeMuyTriste(2000,parametrosApp.getParametrosAppMostrarFinalizarJuego().isLlevarPersonajeAlCentro());
            }   else    {
                personajesJuegos.get(i).publicarPersonajeTriste();
            }
        }

    }


    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Rebuilds a freshly shuffled list and a new Examen, replacing the counts held by the
        // previous one.
        cargarDatosJuegoAnillos();
    }

    private void cargarDatosJuegoAnillos() {
        // The selected map card comes from the intent extra and is shared with the superclass
        // field.
        fichaMapa = (FichaMapa) getIntent().getSerializableExtra("fichaMapaSeleccionado");
        super.fichaMapa = fichaMapa;

        LaminaConPreguntasDAO laminaConPreguntasDAO = new LaminaConPreguntasDAO(this);
        lamina = laminaConPreguntasDAO.getLamina(fichaMapa.getIdJuego());
        preguntasLaminas = lamina.getPreguntasLaminas();
        preguntasLaminas = desordenarLista(preguntasLaminas);
        // Example: 12 questions with 10 per test keeps the first 10 after shuffling, and 6
        // questions keep all 6; subList returns a view over the shuffled list.
        preguntasLaminas = preguntasLaminas.subList(0,Math.min(parametrosApp.getNumeroPreguntasPorTest(),preguntasLaminas.size()));
        examen = new Examen(getString(R.string.APROBADO),getString(R.string.SUSPENDIDO),configuracionActivityAcciones.getTantoPorCientoDePreguntasAacertarParaAprobarPorDefecto(parametrosApp),parametrosApp.isMostrarNota());
        // The exam's question count follows the capped size, which bounds the loading check in
        // cargarPregunta.
        examen.setNumeroPreguntas(preguntasLaminas.size());

    }

    private List<PreguntaLamina> desordenarLista( List<PreguntaLamina> lista) {
        // Fisher-Yates shuffle in place: each index swaps with a random index from 0 to itself,
        // e.g. index 3 picks from 0..3; the same list is returned.
        for (int index=lista.size()-1;index>=0;index--) {
            int numAleatorio = (int) Math.floor(Math.random()*(index+1));
            PreguntaLamina elementoTmp = lista.get(index);
            lista.set(index, lista.get(numAleatorio));
            lista.set(numAleatorio, elementoTmp);
        }
        return lista;
    }


}
