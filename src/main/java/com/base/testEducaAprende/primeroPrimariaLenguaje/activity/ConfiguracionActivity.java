/*
 * Activity with no behaviour of its own: onCreate forwards the saved state and UtilParametrosApp's
 * instance to MyConfiguracionActivity's two-argument onCreate.
 */
package com.base.testEducaAprende.primeroPrimariaLenguaje.activity;

import android.os.Bundle;

import com.base.juegocuentos.activity.MyConfiguracionActivity;
import com.base.testEducaAprende.primeroPrimariaLenguaje.util.UtilParametrosApp;

public class ConfiguracionActivity extends MyConfiguracionActivity{

		@Override
		public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState, UtilParametrosApp.getMiInstancia());
	    }
}
