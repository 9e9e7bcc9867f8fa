/*
 * Checks the division exercise for test 44 under Robolectric: an empty Comprobar press counts as a
 * failure, then both questions are solved and the stored result is checked. resolver reads the
 * screen's private division, answer boxes and movable tiles by name, drops for each box a tile
 * carrying the matching character of the full solution string, and presses Comprobar the given
 * number of times.
 */
package com.base.baseinicio.activity.juegos;

import android.app.Activity;
import android.view.View;

import com.base.baseinicio.persistence.CasillaCaracter;
import com.base.baseinicio.persistence.OperacionMatematicaDivision;
import com.base.testEducaAprende.primeroPrimariaLenguaje.activity.juegos.OperacionMatematicaDivisionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import static com.base.testEducaAprende.primeroPrimariaLenguaje.UtilPruebas.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class MyOperacionMatematicaDivisionActivityTest {

    @Before
    public void preparar() {
        pausarAnimaciones();
        // La pantalla de carga instala las bases de datos, como al abrir la app
        arrancarLaApp();
    }

    // Rellena cada casilla con su cifra de la solución y pulsa Comprobar las veces que se indique
    private static void resolver(Activity a, int pulsaciones) {
        // getField reads private fields by name, so renaming them in the screen breaks this helper
        // without any compile error.
        OperacionMatematicaDivision division = ReflectionHelpers.getField(a, "operacionMatematicaDivision");
        String solucion = division.getTodosLosCaracteres();
        List<CasillaCaracter> respuesta = ReflectionHelpers.getField(a, "casillasCaracteresRespuesta");
        List<CasillaCaracter> aMover = ReflectionHelpers.getField(a, "casillasCaracteresAmover");
        // Answer box i takes character i of the solution; for solution "12", box 0 gets a tile
        // showing "1" and box 1 one showing "2". The break drops only the first matching tile per
        // box, and a box with no matching tile stays empty.
        for (int i = 0; i < respuesta.size(); i++) {
            for (CasillaCaracter boton : aMover) {
                if (boton.getCaracter().equals("" + solucion.charAt(i))) {
                    soltar(boton.getImage(), respuesta.get(i).getImage());
                    break;
                }
            }
        }
        View comprobar = ReflectionHelpers.getField(a, "linearLayoutComprobar");
        for (int i = 0; i < pulsaciones; i++) comprobar.performClick();
        // terminarAnimacion is called on the Comprobar view so the check's animation has ended
        // before the test goes on.
        terminarAnimacion(comprobar);
    }

    @Test
    public void comprobarConLasCasillasVaciasEsUnFalloYluegoSeResuelve() {
        OperacionMatematicaDivisionActivity a = empezar(OperacionMatematicaDivisionActivity.class, 44);

        View comprobar = ReflectionHelpers.getField(a, "linearLayoutComprobar");
        // Pressing Comprobar with every box empty scores one failure and keeps the test on
        // question 1.
        comprobar.performClick();
        assertEquals(1, a.examen.getPreguntasFalladas());
        assertEquals(1, a.examen.getNumeroPreguntaActual());

        // Pulsar otra vez Comprobar durante la espera no salta la pregunta siguiente
        resolver(a, 2);
        // After the double press the exam is on question 2, not past it.
        assertEquals(2, a.examen.getNumeroPreguntaActual());
        resolver(a, 1);
        // The result is saved in the background, so the test waits for a non-zero state for test
        // 44 before expecting 22.
        esperarHasta(null, "el resultado grabado", () -> estadoTest(44) != 0);
        assertEquals(22, estadoTest(44));
    }
}
