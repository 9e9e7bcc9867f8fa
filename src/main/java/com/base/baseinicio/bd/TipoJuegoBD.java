package com.base.baseinicio.bd;

import android.content.Context;

/**
 * Define los campos y nombre de la tabla de tipos de juego.
 */
public class TipoJuegoBD extends AccesoBD {

	public static final String TABLENAME = "TipoJuego";
	public static final String IDTIPOJUEGO = "idTipoJuego";
	public static final String NOMBRE = "nombre";


	public TipoJuegoBD(Context context){
		super(context, TABLENAME);
	}

}
