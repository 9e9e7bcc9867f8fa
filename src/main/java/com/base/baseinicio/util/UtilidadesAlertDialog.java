/*
 * Builds dialogs that cannot be dismissed by back or outside taps, with an icon left of each
 * button's text sized to a tenth of the screen width, a green positive button and, where present,
 * a red negative one. The public Ok-Cancel and exit-game variants both delegate to the private
 * builder and differ only in title, message and cancel icon, while the Ok-only variant repeats the
 * same styling for its single button. Styling is deferred to an OnShowListener because the
 * dialog's buttons only exist once it is shown.
 */
package com.base.baseinicio.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.widget.Button;

import com.base.baseinicio.R;

/**
 * Diálogos de aviso con los botones de imagen de la aplicación (Ok en verde, cancelar en rojo).
 */
public class UtilidadesAlertDialog {

	/**
	 * Aviso con un único botón Ok.
	 */
	public static void generarAlertOK(final Context context, String titulo, String mensaje, final int anchoPantalla,
			DialogInterface.OnClickListener onClickListenerOk) {

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(Html.fromHtml(titulo));
		builder.setMessage(Html.fromHtml(mensaje));
		// Back and outside taps do not close the dialog, so it ends only through one of its
		// buttons.
		builder.setCancelable(false);
		builder.setPositiveButton("Ok", onClickListenerOk);

		AlertDialog dialog = builder.create();
		dialog.setOnShowListener(new DialogInterface.OnShowListener() {
			@Override
			public void onShow(DialogInterface dialogInterface) {
				Button boton = ((AlertDialog) dialogInterface).getButton(AlertDialog.BUTTON_POSITIVE);
				// Icon side is anchoPantalla / 10, e.g. a 1080 px wide screen gives a 108 px
				// square; if the drawable name is not found, getDrawable returns null and the
				// button shows no icon.
				Utilidades.setBotonConImagenAlaIzquierda(boton, Utilidades.getDrawable(context, "icono_ok_fondo_transparente"), anchoPantalla / 10);
				boton.setBackgroundColor(context.getResources().getColorStateList(R.color.color_verde_05).getDefaultColor());
			}
		});
		dialog.show();
	}

	/**
	 * Aviso con Ok (hace la acción) y Cancelar (solo cierra).
	 */
	public static void generarAlertOKCancel(Activity activity, String titulo, String mensaje, int anchoPantalla,
			DialogInterface.OnClickListener onClickListenerOk) {
		generarAlertOKCancel(activity, titulo, mensaje, anchoPantalla, onClickListenerOk, "icono_cerrar_fondo_transparente");
	}

	/**
	 * Pregunta si se quiere salir del juego: Ok sale (hace la acción), Cancelar vuelve al juego.
	 */
	public static void generarAlertCerrarJuego(Activity activity, int anchoPantalla, DialogInterface.OnClickListener onClickListenerOk) {
		// The cancel button here shows the map icon instead of the close icon, passed through the
		// same private builder.
		generarAlertOKCancel(activity, activity.getString(R.string.Salir), activity.getString(R.string.SiPulsasOKteSaldrasDelJuego),
				anchoPantalla, onClickListenerOk, "icono_mapa");
	}

	private static void generarAlertOKCancel(final Activity activity, String titulo, String mensaje, final int anchoPantalla,
			DialogInterface.OnClickListener onClickListenerOk, final String iconoCancelar) {

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(Html.fromHtml(titulo));
		builder.setMessage(Html.fromHtml(mensaje));
		builder.setCancelable(false);
		builder.setPositiveButton("Ok", onClickListenerOk);
		// The empty listener still closes the dialog, because a dialog button dismisses it after
		// its listener runs.
		builder.setNegativeButton(activity.getString(R.string.Cancelar), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
			}
		});

		AlertDialog dialog = builder.create();
		dialog.setOnShowListener(new DialogInterface.OnShowListener() {
			@Override
			public void onShow(DialogInterface dialogInterface) {
				AlertDialog alertDialog = (AlertDialog) dialogInterface;

				Button boton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
				Utilidades.setBotonConImagenAlaIzquierda(boton, Utilidades.getDrawable(activity, "icono_ok_fondo_transparente"), anchoPantalla / 10);
				boton.setBackgroundColor(activity.getResources().getColorStateList(R.color.color_verde_05).getDefaultColor());

				boton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
				// The negative icon is whichever name the caller passed, resolved when the dialog
				// is shown.
				Utilidades.setBotonConImagenAlaIzquierda(boton, Utilidades.getDrawable(activity, iconoCancelar), anchoPantalla / 10);
				boton.setBackgroundColor(activity.getResources().getColorStateList(R.color.color_rojo_06).getDefaultColor());
			}
		});
		dialog.show();
	}

}
