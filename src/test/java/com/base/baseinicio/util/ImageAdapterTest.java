/*
 * Checks under Robolectric that ImageAdapter.getView, given a view built earlier for another
 * position, hands back that same view rebound to the new position: its inner image takes the new
 * index as a string tag and a background created from that position's drawable.
 */
package com.base.baseinicio.util;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.base.baseinicio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ImageAdapterTest {

    @Test
    public void unaVistaRecicladaTomaLaImagenYelTagDeSuNuevaPosicion() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Integer[] imagenes = {Utilidades.getIdDrawable(activity, "background"), Utilidades.getIdDrawable(activity, "background_secundario")};
        ImageAdapter adapter = new ImageAdapter(activity, imagenes, 100);
        FrameLayout galeria = new FrameLayout(activity);
        View vista = adapter.getView(0, null, galeria);
        // Passing the view built for position 0 must return that very object, so no new view is
        // inflated.
        assertSame(vista, adapter.getView(1, vista, galeria));
        View imagen = vista.findViewById(R.id.imagen_item);
        // El tag es el índice que usa el arrastrar y soltar
        assertEquals("1", imagen.getTag());
        assertEquals((int) imagenes[1], shadowOf(imagen.getBackground()).getCreatedFromResId());
    }
}
