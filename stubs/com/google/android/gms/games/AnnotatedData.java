/*
 * Sustituto de com.google.android.gms:play-services-games (Google Play Games), que no sirven los
 * registros de paquetes de aquí. Datos devueltos por los clientes de Play Games.
 */
package com.google.android.gms.games;

public class AnnotatedData<T> {

    private final T datos;

    AnnotatedData(T datos) {
        this.datos = datos;
    }

    public T get() {
        return datos;
    }
}
