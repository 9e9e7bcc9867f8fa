/*
 * Sustituto de com.google.android.gms:play-services-ads (Google Mobile Ads), que no sirven los
 * registros de paquetes de aquí. Avisos de la carga de un anuncio intersticial; como en la
 * biblioteca real, por defecto no hacen nada y se sobrescriben.
 */
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {

    /** El anuncio se ha cargado y se puede mostrar. */
    public void onAdLoaded(InterstitialAd interstitialAd) {
    }

    /** No se ha podido cargar ningún anuncio. */
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
