package com.base.baseinicio.persistence;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Juego de organizar elementos en dos grupos. Datos de la pregunta:
 *  - respuestaA: título del grupo A. Ej: "Animales"
 *  - respuestaB: título del grupo B. Ej: "Frutas"
 *  - respuestaC: elementos del grupo A separados por comas. Ej: "perro,gato,pato"
 *  - respuestaD: elementos del grupo B separados por comas. Ej: "pera,uva,fresa"
 * En pantalla el marco del grupo A queda a la izquierda, los elementos desordenados en dos columnas en el
 * centro y el marco del grupo B a la derecha.
 */
public class OrganizarPorGrupos
{
	public static final int MARGEN_BOTON = 10;
	private static final String SEPARADOR = ",";

	private String tituloGrupoA;
	private String tituloGrupoB;
	private List<String> elementosGrupoA;
	private List<String> elementosGrupoB;
	private List<String> todosLosNombres;
	private List<BotonTyping> botonesTotales;

	private int anchoPantalla;
	private int margenLateral;
	private int anchoMarco;
	private int tamanoAnchoBoton;
	private int posicionYOpcionesPrimerBoton;

	public OrganizarPorGrupos(Pregunta pregunta, int anchoPantalla)
	{
		this.anchoPantalla = anchoPantalla;
		tituloGrupoA = pregunta.getRespuestaA().trim();
		tituloGrupoB = pregunta.getRespuestaB().trim();
		elementosGrupoA = separarElementos(pregunta.getRespuestaC());
		elementosGrupoB = separarElementos(pregunta.getRespuestaD());
		todosLosNombres = new ArrayList<String>(elementosGrupoA);
		todosLosNombres.addAll(elementosGrupoB);

		margenLateral = anchoPantalla / 40;
		anchoMarco = anchoPantalla * 3 / 10;
		//Dos columnas de botones entre los dos marcos
		tamanoAnchoBoton = anchoPantalla * 3 / 20 - MARGEN_BOTON;
		posicionYOpcionesPrimerBoton = MARGEN_BOTON;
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

	//Un botón por elemento de los dos grupos, todos desordenados
	public void crearBotones()
	{
		botonesTotales = new ArrayList<BotonTyping>();
		for (int i = 0; i < elementosGrupoA.size(); i++)
		{
			botonesTotales.add(new BotonTyping("A-" + i, elementosGrupoA.get(i)));
		}
		for (int i = 0; i < elementosGrupoB.size(); i++)
		{
			botonesTotales.add(new BotonTyping("B-" + i, elementosGrupoB.get(i)));
		}
		Collections.shuffle(botonesTotales);
	}

	public boolean esDelGrupoA(String elemento)
	{
		return elementosGrupoA.contains(elemento);
	}

	public boolean esDelGrupoB(String elemento)
	{
		return elementosGrupoB.contains(elemento);
	}

	public String getTituloGrupoA()
	{
		return tituloGrupoA;
	}

	public String getTituloGrupoB()
	{
		return tituloGrupoB;
	}

	public List<String> getTodosLosNombres()
	{
		return todosLosNombres;
	}

	public int getTamanoTodosLosNombres()
	{
		return todosLosNombres.size();
	}

	public List<BotonTyping> getBotonesTotales()
	{
		return botonesTotales;
	}

	public int getAnchoMarco()
	{
		return anchoMarco;
	}

	//Ancho del texto de los elementos colocados dentro de un marco
	public int getAnchoTextoMarco()
	{
		return anchoMarco - anchoMarco / 10;
	}

	/**
	 * Altura asignada a los dos marcos: cada marco empieza con la mitad, que es la altura de las dos
	 * columnas de botones, y crece al ir colocando elementos.
	 */
	public int getAlturaMarcos()
	{
		int numeroFilas = (todosLosNombres.size() + 1) / 2;
		return 2 * numeroFilas * (getTamanoAltoBotonPorDefecto() + MARGEN_BOTON);
	}

	public int getPosicionXGrupoA()
	{
		return margenLateral;
	}

	public int getPosicionXGrupoB()
	{
		return anchoPantalla - margenLateral - anchoMarco;
	}

	public int getPosicionYtituloGrupoA()
	{
		return MARGEN_BOTON;
	}

	public int getPosicionYtituloGrupoB()
	{
		return MARGEN_BOTON;
	}

	//El marco empieza debajo de su título
	public int getPosicionYGrupoA(int alturaTitulo)
	{
		return getPosicionYtituloGrupoA() + alturaTitulo + MARGEN_BOTON;
	}

	public int getPosicionYGrupoB(int alturaTitulo)
	{
		return getPosicionYtituloGrupoB() + alturaTitulo + MARGEN_BOTON;
	}

	//Los botones pares van en la columna izquierda y los impares en la derecha
	public int getPosicionXOpciones(int indiceBoton)
	{
		return getPosicionXGrupoA() + anchoMarco + margenLateral + (indiceBoton % 2) * (tamanoAnchoBoton + MARGEN_BOTON);
	}

	public int getPosicionYOpcionesPrimerBoton()
	{
		return posicionYOpcionesPrimerBoton;
	}

	public void setPosicionYOpcionesPrimerBoton(int posicionYOpcionesPrimerBoton)
	{
		this.posicionYOpcionesPrimerBoton = posicionYOpcionesPrimerBoton;
	}

	public int getTamanoAnchoBoton()
	{
		return tamanoAnchoBoton;
	}

	public int getTamanoAnchoTextoBoton()
	{
		return tamanoAnchoBoton - tamanoAnchoBoton / 10;
	}

	public int getTamanoAltoBotonPorDefecto()
	{
		return anchoPantalla / 16;
	}
}
