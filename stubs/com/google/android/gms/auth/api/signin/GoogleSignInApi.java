/*
 * Sustituto de com.google.android.gms:play-services-auth (Google Play services), que no sirven
 * los registros de paquetes de aquí. Lee el resultado de la actividad de inicio de sesión.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

public interface GoogleSignInApi {

    GoogleSignInResult getSignInResultFromIntent(Intent data);
}
