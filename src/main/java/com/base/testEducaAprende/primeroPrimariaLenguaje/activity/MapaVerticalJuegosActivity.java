/*
 * Vertical games map driven by MyMapaVerticalJuegosActivity. Its onCreate passes the app and Play
 * services parameter singletons and the activity classes from
 * getClassActivityConJuegosDeBiblioteca(). It also passes a ParametrosMapa that is built locally
 * rather than read from a shared parameters class.
 */
package com.base.testEducaAprende.primeroPrimariaLenguaje.activity;

import android.os.Bundle;

import com.base.juegocuentos.activity.MyMapaVerticalJuegosActivity;
import com.base.baseinicio.util.ParametrosMapa;
import com.base.testEducaAprende.primeroPrimariaLenguaje.util.UtilClassActivity;
import com.base.testEducaAprende.primeroPrimariaLenguaje.util.UtilParametrosApp;
import com.base.testEducaAprende.primeroPrimariaLenguaje.util.UtilParametrosPlayServices;

public class MapaVerticalJuegosActivity extends MyMapaVerticalJuegosActivity {
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, UtilParametrosApp.getMiInstancia(), parametrosMapa(), UtilParametrosPlayServices.getMiInstancia(),
                UtilClassActivity.getClassActivityConJuegosDeBiblioteca());
	}

	// la app no tiene mapa de fichas propio: un mapa vertical del tamaño de la pantalla de referencia
	private static ParametrosMapa parametrosMapa() {
		// Built fresh on each call rather than cached, so every onCreate receives its own
		// instance. The 1080 by 1920 map fits 10 cards of 100 across (1080/100) and 19 down
		// (1920/100).
		ParametrosMapa parametrosMapa = new ParametrosMapa();
		parametrosMapa.setAnchuraMapa(1080);
		parametrosMapa.setAlturaMapa(1920);
		parametrosMapa.setAnchoFicha(100);
		parametrosMapa.setAltoFicha(100);
		parametrosMapa.setTamIconoLimpiarMapa(100);
		return parametrosMapa;
	}

}
