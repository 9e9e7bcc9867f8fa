/*
 * Activity that leaves its setup to MyCargandoActivity. It passes a UtilProcesarDatosBD helper
 * built on this activity, the app and Play Services parameter objects, and PrincipalActivity's
 * class. Afterwards it sets its own background image.
 */
package com.base.testEducaAprende.primeroPrimariaLenguaje.activity;

import android.os.Bundle;
import android.widget.RelativeLayout;

import com.base.juegocuentos.activity.MyCargandoActivity;
import com.base.testEducaAprende.primeroPrimariaLenguaje.R;
import com.base.testEducaAprende.primeroPrimariaLenguaje.util.UtilParametrosApp;
import com.base.testEducaAprende.primeroPrimariaLenguaje.util.UtilParametrosPlayServices;
import com.base.testEducaAprende.primeroPrimariaLenguaje.util.UtilProcesarDatosBD;

public class CargandoActivity extends MyCargandoActivity {

	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, new UtilProcesarDatosBD(this), UtilParametrosApp.getMiInstancia(),
                       UtilParametrosPlayServices.getMiInstancia(), PrincipalActivity.class);
        ((RelativeLayout) this.findViewById(R.id.background)).setBackgroundResource(R.drawable.background);
        
	}

}
