/*
 * Returns the text lines of one story page, ordered by idTexto, with each line passed through the
 * Grafics instance built in the constructor. A page with no rows gives an empty list, and the
 * connection is opened and closed within the call.
 */
package com.base.juegocuentos.bd;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.base.baseinicio.util.Grafics;
import com.base.baseinicio.util.ParametrosApp;

import java.util.ArrayList;
import java.util.List;

public class TextosPaginasCuentoDAO {

	private TextosPaginasCuentoBD textosPaginasCuentoBD;
	private Grafics grafics;

	public TextosPaginasCuentoDAO(Context context, ParametrosApp parametrosApp) {
		this.grafics = new Grafics(context);
		this.textosPaginasCuentoBD = new TextosPaginasCuentoBD(context);
	}


	/**
	 * Lineas del texto de la pagina del cuento, en orden.
	 */
	public List<String> getListTextosPaginasCuento(final int numPagina) {
		final List<String> lineas = new ArrayList<String>();
		final SQLiteDatabase db = textosPaginasCuentoBD.getConexionBD();

		// Ordering by idTexto fixes the line order, so lines stored as 3, 1, 2 still come back as
		// 1, 2, 3.
		final String sql = "SELECT * FROM "+TextosPaginasCuentoBD.TABLENAME+" WHERE "+TextosPaginasCuentoBD.NUMERO_PAGINA+"="+numPagina+
						   " order by "+TextosPaginasCuentoBD.ID_TEXTO;

		final Cursor cursor = db.rawQuery(sql,null);
		if(cursor.moveToFirst()) {
			do {
				lineas.add(grafics.get(cursor.getString(cursor.getColumnIndexOrThrow(TextosPaginasCuentoBD.TEXTO))));
			} while(cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return lineas;
	}

}
