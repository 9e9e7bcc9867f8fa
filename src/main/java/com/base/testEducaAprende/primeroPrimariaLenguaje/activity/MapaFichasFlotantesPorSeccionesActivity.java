/*
 * Floating-card map split into sections, run entirely by
 * MyMapaFichasFlotantesPorSeccionesActivity. Its onCreate wires in three singletons (app,
 * floating-map and Play services parameters), the activity classes from
 * getClassActivityConJuegosDeBiblioteca(), and VerTemarioActivity.class.
 */
package com.base.testEducaAprende.primeroPrimariaLenguaje.activity;

import android.os.Bundle;

import com.base.juegocuentos.activity.MyMapaFichasFlotantesPorSeccionesActivity;
import com.base.testEducaAprende.primeroPrimariaLenguaje.util.UtilClassActivity;
import com.base.testEducaAprende.primeroPrimariaLenguaje.util.UtilParametrosApp;
import com.base.testEducaAprende.primeroPrimariaLenguaje.util.UtilParametrosMapaFichasFlotantes;
import com.base.testEducaAprende.primeroPrimariaLenguaje.util.UtilParametrosPlayServices;

public class MapaFichasFlotantesPorSeccionesActivity extends MyMapaFichasFlotantesPorSeccionesActivity {
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, UtilParametrosApp.getMiInstancia(), UtilParametrosMapaFichasFlotantes.getMiInstancia(), UtilParametrosPlayServices.getMiInstancia(),
                UtilClassActivity.getClassActivityConJuegosDeBiblioteca(), VerTemarioActivity.class);
	}

}
