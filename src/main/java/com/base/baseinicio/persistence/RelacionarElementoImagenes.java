package com.base.baseinicio.persistence;

import com.base.baseinicio.util.ConstantesFijas;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Juego de relacionar palabras con imágenes. Datos de la pregunta:
 *  - respuestaA: palabras separadas por comas. Ej: "sol,luna,casa"
 *  - respuestaB: nombres de las imágenes, en el mismo orden que sus palabras. Ej: "imagen_sol,imagen_luna,imagen_casa"
 * En pantalla: el altavoz arriba a la izquierda, debajo la columna de palabras desordenadas y a su derecha
 * las imágenes (tres por fila) con una casilla en blanco debajo de cada una. La casilla en blanco i espera
 * la palabra i.
 */
public class RelacionarElementoImagenes
{
	private static final String SEPARADOR = ",";
	private static final int IMAGENES_POR_FILA = 3;

	private List<String> palabras;
	private String[] opcionesB;
	private List<BotonTyping> botonesA;
	private List<BotonTyping> botonesTotales;

	private int margen;
	private int tamanoAnchoBoton;
	private int tamanoAlturaBoton;
	private int tamanoAnchoIconoAltavoz;
	private int posicionYInicio;

	public RelacionarElementoImagenes(Pregunta pregunta, int anchoPantalla, int altoPantalla)
	{
		palabras = new ArrayList<String>();
		for (String palabra : Arrays.asList(pregunta.getRespuestaA().split(SEPARADOR)))
		{
			palabras.add(palabra.trim());
		}
		opcionesB = pregunta.getRespuestaB().split(SEPARADOR);
		for (int i = 0; i < opcionesB.length; i++)
		{
			opcionesB[i] = opcionesB[i].trim();
		}

		margen = anchoPantalla / 40;
		tamanoAnchoBoton = anchoPantalla / 5;
		//La imagen mide dos alturas de botón y la casilla una: una fila debe caber en 3/8 de la pantalla
		tamanoAlturaBoton = Math.min(anchoPantalla / 10, altoPantalla / 8);
		tamanoAnchoIconoAltavoz = anchoPantalla / 15;
		posicionYInicio = 2 * margen + tamanoAnchoIconoAltavoz;
	}

	//Botones A (palabras a arrastrar) y casillas en blanco (una por imagen, con la palabra que esperan)
	public void crearBotones()
	{
		botonesA = new ArrayList<BotonTyping>();
		botonesTotales = new ArrayList<BotonTyping>();
		for (int i = 0; i < palabras.size(); i++)
		{
			botonesA.add(new BotonTyping("A-" + i, palabras.get(i)));
			botonesTotales.add(new BotonTyping("B-" + i, palabras.get(i)));
		}
	}

	public void desordenarBotonesA()
	{
		Collections.shuffle(botonesA);
	}

	//Texto que se muestra de un nombre: sin el prefijo de imagen y con espacios en lugar de "_"
	public String desformatearNombreImagen(String nombreImagen)
	{
		return nombreImagen.replace(ConstantesFijas.PREFIJO_IMAGEN, "").replace("_", " ").trim();
	}

	//Todos los textos que se muestran en los botones y en las casillas acertadas
	public List<String> getTodosLosNombres()
	{
		Set<String> nombres = new LinkedHashSet<String>();
		for (String palabra : palabras)
		{
			nombres.add(palabra);
			nombres.add(desformatearNombreImagen(palabra));
		}
		return new ArrayList<String>(nombres);
	}

	public List<BotonTyping> getBotonesA()
	{
		return botonesA;
	}

	public List<BotonTyping> getBotonesTotales()
	{
		return botonesTotales;
	}

	public String[] getOpcionesB()
	{
		return opcionesB;
	}

	public int getTamanoAnchoBoton()
	{
		return tamanoAnchoBoton;
	}

	public int getTamanoAlturaBoton()
	{
		return tamanoAlturaBoton;
	}

	public int getTamanoAnchoTextoBoton()
	{
		return tamanoAnchoBoton - tamanoAnchoBoton / 10;
	}

	public int getTamanoAnchoIconoAltavoz()
	{
		return tamanoAnchoIconoAltavoz;
	}

	public int getPosicionXIconoAltavoz()
	{
		return margen;
	}

	public int getPosicionYIconoAltavoz()
	{
		return margen;
	}

	public int getPosicionXBotonA()
	{
		return margen;
	}

	public int getPosicionYBotonA(int indice)
	{
		return posicionYInicio + indice * (tamanoAlturaBoton + margen);
	}

	public int getPosicionXBotonB(int indice)
	{
		int columna = indice % IMAGENES_POR_FILA;
		return getPosicionXBotonA() + tamanoAnchoBoton + 2 * margen + columna * (tamanoAnchoBoton + 2 * margen);
	}

	public int getPosicionYBotonB(int indice)
	{
		int fila = indice / IMAGENES_POR_FILA;
		return posicionYInicio + fila * (3 * tamanoAlturaBoton + 3 * margen);
	}

	//La casilla en blanco queda debajo de su imagen (que mide dos alturas de botón)
	public int getPosicionXCasillaEnBlanco(int indice)
	{
		return getPosicionXBotonB(indice);
	}

	public int getPosicionYCasillaEnBlanco(int indice)
	{
		return getPosicionYBotonB(indice) + 2 * tamanoAlturaBoton + margen;
	}
}
