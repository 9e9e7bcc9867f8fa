package com.base.baseinicio.bd;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.base.baseinicio.persistence.Pregunta;
import com.base.baseinicio.persistence.Tema;
import com.base.baseinicio.util.ConstantesFijas;
import com.base.baseinicio.util.ParametrosApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Temas de la aplicación. Estados: 0 sin empezar, 1 empezado, 2 completado.
 * El tema del examen final es el de tipo de juego TIPOJUEGO_REALIZAR_EXAMEN; no tiene tests.
 */
public class TemaDAO {

	private TemaBD temaBD;
	private TemaTestDAO temaTestDAO;

	public TemaDAO(Context context, ParametrosApp parametrosApp) {
		this.temaBD = new TemaBD(context, parametrosApp);
		this.temaTestDAO = new TemaTestDAO(context, parametrosApp);
	}

	public TemaDAO(Context context, String sufijoTabla, ParametrosApp parametrosApp) {
		this.temaBD = new TemaBD(context, sufijoTabla);
	}


	public Tema getTema(int idTema) {
		Tema tema = new Tema();
		for (Tema temaLeido : getListTemas(TemaBD.IDTEMA + "=" + idTema)) {
			tema = temaLeido;
		}
		return tema;
	}

	/**
	 * Todos los temas con tests, cada uno con ellos (la rejilla de temas y tests los pinta desde Tema.getTests()
	 * y abre su examen cuando todos estan completados): sin el del examen final, que no tiene tests.
	 */
	public List<Tema> getTemas() {
		List<Tema> temas = getListTemas(TemaBD.TIPO_JUEGO + "<>" + ConstantesFijas.TIPOJUEGO_REALIZAR_EXAMEN);
		if (temaTestDAO != null) {
			for (Tema tema : temas) {
				for (com.base.baseinicio.persistence.Test test : temaTestDAO.getTemaTestPorIdTema(tema.getIdTema())) {
					tema.addTest(test);
				}
			}
		}
		return temas;
	}

	/**
	 * Temas cuyos ids estan en la lista separada por comas.
	 */
	public List<Tema> getTemas(String idsTemas) {
		return getListTemas(TemaBD.IDTEMA + " IN (" + idsTemas + ")");
	}

	public List<Tema> getTemasPorSeccion(Integer idSeccion) {
		return getListTemas(TemaBD.IDSECCION + "=" + idSeccion);
	}

	/**
	 * Temas cuyos tipos de juego estan en la lista separada por comas.
	 */
	public List<Tema> getTemasPorTipoJuego(String tiposJuego) {
		return getListTemas(TemaBD.TIPO_JUEGO + " IN (" + tiposJuego + ")");
	}

	public Map<Integer, Tema> getMapaTemas() {
		Map<Integer, Tema> mapaTemas = new HashMap<Integer, Tema>();
		for (Tema tema : getTemas()) {
			mapaTemas.put(tema.getIdTema(), tema);
		}
		return mapaTemas;
	}

	/**
	 * Tema del examen final del mapa.
	 */
	public Tema getTemaExamen() {
		Tema tema = new Tema();
		for (Tema temaLeido : getListTemas(TemaBD.TIPO_JUEGO + "=" + ConstantesFijas.TIPOJUEGO_REALIZAR_EXAMEN)) {
			tema = temaLeido;
		}
		return tema;
	}

	/**
	 * Temas cuyas preguntas pueden salir en el examen final: los de los tipos de juego de preguntas.
	 */
	public List<Tema> getListTemasAptosParaHacerUnExamen() {
		return getListTemas(TemaBD.TIPO_JUEGO + " IN (" + ConstantesFijas.TIPO_DE_JUEGOS_APTOS_PARA_HACER_EXAMEN + ") AND " + TemaBD.ACTIVO + "=1");
	}

	public int getNumeroTemasNoEspecialesAptasParaHacerExamen() {
		return getListTemasAptosParaHacerUnExamen().size();
	}

	/**
	 * El examen final se puede hacer cuando todos los demas temas estan completados (los inactivos no cuentan).
	 */
	public boolean isSimularExamenDisponible() {
		return getNumeroTemas(TemaBD.ESTADO + "<>2 AND " + TemaBD.ACTIVO + "=1 AND " + TemaBD.TIPO_JUEGO + "<>" + ConstantesFijas.TIPOJUEGO_REALIZAR_EXAMEN) == 0;
	}

