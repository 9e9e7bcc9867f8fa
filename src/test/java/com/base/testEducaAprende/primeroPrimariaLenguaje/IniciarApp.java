/*
 * Launches the app from the manifest launcher through to the main menu and prints what each screen
 * shows, with a single assertion that the loading screen opens the main menu. After each setup it
 * idles the main looper for 100 ms so posted work runs. It then walks the decor view tree
 * depth-first, printing visible texts and clickable views that have ids.
 */
package com.base.testEducaAprende.primeroPrimariaLenguaje;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.testEducaAprende.primeroPrimariaLenguaje.activity.CargandoActivity;
import com.base.testEducaAprende.primeroPrimariaLenguaje.activity.PrincipalActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Arranca la app desde el lanzador del manifiesto bajo Robolectric, sigue hasta el menú principal
 * y escribe lo que enseña cada pantalla:  mvn -B -q test -Dtest=IniciarApp
 */
@RunWith(RobolectricTestRunner.class)
public class IniciarApp {

    @Before
    public void preparar() {
        // Must run before any activity is built, or endless animations block the looper.
        UtilPruebas.pausarAnimaciones();
    }

    @Test
    public void iniciarApp() {
        Intent lanzador = UtilPruebas.intentDelLanzador();
        System.out.println("== Lanzador del manifiesto: " + lanzador.getComponent().getClassName());

        Activity cargando = Robolectric.buildActivity(CargandoActivity.class, lanzador).setup().get();
        // Runs work posted within the next 100 ms of simulated time, so views filled in by delayed
        // posts appear in the dump.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        imprimirPantalla(cargando);
        LinearLayout letras = (LinearLayout) cargando.findViewById(R.id.linearLayoutCargando);
        // Reports only how many child views the loading layout holds, next to the loading string
        // resource.
        System.out.println("  imagen de carga con las letras de \"" + cargando.getString(R.string.cargando) + "\": "
                + letras.getChildCount() + " vistas");

        Intent siguiente = shadowOf(cargando).getNextStartedActivity();
        assertEquals(PrincipalActivity.class.getName(), siguiente.getComponent().getClassName());
        // The suffix is added only if the loading screen has already called finish().
        System.out.println("  -> abre " + siguiente.getComponent().getClassName()
                + (cargando.isFinishing() ? " y se cierra" : ""));

        Activity principal = Robolectric.buildActivity(PrincipalActivity.class, siguiente).setup().get();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        imprimirPantalla(principal);
    }

    private static void imprimirPantalla(Activity activity) {
        System.out.println("== Pantalla " + activity.getClass().getSimpleName());
        // Starting at the decor view includes window-level views above the activity's content
        // layout.
        imprimirVistas(activity, activity.getWindow().getDecorView());
    }

    private static void imprimirVistas(Activity activity, View vista) {
        // A hidden view is skipped together with its whole subtree.
        if (vista.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons are TextViews, so a button with text prints both a text line and a button line.
        if (vista instanceof TextView && ((TextView) vista).getText().length() > 0) {
            System.out.println("  texto: " + ((TextView) vista).getText());
        }
        if (vista.hasOnClickListeners() && vista.getId() != View.NO_ID) {
            // The id is printed by its resource entry name, so an id assigned in code with no
            // resource entry would make this lookup throw.
            System.out.println("  botón: " + activity.getResources().getResourceEntryName(vista.getId()));
        }
        if (vista instanceof ViewGroup) {
            // Children are visited in index order, so the output follows layout order.
            for (int i = 0; i < ((ViewGroup) vista).getChildCount(); i++) {
                imprimirVistas(activity, ((ViewGroup) vista).getChildAt(i));
            }
        }
    }
}
