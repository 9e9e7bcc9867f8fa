package com.base.baseinicio.persistence;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Teclado numérico (del 1 al 9 y el 0) que se arrastra a las casillas de las multiplicaciones y divisiones.
 * Los botones no se gastan: se puede usar el mismo número tantas veces como haga falta.
 */
public class BotonNumero implements Serializable
{

	private static final long serialVersionUID = 1L;
	private static final String NUMEROS_TECLADO = "1234567890";
	private List<String> botonesTotales;

	public BotonNumero()
	{
		botonesTotales = new ArrayList<String>();
	}

	//Crea un botón por cada número en el orden del teclado
	public void crearBotonesTyping()
	{
		botonesTotales = new ArrayList<String>();
		for (int i=0; i<NUMEROS_TECLADO.length(); i++)
		{
			botonesTotales.add(NUMEROS_TECLADO.charAt(i) + "");
		}
	}

	public List<String> getBotonesTotales()
	{
		return botonesTotales;
	}

	//Nombre de la imagen del botón de un número: "letra_5"
	public String getNombreImagenBoton(String numero)
	{
		return "letra_" + numero;
	}

}
