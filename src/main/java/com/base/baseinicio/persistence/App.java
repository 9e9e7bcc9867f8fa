package com.base.baseinicio.persistence;

import java.io.Serializable;

/**
 * Otra aplicación del autor (tabla de apps): nombre, siglas, ruta de la versión de pago,
 * color del botón, orden, icono y grupo al que pertenece en la pantalla de otras apps.
 */
public class App implements Serializable
{
	private static final long serialVersionUID = 1L;
	private int idApp;
	//Siglas de la aplicación (las mismas que ParametrosApp.getSiglasAPPPro())
	private String app = "";
	private String nombre = "";
	private String rutaVersionPago = "";
	private String bottonColor = "";
	private int orden;
	private String nombreIcono = "";
	//Nombre del drawable del icono incluido en la aplicación
	private String rutaIconoLocal = "";
	private int numGrupo;

	public App()
	{
	}

	public int getIdApp() {
		return idApp;
	}

	public void setIdApp(int idApp) {
		this.idApp = idApp;
	}

	public String getApp() {
		return app;
	}

	public void setApp(String app) {
		this.app = app;
	}

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public String getRutaVersionPago() {
		return rutaVersionPago;
	}

	public void setRutaVersionPago(String rutaVersionPago) {
		this.rutaVersionPago = rutaVersionPago;
	}

	public String getBottonColor() {
		return bottonColor;
	}

	public void setBottonColor(String bottonColor) {
		this.bottonColor = bottonColor;
	}

	public int getOrden() {
		return orden;
	}

	public void setOrden(int orden) {
		this.orden = orden;
	}

	public String getNombreIcono() {
		return nombreIcono;
	}

	public void setNombreIcono(String nombreIcono) {
		this.nombreIcono = nombreIcono;
	}

	public String getRutaIconoLocal() {
		return rutaIconoLocal;
	}

	public void setRutaIconoLocal(String rutaIconoLocal) {
		this.rutaIconoLocal = rutaIconoLocal;
	}

	public int getNumGrupo() {
		return numGrupo;
	}

	public void setNumGrupo(int numGrupo) {
		this.numGrupo = numGrupo;
	}
}
