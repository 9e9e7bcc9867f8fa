package com.base.baseinicio.util;

import android.app.Activity;

/**
 * Cargador de las imágenes de las preguntas de la pantalla de test.
 */
public class CargarImagen {

	private Activity activity;
	private ParametrosApp parametrosApp;

	public CargarImagen(Activity activity, ParametrosApp parametrosApp) {
		this.activity = activity;
		this.parametrosApp = parametrosApp;
	}

}
