package com.base.baseinicio.util;

import android.app.Activity;
import android.net.Uri;

/**
 * Dirección web del texto de un capítulo de la Biblia (Reina-Valera 1960). Cada tema es un libro,
 * numerado como en la Biblia (1 Génesis ... 66 Apocalipsis); el número de fichero es el capítulo.
 */
public class UrlCapitulosBiblia {

	private static final String URL_CAPITULO = "https://www.biblegateway.com/passage/?version=RVR1960&search=";

	private static final String[] LIBROS = {
			"Génesis", "Éxodo", "Levítico", "Números", "Deuteronomio", "Josué", "Jueces", "Rut",
			"1 Samuel", "2 Samuel", "1 Reyes", "2 Reyes", "1 Crónicas", "2 Crónicas", "Esdras", "Nehemías",
			"Ester", "Job", "Salmos", "Proverbios", "Eclesiastés", "Cantares", "Isaías", "Jeremías",
			"Lamentaciones", "Ezequiel", "Daniel", "Oseas", "Joel", "Amós", "Abdías", "Jonás",
			"Miqueas", "Nahúm", "Habacuc", "Sofonías", "Hageo", "Zacarías", "Malaquías",
			"Mateo", "Marcos", "Lucas", "Juan", "Hechos", "Romanos", "1 Corintios", "2 Corintios",
			"Gálatas", "Efesios", "Filipenses", "Colosenses", "1 Tesalonicenses", "2 Tesalonicenses",
			"1 Timoteo", "2 Timoteo", "Tito", "Filemón", "Hebreos", "Santiago", "1 Pedro", "2 Pedro",
			"1 Juan", "2 Juan", "3 Juan", "Judas", "Apocalipsis"};

	private Activity activity;
	private Integer idTemaTest;
	private ParametrosApp parametrosApp;

	/**
	 * @param idTemaTest tema (libro) del test, para las preguntas sin tema
	 */
	public UrlCapitulosBiblia(Activity activity, Integer idTemaTest, ParametrosApp parametrosApp) {
		this.activity = activity;
		this.idTemaTest = idTemaTest;
		this.parametrosApp = parametrosApp;
	}

	/**
	 * @param idTema     tema (libro) de la pregunta; -1 si la pregunta no tiene tema y se usa el del test
	 * @param numFichero capítulo
	 */
	public String getURLCapitulo(int idTema, int numFichero) {
		int libro = idTema != -1 ? idTema : idTemaTest.intValue();
		return URL_CAPITULO + Uri.encode(LIBROS[libro - 1] + " " + numFichero);
	}

}
