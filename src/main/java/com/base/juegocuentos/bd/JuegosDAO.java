/*
 * Reads one row of the games table by id into a Juego, and reports whether that table exists, both
 * through the JuegosBD helper built in the constructor. Each call to getJuego opens its connection
 * and closes it before returning, so no connection is held between calls.
 */
package com.base.juegocuentos.bd;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.base.baseinicio.util.ParametrosApp;
import com.base.juegocuentos.persistence.Juego;

public class JuegosDAO {

	private JuegosBD juegosBD;

	public JuegosDAO(Context context, ParametrosApp parametrosApp) {
		this.juegosBD = new JuegosBD(context);
	}


	/**
	 * Lee los parametros del juego. Si no existe se devuelve un juego vacio.
	 */
	public Juego getJuego(final int idJuego) {
		// Created before the query so that an id with no row still returns an object, with idJuego
		// and the other ints at 0 and the strings null.
		final Juego juego = new Juego();
		final SQLiteDatabase db = juegosBD.getConexionBD();

		final String sql = "SELECT * FROM "+JuegosBD.TABLENAME+" WHERE "+JuegosBD.IDJUEGO+"="+idJuego;

		final Cursor cursor = db.rawQuery(sql,null);
		if(cursor.moveToFirst()) {
			// getColumnIndexOrThrow throws IllegalArgumentException if the table lacks a column,
			// rather than reading a wrong index.
			juego.setIdJuego(cursor.getInt(cursor.getColumnIndexOrThrow(JuegosBD.IDJUEGO)));
			juego.setNombre(cursor.getString(cursor.getColumnIndexOrThrow(JuegosBD.NOMBRE)));
			juego.setNumPagina(cursor.getInt(cursor.getColumnIndexOrThrow(JuegosBD.NUMERO_PAGINA)));
			juego.setTamImagenes(cursor.getString(cursor.getColumnIndexOrThrow(JuegosBD.TAM_IMAGENES)));
			juego.setParam1(cursor.getString(cursor.getColumnIndexOrThrow(JuegosBD.PARAM1)));
			juego.setParam2(cursor.getString(cursor.getColumnIndexOrThrow(JuegosBD.PARAM2)));
			juego.setParam3(cursor.getString(cursor.getColumnIndexOrThrow(JuegosBD.PARAM3)));
			juego.setParam4(cursor.getString(cursor.getColumnIndexOrThrow(JuegosBD.PARAM4)));
			juego.setIdTipoJuego(cursor.getInt(cursor.getColumnIndexOrThrow(JuegosBD.IDTIPOJUEGO)));
		}
		cursor.close();
		db.close();
		return juego;
	}

	/**
	 * Método que comprueba la existencia de la tabla
	 * Devuelve True en el caso que exista
	 */
	public boolean existeTabla(){
		return juegosBD.existeTabla();
	}

}
