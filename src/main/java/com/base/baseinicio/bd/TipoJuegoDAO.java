/*
 * Looks up game type names by id in the game type table, opening and closing a connection for each
 * query.
 */
package com.base.baseinicio.bd;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class TipoJuegoDAO {

	private TipoJuegoBD tipoJuegoBD;

	public TipoJuegoDAO(Context context) {
		this.tipoJuegoBD = new TipoJuegoBD(context);
	}


	/**
	 * Nombre del tipo de juego, o "" si no esta en la tabla.
	 */
	public String getTipoJuego(int idTipoJuego) {
		String nombre = "";
		SQLiteDatabase db = tipoJuegoBD.getConexionBD();

		Cursor cursor = db.rawQuery("SELECT * FROM " + TipoJuegoBD.TABLENAME + " WHERE " + TipoJuegoBD.IDTIPOJUEGO + "=" + idTipoJuego, null);
		// Only the first matching row is read; with no match the name stays the empty string.
		if (cursor.moveToFirst()) {
			nombre = cursor.getString(cursor.getColumnIndexOrThrow(TipoJuegoBD.NOMBRE));
		}
		cursor.close();
		db.close();
		return nombre;
	}

	public boolean existeTabla() {
		return tipoJuegoBD.existeTabla();
	}

}
