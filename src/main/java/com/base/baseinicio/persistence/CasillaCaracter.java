package com.base.baseinicio.persistence;

import android.view.View;

/**
 * Casilla de los juegos de arrastrar o pulsar: la vista que la dibuja, el nombre de su imagen y el carácter
 * (o la palabra) que contiene, además de si ya se ha acertado.
 */
public class CasillaCaracter
{
	private View image;
	private String rutaImagen;
	private String caracter;
	private boolean acertado;

	public CasillaCaracter(View image, String rutaImagen, String caracter)
	{
		this.image = image;
		this.rutaImagen = rutaImagen;
		this.caracter = caracter;
		this.acertado = false;
	}

	public View getImage()
	{
		return image;
	}

	public String getRutaImagen()
	{
		return rutaImagen;
	}

	public String getCaracter()
	{
		return caracter;
	}

	public void setCaracter(String caracter)
	{
		this.caracter = caracter;
	}

	public boolean isAcertado()
	{
		return acertado;
	}

	//La casilla contiene el carácter correcto
	public void setAcertado()
	{
		this.acertado = true;
	}

	//La casilla contiene un carácter equivocado
	public void setFallado()
	{
		this.acertado = false;
	}
}
