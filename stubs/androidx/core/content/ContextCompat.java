/*
 * Sustituto de androidx.core:core (AndroidX), que no sirven los registros de paquetes de aquí.
 * Solo lo que usa la aplicación: getColor pasa la petición al propio Context (API 23 o superior).
 */
package androidx.core.content;

import android.content.Context;

public class ContextCompat {

    /** Color del recurso indicado con el tema del contexto. */
    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }
}
