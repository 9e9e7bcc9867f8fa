package com.base.baseinicio.persistence;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Sopa de letras de una sola palabra. La pregunta trae el enunciado (getPregunta), la palabra a buscar
 * (getRespuesta) y opcionalmente una imagen de ayuda (getImagen).
 * La palabra se coloca en horizontal, en vertical o en diagonal dentro de una cuadrícula de
 * numeroFilas x numeroColumnas y el resto de casillas se rellena con letras al azar.
 * Las casillas se numeran por filas: indice = fila * numeroColumnas + columna.
 */
public class SopaDeLetras implements Serializable
{

	private static final long serialVersionUID = 1L;
	private static final String LETRAS_DE_RELLENO = "ABCDEFGHIJLMNOPQRSTUVXYZ";
	public static final String HORIZONTAL = "horizontal";
	public static final String VERTICAL = "vertical";
	public static final String DIAGONAL = "diagonal";

	private String solucion;
	private String imagen;
	private String modoRelleno;
	private int numeroFilas;
	private int numeroColumnas;
	private List<String> letras;
	private int indicePrimeraLetraSolucion;
	private Integer indiceSolucionOrigen;
	private Integer indiceSolucionDestino;

	private int tamanoConjuntoCasillas;
	private int margenLateralConjuntoCasillas;
	private int margenesEntreCasillas;
	private int tamanoCasilla;

	public SopaDeLetras(Pregunta pregunta, int anchoPantalla, int altoDisponible, int numeroFilas, int numeroColumnas)
	{
		this.solucion = pregunta.getRespuesta().trim().toUpperCase();
		this.imagen = pregunta.getImagen();
		this.numeroFilas = numeroFilas;
		this.numeroColumnas = numeroColumnas;

		calculaTamanos(anchoPantalla, altoDisponible);
		rellenaLetras();
		indiceSolucionOrigen = indicePrimeraLetraSolucion;
		indiceSolucionDestino = indicePrimeraLetraSolucion;
	}

	/**
	 * La sopa es cuadrada y ocupa como mucho tres quintos del ancho de la pantalla, centrada.
	 * El margen lateral queda para el mensaje con el enunciado.
	 */
	private void calculaTamanos(int anchoPantalla, int altoDisponible)
	{
		tamanoConjuntoCasillas = Math.min(altoDisponible, anchoPantalla * 3 / 5);
		margenLateralConjuntoCasillas = (anchoPantalla - tamanoConjuntoCasillas) / 2;
		int tamanoCasillaConMargenes = tamanoConjuntoCasillas / Math.max(numeroFilas, numeroColumnas);
		margenesEntreCasillas = tamanoCasillaConMargenes / 20;
		tamanoCasilla = tamanoCasillaConMargenes - margenesEntreCasillas * 2;
	}

	//Coloca la palabra en una dirección y posición al azar y rellena las demás casillas
	private void rellenaLetras()
	{
		Random random = new Random();
		String[] modos = {HORIZONTAL, VERTICAL, DIAGONAL};
		modoRelleno = modos[random.nextInt(modos.length)];

		int incrementoFila = modoRelleno.equals(HORIZONTAL) ? 0 : 1;
		int incrementoColumna = modoRelleno.equals(VERTICAL) ? 0 : 1;
		int filaInicial = random.nextInt(numeroFilas - incrementoFila * (solucion.length() - 1));
		int columnaInicial = random.nextInt(numeroColumnas - incrementoColumna * (solucion.length() - 1));
		indicePrimeraLetraSolucion = filaInicial * numeroColumnas + columnaInicial;

		letras = new ArrayList<String>();
		for (int i=0; i<numeroFilas * numeroColumnas; i++)
		{
			letras.add("" + LETRAS_DE_RELLENO.charAt(random.nextInt(LETRAS_DE_RELLENO.length())));
		}
		for (int i=0; i<solucion.length(); i++)
		{
			int indice = (filaInicial + i * incrementoFila) * numeroColumnas + columnaInicial + i * incrementoColumna;
			letras.set(indice, "" + solucion.charAt(i));
		}
	}

	public String getTexto(int fila, int columna)
	{
		return letras.get(fila * numeroColumnas + columna);
	}

	//Todas las letras que se van a dibujar
	public List<String> getOpciones()
	{
		return letras;
	}

	/**
	 * Casillas que van desde la casilla origen hasta la casilla destino en línea recta
	 * (horizontal, vertical o diagonal), en ese orden. Si no están en línea, solo la casilla origen.
	 */
	public List<Integer> getIndicesProbables()
	{
		List<Integer> indices = new ArrayList<Integer>();
		int filaOrigen = indiceSolucionOrigen / numeroColumnas;
		int columnaOrigen = indiceSolucionOrigen % numeroColumnas;
		int diferenciaFilas = indiceSolucionDestino / numeroColumnas - filaOrigen;
		int diferenciaColumnas = indiceSolucionDestino % numeroColumnas - columnaOrigen;

		if (diferenciaFilas == 0 || diferenciaColumnas == 0 || Math.abs(diferenciaFilas) == Math.abs(diferenciaColumnas))
		{
			int pasos = Math.max(Math.abs(diferenciaFilas), Math.abs(diferenciaColumnas));
			for (int i=0; i<=pasos; i++)
			{
				int fila = filaOrigen + i * Integer.signum(diferenciaFilas);
				int columna = columnaOrigen + i * Integer.signum(diferenciaColumnas);
				indices.add(fila * numeroColumnas + columna);
			}
		}else
		{
			indices.add(indiceSolucionOrigen);
		}
		return indices;
	}

	//Es solución si las casillas marcadas forman la palabra, leída en un sentido o en el contrario
	public boolean isSolucion()
	{
		String palabraMarcada = "";
		for (int indice : getIndicesProbables())
		{
			palabraMarcada += letras.get(indice);
		}
		String palabraMarcadaAlReves = new StringBuilder(palabraMarcada).reverse().toString();
		return palabraMarcada.equals(solucion) || palabraMarcadaAlReves.equals(solucion);
	}

	public void setIndiceSolucionOrigen(Integer indiceSolucionOrigen) {
		this.indiceSolucionOrigen = indiceSolucionOrigen;
	}

	public void setIndiceSolucionDestino(Integer indiceSolucionDestino) {
		this.indiceSolucionDestino = indiceSolucionDestino;
	}

	public int getIndicePrimeraLetraSolucion() {
		return indicePrimeraLetraSolucion;
	}

	public String getSolucion() {
		return solucion;
	}

	public String getImagen() {
		return imagen;
	}

	public String getModoRelleno() {
		return modoRelleno;
	}

	public int getTamanoConjuntoCasillas() {
		return tamanoConjuntoCasillas;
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

	//Ancho disponible para dibujar la letra dentro de la casilla
	public int getTamanoLetraImprimible() {
		return tamanoCasilla * 3 / 4;
	}

}
