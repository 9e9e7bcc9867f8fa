/*
 * Activity that shows a picture sheet and walks through the words placed on it one at a time, each
 * with a frame or image, a yellow text label, an arrow and its audio, before the player replays
 * the walk-through or starts the game. The three-argument onCreate loads the current selection
 * through CargarDatos, the sheet and its words, unless the map tile is special, in which case it
 * jumps straight to the game. The first window focus sizes the central area, rescales word
 * positions and loads the countdown sound. The sound's load callback starts
 * publicarNumeroAreYouReady, which chains into publicarTextoPalabra through background timers
 * posting back to the UI thread. That chain ends in finPresentacion's dialog. The shared flag
 * terminarRepresentacion, set by every exit path, stops the chain at its next step.
 */
package com.base.juegocuentos.activity.juegos;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.base.baseinicio.activity.ConfiguracionActivityAcciones;
import com.base.baseinicio.activity.MyActivity;
import com.base.baseinicio.persistence.FichaMapa;
import com.base.baseinicio.persistence.Pregunta;
import com.base.baseinicio.persistence.Seccion;
import com.base.baseinicio.persistence.Tema;
import com.base.baseinicio.persistence.Test;
import com.base.baseinicio.util.ParametrosApp;
import com.base.baseinicio.util.UtilSonidos;
import com.base.baseinicio.util.Utilidades;
import com.base.baseinicio.util.UtilidadesImagenesCaracter;
import com.base.juegocuentos.R;
import com.base.juegocuentos.bd.LaminaConObjetosDAO;
import com.base.juegocuentos.bd.PalabraDeMilDAO;
import com.base.juegocuentos.persistence.LaminaConObjetos;
import com.base.juegocuentos.persistence.PalabraDeMil;
import com.base.juegocuentos.util.CargarDatos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyVerLamina1000palabras extends MyActivity {

	/**
	 * Looked up in onClickJugar with fichaMapaSeleccionado.getIdTipoJuego() to choose the activity
	 * class to launch.
	 */
	private Map<Integer, Class> mapaClasesActivity;// para las llamadas genericas al tipo de juego que se va a jugar cuando se inicialice el juego o en cualquier actividad
	private LaminaConObjetos lamina;
	/**
	 * Filled in onCreate and rescaled in onWindowFocusChanged; publicarTextoPalabra walks it by
	 * index and cargarAudiosPalabras loads one audio per entry.
	 */
	public List<PalabraDeMil>palabras;
	private UtilidadesImagenesCaracter utilidadesImagenesCaracterPalabras;
	protected Button 
	buttonVolverAhacer ,buttonCerrar,buttonJugar,buttonAltavoz;
	protected UtilSonidos utilSonidos;
	private RelativeLayout cuerpoCentral;
	/**
	 * yaPublicado makes the focus setup run once; terminarRepresentacion is set by close, replay,
	 * play and back so the timed word chain stops at its next step.
	 */
	private  boolean yaPublicado, terminarRepresentacion;
	/**
	 * Origin of the central area: X is 0 and Y sits just below the top button bar; set in
	 * onWindowFocusChanged before anything is placed.
	 */
	private int posicionXimagenOriginal,posicionYimagenOriginal;
	private Seccion seccionSeleccionada;
	private FichaMapa fichaMapaSeleccionado;
	private Tema temaSeleccionado;
	private Test testSeleccionado;
	private CargarDatos cargarDatos;
	/**
	 * Holds -1 until cargarAudio returns the sample id; the load listener compares each completed
	 * sample against it.
	 */
	public int  idSonidoTresDosUnoGo  ;
	private Button buttonAreYouReady,buttonNumeroAreYouReady;
	/**
	 * Arrow box is 50x50 px; publicarTextoPalabra shifts the text label by a literal 50, which
	 * matches these sizes.
	 */
	public static final int ANCHURA_FLECHA_INSTRUCCIONES=50;
	public static final int ALTURA_FLECHA_INSTRUCCIONES=50;
	private ParametrosApp parametrosApp;

	/**
	 * cargarDatos() must run before the four getters read the selection. A special map tile sets
	 * yaPublicado first, so the focus setup never runs, and then leaves through onClickJugar
	 * without building the layout.
	 */
	public void onCreate(Bundle savedInstanceState,ParametrosApp parametrosApp,Map<Integer, Class> mapaClasesActivity ) {
		super.onCreate(savedInstanceState,parametrosApp);
		setContentView(R.layout.activity_ver_lamina_mil_palabras);
		this.mapaClasesActivity=mapaClasesActivity;
		this.parametrosApp=parametrosApp;
		utilSonidos=new UtilSonidos(this);
		cargarDatos=new CargarDatos(this, parametrosApp);
		cargarDatos.cargarDatos();
		fichaMapaSeleccionado=cargarDatos.getFichaMapa();
		seccionSeleccionada=cargarDatos.getSeccion();
		temaSeleccionado= cargarDatos.getTema();
		testSeleccionado=cargarDatos.getTest();
		idSonidoTresDosUnoGo = -1;
		if (fichaMapaSeleccionado.isFichaEspecial()){	
			yaPublicado=true;
			onClickJugar(null);
		}else{
			// Every toolbar button is a square one fifteenth of the screen width; for example, a
			// width of 1080 gives 72 px.
			int anchoAltoboton = this.anchoPantalla / 15;
			ConfiguracionActivityAcciones configuracionActivityAcciones=new ConfiguracionActivityAcciones(this,parametrosApp);
			utilSonidos.setReproducirSonido(configuracionActivityAcciones.getReproducirSonido());
			buttonVolverAhacer = (Button) findViewById(R.id.buttonVolverAhacer);
			if (buttonVolverAhacer != null) {
				Utilidades.escalarView(buttonVolverAhacer, anchoAltoboton, anchoAltoboton	);
			}
			buttonCerrar = (Button) findViewById(R.id.buttonCerrar);
			if (buttonCerrar != null) {
				Utilidades.escalarView(buttonCerrar, anchoAltoboton, anchoAltoboton);
			}
			buttonJugar = (Button) findViewById(R.id.buttonJugar);
			if (buttonJugar != null) {
				Utilidades.escalarView(buttonJugar, anchoAltoboton, anchoAltoboton);
			}
			buttonAltavoz = (Button) this.findViewById(R.id.buttonAltavoz);
			if (buttonAltavoz != null) {
				Utilidades.escalarView(buttonAltavoz, anchoAltoboton, anchoAltoboton);
				setBotonReproducirSonido();
			}
			// animacion del boton de jugar
			final TranslateAnimation animation = new TranslateAnimation(-10.0f, 5.0f, 0.0f, 0.0f); // desde posicion X1-->X2 , posicion Y1-->Y2
			animation.setDuration(500); 																// 500 la duracion por popsicion
			animation.setFillAfter(true); 		 														// Finish the animation after it's complete
			animation.setRepeatCount(Animation.INFINITE);  																// repetir la animacion indefinidamente
			animation.setRepeatMode(Animation.REVERSE);  // volver a la posicion inicial
			animation.setAnimationListener(new Animation.AnimationListener() {
				public void onAnimationStart(Animation animation) {
				}
				public void onAnimationRepeat(Animation animation) {		                
				}
				public void onAnimationEnd(Animation animation) {
				} });
			buttonJugar.setAnimation(animation);
			// ----------------------------
			cuerpoCentral = (RelativeLayout) findViewById(R.id.cuerpoCentral);
			yaPublicado = false;	
			terminarRepresentacion = false;
			LinearLayout linearLayoutTextoSuperior = (LinearLayout) findViewById(R.id.linearLayoutTextoSuperior);
			LaminaConObjetosDAO laminaConObjetosDAO=new LaminaConObjetosDAO(this);
			// The sheet is looked up by the section id when a section is selected, otherwise by
			// the map tile's game id.
			if(seccionSeleccionada!=null)
				lamina = laminaConObjetosDAO.getLamina(seccionSeleccionada.getIdSeccion());
			else 
				lamina = laminaConObjetosDAO.getLamina(fichaMapaSeleccionado.getIdJuego()); // la id de la fichaMapa es el id del juego al que va a ir
			PalabraDeMilDAO palabraDeMilDAO = new PalabraDeMilDAO(this,altoPantalla,anchoPantalla);
			// Only words whose images appear in the current question list are loaded; see
			// getListaImagenes.
			List<String>listaImagenes=getListaImagenes(cargarDatos.getListaPreguntas());
			palabras=palabraDeMilDAO.getListaPalabrasPorListaImagenes(lamina.getId(),listaImagenes);
			// The title gets the screen width minus five button widths; for example, 1080 - 72*5 =
			// 720 px.
			int anchuraTextoSuperior=anchoPantalla - anchoAltoboton *5;
			int idImagenRotulo=Utilidades.getIdDrawable(this, Utilidades.getNombreRotuloImagen(lamina.getNombreLamina()));
			// When a title drawable exists for the sheet name it becomes a button background;
			// otherwise the name is drawn with character images.
			if (idImagenRotulo > 0) {
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT , LayoutParams.WRAP_CONTENT);
				params.gravity = Gravity.CENTER_HORIZONTAL;
				params.width=anchuraTextoSuperior;
				params.height =anchoAltoboton;
				Button buttonLamina=new Button(this);
				buttonLamina.setGravity(Gravity.CENTER_HORIZONTAL);
				buttonLamina.setText("");
				buttonLamina.setBackgroundResource(idImagenRotulo);
				linearLayoutTextoSuperior.addView(buttonLamina, params);
			}else{
				UtilidadesImagenesCaracter utilidadesImagenesCaracter=new UtilidadesImagenesCaracter(this, anchoPantalla, Arrays.asList(lamina.getNombreLamina()), anchuraTextoSuperior);
				utilidadesImagenesCaracter.mostrarCadenasConImagenesCaracter(linearLayoutTextoSuperior, lamina.getNombreLamina(),null);
			}
		}//end if
	}
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Runs on the first focus gain only, when the top bar has been laid out and getDrawingRect
		// returns its real size.
		if (hasFocus && yaPublicado==false) {
			yaPublicado=true;
			LinearLayout linearLayoutbotoneraSuperior =(LinearLayout) findViewById(R.id.barraBotoneraSuperiorJuegos);
			Rect rectgle = new Rect();	
			linearLayoutbotoneraSuperior.getDrawingRect(rectgle);
			int suplemento=5;
			posicionXimagenOriginal=0;
			// The central area starts 7 px below the bar (5 + 2); for example, a bar bottom of 80
			// gives Y = 87.
			posicionYimagenOriginal=rectgle.bottom +suplemento+2;
			this.setEstablacerCuerpoCentral();
			List<String> listaImagnes=new ArrayList<String>();
			for(PalabraDeMil palabra:palabras){
				listaImagnes.add(palabra.getTexto());
			}
			// One helper is built from all the word texts with a quarter-screen box, and is reused
			// for every word label.
			utilidadesImagenesCaracterPalabras=new UtilidadesImagenesCaracter(this, anchoPantalla, listaImagnes,anchoPantalla/4);
			// adaptar los valors al tamano de la pantalla
			for (int i=0;i<palabras.size();i++){
				// Each word's stored coordinates are rescaled from the sheet's original image size
				// to the area below the bar.
				palabras.get(i).adaptarValoresAlDispositivoActual(anchoPantalla, altoPantalla - posicionYimagenOriginal,  lamina.getAnchoImagenOriginal(),lamina.getAltoImagenOriginal());
			}
			// The countdown and the word sequence start only after the countdown sound has loaded.
			reproducirSonidoTresDosUno();
		}
	}
	/**
	 * Obtencion de las imagenes seleccionadas en el juego:
	 * @param listaPreguntas
	 * @return
	 */
	private List<String> getListaImagenes(ArrayList<Pregunta> listaPreguntas) {
		List<String>listaImagenes=new ArrayList<String>();
		String[] vectorImagenes=null;
		if(fichaMapaSeleccionado.getIdTipoJuego()==18){
			for(Pregunta pregunta:listaPreguntas){
				vectorImagenes=pregunta.getRespuestaA().contains("imagen_")?pregunta.getRespuestaA().split(","):pregunta.getRespuestaB().split(",");
				listaImagenes.addAll(Arrays.asList(vectorImagenes));
			}
		}else if (fichaMapaSeleccionado.getIdTipoJuego()==12 || fichaMapaSeleccionado.getIdTipoJuego()==26 || fichaMapaSeleccionado.getIdTipoJuego()==22){
			for(Pregunta pregunta:listaPreguntas){
				listaImagenes.add(pregunta.getImagen());
			}
		}else if (fichaMapaSeleccionado.getIdTipoJuego()==11){
			for(Pregunta pregunta:listaPreguntas){
				listaImagenes.add(pregunta.getRespuesta());
			}
		}else if (fichaMapaSeleccionado.getIdTipoJuego()==10){
			for(Pregunta pregunta:listaPreguntas){
				listaImagenes.add(pregunta.getRespuesta());
			}
		}
		return listaImagenes;
	}
	/**
	 * establecemos la  imagen de fondo del cuerpo central del juego
	 */
	private void setEstablacerCuerpoCentral() {
		int idFondo=Utilidades.getIdDrawable(this,lamina.getNombreImagen());
		if (idFondo==0)
			cuerpoCentral.setBackgroundResource(Utilidades.getIdDrawable(this,"background_secundario"));
		else
			cuerpoCentral.setBackgroundResource(idFondo);
		android.widget.RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cuerpoCentral.getLayoutParams();
		layoutParams.leftMargin = posicionXimagenOriginal;
		layoutParams.topMargin = posicionYimagenOriginal;
		layoutParams.width = anchoPantalla - posicionXimagenOriginal;
		layoutParams.height = altoPantalla - posicionYimagenOriginal;
		cuerpoCentral.setLayoutParams(layoutParams);
		cuerpoCentral.requestLayout();
	}
	
	/**
	 * Must run before publicarNumeroAreYouReady, because it also creates buttonNumeroAreYouReady.
	 * The banner is centred horizontally (margin 1/8, width 6/8), sits 25 px from the top and is a
	 * quarter of the screen high.
	 */
	protected void publicarNombreAreYouReady() {
		buttonAreYouReady = new Button(this);
		buttonNumeroAreYouReady = new Button(this);
		buttonAreYouReady.setBackgroundResource(Utilidades.getIdDrawable(this, "are_you_ready"));
		android.widget.RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		params.leftMargin = anchoPantalla / 8;
		params.topMargin=25;
		params.width = anchoPantalla * 6 / 8;
		params.height = altoPantalla * 2 / 8;
		buttonAreYouReady.setLayoutParams(params);
		buttonAreYouReady.requestLayout();
		cuerpoCentral.addView(buttonAreYouReady);
	}

	/**
	 * Called with 3, then 2, 1, 0 and -1. Step 3 adds the number view, step 0 widens it and shows
	 * the "go" image, and -1 hides both and starts the words. Step 3 is shown for 1500 ms and the
	 * others for 1000 ms, so the words begin about 4.5 s after the countdown starts.
	 */
	protected void publicarNumeroAreYouReady(final int numero) {
		if (numero >= 0) {
			if(numero==3){
				buttonNumeroAreYouReady.setBackgroundColor(Color.TRANSPARENT);
				buttonNumeroAreYouReady.setCompoundDrawablePadding(0);
				buttonNumeroAreYouReady.setGravity(Gravity.CENTER);
				android.widget.RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
				params.addRule(RelativeLayout.ALIGN_PARENT_LEFT,RelativeLayout.TRUE);
				params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
				// The number box is centred: left margin 3/8 plus width 2/8.
				params.leftMargin = anchoPantalla * 3 / 8;
				params.topMargin = altoPantalla * 4 / 16;
				params.width = anchoPantalla * 2 / 8;
				params.height = altoPantalla * 4 / 8;
				buttonNumeroAreYouReady.setLayoutParams(params);
				buttonNumeroAreYouReady.requestLayout();
				cuerpoCentral.addView(buttonNumeroAreYouReady);
						}
			if (numero==0){
				// tamaño de la imagen
				android.widget.RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) buttonNumeroAreYouReady.getLayoutParams();
				// The "go" image keeps the box centred but doubles its width: left 2/8, width 4/8.
				layoutParams.leftMargin = anchoPantalla * 2 / 8;
				layoutParams.topMargin = altoPantalla * 4 / 16;
				layoutParams.width = anchoPantalla * 4 / 8;
				layoutParams.height = altoPantalla * 4  / 8;
				buttonNumeroAreYouReady.setLayoutParams(layoutParams);
				// publicar imagen
				buttonNumeroAreYouReady.setBackgroundResource(Utilidades.getIdDrawable(this, "are_you_ready_go"));
			}else{
				// publicar imagen
				buttonNumeroAreYouReady.setBackgroundResource(Utilidades.getIdDrawable(this, "are_you_ready_"+numero));
			}
			new Thread() {
				public void run() {
					try {
						// The lock is the Thread object itself, which makes wait() legal; it
						// serves only as a timed pause before posting the next step to the UI
						// thread.
						synchronized (this) {
							 if (numero==3)
								 wait(1500);
							 else
								 wait(1000);
							runOnUiThread(new Runnable() {
								public void run() {
									publicarNumeroAreYouReady(numero-1);
								}
							});
						}
					} catch (InterruptedException ex) {
						ex.printStackTrace();
					}
				}
			}.start();		
		}else{
			buttonAreYouReady.setVisibility(View.GONE);
			buttonNumeroAreYouReady.setVisibility(View.GONE);
			publicarTextoPalabra(0);
		}
	}
