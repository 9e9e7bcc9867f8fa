/*
 * Drives the question quiz activity through Robolectric from its map intent, answering by clicking
 * the answer cells and waiting for the game's threads to load each next question or the result
 * screen. The helpers build and set up the activity, can override the seconds allowed per answer,
 * dismiss the welcome screen and then return control to the tests. Results are read from the exam
 * counters, from the saved test and theme states, and from the question table. Each test runs on
 * the databases that arrancarLaApp installs in preparar.
 */
package com.base.baseinicio.activity.juegos;

import android.content.Intent;
import android.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.LinearLayout;

import com.base.baseinicio.activity.ConfiguracionActivityAcciones;
import com.base.baseinicio.persistence.Pregunta;
import com.base.baseinicio.bd.TemaDAO;
import com.base.baseinicio.persistence.FichaMapa;
import com.base.baseinicio.persistence.Tema;
import com.base.baseinicio.persistence.Test;
import com.base.testEducaAprende.primeroPrimariaLenguaje.R;
import com.base.testEducaAprende.primeroPrimariaLenguaje.activity.juegos.PreguntasActivity;
import com.base.testEducaAprende.primeroPrimariaLenguaje.util.UtilParametrosApp;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import static com.base.testEducaAprende.primeroPrimariaLenguaje.UtilPruebas.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyPreguntasJuegoActivityTest {

    @Before
    public void preparar() {
        pausarAnimaciones();
        // La pantalla de carga instala las bases de datos, como al abrir la app
        arrancarLaApp();
    }

    /** ParametrosApp no tiene setter de este parámetro (la app lo deja en -1): se pone en los parámetros del juego. */
    private static void segundosParaContestar(com.base.baseinicio.util.ParametrosApp parametros, int segundos) {
        // Writes the private int field by reflection. Any lookup or access failure is rethrown
        // unchecked, so the test fails at once.
        try {
            java.lang.reflect.Field f = com.base.baseinicio.util.ParametrosApp.class.getDeclaredField("segundosParaContestarCadaPregunta");
            f.setAccessible(true);
            f.setInt(parametros, segundos);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    // ---------------------------------------------------------------- tests

    @org.junit.Test
    public void unTestAcertadoQuedaAprobadoEnElMapaYmarcaLasPreguntasAcertadas() {
        // Theme 3 has four questions and starts at question 1.
        PreguntasActivity juego = empezar(3);
        assertEquals(4, juego.examen.getNumeroPreguntas());
        assertEquals(1, juego.examen.getNumeroPreguntaActual());
        for (int i = 0; i < 4; i++) {
            acertar(juego);
        }
        // All four right gives APROBADO, saves test state 21 and theme state 2, and marks the four
        // questions as right in the database.
        assertEquals("APROBADO", esperarResultado(juego));
        assertEquals(21, estadoTest(3));
        assertEquals(2, estadoTema(3));
        assertEquals(4, preguntasAcertadasDelTema(3));
    }

    /**
     * The simple name Test refers to the imported persistence class, so the JUnit annotation is
     * written in full.
     */
    @org.junit.Test
    public void unaRespuestaFalladaYluegoAcertadaCuentaComoFalloYelTestQuedaSuspendido() {
        PreguntasActivity juego = empezar(1);
        // The first possible answer is the right one here, so answering wrongly clicks another
        // cell.
        assertEquals("imagen_respuesta_correcta", juego.pregunta.getRespuestasPosibles()[0]);
        contestar(juego, false);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(1, juego.examen.getPreguntasFalladas());
        acertar(juego);
        // Answering right after a wrong answer does not count as right, but it still moves to
        // question 2.
        assertEquals(0, juego.examen.getPreguntasAcertadas());
        assertEquals(1, juego.examen.getPreguntasFalladas());
        assertEquals(2, juego.examen.getNumeroPreguntaActual());
        for (int i = 0; i < 3; i++) {
            acertar(juego);
        }
        // 3 of 4 right gives SUSPENDIDO, test state 22 and theme state 1.
        assertEquals("SUSPENDIDO", esperarResultado(juego));
        assertEquals(3, juego.examen.getPreguntasAcertadas());
        assertEquals(22, estadoTest(1));
        assertEquals(1, estadoTema(1));
    }

    @org.junit.Test
    public void alAcabarseElTiempoLaPreguntaCuentaComoFalladaYsePasaAlaSiguiente() {
        // Uses theme 2 and a limit of 3 seconds per answer.
        PreguntasActivity juego = controlador(intentDelMapa(PreguntasActivity.class, 2), 3).get();
        assertEquals(View.VISIBLE, juego.findViewById(R.id.barraProgresoTiempo).getVisibility());
        // Con el Choreographer en pausa la ventana no llega a ser visible y el cronómetro no late: se dan sus tres latidos
        Chronometer cronometro = juego.findViewById(R.id.cronometro);
        // Three ticks use up the 3 seconds, so the question times out as failed and the quiz moves
        // on.
        for (int segundo = 0; segundo < 3; segundo++) {
            cronometro.getOnChronometerTickListener().onChronometerTick(cronometro);
        }
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(1, juego.examen.getPreguntasFalladas());
        assertEquals(0, juego.examen.getPreguntasAcertadas());
        assertEquals(2, juego.examen.getNumeroPreguntaActual());
    }

    @org.junit.Test
    public void volverAhacerEmpiezaOtraVezElMismoTest() {
        ActivityController<PreguntasActivity> c = controlador(intentDelMapa(PreguntasActivity.class, 10));
        PreguntasActivity juego = c.get();
        // Volver a hacer finishes this activity and starts another one. Its intent is then built
        // to check that it restarts theme 10 with four questions.
        juego.findViewById(R.id.buttonVolverAhacer).performClick();
        assertTrue(juego.isFinishing());
        Intent otra = shadowOf(juego).getNextStartedActivity();
        assertEquals(PreguntasActivity.class.getName(), otra.getComponent().getClassName());
        PreguntasActivity nuevo = controlador(otra).get();
        assertEquals(4, nuevo.examen.getNumeroPreguntas());
        assertEquals(10, (int) nuevo.pregunta.getIdTema());
    }

    @org.junit.Test
    public void salirConLaTeclaAtrasPideConfirmacionYnoGuardaNada() {
        PreguntasActivity juego = empezar(3);
        acertar(juego);
        // The back key only opens a confirmation dialog. The activity keeps running until the
        // positive button is pressed.
        juego.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog dialogo = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertFalse(juego.isFinishing());
        dialogo.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue(juego.isFinishing());
        // Leaving in the middle saves nothing, so both states stay 0.
        assertEquals(0, estadoTest(3));
        assertEquals(0, estadoTema(3));
    }

    @org.junit.Test
    public void elExamenFinalTomaPreguntasDeVariosTemasYalAprobarloCompletaSuTema() {
        // The final exam is opened by hand: a special map tile titled with the ExamenFinal string,
        // plus the exam theme. The cast picks the Serializable putExtra overload.
        FichaMapa ficha = new FichaMapa();
        ficha.setFichaEspecial(true);
        ficha.setTexto(app().getString(com.base.juegocuentos.R.string.ExamenFinal));
        Tema temaExamen = new TemaDAO(app(), UtilParametrosApp.getMiInstancia()).getTemaExamen();
        Intent intent = new Intent(app(), PreguntasActivity.class);
        intent.putExtra("fichaMapaSeleccionado", ficha);
        intent.putExtra("temaSeleccionado", (Serializable) temaExamen);
        PreguntasActivity juego = controlador(intent).get();
        Set<Integer> temas = new HashSet<Integer>();
        for (Pregunta p : juego.listaPreguntas) {
            temas.add(p.getIdTema());
        }
        // The final exam mixes questions from more than one theme.
        assertTrue(temas.size() > 1);
        // The number of questions comes from the exam rather than being fixed, since it depends on
        // the exam theme.
        int n = juego.examen.getNumeroPreguntas();
        for (int i = 0; i < n; i++) {
            acertar(juego);
        }
        assertEquals("APROBADO", esperarResultado(juego));
        assertEquals(2, estadoTema(temaExamen.getIdTema()));
    }

    @org.junit.Test
    public void elAltavozCambiaElSonidoYloGuardaEnLaConfiguracion() {
        PreguntasActivity juego = empezar(2);
        // The button writes the sound setting to the saved configuration. Two clicks bring it back
        // to its first value.
        ConfiguracionActivityAcciones configuracion = new ConfiguracionActivityAcciones(app(), UtilParametrosApp.getMiInstancia());
        boolean antes = configuracion.getReproducirSonido();
        juego.findViewById(R.id.buttonAltavoz).performClick();
        assertEquals(!antes, configuracion.getReproducirSonido());
        juego.findViewById(R.id.buttonAltavoz).performClick();
        assertEquals(antes, configuracion.getReproducirSonido());
    }

    // ---------------------------------------------------------------- helpers

    private PreguntasActivity empezar(int idTema) {
        return controlador(intentDelMapa(PreguntasActivity.class, idTema)).get();
    }

    private ActivityController<PreguntasActivity> controlador(Intent intent) {
        // -1 keeps the app's own value, as the check in the overload below shows.
        return controlador(intent, -1);
    }

    private ActivityController<PreguntasActivity> controlador(Intent intent, int segundosParaContestar) {
        // setup() takes the activity through its lifecycle up to visible.
        ActivityController<PreguntasActivity> c = Robolectric.buildActivity(PreguntasActivity.class, intent).setup();
        if (segundosParaContestar != -1) {
            // Set after setup, since the parameters object comes from the built activity, and
            // before the welcome screen is dismissed.
            segundosParaContestar(c.get().parametrosApp, segundosParaContestar);
        }
        pulsarBienvenida(c.get());
        return c;
    }

    /** Pulsa la casilla de la respuesta correcta o de una incorrecta de la pregunta actual. */
    private void contestar(PreguntasActivity juego, boolean correcta) {
        LinearLayout respuestas = juego.findViewById(R.id.linearLayoutRespuestas);
        String[] posibles = juego.pregunta.getRespuestasPosibles();
        // The cell index counts only non-null answers. With {"x", null, "ok"} and answer "ok", a
        // right answer stops at cell 1.
        int casilla = 0;
        for (String posible : posibles) {
            if (posible == null) continue;
            if (posible.equals(juego.pregunta.getRespuesta()) == correcta) break;
            casilla++;
        }
        // The cell itself may not take clicks, so the first descendant with a click listener is
        // clicked.
        clicable(respuestas.getChildAt(casilla)).performClick();
    }

    /** Acierta la pregunta actual y pasa a la siguiente: sola a los 2 s, o al cerrar el panel de la explicación (y 500 ms más). */
    private void acertar(final PreguntasActivity juego) {
        // An empty explanation means there is no explanation panel to close.
        boolean conExplicacion = !juego.pregunta.getExplicacion().equals("");
        // Kept in a final local so the wait condition can compare against it.
        final int numeroPregunta = juego.examen.getNumeroPreguntaActual();
        contestar(juego, true);
        if (conExplicacion) {
            // Lets the panel appear before clicking the content layer to close it.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            juego.findViewById(R.id.capaContenido).performClick();
        }
        // La siguiente pregunta (o el final) la cargan hilos del juego
        esperarHasta(null, "la pregunta siguiente", () -> juego.examen.getNumeroPreguntaActual() != numeroPregunta || juego.examen.isTerminado());
    }

    /** Espera la pantalla del resultado (PantallaNivelCompletado) y devuelve su rótulo. */
    private String esperarResultado(final PreguntasActivity juego) {
        // Both labels come from the base module's strings.
        final String[] rotulos = {juego.getString(com.base.baseinicio.R.string.APROBADO), juego.getString(com.base.baseinicio.R.string.SUSPENDIDO)};
        // A one-element array lets the lambda report which label it found.
        final String[] visto = new String[1];
        esperarHasta(null, "la pantalla del resultado", () -> {
            for (String rotulo : rotulos) {
                java.util.ArrayList<View> encontradas = new java.util.ArrayList<View>();
                juego.findViewById(R.id.capaContenido).findViewsWithText(encontradas, rotulo, View.FIND_VIEWS_WITH_TEXT);
                // If both labels are shown, SUSPENDIDO, checked last, wins.
                if (!encontradas.isEmpty()) visto[0] = rotulo;
            }
            return visto[0] != null;
        });
        return visto[0];
    }

    private int preguntasAcertadasDelTema(int idTema) {
        android.database.sqlite.SQLiteDatabase db = android.database.sqlite.SQLiteDatabase.openDatabase(
                app().getDatabasePath("temp_kakjdfiu_2lkjsdaf.mp3").getPath(), null, android.database.sqlite.SQLiteDatabase.OPEN_READONLY);
        // try-with-resources closes the cursor, and finally closes the database even if the query
        // fails.
        try (android.database.Cursor c = db.rawQuery("SELECT COUNT(*) FROM Preguntas WHERE pregunta_acertada=1 AND tema=" + idTema, null)) {
            // COUNT(*) always returns exactly one row.
            c.moveToFirst();
            return c.getInt(0);
        } finally {
            db.close();
        }
    }

    private int estadoTema(int idTema) {
        return new TemaDAO(app(), UtilParametrosApp.getMiInstancia()).getTema(idTema).getEstado();
    }

    private static View clicable(View v) {
        // Depth-first: returns the first view with a click listener, or null if there is none
        // under v.
        if (v.hasOnClickListeners()) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View c = clicable(g.getChildAt(i));
                if (c != null) return c;
            }
        }
        return null;
    }
}
