/*
 * Sustituto de com.google.android.gms:play-services-base (Google Play services), que no sirven
 * los registros de paquetes de aquí. Por defecto los servicios de Google Play no están
 * disponibles (SERVICE_MISSING); solo una prueba puede cambiarlo con setDisponibleParaPruebas.
 */
package com.google.android.gms.common;

import android.content.Context;

public class GoogleApiAvailability {

    private static final GoogleApiAvailability instancia = new GoogleApiAvailability();
    private static boolean disponible = false;

    private GoogleApiAvailability() {
    }

    public static GoogleApiAvailability getInstance() {
        return instancia;
    }

    /** SUCCESS si los servicios están disponibles, SERVICE_MISSING en otro caso. */
    public int isGooglePlayServicesAvailable(Context context) {
        return disponible ? ConnectionResult.SUCCESS : ConnectionResult.SERVICE_MISSING;
    }

    /** Solo para pruebas: indica si los servicios de Google Play están disponibles. */
    public static void setDisponibleParaPruebas(boolean disponibleParaPruebas) {
        disponible = disponibleParaPruebas;
    }
}
