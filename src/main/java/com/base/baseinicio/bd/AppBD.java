/*
 * Gives the App table and its column names, then writes to it through the connections that
 * AccesoBD opens. borrarDatosTabla empties the table and addApp inserts a list of apps.
 */
package com.base.baseinicio.bd;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.base.baseinicio.persistence.App;

import java.util.List;

/**
 * Define los campos y nombre de la tabla de las apps del autor (la propia incluida).
 * La columna app guarda las siglas de cada app (ParametrosApp.getSiglasAPPPro()).
 */
public class AppBD extends AccesoBD {

	public static final String TABLENAME = "App";
	public static final String IDAPP = "idApp";
	public static final String APP = "app";
	public static final String NOMBRE = "nombre";
	public static final String NUMERO_GRUPO = "numGrupo";
	public static final String ORDEN = "orden";
	public static final String ICONO = "icono";
	public static final String RUTA_ICONO_LOCAL = "rutaIconoLocal";
	public static final String RUTA_VERSION_PAGO = "rutaVersionPago";
	public static final String BOTTON_COLOR = "bottonColor";


	public AppBD(Context context){
		super(context, TABLENAME);
	}


	/**
	 * ejecutarSQL opens and closes its own connection. DELETE removes every row but keeps the
	 * table and its columns.
	 */
	public void borrarDatosTabla() {
		ejecutarSQL("DELETE FROM " + TABLENAME);
	}

	/**
	 * Opens one connection for the whole list and closes it after the loop, so an empty list
	 * inserts nothing. The bound values follow the column order above, one INSERT per app.
	 */
	public void addApp(List<App> apps) {
		SQLiteDatabase db = getConexionBD();
		for (App app : apps) {
			db.execSQL("INSERT INTO " + TABLENAME + " (" + IDAPP + ", " + APP + ", " + NOMBRE + ", " + NUMERO_GRUPO + ", " + ORDEN + ", "
					+ ICONO + ", " + RUTA_ICONO_LOCAL + ", " + RUTA_VERSION_PAGO + ", " + BOTTON_COLOR + ") VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",
					new Object[]{app.getIdApp(), app.getApp(), app.getNombre(), app.getNumGrupo(), app.getOrden(),
							app.getNombreIcono(), app.getRutaIconoLocal(), app.getRutaVersionPago(), app.getBottonColor()});
		}
		db.close();
	}

}
