/*
 * Plays the fill-in-the-word game with the on-screen keyboard, pressing keys found by their text
 * under the letters panel. Test 4 spells whole words into empty boxes after one wrong key, and
 * test 5 fills a single gap in each word. Each checks the boxes' text after typing and the
 * counters and state saved at the end.
 */
package com.base.baseinicio.activity.juegos;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.base.baseinicio.persistence.Test;
import com.base.testEducaAprende.primeroPrimariaLenguaje.R;
import com.base.testEducaAprende.primeroPrimariaLenguaje.activity.juegos.RellenarPalabraActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.base.testEducaAprende.primeroPrimariaLenguaje.UtilPruebas.*;
import static org.junit.Assert.*;

/** Rellenar palabra (tipos 12 y 14). */
@RunWith(RobolectricTestRunner.class)
public class MyRellenarPalabraActivityTest {

    @Before
    public void preparar() {
        pausarAnimaciones();
        // La pantalla de carga instala las bases de datos, como al abrir la app
        arrancarLaApp();
    }

    @org.junit.Test
    public void unaPalabraRellenadaTrasUnaLetraFalladaCuentaComoFalloYelTestQuedaSuspendido() {
        RellenarPalabraActivity juego = empezar(RellenarPalabraActivity.class, 4);
        // One box per letter of the word.
        LinearLayout casillas = juego.findViewById(R.id.stackPanelCasillasPalabra);

        for (int n = 0; n < 3; n++) {
            // Trimmed so its length matches the number of boxes.
            String palabra = juego.pregunta.getRespuesta().trim();
            assertEquals(palabra.length(), casillas.getChildCount());
            assertEquals("", texto(casillas));
            if (n == 0) {
                // A wrong first letter fails question 1 and fills no box.
                pulsarTecla(juego, letraQueNoEsta(juego, palabra.substring(0, 1)));
                assertTrue(juego.examen.isFalloNumeroPregunta(1));
                assertEquals("", texto(casillas));
            }
            for (int i = 0; i < palabra.length(); i++) {
                // One key per character, in order.
                pulsarTecla(juego, palabra.substring(i, i + 1));
            }
            assertEquals(palabra, texto(casillas));
            // Waits for the next question to load.
            esperar(juego, 2100);
        }

        assertEquals(2, juego.examen.getPreguntasAcertadas());
        assertEquals(1, juego.examen.getPreguntasFalladas());
        // El final lo graban hilos del juego (a los 500 ms y 200 ms más)
        esperarHasta(juego, "el resultado grabado", () -> estadoTest(4) != 0);
        assertEquals(22, estadoTest(4));
    }

    @org.junit.Test
    public void completarUnaLetraMuestraLaPalabraConUnHuecoYacertarlasTodasApruebaElTest() {
        // Test 5: each word has one missing letter.
        RellenarPalabraActivity juego = empezar(RellenarPalabraActivity.class, 5);
        LinearLayout casillas = juego.findViewById(R.id.stackPanelCasillasPalabra);

        for (int n = 0; n < 3; n++) {
            String conHueco = juego.pregunta.getPregunta2();
            String letra = juego.pregunta.getRespuesta();
            // Pregunta2 marks the gap with "_". For "c_sa" and letter "a", the boxes first read
            // "csa" and "casa" after the key.
            assertEquals(conHueco.replace("_", ""), texto(casillas));
            pulsarTecla(juego, letra);
            assertEquals(conHueco.replace("_", letra), texto(casillas));
            esperar(juego, 2100);
        }

        // All three are right, so the saved state is 21 rather than 22.
        assertEquals(3, juego.examen.getPreguntasAcertadas());
        esperarHasta(juego, "el resultado grabado", () -> estadoTest(5) != 0);
        assertEquals(21, estadoTest(5));
    }

    private static void pulsarTecla(Activity juego, String letra) {
        LinearLayout teclas = juego.findViewById(R.id.stackPanelLetras);
        for (int f = 0; f < teclas.getChildCount(); f++) {
            ViewGroup fila = (ViewGroup) teclas.getChildAt(f);
            for (int t = 0; t < fila.getChildCount(); t++) {
                // Exact text match. The first matching key is clicked.
                if (texto(fila.getChildAt(t)).equals(letra)) {
                    fila.getChildAt(t).performClick();
                    return;
                }
            }
        }
        // Fails the test if no key has that letter.
        fail("No hay tecla " + letra);
    }

    private static String letraQueNoEsta(Activity juego, String letraCorrecta) {
        LinearLayout teclas = juego.findViewById(R.id.stackPanelLetras);
        for (int f = 0; f < teclas.getChildCount(); f++) {
            ViewGroup fila = (ViewGroup) teclas.getChildAt(f);
            for (int t = 0; t < fila.getChildCount(); t++) {
                String letra = texto(fila.getChildAt(t));
                // Returns the first key whose text differs from the right letter.
                if (!letra.equals(letraCorrecta)) return letra;
            }
        }
        throw new AssertionError("Sin teclas");
    }
}
