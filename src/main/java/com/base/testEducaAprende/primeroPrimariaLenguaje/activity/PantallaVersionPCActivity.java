/*
 * Activity with no behaviour of its own: its onCreate forwards the saved state and
 * UtilParametrosApp's instance to MyPantallaVersionPCActivity's two-argument onCreate.
 */
package com.base.testEducaAprende.primeroPrimariaLenguaje.activity;

import android.os.Bundle;

import com.base.baseinicio.activity.MyPantallaVersionPCActivity;
import com.base.testEducaAprende.primeroPrimariaLenguaje.util.UtilParametrosApp;

public class PantallaVersionPCActivity extends MyPantallaVersionPCActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, UtilParametrosApp.getMiInstancia());
    }
}
