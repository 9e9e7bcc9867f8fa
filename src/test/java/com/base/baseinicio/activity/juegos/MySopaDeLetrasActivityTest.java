/*
 * Drives the word-search screen under Robolectric. It reads the grid held by the activity's
 * SopaDeLetras, finds the hidden word by brute force, and imitates a swipe by setting the origin
 * and destination indices and calling the activity's check. Setup pauses animations and starts the
 * app so the databases exist before each test. The test first shows that a one-cell swipe is
 * rejected, then finds the word on both questions, and finally waits for the result stored for
 * test 46.
 */
package com.base.baseinicio.activity.juegos;

import android.view.View;

import com.base.baseinicio.persistence.SopaDeLetras;
import com.base.testEducaAprende.primeroPrimariaLenguaje.activity.juegos.SopaDeLetrasActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import static com.base.testEducaAprende.primeroPrimariaLenguaje.UtilPruebas.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class MySopaDeLetrasActivityTest {

    @Before
    public void preparar() {
        pausarAnimaciones();
        // La pantalla de carga instala las bases de datos, como al abrir la app
        arrancarLaApp();
    }

    /** Busca la palabra en la cuadrícula: {origen, destino} de la primera aparición en línea recta. */
    static int[] buscarPalabra(SopaDeLetras sopa) {
        List<String> letras = ReflectionHelpers.getField(sopa, "letras");
        int filas = ReflectionHelpers.getField(sopa, "numeroFilas");
        int columnas = ReflectionHelpers.getField(sopa, "numeroColumnas");
        String palabra = sopa.getSolucion();
        // Every cell is tried as a start with each of the eight directions, and the first full
        // match is returned.
        for (int origen = 0; origen < letras.size(); origen++) {
            for (int df = -1; df <= 1; df++) {
                for (int dc = -1; dc <= 1; dc++) {
                    if (df == 0 && dc == 0) continue;
                    int f = origen / columnas, c = origen % columnas, k = 0;
                    // The loop walks while the letters match and the cursor stays inside the grid.
                    // Index to row and column uses the column count: with 6 columns, index 14 is
                    // row 2, column 2.
                    while (k < palabra.length() && f >= 0 && f < filas && c >= 0 && c < columnas
                            && letras.get(f * columnas + c).equals("" + palabra.charAt(k))) {
                        k++; f += df; c += dc;
                    }
                    if (k == palabra.length()) {
                        // After the loop, f and c sit one step past the last letter, so one step
                        // is undone to get the destination index.
                        return new int[]{origen, (f - df) * columnas + (c - dc)};
                    }
                }
            }
        }
        // Returns null when the word is not in any straight line; encontrarPalabra asserts against
        // that case.
        return null;
    }

    // Lo que hace el dedo al deslizar de una casilla a otra y levantarse
    private static void deslizar(SopaDeLetrasActivity a, int origen, int destino) {
        SopaDeLetras sopa = ReflectionHelpers.getField(a, "sopaDeLetras");
        sopa.setIndiceSolucionOrigen(origen);
        sopa.setIndiceSolucionDestino(destino);
        a.comprobarPalabra();
    }

    private static void encontrarPalabra(SopaDeLetrasActivity a) {
        int[] extremos = buscarPalabra((SopaDeLetras) ReflectionHelpers.getField(a, "sopaDeLetras"));
        assertNotNull("la palabra no está en la sopa", extremos);
        deslizar(a, extremos[0], extremos[1]);
        // Finishing the central layout's animation lets the next question load before the caller
        // checks the question counter.
        terminarAnimacion((View) ReflectionHelpers.getField(a, "linearLayoutCentral"));
    }

    @Test
    public void unaLetraSueltaNoEsLaPalabraYencontrarLasDosPalabrasApruebaElTest() {
        SopaDeLetrasActivity a = empezar(SopaDeLetrasActivity.class, 46);

        int[] extremos = buscarPalabra((SopaDeLetras) ReflectionHelpers.getField(a, "sopaDeLetras"));
        // An origin equal to the destination marks a single letter, which must not count and must
        // leave the test on question 1.
        deslizar(a, extremos[0], extremos[0]);
        assertFalse((Boolean) ReflectionHelpers.getField(a, "esRespuestaAcertada"));
        assertEquals(1, a.examen.getNumeroPreguntaActual());

        encontrarPalabra(a);
        assertEquals(2, a.examen.getNumeroPreguntaActual());
        encontrarPalabra(a);
        esperarHasta(null, "el resultado grabado", () -> estadoTest(46) != 0);
        // 21 is the state the database holds for test 46 after both words are found.
        assertEquals(21, estadoTest(46));
    }
}
