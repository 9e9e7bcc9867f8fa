/*
 * Cell-set selection game run by MySeleccionaUnConjuntoDeCasillasActivity. This subclass injects
 * the app and characters parameter singletons, a Play services helper, a data loader, and
 * UtilClassActivity.getClassActivity() rather than the library-games variant.
 */
package com.base.testEducaAprende.primeroPrimariaLenguaje.activity.juegos;

import android.os.Bundle;

import com.base.baseinicio.activity.juegos.MySeleccionaUnConjuntoDeCasillasActivity;
import com.base.juegocuentos.util.CargarDatos;
import com.base.juegocuentos.util.UtilidadesPlayServices;
import com.base.testEducaAprende.primeroPrimariaLenguaje.util.UtilClassActivity;
import com.base.testEducaAprende.primeroPrimariaLenguaje.util.UtilParametrosApp;
import com.base.testEducaAprende.primeroPrimariaLenguaje.util.UtilParametrosPersonajes;
import com.base.testEducaAprende.primeroPrimariaLenguaje.util.UtilParametrosPlayServices;

public class SeleccionaUnConjuntoDeCasillasActivity extends MySeleccionaUnConjuntoDeCasillasActivity {
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
		// UtilidadesPlayServices and CargarDatos are created anew with this activity as context on
		// every onCreate, while the parameter objects are shared singletons.
		super.onCreate(savedInstanceState, UtilParametrosApp.getMiInstancia(), UtilParametrosPersonajes.getMiInstancia(),
                new UtilidadesPlayServices(this, UtilParametrosApp.getMiInstancia(), UtilParametrosPlayServices.getMiInstancia()),
                new CargarDatos(this, UtilParametrosApp.getMiInstancia()), UtilClassActivity.getClassActivity());
	}

}
