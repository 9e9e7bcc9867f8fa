/*
 * Sustituto de com.google.android.gms:play-services-tasks (Google Play services), que no sirven
 * los registros de paquetes de aquí. Aviso de tarea terminada, con éxito o con fallo.
 */
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {

    void onComplete(Task<TResult> task);
}
