package com.base.juegocuentos.persistence;

/**
 * Diapositiva que se muestra antes de un juego: una imagen y el texto que la acompaña.
 * Si el texto es el nombre de un audio ("audio_...") se reproduce en lugar de escribirse.
 */
public class SlideShow {

	private String imagen;
	private String texto;

	public SlideShow(String imagen, String texto) {
		this.imagen = imagen;
		this.texto = texto;
	}

	public String getImagen() {
		return imagen;
	}

	public String getTexto() {
		return texto;
	}
}
