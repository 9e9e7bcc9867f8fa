package com.base.baseinicio.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.base.baseinicio.bd.AppDAO;
import com.base.baseinicio.persistence.App;
import com.base.baseinicio.persistence.ItemGrupoOtrasApps;
import com.base.baseinicio.util.DesignerButtonApp;
import com.base.baseinicio.util.ParametrosApp;
import com.base.baseinicio.util.UtilOtrasApps;
import com.base.baseinicio.util.Utilidades;

import java.util.List;

/**
 * Pantalla de otras apps: las apps de la tabla App agrupadas por grupos (el grupo de esta app primero).
 * Al pulsar una app se abre su página en la tienda.
 */
public class MyOtrasAppsActivity extends MyActivity {

	private DesignerButtonApp designerButtonApp;

	@Override
	public void onCreate(Bundle savedInstanceState, ParametrosApp parametrosApp) {
		// super.onCreate fills anchoPantalla, so every size below depends on it running first.
		super.onCreate(savedInstanceState, parametrosApp);
		designerButtonApp = new DesignerButtonApp(this);

		LinearLayout listaGrupos = new LinearLayout(this);
		listaGrupos.setOrientation(LinearLayout.VERTICAL);
		listaGrupos.setGravity(Gravity.CENTER_HORIZONTAL);

		ScrollView scrollView = new ScrollView(this);
		scrollView.setBackground(Utilidades.getDrawable(this, "background"));
		scrollView.addView(listaGrupos);
		setContentView(scrollView);

		// Botón volver
		publicarBotonVolver(listaGrupos);

		// App actual (si no está en la tabla se usa el orden de grupos por defecto)
		AppDAO appDAO = new AppDAO(this);
		App appActual = appDAO.getAppConRuta(parametrosApp.getSiglasAPPPro());
		if (appActual == null) {
			appActual = new App();
		}

		// Each icon is a fifth of the screen width, 216 px at 1080.
		int tamanoIcono = anchoPantalla / 5;
		for (ItemGrupoOtrasApps grupo : UtilOtrasApps.getListadoGrupos(appActual)) {
			LinearLayout filaApps = new LinearLayout(this);
			// The row is filled before deciding whether the group is shown. A group whose only app
			// is this one is left out together with its image.
			List<App> apps = appDAO.getListAppPorNumeroGrupo(grupo.getNumGrupo());
			for (App app : apps) {
				// No se muestra la propia app
				if (!app.getApp().equals(appActual.getApp())) {
					filaApps.addView(designerButtonApp.generarBotonApp(app, tamanoIcono));
				}
			}

			// Los grupos sin apps no se muestran
			if (filaApps.getChildCount() > 0) {
				ImageView imagenGrupo = new ImageView(this);
				imagenGrupo.setAdjustViewBounds(true);
				imagenGrupo.setImageResource(Utilidades.getIdDrawable(this, grupo.getNombreImagen()));
				// The group image is two thirds of the screen width (720 px at 1080). Its height
				// follows its proportions through setAdjustViewBounds.
				listaGrupos.addView(imagenGrupo, new LinearLayout.LayoutParams(anchoPantalla * 2 / 3, LinearLayout.LayoutParams.WRAP_CONTENT));

				HorizontalScrollView scrollApps = new HorizontalScrollView(this);
				// Each group scrolls sideways on its own, and the whole list scrolls vertically.
				scrollApps.addView(filaApps);
				listaGrupos.addView(scrollApps);
			}
		}
	}
}
