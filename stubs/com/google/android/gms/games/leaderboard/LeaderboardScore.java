/*
 * Sustituto de com.google.android.gms:play-services-games (Google Play Games), que no sirven los
 * registros de paquetes de aquí. Puntuación del jugador en un marcador.
 */
package com.google.android.gms.games.leaderboard;

public interface LeaderboardScore {

    long getRawScore();
}
