/*
 * Debugging helpers that walk the game's stored content (map packages with their sections, map
 * cards, and question sets per game type) and check that the images it names can be found as
 * resources. Most checks build their DAOs from the Context, load records, derive a resource name
 * from a text field and treat a zero or negative id as missing. Missing names are gathered in a
 * HashSet so repeats collapse, then either printed to standard output in sorted order or returned
 * for the caller to merge, as testearImagenes does with four per-type checks. A name normaliser, a
 * step that swaps question images for words from a word map, and two number/text converters sit
 * alongside them.
 */
package com.base.juegocuentos.util;

import android.content.Context;
import android.widget.LinearLayout;

import com.base.baseinicio.bd.FichasMapaDAO;
import com.base.baseinicio.bd.PreguntaDAO;
import com.base.baseinicio.bd.TemaDAO;
import com.base.baseinicio.persistence.FichaMapa;
import com.base.baseinicio.persistence.Pregunta;
import com.base.baseinicio.persistence.Seccion;
import com.base.baseinicio.persistence.Tema;
import com.base.baseinicio.util.ParametrosApp;
import com.base.baseinicio.util.Utilidades;
import com.base.baseinicio.util.UtilidadesImagenesCaracter;
import com.base.juegocuentos.bd.DatosFichaSeccionDAO;
import com.base.juegocuentos.bd.PalabraDeMilDAO;
import com.base.juegocuentos.bd.PaqueteMapaDAO;
import com.base.juegocuentos.persistence.PaqueteMapa;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Holds only static methods and keeps no state between calls, so each call rereads the database
 * through fresh DAO instances.
 */
public class UtilidadesDepuracionImagenes {
	/**
	 * Prints one line per section whose label image cannot be resolved. The name comes from
	 * Utilidades.getNombreRotuloFichaMapaImagen applied to the section value.
	 */
	public static void imagenesRotulosSecciones(Context context) {
		Set<String> imagenesFaltan= new HashSet<String>();

    	PaqueteMapaDAO paquetesDAO = new PaqueteMapaDAO(context);
        List<PaqueteMapa> paquetes = paquetesDAO.getPaqueteMapas();
        DatosFichaSeccionDAO seccionesDAO = new DatosFichaSeccionDAO(context);
        // The loop below walks the list returned here, not the first list, because getSecciones is
        // what supplies the packages with their sections.
        List<PaqueteMapa> paquetesConSusSecciones = seccionesDAO.getSecciones(paquetes);
        
        for(PaqueteMapa paq : paquetesConSusSecciones) {
        	for(Seccion seccion : paq.getSecciones()) {
        		String nombreImagen = Utilidades.getNombreRotuloFichaMapaImagen(seccion.getSeccion());
				int idImagen = Utilidades.getIdDrawable(context, nombreImagen);     			             				

            	// A zero id counts as missing. Because the message is built only from the section
            	// and the file name, a section that appears in several packages yields a single
            	// entry in the set.
            	if (idImagen == 0) {
        			imagenesFaltan.add("Falta rótulo "+seccion.getSeccion()+"    en el fichero - "+nombreImagen+" -");
        		}        		
        	}
        }
        
        
        // A HashSet has no order, so the entries are copied into a list and sorted to give
        // alphabetical, repeatable output.
        List<String> lista = new ArrayList<String>(imagenesFaltan);
        Collections.sort(lista);
    	for(String valor : lista) {
    		System.out.println(valor);
    	}    	
    }
    
	/**
	 * Checks one title background image per package, with its name derived from the package name,
	 * and prints the packages whose image is not found.
	 */
	public static void imagenesPaquetes(Context context) {
		Set<String> imagenesFaltan= new HashSet<String>();

    	PaqueteMapaDAO paquetesDAO = new PaqueteMapaDAO(context);
        List<PaqueteMapa> paquetes = paquetesDAO.getPaqueteMapas();
        DatosFichaSeccionDAO seccionesDAO = new DatosFichaSeccionDAO(context);
        List<PaqueteMapa> paquetesConSusSecciones = seccionesDAO.getSecciones(paquetes);
        
        for(PaqueteMapa paq : paquetesConSusSecciones) {
			int idImagen = Utilidades.getIdDrawable(context, Utilidades.getNombreImagenFondoPaqueteTitulo(paq.getNombrePaquete()));     			             				
        	if (idImagen == 0) {
        		// The entry starts with the package name in parentheses, so the later sort orders
        		// the output by package name.
        		imagenesFaltan.add("( "+paq.getNombrePaquete()+" )"+Utilidades.getNombreImagenFondoPaqueteTitulo(paq.getNombrePaquete()));
        	}
        }        
        
        List<String> lista = new ArrayList<String>(imagenesFaltan);
        Collections.sort(lista);
    	for(String valor : lista) {
    		System.out.println("Falta PAQUETE: "+valor);
    	}    	
    }
	


