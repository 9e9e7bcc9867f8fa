/*
 * Names the Explicaciones table and its columns: explanation text plus image and video links,
 * keyed by idSeccion. The constructors pass the table name, and optionally a database directory,
 * to AccesoBD.
 */
package com.base.juegocuentos.bd;

import android.content.Context;

import com.base.baseinicio.bd.AccesoBD;

/**
 * Define los campos y nombre de la tabla.
 */
public class ExplicacionesBD  extends AccesoBD {
	public static boolean iniciadaConexion = false;
	
	public static final String TABLENAME = "Explicaciones";
	public static final String IDEXPLICACION = "idExplicacion";
	public static final String IDSECCION = "idSeccion";
	public static final String TEXTO = "texto";
	public static final String ENLACE_IMAGEN = "enlaceImagen";
	public static final String ENLACE_VIDEO = "enlaceVideo";
	
	
	public ExplicacionesBD(Context context){
		super(context, TABLENAME);
	}

	public ExplicacionesBD(Context context, String dirBD){
		super(context, TABLENAME, dirBD);
	}

	

}
