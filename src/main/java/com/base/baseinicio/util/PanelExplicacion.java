/*
 * Builds and shows a centered explanation panel inside a parent RelativeLayout, then hides it and
 * notifies a callback when the user taps. publicarExplicacion sizes everything from the parent's
 * current width and height and the orientation recorded at construction. It stacks a text area
 * rendered by UtilidadesImagenesCaracter, a small spacer and an OK icon in a vertical layout, and
 * attaches that layout to the parent. If the text holds a "(http...)" fragment, the text's
 * listener opens that address in a viewer. Every other tap closes the panel through
 * desaparecerPanel, which the panelMostrado flag guards.
 */
package com.base.baseinicio.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.base.baseinicio.R;
import com.base.baseinicio.activity.juegos.InterfaceDesaparecerPregunta;

import java.util.Arrays;

public class PanelExplicacion {
	

	// CAPAS
	public ParametrosApp parametrosApp;
	private RelativeLayout capaPadre;

	/**
	 * Set true once the panel is attached and false once it is hidden, so desaparecerPanel acts
	 * and fires the callback only once per shown panel.
	 */
	private boolean panelMostrado;
	
	private InterfaceDesaparecerPregunta interfaceDesaparecerPregunta;
	
	private Activity activity;
	
	private boolean isOrientationPortrait;
	
	private int anchoPantalla;



	//////////////////////////////////////////////////////////////////////
	// DIBUJOS
	
	private LinearLayout panelAmarillo;
	private LinearLayout panelCerrar;
	private LinearLayout panelEspacioEnBlanco;
	private LinearLayout panelTextoExplicacion;


	public PanelExplicacion(Activity activity, ParametrosApp parametrosApp, RelativeLayout capaPadre, int anchoPantalla,
			InterfaceDesaparecerPregunta interfaceDesaparecerPregunta) {
		
		this.activity = activity;
		this.interfaceDesaparecerPregunta = interfaceDesaparecerPregunta;
		this.parametrosApp = parametrosApp;
		this.capaPadre = capaPadre;
		this.anchoPantalla = anchoPantalla;	
		// Orientation is read once here, so a panel built after a rotation without a new instance
		// still uses the old width rule.
		this.isOrientationPortrait = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;

    }


