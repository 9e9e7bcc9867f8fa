package com.base.baseinicio.persistence;

import android.view.View;
import android.widget.Button;

/**
 * Pieza de un puzzle: el nombre de su imagen, la etiqueta de la vista que la dibuja,
 * la propia vista y si ya está colocada en su sitio.
 */
public class PiezaPuzzle
{
	private String tag;
	private String nombreImagen;
	private View view;
	private boolean acertado;

	public PiezaPuzzle(String tag, String nombreImagen, Button view)
	{
		this.tag = tag;
		this.nombreImagen = nombreImagen;
		this.view = view;
		this.acertado = false;
	}

	public String getNombreImagen() {
		return nombreImagen;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public View getView() {
		return view;
	}

	public void setView(View view) {
		this.view = view;
	}

	public boolean isAcertado() {
		return acertado;
	}

	public void setAcertado(boolean acertado) {
		this.acertado = acertado;
	}

}
