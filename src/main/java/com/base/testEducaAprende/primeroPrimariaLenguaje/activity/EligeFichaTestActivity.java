/*
 * Test card chooser whose behaviour lives entirely in MyEligeFichaTestActivity. This subclass only
 * supplies the shared app parameters singleton and five activity classes: four games plus
 * VerSlideShowActivity.
 */
package com.base.testEducaAprende.primeroPrimariaLenguaje.activity;

import android.os.Bundle;

import com.base.juegocuentos.activity.MyEligeFichaTestActivity;
import com.base.testEducaAprende.primeroPrimariaLenguaje.activity.juegos.PreguntasActivity;
import com.base.testEducaAprende.primeroPrimariaLenguaje.activity.juegos.RelacionarElementosImagenesActivity;
import com.base.testEducaAprende.primeroPrimariaLenguaje.activity.juegos.RelacionarElementosPalabrasActivity;
import com.base.testEducaAprende.primeroPrimariaLenguaje.activity.juegos.RellenarPalabraActivity;
import com.base.testEducaAprende.primeroPrimariaLenguaje.activity.juegos.VerSlideShowActivity;
import com.base.testEducaAprende.primeroPrimariaLenguaje.util.UtilParametrosApp;

public class EligeFichaTestActivity extends MyEligeFichaTestActivity {
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
		// The activity classes are positional arguments of one type, so their order must follow
		// the base onCreate signature; swapping two would hand the base class the wrong screen.
		super.onCreate(savedInstanceState, UtilParametrosApp.getMiInstancia(), PreguntasActivity.class, RellenarPalabraActivity.class,
                RelacionarElementosPalabrasActivity.class, RelacionarElementosImagenesActivity.class, VerSlideShowActivity.class);
	}

}
