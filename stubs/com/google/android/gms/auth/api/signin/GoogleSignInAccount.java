/*
 * Sustituto de com.google.android.gms:play-services-auth (Google Play services), que no sirven
 * los registros de paquetes de aquí. Cuenta de Google con la sesión iniciada; la aplicación no
 * lee ningún dato de ella (las pruebas la crean con new GoogleSignInAccount()).
 */
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
}
