/*
 * Sustituto de com.google.android.gms:play-services-tasks (Google Play services), que no sirven
 * los registros de paquetes de aquí. Aviso de tarea terminada con fallo.
 */
package com.google.android.gms.tasks;

public interface OnFailureListener {

    void onFailure(Exception e);
}
