package com.base.juegocuentos.persistence;

import java.io.Serializable;

/**
 * Fila de la tabla Juegos: parámetros propios de un juego del mapa.
 * tamImagenes es el tamaño original de las imágenes del juego, "ancho,alto" en píxeles;
 * el significado de param1..param4 depende del tipo de juego
 * (p. ej. en "encuentra las parejas": param1 las imágenes separadas por comas y param2 el número de filas).
 */
public class Juego implements Serializable {

	private static final long serialVersionUID = 1L;
	private int idJuego;
	private String nombre;
	private int numPagina;
	private String tamImagenes;
	private String param1, param2, param3, param4;
	private int idTipoJuego;

	public Juego() {
	}

	public void setIdJuego(int idJuego) {
		this.idJuego = idJuego;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public void setNumPagina(int numPagina) {
		this.numPagina = numPagina;
	}

	public void setTamImagenes(String tamImagenes) {
		this.tamImagenes = tamImagenes;
	}

	public int getAnchoImagen() {
		return Integer.parseInt(tamImagenes.split(",")[0].trim());
	}

	public int getAltoImagen() {
		return Integer.parseInt(tamImagenes.split(",")[1].trim());
	}

	public String getParam1() {
		return param1;
	}

	public void setParam1(String param1) {
		this.param1 = param1;
	}

	public String getParam2() {
		return param2;
	}

	public void setParam2(String param2) {
		this.param2 = param2;
	}

	public void setParam3(String param3) {
		this.param3 = param3;
	}

	public void setParam4(String param4) {
		this.param4 = param4;
	}

	public void setIdTipoJuego(int idTipoJuego) {
		this.idTipoJuego = idTipoJuego;
	}
}
