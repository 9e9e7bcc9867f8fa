/*
 * Reads and updates rows of the CapitulosBiblia table as CapituloBiblia objects. Every read goes
 * through the private getListCapitulos. The public queries only build the SQL condition it
 * receives and then return the list or its size. Writes go through the table helper's ejecutarSQL.
 * The approved state compared against is 21.
 */
package com.base.baseinicio.bd;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.base.baseinicio.persistence.CapituloBiblia;
import com.base.baseinicio.persistence.Tema;

import java.util.ArrayList;
import java.util.List;

/**
 * Capitulos de la Biblia de cada tema. Estados: 0 sin empezar, 21 aprobado, 22 suspendido.
 */
public class CapitulosBibliaDAO {

	/**
	 * Table helper shared by every read and write of this DAO; reads ask it for a connection and
	 * writes go through its ejecutarSQL.
	 */
	private CapitulosBibliaBD capitulosBibliaBD;

	public CapitulosBibliaDAO(Context context) {
		this.capitulosBibliaBD = new CapitulosBibliaBD(context);
	}


	/**
	 * Chapters of one topic in chapter order; an empty list when the topic has none.
	 */
	public List<CapituloBiblia> getListCapitulosBiblia(int idTema) {
		return getListCapitulos(CapitulosBibliaBD.IDTEMA + "=" + idTema);
	}

	/**
	 * Counts by loading the matching rows and taking the list size; for example, estado 0 gives
	 * how many chapters are not started.
	 */
	public int getNumeroTestPorEstado(int estado) {
		return getListCapitulos(CapitulosBibliaBD.ESTADO + "=" + estado).size();
	}

	/**
	 * Devuelve true si todos los capitulos del tema estan aprobados.
	 */
	public boolean isTodosLosCapitulosCompletados(Tema tema) {
		// Looks for any chapter of the topic whose state is not 21 (approved); finding zero means
		// all are approved, so a topic with no chapters also returns true.
		return getListCapitulos(CapitulosBibliaBD.IDTEMA + "=" + tema.getIdTema() + " AND " + CapitulosBibliaBD.ESTADO + "<>21").size() == 0;
	}

	/**
	 * The state is written exactly as given, with no range check, to the single row with that
	 * chapter id.
	 */
	public void actualizarEstado(CapituloBiblia capituloBiblia, int estado) {
		capitulosBibliaBD.ejecutarSQL("UPDATE " + CapitulosBibliaBD.TABLENAME + " SET " + CapitulosBibliaBD.ESTADO + "=" + estado
				+ " WHERE " + CapitulosBibliaBD.IDCAPITULOBIBLIA + "=" + capituloBiblia.getIdCapituloBiblia());
	}


	/**
	 * The condition is pasted raw after WHERE, so callers must pass valid SQL; rows come back
	 * ordered by chapter, and getColumnIndexOrThrow throws if a column is absent.
	 */
	private List<CapituloBiblia> getListCapitulos(String condicion) {
		List<CapituloBiblia> capitulos = new ArrayList<CapituloBiblia>();
		SQLiteDatabase db = capitulosBibliaBD.getConexionBD();

		Cursor cursor = db.rawQuery("SELECT * FROM " + CapitulosBibliaBD.TABLENAME + " WHERE " + condicion
				+ " ORDER BY " + CapitulosBibliaBD.CAPITULO, null);
		if (cursor.moveToFirst()) {
			do {
				CapituloBiblia capituloBiblia = new CapituloBiblia();
				capituloBiblia.setIdCapituloBiblia(cursor.getInt(cursor.getColumnIndexOrThrow(CapitulosBibliaBD.IDCAPITULOBIBLIA)));
				capituloBiblia.setCapitulo(cursor.getInt(cursor.getColumnIndexOrThrow(CapitulosBibliaBD.CAPITULO)));
				capituloBiblia.setEstado(cursor.getInt(cursor.getColumnIndexOrThrow(CapitulosBibliaBD.ESTADO)));
				capitulos.add(capituloBiblia);
			} while (cursor.moveToNext());
		}
		// The cursor is closed before the connection it reads from.
		cursor.close();
		db.close();
		return capitulos;
	}

}
