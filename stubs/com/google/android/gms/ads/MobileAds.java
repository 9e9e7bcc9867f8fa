/*
 * Sustituto de com.google.android.gms:play-services-ads (Google Mobile Ads), que no sirven los
 * registros de paquetes de aquí. No hay nada que iniciar: avisa al momento de que ha terminado.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        listener.onInitializationComplete(new InitializationStatus() {
        });
    }
}
