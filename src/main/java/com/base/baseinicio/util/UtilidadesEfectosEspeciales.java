/*
 * Plays a reward animation: a fixed number of stars appear at random points of a source element,
 * spin and grow there, then fly to the centre of a target element while fading. Each star gets its
 * own AnimationSet whose rotation and scale run for the first 600 ms and whose translation and
 * fade start at 600 ms and last 700 ms, so the effect takes 1300 ms.
 */
package com.base.baseinicio.util;

import android.app.Activity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import com.base.baseinicio.activity.juegos.MyJuegoActivity;
import com.base.baseinicio.persistence.ElementoMapa;

/**
 * Efectos especiales de la pantalla de test.
 */
public class UtilidadesEfectosEspeciales {

	private static final int NUMERO_ESTRELLITAS = 4;

	private Activity activity;

	public UtilidadesEfectosEspeciales(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Al acertar salen estrellitas girando del elemento de origen (el botón pulsado)
	 * y viajan hasta el elemento de destino (el contador de aciertos), donde desaparecen.
	 */
	public void mostrarSolucionParcialCorrecta1opcion(ElementoMapa elementoOrigen, ElementoMapa elementoDestino) {
		int idEstrella = Utilidades.getIdDrawable(activity, "estrella_amarilla");
		// Star side equals the source height, and never drops below 1 px.
		int tamano = Math.max(elementoOrigen.getAltura(), 1);

		for (int i = 0; i < NUMERO_ESTRELLITAS; i++) {
			//cada estrellita sale de un punto al azar del origen
			int posicionX = elementoOrigen.getPosicionX() + Utilidades.getNumeroAzar(elementoOrigen.getAncho(), 0) - tamano / 2;
			// getNumeroAzar(n, 0) gives 0..n-1, and subtracting half the star size centres the
			// star on that point; e.g. source x 100, width 200, star 80 gives x from 60 to 259.
			int posicionY = elementoOrigen.getPosicionY() + Utilidades.getNumeroAzar(elementoOrigen.getAltura(), 0) - tamano / 2;
			final LinearLayout estrellita = MyJuegoActivity.crearImagen(activity, idEstrella, posicionX, posicionY, tamano, tamano);

			RotateAnimation rotateAnimation = new RotateAnimation(0, 360,
					Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			rotateAnimation.setDuration(600);

			ScaleAnimation scaleAnimation = EfectosImagen.escalarDesdeElCentro(0f, 0.5f, 600);

			//después viaja al centro del destino y se desvanece
			int centroDestinoX = elementoDestino.getPosicionX() + elementoDestino.getAncho() / 2 - tamano / 2;
			int centroDestinoY = elementoDestino.getPosicionY() + elementoDestino.getAltura() / 2 - tamano / 2;
			// Translation deltas are relative to where the star was created, so the start position
			// is subtracted from the target centre.
			TranslateAnimation translateAnimation = new TranslateAnimation(0, centroDestinoX - posicionX, 0, centroDestinoY - posicionY);
			translateAnimation.setStartOffset(600);
			translateAnimation.setDuration(700);

			AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0.2f);
			alphaAnimation.setStartOffset(600);
			alphaAnimation.setDuration(700);

			// false lets each child animation keep its own interpolator.
			AnimationSet animationSet = new AnimationSet(false);
			animationSet.addAnimation(rotateAnimation);
			animationSet.addAnimation(scaleAnimation);
			animationSet.addAnimation(translateAnimation);
			animationSet.addAnimation(alphaAnimation);
			// Keeps the last frame applied instead of snapping back to the start position when the
			// set ends.
			animationSet.setFillAfter(true);
			animationSet.setAnimationListener(EfectosImagen.ocultarAlTerminar(estrellita));
			estrellita.startAnimation(animationSet);
		}
	}

}
