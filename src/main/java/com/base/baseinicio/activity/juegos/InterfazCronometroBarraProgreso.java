package com.base.baseinicio.activity.juegos;

/**
 * Aviso de CronometroBarraProgreso cuando se acaba el tiempo para contestar la pregunta.
 */
public interface InterfazCronometroBarraProgreso {

    void tiempoCumplido();
}