    /**
     * Runs the four per-game-type checks and prints the union of their results between start and
     * end markers. A name reported by more than one check is printed once.
     */
    public static void testearImagenes(Context context, ParametrosApp parametrosApp) {
		System.out.println("COMIENZA EL TESTEO DE IMÁGENES.");
		Set<String> imagenesNoExisten= new HashSet<String>();
    	
    	imagenesNoExisten.addAll(UtilidadesDepuracionImagenes.comprobarQueTodasLasPreguntasDeRellenarPalabraTenganSuImagen(context, parametrosApp));
    	imagenesNoExisten.addAll(UtilidadesDepuracionImagenes.comprobarQueTodasLasPreguntasDePreguntasArcadeTenganSuImagen(context, parametrosApp));
    	imagenesNoExisten.addAll(UtilidadesDepuracionImagenes.comprobarQueTodasLasPreguntasDeRelacionarElementosTenganSuImagen(context, parametrosApp));
    	imagenesNoExisten.addAll(UtilidadesDepuracionImagenes.comprobarQueTodasLasPreguntasDeMarcarElementosTenganSuImagen(context, parametrosApp));

    	
    	List<String> lista = new ArrayList<String>(imagenesNoExisten);
        Collections.sort(lista);

    	for(String valor : lista) {
    		System.out.println("Imagen: "+valor);
    	}
    	
		System.out.println("FINALIZA EL TESTEO DE IMÁGENES.");
	}
    
    /**
     * Recorre todas las preguntas mostrando sus respuestas y enunciados con imagenes de caracteres
     * @param context
     * @param parametrosApp
     * @param anchoPantalla
     */
    public static void comprobarQueTodosLosCaracteresTenganSuImagen(Context context, ParametrosApp parametrosApp, int anchoPantalla) {
    	 // The layout is never attached to a screen. It only receives the views built for every
    	 // string, so the rendering code runs over all the content.
    	 LinearLayout layout = new LinearLayout(context);

         FichasMapaDAO fichasMapaDAO = new FichasMapaDAO(context);
    	 PreguntaDAO preguntaDAO = new PreguntaDAO(context, parametrosApp);
         
    	 for(FichaMapa ficha : fichasMapaDAO.getListFichaMapa()) {
		     // The DAO result is copied into a new list, so the loop works on its own list.
		     List<Pregunta> preguntas = new ArrayList<Pregunta>(preguntaDAO.getListPreguntasPorIdTest(ficha.getIdJuego(), ficha.getIdTipoJuego()));
		  
			 for (Pregunta pregunta : preguntas) {
				    // The keys are every possible answer plus both question texts. Concatenating
				    // with an empty string turns a null question text into the text "null" rather
				    // than a null entry.
				    List<String> clavesRespuestas = new ArrayList<String>();
					clavesRespuestas.addAll(Arrays.asList(pregunta.getRespuestasPosibles()));
					clavesRespuestas.add(pregunta.getPregunta()+"");
					clavesRespuestas.add(pregunta.getPregunta2()+"");

					int anchoLetra = 0;

					UtilidadesImagenesCaracter util = new UtilidadesImagenesCaracter(context, anchoPantalla, clavesRespuestas, anchoLetra);
					// Indexes 0 to 3 require at least four possible answers. A question with fewer
					// throws ArrayIndexOutOfBoundsException and stops the whole walk.
					util.mostrarCadenasConImagenesCaracter(layout, pregunta.getRespuestasPosibles()[0], null);
					util.mostrarCadenasConImagenesCaracter(layout, pregunta.getRespuestasPosibles()[1], null);
					util.mostrarCadenasConImagenesCaracter(layout, pregunta.getRespuestasPosibles()[2], null);
					util.mostrarCadenasConImagenesCaracter(layout, pregunta.getRespuestasPosibles()[3], null);
					util.mostrarCadenasConImagenesCaracter(layout, pregunta.getPregunta()+"", null);
					util.mostrarCadenasConImagenesCaracter(layout, pregunta.getPregunta2()+"", null);

			 }		  
		 }

    	 System.out.println("fin");
    }

    
    
