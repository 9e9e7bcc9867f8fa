/*
 * Exercises MarcacionDePalabras, built from a Pregunta whose second text is the sentence, answer A
 * the space-separated solutions and the explanation the matching explanations, with 1000 as the
 * second constructor argument. The tests cover matching words that carry punctuation, counting
 * each solution once, picking the right explanation and splitting a long sentence over lines.
 */
package com.base.baseinicio.persistence;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.*;

public class MarcacionDePalabrasTest {

    private static MarcacionDePalabras marcacion(String frase, String soluciones, String explicacion) {
        Pregunta pregunta = new Pregunta();
        pregunta.setPregunta2(frase);
        pregunta.setRespuestaA(soluciones);
        pregunta.setExplicacion(explicacion);
        return new MarcacionDePalabras(pregunta, 1000);
    }

    @Test
    public void unaPalabraConSignoAcertadaQuedaMarcadaYnoSeCuentaDosVeces() {
        MarcacionDePalabras m = marcacion("¿Mi mamá come una manzana?", "Mi mamá manzana", "");

        assertFalse(m.isSolucion("come"));
        assertTrue(m.isSolucion("manzana?"));
        assertTrue(m.isPalabraYaAcertada("manzana?"));
        assertTrue(m.isSolucion("¿Mi"));
        assertTrue(m.isPalabraYaAcertada("¿Mi"));
        // "mamá" has not been tried yet, so two of the three solutions are marked and one remains.
        assertFalse(m.isPalabraYaAcertada("mamá"));
        assertEquals(1, m.getNumeroCasillasQueQuedaPorAcertar());
        assertFalse(m.estanTodasLasSolucionesContestadas());
        assertTrue(m.isSolucion("mamá"));
        assertTrue(m.estanTodasLasSolucionesContestadas());
    }

    @Test
    public void laExplicacionEsLaDeLaSolucionMarcadaAunqueLleveSigno() {
        MarcacionDePalabras m = marcacion("El gato y el perro.", "gato perro", "felino canino");

        // "perro." matches the second solution despite its period, so it gets the second
        // explanation, "canino".
        assertEquals("canino", m.getExplicacion("perro."));
        assertEquals("felino", m.getExplicacion("gato"));
    }

    @Test
    public void unaFraseLargaSeReparteEnLineasSinPerderPalabras() {
        MarcacionDePalabras m = marcacion("El gato y el perro juegan en la casa con una pelota roja.", "gato", "");

        // The sentence has thirteen words: seven go on the first line, six on the second, and the
        // third line stays empty.
        assertEquals(Arrays.asList("El", "gato", "y", "el", "perro", "juegan", "en"), m.getPalabras01());
        assertEquals(Arrays.asList("la", "casa", "con", "una", "pelota", "roja."), m.getPalabras02());
        assertTrue(m.getPalabras03().isEmpty());
    }
}
