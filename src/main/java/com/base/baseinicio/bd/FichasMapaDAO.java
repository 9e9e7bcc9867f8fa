/*
 * Reads and changes map tiles in FichasMapa. Every read goes through the private getListFichas,
 * which orders rows by idFichaMapa and maps each one with rellenaFicha. The public queries build
 * its condition and derive counts, id sets, or a first or last element from the list. State
 * changes go through actualizarEstado or bulk UPDATEs via ejecutarSQL. The fichaEspecial column
 * may be absent, so some paths check for it first.
 */
package com.base.baseinicio.bd;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.base.baseinicio.persistence.FichaMapa;
import com.base.baseinicio.persistence.Pregunta;
import com.base.baseinicio.util.ConstantesFijas;
import com.base.baseinicio.util.ParametrosApp;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Fichas del mapa. Estados: 0 disponible, 1 pendiente, 2 realizada.
 */
public class FichasMapaDAO {

	/**
	 * Table helper used for connections, updates and table or column checks.
	 */
	private FichasMapaBD fichasMapaBD;

	public FichasMapaDAO(Context context) {
		this.fichasMapaBD = new FichasMapaBD(context);
	}


	/**
	 * The condition 1=1 is always true, so the shared query returns every tile.
	 */
	public List<FichaMapa> getListFichaMapa() {
		return getListFichas("1=1");
	}

	/**
	 * The ids are joined by getListaIds; for example, {4, 9} gives idFichaMapa IN (4,9). The set's
	 * order does not matter, because results are sorted by id.
	 */
	public List<FichaMapa> getListFichas(Set<Integer> idsFichas) {
		return getListFichas(FichasMapaBD.IDFICHAMAPA + " IN (" + getListaIds(idsFichas) + ")");
	}

	public List<FichaMapa> getListFichasMapasPorEstado(int estado) {
		return getListFichas(FichasMapaBD.ESTADO + "=" + estado);
	}

	/**
	 * Counts by loading the tiles in that state and taking the list size.
	 */
	public int getNumeroFichasPorEstado(int estado) {
		return getListFichasMapasPorEstado(estado).size();
	}

	/**
	 * State 2 is the done state, so this collects the ids of completed tiles.
	 */
	public Set<Integer> getIdsConEstadoRealizado() {
		Set<Integer> ids = new HashSet<Integer>();
		for (FichaMapa fichaMapa : getListFichasMapasPorEstado(2)) {
			ids.add(fichaMapa.getId());
		}
		return ids;
	}

	/**
	 * Lowest id first, because the list is ordered by idFichaMapa; an empty FichaMapa is returned
	 * when the table has no rows.
	 */
	public FichaMapa getPrimeraFicha() {
		FichaMapa fichaMapa = new FichaMapa();
		List<FichaMapa> fichas = getListFichaMapa();
		if (fichas.size() > 0) {
			fichaMapa = fichas.get(0);
		}
		return fichaMapa;
	}

	/**
	 * Ficha del examen final, o una ficha vacia si no la hay.
	 */
	public FichaMapa getFichaEspecial() {
		// The loop keeps the last match, so with several special tiles the one with the highest id
		// wins. This condition requires the fichaEspecial column.
		FichaMapa fichaMapa = new FichaMapa();
		for (FichaMapa fichaLeida : getListFichas(FichasMapaBD.FICHA_ESPECIAL + "=1")) {
			fichaMapa = fichaLeida;
		}
		return fichaMapa;
	}

	/**
	 * Fichas (no especiales) de los tipos de juego cuyas preguntas pueden salir en el examen final.
	 */
	public List<FichaMapa> getListFichasAptasParaHacerExamen(ParametrosApp parametrosApp) {
		// The constant is inserted as a ready-made comma list inside IN.
		String condicion = FichasMapaBD.IDTIPOJUEGO + " IN (" + ConstantesFijas.TIPO_DE_JUEGOS_APTOS_PARA_HACER_EXAMEN + ")";
		// The special filter is added only when the column exists, since otherwise the query would
		// name a missing column.
		if (existeColumnaFichaEspecial()) {
			condicion = condicion + " AND " + FichasMapaBD.FICHA_ESPECIAL + "=0";
		}
		return getListFichas(condicion);
	}

	/**
	 * parametrosApp is only passed through; the count is the list size.
	 */
	public int getNumeroFichasNoEspecialesAptasParaHacerExamen(ParametrosApp parametrosApp) {
		return getListFichasAptasParaHacerExamen(parametrosApp).size();
	}