	/**
	 * Reports questions whose answers mix images and non-images: once any of the four answers
	 * resolves to an image, all four must. The else-if chain prints a question at most once, and
	 * it prints the question text, not the missing name.
	 */
	public static void comprobarQueTodasLasRespuestasTenganImagenes(Context context, ParametrosApp parametrosApp) {
		
        FichasMapaDAO fichasMapaDAO = new FichasMapaDAO(context);
		PreguntaDAO preguntasDAO =  new PreguntaDAO(context, parametrosApp);
	    List<Pregunta> preguntas = null;

        for(FichaMapa ficha : fichasMapaDAO.getListFichaMapa()) {
			preguntas = new ArrayList<Pregunta>(preguntasDAO.getListPreguntasPorIdTest(ficha.getIdJuego(), ficha.getIdTipoJuego()));
			
			for(Pregunta pregunta : preguntas) {
				if (algunaRespuestaTieneImagen(context, pregunta)) {
					if (!tieneImagen(context, pregunta.getRespuestasPosibles()[0])) {
						System.out.println("Falta imagen: "+pregunta.getPregunta());
					} else if (!tieneImagen(context, pregunta.getRespuestasPosibles()[1])) {
						System.out.println("Falta imagen: "+pregunta.getPregunta());
					} else if (!tieneImagen(context, pregunta.getRespuestasPosibles()[2])) {
						System.out.println("Falta imagen: "+pregunta.getPregunta());
					} else if (!tieneImagen(context, pregunta.getRespuestasPosibles()[3])) {
						System.out.println("Falta imagen: "+pregunta.getPregunta());
					} 
				} 			
    		}
        }			
	}
	
	
    /**
     * The four checks short-circuit, so the lookups stop at the first answer that has an image.
     * This also assumes at least four possible answers.
     */
    public static boolean algunaRespuestaTieneImagen(Context context, Pregunta pregunta) {
    	return	tieneImagen(context, pregunta.getRespuestasPosibles()[0]) || 
    			tieneImagen(context, pregunta.getRespuestasPosibles()[1]) || 
    			tieneImagen(context, pregunta.getRespuestasPosibles()[2]) ||
    			tieneImagen(context, pregunta.getRespuestasPosibles()[3]);
    }
    
    
    /**
     * Normalises the text with formateaTextoParaImagen before the lookup. Only an id above zero
     * counts as existing.
     */
    public static boolean tieneImagen(Context context, String respuesta) {
		int idImagen = Utilidades.getIdDrawable(context, formateaTextoParaImagen(respuesta));     			
		boolean existe = (idImagen > 0);
    	return existe;
    }
    
