package com.base.baseinicio.bd;

import android.content.Context;

/**
 * Define los campos y nombre de la tabla.
 */
public class ConfiguracionBD extends AccesoBD {

	public static final String TABLENAME = "Configuracion";
	public static final String CLAVE = "clave";
	public static final String VALOR = "valor";


	public ConfiguracionBD(Context context){
		super(context, TABLENAME);
	}

}
