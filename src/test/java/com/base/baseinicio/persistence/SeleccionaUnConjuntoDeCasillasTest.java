/*
 * Checks the tap-the-cells game. Correct options from answer A and wrong ones from answer B fill a
 * grid, with each correct option appearing once, and each tap is checked against the correct set
 * until all correct options are found.
 */
package com.base.baseinicio.persistence;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.Collections;

import static org.junit.Assert.*;

// Robolectric: el tamaño de la cuadrícula lo toma de la actividad
@RunWith(RobolectricTestRunner.class)
public class SeleccionaUnConjuntoDeCasillasTest {

    @Before
    public void preparar() {
        ShadowChoreographer.setPaused(true);
    }

    private static SeleccionaUnConjuntoDeCasillas casillas(String correctas, String incorrectas) {
        Pregunta pregunta = new Pregunta();
        pregunta.setPregunta("Toca las vocales");
        pregunta.setRespuestaA(correctas);
        pregunta.setRespuestaB(incorrectas);
        return new SeleccionaUnConjuntoDeCasillas(pregunta, 1100);
    }

    @Test
    public void cadaCorrectaApareceUnaVezYlasIncorrectasLlenanLaCuadricula() {
        SeleccionaUnConjuntoDeCasillas c = casillas("a, e", "m,p");
        // The grid is 7 by 5 here, 35 cells, so with two correct cells the other 33 hold wrong
        // options.
        assertEquals(7 * 5, c.getOpciones().size());
        assertEquals(1, Collections.frequency(c.getOpciones(), "a"));
        assertEquals(1, Collections.frequency(c.getOpciones(), "e"));
        assertEquals(33, Collections.frequency(c.getOpciones(), "m") + Collections.frequency(c.getOpciones(), "p"));
    }

    @Test
    public void soloSeResuelveAlTocarTodasLasCorrectasSinContarDosVecesLaMisma() {
        SeleccionaUnConjuntoDeCasillas c = casillas("a,e", "m,p");
        // haMarcadoAlgunaCasilla sigue la convención de la cuenta atrás: true hasta la primera casilla acertada
        assertTrue(c.haMarcadoAlgunaCasilla());
        assertFalse(c.isSolucion("m"));
        assertTrue(c.haMarcadoAlgunaCasilla());
        assertEquals(2, c.getNumeroCasillasQueQuedaPorAcertar());
        assertTrue(c.isSolucion("a"));
        assertFalse(c.haMarcadoAlgunaCasilla());
        // A second tap on "a" still returns true but does not lower the count, which stays at 1.
        assertTrue(c.isSolucion("a"));
        assertEquals(1, c.getNumeroCasillasQueQuedaPorAcertar());
        assertFalse(c.esJuegoSolucionado());
        assertTrue(c.isSolucion("e"));
        // The game is solved only once both "a" and "e" have been tapped.
        assertTrue(c.esJuegoSolucionado());
    }
}
