/*
 * Checks the startup path under Robolectric: the manifest launcher intent must point at the
 * loading screen. On setup, that screen writes today's date into two configuration entries, starts
 * the main menu and finishes itself. A second launch must leave the stored install date untouched
 * and still reach the menu.
 */
package com.base.testEducaAprende.primeroPrimariaLenguaje;

import android.content.Intent;
import android.widget.LinearLayout;

import com.base.baseinicio.bd.ConfiguracionDAO;
import com.base.baseinicio.util.Utilidades;
import com.base.testEducaAprende.primeroPrimariaLenguaje.activity.ApplicationActivity;
import com.base.testEducaAprende.primeroPrimariaLenguaje.activity.CargandoActivity;
import com.base.testEducaAprende.primeroPrimariaLenguaje.activity.PrincipalActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import static com.base.testEducaAprende.primeroPrimariaLenguaje.UtilPruebas.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class ArranqueTest {

    @Before
    public void preparar() {
        // Runs before each test, so the Choreographer is already paused when the first activity is
        // built below.
        pausarAnimaciones();
    }

    @Test
    public void elPrimerArranqueCreaLaBaseDeDatosGuardaLasFechasYabreElMenuPrincipal() {
        // Confirms Robolectric created the manifest's own Application subclass rather than a
        // default one.
        assertTrue(RuntimeEnvironment.getApplication() instanceof ApplicationActivity);
        Intent lanzador = intentDelLanzador();
        // The launcher intent is resolved from the manifest, so this fails if another activity
        // becomes the launcher.
        assertEquals(CargandoActivity.class.getName(), lanzador.getComponent().getClassName());

        // No looper idling follows, so the dates and the next started activity must already exist
        // when setup() returns.
        ActivityController<CargandoActivity> c = Robolectric.buildActivity(CargandoActivity.class, lanzador).setup();

        assertNotNull(((LinearLayout) c.get().findViewById(R.id.linearLayoutCargando)).getBackground());
        ConfiguracionDAO configuracionDAO = new ConfiguracionDAO(c.get());
        // The expected date is whatever Utilidades formats for now, so the loading screen must
        // store that exact format.
        assertEquals(Utilidades.getFechaActual(), configuracionDAO.getConfiguracion("ultimaFechactualizada").getValor());
        assertEquals(Utilidades.getFechaActual(), configuracionDAO.getConfiguracion("fechaInstalacionAplicacion").getValor());
        // The shadow returns the recorded intent and removes it, so a later call gives the next
        // one or null.
        Intent siguiente = Shadows.shadowOf(c.get()).getNextStartedActivity();
        assertEquals(PrincipalActivity.class.getName(), siguiente.getComponent().getClassName());
        // The loading screen must have called finish() after starting the menu.
        assertTrue(c.get().isFinishing());

        // Building from the recorded intent reproduces the hand-off Android would do.
        ActivityController<PrincipalActivity> p = Robolectric.buildActivity(PrincipalActivity.class, siguiente).setup();
        // isShown also requires every ancestor of the button to be visible.
        assertTrue(p.get().findViewById(R.id.buttonJugar).isShown());
    }

    @Test
    public void unSegundoArranqueNoCambiaLaFechaDeInstalacion() {
        Robolectric.buildActivity(CargandoActivity.class, intentDelLanzador()).setup();
        ConfiguracionDAO configuracionDAO = new ConfiguracionDAO(RuntimeEnvironment.getApplication());
        // A fixed past value makes a relaunch that rewrote it with today's date detectable.
        configuracionDAO.setConfiguracion("fechaInstalacionAplicacion", "01/01/2020");

        ActivityController<CargandoActivity> c = Robolectric.buildActivity(CargandoActivity.class, intentDelLanzador()).setup();

        // The install date survives, and the relaunch still heads to the main menu.
        assertEquals("01/01/2020", configuracionDAO.getConfiguracion("fechaInstalacionAplicacion").getValor());
        assertEquals(PrincipalActivity.class.getName(), Shadows.shadowOf(c.get()).getNextStartedActivity().getComponent().getClassName());
    }
}
