package com.base.baseinicio.persistence;

import java.io.Serializable;

/**
 * Test de un tema (fila de la relación tema-test): idRelacion (idTemaTest), idTest, idTema
 * y estado (0 no iniciado, 1 iniciado, 2 realizado, 21 aprobado, 22 suspendido).
 */
public class Test implements Serializable
{
	private static final long serialVersionUID = 1L;
	private int idRelacion;
	/**
	 * Both ids start at -1 and estado at 0. The setters take int, so the getters never return
	 * null.
	 */
	private Integer idTest = -1;
	//-1: test sin tema
	private Integer idTema = -1;
	private Integer estado = 0;

	public Test()
	{
	}

	public int getIdRelacion() {
		return idRelacion;
	}

	public void setIdRelacion(int idRelacion) {
		this.idRelacion = idRelacion;
	}

	public Integer getIdTest() {
		return idTest;
	}

	public void setIdTest(int idTest) {
		this.idTest = idTest;
	}

	public Integer getIdTema() {
		return idTema;
	}

	public void setIdTema(int idTema) {
		this.idTema = idTema;
	}

	public Integer getEstado() {
		return estado;
	}

	public void setEstado(int estado) {
		this.estado = estado;
	}

	/**
	 * Nombre del test para mostrar: el prefijo recibido (p. ej. "Test") seguido del número de test.
	 */
	public String getNombreTest(String prefijo) {
		// Joins prefijo and idTest with a space: "Test" and 3 give "Test 3". Before setIdTest is
		// called, it gives "Test -1".
		return prefijo + " " + idTest;
	}
}
