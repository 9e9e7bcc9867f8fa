package com.base.baseinicio.activity;

import android.app.Application;

import com.base.baseinicio.util.ParametrosApp;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Aplicación base: inicialización global a partir de los parámetros de la aplicación.
 */
public class MyApplication extends Application {

	protected ParametrosApp parametrosApp;

	/**
	 * Guardamos los parámetros de la aplicación e iniciamos la analítica.
	 *
	 * @param parametrosApp
	 *            Parámetros de la aplicación
	 */
	public void onCreate(ParametrosApp parametrosApp) {
		super.onCreate();
		this.parametrosApp = parametrosApp;
		FirebaseAnalytics.getInstance(this);
	}
}
