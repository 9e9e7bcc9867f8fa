/*
 * Runs a multiplication game in which the player drags digit buttons from a keypad onto empty
 * answer boxes laid out under the two factors and one or two division lines. onCreate binds the
 * views and shows a welcome message; its click starts the first question through cargarPregunta,
 * which rebuilds the whole board from listaPreguntas for the current question number in examen.
 * Each drop reaches comprobar through MyDragListener. comprobar checks the digit against the box,
 * records hits and misses in examen, and after the last box advances the question counter and
 * reloads the board once a one-second animation ends. The two lists of CasillaCaracter and the
 * numeroAciertos counter are shared per question, and every button's tag is its index in one of
 * those lists.
 */
package com.base.baseinicio.activity.juegos;

import android.content.ClipData;
import android.graphics.Color;
import android.os.Bundle;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.base.baseinicio.R;
import com.base.baseinicio.persistence.BotonCaracter;
import com.base.baseinicio.persistence.BotonNumero;
import com.base.baseinicio.persistence.CasillaCaracter;
import com.base.baseinicio.persistence.OperacionMatematicaMultiplicacion;
import com.base.baseinicio.persistence.PersonajeJuego;
import com.base.baseinicio.util.EfectosImagen;
import com.base.baseinicio.util.InterfaceUtilidadesPlayServices;
import com.base.baseinicio.util.PanelesLayout;
import com.base.baseinicio.util.ParametrosApp;
import com.base.baseinicio.util.Utilidades;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Builds on MyJuegoActivity, which provides examen, listaPreguntas, pregunta, the screen sizes,
 * the sounds and the side characters used throughout this class.
 */
public class MyOperacionMatematicaMultiplicacionActivity extends MyJuegoActivity {
    private ScrollView scrollview;
    private LinearLayout cuerpoCentral;
    private LinearLayout cuerpoCentralB;
    private LinearLayout barraTitulo;
    private LinearLayout stackPanelPrimerTermino;
    private LinearLayout stackPanelSegundoTermino;
    private LinearLayout stackPanelPrimeraLineaDivisoria;
    private LinearLayout stackPanelRespuesta01;
    private LinearLayout stackPanelRespuesta02;
    private LinearLayout stackPanelSegundaLineaDivisoria;
    private LinearLayout stackPanelRespuesta03;

    private LinearLayout stackPanelNumerosAMover01;
    private LinearLayout stackPanelNumerosAMover02;
    private LinearLayout stackPanelNumerosAMover03;
    private LinearLayout stackPanelNumerosAMover04;

    private OperacionMatematicaMultiplicacion operacionMatematicaMultiplicacion;

    /**
     * Counts the answer boxes filled correctly in the current question. cargarPregunta resets it
     * to zero, and comprobar compares it with the size of casillasCaracteresRespuesta to detect a
     * finished question.
     */
    private int numeroAciertos;
    private BotonNumero botonNumero;
    /**
     * Side of every square button in pixels, recomputed by calculaTamanoBoton for each question
     * before any button is created.
     */
    private int tamanoBoton;
    /**
     * Margin around each button, one twentieth of tamanoBoton, also used to size the division
     * lines.
     */
    private int tamanoMargenBoton;
    private int tamanoPersonaje;
    /**
     * Answer boxes of the current question; the numeric tag of each box button equals its index
     * here, which comprobar relies on.
     */
    private List<CasillaCaracter> casillasCaracteresRespuesta;
    /**
     * Draggable keypad buttons of the current question; the tag of each keypad button equals its
     * index here.
     */
    private List<CasillaCaracter> casillasCaracteresAmover;
    /**
     * Upper bound on the button size so short operations do not get huge buttons.
     */
    private int tamanoBotonPorDefecto;

