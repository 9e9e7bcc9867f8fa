package com.base.baseinicio.util;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.base.baseinicio.R;
import com.base.baseinicio.bd.FichasMapaDAO;
import com.base.baseinicio.bd.TemaDAO;
import com.base.baseinicio.persistence.FichaMapa;
import com.base.baseinicio.persistence.Pregunta;

import java.util.Arrays;

/*
 *
 * Programa que damos forma a las "Barra de preguntas" de las Actividades a traves de nuestros "Juegos"
 *
 */
public class DesignerBarraTextPregunta {

	private Activity activity;
	private ParametrosApp parametrosApp;
	private int anchoPantalla;
	private int tamanoAnchoImagen;
	private Pregunta pregunta;

	public DesignerBarraTextPregunta(Activity activity, ParametrosApp parametrosApp, int anchoPantalla){
		this.activity = activity;
		this.parametrosApp = parametrosApp;
		this.anchoPantalla = anchoPantalla;
	}




	//Metodo principal el cual dibuja la barra de "Preguntas"
	public void setBarraTextpregunta01(final LinearLayout barraPregunta01, final Pregunta pregunta, FichaMapa fichaMapa, final UtilSonidos utilSonidos, int tamanoAnchoImagen){
		this.tamanoAnchoImagen = tamanoAnchoImagen;
		setBarraTextpregunta01(barraPregunta01, pregunta, fichaMapa, utilSonidos);
	}

