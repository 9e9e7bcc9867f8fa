package com.base.baseinicio.persistence;

import android.widget.LinearLayout;

/**
 * Casilla de la sopa de letras: su índice en la cuadrícula, su letra, la vista que la dibuja
 * y la posición de esa vista en la pantalla (se calcula la primera vez que se toca la sopa).
 */
public class CasillaSopaDeLetra
{
	private int indice;
	private String letra;
	private LinearLayout linearLayoutCasilla;
	private int posicionXenPantalla;
	private int posicionYenPantalla;

	public CasillaSopaDeLetra(int indice, String letra, LinearLayout linearLayoutCasilla)
	{
		this.indice = indice;
		this.letra = letra;
		this.linearLayoutCasilla = linearLayoutCasilla;
		this.posicionXenPantalla = 0;
		this.posicionYenPantalla = 0;
	}

	public LinearLayout getLinearLayoutCasilla() {
		return linearLayoutCasilla;
	}

	public int getPosicionXenPantalla() {
		return posicionXenPantalla;
	}

	public void setPosicionXenPantalla(int posicionXenPantalla) {
		this.posicionXenPantalla = posicionXenPantalla;
	}

	public int getPosicionYenPantalla() {
		return posicionYenPantalla;
	}

	public void setPosicionYenPantalla(int posicionYenPantalla) {
		this.posicionYenPantalla = posicionYenPantalla;
	}

}
