/*
 * Runs a long-division exercise. Each question becomes an OperacionMatematicaDivision whose
 * dividend and divisor are drawn as digit images. The quotient and up to four remainder rows are
 * drawn as blank slots, with gap images wherever the row text holds "x". The player drags digit
 * tiles from two rows onto the slots; each drop stores the digit in the slot's CasillaCaracter,
 * and a corner overlay lets it be cleared again. The check button compares every slot with the
 * expected characters, colours them, records the result in the shared examen state and, once all
 * are right, waits one second before loading the next question.
 */
package com.base.baseinicio.activity.juegos;

import android.content.ClipData;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.base.baseinicio.R;
import com.base.baseinicio.activity.ConfiguracionActivityAcciones;
import com.base.baseinicio.persistence.BotonCaracter;
import com.base.baseinicio.persistence.BotonNumero;
import com.base.baseinicio.persistence.CasillaCaracter;
import com.base.baseinicio.persistence.OperacionMatematicaDivision;
import com.base.baseinicio.persistence.PersonajeJuego;
import com.base.baseinicio.util.EfectosImagen;
import com.base.baseinicio.util.InterfaceUtilidadesPlayServices;
import com.base.baseinicio.util.PanelesLayout;
import com.base.baseinicio.util.ParametrosApp;
import com.base.baseinicio.util.Utilidades;
import com.base.baseinicio.util.UtilidadesImagenesCaracter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Screen sizes, examen, listaPreguntas, pregunta and the sound and character helpers are not
 * declared here and come through MyJuegoActivity; this class keeps only the per-question views and
 * lists.
 */
public class MyOperacionMatematicaDivisionActivity extends MyJuegoActivity{
	
	private ScrollView scrollview;
	
	private LinearLayout cuerpoCentral;
	private LinearLayout stackPanelDividendo;
	private LinearLayout stackPanelDivisor;
	private LinearLayout stackPanelCociente;
	private LinearLayout stackPanelResto01;
	private LinearLayout stackPanelResto02;
	private LinearLayout stackPanelResto03;
	private LinearLayout stackPanelResto04;
	
	private LinearLayout stackPanelLineaNegraHorizontal;
	private LinearLayout stackPanelLineaNegraVertical;
	
	
	/**
	 * Rebuilt from the current pregunta on every cargarPregunta; supplies the row texts, the line
	 * length used for sizing and the expected answer string.
	 */
	private OperacionMatematicaDivision operacionMatematicaDivision;
	
	/**
	 * One entry per fillable quotient or remainder slot, in creation order; a slot's tag is its
	 * index here, and comprobarRespuesta compares entry i with character i of the expected answer.
	 */
	private List<CasillaCaracter> casillasCaracteresRespuesta;
	private LinearLayout stackPanelNumerosAMover01;
	private LinearLayout stackPanelNumerosAMover02;

	private BotonNumero botonNumero;
	/**
	 * One entry per draggable digit tile; a tile's tag is its index here, so setCasilla can read
	 * the digit it carries. Both lists get new instances in vaciarPantalla.
	 */
	private List<CasillaCaracter> casillasCaracteresAmover;
	private LinearLayout linearLayoutComprobar; 

	
	/**
	 * Side of every square tile in pixels, set by calculaTamanoBoton; tamanoMargenBoton is a
	 * twentieth of it.
	 */
	private int tamanoBoton;
	private int tamanoMargenBoton;
	private int tamanoBotonPorDefecto;
	private int tamanoPersonaje;
	/**
	 * True during the one-second pause after a fully correct answer, so further presses of the
	 * check button are ignored until the next question is loaded.
	 */
	private boolean esperandoSiguientePregunta = false;
	
