/*
 * Reads and updates rows of the per-topic test table, turning each row into a Test whose
 * idRelacion holds idTemaTest. Every read goes through getListTests, which adds a caller-built
 * condition after WHERE, opens a connection from TemaTestBD, maps each row with rellenaTest and
 * then closes the cursor and the connection, so callers get a detached list. Writes send UPDATE
 * statements through ejecutarSQL. The topic table is used only to find which topics belong to a
 * section when resetting states.
 */
package com.base.baseinicio.bd;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.base.baseinicio.persistence.Tema;
import com.base.baseinicio.persistence.Test;
import com.base.baseinicio.util.ParametrosApp;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Tests de cada tema, devueltos como <b>Test</b> (idRelacion = idTemaTest).
 * Estados: 0 sin empezar, 1 empezado, 2 realizado, 21 aprobado, 22 suspendido.
 */
public class TemaTestDAO {

	private TemaTestBD temaTestBD;
	private TemaBD temaBD;

	public TemaTestDAO(Context context, ParametrosApp parametrosApp) {
		this.temaTestBD = new TemaTestBD(context);
		this.temaBD = new TemaBD(context, parametrosApp);
	}

	public TemaTestDAO(Context context, String sufijoTablaTema, String sufijoTablaTemaTest, ParametrosApp parametrosApp) {
		this.temaTestBD = new TemaTestBD(context, sufijoTablaTemaTest);
		this.temaBD = new TemaBD(context, sufijoTablaTema);
	}


	/**
	 * Returns a blank Test when no row matches; if several rows matched, the loop would keep the
	 * last one.
	 */
	public Test getTemaTest(int idTemaTest) {
		Test test = new Test();
		for (Test testLeido : getListTests(TemaTestBD.IDTEMATEST + "=" + idTemaTest)) {
			test = testLeido;
		}
		return test;
	}

	public List<Test> getTemaTestPorIdTema(int idTema) {
		return getListTests(TemaTestBD.IDTEMA + "=" + idTema + " ORDER BY " + TemaTestBD.IDTEST);
	}

	/**
	 * Un test sin empezar elegido al azar.
	 */
	public Test getTemaTestNoIniciadoRandom() {
		Test test = new Test();
		// The condition carries ORDER BY RANDOM() LIMIT 1 after the WHERE term, so at most one row
		// comes back; with no test in state 0 the blank Test is returned.
		for (Test testLeido : getListTests(TemaTestBD.ESTADO + "=0 ORDER BY RANDOM() LIMIT 1")) {
			test = testLeido;
		}
		return test;
	}

	public int getNumeroTestPorEstado(int estado) {
		return getListTests(TemaTestBD.ESTADO + "=" + estado).size();
	}

	/**
	 * Ids de los tests realizados o aprobados.
	 */
	public Set<Integer> getIdsConEstadoRealizado() {
		Set<Integer> ids = new HashSet<Integer>();
		// The Set collapses repeated ids, and each id is the idTemaTest stored as idRelacion.
		for (Test test : getListTests(TemaTestBD.ESTADO + " IN (2,21)")) {
			ids.add(test.getIdRelacion());
		}
		return ids;
	}

	/**
	 * Devuelve true si todos los tests del tema estan realizados o aprobados.
	 */
	public boolean isTodosLosTestCompletados(Tema tema) {
		// A topic with no tests at all also gives true, because the query finds no rows outside
		// states 2 and 21.
		return getListTests(TemaTestBD.IDTEMA + "=" + tema.getIdTema() + " AND " + TemaTestBD.ESTADO + " NOT IN (2,21)").size() == 0;
	}

	public void actualizarEstado(int idTemaTest, int estado) {
		temaTestBD.ejecutarSQL("UPDATE " + temaTestBD.getNombreTabla() + " SET " + TemaTestBD.ESTADO + "=" + estado
				+ " WHERE " + TemaTestBD.IDTEMATEST + "=" + idTemaTest);
	}

	/**
	 * Runs one UPDATE per id, each with its own call; an empty set changes nothing.
	 */
	public void actualizarEstados(Set<Integer> idsTemaTest, int estado) {
		for (Integer idTemaTest : idsTemaTest) {
			actualizarEstado(idTemaTest, estado);
		}
	}

	public void reiniciarEstados() {
		temaTestBD.reiniciarEstados();
	}

	public void reiniciarEstadosDeLaSeccion(int idSeccion) {
		// The subquery picks the topics of the section from the topic table, so only tests of
		// those topics go back to state 0.
		temaTestBD.ejecutarSQL("UPDATE " + temaTestBD.getNombreTabla() + " SET " + TemaTestBD.ESTADO + "=0"
				+ " WHERE " + TemaTestBD.IDTEMA + " IN (SELECT " + TemaBD.IDTEMA + " FROM " + temaBD.getNombreTabla()
				+ " WHERE " + TemaBD.IDSECCION + "=" + idSeccion + ")");
	}

	public boolean existeTabla() {
		return temaTestBD.existeTabla();
	}


	/**
	 * The condition is pasted verbatim after WHERE, which lets callers append ORDER BY or LIMIT
	 * clauses.
	 */
	private List<Test> getListTests(String condicion) {
		List<Test> tests = new ArrayList<Test>();
		SQLiteDatabase db = temaTestBD.getConexionBD();

		Cursor cursor = db.rawQuery("SELECT * FROM " + temaTestBD.getNombreTabla() + " WHERE " + condicion, null);
		if (cursor.moveToFirst()) {
			do {
				tests.add(rellenaTest(cursor));
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return tests;
	}

	/**
	 * getColumnIndexOrThrow throws IllegalArgumentException if the table lacks one of these
	 * columns.
	 */
	private Test rellenaTest(Cursor cursor) {
		Test test = new Test();
		test.setIdRelacion(cursor.getInt(cursor.getColumnIndexOrThrow(TemaTestBD.IDTEMATEST)));
		test.setIdTema(cursor.getInt(cursor.getColumnIndexOrThrow(TemaTestBD.IDTEMA)));
		test.setIdTest(cursor.getInt(cursor.getColumnIndexOrThrow(TemaTestBD.IDTEST)));
		test.setEstado(cursor.getInt(cursor.getColumnIndexOrThrow(TemaTestBD.ESTADO)));
		return test;
	}

}
