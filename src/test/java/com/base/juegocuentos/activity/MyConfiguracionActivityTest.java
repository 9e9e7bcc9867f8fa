/*
 * Tests the settings screen, a PreferenceActivity. It checks which options appear for the app's
 * ParametrosApp, the "start again" reset with its confirmation, and that changed options are saved
 * through ConfiguracionDAO and read back through ConfiguracionActivityAcciones. Interaction goes
 * through pulsar, which clicks the list row bound to a preference key, and pulsarBoton, which
 * presses a button on the latest AlertDialog. Both idle the main looper so click handlers and
 * dialogs settle before the assertions run. Each test starts from arrancarLaApp so the database
 * exists, and the default Locale is restored afterwards because choosing a language changes it.
 */
package com.base.juegocuentos.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.base.baseinicio.activity.ConfiguracionActivityAcciones;
import com.base.baseinicio.bd.ConfiguracionDAO;
import com.base.baseinicio.bd.TemaDAO;
import com.base.baseinicio.bd.TemaTestDAO;
import com.base.baseinicio.util.ParametrosApp;
import com.base.juegocuentos.R;
import com.base.testEducaAprende.primeroPrimariaLenguaje.activity.ConfiguracionActivity;
import com.base.testEducaAprende.primeroPrimariaLenguaje.activity.PrincipalActivity;
import com.base.testEducaAprende.primeroPrimariaLenguaje.util.UtilParametrosApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static com.base.testEducaAprende.primeroPrimariaLenguaje.UtilPruebas.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyConfiguracionActivityTest {

    /** Configuración de una app que activa todas las opciones. */
    public static class ConfiguracionConTodasLasOpcionesActivity extends MyConfiguracionActivity {
        /**
         * Turns on the texts, languages and pass-percentage flags on the singleton ParametrosApp
         * before delegating, so the screen builds all three extra options.
         */
        @Override
        public void onCreate(Bundle savedInstanceState) {
            ParametrosApp parametrosApp = UtilParametrosApp.getMiInstancia();
            parametrosApp.setTienenLosJuegosTextos(true);
            parametrosApp.setVerConfiguracionIdiomas(true);
            parametrosApp.setVerConfiguracionTantoPorCientoDePreguntasAacertarParaAprobar(true);
            super.onCreate(savedInstanceState, parametrosApp);
        }
    }

    /**
     * JUnit creates a new instance for each test, so this field holds the Locale that was in force
     * before that test.
     */
    private final java.util.Locale idiomaDelDispositivo = java.util.Locale.getDefault();

    @org.junit.After
    public void devolverElIdioma() {
        java.util.Locale.setDefault(idiomaDelDispositivo);
    }

    @Before
    public void preparar() {
        pausarAnimaciones();
        arrancarLaApp();
    }

    /** Pulsa la opción en la lista de la pantalla, como el dedo del usuario. */
    private static void pulsar(PreferenceActivity activity, String clave) {
        // Idling first lets pending work finish before the adapter is read.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Preference preference = activity.findPreference(clave);
        ListView lista = activity.getListView();
        ListAdapter adapter = lista.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Matches rows by identity with the preference found by key. A hidden option makes
            // findPreference return null, no row matches, and the test fails below.
            if (adapter.getItem(i) == preference) {
                // A click on the row at this position is routed by PreferenceActivity to that
                // preference's click handling; a null view is enough for that.
                lista.performItemClick(null, i, adapter.getItemId(i));
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                return;
            }
        }
        fail("No se ve la opción " + clave);
    }

    private static void pulsarBoton(int boton) {
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(boton).performClick();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    @Test
    public void empezarDeNuevoDesdeElMenuDejaTodosLosTemasYtestsSinHacer() {
        TemaTestDAO temaTestDAO = new TemaTestDAO(RuntimeEnvironment.getApplication(), UtilParametrosApp.getMiInstancia());
        TemaDAO temaDAO = new TemaDAO(RuntimeEnvironment.getApplication(), UtilParametrosApp.getMiInstancia());
        // Sets up progress to reset: two tests in states 21 and 22, and Tema 1 in state 2.
        temaTestDAO.actualizarEstado(1, 21);
        temaTestDAO.actualizarEstado(2, 22);
        temaDAO.actualizarEstado(temaDAO.getTema(1), 2);

        PrincipalActivity principal = Robolectric.buildActivity(PrincipalActivity.class).setup().get();
        // Goes through the menu button so the settings screen is built from the exact Intent the
        // app sends.
        principal.findViewById(R.id.buttonConfiguracion).performClick();
        Intent intent = shadowOf(principal).getNextStartedActivity();
        ConfiguracionActivity configuracion = Robolectric.buildActivity(ConfiguracionActivity.class, intent).setup().get();

        // Con los parámetros de esta app solo se ve "Empezar de nuevo".
        assertNull(configuracion.findPreference("buttonMayusculasMinusculas"));
        assertNull(configuracion.findPreference("listaIdiomas"));
        assertNull(configuracion.findPreference("listaTantoPorCientoDePreguntasAacertarParaAprobar"));
        pulsar(configuracion, "buttonReiniciarEstados");
        assertEquals(configuracion.getString(R.string.SeVanAmarcarTodosLosJuegos),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Confirming the dialog runs the reset; the assertions below check both tables and the
        // second dialog that reports the reset.
        pulsarBoton(DialogInterface.BUTTON_POSITIVE);

        assertEquals(0, temaTestDAO.getTemaTest(1).getEstado().intValue());
        assertEquals(0, temaTestDAO.getTemaTest(2).getEstado().intValue());
        assertEquals(0, temaDAO.getTema(1).getEstado().intValue());
        assertEquals(configuracion.getString(R.string.TodosLosTestSeHanReiniciados),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void cancelarEmpezarDeNuevoNoBorraNada() {
        new TemaTestDAO(RuntimeEnvironment.getApplication(), UtilParametrosApp.getMiInstancia()).actualizarEstado(1, 21);
        ConfiguracionActivity configuracion = Robolectric.buildActivity(ConfiguracionActivity.class).setup().get();
        pulsar(configuracion, "buttonReiniciarEstados");
        // The negative button dismisses the confirmation without resetting, so the stored state of
        // 21 must survive.
        pulsarBoton(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(21, new TemaTestDAO(configuracion, UtilParametrosApp.getMiInstancia()).getTemaTest(1).getEstado().intValue());
    }

    @Test
    public void lasOpcionesCambiadasSeGuardanEnConfiguracionYseLeen() {
        ConfiguracionConTodasLasOpcionesActivity configuracion =
                Robolectric.buildActivity(ConfiguracionConTodasLasOpcionesActivity.class).setup().get();
        // A separate Acciones object reads the same stored settings, which proves that each change
        // was saved and not only shown.
        ConfiguracionActivityAcciones acciones = new ConfiguracionActivityAcciones(configuracion, UtilParametrosApp.getMiInstancia());
        ConfiguracionDAO configuracionDAO = new ConfiguracionDAO(configuracion);

        pulsar(configuracion, "buttonMayusculasMinusculas");
        // One click switches to uppercase and also changes the option's title to match.
        assertTrue(acciones.isMayusculas());
        assertEquals(configuracion.getString(R.string.TextosEnMayusculas),
                configuracion.findPreference("buttonMayusculasMinusculas").getTitle().toString());

        pulsar(configuracion, "listaTantoPorCientoDePreguntasAacertarParaAprobar");
        // The third entry of the percentage list is expected to store 90.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(90, acciones.getTantoPorCientoDePreguntasAacertarParaAprobarPorDefecto(UtilParametrosApp.getMiInstancia()));

        pulsar(configuracion, "listaIdiomas");
        // The first language entry is expected to store "en".
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals("en", configuracionDAO.getConfiguracion("idioma").getValor());
        // La pantalla se vuelve a abrir en el idioma nuevo.
        assertTrue(configuracion.isFinishing());
        // After a language change the screen finishes and starts its own class again.
        assertEquals(ConfiguracionConTodasLasOpcionesActivity.class.getName(),
                shadowOf(configuracion).getNextStartedActivity().getComponent().getClassName());
    }
}
