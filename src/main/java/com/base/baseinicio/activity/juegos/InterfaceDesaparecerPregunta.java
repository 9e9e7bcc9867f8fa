package com.base.baseinicio.activity.juegos;

/**
 * Aviso de PanelExplicacion al cerrarse el panel de explicación, para que la actividad
 * haga desaparecer la pregunta actual y continúe.
 */
public interface InterfaceDesaparecerPregunta {

    void desaparecerPregunta();
}
