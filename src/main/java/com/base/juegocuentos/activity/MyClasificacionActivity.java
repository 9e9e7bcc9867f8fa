/*
 * Holds an onCreate that accepts saved state and app parameters and performs no work.
 */
package com.base.juegocuentos.activity;

import android.os.Bundle;

import com.base.baseinicio.util.ParametrosApp;

public class MyClasificacionActivity {

    public void onCreate(Bundle savedInstanceState, ParametrosApp parametrosApp) {
    }
}
