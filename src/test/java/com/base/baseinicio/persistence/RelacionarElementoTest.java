/*
 * Covers both matching games. RelacionarElementoPalabras pairs answer A words with answer B words
 * and comma-separated explanations, while RelacionarElementoImagenes pairs words with image names.
 * After crearBotones, the blank box at each index expects the A item of its pair.
 */
package com.base.baseinicio.persistence;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.*;

/** Relacionar palabras (tipo 16) y palabras con imágenes (tipo 18): qué espera cada casilla en blanco. */
public class RelacionarElementoTest {

    @Test
    public void cadaCasillaEnBlancoEsperaLaPalabraDeSuParejaYmuestraSuExplicacion() {
        Pregunta pregunta = new Pregunta();
        pregunta.setRespuestaA("perro, gato,vaca");
        pregunta.setRespuestaB("guau,miau ,muu");
        pregunta.setExplicacion("el perro dice guau,el gato dice miau,la vaca dice muu");
        RelacionarElementoPalabras r = new RelacionarElementoPalabras(pregunta, 1000);
        r.crearBotones();
        // Shuffling only the A buttons leaves the total buttons and the B options in their order,
        // so index 1 still means "gato".
        r.desordenarBotonesA();

        assertArrayEquals(new String[] { "guau", "miau", "muu" }, r.getOpcionesB());
        assertEquals("gato", r.getBotonesTotales().get(1).getNombreImagen());
        assertEquals("el gato dice miau", r.getExplicacion(1));
        assertEquals(3, r.getBotonesA().size());
    }

    @Test
    public void sinExplicacionNoHayExplicaciones() {
        Pregunta pregunta = new Pregunta();
        pregunta.setRespuestaA("grande,alto");
        pregunta.setRespuestaB("pequeño,bajo");
        // With no explanation set, the explanation list comes back empty.
        assertTrue(new RelacionarElementoPalabras(pregunta, 1000).getExplicaciones().isEmpty());
    }

    @Test
    public void cadaCasillaBajoUnaImagenEsperaLaPalabraDeEsaImagen() {
        Pregunta pregunta = new Pregunta();
        pregunta.setRespuestaA("casa, árbol,flor");
        pregunta.setRespuestaB("imagen_casa, imagen_arbol,imagen_flor");
        RelacionarElementoImagenes r = new RelacionarElementoImagenes(pregunta, 1000, 1600);
        r.crearBotones();

        assertEquals("imagen_arbol", r.getOpcionesB()[1]);
        assertEquals("árbol", r.getBotonesTotales().get(1).getNombreImagen());
        // Image names lose the imagen_ prefix, and their underscores become spaces.
        assertEquals("oso polar", r.desformatearNombreImagen("imagen_oso_polar"));
        assertEquals(Arrays.asList("casa", "árbol", "flor"), r.getTodosLosNombres());
    }
}
