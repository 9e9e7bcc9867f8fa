package com.base.baseinicio.bd;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.base.baseinicio.util.ConstantesFijas;

import java.io.File;

/**
 * Acceso a una tabla de un fichero de base de datos de la carpeta "databases" de la aplicación.
 * El fichero por defecto es el de los datos de la aplicación, que CargarBD copia desde los assets.
 */
public class AccesoBD {

	private Context context;
	private String nombreTabla;
	private String dirBD;


	public AccesoBD(Context context, String nombreTabla) {
		this(context, nombreTabla, ConstantesFijas.nombreBD);
	}

	public AccesoBD(Context context, String nombreTabla, String dirBD) {
		this.context = context;
		this.nombreTabla = nombreTabla;
		this.dirBD = dirBD;
	}


	/**
	 * Abre el fichero de la base de datos en lectura y escritura. Quien la pide la cierra.
	 */
	public SQLiteDatabase getConexionBD() {
		String rutaBD = context.getFilesDir().getAbsolutePath().replace("files", "databases") + File.separator + dirBD;
		return SQLiteDatabase.openDatabase(rutaBD, null, SQLiteDatabase.OPEN_READWRITE);
	}

	public String getNombreTabla() {
		return nombreTabla;
	}

	/**
	 * Método que comprueba la existencia de la tabla (o vista)
	 * Devuelve True en el caso que exista
	 */
	public boolean existeTabla() {
		SQLiteDatabase db = getConexionBD();
		Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type IN ('table','view') AND name=?", new String[]{nombreTabla});
		boolean existe = cursor.moveToFirst();
		cursor.close();
		db.close();
		return existe;
	}

	/**
	 * Método que comprueba si la tabla tiene la columna indicada
	 */
	public boolean existeColumna(String columna) {
		boolean existe = false;
		SQLiteDatabase db = getConexionBD();
		Cursor cursor = db.rawQuery("PRAGMA table_info(" + nombreTabla + ")", null);
		if (cursor.moveToFirst()) {
			do {
				if (cursor.getString(cursor.getColumnIndexOrThrow("name")).equals(columna)) {
					existe = true;
				}
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return existe;
	}

	/**
	 * Ejecuta una sentencia de modificación sobre el fichero de la tabla.
	 */
	protected void ejecutarSQL(String sentencia) {
		SQLiteDatabase db = getConexionBD();
		db.execSQL(sentencia);
		db.close();
	}

}
