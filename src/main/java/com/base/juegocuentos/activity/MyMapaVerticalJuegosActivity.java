/*
 * Builds the game map screen and routes a tile tap to a game activity. onCreate (the overload that
 * takes the parameter objects) sizes a central RelativeLayout to the device and places the start
 * circle, star, characters and clean-map icon. It must run before onStart, which relies on the
 * fields it sets. Every map element goes through the same pipeline: a Y correction, a size factor,
 * then adaptation from design map size to device map size. onStart places tiles not yet shown,
 * draws the connecting lines and labels. It then either offers a random starting tile or compares
 * database states with the shown ones, restarting the activity when any differ. onResume handles
 * the completed map and scrolls to the first tile in state 0.
 */
package com.base.juegocuentos.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.base.baseinicio.activity.ConfiguracionActivityAcciones;
import com.base.baseinicio.activity.InterfazHabilitarVistasSimple;
import com.base.baseinicio.activity.MyActivity;
import com.base.baseinicio.bd.FichasMapaDAO;
import com.base.baseinicio.bd.PreguntaDAO;
import com.base.baseinicio.bd.TemaDAO;
import com.base.baseinicio.bd.TemaTestDAO;
import com.base.baseinicio.bd.TestDAO;
import com.base.baseinicio.bd.TipoJuegoDAO;
import com.base.baseinicio.persistence.ElementoMapa;
import com.base.baseinicio.persistence.FichaMapa;
import com.base.baseinicio.persistence.Linea;
import com.base.baseinicio.persistence.LineaDibujada;
import com.base.baseinicio.persistence.PersonajeMapa;
import com.base.baseinicio.persistence.RotuloMapa;
import com.base.baseinicio.persistence.Tema;
import com.base.baseinicio.persistence.Test;
import com.base.baseinicio.util.ConstantesFijas;
import com.base.baseinicio.util.EfectosImagen;
import com.base.baseinicio.util.PanelesLayout;
import com.base.baseinicio.util.ParametrosApp;
import com.base.baseinicio.util.ParametrosMapa;
import com.base.baseinicio.util.ParametrosPlayServices;
import com.base.baseinicio.util.Utilidades;
import com.base.baseinicio.util.UtilidadesValoracionAplicacionGooglePlay;
import com.base.juegocuentos.R;
import com.base.juegocuentos.bd.JuegosDAO;
import com.base.juegocuentos.persistence.CirculoInicioMapa;
import com.base.juegocuentos.persistence.Coordenada;
import com.base.juegocuentos.persistence.EstrellaMapa;
import com.base.juegocuentos.util.UtilidadesPlayServices;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Map activity with configurable scrolling direction. Tile states as this code treats them: 0 is
 * tappable, gets effects and is the scroll target; 2 is tappable and draws lines to its
 * neighbours; 1 counts as not available.
 */
public class MyMapaVerticalJuegosActivity extends MyActivity implements InterfazHabilitarVistasSimple {
	
	private ParametrosApp						parametrosApp;
	private ParametrosMapa						parametrosMapa;
	private ParametrosPlayServices				parametrosPlayServices;
	/**
	 * Tiles loaded from FichasMapaDAO. onStart rewrites their positions in place, so after the
	 * first onStart they hold device coordinates rather than design coordinates.
	 */
	private List<FichaMapa> 					listaFichaMapa;
	private List<PersonajeMapa> 				listaPersonajeMapa;
	private List<RotuloMapa> 					listaRotulosMapa;
	/**
	 * Published tile views keyed by tile id. A tile already in this map is neither rescaled nor
	 * republished on a later onStart, which keeps its coordinates from being scaled twice.
	 */
	private Map<Integer, LinearLayout>			imagenesFicha;
	/**
	 * Published character views keyed by character id; publicarFichaConPersonajeMapa reads them to
	 * start a character's effect.
	 */
	private Map<Integer, Button>				imagenesPersonajes;
	/**
	 * Drawn lines keyed by "xOrigin-yOrigin-xDest-yDest", so a repeated crearLineas call adds no
	 * second view for the same segment.
	 */
	private Map<String, Linea>					lineas;
	/**
	 * Maps each digit character "0" to "9" to the id of drawable rotulo_numero_<digit>.
	 */
	private Map<String, Integer>				idDrawablesNumeros;
	private FichasMapaDAO						fichasMapaDAO;
	/**
	 * Random order of list indexes; generarFichaDisponible fills it and
	 * generarFichaDisponibleAleatorio consumes it from the last index down to 0.
	 */
	private List<Integer>	 					fichasAleatorias;
	private RelativeLayout 						cuerpoCentral;
	/**
	 * Game type id to the activity class launched for it.
	 */
	private Map<Integer, Class> 				mapaClasesActivity;
	/**
	 * Set once labels are added, so onStart running again does not add them a second time.
	 */
	private boolean								rotulosPublicados;
	private UtilidadesPlayServices				utilidadesPlayServices;
	
	
	/**
	 * Each Y gets Y/650 added (integer division) before scaling, for example 1300 becomes 1302 and
	 * any Y below 650 is unchanged.
	 */
	public final int FACTOR_CORRECCION = 650;
	public final int NUMERO_FICHAS_REALIZADAS_PARA_MOSTRAR_VALORACION_APLICACION_GOOGLE_PLAY = 5; 
	
