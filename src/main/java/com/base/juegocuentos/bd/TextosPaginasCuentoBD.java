package com.base.juegocuentos.bd;

import android.content.Context;

import com.base.baseinicio.bd.AccesoBD;

/**
 * Define los campos y nombre de la tabla: las lineas de texto de cada pagina del cuento.
 */
public class TextosPaginasCuentoBD  extends AccesoBD {

	public static final String TABLENAME = "TextosPaginasCuento";
	public static final String ID_TEXTO = "idTexto";
	public static final String NUMERO_PAGINA = "numPagina";
	public static final String TEXTO = "texto";


	public TextosPaginasCuentoBD(Context context){
		super(context, TABLENAME);
	}

}
