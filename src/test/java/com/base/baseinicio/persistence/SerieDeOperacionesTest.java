package com.base.baseinicio.persistence;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;

/**
 * The question text is a starting number followed by space-separated operations; each box holds
 * the running result after applying its operation to the previous box.
 */
public class SerieDeOperacionesTest {

    private static SerieDeOperaciones serie(String texto) {
        Pregunta pregunta = new Pregunta();
        pregunta.setPregunta(texto);
        return new SerieDeOperaciones(pregunta, 1100);
    }

    @Test
    public void cadaCasillaLlevaElResultadoDeAplicarSuOperacionAlaAnterior() {
        // Worked example: 5, then +3 gives 8, x2 gives 16, -4 gives 12, and :2 gives 6.
        SerieDeOperaciones serie = serie("5 +3 x2 -4 :2");
        assertEquals(Arrays.asList("5", "8", "16", "12", "6"), serie.getOpcionesTotalesOrdenadas());
        assertEquals(Arrays.asList("+3", "x2", "-4", ":2"), serie.getNombreOperaciones());
        // Las opciones a mover son los mismos resultados, desordenados
        List<String> opciones = new ArrayList<String>(serie.getOpciones());
        // These are strings, so the sort is lexicographic and "12" and "16" come before "5".
        java.util.Collections.sort(opciones);
        assertEquals(Arrays.asList("12", "16", "5", "6", "8"), opciones);
    }

    // La actividad etiqueta cada botón con su posición en la fila y lo busca por ella entre todos los botones
    @Test
    public void enUnaSerieLargaLasFilasDeOpcionesConservanLaPosicionYlasCasillasBajanEnZigzag() {
        // Seven boxes: the first five go in row one and the last two in row two.
        SerieDeOperaciones serie = serie("1 +1 +1 +1 +1 +1 +1");
        List<String> fila1 = serie.getOpcionesA1();
        List<String> fila2 = serie.getOpcionesA2();
        for (int i = 0; i < serie.getOpciones().size(); i++) {
            // Both rows have the full length of getOpciones, with "" where the option belongs to
            // the other row, so index i is valid in either list.
            String enSuFila = i < 5 ? fila1.get(i) : fila2.get(i);
            assertEquals(serie.getOpciones().get(i), enSuFila);
            assertEquals("", i < 5 ? fila2.get(i) : fila1.get(i));
        }
        assertTrue(serie.getOpcionesA3().isEmpty());
        // La sexta casilla queda debajo de la quinta (la línea que las une es vertical) y la séptima a su izquierda
        assertEquals(serie.getPosicionXCasillaEnBlanco(4), serie.getPosicionXCasillaEnBlanco(5));
        assertTrue(serie.getPosicionYcasillaEnBlanco(5) > serie.getPosicionYcasillaEnBlanco(4));
        assertTrue(serie.getPosicionXCasillaEnBlanco(6) < serie.getPosicionXCasillaEnBlanco(5));
    }
}
