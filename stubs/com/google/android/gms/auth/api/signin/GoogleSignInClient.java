/*
 * Sustituto de com.google.android.gms:play-services-auth (Google Play services), que no sirven
 * los registros de paquetes de aquí. Inicio y cierre de sesión sobre la cuenta en memoria de GoogleSignIn.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {

    GoogleSignInClient() {
    }

    /** Termina con la cuenta si la sesión está iniciada y con fallo si no. */
    public Task<GoogleSignInAccount> silentSignIn() {
        if (GoogleSignIn.cuenta != null) {
            return Tasks.forResult(GoogleSignIn.cuenta);
        }
        return Tasks.forException(new Exception("SIGN_IN_REQUIRED"));
    }

    /** Intent de la actividad de inicio de sesión. */
    public Intent getSignInIntent() {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
    }

    /** Cierra la sesión. */
    public Task<Void> signOut() {
        GoogleSignIn.cuenta = null;
        return Tasks.forResult(null);
    }
}