    /**
     * Order matters here: the parent onCreate runs first, then the layout is inflated before any
     * findViewById, and the intent data and game parameters are loaded before examen is reset to
     * question 0. The board is only built from the welcome click on a fresh start; after
     * recreation, onRestoreInstanceState reloads the question instead.
     */
    public void onCreate(Bundle savedInstanceState, ParametrosApp parametrosApp,
                         List<PersonajeJuego> personajesJuegos,
                         InterfaceUtilidadesPlayServices interfaceUtilidadesPlayServices,
                         InterfaceCargarDatos interfaceCargarDatos, Map<Integer, Class> mapaClasesActivity) {

        //En primer lugar VOLVEMOS A LLAMAR AL PADRE PARA QUE EJECUTE LAS FUNCIONES ADEMÁS DE LA NUESTRA
        super.onCreate(savedInstanceState, parametrosApp, personajesJuegos, this, this,
                interfaceUtilidadesPlayServices, interfaceCargarDatos, mapaClasesActivity);

        setContentView(R.layout.activity_operacion_matematica_multiplicacion);

        scrollview = (ScrollView) findViewById(R.id.ScrlView);
        cuerpoCentral = (LinearLayout) findViewById(R.id.cuerpoCentral);
        barraTitulo = (LinearLayout) findViewById(R.id.barraTitulo);

        cuerpoCentralB = (LinearLayout) findViewById(R.id.cuerpoCentralB);

        stackPanelPrimerTermino = (LinearLayout) findViewById(R.id.stackPanelPrimerTermino);
        stackPanelSegundoTermino = (LinearLayout) findViewById(R.id.stackPanelSegundoTermino);
        stackPanelPrimeraLineaDivisoria = (LinearLayout) findViewById(R.id.stackPanelPrimeraLineaDivisoria);
        stackPanelRespuesta01 = (LinearLayout) findViewById(R.id.stackPanelRespuesta01);
        stackPanelRespuesta02 = (LinearLayout) findViewById(R.id.stackPanelRespuesta02);

        stackPanelSegundaLineaDivisoria = (LinearLayout) findViewById(R.id.stackPanelSegundaLineaDivisoria);
        stackPanelRespuesta03 = (LinearLayout) findViewById(R.id.stackPanelRespuesta03);


        stackPanelNumerosAMover01 = (LinearLayout) findViewById(R.id.stackPanelNumerosAMover01);
        stackPanelNumerosAMover02 = (LinearLayout) findViewById(R.id.stackPanelNumerosAMover02);
        stackPanelNumerosAMover03 = (LinearLayout) findViewById(R.id.stackPanelNumerosAMover03);
        stackPanelNumerosAMover04 = (LinearLayout) findViewById(R.id.stackPanelNumerosAMover04);

        // One seventh of the screen height; for example, a 1400 px tall screen caps buttons at 200
        // px.
        tamanoBotonPorDefecto = altoPantalla / 7;

        cargarDatosIntent();

        //PARÁMETROS DEL EXAMEN
        setParametrosJuego();

        examen.setNumeroPreguntaActual(0);
        examen.reiniciarPreguntasAcertadasFalladas();

        tamanoPersonaje = anchoPantalla / 5;

        // The operation stays hidden until the welcome message is dismissed.
        cuerpoCentral.setVisibility(View.GONE);

        if (savedInstanceState == null) {

            cargarPrimerAudio();

            View.OnClickListener listenerBienvenida = new View.OnClickListener() {
                public void onClick(View v) {

                    // The flag keeps the side characters from being generated twice if the welcome
                    // listener fires more than once.
                    if (!isPersonajesCreados) {
                        isPersonajesCreados = true;
                        generarPersonajesLaterales();
                    }
                    // Moves the counter from 0 to 1; cargarPregunta reads listaPreguntas at number
                    // minus one, so the first question is index 0.
                    examen.aumentarNumeroPregunta();

                    //Vuelvo a hacer Personaje visible
                    ajustarTamanoPersonajesAlView(barraTitulo, tamanoPersonaje);
                    modificarVisibilidadPersonajes(View.VISIBLE);
                    cuerpoCentral.setVisibility(View.VISIBLE);


                    cargarPregunta();
                }
            };
            PanelesLayout.mostrarMensajeBienvenida(this, parametrosApp, this, getMensajeBienvenida(), listenerBienvenida);
        }

    }


