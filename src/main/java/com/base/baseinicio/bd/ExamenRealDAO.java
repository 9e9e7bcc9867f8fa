/*
 * Reads one real exam and changes exam states in the ExamenReal table. getExamenReal opens its own
 * connection and closes it, while updates go through the helper's ejecutarSQL.
 */
package com.base.baseinicio.bd;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.base.baseinicio.persistence.ExamenReal;

/**
 * Examenes reales. Estados: 0 sin empezar, 1 empezado, 2 realizado.
 */
public class ExamenRealDAO {

	private ExamenRealBD examenRealBD;

	public ExamenRealDAO(Context context) {
		this.examenRealBD = new ExamenRealBD(context);
	}


	/**
	 * When no row matches, it returns a fresh ExamenReal with nothing set rather than null.
	 */
	public ExamenReal getExamenReal(int idExamen) {
		ExamenReal examenReal = new ExamenReal();
		SQLiteDatabase db = examenRealBD.getConexionBD();

		Cursor cursor = db.rawQuery("SELECT * FROM " + ExamenRealBD.TABLENAME + " WHERE " + ExamenRealBD.IDEXAMEN + "=" + idExamen, null);
		// Only the first matching row is read.
		if (cursor.moveToFirst()) {
			examenReal.setIdExamen(cursor.getInt(cursor.getColumnIndexOrThrow(ExamenRealBD.IDEXAMEN)));
			examenReal.setExamenReal(cursor.getString(cursor.getColumnIndexOrThrow(ExamenRealBD.EXAMEN_REAL)));
			examenReal.setEstado(cursor.getInt(cursor.getColumnIndexOrThrow(ExamenRealBD.ESTADO)));
		}
		cursor.close();
		db.close();
		return examenReal;
	}

	/**
	 * Sets one exam's state by id; for example, 2 marks it as done.
	 */
	public void actualizarEstado(ExamenReal examenReal, int estado) {
		examenRealBD.ejecutarSQL("UPDATE " + ExamenRealBD.TABLENAME + " SET " + ExamenRealBD.ESTADO + "=" + estado
				+ " WHERE " + ExamenRealBD.IDEXAMEN + "=" + examenReal.getIdExamen());
	}

	/**
	 * Returns every exam to state 0, not started.
	 */
	public void reiniciarEstados() {
		examenRealBD.ejecutarSQL("UPDATE " + ExamenRealBD.TABLENAME + " SET " + ExamenRealBD.ESTADO + "=0");
	}

	public boolean existeTabla() {
		return examenRealBD.existeTabla();
	}

}
