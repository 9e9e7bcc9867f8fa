/*
 * Lists every map package row, sorted by its orden column, as PaqueteMapa objects holding the id,
 * the name, the raw idSecciones string and the order value. Each call opens its own connection and
 * closes it before returning.
 */
package com.base.juegocuentos.bd;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.base.juegocuentos.persistence.PaqueteMapa;

import java.util.ArrayList;
import java.util.List;

public class PaqueteMapaDAO {

	private PaqueteMapaBD paqueteMapaBD;

	public PaqueteMapaDAO(Context context) {
		this.paqueteMapaBD = new PaqueteMapaBD(context);
	}


	/**
	 * Paquetes del mapa en el orden en que se muestran (sin sus secciones, que se añaden despues).
	 */
	public List<PaqueteMapa> getPaqueteMapas() {
		final List<PaqueteMapa> paquetes = new ArrayList<PaqueteMapa>();
		final SQLiteDatabase db = paqueteMapaBD.getConexionBD();

		// The sort is done in SQL, so the list comes back in display order; rows with equal orden
		// come in whatever order the database returns.
		final String sql = "SELECT * FROM "+PaqueteMapaBD.TABLENAME+" order by "+PaqueteMapaBD.ORDEN;

		final Cursor cursor = db.rawQuery(sql,null);
		if(cursor.moveToFirst()) {
			do {
				paquetes.add(new PaqueteMapa(cursor.getInt(cursor.getColumnIndexOrThrow(PaqueteMapaBD.ID_PAQUETE_MAPA)),
						cursor.getString(cursor.getColumnIndexOrThrow(PaqueteMapaBD.NOMBRE_PAQUETE)),
						cursor.getString(cursor.getColumnIndexOrThrow(PaqueteMapaBD.ID_SECCIONES)),
						cursor.getInt(cursor.getColumnIndexOrThrow(PaqueteMapaBD.ORDEN))));
			} while(cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return paquetes;
	}

}
