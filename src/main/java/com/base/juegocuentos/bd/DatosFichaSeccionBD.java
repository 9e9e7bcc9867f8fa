/*
 * Names the DatosFichaSeccion table and its columns. Each row carries section, tema and test data,
 * and DatosFichaSeccionDAO turns each row into one Test. The constructors pass the table name, and
 * optionally a database directory, to AccesoBD.
 */
package com.base.juegocuentos.bd;

import android.content.Context;

import com.base.baseinicio.bd.AccesoBD;

/**
 * Define los campos y nombre de la tabla.
 */
public class DatosFichaSeccionBD  extends AccesoBD {
	public static boolean iniciadaConexion = false;
	
	public static final String TABLENAME = "DatosFichaSeccion";
	public static final String ID_SECCION = "idSeccion";
	public static final String SECCION = "seccion";
	public static final String ID_TEMA = "idTema";
	public static final String NUMERO_TEST = "numeroTest";
	public static final String ACTIVO = "activo";
	public static final String ESTADO_TEMA = "estado_tema";
	public static final String TIPO_JUEGO = "tipoJuego";
	public static final String ID_TEMATEST = "idTemaTest";
	public static final String ID_TEST = "idTest";
	public static final String ESTADO_TEST = "estado_test";
	
	
	public DatosFichaSeccionBD(Context context){
		super(context, TABLENAME);
	}

	public DatosFichaSeccionBD(Context context, String dirBD){
		super(context, TABLENAME, dirBD);
	}

	

}
