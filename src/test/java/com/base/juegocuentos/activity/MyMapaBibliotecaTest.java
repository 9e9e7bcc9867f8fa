/*
 * Robolectric tests that drive the library's map, grid and token-placing activities through their
 * views. They check which activity each tap starts and the extras it carries, or the saved state
 * that results. Each test gets an activity from abrir, which runs setup and then darFoco. It then
 * clicks views and reads the next started Intent from the activity's shadow, or accepts the latest
 * AlertDialog through aceptarDialogo. Several tests first change saved progress through
 * FichasMapaDAO or completarTemas and only then open the screen, because each screen is built from
 * the stored state.
 */
package com.base.juegocuentos.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.base.baseinicio.bd.FichasMapaDAO;
import com.base.baseinicio.bd.TemaDAO;
import com.base.baseinicio.persistence.FichaMapa;
import com.base.baseinicio.persistence.Seccion;
import com.base.baseinicio.persistence.Tema;
import com.base.juegocuentos.R;
import com.base.juegocuentos.persistence.Juego;
import com.base.testEducaAprende.primeroPrimariaLenguaje.activity.*;
import com.base.testEducaAprende.primeroPrimariaLenguaje.activity.juegos.EncuentraLasParejasActivity;
import com.base.testEducaAprende.primeroPrimariaLenguaje.activity.juegos.OperacionMatematicaSumaRestaActivity;
import com.base.testEducaAprende.primeroPrimariaLenguaje.activity.juegos.PreguntasActivity;
import com.base.testEducaAprende.primeroPrimariaLenguaje.activity.juegos.RellenarPalabraActivity;
import com.base.testEducaAprende.primeroPrimariaLenguaje.util.UtilParametrosApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static com.base.testEducaAprende.primeroPrimariaLenguaje.UtilPruebas.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class MyMapaBibliotecaTest {

    /**
     * JUnit runs this before each test. The counts asserted below (7 map tokens, 20 grid buttons,
     * 19 floating tests) assume the data that these two calls prepare.
     */
    @Before
    public void preparar() {
        pausarAnimaciones();
        crearBaseDeDatos();
    }

    // ---------------------------------------------------------------- mapa de fichas (juego de tablero)

    @Test
    public void pulsarUnaFichaDelMapaAbreSuJuegoConElTipoElJuegoYlaFicha() throws Exception {
        MapaVerticalJuegosActivity mapa = abrir(MapaVerticalJuegosActivity.class);
        // Here imagenesFicha is keyed by the same numbers as the token ids: key 1 later yields a
        // FichaMapa with id 1. The test expects seven entries.
        Map<Integer, LinearLayout> fichas = campo(mapa, "imagenesFicha");
        assertEquals(7, fichas.size());

        fichas.get(1).performClick();
        // A token tap must pass three extras: the game-type label, the Juego whose param1 lists
        // the pair images, and the tapped FichaMapa itself.
        Intent juego = esperarSiguiente(mapa);
        assertEquals(EncuentraLasParejasActivity.class.getName(), juego.getComponent().getClassName());
        assertEquals("Encuentra las parejas", juego.getSerializableExtra("tipoJuegoSeleccionado"));
        assertEquals("pareja_a,pareja_b", ((Juego) juego.getSerializableExtra("juegoSeleccionado")).getParam1());
        assertEquals(1, ((FichaMapa) juego.getSerializableExtra("fichaMapaSeleccionado")).getId());
    }

    @Test
    public void laFichaPendienteNoAbreNada() throws Exception {
        MapaVerticalJuegosActivity mapa = abrir(MapaVerticalJuegosActivity.class);
        Map<Integer, LinearLayout> fichas = campo(mapa, "imagenesFicha");
        // Token 7 gets no click listener at all, so tapping it cannot start anything.
        assertFalse(fichas.get(7).hasOnClickListeners());
    }

    @Test
    public void limpiarElMapaDejaTodasLasFichasPendientesYloVuelveAabrir() throws Exception {
        FichasMapaDAO dao = new FichasMapaDAO(app());
        List<FichaMapa> lista = dao.getListFichaMapa();
        // Sets token 1 to state 2 and saves it before the map opens, so clearing has a changed
        // token to undo.
        lista.get(0).setEstado(2);
        dao.actualizarValores(lista);

        MapaVerticalJuegosActivity mapa = abrir(MapaVerticalJuegosActivity.class);
        Map<Integer, LinearLayout> fichas = campo(mapa, "imagenesFicha");
        RelativeLayout cuerpo = (RelativeLayout) mapa.findViewById(R.id.cuerpoCentral);
        // Collects every clickable child of cuerpoCentral that is not a token layout; exactly one
        // such view is expected, the control that clears the map.
        List<View> iconos = new ArrayList<View>();
        for (int i = 0; i < cuerpo.getChildCount(); i++) {
            View v = cuerpo.getChildAt(i);
            if (v.hasOnClickListeners() && !fichas.containsValue(v)) iconos.add(v);
        }
        assertEquals(1, iconos.size());
        iconos.get(0).performClick();
        // Accepting the confirmation dialog is what performs the clear; without it the states stay
        // as they were.
        aceptarDialogo();

        // After the clear, all seven tokens are in state 1, the activity is finishing, and it has
        // started a new copy of itself.
        assertEquals(7, dao.getNumeroFichasPorEstado(1));
        assertTrue(mapa.isFinishing());
        assertEquals(MapaVerticalJuegosActivity.class.getName(), esperarSiguiente(mapa).getComponent().getClassName());
    }

    // ---------------------------------------------------------------- herramienta de colocar fichas

    @Test
    public void arrastrarUnaFichaCambiaLasCoordenadasQueImprime() {
        MapaMueveFichasActivity herramienta = abrir(MapaMueveFichasActivity.class);
        List<Button> fichas = campo(herramienta, "imagenesFicha");
        Button ficha = fichas.get(0);
        FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) ficha.getLayoutParams();
        // Stores the token's margins before the drag, because the printed coordinates are checked
        // relative to them.
        int x = p.leftMargin, y = p.topMargin;

        long t = SystemClock.uptimeMillis();
        // The finger goes down at (10, 10) and moves to (40, 30), a shift of 30 across and 20
        // down. So a token with margins 100 and 50 should end at 130 and 70.
        ficha.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        ficha.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 40, 30, 0));

        // Captures System.out while Volver is pressed, since the tool prints one source line per
        // token there. The finally block puts the real stream back even if the click throws.
        PrintStream salida = System.out;
        ByteArrayOutputStream impreso = new ByteArrayOutputStream();
        System.setOut(new PrintStream(impreso));
        try {
            herramienta.findViewById(R.id.buttonVolver).performClick();
        } finally {
            System.setOut(salida);
        }
        String[] lineas = impreso.toString().trim().split("\n");
        assertEquals(fichas.size(), lineas.length);
        // Only the dragged first token is checked: for margins 100 and 50 the line must read
        // coordenadas.add(new Coordenada(130, 70));.
        assertEquals("coordenadas.add(new Coordenada(" + (x + 30) + ", " + (y + 20) + "));", lineas[0].trim());
    }

    @Test
    public void volverAlaHerramientaNoPublicaOtraVezElMapaNiLasFichas() {
        // Keeps the controller, not just the activity, so the test can pause and resume the same
        // instance.
        ActivityController<MapaMueveFichasActivity> controlador = Robolectric.buildActivity(MapaMueveFichasActivity.class,
                new Intent(app(), MapaMueveFichasActivity.class)).setup();
        darFoco(controlador.get());
        ViewGroup contenido = controlador.get().findViewById(android.R.id.content);
        // Counts the content children after the first focus. A second focus after pause and resume
        // must leave the count unchanged, meaning nothing is added twice.
        int vistas = contenido.getChildCount();
        controlador.pause().resume();
        darFoco(controlador.get());
        assertEquals(vistas, contenido.getChildCount());
    }

    // ---------------------------------------------------------------- rejilla de temas y tests

    @Test
    public void laRejillaPintaLosTestsDeCadaTemaYunTestAbreSuJuego() throws Exception {
        EligeFichaTestActivity rejilla = abrir(EligeFichaTestActivity.class);
        // clicables gathers the clickable views under listaContenido into the empty list passed
        // in.
        List<View> botones = clicables(rejilla.findViewById(R.id.listaContenido), new ArrayList<View>());
        // 19 tests (uno por tema, sin el examen) y la ficha del examen
        assertEquals(20, botones.size());

        botones.get(2).performClick(); // tema 3, tipo 11
        // Button index 2 must open PreguntasActivity with both the Tema and the FichaMapa whose
        // ids are 3.
        Intent juego = esperarSiguiente(rejilla);
        assertEquals(PreguntasActivity.class.getName(), juego.getComponent().getClassName());
        assertEquals(3, ((Tema) juego.getSerializableExtra("temaSeleccionado")).getIdTema());
        assertEquals(3, ((FichaMapa) juego.getSerializableExtra("fichaMapaSeleccionado")).getId());
    }

    @Test
    public void laFichaDelExamenDeLaRejillaAvisaHastaCompletarLosTemasYluegoAbreElExamen() throws Exception {
        EligeFichaTestActivity rejilla = abrir(EligeFichaTestActivity.class);
        ViewGroup lista = (ViewGroup) rejilla.findViewById(R.id.listaContenido);
        // The last child of listaContenido is the exam token. Before the topics are completed, it
        // only shows an AlertDialog and starts no activity.
        lista.getChildAt(lista.getChildCount() - 1).performClick();
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(Shadows.shadowOf(rejilla).getNextStartedActivity());

        completarTemas(false);
        // The grid is opened again after completarTemas, because the instance built earlier still
        // reflects the old progress.
        rejilla = abrir(EligeFichaTestActivity.class);
        lista = (ViewGroup) rejilla.findViewById(R.id.listaContenido);
        lista.getChildAt(lista.getChildCount() - 1).performClick();
        Intent examen = esperarSiguiente(rejilla);
        assertEquals(PreguntasActivity.class.getName(), examen.getComponent().getClassName());
        // The exam is started with a FichaMapa marked as special, which is how it is told apart
        // from the per-topic tokens.
        assertTrue(((FichaMapa) examen.getSerializableExtra("fichaMapaSeleccionado")).isFichaEspecial());
    }

    // ---------------------------------------------------------------- mapa de fichas flotantes por secciones

    @Test
    public void unTestDelMapaFlotanteAbreLaTeoriaDeSuSeccionOsuJuego() throws Exception {
        MapaFichasFlotantesPorSeccionesActivity mapa = abrir(MapaFichasFlotantesPorSeccionesActivity.class);
        // botonesTests returns the 19 test buttons on the floating map, in the order the indices
        // below rely on.
        List<View> tests = botonesTests(mapa.findViewById(R.id.cuerpoCentral));
        assertEquals(19, tests.size());

        tests.get(0).performClick(); // sección 1, con explicación
        Intent teoria = esperarSiguiente(mapa);
        assertEquals(VerTemarioActivity.class.getName(), teoria.getComponent().getClassName());
        assertEquals(1, ((Seccion) teoria.getSerializableExtra("seccionSeleccionada")).getIdSeccion());

        // Each check uses a freshly opened map, so the Intent read afterwards comes only from that
        // one click.
        mapa = abrir(MapaFichasFlotantesPorSeccionesActivity.class);
        botonesTests(mapa.findViewById(R.id.cuerpoCentral)).get(3).performClick(); // sección 2, tema 4 (tipo 12), sin explicación
        Intent juego = esperarSiguiente(mapa);
        assertEquals(RellenarPalabraActivity.class.getName(), juego.getComponent().getClassName());
        assertEquals(4, ((Tema) juego.getSerializableExtra("temaSeleccionado")).getIdTema());

        mapa = abrir(MapaFichasFlotantesPorSeccionesActivity.class);
        botonesTests(mapa.findViewById(R.id.cuerpoCentral)).get(14).performClick(); // sección 6, tema 41 "Sumas" (tipo 41)
        juego = esperarSiguiente(mapa);
        assertEquals(OperacionMatematicaSumaRestaActivity.class.getName(), juego.getComponent().getClassName());
        assertEquals(41, ((Tema) juego.getSerializableExtra("temaSeleccionado")).getIdTema());
    }

    @Test
    public void laFichaDelExamenDelMapaFlotanteSeAbreAlCompletarLosTemas() throws Exception {
        MapaFichasFlotantesPorSeccionesActivity mapa = abrir(MapaFichasFlotantesPorSeccionesActivity.class);
        // layoutRealizarExamen is the exam control. Like the grid's exam token, it first only
        // warns and starts nothing until the topics are completed.
        mapa.findViewById(R.id.layoutRealizarExamen).performClick();
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(Shadows.shadowOf(mapa).getNextStartedActivity());

        completarTemas(false);
        mapa = abrir(MapaFichasFlotantesPorSeccionesActivity.class);
        mapa.findViewById(R.id.layoutRealizarExamen).performClick();
        Intent examen = esperarSiguiente(mapa);
        assertEquals(PreguntasActivity.class.getName(), examen.getComponent().getClassName());
        assertTrue(((FichaMapa) examen.getSerializableExtra("fichaMapaSeleccionado")).isFichaEspecial());
    }

    @Test
    public void reiniciarElMapaFlotanteDejaLosTemasSinEmpezar() {
        completarTemas(true);
        MapaFichasFlotantesPorSeccionesActivity mapa = abrir(MapaFichasFlotantesPorSeccionesActivity.class);
        // Calls the restart handler directly. The dialog it opens is the latest one, so
        // aceptarDialogo confirms the restart.
        mapa.onClickReiniciarEstados();
        aceptarDialogo();
        // After the restart, the exam simulation is no longer available and the map is finishing.
        assertFalse(new TemaDAO(app(), UtilParametrosApp.getMiInstancia()).isSimularExamenDisponible());
        assertTrue(mapa.isFinishing());
    }

    @Test
    public void aceptarElAvisoDeMapaCompletadoLoVuelveAabrirUnaSolaVez() {
        completarTemas(true);
        MapaFichasFlotantesPorSeccionesActivity mapa = abrir(MapaFichasFlotantesPorSeccionesActivity.class);
        // With every topic completed, opening the map shows a notice dialog. Accepting it must
        // start exactly one activity, so a second read of the next started activity returns null.
        aceptarDialogo();
        assertNotNull(Shadows.shadowOf(mapa).getNextStartedActivity());
        assertNull(Shadows.shadowOf(mapa).getNextStartedActivity());
    }

    // ---------------------------------------------------------------- ayudas

    private <T extends Activity> T abrir(Class<T> clase) {
        // setup() takes the activity through create, start and resume and makes it visible.
        // darFoco then runs on it before it is returned.
        T a = Robolectric.buildActivity(clase, new Intent(app(), clase)).setup().get();
        darFoco(a);
        return a;
    }

    private static void aceptarDialogo() {
        // If no dialog has been shown, d is null and the next line throws, which fails the test.
        AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the main-looper work due within 100 ms, so a finish or start posted by the button
        // has happened before the caller asserts.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }
}
