package com.base.baseinicio.bd;

import android.content.Context;

/**
 * Define los campos y nombre de la tabla de resultados de cada test.
 */
public class EstadisticasTestBD extends AccesoBD {

	public static final String TABLENAME = "EstadisticasTest";
	public static final String IDESTADISTICA = "idEstadistica";
	public static final String IDTEST = "idTest";
	public static final String PREGUNTAS_ACERTADAS = "preguntasAcertadas";
	public static final String PREGUNTAS_FALLADAS = "preguntasFalladas";
	public static final String APROBADO = "aprobado";


	public EstadisticasTestBD(Context context){
		super(context, TABLENAME);
	}

}
