/*
 * Splits a question's text into at most four display lines, keeps the words of each line, and
 * checks marked words against the answer words, recording each hit. The constructor does all
 * splitting once: dividirCadena fills frase01 to frase04, which are then broken into the palabras
 * lists, while the answer and explanation texts become two lists matched by position. Each
 * accepted answer goes into a set that the counting and completion methods read, so their results
 * change as answers arrive.
 */
package com.base.baseinicio.persistence;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@SuppressWarnings("serial")
public class MarcacionDePalabras implements Serializable
{
	//Número máximo de imágenes por línea para la frase con reemplazos de palabras por imágenes
	public static int MAXIMO_IMAGENES_POR_LINEA = 6;
	
	//Largo máximo de cadena para que quepa en una línea
	public int TAMANO_MAX_CADENA_ACONSEJABLE = 30;

	private static final long serialVersionUID = 1L;
	/**
	 * Words of each display line in order; a line never filled stays an empty list, except
	 * palabras01, which gets one empty string when frase01 is empty.
	 */
	private List<String> palabras01;
	private List<String> palabras02;
	private List<String> palabras03;
	private List<String> palabras04;
	/**
	 * Answer words with punctuation stripped; explicaciones holds one explanation word per answer
	 * at the same index, or is empty when the question has none.
	 */
	private List<String> soluciones;
	private List<String> explicaciones;
	
	/**
	 * Stripped forms of accepted answers; being a set, marking the same answer twice counts once.
	 */
	private Set<String> palabrasYaAcertadas;
	private String frase01;
	private String frase02;
	private String frase03;
	private String frase04;
	
	private int anchoPantalla;

	public MarcacionDePalabras(Pregunta pregunta, int anchoPantalla)
	{
		this.anchoPantalla = anchoPantalla;
		
		frase01 = "";
		frase02 = "";
		frase03 = "";
		frase04 = "";
		palabras01 = new ArrayList<String>();
		palabras02 = new ArrayList<String>();
		palabras03 = new ArrayList<String>();
		palabras04 = new ArrayList<String>();
		
		// Must run before the word lists are built, since they read the frase fields it fills.
		dividirCadena(pregunta.getPregunta2());
		
		convertirFraseEnPalabras(frase01, palabras01);
		if (!frase02.trim().equals(""))
		{
			convertirFraseEnPalabras(frase02, palabras02);
		}
		if (!frase03.trim().equals(""))
		{
			convertirFraseEnPalabras(frase03, palabras03);
		}
		if (!frase04.trim().equals(""))
		{
			convertirFraseEnPalabras(frase04, palabras04);
		}

		
		soluciones = Arrays.asList(obtenerSoloPalabra(pregunta.getRespuestaA()).split(" "));
		explicaciones = new ArrayList<String>(); 
		if (!pregunta.getExplicacion().equals(""))
		{
			explicaciones = Arrays.asList(pregunta.getExplicacion().split(" "));
		}
		palabrasYaAcertadas = new HashSet<String>();
	}


