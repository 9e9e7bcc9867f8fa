/*
 * Drives a button used as a countdown bar from chronometer ticks. Each tick counts one more
 * elapsed second, narrows the button by an equal integer step and recolours it green, yellow or
 * red by the seconds left. At zero it hides the bar, shows a short toast and calls tiempoCumplido
 * on the given listener.
 */
package com.base.baseinicio.util;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.base.baseinicio.R;
import com.base.baseinicio.activity.juegos.InterfazCronometroBarraProgreso;

public class CronometroBarraProgreso implements Chronometer.OnChronometerTickListener {
	private Button barraProgresoTiempo;
	private int tamanoProgresoOriginal;
	private int segundosTranscurridos;
	private int segundosParaContestar;
	private InterfazCronometroBarraProgreso interfazCronometroBarraProgreso;
	private Context context;

    public CronometroBarraProgreso(Context context, InterfazCronometroBarraProgreso interfazCronometroBarraProgreso, Button barraProgresoTiempo,
                                   Chronometer cronometro, int tamanoProgresoOriginal, int segundosParaContestarCadaPregunta) {
        this.context = context;
        this.interfazCronometroBarraProgreso = interfazCronometroBarraProgreso;

        this.barraProgresoTiempo = barraProgresoTiempo;
        this.tamanoProgresoOriginal = tamanoProgresoOriginal;
        segundosParaContestar = segundosParaContestarCadaPregunta;
        segundosTranscurridos = 0;
        barraProgresoTiempo.setBackgroundResource(R.drawable.rectangulo_lineas_tiempo_verde);
        System.out.println("NO FUNCIONA");

    }
	@Override
	public void onChronometerTick(Chronometer chronometer) {
		barraProgresoTiempo.setVisibility(View.VISIBLE);
		// Elapsed time comes from counting ticks, not from reading the chronometer, so it starts
		// at zero when this object is built, whatever the chronometer's base.
		segundosTranscurridos += 1;
		
		actualizaTiempo();
		
	}
	public void actualizaTiempo(){
    	int segundosRestantes = segundosParaContestar - segundosTranscurridos;
    	
    	LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) barraProgresoTiempo.getLayoutParams();
    	// The step is an integer division: with a width of 300 and 20 seconds, each second removes
    	// 15, so after 4 ticks the width is 300 - 60 - 20 = 220. A width smaller than the number
    	// of seconds gives a step of 0, and 0 seconds throws ArithmeticException.
    	params.width = tamanoProgresoOriginal - (tamanoProgresoOriginal/segundosParaContestar)*segundosTranscurridos - 20;
    	params.height = 35;
    	barraProgresoTiempo.setLayoutParams(params);
    	barraProgresoTiempo.requestLayout();
    	
    	
    	if(segundosRestantes < 3){
			barraProgresoTiempo.setBackgroundResource(R.drawable.rectangulo_lineas_tiempo_rojo);
    	}
    	else if(segundosRestantes < 5){
			barraProgresoTiempo.setBackgroundResource(R.drawable.rectangulo_lineas_tiempo_amarillo);
    	}
    	else{
			barraProgresoTiempo.setBackgroundResource(R.drawable.rectangulo_lineas_tiempo_verde);
    	}
    	// This check runs on every tick once the count reaches the limit, so the toast and
    	// tiempoCumplido repeat until the caller stops the ticks.
    	if(segundosRestantes <= 0){
    		String mensaje = context.getString(R.string.TiempoCumplido);
    		Toast.makeText(context, mensaje +".",Toast.LENGTH_SHORT).show();
    		barraProgresoTiempo.setVisibility(View.INVISIBLE);
			interfazCronometroBarraProgreso.tiempoCumplido();
    	}
    	
    }
}
