package com.base.baseinicio.persistence;

import java.io.Serializable;

/**
 * Bloque de temas (por ejemplo, cada bloque de un psicotécnico): identificador y título.
 */
public class Bloque implements Serializable
{
	private static final long serialVersionUID = 1L;
	private int idBloque;
	private String bloque = "";

	public void setIdBloque(int idBloque) {
		this.idBloque = idBloque;
	}

	public String getBloque() {
		return bloque;
	}

	public void setBloque(String bloque) {
		this.bloque = bloque;
	}
}
