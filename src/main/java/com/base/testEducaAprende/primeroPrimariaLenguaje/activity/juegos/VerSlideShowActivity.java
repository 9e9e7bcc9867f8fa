/*
 * Slideshow screen run by MyVerSlideShowActivity, given the app parameters singleton and
 * UtilClassActivity.getClassActivity(). EligeFichaTestActivity hands this class to its base
 * screen.
 */
package com.base.testEducaAprende.primeroPrimariaLenguaje.activity.juegos;

import android.os.Bundle;

import com.base.juegocuentos.activity.juegos.MyVerSlideShowActivity;
import com.base.testEducaAprende.primeroPrimariaLenguaje.util.UtilClassActivity;
import com.base.testEducaAprende.primeroPrimariaLenguaje.util.UtilParametrosApp;

public class VerSlideShowActivity extends MyVerSlideShowActivity {
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, UtilParametrosApp.getMiInstancia(), UtilClassActivity.getClassActivity());
	}

}