    /**
     * Runs on every focus gain or loss, so the characters are hidden each time. The flag makes
     * sure the goal stars are published only once.
     */
    @Override
    public void onWindowFocusChanged(boolean focus) {
        super.onWindowFocusChanged(focus);

        //Ocultamos los personajes
        modificarVisibilidadPersonajes(View.INVISIBLE);

        //PUBLICAMOS LAS ESTRELLITAS DE LAS PREGUNTAS A ACERTAR
        if (!estanPublicadasLasEstrellasAencontrar) {
            publicarEstrellasAencontrar(linearLayoutEstrellitas, examen.getNumeroPreguntasAacertarParaAprobar(), examen.getNumeroPreguntasAfallarParaSuspender());
            estanPublicadasLasEstrellasAencontrar = true;
        }

        // The difficulty instructions are published on each focus change while this setting is on.
        if(parametrosApp.isVerConfiguracionTantoPorCientoDePreguntasAacertarParaAprobar()) {

            panelInstrucciones.publicarInstrucciones(anchoPantalla / 10, anchoPantalla / 15, capaContenido, getString(R.string.InstruccionesEscogeNivelDeDificultad), 3);

        }

    }

    /**
     * Rebuilds the board for the question number held in examen, and is called again after each
     * solved question.
     */
    private void cargarPregunta() {

        //Reinicio la pantalla antes de dibujar la pregunta
        reiniciarPantalla();

        //ESTOY EN LA ÚLTIMA PREGUNTA, COMO TODAS YA SE HAN REALIZADO SALGO DEL JUEGO
        if (!examen.isTerminado() && (examen.getNumeroPreguntas() - examen.getNumeroPreguntaActual()) < 0) {
            terminar();
        }
        // The board is only built while examen is not finished.
        if (!examen.isTerminado()) {
            vaciarPantalla();

            //Elijo la pregunta
            pregunta = listaPreguntas.get(examen.getNumeroPreguntaActual() - 1);

            operacionMatematicaMultiplicacion = new OperacionMatematicaMultiplicacion(pregunta);

            numeroAciertos = 0;

            // A fresh keypad model per question; its keys feed generarBotonAmover and the image
            // names of every digit.
            botonNumero = new BotonNumero();
            botonNumero.crearBotonesTyping();


            // Must run before any generar call, since they all read tamanoBoton and
            // tamanoMargenBoton.
            calculaTamanoBoton();
            setDimensionesPantalla();

            setBarraTitulo();
            generarPrimerTermino();
            generarSegundoTermino();
            generarLineaDivisoria1();
            // Box tags continue across the three answer lines because each call starts numbering
            // at the current list size. For example, 3 boxes on the first line get tags 0 to 2,
            // and the second line starts at 3.
            generarCaracteresNumerosRespuesta(operacionMatematicaMultiplicacion.getCaracteresNumerosRespuesta01(), stackPanelRespuesta01, 0);
            generarCaracteresNumerosRespuesta(operacionMatematicaMultiplicacion.getCaracteresNumerosRespuesta02(), stackPanelRespuesta02,
                    operacionMatematicaMultiplicacion.getCaracteresNumerosRespuesta01().length());
            generarLineaDivisoria2();
            generarCaracteresNumerosRespuesta(operacionMatematicaMultiplicacion.getCaracteresNumerosRespuesta03(), stackPanelRespuesta03,
                    operacionMatematicaMultiplicacion.getCaracteresNumerosRespuesta01().length() + operacionMatematicaMultiplicacion.getCaracteresNumerosRespuesta02().length());
            generarBotonAmover();

            setMargenSuperiorNumeros();
            //Lanzo la animación que hace aparecer la pregunta
            EfectosImagen.aparecederDesdeLaIzquierda(cuerpoCentral, getScreenWidth());

            // Posted so the scroll to the top happens after the new views are laid out.
            scrollview.post(new Runnable() {

                @Override
                public void run() {
                    scrollview.fullScroll(ScrollView.FOCUS_UP);
                }
            });
        }

    }

