/*
 * Shared base activity for quiz and game screens. Its extended onCreate stores collaborators and
 * calls iniciarJuego for sound, music and helpers. setParametrosJuego and onWindowFocusChanged
 * then look up views, so the subclass layout must already be set. cargarDatosIntent fills examen,
 * listaPreguntas, fichaMapa and related fields from Intent extras or from InterfaceCargarDatos.
 * Answers update the star bar or digit counters via actualizarResultados or
 * actualizarPreguntasAcertadasFalladas, which call terminar at a pass or fail threshold. terminar
 * and finalizarJuego show results and save progress, points and achievements. Leaving goes through
 * hacerAlFinalizarJuego, an optional interstitial and hacerAlFinalizarPublicidad.
 */
package com.base.baseinicio.activity.juegos;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.media.SoundPool;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.base.baseinicio.R;
import com.base.baseinicio.activity.ConfiguracionActivityAcciones;
import com.base.baseinicio.activity.InterfaceLanzarApp;
import com.base.baseinicio.activity.TestActivityAcciones;
import com.base.baseinicio.bd.FichasMapaDAO;
import com.base.baseinicio.bd.PreguntaDAO;
import com.base.baseinicio.bd.TemaDAO;
import com.base.baseinicio.bd.TemaTestDAO;
import com.base.baseinicio.persistence.CapituloBiblia;
import com.base.baseinicio.persistence.ElementoMapa;
import com.base.baseinicio.persistence.Estadistica;
import com.base.baseinicio.persistence.EstrellaAcertadaFallada;
import com.base.baseinicio.persistence.Examen;
import com.base.baseinicio.persistence.ExamenReal;
import com.base.baseinicio.persistence.FichaMapa;
import com.base.baseinicio.persistence.PersonajeJuego;
import com.base.baseinicio.persistence.Pregunta;
import com.base.baseinicio.persistence.Tema;
import com.base.baseinicio.persistence.Test;
import com.base.baseinicio.util.ConstantesFijas;
import com.base.baseinicio.util.DesignerBarraTextPregunta;
import com.base.baseinicio.util.EfectosImagen;
import com.base.baseinicio.util.InterfaceUtilidadesPlayServices;
import com.base.baseinicio.util.PanelInstrucciones;
import com.base.baseinicio.util.PanelesLayout;
import com.base.baseinicio.util.ParametrosApp;
import com.base.baseinicio.util.ParametrosPlayServices;
import com.base.baseinicio.util.UtilMusicaDeFondo;
import com.base.baseinicio.util.UtilSonidos;
import com.base.baseinicio.util.Utilidades;
import com.base.baseinicio.util.UtilidadesAlertDialog;
import com.base.baseinicio.util.UtilidadesFichaMapa;
import com.base.baseinicio.util.UtilidadesImagenesCaracter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity implements its own callback interfaces, so it can pass itself wherever an
 * InterfazHabilitarVistas, launcher or interstitial callback is needed. Subclasses reach the
 * shared game state through the protected fields and helpers below.
 */
public class MyJuegoActivity extends MyJuegoInterstitialActivity implements InterfaceLanzarApp, InterfazHabilitarVistas, InterfazPublicidadInterstitial {	
	
	/**
	 * Stays null when onCreate receives no InterfaceUtilidadesPlayServices. Every points,
	 * leaderboard and achievement path checks it for null before use, and most of them also
	 * require a non-empty leaderboard id.
	 */
	private ParametrosPlayServices parametrosPlayServices;
		

	/**
	 * Holds views that subclasses register as removable background content. reiniciarPantalla
	 * empties it. It is only created in setParametrosJuego, so it is null until that method runs.
	 */
	public List<View> listaViewBackground;
	
	/**
	 * Each of the two groups is a pool of four LinearLayouts that is filled lazily by
	 * mostrarConjuntoEstrellitas and then reused for every sparkle burst. Keeping the groups
	 * separate lets two bursts run at once without sharing views.
	 */
	public List<LinearLayout> estrellasSolucionParcialGrupo01;
	public List<LinearLayout> estrellasSolucionParcialGrupo02;
	/**
	 * Callback passed into onCreate. It can be this activity or another implementer.
	 * finalizarJuego and the exit dialog call through it rather than calling this directly.
	 */
	protected InterfazHabilitarVistas habilitarVistas;
	/**
	 * One fifteenth of the screen width, set in iniciarJuego. publicarEstrellasAencontrar uses it
	 * as the upper bound for star size.
	 */
	protected int alturaBarraSuperior;
	protected DesignerBarraTextPregunta designerBarraTextPregunta;
	/**
	 * This class only ever sets this flag to false. While it stays false, each focus gain resizes
	 * linearLayoutEstrellitas again.
	 */
	protected boolean estanPublicadasLasEstrellasAencontrar;
	
	public TestActivityAcciones testActivityAcciones;
	protected PantallaTestUtilities pantallaTestUtilities;
	protected boolean isOrientationPortrait;
	protected FichaMapa fichaMapa;
	protected PanelInstrucciones panelInstrucciones;
	/**
	 * -1 means the game type is still unknown. cargarDatosIntent takes it from fichaMapa first and
	 * from tema second. The value 26 switches the wording of the welcome message.
	 */
	protected int tipoJuego=-1;
	/**
	 * Scoring state for the current run. Many methods here dereference it without a null check, so
	 * cargarDatosIntent (or a subclass) must assign it before any answer, result or end-of-game
	 * method runs.
	 */
	public Examen examen;
	protected ArrayList<Pregunta> listaPreguntas;
	protected Tema tema;	
	protected Test temaTest;
	protected String titulo;
	
	protected ConfiguracionActivityAcciones configuracionActivityAcciones;
	protected UtilSonidos utilSonidos;
	
	protected Pregunta pregunta;
	protected UtilMusicaDeFondo utilMusicaDeFondo;
	protected InterfaceCargarDatos interfaceCargarDatos;
	protected float density;

	public CapituloBiblia capituloBibliaSeleccionado;
	public Test testSeleccionado;
	public Estadistica estadistica;
	public ExamenReal examenReal;
	public Integer idSeccion;
	public Integer modoTest;
	public ParametrosApp parametrosApp;
	
	/**
	 * Entry 102 is read without a null check on the map itself, so the map must be non-null by the
	 * time hacerAlFinalizarPublicidad runs.
	 */
	public Map<Integer,Class> mapaClasesActivity;//Para poder pasar a la pantalla de corrección
	public ScrollView scrollview;
	
	protected RelativeLayout capaContenido;
	protected LinearLayout barraTitulo;	
	protected InterfaceUtilidadesPlayServices interfaceUtilidadesPlayServices;
	/**
	 * When a leaderboard is configured, setParametrosJuego seeds this value from the locally
	 * stored score. removePuntosPorFallar keeps it from going below zero.
	 */
	protected int puntos;//Puntuación acumulada; se suma o resta según se acierta, falla o completa el juego.
	
	/**
	 * Makes onWindowFocusChanged create the side characters on the first focus gain only. It is
	 * reset to false in iniciarJuego.
	 */
	protected boolean isPersonajesCreados;
	/**
	 * Keys start at 1. In note mode there is one entry per question, keyed by question number.
	 * Otherwise the key is the running hit count, and the second map is keyed by the running miss
	 * count, so star n lights up on the n-th hit or miss.
	 */
	private Map<Integer, EstrellaAcertadaFallada> imagenesEstrellasCorrectasAencontrar;
	private Map<Integer, EstrellaAcertadaFallada> imagenesEstrellasIncorrectasAencontrar;
	
	/**
	 * setBarraTitulo sets this to the bar's top plus the rendered text height, giving subclasses
	 * the first free Y below the title.
	 */
	protected int posicionYcontenidoImprimible;
	
	protected Button buttonAltavoz;
	protected Button buttonVolverAhacer;
	protected Button buttonCerrar;	
	
	public ImageView imageViewImagenPreguntasAcertadas;
	public ImageView imageViewImagenPreguntasFalladas;
	public ImageView imageViewPreguntasAcertadasDecenas;
	public ImageView imageViewPreguntasAcertadasUnidades;
	public ImageView imageViewPreguntasFalladasDecenas;
	public ImageView imageViewPreguntasFalladasUnidades;
	/**
	 * These hold the last hit and miss counts that were seen. The result updaters compare them
	 * with examen to detect a change, animate it, and then copy the new value back.
	 */
	protected int preguntasAcertadas;
	protected int preguntasFalladas;
	protected Integer numeroPaginaSeleccionada;
	protected RelativeLayout cuerpoCentralRelativeLayout;
	protected Rect dimensionesPantalla;
	protected LinearLayout linearLayoutEstrellitas;//para ubicar las estrellas del nivel completado
	/**
	 * Remains -1 until actualizaResultadosDedosArribaAbajo computes a size from screen width and
	 * orientation.
	 */
	protected int tamanoDedosArribaAbajo=-1;
	protected int tamanoNumeros=-1;
	
	
	//Personajes
	protected List<PersonajeJuego> personajesJuegos;	

	
	/**
	 * This overload with extra parameters is not the framework's onCreate(Bundle), so a subclass
	 * must call it explicitly. A null character list becomes an empty one, so the character loops
	 * need no null check on the list.
	 */
	public void onCreate(Bundle savedInstanceState, ParametrosApp parametrosApp, List<PersonajeJuego> personajesJuegos, InterfazPublicidadInterstitial interfazPublicidadInterstitial, InterfazHabilitarVistas habilitarVistas, InterfaceUtilidadesPlayServices interfaceUtilidadesPlayServices, InterfaceCargarDatos interfaceCargarDatos, Map<Integer,Class> mapaClasesActivity) {
    	super.onCreate(savedInstanceState, parametrosApp, interfazPublicidadInterstitial);
    			
		this.habilitarVistas = habilitarVistas;
		if (personajesJuegos == null)
			this.personajesJuegos = new ArrayList<PersonajeJuego>();
		else
    		this.personajesJuegos = personajesJuegos;
    	    	
    	this.interfaceUtilidadesPlayServices = interfaceUtilidadesPlayServices;
    	this.interfaceCargarDatos = interfaceCargarDatos;    	
    	this.mapaClasesActivity = mapaClasesActivity;
    	
    	// The Play Services parameters are fetched only when the interface is present. Otherwise
    	// parametrosPlayServices stays null and all scoring features are skipped.
    	if (interfaceUtilidadesPlayServices != null)
    		this.parametrosPlayServices = interfaceUtilidadesPlayServices.getParametrosPlayServices();
    	
    	// Runs last, so habilitarVistas, mapaClasesActivity and parametrosPlayServices are already
    	// set before the helpers are built.
    	iniciarJuego(savedInstanceState, parametrosApp);
    }

    /**
     * Builds the non-view state: density, sound, background music, star maps, orientation and
     * helper objects. It looks up no views, so it is valid before the subclass sets its layout.
     */
    public void iniciarJuego(Bundle savedInstanceState, ParametrosApp parametrosApp) {

    	this.parametrosApp = parametrosApp;
		    	
    	//OBTENEMOS LA DENSIDAD DE PANTALLA DEL DISPOSITIVO QUE ESTÁ CORRIENDO EL JUEGO
   	 	//---------------------------------------------------------------------------------------
	    DisplayMetrics outMetrics = new DisplayMetrics(); 
	    Display display = getWindowManager().getDefaultDisplay();
	    display.getMetrics(outMetrics);    
	    density  = outMetrics.density;//si Density es igual a 1 entonces estás corriendo en una resolución 160 dpi (baja resolución), si es igual a 1.5 estas corriendo a 240 dpi (alta resolución), si es igual a 2 estas corriendo a 320 dpi (mayor resolución), y así....	    

    	
    	utilSonidos = new UtilSonidos(this);    	
    	configuracionActivityAcciones = new ConfiguracionActivityAcciones(this, parametrosApp);
    	
    	// The sound flag comes from the stored configuration, and background music starts only
    	// when sound is on. onRestart and onClickReproducirSonido apply the same rule later.
    	utilSonidos.setReproducirSonido(configuracionActivityAcciones.getReproducirSonido());
    	utilMusicaDeFondo = new UtilMusicaDeFondo(this, parametrosApp);
    	if (utilSonidos.isReproducirSonido()) 
    		utilMusicaDeFondo.start();    	

    	// The maps and sparkle pools are recreated here, so calling iniciarJuego again drops every
    	// star that was published before.
    	imagenesEstrellasCorrectasAencontrar = new HashMap<Integer, EstrellaAcertadaFallada>();
    	imagenesEstrellasIncorrectasAencontrar = new HashMap<Integer, EstrellaAcertadaFallada>();
    	estrellasSolucionParcialGrupo01 = new ArrayList<LinearLayout>();  
    	estrellasSolucionParcialGrupo02 = new ArrayList<LinearLayout>(); 
    	// The cast is taken from the Serializable extra, so this is null when the Intent carries
    	// no page number.
    	numeroPaginaSeleccionada = (Integer) getIntent().getSerializableExtra("numeroPaginaSeleccionada");
    	
    	// Example: a 1080 px wide screen gives a 72 px top bar unit. Stars, buttons and the star
    	// container height are all derived from this same 1/15 fraction.
    	alturaBarraSuperior = anchoPantalla / 15;
    	designerBarraTextPregunta = new DesignerBarraTextPregunta(this, parametrosApp, anchoPantalla);
    	isPersonajesCreados = false;
    	estanPublicadasLasEstrellasAencontrar = false;
    	
		posicionYcontenidoImprimible = 0;
		
    	//----------------------------------------------------------------
    	//Averiguo la orientación
    	Configuration config = getResources().getConfiguration();
		int currentOrientation = config.orientation;
		// Orientation is read once here, and pantallaTestUtilities receives that value. Nothing in
		// this class refreshes it afterwards.
		isOrientationPortrait = currentOrientation == Configuration.ORIENTATION_PORTRAIT;
		
		testActivityAcciones = new TestActivityAcciones(this);
		pantallaTestUtilities = new PantallaTestUtilities(this, parametrosApp, anchoPantalla, isOrientationPortrait);
		panelInstrucciones = new PanelInstrucciones(this, parametrosApp, this);

    }
    
