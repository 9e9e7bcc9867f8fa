/*
 * Loads one ring-game plate by id with its questions, in two steps: the plate row first, then its
 * questions ordered by idPreguntaLamina on the same open connection. Each question's text passes
 * through the Grafics instance created in the constructor before it is stored. Positions and sizes
 * are copied unchanged as ints. getLamina closes the connection only after getPreguntasLamina has
 * finished with it.
 */
package com.base.juegocuentos.bd;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.base.baseinicio.util.Grafics;
import com.base.juegocuentos.persistence.LaminaConPreguntas;
import com.base.juegocuentos.persistence.PreguntaLamina;

import java.util.ArrayList;
import java.util.List;

public class LaminaConPreguntasDAO {

	private LaminaConPreguntasBD laminaConPreguntasBD;
	private Grafics grafics;

	public LaminaConPreguntasDAO(Context context) {
		this.grafics = new Grafics(context);
		this.laminaConPreguntasBD = new LaminaConPreguntasBD(context);
	}


	/**
	 * Lee la lamina con sus preguntas. Si no existe se devuelve una lamina vacia.
	 */
	public LaminaConPreguntas getLamina(final int idLamina) {
		// Stays the empty plate when the id has no row; no question query runs then.
		LaminaConPreguntas lamina = new LaminaConPreguntas();
		final SQLiteDatabase db = laminaConPreguntasBD.getConexionBD();

		final String sql = "SELECT * FROM "+LaminaConPreguntasBD.TABLENAME+" WHERE "+LaminaConPreguntasBD.ID_LAMINA+"="+idLamina;

		final Cursor cursor = db.rawQuery(sql,null);
		if(cursor.moveToFirst()) {
			lamina = new LaminaConPreguntas(idLamina,
					cursor.getString(cursor.getColumnIndexOrThrow(LaminaConPreguntasBD.NOMBRE_LAMINA)),
					cursor.getInt(cursor.getColumnIndexOrThrow(LaminaConPreguntasBD.ANCHO_IMAGEN_ORIGINAL)),
					cursor.getInt(cursor.getColumnIndexOrThrow(LaminaConPreguntasBD.ALTO_IMAGEN_ORIGINAL)),
					getPreguntasLamina(db, idLamina));
		}
		cursor.close();
		db.close();
		return lamina;
	}


	/**
	 * Uses the connection from getLamina and closes only its own cursor; returns an empty list
	 * when the plate has no questions.
	 */
	private List<PreguntaLamina> getPreguntasLamina(final SQLiteDatabase db, final int idLamina) {
		final List<PreguntaLamina> preguntas = new ArrayList<PreguntaLamina>();

		final String sql = "SELECT * FROM "+PreguntaLaminaBD.TABLENAME+" WHERE "+PreguntaLaminaBD.ID_LAMINA+"="+idLamina+
						   " order by "+PreguntaLaminaBD.ID_PREGUNTA_LAMINA;

		final Cursor cursor = db.rawQuery(sql,null);
		if(cursor.moveToFirst()) {
			do {
				// A fresh object per row, so each list entry is independent of the others.
				final PreguntaLamina pregunta = new PreguntaLamina();
				pregunta.setPregunta(grafics.get(cursor.getString(cursor.getColumnIndexOrThrow(PreguntaLaminaBD.PREGUNTA))));
				pregunta.setPosicionX(cursor.getInt(cursor.getColumnIndexOrThrow(PreguntaLaminaBD.POSICION_X)));
				pregunta.setPosicionY(cursor.getInt(cursor.getColumnIndexOrThrow(PreguntaLaminaBD.POSICION_Y)));
				pregunta.setAnchoImagen(cursor.getInt(cursor.getColumnIndexOrThrow(PreguntaLaminaBD.ANCHO_IMAGEN)));
				pregunta.setAltoImagen(cursor.getInt(cursor.getColumnIndexOrThrow(PreguntaLaminaBD.ALTO_IMAGEN)));
				preguntas.add(pregunta);
			} while(cursor.moveToNext());
		}
		cursor.close();
		return preguntas;
	}

}
