/*
 * Reads the DatosFichaSeccion rows and regroups them into Seccion objects that hold Tema objects,
 * each with its Test objects. getDatosBD reads the ordered rows through rellenaDatos and feeds
 * both getSecciones methods, which build the tree in a single pass. The other lookups pick the
 * section with the most tests or temas, either by scanning a PaqueteMapa in memory or by querying
 * the database and matching the id in a given list. Each query opens a connection from
 * DatosFichaSeccionBD and closes it before returning.
 */
package com.base.juegocuentos.bd;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.base.baseinicio.persistence.Seccion;
import com.base.baseinicio.persistence.Tema;
import com.base.baseinicio.persistence.Test;
import com.base.juegocuentos.persistence.DatoFichaSeccion;
import com.base.juegocuentos.persistence.PaqueteMapa;

import java.util.ArrayList;
import java.util.List;

/**
 * Se utilizan los datos leidos de la tabla para generar Secciones con sus Temas y Tests.
 * 
 */
public class DatosFichaSeccionDAO {
	private DatosFichaSeccionBD datosFichaSeccionBD;
	
	
	public DatosFichaSeccionDAO(Context context) {
		this.datosFichaSeccionBD = new DatosFichaSeccionBD(context);
	}
	
	
	/**
	 * Se leen todos los datos de la tabla. Se devuelven en una lista de <b>DatoFichaSeccion</b>.
	 */
	public List<DatoFichaSeccion> getDatosBD() { 
		final List<DatoFichaSeccion> datos = new ArrayList<DatoFichaSeccion>();
		final SQLiteDatabase db = datosFichaSeccionBD.getConexionBD();
		
		// Ordering by section first keeps each section's rows together, which the grouping in
		// getSecciones needs. Rows of one tema must also arrive next to each other; if a tema id
		// reappears after another, it becomes a second Tema object.
		final String sql = "SELECT * FROM "+DatosFichaSeccionBD.TABLENAME+ " "+ 
						 " order by "+DatosFichaSeccionBD.ID_SECCION+","+
									  DatosFichaSeccionBD.TIPO_JUEGO+","+
									  DatosFichaSeccionBD.ID_TEMATEST;

		final Cursor cursor = db.rawQuery(sql,null);
		
		if(cursor.moveToFirst()) {
			do {
				final DatoFichaSeccion ds = rellenaDatos(cursor);
				datos.add(ds);
			} while(cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return datos;
	}

    
	
	/**
	 * Se generan una lista de <b>Seccion</b> con la información de los datos.
	 */
	public List<Seccion> getSecciones() {
		final List<DatoFichaSeccion> datos = getDatosBD();
		final List<Seccion> secciones = new ArrayList<Seccion>();
		// Id 0 marks the placeholder section and tema, which are never added mid-loop; a real id
		// of 0 would be skipped the same way.
		Seccion seccion = new Seccion();
		seccion.setIdSeccion(0);
		Tema tema = new Tema();
		tema.setIdTema(0);
		for(int a=0; a<datos.size(); a++){
			final DatoFichaSeccion dato = datos.get(a);
			// When the tema id changes, the previous tema is closed into the current section
			// before that section itself is closed below, so it lands in the right section.
			if (tema.getIdTema() != dato.getIdTema()){
				if (tema.getIdTema() != 0) seccion.addTema(tema);
				tema = new Tema();
				tema.setIdTema(dato.getIdTema());
				tema.setNumeroTest(dato.getNumeroTest());
				tema.setActivo(dato.isActivo());
				tema.setEstado(dato.getEstado_tema());
				tema.setTipoJuego(dato.getTipoJuego());
			}
			final Test test= new Test();
			test.setIdRelacion(dato.getIdTemaTest());
			test.setIdTest(dato.getIdTest());
			test.setEstado(dato.getEstado_test());
			tema.addTest(test);
			
			// Trace for rows (s1,t1), (s1,t1), (s2,t2): row 1 replaces both placeholders; row 2
			// adds a second test to t1; row 3 adds t1 to s1, pushes s1 and opens s2. t2 joins s2
			// after the loop.
			if (seccion.getIdSeccion() != dato.getIdSeccion()){
				if (seccion.getIdSeccion() != 0) secciones.add(seccion);
				seccion = new Seccion();
				seccion.setIdSeccion(dato.getIdSeccion());
				seccion.setSeccion(dato.getSeccion());
			}
		}
		// The last tema and section are closed only here; with no rows at all, the result is one
		// section with id 0 holding a tema with id 0.
		seccion.addTema(tema);
		secciones.add(seccion);
		return secciones;
	}
	
	/**
	 * Se generan las <b>Seccion</b> con la información de los datos y se añaden
	 * a los paquetes mapa que las contienen.
	 */
	public List<PaqueteMapa> getSecciones(final List<PaqueteMapa> paquetesMapas) {
		final List<DatoFichaSeccion> datos = getDatosBD();
		Seccion seccion = new Seccion();
		seccion.setIdSeccion(0);
		Tema tema = new Tema();
		tema.setIdTema(0);
		for(int a=0; a<datos.size(); a++){
			final DatoFichaSeccion dato = datos.get(a);
			if (tema.getIdTema() != dato.getIdTema()){
				if (tema.getIdTema() != 0) seccion.addTema(tema);
				tema = new Tema();
				tema.setIdTema(dato.getIdTema());
				tema.setNumeroTest(dato.getNumeroTest());
				tema.setActivo(dato.isActivo());
				tema.setEstado(dato.getEstado_tema());
				tema.setTipoJuego(dato.getTipoJuego());
			}
			final Test test= new Test();
			test.setIdRelacion(dato.getIdTemaTest());
			test.setIdTest(dato.getIdTest());
			test.setEstado(dato.getEstado_test());
			tema.addTest(test);
			
			// Rather than being collected, each finished section is added to every package whose
			// contieneSeccion accepts its id, so one section may go to several packages or to
			// none.
			if (seccion.getIdSeccion() != dato.getIdSeccion()){
				if (seccion.getIdSeccion() != 0){
					for (final PaqueteMapa pm : paquetesMapas){
						if (pm.contieneSeccion(seccion.getIdSeccion())){
							pm.addSeccion(seccion);
						}
					}
				}
				seccion = new Seccion();
				seccion.setIdSeccion(dato.getIdSeccion());
				seccion.setSeccion(dato.getSeccion());
			}
		}
		seccion.addTema(tema);
		for (final PaqueteMapa pm : paquetesMapas){
			if (pm.contieneSeccion(seccion.getIdSeccion())){
				pm.addSeccion(seccion);
			}
		}
		// Returns the same list it was given, with its packages now filled.
		return paquetesMapas;
	}
	
	/**
	 * Se obtiene y devuelve la <b>Seccion</b> del paquete mapa que tiene el tema con mas tests.
	 */
	public Seccion getSeccionConMasTest(final PaqueteMapa paqueteMapa) { 
		// The strict > keeps the first section holding the largest numeroTest: temas with 3, 5 and
		// 5 tests in sections 0, 1 and 2 give index 1. With no sections or no temas, indice stays
		// -1 and get is called with -1.
		final List<Seccion> secciones = paqueteMapa.getSecciones();
		int maxTest = -1;
		int indice = -1;
		for (int a=0; a<secciones.size(); a++){
			for (int b=0; b<secciones.get(a).getTemas().size(); b++){
				if (secciones.get(a).getTemas().get(b).getNumeroTest() > maxTest){
					maxTest = secciones.get(a).getTemas().get(b).getNumeroTest();
					indice = a;
				}
			}
		}
		
		return secciones.get(indice);
	}
	
	/**
	 * Devuelve la seccion de la lista cuyo id coincide con el del dato con mas tests, o null.
	 */
	public Seccion getSeccionConMasTest(final List<Seccion> secciones) { 
		// The database picks the row with the most tests. Its section id is then searched in the
		// given list, stopping at the first match, and null is returned when nothing matches.
		final DatoFichaSeccion dato = getDatoConMasNumeroTest();
		Seccion seccion = null;
		for (int a=0; a<secciones.size() && seccion == null; a++){
			if (secciones.get(a).getIdSeccion() == dato.getIdSeccion()){
				seccion = secciones.get(a);
			}
		}
		
		return seccion;
	}
	
	/**
	 * Lee el registro de la tabla con mayor numero de tests.
	 */
	public DatoFichaSeccion getDatoConMasNumeroTest() { 
		DatoFichaSeccion ds = new DatoFichaSeccion();
	
		final SQLiteDatabase db = datosFichaSeccionBD.getConexionBD();
		
		// Because of LIMIT 1 the loop reads at most one row; an empty table returns the new
		// DatoFichaSeccion created above.
		final String sql = "select * from "+DatosFichaSeccionBD.TABLENAME+
						 " order by "+DatosFichaSeccionBD.NUMERO_TEST+" desc LIMIT 1";

		final Cursor cursor = db.rawQuery(sql,null);

		if(cursor.moveToFirst()) {
			do {
				ds = rellenaDatos(cursor);
			} while(cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return ds;
	}
	
	/**
	 * Picks the first section in the package with the most temas, using the same strict
	 * comparison; an empty package leaves indice at -1 for the get call.
	 */
	public Seccion getSeccionConMasTemas(final PaqueteMapa paqueteMapa) { 
		final List<Seccion> secciones = paqueteMapa.getSecciones();
		int maxSecciones = -1;
		int indice = -1;
		for (int a=0; a<secciones.size(); a++){
			if (secciones.get(a).getTemas().size() > maxSecciones){
				maxSecciones = secciones.get(a).getTemas().size();
				indice = a;
			}
		}
		return secciones.get(indice);
	}
	
	
	public Seccion getSeccionConMasTemas(final List<Seccion> secciones) { 
		// The id comes from the Temas table, not from DatosFichaSeccion; a result of 0 matches
		// only a section whose id is 0.
		final int idSeccion = getIdSeccionConMasTemas();
		Seccion seccion = null;
		for (int a=0; a<secciones.size() && seccion == null; a++){
			if (secciones.get(a).getIdSeccion() == idSeccion){
				seccion = secciones.get(a);
			}
		}
		
		return seccion;
	}
	
	/**
	 * Devuelve el id de la seccion con mas temas en la tabla Temas, o 0 si no hay ninguna.
	 */
	public int getIdSeccionConMasTemas() { 
		int max = 0;
	
		final SQLiteDatabase db = datosFichaSeccionBD.getConexionBD();
		
		// Counts temas per idSeccion in the Temas table and keeps the largest group; on a tie,
		// SQLite may return any of the tied groups.
		final String sql = "select  idSeccion,count(idTema) as temas "+
						   "from Temas "+
						   "group by idSeccion "+
						   "order by temas desc limit 1";

		final Cursor cursor = db.rawQuery(sql,null);

		if(cursor.moveToFirst()) {
			do {
				max = cursor.getInt(cursor.getColumnIndexOrThrow(DatosFichaSeccionBD.ID_SECCION));
			} while(cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return max;
	}

	private DatoFichaSeccion rellenaDatos(final Cursor cursor) {
		final DatoFichaSeccion dato = new DatoFichaSeccion();
		dato.setIdSeccion(cursor.getInt(cursor.getColumnIndexOrThrow(DatosFichaSeccionBD.ID_SECCION)));
		dato.setSeccion(cursor.getString(cursor.getColumnIndexOrThrow(DatosFichaSeccionBD.SECCION)));
		dato.setIdTema(cursor.getInt(cursor.getColumnIndexOrThrow(DatosFichaSeccionBD.ID_TEMA)));
		dato.setNumeroTest(cursor.getInt(cursor.getColumnIndexOrThrow(DatosFichaSeccionBD.NUMERO_TEST)));
		final int activo = cursor.getInt(cursor.getColumnIndexOrThrow(DatosFichaSeccionBD.ACTIVO));
		// Only 1 counts as active; 0 or any other value gives false.
		if (activo == 1){
			dato.setActivo(true);
		}else{
			dato.setActivo(false);
		}
		dato.setEstado_tema(cursor.getInt(cursor.getColumnIndexOrThrow(DatosFichaSeccionBD.ESTADO_TEMA)));
		dato.setTipoJuego(cursor.getInt(cursor.getColumnIndexOrThrow(DatosFichaSeccionBD.TIPO_JUEGO)));
		dato.setIdTemaTest(cursor.getInt(cursor.getColumnIndexOrThrow(DatosFichaSeccionBD.ID_TEMATEST)));
		dato.setIdTest(cursor.getInt(cursor.getColumnIndexOrThrow(DatosFichaSeccionBD.ID_TEST)));
		dato.setEstado_test(cursor.getInt(cursor.getColumnIndexOrThrow(DatosFichaSeccionBD.ESTADO_TEST)));
		return dato;
	}
}
