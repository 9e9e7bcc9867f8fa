/*
 * Checks how the arithmetic helpers parse a question text and derive the digits the child must
 * fill in for subtraction, long division and two-digit multiplication. Robolectric's Choreographer
 * is paused before each test so no frame callbacks run.
 */
package com.base.baseinicio.persistence;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class OperacionMatematicaTest {

    @Before
    public void preparar() {
        ShadowChoreographer.setPaused(true);
    }

    private static Pregunta pregunta(String texto) {
        Pregunta pregunta = new Pregunta();
        pregunta.setPregunta(texto);
        return pregunta;
    }

    @Test
    public void unaRestaConLlevadaPideLasCifrasDelResultadoAlineadasALaDerecha() {
        OperacionMatematicaSumaResta resta = new OperacionMatematicaSumaResta(pregunta("152 - 67"));
        assertEquals(OperacionMatematicaSumaResta.RESTA, resta.getTextoOperacion());
        assertEquals("85", resta.getResultado());
        // The result 85 has two digits against three-digit operands, so the answer row is padded
        // on the left with x to stay right-aligned.
        assertEquals("x85", resta.getCaracteresNumerosRespuesta01());
    }

    @Test
    public void unaDivisionApuntaElCocienteYcadaRestoConLaCifraBajada() {
        OperacionMatematicaDivision division = new OperacionMatematicaDivision(pregunta("95:3"));
        assertEquals("31", division.getCociente());
        // For 95:3, 9 divided by 3 is 3 remainder 0, and bringing down the 5 gives "05". Then 5
        // divided by 3 is 1 remainder 2, shown as "x2".
        assertEquals("05", division.getResto(1));
        assertEquals("x2", division.getResto(2));
        // All characters join the quotient and each remainder without the x padding: "31" + "05" +
        // "2".
        assertEquals("31052", division.getTodosLosCaracteres());

        // Un cero en el cociente: se baja la cifra siguiente y la división sigue hasta la última cifra
        division = new OperacionMatematicaDivision(pregunta("408:4"));
        assertEquals("102", division.getCociente());
        assertEquals("x08", division.getResto(2));
        // The digits read as quotient 102, then the remainders 00 and 08, and a last remainder of
        // 0.
        assertEquals("10200080", division.getTodosLosCaracteres());
    }

    @Test
    public void unaMultiplicacionDeDosCifrasDaLosDosProductosParcialesYsuSuma() {
        OperacionMatematicaMultiplicacion multiplicacion = new OperacionMatematicaMultiplicacion(pregunta("234 x 56"));
        // 234 x 6 = 1404; 234 x 5 = 1170, shifted one place left so x fills the units column; and
        // 1404 + 11700 = 13104.
        assertEquals("1404", multiplicacion.getCaracteresNumerosRespuesta01());
        assertEquals("1170x", multiplicacion.getCaracteresNumerosRespuesta02());
        assertEquals("13104", multiplicacion.getCaracteresNumerosRespuesta03());
    }
}
