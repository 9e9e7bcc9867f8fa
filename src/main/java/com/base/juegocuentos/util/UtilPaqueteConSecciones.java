/*
 * Builds the Android views for a section card and its topics and tests, and turns a test into a
 * FichaMapa. publicarFichaSeccion inflates the card and fills its frames and title through
 * FichaSeccion, then calls setTemaSeccion once per topic; setTemaSeccion inflates one topic row
 * and hands its test area to setTestDeTemas. Every image is looked up by name through
 * Utilidades.getIdDrawable, and each name is built from a fixed prefix plus a state suffix or a
 * number. Tapping a test button calls accederFicha on the shared AccederFichaInterface with the
 * section, topic and test. imagenesTemarios prints each package's sections to the console.
 */
package com.base.juegocuentos.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.baseinicio.persistence.FichaMapa;
import com.base.baseinicio.persistence.Seccion;
import com.base.baseinicio.persistence.Tema;
import com.base.baseinicio.persistence.Test;
import com.base.baseinicio.util.EfectosImagen;
import com.base.baseinicio.util.Utilidades;
import com.base.baseinicio.util.UtilidadesImagenesCaracter;
import com.base.juegocuentos.R;
import com.base.juegocuentos.activity.AccederFichaInterface;
import com.base.juegocuentos.activity.FichaSeccion;
import com.base.juegocuentos.bd.DatosFichaSeccionDAO;
import com.base.juegocuentos.bd.PaqueteMapaDAO;
import com.base.juegocuentos.persistence.PaqueteMapa;

import java.util.List;

/**
 * Utilitats per construir les fitxes de seccions amb els seus temes i tests
 */
public class UtilPaqueteConSecciones {

	/**
	 * Obté la fitxa de la secció d'una llista d'un mapa de fitxes flotants
	 * 
	 * @param accederFichaInterface
	 * @param parametrosMapaFichasFlotantes
	 * @param fichaSeccion
	 * @param seccion
	 * @param utilidadesImagenesCaracterNombreSecciones
	 * @param fichaFlotanteAnchura
	 * @param alturaLayoutLineaIconoTema0
	 * @param numeroIconoTestPorFilas0
	 * @return layoutFicha
	 */
	public static LinearLayout publicarFichaSeccion(AccederFichaInterface accederFichaInterface, 
			ParametrosMapaFichasFlotantes parametrosMapaFichasFlotantes,
			FichaSeccion fichaSeccion, Seccion seccion, UtilidadesImagenesCaracter utilidadesImagenesCaracterNombreSecciones, 
			int fichaFlotanteAnchura, int alturaLayoutLineaIconoTema0, int numeroIconoTestPorFilas0) {

		// Layout general
		LinearLayout layoutFicha = (LinearLayout) ((LayoutInflater) accederFichaInterface.getContext().
				getSystemService(Context.LAYOUT_INFLATER_SERVICE)).
				inflate(R.layout.ficha_seccion, null);

		// Cel·la general
		int paddingCelda = fichaFlotanteAnchura / 22;
		// The padding is a twenty-second of the card width, with 2 px less on the sides; for a
		// width of 440 that gives 18 px left and right and 20 px top and bottom.
		layoutFicha.setPadding(paddingCelda - 2, paddingCelda, paddingCelda - 2, paddingCelda);

		// Marc superior
		LinearLayout layoutSuperior = (LinearLayout) layoutFicha.findViewById(R.id.layoutMarcoSuperior);
		fichaSeccion.setMarcoSuperior(seccion, layoutSuperior, false);

		// Rètol secció
		String textoRotuloSeccion = seccion.getSeccion();
		// With the index option on, the section id is put in front of the title, so id 3 with the
		// name "Rios" becomes "3. Rios".
		if (parametrosMapaFichasFlotantes.isNombreRotuloSeccionConIndice()) {
			textoRotuloSeccion = seccion.getIdSeccion() + ". " + textoRotuloSeccion;
		}
		// Both branches draw the same title text into layoutRotuloSeccion, either from
		// per-character images or as a single image.
		if (parametrosMapaFichasFlotantes.isMostrarCadenasConImagenesCaracterEnMapaFichasFlotantes()) {
			fichaSeccion.setRotuloSeccionConImagenesCaracter((LinearLayout) layoutFicha.findViewById(R.id.layoutRotuloSeccion), 
					utilidadesImagenesCaracterNombreSecciones, seccion, textoRotuloSeccion, false);
		} else {
			fichaSeccion.setRotuloSeccionConImagen((LinearLayout) layoutFicha.findViewById(R.id.layoutRotuloSeccion), 
					seccion, textoRotuloSeccion, false);
		}

		// Llista temes
		LinearLayout layoutListaTemas = (LinearLayout) layoutFicha.findViewById(R.id.layoutListaTemas);

		// Temas
		boolean isSeccionCompletada = seccion.isSeccionCompletada();
		// Topics are appended in list order, and this path always passes isRealizarExamen as
		// false, so no "_bloqueado" images come from here.
		for (int indiceTema = 0; indiceTema < seccion.getTemas().size(); indiceTema++) {
			setTemaSeccion(accederFichaInterface, seccion, layoutListaTemas, indiceTema, 
					fichaFlotanteAnchura, alturaLayoutLineaIconoTema0, numeroIconoTestPorFilas0, 
					fichaSeccion.getAlturaLayoutLineaSeparacion(), isSeccionCompletada, false);
		}

		// Fi secció
		LinearLayout layoutFinSeccion = (LinearLayout) layoutFicha.findViewById(R.id.layoutFinSeccion);
		fichaSeccion.setFinSeccion(seccion, layoutFinSeccion, false);

		// Marc inferior
		LinearLayout layoutInferior = (LinearLayout) layoutFicha.findViewById(R.id.layoutMarcoInferior);
		fichaSeccion.setMarcoInferior(seccion, layoutInferior);

		return layoutFicha;
	}

