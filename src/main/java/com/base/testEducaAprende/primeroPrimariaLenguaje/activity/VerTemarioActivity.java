/*
 * Activity that hands MyVerTemarioActivity three objects. These are the app parameters,
 * UtilParametrosPersonajes' instance and the class returned by
 * UtilClassActivity.getClassActivity(). That leaves the activity class the base code uses up to
 * this app's utilities.
 */
package com.base.testEducaAprende.primeroPrimariaLenguaje.activity;

import android.os.Bundle;

import com.base.juegocuentos.activity.juegos.MyVerTemarioActivity;
import com.base.testEducaAprende.primeroPrimariaLenguaje.util.UtilClassActivity;
import com.base.testEducaAprende.primeroPrimariaLenguaje.util.UtilParametrosApp;
import com.base.testEducaAprende.primeroPrimariaLenguaje.util.UtilParametrosPersonajes;

public class VerTemarioActivity extends MyVerTemarioActivity {
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, UtilParametrosApp.getMiInstancia(), UtilParametrosPersonajes.getMiInstancia(),
                       UtilClassActivity.getClassActivity());
	}
}
