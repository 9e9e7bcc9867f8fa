package com.base.baseinicio.bd;

import android.content.Context;

/**
 * Tabla de preguntas del fichero de preguntas. El nombre del fichero y el de la tabla
 * los indica quien la crea (Preguntas, o las tablas "Traducir"/"Pronunciacion" de las apps de inglés).
 */
public class PreguntaBD extends AccesoBD {

	public PreguntaBD(Context context, String nombreBD, String nombreTabla) {
		super(context, nombreTabla, nombreBD);
	}

}
