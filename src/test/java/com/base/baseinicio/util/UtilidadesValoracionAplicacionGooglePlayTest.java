/*
 * Checks when the map screen asks for a rating. Setup starts the app, taps Play on the main menu
 * and keeps the intent that tap launches, so each test can open the map with that intent after
 * marking tests as passed in the database. With three passed tests the dialog appears once, its
 * positive button opens the store page, and a later visit shows nothing. With two passed tests it
 * never appears.
 */
package com.base.baseinicio.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.base.baseinicio.activity.ConfiguracionActivityAcciones;
import com.base.baseinicio.bd.TemaTestDAO;
import com.base.juegocuentos.R;
import com.base.testEducaAprende.primeroPrimariaLenguaje.activity.EligePaqueteHorizontalConFichasFlotantesLateralesActivity;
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
public class UtilidadesValoracionAplicacionGooglePlayTest {

    private Intent intentDelMapa;

    @Before
    public void preparar() {
        pausarAnimaciones();
        arrancarLaApp();
        PrincipalActivity principal = Robolectric.buildActivity(PrincipalActivity.class).setup().get();
        principal.findViewById(R.id.buttonJugar).performClick();
        // The recorded intent is not followed by Robolectric; abrirMapa builds the map activity
        // from it instead.
        intentDelMapa = shadowOf(principal).getNextStartedActivity();
    }

    private EligePaqueteHorizontalConFichasFlotantesLateralesActivity abrirMapa() {
        EligePaqueteHorizontalConFichasFlotantesLateralesActivity mapa =
                Robolectric.buildActivity(EligePaqueteHorizontalConFichasFlotantesLateralesActivity.class, intentDelMapa).setup().get();
        // Runs 100 ms of main looper time so that work posted during setup happens before the
        // assertions.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return mapa;
    }

    private static void aprobarTests(int... idsTemaTest) {
        TemaTestDAO temaTestDAO = new TemaTestDAO(RuntimeEnvironment.getApplication(), UtilParametrosApp.getMiInstancia());
        for (int id : idsTemaTest) {
            // 21 is the state stored for a passed test, the same value the game tests read after a
            // passing run.
            temaTestDAO.actualizarEstado(id, 21);
        }
    }

    private static boolean seVePuntuanos(android.app.Activity activity) {
        Dialog dialogo = ShadowAlertDialog.getLatestAlertDialog();
        // The latest alert must still be showing and carry the Puntuanos title, so other dialogs
        // do not count.
        return dialogo != null && dialogo.isShowing()
                && activity.getString(R.string.Puntuanos).equals(shadowOf((AlertDialog) dialogo).getTitle().toString());
    }

    @Test
    public void conTresTestsAprobadosElMapaPidePuntuarUnaSolaVez() {
        aprobarTests(1, 2, 3);
        EligePaqueteHorizontalConFichasFlotantesLateralesActivity mapa = abrirMapa();
        assertTrue(seVePuntuanos(mapa));
        // The number of times the message has been shown is kept in configuration and is 1 after
        // the first showing.
        assertEquals(1, new ConfiguracionActivityAcciones(mapa).getNumeroVisualizacionesMensajePuntuaciones());

        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Intent tienda = shadowOf(mapa).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tienda.getAction());
        // The positive button opens the store page for this package through a VIEW intent with a
        // market: address.
        assertEquals("market://details?id=" + mapa.getPackageName(), tienda.getData().toString());

        // Ya se ha mostrado una vez: al volver al mapa no se pide otra vez.
        assertFalse(seVePuntuanos(abrirMapa()));
    }

    @Test
    public void conMenosDeTresTestsAprobadosNoSePidePuntuar() {
        aprobarTests(1, 2);
        EligePaqueteHorizontalConFichasFlotantesLateralesActivity mapa = abrirMapa();
        assertFalse(seVePuntuanos(mapa));
        // The display counter stays at 0 when the dialog is not shown.
        assertEquals(0, new ConfiguracionActivityAcciones(mapa).getNumeroVisualizacionesMensajePuntuaciones());
    }
}
