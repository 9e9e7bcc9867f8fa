/*
 * Robolectric tests for the main menu activity. They cover which screens its buttons open, the
 * share and rate-the-app intents, hiding the PC-version button, and the row of links to other apps
 * depending on the stored install date. A nested subclass calls the menu's onCreate with an
 * emptied Microsoft route, so the same activity can be checked without that button.
 * destinoAlPulsar clicks one button, reads the Intent it started, and cycles the controller
 * through pause and resume, so the menu is resumed again before the next button is pressed.
 */
package com.base.juegocuentos.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.base.baseinicio.bd.ConfiguracionDAO;
import com.base.baseinicio.util.ParametrosApp;
import com.base.juegocuentos.R;
import com.base.testEducaAprende.primeroPrimariaLenguaje.activity.ConfiguracionActivity;
import com.base.testEducaAprende.primeroPrimariaLenguaje.activity.EligePaqueteHorizontalConFichasFlotantesLateralesActivity;
import com.base.testEducaAprende.primeroPrimariaLenguaje.activity.OtrasAppsActivity;
import com.base.testEducaAprende.primeroPrimariaLenguaje.activity.PantallaVersionPCActivity;
import com.base.testEducaAprende.primeroPrimariaLenguaje.activity.PrincipalActivity;
import com.base.testEducaAprende.primeroPrimariaLenguaje.util.UtilParametrosApp;
import com.base.testEducaAprende.primeroPrimariaLenguaje.util.UtilParametrosPlayServices;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static com.base.testEducaAprende.primeroPrimariaLenguaje.UtilPruebas.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyPrincipalActivityTest {

    /** Menú principal de una app sin versión para PC. */
    public static class PrincipalSinVersionPCActivity extends MyPrincipalActivity {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            ParametrosApp parametrosApp = UtilParametrosApp.getMiInstancia();
            // Empties the route on the parameters object before it reaches super.onCreate, which
            // is what the sinRutaMicrosoft test checks.
            parametrosApp.setRutaMicrosoftApp("");
            // The four classes passed are the same ones the first test expects the Jugar,
            // Configuracion, OtrasApps and VersionPC buttons to open, in that order.
            super.onCreate(savedInstanceState, parametrosApp, UtilParametrosPlayServices.getMiInstancia(),
                    EligePaqueteHorizontalConFichasFlotantesLateralesActivity.class, ConfiguracionActivity.class,
                    OtrasAppsActivity.class, PantallaVersionPCActivity.class);
        }
    }

    @Before
    public void preparar() {
        // Runs before each test; the other-app tests call arrancarLaApp again after changing the
        // install date.
        pausarAnimaciones();
        arrancarLaApp();
    }

    private static String destinoAlPulsar(ActivityController<? extends MyPrincipalActivity> p, int idBoton) {
        p.get().findViewById(idBoton).performClick();
        // If the click started nothing, siguiente is null and the return line throws, which fails
        // the test.
        Intent siguiente = shadowOf(p.get()).getNextStartedActivity();
        // Pause then resume brings the same menu back to the resumed state, so the next click is
        // on a live screen.
        p.pause().resume();
        return siguiente.getComponent().getClassName();
    }

    @Test
    public void losBotonesDelMenuAbrenSusPantallasCompartenYpidenLaPuntuacion() {
        ActivityController<PrincipalActivity> p = Robolectric.buildActivity(PrincipalActivity.class).setup();
        PrincipalActivity principal = p.get();
        // All six menu buttons must be visible in the normal app.
        for (int id : new int[]{R.id.buttonJugar, R.id.buttonConfiguracion, R.id.buttonOtrasApps, R.id.buttonVersionPC,
                R.id.buttonShare, R.id.buttonPlayStore}) {
            assertEquals(View.VISIBLE, principal.findViewById(id).getVisibility());
        }

        assertEquals(EligePaqueteHorizontalConFichasFlotantesLateralesActivity.class.getName(), destinoAlPulsar(p, R.id.buttonJugar));
        assertEquals(ConfiguracionActivity.class.getName(), destinoAlPulsar(p, R.id.buttonConfiguracion));
        assertEquals(OtrasAppsActivity.class.getName(), destinoAlPulsar(p, R.id.buttonOtrasApps));
        assertEquals(PantallaVersionPCActivity.class.getName(), destinoAlPulsar(p, R.id.buttonVersionPC));

        principal.findViewById(R.id.buttonShare).performClick();
        // Share wraps an ACTION_SEND in a chooser. The text sent is the store page URL built from
        // this app's own package name.
        Intent selector = shadowOf(principal).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, selector.getAction());
        Intent compartir = selector.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, compartir.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + principal.getPackageName(),
                compartir.getStringExtra(Intent.EXTRA_TEXT));

        principal.findViewById(R.id.buttonPlayStore).performClick();
        AlertDialog dialogo = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(principal.getString(R.string.Puntuanos), shadowOf(dialogo).getTitle().toString());
        dialogo.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Intent tienda = shadowOf(principal).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tienda.getAction());
        assertEquals("market://details?id=" + principal.getPackageName(), tienda.getData().toString());
    }

    @Test
    public void sinRutaMicrosoftNoSeVeElBotonDeLaVersionPC() {
        MyPrincipalActivity principal = Robolectric.buildActivity(PrincipalSinVersionPCActivity.class).setup().get();
        // With the route emptied, the PC button is GONE, not just invisible, so it takes no space.
        assertEquals(View.GONE, principal.findViewById(R.id.buttonVersionPC).getVisibility());
    }

    @Test
    public void lasOtrasAppsDelGrupoSeOcultanElDiaDeLaInstalacionYseVenLosDemasDias() {
        // Arranque de hoy: es el día de la instalación.
        PrincipalActivity principal = Robolectric.buildActivity(PrincipalActivity.class).setup().get();
        // On a run whose install date is today, all five other-app buttons, looked up as
        // buttonOtraApp1 to 5, are GONE.
        for (int i = 1; i <= 5; i++) {
            assertEquals(View.GONE, principal.findViewById(idOtraApp(principal, i)).getVisibility());
        }

        // Storing an install date in the past makes the next menu count as a later day, so it is
        // built afresh after this line.
        new ConfiguracionDAO(RuntimeEnvironment.getApplication()).setConfiguracion("fechaInstalacionAplicacion", "01/01/2020");
        ActivityController<PrincipalActivity> p = Robolectric.buildActivity(PrincipalActivity.class).setup();
        principal = p.get();
        // Grupo 13 (Lenguaje) de la tabla App, el de la propia app: ella (PrimPrimLeng) no se enseña; la otra sí.
        assertEquals(View.GONE, principal.findViewById(idOtraApp(principal, 1)).getVisibility());
        assertEquals(View.VISIBLE, principal.findViewById(idOtraApp(principal, 2)).getVisibility());
        for (int i = 3; i <= 5; i++) {
            assertEquals(View.GONE, principal.findViewById(idOtraApp(principal, i)).getVisibility());
        }

        // The visible second button opens the store entry of the other app in the same group.
        principal.findViewById(idOtraApp(principal, 2)).performClick();
        assertEquals("market://details?id=com.base.testEducaAprende.segundoPrimariaLenguaje",
                shadowOf(principal).getNextStartedActivity().getData().toString());
    }

    @Test
    public void pasadoElDiaDeLaInstalacionLaFranjaDeAbajoEnseñaOtrasAppsSinLaPropia() {
        // The install date must be in the past before arrancarLaApp runs, because the loading
        // screen makes the decision at that point.
        new ConfiguracionDAO(RuntimeEnvironment.getApplication()).setConfiguracion("fechaInstalacionAplicacion", "01/01/2020");
        // La pantalla de carga decide si se enseñan los enlaces a otras apps
        arrancarLaApp();
        PrincipalActivity principal = Robolectric.buildActivity(PrincipalActivity.class).setup().get();
        // La franja aparece pasados los milisegundos_espera_carga_frame de Configuracion
        ShadowLooper.idleMainLooper(6000, TimeUnit.MILLISECONDS);

        ViewGroup contenido = (ViewGroup) principal.findViewById(android.R.id.content);
        // The strip is taken as the last child of the content view, since it is added on top after
        // the layout.
        ViewGroup franja = (ViewGroup) contenido.getChildAt(contenido.getChildCount() - 1);
        // El primer grupo con otras apps en el orden por defecto: el 12 (Matemáticas)
        String[] paquetes = {"com.base.testEducaAprende.primeroPrimariaMatematicas", "com.base.testEducaAprende.segundoPrimariaMatematicas"};
        // Each child is clicked in order and must open the market URI of the package at the same
        // index.
        assertEquals(paquetes.length, franja.getChildCount());
        for (int i = 0; i < paquetes.length; i++) {
            franja.getChildAt(i).performClick();
            assertEquals("market://details?id=" + paquetes[i], shadowOf(principal).getNextStartedActivity().getData().toString());
        }
    }

    private static int idOtraApp(android.app.Activity activity, int numero) {
        // getIdentifier returns 0 when no id of that name exists in this package.
        return activity.getResources().getIdentifier("buttonOtraApp" + numero, "id", activity.getPackageName());
    }
}
