package com.base.baseinicio.bd;

import android.content.Context;

import com.base.baseinicio.util.ParametrosApp;

/**
 * Define los campos y nombre de la tabla.
 * Las apps de inglés tienen tablas de temas propias, con el nombre de la tabla seguido de un sufijo ("Traducir", "Pronunciacion").
 */
public class TemaBD extends AccesoBD {

	public static final String TABLENAME = "Temas";
	public static final String IDTEMA = "idTema";
	public static final String IDSECCION = "idSeccion";
	public static final String TEMA = "tema";
	public static final String TIPO_JUEGO = "tipoJuego";
	public static final String NUMERO_TEST = "numeroTest";
	public static final String ACTIVO = "activo";
	public static final String ESTADO = "estado";
	public static final String ICONO_TEMA = "iconoTema";


	public TemaBD(Context context, ParametrosApp parametrosApp){
		super(context, TABLENAME);
	}

	public TemaBD(Context context, String sufijoTabla){
		super(context, TABLENAME + sufijoTabla);
	}


	/**
	 * Deja todos los temas sin empezar.
	 */
	public void reiniciarEstados() {
		ejecutarSQL("UPDATE " + getNombreTabla() + " SET " + ESTADO + "=0");
	}

}
