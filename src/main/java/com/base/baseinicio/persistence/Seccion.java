package com.base.baseinicio.persistence;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Sección del mapa: identificador, nombre y los temas que agrupa.
 */
public class Seccion implements Serializable
{
	private static final long serialVersionUID = 1L;
	//Estado de un tema completado
	private static final int ESTADO_TEMA_COMPLETADO = 2;

	private int idSeccion;
	private String seccion = "";
	private List<Tema> temas;

	public Seccion()
	{
		temas = new ArrayList<Tema>();
	}

	public int getIdSeccion() {
		return idSeccion;
	}

	public void setIdSeccion(int idSeccion) {
		this.idSeccion = idSeccion;
	}

	public String getSeccion() {
		return seccion;
	}

	public void setSeccion(String seccion) {
		this.seccion = seccion;
	}

	/**
	 * Nombre de la sección precedido de su número: "3. Nombre".
	 */
	public String getNombreSeccionConNumero() {
		return idSeccion + ". " + seccion;
	}

	public void addTema(Tema tema) {
		temas.add(tema);
	}

	public List<Tema> getTemas() {
		return temas;
	}

	/**
	 * La sección está completada cuando tiene temas y todos ellos están completados.
	 */
	public boolean isSeccionCompletada() {
		if (temas.isEmpty()) {
			return false;
		}
		for (Tema tema : temas) {
			if (tema.getEstado().intValue() != ESTADO_TEMA_COMPLETADO) {
				return false;
			}
		}
		return true;
	}
}