	public void onCreate(Bundle savedInstanceState, 
			ParametrosApp parametrosApp, 
			List<PersonajeJuego> personajesJuegos,
			InterfaceUtilidadesPlayServices interfaceUtilidadesPlayServices, 
			InterfaceCargarDatos interfaceCargarDatos, 
			Map<Integer, Class> mapaClasesActivity){
		// The activity itself is passed twice, as the two callback arguments the base class
		// expects.
		super.onCreate(savedInstanceState, parametrosApp, personajesJuegos, 
				this, 
				this, 
				interfaceUtilidadesPlayServices,
				interfaceCargarDatos, mapaClasesActivity);
			    		   
		setContentView(R.layout.activity_operacion_matematica_division);
		
		scrollview = (ScrollView) findViewById(R.id.ScrlView);
		cuerpoCentral = (LinearLayout)findViewById(R.id.cuerpoCentral);
		stackPanelDividendo = (LinearLayout)findViewById(R.id.stackPanelDividendo);
		stackPanelDivisor = (LinearLayout)findViewById(R.id.stackPanelDivisor);
		stackPanelCociente = (LinearLayout)findViewById(R.id.stackPanelCociente);
		stackPanelResto01 = (LinearLayout)findViewById(R.id.stackPanelResto01);
		stackPanelResto02 = (LinearLayout)findViewById(R.id.stackPanelResto02);
		stackPanelResto03 = (LinearLayout)findViewById(R.id.stackPanelResto03);
		stackPanelResto04 = (LinearLayout)findViewById(R.id.stackPanelResto04);
		stackPanelLineaNegraHorizontal = (LinearLayout)findViewById(R.id.stackPanelLineaNegraHorizontal);
		stackPanelLineaNegraVertical = (LinearLayout)findViewById(R.id.stackPanelLineaNegraVertical);
		stackPanelNumerosAMover01 = (LinearLayout)findViewById(R.id.stackPanelNumerosAMover01);
		stackPanelNumerosAMover02 = (LinearLayout)findViewById(R.id.stackPanelNumerosAMover02);
		linearLayoutComprobar = (LinearLayout)findViewById(R.id.linearLayoutComprobar);

		
		// Upper bound for the tile size: a seventh of the screen height, e.g. 274 px on a 1920 px
		// tall screen; calculaTamanoBoton may shrink it to fit the width.
		tamanoBotonPorDefecto = altoPantalla/7;
		
		cargarDatosIntent();
		setParametrosJuego();
		// The counter starts at 0 and the welcome button raises it before the first load, because
		// cargarPregunta reads question number n from list index n - 1.
		examen.setNumeroPreguntaActual(0);
		examen.reiniciarPreguntasAcertadasFalladas();
		
		tamanoPersonaje = (anchoPantalla)/5;
		
		// The play area stays hidden until the welcome message is dismissed.
		cuerpoCentral.setVisibility(View.GONE);
		// Only on a fresh start; after a recreation onRestoreInstanceState rebuilds the question
		// instead of showing the welcome message again.
		if(savedInstanceState==null){
			
			cargarPrimerAudio();
			View.OnClickListener listenerClickBoton = new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					
					// The side characters are created on the first press only, guarded by the
					// isPersonajesCreados flag.
					if(isPersonajesCreados==false){
						isPersonajesCreados = true;
						generarPersonajesLaterales();
					}
					
					//Se publica el personaje central
					examen.aumentarNumeroPregunta();
					ajustarPosicionAlViewEnLaParteDeAbajo(tamanoPersonaje);
					modificarVisibilidadPersonajes(View.VISIBLE);
					cuerpoCentral.setVisibility(View.VISIBLE);
					cargarPregunta();
					
				}
			};
			
