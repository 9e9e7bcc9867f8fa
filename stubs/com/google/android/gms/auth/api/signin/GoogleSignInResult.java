/*
 * Sustituto de com.google.android.gms:play-services-auth (Google Play services), que no sirven
 * los registros de paquetes de aquí. Resultado del inicio de sesión: con éxito si hay cuenta.
 */
package com.google.android.gms.auth.api.signin;

public class GoogleSignInResult {

    private final GoogleSignInAccount cuenta;

    public GoogleSignInResult(GoogleSignInAccount cuenta) {
        this.cuenta = cuenta;
    }

    public boolean isSuccess() {
        return cuenta != null;
    }
}
