package com.base.juegocuentos.activity;

import android.content.Context;

import com.base.baseinicio.persistence.Seccion;
import com.base.baseinicio.persistence.Tema;
import com.base.baseinicio.persistence.Test;
import com.base.juegocuentos.persistence.PaqueteMapa;

/**
 * Pantalla que aloja las fichas de secciones, temas y tests: recibe los clics de las fichas
 * y da el Context para crear sus vistas.
 */
public interface AccederFichaInterface {

    /**
     * Abre el test elegido
     * @param seccion sección del test
     * @param tema tema del test
     * @param test test elegido
     */
    void accederFicha(Seccion seccion, Tema tema, Test test);

    /** Lanza la simulación del examen del tema. */
    void clickSimularExamen(Tema tema);

    /** Avisa de que el examen todavía no está disponible. */
    void clickSimularExamenInactivo();

    /** Vuelve a pintar los colores de los temas del paquete seleccionado. */
    void actualizarColoresTemas(PaqueteMapa paqueteMapaSeleccionado);

    Context getContext();
}
