/*
 * Sustituto de com.google.android.gms:play-services-ads (Google Mobile Ads), que no sirven los
 * registros de paquetes de aquí. Por defecto no se carga ningún anuncio (load avisa con
 * onAdFailedToLoad); solo una prueba puede cambiarlo con setAnuncioCargadoParaPruebas. Un anuncio
 * mostrado se da por cerrado al momento (onAdDismissedFullScreenContent).
 */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public class InterstitialAd {

    // Código de error real de "no hay anuncio que servir"
    private static final int ERROR_CODE_NO_FILL = 3;
    private static boolean anuncioCargado = false;

    private FullScreenContentCallback fullScreenContentCallback;

    private InterstitialAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest,
                            InterstitialAdLoadCallback loadCallback) {
        if (anuncioCargado) {
            loadCallback.onAdLoaded(new InterstitialAd());
        } else {
            loadCallback.onAdFailedToLoad(new LoadAdError(ERROR_CODE_NO_FILL, "No fill."));
        }
    }

    public void setFullScreenContentCallback(FullScreenContentCallback fullScreenContentCallback) {
        this.fullScreenContentCallback = fullScreenContentCallback;
    }

    /** Muestra el anuncio, que el usuario cierra al momento. */
    public void show(Activity activity) {
        if (fullScreenContentCallback != null) {
            fullScreenContentCallback.onAdDismissedFullScreenContent();
        }
    }

    /** Solo para pruebas: indica si load consigue cargar un anuncio. */
    public static void setAnuncioCargadoParaPruebas(boolean cargado) {
        anuncioCargado = cargado;
    }
}
