package com.base.baseinicio.persistence;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Teclado de caracteres que se arrastran a las casillas de la respuesta (juego de sumas y restas).
 * Los botones son los caracteres de la respuesta más los caracteres de relleno, desordenados.
 * La clave de un carácter es el nombre de su imagen sin el prefijo "letra_".
 */
public class BotonCaracter implements Serializable
{

	private static final long serialVersionUID = 1L;
	//Clave de la casilla vacía: su imagen es "letra_en_blanco"
	public static final String ESPACIO_EN_BLANCO = "en_blanco";
	//Carácter que representa un hueco (no se genera botón)
	public static final String CARACTER_VACIO = "x";
	//Caracteres (o grupos de letras) que no pueden formar parte del nombre de una imagen y su clave
	private static final String[] CARACTERES_ESPECIALES = {"ll", "ñ", ",", ".", " "};
	private static final String[] CLAVES_ESPECIALES = {"doble_l", "ene", "coma", "punto", ESPACIO_EN_BLANCO};

	private String caracteresRespuesta;
	private String textoRelleno;
	private List<String> botonesTotales;

	public BotonCaracter(String caracteresRespuesta, String textoRelleno)
	{
		this.caracteresRespuesta = caracteresRespuesta;
		this.textoRelleno = textoRelleno;
		botonesTotales = new ArrayList<String>();
	}

	/**
	 * Crea un botón por cada carácter de la respuesta (salvo los huecos) y por cada carácter de relleno, y los desordena.
	 */
	public void crearBotonesTyping()
	{
		botonesTotales = new ArrayList<String>();
		String caracteres = caracteresRespuesta + textoRelleno;
		for (int i=0; i<caracteres.length(); i++)
		{
			String caracter = caracteres.charAt(i) + "";
			if (!caracter.equals(CARACTER_VACIO))
			{
				botonesTotales.add(caracter);
			}
		}
		Collections.shuffle(botonesTotales);
	}

	public List<String> getBotonesTotales()
	{
		return botonesTotales;
	}

	public int numeroBotonesTotales()
	{
		return botonesTotales.size();
	}

	//Nombre de la imagen del botón de un carácter: "letra_5", "letra_coma"...
	public String getNombreImagenBoton(String caracter)
	{
		return "letra_" + convierteGrupoLetrasEnClave(caracter);
	}

	//Convierte un carácter o grupo de letras en su clave: "ll" -> "doble_l", "," -> "coma", "A" -> "a"
	public static String convierteGrupoLetrasEnClave(String caracter)
	{
		for (int i=0; i<CARACTERES_ESPECIALES.length; i++)
		{
			if (CARACTERES_ESPECIALES[i].equals(caracter.toLowerCase()))
			{
				return CLAVES_ESPECIALES[i];
			}
		}
		return caracter.toLowerCase();
	}

	//Convierte una clave en el carácter que representa: "doble_l" -> "ll", "coma" -> ","
	public static String convierteClaveACaracter(String clave)
	{
		for (int i=0; i<CLAVES_ESPECIALES.length; i++)
		{
			if (CLAVES_ESPECIALES[i].equals(clave))
			{
				return CARACTERES_ESPECIALES[i];
			}
		}
		return clave;
	}

}
