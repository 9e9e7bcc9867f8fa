package com.base.juegocuentos.persistence;

/**
 * Punto (x, y) del mapa, en píxeles.
 */
public class Coordenada {

	private int puntoX;
	private int puntoY;

	public Coordenada(int puntoX, int puntoY) {
		this.puntoX = puntoX;
		this.puntoY = puntoY;
	}

	public int getPuntoX() {
		return puntoX;
	}

	public int getPuntoY() {
		return puntoY;
	}
}
