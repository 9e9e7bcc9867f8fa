/*
 * Base list screen that prepares a full-screen window, records the screen size and orientation,
 * and gives subclasses helpers for navigation, loading dialogs, drawables and alerts. Subclasses
 * call the two-argument onCreate, because the one-argument one only delegates to the framework.
 * Each cargarActivity overload shows a progress dialog, starts the target activity on a new thread
 * and then cancels the dialog. The intent field acts as a launch guard that onResume clears, so
 * repeated calls before the user comes back start nothing.
 */
package com.base.juegocuentos.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.base.baseinicio.activity.InterfaceBaseApp;
import com.base.baseinicio.activity.InterfaceLanzarApp;
import com.base.baseinicio.util.ParametrosApp;
import com.base.baseinicio.util.Utilidades;
import com.base.juegocuentos.R;

import java.io.Serializable;
import java.util.Map;

public class MyListActivity extends ListActivity implements InterfaceLanzarApp, InterfaceBaseApp {
	/**
	 * Shared by generarAlert, so settings from an earlier call stay on it; for example, an icon
	 * set earlier remains when a later call passes -1.
	 */
	public AlertDialog.Builder builder;
	public ProgressDialog progressDialog;
	/**
	 * Non-null from the moment a launch begins until the next onResume; while it is set, both
	 * public cargarActivity overloads do nothing.
	 */
	private Intent intent;

	// Variables de Navegacion superior
	protected  Button buttonVolver;
	protected  TextView buttonTexto;
	/**
	 * Pixel sizes filled in by the two-argument onCreate; they stay 0 if only the one-argument
	 * onCreate runs.
	 */
	protected int anchoPantalla;
	protected int altoPantalla;
	private boolean isOrientationPortrait;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public void onCreate(Bundle savedInstanceState, ParametrosApp parametrosApp) {
		 
		// Window features must be requested before any content view is set, so this comes before
		// super.onCreate and before subclasses call setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		 
		builder = new AlertDialog.Builder(this);

		// Obtenemos el tamano de pantalla :)
		DisplayMetrics metrics = new DisplayMetrics();
		// Reports the current display in pixels, so width and height swap when the device is
		// rotated.
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		anchoPantalla = metrics.widthPixels;// RESPONSIVE: obtener el ancho y el alto de la pantalla, para luego estar reescalando los iconos y demas
		altoPantalla = metrics.heightPixels;
	        // Read once at creation and returned by isOrientationPortrait.
	        isOrientationPortrait =  this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
		
	}

	// BARRA SUPERIOR DE NAVEGACION DE LA APP

	protected void setNavegacionSuperior(){
		buttonTexto = (TextView) findViewById(R.id.textViewTexto);
		// The back button becomes a square of side anchoPantalla/15; for example, a width of 1080
		// gives 72 px.
		buttonVolver = findViewById(R.id.buttonVolver);
		// Escalamos el boton de volver como un cuadrado
		Utilidades.escalarView(buttonVolver,anchoPantalla/15, anchoPantalla/15);
		

	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismisses a loading dialog still showing, so no dialog stays attached to the finished
		// activity.
		if (progressDialog != null && progressDialog.isShowing())
			progressDialog.cancel();

	}

	@Override
	protected void onStop() {
		super.onStop();
		// Closes the dialog that a launch or lanzarCargando left showing once another activity
		// covers this one.
		cancelarProgress();

	}

	@Override
	protected void onResume() {
		super.onResume();
		//EN EL CASO DE VOLVER AL INICIO, Y PRETENDER PASAR OTRA VEZ A LA SIGUIENTE ACTIVIDAD, SE REINICIA EL INTENT, O SE SALTA LA ANTERIOR ACTIVIDAD
		intent=null;
	}

	// INTENTS
	public void cargarActivity(Activity act, Class<?> newAct,
			Map<String, Serializable> extras, String message) {
		// A launch is still pending, so this call is ignored.
		if (intent == null) {

			intent = new Intent();
			Bundle b = new Bundle();
			// Every extra is stored as a Serializable under its key; a null map throws
			// NullPointerException here.
			for (Map.Entry<String, Serializable> entry : extras.entrySet()) {
				b.putSerializable(entry.getKey(), entry.getValue());

			}
			intent.putExtras(b);

			intent.setClass(act, newAct);

			cargarActivity(act, intent, message);
		}
	}

	private void cargarActivity(final  Activity act, final Intent intent, String message) {
		// The dialog is shown on the calling thread before the worker starts, and the worker
		// cancels it after startActivity returns.
		progressDialog = ProgressDialog.show(MyListActivity.this, "", message);

		Thread background = new Thread() {
			@Override public void run() {

				act.startActivity(intent);		

				cancelarProgress();
			}
		};
		background.start();
	}

