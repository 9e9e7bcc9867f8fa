package com.base.baseinicio.activity.juegos;

import com.base.baseinicio.persistence.CasillaCaracter;
import com.base.testEducaAprende.primeroPrimariaLenguaje.activity.juegos.OperacionMatematicaMultiplicacionActivity;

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
public class MyOperacionMatematicaMultiplicacionActivityTest {

    @Before
    public void pausarAnimaciones() {
        ShadowChoreographer.setPaused(true);
        // La pantalla de carga instala las bases de datos, como al abrir la app
        Robolectric.buildActivity(com.base.testEducaAprende.primeroPrimariaLenguaje.activity.CargandoActivity.class).setup();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    @Test
    public void unaCifraEquivocadaNoSeColocaYelTestSinFallosQuedaAprobado() {
        OperacionMatematicaMultiplicacionActivity a = Robolectric.buildActivity(OperacionMatematicaMultiplicacionActivity.class,
                intentDelMapa(OperacionMatematicaMultiplicacionActivity.class, 43)).setup().get();
        pulsarBienvenida(a);

        CasillaCaracter casilla = fallarUnaCasilla(a);
        assertFalse(casilla.isAcertado());
        assertEquals(1, a.examen.getPreguntasFalladas());

        resolverPregunta(a);
        resolverPregunta(a);
        esperarFin();
        assertEquals(22, estadoTemaTest(43));
    }
}
