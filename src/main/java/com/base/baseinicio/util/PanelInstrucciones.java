/*
 * Shows a yellow instruction panel with a small "X" close button over a RelativeLayout. The panel
 * appears at most once per instance, and only while a stored view count is below two.
 * publicarInstrucciones builds both buttons, places them by margins from the layout's top-left
 * corner and attaches an arrow image chosen by sw. It then adds them to the layout and saves the
 * incremented count. Both buttons are hidden by a click on either one or by a ten-second
 * background timer that hands the work back to the UI thread.
 */
package com.base.baseinicio.util;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.base.baseinicio.activity.ConfiguracionActivityAcciones;
import com.base.baseinicio.activity.juegos.InterfazHabilitarVistas;

public class PanelInstrucciones {
	
	// CAPAS
	public ParametrosApp parametrosApp;

	// BOTONES DE INSTRUCCIONES
	private Button buttonInstrucciones;
	private Button buttonInstruccionesCerrar;

	/**
	 * Set on the first call even when the count limit stops the panel from showing, so every later
	 * call on this instance does nothing.
	 */
	private boolean instruccionesMostradas;
	
	private InterfazHabilitarVistas habilitarVistas;
	private Activity activity;
	
	

	public PanelInstrucciones(Activity activity, ParametrosApp parametrosApp, InterfazHabilitarVistas habilitarVistas) {
		
		this.activity = activity;
		this.parametrosApp = parametrosApp;
		this.habilitarVistas = habilitarVistas;
		
		instruccionesMostradas = false;
		
    }

	// sw: orientacion de la flecha (1 derecha, 2 izquierda, 3 arriba, 4 abajo)
	public void publicarInstrucciones(int posicionEnX, int posicionEnY,  RelativeLayout mainLayout, 
			String textoInstrucciones, int sw) {
		
		if (!instruccionesMostradas) {
			
			instruccionesMostradas = true;
			
			ConfiguracionActivityAcciones actividadAcciones = new ConfiguracionActivityAcciones(activity, parametrosApp);
			// The count is kept by ConfiguracionActivityAcciones, so it carries over between
			// instances. With a stored 1 the panel shows and 2 is saved, so later instances skip
			// it.
			int visualizaciones = actividadAcciones.getNumeroVisualizacionesInstrucciones();
			
			if (visualizaciones < 2) {
				
				// Solo se muestran dos veces
						
				buttonInstrucciones = new Button(activity);
				buttonInstruccionesCerrar = new Button(activity);
			
				buttonInstrucciones.setText(Html.fromHtml(textoInstrucciones));
				buttonInstrucciones.setPadding(5, 5, 5, 5);
				buttonInstrucciones.setBackgroundColor(Color.YELLOW);
		
				
				buttonInstrucciones.setCompoundDrawablePadding(0);
				buttonInstrucciones.setGravity(Gravity.CENTER );
				
				buttonInstrucciones.setTextColor(Color.BLACK);
				buttonInstrucciones.setTextSize(20);
		
				// Integer arithmetic multiplies before dividing, so for example a 1080 px screen
				// gives 720.
				int anchoBoton = habilitarVistas.getScreenWidth() * 2/ 3;
				LayoutParams layoutParamsInstrucciones = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				layoutParamsInstrucciones.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
				layoutParamsInstrucciones.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
				
				// These margins count from the top-left corner because of the two ALIGN_PARENT
				// rules above.
				layoutParamsInstrucciones.leftMargin = posicionEnX;
				layoutParamsInstrucciones.topMargin = posicionEnY ;
				
				layoutParamsInstrucciones.width = anchoBoton;
				
		
				buttonInstrucciones.setLayoutParams(layoutParamsInstrucciones);
				// Any sw value other than 1 to 4 leaves the panel without an arrow. The image size
				// is a tenth of the screen height, for example 192 on a 1920 px screen.
				if (sw == 2) {
					Drawable drawable = Utilidades.getDrawable(activity, "flecha_instrucciones_izquierda");
					Utilidades.setBotonConImagenAlaIzquierda(buttonInstrucciones, drawable, habilitarVistas.getScreenHeight() / 10);
					
				} else 	if (sw == 1) {
					Drawable drawable = Utilidades.getDrawable(activity, "flecha_instrucciones_derecha");
					Utilidades.setBotonConImagenAlaDerecha(buttonInstrucciones, drawable, habilitarVistas.getScreenHeight() / 10);
					
				} else 	if (sw == 4) {
					Drawable drawable = Utilidades.getDrawable(activity, "flecha_instrucciones_abajo");
					Utilidades.setBotonConImagenAbajo(buttonInstrucciones, drawable, habilitarVistas.getScreenHeight() / 10);
					
				} else 	if (sw == 3) {
					Drawable drawable = Utilidades.getDrawable(activity, "flecha_instrucciones_arriba");
					Utilidades.setBotonConImagenArriba(buttonInstrucciones, drawable, habilitarVistas.getScreenHeight() / 10);
					
				}
				buttonInstrucciones.requestLayout();
				buttonInstrucciones.setOnClickListener(new OnClickListener() {
		
					@Override
					public void onClick(View v) {
						ocultarPanel();
					}
				});
				
				
				// Oculta las instrucciones pasados 10 segundos
				new Thread() {
		
					@Override
					public void run() {
						try {
							synchronized (this) {
								wait(10000);
		
								activity.runOnUiThread(new Runnable() {
		
									@Override
									public void run() {
										
										ocultarPanel();
						
									}
		
								});
							}
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}.start();
		
				// The panel is added before the close button, so the later-added "X" is drawn on
				// top of it.
				mainLayout.addView(buttonInstrucciones);
				
				
				
				buttonInstruccionesCerrar.setText("X");
				buttonInstruccionesCerrar.setPadding(5, 5, 5, 5);
				buttonInstruccionesCerrar.setBackgroundColor(Color.YELLOW);
		
				
				buttonInstruccionesCerrar.setCompoundDrawablePadding(0);
				buttonInstruccionesCerrar.setGravity(Gravity.LEFT);
				
				buttonInstruccionesCerrar.setTextColor(Color.BLACK);
				buttonInstruccionesCerrar.setTextSize(20);
		
				LayoutParams layoutParamsInstruccionesCerrar = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				layoutParamsInstruccionesCerrar.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
				layoutParamsInstruccionesCerrar.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
				
				// This puts the 50 px close button against the panel's right edge. For example, x
				// = 100 with a 720 px panel gives a left margin of 770.
				layoutParamsInstruccionesCerrar.leftMargin = posicionEnX + anchoBoton - 50;
				layoutParamsInstruccionesCerrar.topMargin = posicionEnY ;
				layoutParamsInstruccionesCerrar.width = 50;
				buttonInstruccionesCerrar.setLayoutParams(layoutParamsInstruccionesCerrar);
				buttonInstruccionesCerrar.requestLayout();
				
				buttonInstruccionesCerrar.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						ocultarPanel();
					}
				});
		
				
				mainLayout.addView(buttonInstruccionesCerrar);
				
				
				// The count is saved only on this path, after the panel has actually been shown.
				visualizaciones++;
				actividadAcciones.setNumeroVisualizacionesInstrucciones(visualizaciones);
			
			}

		}
		
	}
	
	

	/**
	 * The buttons stay in the layout but become GONE, so they take no space. Both click listeners
	 * and the timer call this, and it needs publicarInstrucciones to have created the buttons
	 * first.
	 */
	private void ocultarPanel() {
		
		buttonInstrucciones.setVisibility(View.GONE);
		buttonInstruccionesCerrar.setVisibility(View.GONE);
		
	}

}
