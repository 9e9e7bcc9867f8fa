package com.base.baseinicio.bd;

import android.content.Context;

/**
 * Define los campos y nombre de la tabla.
 */
public class SeccionBD extends AccesoBD {

	public static final String TABLENAME = "Secciones";
	public static final String IDSECCION = "idSeccion";
	public static final String SECCION = "seccion";
	public static final String IDBLOQUE = "idBloque";


	public SeccionBD(Context context){
		super(context, TABLENAME);
	}

}
