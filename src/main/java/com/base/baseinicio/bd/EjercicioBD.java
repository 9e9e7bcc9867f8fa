package com.base.baseinicio.bd;

import android.content.Context;

/**
 * Define los campos y nombre de la tabla de ejercicios y su estado.
 */
public class EjercicioBD extends AccesoBD {

	public static final String TABLENAME = "Ejercicios";
	public static final String IDEJERCICIO = "idEjercicio";
	public static final String ESTADO = "estado";


	public EjercicioBD(Context context){
		super(context, TABLENAME);
	}


	/**
	 * Deja todos los ejercicios sin empezar.
	 */
	public void reiniciarEstados() {
		ejecutarSQL("UPDATE " + TABLENAME + " SET " + ESTADO + "=0");
	}

}
