/*
 * Sustituto de com.google.android.gms:play-services-games (Google Play Games), que no sirven los
 * registros de paquetes de aquí. Un logro del jugador y su estado.
 */
package com.google.android.gms.games.achievement;

public interface Achievement {

    int STATE_UNLOCKED = 0;
    int STATE_REVEALED = 1;

    String getAchievementId();

    int getState();
}
