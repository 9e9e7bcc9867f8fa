/*
 * Plays the ordering game for test 8 through three questions, reading the expected order and the
 * empty slots each round, filling them wrongly once and then correctly. The slots are addressed by
 * name, "A-" for the upper tiles to move and "B-" for the solution row. The final asserts check
 * the exam counters and the state saved for the test.
 */
package com.base.baseinicio.activity.juegos;

import com.base.baseinicio.persistence.CasillaCaracter;
import com.base.baseinicio.persistence.Ordenacion;
import com.base.testEducaAprende.primeroPrimariaLenguaje.activity.juegos.OrdenacionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static com.base.testEducaAprende.primeroPrimariaLenguaje.UtilPruebas.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class MyOrdenacionActivityTest {

    @Before
    public void preparar() {
        pausarAnimaciones();
        arrancarLaApp();
    }

    @Test
    public void unOrdenEquivocadoCuentaUnFalloYalQuitarYrecolocarLasCasillasSeResuelve() {
        OrdenacionActivity juego = empezar(OrdenacionActivity.class, 8);

        // Three rounds, one per question. Only the first round makes a wrong attempt, so the
        // expected result is 2 right and 1 failed.
        for (int n = 0; n < 3; n++) {
            // The solution is read again each round because the activity swaps in a new Ordenacion
            // for each question.
            List<String> solucion = ((Ordenacion) campo(juego, "ordenacion")).getListaSolucion();
            List<Integer> vacias = new ArrayList<Integer>();
            for (int i = 0; i < solucion.size(); i++) {
                // Slots already filled by the game must hold their solution element. Only the
                // blank ones are left for the test to fill.
                if (juego.getCasilla("B-" + i).getCaracter().equals("")) vacias.add(i);
                else assertEquals(solucion.get(i), juego.getCasilla("B-" + i).getCaracter());
            }
            if (n == 0) {
                // Se rellenan las casillas vacías en orden inverso
                for (int k = 0; k < vacias.size(); k++) {
                    // Fills the blanks with the solution reversed. With blanks at 1 and 3, slot 1
                    // gets solucion[3] and slot 3 gets solucion[1]. A single blank would receive
                    // its own element and not fail, so the assertion below also needs at least two
                    // blanks.
                    colocar(juego, solucion.get(vacias.get(vacias.size() - 1 - k)), vacias.get(k));
                }
                assertTrue(juego.examen.isFalloNumeroPregunta(1));
                // Se devuelven las casillas mal colocadas
                for (int i : vacias) {
                    if (!juego.getCasilla("B-" + i).getCaracter().equals(solucion.get(i))) {
                        // Clicking a tile placed in the solution row sends it back and leaves the
                        // slot empty, as the next assert checks.
                        juego.getCasilla("B-" + i).getImage().performClick();
                        assertEquals("", juego.getCasilla("B-" + i).getCaracter());
                    }
                }
            }
            for (int i : vacias) {
                if (juego.getCasilla("B-" + i).getCaracter().equals("")) colocar(juego, solucion.get(i), i);
            }
            assertTrue(juego.estanTodasLasCasillasSolucionRellenas());
            // Gives the game's threads time to load the next question before the next round reads
            // its solution.
            esperar(juego, 2100);
        }

        assertEquals(2, juego.examen.getPreguntasAcertadas());
        assertEquals(1, juego.examen.getPreguntasFalladas());
        // El final lo graban hilos del juego (a los 500 ms y 200 ms más)
        esperarHasta(juego, "el resultado grabado", () -> estadoTest(8) != 0);
        assertEquals(22, estadoTest(8));
    }

    /** Arrastra la casilla de arriba con ese elemento a la casilla de la solución. */
    private static void colocar(OrdenacionActivity juego, String elemento, int posicion) {
        // The loop has no upper bound, so the element must be among the upper tiles.
        for (int a = 0; ; a++) {
            CasillaCaracter casilla = juego.getCasilla("A-" + a);
            if (casilla.getCaracter().equals(elemento)) {
                soltar(casilla.getImage(), juego.getCasilla("B-" + posicion).getImage());
                assertEquals(elemento, juego.getCasilla("B-" + posicion).getCaracter());
                return;
            }
        }
    }
}
