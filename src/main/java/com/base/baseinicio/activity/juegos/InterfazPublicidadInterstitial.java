package com.base.baseinicio.activity.juegos;

/**
 * Aviso de que ha terminado la publicidad intersticial que se muestra al acabar un juego
 * (o de que no había ninguna que mostrar).
 */
public interface InterfazPublicidadInterstitial {

    void hacerAlFinalizarPublicidad();
}