	/**
	 * Map size on the device, computed once in onCreate from the scrolling mode and kept for the
	 * life of the activity.
	 */
	private int anchoMapaEnMobil;
	private int altoMapaEnMobil;
	
	
	/**
	 * Must be called by a subclass with the map parameters. It chooses the layout by scrolling
	 * mode, computes the device map size keeping the design aspect ratio, and publishes the fixed
	 * map elements. It also fills the digit drawable table used later by
	 * publicarCadenaNumeroFicha.
	 */
	public void onCreate(Bundle savedInstanceState, ParametrosApp parametrosApp, ParametrosMapa parametrosMapa, ParametrosPlayServices parametrosPlayServices, Map<Integer, Class> mapaClasesActivity) {
		super.onCreate(savedInstanceState, parametrosApp);
		// Android requires requestWindowFeature to be called before setContentView, so the title
		// bar removal comes before the layout is chosen below.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState, parametrosApp);
		
		// Mode 1 uses the vertical layout, mode 2 the horizontal one; any other value shows the
		// whole map unscrolled.
		if(parametrosMapa.getOrientationScrolling() == 1){
			setContentView(R.layout.activity_mapa_vertical_juegos);
		} else if(parametrosMapa.getOrientationScrolling() == 2){
			setContentView(R.layout.activity_mapa_horizontal_juegos);
		} else {
			setContentView(R.layout.activity_mapa_completo_juegos);
		}
		
		
		this.mapaClasesActivity = mapaClasesActivity;
		
		this.parametrosApp = parametrosApp;
		this.parametrosMapa = parametrosMapa;
		this.parametrosPlayServices = parametrosPlayServices;
		this.utilidadesPlayServices = new UtilidadesPlayServices(this, parametrosApp, parametrosPlayServices);
		
		fichasMapaDAO = new FichasMapaDAO(this); 
		listaFichaMapa = fichasMapaDAO.getListFichaMapa();
		imagenesFicha = new HashMap<Integer, LinearLayout>();
		imagenesPersonajes = new HashMap<Integer, Button>();
		lineas = new HashMap<String, Linea>();
		listaPersonajeMapa = parametrosMapa.getPersonajesMapa();
		listaRotulosMapa = parametrosMapa.getRotulosMapa();
		rotulosPublicados = false;
		
		// Mode 1 fixes width to the screen and scales height. Example: a 1080 px wide screen and a
		// 720 x 2000 design map give 1080*2000/720 = 3000 px. Mode 2 mirrors this on height; other
		// modes keep the design size.
		if(parametrosMapa.getOrientationScrolling() == 1){
			anchoMapaEnMobil = anchoPantalla;
			altoMapaEnMobil = (anchoPantalla * parametrosMapa.getAlturaMapa()) / parametrosMapa.getAnchuraMapa();
		} else if(parametrosMapa.getOrientationScrolling() == 2){
			altoMapaEnMobil = altoPantalla;
			anchoMapaEnMobil = (altoPantalla * parametrosMapa.getAnchuraMapa()) / parametrosMapa.getAlturaMapa();
		} else {
			anchoMapaEnMobil = parametrosMapa.getAnchuraMapa();
			altoMapaEnMobil = parametrosMapa.getAlturaMapa();
		}
		
		
		cuerpoCentral = (RelativeLayout)findViewById(R.id.cuerpoCentral);
		// The cast requires cuerpoCentral's parent in the chosen layout to be a FrameLayout; the
		// margins and size place it at the map origin.
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)cuerpoCentral.getLayoutParams();
		params.leftMargin = 0;
		params.topMargin = 0;
		params.width = anchoMapaEnMobil;
		params.height = altoMapaEnMobil;
		
		cuerpoCentral.setLayoutParams(params);
		cuerpoCentral.requestLayout();
		
		// The map background is looked up by resource name, so each app supplies its own
		// "mapa_juego" drawable.
		int idDrawable = Utilidades.getIdDrawable(this, "mapa_juego");
		cuerpoCentral.setBackgroundResource(idDrawable);
		
		if(parametrosMapa.isPublicarCirculoInicioYestrella()){
			CirculoInicioMapa circuloInicioMapa01 = new CirculoInicioMapa(fichasMapaDAO.getPrimeraFicha(), parametrosMapa);
			// Y correction, then the size factor (cast truncates), then adaptation to the device.
			// Example with factor 1.0: Y 650 becomes 651, and X stays the same before adaptation.
			circuloInicioMapa01.setPosicionY(circuloInicioMapa01.getPosicionY() + (circuloInicioMapa01.getPosicionY()/FACTOR_CORRECCION));
			circuloInicioMapa01.setPosicionX((int)(circuloInicioMapa01.getPosicionX()*parametrosMapa.getFactorAumentoElementosEnPantalla()));
			circuloInicioMapa01.setPosicionY((int)(circuloInicioMapa01.getPosicionY()*parametrosMapa.getFactorAumentoElementosEnPantalla()));
			circuloInicioMapa01.adaptarValoresAlDispositivoActual(anchoMapaEnMobil, altoMapaEnMobil, parametrosMapa.getAnchuraMapa(), parametrosMapa.getAlturaMapa());
			circuloInicioMapa01.publicarElementoMapa(this, cuerpoCentral);
			
			FichaMapa fichaEspecial = fichasMapaDAO.getFichaEspecial();
			// A special tile with Y of 0 is treated as having no position, so the star moves to
			// the last tile in the list instead; with an empty list the special tile is kept.
			if(fichaEspecial.getPosicionY() == 0 && listaFichaMapa.size() > 0){
				fichaEspecial = listaFichaMapa.get(listaFichaMapa.size()-1);
			}
			EstrellaMapa estrellaMapa01 = new EstrellaMapa(fichaEspecial, parametrosMapa);
			estrellaMapa01.setPosicionY(estrellaMapa01.getPosicionY() + (estrellaMapa01.getPosicionY()/FACTOR_CORRECCION));
			estrellaMapa01.setPosicionX((int)(estrellaMapa01.getPosicionX()*parametrosMapa.getFactorAumentoElementosEnPantalla()));
			estrellaMapa01.setPosicionY((int)(estrellaMapa01.getPosicionY()*parametrosMapa.getFactorAumentoElementosEnPantalla()));
			estrellaMapa01.adaptarValoresAlDispositivoActual(anchoMapaEnMobil, altoMapaEnMobil, parametrosMapa.getAnchuraMapa(), parametrosMapa.getAlturaMapa());
			estrellaMapa01.publicarElementoMapa(this, cuerpoCentral);
		}
		
		
		for(PersonajeMapa personajeMapa : listaPersonajeMapa){
			personajeMapa.setPosicionY(personajeMapa.getPosicionY() + (personajeMapa.getPosicionY()/FACTOR_CORRECCION));
			personajeMapa.setPosicionX((int)(personajeMapa.getPosicionX()*parametrosMapa.getFactorAumentoElementosEnPantalla()));
			personajeMapa.setPosicionY((int)(personajeMapa.getPosicionY()*parametrosMapa.getFactorAumentoElementosEnPantalla()));
			personajeMapa.adaptarValoresAlDispositivoActual(anchoMapaEnMobil, altoMapaEnMobil, parametrosMapa.getAnchuraMapa(), parametrosMapa.getAlturaMapa());
			personajeMapa.setDesplazamientoHorizontal(personajeMapa.getDesplazamientoHorizontal());
			personajeMapa.setDesplazamientoVertical(personajeMapa.getDesplazamientoVertical());
			// When characters are paired with tiles, every effect starts off;
			// publicarFichaConPersonajeMapa turns it back on only for tiles in state 0.
			if(parametrosMapa.isTienePersonajesRelacionadosConLasFichas()){
				personajeMapa.setPuedeRealizarEfecto(false);
			}
			
			imagenesPersonajes.put(personajeMapa.getId(), personajeMapa.publicarElementoMapa(this, cuerpoCentral));
		}
		
