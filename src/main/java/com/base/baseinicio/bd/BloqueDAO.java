/*
 * Reads one row of the Bloques table, chosen by id, into a Bloque.
 */
package com.base.baseinicio.bd;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.base.baseinicio.persistence.Bloque;

public class BloqueDAO {

	private BloqueBD bloqueBD;

	public BloqueDAO(Context context) {
		this.bloqueBD = new BloqueBD(context);
	}


	public Bloque getBloque(Integer idBloque) {
		// If no row matches, the new empty Bloque is returned instead of null.
		Bloque bloque = new Bloque();
		SQLiteDatabase db = bloqueBD.getConexionBD();

		// A null idBloque becomes "=null" in the SQL, which matches no rows.
		Cursor cursor = db.rawQuery("SELECT * FROM " + BloqueBD.TABLENAME + " WHERE " + BloqueBD.IDBLOQUE + "=" + idBloque, null);
		if (cursor.moveToFirst()) {
			bloque.setIdBloque(cursor.getInt(cursor.getColumnIndexOrThrow(BloqueBD.IDBLOQUE)));
			bloque.setBloque(cursor.getString(cursor.getColumnIndexOrThrow(BloqueBD.BLOQUE)));
		}
		cursor.close();
		db.close();
		return bloque;
	}

}
