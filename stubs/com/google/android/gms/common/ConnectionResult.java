/*
 * Sustituto de com.google.android.gms:play-services-basement (Google Play services), que no sirven
 * los registros de paquetes de aquí. Códigos de disponibilidad de los servicios.
 */
package com.google.android.gms.common;

public final class ConnectionResult {

    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;

    private ConnectionResult() {
    }
}
