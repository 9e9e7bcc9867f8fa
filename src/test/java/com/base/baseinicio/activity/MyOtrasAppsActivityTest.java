/*
 * Checks the other-apps list end to end under Robolectric: the main screen's button launches it,
 * its app buttons are found by walking the view tree, and each must open a store page for the
 * expected package. botonesDeApps treats every child of a horizontally scrolling row as one app
 * button, so the expected count and order come straight from those rows.
 */
package com.base.baseinicio.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import com.base.juegocuentos.R;
import com.base.testEducaAprende.primeroPrimariaLenguaje.activity.OtrasAppsActivity;
import com.base.testEducaAprende.primeroPrimariaLenguaje.activity.PrincipalActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static com.base.testEducaAprende.primeroPrimariaLenguaje.UtilPruebas.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyOtrasAppsActivityTest {

    @Before
    public void preparar() {
        pausarAnimaciones();
        arrancarLaApp();
    }

    /** Los botones de las apps: las vistas de las filas con desplazamiento horizontal. */
    private static void botonesDeApps(View vista, List<View> botones) {
        // A HorizontalScrollView holds one direct child, the row; each of that row's children
        // counts as a button, and the search does not descend any further into it.
        if (vista instanceof HorizontalScrollView) {
            ViewGroup fila = (ViewGroup) ((ViewGroup) vista).getChildAt(0);
            for (int i = 0; i < fila.getChildCount(); i++) {
                botones.add(fila.getChildAt(i));
            }
        } else if (vista instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) vista).getChildCount(); i++) {
                botonesDeApps(((ViewGroup) vista).getChildAt(i), botones);
            }
        }
    }

    @Test
    public void laListaEnseñaLasOtrasAppsYalPulsarUnaAbreSuPaginaEnLaTienda() {
        PrincipalActivity principal = Robolectric.buildActivity(PrincipalActivity.class).setup().get();
        principal.findViewById(R.id.buttonOtrasApps).performClick();
        // The main screen's click does not open anything in Robolectric; the intent it started is
        // taken here and used to build the other-apps screen.
        Intent intent = shadowOf(principal).getNextStartedActivity();
        OtrasAppsActivity otrasApps = Robolectric.buildActivity(OtrasAppsActivity.class, intent).setup().get();

        List<View> botones = new ArrayList<View>();
        botonesDeApps(otrasApps.getWindow().getDecorView(), botones);
        // Primero el grupo de la propia app (13, Lenguaje) sin ella, luego el 12 (Matemáticas), cada uno por su orden.
        String[] paquetes = {"com.base.testEducaAprende.segundoPrimariaLenguaje",
                "com.base.testEducaAprende.primeroPrimariaMatematicas", "com.base.testEducaAprende.segundoPrimariaMatematicas"};
        // The count must match exactly, so an app added to or removed from either group fails here
        // before any click.
        assertEquals(paquetes.length, botones.size());
        for (int i = 0; i < paquetes.length; i++) {
            botones.get(i).performClick();
            Intent tienda = shadowOf(otrasApps).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, tienda.getAction());
            assertEquals("market://details?id=" + paquetes[i], tienda.getData().toString());
        }
    }
}
