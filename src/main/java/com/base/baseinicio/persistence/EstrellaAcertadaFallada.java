package com.base.baseinicio.persistence;

import android.widget.LinearLayout;

/**
 * Estrella de la barra de preguntas acertadas y falladas: la vista que la dibuja y si ya se ha rellenado
 * (cada estrella se rellena una sola vez, de verde o de rojo).
 */
public class EstrellaAcertadaFallada
{
	private LinearLayout button;
	private boolean estrellaRellenada;

	public EstrellaAcertadaFallada(LinearLayout button)
	{
		this.button = button;
		this.estrellaRellenada = false;
	}

	public LinearLayout getButton()
	{
		return button;
	}

	public boolean isEstrellaRellenada()
	{
		return estrellaRellenada;
	}

	public void setEstrellaRellenada(boolean estrellaRellenada)
	{
		this.estrellaRellenada = estrellaRellenada;
	}
}
