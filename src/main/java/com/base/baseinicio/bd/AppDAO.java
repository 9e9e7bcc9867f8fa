/*
 * Reads rows of the App table into App objects. Each public query goes through getListApps, which
 * adds the given condition to a WHERE clause and always sorts by orden. getListApps opens a new
 * connection for each call and closes it, together with its cursor, before it returns. rellenaApp
 * copies each row's columns by name.
 */
package com.base.baseinicio.bd;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.base.baseinicio.persistence.App;

import java.util.ArrayList;
import java.util.List;

public class AppDAO {

	private AppBD appBD;

	public AppDAO(Context context) {
		this.appBD = new AppBD(context);
	}


	/**
	 * App con las siglas indicadas, o null si no esta en la tabla.
	 */
	public App getAppConRuta(String siglasApp) {
		// The loop keeps the last row it reads. If several rows share the siglas, the one with the
		// highest orden wins; if no row has them, the result is null.
		App app = null;
		for (App appLeida : getListApps(AppBD.APP + "='" + siglasApp + "'")) {
			app = appLeida;
		}
		return app;
	}

	public List<App> getListAppPorNumeroGrupo(int numeroGrupo) {
		return getListApps(AppBD.NUMERO_GRUPO + "=" + numeroGrupo);
	}

	public int getNumeroApp() {
		// The condition 1=1 matches every row, so this loads all apps just to count them.
		return getListApps("1=1").size();
	}


	private List<App> getListApps(String condicion) {
		List<App> apps = new ArrayList<App>();
		SQLiteDatabase db = appBD.getConexionBD();

		// The condition is placed into the SQL text exactly as the callers build it.
		Cursor cursor = db.rawQuery("SELECT * FROM " + AppBD.TABLENAME + " WHERE " + condicion + " ORDER BY " + AppBD.ORDEN, null);
		if (cursor.moveToFirst()) {
			do {
				apps.add(rellenaApp(cursor));
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return apps;
	}

	private App rellenaApp(Cursor cursor) {
		App app = new App();
		// getColumnIndexOrThrow throws IllegalArgumentException if the table lacks any of these
		// columns.
		app.setIdApp(cursor.getInt(cursor.getColumnIndexOrThrow(AppBD.IDAPP)));
		app.setApp(cursor.getString(cursor.getColumnIndexOrThrow(AppBD.APP)));
		app.setNombre(cursor.getString(cursor.getColumnIndexOrThrow(AppBD.NOMBRE)));
		app.setNumGrupo(cursor.getInt(cursor.getColumnIndexOrThrow(AppBD.NUMERO_GRUPO)));
		app.setOrden(cursor.getInt(cursor.getColumnIndexOrThrow(AppBD.ORDEN)));
		app.setNombreIcono(cursor.getString(cursor.getColumnIndexOrThrow(AppBD.ICONO)));
		app.setRutaIconoLocal(cursor.getString(cursor.getColumnIndexOrThrow(AppBD.RUTA_ICONO_LOCAL)));
		app.setRutaVersionPago(cursor.getString(cursor.getColumnIndexOrThrow(AppBD.RUTA_VERSION_PAGO)));
		app.setBottonColor(cursor.getString(cursor.getColumnIndexOrThrow(AppBD.BOTTON_COLOR)));
		return app;
	}

}
