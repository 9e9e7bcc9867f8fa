package com.base.baseinicio.activity.juegos;

import com.base.baseinicio.persistence.CapituloBiblia;
import com.base.baseinicio.persistence.Estadistica;
import com.base.baseinicio.persistence.Examen;
import com.base.baseinicio.persistence.ExamenReal;
import com.base.baseinicio.persistence.FichaMapa;
import com.base.baseinicio.persistence.Pregunta;
import com.base.baseinicio.persistence.Tema;
import com.base.baseinicio.persistence.Test;

import java.util.ArrayList;

/**
 * Carga las preguntas y los datos de contexto de un juego (extras del intent y base de datos).
 * Primero se llama a cargarDatos y después a los getters.
 */
public interface InterfaceCargarDatos {

    /** Carga los datos del juego. */
    void cargarDatos();

    ArrayList<Pregunta> getListaPreguntas();

    Examen getExamen();

    String getTitulo();

    FichaMapa getFichaMapa();

    Tema getTema();

    Integer getIdSeccion();

    Test getTest();

    CapituloBiblia getCapituloBibliaSeleccionado();

    Estadistica getEstadistica();

    ExamenReal getExamenReal();

    Integer getModoTest();
}
