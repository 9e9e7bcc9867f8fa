/*
 * Runs a tile-swap picture puzzle. Once the welcome panel's listener fires, it sizes a grid from
 * the screen dimensions and draws each shuffled piece as the background of an absolutely
 * positioned LinearLayout inside cuerpoCentral. The player drags one cell onto another to swap
 * them. Each swap rewrites the puzzle's shuffled list, redraws the whole grid, re-adds the preview
 * button and checks for completion. comenzarPuzzle must run before any drawing, because it sets
 * the origin and cell sizes that dibujarPiezasPuzzles reads.
 */
package com.base.juegocuentos.activity.juegos;

import android.content.ClipData;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.base.baseinicio.activity.juegos.InterfaceCargarDatos;
import com.base.baseinicio.activity.juegos.InterfazHabilitarVistas;
import com.base.baseinicio.activity.juegos.InterfazPublicidadInterstitial;
import com.base.baseinicio.activity.juegos.MyJuegoActivity;
import com.base.baseinicio.persistence.FichaMapa;
import com.base.baseinicio.persistence.PersonajeJuego;
import com.base.baseinicio.persistence.PiezaPuzzle;
import com.base.baseinicio.persistence.Puzzle;
import com.base.baseinicio.util.EfectosImagen;
import com.base.baseinicio.util.InterfaceUtilidadesPlayServices;
import com.base.baseinicio.util.PanelesLayout;
import com.base.baseinicio.util.ParametrosApp;
import com.base.baseinicio.util.Utilidades;
import com.base.juegocuentos.R;
import com.base.juegocuentos.bd.PuzzleDAO;
import com.base.juegocuentos.bd.TextosPaginasCuentoDAO;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MyPuzzleIntercambioDeFichasActivity extends MyJuegoActivity implements InterfazHabilitarVistas,InterfazPublicidadInterstitial {
	
	/**
	 * Gap in pixels between adjacent cells. It is also added to the column count when dividing the
	 * width, so with a value of 1 the width is split into one more share than there are columns.
	 */
	public static int espacioEntreFichas=1;
	/**
	 * Margin in pixels on each side of the preview button, which is why it is subtracted twice
	 * from the width left for the grid.
	 */
	public static int margenLateralBotonLaminaPuzzle=5;
	
	private RelativeLayout cuerpoCentral;
	public Puzzle puzzle;
	/**
	 * Origin of the grid inside cuerpoCentral; set by comenzarPuzzle.
	 */
	private int posicionXimagenOriginal;
	private int posicionYimagenOriginal;
	/**
	 * Bottom of the button bar's drawing rectangle, taken as the height to remove from the screen
	 * before splitting it into rows.
	 */
	private int posicionComienzoContenido;
	/**
	 * Side of the square preview button, one fifteenth of the screen width.
	 */
	private int tamanoBotonLaminaPuzzle;
	private LinearLayout linearLayoutBotonLaminaPuzzle;
	/**
	 * True until the first focus gain, so the characters are hidden only once.
	 */
	private boolean personajesMostrados;
	
	/**
	 * Maps each cell's tag (image name without ".jpg") to its piece; rebuilt on every draw and
	 * read by the touch listener. A repeated tag would overwrite the earlier entry.
	 */
	private Map<String,PiezaPuzzle> piezasDePuzzlesAmover;

	
	/** Called when the activity is first created. */
    public void onCreate(Bundle savedInstanceState, final ParametrosApp parametrosApp, List<PersonajeJuego> personajesJuegos, InterfaceUtilidadesPlayServices interfaceUtilidadesPlayServices, InterfaceCargarDatos interfaceCargarDatos, Map<Integer, Class> mapaClasesActivity) {
    	
		// Passes this activity both as the view-enabling handler and as the interstitial handler.
		super.onCreate(savedInstanceState,parametrosApp,personajesJuegos,this,this,interfaceUtilidadesPlayServices,interfaceCargarDatos,mapaClasesActivity);
		//Seleccionamos el layout del xml
		setContentView(R.layout.activity_puzzle_intercambio_de_fichas);
		
		// The map tile must be in the intent; its game id is read below with no null check.
		fichaMapa =(FichaMapa)  getIntent().getSerializableExtra("fichaMapaSeleccionado");
		
		this.setParametrosJuego();
		
		PuzzleDAO puzzleDao = new PuzzleDAO(this, parametrosApp);
		this.puzzle = puzzleDao.getPuzzle(fichaMapa.getIdJuego());
		
		// Pieces are created first, then shuffled; the shuffled list is what the grid draws, in
		// row-major order.
		this.puzzle.crearPiezasPuzzles();
		this.puzzle.generarPiezasPuzzlesDesordenadas();
		
		this.personajesMostrados= true;
		
		capaContenido= (RelativeLayout) findViewById(R.id.capaContenido);
		cuerpoCentral=(RelativeLayout) findViewById(R.id.cuerpoCentral);
		
		cargarPrimerAudio();
		
		// Runs when the welcome panel is dismissed. The title bar is shown before comenzarPuzzle
		// measures the button bar. The preview button is added after drawing, because drawing
		// clears cuerpoCentral.
		final View.OnClickListener listenerBienvenida = new View.OnClickListener() {
			@Override
			public void onClick(View vista) {
				if(parametrosApp.isTienenLosJuegosTextos()){setBarraTextos();}else{setBarraTitulo();}
				barraTitulo=(LinearLayout) findViewById(R.id.barraTitulo);
				barraTitulo.setVisibility(View.VISIBLE);
				
				comenzarPuzzle();
				
				generarBotonLaminaPuzzle();

				final ScrollView scrollview = ((ScrollView) findViewById(R.id.scrollview));
				if (scrollview != null) {
					// Posting defers the scroll until after layout, so fullScroll sees the final
					// content height.
					scrollview.post(new Runnable() {
					    @Override
					    public void run() {
					    	scrollview.fullScroll(ScrollView.FOCUS_DOWN);
					    }
					});
				}
			}
		};
		PanelesLayout.mostrarMensajeBienvenida(this, parametrosApp, this,getMensajeBienvenida(),listenerBienvenida);

		
    }//onCreate
	
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		
		if(hasFocus){
			// The flag is cleared before hiding, so later focus changes leave the characters
			// alone.
			if(this.personajesMostrados){
				this.personajesMostrados=false;
				for(int i=0;i<this.personajesJuegos.size();i++){
					if(this.personajesJuegos.get(i)!=null){
						this.personajesJuegos.get(i).ocultarPersonaje();
					}
				}
			}
		}
	}

	
	public void setBarraTextos(){
		TextosPaginasCuentoDAO textosPaginaDAO= new TextosPaginasCuentoDAO(this, this.parametrosApp);
		if(puzzle!=null){
			// Lines for the puzzle's page are joined with no separator.
			List<String> lineas =textosPaginaDAO.getListTextosPaginasCuento( puzzle.getNumPagina());
			if(lineas!=null){
				TextView txt= new TextView(this);
				
				String mensaje="";
				for (Iterator iterator = lineas.iterator(); iterator.hasNext();) {
					String linea = (String) iterator.next();
					mensaje=mensaje+linea;
				}
				txt.setText(mensaje);
				
				txt.setTextSize(17.5f);
				barraTitulo = (LinearLayout) findViewById(R.id.barraTitulo);
				if(barraTitulo!=null){
					barraTitulo.addView(txt);
					
					@SuppressWarnings("deprecation")
					int color= getResources().getColorStateList(R.color.color_gris_01).getDefaultColor();
					barraTitulo.setBackgroundColor(color);

					// Kept invisible here; the welcome listener makes the bar visible.
					barraTitulo.setVisibility(View.INVISIBLE);
				}
			}
		}
	}


	public void comenzarPuzzle(){
		Rect rectanguloLienzo = new Rect();
		LinearLayout linearLayoutBotoneras=(LinearLayout) findViewById(R.id.linearLayoutBotoneras);
		// The drawing rect is in the view's own coordinates, so bottom is the scroll offset plus
		// its height, not its position on screen.
		linearLayoutBotoneras.getDrawingRect(rectanguloLienzo);
		
		posicionComienzoContenido=rectanguloLienzo.bottom;
		
		tamanoBotonLaminaPuzzle=anchoPantalla/15;
		int anchoDisponible=anchoPantalla-tamanoBotonLaminaPuzzle-this.margenLateralBotonLaminaPuzzle*2;
		
		
		// Example: a 1080 px wide screen gives a 72 px button and 1080-72-10 = 998 px available;
		// with 4 columns the pieces are 998/5 = 199 px wide.
		int anchoPiezaPuzzle=anchoDisponible/(puzzle.getNumeroPiezasAncho()+this.espacioEntreFichas);
		puzzle.setAnchoPiezaPuzzle(anchoPiezaPuzzle);
		
		// Example: a 1920 px tall screen with the bar at 200 px and 4 rows gives 1720/4 = 430,
		// stored as 429 after removing the gap.
		int altoPiezaPuzzle = (altoPantalla-posicionComienzoContenido)/puzzle.getNumeroPiezasAlto();
		puzzle.setAltoPiezaPuzzle(altoPiezaPuzzle-this.espacioEntreFichas);
		
		// Centres only the pieces' total width, gaps excluded: (1080 - 199*4)/2 = 142.
		posicionXimagenOriginal=(anchoPantalla-puzzle.getAnchoPiezaPuzzle()*puzzle.getNumeroPiezasAncho())/2;
		posicionYimagenOriginal= 0;
		
		dibujarPiezasPuzzles();
		
		this.setEnabledElements(true);
	}

	//Generadores de rompecabezas
	
	public void generarBotonLaminaPuzzle(){
		linearLayoutBotonLaminaPuzzle = new LinearLayout(this);
		
		linearLayoutBotonLaminaPuzzle.setOrientation(LinearLayout.HORIZONTAL);
		
		linearLayoutBotonLaminaPuzzle.setBackgroundResource(R.drawable.lamina_visible);


		cuerpoCentral.addView(linearLayoutBotonLaminaPuzzle);
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) linearLayoutBotonLaminaPuzzle.getLayoutParams();
		// Places the button against the right edge at the top of cuerpoCentral.
		layoutParams.leftMargin=anchoPantalla-tamanoBotonLaminaPuzzle-margenLateralBotonLaminaPuzzle;
		layoutParams.rightMargin=margenLateralBotonLaminaPuzzle;
		layoutParams.topMargin=0;
		layoutParams.width=tamanoBotonLaminaPuzzle;
		layoutParams.height=tamanoBotonLaminaPuzzle;
		linearLayoutBotonLaminaPuzzle.setLayoutParams(layoutParams);
		
		linearLayoutBotonLaminaPuzzle.requestLayout();
		
		linearLayoutBotonLaminaPuzzle.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The preview only opens while the puzzle is unsolved.
				if(!puzzle.isCompletado()){
				
					//mostramos el panel indicador:
					LinearLayout layoutContenido = (LinearLayout) findViewById(R.id.layoutContenido);
					// The main content is hidden while the preview panel covers the screen.
					layoutContenido.setVisibility(View.INVISIBLE);
					PanelesLayout.mostrarPanelLayoutLaminaPuzzle(MyPuzzleIntercambioDeFichasActivity.this, MyPuzzleIntercambioDeFichasActivity.this, layoutContenido, puzzle, anchoPantalla, altoPantalla);
				}
			}
		
		});
	}
	
	private void dibujarPiezasPuzzles(){
		// This also removes the preview button, so callers that redraw must add it again.
		cuerpoCentral.removeAllViews();
		piezasDePuzzlesAmover= new HashMap<String, PiezaPuzzle>();
		int posicionX, posicionY;
		// Drawing starts one pixel below the origin.
		posicionY=this.posicionYimagenOriginal+1;
		int posicionPiezaDesordenada=0;
		
		for(int alto=0; alto<puzzle.getNumeroPiezasAlto();alto++){
			posicionX=posicionXimagenOriginal;
			for(int ancho=0; ancho<puzzle.getNumeroPiezasAncho();ancho++){
				
				LinearLayout linearLayoutDestino= new LinearLayout(this);
				linearLayoutDestino.setOrientation(LinearLayout.HORIZONTAL);
				
				// Row-major index: with 4 columns, row 2 column 1 is 1 + 2*4 = 9.
				posicionPiezaDesordenada= ancho + alto*puzzle.getNumeroPiezasAncho();
				
				
				PiezaPuzzle pieza =puzzle.getPiezasPuzzleDesordenadas().get(posicionPiezaDesordenada);
				// The tag is used both as the drawable name and as the map key.
				String tag= pieza.getNombreImagen().replace(".jpg", "");
				
				
				linearLayoutDestino.setBackground(Utilidades.getDrawable(this, tag));
				
				cuerpoCentral.addView(linearLayoutDestino);
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) linearLayoutDestino.getLayoutParams();
				layoutParams.leftMargin=posicionX;
				layoutParams.topMargin=posicionY;
				layoutParams.width=puzzle.getAnchoPiezaPuzzle();
				layoutParams.height=puzzle.getAltoPiezaPuzzle();
				linearLayoutDestino.setLayoutParams(layoutParams);
				
				linearLayoutDestino.requestLayout();
				
				linearLayoutDestino.setTag(tag);
				
				linearLayoutDestino.bringToFront();
				
				// Every cell is both a drag source and a drop target.
				linearLayoutDestino.setOnTouchListener(new MyTouchListener());
				linearLayoutDestino.setOnDragListener(new MyDragListener());
				
				pieza.setTag(tag);
				pieza.setView(linearLayoutDestino);
				
				puzzle.getPiezasPuzzleDesordenadas().set(posicionPiezaDesordenada, pieza);	
				
				
				piezasDePuzzlesAmover.put(tag, pieza);
				
				// Advances by one cell width plus the gap; the row step below does the same with
				// the height.
				posicionX=posicionX+puzzle.getAnchoPiezaPuzzle() + this.espacioEntreFichas;
				
			}//for posicionX
			posicionY=posicionY+puzzle.getAltoPiezaPuzzle() + this.espacioEntreFichas;
		}//for posicionY
		
		// Checked after every draw, including the first, so a grid that starts solved ends at
		// once.
		comprobarPuzzle();
	}

	
	public void intercambiarPiezas(View viewOrigen, View viewDestino){
		String nombreViewOrigen= (String) viewOrigen.getTag();
		String nombreViewDestino= (String) viewDestino.getTag();
		
		// buscarPosicion returns -1 when no piece's image name equals the tag.
		int posOrigen= buscarPosicion(nombreViewOrigen);
		int posDestino= buscarPosicion(nombreViewDestino);
		
		PiezaPuzzle piezaOrigen= puzzle.getPiezasPuzzleDesordenadas().get(posOrigen);
		PiezaPuzzle piezaDestino= puzzle.getPiezasPuzzleDesordenadas().get(posDestino);
		
		// Swaps the two pieces in place in the shuffled list; the redraw then reflects the new
		// order.
		puzzle.getPiezasPuzzleDesordenadas().set(posDestino, piezaOrigen);
		puzzle.getPiezasPuzzleDesordenadas().set(posOrigen, piezaDestino);
		
		dibujarPiezasPuzzles();
		// Re-added because the redraw removed every child view.
		this.generarBotonLaminaPuzzle();
	}
		
	public int buscarPosicion(String nombrePieza){
		boolean encontrado=false;
		
		int posicion=-1;
		
		// Linear scan that stops at the first match.
		for(int i=0; i<puzzle.getPiezasPuzzleDesordenadas().size() && !encontrado;i++){
			if(puzzle.getPiezasPuzzleDesordenadas().get(i).getNombreImagen().equals(nombrePieza)){
				encontrado=true;
				posicion=i;
			}
			
		}
		
		return posicion;
	} 

	
	private void comprobarPuzzle(){
		if(puzzle.isCompletado()){
			
			// Removing the touch listeners means no drag can start once the puzzle is solved.
			for(PiezaPuzzle pieza:puzzle.getPiezasPuzzleDesordenadas()){
				View view =pieza.getView();
				view.setOnTouchListener(null);
			}
			
			EfectosImagen.efectoVibracion(cuerpoCentral,2);
			
			for(int i=0;i<this.personajesJuegos.size();i++){
				if(this.personajesJuegos.get(i)!=null){
					this.personajesJuegos.get(i).traerPersonajeAlFrente();
				}
			}
			
			addPuntosPorCompletarJuego();

			// A background thread waits, then returns to the UI thread, so the vibration effect
			// runs before the solved screen appears.
			new Thread() {
		    	
				@Override
		        public void run() {
		    		try {
		    			// wait on the thread's own monitor serves only as a 500 ms delay; an
		    			// interrupt skips the solved screen.
		    			synchronized (this) {wait(500);
		    			runOnUiThread(new Runnable() {
							@Override
							public void run() {

								mostrarJuegoSolucionado(); 
							}
		    			});
		                }
		    		} catch (InterruptedException e) {e.printStackTrace();}
		        }
		    }.start();
		}else{
			
			// Any draw that leaves the puzzle unsolved plays the correct-answer sound, including
			// the first draw and every swap.
			utilSonidos.reproducirSonidoRespuestaCorrecta();
		}
	}

	@Override
	public void setEnabledElements(boolean enabled){
		super.setEnabledElements(enabled);
		if(cuerpoCentral!=null){
			// Visibility is only turned on; disabling leaves the grid visible and merely disabled.
			if(enabled){
				cuerpoCentral.setVisibility(View.VISIBLE);
			}
			cuerpoCentral.setEnabled(enabled);
		}
	}
	
	// Métodos de objeto Drag & Drop
	
	private final class MyTouchListener implements View.OnTouchListener{

		@SuppressWarnings("deprecation")
		@Override
		public boolean onTouch(final View view, MotionEvent motionEvent) {
			// Only ACTION_DOWN starts a drag; consuming it stops other touch handling for that
			// press.
			if(view != null && motionEvent.getAction()==MotionEvent.ACTION_DOWN)
            {
                // The clip data is empty; the dragged view travels as the local state instead.
                ClipData data = ClipData.newPlainText("", "");

                View viewArrar=getViewMobible(view);
                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(viewArrar);
                
                // The local state passed here is what the drop handler reads back as the origin
                // view.
                viewArrar.startDrag(data, shadowBuilder, viewArrar, 0);
                return true;
            }
            else
            {
                return false;
            }
		}
		
		public View getViewMobible(View viewPulsada){
			String nombrePiezaPulsada = (String) viewPulsada.getTag();
			// Resolves the pressed view through its tag to the view stored on the piece during the
			// last draw.
			return ((PiezaPuzzle)piezasDePuzzlesAmover.get(nombrePiezaPulsada)).getView();
		}
	}

	class MyDragListener implements View.OnDragListener{

        @Override
        public boolean onDrag(View vistaDestino, DragEvent event) 
        {

        // Returning true for every event, including ACTION_DRAG_STARTED, keeps each cell
        // registered to receive the drop.
        switch(event.getAction()) 
            {
            case DragEvent.ACTION_DROP:
                    // Al soltar, se intercambia la pieza arrastrada con la de destino
                    View view = (View) event.getLocalState();
                    
                    if(view != null){
                    	
                    	// Dropping a cell onto itself still redraws the grid and re-adds the
                    	// button.
                    	intercambiarPiezas(view,vistaDestino);
                    }
                break;
            }

        return true;
        }
	}

}//Activity