	/**
	 * Todos los temas completados, examen final incluido (los inactivos no cuentan).
	 */
	public boolean estanTodosLosTemasCompletados() {
		return getNumeroTemas(TemaBD.ESTADO + "<>2 AND " + TemaBD.ACTIVO + "=1") == 0;
	}

	public Set<Integer> getIdsConEstadoRealizado() {
		Set<Integer> ids = new HashSet<Integer>();
		for (Tema tema : getListTemas(TemaBD.ESTADO + "=2")) {
			ids.add(tema.getIdTema());
		}
		return ids;
	}

	/**
	 * Tipo de juego del tema de la pregunta, o -1 si no se encuentra el tema.
	 */
	public int getIdTipoJuegoPorIdPregunta(Pregunta pregunta) {
		int idTipoJuego = -1;
		for (Tema tema : getListTemas(TemaBD.IDTEMA + "=" + pregunta.getTema())) {
			idTipoJuego = tema.getTipoJuego();
		}
		return idTipoJuego;
	}

	public void actualizarEstado(Tema tema, int estado) {
		temaBD.ejecutarSQL("UPDATE " + temaBD.getNombreTabla() + " SET " + TemaBD.ESTADO + "=" + estado
				+ " WHERE " + TemaBD.IDTEMA + "=" + tema.getIdTema());
	}

	public void actualizarEstados(Set<Integer> idsTemas, int estado) {
		for (Integer idTema : idsTemas) {
			temaBD.ejecutarSQL("UPDATE " + temaBD.getNombreTabla() + " SET " + TemaBD.ESTADO + "=" + estado
					+ " WHERE " + TemaBD.IDTEMA + "=" + idTema);
		}
	}

	public void reiniciarEstados() {
		temaBD.reiniciarEstados();
	}

	public void reiniciarEstadosDeLaSeccion(int idSeccion) {
		temaBD.ejecutarSQL("UPDATE " + temaBD.getNombreTabla() + " SET " + TemaBD.ESTADO + "=0"
				+ " WHERE " + TemaBD.IDSECCION + "=" + idSeccion);
	}

	public boolean existeTabla() {
		return temaBD.existeTabla();
	}

	public boolean existeColumnaTipoJuego() {
		return temaBD.existeColumna(TemaBD.TIPO_JUEGO);
	}


	private int getNumeroTemas(String condicion) {
		int numero = 0;
		SQLiteDatabase db = temaBD.getConexionBD();
		Cursor cursor = db.rawQuery("SELECT count(1) AS numero FROM " + temaBD.getNombreTabla() + " WHERE " + condicion, null);
		if (cursor.moveToFirst()) {
			numero = cursor.getInt(cursor.getColumnIndexOrThrow("numero"));
		}
		cursor.close();
		db.close();
		return numero;
	}

	private List<Tema> getListTemas(String condicion) {
		List<Tema> temas = new ArrayList<Tema>();
		SQLiteDatabase db = temaBD.getConexionBD();

		String sql = "SELECT * FROM " + temaBD.getNombreTabla();
		if (condicion != null) {
			sql = sql + " WHERE " + condicion;
		}
		sql = sql + " ORDER BY " + TemaBD.IDTEMA;

		Cursor cursor = db.rawQuery(sql, null);
		if (cursor.moveToFirst()) {
			do {
				temas.add(rellenaTema(cursor));
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return temas;
	}

	private Tema rellenaTema(Cursor cursor) {
		Tema tema = new Tema();
		tema.setIdTema(cursor.getInt(cursor.getColumnIndexOrThrow(TemaBD.IDTEMA)));
		tema.setIdSeccion(cursor.getInt(cursor.getColumnIndexOrThrow(TemaBD.IDSECCION)));
		tema.setTema(cursor.getString(cursor.getColumnIndexOrThrow(TemaBD.TEMA)));
		tema.setTipoJuego(cursor.getInt(cursor.getColumnIndexOrThrow(TemaBD.TIPO_JUEGO)));
		tema.setNumeroTest(cursor.getInt(cursor.getColumnIndexOrThrow(TemaBD.NUMERO_TEST)));
		tema.setActivo(cursor.getInt(cursor.getColumnIndexOrThrow(TemaBD.ACTIVO)) == 1);
		tema.setEstado(cursor.getInt(cursor.getColumnIndexOrThrow(TemaBD.ESTADO)));
		tema.setIconoTema(cursor.getString(cursor.getColumnIndexOrThrow(TemaBD.ICONO_TEMA)));
		return tema;
	}

}
