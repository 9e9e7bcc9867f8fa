package com.base.testEducaAprende.primeroPrimariaLenguaje.activity;

import android.os.Bundle;

import com.base.juegocuentos.activity.MyMapaVerticalJuegosActivity;
import com.base.baseinicio.util.ParametrosMapa;
import com.base.testEducaAprende.primeroPrimariaLenguaje.activity.juegos.EncuentraDiferenciasActivity;
import com.base.testEducaAprende.primeroPrimariaLenguaje.activity.juegos.EncuentraLasParejasActivity;
import com.base.testEducaAprende.primeroPrimariaLenguaje.activity.juegos.JuegoDeAnillosActivity;
import com.base.testEducaAprende.primeroPrimariaLenguaje.activity.juegos.ObjetosOcultosActivity;
import com.base.testEducaAprende.primeroPrimariaLenguaje.activity.juegos.PuzzleExpertActivity;
import com.base.testEducaAprende.primeroPrimariaLenguaje.activity.juegos.PuzzleIntercambioDeFichasActivity;
import com.base.testEducaAprende.primeroPrimariaLenguaje.util.UtilClassActivity;
import com.base.testEducaAprende.primeroPrimariaLenguaje.util.UtilParametrosApp;
import com.base.testEducaAprende.primeroPrimariaLenguaje.util.UtilParametrosPlayServices;

import java.util.Map;

public class MapaVerticalJuegosActivity extends MyMapaVerticalJuegosActivity {
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, UtilParametrosApp.getMiInstancia(), parametrosMapa(), UtilParametrosPlayServices.getMiInstancia(),
                clasesJuegos());
	}

	// los juegos de la app más los de la biblioteca que tienen ficha en FichasMapa
	private static Map<Integer, Class> clasesJuegos() {
		Map<Integer, Class> mapaClass = UtilClassActivity.getClassActivity();
		mapaClass.put(1, EncuentraLasParejasActivity.class);
		mapaClass.put(2, EncuentraDiferenciasActivity.class);
		mapaClass.put(3, PuzzleIntercambioDeFichasActivity.class);
		mapaClass.put(6, ObjetosOcultosActivity.class);
		mapaClass.put(8, PuzzleExpertActivity.class);
		mapaClass.put(17, JuegoDeAnillosActivity.class);
		return mapaClass;
	}

	// la app no tiene mapa de fichas propio: un mapa vertical del tamaño de la pantalla de referencia
	private static ParametrosMapa parametrosMapa() {
		ParametrosMapa parametrosMapa = new ParametrosMapa();
		parametrosMapa.setAnchuraMapa(1080);
		parametrosMapa.setAlturaMapa(1920);
		parametrosMapa.setAnchoFicha(100);
		parametrosMapa.setAltoFicha(100);
		parametrosMapa.setTamIconoLimpiarMapa(100);
		return parametrosMapa;
	}

}
