/*
 * Sustituto de com.google.android.gms:play-services-games (Google Play Games), que no sirven los
 * registros de paquetes de aquí. Periodo y colección de un marcador.
 */
package com.google.android.gms.games.leaderboard;

public interface LeaderboardVariant {

    int TIME_SPAN_ALL_TIME = 2;
    int COLLECTION_PUBLIC = 0;
}
