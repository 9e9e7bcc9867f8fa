/*
 * Loads one plate by id together with its list of objects, taking the header row from the plate
 * table and the children from the objects table. getLamina opens the connection and passes it to
 * getObjetosLamina while the plate cursor is still open. It closes the connection only afterwards,
 * so the helper must not close the connection it receives.
 */
package com.base.juegocuentos.bd;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.base.juegocuentos.persistence.LaminaConObjetos;
import com.base.juegocuentos.persistence.ObjetoLamina;

import java.util.ArrayList;
import java.util.List;

public class LaminaConObjetosDAO {

	private LaminaConObjetosBD laminaConObjetosBD;
	private ObjetoLaminaBD objetoLaminaBD;

	public LaminaConObjetosDAO(Context context) {
		this.laminaConObjetosBD = new LaminaConObjetosBD(context);
		this.objetoLaminaBD = new ObjetoLaminaBD(context);
	}


	/**
	 * Lee la lamina con sus objetos. Si no existe se devuelve una lamina vacia.
	 */
	public LaminaConObjetos getLamina(final int idLamina) {
		// Returned as built by the no-argument constructor when no row matches the id; in that
		// case the objects query never runs.
		LaminaConObjetos lamina = new LaminaConObjetos();
		final SQLiteDatabase db = laminaConObjetosBD.getConexionBD();

		final String sql = "SELECT * FROM "+LaminaConObjetosBD.TABLENAME+" WHERE "+LaminaConObjetosBD.ID_LAMINA+"="+idLamina;

		final Cursor cursor = db.rawQuery(sql,null);
		if(cursor.moveToFirst()) {
			lamina = new LaminaConObjetos(idLamina,
					cursor.getString(cursor.getColumnIndexOrThrow(LaminaConObjetosBD.NOMBRE_LAMINA)),
					cursor.getInt(cursor.getColumnIndexOrThrow(LaminaConObjetosBD.ANCHO_IMAGEN_ORIGINAL)),
					cursor.getInt(cursor.getColumnIndexOrThrow(LaminaConObjetosBD.ALTO_IMAGEN_ORIGINAL)),
					getObjetosLamina(db, idLamina));
		}
		cursor.close();
		db.close();
		return lamina;
	}


	/**
	 * Returns the objects in idPunto order, or an empty list when the plate has none, because
	 * moveToFirst fails and the loop is skipped.
	 */
	private List<ObjetoLamina> getObjetosLamina(final SQLiteDatabase db, final int idLamina) {
		final List<ObjetoLamina> objetos = new ArrayList<ObjetoLamina>();

		final String sql = "SELECT * FROM "+ObjetoLaminaBD.TABLENAME+" WHERE "+ObjetoLaminaBD.ID_LAMINA+"="+idLamina+
						   " order by "+ObjetoLaminaBD.ID_PUNTO;

		final Cursor cursor = db.rawQuery(sql,null);
		if(cursor.moveToFirst()) {
			do {
				objetos.add(new ObjetoLamina(cursor.getInt(cursor.getColumnIndexOrThrow(ObjetoLaminaBD.ID_PUNTO)),
						idLamina,
						cursor.getString(cursor.getColumnIndexOrThrow(ObjetoLaminaBD.NOMBRE_IMAGEN)),
						cursor.getInt(cursor.getColumnIndexOrThrow(ObjetoLaminaBD.POSICION_X)),
						cursor.getInt(cursor.getColumnIndexOrThrow(ObjetoLaminaBD.POSICION_Y)),
						cursor.getInt(cursor.getColumnIndexOrThrow(ObjetoLaminaBD.ANCHO)),
						cursor.getInt(cursor.getColumnIndexOrThrow(ObjetoLaminaBD.ALTURA))));
			} while(cursor.moveToNext());
		}
		// Only the cursor is closed here; the connection belongs to getLamina, which closes it
		// after this returns.
		cursor.close();
		return objetos;
	}

}
