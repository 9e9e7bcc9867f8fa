package com.base.baseinicio.activity.juegos;

import com.base.testEducaAprende.primeroPrimariaLenguaje.activity.juegos.PreguntasActivity;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.base.testEducaAprende.primeroPrimariaLenguaje.UtilPruebas.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class MyJuegoInterstitialActivityTest {

    @Before
    public void preparar() {
        pausarAnimaciones();
        // La pantalla de carga crea la base de datos (sin Play Services pasa directa al menú)
        arrancarLaApp();
    }

    @After
    public void alTerminar() {
        // @After runs even when a test fails; the second test needs no loaded ad, so the flag from
        // the first test must not carry over.
        reiniciarSustitutos();
    }

    /**
     * setup() takes the activity through create, start and resume, so whatever it prepares on
     * start-up is in place before the test reads its fields.
     */
    private static PreguntasActivity abrirQuiz() {
        return Robolectric.buildActivity(PreguntasActivity.class, intentDelMapa(PreguntasActivity.class, 3)).setup().get();
    }

    @Test
    public void alTerminarElJuegoSeMuestraLaPublicidadCargadaYalCerrarlaSeSale() {
        // Set before the activity is built, because the next assertion expects mInterstitialAd to
        // be non-null right after setup.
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
        // No flag is set here, so the field stays null, which is the branch under test.
        assertNull(juego.mInterstitialAd);
        juego.hacerAlFinalizarJuego();
        assertTrue(juego.isFinishing());
    }
}