	/**
	 * Must run after the subclass has set its content view, because it looks up views by id. Any
	 * missing button is skipped. The ones that exist are squared to 1/15 of the width and kept
	 * invisible until setEnabledElements(true).
	 */
	protected void setParametrosJuego() {
		
		buttonAltavoz = (Button) findViewById(R.id.buttonAltavoz);
		if (buttonAltavoz != null) {
			Utilidades.escalarView(buttonAltavoz, anchoPantalla /15, anchoPantalla /15);
			// Called only after buttonAltavoz has been assigned, because it reads that field to
			// pick the on or off icon.
			setBotonReproducirSonido();
			buttonAltavoz.setVisibility(View.INVISIBLE);			
		}
		
		buttonVolverAhacer = (Button) findViewById(R.id.buttonVolverAhacer);
		if (buttonVolverAhacer != null) {
			Utilidades.escalarView(buttonVolverAhacer, anchoPantalla /15, anchoPantalla /15);
			buttonVolverAhacer.setVisibility(View.INVISIBLE);
		}
		
		buttonCerrar = (Button) findViewById(R.id.buttonCerrar);
		if (buttonCerrar != null) {
			Utilidades.escalarView(buttonCerrar, anchoPantalla /15, anchoPantalla /15);
			buttonCerrar.setVisibility(View.INVISIBLE);			
		}
		
		cuerpoCentralRelativeLayout = (RelativeLayout) findViewById(R.id.cuerpoCentralRelativeLayout);
		linearLayoutEstrellitas = (LinearLayout) findViewById(R.id.linearLayoutEstrellitas);
		// Created here, so reiniciarPantalla can only be used after setParametrosJuego.
		listaViewBackground = new ArrayList<View>();
		
		//Si la aplicación usa los play services con clasificación, obtenemos los puntos anteriores del juego para seguir sumando puntos. 
		if (parametrosPlayServices != null && !parametrosPlayServices.getLeaderboard().equals("")) {
			// This local variable shadows the field of the same name. The stored leaderboard score
			// is loaded so that points keep accumulating across games, and only when a non-empty
			// leaderboard id is configured.
			ConfiguracionActivityAcciones configuracionActivityAcciones = new ConfiguracionActivityAcciones(this, parametrosApp);
			puntos = configuracionActivityAcciones.getPuntuacionClasificacion();
		}
	}

	/**
	 * Views are looked up again on every focus change, gained or lost. Any id missing from the
	 * current layout leaves its field null, and later code checks several of these for null.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
	
		super.onWindowFocusChanged(hasFocus);
		barraTitulo = (LinearLayout) findViewById(R.id.barraTitulo);
		capaContenido = (RelativeLayout) findViewById(R.id.capaContenido);
		scrollview = (ScrollView) findViewById(R.id.ScrlView);
		imageViewImagenPreguntasAcertadas = (ImageView) findViewById(R.id.imageViewImagenPreguntasAcertadas);
		imageViewImagenPreguntasFalladas = (ImageView) findViewById(R.id.imageViewImagenPreguntasFalladas);
		imageViewPreguntasAcertadasDecenas = (ImageView) findViewById(R.id.imageViewPreguntasAcertadasDecenas);
		imageViewPreguntasAcertadasUnidades = (ImageView) findViewById(R.id.imageViewPreguntasAcertadasUnidades);
		imageViewPreguntasFalladasDecenas = (ImageView) findViewById(R.id.imageViewPreguntasFalladasDecenas);
		imageViewPreguntasFalladasUnidades = (ImageView) findViewById(R.id.imageViewPreguntasFalladasUnidades);

		if(hasFocus){
			
			// Setting the flag before creating the characters means later focus gains, such as
			// after a dialog closes, skip creation.
			if (!isPersonajesCreados){
				isPersonajesCreados = true;
				generarPersonajesLaterales();
			}	

			if (!estanPublicadasLasEstrellasAencontrar && linearLayoutEstrellitas !=null){							
				//El tamaño de las estrellas se deduce del ancho de pantalla.	
				LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) linearLayoutEstrellitas.getLayoutParams();

				// Example: on a 720 px wide screen the star row becomes 48 px tall, the same 1/15
				// unit as the top bar.
				int tamano = getAnchoPantalla()/15;
				layoutParams.height = tamano;

				//centrar las estrellas en la pantalla
				layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
				linearLayoutEstrellitas.setLayoutParams(layoutParams);	
				linearLayoutEstrellitas.requestLayout();		
			}
		}   
	}
		
	
	/**
	 * Same as the overload with character animation turned on.
	 */
	public void mostrarMensajeFinPartida(){ 
		mostrarMensajeFinPartida(true);
	}

	/**
	 * Disables the top buttons, works out the result icon, shows the end panel and records the
	 * finished game. The panel's click listener then hides the characters and starts the exit
	 * sequence through hacerAlFinalizarJuego.
	 */
	public void mostrarMensajeFinPartida(boolean realizarAnimacionPersonajes){ 
		
		setEnabledElements(false);
		
		View.OnClickListener onClickListener = new View.OnClickListener() {
			public void onClick(View v) {
				ocultarPersonajes();
				setEnabledElements(false);
				hacerAlFinalizarJuego();
			}
		};	
		
		View.OnClickListener onClickListenerSinPersonajesaParentes = new View.OnClickListener() {
			public void onClick(View v) {
				ocultarPersonajes();
				setEnabledElements(false);
				hacerAlFinalizarJuego();
			}
		};	

		
		int notaImagen = testActivityAcciones.getIconoResultado(examen);	
		
		// The happy or sad character animation, and the grade display, apply only to a selected
		// test, a real exam, or section 101.
		if (testSeleccionado != null || examenReal != null || idSeccion==101){
			
			if (realizarAnimacionPersonajes){
				if (examen.isAprobado()){
					// Passing 2000 makes publicarPersonajeFeliz take its very-happy path with that
					// value, unless the exact-pass case applies.
					publicarPersonajeFeliz(2000);
				} else {
					publicarPersonajesTriste();
				}
			}
		} else {//Sin test, sin examen real y fuera de la sección 101 no se muestra la nota
			// This writes into the shared parametrosApp object, so the grade stays hidden for this
			// and any later getMensajeFinPartida call that reads the flag. notaImagen -1 means no
			// result icon.
			parametrosApp.getParametrosAppMostrarFinalizarJuego().setMostrarNotaExamen(false);
			notaImagen = -1;
			onClickListener = onClickListenerSinPersonajesaParentes;
		}
		PanelesLayout.mostrarPanelLayoutFinDeTest(this, this, testActivityAcciones.getMensajeFinPartida(examen, parametrosApp.getParametrosAppMostrarFinalizarJuego().isMostrarNotaExamen()), isOrientationPortrait, notaImagen, onClickListener, examen, estadistica);	
		// Runs after the panel is built, and marks examen as finished even when the player never
		// answers the remaining questions.
		grabarJuegoTerminado();
	}
	
