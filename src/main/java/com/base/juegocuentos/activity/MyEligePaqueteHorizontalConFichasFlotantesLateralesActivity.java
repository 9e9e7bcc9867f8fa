/*
 * Builds a landscape screen with two parts: a left column of package labels drawn as character
 * images, and a list whose adapter shows each package with floating cards laid out beside it. The
 * overloaded onCreate must receive its parameters from the caller. It sets the window to full
 * screen, computes every size from the screen width, and builds the top bar with back and restart
 * buttons. Each onStart reloads the packages and their sections from the DAOs, rebuilds the label
 * column and adapter, and highlights the first unfinished package. Taps on cards come back through
 * accederFicha and the other AccederFichaInterface callbacks, which open the next activity. The
 * reset path clears stored states and relaunches this activity with the same intent.
 */
package com.base.juegocuentos.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.base.baseinicio.R;
import com.base.baseinicio.activity.ConfiguracionActivityAcciones;
import com.base.baseinicio.bd.TemaDAO;
import com.base.baseinicio.bd.TemaTestDAO;
import com.base.baseinicio.persistence.FichaMapa;
import com.base.baseinicio.persistence.Seccion;
import com.base.baseinicio.persistence.Tema;
import com.base.baseinicio.persistence.Test;
import com.base.baseinicio.util.EfectosImagen;
import com.base.baseinicio.util.ParametrosApp;
import com.base.baseinicio.util.ParametrosPlayServices;
import com.base.baseinicio.util.Utilidades;
import com.base.baseinicio.util.UtilidadesImagenesCaracter;
import com.base.baseinicio.util.UtilidadesValoracionAplicacionGooglePlay;
import com.base.juegocuentos.bd.DatosFichaSeccionDAO;
import com.base.juegocuentos.bd.ExplicacionesDAO;
import com.base.juegocuentos.bd.PaqueteMapaDAO;
import com.base.juegocuentos.persistence.PaqueteMapa;
import com.base.juegocuentos.util.ParametrosMapaFichasFlotantes;
import com.base.juegocuentos.util.UtilPaqueteConSecciones;
import com.base.juegocuentos.util.UtilidadesPlayServices;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyEligePaqueteHorizontalConFichasFlotantesLateralesActivity extends MyListActivity implements AccederFichaInterface { 
	
	/**
	 * Packages in DAO order; row i of linearLayoutListadoPaquetes is built from element i, so the
	 * two must stay aligned for actualizarColoresTemas to colour the right rows.
	 */
	private List<PaqueteMapa> paquetes;
	private MyListaDePaquetesConSeccionesListAdapter newAdpt = null;
	/**
	 * Maps a topic's game type (and key 11 for the final exam) to the activity class that is
	 * launched for it.
	 */
	private Map<Integer, Class> mapaClasesActivity;
	private Class<?> classDestinoVerActivityAnteriorDelJuego;	
	private ParametrosMapaFichasFlotantes parametrosMapaFichasFlotantes;
	private LinearLayout linearLayoutListadoPaquetes;
	private LinearLayout linearLayoutLineaNegra;
	/**
	 * All tamano*, margin and padding fields are pixel sizes computed in cargarDisenoPantalla from
	 * anchoPantalla.
	 */
	private int tamanoAnchoPaquete;
	private int tamanoAltoListadoPaquetes;
	private int tamanoAnchoListadoPaquetes;
	private int tamanoAnchoTextoListadoPaquetes;
	private UtilidadesImagenesCaracter utilidadesImagenesCaracterNombrePaquetes;
	private UtilidadesPlayServices utilidadesPlayServices;
	private int tamanoFichaFlotante;
    private int tamanoIconos;
    private int margenesVerticalesRotulo;
    private int paddingVerticalesRotulo;
    private int tamanoAnchoIconoVolverReiniciar;
    private ParametrosApp parametrosApp;
    private DisplayMetrics metrics;
	
	public void onCreate(Bundle savedInstanceState, 
			ParametrosApp parametrosApp, 
			ParametrosMapaFichasFlotantes parametrosMapaFichasFlotantes,
			ParametrosPlayServices parametrosPlayServices,
			Map<Integer, Class> mapaClasesActivity, 
			Class<?> classDestinoVerActivityAnteriorDelJuego) {
      
        // requestWindowFeature has to run before setContentView; Android rejects it once content
        // has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);  
        this.parametrosApp = parametrosApp;
    	this.mapaClasesActivity = mapaClasesActivity;
    	this.parametrosMapaFichasFlotantes = parametrosMapaFichasFlotantes;
    	this.classDestinoVerActivityAnteriorDelJuego = classDestinoVerActivityAnteriorDelJuego;
    	utilidadesPlayServices = new UtilidadesPlayServices(this, parametrosApp, parametrosPlayServices);
    	super.onCreate(savedInstanceState, parametrosApp);
    	setContentView(R.layout.activity_lista_de_paquetes_horizontal_con_fichas_flotantes_laterales);
        
        linearLayoutLineaNegra = (LinearLayout) findViewById(R.id.linearLayoutLineaNegra);
        linearLayoutLineaNegra.setBackgroundColor(Color.BLACK);
    	// Sizes must be computed before the top bar is built, because the bar uses
    	// tamanoAnchoIconoVolverReiniciar.
    	cargarDisenoPantalla();
    	setBarraBotoneraSuperiorNavegacion();
    
	}
	
	public void cargarDisenoPantalla() {
		 
		 //averiguo el tamanio de la pantalla
		 anchoPantalla = getAnchoPantalla();
		 
		 // anchoPantalla/10 is integer division, so it truncates before the 3.5 multiplier. For
		 // example, 1285 and 1280 both give 128, and 128 * 3.5 = 448 px for the label column.
		 tamanoAnchoListadoPaquetes = (int) (anchoPantalla/10 * 3.5);
		 // Keeps about 90% of the column width for the label text. With a 448 px column: 448 - 44
		 // = 404 px.
		 tamanoAnchoTextoListadoPaquetes = (int) (tamanoAnchoListadoPaquetes - (tamanoAnchoListadoPaquetes / 10));
		 // Minimum row height is one eighth of the column width, e.g. 448 / 8 = 56 px.
		 // cargarListadoPaquetes raises it when a label needs more room.
		 tamanoAltoListadoPaquetes = (int) (tamanoAnchoListadoPaquetes/8);
		 margenesVerticalesRotulo = 2;
		 paddingVerticalesRotulo = 6;
		 
		 //Barra botones volver y reiniciar
		 tamanoAnchoIconoVolverReiniciar = anchoPantalla/18;
		 
		 //Tamaños de la zona de paquetes, las fichas flotantes y los iconos
		 tamanoAnchoPaquete = (anchoPantalla - tamanoAnchoListadoPaquetes);
		 // The package area gets the rest of the width, e.g. 1280 - 448 = 832 px. A floating card
		 // is that width divided by 2.3, so 832 / 2.3 = 361.7, truncated to 361.
		 tamanoFichaFlotante = (int) (tamanoAnchoPaquete/2.3f);
		 // Divides the card width by the icons per row plus two, which leaves space equal to two
		 // extra icons in each card row.
		 tamanoIconos = tamanoFichaFlotante / ((FichaSeccion.NUMERO_ICONOS_TESTS_POR_FILA+2));		 
		 
	}
	
	private void setBarraBotoneraSuperiorNavegacion() {
		
		//Ponemos el icono volver
 		generarBotonVolver();
 		
 		//Titulo de la app
 		int anchoTituloGris = anchoPantalla - (tamanoAnchoIconoVolverReiniciar*5);
 		LinearLayout linearLayout = (LinearLayout) findViewById(R.id.linearTituloApp);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(anchoTituloGris, tamanoAnchoIconoVolverReiniciar);
		linearLayout.setLayoutParams(layoutParams);
		
		//Barra superior
		((LinearLayout) findViewById(R.id.barraBotoneraSuperiorNavegacion)).setLayoutParams(new LinearLayout.LayoutParams(anchoPantalla, tamanoAnchoIconoVolverReiniciar + 6));
		((LinearLayout) findViewById(R.id.barraBotoneraSuperiorNavegacion)).setBackgroundResource(Utilidades.getIdDrawable(this, "frame_superior_lista_de_paquetes_horizontal"));
		
		//Ponemos el icono reiniciar
		setBotonReiniciarEstados();
	    
	    //El botón de reiniciar empezar de cero juego se visible en función de si ha completado o no el juego
	    LinearLayout linearReiniciar = (LinearLayout) findViewById(R.id.linearLayoutReiniciar);
	    // The restart button is shown either when Play Services are unavailable, or when they are
	    // available and the game is recorded as completed. Otherwise it stays invisible.
	    if (utilidadesPlayServices.isGooglePlayServicesAvailable()) {
	    	
	    	if (new ConfiguracionActivityAcciones(this, parametrosApp).isHaCompletadoElJuego()) {
	    		linearReiniciar.setVisibility(View.VISIBLE);
	    	} 
				
	    } else { 	    
	    	linearReiniciar.setVisibility(View.VISIBLE);
	    }	
	  	  
	}
	
	//CREAR BOTÓN VOLVER
	private void generarBotonVolver() {
		// The back button is a square of one icon width, and it just finishes this activity.
		LinearLayout linearLayout = (LinearLayout) findViewById(R.id.linearLayoutVolver);
		linearLayout.setBackgroundResource(R.drawable.icono_volver);
		linearLayout.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.width = tamanoAnchoIconoVolverReiniciar;
		layoutParams.height = tamanoAnchoIconoVolverReiniciar;
		layoutParams.leftMargin = 2;
		linearLayout.setLayoutParams(layoutParams);
		linearLayout.requestLayout();
	}
	
	//CREAR BOTÓN REINICIAR ESTADOS
	private void setBotonReiniciarEstados() {
		LinearLayout linearReiniciar = (LinearLayout) findViewById(R.id.linearLayoutReiniciar);
	    // The restart button is three icon widths wide and one icon high.
	    linearReiniciar.setLayoutParams(new LinearLayout.LayoutParams(tamanoAnchoIconoVolverReiniciar*3, tamanoAnchoIconoVolverReiniciar));
	    linearReiniciar.requestLayout();
	    linearReiniciar.setBackgroundResource(Utilidades.getIdDrawable(this, "icono_volver_a_empezar"));
	    linearReiniciar.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				onClickReiniciarEstados();				
			}
		});
	    linearReiniciar.setVisibility(View.INVISIBLE);
	}
	
	protected void onStart() {
		
		super.onStart();
		
		//Ponemos el scroll vertical en la parte de arriba
		final ScrollView scrollVertical = (ScrollView) findViewById(R.id.scrollVertical1);
		// The scroll is posted so that it runs after layout. A scroll made before layout would
		// have no content height to act on.
		scrollVertical.post(new Runnable() { 
			public void run() { 
				scrollVertical.fullScroll(View.FOCUS_UP); 
			} 
		}); 
		
		//Cogemos la lista de paquetes
		PaqueteMapaDAO paqueteMapaDAO = new PaqueteMapaDAO(this);
		// Reloaded on every start, so completion changes made in a game activity are reflected
		// when the user returns.
		paquetes = paqueteMapaDAO.getPaqueteMapas();
		DatosFichaSeccionDAO itemsMapaDAO = new DatosFichaSeccionDAO(this);
		// The DAO returns the same packages with their sections attached. The cast relies on it
		// returning PaqueteMapa elements.
		paquetes = (List<PaqueteMapa>) itemsMapaDAO.getSecciones(paquetes);
		
		//Obtenemos los nombres de todos los paquetes para imprimirlos semi a mano
		List<String> listaPaquetesNombres = new ArrayList<String>();
		for (PaqueteMapa paqueteMapa: paquetes){
			listaPaquetesNombres.add(paqueteMapa.getNombrePaqueteConIndice());
		}
		
		// The helper is given every label up front, together with the 404-style text width, so it
		// can size the character images consistently across rows.
		utilidadesImagenesCaracterNombrePaquetes = new UtilidadesImagenesCaracter(this, anchoPantalla, listaPaquetesNombres, tamanoAnchoTextoListadoPaquetes, false);				
		
		//Repintamos los paquetes con los colores correctos
		cargarListadoPaquetes(getPrimerPaqueteSinCompletar());
		
		//Cargamos los paquetes
		cargarListado();
		
		//Controlamos si hay que mostrar la ventana de valoración en Google Play
		int numeroTestsCompletados = new TemaTestDAO(this, parametrosApp).getNumeroTestPorEstado(21); 
		UtilidadesValoracionAplicacionGooglePlay.mostrarValoracionAplicacionGooglePlay(this, numeroTestsCompletados);
	}
	
	protected void onResume() {
		super.onResume();
		
		//En cada onResume, controlamos si se ha cumplido el logro o no
		TemaDAO temaDAO = new TemaDAO(this, parametrosApp);
		// This check repeats on every resume, so the completion dialog and fireworks come back
		// each time the user returns while every topic is complete.
		if (temaDAO.estanTodosLosTemasCompletados()) {
			
			// The achievement is unlocked only when Play Services parameters exist, an achievement
			// id is configured, and the user is signed in.
			if ((utilidadesPlayServices.getParametrosPlayServices() != null && !utilidadesPlayServices.getParametrosPlayServices().getLogroJuegoCompletado().equals(""))	

					&& utilidadesPlayServices.isUsuarioLogadoEnGooglePlayServices()) {
			
				utilidadesPlayServices.setJuegoCompletado();
			
			}
			
			//Llenamos la capa principal de partículas, incluso sin servicios
			RelativeLayout capaPrincipal = (RelativeLayout) findViewById(R.id.capaContenido);
			if (capaPrincipal != null){
				// The fireworks run even without Play Services. A null check guards layouts that
				// lack the content layer.
				EfectosImagen.crearEfectoFuegosArtificiales(this, capaPrincipal, anchoPantalla, altoPantalla);
			}			
			
			
			DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					empezarMapa();				
				}
			};
			
			// Choosing OK calls empezarMapa, which resets everything without asking again.
			generarAlertOKCancel(
					getString(com.base.juegocuentos.R.string.MapaCompletado),
					getString(com.base.juegocuentos.R.string.HasCompletadoConExitoTodosLosJuegosDelMapa),
					-1,
					listener);
						
		}
		
	}
	
	public void empezarMapa() {
			
		//reiniciamos los estados sin preguntar nada
		reiniciarEstados();
		finish();
		startActivity(getIntent());
			
	}
		
	/**
	 * Returns the first package in list order that is not completed. It returns null when the list
	 * is empty or every package is completed.
	 */
	public PaqueteMapa getPrimerPaqueteSinCompletar() {
		
		PaqueteMapa paqueteMapa = null;
		
		//Iteramos sobre todos hasta encontrar el primero que no esté completado ya
		for (int i = 0; i < paquetes.size() && paqueteMapa == null; i++) {
			PaqueteMapa paqueteAux = paquetes.get(i);
			if (!paqueteAux.isPaqueteCompletado()) {
				paqueteMapa = paqueteAux;
				
			}
		}
		
		return paqueteMapa;
		
	}
	
	//Cargamos el listado de paquetes pertenecientes al mapa
	public void cargarListadoPaquetes(final PaqueteMapa paqueteMapaSeleccionado) {
		
		//Pongo a cero loas filas del listado
		linearLayoutListadoPaquetes = (LinearLayout) findViewById(R.id.linearLayoutListadoPaquetes);
		// Rows are rebuilt from scratch each time, so repeated onStart calls do not duplicate
		// labels.
		linearLayoutListadoPaquetes.removeAllViews();
		linearLayoutListadoPaquetes.setBackgroundColor(Color.BLACK);
		
		LinearLayout linearLayout = null;
		for (int i = 0; i < paquetes.size(); i++) {
			
		    final PaqueteMapa paqueteMapa = (PaqueteMapa) paquetes.get(i);
		    LinearLayout.LayoutParams parama = new LinearLayout.LayoutParams(tamanoAnchoListadoPaquetes, tamanoAltoListadoPaquetes);
		    parama.gravity = Gravity.TOP | Gravity.LEFT;
		    // The first row has no top margin, so the column starts flush with its top edge. Every
		    // later row gets margins above and below.
		    if (i==0) {
		    	parama.setMargins(0, 0, 0, margenesVerticalesRotulo);
		    } else {
		    	parama.setMargins(0, margenesVerticalesRotulo, 0, margenesVerticalesRotulo);
		    }
		    
		    //El mismo listener se usa para la casilla y para las imágenes del nombre del paquete
		    final View.OnClickListener listener = new View.OnClickListener() {
		    	@Override
		    	public void onClick(View view) { 
		    		// Selecting a row scrolls the list to that package and recolours the label
		    		// column.
		    		cargarPaquete(paqueteMapa); 
		    	}
		    };
		    
		    linearLayout = new LinearLayout(this); 
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);   
            linearLayout.setHorizontalGravity(Gravity.CENTER_HORIZONTAL);
            linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            linearLayout.setOnClickListener(listener);//Añadimos el listener
            linearLayout.setPadding(0, paddingVerticalesRotulo, 0, paddingVerticalesRotulo);
 			final LinearLayout linearLayoutCasilla = linearLayout;
            
 			//Mostramos el título del nombre del paquete
			utilidadesImagenesCaracterNombrePaquetes.mostrarCadenasConImagenesCaracter(linearLayoutCasilla, paqueteMapa.getNombrePaqueteConIndice(), listener);
			
			//La altura de la casilla crece si el rótulo no cabe
			int alturaEstaLineaRotulo = utilidadesImagenesCaracterNombrePaquetes.getAlturaCasilla(paqueteMapa.getNombrePaqueteConIndice());
            // Adds four paddings to the label's image height. Example: a 60 px label gives 60 + 24
            // = 84, which exceeds the 56 px minimum, so the row becomes 84 px tall.
            alturaEstaLineaRotulo = alturaEstaLineaRotulo + (4 * paddingVerticalesRotulo);
            if (alturaEstaLineaRotulo > parama.height) {
            	parama.height = alturaEstaLineaRotulo;
            }
			
			// Each row is added in list order, which keeps child index equal to position in
			// paquetes.
			linearLayoutListadoPaquetes.addView(linearLayout, parama);
		}
		
	}
	
	@Override
	public void actualizarColoresTemas(PaqueteMapa paqueteMapaSeleccionado) {
		
		LinearLayout linearLayout;
		LinearLayout.LayoutParams parama;
		
		for (int i = 0; i < paquetes.size(); i++) {
			
			// Assumes the children were built by cargarListadoPaquetes from the current paquetes
			// list.
			linearLayout = (LinearLayout) linearLayoutListadoPaquetes.getChildAt(i);
			
			//Consigo los parámetros
			parama = (LinearLayout.LayoutParams) linearLayout.getLayoutParams(); 
			
			if (paqueteMapaSeleccionado != null) {
					
					// Completed packages are green at normal width. The selected unfinished one
					// uses the second main colour and is 5 px wider, so it sticks out. All other
					// packages use the first main colour.
					if (paquetes.get(i).isPaqueteCompletado()) {
						
						linearLayout.setBackgroundColor(getResources().getColorStateList(R.color.color_verde_05).getDefaultColor());
						parama.width = tamanoAnchoListadoPaquetes;
						
					} else {
						
						if (paqueteMapaSeleccionado.getIdPaqueteMapa() == paquetes.get(i).getIdPaqueteMapa()) {
							linearLayout.setBackgroundColor(getResources().getColorStateList(R.color.color_principal2).getDefaultColor());
							parama.width = tamanoAnchoListadoPaquetes + 5;
						} else {
							linearLayout.setBackgroundColor(getResources().getColorStateList(R.color.color_principal1).getDefaultColor());
							parama.width = tamanoAnchoListadoPaquetes;
						}
						
					}
				
			} else {
				
				linearLayout.setBackgroundColor(getResources().getColorStateList(R.color.color_principal1).getDefaultColor());
				parama.width = tamanoAnchoListadoPaquetes;
				
			}
			
			//Cambiamos los parámetros
			linearLayout.setLayoutParams(parama);			
			
		}
		
	}
	
	// CARGAR NUEVO PAQUETE
	public void cargarPaquete(PaqueteMapa paqueteMapaSeleccionado) {
		// Assumes package ids start at 1 and follow list order, so id 3 selects list row 2.
		getListView().setSelection(paqueteMapaSeleccionado.getIdPaqueteMapa()-1);
		actualizarColoresTemas(paqueteMapaSeleccionado);		
	}

	
	
	@Override
	public void accederFicha(Seccion seccion, Tema tema, Test test) {
		
		//Hacemos el mapa con los parámetros a pasar a la siguiente ACTIVITY
		Map<String, Serializable> mapaParametros = new HashMap<String, Serializable>();
		// The topic is reread from the database by id, so the card state and the parameters passed
		// on reflect stored progress rather than the adapter's copy.
		Tema tema1 = new TemaDAO(this, parametrosApp).getTema(tema.getIdTema());
		
		//Compruebo el estado en el que está la ficha
		FichaMapa fichaMapa = UtilPaqueteConSecciones.convierteTemaTestEnFicha(this, seccion, tema1, test);
		
		// These keys are what the target activity reads back, so renaming them breaks that
		// hand-off.
		mapaParametros.put("temaSeleccionado", tema1);
		mapaParametros.put("testSeleccionado", (Serializable) test);
		mapaParametros.put("seccionSeleccionada", seccion);
		mapaParametros.put("fichaMapaSeleccionado", fichaMapa);
		
		//Comprobamos la existencia de una última pantalla
		//PRIMERO. Si existe la tabla de explicaciones obtengo su valor
		ExplicacionesDAO explicacionesDAO = new ExplicacionesDAO(this);
		// When the explanations table exists, the game opens directly only if the section's
		// explanation text is empty and no pre-game screen is configured. For example, non-empty
		// text sends the user to the intermediate screen even when the flag is false.
		if (explicacionesDAO.existeTabla()) {
			//Se comprueba si existe activity a la que redirigir despues de presentar la explicación, o la pantalla de fin.
			if (explicacionesDAO.getExplicacion(seccion.getIdSeccion()).getTexto().equals("") && !parametrosApp.isTienePantallaAnteriorDelJuego()) {
				cargarActivity(this, mapaClasesActivity.get(tema1.getTipoJuego()), mapaParametros, getString((com.base.juegocuentos.R.string.cargando)));
			} else {
				cargarActivity(this, classDestinoVerActivityAnteriorDelJuego, mapaParametros, getString((com.base.juegocuentos.R.string.cargando)));
			}			
		//SEGUNDO. Si NO Existe la tabla explicaciones, miro si tengo que desviar a la pantalla especial para ver la explicación o no
		} else {
			// Without the table, the pre-game screen flag alone chooses between the intermediate
			// screen and the game activity for the topic's type.
			if (parametrosApp.isTienePantallaAnteriorDelJuego()) {
				cargarActivity(this, classDestinoVerActivityAnteriorDelJuego, mapaParametros, getString((com.base.juegocuentos.R.string.cargando)));
			} else {
				cargarActivity(this, mapaClasesActivity.get(tema1.getTipoJuego()), mapaParametros, getString((com.base.juegocuentos.R.string.cargando)));
			}
		}
		
	}

	@Override
	public void clickSimularExamen(Tema tema) {
		
		//Creo una ficha mapa en la que indico que es el examen final
		FichaMapa fichaMapa = new FichaMapa();
		// The special card, labelled as the final exam, tells the target activity it is not a
		// normal section card.
		fichaMapa.setFichaEspecial(true);
		fichaMapa.setTexto(getString(com.base.juegocuentos.R.string.ExamenFinal));
		
		Map<String, Serializable> mapaParametros = new HashMap<String, Serializable>();
		mapaParametros.put("fichaMapaSeleccionado", fichaMapa);
		mapaParametros.put("temaSeleccionado", (Serializable) tema);

		// Uses the activity class registered under key 11 in mapaClasesActivity. If no class is
		// registered there, cargarActivity receives null.
		cargarActivity(this, mapaClasesActivity.get(11), mapaParametros, getString((com.base.juegocuentos.R.string.cargando)));
		
	}

	@Override
	public void clickSimularExamenInactivo() {
        
		this.generarAlert(getString(com.base.juegocuentos.R.string.ExamenFinalNoDisponible), getString(com.base.juegocuentos.R.string.textoExamenFinalNoDisponible), -1, "Ok", null);
		
	}
	
	public void cargarListado() {
		
		try {
			
			// Two columns are passed to the adapter, which builds the floating card grid beside
			// each package.
			int columnas = 2;
			newAdpt = new MyListaDePaquetesConSeccionesListAdapter(this, parametrosApp, anchoPantalla, android.R.layout.simple_list_item_1, paquetes, parametrosMapaFichasFlotantes, tamanoFichaFlotante, tamanoIconos, tamanoAnchoPaquete, columnas);
			newAdpt.notifyDataSetChanged();
			setListAdapter(newAdpt);
			
			//Averiguamos las dimensiones de la pantalla
			metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);
			
			// Selects the first unfinished package once the adapter is set, so the list position
			// and the label colours match on entry.
			cargarPaquete(getPrimerPaqueteSinCompletar());
			
		} catch (Exception e) {
			System.out.println(e.toString());
		}
		
		pararCargando();		

	}

	public void onClickReiniciarEstados() {
		
		// Lanzamos la ventana de confirmación
			
		DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
			// Reset happens only after the user confirms the dialog.
			public void onClick(DialogInterface dialog, int id) {
				reiniciarEstados();				
			}
		};
		
		generarAlertOKCancel(
				getString(com.base.juegocuentos.R.string.ComenzarJuego),
				getString(com.base.juegocuentos.R.string.SeVaAreiniciarTodosLosTemas),
				-1,
				listener);

	}
	
	public void reiniciarEstados() {
		
		//Para las fichas con Estados
		TemaDAO temaDAO = new TemaDAO(this, parametrosApp);
		// Topic states are cleared first. Final-exam states are cleared only if their table exists
		// in this database.
		temaDAO.reiniciarEstados();
		
		//Para el examen final del mapa
		TemaTestDAO temaTestDAO = new TemaTestDAO(this, parametrosApp);
		if (temaTestDAO.existeTabla()) {
			temaTestDAO.reiniciarEstados();
		}		
		
		//Recargamos el juego
		finish();
		// Relaunching with the same intent rebuilds the screen from the reset data with the
		// original launch extras.
		startActivity(getIntent());

	}
	
	@Override
	public Context getContext() {
		// Provides this activity as the Context that the interface's callers use.
		return this;
	}
	
}
