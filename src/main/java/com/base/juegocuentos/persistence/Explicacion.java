package com.base.juegocuentos.persistence;

/**
 * Explicación (temario, en HTML) de una sección, con enlaces opcionales a una imagen y a un vídeo.
 * Sin explicación el texto es "".
 */
public class Explicacion {

	private int idSeccion;
	private String texto = "";
	private String enlaceImagen = "";
	private String enlaceVideo = "";

	public Explicacion() {
	}

	public void setIdSeccion(int idSeccion) {
		this.idSeccion = idSeccion;
	}

	public String getTexto() {
		return texto;
	}

	public void setTexto(String texto) {
		this.texto = texto;
	}

	public void setEnlaceImagen(String enlaceImagen) {
		this.enlaceImagen = enlaceImagen;
	}

	public void setEnlaceVideo(String enlaceVideo) {
		this.enlaceVideo = enlaceVideo;
	}
}
