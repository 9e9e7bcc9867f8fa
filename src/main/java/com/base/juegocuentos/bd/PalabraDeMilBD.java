package com.base.juegocuentos.bd;

import android.content.Context;

import com.base.baseinicio.bd.AccesoBD;

/**
 * Define los campos y nombre de la tabla de palabras de las laminas de "mil palabras".
 * orientacionFlecha: 1 derecha, 2 izquierda, 3 arriba, 4 abajo.
 */
public class PalabraDeMilBD  extends AccesoBD {

	public static final String TABLENAME = "PalabrasDeMil";
	public static final String ID_PALABRA = "idPalabra";
	public static final String ID_LAMINA_MIL_PALABRAS = "idLaminaMilPalabras";
	public static final String TEXTO = "texto";
	public static final String NOMBRE_IMAGEN = "nombreImagen";
	public static final String NOMBRE_AUDIO = "nombreAudio";
	public static final String ORIENTACION_FLECHA = "orientacionFlecha";
	public static final String PUBLICAR_IMAGEN_EN_LAMINA = "publicarImagenEnLamina";
	public static final String POSICION_X = "posicionX";
	public static final String POSICION_Y = "posicionY";
	public static final String ANCHO = "ancho";
	public static final String ALTURA = "altura";


	public PalabraDeMilBD(Context context){
		super(context, TABLENAME);
	}

}
