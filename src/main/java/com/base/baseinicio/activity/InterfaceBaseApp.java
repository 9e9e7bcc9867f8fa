package com.base.baseinicio.activity;

/**
 * Contrato común de las pantallas de la aplicación: mostrar y ocultar el aviso de "cargando"
 * y conocer el tamaño y la orientación de la pantalla.
 */
public interface InterfaceBaseApp {

    /** Muestra el diálogo de cargando. */
    void lanzarCargando();

    /** Oculta el diálogo de cargando. */
    void pararCargando();

    /** Ancho de la pantalla en pixels. */
    int getAnchoPantalla();

    /** Alto de la pantalla en pixels. */
    int getAltoPantalla();

    /** Indica si la pantalla está en vertical. */
    boolean isOrientationPortrait();
}
