/*
 * Card-moving map implemented by MyMapaMueveFichasActivity. This subclass only passes the app
 * parameters singleton and six game activity classes.
 */
package com.base.testEducaAprende.primeroPrimariaLenguaje.activity;

import android.os.Bundle;

import com.base.juegocuentos.activity.MyMapaMueveFichasActivity;
import com.base.testEducaAprende.primeroPrimariaLenguaje.activity.juegos.EncuentraDiferenciasActivity;
import com.base.testEducaAprende.primeroPrimariaLenguaje.activity.juegos.EncuentraLasParejasActivity;
import com.base.testEducaAprende.primeroPrimariaLenguaje.activity.juegos.ObjetosOcultosActivity;
import com.base.testEducaAprende.primeroPrimariaLenguaje.activity.juegos.PuzzleExpertActivity;
import com.base.testEducaAprende.primeroPrimariaLenguaje.activity.juegos.PuzzleIntercambioDeFichasActivity;
import com.base.testEducaAprende.primeroPrimariaLenguaje.activity.juegos.RelacionarElementosImagenesActivity;
import com.base.testEducaAprende.primeroPrimariaLenguaje.util.UtilParametrosApp;

public class MapaMueveFichasActivity extends MyMapaMueveFichasActivity {
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
		// The six classes are positional arguments of one type, so their order must follow the
		// base onCreate signature. RelacionarElementosImagenesActivity is also handed to
		// EligeFichaTestActivity, so the same class serves both screens.
		super.onCreate(savedInstanceState, UtilParametrosApp.getMiInstancia(), EncuentraLasParejasActivity.class, EncuentraDiferenciasActivity.class,
                PuzzleIntercambioDeFichasActivity.class, PuzzleExpertActivity.class, RelacionarElementosImagenesActivity.class, ObjetosOcultosActivity.class);
	}

}
