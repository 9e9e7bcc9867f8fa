/*
 * A touchable picture on a sheet. setPosiciones builds its hit rectangle from a top-left corner
 * plus a width and height, and copies the same values into the inherited position fields.
 * esSolucion tests a touch against that rectangle, so setPosiciones or setRecuadro must run before
 * esSolucion. The linked solution image starts as null.
 */
package com.base.juegocuentos.persistence;

import android.graphics.Rect;

import com.base.baseinicio.persistence.ElementoMapa;
import com.base.baseinicio.persistence.InterfazElementoMapa;

import java.io.Serializable;

public class Imagen extends ElementoMapa implements Serializable, InterfazElementoMapa { // NO_UCD 
	private static final long serialVersionUID = 1L;
	private Rect recuadro;
	private Imagen imagenSolucion;
	//created constructors
	public Imagen(int id1, String nombreImg){
		this.id = id1;
		this.nombreImagen = nombreImg;
		imagenSolucion = null; // al no contruir esta lamina con esta imagen es null
	}

	public void setPosiciones(int posicionX, int posicionY, int ancho, int alto){
		// Right and bottom are the origin plus the size, e.g. (10, 20, 30, 40) gives Rect(10, 20,
		// 40, 60).
		this.recuadro=new Rect(
				posicionX,
				posicionY,
				posicionX+ancho,
				posicionY+alto
				);
		this.posicionX = posicionX;
		this.posicionY = posicionY;
		this.ancho =ancho;
		this.altura = alto;
	}

	//encapsulation
	public Rect getRecuadro() {
		return recuadro;
	}

	public void setRecuadro(Rect recuadroImagen) {
		this.recuadro = recuadroImagen;
	}


	public boolean esSolucion(int posicionXTocada, int posicionYTocada) {
		return recuadro.contains(posicionXTocada, posicionYTocada);
	}

	public Imagen getImagenSolucion() {
		return imagenSolucion;
	}

	public void setImagenSolucion(Imagen imagenSolucion) {
		this.imagenSolucion = imagenSolucion;
	}
}
