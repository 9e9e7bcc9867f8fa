/*
 * Plays the sorting game for test 9 through three questions of six elements each. Every round
 * drops each element onto the frame of its group, and in the first round one element is first
 * dropped on the wrong frame. A wrong drop leaves the element in place and marks question 1 as
 * failed. A right drop removes the element's view and adds its text to the frame.
 */
package com.base.baseinicio.activity.juegos;

import android.view.View;

import com.base.baseinicio.persistence.CasillaCaracter;
import com.base.baseinicio.persistence.OrganizarPorGrupos;
import com.base.testEducaAprende.primeroPrimariaLenguaje.activity.juegos.OrganizarPorGruposActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.base.testEducaAprende.primeroPrimariaLenguaje.UtilPruebas.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class MyOrganizarPorGruposActivityTest {

    @Before
    public void preparar() {
        pausarAnimaciones();
        arrancarLaApp();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void unElementoLlevadoAlGrupoEquivocadoCuentaUnFalloYlosDemasEntranEnSuMarco() {
        OrganizarPorGruposActivity juego = empezar(OrganizarPorGruposActivity.class, 9);

        // Three questions, and only the first has a wrong drop, so the expected result is 2 right
        // and 1 failed.
        for (int n = 0; n < 3; n++) {
            // The game objects and lists are read again each round because each question builds
            // new ones.
            OrganizarPorGrupos grupos = (OrganizarPorGrupos) campo(juego, "organizarPorGrupos");
            List<CasillaCaracter> elementos = (List<CasillaCaracter>) campo(juego, "casillasCaracteresAmover");
            List<CasillaCaracter> marcos = (List<CasillaCaracter>) campo(juego, "casillasMarcos");
            // Frame 0 takes group A and frame 1 group B, matching the choice made when each
            // element is placed below.
            View marcoA = marcos.get(0).getImage();
            View marcoB = marcos.get(1).getImage();
            assertEquals(6, elementos.size());
            if (n == 0) {
                CasillaCaracter primero = elementos.get(0);
                // Drops the first element on the frame of the other group.
                soltar(primero.getImage(), grupos.esDelGrupoA(primero.getCaracter()) ? marcoB : marcoA);
                assertTrue(juego.examen.isFalloNumeroPregunta(1));
                assertFalse(primero.isAcertado());
                // After a wrong drop the element's view stays attached to its parent, unlike after
                // a right drop.
                assertNotNull(primero.getImage().getParent());
            }
            for (CasillaCaracter elemento : elementos) {
                View marco = grupos.esDelGrupoA(elemento.getCaracter()) ? marcoA : marcoB;
                soltar(elemento.getImage(), marco);
                assertTrue(elemento.isAcertado());
                assertNull(elemento.getImage().getParent());
                // Compared in lower case. The message shows the frame text and the element when it
                // fails.
                assertTrue(texto(marco) + " / " + elemento.getCaracter(), texto(marco).toLowerCase().contains(elemento.getCaracter().toLowerCase()));
            }
            // Waits for the next question to load.
            esperar(juego, 1500);
        }

        assertEquals(2, juego.examen.getPreguntasAcertadas());
        assertEquals(1, juego.examen.getPreguntasFalladas());
        // El final lo graban hilos del juego (a los 500 ms y 200 ms más)
        esperarHasta(juego, "el resultado grabado", () -> estadoTest(9) != 0);
        assertEquals(22, estadoTest(9));
    }
}