	// INTENTS
	public void cargarActivity(final Activity activity, final Class<?> newActivity, String message){
		// Same guard as the overload with extras, but here no extras are added and the target
		// class is set inside the thread.
		if (intent == null){
			intent = new Intent();
			progressDialog = ProgressDialog.show(MyListActivity.this, "", message);
			Thread an = new Thread() {
				@Override
				public void run() {
					intent.setClass(activity, newActivity);

					activity.startActivity(intent);

					cancelarProgress();
				}
			};
			an.start();
		}

	}

	// AUXILIARES para cancelar el progressdialog cuando se para la activity
	// (para finalizar android bien la Activity y parar el proceso)
	private void cancelarProgress() {
		// The dialog exists only after a launch or lanzarCargando, hence the null check.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.cancel();
		}
	}

	@Override
	public void lanzarCargando() {
		progressDialog = ProgressDialog.show(MyListActivity.this, "",
				getString(R.string.cargando));

		// The thread body is empty, so the dialog stays up until pararCargando, onStop or
		// onDestroy closes it.
		Thread an = new Thread() {

			@Override
			public void run() {

			}
		};
		an.start();
	}

	@Override
	public void pararCargando(){
		cancelarProgress();
	}


	/*************/
	// IMAGENES
	/*************/
	public int getIdDrawable(String idNombre) {
		Resources res = getResources();
		// getIdentifier returns 0 when the package has no drawable with that name.
		final int resourceId = res.getIdentifier(idNombre, "drawable",
				getPackageName());
		return resourceId;
	}

	public Drawable getDrawable(String idNombre) {
		Resources res = getResources();
		// With an id of 0, Resources.getDrawable throws Resources.NotFoundException.
		Drawable image = res.getDrawable(getIdDrawable(idNombre));
		return image;
	}

	// Procesamos el onClick() de volver del layout de las
	// activities que usan este
	public void onClickVolver(View sender) {

		// Wired from layouts through onClick, and returns to the previous activity on the back
		// stack.
		finish();
	}

	


	@Override
	public int getAnchoPantalla() {
		return anchoPantalla;
	}

	@Override
	public int getAltoPantalla() {
		return altoPantalla;
	}
	@Override
	public boolean isOrientationPortrait() {
		return isOrientationPortrait;
	}

	/**
	 * Title and message are parsed as HTML, -1 means the icon is left unchanged, and the dialog
	 * can only be closed with its single button; a null listener just closes it.
	 */
	public void generarAlert(String title, String message, int drawableSource,	String textoBoton, DialogInterface.OnClickListener untilClick) {		// MENSAJE
		builder.setTitle(Html.fromHtml(title));
		builder.setMessage(Html.fromHtml(message));

		// ICONO, si aun no tiene drawableSource
		if (drawableSource != -1){
			builder.setIcon(drawableSource);
		}

		// Ok button		 		
		builder.setCancelable(false).setPositiveButton(textoBoton,
				untilClick);


		// Show
		builder.create().show();
	}
	
	public void generarAlertOKCancel(String title, String message, int drawableSource, DialogInterface.OnClickListener untilClickButtonOk){
		 
			 // A local builder that hides the field, so this dialog does not change the shared
			 // one.
			 AlertDialog.Builder builder = new AlertDialog.Builder(this);

		// MENSAJE
		builder.setTitle(Html.fromHtml(title));
		builder.setMessage(Html.fromHtml(message));

		
		builder.setCancelable(false);
		 
		builder.setPositiveButton("Ok", untilClickButtonOk);

		// The negative listener is empty, so Cancel only closes the dialog.
		builder.setNegativeButton(getString(R.string.Cancelar), new DialogInterface.OnClickListener() {
		@Override public void onClick(DialogInterface dialogInterface, int i) {
		}
		});

	//PARA QUE SE VEAN LOS BOTONES CON IMAGENES
	      AlertDialog dialog= builder.create();
		      // Dialog buttons exist only once the dialog is shown, so they are styled inside
		      // OnShowListener.
		      dialog.setOnShowListener(new DialogInterface.OnShowListener() {
		      @Override
		      public void onShow(DialogInterface dialog) {
		              AlertDialog alertDialog = ((AlertDialog) dialog);
		              Button button = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);

		      			// The icon on each button is anchoPantalla/10 wide; for example, a width
		      			// of 1080 gives 108 px.
		      			Utilidades.setBotonConImagenAlaIzquierda(button,
		      					Utilidades.getDrawable(MyListActivity.this, "icono_ok_fondo_transparente"),
		      			anchoPantalla/10);

		                      button.setBackgroundColor(getResources().getColorStateList(R.color.color_verde_acierto).getDefaultColor());

		              button = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
		              
		                      Utilidades.setBotonConImagenAlaIzquierda(button,
		                    		  Utilidades.getDrawable(MyListActivity.this, "icono_cerrar_fondo_transparente"),
		                    		  anchoPantalla/10);

		                      button.setBackgroundColor(getResources().getColorStateList(R.color.color_rojo_fallo).getDefaultColor());
		 
		            }
		      });
		      dialog.show();

	
	}

	
}
