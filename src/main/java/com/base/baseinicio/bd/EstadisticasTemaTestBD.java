package com.base.baseinicio.bd;

import android.content.Context;

/**
 * Define los campos y nombre de la tabla de resultados de cada test de un tema.
 * Las apps de inglés tienen tablas propias, con el nombre de la tabla seguido de un sufijo.
 */
public class EstadisticasTemaTestBD extends AccesoBD {

	public static final String TABLENAME = "EstadisticasTemaTest";
	public static final String IDESTADISTICA = "idEstadistica";
	public static final String IDTEMATEST = "idTemaTest";
	public static final String PREGUNTAS_ACERTADAS = "preguntasAcertadas";
	public static final String PREGUNTAS_FALLADAS = "preguntasFalladas";
	public static final String APROBADO = "aprobado";


	public EstadisticasTemaTestBD(Context context){
		super(context, TABLENAME);
	}

	public EstadisticasTemaTestBD(Context context, String sufijoTabla){
		super(context, TABLENAME + sufijoTabla);
	}

}
