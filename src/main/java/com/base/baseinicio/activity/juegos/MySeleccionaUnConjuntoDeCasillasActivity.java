/*
 * Runs a grid game in which the player taps cells of a 5 by 7 board until every cell in the
 * current question's solution has been found. onCreate binds the views and shows a welcome panel;
 * its click creates the side characters and loads the first question. cargarPregunta rebuilds the
 * board from a new SeleccionaUnConjuntoDeCasillas model and refreshes the remaining-cells display.
 * Each tap goes through casillaSeleccionada, which colours the cell and records a hit or miss on
 * the shared examen; once the set is complete it waits one second and loads the next question.
 */
package com.base.baseinicio.activity.juegos;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.base.baseinicio.R;
import com.base.baseinicio.persistence.PersonajeJuego;
import com.base.baseinicio.persistence.SeleccionaUnConjuntoDeCasillas;
import com.base.baseinicio.util.EfectosImagen;
import com.base.baseinicio.util.InterfaceUtilidadesPlayServices;
import com.base.baseinicio.util.PanelesLayout;
import com.base.baseinicio.util.ParametrosApp;
import com.base.baseinicio.util.UtilidadesImagenesCaracter;

import java.util.List;
import java.util.Map;

public class MySeleccionaUnConjuntoDeCasillasActivity extends MyJuegoActivity {

	/**
	 * The board is NUMERO_CASILLAS_VERTICALES rows of NUMERO_CASILLAS_HORIZONTALES cells, so 5
	 * rows of 7 give 35 cells; both are static and not final, so changing them alters every later
	 * board.
	 */
	public static int NUMERO_CASILLAS_HORIZONTALES=7;
	public static int NUMERO_CASILLAS_VERTICALES=5;
	private LinearLayout barraPregunta01;
	private LinearLayout linearLayoutCentral;
	private LinearLayout linearLayoutCasillas;
	private LinearLayout linearLayoutCuentaAtras;
	private ScrollView scrollview;
	private SeleccionaUnConjuntoDeCasillas seleccionaUnConjuntoDeCasillas;
	private UtilidadesImagenesCaracter utilidadesImagenesTextoOpciones;
	/**
	 * Set to true when the current question's set is complete, so further taps no longer score;
	 * cargarPregunta resets it for each new question.
	 */
	private boolean esRespuestaAcertada;


	public void onCreate(Bundle savedInstanceState, ParametrosApp parametrosAp , List<PersonajeJuego> pPersonajesJuegos,	InterfaceUtilidadesPlayServices interfaceUtilidadesPlayServices, InterfaceCargarDatos interfaceCargarDatos, Map<Integer,Class > mapaClasesActivity) {
		super.onCreate(savedInstanceState,parametrosAp,pPersonajesJuegos,this,this,interfaceUtilidadesPlayServices,interfaceCargarDatos,mapaClasesActivity);

		setContentView(R.layout.activity_selecciona_un_conjunto_de_casillas);

		setParametrosJuego();		
		cargarDatosIntent();	

		barraPregunta01 = (LinearLayout) findViewById(R.id.barraPregunta01);

		linearLayoutCentral= (LinearLayout) findViewById(R.id.linearLayoutCentral);
		linearLayoutCasillas = (LinearLayout) findViewById(R.id.linearLayoutCasillas);	
		linearLayoutCuentaAtras = (LinearLayout) findViewById(R.id.linearLayoutCuentaAtras); 
		scrollview= (ScrollView) findViewById(R.id.ScrlView );


		// Only a fresh start shows the welcome panel; after a rotation, onRestoreInstanceState
		// reloads the question instead.
		if (savedInstanceState == null) {

			cargarPrimerAudio();

			View.OnClickListener click = new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					// The flag makes the side characters appear only on the first click, even if
					// the handler runs again.
					if (!isPersonajesCreados) {
						isPersonajesCreados=true;								
						generarPersonajesLaterales();								
					}	
					actualizarPreguntasAcertadasFalladas();						  
					cargarPregunta();
				}
			};
			
