package com.base.juegocuentos.persistence;

import java.io.Serializable;

/**
 * Pregunta de una lámina del juego de anillos: el texto de la pregunta y la zona de la lámina
 * (en píxeles de la imagen original) donde hay que dejar el anillo.
 */
public class PreguntaLamina implements Serializable {

	private static final long serialVersionUID = 1L;
	private String pregunta = "";
	private int posicionX, posicionY;
	private int anchoImagen, altoImagen;

	public PreguntaLamina() {
	}

	public String getPregunta() {
		return pregunta;
	}

	public void setPregunta(String pregunta) {
		this.pregunta = pregunta;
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

	public int getAnchoImagen() {
		return anchoImagen;
	}

	public void setAnchoImagen(int anchoImagen) {
		this.anchoImagen = anchoImagen;
	}

	public int getAltoImagen() {
		return altoImagen;
	}

	public void setAltoImagen(int altoImagen) {
		this.altoImagen = altoImagen;
	}
}
