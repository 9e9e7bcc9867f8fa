package com.base.baseinicio.bd;

import android.content.Context;

/**
 * Define los campos y nombre de la tabla de examenes reales (de convocatorias pasadas).
 */
public class ExamenRealBD extends AccesoBD {

	public static final String TABLENAME = "ExamenReal";
	public static final String IDEXAMEN = "idExamen";
	public static final String EXAMEN_REAL = "examenReal";
	public static final String ESTADO = "estado";


	public ExamenRealBD(Context context){
		super(context, TABLENAME);
	}

}