	public List<FichaMapa> getListFichasConOperacionMatematicas() {
		return getListFichas(FichasMapaBD.IDTIPOJUEGO + " IN ("
				+ ConstantesFijas.TIPOJUEGO_OPERACION_MATEMATICA_SUMA + ","
				+ ConstantesFijas.TIPOJUEGO_OPERACION_MATEMATICA_RESTA + ","
				+ ConstantesFijas.TIPOJUEGO_OPERACION_MATEMATICA_MULTIPLICACION + ","
				+ ConstantesFijas.TIPOJUEGO_OPERACION_MATEMATICA_DIVISION + ","
				+ ConstantesFijas.TIPOJUEGO_OPERACION_MATEMATICA_SERIE_DE_OPERACIONES + ","
				+ ConstantesFijas.TIPOJUEGO_OPERACION_MATEMATICA_CALCULO_DE_OPERADORES + ")");
	}

	/**
	 * Tipo de juego de la ficha a la que pertenece la pregunta (segun como se cargan las preguntas),
	 * o el de la ficha indicada si no se encuentra.
	 */
	public int getIdTipoJuegoPorIdPregunta(Pregunta pregunta, ParametrosApp parametrosApp, FichaMapa fichaMapa) {
		// This is the fallback result if no tile matches.
		int idTipoJuego = fichaMapa.getIdTipoJuego();
		Integer idJuego = null;
		// The question field that identifies the game depends on the load type: test id, topic, or
		// topic-test.
		int tipoCarga = parametrosApp.getTipoCargaDePreguntas();
		if (tipoCarga == ConstantesFijas.TIPO_CARGA_PREGUNTAS_POR_TEST || tipoCarga == ConstantesFijas.TIPO_CARGA_PREGUNTAS_POR_TEST_NO_REALIZADO) {
			idJuego = pregunta.getIdTest();
		} else if (tipoCarga == ConstantesFijas.TIPO_CARGA_PREGUNTAS_POR_TEMA || tipoCarga == ConstantesFijas.TIPO_CARGA_PREGUNTAS_POR_MIL_PREGUNTAS) {
			idJuego = pregunta.getTema();
		} else if (tipoCarga == ConstantesFijas.TIPO_CARGA_PREGUNTAS_POR_TEMATEST || tipoCarga == ConstantesFijas.TIPO_CARGA_PREGUNTAS_POR_TEMATEST_NO_REALIZADO) {
			idJuego = pregunta.getTemaTest();
		}
		// Other load types leave idJuego null and return the fallback; when several tiles share
		// the idJuego, the last one by id wins.
		if (idJuego != null) {
			for (FichaMapa fichaLeida : getListFichas(FichasMapaBD.IDJUEGO + "=" + idJuego)) {
				idTipoJuego = fichaLeida.getIdTipoJuego();
			}
		}
		return idTipoJuego;
	}

	/**
	 * Returns true when no tile differs from state 2, including when the table is empty.
	 */
	public boolean estanTodasLasFichasCompletadas() {
		return getListFichas(FichasMapaBD.ESTADO + "<>2").size() == 0;
	}

	/**
	 * Needs the fichaEspecial column; returns true when there are no special tiles.
	 */
	public boolean estanTodasLasFichasEspecialesCompletadas() {
		return getListFichas(FichasMapaBD.FICHA_ESPECIAL + "=1 AND " + FichasMapaBD.ESTADO + "<>2").size() == 0;
	}

	public boolean todasLasFichasNoEspecialesEstanCompletadas() {
		return getListFichas(FichasMapaBD.FICHA_ESPECIAL + "=0 AND " + FichasMapaBD.ESTADO + "<>2").size() == 0;
	}

	/**
	 * Only special tiles go back to state 0; all others keep their state.
	 */
	public void marcarTodasFichasEspecialesComoDisponibles() {
		fichasMapaBD.ejecutarSQL("UPDATE " + FichasMapaBD.TABLENAME + " SET " + FichasMapaBD.ESTADO + "=0 WHERE " + FichasMapaBD.FICHA_ESPECIAL + "=1");
	}

	public void setFichaDisponible(Integer idFichaMapa) {
		actualizarEstado(idFichaMapa, 0);
	}

	public void setFichaRealizada(Integer idFichaMapa) {
		actualizarEstado(idFichaMapa, ConstantesFijas.ESTADO_FICHA_REALIZADO);
	}

