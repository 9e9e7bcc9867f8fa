package com.base.baseinicio.activity.juegos;

import com.base.testEducaAprende.primeroPrimariaLenguaje.activity.juegos.SerieDeOperacionesActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static com.base.baseinicio.activity.juegos.MyOperacionMatematicaSumaRestaActivityTest.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class MySerieDeOperacionesActivityTest {

    @Before
    public void pausarAnimaciones() {
        ShadowChoreographer.setPaused(true);
        // La pantalla de carga instala las bases de datos, como al abrir la app
        Robolectric.buildActivity(com.base.testEducaAprende.primeroPrimariaLenguaje.activity.CargandoActivity.class).setup();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    @Test
    public void arrancaDesdeElIntentDelMapaConLasPreguntasDeSuTema() {
        SerieDeOperacionesActivity a = Robolectric.buildActivity(SerieDeOperacionesActivity.class,
                intentDelMapa(SerieDeOperacionesActivity.class, 45)).setup().get();
        pulsarBienvenida(a);
        assertEquals(2, a.examen.getNumeroPreguntas());
        assertEquals(0, estadoTemaTest(45));
    }
}
