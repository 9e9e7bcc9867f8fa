/*
 * Runs a word-search round: each question gets a square grid of letter cells, the player drags a
 * finger from one cell to another to select a line, and the selection is checked against the
 * answer. The welcome panel's click loads the first question. cargarPregunta builds a SopaDeLetras
 * model and a character-image engine, imprimirCasillas renders the cells, and imprimirMensaje
 * shows the prompt and starts a repeating animation that acts as a hint timer. Touch events pass
 * origin and destination cell indices to the model, which returns the indices to highlight;
 * lifting the finger calls comprobarPalabra, which scores the attempt and, after a one-second
 * pause, loads the next question. listaCasillas, sopaDeLetras and esRespuestaAcertada are shared
 * by these callbacks and are rebuilt for each question.
 */
package com.base.baseinicio.activity.juegos;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import com.base.baseinicio.R;
import com.base.baseinicio.persistence.CasillaSopaDeLetra;
import com.base.baseinicio.persistence.PersonajeJuego;
import com.base.baseinicio.persistence.SopaDeLetras;
import com.base.baseinicio.util.EfectosImagen;
import com.base.baseinicio.util.InterfaceUtilidadesPlayServices;
import com.base.baseinicio.util.PanelesLayout;
import com.base.baseinicio.util.ParametrosApp;
import com.base.baseinicio.util.Utilidades;
import com.base.baseinicio.util.UtilidadesImagenesCaracter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class MySopaDeLetrasActivity extends MyJuegoActivity {

    /**
     * Rows and columns are both set to the longest answer length, so the grid is always square.
     */
    private int numeroFilas;
    private int numeroColumnas;
    private LinearLayout linearLayoutCentral;
    private LinearLayout linearLayoutMensaje;
    private LinearLayout linearLayoutCasillas;
    /**
     * Becomes true once the current word is found; it stops further checks and freezes the hint
     * counter, and is reset for each question.
     */
    private boolean esRespuestaAcertada;
    private SopaDeLetras sopaDeLetras;
    /**
     * Cells in creation order, so a cell's list index equals its numeric tag; the touch code
     * relies on this to map a view back to its cell.
     */
    private List<CasillaSopaDeLetra> listaCasillas;
    private UtilidadesImagenesCaracter utilidadesImagenesTextoOpciones;


    public void onCreate(Bundle savedInstanceState, ParametrosApp myParametrosApp, List<PersonajeJuego> personajeJuegos, InterfaceUtilidadesPlayServices interfaceUtilidadesPlayServices, InterfaceCargarDatos interfaceCargarDatos, Map<Integer, Class> mapaClasesActivity) {

        super.onCreate(savedInstanceState, myParametrosApp, personajeJuegos, this, this, interfaceUtilidadesPlayServices, interfaceCargarDatos, mapaClasesActivity);

        setContentView(R.layout.activity_sopa_de_letras);
        setParametrosJuego();
        cargarDatosIntent();

        linearLayoutCentral = (LinearLayout) findViewById(R.id.linearLayoutCentral);
        linearLayoutCasillas = (LinearLayout) findViewById(R.id.linearLayoutCasillas);
        linearLayoutMensaje = (LinearLayout) findViewById(R.id.linearLayoutMensaje);

        // For example, answers of 4, 7 and 5 letters give a 7x7 grid of 49 cells; an empty
        // question list gives 0.
        numeroColumnas = numeroFilas = getNumeroCaracteresMaximo();

        // Only a fresh start shows the welcome panel; a restored activity reloads its question in
        // onRestoreInstanceState instead.
        if (savedInstanceState == null) {
            cargarPrimerAudio();

            View.OnClickListener listenerBienvenida = new View.OnClickListener() {
                public void onClick(View vista) {

                    // The side characters are created on the first click only, so showing the
                    // panel again does not duplicate them.
                    if (!isPersonajesCreados) {
                        isPersonajesCreados = true;
                        generarPersonajesLaterales();
                    }

                    actualizarPreguntasAcertadasFalladas();
                    cargarPregunta();
                }
            };

            PanelesLayout.mostrarMensajeBienvenida(this, this.parametrosApp, this, getMensajeBienvenida(), listenerBienvenida);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if (hasFocus) {
            // The flag keeps the stars from being published again on later focus changes.
            if (!estanPublicadasLasEstrellasAencontrar) {
                //Aqui se imprimen las estrellas:
                publicarEstrellasAencontrar(linearLayoutEstrellitas, examen.getNumeroPreguntas(), 0);
                estanPublicadasLasEstrellasAencontrar = true;
            }
        }
    }

    /**
     * Question numbers are 1-based: the counter is incremented first and then used as counter
     * minus 1 to index listaPreguntas.
     */
    private void cargarPregunta() {

        // terminar runs only if the exam is not already finished, so calls after the last question
        // do nothing.
        if (examen.isTerminado() || (examen.getNumeroPreguntas() - examen.getNumeroPreguntaActual()) <= 0) {
            if (!examen.isTerminado()) {
                terminar();
            }
        } else {
            //RESETEO DE LOS ELEMENTOS PARA PODER EMPEZAR UNA NUEVA PREGUNTA:
            reiniciarPantalla();

            examen.aumentarNumeroPregunta();
            pregunta = listaPreguntas.get(examen.getNumeroPreguntaActual() - 1);
            esRespuestaAcertada = false;

            setDimensionesPantalla(); //altoPantalla y anchoPantalla
            setBarraTitulo();
            // Grid height is the screen height below the printable content start, minus a 10-pixel
            // margin.
            int altoDisponible = altoPantalla - posicionYcontenidoImprimible - 10;
            sopaDeLetras = new SopaDeLetras(pregunta, anchoPantalla, altoDisponible, numeroFilas, numeroColumnas);
            utilidadesImagenesTextoOpciones = new UtilidadesImagenesCaracter(this, anchoPantalla, sopaDeLetras.getOpciones(), sopaDeLetras.getTamanoLetraImprimible());

            imprimirCasillas();
            imprimirMensaje();
        }
    }

    /**
     * Each pass of the outer loop makes one horizontal row of numeroFilas cells, numbered row by
     * row; in a 7x7 grid, i=2 and j=3 give cell 17.
     */
    private void imprimirCasillas() {
        linearLayoutCasillas.removeAllViews();
        listaCasillas = new ArrayList<CasillaSopaDeLetra>();

        int contadorCasillas = 0;
        for (int i = 0; i < numeroColumnas; i++) {

            LinearLayout linearLayoutColumna = new LinearLayout(this);
            linearLayoutColumna.setOrientation(LinearLayout.HORIZONTAL);

            for (int j = 0; j < numeroFilas; j++) {
                String opcion = sopaDeLetras.getTexto(i, j);

                LinearLayout linearLayoutOpcion = new LinearLayout(this);
                linearLayoutOpcion.setOrientation(LinearLayout.HORIZONTAL);
                linearLayoutOpcion.setBackgroundResource(R.drawable.botton_blanco_sin_margen);
                linearLayoutOpcion.setHorizontalGravity(Gravity.CENTER_HORIZONTAL);
                linearLayoutOpcion.setVerticalGravity(Gravity.CENTER_VERTICAL);
                linearLayoutOpcion.setGravity(Gravity.CENTER);
                // The tag is the cell's list index as text; MyTouchListener parses it back to an
                // int, so it must stay numeric and match listaCasillas.
                linearLayoutOpcion.setTag("" + contadorCasillas);
                linearLayoutOpcion.setOnTouchListener(new MyTouchListener());

                //Se anota este layout con el motor de impresion de textos para que lo marque con el listener y su valor de tag.
                utilidadesImagenesTextoOpciones.setOnTouchListener(new MyTouchListener(), "" + contadorCasillas);

                //Mostramos el texto convertido en imagenes:
                utilidadesImagenesTextoOpciones.mostrarCadenasConImagenesCaracter(linearLayoutOpcion, opcion, null);

                //Cada casilla ocupa un tamano fijo con sus margenes:
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER_HORIZONTAL;
                // Cells take a fixed square size from the model, so the grid geometry matches what
                // getCasillaDestino tests later.
                params.width = sopaDeLetras.getTamanoCasilla();
                params.height = sopaDeLetras.getTamanoCasilla();
                params.leftMargin = sopaDeLetras.getMargenesEntreCasillas();
                params.rightMargin = sopaDeLetras.getMargenesEntreCasillas();
                params.topMargin = sopaDeLetras.getMargenesEntreCasillas();
                params.bottomMargin = sopaDeLetras.getMargenesEntreCasillas();

                linearLayoutOpcion.setLayoutParams(params);
                linearLayoutColumna.addView(linearLayoutOpcion);

                listaCasillas.add(new CasillaSopaDeLetra(contadorCasillas, opcion, linearLayoutOpcion));

                contadorCasillas++;
            }

            linearLayoutCasillas.addView(linearLayoutColumna);
        }

        // The cast assumes the grid container's parent is a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) linearLayoutCasillas.getLayoutParams();

        layoutParams.leftMargin = sopaDeLetras.getMargenLateralConjuntoCasillas();
        layoutParams.height = sopaDeLetras.getTamanoConjuntoCasillas();

        linearLayoutCasillas.setLayoutParams(layoutParams);
        linearLayoutCasillas.requestLayout();

    }

    /**
     * Shows the prompt, then starts a hint timer that reveals help in stages and deducts points
     * while the word is unsolved.
     */
    public void imprimirMensaje() {

        imprimirMensaje(pregunta.getPregunta(), "");

        // Scaling from 1.0 to 1.0 changes nothing on screen; the animation only serves as a clock
        // that repeats every 4 seconds, up to 100 times.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.0f, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        scaleAnimation.setDuration(4000);
        scaleAnimation.setRepeatCount(100);

        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {

            int mensaje = 0;

            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
            }

            // The counter advances once per repeat: at about 8 s (1) it shows where the word lies,
            // at 16 s (3) the solution, and from 24 s (5) it flashes the first letter on every
            // repeat. Points are deducted only at 1, 3 and 5.
            public void onAnimationRepeat(Animation arg0) {
                if (!esRespuestaAcertada) {
                    if (mensaje == 1) {
                        imprimirMensaje(pregunta.getPregunta(), "Est\u00e1 en " + sopaDeLetras.getModoRelleno());
                        removePuntosPorFallar();
                    }

                    if (mensaje == 3) {
                        imprimirMensaje(pregunta.getPregunta(), sopaDeLetras.getSolucion());
                        removePuntosPorFallar();
                    }

                    if (mensaje >= 5) {
                        resaltarPrimeraLetra();

                        if (mensaje == 5) {
                            removePuntosPorFallar();
                        }
                    }

                    mensaje++;
                }
            }
        });


        linearLayoutMensaje.startAnimation(scaleAnimation);
    }

    /**
     * Rebuilds the message panel: the prompt row, an optional hint row, and the model's image if
     * it has one.
     */
    private void imprimirMensaje(String mensaje, String puntoAyuda) {

        linearLayoutMensaje.removeAllViews();
        linearLayoutMensaje.setVisibility(LinearLayout.VISIBLE);

        // Integer division comes first: a side margin of 130 gives 130/4 = 32, then 32*3 = 96.
        int tamanoTexto = sopaDeLetras.getMargenLateralConjuntoCasillas() / 4 * 3;

        LinearLayout linearLayoutCadenaImagenesFila2 = new LinearLayout(this);
        linearLayoutCadenaImagenesFila2.setOrientation(LinearLayout.HORIZONTAL);
        linearLayoutCadenaImagenesFila2.setHorizontalGravity(Gravity.CENTER_HORIZONTAL);
        linearLayoutCadenaImagenesFila2.setGravity(Gravity.CENTER_HORIZONTAL);

        UtilidadesImagenesCaracter motorImages = new UtilidadesImagenesCaracter(this, anchoPantalla, Arrays.asList(mensaje), tamanoTexto);
        motorImages.mostrarCadenasConImagenesCaracter(linearLayoutCadenaImagenesFila2, mensaje, null);
        linearLayoutMensaje.addView(linearLayoutCadenaImagenesFila2);

        // The second row is added only when a hint is given; the plain prompt passes an empty
        // string.
        if (!puntoAyuda.equals("")) {
            LinearLayout linearLayoutCadenaImagenesFila3 = new LinearLayout(this);
            linearLayoutCadenaImagenesFila3.setOrientation(LinearLayout.HORIZONTAL);
            linearLayoutCadenaImagenesFila3.setHorizontalGravity(Gravity.CENTER_HORIZONTAL);
            linearLayoutCadenaImagenesFila3.setGravity(Gravity.CENTER_HORIZONTAL);

            motorImages = new UtilidadesImagenesCaracter(this, anchoPantalla, Arrays.asList(puntoAyuda), tamanoTexto);
            motorImages.mostrarCadenasConImagenesCaracter(linearLayoutCadenaImagenesFila3, puntoAyuda, null);
            linearLayoutMensaje.addView(linearLayoutCadenaImagenesFila3);
        }

        // The image row is added only when the model names an image, resolved to a drawable id by
        // name.
        if (!sopaDeLetras.getImagen().equals("")) {
            LinearLayout linearLayoutImagen = new LinearLayout(this);

            int tamanoImagen = (sopaDeLetras.getMargenLateralConjuntoCasillas() / 4 * 3);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(tamanoImagen, tamanoImagen);
            layoutParams.bottomMargin = 10;

            linearLayoutImagen.setLayoutParams(layoutParams);
            linearLayoutImagen.setOrientation(LinearLayout.HORIZONTAL);
            linearLayoutImagen.setHorizontalGravity(Gravity.CENTER_HORIZONTAL);
            linearLayoutImagen.setGravity(Gravity.CENTER_HORIZONTAL);
            linearLayoutImagen.setBackgroundResource(Utilidades.getIdDrawable(this, sopaDeLetras.getImagen()));
            linearLayoutMensaje.addView(linearLayoutImagen);
        }

        linearLayoutMensaje.setBackgroundResource(R.drawable.botton_blanco_sin_margen);

        // The panel is as wide as the side margin beside the grid, so it fits in the space left of
        // the cells.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(sopaDeLetras.getMargenLateralConjuntoCasillas(), LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayoutMensaje.setLayoutParams(layoutParams);
    }

    /**
     * Pulses the solution's first-letter cell between 0.7x and 1.1x scale, 200 ms per run with 10
     * repeats, for about 2.2 s, while its background flashes.
     */
    public void resaltarPrimeraLetra() {
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.7f, 1.1f, 0.7f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        scaleAnimation.setDuration(200);
        scaleAnimation.setRepeatCount(10);

        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {

            boolean sentidoOriginal = true;
            Drawable fondoOriginal;

            public void onAnimationStart(Animation animation) {

                // The background is saved before it is replaced so that onAnimationEnd can restore
                // it.
                fondoOriginal = listaCasillas.get(sopaDeLetras.getIndicePrimeraLetraSolucion()).getLinearLayoutCasilla().getBackground();
                listaCasillas.get(sopaDeLetras.getIndicePrimeraLetraSolucion()).getLinearLayoutCasilla().setBackgroundResource(R.drawable.botton_acierto_sin_margen);
            }

            public void onAnimationEnd(Animation animation) {
                listaCasillas.get(sopaDeLetras.getIndicePrimeraLetraSolucion()).getLinearLayoutCasilla().setBackground(fondoOriginal);
            }

            public void onAnimationRepeat(Animation arg0) {
                //Alterna el fondo de la casilla en cada repeticion:
                if (sentidoOriginal ^= true) {
                    listaCasillas.get(sopaDeLetras.getIndicePrimeraLetraSolucion()).getLinearLayoutCasilla().setBackgroundResource(R.drawable.botton_acierto_sin_margen);
                } else {
                    listaCasillas.get(sopaDeLetras.getIndicePrimeraLetraSolucion()).getLinearLayoutCasilla().setBackgroundResource(R.drawable.botton_blanco_sin_margen);
                }
            }
        });

        listaCasillas.get(sopaDeLetras.getIndicePrimeraLetraSolucion()).getLinearLayoutCasilla().startAnimation(scaleAnimation);
    }

    /**
     * Runs when the finger lifts; it does nothing after the word has been found, so later touches
     * cannot score it twice.
     */
    public void comprobarPalabra() {

        if (!esRespuestaAcertada) {
            boolean isSolucion = sopaDeLetras.isSolucion();

            dibujarCasillasSolucion(isSolucion);

            if (isSolucion) {
                esRespuestaAcertada = true;
                utilSonidos.reproducirSonidoRespuestaCorrecta();

                // The question counts as a hit only if it was not already marked failed under this
                // number.
                if (!examen.isFalloNumeroPregunta(examen.getNumeroPreguntaActual())) {
                    examen.addNumeroPreguntaAcertada(examen.getNumeroPreguntaActual());
                }

                publicarPersonajeFeliz(5);
                actualizarPreguntasAcertadasFalladas();
                addPuntosPorAcertar();

                // A zero-distance translation acts as a one-second delay: the next question loads
                // when it ends, which leaves time for the success effects.
                TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, 0);
                translateAnimation.setDuration(1000);
                translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                    public void onAnimationStart(Animation animation) {
                    }

                    public void onAnimationEnd(Animation animation) {
                        cargarPregunta();
                    }

                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                linearLayoutCentral.startAnimation(translateAnimation);

            } else {
                utilSonidos.reproducirSonidoRespuestaIncorrecta();
                publicarPersonajesTriste();
            }
        }
    }

    /**
     * On success, each selected cell gets the success background and a small zoom. On failure,
     * each turns the fail colour for one second and then white again.
     */
    private void dibujarCasillasSolucion(boolean isSolucion) {
        List<Integer> indicesProbables = sopaDeLetras.getIndicesProbables();
        Collections.sort(indicesProbables);

        for (final int indice : indicesProbables) {
            if (isSolucion) {
                listaCasillas.get(indice).getLinearLayoutCasilla().setBackgroundResource(R.drawable.botton_acierto_sin_margen);
                EfectosImagen.efectoVistaSuperMiniAumentada(listaCasillas.get(indice).getLinearLayoutCasilla());
            } else {
                TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, 0);
                translateAnimation.setDuration(1000);
                translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                    public void onAnimationStart(Animation animation) {
                        listaCasillas.get(indice).getLinearLayoutCasilla().setBackgroundResource(R.drawable.botton_fallo_sin_margen);
                    }

                    public void onAnimationEnd(Animation animation) {
                        listaCasillas.get(indice).getLinearLayoutCasilla().setBackgroundResource(R.drawable.botton_blanco_sin_margen);
                    }

                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                listaCasillas.get(indice).getLinearLayoutCasilla().startAnimation(translateAnimation);
            }
        }
    }

    /**
     * The counter is decremented before cargarPregunta increments it again, so the same question
     * is rebuilt rather than skipped: for example 3 becomes 2, then reloads as 3.
     */
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        cargarDatosIntent();

        //Cuando se resume la actividad, ponemos en pantalla los valores actualizados de pregunta en curso:
        if (savedInstanceState != null) {
            if (examen.getNumeroPreguntaActual() > 0) {
                examen.disminuirNumeroPregunta();
            }

            cargarPregunta();
        }
    }

    /**
     * Returns the length of the longest answer in listaPreguntas, or 0 when the list is empty.
     */
    public int getNumeroCaracteresMaximo() {

        int numeroCaracteresMaximo = 0;
        for (int i = 0; i < listaPreguntas.size(); i++) {
            if (numeroCaracteresMaximo < listaPreguntas.get(i).getRespuesta().length()) {
                numeroCaracteresMaximo = listaPreguntas.get(i).getRespuesta().length();
            }
        }

        return numeroCaracteresMaximo;
    }

    /**
     * Tracks one drag across the grid: the finger's last raw screen position is compared with cell
     * screen coordinates to choose the destination cell.
     */
    private final class MyTouchListener implements View.OnTouchListener {
        int posicionXDedo = 0;
        int posicionYDedo = 0;

        public boolean onTouch(View vistaTocada, MotionEvent motionEvent) {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                //Para calcularlo solo 1 vez:
                if (listaCasillas.get(0).getPosicionXenPantalla() == 0) {
                    calculaCoordenadasDeCasillas();
                }

                posicionXDedo = (int) motionEvent.getRawX();
                posicionYDedo = (int) motionEvent.getRawY();

                // On touch-down, origin and destination are both the touched cell, so the
                // selection starts as that single cell.
                sopaDeLetras.setIndiceSolucionOrigen(Integer.valueOf((String) vistaTocada.getTag()));
                sopaDeLetras.setIndiceSolucionDestino(Integer.valueOf((String) vistaTocada.getTag()));

                dibujarCasillasDePosibleSolucion();

                return true;
            }

            if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                // Move events without a change in raw position are ignored, which avoids
                // repainting for nothing.
                if (posicionXDedo != (int) motionEvent.getRawX() || posicionYDedo != (int) motionEvent.getRawY()) {
                    posicionXDedo = (int) motionEvent.getRawX();
                    posicionYDedo = (int) motionEvent.getRawY();

                    //Mirar en que casilla se encuentra en el eje x:y se le asigna la solucion destino:
                    int indiceCasillaEleFdio = getCasillaDestino();

                    // When the finger is over a gap or outside the grid, the previous destination
                    // is kept.
                    if (indiceCasillaEleFdio != -1) {
                        sopaDeLetras.setIndiceSolucionDestino(indiceCasillaEleFdio);
                    }

                    dibujarCasillasDePosibleSolucion();
                }

                return true;
            }

            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                comprobarPalabra();

                return true;
            }

            return false;
        }

        /**
         * Scans the cells in order and returns the first whose square strictly contains the
         * finger, or -1. With a cell at x=100 and size 60, x from 101 to 159 hits it, while 100
         * and 160 miss.
         */
        public int getCasillaDestino() {

            int indiceCasillaEncontrada = -1;
            for (int indiceCasilla = 0; indiceCasilla < listaCasillas.size() && indiceCasillaEncontrada == -1; indiceCasilla++) {
                CasillaSopaDeLetra casillaSopaDeLetra = listaCasillas.get(indiceCasilla);
                if (posicionXDedo > casillaSopaDeLetra.getPosicionXenPantalla() && posicionXDedo < casillaSopaDeLetra.getPosicionXenPantalla() + sopaDeLetras.getTamanoCasilla()) {
                    if (posicionYDedo > casillaSopaDeLetra.getPosicionYenPantalla() && posicionYDedo < casillaSopaDeLetra.getPosicionYenPantalla() + sopaDeLetras.getTamanoCasilla()) {
                        indiceCasillaEncontrada = indiceCasilla;
                    }
                }
            }

            return indiceCasillaEncontrada;
        }

        /**
         * Clears every cell to white, then paints the model's indices for the current origin and
         * destination blue, so the highlight follows the drag.
         */
        public void dibujarCasillasDePosibleSolucion() {


            //Limpiar el color de todas las casillas:
            for (CasillaSopaDeLetra casillaSopaDeLetra : listaCasillas) {
                casillaSopaDeLetra.getLinearLayoutCasilla().setBackgroundResource(R.drawable.botton_blanco_sin_margen);
            }

            //Colocar color de los huecos que van en juego:
            for (int indiceProbable : sopaDeLetras.getIndicesProbables()) {
                CasillaSopaDeLetra casillaProbable = listaCasillas.get(indiceProbable);
                casillaProbable.getLinearLayoutCasilla().setBackgroundResource(R.drawable.botton_azul_sin_margen);
            }
        }

        /**
         * getLocationOnScreen uses the same screen coordinate space as getRawX and getRawY, so the
         * hit test compares like with like.
         */
        private void calculaCoordenadasDeCasillas() {

            for (int indiceCasilla = 0; indiceCasilla < listaCasillas.size(); indiceCasilla++) {
                int[] location = new int[2];

                listaCasillas.get(indiceCasilla).getLinearLayoutCasilla().getLocationOnScreen(location);

                listaCasillas.get(indiceCasilla).setPosicionXenPantalla(location[0]);
                listaCasillas.get(indiceCasilla).setPosicionYenPantalla(location[1]);
            }
        }
    }
}