	/**
	 * Widths and heights come from capaPadre.getWidth() and getHeight(), which are 0 until the
	 * parent has been laid out, so call this after layout.
	 */
	public void publicarExplicacion(String preguntaModificada) {

		int anchoTotal;
		if (isOrientationPortrait) {
			// Portrait leaves 50 px each side: a 1080 px wide parent gives 980. Landscape uses
			// three quarters instead: 1920 gives 1440.
			anchoTotal = capaPadre.getWidth() - 100;
		} else {
			anchoTotal = capaPadre.getWidth()*3/4;
		}	
		
		int resourceColorFondo = R.drawable.botton_azul_claro_con_margen;


		panelAmarillo = new LinearLayout(activity);
		panelAmarillo.setOrientation(LinearLayout.VERTICAL);

		panelTextoExplicacion = new LinearLayout(activity);
		panelEspacioEnBlanco = new LinearLayout(activity);
		panelCerrar = new LinearLayout(activity);

		panelAmarillo.setBackgroundResource(resourceColorFondo);
		

		////////////////////////////////////
		// Listener para cerrar
		
		int anchoCerrar = anchoTotal / 10;
		
		OnClickListener onClickListener = new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				desaparecerPanel();
				

			}
		};
		
		// El texto abre el enlace si lo hay; el resto de vistas solo cierran el panel
		OnClickListener listenerTexto = onClickListener;
		// Only the first "(http" is handled. The link runs to the next ")", and the parentheses
		// themselves are excluded from the address.
		int inicioEnlace = preguntaModificada.indexOf("(http");
		int finEnlace = inicioEnlace >= 0 ? preguntaModificada.indexOf(")", inicioEnlace) : -1;
		if (inicioEnlace >= 0 && finEnlace > inicioEnlace) {
			
			final String enlace = preguntaModificada.substring(inicioEnlace+1, finEnlace);

			listenerTexto = new OnClickListener() {

				@Override
				public void onClick(View v) {
					
					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(enlace));
					try {
						// If no app can handle the address, the exception is swallowed and the
						// panel still closes.
						activity.startActivity(browserIntent);
					} catch (ActivityNotFoundException e) {
						
					}					
					desaparecerPanel();
				}
			};

			// Every occurrence of the address is replaced, but the parentheses stay, so the text
			// reads "(Pulsa aquí)".
			preguntaModificada = preguntaModificada.replace(enlace, "Pulsa aquí");
			
		} 
		
		////////////////////////////////////////////////////////////
		
		
		int anchoCadena = anchoTotal;
		if (preguntaModificada.length() < 4) {
			anchoCadena  = anchoTotal / 4;
		} else if (preguntaModificada.length() < 8) {
			anchoCadena  = anchoTotal / 3;
		} else if (preguntaModificada.length() < 12) {
			anchoCadena  = anchoTotal / 2;
		} 
		
		int anchoCadenaInterior = anchoCadena  - anchoCadena / 10;


		UtilidadesImagenesCaracter imagenesCaracter = new UtilidadesImagenesCaracter(activity, anchoPantalla, Arrays.asList(preguntaModificada), anchoCadenaInterior, false);
			imagenesCaracter.mostrarCadenasConImagenesCaracter(panelTextoExplicacion,preguntaModificada, listenerTexto);
		
		
		int altoCasilla = imagenesCaracter.getAlturaCasilla(preguntaModificada);
		
	
		panelTextoExplicacion.setGravity(Gravity.CENTER);
		LayoutParams layoutParamsFlecha = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParamsFlecha.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		layoutParamsFlecha.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		layoutParamsFlecha.width = anchoTotal;
		layoutParamsFlecha.bottomMargin = anchoCerrar/3;
		panelTextoExplicacion.setLayoutParams(layoutParamsFlecha);
		panelTextoExplicacion.requestLayout();
	
		
		
		////////////////////////////////////
		// ESPACIO
		
		LayoutParams layoutParamsEspacio = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParamsEspacio.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		
		// The spacer is half the OK icon's side. With anchoTotal 980, anchoCerrar is 98, so the
		// spacer is 49 px square and the icon is 98 px.
		layoutParamsEspacio.width = anchoCerrar /2;
		layoutParamsEspacio.height = anchoCerrar/2;
		
		panelEspacioEnBlanco.setVerticalGravity(Gravity.TOP);
		panelEspacioEnBlanco.setHorizontalGravity(Gravity.CENTER_HORIZONTAL);
		panelEspacioEnBlanco.setGravity(Gravity.CENTER_HORIZONTAL);
		
		panelEspacioEnBlanco.setLayoutParams(layoutParamsEspacio);
		panelEspacioEnBlanco.requestLayout();
		
	
		
		////////////////////////////////////
		// CERRAR PANEL
	
		LayoutParams layoutParamsCerrar = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParamsCerrar.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		
		layoutParamsCerrar.width = anchoCerrar;
		layoutParamsCerrar.height = anchoCerrar;
		
		panelCerrar.setBackgroundResource(R.drawable.icono_ok_fondo_transparente);
		panelCerrar.setVerticalGravity(Gravity.TOP);
		panelCerrar.setHorizontalGravity(Gravity.CENTER_HORIZONTAL);
		panelCerrar.setGravity(Gravity.CENTER_HORIZONTAL);
		
		panelCerrar.setLayoutParams(layoutParamsCerrar);
		panelCerrar.requestLayout();
	
		
		
		
		
		////////////////////////////////////
		// TAMAÑO PANEL AMARILLO
		int alto = altoCasilla + (int)(anchoCerrar*2.5f);
		// Panel height is the text height plus 2.5 icon sides, capped at the parent height. For
		// text 300 px tall and an icon of 98, alto = 300 + 245 = 545, and a 1500 px parent gives a
		// top margin of (1500 - 545)/2 = 477.
		if (alto > capaPadre.getHeight()) {
			alto = capaPadre.getHeight();
		}
		int alturaAsignada = (capaPadre.getHeight() - alto) / 2;
		if (alturaAsignada < 0) {
			alturaAsignada = 0;
		}
		
	
		int margenSuperior = alturaAsignada;
		
		// Horizontal centering: (1080 - 980)/2 = 50 px left margin.
		int margenIzquierda = (capaPadre.getWidth() - anchoTotal) / 2;
		

		LayoutParams layoutParamsPanelAmarillo = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParamsPanelAmarillo.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		layoutParamsPanelAmarillo.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		
		layoutParamsPanelAmarillo.leftMargin = margenIzquierda;
		layoutParamsPanelAmarillo.topMargin = margenSuperior;
		
		layoutParamsPanelAmarillo.width = anchoTotal;
		layoutParamsPanelAmarillo.height = alto;
		
		
		
		panelAmarillo.setGravity(Gravity.CENTER);
		panelAmarillo.setLayoutParams(layoutParamsPanelAmarillo);
		panelAmarillo.requestLayout();
		
		
		
		panelAmarillo.addView(panelTextoExplicacion);
		panelAmarillo.addView(panelEspacioEnBlanco);
		panelAmarillo.addView(panelCerrar);
		
		capaPadre.addView(panelAmarillo);
		

		
		////////////////////////////////////
		// listeners para cerrar
		capaPadre.setOnClickListener(onClickListener);
		panelTextoExplicacion.setOnClickListener(onClickListener);
		panelAmarillo.setOnClickListener(onClickListener);
		panelEspacioEnBlanco.setOnClickListener(onClickListener);
		panelCerrar.setOnClickListener(onClickListener);
		
		
		panelMostrado = true;
	
		
	}


	/**
	 * Does nothing if no panel is currently shown, including before the first publicarExplicacion
	 * call, when panelAmarillo is still null.
	 */
	public void desaparecerPanel() {
		
		if (panelMostrado) {
			
			// The panel is only hidden, not removed from capaPadre, so each new
			// publicarExplicacion adds another panel.
			panelAmarillo.setVisibility(View.GONE);
			
			if (interfaceDesaparecerPregunta != null) {
				interfaceDesaparecerPregunta.desaparecerPregunta();
			}
			
			panelMostrado = false;
		}
		
	}

}
