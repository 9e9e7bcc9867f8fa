/*
 * Sustituto de com.google.android.gms:play-services-games (Google Play Games), que no sirven los
 * registros de paquetes de aquí. Logros en memoria: unlock los marca como desbloqueados y load
 * devuelve los desbloqueados y los revelados (los que una prueba registra con
 * setLogroReveladoParaPruebas).
 */
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.achievement.AchievementBuffer;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class AchievementsClient {

    // Estado común a todos los clientes, como en el servidor de Play Games
    private static final Set<String> desbloqueados = new LinkedHashSet<>();
    private static final Set<String> revelados = new LinkedHashSet<>();

    AchievementsClient() {
    }

    /** Desbloquea el logro. */
    public void unlock(String id) {
        revelados.remove(id);
        desbloqueados.add(id);
    }

    /** Intent de la pantalla de logros. */
    public Task<Intent> getAchievementsIntent() {
        return Tasks.forResult(new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS"));
    }

    /** Logros del jugador con su estado. */
    public Task<AnnotatedData<AchievementBuffer>> load(boolean forceReload) {
        // Ignores forceReload, unlike the library, which with true skips its cache and asks the
        // server.
        List<Achievement> logros = new ArrayList<>();
        for (String id : desbloqueados) {
            logros.add(crearLogro(id, Achievement.STATE_UNLOCKED));
        }
        for (String id : revelados) {
            logros.add(crearLogro(id, Achievement.STATE_REVEALED));
        }
        return Tasks.forResult(new AnnotatedData<>(new AchievementBuffer(logros)));
    }

    private static Achievement crearLogro(final String id, final int estado) {
        return new Achievement() {
            @Override
            public String getAchievementId() {
                return id;
            }

            @Override
            public int getState() {
                return estado;
            }
        };
    }

    /** Solo para pruebas: registra un logro revelado y todavía no desbloqueado. */
    public static void setLogroReveladoParaPruebas(String id) {
        if (!desbloqueados.contains(id)) {
            revelados.add(id);
        }
    }

    static void reiniciar() {
        desbloqueados.clear();
        revelados.clear();
    }
}
