package com.base.baseinicio.persistence;

import com.base.baseinicio.util.ConstantesFijas;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Juego de ordenación. Datos de la pregunta:
 *  - respuestaA: los elementos en el orden correcto separados por comas (palabras o imágenes "imagen_...").
 *    Ej: "El,perro,come,pan" o "imagen_semilla,imagen_planta,imagen_flor".
 *  - respuestaB: los elementos que ya aparecen colocados en su casilla, separados por comas (o vacío).
 * Las casillas a mover empiezan con los elementos desordenados y las casillas de la solución vacías;
 * una casilla vacía contiene "".
 */
public class Ordenacion implements Serializable
{
	private static final long serialVersionUID = 1L;
	private static final String SEPARADOR = ",";

	private List<String> listaSolucion;
	private List<String> casillasRellenadasPreviamente;
	private List<String> listaOpcionesEnCasillasAmover;
	private List<String> listaOpcionesEnCasillasSolucion;

	public Ordenacion(Pregunta pregunta)
	{
		listaSolucion = separarElementos(pregunta.getRespuestaA());
		casillasRellenadasPreviamente = separarElementos(pregunta.getRespuestaB());

		listaOpcionesEnCasillasAmover = new ArrayList<String>(listaSolucion);
		Collections.shuffle(listaOpcionesEnCasillasAmover);
		//Si al desordenar quedan en el orden de la solución, se desplazan una posición
		if (listaOpcionesEnCasillasAmover.equals(listaSolucion))
		{
			Collections.rotate(listaOpcionesEnCasillasAmover, 1);
		}

		listaOpcionesEnCasillasSolucion = new ArrayList<String>();
		for (int i = 0; i < listaSolucion.size(); i++)
		{
			listaOpcionesEnCasillasSolucion.add("");
		}
	}

	private List<String> separarElementos(String texto)
	{
		List<String> elementos = new ArrayList<String>();
		if (!texto.trim().equals(""))
		{
			for (String elemento : Arrays.asList(texto.split(SEPARADOR)))
			{
				elementos.add(elemento.trim());
			}
		}
		return elementos;
	}

	public List<String> getListaSolucion()
	{
		return listaSolucion;
	}

	public List<String> getCasillasRellenadasPreviamente()
	{
		return casillasRellenadasPreviamente;
	}

	public List<String> getListaOpcionesEnCasillasAmover()
	{
		return listaOpcionesEnCasillasAmover;
	}

	public List<String> getListaOpcioneEnCasillasSolucion()
	{
		return listaOpcionesEnCasillasSolucion;
	}

	public void rellenarOpcionEnCasillaAmover(int posicion, String opcion)
	{
		listaOpcionesEnCasillasAmover.set(posicion, opcion);
	}

	public void rellenarOpcionEnCasillaSolucion(int posicion, String opcion)
	{
		listaOpcionesEnCasillasSolucion.set(posicion, opcion);
	}

	//Posición en las casillas a mover del elemento, buscando desde "desde" y si no, desde el principio
	public int getPosicionCasillaOrigen(String opcion, int desde)
	{
		return buscarDesde(listaOpcionesEnCasillasAmover, opcion, desde);
	}

	//Posición en la solución del elemento, buscando desde "desde" y si no, desde el principio
	public int getPosicionCasillaDestino(String opcion, int desde)
	{
		return buscarDesde(listaSolucion, opcion, desde);
	}

	private int buscarDesde(List<String> lista, String opcion, int desde)
	{
		for (int i = desde; i < lista.size(); i++)
		{
			if (lista.get(i).equals(opcion))
			{
				return i;
			}
		}
		return lista.indexOf(opcion);
	}

	//Primera casilla a mover que ha quedado vacía, adonde vuelve un elemento quitado de la solución
	public int getPosicionPrimerHuecoLibreCasillaOrigen()
	{
		return listaOpcionesEnCasillasAmover.indexOf("");
	}

	//Número de caracteres del elemento más largo
	public int getTamanoMaxCaracteresLinea()
	{
		int tamanoMaximo = 0;
		for (String elemento : listaSolucion)
		{
			if (elemento.length() > tamanoMaximo)
			{
				tamanoMaximo = elemento.length();
			}
		}
		return tamanoMaximo;
	}

	public boolean lasCasillasContienenImagenes()
	{
		return listaSolucion.get(0).contains(ConstantesFijas.PREFIJO_IMAGEN);
	}
}