	//convierte la frase "como en la pagina 29" en lista de palabras 
	//"como", "en", "la", "pagina", "29"
	private void convertirFraseEnPalabras(String frase01, List<String> palabras)
	{
		String[] palabrasArray01 = frase01.split(" ");
		for(int i=0; i<palabrasArray01.length; i++)
		{
			palabras.add(palabrasArray01[i]);
		}
	}

	
	//Dividimos en frases
	private void dividirCadena(String caracteresLinea)
	{
		//En el caso de que estemos usando caracteres con imagenes comprobamos que no se pase del valor máximo definido para cada línea
		if (caracteresLinea.contains("imagen_"))
		{
			// Lines here are limited by word count: every frase ends in a space, so splitting it
			// plus the new word counts the words so far plus one, and a line takes up to
			// MAXIMO_IMAGENES_POR_LINEA words.
			String[] palabras = caracteresLinea.split(" ");
			int numeroFrase = 1;
			for(int i=0; i<palabras.length; i++)
			{
				// The ifs are not chained with else, so a word that overflows one line falls into
				// the next block in the same pass and opens that line; once the fourth line
				// overflows, numeroFrase is 5 and the remaining words go in no line.
				if (numeroFrase == 1)
				{
					String masUnaPalabra = frase01 + palabras[i];
					String[] palabrasDeLaFrase = masUnaPalabra.split(" ");
					if ((palabrasDeLaFrase.length) <= MAXIMO_IMAGENES_POR_LINEA)
					{
						frase01 += palabras[i] + " ";
					}else
					{
						numeroFrase += 1;
					}
				}
				if (numeroFrase == 2)
				{
					String masUnaPalabra = frase02 + palabras[i];
					String[] palabrasDeLaFrase = masUnaPalabra.split(" ");
					if ((palabrasDeLaFrase.length) <= MAXIMO_IMAGENES_POR_LINEA)
					{
						frase02 += palabras[i] + " ";
					}else
					{
						numeroFrase += 1;
					}
				}
				if (numeroFrase == 3)
				{
					String masUnaPalabra = frase03 + palabras[i];
					String[] palabrasDeLaFrase = masUnaPalabra.split(" ");
					if ((palabrasDeLaFrase.length) <= MAXIMO_IMAGENES_POR_LINEA)
					{
						frase03 += palabras[i] + " ";
					}else
					{
						numeroFrase += 1;
					}
				}
				if (numeroFrase == 4)
				{
					String masUnaPalabra = frase04 + palabras[i];
					String[] palabrasDeLaFrase = masUnaPalabra.split(" ");
					if ((palabrasDeLaFrase.length) <= MAXIMO_IMAGENES_POR_LINEA)
					{
						frase04 += palabras[i] + " ";
					}else
					{
						numeroFrase += 1;
					}
				}
			}
		}else
		{
			// Here the limit is characters: frase01 "como en la pagina " (18 characters) plus "29"
			// gives 20, within 30, so it becomes "como en la pagina 29 ", and that trailing space
			// counts in the next check. A single word longer than the limit passes all four lines
			// in one pass.
			String[] palabras = caracteresLinea.split(" ");
			int numeroFrase = 1;
			for(int i=0; i<palabras.length; i++)
			{
				if (numeroFrase == 1)
				{
					String masUnaPalabra = frase01 + palabras[i];
					if ((masUnaPalabra.length()) <= TAMANO_MAX_CADENA_ACONSEJABLE)
					{
						frase01 += palabras[i] + " ";
					}else
					{
						numeroFrase += 1;
					}
				}
				if (numeroFrase == 2)
				{
					String masUnaPalabra = frase02 + palabras[i];
					if ((masUnaPalabra.length()) <= TAMANO_MAX_CADENA_ACONSEJABLE)
					{
						frase02 += palabras[i] + " ";
					}else
					{
						numeroFrase += 1;
					}
				}
				if (numeroFrase == 3)
				{
					String masUnaPalabra = frase03 + palabras[i];
					if ((masUnaPalabra.length()) <= TAMANO_MAX_CADENA_ACONSEJABLE)
					{
						frase03 += palabras[i] + " ";
					}else
					{
						numeroFrase += 1;
					}
				}
				if (numeroFrase == 4)
				{
					String masUnaPalabra = frase04 + palabras[i];
					if ((masUnaPalabra.length()) <= TAMANO_MAX_CADENA_ACONSEJABLE)
					{
						frase04 += palabras[i] + " ";
					}else
					{
						numeroFrase += 1;
					}
				}
			}
		}
	}
	
	//elimina los caracteres especiales dejando la palabra por ejemplo "27:" => "27"
	private String obtenerSoloPalabra(String entrada)
	{
		// Removes these characters anywhere in the word, not only at its ends, so "¿qué?" becomes
		// "qué"; every lookup normalizes this way so marks match answers regardless of
		// punctuation.
		return entrada.replace(".", "").replace(":", "").replace(",", "").replace("¿", "").replace("?", "").replace("\"", "").replace("-", "");
	}
	
	//Indica si la palabra ya está marcada
	public boolean isPalabraYaAcertada(String respuesta)
	{
		return palabrasYaAcertadas.contains(obtenerSoloPalabra(respuesta));
	}

	//dice si la respuesta es correcta y si es así la añade a la lista de palabras ya acertadas
	public boolean isSolucion(String respuesta)
	{
		// Recording the hit here is what the completion and remaining-count methods depend on.
		String palabra = obtenerSoloPalabra(respuesta);
		boolean encontrada = soluciones.contains(palabra);
		if (encontrada)
		{
			palabrasYaAcertadas.add(palabra);
		}
		return encontrada;
	}
	
