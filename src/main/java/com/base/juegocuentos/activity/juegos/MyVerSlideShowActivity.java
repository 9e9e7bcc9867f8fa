/*
 * Plays a timed slideshow preview before a game. It loads the selected map tile's questions and
 * turns them into image and text slides according to the tile's game type. After the first window
 * focus it sizes the central panel, shows an "are you ready" countdown timed to a sound, then
 * animates each slide in and out every 2.5 seconds. Timer threads wait and post each next step
 * back to the UI thread, and the shared terminarRepresentacion flag stops that chain when the user
 * replays, closes, presses back or goes to play. At the end a dialog offers a replay or the game
 * activity mapped from the game type id; special tiles skip the preview and launch the game at
 * once.
 */
package com.base.juegocuentos.activity.juegos;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.SoundPool;
import android.media.SoundPool.OnLoadCompleteListener;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.base.baseinicio.activity.ConfiguracionActivityAcciones;
import com.base.baseinicio.activity.MyActivity;
import com.base.baseinicio.persistence.FichaMapa;
import com.base.baseinicio.persistence.Pregunta;
import com.base.baseinicio.util.ParametrosApp;
import com.base.baseinicio.util.UtilSonidos;
import com.base.baseinicio.util.Utilidades;
import com.base.baseinicio.util.UtilidadesImagenesCaracter;
import com.base.juegocuentos.R;
import com.base.juegocuentos.persistence.SlideShow;
import com.base.juegocuentos.util.CargarDatos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyVerSlideShowActivity extends MyActivity
{
	private ParametrosApp parametrosApp;
	private CargarDatos cargarDatos;
	private FichaMapa fichaMapaSeleccionado;
	private Map<Integer, Class> classActivitys;
	
	/**
	 * Slide geometry in pixels, fixed in onCreate from the inherited screen sizes: posicionX
	 * centres the square image horizontally, posicionYimagen and posicionYtexto place the image
	 * and the caption below it, and tamanoImagen is the image side.
	 */
	private int posicionX;
	private int posicionYtexto;
	private int posicionYimagen;
	private int tamanoImagen;
	protected Button buttonVolverAhacer;
	protected Button buttonCerrar;
	protected Button buttonJugar;
	
	protected UtilSonidos utilSonidos;
	
	/**
	 * Panel that receives every view created at run time; it is looked up only in the non-special
	 * branch of onCreate, so the slideshow methods rely on that branch having run.
	 */
	private RelativeLayout cuerpoCentral;

	/**
	 * Stop flag for the timer chain: once true, the next publicarSlideShow tick goes to
	 * finPresentacion, which then shows no dialog.
	 */
	private boolean terminarRepresentacion;

	/**
	 * Slides built by convierteEnSlideShow; an empty list makes the show end right after the
	 * countdown.
	 */
	private List<SlideShow> datosSlideShow;

	/**
	 * Caption renderer, built with the list of every non-empty slide text (audio names included)
	 * and a width of tamanoImagen minus a tenth.
	 */
	private UtilidadesImagenesCaracter utilidadesImagenesCaracterRespuestas;

	public void onCreate(Bundle savedInstanceState,
			ParametrosApp parametrosApp, Map<Integer, Class> classActivitys)
	{
		super.onCreate(savedInstanceState, parametrosApp);
		setContentView(R.layout.activity_ver_slide_show);
		
		this.classActivitys = classActivitys;
		this.parametrosApp = parametrosApp;
		
		this.utilSonidos = new UtilSonidos(this);
		
		cargarDatos = new CargarDatos(this, parametrosApp);
		// cargarDatos must run before getFichaMapa and getListaPreguntas, and the tile must be
		// stored before convierteEnSlideShow, which reads its game type.
		cargarDatos.cargarDatos();
		
		fichaMapaSeleccionado = cargarDatos.getFichaMapa();
		
		datosSlideShow = convierteEnSlideShow(cargarDatos.getListaPreguntas());
		
		// Example on 1280x800: tamanoImagen 400, espacios 40, posicionX 440, posicionYimagen 40
		// and posicionYtexto 480, so the caption (height 400/3 = 133) spans 480 to 613.
		tamanoImagen = altoPantalla/2 ;
		
		// Empty texts are skipped; texts containing audio_ are listed and also loaded as sounds
		// here, before publicarSlideShow plays them.
		List<String> cadenaSonidosCache = new ArrayList<String>();
		for (SlideShow slideShow : datosSlideShow)
		{
			if (slideShow.getTexto().equals(""))
			{
				continue;
			}
			cadenaSonidosCache.add(slideShow.getTexto());
			if (slideShow.getTexto().contains("audio_"))
			{
				utilSonidos.cargarAudio(slideShow.getTexto());
			}
		}
		
		int espaciosRespuestas = tamanoImagen/10;
		utilidadesImagenesCaracterRespuestas = new UtilidadesImagenesCaracter(this, anchoPantalla, cadenaSonidosCache, tamanoImagen-espaciosRespuestas);
		
		int espacios = (tamanoImagen/10);
		
		posicionX = (anchoPantalla - tamanoImagen)/2  ;
		posicionYimagen = ( altoPantalla / 2 ) - tamanoImagen + espacios;
		posicionYtexto = posicionYimagen + tamanoImagen + espacios;
		
		// -1 keeps the load-complete listener from matching any sample until
		// reproducirSonidoTresDosUno stores the real id.
		idSonidoTresDosUnoGo = -1;
		
		ConfiguracionActivityAcciones configuracionActivityAcciones = new ConfiguracionActivityAcciones(this, parametrosApp);
		utilSonidos.setReproducirSonido(configuracionActivityAcciones.getReproducirSonido());
			
		
		// Special tiles skip the preview: setting yaPublicado stops onWindowFocusChanged from
		// starting the countdown, the game launches at once, and none of the views below are
		// looked up.
		if (fichaMapaSeleccionado.isFichaEspecial())
		{
			yaPublicado = true;
			onClickJugar(null);
		}
		else
		{
			// Buttons become squares one fifteenth of the screen width; the header text gets what
			// remains after three of them and 18 px, e.g. 1280 gives buttons of 85 and a text
			// width of 1280-255-18 = 1007.
			int anchoBoton = anchoPantalla/15;
			
			buttonVolverAhacer = (Button) findViewById(R.id.buttonVolverAhacer);
			if (buttonVolverAhacer != null)
			{
				Utilidades.escalarView(buttonVolverAhacer, anchoBoton, anchoBoton);
			}
			buttonCerrar = (Button) findViewById(R.id.buttonCerrar);
			if (buttonCerrar != null)
			{
				Utilidades.escalarView(buttonCerrar, anchoBoton, anchoBoton);
			}
			buttonJugar = (Button) findViewById(R.id.buttonJugar);
			if (buttonJugar != null)
			{
				Utilidades.escalarView(buttonJugar, anchoBoton, anchoBoton);
			}
			
			/********************** animacion flecha izquierda y derecha ***************************/
			TranslateAnimation animacionFlechaIzdaDrcha = new TranslateAnimation(-10, 5, 0, 0);
			// Swings the play button from 10 px left to 5 px right of its place in half a second,
			// then back, without end.
			animacionFlechaIzdaDrcha.setDuration(500);
			animacionFlechaIzdaDrcha.setFillAfter(true);
			animacionFlechaIzdaDrcha.setRepeatCount(Animation.INFINITE);//no se para nunca
			animacionFlechaIzdaDrcha.setRepeatMode(Animation.REVERSE);
			animacionFlechaIzdaDrcha.setAnimationListener(new AnimationListener()
			{
				
			    @Override
			    public void onAnimationStart(Animation arg0)
			    {}
			 
			    @Override
			    public void onAnimationRepeat(Animation arg0)
			    {}
			 
			    @Override
			    public void onAnimationEnd(Animation arg0)
			    {}
			});
			buttonJugar.setAnimation(animacionFlechaIzdaDrcha);
			
			
			
			cuerpoCentral = (RelativeLayout) findViewById(R.id.cuerpoCentral);
			
			// Both flags start false so the first window focus starts the countdown and the show
			// is allowed to run.
			yaPublicado = false;
			terminarRepresentacion = false;
			
			LinearLayout linearLayoutTextoSuperior = (LinearLayout) findViewById(R.id.linearLayoutTextoSuperior);
			String textoSuperior = fichaMapaSeleccionado.getTexto();
			
			int anchoCadenaTextoSuperior = anchoPantalla-(anchoBoton*3)-18;
			
			new UtilidadesImagenesCaracter(this, anchoPantalla, Arrays.asList(textoSuperior), anchoCadenaTextoSuperior)
			.mostrarCadenasConImagenesCaracter(linearLayoutTextoSuperior, textoSuperior, null);
							
		}
		
	}
	
	
	/**
	 * Maps questions onto slides by game type id: 18 expands comma-separated lists, 12, 10 and 11
	 * give one slide per question, and any other id yields an empty list. Reads
	 * fichaMapaSeleccionado, so it must run after that field is set.
	 */
	private List<SlideShow> convierteEnSlideShow(ArrayList<Pregunta> listaPreguntas)
	{
		List<SlideShow> cadenaRespuestas = new ArrayList<SlideShow>();
		if (this.fichaMapaSeleccionado.getIdTipoJuego() == 18)
		{
			for (Pregunta pregunta : listaPreguntas)
			{
				// For type 18 the field containing imagen_ supplies the first SlideShow argument
				// and the other field the second, paired by index; e.g. respuestaA
				// "imagen_1,imagen_2" with respuestaB "p,q" gives (imagen_1,p) and (imagen_2,q).
				// The count comes from respuestaA, so respuestaB needs at least as many entries or
				// indexing throws ArrayIndexOutOfBoundsException.
				String respuestasA[] = pregunta.getRespuestaA().split(",");
				for (int i = 0; i < respuestasA.length; i++)
				{
					String[] posibleRespuestas;
					String[] cadenaRespuestasSlide;
					if (pregunta.getRespuestaA().contains("imagen_"))
					{
						posibleRespuestas = pregunta.getRespuestaB().split(",");
						cadenaRespuestasSlide = pregunta.getRespuestaA().split(",");
					}
					else
					{
						posibleRespuestas = pregunta.getRespuestaA().split(",");
						cadenaRespuestasSlide = pregunta.getRespuestaB().split(",");
					}
					cadenaRespuestas.add(new SlideShow(cadenaRespuestasSlide[i], 
							posibleRespuestas[i]));
				}
			}
		}
		else if (this.fichaMapaSeleccionado.getIdTipoJuego() == 12)
		{
			for (Pregunta pregunta : listaPreguntas)
			{
				cadenaRespuestas.add(new SlideShow(pregunta.getImagen(), pregunta.getRespuesta()));
			}
		}
		else if (this.fichaMapaSeleccionado.getIdTipoJuego() == 10)
		{
			for (Pregunta pregunta : listaPreguntas)
			{
				cadenaRespuestas.add(new SlideShow(pregunta.getRespuesta(), pregunta.getAudio()));
			}
		}
		else if (this.fichaMapaSeleccionado.getIdTipoJuego() == 11)
		{
			for (Pregunta pregunta : listaPreguntas)
			{
				// Type 11 derives the first argument from the app's image prefix and the answer
				// through Utilidades.getNombreImagenBoton.
				cadenaRespuestas.add(new SlideShow(Utilidades.getNombreImagenBoton(parametrosApp.getPrefijoImagen(), pregunta.getRespuesta()) , pregunta.getPregunta2()));
			}
		}
		return cadenaRespuestas;
		
	}


	/**
	 * True once the panel and countdown have started, or for special tiles, so later focus changes
	 * do nothing.
	 */
	private boolean yaPublicado;
	/**
	 * Sample id of the countdown sound, compared in the load-complete listener.
	 */
	public int idSonidoTresDosUnoGo;
	
	
	/**
	 * Waits for the first focus because only then has the top bar been laid out, so its drawing
	 * rect holds real sizes for positioning the central panel.
	 */
	public void onWindowFocusChanged(boolean hasFocus) 
	{
		super.onWindowFocusChanged(hasFocus);
		
		if( hasFocus && !yaPublicado ) 
		{
			yaPublicado = true;
			
			LinearLayout barraBotoneraSuperiorJuegos = (LinearLayout) findViewById(R.id.barraBotoneraSuperiorJuegos);
			Rect rect = new Rect();
			barraBotoneraSuperiorJuegos.getDrawingRect(rect);
			
			posicionXimagenOriginal = 0;
			// The panel starts 5 px below the bar; e.g. a bar 60 px tall puts it at 65.
			posicionYimagenOriginal = rect.bottom+ 2 + 3;
			
			setEstablacerCuerpoCentral();
			
			// The countdown begins only after the panel is positioned, so its images appear inside
			// the final area.
			reproducirSonidoTresDosUno();
		}
	}

	
	private int posicionYimagenOriginal;
	private int posicionXimagenOriginal;

	/**
	 * Gives the panel the drawable background_slide_show, or plain grey when that resource is
	 * missing (id 0), and stretches it from the saved origin to the bottom-right corner of the
	 * screen.
	 */
	private void setEstablacerCuerpoCentral()
	{
		// Loading a Drawable from resources
		int idDrawable = Utilidades.getIdDrawable(this, "background_slide_show");
		if (idDrawable == 0)
		{
			int grey = Color.GRAY;
			cuerpoCentral.setBackgroundColor(grey);
		}
		else
		{
			cuerpoCentral.setBackgroundResource(idDrawable);
		}

		
		int xInicio;
		int yInicio;
		int anchoTotal;
		int altoTotal;
		
		xInicio = posicionXimagenOriginal;
		yInicio = posicionYimagenOriginal;
		anchoTotal = anchoPantalla - posicionXimagenOriginal;
		altoTotal = altoPantalla - posicionYimagenOriginal;
		
		// Reuses the panel's existing params; the cast requires its parent to be a RelativeLayout.
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cuerpoCentral.getLayoutParams();   
		layoutParams.leftMargin = (xInicio);
		layoutParams.topMargin = (yInicio);
		layoutParams.width = anchoTotal;
		layoutParams.height = altoTotal;
		cuerpoCentral.setLayoutParams(layoutParams);
		cuerpoCentral.requestLayout();
	
	}
	
	private Button buttonAreYouReady;
	private Button buttonNumeroAreYouReady;
	
	
	/**
	 * Adds the are_you_ready banner over the middle six eighths of the width, 25 px from the top
	 * and a quarter of the height tall, and creates the number button that
	 * publicarNumeroAreYouReady adds on its first step, so this must run first.
	 */
	protected void publicarNombreAreYouReady()
	{
		buttonAreYouReady = new Button(this);
		buttonNumeroAreYouReady = new Button(this);
		String cadenaImagen = "are_you_ready";
		buttonAreYouReady.setBackgroundDrawable(Utilidades.getDrawable(this, cadenaImagen));
		
		RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		
		relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		
		relativeLayoutParams.leftMargin = (anchoPantalla/8);
		relativeLayoutParams.topMargin = (25);
		relativeLayoutParams.width = (anchoPantalla*6)/8;
		relativeLayoutParams.height = (altoPantalla*2)/8;
		buttonAreYouReady.setLayoutParams(relativeLayoutParams);
		buttonAreYouReady.requestLayout();
		cuerpoCentral.addView(buttonAreYouReady);
		
		
		
	}
		
	/**
	 * Muestra la cuenta atras empezando por el numero recibido (3 para 3,2,1,go);
	 * con 0 muestra "go" y con un valor negativo empieza la presentacion
	 * @param numero
	 */
	protected void publicarNumeroAreYouReady(final int numero)
	{
		// Each non-negative step shows an image and schedules numero-1 one second later: 3, 2, 1,
		// 0 (go), then -1, so about four seconds pass before the slides start.
		if(numero >= 0)
		{
			// Only the first step adds the transparent number button, a quarter of the width wide
			// from 3/8 across and half the height tall from a quarter down; later steps just swap
			// its image.
			if (numero == 3)
			{
				buttonNumeroAreYouReady.setBackgroundColor(0);//transparente el backgroung
				buttonNumeroAreYouReady.setCompoundDrawablePadding(0);
				buttonNumeroAreYouReady.setGravity(Gravity.CENTER);
				RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				
				relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
				relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
				
				relativeLayoutParams.leftMargin = ((anchoPantalla*3)/8);
				
				relativeLayoutParams.topMargin = ((altoPantalla*4)/16);
				relativeLayoutParams.width = (anchoPantalla*2)/8;
				relativeLayoutParams.height = (altoPantalla*4)/8;
				buttonNumeroAreYouReady.setLayoutParams(relativeLayoutParams);
				buttonNumeroAreYouReady.requestLayout();
				cuerpoCentral.addView(buttonNumeroAreYouReady);
			}
			// Go widens the button to half the width, starting at 2/8, so it stays centred.
			if (numero == 0)
			{
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) buttonNumeroAreYouReady.getLayoutParams();   
				layoutParams.leftMargin = ((anchoPantalla*2)/8);
				layoutParams.topMargin = (altoPantalla*4)/16;
				layoutParams.width = (anchoPantalla*4)/8;
				layoutParams.height = (altoPantalla*4)/8;
				buttonNumeroAreYouReady.setLayoutParams(layoutParams);
				buttonNumeroAreYouReady.setBackgroundDrawable(Utilidades.getDrawable(this, "are_you_ready_go"));
			}
			else
			{
				buttonNumeroAreYouReady.setBackgroundDrawable(Utilidades.getDrawable(this, "are_you_ready_" + numero));
			}
			
			// wait needs the thread's own monitor, hence synchronized(this) on the Thread object;
			// views may only change on the UI thread, so the next step is posted there. The flag
			// is not checked here, so the countdown keeps going after a stop and ends at
			// publicarSlideShow, which does check it.
			Thread timer = new Thread() 
			{
				public void run()
				{
					try 
					{
			            synchronized(this)
			            {
			                  wait(1000);
			                  runOnUiThread(new Runnable() 
			                  {
			                      @Override
			                      public void run() 
			                      {
			                    	  publicarNumeroAreYouReady(numero-1);
			                      }
			                  });                     
			            }
			        } 
			        catch(InterruptedException ex)
			        {                    
			            ex.printStackTrace();
			        }
							
					
				}
			};

			// Iniciamos la ejecución
			timer.start();
		}
		else
		{
			// Hides rather than removes the banner and number, then starts the slides at index 0.
			buttonAreYouReady.setVisibility(View.GONE);
			buttonNumeroAreYouReady.setVisibility(View.GONE);
			publicarSlideShow(0);

		}
	}
	
	/**
	 * Shows slide posicion and, 2.5 s later, animates it out and recurses with posicion+1; past
	 * the last slide or once terminarRepresentacion is set it calls finPresentacion instead.
	 */
	protected void publicarSlideShow(final int posicion)
	{
		if (posicion < this.datosSlideShow.size() && !terminarRepresentacion)
		{
			final SlideShow slideShow = this.datosSlideShow.get(posicion);
			// The black frame has the full image size and the image is inset 10 px on every side,
			// e.g. a 400 px frame around a 380 px image, which leaves a border.
			final LinearLayout marco = getMarco(posicionX, posicionYimagen, tamanoImagen, tamanoImagen);
			final Button botonImagen = getBotonImagen(slideShow, posicionX+10, posicionYimagen+10, tamanoImagen-20, tamanoImagen-20);
			aparecederDesdeLaDerecha(marco);
			aparecederDesdeLaDerecha(botonImagen);
			final LinearLayout finalButtonTexto;
			// Audio slides play their sound and get no caption; other slides get a caption box
			// sliding in from the left while the image comes from the right.
			if (slideShow.getTexto().contains("audio_"))
			{
				utilSonidos.reproducirAudio(slideShow.getTexto());
				finalButtonTexto = null;
			}
			else
			{
				finalButtonTexto = publicarButtonTexto(slideShow);
				aparecederDesdeLaIzquierda(finalButtonTexto);
			}
			
			Thread timer = new Thread() 
			{
				public void run()
				{
					try 
					{
						synchronized(this)
						{
							wait(2500);
							runOnUiThread(new Runnable() 
							{
								@Override
								public void run() 
								{
									// Old views stay in the panel; fillAfter keeps them off-screen
									// after their 300 ms exit, which overlaps the next slide's
									// entry.
									desaparecederDesdeLaIzquierda(marco);
									desaparecederDesdeLaIzquierda(botonImagen);
									if (finalButtonTexto != null)
									{
										desaparecederDesdeLaDerecha(finalButtonTexto);
									}
									publicarSlideShow(posicion+1);
								}
							});                     
						}
					} 
					catch(InterruptedException ex)
					{                    
						ex.printStackTrace();
					}
						
					
				}
			};

			// Iniciamos la ejecución
			timer.start();
		}
		else
		{
			finPresentacion();
		}
	}

	/**
	 * Offers, in a non-cancelable dialog, to replay the show or start the game; nothing is shown
	 * once the show was stopped, so a late timer tick ends with no dialog.
	 */
	public void finPresentacion()
	{
		AlertDialog.Builder dialogo = new AlertDialog.Builder(this);
	    dialogo.setTitle(getString(R.string.Salir));
	    dialogo.setMessage(getString(R.string.VolverAverLasPalabrasOempezarAjugar));
	    dialogo.setCancelable(false);
	    dialogo.setPositiveButton(getString(R.string.volver_a_ver), new DialogInterface.OnClickListener() {
	        public void onClick(DialogInterface dialogo1, int id) {
	        	onClickVolverAhacer(null);
	        	
	        }
	    });
	    dialogo.setNegativeButton(getString(R.string.jugar), new DialogInterface.OnClickListener() {
	        public void onClick(DialogInterface dialogo1, int id) {
	        	onClickJugar(null);
	        	
	        }
	    });
	    final AlertDialog alertDialog = dialogo.create();
	    // The dialog's buttons exist only once it is shown, so the icons sized to a tenth of the
	    // screen width and the grey and green backgrounds are applied in the show listener.
	    alertDialog.setOnShowListener(new DialogInterface.OnShowListener() 
	    {

	        @Override
	        public void onShow(DialogInterface dialog) 
	        {
	        	AlertDialog dialogoAlerta = (AlertDialog) dialog;
	        	Button b = dialogoAlerta.getButton(AlertDialog.BUTTON_POSITIVE);
	        	int anchoLetra = anchoPantalla/10;
	        	
	        	Utilidades.setBotonConImagenAlaIzquierda(b, Utilidades.getDrawable(MyVerSlideShowActivity.this, "icono_volver_a_hacer"), anchoLetra);
	        	b.setBackgroundColor(getResources().getColorStateList(R.color.color_gris_01).getDefaultColor());
	        	
	        	Button b1 = dialogoAlerta.getButton(AlertDialog.BUTTON_NEGATIVE);
	        	Utilidades.setBotonConImagenAlaIzquierda(b1, Utilidades.getDrawable(MyVerSlideShowActivity.this, "icono_siguiente"), anchoLetra);
	        	b1.setBackgroundColor(getResources().getColorStateList(R.color.color_verde_05).getDefaultColor());
	        }
	    });
	    try
	    {
	    	if (!terminarRepresentacion)
	    	{
	    		alertDialog.show();
	    	}
	    }
	    catch(Exception exc)
	    {
	    	System.out.println("Exc: "+ exc.toString());
	    }
	}

	
	/**
	 * Stops the timer chain and sounds, then restarts this activity with its original intent, so
	 * data loading, countdown and show all begin again.
	 */
	public void onClickVolverAhacer(View botton)
	{
		terminarRepresentacion = true;
		utilSonidos.pararAudios();
		finish();
		startActivity(getIntent());
		terminarRepresentacion = true;
	}
	
	
	/**
	 * Same shutdown as the replay, without a restart.
	 */
	public void onClickCerrar(View botton)
	{
		terminarRepresentacion = true;
		utilSonidos.pararAudios();
		finish();
		terminarRepresentacion = true;
	}
	

	/**
	 * Also called directly by onCreate for special tiles. Passes the tile and the topic under
	 * fixed keys to the activity class registered for the tile's game type id, so classActivitys
	 * needs an entry for that id.
	 */
	public void onClickJugar(View view)
	{
		terminarRepresentacion = true;
		utilSonidos.pararAudios();
		Map<String, Serializable> params = new HashMap<String, Serializable>();
		params.put("fichaMapaSeleccionado", fichaMapaSeleccionado);
		params.put("temaSeleccionado", cargarDatos.getTema());
		
		cargarActivity(this, classActivitys.get(fichaMapaSeleccionado.getIdTipoJuego()), params, getString(R.string.cargando));
	}
	
	/**
	 * Slide animations move a view by a whole screen width in 300 ms and keep the end position.
	 * The entry variants make the view visible first, since caption boxes are created GONE; the
	 * exit variants leave visibility alone and rely on fillAfter to keep the view off-screen.
	 */
	public void aparecederDesdeLaIzquierda(View view)
	{
		view.setVisibility(View.VISIBLE);
		TranslateAnimation animacionTraslacionVerticalTextoPreguntas = new TranslateAnimation(-anchoPantalla, 0, 0, 0);
		animacionTraslacionVerticalTextoPreguntas.setDuration(300);
		animacionTraslacionVerticalTextoPreguntas.setFillAfter(true);
		view.startAnimation(animacionTraslacionVerticalTextoPreguntas);
	}
	
	public void desaparecederDesdeLaIzquierda(View view)
	{
		TranslateAnimation animacionTraslacionVerticalTextoPreguntas = new TranslateAnimation(0,  -anchoPantalla , 0, 0);
		animacionTraslacionVerticalTextoPreguntas.setDuration(300);
		animacionTraslacionVerticalTextoPreguntas.setFillAfter(true);
		view.startAnimation(animacionTraslacionVerticalTextoPreguntas);		
	}
	
	public void aparecederDesdeLaDerecha(View view)
	{
		view.setVisibility(View.VISIBLE);
		TranslateAnimation animacionTraslacionVerticalTextoPreguntas = new TranslateAnimation(anchoPantalla, 0, 0, 0);
		animacionTraslacionVerticalTextoPreguntas.setDuration(300);
		animacionTraslacionVerticalTextoPreguntas.setFillAfter(true);
		view.startAnimation(animacionTraslacionVerticalTextoPreguntas);
	}
	
	public void desaparecederDesdeLaDerecha(View view)
	{
		TranslateAnimation animacionTraslacionVerticalTextoPreguntas = new TranslateAnimation(0,  anchoPantalla , 0, 0);
		animacionTraslacionVerticalTextoPreguntas.setDuration(300);
		animacionTraslacionVerticalTextoPreguntas.setFillAfter(true);
		view.startAnimation(animacionTraslacionVerticalTextoPreguntas);		
	}
	
	
	/**
	 * Adds the button to the panel before setting its geometry, because addView gives it the
	 * RelativeLayout params the cast below depends on. A missing drawable is logged and id 0 is
	 * still set, which leaves the button without a background.
	 */
	public Button getBotonImagen(SlideShow slideShow, final int posicionXimagen, final int posicionYimagen, final int anchoImagen, final int altoImagen)
	{
		Button buttonImagen = new Button(this);
			
		String cadenaImagen = Utilidades.formateaNombreParaFichero(slideShow.getImagen());
		int idDrawable = Utilidades.getIdDrawable(this, cadenaImagen);
		if (idDrawable == 0)
		{
			System.out.println("Falta imagen: "+slideShow.getImagen());
		}
		buttonImagen.setBackgroundResource(idDrawable);
		
		buttonImagen.requestLayout();
		
		cuerpoCentral.addView(buttonImagen);
			
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) buttonImagen.getLayoutParams();   
		layoutParams.leftMargin = (posicionXimagen);
		layoutParams.topMargin = (posicionYimagen);
		layoutParams.width = anchoImagen;
		layoutParams.height = altoImagen;
		buttonImagen.setLayoutParams(layoutParams);
		buttonImagen.requestLayout();
		
		return buttonImagen;
	}
	
	
	/**
	 * Builds the caption box: a white horizontal row filled by the shared renderer, placed under
	 * the image with the image's width and a third of its height, and left GONE until its entry
	 * animation.
	 */
	private LinearLayout publicarButtonTexto(final SlideShow slideShow)
	{

		
		LinearLayout buttonTexto = new LinearLayout(this);
		buttonTexto.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		buttonTexto.setOrientation(LinearLayout.HORIZONTAL);
		
		buttonTexto.setBackgroundResource(R.drawable.botton_blanco_sin_margen);
		utilidadesImagenesCaracterRespuestas.mostrarCadenasConImagenesCaracter(buttonTexto, slideShow.getTexto(), null);
		
		RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		
		relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		
		relativeLayoutParams.leftMargin = (posicionX);
		relativeLayoutParams.topMargin = (posicionYtexto);
		relativeLayoutParams.width = tamanoImagen;
		relativeLayoutParams.height = (tamanoImagen/3);
		buttonTexto.setLayoutParams(relativeLayoutParams);
		buttonTexto.requestLayout();
		cuerpoCentral.addView(buttonTexto);
		
		buttonTexto.setVisibility(View.GONE);
		
		return buttonTexto;
	}
	
	/**
	 * Same add-then-position pattern as getBotonImagen, giving the black rectangle used as the
	 * slide frame.
	 */
	public LinearLayout getMarco(final int posicionXimagen, final int posicionYimagen, final int anchoImagen, final int altoImagen)
	{
		LinearLayout marco = new LinearLayout(this);
			
		marco.setOrientation(LinearLayout.HORIZONTAL);
		
		
		marco.setBackgroundColor(Color.BLACK);
				
		marco.requestLayout();
		cuerpoCentral .addView(marco);
			
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) marco.getLayoutParams();   
		layoutParams.leftMargin = (posicionXimagen);
		layoutParams.topMargin = (posicionYimagen);
		layoutParams.width = anchoImagen;
		layoutParams.height = altoImagen;
		marco.setLayoutParams(layoutParams);
		marco.requestLayout();
		
				
		return marco;
	}

	
	/**
	 * Shows the banner, then loads the countdown sound; when the listener sees that sample finish
	 * loading, the number sequence and the sound start together. The listener logs every callback
	 * and ignores other sample ids.
	 */
	public void reproducirSonidoTresDosUno()
	{
		publicarNombreAreYouReady();
		OnLoadCompleteListener loadCompleteListener = new OnLoadCompleteListener()
		{
		    @Override
		    public void onLoadComplete(SoundPool soundPool, int sampleId, int status)
		    {
		        System.out.println("sampleId: " + sampleId +", status:"+status);
		        if (idSonidoTresDosUnoGo == sampleId)
		        {
		        	publicarNumeroAreYouReady(3);
		            utilSonidos.reproducirAudio("sonido_tres_dos_uno_go");
		        }
			}
		};
		idSonidoTresDosUnoGo = utilSonidos.cargarAudio("sonido_tres_dos_uno_go", loadCompleteListener);
				           
	}
	
		
	
	/**
	 * Back stops the show and sounds before the default handling, so pending timer ticks end
	 * without the dialog.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
	    if (keyCode == KeyEvent.KEYCODE_BACK) 
	    {
	        terminarRepresentacion = true;
	        utilSonidos.pararAudios();
	        return super.onKeyDown(keyCode, event);
	    }

	    return super.onKeyDown(keyCode, event);
	}
}
