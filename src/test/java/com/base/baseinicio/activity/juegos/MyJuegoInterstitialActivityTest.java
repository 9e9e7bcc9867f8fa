package com.base.baseinicio.activity.juegos;

import android.content.Intent;

import com.base.baseinicio.bd.SeccionDAO;
import com.base.baseinicio.bd.TemaDAO;
import com.base.baseinicio.bd.TemaTestDAO;
import com.base.baseinicio.persistence.Seccion;
import com.base.baseinicio.persistence.Tema;
import com.base.juegocuentos.util.UtilPaqueteConSecciones;
import com.base.testEducaAprende.primeroPrimariaLenguaje.activity.CargandoActivity;
import com.base.testEducaAprende.primeroPrimariaLenguaje.activity.juegos.PreguntasActivity;
import com.base.testEducaAprende.primeroPrimariaLenguaje.util.UtilParametrosApp;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.games.Games;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class MyJuegoInterstitialActivityTest {

    @Before
    public void preparar() {
        ShadowChoreographer.setPaused(true);
        // La pantalla de carga crea la base de datos (sin Play Services pasa directa al menú)
        Robolectric.buildActivity(CargandoActivity.class).setup();
    }

    @After
    public void reiniciarSustitutos() {
        GoogleApiAvailability.setDisponibleParaPruebas(false);
        GoogleSignIn.setCuentaParaPruebas(null);
        InterstitialAd.setAnuncioCargadoParaPruebas(false);
        Games.reiniciarParaPruebas();
    }

    private static PreguntasActivity abrirQuiz() {
        android.content.Context app = RuntimeEnvironment.getApplication();
        Tema tema = new TemaDAO(app, UtilParametrosApp.getMiInstancia()).getTema(3);
        com.base.baseinicio.persistence.Test test = new TemaTestDAO(app, UtilParametrosApp.getMiInstancia()).getTemaTest(3);
        Seccion seccion = new SeccionDAO(app).getSeccion(tema.getIdSeccion());
        Intent intent = new Intent(app, PreguntasActivity.class);
        intent.putExtra("temaSeleccionado", tema);
        intent.putExtra("testSeleccionado", test);
        intent.putExtra("seccionSeleccionada", seccion);
        intent.putExtra("fichaMapaSeleccionado", UtilPaqueteConSecciones.convierteTemaTestEnFicha(app, seccion, tema, test));
        return Robolectric.buildActivity(PreguntasActivity.class, intent).setup().get();
    }

    @Test
    public void alTerminarElJuegoSeMuestraLaPublicidadCargadaYalCerrarlaSeSale() {
        InterstitialAd.setAnuncioCargadoParaPruebas(true);
        PreguntasActivity juego = abrirQuiz();
        assertNotNull(juego.mInterstitialAd);

        juego.hacerAlFinalizarJuego();

        // El anuncio se ha mostrado y cerrado (su aviso lo suelta) y entonces se sale del juego
        assertNull(juego.mInterstitialAd);
        assertTrue(juego.isFinishing());
    }

    @Test
    public void sinPublicidadCargadaElJuegoSaleAlMomento() {
        PreguntasActivity juego = abrirQuiz();
        assertNull(juego.mInterstitialAd);
        juego.hacerAlFinalizarJuego();
        assertTrue(juego.isFinishing());
    }
}
