package com.base.baseinicio.bd;

import android.content.Context;

import com.base.baseinicio.util.ParametrosApp;

/**
 * Define los campos y nombre de la tabla de tests (apps que cargan las preguntas por test).
 */
public class TestBD extends AccesoBD {

	public static final String TABLENAME = "Tests";
	public static final String IDTEST = "idTest";
	public static final String ESTADO = "estado";


	public TestBD(Context context, ParametrosApp parametrosApp){
		super(context, TABLENAME);
	}


	/**
	 * Deja todos los tests sin empezar.
	 */
	public void reiniciarEstados() {
		ejecutarSQL("UPDATE " + TABLENAME + " SET " + ESTADO + "=0");
	}

}
