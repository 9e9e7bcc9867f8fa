/*
 * Sustituto de com.google.android.gms:play-services-games (Google Play Games), que no sirven los
 * registros de paquetes de aquí. Da los clientes de logros y marcadores, que guardan su estado
 * en memoria mientras dura el proceso.
 */
package com.google.android.gms.games;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class Games {

    private Games() {
    }

    public static AchievementsClient getAchievementsClient(Activity activity, GoogleSignInAccount account) {
        return new AchievementsClient();
    }

    public static LeaderboardsClient getLeaderboardsClient(Activity activity, GoogleSignInAccount account) {
        return new LeaderboardsClient();
    }

    /** Solo para pruebas: borra los logros y las puntuaciones guardados. */
    public static void reiniciarParaPruebas() {
        AchievementsClient.reiniciar();
        LeaderboardsClient.reiniciar();
    }
}
