package com.base.baseinicio.persistence;

import android.content.Context;
import android.graphics.Color;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.base.baseinicio.util.EfectosImagen;
import com.base.baseinicio.util.Utilidades;

import java.io.Serializable;

/**
 * Elemento con imagen situado en un mapa o en una lámina: identificador, nombre de la imagen (drawable),
 * posición (esquina superior izquierda) y tamaño en píxeles.
 * Se publica como un botón dentro de un RelativeLayout; si puede realizar efecto, al publicarlo se anima.
 */
public class ElementoMapa implements Serializable
{
	private static final long serialVersionUID = 1L;

	protected int id;
	protected String nombreImagen;
	protected int posicionX;
	protected int posicionY;
	protected int ancho;
	protected int altura;
	private boolean puedeRealizarEfecto = true;

	//** constructores **//

	public ElementoMapa()
	{
		this.nombreImagen = "";
	}

	public ElementoMapa(int id, String nombreImagen, int posicionX, int posicionY, int ancho, int altura)
	{
		this.id = id;
		this.nombreImagen = nombreImagen;
		this.posicionX = posicionX;
		this.posicionY = posicionY;
		this.ancho = ancho;
		this.altura = altura;
	}

	public ElementoMapa(ElementoMapa elementoMapa)
	{
		this(elementoMapa.getId(), elementoMapa.getNombreImagen(), elementoMapa.getPosicionX(), elementoMapa.getPosicionY(),
				elementoMapa.getAncho(), elementoMapa.getAltura());
		this.puedeRealizarEfecto = elementoMapa.puedeRealizarEfecto;
	}

	//** métodos **//

	/**
	 * Añade al layout un botón con la imagen del elemento (transparente si no hay imagen),
	 * en su posición y con su tamaño, y lo devuelve.
	 */
	public Button publicarElementoMapa(Context context, RelativeLayout relativeLayout) {
		Button boton = new Button(context);
		int idDrawable = Utilidades.getIdDrawable(context, getNombreImagen());
		if (idDrawable > 0) {
			boton.setBackgroundResource(idDrawable);
		} else {
			boton.setBackgroundColor(Color.TRANSPARENT);
		}
		boton.setPadding(0, 0, 0, 0);

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ancho, altura);
		params.leftMargin = posicionX;
		params.topMargin = posicionY;
		boton.setLayoutParams(params);
		relativeLayout.addView(boton);

		if (puedeRealizarEfecto) {
			realizarEfecto(boton);
		}
		return boton;
	}

	/**
	 * Efecto del elemento al publicarlo: un pequeño aumento.
	 */
	public void realizarEfecto(Button boton) {
		if (puedeRealizarEfecto) {
			EfectosImagen.efectoVistaSuperMiniAumentada(boton);
		}
	}

	/**
	 * Pasa la posición y el tamaño, medidos sobre una imagen de anchoOriginal x altoOriginal,
	 * a la imagen de anchoActual x altoActual de este dispositivo.
	 */
	public void adaptarValoresAlDispositivoActual(int anchoActual, int altoActual, int anchoOriginal, int altoOriginal) {
		posicionX = posicionX * anchoActual / anchoOriginal;
		posicionY = posicionY * altoActual / altoOriginal;
		ancho = ancho * anchoActual / anchoOriginal;
		altura = altura * altoActual / altoOriginal;
	}

	//** encapsulación **//

	public int getId() {
		return id;
	}

	public String getNombreImagen() {
		return nombreImagen;
	}

	public void setNombreImagen(String nombreImagen) {
		this.nombreImagen = nombreImagen;
	}

	public int getPosicionX() {
		return posicionX;
	}

	public void setPosicionX(int posicionX) {
		this.posicionX = posicionX;
	}

	public int getPosicionY() {
		return posicionY;
	}

	public void setPosicionY(int posicionY) {
		this.posicionY = posicionY;
	}

	public int getAncho() {
		return ancho;
	}

	public void setAncho(int ancho) {
		this.ancho = ancho;
	}

	public int getAltura() {
		return altura;
	}

	public void setAltura(int altura) {
		this.altura = altura;
	}

	public void setPuedeRealizarEfecto(boolean puedeRealizarEfecto) {
		this.puedeRealizarEfecto = puedeRealizarEfecto;
	}

	protected boolean isPuedeRealizarEfecto() {
		return puedeRealizarEfecto;
	}
}
