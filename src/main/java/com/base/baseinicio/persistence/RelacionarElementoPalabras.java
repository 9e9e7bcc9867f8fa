package com.base.baseinicio.persistence;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Juego de relacionar palabras. Datos de la pregunta:
 *  - respuestaA: palabras de la columna A separadas por comas. Ej: "perro,gato,vaca"
 *  - respuestaB: palabras de la columna B, en el mismo orden que su pareja de A. Ej: "guau,miau,muu"
 *  - explicacion: opcional, una explicación por pareja separadas por comas; se muestra en la casilla al acertar.
 * En pantalla: las palabras A desordenadas a la izquierda, en el centro una casilla en blanco por cada
 * palabra B (unida a ella con una línea) y las palabras B a la derecha. La casilla en blanco i espera la
 * palabra A de la pareja i.
 */
public class RelacionarElementoPalabras
{
	public static final int MARGEN_BOTON = 10;
	private static final String SEPARADOR = ",";
	//Porcentaje que se agranda la altura de un botón respecto a la de su texto
	private static final int PORCENTAJE_AUMENTO_BOTONES = 30;

	private List<String> nombreBotonesA;
	private List<String> nombreBotonesB;
	private List<String> explicaciones;
	private List<BotonTyping> botonesA;
	private List<BotonTyping> botonesTotales;

	private int tamanoAnchoBoton;
	private int posicionXBotonA;
	private int posicionXCasillaEnBlanco;
	private int posicionXBotonB;

	public RelacionarElementoPalabras(Pregunta pregunta, int anchoPantalla)
	{
		nombreBotonesA = separarElementos(pregunta.getRespuestaA());
		nombreBotonesB = separarElementos(pregunta.getRespuestaB());
		explicaciones = new ArrayList<String>();
		if (!pregunta.getExplicacion().trim().equals(""))
		{
			explicaciones = separarElementos(pregunta.getExplicacion());
		}

		tamanoAnchoBoton = anchoPantalla / 5;
		posicionXBotonA = anchoPantalla / 20;
		posicionXCasillaEnBlanco = posicionXBotonA + tamanoAnchoBoton + anchoPantalla / 10;
		//Entre la casilla en blanco y la palabra B queda el ancho de un botón para la línea
		//(y para la casilla, que dobla su ancho al mostrar la explicación)
		posicionXBotonB = posicionXCasillaEnBlanco + 2 * tamanoAnchoBoton;
	}

	private List<String> separarElementos(String texto)
	{
		List<String> elementos = new ArrayList<String>();
		for (String elemento : Arrays.asList(texto.split(SEPARADOR)))
		{
			elementos.add(elemento.trim());
		}
		return elementos;
	}

	//Botones A (palabras a arrastrar) y casillas en blanco (una por palabra B, con la palabra A que esperan)
	public void crearBotones()
	{
		botonesA = new ArrayList<BotonTyping>();
		botonesTotales = new ArrayList<BotonTyping>();
		for (int i = 0; i < nombreBotonesA.size(); i++)
		{
			botonesA.add(new BotonTyping("A-" + i, nombreBotonesA.get(i)));
			botonesTotales.add(new BotonTyping("B-" + i, nombreBotonesA.get(i)));
		}
	}

	public void desordenarBotonesA()
	{
		Collections.shuffle(botonesA);
	}

	public List<BotonTyping> getBotonesA()
	{
		return botonesA;
	}

	public List<BotonTyping> getBotonesTotales()
	{
		return botonesTotales;
	}

	public List<String> getNombreBotonesA()
	{
		return nombreBotonesA;
	}

	public List<String> getNombreBotonesB()
	{
		return nombreBotonesB;
	}

	public String[] getOpcionesB()
	{
		return nombreBotonesB.toArray(new String[nombreBotonesB.size()]);
	}

	public List<String> getExplicaciones()
	{
		return explicaciones;
	}

	//Explicación de la pareja de la casilla en blanco indicada
	public String getExplicacion(int posicionCasilla)
	{
		return explicaciones.get(posicionCasilla);
	}

	public int aplicarProporcionAumentoBotones(int altura)
	{
		return altura + altura * PORCENTAJE_AUMENTO_BOTONES / 100;
	}

	public int getTamanoAnchoBoton()
	{
		return tamanoAnchoBoton;
	}

	public int getTamanoAnchoTextoBoton()
	{
		return tamanoAnchoBoton - tamanoAnchoBoton / 10;
	}

	//Las tres columnas empiezan a la misma altura
	public int getPosicionYBoton()
	{
		return MARGEN_BOTON;
	}

	public int getPosicionXBotonA()
	{
		return posicionXBotonA;
	}

	public int getPosicionXCasillaEnBlanco()
	{
		return posicionXCasillaEnBlanco;
	}

	public int getPosicionXBotonB()
	{
		return posicionXBotonB;
	}
}
