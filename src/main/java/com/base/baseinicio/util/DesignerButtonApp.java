package com.base.baseinicio.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.base.baseinicio.persistence.App;

/**
 * Acciones de los botones de las otras apps del autor.
 */
public class DesignerButtonApp {

	private Activity activity;

	public DesignerButtonApp(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Abre la app en la tienda: su ruta puede ser una dirección web o el paquete de la app en Google Play.
	 */
	public void clickApp(App app) {
		String ruta = app.getRutaVersionPago();
		Uri uri = ruta.startsWith("http") ? Uri.parse(ruta) : Uri.parse("market://details?id=" + ruta);
		try {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
		} catch (ActivityNotFoundException e) {
			//sin tienda instalada se abre la página de Google Play
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + ruta)));
		}
	}

}
