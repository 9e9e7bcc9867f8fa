/*
 * Checks ConfiguracionDAO against a freshly created configuration database. A value is read,
 * overwritten and then reread through new DAO and ConfiguracionActivityAcciones instances. A
 * deleted key comes back with its default once it is read through ConfiguracionActivityAcciones.
 */
package com.base.baseinicio.bd;

import android.database.sqlite.SQLiteDatabase;

import com.base.baseinicio.activity.ConfiguracionActivityAcciones;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.base.testEducaAprende.primeroPrimariaLenguaje.UtilPruebas.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class ConfiguracionDAOTest {

    @Before
    public void preparar() {
        pausarAnimaciones();
        crearBaseDeDatos();
    }

    @Test
    public void seLeeYseCambiaElValorDeUnaClave() {
        ConfiguracionDAO configuracionDAO = new ConfiguracionDAO(app());
        assertEquals("50", configuracionDAO.getConfiguracion("numeroPreguntas").getValor());

        configuracionDAO.setConfiguracion("numeroPreguntas", "20");

        // A new DAO instance is used, so the value must come from the database and not from the
        // first object.
        assertEquals("20", new ConfiguracionDAO(app()).getConfiguracion("numeroPreguntas").getValor());
        assertEquals(20, new ConfiguracionActivityAcciones(app()).getNumeroPreguntas());
    }

    @Test
    public void unaClaveQueFaltaSeGuardaConSuValorPorDefecto() {
        SQLiteDatabase db = new ConfiguracionBD(app()).getConexionBD();
        db.execSQL("DELETE FROM Configuracion WHERE clave='Configuracion_reproducirSonido'");
        db.close();
        ConfiguracionDAO configuracionDAO = new ConfiguracionDAO(app());
        // With the row deleted, the DAO still returns an object, and its value is null.
        assertNull(configuracionDAO.getConfiguracion("Configuracion_reproducirSonido").getValor());

        // Reading through ConfiguracionActivityAcciones gives true and writes "yes" back, as the
        // next assertion confirms.
        assertTrue(new ConfiguracionActivityAcciones(app()).getReproducirSonido());

        assertEquals("yes", configuracionDAO.getConfiguracion("Configuracion_reproducirSonido").getValor());
    }
}
