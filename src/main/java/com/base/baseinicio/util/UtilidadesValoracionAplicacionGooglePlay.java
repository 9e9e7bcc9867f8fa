package com.base.baseinicio.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.base.baseinicio.R;
import com.base.baseinicio.activity.ConfiguracionActivityAcciones;

/**
 * Mensaje "Puntúanos" para valorar la aplicación en Google Play.
 */
public class UtilidadesValoracionAplicacionGooglePlay {

	/**
	 * Muestra una sola vez el mensaje de valoración, cuando se han realizado suficientes fichas o tests
	 * (ConstantesFijas.NUMERO_ITEMS_REALIZADOS_PARA_MOSTRAR_VALORACION_APLICACION_GOOGLE_PLAY).
	 * Las veces que se ha mostrado se guardan en la configuración. "Sí" abre la ficha de la app en la tienda.
	 */
	public static void mostrarValoracionAplicacionGooglePlay(final Activity activity, int numeroFichasOTestsRealizados) {
		ConfiguracionActivityAcciones configuracionActivityAcciones = new ConfiguracionActivityAcciones(activity);
		int visualizaciones = configuracionActivityAcciones.getNumeroVisualizacionesMensajePuntuaciones();

		if (visualizaciones == 0
				&& numeroFichasOTestsRealizados >= ConstantesFijas.NUMERO_ITEMS_REALIZADOS_PARA_MOSTRAR_VALORACION_APLICACION_GOOGLE_PLAY) {

			configuracionActivityAcciones.setNumeroVisualizacionesMensajePuntuaciones(visualizaciones + 1);

			new AlertDialog.Builder(activity)
					.setTitle(activity.getString(R.string.Puntuanos))
					.setMessage(activity.getString(R.string.MensajePuntuacion))
					.setIcon(android.R.drawable.ic_dialog_alert)
					.setPositiveButton(activity.getString(R.string.Si), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
							try {
								activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
							} catch (ActivityNotFoundException e) {
								//sin tienda instalada no se puede valorar
							}
						}
					})
					.setNegativeButton(activity.getString(R.string.No), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					})
					.show();
		}
	}

}
