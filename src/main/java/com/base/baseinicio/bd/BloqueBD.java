package com.base.baseinicio.bd;

import android.content.Context;

/**
 * Define los campos y nombre de la tabla de bloques (grupos de secciones).
 */
public class BloqueBD extends AccesoBD {

	public static final String TABLENAME = "Bloques";
	public static final String IDBLOQUE = "idBloque";
	public static final String BLOQUE = "bloque";


	public BloqueBD(Context context){
		super(context, TABLENAME);
	}

}
