/*
 * A word placed on a sheet, with text, an audio name, an image and an arrow orientation.
 * getPosicionXtexto and getPosicionYtexto place a label of a given size around the element's
 * inherited box according to orientacionFlecha, and clamp negative results to 0.
 */
package com.base.juegocuentos.persistence;

import com.base.baseinicio.persistence.ElementoMapa;
import com.base.baseinicio.util.Utilidades;

public class PalabraDeMil extends ElementoMapa {

	private static final long serialVersionUID = 1L;
	private int idPalabra;
	private int idLaminaMilPalabras;
	/**
	 * nombreImagen here is this class's own field; getNombreImagen and setNombreImagen below read
	 * and write it instead of the inherited one.
	 */
	private String texto,nombreImagen;
	private String nombreAudio="";
	private int orientacionFlecha;
	protected boolean publicarImagenEnLamina;
	private int altoRecuadro;
	private int anchoRecuadro;

	//getter y setter

	public int getIdPalabra() {
		return idPalabra;
	}

	public void setIdPalabra(int idPalabra) {
		this.idPalabra = idPalabra;
	}

	public int getIdLaminaMilPalabras() {
		return idLaminaMilPalabras;
	}

	public void setIdLaminaMilPalabras(int idLaminaMilPalabras) {
		this.idLaminaMilPalabras = idLaminaMilPalabras;
	}

	public String getTexto() {
		return texto;
	}

	public void setTexto(String texto) {
		this.texto = texto;
	}

	@Override
	public String getNombreImagen() {
		return nombreImagen;
	}

	@Override
	public void setNombreImagen(String nombreImagen) {
		this.nombreImagen = nombreImagen;
	}

	public String getNombreAudio() {
		return nombreAudio;
	}

	public void setNombreAudio(String nombreAudio) {
		// The audio name is stored only after formatting by Utilidades.formateaNombreParaFichero.
		this.nombreAudio = Utilidades.formateaNombreParaFichero(nombreAudio);
	}

	public int getOrientacionFlecha() {
		return orientacionFlecha;
	}

	public void setOrientacionFlecha(int orientacionFlecha) {
		this.orientacionFlecha = orientacionFlecha;
	}

	public int getAnchoRecuadro() {
		return anchoRecuadro;
	}

	public int getAltoRecuadro() {
		return altoRecuadro;
	}

	public void setAnchoRecuadro(int anchoRecuadro) {
		this.anchoRecuadro = anchoRecuadro;
	}

	public void setAltoRecuadro(int altoRecuadro) {
		this.altoRecuadro = altoRecuadro;
	}


	public int getPosicionXtexto(int anchoElementoATratar) {
		int valor=0;
		// Value 2 starts the label 5 px past the element's right edge, 1 ends it 5 px before the
		// left edge, and anything else centres it. With x 100, width 40 and label width 60 these
		// give 145, 35 and 90. Orientation 1 at x 20 gives -45, which is returned as 0.
		if(this.getOrientacionFlecha()==2){
			valor=this.getPosicionX()+this.getAncho()+5;
		}else if(this.getOrientacionFlecha()==1){
			valor=this.getPosicionX()-anchoElementoATratar-5;
		}else{
			valor=this.getPosicionX()+this.getAncho()/2-anchoElementoATratar/2;
		}
		
		if(valor>=0){
			return valor;
		}else{
			return 0;
		}
	}

	public int getPosicionYtexto(int altoElementoATratar) {
		int valor=0;
		if(this.getOrientacionFlecha()==4){
			// Value 4 puts the label 50 px above the top, 3 puts it 5 px below the bottom, and
			// other values keep the same top. With y 30 and label height 40, orientation 4 gives
			// -60, which is clamped to 0.
			valor=this.getPosicionY()-50-altoElementoATratar;
		}else if(this.getOrientacionFlecha()==3){
			valor=this.getPosicionY()+this.getAltura()+5;
		}else{
			valor=this.getPosicionY();
		}
		
		if(valor>=0){
			return valor;
		}else{
			return 0;
		}
	}

	public boolean isPublicarImagenEnLamina() {
		return publicarImagenEnLamina;
	}

	public void setPublicarImagenEnLamina(boolean publicarImagenEnLamina) {
		this.publicarImagenEnLamina = publicarImagenEnLamina;
	}

}
