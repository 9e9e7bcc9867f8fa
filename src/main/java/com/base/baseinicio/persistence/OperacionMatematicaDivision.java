package com.base.baseinicio.persistence;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds the long-division layout for a question of the form "dividendo : divisor", using int
 * arithmetic only.
 */
public class OperacionMatematicaDivision implements Serializable
{

	private static final long serialVersionUID = 1L;
	private String dividendo, divisor, cociente;
	private List<String> restos;
	public static final String CARACTER_VACIO = "x";
	
	public OperacionMatematicaDivision(Pregunta pregunta)
	{
		// The text needs a ":". Without it indexOf is -1 and substring throws. Both sides must
		// parse as int.
		dividendo = pregunta.getPregunta().substring(0, pregunta.getPregunta().indexOf(":")).trim();
		divisor = pregunta.getPregunta().substring(pregunta.getPregunta().indexOf(":") + 1, pregunta.getPregunta().length()).trim();
		cociente = "";
		restos = new ArrayList<String>();
		
		calculaResultado();
	}
	
	public int getTamanoMaxCaracteresLinea()
	{
		return dividendo.length() + divisor.length() + 1;
	}
	
	private void calculaResultado()
	{
		int divisorEntero = Integer.parseInt(divisor);
		int dividendoEntero = Integer.parseInt(dividendo);
		// Integer division truncates. A divisor of 0 throws ArithmeticException.
		cociente = dividendoEntero / divisorEntero + "";
		rellenaRestos();
	}
	
	private void rellenaRestos()
	{
		int dividendoEntero = Integer.parseInt(dividendo);
		int divisorEntero = Integer.parseInt(divisor);
		int dividendoEnteroActual = dividendoEntero;
		int numeroFilaRestoActual = 0;
		int numeroLetrasDividendo = 1;
		// Each pass takes the shortest leading part not below the divisor, keeps its remainder and
		// brings down one digit. For 125:5, 12 leaves 2 and 5 comes down (25), then 25 leaves 0.
		// The second condition continues while digits remain.
		while (dividendoEnteroActual >= divisorEntero || (numeroFilaRestoActual > 0 && numeroLetrasDividendo < dividendo.length()))
		{
			//Cogemos el primer número empezando por la izquierda
			int dividendoParaUnaFila = Integer.parseInt((dividendoEnteroActual + "").substring(0, 1));
			int numeroNumerosLeidosPorLaIzquierda = 1;
			//Mientras sea menor que el divisor seguimos tomando cifras por la izquierda
			while (dividendoParaUnaFila < divisorEntero && numeroNumerosLeidosPorLaIzquierda < (dividendoEnteroActual + "").length())
			{
				numeroNumerosLeidosPorLaIzquierda += 1;
				dividendoParaUnaFila = Integer.parseInt((dividendoEnteroActual + "").substring(0, numeroNumerosLeidosPorLaIzquierda));
				if (numeroFilaRestoActual == 0)
				{
					// Only the first row may take several leading digits. Later rows take one
					// brought-down digit each.
					numeroLetrasDividendo += 1;
				}
			}
			String restoFila = (dividendoParaUnaFila - dividendoParaUnaFila / divisorEntero * divisorEntero) + "";
			//Bajamos la siguiente cifra del dividendo, si queda alguna
			String cifraBajada;
			if (numeroLetrasDividendo < dividendo.length())
			{
				cifraBajada = (dividendoEntero + "").substring(numeroLetrasDividendo, numeroLetrasDividendo + 1);
			}else
			{
				cifraBajada = "";
			}
			dividendoEnteroActual = Integer.parseInt(restoFila + cifraBajada);
			addFilaResto(numeroFilaRestoActual, (dividendoParaUnaFila + "").length() - restoFila.length(), restoFila + cifraBajada);
			numeroFilaRestoActual++;
			numeroLetrasDividendo++;
		}
		
	}
	
	//El numeroCerosAlaIzquierda se mide en función de la posición en la que nos hallamos en el dividendoActual (El dividendo menos el cociente que le podamos quitar en la función rellenaRestos)
	private void addFilaResto(int numeroFilaResto, int numeroCerosAlaIzquierda, String valorAimprimir)
	{
		//si es la fila de resto 1 el número de caracteres vacíos debe ser numeroCerosAlaIzquierda + 0
		//si es la fila de resto 2 el número de caracteres vacíos debe ser numeroCerosAlaIzquierda + 1
		//si es la fila de resto 3 el número de caracteres vacíos debe ser numeroCerosAlaIzquierda + 2
		int numeroCaracteresVacios = numeroCerosAlaIzquierda + (numeroFilaResto - 1); 
		String resto = "";
		// The bound is inclusive. Row index 0 gets exactly numeroCerosAlaIzquierda fill characters
		// and each later row one more: 125:5 gives "x25" then "xx0".
		for (int i=0; i<=numeroCaracteresVacios; i++)
		{
			resto = resto + CARACTER_VACIO;
		}
		resto += valorAimprimir;
		//Rellenamos a la derecha con caracteres vacios para tener tamaño del dividendo
		int numeroCaracteresVaciosFinales = dividendo.length() - resto.length();
		for (int i=0; i<numeroCaracteresVaciosFinales; i++)
		{
			resto += CARACTER_VACIO;
		}
		restos.add(resto + "");
	}
	
	public String getDividendo() {
		return dividendo;
	}

	public String getDivisor() {
		return divisor;
	}

	public String getCociente() {
		return cociente;
	}

	//Para color por caracter le pongo primero el cociente y después resto1, después resto2, etc.
	public String getTodosLosCaracteres()
	{
		String caracteres = getCociente() + "" + getResto(1) + getResto(2) + getResto(3) + getResto(4);
		//Quitamos los caracteres vacíos de relleno
		caracteres = caracteres.replace(CARACTER_VACIO, "");
		return caracteres;
	}
	
	public String getResto(int numeroFila)
	{
		//Si numerofila vale 1 obtenemos el 0, si vale 2 obtenemos el 1...
		int indice = numeroFila - 1;
		if (indice < restos.size())
		{
			return restos.get(indice);
		}else
		{
			return "";
		}
	}
	
	
}
