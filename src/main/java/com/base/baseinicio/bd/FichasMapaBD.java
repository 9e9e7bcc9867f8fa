package com.base.baseinicio.bd;

import android.content.Context;

/**
 * Define los campos y nombre de la tabla de fichas del mapa.
 * Estados: 0 disponible, 1 pendiente, 2 realizada. La columna fichaEspecial (examen final) es opcional.
 */
public class FichasMapaBD extends AccesoBD {

	public static final String TABLENAME = "FichasMapa";
	public static final String IDFICHAMAPA = "idFichaMapa";
	public static final String TEXTO = "texto";
	public static final String IDTIPOJUEGO = "idTipoJuego";
	public static final String IDJUEGO = "idJuego";
	public static final String POSICIONX = "posicionX";
	public static final String POSICIONY = "posicionY";
	public static final String ESTADO = "estado";
	public static final String FICHAS_ADYACENTES = "fichasAdyacentes";
	public static final String FICHA_ESPECIAL = "fichaEspecial";


	public FichasMapaBD(Context context){
		super(context, TABLENAME);
	}

}