	/**
	 * Afegir el tema actual de la secció
	 * 
	 * @param accederFichaInterface
	 * @param seccion
	 * @param layoutListaTemas
	 * @param indiceTema
	 * @param fichaFlotanteAnchura
	 * @param alturaLayoutLineaIconoTema
	 * @param numeroIconoTestPorFilas
	 * @param alturaLayoutLineaFinal
	 * @param isSeccionCompletada
	 * @param isRealizarExamen
	 */
	public static void setTemaSeccion(AccederFichaInterface accederFichaInterface, 
			Seccion seccion, LinearLayout layoutListaTemas, int indiceTema,
			int fichaFlotanteAnchura, int alturaLayoutLineaIconoTema, 
			int numeroIconoTestPorFilas, int alturaLayoutLineaFinal, 
			boolean isSeccionCompletada, boolean isRealizarExamen) {

		// indiceTema must be a valid index into getTemas(); the element is cast to Tema, so the
		// list must hold only Tema objects.
		Tema tema = (Tema) seccion.getTemas().get(indiceTema);
		View layoutLineaTemaCompleto = ((LayoutInflater) accederFichaInterface.getContext().
				getSystemService(Context.LAYOUT_INFLATER_SERVICE)).
				inflate(R.layout.linea_seccion_tema, null);

		// Layout línia secció amb tema
		LinearLayout layoutLineaTema = (LinearLayout) layoutLineaTemaCompleto.findViewById(R.id.layoutLineaTema);

		// Layout icono tema
		LinearLayout layoutIconoTema = (LinearLayout) layoutLineaTemaCompleto.findViewById(R.id.buttonIconoTema);

		// Llista de tests
		LinearLayout layoutListaTests = (LinearLayout) layoutLineaTemaCompleto.findViewById(R.id.layoutListaTests);

		// Separació
		LinearLayout layoutSeparacion = (LinearLayout) layoutLineaTemaCompleto.findViewById(R.id.layoutSeparacion);

		// A separator shows only between topics and never after the last one; with three topics,
		// indices 0 and 1 get it and index 2 hides it.
		if (indiceTema < seccion.getTemas().size() - 1) {
			String sufijo = "";
			// The exam lock takes priority over a completed section when choosing the separator
			// image.
			if (isRealizarExamen) {
				sufijo = "_bloqueado";
			} else if (isSeccionCompletada) {
				sufijo = "_completado";
			}
			layoutSeparacion.setVisibility(LinearLayout.VISIBLE);
			layoutSeparacion.setBackgroundResource(
					Utilidades.getIdDrawable(accederFichaInterface.getContext(), "iconos_elige_tema_separacion" + sufijo));
			// The separator spans the full card width, with its height taken from the caller's
			// separator height.
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(fichaFlotanteAnchura, alturaLayoutLineaFinal);
			layoutSeparacion.setLayoutParams(lp);
		} else {
			layoutSeparacion.setVisibility(LinearLayout.GONE);
		}

		// Posar el fons corresponent
		String sufijo = "";
		// Background priority is exam lock, then completed section, then topic state 2; the
		// separator above uses "_completado" for a completed section, while this background uses
		// "_seccion_completada".
		if (isRealizarExamen) {
			sufijo = "_bloqueado";
		} else if (isSeccionCompletada) {
			sufijo = "_seccion_completada";
		} else if (tema.getEstado().intValue() == 2) {
			sufijo = "_completado";
		}
		layoutLineaTema.setBackgroundResource(
				Utilidades.getIdDrawable(accederFichaInterface.getContext(), "iconos_elige_tema_medio" + sufijo));

		// Topics of game type 21 show no type icon; any other type picks "icono_elige_tema_" plus
		// its number, so type 5 becomes "icono_elige_tema_5", and that drawable must exist.
		if (tema.getTipoJuego().intValue() == 21) {
			layoutIconoTema.setVisibility(LinearLayout.GONE);
		} else {
			layoutIconoTema.setVisibility(LinearLayout.VISIBLE);
			layoutIconoTema.setBackgroundResource(
					Utilidades.getIdDrawable(accederFichaInterface.getContext(), "icono_elige_tema_" + tema.getTipoJuego()));
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(alturaLayoutLineaIconoTema, alturaLayoutLineaIconoTema);
			// The icon is a square of side alturaLayoutLineaIconoTema with a left margin of a
			// thirteenth of it; a side of 65 gives a 5 px margin.
			lp.leftMargin = alturaLayoutLineaIconoTema / 13;
			layoutIconoTema.setLayoutParams(lp);
		}

		// Llista tests
		setTestDeTemas(accederFichaInterface, layoutListaTests, seccion, tema, alturaLayoutLineaIconoTema, numeroIconoTestPorFilas);

		// The row is added only after its test grid is filled, so the list never shows a
		// half-built row.
		layoutListaTemas.addView(layoutLineaTemaCompleto);
	}

