package com.base.baseinicio.persistence;

import java.io.Serializable;

/**
 * Multiplicación en columna. La pregunta tiene la forma "234 x 56" (también vale "*" o "×").
 * Si el segundo término tiene una cifra solo hay una línea de respuesta (el producto).
 * Si tiene dos cifras hay tres líneas: el producto por las unidades, el producto por las decenas
 * (desplazado una casilla a la izquierda) y la suma de ambos.
 */
public class OperacionMatematicaMultiplicacion implements Serializable
{

	private static final long serialVersionUID = 1L;
	public static final String CARACTER_VACIO = "x";
	public static final String MULTIPLICACION = "por";
	//Separador de las líneas del resultado cuando hay productos parciales
	public static final String SEPARADOR_RESULTADO = "_";
	private String primerTermino, segundoTermino;
	private String caracteresNumerosRespuesta01, caracteresNumerosRespuesta02, caracteresNumerosRespuesta03;
	private String resultado;

	public OperacionMatematicaMultiplicacion(Pregunta pregunta)
	{
		String[] terminos = pregunta.getPregunta().split("[xX*×]");
		primerTermino = terminos[0].trim();
		segundoTermino = terminos[1].trim();
		caracteresNumerosRespuesta01 = "";
		caracteresNumerosRespuesta02 = "";
		caracteresNumerosRespuesta03 = "";

		calculaResultado();
	}

	private void calculaResultado()
	{
		long primerTerminoEntero = Long.parseLong(primerTermino);
		long producto = primerTerminoEntero * Long.parseLong(segundoTermino);
		if (segundoTermino.length() == 1)
		{
			caracteresNumerosRespuesta01 = producto + "";
			resultado = caracteresNumerosRespuesta01;
		}else
		{
			//Producto por la cifra de las unidades
			int unidades = Integer.parseInt(segundoTermino.substring(segundoTermino.length() - 1));
			caracteresNumerosRespuesta01 = primerTerminoEntero * unidades + "";
			//Producto por la cifra de las decenas: queda un hueco en la columna de las unidades
			int decenas = Integer.parseInt(segundoTermino.substring(segundoTermino.length() - 2, segundoTermino.length() - 1));
			caracteresNumerosRespuesta02 = primerTerminoEntero * decenas + CARACTER_VACIO;
			caracteresNumerosRespuesta03 = producto + "";
			resultado = caracteresNumerosRespuesta01 + SEPARADOR_RESULTADO + caracteresNumerosRespuesta02.replace(CARACTER_VACIO, "")
					+ SEPARADOR_RESULTADO + caracteresNumerosRespuesta03;
		}
	}

	public int getTamanoMaxCaracteresLinea()
	{
		int tamano = Math.max(primerTermino.length(), segundoTermino.length());
		tamano = Math.max(tamano, caracteresNumerosRespuesta01.length());
		tamano = Math.max(tamano, caracteresNumerosRespuesta02.length());
		return Math.max(tamano, caracteresNumerosRespuesta03.length());
	}

	//La primera línea cubre los dos términos (el segundo con su signo) y la primera línea de la respuesta
	public int getNumeroCasillasPrimeraLineaDivisores()
	{
		int numeroCasillas = Math.max(primerTermino.length(), segundoTermino.length() + 1);
		return Math.max(numeroCasillas, caracteresNumerosRespuesta01.length());
	}

	//La segunda línea separa los productos parciales de su suma
	public int getNumeroCasillasSegundaLineaDivisores()
	{
		return Math.max(caracteresNumerosRespuesta02.length(), caracteresNumerosRespuesta03.length());
	}

	public String getPrimerTermino() {
		return primerTermino;
	}

	public String getSegundoTermino() {
		return segundoTermino;
	}

	//Nombre del signo para la imagen "signo_por"
	public String getTextoOperacion() {
		return MULTIPLICACION;
	}

	//Las líneas del resultado separadas por "_": solo contiene "_" si hay productos parciales
	public String getResultado() {
		return resultado;
	}

	public String getCaracteresNumerosRespuesta01() {
		return caracteresNumerosRespuesta01;
	}

	public String getCaracteresNumerosRespuesta02() {
		return caracteresNumerosRespuesta02;
	}

	public String getCaracteresNumerosRespuesta03() {
		return caracteresNumerosRespuesta03;
	}

}
