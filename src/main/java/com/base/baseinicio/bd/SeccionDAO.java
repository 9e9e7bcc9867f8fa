/*
 * Reads sections from Secciones. Every query goes through the private getListSecciones, which
 * appends the given condition, orders by idSeccion, maps the id and name of each row, and closes
 * the cursor and connection.
 */
package com.base.baseinicio.bd;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.base.baseinicio.persistence.Seccion;

import java.util.ArrayList;
import java.util.List;

public class SeccionDAO {

	private SeccionBD seccionBD;

	public SeccionDAO(Context context) {
		this.seccionBD = new SeccionBD(context);
	}


	/**
	 * The loop keeps the last match; an empty Seccion is returned when the id does not exist.
	 */
	public Seccion getSeccion(int idSeccion) {
		Seccion seccion = new Seccion();
		for (Seccion seccionLeida : getListSecciones(SeccionBD.IDSECCION + "=" + idSeccion)) {
			seccion = seccionLeida;
		}
		return seccion;
	}

	/**
	 * A null idBloque yields idBloque=null, which is never true in SQL, so the list comes back
	 * empty.
	 */
	public List<Seccion> getListSeccionesPorBloque(Integer idBloque) {
		return getListSecciones(SeccionBD.IDBLOQUE + "=" + idBloque);
	}

	public boolean existeTabla() {
		return seccionBD.existeTabla();
	}


	private List<Seccion> getListSecciones(String condicion) {
		List<Seccion> secciones = new ArrayList<Seccion>();
		SQLiteDatabase db = seccionBD.getConexionBD();

		Cursor cursor = db.rawQuery("SELECT * FROM " + SeccionBD.TABLENAME + " WHERE " + condicion
				+ " ORDER BY " + SeccionBD.IDSECCION, null);
		if (cursor.moveToFirst()) {
			do {
				Seccion seccion = new Seccion();
				// Only the id and name are copied; idBloque is not mapped onto the Seccion.
				seccion.setIdSeccion(cursor.getInt(cursor.getColumnIndexOrThrow(SeccionBD.IDSECCION)));
				seccion.setSeccion(cursor.getString(cursor.getColumnIndexOrThrow(SeccionBD.SECCION)));
				secciones.add(seccion);
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return secciones;
	}

}