	/**
	 * Configura los tests de los temas de una ficha flotante
	 * 
	 * @param accederFichaInterface
	 * @param layoutListaTests
	 * @param seccion
	 * @param tema
	 * @param alturaLayoutLineaIconoTema
	 * @param numeroIconoTestPorFilas
	 */
	public static void setTestDeTemas(final AccederFichaInterface accederFichaInterface, LinearLayout layoutListaTests, 
			final Seccion seccion, final Tema tema, 
			int alturaLayoutLineaIconoTema, int numeroIconoTestPorFilas) {

		String nombreIconoTest;
		LinearLayout layoutFila;
		// A vertical container holds the horizontal rows of test buttons, and only the finished
		// container is added to layoutListaTests.
		LinearLayout layoutFilas = new LinearLayout(accederFichaInterface.getContext());
		layoutFilas.setOrientation(LinearLayout.VERTICAL);
		layoutFila = new LinearLayout(accederFichaInterface.getContext());
		layoutFila.setOrientation(LinearLayout.HORIZONTAL);
		layoutFila.setHorizontalGravity(Gravity.CENTER_HORIZONTAL);
		// Distribució en files múltiples
		for (int indiceTest = 0; indiceTest < tema.getNumeroTest().intValue(); indiceTest++) {
			// The loop runs getNumeroTest() times, so getTests() must hold at least that many Test
			// entries or get() fails.
			final Test test = (Test) tema.getTests().get(indiceTest);
			final LinearLayout layoutTest = new LinearLayout(accederFichaInterface.getContext());
			// Type 21 tests use a larger square of side altura + 10 with margins of altura / 3; an
			// altura of 60 gives a 70 px square with 20 px margins.
			if (tema.getTipoJuego().intValue() == 21) {
				// Test state 21 picks the passed image, 22 the failed image, and any other value
				// the plain image.
				if (test.getEstado().intValue() == 21) {
					nombreIconoTest = "boton_elige_tema_aprobado_comprension_lectora";
				} else if (test.getEstado().intValue() == 22) {
					nombreIconoTest = "boton_elige_tema_suspendido_comprension_lectora";
				} else {
					nombreIconoTest = "boton_elige_tema_comprension_lectora";
				}
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
						alturaLayoutLineaIconoTema + 10, alturaLayoutLineaIconoTema + 10);
				int margenes = alturaLayoutLineaIconoTema / 3;
				lp.setMargins(margenes, margenes, margenes, margenes);
				layoutTest.setLayoutParams(lp);
			} else {
				if (test.getEstado().intValue() == 21) {
					nombreIconoTest = "boton_elige_tema_aprobado";
				} else if (test.getEstado().intValue() == 22) {
					nombreIconoTest = "boton_elige_tema_suspendido";
				} else {
					nombreIconoTest = "boton_elige_tema";
				}
				// Other types use a square 2 px smaller than the icon height, with no margins.
				layoutTest.setLayoutParams(new LinearLayout.LayoutParams(alturaLayoutLineaIconoTema - 2, alturaLayoutLineaIconoTema - 2));
			}
			layoutTest.setBackgroundResource(
					Utilidades.getIdDrawable(accederFichaInterface.getContext(), nombreIconoTest));
			// The listener captures the final section, topic and test, so each button opens its
			// own test.
			layoutTest.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					accederFichaInterface.accederFicha(seccion, tema, test);
				}
			});
			// Tests in state 0 get the vibration effect with strength argument 4.
			if (test.getEstado().intValue() == 0) {
				EfectosImagen.efectoVibracion(layoutTest, 4);
			}

			if (tema.getTipoJuego().intValue() != 21) {
				// Número del test
				LinearLayout layoutNumeroTest = new LinearLayout(accederFichaInterface.getContext());
				// The number image name ends in the test id, so id 3 gives
				// "boton_elige_tema_numero3", and the same id is also shown as text on top of it.
				String nombreNumeroTest = "boton_elige_tema_numero" + test.getIdTest();
				layoutNumeroTest.setBackgroundResource(
						Utilidades.getIdDrawable(accederFichaInterface.getContext(), nombreNumeroTest));
				layoutNumeroTest.setLayoutParams(new LinearLayout.LayoutParams(alturaLayoutLineaIconoTema - 5, 
						alturaLayoutLineaIconoTema - 5));
				// La palabra del botón: el número del test
				TextView palabraNumeroTest = new TextView(accederFichaInterface.getContext());
				palabraNumeroTest.setText("" + test.getIdTest());
				layoutNumeroTest.setGravity(Gravity.CENTER);
				layoutNumeroTest.addView(palabraNumeroTest);
				// The number view gets the same callback as its button, so tapping the number
				// opens the same test.
				layoutNumeroTest.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						accederFichaInterface.accederFicha(seccion, tema, test);
					}
				});
				layoutTest.addView(layoutNumeroTest);
			}

			layoutFila.addView(layoutTest);
			// A row is closed after every numeroIconoTestPorFilas buttons unless that button is
			// the last. With 7 tests and 3 per row, rows close after tests 3 and 6, and test 7
			// stays in the open row. A per-row value of 0 makes the modulo throw
			// ArithmeticException.
			if ((indiceTest + 1) % numeroIconoTestPorFilas == 0) {
				// Skipping the close on the last test keeps the loop from starting an empty row;
				// the final row is added after the loop.
				if ((indiceTest + 1) != tema.getNumeroTest().intValue()) {
					layoutFilas.addView(layoutFila);
					layoutFila = new LinearLayout(accederFichaInterface.getContext());
					layoutFila.setOrientation(LinearLayout.HORIZONTAL);
				}
			}
		}
		// The open row is always added, so a topic with no tests still gets one empty row.
		layoutFilas.addView(layoutFila);
		layoutListaTests.addView(layoutFilas);
	}

	// Prueba: escribe por consola las secciones de cada paquete
	public static void imagenesTemarios(Context context) {

		// Loads the packages and then fills in their sections through the second DAO before
		// printing. Each line reads "package: section, section, ", with a trailing comma.
		PaqueteMapaDAO paqueteMapaDAO = new PaqueteMapaDAO(context);
		DatosFichaSeccionDAO datosFichaSeccionDAO = new DatosFichaSeccionDAO(context);

		List<PaqueteMapa> listaPaquetesMapas = paqueteMapaDAO.getPaqueteMapas();
		listaPaquetesMapas = datosFichaSeccionDAO.getSecciones(listaPaquetesMapas);
		for (PaqueteMapa paqueteMapa : listaPaquetesMapas) {
			String frase = paqueteMapa.getNombrePaquete() + ": ";
			for (Object seccion : paqueteMapa.getSecciones()) {
				frase += ((Seccion) seccion).getSeccion() + ", ";
			}
			System.out.println(frase);
		}
	}

	/**
	 * Convierte un test de un tema en una ficha de mapa
	 * 
	 * @param context
	 * @param seccion
	 * @param tema
	 * @param test
	 * @return fichaMapa
	 */
	public static FichaMapa convierteTemaTestEnFicha(Context context, Seccion seccion, Tema tema, Test test) {

		FichaMapa fichaMapa = new FichaMapa();

		// The test's relation id is used both as the card id and as the game id.
		fichaMapa.setId(test.getIdRelacion());
		// The text starts with the section name when a section is given and with the topic name
		// otherwise. The topic must never be null, because its game type is read as well.
		if (seccion != null) {
			// The test name getter receives the localized "Test" label from resources.
			fichaMapa.setTexto(seccion.getSeccion() + ". " + test.getNombreTest(context.getString(R.string.Test)));
		} else {
			fichaMapa.setTexto(tema.getTema() + ". " + test.getNombreTest(context.getString(R.string.Test)));
		}
		fichaMapa.setIdTipoJuego(tema.getTipoJuego());
		fichaMapa.setIdJuego(test.getIdRelacion());
		fichaMapa.setEstado(test.getEstado());
		// Cards built here are never marked as special.
		fichaMapa.setFichaEspecial(false);

		return fichaMapa;
	}

}
