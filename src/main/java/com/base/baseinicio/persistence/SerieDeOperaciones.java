package com.base.baseinicio.persistence;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Serie de operaciones encadenadas. La pregunta tiene la forma "5 +3 x2 -4 :2": el número inicial
 * y después cada operación (signo +, -, x o : seguido del número), separados por espacios.
 * Cada resultado va en una casilla en blanco; las casillas se unen con líneas y sobre cada línea
 * aparece la operación que lleva de una casilla a la siguiente.
 * Las casillas se colocan en zigzag: de izquierda a derecha, bajan, de derecha a izquierda...
 */
public class SerieDeOperaciones implements Serializable
{

	private static final long serialVersionUID = 1L;
	//Longitud máxima aconsejable de los números de las casillas: el margen entre opciones es el tamaño del botón entre este valor
	public static final int TAMANO_MAX_CADENA_ACONSEJABLE = 5;
	//Número de casillas en blanco por fila
	private static final int NUMERO_CASILLAS_POR_FILA = 5;
	//Número de opciones a mover por fila (hay cuatro filas)
	private static final int NUMERO_OPCIONES_POR_FILA = 5;

	private List<String> nombreOperaciones;
	private List<String> opcionesTotalesOrdenadas;
	private List<String> opciones;
	private int tamanoBoton;

	public SerieDeOperaciones(Pregunta pregunta, int anchoPantalla)
	{
		String[] partes = pregunta.getPregunta().trim().split("\\s+");
		long valor = Long.parseLong(partes[0]);

		nombreOperaciones = new ArrayList<String>();
		opcionesTotalesOrdenadas = new ArrayList<String>();
		opcionesTotalesOrdenadas.add(valor + "");
		for (int i=1; i<partes.length; i++)
		{
			nombreOperaciones.add(partes[i]);
			valor = calculaOperacion(valor, partes[i]);
			opcionesTotalesOrdenadas.add(valor + "");
		}

		opciones = new ArrayList<String>(opcionesTotalesOrdenadas);
		Collections.shuffle(opciones);

		//Las casillas ocupan una columna de cada dos, con una casilla de margen a cada lado
		tamanoBoton = anchoPantalla / (NUMERO_CASILLAS_POR_FILA * 2 + 1);
	}

	private long calculaOperacion(long valor, String operacion)
	{
		String signo = operacion.substring(0, 1);
		long numero = Long.parseLong(operacion.substring(1));
		if (signo.equals("+"))
		{
			return valor + numero;
		}else if (signo.equals("-") || signo.equals("–"))
		{
			return valor - numero;
		}else if (signo.equals(":") || signo.equals("/") || signo.equals("÷"))
		{
			return valor / numero;
		}else
		{
			//x, X, * o ×
			return valor * numero;
		}
	}

	//La operación que une la casilla indice con la siguiente
	public String getOperacion(int indice)
	{
		return nombreOperaciones.get(indice);
	}

	public List<String> getNombreOperaciones()
	{
		return nombreOperaciones;
	}

	//Los resultados en el orden de las casillas
	public List<String> getOpcionesTotalesOrdenadas()
	{
		return opcionesTotalesOrdenadas;
	}

	//Los resultados desordenados, tal y como aparecen para moverlos
	public List<String> getOpciones()
	{
		return opciones;
	}

	public List<String> getOpcionesA1()
	{
		return getOpcionesFila(0);
	}

	public List<String> getOpcionesA2()
	{
		return getOpcionesFila(1);
	}

	public List<String> getOpcionesA3()
	{
		return getOpcionesFila(2);
	}

	public List<String> getOpcionesA4()
	{
		return getOpcionesFila(3);
	}

	/**
	 * Opciones de una fila. La posición de cada opción en la lista es su posición entre todas las opciones
	 * (la actividad la usa como etiqueta del botón), así que la lista tiene tantos elementos como opciones
	 * y las que pertenecen a otras filas van vacías. Si la fila no tiene ninguna opción la lista está vacía.
	 */
	private List<String> getOpcionesFila(int numeroFila)
	{
		List<String> opcionesFila = new ArrayList<String>();
		int primeraOpcion = numeroFila * NUMERO_OPCIONES_POR_FILA;
		if (primeraOpcion < opciones.size())
		{
			for (int i=0; i<opciones.size(); i++)
			{
				boolean esDeLaFila = i >= primeraOpcion && i < primeraOpcion + NUMERO_OPCIONES_POR_FILA;
				opcionesFila.add(esDeLaFila ? opciones.get(i) : "");
			}
		}
		return opcionesFila;
	}

	//Columna de la casilla: en las filas impares se recorre de derecha a izquierda
	public int getPosicionXCasillaEnBlanco(int indice)
	{
		int fila = indice / NUMERO_CASILLAS_POR_FILA;
		int columna = indice % NUMERO_CASILLAS_POR_FILA;
		if (fila % 2 == 1)
		{
			columna = NUMERO_CASILLAS_POR_FILA - 1 - columna;
		}
		return tamanoBoton + columna * tamanoBoton * 2;
	}

	//Entre dos filas queda el alto de una casilla para la línea vertical
	public int getPosicionYcasillaEnBlanco(int indice)
	{
		int fila = indice / NUMERO_CASILLAS_POR_FILA;
		return tamanoBoton / 2 + fila * tamanoBoton * 2;
	}

	public int getTamanoBoton()
	{
		return tamanoBoton;
	}

}
