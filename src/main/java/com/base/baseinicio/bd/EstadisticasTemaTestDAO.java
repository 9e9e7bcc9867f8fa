/*
 * Saves and deletes the results of topic tests. It holds three table helpers: results, topic-test
 * links and topics. The topic and topic-test helpers are only used to find which results belong to
 * a section. All SQL takes its table names from getNombreTabla(), so the suffixes given to the
 * second constructor apply to every statement.
 */
package com.base.baseinicio.bd;

import android.content.Context;

import com.base.baseinicio.persistence.Examen;
import com.base.baseinicio.persistence.Test;
import com.base.baseinicio.util.ParametrosApp;

public class EstadisticasTemaTestDAO {

	private EstadisticasTemaTestBD estadisticasTemaTestBD;
	private TemaTestBD temaTestBD;
	private TemaBD temaBD;

	/**
	 * Uses the unsuffixed tables; parametrosApp is passed on only to TemaBD.
	 */
	public EstadisticasTemaTestDAO(Context context, ParametrosApp parametrosApp) {
		this.estadisticasTemaTestBD = new EstadisticasTemaTestBD(context);
		this.temaTestBD = new TemaTestBD(context);
		this.temaBD = new TemaBD(context, parametrosApp);
	}

	/**
	 * Each suffix is appended to its own table's name; parametrosApp is not used here.
	 */
	public EstadisticasTemaTestDAO(Context context, String sufijoTablaTema, String sufijoTablaTemaTest,
			String sufijoTablaEstadisticas, ParametrosApp parametrosApp) {
		this.estadisticasTemaTestBD = new EstadisticasTemaTestBD(context, sufijoTablaEstadisticas);
		this.temaTestBD = new TemaTestBD(context, sufijoTablaTemaTest);
		this.temaBD = new TemaBD(context, sufijoTablaTema);
	}


	/**
	 * Guarda el resultado del examen hecho sobre el test del tema.
	 */
	public void nuevaEstadistica(Test test, Examen examen) {
		// The idTemaTest column receives test.getIdRelacion(), and the pass flag is stored as 1 or
		// 0.
		estadisticasTemaTestBD.ejecutarSQL("INSERT INTO " + estadisticasTemaTestBD.getNombreTabla() + " (" + EstadisticasTemaTestBD.IDTEMATEST + ", "
				+ EstadisticasTemaTestBD.PREGUNTAS_ACERTADAS + ", " + EstadisticasTemaTestBD.PREGUNTAS_FALLADAS + ", " + EstadisticasTemaTestBD.APROBADO + ") VALUES ("
				+ test.getIdRelacion() + ", " + examen.getPreguntasAcertadas() + ", " + examen.getPreguntasFalladas() + ", " + (examen.isAprobado() ? 1 : 0) + ")");
	}

	public void eliminarEstadisticas() {
		estadisticasTemaTestBD.ejecutarSQL("DELETE FROM " + estadisticasTemaTestBD.getNombreTabla());
	}

	/**
	 * Borra los resultados de los tests de los temas de la seccion.
	 */
	public void eliminarEstadisticasDeLaSeccion(int idSeccion) {
		// Nested subqueries go from section to topic ids, from those to topic-test ids, and then
		// delete matching results. For example, idSeccion 3 with topics 7 and 8 removes the
		// results of every topic-test whose idTema is 7 or 8. Because all three names come from
		// the helpers, suffixed tables are matched with each other.
		estadisticasTemaTestBD.ejecutarSQL("DELETE FROM " + estadisticasTemaTestBD.getNombreTabla()
				+ " WHERE " + EstadisticasTemaTestBD.IDTEMATEST + " IN (SELECT " + TemaTestBD.IDTEMATEST + " FROM " + temaTestBD.getNombreTabla()
				+ " WHERE " + TemaTestBD.IDTEMA + " IN (SELECT " + TemaBD.IDTEMA + " FROM " + temaBD.getNombreTabla()
				+ " WHERE " + TemaBD.IDSECCION + "=" + idSeccion + "))");
	}

	public boolean existeTabla() {
		return estadisticasTemaTestBD.existeTabla();
	}

}
