/*
 * Plain mutable holder whose fields are set and read one by one through getters and setters, with
 * no checks or derived values.
 */
package com.base.juegocuentos.persistence;

/**
 * Fila de la tabla DatosFichaSeccion: una sección, uno de sus temas y uno de los tests del tema.
 */
public class DatoFichaSeccion {

	/**
	 * idSeccion and seccion both describe the section; nothing here keeps them consistent with
	 * each other.
	 */
	private int idSeccion;
	private String seccion;
	private int idTema;
	private int numeroTest;
	private boolean activo;
	/**
	 * estado_tema and estado_test are separate ints, each with its own setter; nothing here links
	 * one to the other.
	 */
	private int estado_tema;
	private int tipoJuego;
	private int idTemaTest;
	private int idTest;
	private int estado_test;

	/**
	 * Leaves every int at 0, activo false and seccion null, so a caller that reads before setting
	 * gets those defaults.
	 */
	public DatoFichaSeccion() {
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

	public int getIdTema() {
		return idTema;
	}

	public void setIdTema(int idTema) {
		this.idTema = idTema;
	}

	public int getNumeroTest() {
		return numeroTest;
	}

	public void setNumeroTest(int numeroTest) {
		this.numeroTest = numeroTest;
	}

	public boolean isActivo() {
		return activo;
	}

	public void setActivo(boolean activo) {
		this.activo = activo;
	}

	public int getEstado_tema() {
		return estado_tema;
	}

	public void setEstado_tema(int estado_tema) {
		this.estado_tema = estado_tema;
	}

	public int getTipoJuego() {
		return tipoJuego;
	}

	public void setTipoJuego(int tipoJuego) {
		this.tipoJuego = tipoJuego;
	}

	public int getIdTemaTest() {
		return idTemaTest;
	}

	public void setIdTemaTest(int idTemaTest) {
		this.idTemaTest = idTemaTest;
	}

	public int getIdTest() {
		return idTest;
	}

	public void setIdTest(int idTest) {
		this.idTest = idTest;
	}

	public int getEstado_test() {
		return estado_test;
	}

	public void setEstado_test(int estado_test) {
		this.estado_test = estado_test;
	}
}
