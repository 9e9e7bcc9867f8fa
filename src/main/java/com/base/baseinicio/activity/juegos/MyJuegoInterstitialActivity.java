package com.base.baseinicio.activity.juegos;

import android.os.Bundle;
import android.view.View;

import com.base.baseinicio.activity.ConfiguracionActivityAcciones;
import com.base.baseinicio.activity.MyActivity;
import com.base.baseinicio.util.ParametrosApp;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Base de los juegos: precarga la publicidad intersticial que se muestra al terminar el juego y avisa
 * al juego cuando se cierra.
 */
public class MyJuegoInterstitialActivity extends MyActivity {

	// Publicidad cargada y lista para mostrarse (null si no hay)
	protected InterstitialAd mInterstitialAd;

	private InterfazPublicidadInterstitial interfazPublicidadInterstitial;

	public void onCreate(Bundle savedInstanceState, ParametrosApp parametrosApp, InterfazPublicidadInterstitial interfazPublicidadInterstitial) {
		super.onCreate(savedInstanceState, parametrosApp);
		this.interfazPublicidadInterstitial = interfazPublicidadInterstitial;

		cargarPublicidadInterstitial(parametrosApp);
	}

	/**
	 * Carga la publicidad intersticial con el identificador guardado en la configuración (admob_inter).
	 * Si no se carga, al terminar el juego no se muestra publicidad.
	 */
	private void cargarPublicidadInterstitial(ParametrosApp parametrosApp) {
		String idPublicidad = new ConfiguracionActivityAcciones(this, parametrosApp).getPublicidadGooglePlayInterstitial(getClass().getSimpleName());
		InterstitialAd.load(this, idPublicidad, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
			@Override
			public void onAdLoaded(InterstitialAd interstitialAd) {
				mInterstitialAd = interstitialAd;
				mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
					@Override
					public void onAdDismissedFullScreenContent() {
						mInterstitialAd = null;
						interfazPublicidadInterstitial.hacerAlFinalizarPublicidad();
					}

					@Override
					public void onAdFailedToShowFullScreenContent(AdError adError) {
						mInterstitialAd = null;
						interfazPublicidadInterstitial.hacerAlFinalizarPublicidad();
					}
				});
			}

			@Override
			public void onAdFailedToLoad(LoadAdError loadAdError) {
				mInterstitialAd = null;
			}
		});
	}

	/**
	 * Volver a hacer el juego: se vuelve a lanzar la pantalla con el mismo intent
	 */
	public void onClickVolverAhacer(View botton) {
		finish();
		startActivity(getIntent());
	}
}
