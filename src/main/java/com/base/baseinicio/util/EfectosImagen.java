package com.base.baseinicio.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.CycleInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.base.baseinicio.R;

/**
 * Efectos (animaciones) sobre las vistas: aparecer y desaparecer por los lados o por abajo,
 * vibración, aumentos, resaltado de aciertos y fuegos artificiales.
 */
public class EfectosImagen {

	/**
	 * Duración en milisegundos de las animaciones de aparecer y desaparecer
	 */
	public static final long TIEMPO_APARECER_DESAPARECER_VIEW = 500;


	//*******************************************************
	// APARECER Y DESAPARECER
	//-------------------------------------------------------

	public static Animation getAparecederDesdeLaIzquierda(int anchoPantalla) {
		TranslateAnimation animation = new TranslateAnimation(-anchoPantalla, 0, 0, 0);
		animation.setDuration(TIEMPO_APARECER_DESAPARECER_VIEW);
		return animation;
	}

	public static void aparecederDesdeLaIzquierda(View view, int anchoPantalla) {
		view.startAnimation(getAparecederDesdeLaIzquierda(anchoPantalla));
	}

	public static void aparecederDesdeLaDerecha(View view, int anchoPantalla) {
		TranslateAnimation animation = new TranslateAnimation(anchoPantalla, 0, 0, 0);
		animation.setDuration(TIEMPO_APARECER_DESAPARECER_VIEW);
		view.startAnimation(animation);
	}

