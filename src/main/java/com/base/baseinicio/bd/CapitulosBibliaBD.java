package com.base.baseinicio.bd;

import android.content.Context;

/**
 * Define los campos y nombre de la tabla de capitulos de la Biblia de cada tema.
 */
public class CapitulosBibliaBD extends AccesoBD {

	public static final String TABLENAME = "CapitulosBiblia";
	public static final String IDCAPITULOBIBLIA = "idCapituloBiblia";
	public static final String IDTEMA = "idTema";
	public static final String CAPITULO = "capitulo";
	public static final String ESTADO = "estado";


	public CapitulosBibliaBD(Context context){
		super(context, TABLENAME);
	}


	/**
	 * Deja todos los capitulos sin empezar.
	 */
	public void reiniciarEstados() {
		ejecutarSQL("UPDATE " + TABLENAME + " SET " + ESTADO + "=0");
	}

}
