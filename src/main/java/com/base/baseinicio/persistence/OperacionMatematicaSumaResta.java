package com.base.baseinicio.persistence;

import com.base.baseinicio.util.ConstantesFijas;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Suma o resta en columna. La pregunta tiene la forma "123 + 45 + 6" o "523 - 178" (un único signo).
 * Los números pueden llevar decimales con coma: "12,5 + 3,25". En ese caso se completan con ceros
 * para que todos tengan los mismos decimales y las comas queden en la misma columna.
 */
public class OperacionMatematicaSumaResta implements Serializable
{

	private static final long serialVersionUID = 1L;
	public static final String CARACTER_VACIO = "x";
	public static final String SUMA = "mas";
	public static final String RESTA = "menos";
	private List<String> terminos;
	private String textoOperacion;
	private String resultado;
	private String caracteresNumerosRespuesta01;
	private String textoRelleno;

	public OperacionMatematicaSumaResta(Pregunta pregunta)
	{
		String operacion = pregunta.getPregunta().replace("–", "-");
		String signo;
		if (operacion.contains("+"))
		{
			textoOperacion = SUMA;
			signo = "\\+";
		}else
		{
			textoOperacion = RESTA;
			signo = "-";
		}
		terminos = new ArrayList<String>();
		for (String termino : operacion.split(signo))
		{
			terminos.add(termino.trim());
		}
		igualaDecimales();

		calculaResultado();
		rellenaCaracteresRespuesta();
		rellenaTextoRelleno();
	}

	//Completa con ceros por la derecha los términos que tengan menos decimales que el que más tiene
	private void igualaDecimales()
	{
		int maximoDecimales = 0;
		for (String termino : terminos)
		{
			maximoDecimales = Math.max(maximoDecimales, getNumeroDecimales(termino));
		}
		for (int i=0; i<terminos.size(); i++)
		{
			String termino = terminos.get(i);
			if (maximoDecimales > 0 && !termino.contains(","))
			{
				termino += ",";
			}
			for (int j=getNumeroDecimales(termino); j<maximoDecimales; j++)
			{
				termino += "0";
			}
			terminos.set(i, termino);
		}
	}

	private int getNumeroDecimales(String numero)
	{
		if (numero.contains(","))
		{
			return numero.length() - numero.indexOf(",") - 1;
		}
		return 0;
	}

	private void calculaResultado()
	{
		BigDecimal total = new BigDecimal(terminos.get(0).replace(",", "."));
		for (int i=1; i<terminos.size(); i++)
		{
			BigDecimal termino = new BigDecimal(terminos.get(i).replace(",", "."));
			if (textoOperacion.equals(SUMA))
			{
				total = total.add(termino);
			}else
			{
				total = total.subtract(termino);
			}
		}
		resultado = total.toPlainString().replace(".", ",");
	}

	//El resultado se alinea a la derecha: las columnas de los términos que no tienen cifra en el resultado son huecos
	private void rellenaCaracteresRespuesta()
	{
		caracteresNumerosRespuesta01 = resultado;
		while (caracteresNumerosRespuesta01.length() < getTamanoMaxTerminos())
		{
			caracteresNumerosRespuesta01 = CARACTER_VACIO + caracteresNumerosRespuesta01;
		}
	}

	//Números de más que aparecen entre los botones a mover para que no baste con colocar los que hay
	private void rellenaTextoRelleno()
	{
		Random random = new Random();
		textoRelleno = "";
		for (int i=0; i<ConstantesFijas.NUMERO_NUMEROS_RELLENOS; i++)
		{
			textoRelleno += random.nextInt(10);
		}
	}

	private int getTamanoMaxTerminos()
	{
		int tamano = 0;
		for (String termino : terminos)
		{
			tamano = Math.max(tamano, termino.length());
		}
		return tamano;
	}

	private int getTamanoMaxTerminosYresultado()
	{
		return Math.max(getTamanoMaxTerminos(), resultado.length());
	}

	/**
	 * La fila más larga: un término, el resultado o la de botones a mover (cifras de la respuesta y de relleno).
	 * La actividad dimensiona los botones con este valor; si la fila de botones no cupiera, rellenarCasillas
	 * colocaría cifras ella sola y podría completar la respuesta sin que la pregunta terminase.
	 */
	public int getTamanoMaxCaracteresLinea()
	{
		int botonesAmover = caracteresNumerosRespuesta01.replace(CARACTER_VACIO, "").length() + textoRelleno.length();
		return Math.max(getTamanoMaxTerminosYresultado(), botonesAmover);
	}

	/**
	 * Ancho en píxeles de la línea que separa los términos del resultado: cubre todas las cifras y el signo.
	 * Cada cifra ocupa el botón más un margen a cada lado; el signo lleva diez márgenes a cada lado.
	 */
	public int getTamanoLineaDivisoria(int tamanoBoton, int tamanoMargenBoton)
	{
		return getTamanoMaxTerminosYresultado() * (tamanoBoton + tamanoMargenBoton * 2) + tamanoBoton + tamanoMargenBoton * 20;
	}

	public int getNumeroTerminos()
	{
		return terminos.size();
	}

	public String getTermino(int indice)
	{
		return terminos.get(indice);
	}

	public String getTextoOperacion()
	{
		return textoOperacion;
	}

	public String getResultado()
	{
		return resultado;
	}

	public String getCaracteresNumerosRespuesta01()
	{
		return caracteresNumerosRespuesta01;
	}

	public String getTextoRelleno()
	{
		return textoRelleno;
	}

}