		idDrawablesNumeros = new HashMap<String, Integer>();
		// Digits 0 to 9 only, so tile texts drawn as digits may contain only these characters.
		for(int i = 0; i < 10; i++){
			idDrawablesNumeros.put(i+"", Utilidades.getIdDrawable(this, "rotulo_numero_"+i));
		}

		
		
		// With Play Services available, the clean-map icon appears only once
		// ConfiguracionActivityAcciones reports the game completed; without Play Services it is
		// always shown.
		if (utilidadesPlayServices.isGooglePlayServicesAvailable()) {
			ConfiguracionActivityAcciones accionesActivity = new ConfiguracionActivityAcciones(this, parametrosApp);
			if(accionesActivity.isHaCompletadoElJuego()){
				publicarIconoLimpiarMapa();
			}
		} else {
			publicarIconoLimpiarMapa();
		}
		
	}

	
	/**
	 * Runs on every return to the map. It scales new tiles, draws lines, publishes tiles and
	 * labels, then either starts the random start panel or checks for changed states.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		
		// Updates special tiles in the database first, so the comparison in actualizarFichas can
		// see a special tile that has just been unlocked.
		comprobarEstadoFichaEspecial();
		
		// The list is reloaded when it is null or empty, for example if the table had no rows when
		// onCreate ran.
		if(listaFichaMapa == null){
			fichasMapaDAO = new FichasMapaDAO(this);
			listaFichaMapa = fichasMapaDAO.getListFichaMapa();
		}
		
		if(listaFichaMapa.size() == 0){
			fichasMapaDAO = new FichasMapaDAO(this);
			listaFichaMapa = fichasMapaDAO.getListFichaMapa();
		}
		

		for(int i = 0; i < listaFichaMapa.size(); i++){
			FichaMapa fichaMapa = listaFichaMapa.get(i);
			
			// Only unpublished tiles are scaled, because scaling changes the list entries in
			// place.
			if(imagenesFicha.get(fichaMapa.getId()) == null){
				fichaMapa.setAncho(parametrosMapa.getAnchoFicha());
				fichaMapa.setAltura(parametrosMapa.getAltoFicha());
				fichaMapa.setPosicionY(fichaMapa.getPosicionY() + (fichaMapa.getPosicionY()/FACTOR_CORRECCION));
				fichaMapa.setPosicionX((int)(fichaMapa.getPosicionX()*parametrosMapa.getFactorAumentoElementosEnPantalla()));
				fichaMapa.setPosicionY((int)(fichaMapa.getPosicionY()*parametrosMapa.getFactorAumentoElementosEnPantalla()));
				fichaMapa.adaptarValoresAlDispositivoActual(anchoMapaEnMobil, altoMapaEnMobil, parametrosMapa.getAnchuraMapa(), parametrosMapa.getAlturaMapa());
			}
		}

		// Lines are added to cuerpoCentral before the tiles, so RelativeLayout draws them
		// underneath the tile views.
		crearLineas();

		for(int i = 0; i < listaFichaMapa.size(); i++){
			FichaMapa fichaMapa = listaFichaMapa.get(i);
		
			if(imagenesFicha.get(fichaMapa.getId()) == null){
				// Tile i is paired with character i, so in this mode listaPersonajeMapa needs at
				// least as many entries as there are tiles.
				if(parametrosMapa.isTienePersonajesRelacionadosConLasFichas()){
					imagenesFicha.put(fichaMapa.getId(), publicarFichaConPersonajeMapa(cuerpoCentral, fichaMapa, listaPersonajeMapa.get(i)));
				} else {
					imagenesFicha.put(fichaMapa.getId(), publicarFicha(cuerpoCentral, fichaMapa));
				}
			}
		}

		publicarRotuloMapa();
		// When every tile is in state 1 (or the list is empty), no starting point exists yet and
		// the player is asked to generate one.
		if(isTodasLasFichasNoDisponibles()){
			mostrarPanelComienzoFichaAleatoria();
		} else {
			actualizarFichas();
		}
		
		// The number of tiles in state 2 is passed on to the rating prompt.
		UtilidadesValoracionAplicacionGooglePlay.mostrarValoracionAplicacionGooglePlay(this, fichasMapaDAO.getNumeroFichasPorEstado(2));
	}
	
	/**
	 * On a completed map it grants the achievement and shows fireworks plus a dialog whose OK
	 * restarts the map. It always scrolls, and at the start of the game it points at the first
	 * available tile.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		
		if(fichasMapaDAO.estanTodasLasFichasCompletadas()){
			// The achievement is sent only with Play Services parameters present, a non-empty
			// achievement id and a signed-in user.
			if(parametrosPlayServices != null && !parametrosPlayServices.getLogroJuegoCompletado().equals("") && utilidadesPlayServices.isUsuarioLogadoEnGooglePlayServices()){
				utilidadesPlayServices.setJuegoCompletado();
			}
			
			//======================================== Efecto fuegos artificiales ========================
			EfectosImagen.crearEfectoFuegosArtificiales(this, (RelativeLayout) findViewById(com.base.baseinicio.R.id.capaContenido), anchoPantalla, altoPantalla);
			
			DialogInterface.OnClickListener okFunction = new DialogInterface.OnClickListener() {
			     public void onClick(DialogInterface dialog, int id) {
			    	 empezarMapa();
			     }
			};
			generarAlertOKCancel(getString(R.string.MapaCompletado), getString(R.string.HasCompletadoConExitoTodosLosJuegosDelMapa), -1, okFunction);
		}	
		actualizarScrollers();
		
		// get(0) cannot fail here, because esComienzoDelJuego is true only when exactly one tile
		// is in state 0. The tile is a fresh copy from the DAO, so it is scaled here apart from
		// listaFichaMapa.
		if(parametrosMapa.isMostrarFichaComienzoDelJuego() && esComienzoDelJuego()){
			FichaMapa fichaMapaConDisponibilidad = (FichaMapa) fichasMapaDAO.getListFichasMapasPorEstado(0).get(0);
			fichaMapaConDisponibilidad.adaptarValoresAlDispositivoActual(anchoMapaEnMobil, altoMapaEnMobil, parametrosMapa.getAnchuraMapa(), parametrosMapa.getAlturaMapa());
			fichaMapaConDisponibilidad.setPosicionX((int)(fichaMapaConDisponibilidad.getPosicionX()*parametrosMapa.getFactorAumentoElementosEnPantalla()));
			fichaMapaConDisponibilidad.setPosicionY((int)(fichaMapaConDisponibilidad.getPosicionY()*parametrosMapa.getFactorAumentoElementosEnPantalla()));
			publicarMensajePuntoDePartida(fichaMapaConDisponibilidad.getPosicionX()+parametrosMapa.getAnchoFicha(), fichaMapaConDisponibilidad.getPosicionY(), cuerpoCentral, "Punto de partida", 2);
		}
	}

	
	/**
	 * Example with 10 tiles: one in state 0 and nine in state 1 gives true; a single tile in state
	 * 2 makes the pending count 8 and gives false.
	 */
	public boolean esComienzoDelJuego(){ // Si tan sólo hay una ficha disponible y el resto están pendientes
		int fichasConDisponibilidad = fichasMapaDAO.getListFichasMapasPorEstado(0).size();
		int fichasPendientes = fichasMapaDAO.getListFichasMapasPorEstado(1).size();
		
		boolean esComienzoDelJuego = false; 
		if(fichasConDisponibilidad == 1 && fichasPendientes == listaFichaMapa.size() - 1){
			esComienzoDelJuego = true;
		}
		return esComienzoDelJuego;
	}
	
	
	/**
	 * Builds one tile view with a tap listener that depends on its state. States 0 and 2 open the
	 * game; a state 1 special tile shows the final exam notice; any other tile gets a null
	 * listener. The returned view's tag is the tile text, which actualizarFichas uses to find it
	 * again.
	 */
	public LinearLayout publicarFicha(RelativeLayout linearLayout01, final FichaMapa fichaMapa){
		
		fichaMapa.setNombreImagen(fichaMapa.getNombreImagenFichaMapa(parametrosMapa));
		final LinearLayout fichaButton = fichaMapa.publicarLinearLayoutMapa(this, linearLayout01);

		View.OnClickListener ficha = null;
		if(fichaMapa.getEstado() == 0 || fichaMapa.getEstado() == 2){
			ficha = new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// A zero-distance translation lasting 100 ms serves only as a timer that shows
					// the "_onclick" image and then restores the normal one.
					TranslateAnimation anim = new TranslateAnimation(0, 0, 0, 0);
					anim.setDuration(100);
					anim.setFillAfter(true);
					anim.setRepeatMode(Animation.REVERSE);
					anim.setAnimationListener(new Animation.AnimationListener() {
						
						@Override
						public void onAnimationStart(Animation arg0) {
							int idDrawable = Utilidades.getIdDrawable(MyMapaVerticalJuegosActivity.this, fichaMapa.getNombreImagen()+"_onclick");
							// A non-positive id means no pressed-image resource exists, so the
							// background is left as is.
							if(idDrawable > 0){
								fichaButton.setBackgroundResource(idDrawable);
							}
							// The tag is cleared while pressed and set back to the text at the
							// end, so actualizarFichas only matches a tile that is not mid-press.
							fichaButton.setTag("");
						}
						
						@Override
						public void onAnimationRepeat(Animation arg0) {
						}
						
						@Override
						public void onAnimationEnd(Animation arg0) {
							int idDrawable = Utilidades.getIdDrawable(MyMapaVerticalJuegosActivity.this, fichaMapa.getNombreImagen());
							if(idDrawable > 0){
								fichaButton.setBackgroundResource(idDrawable);
							}
							fichaButton.setTag(fichaMapa.getTexto());
						}
					});
					fichaButton.startAnimation(anim);
					// The game is launched right away, without waiting for the press animation to
					// end.
					accederJuego(fichaMapa);
				}
			};
		} else if(fichaMapa.getEstado() == 1 && fichaMapa.isFichaEspecial()){
			ficha = new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					generarAlert(getString(R.string.ExamenFinal), "Para realizar el examen final tienes que completar todo el mapa.", -1, "Ok", false, null);
				}
			};
		}
		fichaButton.setOnClickListener(ficha);

		if(parametrosApp.isVibrarFichasMapa()){
			if(fichaMapa.getEstado() == 0){
				// Effect type 1 shakes the tile and type 2 pulses it to 1.15 times its size over
				// 1000 ms; this applies only to state 0 tiles with vibration enabled.
				if(parametrosMapa.isEfectoFichaMapa() == 1){
					EfectosImagen.efectoVibracion(fichaButton, 5);
				}
				if(parametrosMapa.isEfectoFichaMapa() == 2){
					EfectosImagen.efectoExpandir(fichaButton, 1000, 1.15f, true, false);
				}
			}
		}

		fichaButton.setTag(fichaMapa.getTexto());
		if(parametrosMapa.isPublicarTextosEnFichasMapas()){
			// The same listener is passed down so a tap on a digit acts like a tap on the tile.
			publicarCadenaNumeroFicha(fichaButton, fichaMapa.getTexto(), ficha);
		}

		if(parametrosMapa.isAlinearLetrasFichaMapaEnNivelSuperior()){
			fichaButton.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
		}
		
		return fichaButton;
	}
	
	
	/**
	 * Publishes the tile, then starts the paired character's effect when the tile is in state 0.
	 * Without tile texts the tag becomes the Integer 0 instead of the text.
	 */
	public LinearLayout publicarFichaConPersonajeMapa(RelativeLayout linearLayout01, final FichaMapa fichaMapa, final PersonajeMapa personajeMapa){
		LinearLayout fichaButton = publicarFicha(linearLayout01, fichaMapa);

		if(parametrosApp.isVibrarFichasMapa()){
			if(fichaMapa.getEstado() == 0){
				personajeMapa.setPuedeRealizarEfecto(true);
				personajeMapa.realizarEfecto(imagenesPersonajes.get(personajeMapa.getId()));
			}
		}
		
		if(parametrosMapa.isPublicarTextosEnFichasMapas()){
			fichaButton.setTag(fichaMapa.getTexto());
		} else {
			fichaButton.setTag(0);
		}
		
		return fichaButton;
	}
	
	
	/**
	 * Adds one Button per character, each a quarter of the tile width and twice that tall.
	 * Example: a 100 px tile gives 25 x 50 px digits. A non-digit character finds no drawable and
	 * the null Integer fails when unboxed.
	 */
	public void publicarCadenaNumeroFicha(LinearLayout linearLayout, String texto, View.OnClickListener ficha){
		int ancho = ((RelativeLayout.LayoutParams)linearLayout.getLayoutParams()).width/4;
		int alto = ancho*2;
		for(int i = 0; i < texto.length(); i++){
			Button b1 = new Button(this);
			b1.setBackgroundResource(idDrawablesNumeros.get(texto.charAt(i)+"")); 
			b1.setOnClickListener(ficha);
			linearLayout.addView(b1);
			// addView gives the button LinearLayout.LayoutParams, so the cast works only after the
			// view has been added.
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)b1.getLayoutParams();
			params.width = ancho;
			params.height = alto;
			b1.setLayoutParams(params);
			b1.requestLayout();
		}
		linearLayout.setGravity(Gravity.CENTER);
	}
	
	
	/**
	 * Collects the launch parameters and opens the activity for the game type. Game type and game
	 * entries are added only when their tables exist. The question loading mode decides whether a
	 * random unstarted test is included and whether the class comes from the topic's game type or
	 * the tile's.
	 */
	public void accederJuego(FichaMapa fichaMapa){
		Map<String, Serializable> parametros = new HashMap<String, Serializable>();
		
		// Los parámetros son opcionales, hay que asegurarse que existen las tablas para cargarlas
		TipoJuegoDAO tipoJuegoDAO = new TipoJuegoDAO(this); 
		if(tipoJuegoDAO.existeTabla()){
			parametros.put("tipoJuegoSeleccionado", tipoJuegoDAO.getTipoJuego(fichaMapa.getIdTipoJuego()));
		}
		
		JuegosDAO juegosDAO = new JuegosDAO(this, parametrosApp); 
		if(juegosDAO.existeTabla()){
			parametros.put("juegoSeleccionado", juegosDAO.getJuego(fichaMapa.getIdJuego()));
		}
		
		parametros.put("fichaMapaSeleccionado", fichaMapa);
		
		if(parametrosApp.getTipoCargaDePreguntas() == ConstantesFijas.TIPO_CARGA_PREGUNTAS_POR_TEMATEST_NO_REALIZADO){
			TemaTestDAO temaTestDAO = new TemaTestDAO(this, parametrosApp); 
			Test test = temaTestDAO.getTemaTestNoIniciadoRandom();
			TemaDAO temaDAO = new TemaDAO(this, parametrosApp); 
			Tema tema = temaDAO.getTema(test.getIdTema());
			parametros.put("temaSeleccionado", tema);
			parametros.put("testSeleccionado", test);
			cargarActivity(this, mapaClasesActivity.get(tema.getTipoJuego()), parametros, getString(R.string.cargando));
		} else if(parametrosApp.getTipoCargaDePreguntas() == ConstantesFijas.TIPO_CARGA_PREGUNTAS_POR_TEST_NO_REALIZADO){
			TestDAO testDAO = new TestDAO(this, parametrosApp); 
			parametros.put("testSeleccionado", testDAO.getTestNoIniciadoRandom());
			cargarActivity(this, mapaClasesActivity.get(fichaMapa.getIdTipoJuego()), parametros, getString(R.string.cargando));
		} else {
			cargarActivity(this, mapaClasesActivity.get(fichaMapa.getIdTipoJuego()), parametros, getString(R.string.cargando));
		}
		
		
	}

	
	/**
	 * Rereads the tiles from the database and, for each one, finds the shown view whose tag equals
	 * its text. It compares that entry's state with listaFichaMapa at index id-1, so tile id n
	 * must sit at list index n-1. Any difference restarts the activity with the same intent,
	 * rebuilding the screen.
	 */
	private void actualizarFichas(){
		List<FichaMapa> listFichaMapaActualizada = fichasMapaDAO.getListFichaMapa();
		
		boolean refrescarTodo = false;
		for(int i = 0; i < listFichaMapaActualizada.size(); i++){
			FichaMapa fichaMapa = listFichaMapaActualizada.get(i);
			
			boolean cambiado = false;
			for(Integer idFicha : imagenesFicha.keySet()){
				// Once a view is matched for this tile the flag skips the remaining views.
				if(!cambiado){
					int posicionFicha = idFicha - 1;
					LinearLayout button = imagenesFicha.get(idFicha);
					if(button.getTag().equals(fichaMapa.getTexto())){
						int estadoFichaNueva = fichaMapa.getEstado();
						if(listaFichaMapa.get(posicionFicha).getEstado() != estadoFichaNueva){
							refrescarTodo = true;
						}
						cambiado = true;
					}
				}
				
			}
		}
		
		if(refrescarTodo){
			finish();
			this.startActivity(this.getIntent() );
		}
	}
	
	
	/**
	 * Places a square clean-map icon at the top edge, at the left or right. Example on the right:
	 * map width 720 and icon 60 give left edge 720-60-5 = 655 in design units, before the usual
	 * scaling.
	 */
	private void publicarIconoLimpiarMapa(){
		int anchoBoton = parametrosMapa.getTamIconoLimpiarMapa();
		int leftCompensador = 5;
		if(parametrosMapa.isPublicarBotonLimpiarFichasALaIzquierda()){
			leftCompensador = 0;
		} else {
			leftCompensador = parametrosMapa.getAnchuraMapa() - anchoBoton - leftCompensador;
		}
		ElementoMapa elementoMapa = new ElementoMapa(1, "icono_limpiar_paginas", leftCompensador, 0, anchoBoton, anchoBoton);
		elementoMapa.setPosicionX((int)(elementoMapa.getPosicionX()*parametrosMapa.getFactorAumentoElementosEnPantalla()));
		elementoMapa.setPosicionY((int)(elementoMapa.getPosicionY()*parametrosMapa.getFactorAumentoElementosEnPantalla()));
		elementoMapa.adaptarValoresAlDispositivoActual(anchoMapaEnMobil, altoMapaEnMobil, parametrosMapa.getAnchuraMapa(), parametrosMapa.getAlturaMapa());
		View iconoLimpiarMapa = elementoMapa.publicarElementoMapa(this, cuerpoCentral);
		iconoLimpiarMapa.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onClickLimpiarMapa(v);
			}
		});
	}
	
	
	/**
	 * Asks for confirmation; only OK goes on to reset the map.
	 */
	public void onClickLimpiarMapa(View boton){
		DialogInterface.OnClickListener okFunction = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				empezarMapa();
			}
		};

		generarAlertOKCancel(getString(R.string.EmpezarMapa), getString(R.string.SeVaAreiniciarElMapa), -1, okFunction);	
	}
	
	
	/**
	 * Resets tile states, marks every question unanswered when that column exists, then restarts
	 * the activity so all views are rebuilt from the reset states.
	 */
	public void empezarMapa(){
		fichasMapaDAO.reiniciarEstadosFichaMapa(parametrosApp);
		PreguntaDAO preguntaDAO = new PreguntaDAO(this, parametrosApp);
		if(preguntaDAO.existeColumnaPreguntaAcertada()){
			preguntaDAO.setTodasPreguntasSinContestar();
		}
		
		finish();
		this.startActivity(this.getIntent() );
	}
	
	
	/**
	 * Returns the first state-0 tile's Y minus half the screen height, clamped at 0. Example: Y
	 * 1500 on a 1920 px screen gives 540. A result of exactly 0 keeps the search going to the next
	 * state-0 tile.
	 */
	public int getPositionYtoScroolear(){
		int posicionY = 0;
		for(int i = 0; i < listaFichaMapa.size() && posicionY == 0; i++){
			if(listaFichaMapa.get(i).getEstado() == 0){
				posicionY = listaFichaMapa.get(i).getPosicionY()-altoPantalla/2;
			}
		}
		if(posicionY < 0){ posicionY = 0; }
		return posicionY;
	}

	/**
	 * Same rule on X: for example X 900 on a 1080 px wide screen gives 360; values below 0 become
	 * 0.
	 */
	public int getPositionXtoScroolear(){
		int posicionX = 0;
		for(int i = 0; i < listaFichaMapa.size() && posicionX == 0; i++){
			if(listaFichaMapa.get(i).getEstado() == 0){
				posicionX = listaFichaMapa.get(i).getPosicionX()-anchoPantalla/2;
			}
		}
		if(posicionX < 0){ posicionX = 0; }
		return posicionX;
	}
	
	
	/**
	 * True only when every tile is in state 1, and also for an empty list.
	 */
	private boolean isTodasLasFichasNoDisponibles(){
		boolean todasLasFichasCompletadas = true;
		for(int i = 0; i < listaFichaMapa.size() && todasLasFichasCompletadas; i++){
			if(listaFichaMapa.get(i).getEstado() != 1){
				todasLasFichasCompletadas = false;
			}
		}
		return todasLasFichasCompletadas;
	}
	
	
	
	/**
	 * Swaps a tile's background by drawable name; the id must already be in imagenesFicha.
	 */
	private void cambiarFicha(Integer idFichaMapa, String nombreImagenCambiar){
		LinearLayout textView01 = imagenesFicha.get(idFichaMapa);
		int idDrawable = Utilidades.getIdDrawable(this, nombreImagenCambiar);
		textView01.setBackgroundResource(idDrawable);
	}
	
	
	/**
	 * Builds a random order of all list indexes by drawing until the set holds one entry per tile,
	 * shows a progress dialog and starts the highlight animation from the last position.
	 */
	protected void generarFichaDisponible(){
		fichasAleatorias = new ArrayList<Integer>();
		Set<Integer> numerosGenerados = new HashSet<Integer>();
		
		while(numerosGenerados.size() != listaFichaMapa.size()){
			Integer idAzar = Utilidades.getNumeroAzar(listaFichaMapa.size(), 0);
			if(!numerosGenerados.contains(idAzar)){
				numerosGenerados.add(idAzar);
				fichasAleatorias.add(idAzar);
			}
		}
		
		
		
		progressDialog = ProgressDialog.show(MyMapaVerticalJuegosActivity.this, "", getString(R.string.GenerandoPuntoDePartida) );
		
		generarFichaDisponibleAleatorio(listaFichaMapa.size()-1, -1);
	}
	
	/**
	 * Animates the draw one step per call: the previous tile returns to the unavailable image and
	 * the next one in fichasAleatorias gets the available image. After numero reaches 0, the call
	 * with -1 persists the last highlighted tile id as available and refreshes. With 10 tiles each
	 * step waits 2500/10 = 250 ms, about 2.5 s in total.
	 */
	protected void generarFichaDisponibleAleatorio(final int numero, final Integer ultimoIdFichaMapaCambiado){
		if(numero >= 0){
			
			
			// -1 marks the first step, when there is no previous tile to restore.
			if(ultimoIdFichaMapaCambiado != -1){
				cambiarFicha(ultimoIdFichaMapaCambiado, "ficha_mapa_juego_no_disponible");
			}
			
			int idFicha = fichasAleatorias.get(numero);
			
			final Integer finalUltimoIdFichaMapaCambiado = listaFichaMapa.get(idFicha).getId();
			cambiarFicha(finalUltimoIdFichaMapaCambiado, "ficha_mapa_juego_disponible");
			new Thread() {
				public void run() {
					try {
						synchronized (this) {
							wait(2500/fichasAleatorias.size());
							// The wait runs on a background thread and the next step is posted
							// back, since views may only be changed on the UI thread.
							MyMapaVerticalJuegosActivity.this.runOnUiThread(new Runnable() {
								
								@Override
								public void run() {
									generarFichaDisponibleAleatorio(numero-1, finalUltimoIdFichaMapaCambiado);
								}

							
							});
						}
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}	
			}.start();
		
		} else {
			progressDialog.cancel();
			
			// The stored value is a tile id taken from getId, not a list index.
			fichasMapaDAO.setFichaDisponible(ultimoIdFichaMapaCambiado);
			actualizarFichas();
			actualizarScrollers();
		}

	}
	
	

	/**
	 * Scrolls whichever scroll views the chosen layout contains to the first tile in state 0. The
	 * scroll is posted to the view so it runs after the pending layout pass, when the content has
	 * its size.
	 */
	public void actualizarScrollers(){
		final ScrollView scrollVertical = (ScrollView)findViewById(R.id.scrollVertical);
		if(scrollVertical != null){
			// Desplaza el scroll hasta la primera ficha disponible
			scrollVertical.post(new Runnable() {
				
		        public void run() {
		        	scrollVertical.scrollTo(0, getPositionYtoScroolear());
		        }
		        });
		}

		final HorizontalScrollView scrollHorizontal = (HorizontalScrollView)findViewById(R.id.scrollHorizontal);
		if(scrollHorizontal != null){
			// Desplaza el scroll hasta la primera ficha disponible
			scrollHorizontal.post(new Runnable() {
				
		        public void run() {
		        	scrollHorizontal.scrollTo(getPositionXtoScroolear(), 0);
		        }
		        });
		}
	}
	
	
	/**
	 * Shows the starting-point panel; its OK button starts the random draw.
	 */
	public void mostrarPanelComienzoFichaAleatoria(){
		View.OnClickListener okFunction = new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				generarFichaDisponible();
			}
		};
		PanelesLayout.mostrarPanelLayout(this, this, parametrosApp, getString(R.string.GenerandoPuntoDePartida).toUpperCase(), getString(R.string.PulsaEnElBotonOKparaGenerarTuPuntoDePartida), "OK", okFunction);
	}
	
	
	/**
	 * Draws a line from each state-2 tile to every tile in its comma-separated neighbour list. All
	 * lines share one full-map layout. Ids that match no tile are logged and skipped.
	 */
	private void crearLineas(){
		android.widget.RelativeLayout.LayoutParams params = new android.widget.RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT); 
		params.addRule (RelativeLayout.ALIGN_PARENT_LEFT, -1);
		params.addRule (RelativeLayout.ALIGN_PARENT_TOP, -1);
		params.leftMargin = 0;
		params.topMargin = 0;
		params.width = anchoMapaEnMobil;
		params.height = altoMapaEnMobil;
		
		Map<Serializable, Coordenada> map = new HashMap<Serializable, Coordenada>();
		for(int i = 0; i < listaFichaMapa.size(); i++){
			FichaMapa fichaMapa = listaFichaMapa.get(i);
			map.put(fichaMapa.getId(), new Coordenada(fichaMapa.getPosicionX(), fichaMapa.getPosicionY()));
		}
		
		for(int i = 0; i < listaFichaMapa.size(); i++){
			if(listaFichaMapa.get(i).getEstado() == 2){
				Coordenada coordenada01 = map.get(listaFichaMapa.get(i).getId());
				String fichasAdyacentes = listaFichaMapa.get(i).getFichasAdyacentes();
				// An empty string means no neighbours; the value must not be null.
				if(!fichasAdyacentes.equals("")){
					String[] fichas = fichasAdyacentes.split(",");
					for(int j = 0; j < fichas.length; j++){
						// Entries are trimmed, so "3, 5" yields 3 and 5; a non-numeric entry
						// throws NumberFormatException.
						int idFicha = Integer.valueOf(fichas[j].trim());
						Coordenada coordenada02 = map.get(idFicha);
						if(coordenada02 == null){
							System.out.println("Ficha no existente: " + idFicha);
							continue;
						}
						
						// Both ends are shifted by a full tile width and height from the stored
						// corner position.
						Linea linea = new Linea(coordenada01.getPuntoX()+parametrosMapa.getAnchoFicha(), coordenada01.getPuntoY()+parametrosMapa.getAltoFicha(), coordenada02.getPuntoX()+parametrosMapa.getAnchoFicha(), coordenada02.getPuntoY()+parametrosMapa.getAltoFicha());
						String lineaTexto = linea.getPuntoXorigen() + "-" + linea.getPuntoYorigen() + "-" + linea.getPuntoXdestino() + "-" + linea.getPuntoYdestino();
						if(!lineas.containsKey(lineaTexto)){
							lineas.put(lineaTexto, linea);
							LineaDibujada lineaDibujada = new LineaDibujada(this, parametrosMapa, linea);
							lineaDibujada.setLayoutParams(params);
							cuerpoCentral.addView(lineaDibujada);														
						}
						
					}
				}
			}
		}
	}
	
	
	/**
	 * Shows a yellow hint button next to a tile with an arrow. Arrow 2 is on the left and 1 on the
	 * right, each a tenth of the screen height. The hint hides on tap or after 5 seconds.
	 */
	protected void publicarMensajePuntoDePartida(int coordenadaX, int coordenadaY, RelativeLayout relative, String instruccion, int orientacionFlecha){
		final Button buttonInstrucciones = new Button(this);
		buttonInstrucciones.setText(Html.fromHtml(instruccion));
		buttonInstrucciones.setPadding(5, 5, 5, 5);
		buttonInstrucciones.setBackgroundColor(Color.YELLOW);
		buttonInstrucciones.setCompoundDrawablePadding(0);
		
		buttonInstrucciones.setGravity(android.view.Gravity.CENTER);
		buttonInstrucciones.setTextColor(Color.BLACK);
		buttonInstrucciones.setTextSize(20);

		
		// The width is estimated as character count times text size in pixels; for example 16
		// characters at 60 px gives 960 px.
		int ancho = (int)(instruccion.length()*buttonInstrucciones.getTextSize());
		// When the hint would pass the screen's right edge, it moves left of the tile with 20 px
		// spacing and the arrow switches to the right side.
		if(coordenadaX + ancho>anchoPantalla){
			coordenadaX = coordenadaX-parametrosMapa.getAnchoFicha()-20-ancho;
			orientacionFlecha = 1;
		} else {
			coordenadaX = coordenadaX+parametrosMapa.getAnchoFicha();
		}
		
		
		android.widget.RelativeLayout.LayoutParams params = new android.widget.RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		params.addRule (RelativeLayout.ALIGN_PARENT_LEFT, -1);
		params.addRule (RelativeLayout.ALIGN_PARENT_TOP, -1);
		params.leftMargin = coordenadaX;
		params.topMargin = coordenadaY;
		params.width = ancho;
		buttonInstrucciones.setLayoutParams(params);
		
		if(orientacionFlecha == 2){
			Utilidades.setBotonConImagenAlaIzquierda(buttonInstrucciones, Utilidades.getDrawable(this, "flecha_instrucciones_izquierda"), (int) (altoPantalla/10));
		} else if(orientacionFlecha == 1){
			Utilidades.setBotonConImagenAlaDerecha(buttonInstrucciones, Utilidades.getDrawable(this, "flecha_instrucciones_derecha"), (int) (altoPantalla/10));
		}
		
		buttonInstrucciones.requestLayout();

		buttonInstrucciones.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				buttonInstrucciones.setVisibility(View.GONE);
			}
		});
		
		relative.addView(buttonInstrucciones);
		
		
		// The 5 second wait runs off the UI thread and the hide is posted back to it.
		new Thread() {
			public void run() {
				try {
					synchronized (this) {
						wait(5000);
						MyMapaVerticalJuegosActivity.this.runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								buttonInstrucciones.setVisibility(View.GONE);
							}

						
						});
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}	
		}.start();
	}
	
	
	/**
	 * Publishes each map label once, with the tiles it is linked to. Tiles are keyed by their text
	 * parsed as an Integer, so every tile text must be numeric. A label icon is loaded only when
	 * its resource id is positive.
	 */
	private void publicarRotuloMapa(){
		if(!rotulosPublicados){
			
			rotulosPublicados = true;
			
			Map<Integer, FichaMapa> mapaFichas = new HashMap<Integer, FichaMapa>();
			for(int i = 0; i < listaFichaMapa.size(); i++){
				mapaFichas.put(new Integer(listaFichaMapa.get(i).getTexto()), listaFichaMapa.get(i));
			}
			
			for(RotuloMapa rotulo : listaRotulosMapa){
				List<FichaMapa> listaFichas = rotulo.getFichasAsociadas(mapaFichas);
				
				if(parametrosMapa.isTienePersonajesRelacionadosConLasFichas()){
					rotulo.setPuedeRealizarEfecto(false);
				}
				
				Drawable icono = null;
				if(rotulo.getIcono() > 0){
					icono = getResources().getDrawable(rotulo.getIcono());
				}
				rotulo.publicarRotulo(this, cuerpoCentral, 17f, parametrosMapa.isRotuloMapaColorBlanco(), listaFichas, getDisplaymetrics(), icono);
			}
		}
	}
	
	
	/**
	 * Works on its own DAO instance. When the special-tile column exists, every regular tile is
	 * completed and some special tile is not, all special tiles are marked available.
	 */
	protected void comprobarEstadoFichaEspecial(){
		FichasMapaDAO fichasMapaDAO = new FichasMapaDAO(this);
		if(fichasMapaDAO.existeColumnaFichaEspecial()){
			if(fichasMapaDAO.todasLasFichasNoEspecialesEstanCompletadas() && ! fichasMapaDAO.estanTodasLasFichasEspecialesCompletadas()){
				fichasMapaDAO.marcarTodasFichasEspecialesComoDisponibles();
			}
		}
	}
	
	
	
	/**
	 * Screen sizes exposed for InterfazHabilitarVistasSimple.
	 */
	@Override
	public int getAnchoPantalla() {
		return anchoPantalla;
	}
	@Override
	public int getAltoPantalla() {
		return altoPantalla;
	}
	
	
	/**
	 * Prints one list-building line per tile with its current coordinates, which are device-scaled
	 * once onStart has run.
	 */
	public void imprimirCoordenadas(){
		for(FichaMapa fichaMapa : listaFichaMapa){
			System.out.println("lista.Add(new FichaMapa(\""+fichaMapa.getId()+"\", ConstantesFijas.TIPOJUEGO_PREGUNTAS_ARCADE, "+fichaMapa.getIdJuego()+", "+ fichaMapa.getPosicionX() + ", "+fichaMapa.getPosicionY()+", "+1+", "+false+"));\n");
		}
		
	}
	

	/**
	 * Enabling or disabling views has no effect on this screen.
	 */
	@Override
	public void setEnabledElements(boolean habilitar) {
		
	}
	
}
