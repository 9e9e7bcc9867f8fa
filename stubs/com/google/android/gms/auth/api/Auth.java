/*
 * Sustituto de com.google.android.gms:play-services-auth (Google Play services), que no sirven
 * los registros de paquetes de aquí. Da el resultado del inicio de sesión: con éxito solo si hay
 * una cuenta con la sesión iniciada en memoria (GoogleSignIn.setCuentaParaPruebas).
 */
package com.google.android.gms.auth.api;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;

/**
 * Unlike the library, ignores the returned intent.
 */
public final class Auth {

    // El Context no se usa: la cuenta está en memoria.
    public static final GoogleSignInApi GoogleSignInApi =
            intent -> new GoogleSignInResult(GoogleSignIn.getLastSignedInAccount(null));

    private Auth() {
    }
}
