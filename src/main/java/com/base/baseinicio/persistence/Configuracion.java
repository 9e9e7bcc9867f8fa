package com.base.baseinicio.persistence;

import java.io.Serializable;

/**
 * Par clave / valor de la tabla de configuración de la aplicación.
 */
public class Configuracion implements Serializable
{
	private static final long serialVersionUID = 1L;
	private String clave;
	private String valor;

	public Configuracion(String clave, String valor)
	{
		this.clave = clave;
		this.valor = valor;
	}

	public String getClave() {
		return clave;
	}

	public String getValor() {
		return valor;
	}
}
