/*
 * Tests CargandoActivity.actualizarAplicacion, which builds or refreshes the app database in an
 * AsyncTask and then opens PrincipalActivity. Every AsyncTask is routed to a
 * PausedExecutorService, so the background work does not run until terminarLaTarea. That lets each
 * test check the state before and after the task. The default Locale is saved before each test and
 * restored after it, because the task applies the stored language to the whole JVM.
 */
package com.base.juegocuentos.activity;

import android.content.Intent;

import com.base.baseinicio.bd.ConfiguracionDAO;
import com.base.baseinicio.bd.FichasMapaDAO;
import com.base.baseinicio.util.Utilidades;
import com.base.testEducaAprende.primeroPrimariaLenguaje.activity.CargandoActivity;
import com.base.testEducaAprende.primeroPrimariaLenguaje.activity.PrincipalActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import static com.base.testEducaAprende.primeroPrimariaLenguaje.UtilPruebas.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyCargandoActualizarTest {

    /**
     * The name of the database file the task creates. The first test deletes it to force a fresh
     * install and then checks that it exists again.
     */
    private static final String BD = "temp_kakjdfiu_1lkjsdaf.mp3";

    private PausedExecutorService segundoPlano;
    private Locale localeInicial;
    private CargandoActivity cargando;

    @Before
    public void arrancarElLanzador() {
        pausarAnimaciones();
        localeInicial = Locale.getDefault();
        segundoPlano = new PausedExecutorService();
        // The executor is overridden before arrancarLaApp, so every AsyncTask from here on waits
        // in segundoPlano until runAll.
        ShadowPausedAsyncTask.overrideExecutor(segundoPlano);
        // El arranque normal ya abre el menú, que se descarta para ver solo lo que abre la tarea.
        cargando = arrancarLaApp();
    }

    @After
    public void restaurar() {
        // shutdownNow drops any task a test left queued, so none carries over into the next test.
        segundoPlano.shutdownNow();
        Locale.setDefault(localeInicial);
    }

    /** Corre la tarea en segundo plano y deja pasar unos fotogramas para que llegue su resultado. */
    private void terminarLaTarea() {
        // runAll executes the background step; the result is posted to the main looper, and idling
        // it delivers that result, which opens the next activity.
        segundoPlano.runAll();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    @Test
    public void sinBaseDeDatosLaTareaLaCreaEnSegundoPlanYluegoAbreElMenuPrincipal() {
        // deleteDatabase returns true only if the file existed, so this also confirms that
        // arrancarLaApp had created it.
        assertTrue(cargando.deleteDatabase(BD));

        cargando.actualizarAplicacion();
        // Nothing has been started yet because the queued task has not run, which shows the menu
        // opens only after the task finishes.
        assertNull("nada se abre antes de que acabe la tarea", shadowOf(cargando).getNextStartedActivity());
        terminarLaTarea();

        assertTrue(cargando.getDatabasePath(BD).exists());
        assertFalse(new FichasMapaDAO(cargando).getListFichaMapa().isEmpty());
        ConfiguracionDAO configuracionDAO = new ConfiguracionDAO(cargando);
        // On a fresh install both the last-update date and the install date are set to today.
        assertEquals(Utilidades.getFechaActual(), configuracionDAO.getConfiguracion("ultimaFechactualizada").getValor());
        assertEquals(Utilidades.getFechaActual(), configuracionDAO.getConfiguracion("fechaInstalacionAplicacion").getValor());
        Intent siguiente = shadowOf(cargando).getNextStartedActivity();
        assertEquals(PrincipalActivity.class.getName(), siguiente.getComponent().getClassName());
        assertTrue(cargando.isFinishing());
    }

    @Test
    public void conLaBaseDeDatosYaCargadaConservaElIdiomaElegidoYloAplica() {
        ConfiguracionDAO configuracionDAO = new ConfiguracionDAO(cargando);
        // These values are stored before the update so the test can check that the task keeps a
        // chosen language and an earlier install date.
        configuracionDAO.setConfiguracion("idioma", "en");
        configuracionDAO.setConfiguracion("fechaInstalacionAplicacion", "01/01/2020");

        cargando.actualizarAplicacion();
        terminarLaTarea();

        assertEquals("en", configuracionDAO.getConfiguracion("idioma").getValor());
        assertEquals("01/01/2020", configuracionDAO.getConfiguracion("fechaInstalacionAplicacion").getValor());
        // The stored language is applied to the activity's resources and to the JVM default
        // Locale.
        assertEquals("en", cargando.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("en", Locale.getDefault().getLanguage());
        assertEquals(PrincipalActivity.class.getName(),
                shadowOf(cargando).getNextStartedActivity().getComponent().getClassName());
    }
}
