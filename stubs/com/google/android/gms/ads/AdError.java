/*
 * Sustituto de com.google.android.gms:play-services-ads (Google Mobile Ads), que no sirven los
 * registros de paquetes de aquí. Error de un anuncio: código y mensaje.
 */
package com.google.android.gms.ads;

public class AdError {

    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
