package com.base.baseinicio.persistence;

import java.io.Serializable;

/**
 * Examen oficial de convocatorias anteriores: identificador, nombre y estado
 * (0 no iniciado, 1 iniciado, 21 aprobado, 22 suspendido).
 */
public class ExamenReal implements Serializable
{
	private static final long serialVersionUID = 1L;
	private int idExamen;
	private String examenReal = "";
	private int estado;

	public int getIdExamen() {
		return idExamen;
	}

	public void setIdExamen(int idExamen) {
		this.idExamen = idExamen;
	}

	public String getExamenReal() {
		return examenReal;
	}

	public void setExamenReal(String examenReal) {
		this.examenReal = examenReal;
	}

	public int getEstado() {
		return estado;
	}

	public void setEstado(int estado) {
		this.estado = estado;
	}
}
