/*
 * Implements ProcesarDatosBDInterface with empty obtenerDatos and procesarDatos, so calling either
 * one changes nothing.
 */
package com.base.testEducaAprende.primeroPrimariaLenguaje.util;

import android.content.Context;

import com.base.baseinicio.activity.ProcesarDatosBDInterface;

public class UtilProcesarDatosBD implements ProcesarDatosBDInterface {

    /**
     * Prints the word Error to standard output when built without a Context. The Context
     * constructor ignores its argument.
     */
    public UtilProcesarDatosBD(){
        System.out.println("Error");
    }

    public UtilProcesarDatosBD(Context context){

    }

    @Override
    public void obtenerDatos(){

    }

    @Override
    public void procesarDatos(){

    }
}
