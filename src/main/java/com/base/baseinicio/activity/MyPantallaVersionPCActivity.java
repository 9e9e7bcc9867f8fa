package com.base.baseinicio.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.baseinicio.util.ParametrosApp;
import com.base.baseinicio.util.Utilidades;

/**
 * Pantalla que anuncia la versión para PC de la aplicación. Al pulsar la imagen se abre su página
 * de Microsoft Store (parametrosApp.getRutaMicrosoftApp()) en el navegador.
 */
public class MyPantallaVersionPCActivity extends MyActivity {

	@Override
	public void onCreate(Bundle savedInstanceState, ParametrosApp parametrosApp) {
		super.onCreate(savedInstanceState, parametrosApp);

		LinearLayout pantalla = new LinearLayout(this);
		pantalla.setOrientation(LinearLayout.VERTICAL);
		pantalla.setGravity(Gravity.CENTER_HORIZONTAL);
		pantalla.setBackground(Utilidades.getDrawable(this, "background"));
		setContentView(pantalla);

		// Botón volver
		publicarBotonVolver(pantalla);

		// Texto
		TextView texto = new TextView(this);
		texto.setText(parametrosApp.getNombreApp() + "\nVersión para PC\n\nPulsa en la imagen para descargarla de Microsoft Store.");
		texto.setTextSize(TypedValue.COMPLEX_UNIT_PX, anchoPantalla / 20);
		texto.setGravity(Gravity.CENTER);
		pantalla.addView(texto);

		// Imagen de la versión para PC
		ImageView imagenVersionPC = new ImageView(this);
		imagenVersionPC.setAdjustViewBounds(true);
		imagenVersionPC.setImageResource(Utilidades.getIdDrawable(this, "icono_version_pc"));
		imagenVersionPC.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onClickVersionPC(v);
			}
		});
		LinearLayout.LayoutParams layoutParamsImagen = new LinearLayout.LayoutParams(anchoPantalla * 2 / 3, LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParamsImagen.topMargin = anchoPantalla / 20;
		pantalla.addView(imagenVersionPC, layoutParamsImagen);
	}

	/**
	 * Abre la página de la versión para PC en el navegador
	 */
	public void onClickVersionPC(View boton) {
		Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(parametrosApp.getRutaMicrosoftApp()));
		try {
			startActivity(browserIntent);
		} catch (ActivityNotFoundException e) {

		}
	}
}
