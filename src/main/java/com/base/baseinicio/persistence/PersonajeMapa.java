/*
 * Makes a decorative map character's button walk back and forth without stopping. The constructor
 * hands image, position and size to the parent element and keeps the two offsets. realizarEfecto
 * turns those offsets into an endlessly reversing translation of the given button.
 */
package com.base.baseinicio.persistence;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;

import java.io.Serializable;

/**
 * Personaje decorativo del mapa. Su efecto es un paseo de ida y vuelta:
 * se desplaza desplazamientoHorizontal y desplazamientoVertical píxeles y regresa, sin parar.
 */
public class PersonajeMapa extends ElementoMapa implements Serializable
{
	private static final long serialVersionUID = 1L;
	//Duración de cada trayecto del paseo, en milisegundos
	private static final int DURACION_DESPLAZAMIENTO = 1500;

	private int desplazamientoHorizontal;
	private int desplazamientoVertical;

	public PersonajeMapa(int id, String nombreImagen, int posicionX, int posicionY, int ancho, int altura,
			int desplazamientoHorizontal, int desplazamientoVertical)
	{
		super(id, nombreImagen, posicionX, posicionY, ancho, altura);
		this.desplazamientoHorizontal = desplazamientoHorizontal;
		this.desplazamientoVertical = desplazamientoVertical;
	}

	@Override
	public void realizarEfecto(Button boton) {
		// When the inherited flag is false, no animation starts and the button stays still.
		if (isPuedeRealizarEfecto()) {
			// Offsets are pixel deltas from the button's current spot; with 40 and 0 it slides 40
			// px right and back.
			TranslateAnimation animacion = new TranslateAnimation(0, desplazamientoHorizontal, 0, desplazamientoVertical);
			animacion.setDuration(DURACION_DESPLAZAMIENTO);
			animacion.setRepeatCount(Animation.INFINITE);
			// REVERSE makes each repeat run backwards, so one round trip takes 2 × 1500 = 3000 ms.
			animacion.setRepeatMode(Animation.REVERSE);
			boton.startAnimation(animacion);
		}
	}

	public int getDesplazamientoHorizontal() {
		return desplazamientoHorizontal;
	}

	/**
	 * New offsets only apply to the next realizarEfecto call, not to an animation already running.
	 */
	public void setDesplazamientoHorizontal(int desplazamientoHorizontal) {
		this.desplazamientoHorizontal = desplazamientoHorizontal;
	}

	public int getDesplazamientoVertical() {
		return desplazamientoVertical;
	}

	public void setDesplazamientoVertical(int desplazamientoVertical) {
		this.desplazamientoVertical = desplazamientoVertical;
	}
}