	public void setBarraTextpregunta01(final LinearLayout barraPregunta01, final Pregunta pregunta, FichaMapa fichaMapa, final UtilSonidos utilSonidos){

		if(tamanoAnchoImagen ==0){
			tamanoAnchoImagen = anchoPantalla /5;
		}
		this.pregunta = pregunta;
		String txtPregunta = pregunta.getPregunta();

		//debera modificar el texto en caso de que no sea el tipo de juego 21
		if(fichaMapa.getIdTipoJuego()!=21){
			txtPregunta = txtPregunta.toUpperCase();
		}
		//eliminamos todas las respuestas
		barraPregunta01.removeAllViews();


		//pondremos el color de fondo gris
		barraPregunta01.setBackgroundResource(R.drawable.botton_elige_seccion_rotulo_seccion);
		int boton =0;

		//prepara el layout que vamos a meter los contenidos gráficos en la pregunta en caso de que los hubiera
		LinearLayout contenedorImagenes = null;

		//existe una imagen asociada a la pregunta
		//si es diferente de vacio , quiere decir que existe la imagen
		if(!pregunta.getImagen().equals("")){


			TemaDAO temaDAO = new TemaDAO(activity, parametrosApp);
			int idTipoJuego = -1;
			if(temaDAO.existeTabla() && temaDAO.existeColumnaTipoJuego() ){
				idTipoJuego = temaDAO.getIdTipoJuegoPorIdPregunta(pregunta);
			}

			if(idTipoJuego ==-1){
				//vamos a comprobar si el tipoJuego lo hemos enlazado en la tabla fichasMapa
				FichasMapaDAO fichasMapaDAO = new FichasMapaDAO(activity);
				fichasMapaDAO.getIdTipoJuegoPorIdPregunta(pregunta, parametrosApp, fichaMapa);
			}

			contenedorImagenes = new LinearLayout(activity);
			contenedorImagenes.setOrientation(LinearLayout.HORIZONTAL);
			contenedorImagenes.setGravity(Gravity.CENTER_HORIZONTAL);

			String nombreImagen = pregunta.getImagen();
			String imagenes[] = nombreImagen.split(",");
			int idDrawableBackgroundResource =0;
			int numeroImagenesCargadas =0;

			for(String fichero:imagenes){
				//vamos a montar la imagen en nuestro linearLayout
				idDrawableBackgroundResource = Utilidades.getIdDrawable(activity, Utilidades.formateaNombreParaFichero(fichero) );
				if(idDrawableBackgroundResource>0 ){
					LinearLayout linearLayoutAuxiliar = new LinearLayout(activity);
					linearLayoutAuxiliar.setOrientation(LinearLayout.HORIZONTAL);
					linearLayoutAuxiliar.setLayoutParams(getLayoutParamsImagen());
					linearLayoutAuxiliar.setBackgroundResource(idDrawableBackgroundResource);
					contenedorImagenes.addView(linearLayoutAuxiliar);
					numeroImagenesCargadas++;
				}else{

					System.out.println("Hay una imagen que falta: "+Utilidades.formateaNombreParaFichero(fichero));

				}

			}

			boton =numeroImagenesCargadas;

		}else{

			//puede que tengamos sonido en la respuesta
			if(pregunta.getAudio().contains("audio_")){
				contenedorImagenes = new LinearLayout(activity);
				contenedorImagenes.setOrientation(LinearLayout.HORIZONTAL);
				contenedorImagenes.setGravity(Gravity.CENTER_HORIZONTAL);

				//vamos a gestionar el audio con algo similar a la imagen
                LinearLayout linearLayoutAuxiliar = new LinearLayout(activity);
                linearLayoutAuxiliar.setOrientation(LinearLayout.HORIZONTAL);
                linearLayoutAuxiliar.setLayoutParams(getLayoutParamsImagen());

                //colocamos el icono del altavoz, al pulsarlo se reproduce el audio
                linearLayoutAuxiliar.setOnClickListener( new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						utilSonidos.reproducirAudio(pregunta.getAudio());
					}
				});

                linearLayoutAuxiliar.setBackgroundResource(R.drawable.icono_altavoz_on);

				contenedorImagenes.addView(linearLayoutAuxiliar);
				boton = 1;
			}


		}


		if(boton==0){
			//sin imagenes ni audio no reservamos ancho para la imagen
			tamanoAnchoImagen = 0;
		}else if(boton>1){
			contenedorImagenes.setBackgroundResource(R.drawable.botton_elige_seccion_rotulo_seccion);
			//para visualizar imagenes o audio se va a mostrar debajo
			parametrosApp.setOrientacionImagenRespectoAlaPregunta(4);
		}


		if(contenedorImagenes != null){
			//parametemos el contenedor
			contenedorImagenes.setLayoutParams(getLayoutParamsImagenContainer(boton, getLayoutParamsImagen().width));

		}


		//pondremos un margen entre la pregunta y el borde para que no se anulen con el color de la barra
		//restaremos 10% de la pantalla entre el boton izquierdo y la columna central
		int anchoDelTexto = barraPregunta01.getWidth() -barraPregunta01.getWidth()/10;

		//vamos a definir con un porcentaje el margen
		int margenPersonalizado = anchoPantalla /100;

		//ponemos un margen izquierdo y derecho
		anchoDelTexto = anchoDelTexto - margenPersonalizado*2;

		if(txtPregunta.length() <= 10 ){
			//texto de 10 caracteres o menos

			anchoDelTexto = anchoDelTexto / 2;

		}

		if(boton>0 &&(parametrosApp.getOrientacionImagenRespectoAlaPregunta()==1 ||
				parametrosApp.getOrientacionImagenRespectoAlaPregunta()==2 )){
			//al haber una imagen al lado del texto restamos su ancho al del texto

			anchoDelTexto = anchoDelTexto - tamanoAnchoImagen;

		}


		//realizamos la pregunta, debemos utilizar el linearlayout de manera horizontal para posicionar la imagen a la izquierda y que se muestre centrada

		LinearLayout contenedorTexto = new LinearLayout(activity);
		contenedorTexto.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams  linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

		//esta comprobacion la vamos ha hacer intentado que el margen sea vertical quiere decir que estamos con otro processo en el juego
		if(fichaMapa.getIdTipoJuego() == 21){
			linearLayoutParams.topMargin =margenPersonalizado;
			linearLayoutParams.bottomMargin =margenPersonalizado;
		}
		linearLayoutParams.leftMargin =margenPersonalizado;
		linearLayoutParams.rightMargin =margenPersonalizado;

		contenedorTexto.setHorizontalGravity(Gravity.CENTER_HORIZONTAL);
		linearLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;

		//metodo que trabajara con el caracter especial de libreria

		UtilidadesImagenesCaracter utilidadesImagenesCaracter = new UtilidadesImagenesCaracter(activity, anchoPantalla, Arrays.asList(txtPregunta),anchoDelTexto, false);

		HorizontalScrollView scrollImagenes = null;
		utilidadesImagenesCaracter.mostrarCadenasConImagenesCaracter(contenedorTexto, txtPregunta, null);
		//el numero de lineas es 0 en caso de que no hay nada
		if(utilidadesImagenesCaracter.getNumeroLineas()==1){
			contenedorTexto.setHorizontalGravity(Gravity.CENTER_HORIZONTAL);
			linearLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;


		}



		if(boton>0){
						//conjunto de imagenes  > 1
			if(boton>1){
				scrollImagenes = new HorizontalScrollView(activity);
				scrollImagenes.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
				scrollImagenes.addView(contenedorImagenes);
			}

			if(parametrosApp.getOrientacionImagenRespectoAlaPregunta()==1){
				//en horizontal: primero el texto y despues las imagenes
				barraPregunta01.setOrientation(LinearLayout.HORIZONTAL);
				linearLayoutParams.width = anchoDelTexto;
				barraPregunta01.addView(contenedorTexto, linearLayoutParams);
				if(scrollImagenes!=null){
					barraPregunta01.addView(scrollImagenes);
				}else if(contenedorImagenes != null){
					barraPregunta01.addView(contenedorImagenes);
				}

			}else if(parametrosApp.getOrientacionImagenRespectoAlaPregunta()==2){
				//en horizontal: primero las imagenes y despues el texto
				barraPregunta01.setOrientation(LinearLayout.HORIZONTAL);

				linearLayoutParams.width = anchoDelTexto;

				if(scrollImagenes!=null){
					barraPregunta01.addView(scrollImagenes);
				}else if(contenedorImagenes != null){
					barraPregunta01.addView(contenedorImagenes);
				}
				
				barraPregunta01.addView(contenedorTexto, linearLayoutParams);

			}else if(parametrosApp.getOrientacionImagenRespectoAlaPregunta()==4){
				//en vertical: las imagenes debajo del texto
				barraPregunta01.setOrientation(LinearLayout.VERTICAL);
				barraPregunta01.addView(contenedorTexto, linearLayoutParams);
				
				
				if(scrollImagenes!=null){
					barraPregunta01.addView(scrollImagenes);
				}else if(contenedorImagenes != null){
					barraPregunta01.addView(contenedorImagenes);
				}

			}else if(parametrosApp.getOrientacionImagenRespectoAlaPregunta()==3){
				//en vertical: las imagenes encima del texto
				barraPregunta01.setOrientation(LinearLayout.VERTICAL);
				if(scrollImagenes!=null){
					barraPregunta01.addView(scrollImagenes);
				}else if(contenedorImagenes != null){
					barraPregunta01.addView(contenedorImagenes);
				}


				barraPregunta01.addView(contenedorTexto, linearLayoutParams);

			}
		}else{
			//si no existe imagen debemos modificar los parametros para alinear el texto

			linearLayoutParams.setMargins(0, margenPersonalizado, 0, margenPersonalizado);

			barraPregunta01.addView(contenedorTexto, linearLayoutParams);
		}



	}

	//parametros para establecer una proporcion segun los parametros establecidos al inicio
	public LinearLayout.LayoutParams getLayoutParamsImagen(){

		LinearLayout.LayoutParams  linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		linearLayoutParams.gravity = Gravity.CENTER;

		int ancho = tamanoAnchoImagen;
		int alto  = tamanoAnchoImagen;


		//ponemos el tamaño doble del layout como es en algunos casos mediante la indicación de una imagen
		//obligamos que tambien se muestra separado de abajo y por tanto lo ponemos aparte de abajo.
		if(pregunta.getImagen().contains("imagen_max_tamano")){
			parametrosApp.setOrientacionImagenRespectoAlaPregunta(4);
			int medida = tamanoAnchoImagen;
			linearLayoutParams.setMargins(0, 10, 0, 20);
			alto = medida*2;
			ancho = medida*4;
		}

		//en caso de existir audio pero no exista imagen tenemos que reducir el tamaño,
		//estamos hablando de un contexto pequeño para mostrar la imagen
		if(pregunta.getAudio().contains("audio_")&& pregunta.getImagen().equals("")){

			ancho = (int) (ancho / 2.5);
			alto = (int) (alto / 2.5);

		}




		linearLayoutParams.width = ancho;
		linearLayoutParams.height = alto;

		return linearLayoutParams;
	}

	//contenedor de imagenes para la respuesta del test
	//dependera del numero de imagenes cargadas , lo expondremos en el test
	private LinearLayout.LayoutParams getLayoutParamsImagenContainer(int numeroImagenesCargadas, int anchoImagen){


		int ancho = anchoImagen;
		//si no hay exactamente una imagen reservamos el ancho de tres

			if(numeroImagenesCargadas != 1){
				//exige mucho ancho para posicionarse ya que se pondrá encima
				ancho = ancho * 3;

			}


		int alto =LinearLayout.LayoutParams.WRAP_CONTENT;

		LinearLayout.LayoutParams  linearLayoutParams = new LinearLayout.LayoutParams(ancho, alto );
		linearLayoutParams.gravity = Gravity.CENTER;

		return linearLayoutParams;
	}




	/*		Metodo que coge los nombres del recurso e imagen
			asi como la respuesta seleccionada y la respuesta correcta
			colocara el color correspondiente a la respuesta
			*/
	public void setBarraTextpregunta02(final LinearLayout barraPregunta02, int tipo_respuesta, String textoPregunta, int anchoPregunta2, int idTipoJuego){
		//vamos a pintar la casilla con el color correspondiente

		//eliminamos todas las respuestas
		barraPregunta02.removeAllViews();
		//por defecto la no mostramos
		barraPregunta02.setVisibility(View.GONE);

		if(!textoPregunta.equals("")){
			//debemos mostrar la respuesta si no hay nada no hay ni texto ni imagen
			barraPregunta02.setVisibility(View.VISIBLE);

			int idDrawableBackgroundResource = -1;
			if(tipo_respuesta == 0 ){
				//pondremos el color de fondo gris
				idDrawableBackgroundResource = R.drawable.botton_gris;

			}else {
				if(tipo_respuesta == 1){
					//pondremos en verde la respuesta
					idDrawableBackgroundResource = R.drawable.botton_acierto_sin_margen;

				}else if(tipo_respuesta == 2 ){
					//tenemos que ponerlo en rojo
					idDrawableBackgroundResource = R.drawable.botton_fallo_sin_margen;

				}

			}

			barraPregunta02.setBackgroundResource(idDrawableBackgroundResource);
			//pondremos un margen entre la pregunta y el borde para que no se anulen con el color de la barra
			//restaremos 10% de la pantalla entre el boton izquierdo y la columna central
			int anchoDelTexto = (anchoPregunta2 -(anchoPregunta2/10));
			int margenIzquierdoEImagen = anchoPregunta2/10;
			margenIzquierdoEImagen =margenIzquierdoEImagen/2;

			//realizamos la pregunta, debemos utilizar el linearlayout de manera horizontal para posicionar la imagen a la izquierda y que se muestre centrada
			LinearLayout contenedorTexto = new LinearLayout(activity);
			contenedorTexto.setOrientation(LinearLayout.HORIZONTAL);

			int idDrawable = Utilidades.getIdDrawable(activity, textoPregunta);
			if(idDrawable>0 && textoPregunta.contains("imagen_")){
				//vamos a montar la imagen en nuestro linearLayout
				LinearLayout linearLayoutAuxiliar = new LinearLayout(activity);
				LinearLayout.LayoutParams linearLayoutParamsAux  = getLayoutParamsImagen();
				linearLayoutAuxiliar.setGravity(Gravity.CENTER_HORIZONTAL);
				linearLayoutAuxiliar.setBackgroundResource(idDrawable);
				contenedorTexto.addView(linearLayoutAuxiliar, linearLayoutParamsAux);
				//   quitamos el color de fondo

				barraPregunta02.setBackgroundResource(0);

			}else{

				//metodo que trabajara con el caracter especial de libreria

				new UtilidadesImagenesCaracter(activity, anchoPantalla, Arrays.asList(textoPregunta),anchoDelTexto).mostrarCadenasConImagenesCaracter(contenedorTexto, textoPregunta,  null);
			}



			LinearLayout.LayoutParams  linearLayoutParams = new LinearLayout.LayoutParams ( LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);

			linearLayoutParams.gravity = Gravity.CENTER;
			linearLayoutParams.setMargins(0,5,0,5);
			contenedorTexto.setPadding(margenIzquierdoEImagen, 10, 50, 10);


			barraPregunta02.addView(contenedorTexto, linearLayoutParams);
			


			if(idTipoJuego == 21){

				ScaleAnimation scaleAnimation = new ScaleAnimation(0.9f,1,0.9f,1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
				scaleAnimation.setDuration(200);
				scaleAnimation.setRepeatMode(Animation.RESTART);
				scaleAnimation.setRepeatCount(3);

				final int finalIdDrawableBackgroundResource = idDrawableBackgroundResource;
				scaleAnimation.setAnimationListener(new Animation.AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {
						barraPregunta02.setBackgroundResource(R.drawable.botton_elige_seccion_rotulo_seccion);

					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}

					@Override
					public void onAnimationEnd(Animation animation) {

						barraPregunta02.setBackgroundResource(finalIdDrawableBackgroundResource);


					}
				});

				contenedorTexto.startAnimation(scaleAnimation);

			}

		}

	}



}