    /**
     * Turns display text into a resource-style name. For example "Árbol Grande.png" is lowercased
     * to "árbol grande.png", loses ".png", gets "_" for the space and then loses the accent,
     * giving "arbol_grande". toLowerCase uses the default locale.
     */
    public static String formateaTextoParaImagen(String textoEntrada) {
		String palabra = textoEntrada.toLowerCase();
		palabra = palabra.replace(".jpg", "");   
		palabra = palabra.replace(".png", "");   

		// The extensions are removed before spaces are replaced, so a name like "casa.jpg" works
		// whether or not it has spaces.
		String palabraSinEspacios = palabra.replace(" ", "_");
		String palabraSinAcentos = palabraSinEspacios.replace("á", "a");
		palabraSinAcentos = palabraSinAcentos.replace("é", "e");
		palabraSinAcentos = palabraSinAcentos.replace("í", "i");
		palabraSinAcentos = palabraSinAcentos.replace("ó", "o");
		palabraSinAcentos = palabraSinAcentos.replace("ú", "u");
		// The letter "ü" becomes "uu" rather than "u", which keeps such words apart from the same
		// spelling without the diaeresis.
		palabraSinAcentos = palabraSinAcentos.replace("ü", "uu");
		palabraSinAcentos = palabraSinAcentos.replace("ñ", "n");
		palabraSinAcentos = palabraSinAcentos.replace(",", "");
		palabraSinAcentos = palabraSinAcentos.replace("\"", "");
		
		// The suffix test reads the original text, not the lowercased one. It needs a lowercase
		// "palabra_" somewhere and an uppercase first character, and the suffix is then appended
		// after all the replacements.
		String palabraCorregida = textoEntrada.contains("palabra_") && Character.isUpperCase(textoEntrada.charAt(0)) ? palabraSinAcentos + "_primera_may" : palabraSinAcentos;

		// A lone punctuation mark is compared against the raw input and overrides everything
		// above. Without this, "," would come out as the empty string after the comma removal, and
		// "." would stay as ".".
		if (textoEntrada.equals(".")) {
			palabraCorregida = "punto";
		} else if (textoEntrada.equals(",")) {
			palabraCorregida = "coma";
		} else if (textoEntrada.equals(";")) {
			palabraCorregida = "punto_coma";
		} else if (textoEntrada.equals(":")) {
			palabraCorregida = "dos_puntos";
		} else if (textoEntrada.equals("¡")) {
			palabraCorregida = "signo_exclamacion_abre";
		} else if (textoEntrada.equals("!")) {
			palabraCorregida = "signo_exclamacion_cierre";
		} else if (textoEntrada.equals("¿")) {
			palabraCorregida = "signo_interrogacion_abre";
		} else if (textoEntrada.equals("?")) {
			palabraCorregida = "signo_interrogacion_cierre";
		}
		return palabraCorregida;
	}
    
    
    /**
     * Sustituye la imagen de cada pregunta por la palabra correspondiente del mapa de palabras
     * de la ficha (o de todas las palabras si es una ficha especial).
     * 
     * @param context
     * @param preguntas
     * @param fichaMapa
     * @return
     */
	public static List<Pregunta> adaptarJuegoAlCualEsImagen(Context context, List<Pregunta> preguntas, FichaMapa fichaMapa) {
        PalabraDeMilDAO palabraDeMilDAO = new PalabraDeMilDAO(context, -1, -1);
		//Palabras a lamina de la ficha en curso, o todas si es una ficha especial
		Map<String, String> mapPalabras = null;
		// Special cards use the whole word map, and other cards use only the words for the card's
		// own game id.
		if (fichaMapa.isFichaEspecial()) {
			mapPalabras = palabraDeMilDAO.getMapPalabras();
		} else {
			mapPalabras = palabraDeMilDAO.getMapPalabrasPorLamina(fichaMapa.getIdJuego());
		}
		
		// If the map is empty, every image is left as it was. If it is not empty, an image text
		// with no key in the map is replaced by null.
		if (mapPalabras.size() > 0) {    	    	
    		for(int i=0; i < preguntas.size(); i++) {
    			preguntas.get(i).setImagen(mapPalabras.get(preguntas.get(i).getImagen()));    			
    		}
    	}
		return preguntas;
	}
    
	/**
	 * Formats with the default locale and at most four fraction digits. In an English locale
	 * 3.14159 gives "3.1416", while locales that use a decimal comma give "3,1416".
	 */
	public static String convertirDoubleAString(double entrada) {
		NumberFormat formatter = NumberFormat.getInstance();
        formatter.setMaximumFractionDigits(4);
		return formatter.format(entrada)+"";
	}
	
	public static double convertirStringADouble(String entrada) {
		// Parsing always uses French number rules, which take a comma as the decimal separator, so
		// "3,5" gives 3.5.
		NumberFormat format = NumberFormat.getInstance(Locale.FRANCE);
		double number = 0;
		// Any failure, including null or text that cannot be parsed, is swallowed, and the method
		// returns 0.
		try {
		    number = format.parse(entrada).doubleValue();
		} catch (Exception e) {
		}
		return number;
	}
    
