/*
 * Sustituto de com.google.firebase:firebase-analytics, que no sirven los registros de paquetes
 * de aquí. La aplicación solo obtiene la instancia; no se envía nada a ningún sitio.
 */
package com.google.firebase.analytics;

import android.content.Context;

public final class FirebaseAnalytics {

    private static final FirebaseAnalytics instancia = new FirebaseAnalytics();

    private FirebaseAnalytics() {
    }

    /** Instancia única de Analytics. */
    public static FirebaseAnalytics getInstance(Context context) {
        return instancia;
    }
}
