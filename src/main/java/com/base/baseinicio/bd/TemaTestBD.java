package com.base.baseinicio.bd;

import android.content.Context;

/**
 * Define los campos y nombre de la tabla de los tests de cada tema.
 * El id de la relación (idTemaTest) es el de la ficha del mapa y el del logro; idTest es el número del test dentro del tema.
 */
public class TemaTestBD extends AccesoBD {

	public static final String TABLENAME = "TemaTest";
	public static final String IDTEMATEST = "idTemaTest";
	public static final String IDTEMA = "idTema";
	public static final String IDTEST = "idTest";
	public static final String ESTADO = "estado";


	public TemaTestBD(Context context){
		super(context, TABLENAME);
	}

	public TemaTestBD(Context context, String sufijoTabla){
		super(context, TABLENAME + sufijoTabla);
	}


	/**
	 * Deja todos los tests sin empezar.
	 */
	public void reiniciarEstados() {
		ejecutarSQL("UPDATE " + getNombreTabla() + " SET " + ESTADO + "=0");
	}

}
