package com.base.baseinicio.bd;

import android.content.Context;

/**
 * Define los campos y nombre de la tabla de dictados de ortografía y su estado.
 */
public class DictadoOrtografiaBD extends AccesoBD {

	public static final String TABLENAME = "DictadoOrtografia";
	public static final String IDDICTADO = "idDictado";
	public static final String ESTADO = "estado";


	public DictadoOrtografiaBD(Context context){
		super(context, TABLENAME);
	}


	/**
	 * Deja todos los dictados sin empezar.
	 */
	public void reiniciarEstados() {
		ejecutarSQL("UPDATE " + TABLENAME + " SET " + ESTADO + "=0");
	}

}
