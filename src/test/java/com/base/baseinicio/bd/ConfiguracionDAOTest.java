package com.base.baseinicio.bd;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import com.base.baseinicio.activity.ConfiguracionActivityAcciones;
import com.base.juegocuentos.util.CargarBD;
import com.base.testEducaAprende.primeroPrimariaLenguaje.util.UtilParametrosApp;
import com.base.testEducaAprende.primeroPrimariaLenguaje.util.UtilProcesarDatosBD;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class ConfiguracionDAOTest {

    private Application app;

    @Before
    public void preparar() {
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        app = RuntimeEnvironment.getApplication();
        new CargarBD(app, new UtilProcesarDatosBD(app), UtilParametrosApp.getMiInstancia()).createDataBase();
    }

    @Test
    public void seLeeYseCambiaElValorDeUnaClave() {
        ConfiguracionDAO configuracionDAO = new ConfiguracionDAO(app);
        assertEquals("50", configuracionDAO.getConfiguracion("numeroPreguntas").getValor());

        configuracionDAO.setConfiguracion("numeroPreguntas", "20");

        assertEquals("20", new ConfiguracionDAO(app).getConfiguracion("numeroPreguntas").getValor());
        assertEquals(20, new ConfiguracionActivityAcciones(app).getNumeroPreguntas());
    }

    @Test
    public void unaClaveQueFaltaSeGuardaConSuValorPorDefecto() {
        SQLiteDatabase db = new ConfiguracionBD(app).getConexionBD();
        db.execSQL("DELETE FROM Configuracion WHERE clave='Configuracion_reproducirSonido'");
        db.close();
        ConfiguracionDAO configuracionDAO = new ConfiguracionDAO(app);
        assertNull(configuracionDAO.getConfiguracion("Configuracion_reproducirSonido").getValor());

        assertTrue(new ConfiguracionActivityAcciones(app).getReproducirSonido());

        assertEquals("yes", configuracionDAO.getConfiguracion("Configuracion_reproducirSonido").getValor());
    }
}
