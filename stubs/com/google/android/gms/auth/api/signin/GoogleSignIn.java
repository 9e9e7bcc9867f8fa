/*
 * Sustituto de com.google.android.gms:play-services-auth (Google Play services), que no sirven
 * los registros de paquetes de aquí. Guarda en memoria la cuenta con la sesión iniciada: por
 * defecto ninguna; solo una prueba puede iniciar la sesión con setCuentaParaPruebas.
 */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.common.api.Scope;

public final class GoogleSignIn {

    // Cuenta con la sesión iniciada (la cambia también GoogleSignInClient)
    static GoogleSignInAccount cuenta = null;

    private GoogleSignIn() {
    }

    /** Cuenta con la sesión iniciada, o null si no hay ninguna. */
    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return cuenta;
    }

    /** Hay permisos si hay cuenta: la sesión se inicia con todos los permisos pedidos. */
    public static boolean hasPermissions(GoogleSignInAccount account, Scope... scopes) {
        return account != null;
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    /** Solo para pruebas: inicia la sesión con la cuenta indicada (null la cierra). */
    public static void setCuentaParaPruebas(GoogleSignInAccount cuentaParaPruebas) {
        cuenta = cuentaParaPruebas;
    }
}