    // <summary>
    // Representa la linea divisora de la operación
    // </summary>
    private void generarLineaDivisoria1() {
        //El tamaño depende del tamaño de la pregunta
        LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) stackPanelPrimeraLineaDivisoria.getLayoutParams();

        // The line covers one button plus one margin per cell; for example, 4 cells with
        // tamanoBoton 100 and margin 5 give 420 px, aligned right like the numbers.
        llp.width = (tamanoBoton + tamanoMargenBoton) * operacionMatematicaMultiplicacion.getNumeroCasillasPrimeraLineaDivisores();
        llp.gravity = Gravity.RIGHT;
        stackPanelPrimeraLineaDivisoria.setBackgroundColor(Color.BLACK);
        stackPanelPrimeraLineaDivisoria.setLayoutParams(llp);
        stackPanelPrimeraLineaDivisoria.requestLayout();
        stackPanelPrimeraLineaDivisoria.setVisibility(View.VISIBLE);
    }

    private void generarLineaDivisoria2() {

        //Esta línea solo se muestra si el resultado contiene "_"
        if (operacionMatematicaMultiplicacion.getResultado().contains("_")) {

            //El tamaño depende del tamaño de la pregunta
            LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) stackPanelSegundaLineaDivisoria.getLayoutParams();

            llp.width = (tamanoBoton + tamanoMargenBoton) * operacionMatematicaMultiplicacion.getNumeroCasillasSegundaLineaDivisores();
            llp.gravity = Gravity.RIGHT;
            stackPanelSegundaLineaDivisoria.setBackgroundColor(Color.BLACK);
            stackPanelSegundaLineaDivisoria.setLayoutParams(llp);
            stackPanelSegundaLineaDivisoria.requestLayout();
            stackPanelSegundaLineaDivisoria.setVisibility(View.VISIBLE);
        } else {
            stackPanelSegundaLineaDivisoria.setVisibility(View.GONE);

        }
    }

    private void setMargenSuperiorNumeros() {
        // The extra top margin of one button height is applied only when the result contains "_";
        // otherwise the current margin is left as it is.
        if (operacionMatematicaMultiplicacion.getResultado().contains("_")) {
            LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) cuerpoCentralB.getLayoutParams();
            llp.topMargin = tamanoBoton;
            cuerpoCentralB.setLayoutParams(llp);
            cuerpoCentralB.requestLayout();
        }

    }

    /**
     * Empties every panel and starts new lists, so tags and indexes restart at 0 for the next
     * question.
     */
    private void vaciarPantalla() {
        stackPanelPrimerTermino.removeAllViews();
        stackPanelSegundoTermino.removeAllViews();
        stackPanelRespuesta01.removeAllViews();
        stackPanelRespuesta02.removeAllViews();
        stackPanelRespuesta03.removeAllViews();

        casillasCaracteresRespuesta = new ArrayList<>();

        stackPanelNumerosAMover01.removeAllViews();
        stackPanelNumerosAMover02.removeAllViews();
        stackPanelNumerosAMover03.removeAllViews();
        stackPanelNumerosAMover04.removeAllViews();

        casillasCaracteresAmover = new ArrayList<CasillaCaracter>();
    }

    private void generarPrimerTermino() {
        for (int ii = 0; ii < operacionMatematicaMultiplicacion.getPrimerTermino().length(); ii++) {
            // One button per character of the first factor, with the image name taken from
            // botonNumero.
            generarBotonLetra(botonNumero.getNombreImagenBoton("" + operacionMatematicaMultiplicacion.getPrimerTermino().charAt(ii)), stackPanelPrimerTermino);
        }
    }

    private void generarSegundoTermino() {

        //El primer carácter es el signo operador
        generarBotonLetra("signo_" + operacionMatematicaMultiplicacion.getTextoOperacion(), stackPanelSegundoTermino);

        for (int ii = 0; ii < operacionMatematicaMultiplicacion.getSegundoTermino().length(); ii++) {
            generarBotonLetra(botonNumero.getNombreImagenBoton("" + operacionMatematicaMultiplicacion.getSegundoTermino().charAt(ii)), stackPanelSegundoTermino);
        }
    }

    /**
     * Genera las casillas de una línea de la respuesta.
     * Cada casilla que se rellena se guarda en una lista para comprobar después si está bien o mal.
     */
    private void generarCaracteresNumerosRespuesta(String caracteresLinea, LinearLayout stackPanelPalabra, int posicionTag) {

        //Como voy a generar ID (tag) para cada casilla, a los ID de los siguietnes botones hay que sumarles los anteriores.
        int posicionTaddSiguienteBoton = casillasCaracteresRespuesta.size();

        if (caracteresLinea.length() > 0) {

            int posicionBotonGenerado = 0;

            stackPanelPalabra.setVisibility(View.VISIBLE);
            for (int ii = 0; ii < (caracteresLinea.length()); ii++) {
                // Each character is turned into a key; the key "x" means a blank gap that is not a
                // box.
                String clave = BotonCaracter.convierteClaveACaracter(BotonCaracter.convierteGrupoLetrasEnClave("" + caracteresLinea.charAt(ii)));

                // Every real box starts with the blank image; the expected character is stored in
                // its CasillaCaracter, not shown.
                String rutaFichero = "letra_" + BotonCaracter.ESPACIO_EN_BLANCO;

                //La clave x representa generar un hueco
                if (clave.equals("x")) {
                    // Gaps get no tag, no listener and no list entry, so box tags stay consecutive
                    // and match list indexes.
                    rutaFichero = "generar_hueco";
                    generarBotonLetra(rutaFichero, stackPanelPalabra);
                } else {
                    Button b = generarBotonLetra(rutaFichero, stackPanelPalabra);

                    //El tag es la posición
                    String tag = "" + (posicionBotonGenerado + posicionTaddSiguienteBoton);
                    b.setTag(tag);
                    // Only real boxes accept drops; the listener hands them to comprobar.
                    b.setOnDragListener(new MyDragListener());
                    b.bringToFront();
                    casillasCaracteresRespuesta.add(new CasillaCaracter(b, rutaFichero, clave));
                    posicionBotonGenerado++;
                }
            }
        } else {
            //No se genera la linea de caracteres si no hubiera numeros
            stackPanelPalabra.setVisibility(View.GONE);
        }

    }

    /**
     * Creates one square button with the named drawable and appends it to the panel. The view is
     * added before reading its layout params because LinearLayout only assigns default
     * LinearLayout.LayoutParams on addView; before that getLayoutParams would be null.
     */
    private Button generarBotonLetra(String ficheroImagen, LinearLayout stackPanelPalabra) {
        Button b = new Button(this);//this aqui es el contexto
        b.setBackgroundResource(Utilidades.getIdDrawable(this,ficheroImagen));
        stackPanelPalabra.addView(b);
        LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) b.getLayoutParams();

        if(ficheroImagen.contains("signo_")) {
            // Operator signs get ten times the horizontal margin to stand apart from the digits.
            llp.setMargins(tamanoMargenBoton * 10, tamanoMargenBoton, tamanoMargenBoton * 10, tamanoMargenBoton);
        }else{
            llp.setMargins(tamanoMargenBoton, tamanoMargenBoton, tamanoMargenBoton, tamanoMargenBoton);

        }
        llp.width = tamanoBoton;
        llp.height = tamanoBoton;
        b.setLayoutParams(llp);
        b.requestLayout();
        return b;
    }

    /**
     * Fits the widest line plus one extra cell, plus a tenth more as room for margins, into the
     * screen width, capped at tamanoBotonPorDefecto. For example, 8 characters give 9 cells, 9 +
     * 9/10 = 9 with integer division, 1080 / 9 = 120 px buttons and 6 px margins. 19 characters
     * give 20 + 2 = 22 cells and 49 px buttons.
     */
    public void calculaTamanoBoton() {
        int numeroCartacteresTablero = operacionMatematicaMultiplicacion.getTamanoMaxCaracteresLinea() + 1;
        int numeroCartacteresTableroConMargen = numeroCartacteresTablero + (numeroCartacteresTablero / 10);

        int longitudBoton = (anchoPantalla / numeroCartacteresTableroConMargen);

        if (longitudBoton > tamanoBotonPorDefecto) {
            longitudBoton = tamanoBotonPorDefecto;
        }

        tamanoBoton = longitudBoton;
        tamanoMargenBoton = longitudBoton / 20;

    }

    /**
     * Lays the keypad out three keys per row: indexes 0 to 2, 3 to 5 and 6 to 8 take the first
     * three rows, and every later index goes to the fourth.
     */
    private void generarBotonAmover() {
        stackPanelNumerosAMover01.removeAllViews();
        stackPanelNumerosAMover02.removeAllViews();
        stackPanelNumerosAMover03.removeAllViews();
        stackPanelNumerosAMover04.removeAllViews();

        LinearLayout stackPanelNumeroAMover;
        int posicionBotonGenerado = 0;

        for (int ii = 0; ii < botonNumero.getBotonesTotales().size(); ii++) {


            if (ii == 0 || ii == 1 || ii == 2) {
                stackPanelNumeroAMover = stackPanelNumerosAMover01;
            } else if (ii == 3 || ii == 4 || ii == 5) {
                stackPanelNumeroAMover = stackPanelNumerosAMover02;
            } else if (ii == 6 || ii == 7 || ii == 8) {
                stackPanelNumeroAMover = stackPanelNumerosAMover03;
            } else {
                stackPanelNumeroAMover = stackPanelNumerosAMover04;
            }

            String clave = (String) botonNumero.getBotonesTotales().get(ii);

            // "x" keys are skipped, and posicionBotonGenerado only counts created buttons, so tags
            // match indexes in casillasCaracteresAmover even when ii skips ahead.
            if (clave.equals("x") == false) {
                String rutaFichero = botonNumero.getNombreImagenBoton(clave);
                Button b1 = generarBotonLetra(rutaFichero, stackPanelNumeroAMover);
                String tag = "" + (posicionBotonGenerado);
                b1.setTag(tag);

                b1.bringToFront();
                b1.setOnTouchListener(new MyTouchListener());

                casillasCaracteresAmover.add(new CasillaCaracter(b1, rutaFichero, clave));
                posicionBotonGenerado++;
            }
        }
    }

    /**
     * Reloads the same question after recreation: the counter is lowered and then raised again,
     * and a counter of 0 becomes 1. A finished exam calls terminar, and cargarPregunta then draws
     * nothing because it only draws while examen is not finished.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        cargarDatosIntent();

        if (savedInstanceState != null) {

            if (examen.isTerminado()) {
                terminar();
            } else {
                if (examen.getNumeroPreguntaActual() > 0) {
                    examen.disminuirNumeroPregunta();
                }
            }

            examen.aumentarNumeroPregunta();
            cargarPregunta();
        }
    }


    /**
     * Both tags are parsed back into list indexes, so a tag that does not match its list position
     * would pick the wrong box or key. A drop on a box already solved does nothing.
     */
    private void comprobar(Button botonOriginal, Button botonDestino) {

        int posicionBotonOriginal = Integer.parseInt((String) botonOriginal.getTag());
        String claveBotonOriginal = casillasCaracteresAmover.get(posicionBotonOriginal).getCaracter();

        int posicionBotonDestino = Integer.parseInt((String) botonDestino.getTag());
        boolean isAcertado = casillasCaracteresRespuesta.get(posicionBotonDestino).isAcertado();
        String claveBotonDestinoPropuesta = casillasCaracteresRespuesta.get(posicionBotonDestino).getCaracter();

        if(!isAcertado) {

            // The comparison ignores case.
            if (claveBotonOriginal.toUpperCase().equals(claveBotonDestinoPropuesta.toUpperCase())) {

                casillaAcertada(botonOriginal, botonDestino, posicionBotonOriginal, posicionBotonDestino);

                //TODAS LAS CASILLAS ESTÁN ACERTADAS
                if (numeroAciertos == casillasCaracteresRespuesta.size()) {
                    utilSonidos.reproducirSonidoFanfarrias02();

                    //SOLO COMPRUEBO LOS FALLOS
                    if (!examen.isFalloNumeroPregunta(examen.getNumeroPreguntaActual())) {
                        examen.addNumeroPreguntaAcertada(examen.getNumeroPreguntaActual());
                    }

                    publicarPersonajeFeliz(5);


                    //PUBLICO LO QUE SE ACIERTA Y SE FALLA
                    actualizarPreguntasAcertadasFalladas();


                    // The counter is raised before the reload, so cargarPregunta shows the next
                    // question or ends the game.
                    examen.aumentarNumeroPregunta();


                    // A zero-distance translation is used only as a one-second delay; its end
                    // slides the board out and loads the next question.
                    TranslateAnimation araAB = new TranslateAnimation(0, 0, 0, 0);//fromXDelta,toXDelta, fromYDelta, toYDelta)
                    araAB.setDuration(1000);

                    araAB.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            EfectosImagen.desaparecederDesdeLaDerecha(cuerpoCentral, getScreenWidth());
                            cargarPregunta();
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                    botonDestino.startAnimation(araAB);

                } else {
                    utilSonidos.reproducirSonidoRespuestaCorrecta();
                    publicarPersonajeFeliz(1);

                }
            } else {

                // A miss is recorded once per question, and its sound plays only on that first
                // miss; the sad characters and the score display update on every miss.
                if (!examen.isFalloNumeroPregunta(examen.getNumeroPreguntaActual())) {
                    utilSonidos.reproducirSonidoRespuestaIncorrecta();
                    examen.addNumeroPreguntaFallada(examen.getNumeroPreguntaActual());
                }

                //PUBLICO LO QUE SE ACIERTA Y SE FALLA
                actualizarPreguntasAcertadasFalladas();

                publicarPersonajesTriste();
            }
        }


    }


    /**
     * Marks the box as solved and paints it with the green version of the dragged key's image,
     * named after the key's image plus "_verde". comprobar only calls this for boxes not yet
     * solved, so numeroAciertos reaches the box count exactly once.
     */
    private void casillaAcertada(View botonOriginal, View botonDestino, int positionBotonOriginal, int positionBotonDestino) {
        //MARCAMOS LA CASILLA COMO ACERTADA Y LE PONEMOS LA IMAGEN EN VERDE
        casillasCaracteresRespuesta.get(positionBotonDestino).setAcertado();

        String nombreFicheroSinExtension = casillasCaracteresAmover.get(positionBotonOriginal).getRutaImagen()+"_verde";

        botonDestino.setBackgroundResource(Utilidades.getIdDrawable(this,nombreFicheroSinExtension));

        numeroAciertos++;
    }

    /**
     * Returns true for every event so the box keeps receiving the drag, including the DROP. The
     * local state is the keypad button passed to startDrag.
     */
    class MyDragListener implements View.OnDragListener {

        @Override
        public boolean onDrag(View v, DragEvent event) {

            int action = event.getAction();
            switch (event.getAction()) {
                case DragEvent.ACTION_DROP:

                    Button botonOriginal = (Button) event.getLocalState();
                    Button botonDestino = (Button) v;

                    // A null in either button only prints a message, and no answer is checked.
                    if ((botonOriginal == null) || (botonDestino == null)) {
                        System.out.println("Habría un error");
                    } else {
                        comprobar(botonOriginal, (Button) botonDestino);
                    }
                    break;

                default:
                    break;
            }
            return true;
        }
    }

    /**
     * Starts a drag as soon as a keypad button is pressed, passing the button itself as local
     * state for MyDragListener. The clip data is empty because only the local state is read.
     */
    private final class MyTouchListener implements View.OnTouchListener {
        public boolean onTouch(View view, MotionEvent motionEvent) {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                ClipData data = ClipData.newPlainText("", "");
                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
                view.startDrag(data, shadowBuilder, view, 0);
                return true;
            } else {
                return false;
            }
        }
    }

}
