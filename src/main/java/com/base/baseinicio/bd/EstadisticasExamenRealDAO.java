/*
 * Records and clears real-exam results in EstadisticasExamenReal through the table helper's
 * ejecutarSQL. existeTabla forwards to the helper so callers can check for the table before using
 * it.
 */
package com.base.baseinicio.bd;

import android.content.Context;

import com.base.baseinicio.persistence.Examen;
import com.base.baseinicio.persistence.ExamenReal;

public class EstadisticasExamenRealDAO {

	private EstadisticasExamenRealBD estadisticasExamenRealBD;

	public EstadisticasExamenRealDAO(Context context) {
		this.estadisticasExamenRealBD = new EstadisticasExamenRealBD(context);
	}


	/**
	 * Guarda el resultado del examen real.
	 */
	public void nuevaEstadistica(ExamenReal examenReal, Examen examen) {
		// The exam id comes from examenReal, the counts and pass flag from examen, and
		// idEstadistica is left out; for example, 18 right, 2 wrong and passed gives VALUES (id,
		// 18, 2, 1).
		estadisticasExamenRealBD.ejecutarSQL("INSERT INTO " + EstadisticasExamenRealBD.TABLENAME + " (" + EstadisticasExamenRealBD.IDEXAMEN + ", "
				+ EstadisticasExamenRealBD.PREGUNTAS_ACERTADAS + ", " + EstadisticasExamenRealBD.PREGUNTAS_FALLADAS + ", " + EstadisticasExamenRealBD.APROBADO + ") VALUES ("
				+ examenReal.getIdExamen() + ", " + examen.getPreguntasAcertadas() + ", " + examen.getPreguntasFalladas() + ", " + (examen.isAprobado() ? 1 : 0) + ")");
	}

	/**
	 * Removes every row, with no filter.
	 */
	public void eliminarEstadisticas() {
		estadisticasExamenRealBD.ejecutarSQL("DELETE FROM " + EstadisticasExamenRealBD.TABLENAME);
	}

	public boolean existeTabla() {
		return estadisticasExamenRealBD.existeTabla();
	}

}
