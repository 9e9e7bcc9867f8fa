/*
 * Robolectric tests of how DatosFichaSeccionDAO assembles sections, topics and tests from a
 * freshly created database. They also check how states written through TemaTestDAO and TemaDAO
 * appear in that tree. The states are written before the DAO builds the tree, so the assertions
 * see them. The tree the assertions expect is a first section of vowels. The packages map to
 * sections 1 and 2, sections 3 and 4, and no sections at all.
 */
package com.base.juegocuentos.bd;

import com.base.baseinicio.bd.TemaDAO;
import com.base.baseinicio.bd.TemaTestDAO;
import com.base.baseinicio.persistence.Seccion;
import com.base.baseinicio.persistence.Tema;
import com.base.baseinicio.util.ParametrosApp;
import com.base.juegocuentos.persistence.PaqueteMapa;
import com.base.testEducaAprende.primeroPrimariaLenguaje.util.UtilParametrosApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.base.testEducaAprende.primeroPrimariaLenguaje.UtilPruebas.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class DatosFichaSeccionDAOTest {

    /**
     * Shared by the DAOs each test builds.
     */
    private ParametrosApp parametrosApp;

    @Before
    public void preparar() {
        pausarAnimaciones();
        parametrosApp = UtilParametrosApp.getMiInstancia();
        // Creates the database directly, without starting the app as the activity tests do.
        crearBaseDeDatos();
    }

    @Test
    public void elEstadoDeUnTestEscritoSeVeEnLasFichasDeLaSeccion() {
        // Como MyJuegoActivity al acertar la ficha 3: test aprobado y, si el tema no tiene más tests, tema completado
        TemaTestDAO temaTestDAO = new TemaTestDAO(app(), parametrosApp);
        // Test relation 3 gets state 21, the state the quiz tests assert after a full pass.
        // Because that is topic 3's only test, isTodosLosTestCompletados becomes true, and the
        // topic is then set to state 2.
        temaTestDAO.actualizarEstado(3, 21);
        TemaDAO temaDAO = new TemaDAO(app(), parametrosApp);
        Tema tema = temaDAO.getTema(3);
        assertTrue(temaTestDAO.isTodosLosTestCompletados(tema));
        temaDAO.actualizarEstado(tema, 2);

        Seccion vocales = new DatosFichaSeccionDAO(app()).getSecciones().get(0);

        assertEquals(1, vocales.getIdSeccion());
        // Index 2 is the third topic, id 3, whose single test is relation 3.
        Tema tema3 = vocales.getTemas().get(2);
        assertEquals(3, tema3.getIdTema());
        assertEquals(3, tema3.getTests().get(0).getIdRelacion());
        assertEquals(21, tema3.getTests().get(0).getEstado().intValue());
        assertEquals(2, tema3.getEstado().intValue());
        // The first topic's test still reads 0, showing the write touched only relation 3.
        assertEquals(0, vocales.getTemas().get(0).getTests().get(0).getEstado().intValue());
    }

    @Test
    public void unTestSuspendidoNoCompletaSuTema() {
        TemaTestDAO temaTestDAO = new TemaTestDAO(app(), parametrosApp);
        // State 22 instead of 21 must leave topic 3 not completed.
        temaTestDAO.actualizarEstado(3, 22);

        assertFalse(temaTestDAO.isTodosLosTestCompletados(new TemaDAO(app(), parametrosApp).getTema(3)));
    }

    @Test
    public void cadaPaqueteRecibeSusSeccionesConSusTemas() {
        // The packages come from PaqueteMapaDAO and are filled with their sections by this DAO.
        List<PaqueteMapa> paquetes = new DatosFichaSeccionDAO(app()).getSecciones(new PaqueteMapaDAO(app()).getPaqueteMapas());

        assertEquals(3, paquetes.size());
        assertEquals(Arrays.asList(1, 2), idsSecciones(paquetes.get(0)));
        assertEquals(Arrays.asList(3, 4), idsSecciones(paquetes.get(1)));
        // A package without sections gets an empty list, not null, so idsSecciones can iterate it.
        assertEquals(Arrays.asList(), idsSecciones(paquetes.get(2)));
        List<Integer> temasPalabras = new ArrayList<Integer>();
        for (Tema tema : paquetes.get(0).getSecciones().get(1).getTemas()) temasPalabras.add(tema.getIdTema());
        assertEquals(Arrays.asList(4, 5, 6), temasPalabras);
        // Section 4, the second of package 2, holds two topics.
        assertEquals(2, paquetes.get(1).getSecciones().get(1).getTemas().size());
    }

    private List<Integer> idsSecciones(PaqueteMapa paquete) {
        List<Integer> ids = new ArrayList<Integer>();
        for (Seccion seccion : paquete.getSecciones()) ids.add(seccion.getIdSeccion());
        return ids;
    }
}
