/*
 * Robolectric tests for the game activities and the screens shown before them, plus two Puzzle
 * model rules checked without any activity. empezar starts a game with the FichaMapa and its Juego
 * as extras, optionally past the welcome screen. The game is then played by taps, drags or direct
 * calls to its handlers. Afterwards estadoFicha reads the token back from FichasMapaDAO, where a
 * finished token is in state 2. Many results arrive from other threads after a delay, so tests
 * poll with esperarHasta or wait with esperar instead of asserting right away. arrastrar and
 * soltarAnilloEn turn drags into real touch events and drop events.
 */
package com.base.juegocuentos.activity.juegos;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.media.SoundPool;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;

import com.base.baseinicio.bd.FichasMapaDAO;
import com.base.baseinicio.persistence.FichaMapa;
import com.base.baseinicio.persistence.PiezaPuzzle;
import com.base.baseinicio.persistence.Puzzle;
import com.base.juegocuentos.persistence.PreguntaLamina;
import com.base.juegocuentos.bd.JuegosDAO;
import com.base.juegocuentos.persistence.EncuentraLasParejas;
import com.base.juegocuentos.persistence.LaminaConObjetos;
import com.base.juegocuentos.persistence.ObjetoLamina;
import com.base.juegocuentos.R;
import com.base.testEducaAprende.primeroPrimariaLenguaje.activity.juegos.*;
import com.base.testEducaAprende.primeroPrimariaLenguaje.util.UtilParametrosApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static com.base.testEducaAprende.primeroPrimariaLenguaje.UtilPruebas.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class MyJuegosDeBibliotecaTest {

    @Before
    public void preparar() {
        pausarAnimaciones();
        // JUnit runs this before each test, so the token ids 1 to 7 used below exist with their
        // games.
        crearBaseDeDatos();
    }

    // ---------------------------------------------------------------- encuentra las parejas

    @Test
    public void lasParejasEncontradasCompletanLaFichaYdesbloqueanLaAdyacente() {
        EncuentraLasParejasActivity juego = empezar(EncuentraLasParejasActivity.class, 1, true);
        EncuentraLasParejas parejas = campo(juego, "encuentraLasParejas");
        List<String> imagenes = parejas.getImagenes();
        // Each card's view id is its index plus 999. A pair is tapped once, from its first card:
        // for images [a, b, a, b], index 0 taps 999 and 1001, index 1 taps 1000 and 1002, and
        // indices 2 and 3 are skipped.
        for (int i = 0; i < imagenes.size(); i++) {
            int pareja = imagenes.lastIndexOf(imagenes.get(i));
            if (pareja <= i) continue;
            tocar(juego.findViewById(i + 999));
            tocar(juego.findViewById(pareja + 999));
        }
        // Completion is saved after a delay, so the state is polled before the assertions below.
        esperarHasta(null, "la ficha completada", () -> estadoFicha(1) == 2);
        assertTrue(parejas.esJuegoSolucionado());
        assertEquals(2, estadoFicha(1));
        // Token 7 reads 0 once token 1 is completed.
        assertEquals(0, estadoFicha(7));
    }

    @Test
    public void unaParejaIncorrectaVuelveLasCartasBocaAbajo() {
        EncuentraLasParejasActivity juego = empezar(EncuentraLasParejasActivity.class, 1, true);
        EncuentraLasParejas parejas = campo(juego, "encuentraLasParejas");
        List<String> imagenes = parejas.getImagenes();
        // This game's images are pareja_a and pareja_b, so this finds the first card that does not
        // match card 0.
        int distinta = imagenes.indexOf(imagenes.get(0).equals("pareja_a") ? "pareja_b" : "pareja_a");
        tocar(juego.findViewById(999));
        tocar(juego.findViewById(distinta + 999));
        // Right after the wrong second tap, card 0 still shows its image as its tag; it is turned
        // back only later.
        assertEquals(imagenes.get(0), juego.findViewById(999).getTag());
        // Las cartas se vuelven desde otro hilo, al segundo
        esperarHasta(null, "las cartas boca abajo", () -> "carta_posterior".equals(juego.findViewById(999).getTag()));
        assertEquals("carta_posterior", juego.findViewById(999).getTag());
        assertEquals("carta_posterior", juego.findViewById(distinta + 999).getTag());
        // After the cards turn back, no pair is counted and no card remains selected.
        assertEquals(0, parejas.getNumeroParejasEncontradas());
        assertFalse(parejas.hayCartaSeleccionada());
    }


    // ---------------------------------------------------------------- diferencias y objetos ocultos

    @Test
    public void encontrarTodasLasDiferenciasCompletaLaFicha() {
        EncuentraDiferenciasActivity juego = empezar(EncuentraDiferenciasActivity.class, 2, false);
        for (ObjetoLamina o : ((LaminaConObjetos) campo(juego, "laminaDiferencia")).getObjetosLaminas()) {
            // Passes the same object as both arguments for each difference on the sheet.
            juego.diferenciaEncontrada(o, o);
        }
        esperarHasta(null, "la ficha completada", () -> estadoFicha(2) == 2);
        assertEquals(2, estadoFicha(2));
    }

    @Test
    public void laMismaDiferenciaPulsadaDosVecesCuentaUnaSola() {
        EncuentraDiferenciasActivity juego = empezar(EncuentraDiferenciasActivity.class, 2, false);
        ObjetoLamina o = ((LaminaConObjetos) campo(juego, "laminaDiferencia")).getObjetosLaminas().get(0);
        juego.diferenciaEncontrada(o, o);
        // The second call with the same object must be ignored. The set of found differences holds
        // one entry, and the token stays at 0 after waiting 300 ms for any delayed save.
        juego.diferenciaEncontrada(o, o);
        esperar(300);
        assertEquals(1, ((java.util.Set<?>) campo(juego, "diferenciasEncontradas")).size());
        assertEquals(0, estadoFicha(2));
    }

    @Test
    public void encontrarLosObjetosOcultosCompletaLaFicha() {
        ObjetosOcultosActivity juego = empezar(ObjetosOcultosActivity.class, 4, false);
        for (ObjetoLamina o : ((LaminaConObjetos) campo(juego, "lamina")).getObjetosLaminas()) {
            // Calls the found handler once for every object on the sheet, which is all it takes to
            // finish.
            juego.objetoOcultoEncontrado(o);
        }
        esperarHasta(null, "la ficha completada", () -> estadoFicha(4) == 2);
        assertEquals(2, estadoFicha(4));
    }

    // ---------------------------------------------------------------- reglas del puzzle y de los anillos

    @Test
    public void elPuzzleDesordenadoNuncaEmpiezaResuelto() {
        Puzzle puzzle = new Puzzle("puzzle_intercambio", 2, 1, 0);
        puzzle.crearPiezasPuzzles();
        // The shuffle is repeated twenty times, so a shuffle that sometimes returned the solved
        // order would very likely be caught.
        for (int i = 0; i < 20; i++) {
            puzzle.generarPiezasPuzzlesDesordenadas();
            assertFalse(puzzle.isCompletado());
        }
    }

    @Test
    public void arrastrarCadaPiezaASuSitioCompletaElPuzzleYlaFicha() {
        PuzzleIntercambioDeFichasActivity juego = empezar(PuzzleIntercambioDeFichasActivity.class, 3, true);
        Puzzle puzzle = campo(juego, "puzzle");
        // For each slot whose piece is wrong, the view holding the correct piece is dragged onto
        // that slot. buscarPosicion gives where the correct piece currently sits, and each drag
        // fixes at least slot i.
        for (int i = 0; i < puzzle.getNumeroPiezasPuzzle(); i++) {
            List<PiezaPuzzle> tablero = puzzle.getPiezasPuzzleDesordenadas();
            String correcta = puzzle.getPiezasPuzzle().get(i).getNombreImagen();
            if (!tablero.get(i).getNombreImagen().equals(correcta)) {
                assertFalse(puzzle.isCompletado());
                arrastrar(tablero.get(juego.buscarPosicion(correcta)).getView(), tablero.get(i).getView());
            }
        }
        assertTrue(puzzle.isCompletado());
        // The puzzle is already solved here, but the token is still 0; the state is written later,
        // so it is polled.
        assertEquals(0, estadoFicha(3));
        esperarHasta(null, "la ficha completada", () -> estadoFicha(3) == 2);
        assertEquals(2, estadoFicha(3));
    }

    @Test
    public void elAnilloDentroDeSuZonaAciertaYfueraFalla() {
        JuegoDeAnillosActivity juego = empezar(JuegoDeAnillosActivity.class, 6, false);
        // Waits 100 ms so the first question is loaded before its field is read.
        esperar(100);
        PreguntaLamina pregunta = campo(juego, "preguntaLaminaCargada");
        // Picks the last question that is not the loaded one. If there were only one question,
        // otra would stay null and soltarAnilloEn would throw.
        PreguntaLamina otra = null;
        for (PreguntaLamina p : (List<PreguntaLamina>) campo(juego, "preguntasLaminas")) {
            if (p != pregunta) otra = p;
        }
        soltarAnilloEn(juego, otra);
        assertEquals(1, juego.examen.getPreguntasFalladas());
        assertEquals(0, juego.examen.getPreguntasAcertadas());

        soltarAnilloEn(juego, pregunta);
        assertEquals(1, juego.examen.getPreguntasAcertadas());
        esperar(300);
    }
    @Test
    public void elPuzzleExpertoSeCompletaSoltandoCadaPiezaEnSuHuecoDeLaPlantilla() {
        PuzzleExpertActivity juego = empezar(PuzzleExpertActivity.class, 5, true);
        List<PiezaPuzzle> huecos = campo(juego, "imagenesCentralesTransparentes");
        Map<String, PiezaPuzzle> laterales = campo(juego, "piezasDePuzzlesLateralAmover");
        ViewGroup cuerpo = juego.findViewById(R.id.cuerpoCentral);
        // Dropping hole 0's piece onto hole 1 must be refused: the piece stays in cuerpoCentral,
        // hole 1 is not marked correct, and the correct count stays 0.
        View pieza = laterales.get(huecos.get(0).getNombreImagen()).getView();
        arrastrar(pieza, huecos.get(1).getView());
        assertSame(cuerpo, pieza.getParent());
        assertFalse(huecos.get(1).isAcertado());
        assertEquals(0, (int) (Integer) campo(juego, "numeroRespuestasCorrectas"));
        for (PiezaPuzzle hueco : huecos) {
            assertEquals(0, estadoFicha(5));
            pieza = laterales.get(hueco.getNombreImagen()).getView();
            // A correct drop marks the hole as right and takes the piece out of the layout, so its
            // parent becomes null.
            arrastrar(pieza, hueco.getView());
            assertTrue(hueco.isAcertado());
            assertNull(pieza.getParent());
        }
        esperarHasta(null, "la ficha completada", () -> estadoFicha(5) == 2);
        assertEquals(2, estadoFicha(5));
    }

    @Test
    public void laBarraDeslizanteFijaLaTransparenciaDeLaPlantilla() {
        PuzzleExpertActivity juego = empezar(PuzzleExpertActivity.class, 5, true);
        SeekBar barra = juego.findViewById(R.id.seekBar);
        long t = SystemClock.uptimeMillis();
        float x = barra.getWidth() / 2f, y = barra.getHeight() / 2f;
        // A tap at the middle of the seek bar sets some progress above zero.
        barra.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        barra.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
        assertTrue(barra.getProgress() > 0);
        for (PiezaPuzzle hueco : (List<PiezaPuzzle>) campo(juego, "imagenesCentralesTransparentes")) {
            // Each hole's animation must fade to progress / 300, read from the mToAlpha field of
            // the animation; progress 150 gives 0.5.
            assertEquals(barra.getProgress() / 300f, (Float) campo(hueco.getView().getAnimation(), "mToAlpha"), 0.001f);
        }
    }

    @Test
    public void elJuegoDeAnillosAcertandoTodasLasPreguntasCompletaLaFicha() {
        JuegoDeAnillosActivity juego = empezar(JuegoDeAnillosActivity.class, 6, false);
        esperar(100);
        // Each pass drops the ring on the question loaded at that moment, until the exam reports
        // it is finished. The token stays 0 during play.
        while (!juego.examen.isTerminado()) {
            assertEquals(0, estadoFicha(6));
            soltarAnilloEn(juego, (PreguntaLamina) campo(juego, "preguntaLaminaCargada"));
        }
        esperarHasta(null, "la ficha completada", () -> estadoFicha(6) == 2);
        assertEquals(2, estadoFicha(6));
    }

    /** Arrastra el anillo (con su propio listener de toques) hasta el centro de la zona de la pregunta y lo suelta. */
    private void soltarAnilloEn(final JuegoDeAnillosActivity juego, PreguntaLamina zona) {
        Button anillo = campo(juego, "botonAnillo");
        Button laminaVista = campo(juego, "botonLamina");
        com.base.juegocuentos.persistence.LaminaConPreguntas lamina = campo(juego, "lamina");
        Rect rl = new Rect();
        laminaVista.getGlobalVisibleRect(rl);
        // Maps the zone's center from the original image's pixels to the screen. With the sheet
        // drawn at left 0 and 500 px wide, an original width of 1000, and a zone at x 200 that is
        // 100 wide, x = 0 + 250 * 500 / 1000 = 125.
        int x = rl.left + (zona.getPosicionX() + zona.getAnchoImagen() / 2) * rl.width() / lamina.getAnchoImagenOriginal();
        int y = rl.top + (zona.getPosicionY() + zona.getAltoImagen() / 2) * rl.height() / lamina.getAltoImagenOriginal();
        Rect padre = new Rect();
        ((View) anillo.getParent()).getGlobalVisibleRect(padre);
        // The question number and hit count before the drop are what tell afterwards whether the
        // drop was a hit.
        final int numeroPregunta = juego.examen.getNumeroPreguntaActual();
        int acertadas = juego.examen.getPreguntasAcertadas();
        long t = SystemClock.uptimeMillis();
        anillo.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // The move position is made relative to the ring's parent and then offset by the ring's
        // own left and top, giving coordinates local to the ring for its listener.
        MotionEvent mover = MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x - padre.left, y - padre.top, 0);
        mover.offsetLocation(-anillo.getLeft(), -anillo.getTop());
        anillo.dispatchTouchEvent(mover);
        // Lets the move's posted work run before the finger is lifted.
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        anillo.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 1, 1, 0));
        if (juego.examen.getPreguntasAcertadas() > acertadas) {
            // Al acertar, la pregunta siguiente (o el final) llega desde otro hilo, a los 500 ms
            esperarHasta(null, "la pregunta siguiente", () -> juego.examen.getNumeroPreguntaActual() != numeroPregunta || juego.examen.isTerminado());
        } else {
            // Al fallar, el hilo de 500 ms solo vuelve a amarillo el anillo
            esperar(700);
        }
    }


    /** Toca la pieza (su listener de toques arranca el arrastre real) y suelta lo arrastrado sobre el destino: el ACTION_DROP que recibe su listener de arrastre. */
    private static void arrastrar(View pieza, View destino) {
        tocar(pieza);
        // Reads the framework's local drag state from the ViewRootImpl by reflection. soltar uses
        // it to deliver the drop to destino.
        Object raiz = ReflectionHelpers.callInstanceMethod(pieza, "getViewRootImpl");
        soltar(ReflectionHelpers.getField(raiz, "mLocalDragState"), destino);
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
    }

    // ---------------------------------------------------------------- pantallas previas al juego

    @Test
    public void laLaminaDeLasMilPalabrasDiceCadaPalabraSobreElDibujoYluegoAbreElJuegoDeSuFicha() {
        Intent intent = new Intent(app(), VerLamina1000palabras.class);
        // Builds the token directly with id 7; its third argument is the value read back at the
        // end through getIdTipoJuego.
        intent.putExtra("fichaMapaSeleccionado", new FichaMapa(7, "", 12, 4, 0, 0, 0));
        VerLamina1000palabras lamina = Robolectric.buildActivity(VerLamina1000palabras.class, intent).setup().get();
        // Focus is given by calling onWindowFocusChanged directly on this screen.
        lamina.onWindowFocusChanged(true);
        ViewGroup cuerpo = lamina.findViewById(R.id.cuerpoCentral);
        ShadowSoundPool sonidos = Shadows.shadowOf((SoundPool) campo(campo(lamina, "utilSonidos"), "soundPool"));
        // Marks the three sounds as loaded in the SoundPool shadow, so the screen can play them
        // and the test can ask whether each was played.
        sonidos.notifyResourceLoaded(raw("sonido_tres_dos_uno_go"), true);
        sonidos.notifyResourceLoaded(raw("audio_sol"), true);
        sonidos.notifyResourceLoaded(raw("audio_pato"), true);
        // La cuenta atrás (1,5 s + 3 x 1 s) y cada palabra (2 s) avanzan desde otros hilos
        esperarHasta(null, "la primera palabra", () -> sonidos.wasResourcePlayed(raw("audio_sol")));
        assertTrue(sonidos.wasResourcePlayed(raw("audio_sol")));
        assertFalse(sonidos.wasResourcePlayed(raw("audio_pato")));
        // While a word is being said, exactly one yellow label is visible. After the presentation
        // ends, none are.
        assertEquals(1, textosDePalabraVisibles(cuerpo));
        esperarHasta(null, "la segunda palabra", () -> sonidos.wasResourcePlayed(raw("audio_pato")));
        assertTrue(sonidos.wasResourcePlayed(raw("audio_pato")));
        assertEquals(1, textosDePalabraVisibles(cuerpo));
        esperarHasta(null, "el final de la presentación", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(0, textosDePalabraVisibles(cuerpo));
        // The negative button of the final dialog is the one that leads on to the game.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Intent siguiente = Shadows.shadowOf(lamina).getNextStartedActivity();
        assertEquals(RellenarPalabraActivity.class.getName(), siguiente.getComponent().getClassName());
        assertEquals(12, ((FichaMapa) siguiente.getSerializableExtra("fichaMapaSeleccionado")).getIdTipoJuego());
    }

    /** Recuadros amarillos con el texto de una palabra que se ven sobre la lámina. */
    private static int textosDePalabraVisibles(ViewGroup cuerpo) {
        int n = 0;
        for (int i = 0; i < cuerpo.getChildCount(); i++) {
            View v = cuerpo.getChildAt(i);
            // Counts only visible children whose background is a plain ColorDrawable in exact
            // yellow; other backgrounds never count.
            if (v.getVisibility() == View.VISIBLE && v.getBackground() instanceof ColorDrawable
                    && ((ColorDrawable) v.getBackground()).getColor() == Color.YELLOW) n++;
        }
        return n;
    }

    private int raw(String nombre) {
        // getIdentifier returns 0 when no raw resource has that name.
        return app().getResources().getIdentifier(nombre, "raw", app().getPackageName());
    }

    @Test
    public void elSlideShowAbreElJuegoDelTest() {
        Intent intent = intentDelMapa(VerSlideShowActivity.class, 3);
        VerSlideShowActivity slide = Robolectric.buildActivity(VerSlideShowActivity.class, intent).setup().get();
        darFoco(slide);
        // Calls the play handler directly with a null view instead of clicking a button.
        slide.onClickJugar(null);
        Intent siguiente = Shadows.shadowOf(slide).getNextStartedActivity();
        assertEquals(PreguntasActivity.class.getName(), siguiente.getComponent().getClassName());
    }

    // ---------------------------------------------------------------- helpers

    private <T extends Activity> T empezar(Class<T> clase, int idFicha, boolean conBienvenida) {
        Intent intent = new Intent(app(), clase);
        FichaMapa ficha = ficha(idFicha);
        intent.putExtra("fichaMapaSeleccionado", ficha);
        // The Juego extra comes from JuegosDAO by the token's game id, just as the map passes it.
        intent.putExtra("juegoSeleccionado", new JuegosDAO(app(), UtilParametrosApp.getMiInstancia()).getJuego(ficha.getIdJuego()));
        T juego = Robolectric.buildActivity(clase, intent).setup().get();
        // Games with a welcome screen are started through pulsarBienvenida; the others only get
        // focus.
        if (conBienvenida) {
            pulsarBienvenida(juego);
        } else {
            darFoco(juego);
        }
        return juego;
    }

    private FichaMapa ficha(int id) {
        // If no token has that id, get(0) throws and the test fails there.
        return new FichasMapaDAO(app()).getListFichas(Collections.singleton(id)).get(0);
    }

    private int estadoFicha(int id) {
        // Reads the token from the DAO on every call, so polling sees the saved state rather than
        // an old object.
        return ficha(id).getEstado();
    }

    private static void tocar(View v) {
        long t = SystemClock.uptimeMillis();
        // Only an ACTION_DOWN at (1, 1) is sent, which is enough for listeners that react on touch
        // down. The 50 ms idle then runs what they post.
        MotionEvent e = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0);
        v.dispatchTouchEvent(e);
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
    }
}
