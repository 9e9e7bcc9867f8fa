package com.base.juegocuentos.bd;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.base.baseinicio.persistence.Puzzle;
import com.base.baseinicio.util.ParametrosApp;

/**
 * Los puzzles son juegos de la tabla Juegos: nombre es la imagen, param1 y param2 las piezas
 * a lo ancho y a lo alto, y numPagina la pagina del cuento.
 */
public class PuzzleDAO {

	private JuegosBD juegosBD;

	public PuzzleDAO(Context context, ParametrosApp parametrosApp) {
		this.juegosBD = new JuegosBD(context);
	}


	/**
	 * Lee el puzzle del juego indicado, o null si no existe.
	 */
	public Puzzle getPuzzle(final int idJuego) {
		Puzzle puzzle = null;
		final SQLiteDatabase db = juegosBD.getConexionBD();

		final String sql = "SELECT * FROM "+JuegosBD.TABLENAME+" WHERE "+JuegosBD.IDJUEGO+"="+idJuego;

		final Cursor cursor = db.rawQuery(sql,null);
		if(cursor.moveToFirst()) {
			puzzle = new Puzzle(cursor.getString(cursor.getColumnIndexOrThrow(JuegosBD.NOMBRE)),
					cursor.getInt(cursor.getColumnIndexOrThrow(JuegosBD.PARAM1)),
					cursor.getInt(cursor.getColumnIndexOrThrow(JuegosBD.PARAM2)),
					cursor.getInt(cursor.getColumnIndexOrThrow(JuegosBD.NUMERO_PAGINA)));
		}
		cursor.close();
		db.close();
		return puzzle;
	}

}