    /**
     * Comprueba si las preguntas arcade y tab digit tienen su imagen
     * @param context
     * @param parametrosApp
     */
    public static Set<String> comprobarQueTodasLasPreguntasDePreguntasArcadeTenganSuImagen(Context context, ParametrosApp parametrosApp) {
		Set<String> imagenesFaltan= new HashSet<String>();

    	TemaDAO temaDAO = new TemaDAO(context, parametrosApp);
		List<Tema> temas = temaDAO.getTemasPorTipoJuego("11,9");
		for(Tema tema : temas) {		
			// A new PreguntaDAO is created for each theme rather than once before the loop.
			PreguntaDAO preguntaDAO = new PreguntaDAO(context, parametrosApp);
	   	    List<Pregunta> preguntas = preguntaDAO.getListPreguntasPorTema(tema.getIdTema(), tema.getTipoJuego());
			for(int i=0; i < preguntas.size(); i++) {
				Pregunta pregunta = preguntas.get(i);
				
				//REVISAR la imagen
				if (!pregunta.getImagen().equals("")) {
					String nombreImagen = Utilidades.getNombreImagenBoton(parametrosApp.getPrefijoImagen(), pregunta.getImagen());
					// Resource names carry no extension, so ".jpg" is stripped before the drawable
					// lookup. The returned set holds the name with its extension.
					int idImagen = context.getResources().getIdentifier(nombreImagen.replace(".jpg", ""), "drawable", context.getPackageName());     			             				
			    	if (idImagen <= 0) {
			    		imagenesFaltan.add(nombreImagen);
			    	}
				}
				

				//REVISAR la respuestaA
				if (pregunta.getRespuestaA().contains(parametrosApp.getPrefijoImagen()) || pregunta.getRespuestaA().contains("palabra_")) {
					String nombreImagen = Utilidades.getNombreImagenBoton(parametrosApp.getPrefijoImagen(), pregunta.getRespuestaA());
					int idImagen = context.getResources().getIdentifier(nombreImagen.replace(".jpg", ""), "drawable", context.getPackageName());     			             				
			    	if (idImagen <= 0) {
			    		imagenesFaltan.add(nombreImagen);
			    	}			
				}
				
				//REVISAR la respuestaB
				if (pregunta.getRespuestaB().contains(parametrosApp.getPrefijoImagen()) || pregunta.getRespuestaB().contains("palabra_")) {
					String nombreImagen = Utilidades.getNombreImagenBoton(parametrosApp.getPrefijoImagen(), pregunta.getRespuestaB());
					int idImagen = context.getResources().getIdentifier(nombreImagen.replace(".jpg", ""), "drawable", context.getPackageName());     			             				
			    	if (idImagen <= 0) {
			    		imagenesFaltan.add(nombreImagen);
			    	}			

				}
				
				//REVISAR la respuestaC
				if (pregunta.getRespuestaC() != null) {
					// Answers C and D may be null and are skipped in that case. The button name is
					// built first but is looked up only when the same prefix or "palabra_" test
					// passes.
					String nombreImagen = Utilidades.getNombreImagenBoton(parametrosApp.getPrefijoImagen(), pregunta.getRespuestaC());
					if ( (pregunta.getRespuestaC().contains(parametrosApp.getPrefijoImagen()) || pregunta.getRespuestaC().contains("palabra_")) ) {
						int idImagen = context.getResources().getIdentifier(nombreImagen.replace(".jpg", ""), "drawable", context.getPackageName());     			             				
				    	if (idImagen <= 0) {
				    		imagenesFaltan.add(nombreImagen);
				    	}			
					}
				}
				
				//REVISAR la respuestaD
				if (pregunta.getRespuestaD() != null) {
					String nombreImagen = Utilidades.getNombreImagenBoton(parametrosApp.getPrefijoImagen(), pregunta.getRespuestaD());
					if ( (pregunta.getRespuestaD().contains(parametrosApp.getPrefijoImagen()) || pregunta.getRespuestaD().contains("palabra_")) ) {
						int idImagen = context.getResources().getIdentifier(nombreImagen.replace(".jpg", ""), "drawable", context.getPackageName());     			             				
				    	if (idImagen <= 0) {
				    		imagenesFaltan.add(nombreImagen);
				    	}
					}			
				}
			}	     
		}
		return imagenesFaltan;
	}

