/*
 * Builds a two-group sorting game from a Pregunta. Answers A and B are the group titles, and
 * answers C and D are comma lists of each group's members. crearBotones makes one button per
 * member, six here. The test checks that spaces are trimmed and that each member belongs only to
 * its own group.
 */
package com.base.baseinicio.persistence;

import org.junit.Test;

import static org.junit.Assert.*;

public class OrganizarPorGruposTest {

    @Test
    public void cadaElementoEsDeSuGrupoSegunLasRespuestasCyDsinEspacios() {
        Pregunta pregunta = new Pregunta();
        pregunta.setRespuestaA(" Animales ");
        pregunta.setRespuestaB("Frutas");
        pregunta.setRespuestaC("perro, gato ,pato");
        pregunta.setRespuestaD("pera,uva, fresa");
        OrganizarPorGrupos grupos = new OrganizarPorGrupos(pregunta, 1000);
        grupos.crearBotones();

        assertEquals("Animales", grupos.getTituloGrupoA());
        assertTrue(grupos.esDelGrupoA("gato"));
        assertFalse(grupos.esDelGrupoB("gato"));
        assertTrue(grupos.esDelGrupoB("fresa"));
        assertFalse(grupos.esDelGrupoA("fresa"));
        assertEquals(6, grupos.getBotonesTotales().size());
        assertTrue(grupos.getTodosLosNombres().containsAll(java.util.Arrays.asList("perro", "gato", "pato", "pera", "uva", "fresa")));
    }
}