	/**
	 * Deja todas las fichas pendientes, salvo las primeras que indican los parametros (ninguna si es -1).
	 */
	public void reiniciarEstadosFichaMapa(ParametrosApp parametrosApp) {
		// Every tile is first set to pending (1), and the second update then overrides the first N
		// tiles by id. For example, N=3 with ids 1 to 10 leaves 1, 2 and 3 available. A value of
		// -1 or 0 leaves all tiles pending.
		fichasMapaBD.ejecutarSQL("UPDATE " + FichasMapaBD.TABLENAME + " SET " + FichasMapaBD.ESTADO + "=1");
		if (parametrosApp.getNumeroDeFichasDesbloqueadasAlLimpiarMapa() > 0) {
			fichasMapaBD.ejecutarSQL("UPDATE " + FichasMapaBD.TABLENAME + " SET " + FichasMapaBD.ESTADO + "=0 WHERE " + FichasMapaBD.IDFICHAMAPA
					+ " IN (SELECT " + FichasMapaBD.IDFICHAMAPA + " FROM " + FichasMapaBD.TABLENAME + " ORDER BY " + FichasMapaBD.IDFICHAMAPA
					+ " LIMIT " + parametrosApp.getNumeroDeFichasDesbloqueadasAlLimpiarMapa() + ")");
		}
	}

	/**
	 * Vuelve a escribir los estados de las fichas (tras regenerar la base de datos).
	 */
	public void actualizarValores(List<FichaMapa> fichasMapa) {
		// Issues one UPDATE per tile, matched by id; ids not in the table change nothing.
		for (FichaMapa fichaMapa : fichasMapa) {
			actualizarEstado(fichaMapa.getId(), fichaMapa.getEstado());
		}
	}

	public boolean existeTabla() {
		return fichasMapaBD.existeTabla();
	}

	public boolean existeColumnaFichaEspecial() {
		return fichasMapaBD.existeColumna(FichasMapaBD.FICHA_ESPECIAL);
	}


	/**
	 * The state is written as given, without validation.
	 */
	private void actualizarEstado(int idFichaMapa, int estado) {
		fichasMapaBD.ejecutarSQL("UPDATE " + FichasMapaBD.TABLENAME + " SET " + FichasMapaBD.ESTADO + "=" + estado
				+ " WHERE " + FichasMapaBD.IDFICHAMAPA + "=" + idFichaMapa);
	}

	/**
	 * Puts a comma only between items; for example, {2, 5} gives "2,5", and an empty set gives an
	 * empty string.
	 */
	private String getListaIds(Set<Integer> ids) {
		StringBuilder lista = new StringBuilder();
		for (Integer id : ids) {
			if (lista.length() > 0) {
				lista.append(",");
			}
			lista.append(id);
		}
		return lista.toString();
	}

	/**
	 * The condition is pasted raw after WHERE; the cursor and connection are closed before the
	 * list is returned.
	 */
	private List<FichaMapa> getListFichas(String condicion) {
		List<FichaMapa> fichas = new ArrayList<FichaMapa>();
		SQLiteDatabase db = fichasMapaBD.getConexionBD();

		Cursor cursor = db.rawQuery("SELECT * FROM " + FichasMapaBD.TABLENAME + " WHERE " + condicion
				+ " ORDER BY " + FichasMapaBD.IDFICHAMAPA, null);
		if (cursor.moveToFirst()) {
			do {
				fichas.add(rellenaFicha(cursor));
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return fichas;
	}

	/**
	 * getColumnIndexOrThrow throws if any required column is missing.
	 */
	private FichaMapa rellenaFicha(Cursor cursor) {
		FichaMapa fichaMapa = new FichaMapa();
		fichaMapa.setId(cursor.getInt(cursor.getColumnIndexOrThrow(FichasMapaBD.IDFICHAMAPA)));
		fichaMapa.setTexto(cursor.getString(cursor.getColumnIndexOrThrow(FichasMapaBD.TEXTO)));
		fichaMapa.setIdTipoJuego(cursor.getInt(cursor.getColumnIndexOrThrow(FichasMapaBD.IDTIPOJUEGO)));
		fichaMapa.setIdJuego(cursor.getInt(cursor.getColumnIndexOrThrow(FichasMapaBD.IDJUEGO)));
		fichaMapa.setPosicionX(cursor.getInt(cursor.getColumnIndexOrThrow(FichasMapaBD.POSICIONX)));
		fichaMapa.setPosicionY(cursor.getInt(cursor.getColumnIndexOrThrow(FichasMapaBD.POSICIONY)));
		fichaMapa.setEstado(cursor.getInt(cursor.getColumnIndexOrThrow(FichasMapaBD.ESTADO)));
		fichaMapa.setFichasAdyacentes(cursor.getString(cursor.getColumnIndexOrThrow(FichasMapaBD.FICHAS_ADYACENTES)));
		// getColumnIndex returns -1 for an absent column, so tables without fichaEspecial keep the
		// FichaMapa default. A stored value of 1 alone means special.
		if (cursor.getColumnIndex(FichasMapaBD.FICHA_ESPECIAL) != -1) {
			fichaMapa.setFichaEspecial(cursor.getInt(cursor.getColumnIndexOrThrow(FichasMapaBD.FICHA_ESPECIAL)) == 1);
		}
		return fichaMapa;
	}

}
