package com.base.baseinicio.activity;

/**
 * Versión sencilla de InterfazHabilitarVistas para las pantallas de mapa: permite a los paneles
 * que se muestran encima habilitar o deshabilitar las vistas de la pantalla y conocer su tamaño.
 */
public interface InterfazHabilitarVistasSimple {

    /** Ancho de la pantalla en pixels. */
    int getAnchoPantalla();

    /** Alto de la pantalla en pixels. */
    int getAltoPantalla();

    /**
     * Habilita o deshabilita los elementos de la pantalla
     * @param habilitar true para habilitarlos, false mientras se muestra un panel
     */
    void setEnabledElements(boolean habilitar);
}
