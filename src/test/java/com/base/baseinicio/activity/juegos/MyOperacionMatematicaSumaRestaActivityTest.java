package com.base.baseinicio.activity.juegos;

import com.base.baseinicio.persistence.CasillaCaracter;
import com.base.testEducaAprende.primeroPrimariaLenguaje.activity.juegos.OperacionMatematicaSumaRestaActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.base.testEducaAprende.primeroPrimariaLenguaje.UtilPruebas.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class MyOperacionMatematicaSumaRestaActivityTest {

    @Before
    public void preparar() {
        pausarAnimaciones();
        // La pantalla de carga instala las bases de datos, como al abrir la app
        arrancarLaApp();
    }

    // En vertical (el tamaño por defecto) la fila de botones a mover cabe entera: ninguna cifra se coloca sola
    @org.junit.Test
    public void unaRestaConUnFalloYluegoResueltaTerminaElTestSuspendido() {
        OperacionMatematicaSumaRestaActivity a = empezar(OperacionMatematicaSumaRestaActivity.class, 42);
        // Before any move, no answer box may be marked correct; a digit placed by itself would
        // throw off the counts below.
        List<CasillaCaracter> respuesta = campo(a, "casillasCaracteresRespuesta");
        for (CasillaCaracter casilla : respuesta) {
            assertFalse(casilla.isAcertado());
        }

        CasillaCaracter primera = fallarUnaCasilla(a);
        assertFalse(primera.isAcertado());
        assertEquals(1, a.examen.getPreguntasFalladas());

        // One call per question: the first finishes the question already failed, the second
        // answers question 2.
        resolverPregunta(a);
        resolverPregunta(a);
        // terminar() espera 200 ms en otro hilo antes de grabar el resultado
        esperarHasta(null, "el resultado grabado", () -> estadoTest(42) != 0);
        // 1 de 2 acertadas: por debajo del 80 % que pide el aprobado
        assertEquals(22, estadoTest(42));
    }
}
