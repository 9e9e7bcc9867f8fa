/*
 * Drives the app's main menu. onCreate starts the mobile ads SDK, loads the frame helper, keeps
 * the activity classes to open and scrolls the menu to the top. onStart applies the language and
 * sets each button's background by drawable name. onResume sizes the bottom bar from the screen
 * width, chooses which buttons show, starts their entry animations, and, unless the app was
 * installed today, fills up to five slots with other apps from the same group. The onClick methods
 * take a View and either open a stored activity, show the rate dialog, share the store link or
 * call the Play Games helper.
 */
package com.base.juegocuentos.activity;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.base.baseinicio.activity.InterfaceBaseApp;
import com.base.baseinicio.activity.MyActivity;
import com.base.baseinicio.bd.AppDAO;
import com.base.baseinicio.persistence.App;
import com.base.baseinicio.util.DesignerButton;
import com.base.baseinicio.util.DesignerButtonApp;
import com.base.baseinicio.util.EfectosImagen;
import com.base.baseinicio.util.FrameExt;
import com.base.baseinicio.util.ParametrosApp;
import com.base.baseinicio.util.ParametrosPlayServices;
import com.base.baseinicio.util.Utilidades;
import com.base.baseinicio.util.UtilidadesIdioma;
import com.base.juegocuentos.R;
import com.base.juegocuentos.util.UtilidadesPlayServices;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.List;

public class MyPrincipalActivity extends MyActivity implements InterfaceBaseApp {

	private ParametrosApp parametrosApp;
	/**
	 * Activity classes passed in by the caller, opened by the matching onClick methods through
	 * cargarActivity.
	 */
	private Class<?> claseDestinoConfiguracionActivity;
	private Class<?> claseDestinoOtrasAppsActivity;
	private Class<?> claseDestinoPantallaVersionPCActivity;
	private Class<?> claseDestinoEligeModalidadTestActivity;
	private DesignerButtonApp designerButtonApp;
	private LinearLayout buttonJugar;
	private FrameExt frameExt;
	private UtilidadesPlayServices utilidadesPlayServices;
	private ScrollView scrollview;
	
