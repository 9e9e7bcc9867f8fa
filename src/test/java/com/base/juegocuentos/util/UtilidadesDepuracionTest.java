/*
 * Runs the content checks of UtilidadesDepuracion and UtilidadesDepuracionImagenes against the
 * database the app installs at startup. Those checks report only by printing, so informe swaps
 * System.out for a buffer while they run. The image run must print its closing line and none of
 * the listed markers. The arithmetic and repeated-question checks must print nothing at all.
 */
package com.base.juegocuentos.util;

import com.base.baseinicio.util.ParametrosApp;
import com.base.testEducaAprende.primeroPrimariaLenguaje.activity.CargandoActivity;
import com.base.testEducaAprende.primeroPrimariaLenguaje.util.UtilParametrosApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import static com.base.testEducaAprende.primeroPrimariaLenguaje.UtilPruebas.*;
import static org.junit.Assert.*;

/** Las comprobaciones de contenido del autor, pasadas sobre la base de datos que se instala. */
@RunWith(RobolectricTestRunner.class)
public class UtilidadesDepuracionTest {

    /**
     * The activity started by arrancarLaApp serves as the Context for every check and supplies the
     * display width.
     */
    private CargandoActivity actividad;
    private ParametrosApp parametros;

    @Before
    public void instalarLaBaseDeDatos() {
        pausarAnimaciones();
        actividad = arrancarLaApp();
        parametros = UtilParametrosApp.getMiInstancia();
    }

    /** Lo que la comprobación escribe en la consola, que es como informa de lo que encuentra. */
    private static String informe(Runnable comprobacion) {
        // Kept so the real console can be restored.
        PrintStream consola = System.out;
        ByteArrayOutputStream salida = new ByteArrayOutputStream();
        // Autoflush makes each println land in the buffer at once.
        System.setOut(new PrintStream(salida, true));
        try {
            comprobacion.run();
        } finally {
            System.setOut(consola);
        }
        return salida.toString();
    }

    @Test
    public void noFaltaNingunaImagenAudioNiCaracterDeLasPreguntasSeccionesYpaquetes() {
        String informe = informe(() -> {
            UtilidadesDepuracion.comprobacionArchivosImagenes(actividad, parametros);
            UtilidadesDepuracion.comprobacionArchivosSonido(actividad, parametros);
            UtilidadesDepuracion.comprobacionArchivosSonidoEnPalabrasDeMil(actividad, parametros);
            // The screen width in pixels is passed to the character check.
            UtilidadesDepuracion.comprobarQueEstanTodosLosCaracteresEnLasPreguntas(actividad, parametros, actividad.getResources().getDisplayMetrics().widthPixels);
            UtilidadesDepuracionImagenes.testearImagenes(actividad, parametros);
            UtilidadesDepuracionImagenes.imagenesRotulosSecciones(actividad);
            UtilidadesDepuracionImagenes.imagenesPaquetes(actividad);
        });

        // Seeing the closing line proves the image run reached its end. The whole report is the
        // failure message, so the output shows up when a check fails.
        assertTrue(informe, informe.contains("FINALIZA EL TESTEO DE IMÁGENES."));
        // Any of these substrings in the output fails the test; matching is case-sensitive.
        assertFalse(informe, informe.contains("alta"));
        assertFalse(informe, informe.contains("Imagen: "));
        assertFalse(informe, informe.contains("corrupto"));
        assertFalse(informe, informe.contains("Error"));
    }

    @Test
    public void lasOperacionesLasSopasDeLetrasYlasPreguntasRepetidasEstanBien() {
        // An empty report means the check printed nothing.
        assertEquals("", informe(() -> UtilidadesDepuracion.comprobarQueLaOperacionMatematicaEsCorrecta(actividad, parametros)));
        assertEquals("", informe(() -> UtilidadesDepuracion.detectarPreguntasRepetidas(actividad, parametros)));
        String sopa = informe(() -> UtilidadesDepuracion.comprobarSiLasPreguntasDeSopaDeLetrasEstanBien(actividad, parametros));
        // Other output from the letter-soup check is allowed; only the presence of "SopaDeLetras"
        // fails it.
        assertFalse(sopa, sopa.contains("SopaDeLetras"));
    }
}
