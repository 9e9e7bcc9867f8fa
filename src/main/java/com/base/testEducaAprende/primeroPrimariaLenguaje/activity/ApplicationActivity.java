/*
 * Application subclass whose startup only hands the object from UtilParametrosApp.getMiInstancia()
 * to MyApplication's one-argument onCreate.
 */
package com.base.testEducaAprende.primeroPrimariaLenguaje.activity;

import com.base.baseinicio.activity.MyApplication;
import com.base.testEducaAprende.primeroPrimariaLenguaje.util.UtilParametrosApp;

public class ApplicationActivity extends MyApplication {

    @Override
    public void onCreate() {
        super.onCreate(UtilParametrosApp.getMiInstancia());

    }
}
