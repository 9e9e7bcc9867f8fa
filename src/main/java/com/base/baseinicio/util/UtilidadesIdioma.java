package com.base.baseinicio.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.base.baseinicio.activity.ConfiguracionActivityAcciones;

import java.util.Locale;

/**
 * Idioma de la aplicación.
 */
public class UtilidadesIdioma {

	/**
	 * Aplica a los recursos el idioma elegido en la configuración ("idioma") o, si no se ha elegido,
	 * el idioma de los parámetros de la aplicación. Sin ninguno de los dos se deja el del dispositivo.
	 */
	public static void setEstablecerIdioma(Context context, ParametrosApp parametrosApp) {
		ConfiguracionActivityAcciones configuracionActivityAcciones = new ConfiguracionActivityAcciones(context, parametrosApp);
		String idioma = configuracionActivityAcciones.getIdioma();
		if (idioma.equals("")) {
			idioma = parametrosApp.getIdioma();
		}

		if (idioma != null && !idioma.equals("")) {
			Locale locale = new Locale(idioma);
			Locale.setDefault(locale);

			Resources resources = context.getResources();
			Configuration configuration = new Configuration(resources.getConfiguration());
			configuration.setLocale(locale);
			resources.updateConfiguration(configuration, resources.getDisplayMetrics());
		}
	}

}