	public static void aparecederPorAbajo(final View view, int altoPantalla) {
		TranslateAnimation animation = new TranslateAnimation(0, 0, altoPantalla, 0);
		animation.setDuration(TIEMPO_APARECER_DESAPARECER_VIEW);
		//La vista aparece (aunque se haya dejado invisible hasta su animación)
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				view.setVisibility(View.VISIBLE);
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			@Override
			public void onAnimationEnd(Animation animation) {
			}
		});
		view.startAnimation(animation);
	}

	/**
	 * La vista sale por la derecha y se queda fuera hasta su siguiente animación.
	 */
	public static void desaparecederDesdeLaDerecha(View view, int anchoPantalla) {
		TranslateAnimation animation = new TranslateAnimation(0, anchoPantalla, 0, 0);
		animation.setDuration(TIEMPO_APARECER_DESAPARECER_VIEW);
		animation.setFillAfter(true);
		view.startAnimation(animation);
	}

	/**
	 * La vista sale por la izquierda (posiciones pares) o por la derecha (impares). Al terminar se quita
	 * de la capa; sin capa se queda invisible.
	 */
	public static void desaparecerPorLosLaterales(final View view, final RelativeLayout capa, int posicion, int anchoPantalla) {
		int destinoX = posicion % 2 == 0 ? -anchoPantalla : anchoPantalla;

		TranslateAnimation animation = new TranslateAnimation(0, destinoX, 0, 0);
		animation.setDuration(TIEMPO_APARECER_DESAPARECER_VIEW);
		animation.setFillAfter(true);
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			@Override
			public void onAnimationEnd(Animation animation) {
				if (capa != null) {
					//se quita fuera del dibujado de la animación
					capa.post(new Runnable() {
						public void run() {
							view.clearAnimation();
							capa.removeView(view);
						}
					});
				} else {
					view.setVisibility(View.INVISIBLE);
				}
			}
		});
		view.startAnimation(animation);
	}

	/**
	 * Aparece poco a poco.
	 */
	public static void efectoDeInvisibleAVisible(ImageView imageView) {
		AlphaAnimation animation = new AlphaAnimation(0f, 1f);
		animation.setDuration(1000);
		imageView.startAnimation(animation);
	}


	//*******************************************************
	// VIBRACION Y AUMENTOS
	//-------------------------------------------------------

	/**
	 * Hace vibrar la vista (gira a un lado y a otro) el número de veces indicado.
	 */
	public static void efectoVibracion(View view, int numeroVibraciones) {
		RotateAnimation animation = new RotateAnimation(0, 5,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		animation.setInterpolator(new CycleInterpolator(numeroVibraciones));
		animation.setDuration(150 * numeroVibraciones);
		view.startAnimation(animation);
	}

	/**
	 * Animación de escala con el centro de la vista como punto fijo.
	 */
	static ScaleAnimation escalarDesdeElCentro(float desde, float hasta, long duracion) {
		ScaleAnimation animation = new ScaleAnimation(desde, hasta, desde, hasta,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		animation.setDuration(duracion);
		return animation;
	}

	/**
	 * Listener que oculta la vista cuando termina su animación.
	 */
	static Animation.AnimationListener ocultarAlTerminar(final View view) {
		return new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			@Override
			public void onAnimationEnd(Animation animation) {
				view.setVisibility(View.GONE);
			}
		};
	}

	/**
	 * Aumenta la vista hasta la escala indicada y vuelve a su tamaño.
	 *
	 * @param repetir si se repite sin fin
	 * @param quedarseAumentada si al terminar se queda en la escala aumentada
	 */
	public static void efectoExpandir(View view, int duracion, float escala, boolean repetir, boolean quedarseAumentada) {
		ScaleAnimation animation = escalarDesdeElCentro(1f, escala, duracion);
		animation.setRepeatMode(Animation.REVERSE);
		animation.setRepeatCount(repetir ? Animation.INFINITE : 1);
		animation.setFillAfter(quedarseAumentada);
		view.startAnimation(animation);
	}

	/**
	 * Pequeño aumento al pulsar la vista.
	 */
	public static void efectoVistaMiniAumentada(LinearLayout linearLayout) {
		ScaleAnimation animation = escalarDesdeElCentro(0.8f, 1f, 300);
		linearLayout.startAnimation(animation);
	}

	/**
	 * La imagen, publicada con su centro en sus márgenes, crece hasta el ancho indicado, se desvanece y desaparece.
	 */
	public static void efectoVistaMiniAumentada(final ImageView imageView, int ancho) {
		ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) imageView.getLayoutParams();
		layoutParams.leftMargin = layoutParams.leftMargin - ancho / 2;
		layoutParams.topMargin = layoutParams.topMargin - ancho / 2;
		layoutParams.width = ancho;
		layoutParams.height = ancho;
		imageView.setLayoutParams(layoutParams);
		imageView.requestLayout();

		ScaleAnimation scaleAnimation = escalarDesdeElCentro(0f, 1f, 500);

		AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
		alphaAnimation.setStartOffset(1000);
		alphaAnimation.setDuration(500);

		AnimationSet animationSet = new AnimationSet(false);
		animationSet.addAnimation(scaleAnimation);
		animationSet.addAnimation(alphaAnimation);
		animationSet.setFillAfter(true);
		animationSet.setAnimationListener(ocultarAlTerminar(imageView));
		imageView.startAnimation(animationSet);
	}

	/**
	 * Crece desde nada hasta su tamaño real.
	 */
	public static void efectoVistaMiniAumentadaHastaTamanoReal(LinearLayout linearLayout) {
		ScaleAnimation animation = escalarDesdeElCentro(0f, 1f, TIEMPO_APARECER_DESAPARECER_VIEW);
		linearLayout.startAnimation(animation);
	}

	/**
	 * Aumento muy pequeño, para marcar una vista sin moverla.
	 */
	public static void efectoVistaSuperMiniAumentada(View view) {
		ScaleAnimation animation = escalarDesdeElCentro(0.95f, 1f, 200);
		view.startAnimation(animation);
	}

	/**
	 * Pone el fondo verde de acierto en la casilla y devuelve el latido que la resalta (sin empezarlo).
	 */
	public static Animation resaltarCasillaAcertada(View view) {
		view.setBackgroundResource(R.drawable.botton_acierto_sin_margen);

		ScaleAnimation animation = escalarDesdeElCentro(1f, 1.2f, 300);
		animation.setRepeatMode(Animation.REVERSE);
		animation.setRepeatCount(1);
		return animation;
	}


	//*******************************************************
	// FUEGOS ARTIFICIALES
	//-------------------------------------------------------

	/**
	 * Tres explosiones de estrellas en lugares al azar de la mitad superior de la capa.
	 */
	public static void crearEfectoFuegosArtificiales(Activity activity, final RelativeLayout capa, int anchoPantalla, int altoPantalla) {
		int idEstrella = Utilidades.getIdDrawable(activity, "estrella_amarilla");
		int tamanoEstrella = anchoPantalla / 20;
		int distancia = anchoPantalla / 5;
		int numeroEstrellas = 8;

		for (int explosion = 0; explosion < 3; explosion++) {
			int centroX = Utilidades.getNumeroAzar(anchoPantalla * 3 / 4, anchoPantalla / 4);
			int centroY = Utilidades.getNumeroAzar(altoPantalla / 2, altoPantalla / 6);

			for (int i = 0; i < numeroEstrellas; i++) {
				final View estrella = new View(activity);
				estrella.setBackgroundResource(idEstrella);

				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(tamanoEstrella, tamanoEstrella);
				layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
				layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
				layoutParams.leftMargin = centroX;
				layoutParams.topMargin = centroY;
				capa.addView(estrella, layoutParams);

				//cada estrella sale del centro en una dirección
				double angulo = 2 * Math.PI * i / numeroEstrellas;
				TranslateAnimation translateAnimation = new TranslateAnimation(0, (float) (Math.cos(angulo) * distancia),
						0, (float) (Math.sin(angulo) * distancia));
				AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);

				AnimationSet animationSet = new AnimationSet(true);
				animationSet.addAnimation(translateAnimation);
				animationSet.addAnimation(alphaAnimation);
				animationSet.setDuration(1500);
				animationSet.setStartOffset(explosion * 600);
				animationSet.setFillAfter(true);
				animationSet.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {
					}
					@Override
					public void onAnimationRepeat(Animation animation) {
					}
					@Override
					public void onAnimationEnd(Animation animation) {
						capa.post(new Runnable() {
							public void run() {
								estrella.clearAnimation();
								capa.removeView(estrella);
							}
						});
					}
				});
				estrella.startAnimation(animationSet);
			}
		}
	}

}