/**
 * metodo que va mostrando recursivamente las palabras
 * @param indice
 */
protected void publicarTextoPalabra(final int indice) {
		// Once indice passes the last word or terminarRepresentacion is set, the else branch runs
		// finPresentacion.
		if (indice<palabras.size() && terminarRepresentacion==false){
			final PalabraDeMil palabra=palabras.get(indice);
			// The frame or image is added first, so the label and arrow added afterwards are drawn
			// on top of it.
			final Button botonMarcoRectangularOimagen=publicarRectanguloOimagen(palabra);
			final LinearLayout linearLayoutTextoPalabra=new LinearLayout(this);
			final Button flechaInstrucciones=new Button(this);
			linearLayoutTextoPalabra.setBackgroundColor(Color.YELLOW);
			linearLayoutTextoPalabra.setGravity(Gravity.CENTER);
			// mostrar el texto:
			utilidadesImagenesCaracterPalabras.mostrarCadenasConImagenesCaracter(linearLayoutTextoPalabra, palabra.getTexto(),null);
			// posicionar el texto
			android.widget.RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.ALIGN_PARENT_LEFT,RelativeLayout.TRUE);
			params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
			// The label box is the text height plus the 50 px arrow height; for example, 60 px
			// text gives 110.
			palabra.setAnchoRecuadro(utilidadesImagenesCaracterPalabras.getAnchoCasilla(palabra.getTexto()));
			palabra.setAltoRecuadro(utilidadesImagenesCaracterPalabras.getAlturaCasilla(palabra.getTexto())+ALTURA_FLECHA_INSTRUCCIONES);// para la flecha
			params.leftMargin = palabra.getPosicionXtexto(utilidadesImagenesCaracterPalabras.getAnchoCasilla(palabra.getTexto()));
			params.topMargin = palabra.getPosicionYtexto(utilidadesImagenesCaracterPalabras.getAlturaCasilla(palabra.getTexto()));
			params.width = palabra.getAnchoRecuadro();
			params.height = palabra.getAltoRecuadro();
			// adaptar la posicion del texto al lado donde hay que poner la flecha:
			if(palabra.getOrientacionFlecha()==2)//izquierda
				params.leftMargin=params.leftMargin+50;
			else if(palabra.getOrientacionFlecha()==4)//abajo
				params.topMargin=params.topMargin-50;
			else if(palabra.getOrientacionFlecha()==1)//derecha
				params.leftMargin=params.leftMargin-50;
			else if(palabra.getOrientacionFlecha()==3)//arriba
				params.topMargin=params.topMargin+50;
			linearLayoutTextoPalabra.setLayoutParams(params);
			linearLayoutTextoPalabra.requestLayout();
			cuerpoCentral.addView(linearLayoutTextoPalabra);
			// mostrarFlecha reads the label's layout params, so it has to run after
			// setLayoutParams above.
			mostrarFlecha(flechaInstrucciones, palabra, linearLayoutTextoPalabra);
			// reproducir el audio de la palabra
			if (utilSonidos.isReproducirSonido() && palabra.equals("") == false) {
				utilSonidos.reproducirAudio(palabra.getNombreAudio());
			}
			// pasar a la siguiente posicion
			new Thread() {
				public void run() {
					try {
						synchronized (this) {
							wait(2000);					
							runOnUiThread(new Runnable() {
								public void run() {
									// borrar el textoPalabra anterior:
									linearLayoutTextoPalabra.setVisibility(View.GONE);
									botonMarcoRectangularOimagen.setVisibility(View.GONE);
									flechaInstrucciones.setVisibility(View.GONE);
									publicarTextoPalabra(indice+1);
								}
							});
						}
					} catch (InterruptedException ex) {
						ex.printStackTrace();
					}
				}
			}.start();
		}else{
			// fin de la presentacion
			finPresentacion();
		}
	}
  /**
   * Metodo para mostrar las flechas en los lados indicados:
   * @param flechaInstrucciones
   * @param palabra
   * @param linearLayoutTextoPalabra
   */
	public void mostrarFlecha( Button flechaInstrucciones, PalabraDeMil palabra,
			LinearLayout linearLayoutTextoPalabra) {
		// hacer visible la flecha que indica donde hay que ir:
		android.widget.RelativeLayout.LayoutParams layoutParamsTextoPalabra= (RelativeLayout.LayoutParams) linearLayoutTextoPalabra.getLayoutParams();
		// The arrow sits just outside the label on the chosen side and is centred along the other
		// axis. For orientation 1 with label left 200, width 150, top 300 and height 110, the
		// arrow gets left 350 and top 300+(110-50)/2 = 330. Other values set no background and
		// leave both margins at 0.
		android.widget.RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT,RelativeLayout.TRUE);
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		if(palabra.getOrientacionFlecha()==2){//izquierda
			flechaInstrucciones.setBackgroundResource(Utilidades.getIdDrawable(this, "flecha_instrucciones_izquierda"));
			params.leftMargin = layoutParamsTextoPalabra.leftMargin-ANCHURA_FLECHA_INSTRUCCIONES;
			params.topMargin = layoutParamsTextoPalabra.topMargin+(layoutParamsTextoPalabra.height-ALTURA_FLECHA_INSTRUCCIONES)/2;
		}else if(palabra.getOrientacionFlecha()==4){//abajo
			flechaInstrucciones.setBackgroundResource(Utilidades.getIdDrawable(this, "flecha_instrucciones_abajo"));
			params.leftMargin = layoutParamsTextoPalabra.leftMargin+(layoutParamsTextoPalabra.width-ANCHURA_FLECHA_INSTRUCCIONES)/ 2;
			params.topMargin = layoutParamsTextoPalabra.topMargin+layoutParamsTextoPalabra.height;
		}else if(palabra.getOrientacionFlecha()==1){//derecha
			flechaInstrucciones.setBackgroundResource(Utilidades.getIdDrawable(this, "flecha_instrucciones_derecha"));
			params.leftMargin = layoutParamsTextoPalabra.leftMargin+layoutParamsTextoPalabra.width;
			params.topMargin = layoutParamsTextoPalabra.topMargin+(layoutParamsTextoPalabra.height-ALTURA_FLECHA_INSTRUCCIONES)/2;
		}else if(palabra.getOrientacionFlecha()==3){//arriba
			flechaInstrucciones.setBackgroundResource(Utilidades.getIdDrawable(this, "flecha_instrucciones_arriba"));
			params.leftMargin = layoutParamsTextoPalabra.leftMargin+(layoutParamsTextoPalabra.width-ANCHURA_FLECHA_INSTRUCCIONES)/ 2;
			params.topMargin = layoutParamsTextoPalabra.topMargin-ALTURA_FLECHA_INSTRUCCIONES;
		}
		params.width =ANCHURA_FLECHA_INSTRUCCIONES;
		params.height =ALTURA_FLECHA_INSTRUCCIONES;
		flechaInstrucciones.setLayoutParams(params);
		flechaInstrucciones.requestLayout();
		cuerpoCentral.addView(flechaInstrucciones);
	}
	/**
	 * Draws "marco_palabra" unless the word asks for its image. It prefers the "_gris" drawable
	 * and falls back to the plain name, placed at the rescaled word position 5 px lower.
	 */
	private Button publicarRectanguloOimagen(PalabraDeMil palabraDeMil) {
		Button botonMarcoRectangularOimagen=new Button(this);
		if(palabraDeMil.isPublicarImagenEnLamina()==false){
			botonMarcoRectangularOimagen.setBackgroundResource(Utilidades.getIdDrawable(this, "marco_palabra"));
		}else
		{
			int idImagen=Utilidades.getIdDrawable(this, palabraDeMil.getNombreImagen()+"_gris");
			if(idImagen==0)
				idImagen=Utilidades.getIdDrawable(this, palabraDeMil.getNombreImagen());
			botonMarcoRectangularOimagen.setBackgroundResource(idImagen);
		}
		android.widget.RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT,RelativeLayout.TRUE);
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		params.leftMargin = palabraDeMil.getPosicionX();
		params.topMargin = palabraDeMil.getPosicionY()+5;
		params.width = palabraDeMil.getAncho();
		params.height = palabraDeMil.getAltura();
		botonMarcoRectangularOimagen.setLayoutParams(params);
		botonMarcoRectangularOimagen.requestLayout();
		cuerpoCentral.addView(botonMarcoRectangularOimagen);		
		return botonMarcoRectangularOimagen;
	}

   //------------>fin de la presentacion
	public void finPresentacion(){
		// The dialog cannot be cancelled, so it closes only through replay or play.
		AlertDialog.Builder alertbox2 = new AlertDialog.Builder(this);
		alertbox2.setTitle(getString(R.string.Salir));
		alertbox2.setMessage(getString(R.string.VolverAverLasPalabrasOempezarAjugar));
		alertbox2.setCancelable(false);
		alertbox2.setPositiveButton(getString(R.string.volver_a_ver),new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface arg0, int arg1) {
				  onClickVolverAhacer(null);
			}
		});
		alertbox2.setNegativeButton(getString(R.string.jugar),new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface arg0, int arg1) {
			  onClickJugar(null);
			}
		});
		final AlertDialog dialog = alertbox2.create();
		// The buttons are styled in the show listener, when getButton returns them; each gets a
		// left icon one tenth of the screen wide.
		dialog.setOnShowListener(new DialogInterface.OnShowListener() {
			@Override
			public void onShow(DialogInterface dialogInter) {
				AlertDialog d = (AlertDialog) dialogInter;
				Button botonVolverAver = d.getButton(AlertDialog.BUTTON_POSITIVE);
				Utilidades.setBotonConImagenAlaIzquierda(botonVolverAver, 
				Utilidades.getDrawable(MyVerLamina1000palabras.this, "icono_volver_a_hacer"),anchoPantalla/10);
				botonVolverAver.setBackgroundColor(getResources().getColorStateList(R.color.color_gris_01).getDefaultColor());
				Button botonJugarServer = d.getButton(AlertDialog.BUTTON_NEGATIVE);
				Utilidades.setBotonConImagenAlaIzquierda(botonJugarServer, 
				Utilidades.getDrawable(MyVerLamina1000palabras.this, "icono_siguiente"),anchoPantalla/10);
				botonJugarServer.setBackgroundColor(getResources().getColorStateList(R.color.color_verde_05).getDefaultColor()); 
			}
		});
		// An exception from show() is only printed, leaving the activity without the dialog.
		try {
			dialog.show();
		} catch (Exception e) {
			System.out.println("Exc: "+e.toString());
		}
	}
	public void onClickVolverAhacer(View botton) {
		// Sets the stop flag and silences audio before restarting the same intent, so the pending
		// timer of the old instance ends its chain.
		terminarRepresentacion=true;
		utilSonidos.pararAudios();
		finish();
		startActivity(getIntent());
	}
	/*
	 * Establecer el sonido
	 * */
	private void setBotonReproducirSonido() {
		// The icon reflects utilSonidos' current setting; nothing happens when the layout has no
		// speaker button.
		if (buttonAltavoz!=null){
			if (utilSonidos.isReproducirSonido()==true)
					buttonAltavoz.setBackgroundResource(Utilidades.getIdDrawable(this, "icono_altavoz_on"));
			else
					buttonAltavoz.setBackgroundResource(Utilidades.getIdDrawable(this, "icono_altavoz_off"));
		}
	}
	public void onClickReproducirSonido(View botton) {
		// The sound setting is re-read from ConfiguracionActivityAcciones rather than flipped
		// here, then the icon is refreshed.
		ConfiguracionActivityAcciones configuracionActivityAcciones=new ConfiguracionActivityAcciones(this,parametrosApp);
		utilSonidos.setReproducirSonido(configuracionActivityAcciones.getReproducirSonido());
		setBotonReproducirSonido();
	}
	public void onClickCerrar(View botton) {
		terminarRepresentacion=true;
		utilSonidos.pararAudios();
		finish();
	}
	public void onClickJugar(View view) {
		// The flag stops the word chain. The four selections travel as Serializable entries, and
		// the target class comes from mapaClasesActivity by game type id.
		terminarRepresentacion=true;
		utilSonidos.pararAudios();
		Map< String, Serializable  > parametrosEntradaNuevoActivity = new HashMap< String, Serializable  >();
		parametrosEntradaNuevoActivity.put("temaSeleccionado", temaSeleccionado );
		parametrosEntradaNuevoActivity.put("testSeleccionado", testSeleccionado );
		parametrosEntradaNuevoActivity.put("seccionSeleccionada", seccionSeleccionada );
		parametrosEntradaNuevoActivity.put("fichaMapaSeleccionado", fichaMapaSeleccionado);
		cargarActivity(this, mapaClasesActivity.get(fichaMapaSeleccionado.getIdTipoJuego()), parametrosEntradaNuevoActivity,getString(R.string.cargando));
		finish();
	}
	// ====================sonidos======================= //
	/**
	 * Reproducir el sonido antes de empezar el juego:
	 */
	public void reproducirSonidoTresDosUno() {
		// The banner is added before loading. The listener reacts only when the loaded sample id
		// equals idSonidoTresDosUnoGo, ignoring completions for other samples.
		publicarNombreAreYouReady();
		SoundPool.OnLoadCompleteListener onLoadCompleteListener=new SoundPool.OnLoadCompleteListener() {
			@Override
			public void onLoadComplete(SoundPool soundPool, int id,int status) {
				System.out.println("sampleId: "+id+", status:"+status);
				if(idSonidoTresDosUnoGo==id)
				{
					MyVerLamina1000palabras.this.publicarNumeroAreYouReady(3);
					utilSonidos.reproducirAudio("sonido_tres_dos_uno_go");
					// Word audios are loaded only after the countdown has started, and they play
					// later in publicarTextoPalabra.
					cargarAudiosPalabras();
				}
			}
		};
		idSonidoTresDosUnoGo  =	utilSonidos.cargarAudio("sonido_tres_dos_uno_go",onLoadCompleteListener);
	}
	public void cargarAudiosPalabras() {
		for(PalabraDeMil palabra:palabras)
			utilSonidos.cargarAudio(palabra.getNombreAudio());
	}
	// ================= atrapar el evento pulsar el boton atras de android===================
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back also sets the stop flag and silences audio before the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			terminarRepresentacion=true;
			utilSonidos.pararAudios();
			return super.onKeyDown(keyCode, event);
		}
		return super.onKeyDown(keyCode, event);
	}
	
}
