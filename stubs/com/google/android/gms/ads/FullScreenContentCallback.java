/*
 * Sustituto de com.google.android.gms:play-services-ads (Google Mobile Ads), que no sirven los
 * registros de paquetes de aquí. Avisos de un anuncio a pantalla completa; como en la
 * biblioteca real, por defecto no hacen nada y se sobrescribe el aviso que interese.
 */
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    /** El usuario ha cerrado el anuncio. */
    public void onAdDismissedFullScreenContent() {
    }

    /** No se ha podido mostrar el anuncio (el sustituto siempre lo muestra). */
    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }
}
