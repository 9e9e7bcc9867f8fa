/*
 * Holds one theme of a section as a serializable data object. The constructor starts with an empty
 * list of tests, addTest appends to it, and getTests hands back that same list, so a caller's
 * changes to the returned list change the theme's tests.
 */
package com.base.baseinicio.persistence;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Tema de una sección: identificador, nombre, icono, tipo de juego, número de tests,
 * sus tests (relaciones tema-test), estado (0 no iniciado, 1 iniciado, 2 completado) y si está activo.
 */
public class Tema implements Serializable
{
	private static final long serialVersionUID = 1L;
	private int idTema;
	/**
	 * The boxed counters start at 0, and their setters take a primitive int, so these getters
	 * cannot return null.
	 */
	private Integer idSeccion = 0;
	private String tema = "";
	private String iconoTema = "";
	private Integer tipoJuego = 0;
	private Integer numeroTest = 0;
	private Integer estado = 0;
	private boolean activo = true;
	private List<Test> tests;

	public Tema()
	{
		// The list is created here so addTest can be called right after construction without a
		// null check.
		tests = new ArrayList<Test>();
	}

	public int getIdTema() {
		return idTema;
	}

	public void setIdTema(int idTema) {
		this.idTema = idTema;
	}

	public Integer getIdSeccion() {
		return idSeccion;
	}

	public void setIdSeccion(int idSeccion) {
		this.idSeccion = idSeccion;
	}

	public String getTema() {
		return tema;
	}

	public void setTema(String tema) {
		this.tema = tema;
	}

	public String getIconoTema() {
		return iconoTema;
	}

	public void setIconoTema(String iconoTema) {
		this.iconoTema = iconoTema;
	}

	public Integer getTipoJuego() {
		return tipoJuego;
	}

	public void setTipoJuego(int tipoJuego) {
		this.tipoJuego = tipoJuego;
	}

	public Integer getNumeroTest() {
		return numeroTest;
	}

	public void setNumeroTest(int numeroTest) {
		this.numeroTest = numeroTest;
	}

	public Integer getEstado() {
		return estado;
	}

	public void setEstado(int estado) {
		this.estado = estado;
	}

	public void setActivo(boolean activo) {
		this.activo = activo;
	}

	public void addTest(Test test) {
		tests.add(test);
	}

	public List<Test> getTests() {
		return tests;
	}
}
