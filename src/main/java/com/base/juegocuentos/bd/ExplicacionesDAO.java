/*
 * Loads the explanation for an id from the Explicaciones table, running the stored text through
 * Grafics before returning it, and reports whether that table exists.
 */
package com.base.juegocuentos.bd;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.base.baseinicio.util.Grafics;
import com.base.juegocuentos.persistence.Explicacion;

public class ExplicacionesDAO {
	
	private ExplicacionesBD explicacionesBD;
	private Grafics grafics;
	
	public ExplicacionesDAO(Context context) {
		this.grafics = new Grafics(context);
		this.explicacionesBD = new ExplicacionesBD(context);
	}
	

	public Explicacion getExplicacion(final int idSeccion) { 
		// With no matching row, this empty Explicacion is returned; with several matching rows,
		// the loop keeps the last one read.
		Explicacion explicacion = new Explicacion();

		final SQLiteDatabase db = explicacionesBD.getConexionBD();


		final String sql = "SELECT * FROM "+ExplicacionesBD.TABLENAME+" WHERE "+ExplicacionesBD.IDSECCION+"="+idSeccion;

		final Cursor cursor = db.rawQuery(sql,null);

		if(cursor.moveToFirst()) {
			do {
				explicacion = rellenaExplicacion(cursor);
			} while(cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return explicacion;

	}


	private Explicacion rellenaExplicacion(final Cursor cursor) {
		final Explicacion explicacion = new Explicacion();

		explicacion.setIdSeccion(cursor.getInt(cursor.getColumnIndexOrThrow(ExplicacionesBD.IDSECCION)));
		// Only the text column goes through Grafics.get; the image and video links are stored
		// exactly as read.
		explicacion.setTexto(grafics.get(cursor.getString(cursor.getColumnIndexOrThrow(ExplicacionesBD.TEXTO))));
		explicacion.setEnlaceImagen(cursor.getString(cursor.getColumnIndexOrThrow(ExplicacionesBD.ENLACE_IMAGEN)));
		explicacion.setEnlaceVideo(cursor.getString(cursor.getColumnIndexOrThrow(ExplicacionesBD.ENLACE_VIDEO)));
		return explicacion;
	}
	
	/**
	 * Método que comprueba la existencia de la tabla
	 * Devuelve True en el caso que exista
	 */
	public boolean existeTabla(){
		return explicacionesBD.existeTabla();
	}
	
}
