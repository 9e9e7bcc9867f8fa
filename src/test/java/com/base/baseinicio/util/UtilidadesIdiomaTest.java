/*
 * Checks that the language stored under the "idioma" key is applied when the main menu opens,
 * changing both the activity's resources and the JVM default locale. With nothing stored, the
 * device language stays.
 */
package com.base.baseinicio.util;

import com.base.baseinicio.bd.ConfiguracionDAO;
import com.base.testEducaAprende.primeroPrimariaLenguaje.activity.PrincipalActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

import static com.base.testEducaAprende.primeroPrimariaLenguaje.UtilPruebas.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class UtilidadesIdiomaTest {

    /**
     * Captured when the test object is created, before setup runs, so the default can be restored
     * afterwards.
     */
    private final Locale idiomaDelDispositivo = Locale.getDefault();

    @Before
    public void preparar() {
        pausarAnimaciones();
        arrancarLaApp();
    }

    @After
    public void devolverElIdioma() {
        // Restores the default locale that the first test changes, so later tests see the device
        // language.
        Locale.setDefault(idiomaDelDispositivo);
    }

    @Test
    public void elIdiomaGuardadoEnConfiguracionSeAplicaAlAbrirElMenu() {
        new ConfiguracionDAO(RuntimeEnvironment.getApplication()).setConfiguracion("idioma", "pt");
        PrincipalActivity principal = Robolectric.buildActivity(PrincipalActivity.class).setup().get();
        assertEquals("pt", principal.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("pt", Locale.getDefault().getLanguage());
    }

    @Test
    public void sinIdiomaGuardadoSeQuedaElDelDispositivo() {
        PrincipalActivity principal = Robolectric.buildActivity(PrincipalActivity.class).setup().get();
        assertEquals(idiomaDelDispositivo.getLanguage(), principal.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }
}
