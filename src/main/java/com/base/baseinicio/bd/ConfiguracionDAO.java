package com.base.baseinicio.bd;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.base.baseinicio.persistence.Configuracion;

import java.util.HashMap;
import java.util.Map;

/**
 * Valores de configuración de la aplicación (pares clave / valor, siempre texto).
 */
public class ConfiguracionDAO {

	private ConfiguracionBD configuracionBD;

	public ConfiguracionDAO(Context context) {
		this.configuracionBD = new ConfiguracionBD(context);
	}


	/**
	 * Devuelve la configuración de la clave. Si la clave no existe, su valor es null.
	 */
	public Configuracion getConfiguracion(String clave) {
		String valor = null;
		SQLiteDatabase db = configuracionBD.getConexionBD();

		String sql = "SELECT * FROM " + ConfiguracionBD.TABLENAME + " WHERE " + ConfiguracionBD.CLAVE + "=?";

		Cursor cursor = db.rawQuery(sql, new String[]{clave});
		if (cursor.moveToFirst()) {
			valor = cursor.getString(cursor.getColumnIndexOrThrow(ConfiguracionBD.VALOR));
		}
		cursor.close();
		db.close();
		return new Configuracion(clave, valor);
	}

	/**
	 * Cambia el valor de una clave existente.
	 */
	public void setConfiguracion(String clave, String valor) {
		SQLiteDatabase db = configuracionBD.getConexionBD();
		db.execSQL("UPDATE " + ConfiguracionBD.TABLENAME + " SET " + ConfiguracionBD.VALOR + "=? WHERE " + ConfiguracionBD.CLAVE + "=?",
				new Object[]{valor, clave});
		db.close();
	}

	/**
	 * Guarda la clave con su valor (si ya estaba, sin valor, se sustituye).
	 */
	public void addConfiguracion(String clave, String valor) {
		SQLiteDatabase db = configuracionBD.getConexionBD();
		db.execSQL("INSERT OR REPLACE INTO " + ConfiguracionBD.TABLENAME + " (" + ConfiguracionBD.CLAVE + ", " + ConfiguracionBD.VALOR + ") VALUES (?, ?)",
				new Object[]{clave, valor});
		db.close();
	}

	public boolean isExisteTablaConfiguracion() {
		return configuracionBD.existeTabla();
	}

	/**
	 * Valores que se conservan al regenerar la base de datos: todos salvo la versión de la base de datos,
	 * que se escribe de nuevo tras la copia.
	 */
	public Map<String, String> getListValoresConfiguracionBasicos() {
		Map<String, String> valores = new HashMap<String, String>();
		SQLiteDatabase db = configuracionBD.getConexionBD();

		String sql = "SELECT * FROM " + ConfiguracionBD.TABLENAME + " WHERE " + ConfiguracionBD.CLAVE + "<>'versionBD'";

		Cursor cursor = db.rawQuery(sql, null);
		if (cursor.moveToFirst()) {
			do {
				valores.put(cursor.getString(cursor.getColumnIndexOrThrow(ConfiguracionBD.CLAVE)),
						cursor.getString(cursor.getColumnIndexOrThrow(ConfiguracionBD.VALOR)));
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return valores;
	}

	/**
	 * Vuelve a escribir los valores guardados con getListValoresConfiguracionBasicos().
	 */
	public void actualizarConfiguracion(Map<String, String> valores) {
		for (Map.Entry<String, String> valor : valores.entrySet()) {
			addConfiguracion(valor.getKey(), valor.getValue());
		}
	}

}
