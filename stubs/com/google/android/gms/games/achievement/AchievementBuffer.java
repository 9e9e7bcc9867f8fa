/*
 * Sustituto de com.google.android.gms:play-services-games (Google Play Games), que no sirven los
 * registros de paquetes de aquí. Lista de logros que devuelve AchievementsClient.load.
 */
package com.google.android.gms.games.achievement;

import java.util.Iterator;
import java.util.List;

public final class AchievementBuffer implements Iterable<Achievement> {

    private final List<Achievement> logros;

    public AchievementBuffer(List<Achievement> logros) {
        this.logros = logros;
    }

    @Override
    public Iterator<Achievement> iterator() {
        return logros.iterator();
    }
}
