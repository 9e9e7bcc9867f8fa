/*
 * Tests Ordenacion, which takes the comma-separated solution from answer A and the already placed
 * items from answer B. It trims spaces around each item, shuffles the items to move, and starts
 * the answer boxes empty. The tests also cover repeated words and image items.
 */
package com.base.baseinicio.persistence;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.*;

public class OrdenacionTest {

    private static Ordenacion ordenacion(String solucion, String colocados) {
        Pregunta pregunta = new Pregunta();
        pregunta.setRespuestaA(solucion);
        pregunta.setRespuestaB(colocados);
        return new Ordenacion(pregunta);
    }

    @Test
    public void lasCasillasEmpiezanDesordenadasYvaciasYconPalabrasRepetidasSeColocaCadaUnaEnSuSitio() {
        // Shuffling is random, so the checks are repeated 20 times to cover different orders.
        for (int i = 0; i < 20; i++) {
            Ordenacion o = ordenacion("la, niña ,ve,la,luna", "la,la");
            assertEquals(Arrays.asList("la", "niña", "ve", "la", "luna"), o.getListaSolucion());
            assertNotEquals(o.getListaSolucion(), o.getListaOpcionesEnCasillasAmover());
            assertEquals(Arrays.asList("", "", "", "", ""), o.getListaOpcioneEnCasillasSolucion());
            // las dos "la" ya colocadas van a las casillas 0 y 3 y salen de dos casillas distintas
            int origen1 = o.getPosicionCasillaOrigen("la", 0);
            int destino1 = o.getPosicionCasillaDestino("la", 0);
            o.rellenarOpcionEnCasillaAmover(origen1, "");
            int origen2 = o.getPosicionCasillaOrigen("la", origen1 + 1);
            // Each second search starts one past the position found first, so the second "la"
            // comes from another origin box and goes to destination box 3.
            int destino2 = o.getPosicionCasillaDestino("la", destino1 + 1);
            assertNotEquals(origen1, origen2);
            assertEquals(0, destino1);
            assertEquals(3, destino2);
        }
    }

    @Test
    public void sinElementosColocadosNoHayNingunoYunHuecoLibreEsElPrimeroVacio() {
        Ordenacion o = ordenacion("imagen_huevo,imagen_pollito,imagen_gallina", "");
        assertTrue(o.getCasillasRellenadasPreviamente().isEmpty());
        assertTrue(o.lasCasillasContienenImagenes());
        o.rellenarOpcionEnCasillaAmover(1, "");
        // Emptying box 1 makes it the first free origin box, since boxes 0 and 2 still hold their
        // items.
        assertEquals(1, o.getPosicionPrimerHuecoLibreCasillaOrigen());
    }
}
