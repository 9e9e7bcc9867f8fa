package com.base.juegocuentos.bd;

import android.content.Context;

import com.base.baseinicio.bd.AccesoBD;

/**
 * Define los campos y nombre de la tabla de laminas (imagen de fondo y su tamaño original).
 * Los objetos de cada lamina estan en ObjetoLaminaBD.
 */
public class LaminaConObjetosBD  extends AccesoBD {

	public static final String TABLENAME = "LaminasConObjetos";
	public static final String ID_LAMINA = "idLamina";
	public static final String NOMBRE_LAMINA = "nombreLamina";
	public static final String ANCHO_IMAGEN_ORIGINAL = "anchoImagenOriginal";
	public static final String ALTO_IMAGEN_ORIGINAL = "altoImagenOriginal";


	public LaminaConObjetosBD(Context context){
		super(context, TABLENAME);
	}

}
