package com.base.baseinicio.activity.juegos;

/**
 * Permite a los paneles del juego (instrucciones, bienvenida, fin de juego) habilitar o
 * deshabilitar las vistas del juego, conocer el tamaño de la pantalla y terminar el juego.
 */
public interface InterfazHabilitarVistas {

    /**
     * Habilita o deshabilita los elementos del juego
     * @param isEnabled true para habilitarlos, false mientras se muestra un panel
     */
    void setEnabledElements(boolean isEnabled);

    /** Acciones al terminar el juego. */
    void hacerAlFinalizarJuego();

    /** Ancho de la pantalla en pixels. */
    int getScreenWidth();

    /** Alto de la pantalla en pixels. */
    int getScreenHeight();
}
