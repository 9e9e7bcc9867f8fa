/*
 * Plays both word-matching games with one shared routine: three questions of three words, with a
 * word dropped on the wrong slot in the first question and then each word on its own slot. Each
 * test picks the private fields that hold its words and slots by name, then waits for the state
 * the game's threads save.
 */
package com.base.baseinicio.activity.juegos;

import com.base.baseinicio.persistence.CasillaCaracter;
import com.base.testEducaAprende.primeroPrimariaLenguaje.activity.juegos.RelacionarElementosImagenesActivity;
import com.base.testEducaAprende.primeroPrimariaLenguaje.activity.juegos.RelacionarElementosPalabrasActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.base.testEducaAprende.primeroPrimariaLenguaje.UtilPruebas.*;
import static org.junit.Assert.*;

/** Relacionar palabras (tipo 16) y, con el mismo recorrido, relacionar palabras con imágenes (tipo 18). */
@RunWith(RobolectricTestRunner.class)
public class MyRelacionarElementosPalabrasActivityTest {

    @Before
    public void preparar() {
        pausarAnimaciones();
        arrancarLaApp();
    }

    @Test
    public void unaPalabraSoltadaEnLaCasillaEquivocadaCuentaUnFalloYlasDemasRellenanSusCasillas() {
        // Test 6, with the word fields of the word-matching game.
        RelacionarElementosPalabrasActivity juego = empezar(RelacionarElementosPalabrasActivity.class, 6);
        jugar(juego, "casillasCaracteresOpcionesA", "casillasCaracteresEnBlanco");
        esperarHasta(juego, "el resultado grabado", () -> estadoTest(6) != 0);
        assertEquals(22, estadoTest(6));
    }

    @Test
    public void lasPalabrasBajoLasImagenesSeVenYunaSoltadaMalCuentaUnFallo() {
        // Test 7, where the words to move sit under images.
        RelacionarElementosImagenesActivity juego = empezar(RelacionarElementosImagenesActivity.class, 7);
        jugar(juego, "casillasCaracteresAmover", "casillasCaracteresRespuesta");
        esperarHasta(juego, "el resultado grabado", () -> estadoTest(7) != 0);
        assertEquals(22, estadoTest(7));
    }

    /** Tres preguntas: en la primera, una palabra a una casilla que no es la suya; luego cada una a la suya. El final lo graban después hilos del juego. */
    @SuppressWarnings("unchecked")
    static void jugar(MyJuegoActivity juego, String campoPalabras, String campoCasillas) {
        // Three questions, and only the first has a wrong drop, so the expected result is 2 right
        // and 1 failed.
        for (int n = 0; n < 3; n++) {
            // Lets the question appear before its lists are read.
            esperar(juego, 600);
            List<CasillaCaracter> palabras = (List<CasillaCaracter>) campo(juego, campoPalabras);
            List<CasillaCaracter> casillas = (List<CasillaCaracter>) campo(juego, campoCasillas);
            assertEquals(3, palabras.size());
            for (CasillaCaracter palabra : palabras) {
                assertTrue(palabra.getImage().isShown());
                // Each word's view shows its word, compared ignoring case.
                assertEquals(palabra.getCaracter().toLowerCase(), texto(palabra.getImage()).toLowerCase());
            }
            CasillaCaracter primera = casillas.get(0);
            if (n == 0) {
                // A word that belongs to another slot leaves the first slot blank and fails
                // question 1.
                soltar(deOtra(palabras, primera).getImage(), primera.getImage());
                assertTrue(juego.examen.isFalloNumeroPregunta(1));
                assertFalse(primera.isAcertado());
                assertEquals("", texto(primera.getImage()));
            }
            for (CasillaCaracter casilla : casillas) {
                // Each slot's word is found by its text, ignoring case.
                CasillaCaracter suya = deLaCasilla(palabras, casilla);
                soltar(suya.getImage(), casilla.getImage());
                assertTrue(casilla.isAcertado());
                // A right drop removes the word's view from its parent.
                assertNull(suya.getImage().getParent());
            }
            if (n == 0 && juego instanceof RelacionarElementosImagenesActivity) {
                // Only in the image game, the first slot ends up showing its word after the wrong
                // drop is fixed.
                assertTrue(texto(primera.getImage()).equalsIgnoreCase(primera.getCaracter()));
            }
            // Waits for the next question to load.
            esperar(juego, 1100);
        }
        assertEquals(2, juego.examen.getPreguntasAcertadas());
        assertEquals(1, juego.examen.getPreguntasFalladas());
    }

    private static CasillaCaracter deLaCasilla(List<CasillaCaracter> palabras, CasillaCaracter casilla) {
        for (CasillaCaracter p : palabras) if (p.getCaracter().equalsIgnoreCase(casilla.getCaracter())) return p;
        // Fails the test if no word matches the slot.
        throw new AssertionError();
    }

    private static CasillaCaracter deOtra(List<CasillaCaracter> palabras, CasillaCaracter casilla) {
        // Picks the first word with different text. It fails only if every word matches the slot.
        for (CasillaCaracter p : palabras) if (!p.getCaracter().equalsIgnoreCase(casilla.getCaracter())) return p;
        throw new AssertionError();
    }
}
