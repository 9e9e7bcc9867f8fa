package com.base.baseinicio.util;

import android.content.Context;

/**
 * Codificación de los textos guardados en las bases de datos (preguntas, respuestas, explicaciones...).
 * <p>
 * Un texto se guarda como ConstantesFijas.TEXTO_SIN_ENCRIPTAR seguido del texto tal cual:
 * set(texto) devuelve el valor a guardar y get(valor) devuelve el texto.
 * Como TEXTO_SIN_ENCRIPTAR es "", los textos se guardan sin cambios (UTF-8 plano),
 * y así coinciden con los que PreguntaDAO escribe y busca directamente en SQL.
 * Un valor que no empieza por la marca (o NULL) se devuelve tal cual.
 */
public class Grafics {

    /**
     * La codificación no depende del contexto.
     */
    public Grafics(Context context) {
    }

    /**
     * Texto guardado en la base de datos -> texto a mostrar.
     */
    public String get(String valor) {
        if (valor != null && valor.startsWith(ConstantesFijas.TEXTO_SIN_ENCRIPTAR)) {
            return valor.substring(ConstantesFijas.TEXTO_SIN_ENCRIPTAR.length());
        }
        return valor;
    }

    /**
     * Texto -> valor con el que está guardado en la base de datos (para buscarlo en SQL).
     */
    public String set(String texto) {
        return ConstantesFijas.TEXTO_SIN_ENCRIPTAR + texto;
    }
}
