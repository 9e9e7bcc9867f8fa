/*
 * Activity that gives MyPrincipalActivity the app and Play Services parameter objects plus four
 * activity classes from this app. The classes are
 * EligePaqueteHorizontalConFichasFlotantesLateralesActivity, ConfiguracionActivity,
 * OtrasAppsActivity and PantallaVersionPCActivity. The shared base code then works with these
 * screens, and this class only adds the background image.
 */
package com.base.testEducaAprende.primeroPrimariaLenguaje.activity;

import android.os.Bundle;
import android.widget.RelativeLayout;

import com.base.juegocuentos.activity.MyPrincipalActivity;
import com.base.testEducaAprende.primeroPrimariaLenguaje.R;
import com.base.testEducaAprende.primeroPrimariaLenguaje.util.UtilParametrosApp;
import com.base.testEducaAprende.primeroPrimariaLenguaje.util.UtilParametrosPlayServices;

public class PrincipalActivity extends MyPrincipalActivity{

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, UtilParametrosApp.getMiInstancia(),
                       UtilParametrosPlayServices.getMiInstancia(), EligePaqueteHorizontalConFichasFlotantesLateralesActivity.class,
                       ConfiguracionActivity.class, OtrasAppsActivity.class, PantallaVersionPCActivity.class);
        ((RelativeLayout) this.findViewById(R.id.background)).setBackgroundResource(R.drawable.background);
    }
}
