package com.base.juegocuentos.bd;

import android.content.Context;

import com.base.baseinicio.bd.AccesoBD;

/**
 * Define los campos y nombre de la tabla de preguntas de las laminas: el texto de la pregunta
 * y la zona de la imagen original donde hay que dejar el anillo.
 */
public class PreguntaLaminaBD  extends AccesoBD {

	public static final String TABLENAME = "PreguntasLamina";
	public static final String ID_PREGUNTA_LAMINA = "idPreguntaLamina";
	public static final String ID_LAMINA = "idLamina";
	public static final String PREGUNTA = "pregunta";
	public static final String POSICION_X = "posicionX";
	public static final String POSICION_Y = "posicionY";
	public static final String ANCHO_IMAGEN = "anchoImagen";
	public static final String ALTO_IMAGEN = "altoImagen";


	public PreguntaLaminaBD(Context context){
		super(context, TABLENAME);
	}

}
