/*
 * Activity with no behaviour of its own: onCreate passes the saved state and UtilParametrosApp's
 * instance straight to MyOtrasAppsActivity.
 */
package com.base.testEducaAprende.primeroPrimariaLenguaje.activity;

import android.os.Bundle;

import com.base.baseinicio.activity.MyOtrasAppsActivity;
import com.base.testEducaAprende.primeroPrimariaLenguaje.util.UtilParametrosApp;

public class OtrasAppsActivity extends MyOtrasAppsActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, UtilParametrosApp.getMiInstancia());
    }
}
