/*
 * Screen implemented by MyVerLamina1000palabras. Its onCreate only passes the app parameters
 * singleton and UtilClassActivity.getClassActivity().
 */
package com.base.testEducaAprende.primeroPrimariaLenguaje.activity.juegos;

import android.os.Bundle;

import com.base.juegocuentos.activity.juegos.MyVerLamina1000palabras;
import com.base.testEducaAprende.primeroPrimariaLenguaje.util.UtilClassActivity;
import com.base.testEducaAprende.primeroPrimariaLenguaje.util.UtilParametrosApp;

public class VerLamina1000palabras extends MyVerLamina1000palabras {
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, UtilParametrosApp.getMiInstancia(), UtilClassActivity.getClassActivity());
	}

}
