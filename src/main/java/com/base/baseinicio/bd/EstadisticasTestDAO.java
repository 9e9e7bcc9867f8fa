/*
 * Records and clears per-test results in EstadisticasTest through its table helper; existeTabla
 * forwards to the same helper.
 */
package com.base.baseinicio.bd;

import android.content.Context;

import com.base.baseinicio.persistence.Examen;
import com.base.baseinicio.persistence.Test;

public class EstadisticasTestDAO {

	private EstadisticasTestBD estadisticasTestBD;

	public EstadisticasTestDAO(Context context) {
		this.estadisticasTestBD = new EstadisticasTestBD(context);
	}


	/**
	 * Guarda el resultado del examen hecho sobre el test.
	 */
	public void nuevaEstadistica(Test test, Examen examen) {
		// Stores test.getIdTest() with the right and wrong counts and the pass flag as 1 or 0;
		// idEstadistica is not supplied.
		estadisticasTestBD.ejecutarSQL("INSERT INTO " + EstadisticasTestBD.TABLENAME + " (" + EstadisticasTestBD.IDTEST + ", "
				+ EstadisticasTestBD.PREGUNTAS_ACERTADAS + ", " + EstadisticasTestBD.PREGUNTAS_FALLADAS + ", " + EstadisticasTestBD.APROBADO + ") VALUES ("
				+ test.getIdTest() + ", " + examen.getPreguntasAcertadas() + ", " + examen.getPreguntasFalladas() + ", " + (examen.isAprobado() ? 1 : 0) + ")");
	}

	/**
	 * Deletes all rows without a condition.
	 */
	public void eliminarEstadisticas() {
		estadisticasTestBD.ejecutarSQL("DELETE FROM " + EstadisticasTestBD.TABLENAME);
	}

	public boolean existeTabla() {
		return estadisticasTestBD.existeTabla();
	}

}
