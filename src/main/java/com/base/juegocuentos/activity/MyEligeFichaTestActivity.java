/*
 * Builds a screen that shows each Tema from TemaDAO as a card, laid out in rows of three. Each
 * card shows the game-type icon, the tema's own icon and one numbered button per Test, with images
 * chosen by the estado values. onCreate stores five destination activity classes and sizes the
 * fixed buttons. onResume reloads the temas and rebuilds the grid through cargarTemas, which calls
 * imprimirTema for each tema. A test button hands its tema and test to accederFicha, which picks a
 * destination from the app parameters and the game type. An optional exam button is active only
 * when every tema has estado 2, and reiniciarEstados clears progress and restarts the screen.
 */
package com.base.juegocuentos.activity;

import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.base.baseinicio.activity.InterfaceBaseApp;
import com.base.baseinicio.activity.MyActivity;
import com.base.baseinicio.bd.TemaDAO;
import com.base.baseinicio.bd.TemaTestDAO;
import com.base.baseinicio.persistence.FichaMapa;
import com.base.baseinicio.persistence.Tema;
import com.base.baseinicio.persistence.Test;
import com.base.baseinicio.util.EfectosImagen;
import com.base.baseinicio.util.FrameExt;
import com.base.baseinicio.util.ParametrosApp;
import com.base.baseinicio.util.Utilidades;
import com.base.juegocuentos.R;
import com.base.juegocuentos.util.UtilPaqueteConSecciones;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyEligeFichaTestActivity extends MyActivity implements InterfaceBaseApp {
	
	/**
	 * Temas per grid row, also used to divide the screen width when sizing each card in
	 * imprimirTema.
	 */
	public static int NUMERO_TEMAS_POR_FILA=3;
	
    private LinearLayout listaContenido;

	private TemaDAO temaDAO;

	private List<Tema> lineaTemas;

	private Button iconoRealizarExamen;
	
	private Class<?> classDestinoPreguntasActivity;
	private Class<?> classDestinoRellenarPalabraActivity;
	private Class<?> classDestinoRelacionarElementosPalabrasActivity;
	private Class<?> classDestinoRelacionarElementosImagenesActivity;
	private Class<?> classDestinoVerSlideShowActivity;

	private FrameExt frameExt;
	private ParametrosApp parametrosApp;
	private int numeroMaximoDeTest;
	/**
	 * Shared across all imprimirTema calls so that at most one test button with estado 0 gets the
	 * vibration effect; it is set to false only in onCreate.
	 */
	private boolean testVibrando;
	
	/**
	 * Takes the app parameters and the activity classes that accederFicha and clickSimularExamen
	 * launch later; the fullscreen flag is set before super.onCreate and setContentView.
	 */
	public void onCreate(Bundle savedInstanceState, ParametrosApp parametrosApp,
			Class<?> classDestinoPreguntasActivity,
			Class<?> classDestinoRellenarPalabraActivity,
			Class<?> classDestinoRelacionarElementosPalabrasActivity,
			Class<?> classDestinoRelacionarElementosImagenesActivity,
			Class<?> classDestinoVerSlideShowActivity) {
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState,parametrosApp);
		setContentView(R.layout.activity_elige_ficha_test);		
		frameExt = new FrameExt(this,this);
		frameExt.cargarFrame();
		this.parametrosApp = parametrosApp;
		this.classDestinoPreguntasActivity = classDestinoPreguntasActivity;
		this.classDestinoRellenarPalabraActivity = classDestinoRellenarPalabraActivity;
		this.classDestinoRelacionarElementosPalabrasActivity = classDestinoRelacionarElementosPalabrasActivity;
		this.classDestinoRelacionarElementosImagenesActivity = classDestinoRelacionarElementosImagenesActivity;
		
		this.classDestinoVerSlideShowActivity = classDestinoVerSlideShowActivity;
		temaDAO = new TemaDAO(this,parametrosApp);
		listaContenido = (LinearLayout) findViewById(R.id.listaContenido);
	    Button buttonRotulo = (Button)findViewById(R.id.buttonRotulo);
	    buttonRotulo.setBackgroundResource(Utilidades.getIdDrawable(this, "rotulo_elige_un_test"));

	    //Seleccionamos el tamaño de los botones Juego y volver
	    int altoBoton = (Utilidades.getTamanoRecuadro(this.anchoPantalla, this.altoPantalla)/7);
		int anchoBoton = altoBoton*3;
		
	    //Personalizamos el botón de reiniciar estados
	    Button buttonReiniciarEstados = (Button)findViewById(R.id.buttonReiniciarEstados);
	    Utilidades.setBotonConImagenAlaIzquierda(buttonReiniciarEstados, Utilidades.getDrawable(this, "icono_volver_a_empezar"), anchoBoton,altoBoton);
		
		//Personalizamos el botón volver;
	    this.buttonVolver = (Button)findViewById(R.id.buttonVolver);
	    Utilidades.setBotonConImagenAlaIzquierda(this.buttonVolver,  Utilidades.getDrawable(this, "icono_volver"), altoBoton);
	    
	    this.testVibrando=false;
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		// Reloading here rather than in onCreate means states changed in a launched test activity
		// show up when this screen resumes.
		lineaTemas = temaDAO.getTemas();
		cargarTemas();
	}

	private void cargarTemas() {
		calcularNumeroMaximoDeTest(lineaTemas);
		// Clears the animation on the previous exam icon before its views are discarded by
		// removeAllViews.
		if (iconoRealizarExamen!=null) {
			iconoRealizarExamen.setAnimation(null);
		}
		listaContenido.removeAllViews();
		int j=0;
        
		// Always one row more than the integer quotient: 7 temas give 3 rows (3, 3, 1), 6 give 3
		// with the last empty, and 0 give one empty row; j runs on across rows and the size check
		// stops it at the end of the list.
		int numeroDeFilas = (lineaTemas.size()/NUMERO_TEMAS_POR_FILA)+1;
		for (int i = 0; i < numeroDeFilas; i++) {
			LinearLayout fila = new LinearLayout(this);
			fila.setOrientation(LinearLayout.HORIZONTAL);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			params.gravity=Gravity.CENTER_HORIZONTAL;
			fila.setHorizontalGravity(Gravity.CENTER_HORIZONTAL);
			fila.setGravity(Gravity.CENTER_HORIZONTAL);
			params.setMargins(10, 10, 10, 10);
			for (int k = 0; k < NUMERO_TEMAS_POR_FILA; k++) {
				if (j<lineaTemas.size()) {
					LinearLayout tema = this.imprimirTema(lineaTemas.get(j));
					fila.addView(tema);
					j+=1;
				}
			}
	        listaContenido.addView(fila,params);
		}

		// The exam icon is appended below the grid rows.
		if (parametrosApp.isMostrarRealizarExamen()) {
			iconoRealizarExamen = new Button(this);
			iconoRealizarExamen.setGravity(Gravity.CENTER_HORIZONTAL);
			iconoRealizarExamen.setBackgroundResource(0);
			String nombreImagen;
			if (isSimularExamenDisponible()) {
				EfectosImagen.efectoVibracion(this.iconoRealizarExamen,5);
				nombreImagen = "imagen_boton_realizar_examen";
				iconoRealizarExamen.setOnClickListener(new View.OnClickListener() {
	                @Override
	                public void onClick(View view) {
	                	clickSimularExamen();                
	                }
				});
			} else {
				nombreImagen = "imagen_boton_realizar_examen_inactivo";
				iconoRealizarExamen.setOnClickListener(new View.OnClickListener() {
	                @Override
	                public void onClick(View view) {
	                	clickSimularExamenInactivo();                
	                }
				});
			}

			// With a 900-pixel width the image is 300 by 100, and its bounds run from 300 to 600,
			// so it is drawn offset toward the middle of the full-width button.
			int anchoIcono = (getAnchoPantalla() / 3);
			int altoIcono = getAnchoPantalla() / 9;
			int inicioHorizontal = (getAnchoPantalla() - anchoIcono) / 2;
			int finHorizontal = inicioHorizontal + anchoIcono;
			Drawable imagenBoton = Utilidades.getDrawable(this,nombreImagen);

			
		    if (imagenBoton!=null) {
		    	imagenBoton.setBounds(inicioHorizontal, 0, finHorizontal, altoIcono);
			    iconoRealizarExamen.setCompoundDrawables(imagenBoton, null, null, null);
		    } else {
		    	System.out.println("No se encuentra la imagen " + nombreImagen);
		    }
			listaContenido.addView(iconoRealizarExamen);
		}
	}

	/**
	 * True only if every tema has estado 2, the same value that selects the "_completado" images;
	 * an empty list also yields true.
	 */
	private Boolean isSimularExamenDisponible() {
		Boolean estaDisponible = true;
        for (int j=0;j<lineaTemas.size();j++) {
        	if (lineaTemas.get(j).getEstado()!=2) {
        		estaDisponible=false;
        	}
        }
		return estaDisponible;
	}

	private void calcularNumeroMaximoDeTest(List<Tema> temas) {
		// Starts at -1, so with no temas the result stays -1; otherwise it holds the largest
		// getNumeroTest.
		numeroMaximoDeTest = -1;
		for (int i = 0; i < temas.size(); i++) {
			if (temas.get(i).getNumeroTest()>numeroMaximoDeTest) {
				numeroMaximoDeTest = temas.get(i).getNumeroTest();
			}
		}
	}


	private LinearLayout imprimirTema(final Tema tema) {
		int anchoIcono;
		// The division by the row count is on ints before the subtractions; width 900 gives
		// 300-10-21=269 for the card and (269-18)/4=62.75 for each test button.
		double anchoTema = getAnchoPantalla()/NUMERO_TEMAS_POR_FILA-10-((7)*NUMERO_TEMAS_POR_FILA);
		double anchoTest=(anchoTema-8-10)/4;
		
		LinearLayout general = new LinearLayout(this);
	    general.setOrientation(LinearLayout.VERTICAL);
	    general.setPadding(7, 0, 7, 0);
	    String sufijo="";
	    if (tema.getEstado()==2) {
	    	sufijo="_completado";
	    }
	    LinearLayout linearLayout = new LinearLayout(this);
	    linearLayout.setOrientation(LinearLayout.HORIZONTAL);
		linearLayout.setVerticalGravity(1);
		// sufijo swaps every card background to its completed variant when the tema has estado 2.
		linearLayout.setBackgroundResource(Utilidades.getIdDrawable(this, "iconos_elige_tema_alto"+sufijo));
		
		// The cast covers only anchoTest*3, so 62.75 gives 188/4=47 for the icon and 269-94-10=165
		// for the tema image width.
		anchoIcono = (int) (anchoTest*3)/4;
		int anchoTexto = (int)anchoTema-(anchoIcono*2)-10;
		
		//Incorporamos el icono del tipo de juego
		Button p=new Button(this);
		p.setBackgroundResource(0);
		Drawable imagen = Utilidades.getDrawable(this, "icono_elige_tema_"+tema.getTipoJuego());
		// If the game-type image is missing, the message is printed and the empty button is still
		// added; the tema image button below is added only when its image exists.
		if (imagen!=null) {
			imagen.setBounds(0, 0, anchoIcono,anchoIcono);
		    p.setCompoundDrawables(imagen, null, null, null);
		} else {
	    	System.out.println("No se encuentra el icono icono_elige_tema_"+tema.getTipoJuego());
	    }
		linearLayout.addView(p);
		
		Button t=new Button(this);
		t.setBackgroundResource(0);
		imagen = Utilidades.getDrawable(this, ""+tema.getIconoTema());
		if (imagen!=null) {
			imagen.setBounds(0, 0, anchoTexto,anchoIcono);
		    t.setCompoundDrawables(imagen, null, null, null);
		    linearLayout.addView(t);
		}
		
		general.addView(linearLayout);

	    LinearLayout linearLayoutInferior = new LinearLayout(this);
	    linearLayoutInferior.setOrientation(LinearLayout.VERTICAL);
		
	    linearLayout = new LinearLayout(this);
	    linearLayout.setOrientation(LinearLayout.HORIZONTAL);
	    linearLayout.setHorizontalGravity(Gravity.CENTER_HORIZONTAL);
	    // Tests are shown in strips of four; "bajo" is the background for the last strip and
	    // "medio" for the others, so with four or fewer tests the first strip is also the last.
	    if (tema.getNumeroTest()<=4) {
	    	linearLayout.setBackgroundResource(Utilidades.getIdDrawable(this, "iconos_elige_tema_bajo"+sufijo)); //Imagen recuadro bajo de la ficha de tema
	    } else {
	    	linearLayout.setBackgroundResource(Utilidades.getIdDrawable(this, "iconos_elige_tema_medio"+sufijo));	    	
	    }
	    linearLayout.setPadding(5, 5, 5, 5);
	    
	    
	    for (int i=0;i<tema.getNumeroTest();i++) {
	    	// Relies on getTests holding at least getNumeroTest entries, or get(i) throws.
	    	final Test test = (Test) tema.getTests().get(i);
    		final Button botonTitulo=new Button(this); 
    		String nombreImagen = "boton_numero"+test.getIdTest()+"_elige_tema";
    		
    		// Estado 21 selects the approved image and 22 the failed one; any other value keeps
    		// the plain numbered image.
    		if (test.getEstado()==21) { 
    			nombreImagen = "boton_numero"+test.getIdTest()+"_elige_tema_aprobado";
    		} else {
    			if (test.getEstado()==22) { 
    				nombreImagen = "boton_numero"+test.getIdTest()+"_elige_tema_suspendido";
    			}
    		}
    		
    		botonTitulo.setBackgroundResource(0);
    		imagen = Utilidades.getDrawable(this, nombreImagen);
    		if (imagen!=null) {
    			imagen.setBounds(0, 0, (int)anchoTest,(int)anchoTest);
    			botonTitulo.setCompoundDrawables(imagen, null, null, null);
    		} else {
    			System.out.println("No se encuentra la imagen " + nombreImagen);
    		}
    		botonTitulo.setPadding(2,2,2,10);
			botonTitulo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                	// Each listener captures its own final tema and test, so every button opens
                	// its own test.
                	accederFicha(tema,test);
                
                }
			});
			
			if (test.getEstado()==0 && !testVibrando) {
				EfectosImagen.efectoVibracion(botonTitulo, 4);
				testVibrando=true;
			}
			
		    linearLayout.addView(botonTitulo);
		    // After every fourth button, unless it is the last, the strip is closed and a new one
		    // started; with 10 tests the second strip is "medio" (8<10), the third is "bajo"
		    // (12>=10) and holds tests 9 and 10.
		    if (((i+1)%4)==0 && i!=(tema.getNumeroTest()-1)) {
		    	linearLayoutInferior.addView(linearLayout);
			    linearLayout = new LinearLayout(this);
			    linearLayout.setOrientation(LinearLayout.HORIZONTAL);
			    if (((i+1)+4)>=tema.getNumeroTest()) {
			    	linearLayout.setBackgroundResource(Utilidades.getIdDrawable(this, "iconos_elige_tema_bajo"+sufijo)); //imagen inferior	    	
			    } else {
			    	linearLayout.setBackgroundResource(Utilidades.getIdDrawable(this, "iconos_elige_tema_medio"+sufijo));	    	
			    }
			    linearLayout.setPadding(5, 5, 5, 5);

		    }
	    }
		// The last open strip is always added, even when the tema has no tests.
		linearLayoutInferior.addView(linearLayout);
	    
	    general.addView(linearLayoutInferior);
		return general;
	}

	/**
	 * The exam is a special FichaMapa carrying only a title and goes to the questions activity
	 * without the tema or test keys that accederFicha sends.
	 */
	private void clickSimularExamen() {
		iconoRealizarExamen.setAnimation(null);
		FichaMapa fichaMapa =  new FichaMapa();
		fichaMapa.setFichaEspecial(true);
		fichaMapa.setTexto(getString(R.string.ExamenFinal));
		Map<String, Serializable> params = new HashMap<String, Serializable>();
		params.put("fichaMapaSeleccionado", (Serializable)fichaMapa);
		cargarActivity(this,classDestinoPreguntasActivity, params, getString(R.string.cargando));
	}

	private void clickSimularExamenInactivo() {
		this.generarAlert(getString(R.string.ExamenFinalNoDisponible), getString(R.string.textoExamenFinalNoDisponible), -1, "Ok", false, null);
	}

	/**
	 * With isTienePantallaAnteriorDelJuego every test goes to the slideshow activity whatever its
	 * type; otherwise type 11 goes to questions, 12 and 14 to fill-in-word, 16 to word matching
	 * and 18 to image matching, and any other type opens nothing.
	 */
	private void accederFicha(final Tema tema, final Test test) {
		if (iconoRealizarExamen!=null) {
			iconoRealizarExamen.setAnimation(null);
		}
		Map<String, Serializable> params = new HashMap<String, Serializable>();
		params.put("temaSeleccionado", (Serializable)tema);
		params.put("testSeleccionado", (Serializable)test);
		FichaMapa fichaMapa = UtilPaqueteConSecciones.convierteTemaTestEnFicha(this,null,(Tema)tema, (Test)test);
		params.put("fichaMapaSeleccionado", (Serializable)fichaMapa);
		if (this.parametrosApp.isTienePantallaAnteriorDelJuego()) {
			cargarActivity(this,classDestinoVerSlideShowActivity, params, getString(R.string.cargando));		
		} else {
			if (tema.getTipoJuego()==11) {
				cargarActivity(this,classDestinoPreguntasActivity, params, getString(R.string.cargando));		
			} else {
				if (tema.getTipoJuego()==14) {
					cargarActivity(this,classDestinoRellenarPalabraActivity, params, getString(R.string.cargando));		
				} else {
					if (tema.getTipoJuego()==12) {
						cargarActivity(this,classDestinoRellenarPalabraActivity, params, getString(R.string.cargando));		
					} else {
						if (tema.getTipoJuego()==16) {
							cargarActivity(this,classDestinoRelacionarElementosPalabrasActivity, params, getString(R.string.cargando));		
						} else {
							if (tema.getTipoJuego()==18) {
								cargarActivity(this,classDestinoRelacionarElementosImagenesActivity, params, getString(R.string.cargando));		
							}
						}	
					}
				}
			}
			
		}

			
	}

	public void onClickReiniciarEstados(View botton) {
		DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
		    @Override
		    public void onClick(DialogInterface dialog, int id) {
		    	reiniciarEstados();
		    }

		};

		// Reset runs only through the listener handed to the confirmation dialog.
		this.generarAlertOKCancel(getString(R.string.ComenzarJuego), getString(R.string.SeVaAreiniciarTodosLosTemas), -1, dialogClickListener);
	}

	/**
	 * Tema states are always reset, and TemaTest states only when their table exists; finishing
	 * and restarting with the same intent runs onCreate again, so testVibrando starts false.
	 */
	public void reiniciarEstados() {
		this.temaDAO.reiniciarEstados();
		TemaTestDAO temaTestDAO = new TemaTestDAO(this,parametrosApp);
		if (temaTestDAO.existeTabla()) {
			temaTestDAO.reiniciarEstados();			
		}
		MyEligeFichaTestActivity.this.finish();
		startActivity(MyEligeFichaTestActivity.this.getIntent());
	}

	@Override
	public void onClickVolver(View botton) {
		finish();
	}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// Both branches hand the key to the superclass, so back behaves like any other key.
    	if (keyCode == KeyEvent.KEYCODE_BACK) {
    		
    		return super.onKeyDown(keyCode, event);
    	}

    	return super.onKeyDown(keyCode, event);

    }

	/**
	 * Reports portrait from the current resource configuration.
	 */
	@Override
	public boolean isOrientationPortrait() {
		return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
	}
}
