package com.base.baseinicio.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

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
	 * Botón de una app: su icono, con su nombre como palabra; al pulsarlo abre la app en la tienda.
	 */
	public LinearLayout generarBotonApp(final App app, int tamanoIcono) {
		LinearLayout botonApp = new LinearLayout(activity);
		// The background is the local drawable named by getRutaIconoLocal, with the app name
		// written over it.
		botonApp.setBackgroundResource(Utilidades.getIdDrawable(activity, app.getRutaIconoLocal()));
		TextView palabraApp = new TextView(activity);
		palabraApp.setText(app.getNombre());
		botonApp.setGravity(Gravity.CENTER);
		botonApp.addView(palabraApp);
		botonApp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				clickApp(app);
			}
		});
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(tamanoIcono, tamanoIcono);
		// Margins are 5 raw pixels and are not scaled with the screen.
		layoutParams.setMargins(5, 5, 5, 5);
		botonApp.setLayoutParams(layoutParams);
		return botonApp;
	}

	/**
	 * Abre la app en la tienda: su ruta puede ser una dirección web o el paquete de la app en Google Play.
	 */
	public void clickApp(App app) {
		String ruta = app.getRutaVersionPago();
		Uri uri = ruta.startsWith("http") ? Uri.parse(ruta) : Uri.parse("market://details?id=" + ruta);
		try {
			// When no app handles the link, the catch opens the same id as a Google Play web page.
			activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
		} catch (ActivityNotFoundException e) {
			//sin tienda instalada se abre la página de Google Play
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + ruta)));
		}
	}

}
