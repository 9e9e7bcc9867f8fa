/*
 * A spot that is either found or not. Its hit rectangle is built centred on a coordinate, and
 * esSolucion scales it from a 400-unit base to the sheet's size before testing a touch. The
 * four-argument constructor must be used, since the default one leaves the rectangle unset.
 */
package com.base.juegocuentos.persistence;

import android.graphics.Rect;

import java.io.Serializable;

public class Punto implements Serializable { // NO_UCD 

	private static final long serialVersionUID = 1L;
	private int idPunto;
	private Rect recuadro;
	private boolean encontrado;

	public Punto() {
		super();
		this.encontrado=false;
	}

	public Punto(int coordenadaX, int coordenadaY,
			int anchoPunto, int altoPunto) {
		super();
		// Half sizes use integer division, e.g. centre 100 and width 21 give left 90 and right
		// 110.
		this.recuadro =  new Rect(
				coordenadaX-anchoPunto/2, 
				coordenadaY-altoPunto/2, 
				coordenadaX+anchoPunto/2,
				coordenadaY+altoPunto/2
				);
		this.encontrado=false;
	}



	//encapsulamos
	public int getIdPunto() {
		return idPunto;
	}

	public  void setIdPunto (int idPunto) {
		this.idPunto  = idPunto;
	}
	
	public boolean isEncontrado() {
		return encontrado;
	}

	public void setEncontrado(boolean encontrado) {
		this.encontrado = encontrado;
	}


	public boolean esSolucion(int posicionXTocada,
			int posicionYTocada, int anchoLamina, int alturaLamina) {
		
		//creamos un nuevo rectangulo con tamaños segun el movil
		Rect recuadroMobil= new Rect(
				(this.recuadro.left*anchoLamina/400),
				(this.recuadro.top*alturaLamina/400),
				(this.recuadro.right*anchoLamina/400),
				(this.recuadro.bottom*alturaLamina/400)
				);
		
		
		
		
		return recuadroMobil.contains(posicionXTocada, posicionYTocada);
	}
}
