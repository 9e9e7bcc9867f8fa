/*
 * Sustituto de com.google.android.gms:play-services-ads (Google Mobile Ads), que no sirven los
 * registros de paquetes de aquí. Petición de anuncio sin opciones.
 */
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
