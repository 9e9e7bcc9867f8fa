package com.base.juegocuentos.bd;

import android.content.Context;

import com.base.baseinicio.bd.AccesoBD;

/**
 * Define los campos y nombre de la tabla de objetos de las laminas (posicion y tamaño en la imagen original).
 */
public class ObjetoLaminaBD  extends AccesoBD {

	public static final String TABLENAME = "ObjetosLamina";
	public static final String ID_PUNTO = "idPunto";
	public static final String ID_LAMINA = "idLamina";
	public static final String NOMBRE_IMAGEN = "nombreImagen";
	public static final String POSICION_X = "posicionX";
	public static final String POSICION_Y = "posicionY";
	public static final String ANCHO = "ancho";
	public static final String ALTURA = "altura";


	public ObjetoLaminaBD(Context context){
		super(context, TABLENAME);
	}

}
