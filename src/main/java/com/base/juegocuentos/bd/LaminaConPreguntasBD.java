package com.base.juegocuentos.bd;

import android.content.Context;

import com.base.baseinicio.bd.AccesoBD;

/**
 * Define los campos y nombre de la tabla de laminas del juego de anillos.
 * Las preguntas de cada lamina estan en PreguntaLaminaBD.
 */
public class LaminaConPreguntasBD  extends AccesoBD {

	public static final String TABLENAME = "LaminasConPreguntas";
	public static final String ID_LAMINA = "idLamina";
	public static final String NOMBRE_LAMINA = "nombreLamina";
	public static final String ANCHO_IMAGEN_ORIGINAL = "anchoImagenOriginal";
	public static final String ALTO_IMAGEN_ORIGINAL = "altoImagenOriginal";


	public LaminaConPreguntasBD(Context context){
		super(context, TABLENAME);
	}

}
