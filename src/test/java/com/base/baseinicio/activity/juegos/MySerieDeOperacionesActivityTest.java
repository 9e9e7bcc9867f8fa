package com.base.baseinicio.activity.juegos;

import android.view.View;

import com.base.baseinicio.persistence.CasillaCaracter;
import com.base.testEducaAprende.primeroPrimariaLenguaje.activity.juegos.SerieDeOperacionesActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import static com.base.testEducaAprende.primeroPrimariaLenguaje.UtilPruebas.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class MySerieDeOperacionesActivityTest {

    @Before
    public void preparar() {
        pausarAnimaciones();
        // La pantalla de carga instala las bases de datos, como al abrir la app
        arrancarLaApp();
    }

    // Arrastra a cada casilla vacía el resultado que le corresponde; al completar la serie pasa a la siguiente
    private static void resolverSerie(MySerieDeOperacionesActivity a) {
        // These fields are read by name, so renaming them in the activity breaks this helper.
        List<CasillaCaracter> respuesta = ReflectionHelpers.getField(a, "casillasCaracteresRespuesta");
        List<CasillaCaracter> aMover = ReflectionHelpers.getField(a, "casillasCaracteresAmover");
        for (CasillaCaracter casilla : respuesta) {
            // Slots already right, such as the starting number, are skipped.
            if (casilla.isAcertado()) continue;
            for (CasillaCaracter boton : aMover) {
                // A button that still has a parent has not been used yet. The match is by exact
                // text, and break keeps it to one button per slot.
                if (boton.getImage().getParent() != null && boton.getCaracter().equals(casilla.getCaracter())) {
                    soltar(boton.getImage(), casilla.getImage());
                    break;
                }
            }
        }
        // Ends the panel's animation so that the next series is loaded.
        terminarAnimacion((View) ReflectionHelpers.getField(a, "stackPanelCasillasAMover01"));
    }

    @Test
    public void elSegundoFalloDeUnaSerieLaSuspendeYalResolverlasTerminaElTest() {
        SerieDeOperacionesActivity a = empezar(SerieDeOperacionesActivity.class, 45);
        // The test has two series.
        assertEquals(2, a.examen.getNumeroPreguntas());

        // La primera casilla (el número inicial) ya viene colocada
        List<CasillaCaracter> respuesta = ReflectionHelpers.getField(a, "casillasCaracteresRespuesta");
        assertTrue(respuesta.get(0).isAcertado());
        assertFalse(respuesta.get(1).isAcertado());

        // Un resultado en la casilla equivocada no se coloca; el primer fallo se perdona, el segundo no
        CasillaCaracter fallada = fallarUnaCasilla(a);
        assertFalse(fallada.isAcertado());
        // The first fail is forgiven, so nothing is counted yet.
        assertEquals(0, a.examen.getPreguntasFalladas());
        fallarUnaCasilla(a);
        assertEquals(1, a.examen.getPreguntasFalladas());

        // Solving the first series moves on to question 2.
        resolverSerie(a);
        assertEquals(2, a.examen.getNumeroPreguntaActual());
        resolverSerie(a);
        esperarHasta(null, "el resultado grabado", () -> estadoTest(45) != 0);
        // 1 de 2 series sin fallos: por debajo del 80 % que pide el aprobado
        assertEquals(22, estadoTest(45));
    }
}
