/*
 * Reads the questions of one TemaTest from the seeded database. The TemaTest with id 3 supplies
 * the tema and test ids, and PreguntaDAO returns that test's type 11 questions together with their
 * answers.
 */
package com.base.baseinicio.bd;

import com.base.baseinicio.persistence.Pregunta;
import com.base.baseinicio.util.ParametrosApp;
import com.base.testEducaAprende.primeroPrimariaLenguaje.util.UtilParametrosApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static com.base.testEducaAprende.primeroPrimariaLenguaje.UtilPruebas.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class PreguntaDAOTest {

    private ParametrosApp parametrosApp;

    @Before
    public void preparar() {
        pausarAnimaciones();
        // The parameters are fetched before the database is created and are passed to both DAOs.
        parametrosApp = UtilParametrosApp.getMiInstancia();
        crearBaseDeDatos();
    }

    @Test
    public void seLeenLasPreguntasDelTestDeLaFichaConSuRespuestaCorrecta() {
        // Como CargarDatos con tipoCargaDePreguntas 3: la ficha 3 es el TemaTest 3 (tema 3, test 1, tipo 11)
        com.base.baseinicio.persistence.Test temaTest = new TemaTestDAO(app(), parametrosApp).getTemaTest(3);

        List<Pregunta> preguntas = new PreguntaDAO(app(), parametrosApp)
                .getListPreguntasPorTemaTest(temaTest.getIdTema(), temaTest.getIdTest(), 11);

        List<Integer> ids = new ArrayList<Integer>();
        for (Pregunta pregunta : preguntas) ids.add(pregunta.getIdPregunta());
        // Order matters here: the ids come back from 12 down to 9, so index 2 is question 10 and
        // index 0 is question 12.
        assertEquals(java.util.Arrays.asList(12, 11, 10, 9), ids);
        assertEquals("elefante", preguntas.get(2).getRespuesta());
        assertEquals("u", preguntas.get(0).getRespuesta());
    }
}
