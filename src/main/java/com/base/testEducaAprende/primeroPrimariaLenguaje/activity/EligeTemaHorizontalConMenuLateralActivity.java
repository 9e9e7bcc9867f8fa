/*
 * Horizontal topic chooser with a side menu, run by MyEligeTemaHorizontalConMenuLateralActivity.
 * Its onCreate passes only the app parameters singleton and
 * UtilClassActivity.getClassActivityConJuegosDeBiblioteca().
 */
package com.base.testEducaAprende.primeroPrimariaLenguaje.activity;

import android.os.Bundle;

import com.base.baseinicio.activity.MyEligeTemaHorizontalConMenuLateralActivity;
import com.base.testEducaAprende.primeroPrimariaLenguaje.util.UtilClassActivity;
import com.base.testEducaAprende.primeroPrimariaLenguaje.util.UtilParametrosApp;

public class EligeTemaHorizontalConMenuLateralActivity extends MyEligeTemaHorizontalConMenuLateralActivity {
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, UtilParametrosApp.getMiInstancia(), UtilClassActivity.getClassActivityConJuegosDeBiblioteca());
	}

}
