/*
 * Drives CargandoActivity under Robolectric through the sign-in it starts for a result, then
 * checks what it writes into the TemaTest and Tema tables and that it moves on to
 * PrincipalActivity. Each test sets Play Services availability, the signed-in account and
 * achievement states through static test hooks before building the activity. It then hands a
 * sign-in result back through the shadow and reads the database with fresh DAOs. The three cases
 * cover an achievement already unlocked elsewhere flowing into local progress, local progress
 * unlocking an achievement, and a cancelled sign-in that leaves progress untouched.
 */
package com.base.juegocuentos.activity;

import android.app.Activity;
import android.content.Intent;

import com.base.baseinicio.bd.TemaDAO;
import com.base.baseinicio.bd.TemaTestDAO;
import com.base.testEducaAprende.primeroPrimariaLenguaje.activity.CargandoActivity;
import com.base.testEducaAprende.primeroPrimariaLenguaje.activity.PrincipalActivity;
import com.base.testEducaAprende.primeroPrimariaLenguaje.util.UtilParametrosApp;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.achievement.Achievement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.List;

import static com.base.testEducaAprende.primeroPrimariaLenguaje.UtilPruebas.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyCargandoActivityTest {

    /**
     * Must equal the request code CargandoActivity uses for its sign-in launch, because the tests
     * assert it and then answer that same request.
     */
    private static final int RC_USUARIO_LOGADO = 101;

    @Before
    public void preparar() {
        pausarAnimaciones();
    }

    @After
    public void alTerminar() {
        reiniciarSustitutos();
    }

    /**
     * Drains the shadow's queue of started intents, so a second call on the same shadow returns an
     * empty list. Each entry is the target class name for an explicit intent, or the action when
     * the intent has no component.
     */
    private static List<String> actividadesLanzadas(ShadowActivity sombra) {
        List<String> lanzadas = new ArrayList<>();
        Intent intent;
        while ((intent = sombra.getNextStartedActivity()) != null) {
            lanzadas.add(intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction());
        }
        return lanzadas;
    }

    @Test
    public void alIniciarSesionSeRecuperanLosLogrosDesbloqueadosComoTestsAprobados() {
        // Availability and account are set before setup(), because the sign-in request is already
        // queued by the time setup() returns.
        GoogleApiAvailability.setDisponibleParaPruebas(true);
        GoogleSignInAccount cuenta = new GoogleSignInAccount();
        GoogleSignIn.setCuentaParaPruebas(cuenta);
        // El logro del TemaTest 3 ya se consiguió en otro móvil
        Games.getAchievementsClient(null, cuenta).unlock("CgkIhvaK3tgREAIQBQ");

        CargandoActivity cargando = Robolectric.buildActivity(CargandoActivity.class).setup().get();
        ShadowActivity sombra = shadowOf(cargando);
        // Pops the first activity started for a result; its request code identifies it as the
        // sign-in launch.
        ShadowActivity.IntentForResult inicioSesion = sombra.getNextStartedActivityForResult();
        assertEquals(RC_USUARIO_LOGADO, inicioSesion.requestCode);
        // While it waits for the sign-in answer, the loading screen stays open and has not moved
        // on.
        assertFalse(cargando.isFinishing());

        // Answering RESULT_OK with an empty Intent starts the synchronisation whose effects the
        // assertions below check.
        sombra.receiveResult(inicioSesion.intent, Activity.RESULT_OK, new Intent());

        TemaTestDAO temaTestDAO = new TemaTestDAO(RuntimeEnvironment.getApplication(), UtilParametrosApp.getMiInstancia());
        // Only TemaTest 3, whose achievement was unlocked, changes to state 21; TemaTest 2 stays
        // at 0, so nothing beyond the matching test is touched.
        assertEquals(21, temaTestDAO.getTemaTest(3).getEstado().intValue());
        assertEquals(0, temaTestDAO.getTemaTest(2).getEstado().intValue());
        TemaDAO temaDAO = new TemaDAO(RuntimeEnvironment.getApplication(), UtilParametrosApp.getMiInstancia());
        // Updating the test also leaves Tema 3 in state 2.
        assertEquals(2, temaDAO.getTema(3).getEstado().intValue());
        // Only after the synchronisation does the activity open the main menu and finish itself.
        assertTrue(actividadesLanzadas(sombra).contains(PrincipalActivity.class.getName()));
        assertTrue(cargando.isFinishing());
    }

    @Test
    public void unTestAprobadoEnElMovilDesbloqueaSuLogroSoloReveladoEnPlayGames() {
        // Primera ejecución sin Play Services: se crea la base de datos y se aprueba el TemaTest 2 en el móvil
        arrancarLaApp();
        TemaTestDAO temaTestDAO = new TemaTestDAO(RuntimeEnvironment.getApplication(), UtilParametrosApp.getMiInstancia());
        // Local progress is written before sign-in, so the synchronisation finds TemaTest 2
        // already in state 21.
        temaTestDAO.actualizarEstado(2, 21);

        GoogleApiAvailability.setDisponibleParaPruebas(true);
        GoogleSignInAccount cuenta = new GoogleSignInAccount();
        GoogleSignIn.setCuentaParaPruebas(cuenta);
        // Two achievements are revealed but locked; the assertion below expects only the first to
        // end up unlocked, so the second must stay locked.
        AchievementsClient.setLogroReveladoParaPruebas("CgkIhvaK3tgREAIQBA");
        AchievementsClient.setLogroReveladoParaPruebas("CgkIhvaK3tgREAIQBg");

        CargandoActivity cargando = Robolectric.buildActivity(CargandoActivity.class).setup().get();
        ShadowActivity sombra = shadowOf(cargando);
        // Pops the sign-in request and answers it with RESULT_OK in one step.
        sombra.receiveResult(sombra.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());

        Set<String> desbloqueados = new HashSet<>();
        // load(true) reads the achievements back after the synchronisation, and the loop keeps
        // only the ids in STATE_UNLOCKED.
        for (Achievement logro : Games.getAchievementsClient(cargando, cuenta).load(true).getResult().get()) {
            if (logro.getState() == Achievement.STATE_UNLOCKED) {
                desbloqueados.add(logro.getAchievementId());
            }
        }
        assertEquals(Collections.singleton("CgkIhvaK3tgREAIQBA"), desbloqueados);
        // Pushing progress out does not write back into other tests: TemaTest 4 stays at 0.
        assertEquals(0, temaTestDAO.getTemaTest(4).getEstado().intValue());
    }

    @Test
    public void siElInicioDeSesionNoSeCompletaNoSeTocaElProgresoYSeAbreElMenu() {
        GoogleApiAvailability.setDisponibleParaPruebas(true);
        // No account is ever set, yet an achievement is unlocked, so only the failed sign-in keeps
        // it out of the database.
        Games.getAchievementsClient(null, null).unlock("CgkIhvaK3tgREAIQBQ");

        CargandoActivity cargando = Robolectric.buildActivity(CargandoActivity.class).setup().get();
        ShadowActivity sombra = shadowOf(cargando);
        ShadowActivity.IntentForResult inicioSesion = sombra.getNextStartedActivityForResult();
        // The cancel arrives with a null data Intent, and the activity is expected to handle that
        // and still go on to the menu.
        sombra.receiveResult(inicioSesion.intent, Activity.RESULT_CANCELED, null);

        TemaTestDAO temaTestDAO = new TemaTestDAO(RuntimeEnvironment.getApplication(), UtilParametrosApp.getMiInstancia());
        assertEquals(0, temaTestDAO.getTemaTest(3).getEstado().intValue());
        assertTrue(actividadesLanzadas(sombra).contains(PrincipalActivity.class.getName()));
    }
}
