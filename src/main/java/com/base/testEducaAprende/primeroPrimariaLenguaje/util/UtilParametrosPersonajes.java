/*
 * Returns a one-element list holding the only game character. Its standing, happy and sad frames
 * are drawable resource ids, and its orientation is set to 1.
 */
package com.base.testEducaAprende.primeroPrimariaLenguaje.util;

import com.base.baseinicio.persistence.PersonajeJuego;
import com.base.testEducaAprende.primeroPrimariaLenguaje.R;

import java.util.ArrayList;
import java.util.List;

public class UtilParametrosPersonajes {

    public static List<PersonajeJuego> getMiInstancia(){
        List<PersonajeJuego> personajes = new ArrayList<>();

        PersonajeJuego p = new PersonajeJuego();
        p.setOrientacion(1);

        // Drawable ids are checked at build time. The first standing image's name also appears as
        // a plain string in UtilParametrosApp, so the two must stay in step.
        p.setIdImagenPersonajeParado01(R.drawable.personaje_monigote_parado01);
        p.setIdImagenPersonajeParado02(R.drawable.personaje_monigote_parado02);
        p.setIdImagenPersonajeFeliz01(R.drawable.personaje_monigote_feliz01);
        p.setIdImagenPersonajeFeliz02(R.drawable.personaje_monigote_feliz02);
        p.setIdImagenPersonajeTriste(R.drawable.personaje_monigote_triste);

        personajes.add(p);

        return personajes;

    }

}
