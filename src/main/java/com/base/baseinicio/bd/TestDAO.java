/*
 * Updates and picks tests in the table of tests. Each call opens its own connection through
 * TestBD; reads close the cursor and connection before returning.
 */
package com.base.baseinicio.bd;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.base.baseinicio.persistence.Test;
import com.base.baseinicio.util.ParametrosApp;

public class TestDAO {

	private TestBD testBD;

	public TestDAO(Context context, ParametrosApp parametrosApp) {
		this.testBD = new TestBD(context, parametrosApp);
	}


	/**
	 * Only the idTest of the given Test selects the row; its other fields are ignored.
	 */
	public void actualizarEstado(Test test, int estado) {
		testBD.ejecutarSQL("UPDATE " + TestBD.TABLENAME + " SET " + TestBD.ESTADO + "=" + estado
				+ " WHERE " + TestBD.IDTEST + "=" + test.getIdTest());
	}

	/**
	 * Un test sin empezar elegido al azar.
	 */
	public Test getTestNoIniciadoRandom() {
		Test test = new Test();
		SQLiteDatabase db = testBD.getConexionBD();

		// Random order with LIMIT 1 yields one state-0 test; when none remain, the returned Test
		// keeps its default values.
		Cursor cursor = db.rawQuery("SELECT * FROM " + TestBD.TABLENAME + " WHERE " + TestBD.ESTADO + "=0 ORDER BY RANDOM() LIMIT 1", null);
		if (cursor.moveToFirst()) {
			test.setIdTest(cursor.getInt(cursor.getColumnIndexOrThrow(TestBD.IDTEST)));
			test.setEstado(cursor.getInt(cursor.getColumnIndexOrThrow(TestBD.ESTADO)));
		}
		cursor.close();
		db.close();
		return test;
	}

}
