/*
 * Checks that cargarAudio with a listener still notifies for an audio the SoundPool already
 * loaded, and that the notice arrives after the id is returned, through a message posted to the
 * main looper.
 */
package com.base.baseinicio.util;

import android.app.Activity;
import android.media.SoundPool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static com.base.testEducaAprende.primeroPrimariaLenguaje.UtilPruebas.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UtilSonidosTest {

    @Test
    public void unAudioYaCargadoAvisaAlListenerQueLoPideDespuesConElIdQueDevolvio() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UtilSonidos utilSonidos = new UtilSonidos(activity);
        utilSonidos.cargarAudio("audio_sol");
        // Simulates the pool finishing the first load, so the sample is already ready before any
        // listener is registered.
        shadowOf((SoundPool) campo(utilSonidos, "soundPool")).notifyResourceLoaded(
                activity.getResources().getIdentifier("audio_sol", "raw", activity.getPackageName()), true);
        // Como los juegos: el listener compara el id avisado con el que guardaron al cargar
        final int[] idGuardado = {0};
        final List<Integer> avisos = new ArrayList<Integer>();
        // idGuardado is set only once this call returns, so a notice delivered synchronously would
        // see 0 and add nothing.
        idGuardado[0] = utilSonidos.cargarAudio("audio_sol", (pool, id, estado) -> {
            if (id == idGuardado[0] && estado == 0) avisos.add(id);
        });
        // Runs the posted notice.
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(idGuardado[0]), avisos);
    }
}
