package com.base.baseinicio.persistence;

import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

/**
 * Botón que se arrastra o se pulsa en los juegos de relacionar y de organizar: su clave, el texto o nombre
 * de imagen que muestra y las zonas de la pantalla en las que es solución.
 */
public class BotonTyping
{
	private String clave;
	private String nombreImagen;
	private List<Rect> posicionesSolucion;

	public BotonTyping(String clave, String nombreImagen)
	{
		this.clave = clave;
		this.nombreImagen = nombreImagen;
		this.posicionesSolucion = new ArrayList<Rect>();
	}

	public String getClave()
	{
		return clave;
	}

	public String getNombreImagen()
	{
		return nombreImagen;
	}

	//Zona de la pantalla en la que el botón es solución
	public void addPosicionSolucion(Rect posicion)
	{
		posicionesSolucion.add(posicion);
	}
}
