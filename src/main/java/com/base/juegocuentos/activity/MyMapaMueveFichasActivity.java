/*
 * Lays out a horizontally scrolling map made of numbered drawable layers, placed side by side
 * under the top navigation bar, spreads draggable tokens across it, and prints the tokens' current
 * positions to standard output. The layout runs once, on the first window focus, because it needs
 * the bar's measured height. getFichasMapa reads the last layer, so the layers must be published
 * first. Dragging any layer shifts all layers and tokens together, clamped to the map's edges,
 * while dragging a token moves only that token. Both touch listeners share positionScrollX as
 * their reference point.
 */
package com.base.juegocuentos.activity;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.base.baseinicio.activity.MyActivity;
import com.base.baseinicio.persistence.FichaMapa;
import com.base.baseinicio.util.ParametrosApp;
import com.base.baseinicio.util.Utilidades;
import com.base.juegocuentos.R;

import java.util.ArrayList;
import java.util.List;

public class MyMapaMueveFichasActivity extends MyActivity {

	private ParametrosApp parametrosApp;

	private List<LinearLayout> imagenesMapa;
	private List<FichaMapa> listaFichaMapa;
	private List<Button> imagenesFicha;
	
	/**
	 * Last touch position. The X value is written by both the layer listener and the token
	 * listener, so a drag on one replaces the other's reference.
	 */
	private float positionScrollX = 0;
	private float positionScrollY = 0;

	/**
	 * Left margin of the first layer, read on each rightward drag. The rightward clamp keeps it at
	 * 0 or below.
	 */
	private int margenPantallaIzquierdo;
	/**
	 * Guards the one-time layout in onWindowFocusChanged, so views are not added twice.
	 */
	private boolean yaPublicado;
	private int numeroFichasAmostrar = 36;

