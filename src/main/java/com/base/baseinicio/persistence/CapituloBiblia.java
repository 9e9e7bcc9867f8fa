package com.base.baseinicio.persistence;

import java.io.Serializable;

/**
 * Capítulo de la Biblia asociado a un tema: identificador, número de capítulo y estado
 * (los mismos estados que los tests: 0 no iniciado, 1 iniciado, 21 aprobado, 22 suspendido).
 */
public class CapituloBiblia implements Serializable
{
	private static final long serialVersionUID = 1L;
	private int idCapituloBiblia;
	private int capitulo;
	private int estado;

	public int getIdCapituloBiblia() {
		return idCapituloBiblia;
	}

	public void setIdCapituloBiblia(int idCapituloBiblia) {
		this.idCapituloBiblia = idCapituloBiblia;
	}

	public int getCapitulo() {
		return capitulo;
	}

	public void setCapitulo(int capitulo) {
		this.capitulo = capitulo;
	}

	public int getEstado() {
		return estado;
	}

	public void setEstado(int estado) {
		this.estado = estado;
	}
}
