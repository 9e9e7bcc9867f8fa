/*
 * Sustituto de com.google.android.gms:play-services-tasks (Google Play services), que no sirven
 * los registros de paquetes de aquí. Crea las tareas ya terminadas que devuelven los demás sustitutos.
 */
package com.google.android.gms.tasks;

public final class Tasks {

    private Tasks() {
    }

    /** Tarea terminada con éxito con el resultado indicado. */
    public static <TResult> Task<TResult> forResult(TResult resultado) {
        return new Task<>(resultado, null);
    }

    /** Tarea terminada con fallo. */
    public static <TResult> Task<TResult> forException(Exception excepcion) {
        // Null yields success; the library throws.
        return new Task<>(null, excepcion);
    }
}
