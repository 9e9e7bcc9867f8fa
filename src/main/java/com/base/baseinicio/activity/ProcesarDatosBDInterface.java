package com.base.baseinicio.activity;

/**
 * Acciones propias de cada aplicación al actualizar la base de datos (CargarBD):
 * obtenerDatos se llama antes de copiar de nuevo la base de datos y procesarDatos después.
 */
public interface ProcesarDatosBDInterface {

    /** Recoge los datos de la base de datos actual que se deben conservar. */
    void obtenerDatos();

    /** Vuelve a aplicar los datos recogidos sobre la base de datos nueva. */
    void procesarDatos();
}
