/*
 * Screen driven by MyVerTemarioPosteriorActivity. Unlike the other game screens here, it gets no
 * activity classes, only the app parameters and characters parameters singletons.
 */
package com.base.testEducaAprende.primeroPrimariaLenguaje.activity.juegos;

import android.os.Bundle;

import com.base.juegocuentos.activity.juegos.MyVerTemarioPosteriorActivity;
import com.base.testEducaAprende.primeroPrimariaLenguaje.util.UtilParametrosApp;
import com.base.testEducaAprende.primeroPrimariaLenguaje.util.UtilParametrosPersonajes;

public class VerTemarioPosteriorActivity extends MyVerTemarioPosteriorActivity {
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, UtilParametrosApp.getMiInstancia(), UtilParametrosPersonajes.getMiInstancia());
	}

}
