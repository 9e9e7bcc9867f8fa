/*
 * Names the Juegos table and its columns: idJuego, nombre, numPagina, tamImagenes, param1 to
 * param4 and idTipoJuego. Both constructors pass the table name to AccesoBD, and one also passes a
 * database directory.
 */
package com.base.juegocuentos.bd;

import android.content.Context;

import com.base.baseinicio.bd.AccesoBD;

/**
 * Define los campos y nombre de la tabla.
 */
public class JuegosBD  extends AccesoBD {
	public static boolean iniciadaConexion = false;
	
	public static final String TABLENAME = "Juegos";
	public static final String IDJUEGO = "idJuego";
	public static final String NOMBRE = "nombre";
	public static final String NUMERO_PAGINA = "numPagina";
	public static final String TAM_IMAGENES = "tamImagenes";
	public static final String PARAM1 = "param1";
	public static final String PARAM2 = "param2";
	public static final String PARAM3 = "param3";
	public static final String PARAM4 = "param4";
	public static final String IDTIPOJUEGO = "idTipoJuego";
	
	public JuegosBD(Context context){
		super(context, TABLENAME);
	}

	public JuegosBD(Context context, String dirBD){
		super(context, TABLENAME, dirBD);
	}

	

}
