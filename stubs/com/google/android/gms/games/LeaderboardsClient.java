/*
 * Sustituto de com.google.android.gms:play-services-games (Google Play Games), que no sirven los
 * registros de paquetes de aquí. Marcadores en memoria: submitScore guarda la puntuación del
 * jugador y loadCurrentPlayerLeaderboardScore la devuelve (null si no ha enviado ninguna).
 */
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class LeaderboardsClient {

    // Puntuación del jugador por id de marcador, común a todos los clientes
    private static final Map<String, Long> puntuaciones = new HashMap<>();

    LeaderboardsClient() {
    }

    public void submitScore(String leaderboardId, long score) {
        puntuaciones.put(leaderboardId, score);
    }

    public Task<AnnotatedData<LeaderboardScore>> loadCurrentPlayerLeaderboardScore(String leaderboardId,
                                                                                  int span, int leaderboardCollection) {
        final Long puntos = puntuaciones.get(leaderboardId);
        LeaderboardScore puntuacion = puntos == null ? null : () -> puntos;
        return Tasks.forResult(new AnnotatedData<>(puntuacion));
    }

    /** Intent de la pantalla del marcador. */
    public Task<Intent> getLeaderboardIntent(String leaderboardId, int timeSpan, int collection) {
        return Tasks.forResult(new Intent("com.google.android.gms.games.VIEW_LEADERBOARD_SCORES")
                .putExtra("com.google.android.gms.games.LEADERBOARD_ID", leaderboardId));
    }

    static void reiniciar() {
        puntuaciones.clear();
    }
}
