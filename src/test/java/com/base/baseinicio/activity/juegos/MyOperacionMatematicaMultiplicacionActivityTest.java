/*
 * Checks the multiplication exercise for test 43 under Robolectric: a wrong digit is not accepted
 * and counts as one failure, then both questions are solved and the stored result is checked. The
 * fallarUnaCasilla and resolverPregunta helpers do the tapping; this test only asserts their
 * effects on the box and on the exam counters.
 */
package com.base.baseinicio.activity.juegos;

import com.base.baseinicio.persistence.CasillaCaracter;
import com.base.testEducaAprende.primeroPrimariaLenguaje.activity.juegos.OperacionMatematicaMultiplicacionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.base.testEducaAprende.primeroPrimariaLenguaje.UtilPruebas.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class MyOperacionMatematicaMultiplicacionActivityTest {

    @Before
    public void preparar() {
        pausarAnimaciones();
        // La pantalla de carga instala las bases de datos, como al abrir la app
        arrancarLaApp();
    }

    @Test
    public void unaCifraEquivocadaNoSeColocaYelTestSinFallosQuedaAprobado() {
        OperacionMatematicaMultiplicacionActivity a = empezar(OperacionMatematicaMultiplicacionActivity.class, 43);

        // The returned box must remain unmarked as correct, and the wrong try adds exactly one
        // failure.
        CasillaCaracter casilla = fallarUnaCasilla(a);
        assertFalse(casilla.isAcertado());
        assertEquals(1, a.examen.getPreguntasFalladas());

        resolverPregunta(a);
        resolverPregunta(a);
        // Even with that one recorded failure, the state stored for test 43 is expected to be 22
        // once saving finishes.
        esperarHasta(null, "el resultado grabado", () -> estadoTest(43) != 0);
        assertEquals(22, estadoTest(43));
    }
}
