/*
 * Sustituto de com.google.android.gms:play-services-tasks (Google Play services), que no sirven
 * los registros de paquetes de aquí. Aviso de tarea terminada con éxito.
 */
package com.google.android.gms.tasks;

public interface OnSuccessListener<TResult> {

    void onSuccess(TResult result);
}
