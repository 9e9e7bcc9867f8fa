/*
 * Plays the grid game for test 47 by calling the activity's cell handler directly on cells chosen
 * by the game's own solution check. One wrong cell fails question 1, then all right cells are
 * selected for each of the two questions. Ending the central layout's animation loads the next
 * question.
 */
package com.base.baseinicio.activity.juegos;

import android.view.View;
import android.widget.LinearLayout;

import com.base.baseinicio.persistence.SeleccionaUnConjuntoDeCasillas;
import com.base.testEducaAprende.primeroPrimariaLenguaje.activity.juegos.SeleccionaUnConjuntoDeCasillasActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import static com.base.testEducaAprende.primeroPrimariaLenguaje.UtilPruebas.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class MySeleccionaUnConjuntoDeCasillasActivityTest {

    @Before
    public void preparar() {
        pausarAnimaciones();
        // La pantalla de carga instala las bases de datos, como al abrir la app
        arrancarLaApp();
    }

    // Toca las casillas de la cuadrícula: las correctas si correctas es true, si no solo la primera incorrecta
    private static void tocar(SeleccionaUnConjuntoDeCasillasActivity a, boolean correctas) {
        SeleccionaUnConjuntoDeCasillas juego = ReflectionHelpers.getField(a, "seleccionaUnConjuntoDeCasillas");
        LinearLayout filas = ReflectionHelpers.getField(a, "linearLayoutCasillas");
        for (int i = 0; i < filas.getChildCount(); i++) {
            LinearLayout fila = (LinearLayout) filas.getChildAt(i);
            for (int j = 0; j < fila.getChildCount(); j++) {
                LinearLayout casilla = (LinearLayout) fila.getChildAt(j);
                // Each cell's tag is the value the game checks. For a wrong pick only the first
                // wrong cell is selected before returning.
                if (juego.isSolucion((String) casilla.getTag()) == correctas) {
                    a.casillaSeleccionada(casilla);
                    if (!correctas) return;
                }
            }
        }
    }

    @Test
    public void tocarUnaCasillaIncorrectaEsFalloYmarcarLasCorrectasPasaDePregunta() {
        SeleccionaUnConjuntoDeCasillasActivity a = empezar(SeleccionaUnConjuntoDeCasillasActivity.class, 47);
        // Antes de acertar ninguna, la cuenta atrás pide todas
        assertTrue(texto(ReflectionHelpers.getField(a, "linearLayoutCuentaAtras")).startsWith("Tienes que"));

        // A wrong cell counts as a fail straight away.
        tocar(a, false);
        assertEquals(1, a.examen.getPreguntasFalladas());

        // After a question is solved the central layout animates out. Ending that animation loads
        // the next question.
        View central = ReflectionHelpers.getField(a, "linearLayoutCentral");
        tocar(a, true);
        terminarAnimacion(central);
        assertEquals(2, a.examen.getNumeroPreguntaActual());
        tocar(a, true);
        terminarAnimacion(central);
        // Question 1 failed once and question 2 was right, so the saved state is 22.
        esperarHasta(null, "el resultado grabado", () -> estadoTest(47) != 0);
        assertEquals(22, estadoTest(47));
    }
}
