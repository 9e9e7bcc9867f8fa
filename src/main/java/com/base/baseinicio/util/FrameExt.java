package com.base.baseinicio.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.base.baseinicio.activity.ConfiguracionActivityAcciones;
import com.base.baseinicio.activity.InterfaceBaseApp;
import com.base.baseinicio.activity.MyActivity;
import com.base.baseinicio.bd.AppDAO;
import com.base.baseinicio.persistence.App;
import com.base.baseinicio.persistence.ItemGrupoOtrasApps;

import java.util.ArrayList;
import java.util.List;

/**
 * Marco exterior de las pantallas de menú: una franja en la parte de abajo con los iconos de otras apps
 * del autor, que abren la app en la tienda. Solo se muestra si la configuración lo permite
 * (Utilidades.mostrarAppEnlaces) y aparece pasado el tiempo de espera de carga del marco.
 */
public class FrameExt {

	/**
	 * At most five icons. At 1080 px each is 108 px, about half the screen width in total.
	 */
	private static final int NUMERO_MAXIMO_APPS = 5;

	private Activity activity;
	private InterfaceBaseApp interfaceBaseApp;

	public FrameExt(Activity activity, InterfaceBaseApp interfaceBaseApp) {
		this.activity = activity;
		this.interfaceBaseApp = interfaceBaseApp;
	}

	public void cargarFrame() {
		ConfiguracionActivityAcciones configuracionActivityAcciones = new ConfiguracionActivityAcciones(activity);
		if (configuracionActivityAcciones.isMostrarAppEnlacesPantallaPrincipal()) {
			// Posted to the main thread after the configured delay. The check inside skips
			// publishing if the activity is closing by then.
			new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
				@Override
				public void run() {
					if (!activity.isFinishing()) {
						publicarFrame();
					}
				}
			}, configuracionActivityAcciones.getMilisegundosEsperaCargaFrame());
		}
	}

	/**
	 * Publica las apps del primer grupo (en el orden de grupos por defecto) que tenga apps, sin la propia app
	 * (como el menú principal y la pantalla de otras apps).
	 */
	private void publicarFrame() {
		AppDAO appDAO = new AppDAO(activity);
		// activity must be a MyActivity, or the cast fails.
		String siglasAppActual = ((MyActivity) activity).getParametrosApp().getSiglasAPPPro();
		List<App> apps = new ArrayList<App>();
		// A blank App gives the default group order, unlike MyOtrasAppsActivity, which orders
		// groups by the current app.
		for (ItemGrupoOtrasApps grupo : UtilOtrasApps.getListadoGrupos(new App())) {
			for (App app : appDAO.getListAppPorNumeroGrupo(grupo.getNumGrupo())) {
				if (!app.getApp().equals(siglasAppActual)) {
					apps.add(app);
				}
			}
			// Stops at the first group that has any app other than this one. Later groups are not
			// read.
			if (!apps.isEmpty()) {
				break;
			}
		}

		if (!apps.isEmpty()) {
			int tamanoIcono = interfaceBaseApp.getAnchoPantalla() / 10;
			final DesignerButtonApp designerButtonApp = new DesignerButtonApp(activity);

			LinearLayout frame = new LinearLayout(activity);
			frame.setOrientation(LinearLayout.HORIZONTAL);
			frame.setGravity(Gravity.CENTER);

			for (int i = 0; i < apps.size() && i < NUMERO_MAXIMO_APPS; i++) {
				frame.addView(designerButtonApp.generarBotonApp(apps.get(i), tamanoIcono));
			}

			// Added over the existing content and pinned to the bottom. It does not shrink the
			// content, so it can cover its lower part.
			activity.addContentView(frame, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
					FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
			// Slides in from below, using the screen height as the distance.
			EfectosImagen.aparecederPorAbajo(frame, interfaceBaseApp.getAltoPantalla());
		}
	}

}
