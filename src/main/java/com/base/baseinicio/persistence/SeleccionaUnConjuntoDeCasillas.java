package com.base.baseinicio.persistence;

import com.base.baseinicio.activity.juegos.MySeleccionaUnConjuntoDeCasillasActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Cuadrícula de casillas en la que hay que marcar todas las correctas.
 * La pregunta trae el enunciado (getPregunta), en getRespuestaA los textos correctos separados por comas
 * y en getRespuestaB los incorrectos separados por comas. Los correctos aparecen una vez cada uno y
 * los incorrectos se repiten hasta llenar la cuadrícula.
 */
public class SeleccionaUnConjuntoDeCasillas implements Serializable
{

	private static final long serialVersionUID = 1L;
	private static final int NUMERO_COLUMNAS = MySeleccionaUnConjuntoDeCasillasActivity.NUMERO_CASILLAS_HORIZONTALES;
	private static final int NUMERO_FILAS = MySeleccionaUnConjuntoDeCasillasActivity.NUMERO_CASILLAS_VERTICALES;

	private List<String> soluciones;
	private List<String> opciones;
	private Set<String> casillasAcertadas;

	private int margenLateralConjuntoCasillas;
	private int margenesEntreCasillas;
	private int tamanoCasilla;

	public SeleccionaUnConjuntoDeCasillas(Pregunta pregunta, int anchoPantalla)
	{
		soluciones = separaTextos(pregunta.getRespuestaA());
		List<String> incorrectas = separaTextos(pregunta.getRespuestaB());

		opciones = new ArrayList<String>(soluciones);
		for (int i=0; opciones.size()<NUMERO_FILAS * NUMERO_COLUMNAS; i++)
		{
			opciones.add(incorrectas.get(i % incorrectas.size()));
		}
		Collections.shuffle(opciones);

		casillasAcertadas = new HashSet<String>();

		//La cuadrícula ocupa tres quintos del ancho, centrada. El margen lateral queda para la cuenta atrás.
		margenLateralConjuntoCasillas = anchoPantalla / 5;
		int tamanoCasillaConMargenes = (anchoPantalla - margenLateralConjuntoCasillas * 2) / NUMERO_COLUMNAS;
		margenesEntreCasillas = tamanoCasillaConMargenes / 20;
		tamanoCasilla = tamanoCasillaConMargenes - margenesEntreCasillas * 2;
	}

	//Textos separados por comas, sin repetir
	private List<String> separaTextos(String textos)
	{
		Set<String> lista = new LinkedHashSet<String>();
		for (String texto : textos.split(","))
		{
			if (!texto.trim().equals(""))
			{
				lista.add(texto.trim());
			}
		}
		return new ArrayList<String>(lista);
	}

	public String getTexto(int fila, int columna)
	{
		return opciones.get(fila * NUMERO_COLUMNAS + columna);
	}

	public List<String> getOpciones()
	{
		return opciones;
	}

	//Marca la casilla con ese texto: devuelve si es una de las correctas
	public boolean isSolucion(String texto)
	{
		if (soluciones.contains(texto))
		{
			casillasAcertadas.add(texto);
			return true;
		}
		return false;
	}

	//Como MarcacionDePalabras.haMarcadoAlgunaPalabra (y como lo lee imprimirCuentaAtras): true mientras no se ha acertado ninguna
	public boolean haMarcadoAlgunaCasilla()
	{
		return (casillasAcertadas.size() == 0);
	}

	public int getNumeroCasillasQueQuedaPorAcertar()
	{
		return soluciones.size() - casillasAcertadas.size();
	}

	public boolean esJuegoSolucionado()
	{
		return getNumeroCasillasQueQuedaPorAcertar() == 0;
	}

	public int getMargenLateralConjuntoCasillas() {
		return margenLateralConjuntoCasillas;
	}

	public int getMargenesEntreCasillas() {
		return margenesEntreCasillas;
	}

	public int getTamanoCasilla() {
		return tamanoCasilla;
	}

}