	/**
	 * Only acts when the first question's audio name contains "audio_". When every question uses
	 * the same audio, it is played as soon as it finishes loading. Otherwise it is only preloaded.
	 * A non-null list is assumed to have at least one element.
	 */
	protected void cargarPrimerAudio(){
		if (listaPreguntas != null) {
			final String audioPrimeraPregunta = listaPreguntas.get(0).getAudio();
			if (audioPrimeraPregunta.contains("audio_")) {
				if (utilSonidos.isTodosLosAudiosDeListaPreguntasEsElMismo(listaPreguntas)) {
					SoundPool.OnLoadCompleteListener onLoadCompleteListener = new SoundPool.OnLoadCompleteListener() {							
						@Override
						public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
							// A SoundPool fires this listener for every sample it loads, so the id
							// check restricts playback to the first question's sample.
							if (utilSonidos.getIdSonidoPrimeraPregunta() == sampleId)
								utilSonidos.reproducirAudio(audioPrimeraPregunta);								
						}
					};
					
					// The id returned by cargarAudio is stored so the listener can recognise that
					// sample when its load completes.
					utilSonidos.setIdSonidoPrimeraPregunta(utilSonidos.cargarAudio(audioPrimeraPregunta, onLoadCompleteListener));
				
				} else {
					utilSonidos.cargarAudio(audioPrimeraPregunta);
				}	
			}
		}
	}
		
	//*******************************************************
	// MENU PRINCIPAL COMUN DE LOS LAYOUTS DE PREGUNTAS DE LOS TESTS*********
	//-----------------------------------------------------------------------------------------

	private void setBotonReproducirSonido(){
		// Picks the on or off speaker icon from the current sound flag. Without the button this
		// does nothing.
		if (buttonAltavoz != null){
			if (utilSonidos.isReproducirSonido()) {
				buttonAltavoz.setBackgroundResource(Utilidades.getIdDrawable(this, "icono_altavoz_on"));
			} else {
				buttonAltavoz.setBackgroundResource(Utilidades.getIdDrawable(this, "icono_altavoz_off"));
			}
		}		
	}

	/**
	 * Stops the audio, then finishes and relaunches with the same Intent, so the new instance gets
	 * the same extras and runs the whole setup again.
	 */
	@Override
	public void onClickVolverAhacer(View botton) {
		utilSonidos.pararAudios();
		utilMusicaDeFondo.stop();
		finish();
		startActivity(getIntent());//Llamamos a inicializar la activity de nuevo para que vuelva a cargar otras preguntas
	}

	 
	/**
	 * Asks for confirmation in a dialog that cannot be cancelled by tapping outside or pressing
	 * back. OK clears both content containers, then hands the exit to habilitarVistas. The View
	 * argument is not used, which is why onKeyDown can pass null.
	 */
	public void onClickCerrarJuego(View botton) {
		
        String mensaje = getString(R.string.SiPulsasOKteSaldrasDelJuego);

        AlertDialog.Builder adb = new AlertDialog.Builder(this);
        adb.setTitle(getString(R.string.Salir));
        adb.setMessage(mensaje);
        adb.setCancelable(false);        
        adb.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
        	
        	public void onClick(DialogInterface dialog, int which) {
        		RelativeLayout capa = (RelativeLayout) findViewById(R.id.capaContenido);
        		if (capa != null) {
        			capa.removeAllViews();
        		}
        		LinearLayout layout = (LinearLayout) findViewById(R.id.layoutContenido);
        		if (layout != null) {
        			layout.removeAllViews();
        		}
        	    
        		// Delegates the exit through the InterfazHabilitarVistas callback, so a different
        		// implementer can replace this activity's own hacerAlFinalizarJuego.
        		habilitarVistas.hacerAlFinalizarJuego();        		
        	}
        });

        // The empty handler still closes the dialog, because AlertDialog buttons dismiss it by
        // default.
        adb.setNegativeButton(getString(R.string.Cancelar), new DialogInterface.OnClickListener() {
        	
        	public void onClick(DialogInterface dialog, int which) {
        	}
        });

        AlertDialog alert = adb.create();
        // The buttons are styled in OnShowListener because AlertDialog.getButton returns null
        // until the dialog has been created and shown.
        alert.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface arg0) {
            	AlertDialog alerta=(AlertDialog)arg0;
            	Button boton = alerta.getButton(AlertDialog.BUTTON_POSITIVE);//BUTTON_POSITIVE es donde se encuentra el botón con el texto Ok
            	// The button icons are sized to a tenth of the screen width. The positive button
            	// gets a green background and the negative button a red one.
            	Utilidades.setBotonConImagenAlaIzquierda(boton, Utilidades.getDrawable(MyJuegoActivity.this, "icono_ok_fondo_transparente"), anchoPantalla/10);
            	boton.setBackgroundColor(getResources().getColorStateList(R.color.color_verde_05).getDefaultColor());
            
            	boton = alerta.getButton(AlertDialog.BUTTON_NEGATIVE);//Cancelar
            	Utilidades.setBotonConImagenAlaIzquierda(boton, Utilidades.getDrawable(MyJuegoActivity.this, "icono_mapa"), anchoPantalla/10);
            	boton.setBackgroundColor(getResources().getColorStateList(R.color.color_rojo_06).getDefaultColor());
            }
          });
        alert.show();
	}
	  
    
	/**
	 * cambiarReproducirSonido flips the stored preference and returns the new value, which becomes
	 * the in-memory flag. Music is then resumed or paused to match, so the setting survives into
	 * later games.
	 */
	public void onClickReproducirSonido(View botton) {
		
		ConfiguracionActivityAcciones configuracionActivityAcciones = new ConfiguracionActivityAcciones(this, parametrosApp);
		utilSonidos.setReproducirSonido(configuracionActivityAcciones.cambiarReproducirSonido());
		setBotonReproducirSonido();

		
		if (utilSonidos.isReproducirSonido())
			utilMusicaDeFondo.start();
		else 
			utilMusicaDeFondo.pause();
	}
	
	
	
	//*****************************************************************
	//PROCEDIMIENTOS COMUNES de todas las activity
	//---------------------------------------------------------------------
	public static LinearLayout crearImagen(Activity actividad, int idDrawableImage, int posicionX, int posicionY, int ancho, int altura){
		//creamos el LinearLayout
		LinearLayout linearLayout = new LinearLayout(actividad.getBaseContext());//hace de imagen normal bitmap
		//Seleccionamos el fondo
		linearLayout.setBackgroundResource(idDrawableImage);
		
		//Se añade la imagen creada a la vista de la actividad
		actividad.addContentView(linearLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));//LayoutParams(ancho, alto) 
		//Ahora seleccionamos en que posición X,Y situar la imagen y su dimensión en x,y en el espacio de la imagen
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) linearLayout.getLayoutParams();
		// addContentView places the view in the activity's content FrameLayout, which is why its
		// params can be cast to FrameLayout.LayoutParams. With LEFT|TOP gravity, the margins act
		// as absolute coordinates: posicionX 100 and posicionY 50 put the top-left corner at (100,
		// 50).
		layoutParams.leftMargin = posicionX;//Posición X
        layoutParams.topMargin = posicionY;//Posición Y
        layoutParams.width = ancho;//dimensión X de la imagen
        layoutParams.height = altura;//dimensión Y de la imagen
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        linearLayout.setLayoutParams(layoutParams);	
        linearLayout.requestLayout();
        return linearLayout;
	}
	
	//actualizar la imagen
	protected LinearLayout actualizarCoordenadasImagen(LinearLayout imagenView, int posicionX, int posicionY, int ancho, int altura){		

			// The view must already sit in a FrameLayout parent, as views from crearImagen do, or
			// this cast fails. Making it visible again lets pooled sparkles hidden with GONE be
			// reused.
			FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imagenView.getLayoutParams();
			layoutParams.leftMargin = posicionX;
			layoutParams.topMargin = posicionY;//Posición Y
	        layoutParams.width = ancho;//dimensión X de la imagen
	        layoutParams.height = altura;//dimensión Y de la imagen
	        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;

			imagenView.setLayoutParams(layoutParams);		
			imagenView.requestLayout();
			imagenView.setVisibility(View.VISIBLE);
			return imagenView;
	}
	
	/**
	 * Both screen getters return the anchoPantalla and altoPantalla values held by the activity.
	 */
	@Override
	public int getScreenWidth(){
		return anchoPantalla;
	}
	
	@Override
	public int getScreenHeight(){
		return altoPantalla;
	}

	/**
	 * Intercepts Back so that leaving always goes through a confirmation dialog. Returning true
	 * consumes the event, so the default finish does not happen. Other keys fall through to the
	 * superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
			
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				if (parametrosApp.isTipoAplicacionJuego()){
					// Game apps reuse the exit dialog. The null argument is fine because that
					// method never reads its View.
					onClickCerrarJuego(null);
					return true;					
				} else {
					DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {		
						@Override
						public void onClick(DialogInterface dialog, int which) {
							ocultarPersonajes();
							hacerAlFinalizarJuego();							
						}
					};

					// Non-game apps use the shared alert, whose confirm action hides the
					// characters before ending the game.
					UtilidadesAlertDialog.generarAlertCerrarJuego(this, getAnchoPantalla(), onClickListener);
					
					return true;
				}
			}
			return super.onKeyDown(keyCode, event);
	}
	
	//*******************************************************
	// ESTRELLAS CORRECTAS E INCORRECTAS A ENCONTRAR *********************
	//-----------------------------------------------------------------------------------------
	public void publicarEstrellasAencontrar(ViewGroup contenedorEstrellitas, int numeroCorrectasAencontrar, int numeroInCorrectasAencontrar){
	
		// Six pixels of margin go on each side of every star.
		final int margenAestrellas = 6;
		
		// The extra slot accounts for the half-width spacer placed between correct and incorrect
		// stars.
		int numeroTotalEstrellas = numeroCorrectasAencontrar + numeroInCorrectasAencontrar + 1;
		Rect dimensionesPantalla = new Rect();
		// Uses the speaker button's drawing rect, whose right edge equals its width. buttonAltavoz
		// must therefore be non-null, which ties this call to setParametrosJuego. This local Rect
		// shadows the dimensionesPantalla field.
		buttonAltavoz.getDrawingRect(dimensionesPantalla);
		// Reserves room for three button widths plus a fixed 94 px.
		int margenLateralSuperior = dimensionesPantalla.right*3 + 84 + 10;
		
		int anchoDisponible = (int) anchoPantalla - margenLateralSuperior;
		int anchoEstrella = alturaBarraSuperior -margenAestrellas;
		// Example: width 1080 and button 72 give a reserve of 310 and 770 px available. With 5
		// correct and 3 incorrect stars (9 slots), (770 - 54 - 6) / 9 = 78, while the bar-based
		// size is 72 - 6 = 66.
		int anchoEstrellaDenDinamico = ((int) (anchoDisponible - (numeroTotalEstrellas) * margenAestrellas - margenAestrellas)) / (numeroTotalEstrellas);//el numero total de estrellas para obtener el margen final a la derecha, suficiente para separar las estrellas
		
		// The smaller of the two sizes wins. In the example above 66 is kept, so the row fits both
		// the bar height and the available width.
		if (anchoEstrellaDenDinamico <= anchoEstrella){//el margen superior hace que el botón se corte en el eje Y
			anchoEstrella = anchoEstrellaDenDinamico;
		}
		
		// In note mode, the correct and incorrect counts are ignored. One white star per question
		// goes into the correct map, keyed 1..N, and the incorrect map stays empty.
		if (parametrosApp.isMostrarNota() && examen != null){
			int numeroPreguntas = examen.getNumeroPreguntas();
			for (int i=0; i<numeroPreguntas; i++){
				LinearLayout button = new LinearLayout(this);
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(anchoEstrella, anchoEstrella);
				
				layoutParams.setMargins(margenAestrellas, 0, margenAestrellas, 0);
				button.setLayoutParams(layoutParams);	
				
				button.setBackgroundResource(Utilidades.getIdDrawable(this, "estrella_blanca_a_rellenar"));
				
				contenedorEstrellitas.addView(button);//esto es importante hacerlo para que ocupe su sitio. Si no no lo ocupará y las estrellas se pondrán a donde Dios quiera
				// The 1-based key matches the question number lookup in
				// actualizaBarraEstrellasCorrectasIncorrectas().
				imagenesEstrellasCorrectasAencontrar.put(i+1, new EstrellaAcertadaFallada(button));
			}
			
		} else {
			for (int i=0; i<numeroCorrectasAencontrar; i++){
				LinearLayout button = new LinearLayout(this);
		
				// Dividing by 1 leaves the width unchanged, so correct stars are square like the
				// others.
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(anchoEstrella/1, anchoEstrella);			
				layoutParams.setMargins(margenAestrellas, 0, margenAestrellas, 0);
				button.setLayoutParams(layoutParams);	
				
				button.setBackgroundResource(Utilidades.getIdDrawable(this, "estrella_correcta_a_rellenar"));
				
				contenedorEstrellitas.addView(button);//esto es importante hacerlo para que ocupe su sitio. Si no no lo ocupará y las estrellas se pondrán a donde Dios quiera
				// Key i+1 equals the hit count at which this star should fill: the first hit
				// lights star 1.
				imagenesEstrellasCorrectasAencontrar.put(i+1, new EstrellaAcertadaFallada(button));
			}

			// The spacer is half a star wide and has no margins. It is not stored in either map,
			// so no star update ever touches it.
			LinearLayout linearLayout = new LinearLayout(this);//Crear margen derecho separador entre las estrellas correctas de las incorrectas
			linearLayout.setLayoutParams(new LinearLayout.LayoutParams(anchoEstrella/2, anchoEstrella));
			contenedorEstrellitas.addView(linearLayout);
			
			for (int i=0; i<numeroInCorrectasAencontrar; i++){
				LinearLayout button = new LinearLayout(this);
				
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(anchoEstrella, anchoEstrella);
				layoutParams.setMargins(margenAestrellas, 0, margenAestrellas, 0);
				button.setLayoutParams(layoutParams);	
				
				button.setBackgroundResource(Utilidades.getIdDrawable(this, "estrella_incorrecta_a_rellenar"));
				
				contenedorEstrellitas.addView(button);//esto es importante hacerlo para que ocupe su sitio. Si no no lo ocupará y las estrellas se pondrán a donde Dios quiera
				// Keyed by miss count in the same way as the correct stars, so the second miss
				// fills incorrect star 2.
				imagenesEstrellasIncorrectasAencontrar.put(i+1, new EstrellaAcertadaFallada(button));
			}
												
		}

	}

	//*******************************************************
	// EFECTO BARRA DE ESTRELLAS CORRECTAS E INCORRECTAS AL RESPONDER PREGUNTA **********************
	//-----------------------------------------------------------------------------------------

	  public void actualizaBarraEstrellasCorrectasIncorrectas(){
		  
		  // Note mode colours the star of the current question green or red depending on whether
		  // that question was hit. Otherwise it fills the correct star indexed by the hit count
		  // and the incorrect star indexed by the miss count. isEstrellaRellenada stops a star
		  // from being animated twice.
		  if (parametrosApp.isMostrarNota()){
			  
			  if (imagenesEstrellasCorrectasAencontrar.get(examen.getNumeroPreguntaActual()) != null && imagenesEstrellasCorrectasAencontrar.get(examen.getNumeroPreguntaActual()).getButton() != null && !imagenesEstrellasCorrectasAencontrar.get(examen.getNumeroPreguntaActual()).isEstrellaRellenada()) {
				  
				  if (examen.isNumeroPreguntaAcertada(examen.getNumeroPreguntaActual())) {
					  imagenesEstrellasCorrectasAencontrar.get(examen.getNumeroPreguntaActual()).getButton().setBackgroundResource(R.drawable.estrella_correcta_rellenada);	  
				  } else {
					  imagenesEstrellasCorrectasAencontrar.get(examen.getNumeroPreguntaActual()).getButton().setBackgroundResource(R.drawable.estrella_incorrecta_rellenada);
				  }
			  
				  imagenesEstrellasCorrectasAencontrar.get(examen.getNumeroPreguntaActual()).getButton().requestLayout();
				  
				  // The star pops from four times its size back to normal over 300 ms, scaled
				  // around its own centre.
				  ScaleAnimation scaleAnimation1 = new ScaleAnimation(4.0f, 1.0f, 4.0f, 1.0f,
						  Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f); //indica que le aplicamos una escala  tanto en X como en Y, el punto central de la escala será en este caso 0.5, Animation.RELATIVE_TO_SELF indica que el cálculo del punto de centrado será relativo al tamaño del View
				  scaleAnimation1.setDuration(300);
				  scaleAnimation1.setRepeatMode(Animation.RESTART);

				  imagenesEstrellasCorrectasAencontrar.get(examen.getNumeroPreguntaActual()).getButton().startAnimation(scaleAnimation1);
				  imagenesEstrellasCorrectasAencontrar.get(examen.getNumeroPreguntaActual()).setEstrellaRellenada(true);
			  }
			  
		  } else {
			  // Example: after 2 hits and 1 miss, correct star 2 and incorrect star 1 are filled.
			  // A count of 0 has no key, so nothing happens. Calling again with unchanged counts
			  // finds both stars already filled and does nothing.
			  if (imagenesEstrellasCorrectasAencontrar.get(examen.getPreguntasAcertadas()) != null && imagenesEstrellasCorrectasAencontrar.get(examen.getPreguntasAcertadas()).getButton() != null && !imagenesEstrellasCorrectasAencontrar.get(examen.getPreguntasAcertadas()).isEstrellaRellenada()) {
	
				  imagenesEstrellasCorrectasAencontrar.get(examen.getPreguntasAcertadas()).getButton().setBackgroundResource(R.drawable.estrella_correcta_rellenada);	  
			  
				  imagenesEstrellasCorrectasAencontrar.get(examen.getPreguntasAcertadas()).getButton().requestLayout();
				  
				  ScaleAnimation scaleAnimation1 = new ScaleAnimation(4.0f, 1.0f, 4.0f, 1.0f,
						  Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f); //indica que le aplicamos una escala  tanto en X como en Y, el punto central de la escala será en este caso 0.5, Animation.RELATIVE_TO_SELF indica que el cálculo del punto de centrado será relativo al tamaño del View
				  scaleAnimation1.setDuration(300);
				  scaleAnimation1.setRepeatMode(Animation.RESTART);

				  imagenesEstrellasCorrectasAencontrar.get(examen.getPreguntasAcertadas()).getButton().startAnimation(scaleAnimation1);
				  imagenesEstrellasCorrectasAencontrar.get(examen.getPreguntasAcertadas()).setEstrellaRellenada(true);
			}
			  
			if (imagenesEstrellasIncorrectasAencontrar.get(examen.getPreguntasFalladas()) != null && imagenesEstrellasIncorrectasAencontrar.get(examen.getPreguntasFalladas()).getButton() != null && !imagenesEstrellasIncorrectasAencontrar.get(examen.getPreguntasFalladas()).isEstrellaRellenada()) {
	
				  imagenesEstrellasIncorrectasAencontrar.get(examen.getPreguntasFalladas()).getButton().setBackgroundResource(R.drawable.estrella_incorrecta_rellenada);
				  imagenesEstrellasIncorrectasAencontrar.get(examen.getPreguntasFalladas()).getButton().requestLayout();
				  
				  ScaleAnimation scaleAnimation2 = new ScaleAnimation(4.0f, 1.0f, 4.0f, 1.0f,
						  Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f); //indica que le aplicamos una escala  tanto en X como en Y, el punto central de la escala será en este caso 0.5, Animation.RELATIVE_TO_SELF indica que el cálculo del punto de centrado será relativo al tamaño del View
				  scaleAnimation2.setDuration(300);
				  scaleAnimation2.setRepeatMode(Animation.RESTART);
				  
				  imagenesEstrellasIncorrectasAencontrar.get(examen.getPreguntasFalladas()).getButton().startAnimation(scaleAnimation2);
				  imagenesEstrellasIncorrectasAencontrar.get(examen.getPreguntasFalladas()).setEstrellaRellenada(true);
			}
			
		  }
	  }
	  
	  /**
	   * Fills the given star directly. It neither reads nor sets isEstrellaRellenada, so calling
	   * it twice with the same number animates the star again. Numbers of 0 or below, and numbers
	   * with no star, are ignored.
	   */
	  public void actualizaBarraEstrellasCorrectasIncorrectas(int numeroBoton, boolean esCorrecta){
				  
		  if (numeroBoton > 0){
			  
			  Map<Integer, EstrellaAcertadaFallada> listaEstrellas = esCorrecta? imagenesEstrellasCorrectasAencontrar : imagenesEstrellasIncorrectasAencontrar; 
			  
			  if (listaEstrellas.get(numeroBoton) != null) {
			
					  if (esCorrecta) {
						  listaEstrellas.get(numeroBoton).getButton().setBackgroundResource(R.drawable.estrella_correcta_rellenada);	  
					  } else {
						  listaEstrellas.get(numeroBoton).getButton().setBackgroundResource(R.drawable.estrella_incorrecta_rellenada);
					  }
				  
					  listaEstrellas.get(numeroBoton).getButton().requestLayout();
					  
					  ScaleAnimation scaleAnimation1 = new ScaleAnimation(4.0f, 1.0f, 4.0f, 1.0f,
							  Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f); //indica que le aplicamos una escala  tanto en X como en Y, el punto central de la escala será en este caso 0.5, Animation.RELATIVE_TO_SELF indica que el cálculo del punto de centrado será relativo al tamaño del View
					  scaleAnimation1.setDuration(300);
					  scaleAnimation1.setRepeatMode(Animation.RESTART);
	
					  listaEstrellas.get(numeroBoton).getButton().startAnimation(scaleAnimation1);
			  }		
		  }
	}
	  
	  
	//*******************************************************
	//EFECTO ESTRELLITAS AL COMPLETAR MAPAS **********************	
	//-----------------------------------------------------------------------------------------
	  
	  //Conjuntos de 2 grupos de Estrellitas que salen de los ElementoMapa y se dirigen todas juntitas al Grupo destino.
	  public void actualizaBarraEstrellas2opciones(ElementoMapa elementoMapaGrupoBase1, ElementoMapa elementoMapaGrupoBase2, ElementoMapa elementoMapaGrupoDestino, int numeroPreguntaActual) {
		  
		 // Both bursts fly to the same destination. Using the two separate pools lets both groups
		 // animate at the same time.
		 actualizaBarraEstrellas(estrellasSolucionParcialGrupo01, elementoMapaGrupoBase1, elementoMapaGrupoDestino, numeroPreguntaActual);
		 actualizaBarraEstrellas(estrellasSolucionParcialGrupo02, elementoMapaGrupoBase2, elementoMapaGrupoDestino, numeroPreguntaActual);
	  }
	  
	//Conjunto de 1 grupo de Estrellitas que salen de los ElementoMapa y se dirigen todas juntitas al Grupo destino.
	public void actualizaBarraEstrellas1opcion(ElementoMapa elementoMapaGrupoBase1, ElementoMapa elementoMapaGrupoDestino, int numeroPreguntaActual) {
			  
		actualizaBarraEstrellas(estrellasSolucionParcialGrupo01, elementoMapaGrupoBase1, elementoMapaGrupoDestino, numeroPreguntaActual);
	}
	
	private void actualizaBarraEstrellas(List<LinearLayout> estrellasSolucionParcialGrupoActual, ElementoMapa elementoMapaGrupoBase, ElementoMapa elementoMapaGrupoDestino, int numeroPreguntaActual) {
	
		// The drawing key is the numeroPreguntaActual argument, while the filled flag is read and
		// set at examen's current question number when examen exists. The two agree when callers
		// pass examen's current number.
		int numeroPreguntaActualTemporal = numeroPreguntaActual;
		if (examen != null) {
			numeroPreguntaActualTemporal = examen.getNumeroPreguntaActual();			
		}
		
		if (imagenesEstrellasCorrectasAencontrar.get(numeroPreguntaActual) != null && !imagenesEstrellasCorrectasAencontrar.get(numeroPreguntaActualTemporal).isEstrellaRellenada()) {
		
			imagenesEstrellasCorrectasAencontrar.get(numeroPreguntaActual).getButton().setBackgroundResource(R.drawable.estrella_correcta_rellenada);	  

		  
			imagenesEstrellasCorrectasAencontrar.get(numeroPreguntaActual).getButton().requestLayout();

			// A gentler pop than the answer stars: from twice the size down to normal.
			ScaleAnimation scaleAnimation1 = new ScaleAnimation(2.0f, 1.0f, 2.0f, 1.0f,
					Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f); //indica que le aplicamos una escala  tanto en X como en Y, el punto central de la escala será en este caso 0.5, Animation.RELATIVE_TO_SELF indica que el cálculo del punto de centrado será relativo al tamaño del View
			scaleAnimation1.setDuration(300);
			scaleAnimation1.setRepeatMode(Animation.RESTART);

			imagenesEstrellasCorrectasAencontrar.get(numeroPreguntaActual).getButton().startAnimation(scaleAnimation1);
			imagenesEstrellasCorrectasAencontrar.get(numeroPreguntaActualTemporal).setEstrellaRellenada(true);
		}

		// The sparkle burst runs on every call, even when the star was already filled earlier.
		mostrarConjuntoEstrellitas(estrellasSolucionParcialGrupoActual, elementoMapaGrupoBase, elementoMapaGrupoDestino);
	}
	
	public void mostrarConjuntoEstrellitas(List<LinearLayout> estrellasSolucionParcialGrupoActual, ElementoMapa elementoMapaGrupoBase, ElementoMapa elementoMapaGrupoDestino) {

		
		// The four pool images are created once, with zero size, and added to the content view.
		// Their drawable is fixed at that moment: a coin while puntos is above zero, a yellow star
		// otherwise. Later changes to the points do not swap it.
		if (estrellasSolucionParcialGrupoActual.size() == 0){
		
			//Con puntos se usa el icono de moneda; sin puntos, la estrella amarilla
			int idDrawable = puntos > 0? Utilidades.getIdDrawable(this, "icono_moneda_corona") : Utilidades.getIdDrawable(this, "estrella_amarilla");
			estrellasSolucionParcialGrupoActual.add(crearImagen(this, idDrawable, 0, 0, 0, 0));//La creo vacía al principio
			estrellasSolucionParcialGrupoActual.add(crearImagen(this, idDrawable, 0, 0, 0, 0));//La creo vacía al principio
			estrellasSolucionParcialGrupoActual.add(crearImagen(this, idDrawable, 0, 0, 0, 0));//La creo vacía al principio
			estrellasSolucionParcialGrupoActual.add(crearImagen(this, idDrawable, 0, 0, 0, 0));//La creo vacía al principio
		}
		
		// With no base element, the pool is still created but nothing is animated.
		if (elementoMapaGrupoBase != null) {

			//SE PUBLICARAN SIEMPRE DESDE LA BASE
      		mostrarEstrellitaSolucion(estrellasSolucionParcialGrupoActual.get(0), elementoMapaGrupoBase, elementoMapaGrupoDestino);
      		mostrarEstrellitaSolucion(estrellasSolucionParcialGrupoActual.get(1), elementoMapaGrupoBase, elementoMapaGrupoDestino);
      		mostrarEstrellitaSolucion(estrellasSolucionParcialGrupoActual.get(2), elementoMapaGrupoBase, elementoMapaGrupoDestino);
      		mostrarEstrellitaSolucion(estrellasSolucionParcialGrupoActual.get(3), elementoMapaGrupoBase, elementoMapaGrupoDestino);		
		}
	}
	
	public void efectoMoverEstrella(final LinearLayout linearLayoutEstrellita, ElementoMapa elementoMapaGrupoBase, ElementoMapa elementoMapaGrupoDestino){
		// Horizontal centre of the destination: x 400 and width 200 give 500.
		int centroBronceX = elementoMapaGrupoDestino.getPosicionX() + elementoMapaGrupoDestino.getAncho()/2;

		ScaleAnimation scaleAnimation = new ScaleAnimation(0.5f, 0f, 0.5f, 0f,
		  Animation.RELATIVE_TO_SELF, 0.5f, 
		  Animation.RELATIVE_TO_SELF, 0.5f); //indica que le aplicamos una escala  tanto en X como en Y, el punto central de la escala será en este caso 0.5, Animation.RELATIVE_TO_SELF indica que el cálculo del punto de centrado será relativo al tamaño del View	  
		  scaleAnimation.setDuration(500);

		  // The offsets are relative to the base element rather than to the star's random start.
		  // With base (100, 600) and the centre above, the move is +400 in x and -600 in y. The
		  // star ends at the top, shifted by the same random offset it started with.
		  int x = centroBronceX - elementoMapaGrupoBase.getPosicionX();
		  int y = 0 - elementoMapaGrupoBase.getPosicionY();
  		  //Aparecen sus estrellitas al lado del botón y luego se desplazan hacia arriba, al centro del grupo destino
		  TranslateAnimation translateAnimation = new TranslateAnimation(0, x, 0, y);
		  translateAnimation.setDuration(500);


		  // With false, each child animation keeps its own interpolator. The move and the shrink
		  // from half size to nothing run together over 500 ms.
		  AnimationSet animationSet = new AnimationSet(false);
		  animationSet.addAnimation(scaleAnimation);	
		  animationSet.addAnimation(translateAnimation);
		  
		  
		  translateAnimation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationEnd(Animation animation) {
					// The move ends by hiding the sparkle with GONE, so it takes no space until
					// mostrarEstrellitaSolucion shows it again.
					linearLayoutEstrellita.setVisibility(View.GONE);

				}
				@Override
				public void onAnimationRepeat(Animation animation) {
					
				}
				@Override
				public void onAnimationStart(Animation animation) {
				}
			 });

		  
		  // startAnimation replaces the sparkle's running rotate, fade and grow set, which ends
		  // the infinite rotation.
		  linearLayoutEstrellita.startAnimation(animationSet);//Una animación mezclada
	}
	

	public void mostrarEstrellitaSolucion(final LinearLayout linearLayoutEstrellita, final ElementoMapa elementoMapaGrupoBase, final ElementoMapa elementoMapaGrupoDestino) {
		  //estrellitas para los movimientos de varita magica
		  actualizarCoordenadasImagen(linearLayoutEstrellita, 
				  elementoMapaGrupoBase.getPosicionX() + (Utilidades.getNumeroAzar(elementoMapaGrupoBase.getAncho(), 0)- (int) elementoMapaGrupoBase.getAncho()/2),
				  elementoMapaGrupoBase.getPosicionY() + (Utilidades.getNumeroAzar(elementoMapaGrupoBase.getAltura(), 0)- (int) elementoMapaGrupoBase.getAltura()/2),
				  elementoMapaGrupoBase.getAncho(),
				  elementoMapaGrupoBase.getAltura());

 		  
 		  // Draws the sparkle above sibling views that were added later.
 		  linearLayoutEstrellita.bringToFront();

		  RotateAnimation rotateAnimation = new RotateAnimation(0, Utilidades.getNumeroAzar(120, 100), 
				  Animation.RELATIVE_TO_SELF, 0.5f, 
				  Animation.RELATIVE_TO_SELF, 0.5f); //indica que se aplica la animación al propio View
		  rotateAnimation.setDuration(300);
		  // The rotation repeats until efectoMoverEstrella replaces the whole set.
		  rotateAnimation.setRepeatCount(Animation.INFINITE);
		  rotateAnimation.setFillAfter(true);

		  //----------------------------
		  // Creamos un AlphaAnimation de 0.2 a 1.0 que hará aparecer gradualmente la estrellita
		  //----------------------------
		  AlphaAnimation alphaAnimation = new AlphaAnimation(0.2f, 1);
		  alphaAnimation.setDuration(1000);
		  alphaAnimation.setFillAfter(true);
		//----------------------------
		  // Creamos un ScaleAnimation que hace crecer la estrellita desde 0 hasta un tamaño al azar
		  //----------------------------
		   float porcentaje = (Utilidades.getNumeroAzar(500, 300)/1000f);
		   ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, porcentaje, 0.0f, porcentaje,
		    Animation.RELATIVE_TO_SELF, 0.5f,
		    Animation.RELATIVE_TO_SELF, 0.5f);
		   scaleAnimation.setDuration(1000);
          
		   // The grow animation drives the sequence: when it ends, the fly-to-destination stage
		   // starts.
		   scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationEnd(Animation animation) {
				
				efectoMoverEstrella(linearLayoutEstrellita, elementoMapaGrupoBase, elementoMapaGrupoDestino);
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			@Override
			public void onAnimationStart(Animation animation) {
				// Needed because the previous burst left the pooled view GONE.
				linearLayoutEstrellita.setVisibility(View.VISIBLE);
			}
		 });
		  
		  //----------------------------
		  // Mezclamos las 3 animaciones en un AnimationSet
		  //----------------------------
		  AnimationSet animationSet = new AnimationSet(false);
		  animationSet.addAnimation(rotateAnimation);	
		  animationSet.addAnimation(alphaAnimation);
		  animationSet.addAnimation(scaleAnimation);
		  
		 //Asignamos la animacion a la estrellita
		 linearLayoutEstrellita.startAnimation(animationSet); 
	}
	
	
	//Obtenemos el nombre de la imagen del botón según el estado de la respuesta
	public String getSourceBotonRespuesta(String source_final, String source_incompleto, int respuestaIncorrectaOCorrecta){

		// A null incomplete name yields an empty string, before source_final is even read.
		if (source_incompleto == null)
			return "";
		
		// Uses the final name unless the incomplete name contains "imagen_" or "palabra_", in
		// which case the incomplete name is used.
		String source = source_final;

		if (source_incompleto.contains("imagen_") || source_incompleto.contains("palabra_"))
			source = source_incompleto;
		
		// Names with "palabra_" get no state suffix. Otherwise state 3 adds _correcta, 4 _erronea,
		// 1 _activa and 2 _inactiva, and any other value adds nothing. Example: ("boton_x",
		// "texto", 3) gives "boton_x_correcta", and ("boton_x", "imagen_a", 4) gives
		// "imagen_a_erronea".
		if (!source_incompleto.contains("palabra_")){
			if (respuestaIncorrectaOCorrecta == 3)
				source =  source + "_correcta";
			else if (respuestaIncorrectaOCorrecta == 4)
				source =  source + "_erronea";
			else if (respuestaIncorrectaOCorrecta == 1)
				source =  source + "_activa";
			else if (respuestaIncorrectaOCorrecta == 2)
				source =  source + "_inactiva";
		}
		
		return source;
	}
	
	protected void ajustarTamanoPersonajesAlView(View imageView, int posicionXPersonajeIzquierdo){
		// Passes the view and the left X to each non-null character, which adjusts its own
		// position.
		for (int i=0; i<personajesJuegos.size(); i++){
			if (personajesJuegos.get(i) != null){
				personajesJuegos.get(i).ajustarPosicionAlView(imageView, posicionXPersonajeIzquierdo);
			}
		}
	}
	
	protected void ajustarPosicionAlViewEnLaParteDeAbajo(int posicionXPersonajeIzquierdo){
		for (int i=0; i<personajesJuegos.size(); i++){
			if (personajesJuegos.get(i) != null){
				personajesJuegos.get(i).ajustarPosicionAlViewEnLaParteDeAbajo(posicionXPersonajeIzquierdo);
			}
		}
	}

	protected void publicarPersonajesTriste(){
		// The very sad animation lasts 10000 and runs only when the exam is finished and the miss
		// count equals the fail threshold exactly. Any other loss gets the plain sad pose.
		if (examen.getNumeroPreguntasAfallarParaSuspender() == examen.getPreguntasFalladas() && examen.isTerminado()){
			for (int i=0; i<personajesJuegos.size(); i++){
				if (personajesJuegos.get(i) != null){
					personajesJuegos.get(i).publicarPersonajeMuyTriste(10000, parametrosApp.getParametrosAppMostrarFinalizarJuego().isLlevarPersonajeAlCentro());
				}
			}
		} else {
			for (int i=0; i<personajesJuegos.size(); i++){
				if (personajesJuegos.get(i) != null){
					personajesJuegos.get(i).publicarPersonajeTriste();
				}
			}			
		}
	}
	
	protected void publicarPersonajeFeliz(int vecesVista) {		
		
		// When hits equal the pass threshold exactly and the exam hides the grade, the very happy
		// animation runs only for layouts without the digit counter. With digits, this case shows
		// nothing.
		if (examen.getNumeroPreguntasAacertarParaAprobar() == examen.getPreguntasAcertadas() && !examen.isMostrarNota()) {
			if (imageViewPreguntasAcertadasDecenas == null) {
				publicarPersonajeMuyFeliz(10000);	
			}			
		} else {
			// A value of 1 gives the plain happy pose. Any other value is passed on as the
			// duration of the very happy animation.
			if (vecesVista == 1){
				for (int i=0; i<personajesJuegos.size(); i++){
					if (personajesJuegos.get(i) != null){
						personajesJuegos.get(i).publicarPersonajeFeliz();
					}
				}
			} else {
				publicarPersonajeMuyFeliz(vecesVista);
			}
		}
	}
	
	protected void publicarPersonajeMuyFeliz(int vecesVista) {
		
		for (int i=0; i<personajesJuegos.size(); i++){
			if (personajesJuegos.get(i) != null){
				// Each non-null character receives the duration and the shared flag that decides
				// whether it moves to the screen centre.
				personajesJuegos.get(i).publicarPersonajeMuyFeliz(vecesVista, parametrosApp.getParametrosAppMostrarFinalizarJuego().isLlevarPersonajeAlCentro());
			}
		}
	}
	
	/**
	 * PERSONAJES LATERALES.
	 */
	protected void generarPersonajesLaterales() {
		
		// Only characters without a layout are built, so a second call from finalizarJuego adds no
		// duplicates. Each new layout is added to the capaContenido container, which must exist in
		// the current layout, and is then positioned and shown standing.
		for (int i=0; i<personajesJuegos.size(); i++){
			if (personajesJuegos.get(i) != null && personajesJuegos.get(i).getLinearLayoutPersonaje() == null) {
				personajesJuegos.get(i).generarPersonajeJuego(this, anchoPantalla, altoPantalla);
				((RelativeLayout) findViewById(R.id.capaContenido)).addView(personajesJuegos.get(i).getLinearLayoutPersonaje());
				personajesJuegos.get(i).publicarCoordenadas();
				personajesJuegos.get(i).publicarPersonajeParado();
			}
		}
	}
	
	/**
	 * Characters not yet generated are skipped. ocultarPersonajes uses this with GONE.
	 */
	protected void modificarVisibilidadPersonajes(int forma_visibilidad) {
		
		for (int i=0; i<personajesJuegos.size(); i++){
			if (personajesJuegos.get(i) != null && personajesJuegos.get(i).getLinearLayoutPersonaje() != null) {
				personajesJuegos.get(i).getLinearLayoutPersonaje().setVisibility(forma_visibilidad);
			}
		}
	}

	/**
	 * Builds the welcome text with <br> line breaks. Depending on the data it includes the
	 * question count, the pass threshold, the minimum grade, the time per question and the points
	 * rules. With a leaderboard configured, fichaMapa must be non-null, because its state is read.
	 */
	public String getMensajeBienvenida(){
		
		// append returns the same buffer, so reassigning its result changes nothing.
		StringBuffer stringBuffer = new StringBuffer();
		
		if (examen != null) {
			if (tipoJuego == 26) {
				stringBuffer = stringBuffer.append("- " + getString(R.string.NumeroDeSopaDeLetras) + ": " + examen.getNumeroPreguntas() + "<br>");
			} else {
				// The question count is shown only when Play Services is not in use.
				if (parametrosPlayServices == null)//sin play services se informa del número de preguntas
					stringBuffer = stringBuffer.append("- " + getString(R.string.NumeroDePreguntas) + ": " + examen.getNumeroPreguntas() + "<br>");
	
				if (parametrosApp.isTipoAplicacionJuego()){
					stringBuffer = stringBuffer.append("- " + getString(R.string.ParaAprobarElJuegoDebesTener) + ":<br> " + examen.getNumeroPreguntasAacertarParaAprobar() + " " + getString(R.string.aciertos) + ".<br>");
				} else {
					stringBuffer = stringBuffer.append("- " + getString(R.string.ParaAprobarElTestDebesTener) + ": " + examen.getNumeroPreguntasAacertarParaAprobar() + " " + getString(R.string.aciertos) + ".<br>");
				}
				
				if (parametrosApp.isMostrarNota()){
					stringBuffer = stringBuffer.append("- " + getString(R.string.OTenerComoMinimoUnaNotaDe) + ": " + examen.getNotaMinimaParaAprobar() + "/10<br>");
				}
			}
		}
		
		// -1 means no time limit per question, so that line is left out.
		if (parametrosApp.getSegundosParaContestarCadaPregunta() != -1){
			stringBuffer = stringBuffer.append("- ").append(getString(R.string.Tienes) + ": " + parametrosApp.getSegundosParaContestarCadaPregunta() + " " + getString(R.string.segundos) + "<br>");
		}
		
		
		if (parametrosPlayServices != null && !parametrosPlayServices.getLeaderboard().equals("")) {
			if (fichaMapa.getEstado() == 0) {					
				// Only a first play (estado 0) earns points. Example: 50 for completing, 5 per hit
				// and 2 per miss produce a single line listing all three, and a zero value drops
				// its part.
				if (parametrosPlayServices.getPuntosPorCompletarJuego(fichaMapa) != 0)
					stringBuffer.append("- " + getString(R.string.Obtendras) + " " + parametrosPlayServices.getPuntosPorCompletarJuego(fichaMapa)+ " " + getString(R.string.puntos) + " " + getString(R.string.PorCompletarEsteJuego));
	
				if (parametrosPlayServices.getPuntosPorAcertar(fichaMapa) != 0)
					stringBuffer.append(", " + parametrosPlayServices.getPuntosPorAcertar(fichaMapa) + " " + getString(R.string.puntosPorCadaAcierto));
				
				if (parametrosPlayServices.getPuntosPorFallar(fichaMapa) != 0) {
					// Type 26 words the penalty differently from the per-miss penalty used by
					// every other game type.
					if (tipoJuego == 26)
						stringBuffer.append(" " + getString(R.string.y) + " " + parametrosPlayServices.getPuntosPorFallar(fichaMapa) + " " + getString(R.string.puntosMenosPorCadaPistaMostrada));
					else 
						stringBuffer.append(" " + getString(R.string.y) + " " + parametrosPlayServices.getPuntosPorFallar(fichaMapa) + " " + getString(R.string.puntosMenosPorCadaFallo));
					
				}
				stringBuffer.append(".<br>");
			} else {
				 // For a ficha with any other state the text only says that no new points are
				 // earned.
				 stringBuffer.append("- ").append(getString(R.string.EnLosJuegosCompletadosNoSeObtienenPuntosNuevos) + "<br>");
			}
		}

		
		stringBuffer.append("<br>").append("       ¡¡  " + getString(R.string.Suerte) + " !! ");
		
		return stringBuffer.toString();
	}
	
	/**
	 * For a list of 6, indices 0–2 are removed from capaContenido. Every view is then removed from
	 * the central layout when it exists; removing a view that is not a child leaves a group
	 * unchanged. Without the central layout, views fade out through the sides in capaContenido.
	 */
	protected void reiniciarPantalla(){
		for (int i=0; i<listaViewBackground.size(); i++){
			View view = listaViewBackground.get(i);

			if (i<(listaViewBackground.size() / 2)) {
				capaContenido.removeView(view);
			}
				
			if (cuerpoCentralRelativeLayout != null){
				cuerpoCentralRelativeLayout.removeView(view);
			} else {
				if (cuerpoCentralRelativeLayout != null){
					EfectosImagen.desaparecerPorLosLaterales(view, cuerpoCentralRelativeLayout, i, getScreenWidth());
				} else {
					if (capaContenido != null){
						EfectosImagen.desaparecerPorLosLaterales(view, capaContenido, i, getScreenWidth());
					}
				}
			}
		}
		// A fresh list is created instead of cleared, so no references to the removed views
		// remain.
		listaViewBackground = new ArrayList<View>();
   }
	
	/**
	 * Computed once from the current screen size and never refreshed afterwards.
	 */
	protected void setDimensionesPantalla(){
		if (dimensionesPantalla == null)
			dimensionesPantalla = new Rect(0,0,anchoPantalla, altoPantalla);
	}
	
	/**
	 * Stops all audio first. When an interstitial is held it is shown and this method ends there.
	 * Otherwise the post-ad step runs immediately.
	 */
	@Override
	public void hacerAlFinalizarJuego() {
		utilSonidos.pararAudios();
		utilMusicaDeFondo.stop();
		if (mInterstitialAd != null) {
		    mInterstitialAd.show(this);
		} else {
			hacerAlFinalizarPublicidad();
		}
	}
		
	@Override
	public void hacerAlFinalizarPublicidad() {
    	// Audio is stopped again here, so this step silences sound whichever route reaches it.
    	utilSonidos.pararAudios();
    	utilMusicaDeFondo.stop();
		
		//102: activity de corrección del test
		if (mapaClasesActivity.get(102) != null && examen.getListaSolucionesRespuesta().size()>0) {

			//pasarle las preguntas con las respuestas a la activity de corrección
			Intent intent = getIntent();
			// Reuses this activity's own Intent, keeping its extras, and retargets it at the
			// correction class.
			intent.setClass(this, mapaClasesActivity.get(102)); 
			// getExtras returns a copy of the Bundle, so putExtras is needed for the two added
			// entries to reach the Intent. The values come from interfaceCargarDatos, not from
			// this activity's fields.
			Bundle extras = intent.getExtras();
			extras.putSerializable("listaPreguntas", interfaceCargarDatos.getListaPreguntas());
			extras.putSerializable("examen", interfaceCargarDatos.getExamen());
			intent.putExtras(extras);
			
			startActivity(intent);
		}
		finish();
	}

	/**
	 * true makes each existing button visible and enabled. false only disables them, leaving
	 * visibility untouched, so hidden buttons stay hidden and shown ones stay shown but inert.
	 */
	@Override
	public void setEnabledElements(boolean isEnabled) {
		
		if (buttonAltavoz!=null){
			if(isEnabled)
				buttonAltavoz.setVisibility(View.VISIBLE);
			
			buttonAltavoz.setEnabled(isEnabled);
		}
		
		if (buttonVolverAhacer != null){
			if(isEnabled)
				buttonVolverAhacer.setVisibility(View.VISIBLE);
			
			buttonVolverAhacer.setEnabled(isEnabled);
		}
		
		if (buttonCerrar != null){
			if(isEnabled)
				buttonCerrar.setVisibility(View.VISIBLE);
			
			buttonCerrar.setEnabled(isEnabled);
		}

	}
	
	/**
	 * A button that is not VISIBLE is left unchanged, so this cannot enable a hidden button.
	 */
	public void setEnabledElement(Button button, boolean isEnabled){
		if (button!=null){
			if(button.getVisibility() == View.VISIBLE)
				button.setEnabled(isEnabled);
		}
	}

		
	protected void cargarDatosIntent() {
		
		// Loading happens only while listaPreguntas is null, so repeated calls keep the data
		// already loaded. A question list in the Intent selects the Intent path for every field.
		// Otherwise InterfaceCargarDatos loads and supplies them all.
		if (listaPreguntas == null) {	
			listaPreguntas = (ArrayList<Pregunta>) getIntent().getSerializableExtra("listaPreguntas");
			
			if (listaPreguntas==null) {
				interfaceCargarDatos.cargarDatos();
				listaPreguntas = interfaceCargarDatos.getListaPreguntas();
				testSeleccionado = interfaceCargarDatos.getTest();
				estadistica = interfaceCargarDatos.getEstadistica();
				examenReal = interfaceCargarDatos.getExamenReal();
				idSeccion = interfaceCargarDatos.getIdSeccion();
				modoTest = interfaceCargarDatos.getModoTest();
				examen = interfaceCargarDatos.getExamen();
				capituloBibliaSeleccionado =  interfaceCargarDatos.getCapituloBibliaSeleccionado();
				tema = interfaceCargarDatos.getTema();
				titulo = interfaceCargarDatos.getTitulo();
				fichaMapa = interfaceCargarDatos.getFichaMapa();
				
			} else {
				
				testSeleccionado = (Test) getIntent().getSerializableExtra("testSeleccionado");
				estadistica = (Estadistica) getIntent().getSerializableExtra("estadistica");
				examenReal = (ExamenReal) getIntent().getSerializableExtra("examenReal");
				idSeccion = (Integer) getIntent().getSerializableExtra("seccion");
				modoTest = (Integer) getIntent().getSerializableExtra("modoTest");
				examen = (Examen) getIntent().getSerializableExtra("examen");				
				capituloBibliaSeleccionado = (CapituloBiblia) getIntent().getSerializableExtra("capituloBibliaSeleccionado");
				tema = (Tema) getIntent().getSerializableExtra("temaSeleccionado");
				titulo = (String) getIntent().getSerializableExtra("titulo");
				fichaMapa = (FichaMapa) getIntent().getSerializableExtra("fichaMapaSeleccionado");
					
				
			}
		}
		
		// The counters take the exam's current counts as their baseline, so the first result
		// update animates only real changes. examen must be non-null here.
		preguntasAcertadas = examen.getPreguntasAcertadas();
		preguntasFalladas = examen.getPreguntasFalladas();		
		
		if (fichaMapa != null){
			// A ficha sets the game type first. The tema is consulted only while the type is still
			// -1.
			tipoJuego = fichaMapa.getIdTipoJuego();
		}
		
		if (tipoJuego == -1 && tema != null){
			tipoJuego = tema.getTipoJuego();
		}
		
		if (parametrosApp.isTipoAplicacionTest()){
			
			// A test start is recorded only when there is no existing statistic and a test or real
			// exam is present.
			if (estadistica == null) {
				if (testSeleccionado != null || examenReal != null) {
					pantallaTestUtilities.grabarTestIniciado(testSeleccionado, idSeccion, examenReal);
				}				
			}
		}
	}
	
	
	/**
	 * Runs once per exam, guarded by isTerminado. Game apps clear background views, disable the
	 * buttons, and on a pass award completion points before showing the win, or show the loss.
	 * Test apps scroll to the top, play a sound, record the result, hide the characters and show
	 * the result panel.
	 */
	protected void terminar(){
		
		if (parametrosApp.isTipoAplicacionJuego()){
			if (!examen.isTerminado()){
				reiniciarPantalla();
				examen.setTerminado(true);
					
				setEnabledElements(false);
					
				if (examen.isAprobado()){
					// Points are added before mostrarJuegoSolucionado saves them to the
					// leaderboard, so the saved score includes the completion bonus.
					addPuntosPorCompletarJuego();
					mostrarJuegoSolucionado();
				} else {
					mostrarJuegoNOSolucionado();
				}
			}
		
		} else {
			
			//Llevamos el scrollView al principio
			if (scrollview!=null) {
				// Posting runs the scroll after pending layout on the UI thread, so it scrolls the
				// final content.
				scrollview.post(new Runnable() { 
					public void run() { 
						scrollview.fullScroll(ScrollView.FOCUS_UP);
					} 
				});					
			}
		
			if (!examen.isTerminado()){
					examen.setTerminado(true);				
					setEnabledElements(false);
					
					if (examen.isAprobado()){
						
						utilSonidos.reproducirSonidoFanfarrias01();
					} else {
						utilSonidos.reproducirSonidoRespuestaIncorrecta();
						// Only a failed test stops the background music. A pass keeps it playing
						// under the fanfare.
						utilMusicaDeFondo.stop();			
					}
					
					grabarJuegoTerminado();
					
					ocultarPersonajes();					
					PantallaNivelCompletado.mostrarResultadoFinDeJuego(this, this, parametrosApp, capaContenido, examen.isAprobado(), personajesJuegos, examen);
			}
		}			
	}
	
	/**
	 * Marks the exam finished every time it is called. A finished test is recorded only for test
	 * apps with no existing statistic.
	 */
	public void grabarJuegoTerminado() {
		
		examen.setTerminado(true);
		if (parametrosApp.isTipoAplicacionTest()){
			
			if (estadistica == null) {
				pantallaTestUtilities.grabarTestFinalizado(testSeleccionado, idSeccion, examen, capituloBibliaSeleccionado, tema, examenReal);
			}
		}
	}
		
	public void mostrarJuegoSolucionado() {

		// The score is saved before the fanfare and the delayed final screen.
		grabarPuntosEnLeaderBoard();
		
		utilSonidos.reproducirSonidoFanfarrias01();
		
		Thread timer = new Thread() {

			public void run() {
				try {
					synchronized(this) {
						// wait(200) on the thread's own monitor acts as a 200 ms pause.
						// finalizarJuego is then posted to the UI thread, because it touches
						// views. If the thread is interrupted, the trace is printed and
						// finalizarJuego is skipped.
						wait(200);
						runOnUiThread(new Runnable() {// THREAD A LOS 200 milisegundos
							public void run() {			
								finalizarJuego(true);
								
							}
						});                     
					}
				} catch(InterruptedException ex) {                    	
					ex.printStackTrace();
				}
			}
		};
		timer.start();
	}

	public void mostrarJuegoNOSolucionado() {
	   // A loss stops the background music and plays the failure sound, then runs the same 200 ms
	   // delay with isSolucionado false.
	   utilMusicaDeFondo.stop();
	   utilSonidos.reproducirSonidoJuegoIncorrecto();
		
	   Thread timer = new Thread() {

			public void run() {
				try {
					synchronized(this) {
						wait(200);
						runOnUiThread(new Runnable() {// THREAD A LOS 200 milisegundos
							public void run() {			
								finalizarJuego(false);
								
							}
						});                     
					}
				} catch(InterruptedException ex) {                    	
					ex.printStackTrace();
				}
			}
		};
		timer.start();		
	}	
	
	/**
	 * Disables the views, makes sure the characters exist and shows the result panel. It then
	 * saves progress: the TemaTest and Tema states, the dictionary ficha, the achievement, and the
	 * hit questions.
	 */
	public void finalizarJuego(boolean isSolucionado) {
		
		habilitarVistas.setEnabledElements(false);
		
		generarPersonajesLaterales();

		PantallaNivelCompletado.mostrarResultadoFinDeJuego(this, this, parametrosApp, capaContenido, isSolucionado, personajesJuegos, examen);

		
		FichaMapa fichaMapaExtraModificada = (FichaMapa) getIntent().getSerializableExtra("fichaMapaSeleccionado");
		
		//Estado 2: ficha ya solucionada
		boolean esCompletablePorPrimeraVezSinExtras = (fichaMapaExtraModificada == null || fichaMapaExtraModificada.getEstado()!=2);
		
		TemaTestDAO temaTestDAO = new TemaTestDAO(this, parametrosApp);
		
		if (temaTestDAO.existeTabla() && esCompletablePorPrimeraVezSinExtras){

			// temaTest, when set, is identified by its relation id. Otherwise fichaMapa's id is
			// used. Either way, state 21 means solved and 22 not solved.
			if(temaTest != null) {
				if (isSolucionado){
					temaTestDAO.actualizarEstado(temaTest.getIdRelacion(), 21);
				} else {
					temaTestDAO.actualizarEstado(temaTest.getIdRelacion(), 22);	
				}
			} else {
				if (isSolucionado){
					temaTestDAO.actualizarEstado(fichaMapa.getId(), 21);
				} else {
					temaTestDAO.actualizarEstado(fichaMapa.getId(), 22);
				}
			}		
			
			if (tema != null){
				
				TemaDAO  temaDAO = new TemaDAO(this, parametrosApp);
				
				if (temaDAO.existeTabla()){
					
					// fichaMapa must be non-null here. A special ficha sets its tema to 2 only on
					// a win. Otherwise the tema becomes 2 when all its tests are completed, and 1
					// when it is in progress.
					if (fichaMapa.isFichaEspecial()){
						
						if (isSolucionado) {
							temaDAO.actualizarEstado(tema, 2);
						}
					} else if (temaTestDAO.isTodosLosTestCompletados(tema)) {
						temaDAO.actualizarEstado(tema, 2);
					} else {						
						temaDAO.actualizarEstado(tema, 1);
					}
					
				}
	
			}
			
		}

		FichasMapaDAO fichasMapaDAO = new FichasMapaDAO(this);	
		// The existence of the FichasMapa table alone decides whether this is a dictionary ficha.
		boolean esFichaDiccionario = fichasMapaDAO.existeTabla();

		if (esFichaDiccionario && isSolucionado){
		
			// Only a ficha extra still at estado 0 is written back, and only on a win.
			if (fichaMapaExtraModificada != null && fichaMapaExtraModificada.getEstado() == 0){
				UtilidadesFichaMapa.actualizaFichaMapa(this, Arrays.asList(new FichaMapa[]{fichaMapaExtraModificada}));
			}
		}
		
		if (isSolucionado)
			desbloquearLogro();
		
		// Uses the fichaMapa field's state, not the Intent copy, so questions from an already
		// solved ficha are not marked again.
		if (isSolucionado && fichaMapa.getEstado() != 2 && examen != null) {
			PreguntaDAO preguntaDAO = new PreguntaDAO(this, parametrosApp);			
			if (preguntaDAO.existeColumnaPreguntaAcertada()) {
				for (Integer idPregunta : examen.getIdsPreguntasAcertadas()) {
					preguntaDAO.setPreguntaAcertada(idPregunta, 1);	
				}
			}			
		}			
	}
	
	protected void actualizarPreguntasAcertadasFalladas(){
		// Refreshes the star bar first, then checks the end conditions using the exam's current
		// counts.
		actualizaBarraEstrellasCorrectasIncorrectas();
	    int preguntasAcertadas = examen.getPreguntasAcertadas();
	    int preguntasFalladas = examen.getPreguntasFalladas();
	    		    
	    if (!parametrosApp.isMostrarNota()) {
	    	// Outside note mode, the game ends as soon as hits reach the pass threshold or misses
	    	// reach the fail threshold, or on the first miss when the fail threshold is -1.
	    	// Example: thresholds 7 and 3 end the game at the third miss.
	    	if (preguntasAcertadas == examen.getNumeroPreguntasAacertarParaAprobar() 
	    			|| preguntasFalladas == examen.getNumeroPreguntasAfallarParaSuspender()
	    			|| (examen.getNumeroPreguntasAfallarParaSuspender()==-1 && preguntasFalladas>0)){
	    		terminar();
	    	}
	    }
	}

	public void setBarraTitulo(){
		// Without a ficha the stored titulo is shown. With one, the "Ficha" prefix is used in the
		// two TIPO_CARGA modes, the bare ficha text with a tema or for a special ficha, and the
		// prefix otherwise.
		String tituloCompleto = null;
		if (fichaMapa==null) {
			tituloCompleto = titulo;
		} else {

			tituloCompleto = parametrosApp.getTipoCargaDePreguntas() == ConstantesFijas.TIPO_CARGA_PREGUNTAS_POR_TEMATEST_NO_REALIZADO? getString(R.string.Ficha) + " " + fichaMapa.getTexto() + ". " : 
							 parametrosApp.getTipoCargaDePreguntas() == ConstantesFijas.TIPO_CARGA_PREGUNTAS_POR_TEST_NO_REALIZADO? getString(R.string.Ficha) + " " + fichaMapa.getTexto() + ". " : 
							 tema != null? fichaMapa.getTexto() + ". ": 
							 (fichaMapa.isFichaEspecial()?  fichaMapa.getTexto() + ". ":
								getString(R.string.Ficha) + " " + fichaMapa.getTexto() + ". ");
			tituloCompleto = tituloCompleto.trim();
			
			if (examen != null) {
				
				// Example: a ficha with text 3 on question 2 of 10 gives "Ficha 3." followed by "
				// PREGUNTA 2/10", with the label taken from the localized Pregunta string.
				String adicionPregunta = " " + getString(R.string.Pregunta).toUpperCase() + " " + examen.getNumeroPreguntaActual() + "/" + (examen.getNumeroPreguntas());
				
				// When the combined text exceeds the landscape length limit, a <br> is inserted
				// before the localized Test word if the title contains "Test". Otherwise it is
				// appended before the question part.
				if ((tituloCompleto + adicionPregunta).length() > UtilidadesImagenesCaracter.TAMANO_MAX_CADENA_ACONSEJABLE_TAMANO_MUY_GRANDE_LANDSCAPE) {
					
					if (tituloCompleto.contains("Test")) {						
						tituloCompleto = tituloCompleto.replace(getString(R.string.Test), "<br>" + getString(R.string.Test));
					} else {
						tituloCompleto += "<br>";
					}
				}
				
				tituloCompleto += adicionPregunta;
			} 
		}		
		
		setBarraTitulo(tituloCompleto, 0);//aqui no se le añadirán puntos y no aparecerán con la animación correspondiente
	}
	
	public void setBarraTitulo(String textoBarraTitulo, int forma_barra_titulo_puntos) {
		
		// titulo is overwritten even when nothing can be drawn. The points methods redraw with
		// this stored text.
		titulo = textoBarraTitulo;
		
		if (barraTitulo != null && textoBarraTitulo != null) {

			barraTitulo.setVisibility(View.VISIBLE);
			barraTitulo.removeAllViews();		
	    	barraTitulo.setBackgroundColor(getResources().getColorStateList(R.color.color_gris_01).getDefaultColor());
	    	
	    	// getWidth is 0 until the bar has been laid out, so calling this earlier produces a
	    	// zero-width text area.
	    	int anchoTexto = barraTitulo.getWidth() ;
	    	
	    	//Sin clasificación no se reserva espacio para los puntos
	    	int margenAIzquierdaPuntos = 0;

	    	if (parametrosPlayServices != null && !parametrosPlayServices.getLeaderboard().equals("")) {
	    		// With a leaderboard, a quarter of the bar minus 6 px is reserved for the points.
	    		// Example: an 800 px bar gives a 194 px margin and 606 px for the text.
	    		margenAIzquierdaPuntos = barraTitulo.getWidth()/4 - 6;
	    		anchoTexto = barraTitulo.getWidth() - margenAIzquierdaPuntos;
	    	}
	    	
	    	LinearLayout linearLayoutTextoBarraTitulo = new LinearLayout(this);
	    	
	    	LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(anchoTexto, LinearLayout.LayoutParams.WRAP_CONTENT);
	        linearLayoutTextoBarraTitulo.setLayoutParams(layoutParams);	        
	    	linearLayoutTextoBarraTitulo.setOrientation(LinearLayout.HORIZONTAL);
	    	int margen = 2;
	    	linearLayoutTextoBarraTitulo.setPadding(margen, margen, margen, margen);
	    	linearLayoutTextoBarraTitulo.setGravity(Gravity.CENTER);
	    	linearLayoutTextoBarraTitulo.setVerticalGravity(Gravity.CENTER_VERTICAL);
	    	barraTitulo.addView(linearLayoutTextoBarraTitulo);
	    	
	    	if (interfaceUtilidadesPlayServices != null) {
	    		// Callers pass 0 for a plain redraw, 1 after a gain and 2 after a loss. The points
	    		// panel receives this mode together with the current total.
	    		interfaceUtilidadesPlayServices.publicarPuntos(barraTitulo, this.anchoPantalla, margenAIzquierdaPuntos, puntos, forma_barra_titulo_puntos);
	    	}
	
	        UtilidadesImagenesCaracter utilImagenesCaracter = new UtilidadesImagenesCaracter(this, anchoPantalla, Arrays.asList(new String[]{textoBarraTitulo}), anchoTexto); //anchoTexto está compensado ya
	        utilImagenesCaracter.mostrarCadenasConImagenesCaracter(linearLayoutTextoBarraTitulo, textoBarraTitulo, null);
	       
	        int alturaBarra = utilImagenesCaracter.getAlturaCasilla(textoBarraTitulo);
	        // The bottom of the rendered title becomes the Y at which subclasses can start placing
	        // content.
	        posicionYcontenidoImprimible = barraTitulo.getTop() + alturaBarra;
		}
	}

	//Marca visualmente si la respuesta es correcta o incorrecta, en el botón o en el borde que la contiene
	protected void mostrarImagenComprobarRespuesta(String source, LinearLayout relativeLayout, Button boton, int correcta_erronea){
		  // The two exact names restyle the button with a prefixed image. Other "imagen_" sources
		  // restyle and pad the container. Text sources only restyle the container. A value of 3
		  // means correct. Example: "imagen_respuesta_correcta" with 3 resolves to
		  // "imagen_respuesta_correcta_correcta" before the prefix is applied.
		  if (source.equals("imagen_respuesta_correcta") || source.equals("imagen_respuesta_incorrecta")) {
			  
			  String sourceIncompleto = getSourceBotonRespuesta("boton_respuesta_"+source.toLowerCase(), source, correcta_erronea);
			  int idDrawable = Utilidades.getIdDrawable(this, Utilidades.getNombreImagenBoton(parametrosApp.getPrefijoImagen(), sourceIncompleto));//CORRECTA/ERRONEA
			  
			  if (boton!=null)
				  boton.setBackgroundResource(idDrawable);
			  
		  } else if (source.contains("imagen_")) {
			  
			  if (correcta_erronea==3) {
				  relativeLayout.setBackgroundResource(R.drawable.botton_acierto_sin_margen);
			  } else {
				  relativeLayout.setBackgroundResource(R.drawable.botton_fallo_sin_margen);
			  }
			  
			  // The 20 px padding keeps image answers inside the coloured border.
			  relativeLayout.setPadding(20, 20, 20, 20);
			  
		  } else {
			  if (correcta_erronea==3) {
				  relativeLayout.setBackgroundResource(R.drawable.botton_acierto_sin_margen);
			  } else {
				  relativeLayout.setBackgroundResource(R.drawable.botton_fallo_sin_margen);
			  }
		  }
	}
	
	protected void imprimirCuentaAtras(LinearLayout linearLayout, int numeroCasillasQueQuedaPorAcertar, int margenLateralConjuntoCasillas, boolean haMarcadoAlgunaCasilla) {
		
		// A count above zero rebuilds and shows the message. Zero or less makes the box INVISIBLE,
		// which keeps its space in the layout.
		if (numeroCasillasQueQuedaPorAcertar > 0) {

			linearLayout.removeAllViews();
			linearLayout.setVisibility(View.VISIBLE);
			
			// The text gets 90% of the box width. Example: a 200 px box leaves 180 px for the
			// text.
			int anchoTexto = margenLateralConjuntoCasillas - (int)margenLateralConjuntoCasillas/10;

			// Wording depends on whether any cell has been marked yet and on whether one cell or
			// several remain.
			String cadena = haMarcadoAlgunaCasilla?
					//Si ya ha marcado aunque sea una...
					 (numeroCasillasQueQuedaPorAcertar>1? getString(R.string.TienesQueMarcar) + "<br>" + numeroCasillasQueQuedaPorAcertar + " " + getString(R.string.casillas) + "." : 
						 												 getString(R.string.TienesQueMarcar) + "<br>" + numeroCasillasQueQuedaPorAcertar + " " + getString(R.string.casilla) + ".") :
					//no se ha marcado ninguna casilla...
					(numeroCasillasQueQuedaPorAcertar>1? getString(R.string.SoloTeQuedan) + "<br>" + numeroCasillasQueQuedaPorAcertar + " " + getString(R.string.casillas) + "." : 
						
						 																											getString(R.string.SoloTeQueda) + "<br>" + numeroCasillasQueQuedaPorAcertar + " " + getString(R.string.casilla) + ".");
	
			UtilidadesImagenesCaracter utilImagenesCaracter = new UtilidadesImagenesCaracter(this, anchoPantalla, Arrays.asList(new String[]{cadena}), anchoTexto);
			utilImagenesCaracter.mostrarCadenasConImagenesCaracter(linearLayout, cadena, null);
			linearLayout.setBackgroundResource(R.drawable.botton_resultado_azul_sin_margen);
			
			//TAMAÑO DE LA CAJA CONTENEDORA CUENTA ATRAS
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
			layoutParams.width = margenLateralConjuntoCasillas;
	        // The box height is the rendered text height plus 20 px, and its width is the full
	        // lateral margin.
	        layoutParams.height = utilImagenesCaracter.getAlturaCasilla(cadena) + 20;
            linearLayout.setLayoutParams(layoutParams);
            linearLayout.requestLayout();
            EfectosImagen.efectoVistaMiniAumentada(linearLayout);
            
		} else {
			linearLayout.setVisibility(View.INVISIBLE);
		}
	}
	
	public void addPuntosPorAcertar() {
		if (parametrosPlayServices != null) {
			
			// A per-hit value of zero changes nothing and skips the title redraw. Otherwise the
			// points are added and the title is redrawn in gain mode 1.
			int puntitos = parametrosPlayServices.getPuntosPorAcertar(fichaMapa);
			
			if (puntitos != 0) {
				puntos += puntitos;
				setBarraTitulo(titulo, 1);	
			}
		}
	}
	
	public void addPuntosPorCompletarJuego() {
		if (parametrosPlayServices != null) {
			// Uses the same rule as addPuntosPorAcertar, with the completion bonus instead of the
			// per-hit value.
			int puntitos = parametrosPlayServices.getPuntosPorCompletarJuego(fichaMapa);
			if (puntitos != 0) {
				puntos += puntitos;
				setBarraTitulo(titulo, 1);	
			}
		}
	}
	
	public void removePuntosPorFallar() {
		if (parametrosPlayServices != null) {
			int puntitos = parametrosPlayServices.getPuntosPorFallar(fichaMapa);
			if (puntitos != 0) {
				puntos -= puntitos;
				// The score is clamped at zero. Example: 3 points minus a penalty of 5 gives 0,
				// not -2. The title is redrawn in loss mode 2.
				if (puntos < 0) {
					puntos = 0;
				}
				setBarraTitulo(titulo, 2);
			}
		}
	}


	//------------------------------------------------------
	//Métodos para calcular la puntuación en la clasificación
	//------------------------------------------------------		
	public void grabarPuntosEnLeaderBoard() {
		// Runs only with a configured leaderboard. The remote save needs a signed-in user, but the
		// local copy is always written, and setParametrosJuego reads it at the next game start.
		if (parametrosPlayServices != null && !parametrosPlayServices.getLeaderboard().equals("")) {
			if (interfaceUtilidadesPlayServices != null && interfaceUtilidadesPlayServices.isUsuarioLogadoEnGooglePlayServices()) {
				interfaceUtilidadesPlayServices.guardarMiPuntuacion(parametrosPlayServices.getLeaderboard(), puntos);
			}
			
			//Guardamos los puntos también en local
			ConfiguracionActivityAcciones configuracionActivityAcciones = new ConfiguracionActivityAcciones(this, parametrosApp);
			configuracionActivityAcciones.guardarPuntuacionClasificacion(puntos);
		}
	}

	public void desbloquearLogro() {
		if (parametrosPlayServices != null) {
			
			int id = -1;
			
			// The ficha and TemaTest options both use fichaMapa's id. A whole tema counts only
			// once all its tests are completed. The id remains -1, and nothing is unlocked, when
			// no rule matches.
			if (parametrosPlayServices.isLogroRelacionConFichaMapa()) {
				id = fichaMapa.getId();
			} else if (parametrosPlayServices.isLogroRelacionConTemaTest()) {
				id = fichaMapa.getId();
			} else if (parametrosPlayServices.isLogroRelacionConTemas() && tema != null) {
				TemaTestDAO temaTestDAO = new TemaTestDAO(this, parametrosApp);
				if (temaTestDAO.isTodosLosTestCompletados(tema)) {//Para poder desbloquear el tema completo entero hay que tener todos los test completados
					id = tema.getIdTema();
				}
			}
			
			if (id != -1 && parametrosPlayServices.isTieneLogro(id)) {
				//desbloquear logro
				if (interfaceUtilidadesPlayServices != null && interfaceUtilidadesPlayServices.isUsuarioLogadoEnGooglePlayServices()) {
					interfaceUtilidadesPlayServices.desbloquearLogro(parametrosPlayServices.getLogro(id));
				}
			}
		}
	}

	protected void ocultarPersonajes() {
		modificarVisibilidadPersonajes(View.GONE);
	}


	  public void actualizarResultados() {
		  // A layout that has the tens-digit view uses the digit counter. Any other layout uses
		  // the star bar.
		  if(this.imageViewPreguntasAcertadasDecenas != null){
			  actualizaResultadosDedosArribaAbajo();
		  } else {
			  actualizaResultadosEstrellas();
		  }
	  }
	  
	  private void formatearImageViewDedosArribaAbajo(ImageView imageView, int tamanoDedosArribaAbajo){
		  // Makes the icon a square of the given size, pinned to the top-left.
		  LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams(); 						
    			layoutParams.width = tamanoDedosArribaAbajo;
    			layoutParams.height = tamanoDedosArribaAbajo;
  			
			layoutParams.gravity = Gravity.LEFT | Gravity.TOP;						
			imageView.setLayoutParams(layoutParams);		
			imageView.requestLayout();
	  }
	  
	  private void formatearImageViewNumeros(ImageView imageView, int tamanoNumeros){
		  LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams(); 						
    			// Digit images are twice as tall as they are wide. Example: 36 px wide becomes
    			// 36×72.
    			layoutParams.width = tamanoNumeros;
    			layoutParams.height = tamanoNumeros * 2;
  			
			layoutParams.gravity = Gravity.LEFT | Gravity.TOP;						
			imageView.setLayoutParams(layoutParams);		
			imageView.requestLayout();
	  }
	  
	  private void actualizaResultadosDedosArribaAbajo() {

		  // Example: a 720 px wide portrait screen gives 72 px icons and 36 px digits. Landscape
		  // uses 1/15 and 1/30 of the width instead.
		  if (isOrientationPortrait()) {
			  tamanoDedosArribaAbajo = getAnchoPantalla() / 10;
			  tamanoNumeros = getAnchoPantalla() / 20;
		  } else {
			  tamanoDedosArribaAbajo = getAnchoPantalla() / 15;
			  tamanoNumeros = getAnchoPantalla() / 30;
		  }

		  // Counts are split into tens and units digits. Example: 23 hits select numero_verde_2
		  // and numero_verde_3.
		  int preguntasAcertadasDecenas = examen.getPreguntasAcertadas() / 10;
		  int preguntasAcertadasUnidades = examen.getPreguntasAcertadas() - preguntasAcertadasDecenas * 10;
		  int preguntasFalladasDecenas = examen.getPreguntasFalladas() / 10;
		  int preguntasFalladasUnidades = examen.getPreguntasFalladas() - preguntasFalladasDecenas * 10;

		  // All six ImageViews must exist, because only the tens view was checked before choosing
		  // this path.
		  formatearImageViewDedosArribaAbajo(this.imageViewImagenPreguntasAcertadas, tamanoDedosArribaAbajo);
  		  formatearImageViewNumeros(this.imageViewPreguntasAcertadasDecenas, tamanoNumeros);
  		  formatearImageViewNumeros(this.imageViewPreguntasAcertadasUnidades, tamanoNumeros);
  		  formatearImageViewDedosArribaAbajo(this.imageViewImagenPreguntasFalladas, tamanoDedosArribaAbajo);
  		  formatearImageViewNumeros(this.imageViewPreguntasFalladasDecenas, tamanoNumeros);
  		  formatearImageViewNumeros(this.imageViewPreguntasFalladasUnidades, tamanoNumeros);

		  	this.imageViewImagenPreguntasAcertadas.setBackgroundResource(Utilidades.getIdDrawable(this, "ic_resp_correcta_mini"));
		  	this.imageViewImagenPreguntasFalladas.setBackgroundResource(Utilidades.getIdDrawable(this, "ic_resp_incorrecta_mini"));
		  	imageViewPreguntasAcertadasDecenas.setBackgroundResource(Utilidades.getIdDrawable(this, "numero_verde_" + preguntasAcertadasDecenas));
		  	imageViewPreguntasAcertadasUnidades.setBackgroundResource(Utilidades.getIdDrawable(this, "numero_verde_" + preguntasAcertadasUnidades));
		  	imageViewPreguntasFalladasDecenas.setBackgroundResource(Utilidades.getIdDrawable(this, "numero_rojo_" + preguntasFalladasDecenas));
		  	imageViewPreguntasFalladasUnidades.setBackgroundResource(Utilidades.getIdDrawable(this, "numero_rojo_" + preguntasFalladasUnidades));
		  	  
		  	// The pop effect and fade-in run only when a count changed since the last update. The
		  	// baseline is then moved forward, so the next call does not repeat them.
		  	if (preguntasAcertadas != examen.getPreguntasAcertadas()){
		  		crearEfectoRespuesta(true);
		  		if (this.imageViewImagenPreguntasAcertadas != null)
		  			EfectosImagen.efectoDeInvisibleAVisible(this.imageViewImagenPreguntasAcertadas);
		  		EfectosImagen.efectoDeInvisibleAVisible(this.imageViewPreguntasAcertadasDecenas);
		  		EfectosImagen.efectoDeInvisibleAVisible(this.imageViewPreguntasAcertadasUnidades);
			    preguntasAcertadas = examen.getPreguntasAcertadas();
			}
			if (preguntasFalladas != examen.getPreguntasFalladas()){
				crearEfectoRespuesta(false);
				if (this.imageViewImagenPreguntasFalladas != null)
					EfectosImagen.efectoDeInvisibleAVisible(this.imageViewImagenPreguntasFalladas);
		  		EfectosImagen.efectoDeInvisibleAVisible(this.imageViewPreguntasFalladasDecenas);
		  		EfectosImagen.efectoDeInvisibleAVisible(this.imageViewPreguntasFalladasUnidades);		  		
			    preguntasFalladas = examen.getPreguntasFalladas();
			}
	  }
	  
	  
	  
	  private void actualizaResultadosEstrellas() {
		
		// Each changed count fills the star numbered by the new count in its own map, then becomes
		// the new baseline.
		if (preguntasAcertadas != examen.getPreguntasAcertadas()){
			actualizaBarraEstrellasCorrectasIncorrectas(examen.getPreguntasAcertadas(), true);
		    preguntasAcertadas = examen.getPreguntasAcertadas();
		}
		if (preguntasFalladas != examen.getPreguntasFalladas()){
			actualizaBarraEstrellasCorrectasIncorrectas(examen.getPreguntasFalladas(), false);
		    preguntasFalladas = examen.getPreguntasFalladas();
		}
		
		// This check runs on every call, even without a change, so terminar may be scheduled more
		// than once. terminar's isTerminado guard makes only the first scheduled call act.
		if (preguntasAcertadas == examen.getNumeroPreguntasAacertarParaAprobar() 
	    			|| preguntasFalladas == examen.getNumeroPreguntasAfallarParaSuspender()){
			Thread timer = new Thread() {
				public void run() {
					try {
						synchronized(this) {
							// The 500 ms delay is longer than the 300 ms star pop, so that
							// animation finishes before terminar runs on the UI thread.
							wait(500);
							runOnUiThread(new Runnable() {// THREAD A LOS 500 milisegundos
								public void run() {			
									terminar();
								}
							});                     
						}
					} catch(InterruptedException ex) {                    	
						ex.printStackTrace();
				}
			  }
		};
		timer.start();
		}
	  }
	  

	
		public void crearEfectoRespuesta(boolean esCorrecta) {
			// The drawable is looked up by name in this package. A missing name gives id 0.
			int resId = esCorrecta? getResources().getIdentifier("ic_resp_correcta", "drawable", getPackageName()) : getResources().getIdentifier("ic_resp_incorrecta", "drawable", getPackageName());
		    int imageWidth = (int) getAnchoPantalla()/3;
			// Each call adds a new 2×2 px ImageView at the screen centre to the content view. The
			// effect then grows it to a third of the screen width.
			ImageView imageView = publicarImagen(resId, getAnchoPantalla()/2, getAltoPantalla()/2, 2, 2);
			EfectosImagen.efectoVistaMiniAumentada(imageView, imageWidth);

		}
	  
		protected ImageView publicarImagen(int idDrawableImage, int posicionX, int posicionY, int ancho, int altura){
			//creamos el ImageView
			ImageView imageView = new ImageView(this.getBaseContext());//hace de imagen normal bitmap
			imageView.setImageResource(idDrawableImage);
			
			//Se añade la imagen creada a la vista de la actividad
			this.addContentView(imageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));//LayoutParams(ancho, alto) 
			//Ahora seleccionamos en que posición X,Y situar la imagen y su dimensión en x,y en el espacio de la imagen
			FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
			layoutParams.leftMargin = posicionX;//Posición X
	        layoutParams.topMargin = posicionY;//Posición Y
	        layoutParams.width = ancho;//dimensión X de la imagen
	        layoutParams.height = altura;//dimensión Y de la imagen
	        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
	        imageView.setLayoutParams(layoutParams);	
	        imageView.requestLayout();
	        return imageView;
		}
		
		
		public void mostrarMensajePreguntasQueFaltanPorAcertarParaAprobar() {		
			int preguntasQueFaltanPorAcertarParaAprobar = examen.getPreguntasQueFaltanPorAcertarParaAprobar();
		    // Nothing is shown when one question or fewer remains to be answered. Otherwise, 0, 1
		    // or 2 hits still needed each get their own toast, and 3 or more get none. Game and
		    // test apps use different wording.
		    if (examen.getNumeroPreguntasQueFaltanParaCompletarElTest() > 1) {
		    	
		    	if (parametrosApp.isTipoAplicacionJuego()) {
			    	if (preguntasQueFaltanPorAcertarParaAprobar == 0) {
						Toast.makeText(this, getString(R.string.EnhorabuenaHasAprobadoElJuegoSigueHastaCompletarlo), Toast.LENGTH_LONG).show();
					} else if (preguntasQueFaltanPorAcertarParaAprobar == 1) {	
						Toast.makeText(this, getString(R.string.MuyBienSolamenteTeFalta) + " " + examen.getPreguntasQueFaltanPorAcertarParaAprobar() + " " + getString(R.string.PreguntaAacertarParaAprobarElJuego), Toast.LENGTH_LONG).show();
					} else if (preguntasQueFaltanPorAcertarParaAprobar == 2) {
						Toast.makeText(this, getString(R.string.CorrectoTeFaltan) + " " + examen.getPreguntasQueFaltanPorAcertarParaAprobar() + " " + getString(R.string.PreguntasAacertarParaAprobarElJuego), Toast.LENGTH_LONG).show();
	
					}
		    	} else {
			    	if (preguntasQueFaltanPorAcertarParaAprobar == 0) {
						Toast.makeText(this, getString(R.string.EnhorabuenaHasAprobadoElTestSigueHastaCompletarlo), Toast.LENGTH_LONG).show();
					} else if (preguntasQueFaltanPorAcertarParaAprobar == 1) {	
						Toast.makeText(this, getString(R.string.MuyBienSolamenteTeFalta) + " " + examen.getPreguntasQueFaltanPorAcertarParaAprobar() + " " + getString(R.string.PreguntaAacertarParaAprobarElTest), Toast.LENGTH_LONG).show();
					} else if (preguntasQueFaltanPorAcertarParaAprobar == 2) {
						Toast.makeText(this, getString(R.string.CorrectoTeFaltan) + " " + examen.getPreguntasQueFaltanPorAcertarParaAprobar() + " " + getString(R.string.PreguntasAacertarParaAprobarElTest), Toast.LENGTH_LONG).show();
		
					}    			
		    	}
			}
		}
		
		
		@Override
		  protected void onStop() {
			super.onStop();
			// Music pauses whenever the activity leaves the screen. onRestart decides whether it
			// resumes.
			utilMusicaDeFondo.pause();
		}
		  
		@Override
		  protected void onDestroy() {
		    super.onDestroy();
		    // Music is paused rather than stopped here, so the player itself is not stopped by
		    // this method.
		    utilMusicaDeFondo.pause();

		  }
		  
		 @Override
		  protected void onRestart() {
		    super.onRestart();
		    // On return, music resumes only if sound is still enabled, matching the rule applied
		    // in iniciarJuego.
		    if (utilSonidos.isReproducirSonido())
		    	utilMusicaDeFondo.start();
		    else 
		    	utilMusicaDeFondo.pause();
		  }

}