	public void onCreate(Bundle savedInstanceState, ParametrosApp parametrosApp, ParametrosPlayServices parametrosPlayServices, Class<?> claseDestinoEligeModalidadTestActivity, Class<?> claseDestinoConfiguracionActivity, Class<?> claseDestinoOtrasAppsActivity, Class<?> claseDestinoPantallaVersionPCActivity) {
		super.onCreate(savedInstanceState, parametrosApp);
		setContentView(R.layout.activity_principal);
		// The completion callback is empty, so nothing here waits for ad initialization.
		MobileAds.initialize(this,
				new OnInitializationCompleteListener() {
					@Override
					public void onInitializationComplete(InitializationStatus initializationStatus) {
					}
				});
		
		this.parametrosApp = parametrosApp;

		frameExt = new FrameExt(this, this);
		frameExt.cargarFrame();

		this.claseDestinoEligeModalidadTestActivity = claseDestinoEligeModalidadTestActivity;
		this.claseDestinoConfiguracionActivity = claseDestinoConfiguracionActivity;
		this.claseDestinoOtrasAppsActivity = claseDestinoOtrasAppsActivity;
		this.claseDestinoPantallaVersionPCActivity = claseDestinoPantallaVersionPCActivity;
		utilidadesPlayServices = new UtilidadesPlayServices(this, parametrosApp, parametrosPlayServices);
		buttonJugar = (LinearLayout) findViewById(R.id.buttonJugar);
		designerButtonApp = new DesignerButtonApp(this);
		
		scrollview = ((ScrollView) findViewById(R.id.ScrlView));

        // Posted so the scroll runs after layout, when the ScrollView knows its content height.
        scrollview.post(new Runnable() { 
             @Override
             public void run() { 
            	 scrollview.fullScroll(ScrollView.FOCUS_UP);  
             } 
        });
		
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every start, so language and backgrounds are applied again after returning to
		// this screen.
		UtilidadesIdioma.setEstablecerIdioma(this, parametrosApp);
		((RelativeLayout) findViewById(R.id.background)).setBackground(Utilidades.getDrawable(this, "background"));
		((LinearLayout) findViewById(R.id.buttonClasificacion)).setBackground(Utilidades.getDrawable(this, "boton_clasificacion"));
		((LinearLayout) findViewById(R.id.buttonLogros)).setBackground(Utilidades.getDrawable(this, "boton_logros"));
		((LinearLayout) findViewById(R.id.buttonIniciarSesion)).setBackground(Utilidades.getDrawable(this, "icono_iniciar_sesion"));
		((LinearLayout) findViewById(R.id.buttonCerrarSesion)).setBackground(Utilidades.getDrawable(this, "icono_cerrar_sesion"));
		((LinearLayout) findViewById(R.id.buttonJugar)).setBackground(Utilidades.getDrawable(this, "boton_jugar"));
		((LinearLayout) findViewById(R.id.buttonConfiguracion)).setBackground(Utilidades.getDrawable(this, "icono_configuracion"));
		((LinearLayout) findViewById(R.id.buttonOtrasApps)).setBackground(Utilidades.getDrawable(this, "icono_otras_apps_ext"));
		((LinearLayout) findViewById(R.id.buttonVersionPC)).setBackground(Utilidades.getDrawable(this, "icono_version_pc"));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Tells the helper about an existing sign-in on each resume, not only after a login.
		if (utilidadesPlayServices.isUsuarioLogadoEnGooglePlayServices()) {
			utilidadesPlayServices.elUsuarioSeHaLogadoEnPlayServices();
		}

		int anchoPantalla = getAnchoPantalla();

		int medidaMinima = 0;
		int medidaRescatada = anchoPantalla;
		// Subtracts 6 px of margin (3 px on each side) for each of 13 slots, then divides by 13.
		// With a 1080 px width this gives (1080 - 78) / 13 = 77, and the bottom bar is 89 px tall.
		medidaMinima = (anchoPantalla - (6 * 13)) / 13;

		boolean hoySeHaInstaladoLaAplicacion = Utilidades.isHoySeHaInstaladoLaAplicacion(this);

		// The other-apps slots appear only when the install date is not today.
		boolean mostrarBotonOtrasApps = !hoySeHaInstaladoLaAplicacion;

		// Obtenemos la posicion en altura de la botonera e inferior y le ponemos la altura (la anchura ya es completa)
		// prevista en funcion del ancho.
		LinearLayout layoutInferior = (LinearLayout) findViewById(R.id.linearLayoutInferior);
		layoutInferior.setLayoutParams(new LinearLayout.LayoutParams(medidaRescatada, medidaMinima + 12));
		layoutInferior.requestLayout();

		// Parametros de los botones de la parte inferior
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(medidaMinima, medidaMinima);
		params.setMargins(3, 3, 3, 3);

		LinearLayout.LayoutParams paramsMasAncho;
		// With a 77 px unit the wide buttons are 154 x 51 when the other-apps slots are shown, and
		// 231 x 77 otherwise, which fills the space those slots leave.
		if (mostrarBotonOtrasApps) {
			paramsMasAncho = new LinearLayout.LayoutParams((medidaMinima * 2), ((medidaMinima * 2) / 3));
		} else {
			paramsMasAncho = new LinearLayout.LayoutParams((medidaMinima * 3), medidaMinima);
		}
		paramsMasAncho.setMargins(3, 3, 3, 3);

		LinearLayout buttonPlayStore = (LinearLayout) findViewById(R.id.buttonPlayStore);
		LinearLayout buttonShare = (LinearLayout) findViewById(R.id.buttonShare);
		LinearLayout buttonConfiguracion = (LinearLayout) findViewById(R.id.buttonConfiguracion);
		LinearLayout buttonOtrasApps = (LinearLayout) findViewById(R.id.buttonOtrasApps);
		LinearLayout buttonVersionPC = (LinearLayout) findViewById(R.id.buttonVersionPC);


		// Botones fijos
		{
			buttonPlayStore.setLayoutParams(params);
			buttonPlayStore.requestLayout();
			DesignerButton.cargarImagen(buttonPlayStore, R.drawable.icono_corazon_google_play, R.drawable.forma_corazon);

			buttonShare.setLayoutParams(params);
			buttonShare.requestLayout();
		}

		buttonConfiguracion.setLayoutParams(paramsMasAncho);
		buttonConfiguracion.requestLayout();

		// Botones mas anchos que el resto
		buttonOtrasApps.setLayoutParams(paramsMasAncho);
		buttonOtrasApps.requestLayout();

		buttonVersionPC.setLayoutParams(paramsMasAncho);
		buttonVersionPC.requestLayout();

		// Boton jugar
		LinearLayout.LayoutParams paramsBotonJugar = (LinearLayout.LayoutParams) buttonJugar.getLayoutParams();
		// The play button is two units tall, 154 px with a 77 px unit, and keeps its layout width.
		paramsBotonJugar.height = medidaMinima * 2;
		paramsBotonJugar.gravity = Gravity.RIGHT;
		buttonJugar.setLayoutParams(paramsBotonJugar);

		// Aparecer desde la derecha
		EfectosImagen.aparecederDesdeLaDerecha(buttonJugar, anchoPantalla);

		// Visibilidad de los botones
		{
			buttonPlayStore.setVisibility(View.VISIBLE);

			// The configuration button shows only when the app parameters enable it. Otherwise it
			// is removed from the layout with GONE.
			if (parametrosApp.isMostrarPantallaConfiguracion()) {
				buttonConfiguracion.setVisibility(View.VISIBLE);
				EfectosImagen.aparecederDesdeLaIzquierda(buttonConfiguracion, anchoPantalla);
			} else {
				buttonConfiguracion.setVisibility(View.GONE);
			}

			buttonShare.setVisibility(View.VISIBLE);
			
			buttonOtrasApps.setVisibility(View.VISIBLE);

			// The PC-version button shows only when a PC-version route is set.
			if (!parametrosApp.getRutaMicrosoftApp().equals("")) {
				buttonVersionPC.setVisibility(View.VISIBLE);
			} else {
				buttonVersionPC.setVisibility(View.GONE);
			}
			
			// Aparecer desde la izquierda
			EfectosImagen.aparecederDesdeLaIzquierda(buttonShare, anchoPantalla);
			EfectosImagen.aparecederDesdeLaIzquierda(buttonOtrasApps, anchoPantalla);

			EfectosImagen.aparecederDesdeLaIzquierda(buttonVersionPC, anchoPantalla);
			

			{ // Aparecer y bounce		
				// Scales from 110% to 100% around the button's center every 1500 ms and repeats
				// without end. AnimationSet(false) lets each animation keep its own interpolator
				// while combining it with the slide-in from the left.
				ScaleAnimation fade_in = new ScaleAnimation(1.1f, 1f, 1.1f, 1f, Animation.RELATIVE_TO_SELF, .5f,Animation.RELATIVE_TO_SELF, .5f);
				fade_in.setDuration(1500);
				fade_in.setRepeatMode(Animation.RESTART);
				fade_in.setRepeatCount(Animation.INFINITE);
				AnimationSet animation = new AnimationSet(false);
				animation.addAnimation(EfectosImagen.getAparecederDesdeLaIzquierda(anchoPantalla));
				animation.addAnimation(fade_in);
				
				buttonPlayStore.startAnimation(animation);
			}
			
		}
		// Otras Apps (unicamente aparecen si la aplicacion no se ha instalado hoy)
		if (mostrarBotonOtrasApps) {

			// Obtenemos la app actual y su grupo (por defecto el grupo 1)
			AppDAO appDAO = new AppDAO(this);
			App applicationClient = appDAO.getAppConRuta(this.parametrosApp.getSiglasAPPPro());
			// Group 1 is used when the current app is not found in the database.
			int grupoApp = 1;
			// Si el usuario tiene la app, entonces le ponemos el grupo que tiene
			if (applicationClient != null) {
				grupoApp = applicationClient.getNumGrupo();
			}

			List<App> apps = appDAO.getListAppPorNumeroGrupo(grupoApp);

			// Recreated here so the slot click handlers below use a helper built on this resume.
			designerButtonApp = new DesignerButtonApp(this);
			LinearLayout button;

			// All five slots are hidden first. A slot is shown only when the group has an app at
			// that index, the current app was found, and the slot's app differs from the current
			// one, so the current app never lists itself and no slot shows when it was not found.
			for (int i = 0; i < 5; i++) {
				// Obtenemos el id del xml
				int id = getIdentificadorView("buttonOtraApp", "id", i + 1);
				button = (LinearLayout) findViewById(id);
				button.setVisibility(View.GONE);

				if (apps.size() > i) {
					final App app = apps.get(i);

					if (applicationClient != null) {
						// Si la nueva app a mostrar es distinta a la nuestra entonces la mostramos. 
						if (!app.getApp().equals(applicationClient.getApp())) {
							// Le ponemos el drawable
							int idDrawable = Utilidades.getIdDrawable(this, app.getRutaIconoLocal());
							button.setBackgroundResource(idDrawable);
							
							// Slots get the same square size as the fixed bottom buttons.
							button.setLayoutParams(params);
							button.setVisibility(View.VISIBLE);

							button.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View view) {
									designerButtonApp.clickApp(app);
								}
							});

							// Aparecer desde la izquierda
							EfectosImagen.aparecederDesdeLaIzquierda(button, anchoPantalla);
						}
					}
				}
			}
		}
	}

	public void onClickJugar(View botton) {
		cargarActivity(this, claseDestinoEligeModalidadTestActivity, getString(R.string.cargando));
	}

	public void onClickVersionPC(View botton) {
		cargarActivity(this, claseDestinoPantallaVersionPCActivity, getString(R.string.cargando));
	}

	public void onClickConfiguracion(View botton) {
		cargarActivity(this, claseDestinoConfiguracionActivity, getString(R.string.cargando));
	}

	public void onClickPlayStore(View botton) {
		showDialog();
	}
	
	 private void showDialog() throws Resources.NotFoundException {
		 
		 new AlertDialog.Builder(this)
			.setTitle(getResources().getString(R.string.Puntuanos))
			.setMessage(getResources().getString(R.string.MensajePuntuacion))
			.setIcon(getResources().getDrawable(android.R.drawable.ic_dialog_alert))
			.setPositiveButton(getResources().getString(R.string.Si), new DialogInterface.OnClickListener() {
	 			@Override
				public void onClick(DialogInterface dialog, int signo) {
	 				// Opens the store listing through the market scheme. If no app can handle it,
	 				// the exception is caught and the tap does nothing.
	 				Uri uri = Uri.parse("market://details?id=" + getPackageName());
					Intent aplicar = new Intent(Intent.ACTION_VIEW, uri);
					try {
						startActivity(aplicar);
					} catch (ActivityNotFoundException e) {
						// No hay ninguna aplicacion que pueda abrir el enlace
					}
					
				}
			}
			).setNegativeButton(getResources().getString(R.string.No), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int signo) {
					
					}
				}
			).show();
		}

	public void onClickOtrasApps(View botton) {
		cargarActivity(this, claseDestinoOtrasAppsActivity, getString(R.string.cargando));
	}

	public void onClickShare(View botton) {
		// Share
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(Intent.EXTRA_SUBJECT, parametrosApp.getNombreApp());
		sharingIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
		// Sends the app name as subject and its Play Store page as text through a chooser, so the
		// user picks the target app.
		startActivity(Intent.createChooser(sharingIntent, getString(R.string.SeleccionaApp)));
	}

	private int getIdentificadorView(String identifierPrevio, String nameElementFindId, int number) {
		// Builds a name such as buttonOtraApp3 and looks it up among this package's resources of
		// the given type. getIdentifier returns 0 when no such resource exists.
		return getResources().getIdentifier(identifierPrevio + number, nameElementFindId, getPackageName());
	}

	  public void onClickIniciarSesion(View botton) {
		  utilidadesPlayServices.signInSilently();
	  }
	  
	  public void onClickCerrarSesion(View botton) {
		  utilidadesPlayServices.cerrarSesion();
	  }
	  
	  public void onClickClasificacion(View botton) {
		  utilidadesPlayServices.mostrarClasificacion();
	  }
	  
	  public void onClickLogros(View botton) {
		  utilidadesPlayServices.mostrarLogros();
	  }
	  
	  @Override
	  public boolean isOrientationPortrait() {
			return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
	  }

}
