/*
 * Block-based variant of the side-menu topic chooser, run by
 * MyEligeTemaHorizontalConMenuLateralPorBloqueActivity. It gets the same two arguments as the
 * non-block screen: the app parameters singleton and
 * UtilClassActivity.getClassActivityConJuegosDeBiblioteca().
 */
package com.base.testEducaAprende.primeroPrimariaLenguaje.activity;

import android.os.Bundle;

import com.base.baseinicio.activity.MyEligeTemaHorizontalConMenuLateralPorBloqueActivity;
import com.base.testEducaAprende.primeroPrimariaLenguaje.util.UtilClassActivity;
import com.base.testEducaAprende.primeroPrimariaLenguaje.util.UtilParametrosApp;

public class EligeTemaHorizontalConMenuLateralPorBloqueActivity extends MyEligeTemaHorizontalConMenuLateralPorBloqueActivity {
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, UtilParametrosApp.getMiInstancia(), UtilClassActivity.getClassActivityConJuegosDeBiblioteca());
	}

}
