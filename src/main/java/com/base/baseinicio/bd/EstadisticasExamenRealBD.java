package com.base.baseinicio.bd;

import android.content.Context;

/**
 * Define los campos y nombre de la tabla de resultados de los examenes reales.
 */
public class EstadisticasExamenRealBD extends AccesoBD {

	public static final String TABLENAME = "EstadisticasExamenReal";
	public static final String IDESTADISTICA = "idEstadistica";
	public static final String IDEXAMEN = "idExamen";
	public static final String PREGUNTAS_ACERTADAS = "preguntasAcertadas";
	public static final String PREGUNTAS_FALLADAS = "preguntasFalladas";
	public static final String APROBADO = "aprobado";


	public EstadisticasExamenRealBD(Context context){
		super(context, TABLENAME);
	}

}