			PanelesLayout.mostrarMensajeBienvenida(this, parametrosApp, this, getMensajeBienvenida(), listenerClickBoton);
			
		}

	}
	
	
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Runs on each focus gain or loss, so the central character is hidden every time, while
		// the stars are published only while the flag is false, which is set right after
		// publishing.
		super.onWindowFocusChanged(hasFocus);
		
		//Se oculta el personaje central
		modificarVisibilidadPersonajes(View.INVISIBLE);
    	if(estanPublicadasLasEstrellasAencontrar == false){
    		publicarEstrellasAencontrar(linearLayoutEstrellitas, examen.getNumeroPreguntasAacertarParaAprobar(), examen.getNumeroPreguntasAfallarParaSuspender());
    		estanPublicadasLasEstrellasAencontrar = true;
    	}

		if(parametrosApp.isVerConfiguracionTantoPorCientoDePreguntasAacertarParaAprobar()){
			panelInstrucciones.publicarInstrucciones(anchoPantalla / 10, anchoPantalla / 15, capaContenido, getString(R.string.InstruccionesEscogeNivelDeDificultad), 3);
		}
	}
	
	
	
	/**
	 * Se recoge el objeto "Pregunta" de la lista de Preguntas y se despliegan los campos en pantalla.
	 */
	private void cargarPregunta(){
		// Reset and clearing happen before the question is read, so old tiles and slots never mix
		// with the new question's lists.
		reiniciarPantalla();
		
    	// Ends the exam once the counter passes the number of questions, e.g. 11 with 10 questions
    	// gives -1; the next test reads isTerminado again, so the question is built only if the
    	// exam is still running.
    	if(!examen.isTerminado() && examen.getNumeroPreguntas() - examen.getNumeroPreguntaActual() < 0){
    		terminar();
    	}
    	
    	if(!examen.isTerminado()){
    		vaciarPantalla();
			// Question numbers are one-based, so question 1 is list entry 0.
			pregunta = listaPreguntas.get(examen.getNumeroPreguntaActual() - 1);
						
			operacionMatematicaDivision = new OperacionMatematicaDivision(pregunta);
						
			// A fresh BotonNumero holds the set of tiles and the mapping from a digit to its image
			// name, used by every later step.
			botonNumero = new BotonNumero();
			botonNumero.crearBotonesTyping();
						
			// The tile size must be known before any row is drawn, since generarBotonLetra and the
			// line widths read it.
			calculaTamanoBoton();
			setDimensionesPantalla();
	
			//Se coloca la barra de titulo con el texto de la pregunta actual
			setBarraTitulo();
						
			generarDividendo();
			
			generarDivisor();
			
			// The quotient row is built first and the remainders in order 1 to 4, so slot indices,
			// and thus tags, run across the rows in that order.
			generarCaracteresCociente(operacionMatematicaDivision.getCociente(), stackPanelCociente);
			generarCaracteresResto(operacionMatematicaDivision.getResto(1), stackPanelResto01);
			generarCaracteresResto(operacionMatematicaDivision.getResto(2), stackPanelResto02);
			generarCaracteresResto(operacionMatematicaDivision.getResto(3), stackPanelResto03);
			generarCaracteresResto(operacionMatematicaDivision.getResto(4), stackPanelResto04);
			
			generarLineaNegraHorizontal();
			generarLineaNegraVertical();
			
			generarBotonAmover();
			
			generarBotonComprobar();
			
			//Se muestra la palabra con un efecto de animación
			EfectosImagen.aparecederDesdeLaIzquierda(cuerpoCentral, getScreenWidth());
			
			//Se ajusta el scrollview hasta arriba
			scrollview.post(new Runnable() {
		        @Override
		        public void run() {
		        	scrollview.fullScroll(ScrollView.FOCUS_UP);
		        }
		    });
			
    	}        
        
    }


	/*
	 * Cuando la orientación de la pantalla cambia se vuelve a
	 * cargar la última pregunta.
	 */
	@Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        cargarDatosIntent();
        
        if(savedInstanceState != null){
        	if(examen.isTerminado()){
            	terminar();
        	}else{
        		// Lowering and then raising the counter leaves it on the question that was on
        		// screen, which cargarPregunta rebuilds from scratch; a counter still at 0 is not
        		// lowered before being raised.
        		if(examen.getNumeroPreguntaActual()>0){
        			examen.disminuirNumeroPregunta();
        		}    
        	}
        	
        	examen.aumentarNumeroPregunta();
        	
        	cargarPregunta();
        }
        
    }
	
	
	/**
	 * Se vacían las capas donde saldrán las palabras en pantalla.
	 */
	private void vaciarPantalla(){
		// Clears every row so repeated loads never stack images; the two lists get new instances
		// so tags restart at 0 for the new question.
		stackPanelDividendo.removeAllViews();    	
		stackPanelDivisor.removeAllViews();  
		stackPanelCociente.removeAllViews();  
		stackPanelResto01.removeAllViews();
		stackPanelResto02.removeAllViews();
		stackPanelResto03.removeAllViews();
		stackPanelResto04.removeAllViews();
		casillasCaracteresRespuesta = new ArrayList<CasillaCaracter>();
		
		stackPanelNumerosAMover01.removeAllViews();
		stackPanelNumerosAMover02.removeAllViews();
		casillasCaracteresAmover = new ArrayList<CasillaCaracter>();
	}
	
	
	/**
	 * Se generan las imágenes que mostrarán el dividendo.
	 */
	private void generarDividendo(){
		
		// Each dividend character is mapped through BotonNumero to an image name and drawn as a
		// plain tile with no listener; generarDivisor does the same for the divisor row.
		for(int i = 0; i < operacionMatematicaDivision.getDividendo().length(); i++){
			String nombreImagen = botonNumero.getNombreImagenBoton(operacionMatematicaDivision.getDividendo().charAt(i) + "");
			generarBotonLetra(nombreImagen, stackPanelDividendo);
		}
		
	}
	
	/**
	 * Se generan las imágenes que mostrarán el divisor.
	 */
	private void generarDivisor(){
		
		for(int i = 0; i < operacionMatematicaDivision.getDivisor().length(); i++){
			String nombreImagen = botonNumero.getNombreImagenBoton(operacionMatematicaDivision.getDivisor().charAt(i) + "");
			generarBotonLetra(nombreImagen, stackPanelDivisor);
		}
		
	}
	
	
	/**
	 * Se generan las imágenes que mostrarán los caracteres de la respuesta.
	 */
	private void generarCaracteresCociente(String caracteresLinea, LinearLayout stackPanelPalabra){
		String nombreImagen;
		LinearLayout casilla;
		int j;
		String caracter;
		
		// Number of slots already created by earlier rows; adding it to the local counter j makes
		// tags global, e.g. a three-slot quotient gives the first remainder slots tags 3, 4 and so
		// on.
		int size = casillasCaracteresRespuesta.size();
	
		// An empty row is hidden so it takes no space.
		if(caracteresLinea.length() > 0){
			stackPanelPalabra.setVisibility(View.VISIBLE);
			
			j = 0;
			for(int i = 0; i < caracteresLinea.length(); i++){

				caracter = BotonCaracter.convierteGrupoLetrasEnClave(BotonCaracter.convierteGrupoLetrasEnClave(caracteresLinea.charAt(i) + ""));
				nombreImagen = "letra_" + BotonCaracter.ESPACIO_EN_BLANCO;
				// An "x" in the row text becomes a gap image with no tag, no drop listener and no
				// list entry, so it is not counted in j.
				if(caracter.equals("x")){
					nombreImagen = "generar_hueco";
					generarBotonLetra(nombreImagen, stackPanelPalabra);
				}else{
					// Fillable slots start with the blank image and an empty character; the drop
					// listener lets a dragged tile land here.
					casilla = generarBotonLetra(nombreImagen, stackPanelPalabra);
					casilla.setTag(j + size + "");
					casilla.setOnDragListener(new MyDragListener());
					casilla.bringToFront();
					casillasCaracteresRespuesta.add(new CasillaCaracter(casilla, nombreImagen, ""));
					j++;
				}
				
			}
		}else{
			stackPanelPalabra.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Se generan las imágenes que mostrarán los caracteres de la respuesta.
	 */
	private void generarCaracteresResto(String caracteresLinea, LinearLayout stackPanelPalabra){
		String nombreImagen;
		LinearLayout casilla;
		int j;
		String caracter;
		
		// Same construction as the quotient row: tags continue from the slots already in the list,
		// "x" gives an untracked gap, and an empty text hides the row.
		int size = casillasCaracteresRespuesta.size();
	
		if(caracteresLinea.length() > 0){
			stackPanelPalabra.setVisibility(View.VISIBLE);
			
			j = 0;
			for(int i = 0; i < caracteresLinea.length(); i++){

				caracter = BotonCaracter.convierteGrupoLetrasEnClave(BotonCaracter.convierteGrupoLetrasEnClave(caracteresLinea.charAt(i) + ""));
				nombreImagen = "letra_" + BotonCaracter.ESPACIO_EN_BLANCO;
				if(caracter.equals("x")){
					nombreImagen = "generar_hueco";
					generarBotonLetra(nombreImagen, stackPanelPalabra);
				}else{
					casilla = generarBotonLetra(nombreImagen, stackPanelPalabra);
					casilla.setTag(j + size + "");
					casilla.setOnDragListener(new MyDragListener());
					casilla.bringToFront();
					casillasCaracteresRespuesta.add(new CasillaCaracter(casilla, nombreImagen, ""));
					j++;
				}
				
			}
		}else{
			stackPanelPalabra.setVisibility(View.GONE);
		}
	}


	/**
	 * Se genera una imagen de carácter dentro de la capa indicada.
	 */
	private LinearLayout generarBotonLetra(String nombreImagen, LinearLayout linearLayout){
		//Se crea un botón de imagen
		LinearLayout button = new LinearLayout(this);
		
		// The drawable id is looked up by name at run time, so every image name built elsewhere
		// must match a drawable resource.
		int id = Utilidades.getIdDrawable(this, nombreImagen);
		button.setBackgroundResource(id);
		linearLayout.addView(button);							  		
  	    // The view is added first so that getLayoutParams returns the parent's
  	    // LinearLayout.LayoutParams, which are then edited in place.
  	    LinearLayout.LayoutParams layoutParam = (LinearLayout.LayoutParams) button.getLayoutParams();
  	    // Images whose name contains "signo_" get ten times the horizontal margin; every tile is a
  	    // square of tamanoBoton.
  	    if(nombreImagen.contains("signo_") == true){
  	    	layoutParam.setMargins(tamanoMargenBoton*10, tamanoMargenBoton, tamanoMargenBoton*10, tamanoMargenBoton);
  	    }else{
  	    	layoutParam.setMargins(tamanoMargenBoton, tamanoMargenBoton, tamanoMargenBoton, tamanoMargenBoton);
  	    }
  	    layoutParam.width=tamanoBoton;
  	    layoutParam.height=tamanoBoton;
  	    button.setLayoutParams(layoutParam);
  	    button.requestLayout();
  	    
		return button;
	}
	
	/**
	 * Se dibuja la línea negra horizontal con el ancho del cociente.
	 */
	private void generarLineaNegraHorizontal(){
  	    LinearLayout.LayoutParams layoutParam = (LinearLayout.LayoutParams) stackPanelLineaNegraHorizontal.getLayoutParams();
  	    // Each tile occupies its width plus a margin on both sides, so with 98 px tiles and 4 px
  	    // margins a three-character quotient gives (98 + 8) * 3 = 318 px.
  	    layoutParam.width=(tamanoBoton + tamanoMargenBoton*2)*operacionMatematicaDivision.getCociente().length();
  	    stackPanelLineaNegraHorizontal.setBackgroundColor(Color.BLACK);
  	    stackPanelLineaNegraHorizontal.setLayoutParams(layoutParam);
  	    stackPanelLineaNegraHorizontal.requestLayout();
  	    stackPanelLineaNegraHorizontal.setVisibility(View.VISIBLE);
	}

	/**
	 * Se colorea de negro la línea vertical.
	 */
	private void generarLineaNegraVertical(){
		stackPanelLineaNegraVertical.setBackgroundColor(Color.BLACK);
	}

	/**
	 * Se calcula el tamaño de un botón.
	 */
	public void calculaTamanoBoton(){
		// Four character positions beyond the line length are reserved, then a tenth more for
		// margins, using integer division.
		int numeroCaracteres = operacionMatematicaDivision.getTamanoMaxCaracteresLinea() + 2 + 2;
		
		int numeroCaracteresConMargen = numeroCaracteres + numeroCaracteres/10;
		
		// Worked example: a line length of 6 gives 10, then 10 + 1 = 11 positions; a 1080 px wide
		// screen allows 1080 / 11 = 98 px, used when below tamanoBotonPorDefecto, giving a 4 px
		// margin.
		int tamanoBotonMaximo = anchoPantalla/numeroCaracteresConMargen;
		
		tamanoBoton = tamanoBotonPorDefecto<tamanoBotonMaximo?tamanoBotonPorDefecto:tamanoBotonMaximo;
		
		tamanoMargenBoton = tamanoBoton/20;
		
	}
	

	/**
	 * Builds the pool of draggable digit tiles from BotonNumero, alternating between the two rows
	 * by position and skipping any "x" entry.
	 */
	private void generarBotonAmover(){
		LinearLayout stackPanelActual;
		
		stackPanelNumerosAMover01.removeAllViews();
		stackPanelNumerosAMover02.removeAllViews();
		
		int j = 0;
		   for(int i = 0; i < botonNumero.getBotonesTotales().size(); i++){
			   
			   // The row is chosen by the position i in the full list, while the tag uses j, which
			   // counts only real tiles; e.g. for "1","x","2" both real tiles land in the first
			   // row with tags 0 and 1.
			   stackPanelActual = i % 2==0?stackPanelNumerosAMover01 : stackPanelNumerosAMover02;
			   
			   String valorBoton = (String) botonNumero.getBotonesTotales().get(i);
			   
			   if(valorBoton.equals("x") == false){
				   String nombreImagenBoton = botonNumero.getNombreImagenBoton(valorBoton);
				   
				   LinearLayout botonImagen = generarBotonLetra(nombreImagenBoton, stackPanelActual);
				   botonImagen.setTag(j + "");
				   botonImagen.bringToFront();
				   botonImagen.setOnTouchListener(new MyTouchListener());
				   
				   // The tile's digit is kept in the entry at index j; a drop never removes the
				   // tile, so each digit can be placed any number of times.
				   casillasCaracteresAmover.add(new CasillaCaracter(botonImagen, nombreImagenBoton, valorBoton));
				   
				   j++;
			   }
		   }

	}

	
	/**
	 * Starts a drag when a tile is pressed, passing the tile view as local state so the drop
	 * handler can find it; the clip data is empty because nothing reads it. Other touch actions
	 * are not consumed.
	 */
	private final class MyTouchListener implements View.OnTouchListener {
	    @Override
	    public boolean onTouch(View view, MotionEvent motionEvent) {
	      if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
	        ClipData data = ClipData.newPlainText("", "");
	        View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
	        view.startDrag(data, shadowBuilder, view, 0);
	        return true;
	      } else {
	        return false;
	      }
	    }
	  }

	/**
	 * Attached to every fillable slot; returning true for every event, including the start of the
	 * drag, keeps the slot receiving the later drop event.
	 */
	class MyDragListener implements View.OnDragListener {
		@Override
		public boolean onDrag(View v, DragEvent event) {
			  int action = event.getAction();
		      
		        switch (event.getAction()) {
		        
		        case DragEvent.ACTION_DRAG_ENTERED:
		          break;
		        case DragEvent.ACTION_DRAG_EXITED:
		          break;
		        case DragEvent.ACTION_DROP:
		          // Gets the item containing the dragged data
		          LinearLayout buttonOriginal = (LinearLayout) event.getLocalState();
		          LinearLayout buttonDestino;
		          
		          if(buttonOriginal != null && v != null){
			          buttonDestino = (LinearLayout) v;
	
			          setCasilla(buttonOriginal, buttonDestino);
	
		          }else{
		        	  System.out.println("Habría un error");
		          }
		        default:
		          break;
		        }
		        return true;    
			}
	  }
	
	/**
	 * Se asigna el valor a una celda.
	 */
	private void setCasilla(LinearLayout buttonOriginal, LinearLayout buttonDestino){
		
		// The source tile's tag indexes casillasCaracteresAmover and the target slot's tag indexes
		// casillasCaracteresRespuesta, so both tags must be index strings set when the views were
		// built.
		int indiceOriginal = Integer.parseInt((String)buttonOriginal.getTag());
				
		String caracter = casillasCaracteresAmover.get(indiceOriginal).getCaracter();
		int indiceModificado = Integer.parseInt((String)buttonDestino.getTag());
		
		// Overwrites any digit already in the slot, so dropping on a filled slot replaces it.
		casillasCaracteresRespuesta.get(indiceModificado).setCaracter(caracter);
		
		//Se cambia la imagen del botón
		 String rutaImagen = casillasCaracteresAmover.get(indiceOriginal).getRutaImagen();
		 // Earlier overlays are removed before a new one is added, so a slot holds at most one.
		 buttonDestino.removeAllViews();
		 buttonDestino.setBackgroundResource(Utilidades.getIdDrawable(this, rutaImagen));
		 
		//Se crea la capa con la imagen de quitar letra.
		final LinearLayout layoutEliminar = new LinearLayout(this);
  	    layoutEliminar.setBackgroundResource(Utilidades.getIdDrawable(this, "imagen_icono_superior_derecha_eliminar"));
		buttonDestino.addView(layoutEliminar);							  		
  	    LinearLayout.LayoutParams layoutParam = (LinearLayout.LayoutParams) layoutEliminar.getLayoutParams();
  	    layoutParam.width=tamanoBoton;
  	    layoutParam.height=tamanoBoton;
  	    layoutEliminar.setLayoutParams(layoutParam);
  	    // The overlay copies the slot's tag so that vaciarCasilla can find the same entry when it
  	    // is pressed.
  	    layoutEliminar.setTag(buttonDestino.getTag());
  	    layoutEliminar.requestLayout();
  	    layoutEliminar.bringToFront();
	    layoutEliminar.setOnTouchListener(new MyTouchListenerEliminar());
	    
	}
	  
	  /**
	   * El maneja el evento onTouch del botón que utilizaremos para eliminar una letra.
	   */
	  final class MyTouchListenerEliminar implements View.OnTouchListener {
	    @Override
	    public boolean onTouch(View view, MotionEvent motionEvent) {
	    	System.out.println("motionEvent.getAction(): " + motionEvent.getAction());
	      // Clears the slot on press down only; the print above logs every touch action code.
	      if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
	    	  vaciarCasilla(view);
	    	  return true;
	      } else {
	        return false;
	      }
	    }
	  }
	  
	/**
	 * Se vacía el valor de una celda.
	 */
	private void vaciarCasilla(View view){
		
		// The view is the overlay created in setCasilla or comprobarRespuesta, whose tag matches
		// its slot; its character becomes empty, so comprobarRespuesta treats it as unanswered.
		int indiceModificado = Integer.parseInt((String)view.getTag());
		
		casillasCaracteresRespuesta.get(indiceModificado).setCaracter("");
		
		//Se cambia la imagen del botón
		 String rutaImagen = "letra_" + BotonCaracter.ESPACIO_EN_BLANCO;
		 ((LinearLayout)view).removeAllViews();
		 // The blank image is set on the overlay itself, which covers the slot at full tile size,
		 // so the slot looks empty again.
		 view.setBackgroundResource(Utilidades.getIdDrawable(this, rutaImagen));
		
	}
	
	
	/*************************************************************************************************
	 * 
	 *                                   VALIDAR				                                     *
	 *************************************************************************************************/
	
	private void generarBotonComprobar(){
		
		// Rebuilt with every question so its width follows the current dividend.
		linearLayoutComprobar.removeAllViews();
		
		linearLayoutComprobar.setBackgroundResource(R.drawable.botton_acierto_sin_margen);
		
		View.OnClickListener listenerClickBoton = new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				comprobarRespuesta();
			}
			
		};
		
		// The button is as wide as the dividend plus one tile, and its text gets 80% of that; e.g.
		// a four-digit dividend with 98 px tiles and 4 px margins gives 5 * 102 = 510 px and a 408
		// px text area.
		int anchoBoton =  (operacionMatematicaDivision.getDividendo().length()+1)*(tamanoBoton + tamanoMargenBoton);
		int anchoTextoComprobar = anchoBoton - anchoBoton/5;
		
		Configuration configuration = getResources().getConfiguration();
		ConfiguracionActivityAcciones configuracionActivityAcciones = new ConfiguracionActivityAcciones(this, parametrosApp);
		String textoComprobar = "" + configuracionActivityAcciones.getIdioma();
		// The prefix is either "¡¡ " or nothing: it is used only when the configured language text
		// is empty and the locale's language code, such as "en" from "en_US", is not "es"; the
		// localized word and " !!" are appended either way.
		textoComprobar = textoComprobar.equals("") && (!(""+configuration.locale).split("_")[0].toLowerCase().equals("es"))?"¡¡ ":"";
		textoComprobar = textoComprobar + getString(R.string.Comprobar) + " !!";
		UtilidadesImagenesCaracter utilidadesImagenesCaracter = new UtilidadesImagenesCaracter(this, anchoPantalla, Arrays.asList(new String[]{textoComprobar}), anchoTextoComprobar);
		utilidadesImagenesCaracter.mostrarCadenasConImagenesCaracter(linearLayoutComprobar, textoComprobar, listenerClickBoton);
		
  	    LinearLayout.LayoutParams layoutParam = (LinearLayout.LayoutParams) linearLayoutComprobar.getLayoutParams();
  	    layoutParam.width = anchoBoton;
  	    layoutParam.height = utilidadesImagenesCaracter.getAlturaCasilla(textoComprobar);
  	    linearLayoutComprobar.setLayoutParams(layoutParam);
  	    linearLayoutComprobar.requestLayout();

	    // The same listener is given to the image strip and to the layout itself, so a press
	    // anywhere on the button runs the check.
	    linearLayoutComprobar.setOnClickListener(listenerClickBoton);
	}
	
	
	
	private void comprobarRespuesta(){
		// Ignores presses during the pause after a correct answer, so a question is not scored
		// twice.
		if(esperandoSiguientePregunta){
			return;
		}
		boolean todoAcertado = true;
		CasillaCaracter casillaCaracter;
		String caracterActual;
		String nombreImagen;
		
		// Slot i is compared with the character at position i of this string, so the slot order
		// built in cargarPregunta must follow the order of these characters.
		String respuesta = operacionMatematicaDivision.getTodosLosCaracteres();
		
		for(int i = 0; i < casillasCaracteresRespuesta.size(); i++){
			casillaCaracter = casillasCaracteresRespuesta.get(i);
			caracterActual = casillaCaracter.getCaracter();
			
			// An empty slot never matches a character, so it always counts as wrong.
			if(caracterActual.equals("" + respuesta.charAt(i))){
				casillaCaracter.setAcertado();
				nombreImagen = botonNumero.getNombreImagenBoton(casillaCaracter.getCaracter()) + "_verde";
				
				((LinearLayout)casillaCaracter.getImage()).removeAllViews();
				casillaCaracter.getImage().setBackgroundResource(Utilidades.getIdDrawable(this, nombreImagen));
			}else{
				casillaCaracter.setFallado();
				if(casillaCaracter.getCaracter().equals("")){
					nombreImagen = "letra_" + BotonCaracter.ESPACIO_EN_BLANCO;
					((LinearLayout)casillaCaracter.getImage()).removeAllViews();
					casillaCaracter.getImage().setBackgroundResource(Utilidades.getIdDrawable(this, nombreImagen));
				}else{
					// A wrong digit is shown in red and gets the clearing overlay again so the
					// player can remove it.
					nombreImagen = botonNumero.getNombreImagenBoton(casillaCaracter.getCaracter()) + "_rojo";
					((LinearLayout)casillaCaracter.getImage()).removeAllViews();
					casillaCaracter.getImage().setBackgroundResource(Utilidades.getIdDrawable(this, nombreImagen));
					//Se crea la capa con la imagen de quitar letra.
					final LinearLayout layoutEliminar = new LinearLayout(this);
		  	    	layoutEliminar.setBackgroundResource(Utilidades.getIdDrawable(this, "imagen_icono_superior_derecha_eliminar"));
					((LinearLayout)casillaCaracter.getImage()).addView(layoutEliminar);							  		
		  	    	LinearLayout.LayoutParams layoutParam = (LinearLayout.LayoutParams) layoutEliminar.getLayoutParams();
		  	    	layoutParam.width=tamanoBoton;
		  	    	layoutParam.height=tamanoBoton;
		  	    	layoutEliminar.setLayoutParams(layoutParam);
		  	    	layoutEliminar.setTag(casillaCaracter.getImage().getTag());
		  	    	layoutEliminar.requestLayout();
		  	    	layoutEliminar.bringToFront();
		  	    	layoutEliminar.setOnTouchListener(new MyTouchListenerEliminar());
				}
				
				
				todoAcertado = false;
			}
		}
		
		// With no slots at all the loop never runs and the answer counts as correct.
		if(todoAcertado){
			esperandoSiguientePregunta = true;
			//Se reproduce el sonido de acierto
			utilSonidos.reproducirSonidoFanfarrias02();
						
			// A question already recorded as failed is not recorded as correct afterwards, so it
			// only counts when solved without an earlier wrong check.
			if(examen.isFalloNumeroPregunta(examen.getNumeroPreguntaActual()) == false){
	    		examen.addNumeroPreguntaAcertada(examen.getNumeroPreguntaActual());
	    	}
			
	    	publicarPersonajeFeliz(5);
			
			actualizarPreguntasAcertadasFalladas();
			
			//Se pasa a la siguiente pregunta
			
			examen.aumentarNumeroPregunta();
			
	 		//Animación sin desplazamiento que sirve de espera antes de cargar la siguiente pregunta
	    	TranslateAnimation translateAnimation = new TranslateAnimation(Animation.ABSOLUTE,0,
	    			Animation.ABSOLUTE,0,
	    			Animation.ABSOLUTE,0,
	    			Animation.ABSOLUTE,0);
	    	// A zero-distance one-second animation on the check button works as a timer: its end
	    	// handler clears the wait flag, slides the play area out and loads the question the
	    	// counter now points to.
	    	translateAnimation.setDuration(1000); //1.0 segundo
	    	translateAnimation.setAnimationListener(new Animation.AnimationListener() {
										
				@Override
				public void onAnimationStart(Animation animation) {}
										
				@Override
				public void onAnimationRepeat(Animation animation) {}
										
				@Override
				public void onAnimationEnd(Animation animation) {
					esperandoSiguientePregunta = false;
					EfectosImagen.desaparecederDesdeLaDerecha(cuerpoCentral, getScreenWidth());
					cargarPregunta();
				}
			});
	    	
			linearLayoutComprobar.startAnimation(translateAnimation);
			
		}else{
			//Se reproduce el sonido de fallo
			if(examen.isFalloNumeroPregunta(examen.getNumeroPreguntaActual()) == false){
				utilSonidos.reproducirSonidoRespuestaIncorrecta();
				examen.addNumeroPreguntaFallada(examen.getNumeroPreguntaActual());
			}
			
	    	actualizarPreguntasAcertadasFalladas();
	    	
	    	publicarPersonajesTriste();
	    	
	    }
		
	}
	
	
	
	
	
}