	public void onCreate(Bundle savedInstanceState, ParametrosApp parametrosApp, Class<?> classDestinoEncuentraLasParejasActivity, Class<?> classDestinoEncuentraDiferenciasActivity, Class<?> classDestinoPuzzleMoveActivity, Class<?> classDestinoPuzzleRotateActivity, Class<?> classDestinoRelacionElementosActivity, Class<?> classDestinoDondeEstaActivity) {
		super.onCreate(savedInstanceState, parametrosApp);
		setContentView(R.layout.activity_mapa_juegos);
		setNavegacionSuperior();
		this.parametrosApp = parametrosApp;
		margenPantallaIzquierdo = 0;
		yaPublicado = false;

		// Square of one fifteenth of the screen width. Both this button and the back button print
		// the token coordinates.
		Utilidades.escalarView((Button) findViewById(R.id.buttonLimpiarPaginas), anchoPantalla / 15,  anchoPantalla/ 15);
		((Button) findViewById(R.id.buttonLimpiarPaginas)).setVisibility(View.VISIBLE);
		((Button) findViewById(R.id.buttonLimpiarPaginas)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				imprimirCoordenadasParaJava();
			}
		});
		((Button) findViewById(R.id.buttonVolver)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				imprimirCoordenadasParaJava();
			}
		});
		((SeekBar) findViewById(R.id.seekBar)).setVisibility(View.GONE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// On a return to the screen the views already exist, so the flag blocks a second layout.
		// On first start imagenesMapa is still null and the layout runs.
		yaPublicado = imagenesMapa != null;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Layout waits for focus because the bar's drawing rect has a size only after measuring.
		// For example, a 1080 px tall screen with a 120 px bar gives altoMapa = 960.
		if (hasFocus && !yaPublicado) {
			yaPublicado = true;

			// Obtenemos la coordenada Y de la parte inferior de la barra superior
			// (barraBotoneraSuperiorNavegacion), para poder colocar el mapa debajo
			Rect rectgle = new Rect();
			LinearLayout layoutSuperior = (LinearLayout) findViewById(R.id.barraBotoneraSuperiorNavegacion);
			layoutSuperior.getDrawingRect(rectgle);
			int margenTop = rectgle.bottom;
			int altoMapa = altoPantalla - margenTop;

			// Publicamos todas las capas del mapa
			imagenesMapa = new ArrayList<LinearLayout>();
			// Names are zero-padded below 10: i = 7 gives mapa_juego_07, and i = 12 gives
			// mapa_juego_12.
			for (int i = 1; i <= parametrosApp.getNumeroImagenesMapa(); i++) {
				String nombreImagen = "";
				if (i < 10) {
					nombreImagen = "mapa_juego_0" + i;
				} else {
					nombreImagen = "mapa_juego_" + i;
				}
				// Each layer is an altoMapa square starting at (i - 1) * altoMapa, so with
				// altoMapa = 960 the third layer starts at x = 1920.
				imagenesMapa.add(publicarMapa((i - 1) * altoMapa, margenTop, altoMapa, altoMapa, Utilidades.getIdDrawable(this, nombreImagen)));
			}

			// Obtenemos todas las fichas es estado en funcion de las imagenes del mapa
			listaFichaMapa = getFichasMapa();

			// Rectangulo del contenido del mapa
			Rect rectgulo = new Rect(0, margenTop, altoMapa * 4, altoPantalla);

			// Publicamos todas las fichas en las coordenadas obtenidas
			int tamanoFicha = altoMapa / 6;
			imagenesFicha = new ArrayList<Button>();
			for (FichaMapa fichaMapa : listaFichaMapa) {
				imagenesFicha.add(publicarBoton(fichaMapa, tamanoFicha, tamanoFicha, rectgulo));
			}

		}
	}

	public Button publicarBoton(final FichaMapa fichaMapa, int ancho, int alto, Rect rectangguloContenido) {
		
		Button button = new Button(getBaseContext());
		// Estado 1, 0 and 2 pick the unavailable, available and completed backgrounds. Any other
		// value leaves the default button background.
		if (fichaMapa.getEstado() == 1) {
			button.setBackgroundResource(R.drawable.ficha_mapa_juego_no_disponible);
		} else if (fichaMapa.getEstado() == 0) {
			button.setBackgroundResource(R.drawable.ficha_mapa_juego_disponible);
		} else if (fichaMapa.getEstado() == 2) {
			button.setBackgroundResource(R.drawable.ficha_mapa_juego_realizado);
		}
		button.setText(fichaMapa.getTexto());
		button.setTextSize(18);
		button.setTextColor(Color.BLACK);

		addContentView(button, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		// The view is added to the window's content FrameLayout, so its params are read back as
		// FrameLayout params. Margins with LEFT|TOP gravity then place the view at an absolute
		// position.
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) button.getLayoutParams();

		int leftMargin = fichaMapa.getPosicionX();
		int topMargin = fichaMapa.getPosicionY();
		
		params.leftMargin = leftMargin;
		params.topMargin = topMargin;
		params.width = ancho;
		params.height = alto;
		params.gravity = Gravity.LEFT | Gravity.TOP;
		button.setLayoutParams(params);
		button.requestLayout();
		
		button.setOnTouchListener(moverFicha);
		
		return button;

	}
	
	/**
	 * Offsets are subtracted, so a positive x moves the view left and a positive y moves it up.
	 */
	public void moverView(View v, float x, float y) {
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) v.getLayoutParams();
		params.leftMargin -= (int) x;
		params.topMargin -= (int) y;
		v.setLayoutParams(params);
	}
	
	public void moverView(View v, float x) {
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) v.getLayoutParams();
		params.leftMargin -= (int) x;
		v.setLayoutParams(params);
	}
	
	public LinearLayout publicarMapa(int marginLeft, int marginTop, int ancho, int alto, int idDrawable) {

		LinearLayout capa = new LinearLayout(getBaseContext());
		capa.setBackgroundResource(idDrawable);
		addContentView(capa, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

		FrameLayout.LayoutParams imgcapaSubMapaParams = (FrameLayout.LayoutParams) capa.getLayoutParams();
		imgcapaSubMapaParams.leftMargin = marginLeft;
		imgcapaSubMapaParams.topMargin = marginTop;
		imgcapaSubMapaParams.width = ancho;
		imgcapaSubMapaParams.height = alto;
		imgcapaSubMapaParams.gravity = Gravity.LEFT | Gravity.TOP;
		capa.setLayoutParams(imgcapaSubMapaParams);
		// Every layer shares one listener, so dragging any layer scrolls the whole map.
		capa.setOnTouchListener(moverElementos);
		return capa;
	}

	/**
     * Evento del onTouch de todos los Mapas
     */
    public View.OnTouchListener moverElementos = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            final int action = event.getAction();
            switch (action & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    // Raw screen coordinates are used because the touched layer itself moves
                    // during the drag.
                    positionScrollX = event.getRawX();
                    break;
                case MotionEvent.ACTION_MOVE:
                	
                	// Movimiento horizontal
                	float difx = positionScrollX - event.getRawX();
                	boolean cambiosX = false;
                	if (difx < -20) { // Mueve a la derecha
                		margenPantallaIzquierdo = (((FrameLayout.LayoutParams) imagenesMapa.get(0).getLayoutParams()).leftMargin);
                		// Stops the first layer at the left screen edge. With margin -100 and difx
                		// -150, resultado is -50, so difx becomes -100 and the margin ends at 0.
                		float resultado = margenPantallaIzquierdo * -1 + difx;
						if (resultado < 20) {
                			difx = margenPantallaIzquierdo;
                		}
                		cambiosX = true;
                	} else if (difx > 20) { // Mueve a la izquierda 
						FrameLayout.LayoutParams params = ((FrameLayout.LayoutParams) imagenesMapa.get(imagenesMapa.size() - 1).getLayoutParams());
                		float derecha = params.leftMargin + params.width;
                		// Stops the last layer's right edge at the screen edge. With the right
                		// edge at 1100, a 1000 px screen and difx 150, difx becomes 100 and the
                		// edge ends at 1000.
                		float resultado = derecha - difx;
						if (resultado < anchoPantalla) {
							difx = derecha - anchoPantalla;
                		}
                		cambiosX = true;
                	}
                	
                	// Si aceptamos el cambio, entonces movemos en el eje X todos los elementos de mapa y fichas
                	if (cambiosX) {
                		for (LinearLayout capa : MyMapaMueveFichasActivity.this.imagenesMapa) {
                			moverView(capa, difx);
                		}
                		for (Button boton : imagenesFicha) {
                			moverView(boton, difx);
                		}
                		// Resets the reference only after an accepted move, so each move is
                		// measured from the last applied position.
                		positionScrollX = event.getRawX();
                	}
                	
                	break;
            }
            return true;
        }
    };

	/**
     * Evento del onTouch del moverFicha. 
     */
    public View.OnTouchListener moverFicha = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            final int action = event.getAction();
            switch (action) {
            case MotionEvent.ACTION_DOWN:
                positionScrollX = event.getX();
                positionScrollY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
            	moverView(v, positionScrollX - event.getX(), positionScrollY - event.getY());
                break;
            }
            return true;
        }
    };
    
	public List<FichaMapa> getFichasMapa() {
		List<FichaMapa> listaMapa = new ArrayList<FichaMapa>();

		// Needs at least one published layer, since it reads the last one.
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) imagenesMapa.get(imagenesMapa.size() - 1).getLayoutParams();
		
		float ancho = params.leftMargin + params.width;
		float alto = params.topMargin + params.height;
		
		// Spacing divides the map width into numeroFichasAmostrar + 2 gaps. With a 3840 px map
		// that is about 101 px, so x runs from 101 to about 3637, and y is half of the last
		// layer's bottom edge.
		float margenEntreFichasHorizonatal = ancho / (numeroFichasAmostrar + 2);
		float inicioHorizontal =  margenEntreFichasHorizonatal;
		for (int i = 1; i <= numeroFichasAmostrar; i++) {
			listaMapa.add(new FichaMapa(i, i + "", 8, i, (int) inicioHorizontal, (int) (alto / 2), 0));
			inicioHorizontal = inicioHorizontal + margenEntreFichasHorizonatal;
		}

		return listaMapa;
	}
    
	/**
	 * Prints one line per token as Java source, using its current margins.
	 */
	public void imprimirCoordenadasParaJava() {
		for (Button boton : imagenesFicha) {
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) boton.getLayoutParams();
			System.out.println("coordenadas.add(new Coordenada("+ params.leftMargin+", "+ params.topMargin+"));  ");
		}
    }
    
    public void imprimirCoordenadasParaSQL() {
    	// The printed margins include the current horizontal scroll offset, which is why the alert
    	// asks for the scroll to be at the start. Ids count up from 1 in token order.
    	generarAlertOKCancel("Aviso", "Asegúrate que el scrool horizontal está al principio de la pantalla.", -1, null);
    	int id = 1;
    	for (Button boton : imagenesFicha) {
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) boton.getLayoutParams();
			System.out.println("INSERT INTO FichasMapa (idFichaMapa, texto, idTipoJuego, idJuego, posicionX, posicionY, estado) values ("+ id +","+id+",1,"+ id +","+params.leftMargin+","+ params.topMargin +",0);");
			id++;
		}
    }

}
