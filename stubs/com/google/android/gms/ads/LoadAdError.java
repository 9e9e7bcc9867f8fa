/*
 * Sustituto de com.google.android.gms:play-services-ads (Google Mobile Ads), que no sirven los
 * registros de paquetes de aquí. Error al cargar un anuncio.
 */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
