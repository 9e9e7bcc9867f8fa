/*
 * Robolectric tests of the Play Games integration, driven through the setDisponibleParaPruebas and
 * setCuentaParaPruebas switches and read back through Games clients. The main menu's panel and
 * sign-in buttons must follow the signed-in account. Passing a quiz must unlock that test's
 * achievement only when signed in. Opening the map with every topic done must unlock the
 * game-complete achievement. With a leaderboard configured, the quiz score must be submitted and
 * Clasificación must open it. The app's own parameters have no leaderboard, so two activity
 * subclasses inject one.
 */
package com.base.juegocuentos.util;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.base.baseinicio.bd.TemaTestDAO;
import com.base.baseinicio.persistence.Pregunta;
import com.base.baseinicio.activity.ConfiguracionActivityAcciones;
import com.base.baseinicio.util.ParametrosPlayServices;
import com.base.juegocuentos.R;
import com.base.testEducaAprende.primeroPrimariaLenguaje.activity.ConfiguracionActivity;
import com.base.testEducaAprende.primeroPrimariaLenguaje.activity.EligePaqueteHorizontalConFichasFlotantesLateralesActivity;
import com.base.testEducaAprende.primeroPrimariaLenguaje.activity.OtrasAppsActivity;
import com.base.testEducaAprende.primeroPrimariaLenguaje.activity.PantallaVersionPCActivity;
import com.base.testEducaAprende.primeroPrimariaLenguaje.activity.PrincipalActivity;
import com.base.testEducaAprende.primeroPrimariaLenguaje.activity.juegos.PreguntasActivity;
import com.base.testEducaAprende.primeroPrimariaLenguaje.util.UtilClassActivity;
import com.base.testEducaAprende.primeroPrimariaLenguaje.util.UtilParametrosApp;
import com.base.testEducaAprende.primeroPrimariaLenguaje.util.UtilParametrosPersonajes;
import com.base.testEducaAprende.primeroPrimariaLenguaje.util.UtilParametrosPlayServices;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardVariant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import static com.base.testEducaAprende.primeroPrimariaLenguaje.UtilPruebas.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class UtilidadesPlayServicesTest {

    /**
     * Achievement id expected for test relation 3.
     */
    private static final String LOGRO_TEMA_TEST_3 = "CgkIhvaK3tgREAIQBQ";

    @Before
    public void preparar() {
        pausarAnimaciones();
        // La pantalla de carga crea la base de datos (sin Play Services pasa directa al menú)
        arrancarLaApp();
    }

    /**
     * Resets the Play state that tests switch on, so a signed-in account or unlocked achievements
     * from one test do not carry into the next.
     */
    @After
    public void alTerminar() {
        reiniciarSustitutos();
    }

    /**
     * Both availability and an account are set. sinSesionNoSeVeElPanelDePlayGames sets only
     * availability, to show the panel stays hidden without an account.
     */
    private static void iniciarSesion() {
        GoogleApiAvailability.setDisponibleParaPruebas(true);
        GoogleSignIn.setCuentaParaPruebas(new GoogleSignInAccount());
    }

    /**
     * Returns only the ids whose state is STATE_UNLOCKED, so the set is empty when nothing has
     * been unlocked. The result is read synchronously through getResult().get().
     */
    private static Set<String> logrosDesbloqueados() {
        Set<String> ids = new HashSet<>();
        for (Achievement logro : Games.getAchievementsClient(null, null).load(true).getResult().get()) {
            if (logro.getState() == Achievement.STATE_UNLOCKED) {
                ids.add(logro.getAchievementId());
            }
        }
        return ids;
    }

    // ---------------------------------------------------------------- menú principal

    @Test
    public void conSesionIniciadaSeVeElPanelYCerrarSesionVuelveAmostrarIniciarSesion() {
        // The account must exist before the menu is built, because the visibilities checked below
        // are already in place right after setup().
        iniciarSesion();
        PrincipalActivity menu = Robolectric.buildActivity(PrincipalActivity.class).setup().get();
        assertEquals(View.VISIBLE, menu.findViewById(R.id.linearLayoutPlayServices).getVisibility());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.buttonLogros).getVisibility());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.buttonCerrarSesion).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.buttonIniciarSesion).getVisibility());
        // Sin marcador (id vacío) no hay Clasificación
        assertEquals(View.GONE, menu.findViewById(R.id.buttonClasificacion).getVisibility());

        menu.findViewById(R.id.buttonCerrarSesion).performClick();

        // Signing out must clear the last signed-in account as well as switching the buttons.
        assertNull(GoogleSignIn.getLastSignedInAccount(menu));
        assertEquals(View.VISIBLE, menu.findViewById(R.id.buttonIniciarSesion).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.buttonCerrarSesion).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.buttonLogros).getVisibility());
    }

    @Test
    public void iniciarSesionDesdeElMenuPideLaCuentaYalVolverMuestraCerrarSesion() {
        iniciarSesion();
        // The controller is kept so the menu can later be paused and resumed.
        org.robolectric.android.controller.ActivityController<PrincipalActivity> controlador =
                Robolectric.buildActivity(PrincipalActivity.class).setup();
        PrincipalActivity menu = controlador.get();
        // Signing out first makes the sign-in button the visible one.
        menu.findViewById(R.id.buttonCerrarSesion).performClick();

        menu.findViewById(R.id.buttonIniciarSesion).performClick();
        // Sign-in is launched for a result with RC_USUARIO_LOGADO as its request code.
        assertEquals(UtilidadesPlayServices.RC_USUARIO_LOGADO,
                Shadows.shadowOf(menu).getNextStartedActivityForResult().requestCode);

        // El jugador elige su cuenta en la pantalla de Google y vuelve al menú
        GoogleSignIn.setCuentaParaPruebas(new GoogleSignInAccount());
        // The account is set before pause and resume, and no activity result is delivered. The
        // test relies on the menu rechecking the account when it resumes.
        controlador.pause().resume();
        assertEquals(View.VISIBLE, menu.findViewById(R.id.buttonCerrarSesion).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.buttonIniciarSesion).getVisibility());
    }

    @Test
    public void sinSesionNoSeVeElPanelDePlayGames() {
        // Play Services available but no account: the whole panel stays GONE.
        GoogleApiAvailability.setDisponibleParaPruebas(true);
        PrincipalActivity menu = Robolectric.buildActivity(PrincipalActivity.class).setup().get();
        assertEquals(View.GONE, menu.findViewById(R.id.linearLayoutPlayServices).getVisibility());
    }

    @Test
    public void logrosAbreLaPantallaDeLogrosDePlayGames() {
        iniciarSesion();
        PrincipalActivity menu = Robolectric.buildActivity(PrincipalActivity.class).setup().get();
        menu.findViewById(R.id.buttonLogros).performClick();
        ShadowActivity.IntentForResult abierta = Shadows.shadowOf(menu).getNextStartedActivityForResult();
        // Logros opens Play Games through its achievements action.
        assertEquals("com.google.android.gms.games.VIEW_ACHIEVEMENTS", abierta.intent.getAction());
    }

    // ---------------------------------------------------------------- logros al aprobar

    private PreguntasActivity abrirQuizDelTemaTest3() {
        return abrirQuizDelTemaTest3(PreguntasActivity.class);
    }

    /**
     * Generic so a subclass that carries a leaderboard can be opened the same way. intentDelMapa
     * builds the map's extras for test 3 aimed at the given class.
     */
    private <T extends PreguntasActivity> T abrirQuizDelTemaTest3(Class<T> claseJuego) {
        return Robolectric.buildActivity(claseJuego, intentDelMapa(claseJuego, 3)).setup().get();
    }

    /** Pulsa "empezar", acierta todas las preguntas y espera al final del juego. */
    private static void aprobar(final PreguntasActivity quiz) throws Exception {
        // Gets past the quiz's welcome before any question is answered.
        pulsarBienvenida(quiz);
        while (!quiz.examen.isTerminado()) {
            // Saved before answering, so the wait below can tell when the quiz has moved on.
            final int numeroPregunta = quiz.examen.getNumeroPreguntaActual();
            // The quiz's current question, correct letter and answer rows are read from its fields
            // by name.
            Pregunta pregunta = campo(quiz, "pregunta");
            String correcto = campo(quiz, "botonCorrecto");
            // The correct letter A to D becomes a row index; for example "C" gives 2, the third
            // answer row.
            int indice = "ABCD".indexOf(correcto);
            LinearLayout respuestas = campo(quiz, "linearLayoutRespuestas");
            // Answers with the correct row, its letter and the matching answer text, as a tap on
            // that row would.
            quiz.onClickButtonRespuesta((LinearLayout) respuestas.getChildAt(indice), null, correcto, pregunta.getRespuestasPosibles()[indice]);
            // An empty explanation means the next question comes on its own; otherwise the
            // explanation panel must be closed first.
            if (!pregunta.getExplicacion().equals("")) {
                // Con explicación la siguiente pregunta llega al cerrar el panel
                quiz.desaparecerPregunta();
            }
            // Waits until the question number changes or the exam ends.
            esperarHasta(null, "la pregunta siguiente", () -> quiz.examen.getNumeroPreguntaActual() != numeroPregunta || quiz.examen.isTerminado());
            // Asserts the same condition, so a wait that ends without progress fails here with a
            // clear message.
            assertTrue("el quiz no avanza", quiz.examen.getNumeroPreguntaActual() != numeroPregunta || quiz.examen.isTerminado());
        }
        final TemaTestDAO temaTestDAO = new TemaTestDAO(quiz, UtilParametrosApp.getMiInstancia());
        // The result is written after the quiz ends, so this waits until relation 3 leaves its
        // initial state 0.
        esperarHasta(null, "el resultado grabado", () -> temaTestDAO.getTemaTest(3).getEstado() != 0);
    }

    @Test
    public void aprobarUnTestConSesionIniciadaDesbloqueaSuLogro() throws Exception {
        iniciarSesion();
        PreguntasActivity quiz = abrirQuizDelTemaTest3();
        aprobar(quiz);
        assertTrue(quiz.examen.isAprobado());
        // A full pass stores state 21 for relation 3.
        assertEquals(21, new TemaTestDAO(quiz, UtilParametrosApp.getMiInstancia()).getTemaTest(3).getEstado().intValue());
        // Exactly one achievement, the one for this test, is unlocked.
        assertEquals(Collections.singleton(LOGRO_TEMA_TEST_3), logrosDesbloqueados());
        // La app no tiene marcador: los puntos del juego no se publican ni se guardan
        assertEquals(0, new ConfiguracionActivityAcciones(quiz, UtilParametrosApp.getMiInstancia()).getPuntuacionClasificacion());
    }

    @Test
    public void aprobarSinSesionNoDesbloqueaNingunLogro() throws Exception {
        // Available but signed out: progress is still saved while no achievement is unlocked.
        GoogleApiAvailability.setDisponibleParaPruebas(true);
        PreguntasActivity quiz = abrirQuizDelTemaTest3();
        aprobar(quiz);
        assertEquals(21, new TemaTestDAO(quiz, UtilParametrosApp.getMiInstancia()).getTemaTest(3).getEstado().intValue());
        assertTrue(logrosDesbloqueados().isEmpty());
    }

    @Test
    public void alAbrirElMapaConTodosLosTemasCompletadosSeDesbloqueaElLogroDeJuegoCompletado() {
        iniciarSesion();
        // Marks every topic as completed before the map opens.
        completarTemas(true);

        // Building the map is the only action; the unlock must happen while it is set up.
        EligePaqueteHorizontalConFichasFlotantesLateralesActivity mapa =
                Robolectric.buildActivity(EligePaqueteHorizontalConFichasFlotantesLateralesActivity.class).setup().get();

        // Only the game-complete achievement appears, since no quiz ran to unlock a test's one.
        assertEquals(Collections.singleton(UtilParametrosPlayServices.getMiInstancia().getLogroJuegoCompletado()), logrosDesbloqueados());
        // The map also records locally that the game was completed.
        assertTrue(new ConfiguracionActivityAcciones(mapa, UtilParametrosApp.getMiInstancia()).isHaCompletadoElJuego());
    }

    // ---------------------------------------------------------------- marcador (clasificación)

    private static final String MARCADOR = "CgkIhvaK3tgREAIQmarcador";

    /** Los parámetros de Play Games de la app con un marcador (los de la app no tienen ninguno). */
    private static ParametrosPlayServices parametrosConMarcador() {
        // Called from each subclass's onCreate, so the leaderboard id is set before those
        // activities use their Play parameters.
        ParametrosPlayServices parametros = UtilParametrosPlayServices.getMiInstancia();
        parametros.setLeaderboard(MARCADOR);
        return parametros;
    }

    /** El menú de la app, montado como PrincipalActivity pero con marcador. */
    public static class PrincipalConMarcadorActivity extends PrincipalActivity {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            // Goes through the multi-argument onCreate with the map, settings, other-apps and
            // PC-version screens as targets; only the Play parameters carry the leaderboard.
            super.onCreate(savedInstanceState, UtilParametrosApp.getMiInstancia(), parametrosConMarcador(),
                    EligePaqueteHorizontalConFichasFlotantesLateralesActivity.class, ConfiguracionActivity.class,
                    OtrasAppsActivity.class, PantallaVersionPCActivity.class);
        }
    }

    /** El juego de preguntas de la app, montado como PreguntasActivity pero con marcador. */
    public static class PreguntasConMarcadorActivity extends PreguntasActivity {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            // Builds its own UtilidadesPlayServices from the leaderboard parameters and passes it
            // in with the app, character and data helpers.
            super.onCreate(savedInstanceState, UtilParametrosApp.getMiInstancia(), UtilParametrosPersonajes.getMiInstancia(),
                    new UtilidadesPlayServices(this, UtilParametrosApp.getMiInstancia(), parametrosConMarcador()),
                    new CargarDatos(this, UtilParametrosApp.getMiInstancia()), UtilClassActivity.getClassActivity());
        }
    }

    /**
     * Reads the signed-in player's all-time public score on MARCADOR, synchronously.
     */
    private static LeaderboardScore puntuacionEnElMarcador() {
        return Games.getLeaderboardsClient(null, null).loadCurrentPlayerLeaderboardScore(MARCADOR,
                LeaderboardVariant.TIME_SPAN_ALL_TIME, LeaderboardVariant.COLLECTION_PUBLIC).getResult().get();
    }

    @Test
    public void conMarcadorLosPuntosDelJuegoSePublicanYclasificacionAbreElMarcador() throws Exception {
        iniciarSesion();
        PreguntasConMarcadorActivity quiz = abrirQuizDelTemaTest3(PreguntasConMarcadorActivity.class);
        // The card is taken from the launch Intent before playing, because its game id is part of
        // the expected score.
        com.base.baseinicio.persistence.FichaMapa ficha = (com.base.baseinicio.persistence.FichaMapa)
                quiz.getIntent().getSerializableExtra("fichaMapaSeleccionado");
        aprobar(quiz);

        // 5 puntos por acierto y 50 (más el número del juego) por completarlo
        int puntos = 5 * quiz.examen.getNumeroPreguntas() + 50 + ficha.getIdJuego();
        // The same total must be the raw score on the leaderboard and the locally stored score.
        assertEquals(puntos, puntuacionEnElMarcador().getRawScore());
        assertEquals(puntos, new ConfiguracionActivityAcciones(quiz, UtilParametrosApp.getMiInstancia()).getPuntuacionClasificacion());

        // A menu that carries the leaderboard shows the points button and Clasificación.
        PrincipalConMarcadorActivity menu = Robolectric.buildActivity(PrincipalConMarcadorActivity.class).setup().get();
        assertEquals(View.VISIBLE, menu.findViewById(R.id.buttonPuntos).getVisibility());
        menu.findViewById(R.id.buttonClasificacion).performClick();
        ShadowActivity.IntentForResult abierta = Shadows.shadowOf(menu).getNextStartedActivityForResult();
        // Clasificación opens the leaderboard UI for a result with RC_LEADERBOARD_UI. The Intent
        // carries MARCADOR as its leaderboard id.
        assertEquals(UtilidadesPlayServices.RC_LEADERBOARD_UI, abierta.requestCode);
        assertEquals(MARCADOR, abierta.intent.getStringExtra("com.google.android.gms.games.LEADERBOARD_ID"));
    }
}
