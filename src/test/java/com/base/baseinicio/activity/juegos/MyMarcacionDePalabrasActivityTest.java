/*
 * Plays the word-marking game for test 11 through three phrases under Robolectric and checks how
 * touches are scored and what result gets stored. For each phrase the solution words come from the
 * question's first answer split on spaces; the helpers find each word's frame across the four
 * phrase panels by text, ignoring periods and commas, and touch its first child. The first phrase
 * also gets one wrong touch, so the run should end with two right, one wrong and a stored state of
 * 22.
 */
package com.base.baseinicio.activity.juegos;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.base.testEducaAprende.primeroPrimariaLenguaje.R;
import com.base.testEducaAprende.primeroPrimariaLenguaje.activity.juegos.MarcacionDePalabrasActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static com.base.testEducaAprende.primeroPrimariaLenguaje.UtilPruebas.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class MyMarcacionDePalabrasActivityTest {

    @Before
    public void preparar() {
        pausarAnimaciones();
        arrancarLaApp();
    }

    @Test
    public void unaFraseMarcadaConUnToqueFalladoCuentaComoFalloYelTestQuedaSuspendido() {
        // empezar opens the game for test 11; the test then reads the screen's pregunta, examen
        // and buttonCerrar fields directly.
        MarcacionDePalabrasActivity juego = empezar(MarcacionDePalabrasActivity.class, 11);

        for (int n = 0; n < 3; n++) {
            List<String> soluciones = Arrays.asList(juego.pregunta.getRespuestaA().split(" "));
            if (n == 0) {
                // Only the first phrase gets a wrong touch: the first frame whose text is not a
                // solution, which must mark question 1 as failed at once.
                View marco = palabra(juego, soluciones, false);
                tocar(marco);
                assertTrue(juego.examen.isFalloNumeroPregunta(1));
            }
            View ultima = null;
            // Solutions are touched in answer order; if a word appears twice in the phrase,
            // palabraEscrita always finds the first frame with it.
            for (String solucion : soluciones) {
                ultima = palabraEscrita(juego, solucion);
                tocar(ultima);
                // Mientras quedan palabras por marcar, los botones del juego siguen activos
                if (!juego.examen.isPreguntaYaContestadaBien(juego.examen.getNumeroPreguntaActual())) {
                    assertTrue(juego.buttonCerrar.isEnabled());
                }
            }
            // Tocar otra vez una palabra ya acertada no cambia nada
            tocar(ultima);
            // La siguiente frase la cargan hilos del juego (a los 1000 ms y 500 ms más)
            final int numeroPregunta = juego.examen.getNumeroPreguntaActual();
            // Waits until the question number moves on, since the next phrase is loaded by the
            // game's own delayed threads rather than by the touch itself.
            esperarHasta(juego, "la frase siguiente", () -> juego.examen.getNumeroPreguntaActual() != numeroPregunta);
        }

        // With one failed touch in phrase one and clean runs in phrases two and three, the totals
        // are 2 right and 1 wrong.
        assertEquals(2, juego.examen.getPreguntasAcertadas());
        assertEquals(1, juego.examen.getPreguntasFalladas());
        // The result is written asynchronously, so the test waits for a non-zero state for test 11
        // before comparing it with 22.
        esperarHasta(juego, "el resultado grabado", () -> estadoTest(11) != 0);
        assertEquals(22, estadoTest(11));
    }

    /**
     * The frame itself is not the click target; its first child receives the click.
     */
    private static void tocar(View marco) {
        ((ViewGroup) marco).getChildAt(0).performClick();
    }

    /** Casilla (marco) de la frase cuyo texto, sin signos, es o no una solución. */
    private static View palabra(MarcacionDePalabrasActivity juego, List<String> soluciones, boolean esSolucion) {
        // Returns the first frame whose cleaned text is, or is not, a solution, depending on
        // esSolucion; if none fits, an AssertionError fails the test.
        for (View marco : marcos(juego)) {
            if (soluciones.contains(sinSignos(texto(marco))) == esSolucion) return marco;
        }
        throw new AssertionError();
    }

    private static View palabraEscrita(MarcacionDePalabrasActivity juego, String palabra) {
        // Matches on the exact text after cleaning, so case and any other punctuation must match
        // the answer word.
        for (View marco : marcos(juego)) {
            if (sinSignos(texto(marco)).equals(palabra)) return marco;
        }
        throw new AssertionError("No se ve " + palabra);
    }

    private static List<View> marcos(MarcacionDePalabrasActivity juego) {
        List<View> marcos = new java.util.ArrayList<View>();
        // Frames are gathered from panels 01 to 04 in that order, which decides which frame the
        // helpers above find first.
        for (int id : new int[] { R.id.stackPanelFrase01, R.id.stackPanelFrase02, R.id.stackPanelFrase03, R.id.stackPanelFrase04 }) {
            LinearLayout frase = juego.findViewById(id);
            for (int i = 0; i < frase.getChildCount(); i++) marcos.add(frase.getChildAt(i));
        }
        return marcos;
    }

    private static String sinSignos(String s) {
        // Only periods and commas are removed, so a frame showing "casa." matches the word "casa".
        return s.replace(".", "").replace(",", "");
    }
}
