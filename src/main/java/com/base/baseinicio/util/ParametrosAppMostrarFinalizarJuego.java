package com.base.baseinicio.util;

import java.io.Serializable;

/**
 * Parametros de la presentación del final de un juego.
 */
public class ParametrosAppMostrarFinalizarJuego implements Serializable {

    private static final long serialVersionUID = 1L;

    //Se muestra la nota en el mensaje de fin de partida (el juego lo desactiva si no hay test, examen real ni simulacro)
    private boolean mostrarNotaExamen = true;
    //Los personajes muy felices o muy tristes del final del juego se llevan al centro de la pantalla
    private boolean llevarPersonajeAlCentro = false;

    public boolean isMostrarNotaExamen() {
        return mostrarNotaExamen;
    }

    public void setMostrarNotaExamen(boolean mostrarNotaExamen) {
        this.mostrarNotaExamen = mostrarNotaExamen;
    }

    public boolean isLlevarPersonajeAlCentro() {
        return llevarPersonajeAlCentro;
    }
}
