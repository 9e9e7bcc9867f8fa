package com.base.baseinicio.activity.juegos;

import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;

import com.base.testEducaAprende.primeroPrimariaLenguaje.activity.juegos.PreguntaTestActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import static com.base.testEducaAprende.primeroPrimariaLenguaje.UtilPruebas.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class MyPreguntaTestActivityTest {

    @Before
    public void preparar() {
        pausarAnimaciones();
        // La pantalla de carga instala las bases de datos, como al abrir la app
        arrancarLaApp();
    }

    /**
     * Any option other than A, B or C maps to button D.
     */
    private static Button boton(MyPreguntaTestActivity a, String opcion) {
        switch (opcion) {
            case "A": return a.buttonA;
            case "B": return a.buttonB;
            case "C": return a.buttonC;
            default: return a.buttonD;
        }
    }

    // La pregunta sale por la derecha y, al acabar la animación, se carga la que toque
    private static void pasarPregunta(MyPreguntaTestActivity a) {
        // Animations are paused, so ending the answer bar's animation by hand is what loads the
        // next or previous question.
        terminarAnimacion(a.barraRespuestas);
    }

    @Test
    public void fallarAcertarVolverAtrasYdejarSinContestarDaLaNotaConLaResta() {
        PreguntaTestActivity a = empezar(PreguntaTestActivity.class, 48);
        assertEquals(1, a.examen.getNumeroPreguntaActual());
        // Cada letra sigue en pantalla junto al texto de su respuesta
        for (String opcion : new String[] { "A", "B", "C", "D" }) {
            assertTrue(opcion, boton(a, opcion).isShown());
        }

        // Pregunta 1: una respuesta errónea (cuenta como fallo y los botones siguen activos), luego la buena
        String correcta = ReflectionHelpers.getField(a, "botonCorrecto");
        // Any option but the correct one: A, unless A is correct.
        String erronea = correcta.equals("A") ? "B" : "A";
        boton(a, erronea).performClick();
        assertEquals(1, a.examen.getPreguntasFalladas());
        assertTrue(boton(a, correcta).isEnabled());
        boton(a, correcta).performClick();
        // Still 0, because a question already failed does not count as right when answered
        // correctly afterwards.
        assertEquals(0, a.examen.getPreguntasAcertadas());
        // Tras la espera (en otro hilo) la pregunta sale por la derecha y llega la 2, ya con el botón de pregunta anterior
        final Animation entrada = a.barraRespuestas.getAnimation();
        // Compares with the animation captured before, because the exit animation is started from
        // another thread.
        esperarHasta(null, "la salida de la pregunta 1", () -> a.barraRespuestas.getAnimation() != entrada);
        pasarPregunta(a);
        assertEquals(2, a.examen.getNumeroPreguntaActual());
        // From question 2 on, the bar holds one button, used below to go back.
        assertEquals(1, a.barraAnteriorSiguiente.getChildCount());

        // Anterior: la pregunta 1 ya contestada solo ofrece "siguiente" y no "no contestar"
        a.barraAnteriorSiguiente.getChildAt(0).performClick();
        pasarPregunta(a);
        assertEquals(1, a.examen.getNumeroPreguntaActual());
        assertEquals(0, a.linearLayoutBotonesAuxiliares.getChildCount());
        a.barraAnteriorSiguiente.getChildAt(0).performClick();
        pasarPregunta(a);
        assertEquals(2, a.examen.getNumeroPreguntaActual());

        // Pregunta 2: se deja sin contestar y el test termina
        View noContestar = a.linearLayoutBotonesAuxiliares.getChildAt(0);
        noContestar.performClick();
        pasarPregunta(a);
        assertTrue(a.examen.isTerminado());
        // Cuenta la primera respuesta: la errónea resta 1/4 y la no contestada no suma
        assertEquals(-0.25, (double) ReflectionHelpers.getField(a.examen, "nota"), 1e-9);
        // Both questions appear in the answer list, including the one left unanswered.
        assertEquals(2, a.examen.getListaSolucionesRespuesta().size());
        // En una app de juegos el test clásico no graba su estado (grabarJuegoTerminado solo en apps de test)
        assertEquals(0, estadoTest(48));
    }
}