	/**
	 * When explanations exist the word must be an answer, because indexOf gives -1 otherwise and
	 * get then throws; with no explanations the given text is returned unchanged.
	 */
	public String getExplicacion(String respuesta)
	{
		if (explicaciones.size() > 0)
		{
			//Cogemos la explicación correspondiente a la palabra marcada
			String palabra = obtenerSoloPalabra(respuesta);
			int indice = soluciones.indexOf(palabra);
			respuesta = explicaciones.get(indice);			
		}
		return respuesta;
	}
	
	public boolean estanTodasLasSolucionesContestadas()
	{
		return (palabrasYaAcertadas.size() == soluciones.size());
	}
	
	public String getFrase01()
	{
		return frase01;
	}

	public String getFrase02() {
		return frase02;
	}


	public String getFrase03() {
		return frase03;
	}


	public String getFrase04() {
		return frase04;
	}
	
	/**
	 * Lines come in order from first to fourth, skipping empty ones; each kept line still ends
	 * with its trailing space.
	 */
	public ArrayList<String> getTodasLasFrases()
	{
		List<String> todasLasFrases = new ArrayList<String>(); 

		if (!getFrase01().equals(""))
		{
			todasLasFrases.add(getFrase01());			
		}
		if (!getFrase02().equals(""))
		{
			todasLasFrases.add(getFrase02());			
		}
		if (!getFrase03().equals(""))
		{
			todasLasFrases.add(getFrase03());			
		}
		if (!getFrase04().equals(""))
		{
			todasLasFrases.add(getFrase04());			
		}
		ArrayList<String> todasLasFrasesArrayList = new ArrayList<String>(todasLasFrases);

		return todasLasFrasesArrayList;
	}

	public ArrayList<String> getTodasLasPalabras()
	{
		// The HashSet drops duplicates and keeps no order; each line and explanation word enters
		// both as written and stripped, so "27:" adds "27:" and "27".
		Set<String> todasLasPalabras = new HashSet<String>(); 
		for (String palabra: palabras01)
		{
			todasLasPalabras.add(palabra);
			//Añadimos sin los caracteres especiales
			todasLasPalabras.add(obtenerSoloPalabra(palabra));
		}
		for (String palabra: palabras02)
		{
			todasLasPalabras.add(palabra);
			//Añadimos sin los caracteres especiales
			todasLasPalabras.add(obtenerSoloPalabra(palabra));
		}
		for (String palabra: palabras03)
		{
			todasLasPalabras.add(palabra);
			//Añadimos sin los caracteres especiales
			todasLasPalabras.add(obtenerSoloPalabra(palabra));
		}
		for (String palabra: palabras04)
		{
			todasLasPalabras.add(palabra);
			//Añadimos sin los caracteres especiales
			todasLasPalabras.add(obtenerSoloPalabra(palabra));
		}
		for (String palabra: explicaciones)
		{
			todasLasPalabras.add(palabra);
			//Añadimos sin los caracteres especiales
			todasLasPalabras.add(obtenerSoloPalabra(palabra));
		}
		return new ArrayList<String>(todasLasPalabras);
	}
	
	/**
	 * Returns the stored list itself, so a caller's changes alter this object's words.
	 */
	public List<String> getPalabras01() 
	{
		return palabras01;
	}

	public List<String> getPalabras02() {
		return palabras02;
	}


	public List<String> getPalabras03() {
		return palabras03;
	}


	public List<String> getPalabras04() {
		return palabras04;
	}



	public int getNumeroCasillasQueQuedaPorAcertar()
	{
		// Three answers with one already hit leaves 2.
		return soluciones.size() - palabrasYaAcertadas.size();
	}
	
	public boolean haMarcadoAlgunaPalabra()
	{
		// True only while no answer has been accepted, since it tests for an empty set.
		return (palabrasYaAcertadas.size() == 0);
	}
	
	/**
	 * Multiplying before dividing keeps integer precision: a width of 1080 gives 3240 / 10 = 324.
	 */
	public int getMargenLateralConjuntoCasillas()
	{
		//Margen para que la línea de casillas quede centrada
		return (anchoPantalla * 3 / 10);
	}
	
}
