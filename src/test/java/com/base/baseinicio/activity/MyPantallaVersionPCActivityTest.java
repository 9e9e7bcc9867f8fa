/*
 * Checks that the main screen's PC-version button leads to a screen that shows its text and, when
 * its image is clicked, opens Constantes.rutaMicrosoftApp with a view intent. The screen is built
 * from the intent the main screen started, and its text and image are found among the direct
 * children of the layout root.
 */
package com.base.baseinicio.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.juegocuentos.R;
import com.base.testEducaAprende.primeroPrimariaLenguaje.activity.PantallaVersionPCActivity;
import com.base.testEducaAprende.primeroPrimariaLenguaje.activity.PrincipalActivity;
import com.base.testEducaAprende.primeroPrimariaLenguaje.util.Constantes;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.base.testEducaAprende.primeroPrimariaLenguaje.UtilPruebas.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyPantallaVersionPCActivityTest {

    @Before
    public void preparar() {
        pausarAnimaciones();
        arrancarLaApp();
    }

    @Test
    public void laPantallaDeLaVersionPCAbreSuEnlaceEnElNavegador() {
        PrincipalActivity principal = Robolectric.buildActivity(PrincipalActivity.class).setup().get();
        principal.findViewById(R.id.buttonVersionPC).performClick();
        Intent intent = shadowOf(principal).getNextStartedActivity();
        PantallaVersionPCActivity pantalla = Robolectric.buildActivity(PantallaVersionPCActivity.class, intent).setup().get();

        // The first child of android.R.id.content is the root of the layout the screen inflated;
        // only its direct children are searched.
        ViewGroup contenido = (ViewGroup) ((ViewGroup) pantalla.findViewById(android.R.id.content)).getChildAt(0);
        TextView texto = null;
        ImageView imagen = null;
        for (int i = 0; i < contenido.getChildCount(); i++) {
            View vista = contenido.getChildAt(i);
            // Button extends TextView, so buttons are excluded; if several views match, the last
            // one wins, and if none does, texto stays null and the assertion below throws.
            if (vista instanceof TextView && !(vista instanceof android.widget.Button)) texto = (TextView) vista;
            if (vista instanceof ImageView) imagen = (ImageView) vista;
        }
        assertTrue(texto.getText().toString().contains("Versión para PC"));

        // Clicking the image must start a view intent whose data equals the constant exactly,
        // character for character.
        imagen.performClick();
        Intent navegador = shadowOf(pantalla).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, navegador.getAction());
        assertEquals(Constantes.rutaMicrosoftApp, navegador.getData().toString());
    }
}
