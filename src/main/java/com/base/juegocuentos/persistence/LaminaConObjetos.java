/*
 * A sheet (lamina) that holds a list of ObjetoLamina items and the width and height of its source
 * image. It is built either empty or from stored values. adaptarValoresAlMarcoActual then fits it
 * to the on-screen frame by setting the inherited size and position. publicarLaminas adds it to a
 * RelativeLayout once or twice through the inherited publicarElementoMapa.
 */
package com.base.juegocuentos.persistence;

import android.content.Context;
import android.widget.RelativeLayout;

import com.base.baseinicio.persistence.ElementoMapa;
import com.base.baseinicio.persistence.InterfazElementoMapa;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LaminaConObjetos extends ElementoMapa implements Serializable, InterfazElementoMapa {

	private static final long serialVersionUID = 1L;

	private int anchoImagenOriginal,altoImagenOriginal;//propiedades de la BBDD
	private String nombreLamina;//propiedades de la BBDD
	
	private List<ObjetoLamina> objetosLaminas;

	/** en el caso de que sea posible asociar una imagen a una lamina 
	 * indicamos su posicion, si habría algun texto, etc..**/
	private int posicionXComienzoContenido,posicionYComienzoContenido;

	//**constructores **//

	public LaminaConObjetos() {
		// The no-argument constructor gives empty names, zero original sizes and an empty list
		// rather than nulls.
		nombreLamina = "";
		nombreImagen = "";
		objetosLaminas = new ArrayList<ObjetoLamina>();
		anchoImagenOriginal =0;
		altoImagenOriginal=0;
	}

	public LaminaConObjetos(int id, String nombreLamina,int anchoImagenOriginal, int altoImagen,
			List<ObjetoLamina> objetosLaminas) {
		super();

		this.id = id;
		this.nombreLamina = nombreLamina;
		// The image name is the sheet name, and the list is stored as passed, so later changes the
		// caller makes to it show up here.
		this.nombreImagen = nombreLamina;
		this.anchoImagenOriginal=anchoImagenOriginal;
		this.altoImagenOriginal=altoImagen;
		this.objetosLaminas = objetosLaminas;
	}


	//**metodos**//

	public String getNombreLamina() {
		return nombreLamina;
	}

	public void setNombreLamina(String nombreLamina) {
		this.nombreLamina = nombreLamina;
	}

	public List<ObjetoLamina> getObjetosLaminas() {
		return objetosLaminas;
	}

	public void setObjetosLaminas(List<ObjetoLamina> objetosLaminas) {
		this.objetosLaminas = objetosLaminas;
	}

	public int getAnchoImagenOriginal() {
		return anchoImagenOriginal;
	}

	public void setAnchoImagenOriginal(int anchoImagenOriginal) {
		this.anchoImagenOriginal = anchoImagenOriginal;
	}

	public int getAltoImagenOriginal() {
		return altoImagenOriginal;
	}

	public void setAltoImagenOriginal(int altoImagen) {
		this.altoImagenOriginal = altoImagen;
	}

	public int getPosicionXComienzoContenido() {
		return posicionXComienzoContenido;
	}

	public void setPosicionXComienzoContenido(int posicionXComienzoContenido) {
		this.posicionXComienzoContenido = posicionXComienzoContenido;
	}

	public int getPosicionYComienzoContenido() {
		return posicionYComienzoContenido;
	}

	public void setPosicionYComienzoContenido(int posicionYComienzoContenido) {
		this.posicionYComienzoContenido = posicionYComienzoContenido;
	}

	public void adaptarValoresAlMarcoActual(int anchoLaminaEnMobil, int  alturaLaminaEnMobil,  int posicionXComienzoContenido,
			int posicionYComienzoContenido) {
		// The content origin is kept both in this class's own fields and in the inherited
		// position, and the effect flag is switched off for the sheet.
		this.posicionXComienzoContenido = posicionXComienzoContenido;
		this.posicionYComienzoContenido = posicionYComienzoContenido;
		this.setAncho(anchoLaminaEnMobil);
		this.setAltura(alturaLaminaEnMobil);
		this.setPosicionX(posicionXComienzoContenido);
		this.setPosicionY(posicionYComienzoContenido);
		setPuedeRealizarEfecto(false);
	}

	public void publicarLaminas(Context  context, RelativeLayout linearLayout01, int numeroLaminas) {
		//publicamos la primera lamina
		publicarElementoMapa(context, linearLayout01);
		
		//si mostramos dos laminas en la pantalla publicamos la segunda
		if(numeroLaminas >1 ){
			// The second copy is placed one pixel past the sheet's width, e.g. width 300 puts it
			// at x = 301. posicionX keeps this value after the call, so a later publish draws at
			// the shifted place.
			setPosicionX(getAncho()+1);
			publicarElementoMapa(context, linearLayout01);

		}
	}

}