			PanelesLayout.mostrarMensajeBienvenida(this, parametrosApp,this,getMensajeBienvenida(),click);

		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// The stars are published once, guarded by the flag, with one per question and zero filled
		// in.
		if(hasFocus && ! estanPublicadasLasEstrellasAencontrar){			
			publicarEstrellasAencontrar( this.linearLayoutEstrellitas, examen.getNumeroPreguntas(),0);	
			estanPublicadasLasEstrellasAencontrar=true;
		}		
	}

	
	/**
	 * Carga la siguiente pregunta del examen o lo termina si ya no quedan
	 */
	private void cargarPregunta() {
		// A question loads while some remain: with 10 questions and the current one at 9, 10 - 9 =
		// 1 > 0, so question 10 loads; at 10 the else branch ends the exam unless it has already
		// ended.
		if (!examen.isTerminado()  && examen.getNumeroPreguntas()- examen.getNumeroPreguntaActual()>0) {

			reiniciarPantalla();
			examen.aumentarNumeroPregunta();

			// After the increment the counter is 1-based, so question n is read from list index n
			// - 1.
			pregunta = listaPreguntas.get(examen.getNumeroPreguntaActual()-1);
			//Para saber si ya está solucionado
			esRespuestaAcertada=false;
			
			setDimensionesPantalla();			
			setBarraTitulo();				
			generarEncabezadoPregunta();				
			
			// The model is built first because the image helper needs its options and cell size.
			seleccionaUnConjuntoDeCasillas = new SeleccionaUnConjuntoDeCasillas(pregunta,anchoPantalla);		
			utilidadesImagenesTextoOpciones = new UtilidadesImagenesCaracter(this,anchoPantalla,seleccionaUnConjuntoDeCasillas.getOpciones(), seleccionaUnConjuntoDeCasillas.getTamanoCasilla());
			
			imprimirCasillas();			
			imprimirCuentaAtras();	

			
		    // Posting the scroll delays it until the new views are laid out, so the board starts
		    // at the top.
		    scrollview.post(new Runnable() {		      public void run() {		        scrollview.fullScroll(View.FOCUS_UP);		      }		    });
		    
			
		} else if (!examen.isTerminado()) {
			terminar();
		}
	}

	private void generarEncabezadoPregunta() {
		designerBarraTextPregunta .setBarraTextpregunta01(barraPregunta01, pregunta, fichaMapa, utilSonidos);
	}
	
	
	private void  imprimirCasillas (){
		// Old rows are removed because this runs again for every question.
		linearLayoutCasillas.removeAllViews();
		//Creamos una fila horizontal de casillas por cada posición vertical

		for (int i=0;i<NUMERO_CASILLAS_VERTICALES ;i++){
			 LinearLayout linearLayoutHorizontal = new LinearLayout(this);
			 linearLayoutHorizontal.setOrientation(LinearLayout.HORIZONTAL);
			 for (int j=0;j<NUMERO_CASILLAS_HORIZONTALES ;j++){
				 // The text is stored as the cell's tag so casillaSeleccionada can check it
				 // against the solution later.
				 final String texto = seleccionaUnConjuntoDeCasillas.getTexto(i,j);		 
					
				final LinearLayout linearLayoutCasilla = new LinearLayout(this);
				linearLayoutCasilla.setOrientation(LinearLayout.HORIZONTAL);
				linearLayoutCasilla.setBackgroundResource(R.drawable.botton_blanco_sin_margen);		
				linearLayoutCasilla.setHorizontalGravity(Gravity.CENTER_HORIZONTAL);
				linearLayoutCasilla.setVerticalGravity(Gravity.CENTER_VERTICAL);
				linearLayoutCasilla.setGravity(Gravity.CENTER);
				linearLayoutCasilla.setTag(texto);
	
					 View.OnClickListener click = new View.OnClickListener() {
	
						@Override
						public void onClick(View v) {
							casillaSeleccionada(linearLayoutCasilla);
							// The count is redrawn after every tap, so it shows the cells still to
							// be found.
							imprimirCuentaAtras();	
						}
					};
				utilidadesImagenesTextoOpciones.mostrarCadenasConImagenesCaracter(linearLayoutCasilla, texto, click);
	
				//Parametros de linearLayoutOpción
				LinearLayout.LayoutParams linearLayoutOpcionParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
	
				linearLayoutOpcionParams.gravity=Gravity.CENTER_HORIZONTAL;
				//Nos fijamos el tamaño de la casilla
				linearLayoutOpcionParams.width=seleccionaUnConjuntoDeCasillas.getTamanoCasilla();
				linearLayoutOpcionParams.height=seleccionaUnConjuntoDeCasillas.getTamanoCasilla();
				linearLayoutOpcionParams.leftMargin=seleccionaUnConjuntoDeCasillas.getMargenesEntreCasillas();
				linearLayoutOpcionParams.rightMargin=seleccionaUnConjuntoDeCasillas.getMargenesEntreCasillas();
				linearLayoutOpcionParams.topMargin=seleccionaUnConjuntoDeCasillas.getMargenesEntreCasillas();
				linearLayoutOpcionParams.bottomMargin=seleccionaUnConjuntoDeCasillas.getMargenesEntreCasillas();
				linearLayoutCasilla.setLayoutParams(linearLayoutOpcionParams);
	
				//Añadimos LinearLayout
				 linearLayoutHorizontal.addView( linearLayoutCasilla);

			 }
			 linearLayoutCasillas.addView(linearLayoutHorizontal);
		}
	 
	    // The whole grid is shifted by the model's side margin; the same margin is passed to the
	    // countdown so both line up.
	    LinearLayout.LayoutParams linearParams1 = (LinearLayout.LayoutParams)linearLayoutCasillas.getLayoutParams();
	    linearParams1.leftMargin=seleccionaUnConjuntoDeCasillas.getMargenLateralConjuntoCasillas();
	    linearLayoutCasillas.setLayoutParams(linearParams1);
	    linearLayoutCasillas.requestLayout();
	    	
	}

	private void imprimirCuentaAtras() {
		imprimirCuentaAtras(linearLayoutCuentaAtras, seleccionaUnConjuntoDeCasillas.getNumeroCasillasQueQuedaPorAcertar(),seleccionaUnConjuntoDeCasillas.getMargenLateralConjuntoCasillas(),seleccionaUnConjuntoDeCasillas.haMarcadoAlgunaCasilla());

	}

	public void casillaSeleccionada(LinearLayout linearLayoutCasilla) {

		String texto =(String) linearLayoutCasilla.getTag();
		// After the set is complete, taps change nothing but still get the zoom effect at the end.
		if (!esRespuestaAcertada){
			if (seleccionaUnConjuntoDeCasillas.isSolucion(texto)) {
				linearLayoutCasilla.setBackgroundResource(R.drawable.botton_acierto_sin_margen);
				utilSonidos.reproducirSonidoRespuestaCorrecta();
			} else {
				linearLayoutCasilla.setBackgroundResource(R.drawable.botton_fallo_sin_margen);
				utilSonidos.reproducirSonidoRespuestaIncorrecta();
				// A question is added to the failed list only once, however many wrong cells are
				// tapped.
				if ( !examen.isFalloNumeroPregunta(examen.getNumeroPreguntaActual() )){
					examen.addNumeroPreguntaFallada(examen.getNumeroPreguntaActual()); 
				}
				actualizarPreguntasAcertadasFalladas();
				publicarPersonajesTriste();
				
			}
			if (seleccionaUnConjuntoDeCasillas.esJuegoSolucionado()) {
				esRespuestaAcertada = true;
				
				// A question counts as correct only if it was never marked failed, so one miss
				// followed by all hits still leaves it failed.
				if ( !examen.isFalloNumeroPregunta(examen.getNumeroPreguntaActual() )){
					examen.addNumeroPreguntaAcertada(examen.getNumeroPreguntaActual());
				}
				publicarPersonajeFeliz(5);	
				actualizarPreguntasAcertadasFalladas();
					// The zero-distance translation acts only as a 1000 ms timer; its end triggers
					// the next question.
					Animation translate = new TranslateAnimation(0, 0, 0, 0);
					translate.setDuration(1000);  
					translate.setAnimationListener(new Animation.AnimationListener() {

						@Override
						public void onAnimationStart(Animation animation) {}
						@Override
						public void onAnimationRepeat(Animation animation) {}
						@Override
						public void onAnimationEnd(Animation animation) {
							cargarPregunta();							
						}
					});
					linearLayoutCentral.startAnimation(translate);
				
			}


		}

		EfectosImagen.efectoVistaMiniAumentadaHastaTamanoReal(linearLayoutCasilla);

	}
	
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
    	super.onRestoreInstanceState(savedInstanceState); 
    	// The intent data is loaded again before the question is rebuilt from it.
    	cargarDatosIntent();
  	    
        if (savedInstanceState != null) {
        	//Si rotamos antes de terminar la sección cargarPregunta aumenta el numeroPregunta actual
        	if ( examen.getNumeroPreguntaActual()>0){
        		examen.disminuirNumeroPregunta();      		
        	}
        	
        	cargarPregunta();       	
        }
    }
	
	
}
