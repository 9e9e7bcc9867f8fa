/*
 * Reads the words of the thousand-words plates, either as full PalabraDeMil objects or as a map
 * from image name to text. Every public query goes through getListaPalabras, which takes an
 * optional SQL condition, always orders by idPalabra, and builds each row with rellenaPalabra.
 * Each such call opens and closes its own connection, so the public methods can be called in any
 * order.
 */
package com.base.juegocuentos.bd;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.base.juegocuentos.persistence.PalabraDeMil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Palabras de las laminas. Las posiciones son las de la imagen original de la lamina:
 * quien las pinta las adapta a la pantalla.
 */
public class PalabraDeMilDAO {

	private PalabraDeMilBD palabraDeMilBD;

	public PalabraDeMilDAO(Context context, int alto, int ancho) {
		this.palabraDeMilBD = new PalabraDeMilBD(context);
	}


	public List<PalabraDeMil> getListaTodasLasPalabras() {
		return getListaPalabras(null);
	}

	/**
	 * Palabras de la lamina cuyas imagenes estan en la lista.
	 */
	public List<PalabraDeMil> getListaPalabrasPorListaImagenes(final int idLamina, final List<String> imagenes) {
		// Builds a quoted, comma-separated SQL list, doubling any single quote inside a name: for
		// sol and o'h it gives 'sol','o''h'.
		String listaImagenes = "";
		for (final String imagen : imagenes) {
			listaImagenes = listaImagenes + "'" + imagen.replace("'", "''") + "',";
		}
		// Drops the trailing comma; with an empty image list the string stays empty and the query
		// ends in IN ().
		if (listaImagenes.length() > 0) {
			listaImagenes = listaImagenes.substring(0, listaImagenes.length() - 1);
		}
		return getListaPalabras(PalabraDeMilBD.ID_LAMINA_MIL_PALABRAS+"="+idLamina+" AND "+PalabraDeMilBD.NOMBRE_IMAGEN+" IN ("+listaImagenes+")");
	}

	/**
	 * Texto de cada imagen (clave: nombre de la imagen) de todas las laminas.
	 */
	public Map<String, String> getMapPalabras() {
		return getMapPalabras(getListaTodasLasPalabras());
	}

	/**
	 * Texto de cada imagen (clave: nombre de la imagen) de la lamina.
	 */
	public Map<String, String> getMapPalabrasPorLamina(final int idLamina) {
		return getMapPalabras(getListaPalabras(PalabraDeMilBD.ID_LAMINA_MIL_PALABRAS+"="+idLamina));
	}


	/**
	 * When an image name repeats, the map keeps the text of the last row read, which is the one
	 * with the highest idPalabra given the query order.
	 */
	private Map<String, String> getMapPalabras(final List<PalabraDeMil> palabras) {
		final Map<String, String> mapPalabras = new HashMap<String, String>();
		for (final PalabraDeMil palabra : palabras) {
			mapPalabras.put(palabra.getNombreImagen(), palabra.getTexto());
		}
		return mapPalabras;
	}

	/**
	 * Returns an empty list when no row matches.
	 */
	private List<PalabraDeMil> getListaPalabras(final String condicion) {
		final List<PalabraDeMil> palabras = new ArrayList<PalabraDeMil>();
		final SQLiteDatabase db = palabraDeMilBD.getConexionBD();

		String sql = "SELECT * FROM "+PalabraDeMilBD.TABLENAME;
		// A null condition selects every row of the table.
		if (condicion != null) {
			sql = sql+" WHERE "+condicion;
		}
		sql = sql+" order by "+PalabraDeMilBD.ID_PALABRA;

		final Cursor cursor = db.rawQuery(sql,null);
		if(cursor.moveToFirst()) {
			do {
				palabras.add(rellenaPalabra(cursor));
			} while(cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return palabras;
	}

	private PalabraDeMil rellenaPalabra(final Cursor cursor) {
		final PalabraDeMil palabra = new PalabraDeMil();
		palabra.setIdPalabra(cursor.getInt(cursor.getColumnIndexOrThrow(PalabraDeMilBD.ID_PALABRA)));
		palabra.setIdLaminaMilPalabras(cursor.getInt(cursor.getColumnIndexOrThrow(PalabraDeMilBD.ID_LAMINA_MIL_PALABRAS)));
		palabra.setTexto(cursor.getString(cursor.getColumnIndexOrThrow(PalabraDeMilBD.TEXTO)));
		palabra.setNombreImagen(cursor.getString(cursor.getColumnIndexOrThrow(PalabraDeMilBD.NOMBRE_IMAGEN)));
		palabra.setNombreAudio(cursor.getString(cursor.getColumnIndexOrThrow(PalabraDeMilBD.NOMBRE_AUDIO)));
		palabra.setOrientacionFlecha(cursor.getInt(cursor.getColumnIndexOrThrow(PalabraDeMilBD.ORIENTACION_FLECHA)));
		// The stored int becomes true only when it is exactly 1; 0, 2 or any other value reads as
		// false.
		palabra.setPublicarImagenEnLamina(cursor.getInt(cursor.getColumnIndexOrThrow(PalabraDeMilBD.PUBLICAR_IMAGEN_EN_LAMINA)) == 1);
		palabra.setPosicionX(cursor.getInt(cursor.getColumnIndexOrThrow(PalabraDeMilBD.POSICION_X)));
		palabra.setPosicionY(cursor.getInt(cursor.getColumnIndexOrThrow(PalabraDeMilBD.POSICION_Y)));
		palabra.setAncho(cursor.getInt(cursor.getColumnIndexOrThrow(PalabraDeMilBD.ANCHO)));
		palabra.setAltura(cursor.getInt(cursor.getColumnIndexOrThrow(PalabraDeMilBD.ALTURA)));
		return palabra;
	}

}
