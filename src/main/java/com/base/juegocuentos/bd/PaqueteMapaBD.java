package com.base.juegocuentos.bd;

import android.content.Context;

import com.base.baseinicio.bd.AccesoBD;

/**
 * Define los campos y nombre de la tabla.
 * idSecciones es la lista de ids de las secciones del paquete separados por comas, sin espacios.
 */
public class PaqueteMapaBD  extends AccesoBD {

	public static final String TABLENAME = "PaqueteMapa";
	public static final String ID_PAQUETE_MAPA = "idPaqueteMapa";
	public static final String NOMBRE_PAQUETE = "nombrePaquete";
	public static final String ID_SECCIONES = "idSecciones";
	public static final String ORDEN = "orden";


	public PaqueteMapaBD(Context context){
		super(context, TABLENAME);
	}

}