    /**
     * Comprueba si las preguntas de rellenar palabra que tienen imagen tienen su imagen en los recursos.
     * @param context
     * @param parametrosApp
     */
    public static Set<String> comprobarQueTodasLasPreguntasDeRellenarPalabraTenganSuImagen(Context context, ParametrosApp parametrosApp){
		Set<String> imagenesFaltan=new HashSet<String>();

		TemaDAO temaDAO = new TemaDAO(context, parametrosApp);
		List<Tema> temas = temaDAO.getTemasPorTipoJuego("12");
		for(Tema tema : temas) {		
			PreguntaDAO preguntaDAO = new PreguntaDAO(context, parametrosApp);
	   	    List<Pregunta> preguntas = preguntaDAO.getListPreguntasPorTema(tema.getIdTema(), tema.getTipoJuego());

			for(int i=0; i < preguntas.size(); i++) {
				Pregunta pregunta = preguntas.get(i);
				//COMPROBAR QUE LA PREGUNTA TIENE IMAGEN y existe la imagen
				if (!pregunta.getImagen().equals("")) {
					// The stored text goes through Utilidades.formateaNombreParaFichero before the
					// lookup, but the set records the unformatted text so it can be traced back to
					// the data.
					int idImagen = Utilidades.getIdDrawable(context, Utilidades.formateaNombreParaFichero(pregunta.getImagen()));     			             				
			    	if (idImagen == 0) {
			    		imagenesFaltan.add(pregunta.getImagen());
			    	}			
				}
			}
		}			
		return imagenesFaltan;
    }

    	
    /**
     * Comprueba si las preguntas de relacionar elementos tienen sus imagenes
     * @param context
     * @param parametrosApp
     */
    public static Set<String> comprobarQueTodasLasPreguntasDeRelacionarElementosTenganSuImagen(Context context, ParametrosApp parametrosApp){
		Set<String> imagenesFaltan=new HashSet<String>();

		TemaDAO temaDAO = new TemaDAO(context, parametrosApp);
		List<Tema> temas = temaDAO.getTemasPorTipoJuego("18");
		for(Tema tema : temas) {		
			PreguntaDAO preguntaDAO = new PreguntaDAO(context, parametrosApp);
	   	    List<Pregunta> preguntas = preguntaDAO.getListPreguntasPorTema(tema.getIdTema(), tema.getTipoJuego());

			for(int i=0; i < preguntas.size(); i++) {
				Pregunta pregunta = preguntas.get(i);
				//COMPROBAR que existe la imagen de cada elemento de la respuestaB
				String[] respuestaB = pregunta.getRespuestaB().split(",");
				for (int j=0;j<respuestaB.length;j++) {
					int idImagen = Utilidades.getIdDrawable(context, Utilidades.formateaNombreParaFichero(respuestaB[j]));     			             				
			    	if (idImagen == 0) {
			    		imagenesFaltan.add(respuestaB[j]);
			    	}			
				}
			}
		}
		return imagenesFaltan;
    }

    /**
     * Comprueba si las preguntas de marcar elementos tienen sus imagenes
     * @param context
     * @param parametrosApp
     */
    public static Set<String> comprobarQueTodasLasPreguntasDeMarcarElementosTenganSuImagen(Context context, ParametrosApp parametrosApp){
		Set<String> imagenesFaltan=new HashSet<String>();

		TemaDAO temaDAO = new TemaDAO(context, parametrosApp);
		List<Tema> temas = temaDAO.getTemasPorTipoJuego("22");
		for(Tema tema : temas) {		
			PreguntaDAO preguntaDAO = new PreguntaDAO(context, parametrosApp);
	   	    List<Pregunta> preguntas = preguntaDAO.getListPreguntasPorTema(tema.getIdTema(), tema.getTipoJuego());

			for(int i=0; i < preguntas.size(); i++) {
				Pregunta pregunta = preguntas.get(i);
				//COMPROBAR que existe la imagen de cada palabra de la pregunta2
				if (pregunta.getPregunta2().contains("imagen_")) {
					String[] palabras = pregunta.getPregunta2().split(" ");
					for (int j=0;j<palabras.length;j++) {
						int idImagen = Utilidades.getIdDrawable(context, Utilidades.formateaNombreParaFichero(palabras[j]));     			             				
				    	if (idImagen == 0) {
				    		imagenesFaltan.add(palabras[j]);
				    	}			
					}
				}
			}
		}
		return imagenesFaltan;
    }


}
