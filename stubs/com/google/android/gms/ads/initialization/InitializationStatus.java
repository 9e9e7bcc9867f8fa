/*
 * Sustituto de com.google.android.gms:play-services-ads (Google Mobile Ads), que no sirven los
 * registros de paquetes de aquí. Estado de la inicialización; la aplicación no lo consulta.
 */
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
