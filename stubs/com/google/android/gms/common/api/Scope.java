/*
 * Sustituto de com.google.android.gms:play-services-basement (Google Play services), que no sirven
 * los registros de paquetes de aquí. Permiso (ámbito OAuth) que pide el inicio de sesión.
 */
package com.google.android.gms.common.api;

public final class Scope {

    private final String scopeUri;

    public Scope(String scopeUri) {
        this.scopeUri = scopeUri;
    }
}
