/*
 * Builds one list row per PaqueteMapa by inflating linea_paquete_mapa and filling its four strips
 * (header, title, body, footer). Each strip gets a drawable chosen by name, with a "_completado"
 * variant when the package is completed. The body holds section cards from
 * UtilPaqueteConSecciones.publicarFichaSeccion, wrapped into horizontal rows of
 * numeroFichasSeccionPorLinea cards. A package with no sections instead gets a single exam card
 * built from TemaDAO and SeccionDAO data. The strip heights are fixed in the constructor from the
 * package width, and accederFichaInterface supplies the Context and receives every click and
 * recolour callback.
 */
package com.base.juegocuentos.activity;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import com.base.baseinicio.bd.SeccionDAO;
import com.base.baseinicio.bd.TemaDAO;
import com.base.baseinicio.persistence.Seccion;
import com.base.baseinicio.persistence.Tema;
import com.base.baseinicio.util.EfectosImagen;
import com.base.baseinicio.util.ParametrosApp;
import com.base.baseinicio.util.Utilidades;
import com.base.baseinicio.util.UtilidadesImagenesCaracter;
import com.base.juegocuentos.R;
import com.base.juegocuentos.persistence.PaqueteMapa;
import com.base.juegocuentos.util.ParametrosMapaFichasFlotantes;
import com.base.juegocuentos.util.UtilPaqueteConSecciones;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyListaDePaquetesConSeccionesListAdapter extends ArrayAdapter<PaqueteMapa> {
	
	/**
	 * Source of the Context for inflation and drawable lookup, and receiver of
	 * actualizarColoresTemas, clickSimularExamen and clickSimularExamenInactivo.
	 */
	private AccederFichaInterface accederFichaInterface = null;
	/**
	 * The same list handed to the ArrayAdapter superclass; getView reads rows from it by position.
	 */
	private List<PaqueteMapa> paqueteMapas = null;
	private ParametrosMapaFichasFlotantes parametrosMapaFichasFlotantes = null;
	private int tamanoFichaFlotante = 0;
	private int tamanoIconos = 0;
	/**
	 * Cards per horizontal row in a package body; it must be at least 1, since the modulo in
	 * setLinearLayoutPaqueteCuerpo would throw ArithmeticException on zero.
	 */
	private int numeroFichasSeccionPorLinea = 1;
	/**
	 * Strip heights in pixels, all derived from anchoPaquete in the constructor by integer
	 * division.
	 */
	private int alturaImagenFondoPaqueteEncabezado = 0;
	private int alturaImagenFondoPaqueteRotulo = 0; 
	private int alturaImagenFondoPaquetePie = 0;
	private ParametrosApp parametrosApp = null;
	private int anchoPantalla = 0;

	public MyListaDePaquetesConSeccionesListAdapter(AccederFichaInterface accederFichaInterface, ParametrosApp parametrosApp, int anchoPantalla, int textViewResourceId, List<PaqueteMapa> paqueteMapas, ParametrosMapaFichasFlotantes parametrosMapaFichasFlotantes, int tamanoFichaFlotante, int tamanoIconos, int anchoPaquete, int numeroFichasSeccionPorLinea) {
		super(accederFichaInterface.getContext(), textViewResourceId, paqueteMapas);
		this.accederFichaInterface = accederFichaInterface;
		this.parametrosApp = parametrosApp;
		this.anchoPantalla = anchoPantalla;
		this.paqueteMapas = paqueteMapas;
		this.parametrosMapaFichasFlotantes = parametrosMapaFichasFlotantes;
		this.tamanoFichaFlotante = tamanoFichaFlotante;
		this.tamanoIconos = tamanoIconos;
		this.numeroFichasSeccionPorLinea = numeroFichasSeccionPorLinea;
		// Integer division truncates: with anchoPaquete 460 the header is 460/23 = 20, the title
		// 460/12 = 38 and the footer 460/18 = 25.
		this.alturaImagenFondoPaqueteEncabezado =  (anchoPaquete / 23);
		this.alturaImagenFondoPaqueteRotulo =  (anchoPaquete / 12);
		this.alturaImagenFondoPaquetePie =  (anchoPaquete / 18);
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {
		/*
		 * LINEA PAQUETE MAPA
		 * 
		 * Encabezado Linea Mapa
		 * Titulo Paquete Linea Mapa
		 * Fondo Paquete linea Mapa
		 * Pie Linea Mapa
		*/
		LayoutInflater layoutInflater = (LayoutInflater)accederFichaInterface.getContext().getSystemService("layout_inflater");                                
		// A new row is inflated on every call, so each strip starts empty before the setters below
		// add children to it.
		View view = layoutInflater.inflate(R.layout.linea_paquete_mapa, null);
		PaqueteMapa paqueteMapa = paqueteMapas.get(position);
		LinearLayout lineaEncabezado =(LinearLayout) view.findViewById(R.id.lineaEncabezado);
		LinearLayout lineaTituloPaquete =(LinearLayout) view.findViewById(R.id.lineaTituloPaquete);
		LinearLayout linearLayoutPaqueteCuerpo = (LinearLayout) view.findViewById(R.id.linearLayoutPaqueteCuerpo);
		LinearLayout lineaPie =(LinearLayout) view.findViewById(R.id.lineaPie);
		
		// Only the row at position 0 is flagged as the first header, and that overrides the
		// completed or uncompleted header image.
		setLinearLayoutFondoPaqueteEncabezado(lineaEncabezado, (position == 0), paqueteMapa.isPaqueteCompletado());
		setLinearLayoutTituloPaquete(lineaTituloPaquete, position, paqueteMapa.getNombrePaquete(), paqueteMapa.isPaqueteCompletado());
		setLinearLayoutPaqueteCuerpo(linearLayoutPaqueteCuerpo, paqueteMapa);
		setLinearLayoutFondoPaquetePie(lineaPie, paqueteMapa.isPaqueteCompletado());
		
		// Runs after the row is built, once for each getView call, so it repeats whenever the list
		// asks for this position again.
		accederFichaInterface.actualizarColoresTemas(paqueteMapa);
		return view;
	}
		
	/**
	 * Sets the header height, then picks a background: the first-header image for the top row,
	 * otherwise the completed or plain header image.
	 */
	private void setLinearLayoutFondoPaqueteEncabezado(LinearLayout lineaEncabezado, boolean esPrimerEncabezado, boolean isPaqueteCompletado) {
		String nombreImagenFondoPaqueteEncabezado;
		
		if (isPaqueteCompletado) {
			nombreImagenFondoPaqueteEncabezado = "imagen_fondo_paquete_encabezado_completado";
		} else {
			nombreImagenFondoPaqueteEncabezado = "imagen_fondo_paquete_encabezado";
		}
		
		LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, this.alturaImagenFondoPaqueteEncabezado);
		lineaEncabezado.setLayoutParams(layoutParams);
		if (esPrimerEncabezado) {
			lineaEncabezado.setBackgroundResource(Utilidades.getIdDrawable(accederFichaInterface.getContext(), "imagen_fondo_paquete_primer_encabezado"));			
		} else {
			lineaEncabezado.setBackgroundResource(Utilidades.getIdDrawable(accederFichaInterface.getContext(), nombreImagenFondoPaqueteEncabezado));
		}
	}	
	

	/**
	 * Gives the title strip a fixed height and a left or right character background, then adds a
	 * child layout that shows the package's own title image.
	 */
	private void setLinearLayoutTituloPaquete(LinearLayout lineaTituloPaquete, int position, String nombrePaqueteIndividual, boolean isPaqueteCompletado) {
		String nombreImagenFondoPaqueteTitulo;
		String claseFondo = "";
		
		if (isPaqueteCompletado) {
			claseFondo = "_completado";
		}

		LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, this.alturaImagenFondoPaqueteRotulo);
		lineaTituloPaquete.setLayoutParams(layoutParams);
		
		// Position 0 uses the "izquierda" image and every later row uses "derecha"; both take the
		// "_completado" suffix when the package is completed.
		if (position == 0) {
			nombreImagenFondoPaqueteTitulo = "imagen_fondo_paquete_titulo_base_personaje_izquierda" + claseFondo;
		} else {
			nombreImagenFondoPaqueteTitulo = "imagen_fondo_paquete_titulo_base_personaje_derecha" + claseFondo;
		}
		
		lineaTituloPaquete.setBackgroundResource(Utilidades.getIdDrawable(accederFichaInterface.getContext(), nombreImagenFondoPaqueteTitulo));

		LinearLayout lineaImagenTitulo = new LinearLayout(accederFichaInterface.getContext());
		lineaImagenTitulo.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, this.alturaImagenFondoPaqueteRotulo));
		lineaImagenTitulo.setOrientation(LinearLayout.HORIZONTAL);
		lineaImagenTitulo.setHorizontalGravity(Gravity.LEFT);
		lineaImagenTitulo.setVerticalGravity(Gravity.TOP);

		// The drawable name comes from the package name via
		// Utilidades.getNombreImagenFondoPaqueteTitulo; a non-positive id is treated as missing,
		// so the child keeps no background and only a console message is printed.
		int res = Utilidades.getIdDrawable(accederFichaInterface.getContext(), Utilidades.getNombreImagenFondoPaqueteTitulo(nombrePaqueteIndividual));
		if (res > 0) {
			lineaImagenTitulo.setBackgroundResource(res);
		} else {
			System.out.println("Falta el paquete " + Utilidades.getNombreImagenFondoPaqueteTitulo(nombrePaqueteIndividual));
		}
		
		lineaTituloPaquete.addView(lineaImagenTitulo);
	}

	/**
	 * Sets the body background, then fills the body either with the exam card or with section
	 * cards grouped into rows.
	 */
	private void setLinearLayoutPaqueteCuerpo (LinearLayout linearLayoutPaqueteCuerpo, PaqueteMapa paqueteMapa) {
		String nombreImagenFondoPaqueteCuerpo = "imagen_fondo_paquete_cuerpo";
		
		if (paqueteMapa.isPaqueteCompletado()) {
			nombreImagenFondoPaqueteCuerpo += "_completado";
		}
		linearLayoutPaqueteCuerpo.setBackgroundResource(Utilidades.getIdDrawable(accederFichaInterface.getContext(), nombreImagenFondoPaqueteCuerpo));
		List <FichaSeccion> fichas = new ArrayList<FichaSeccion>();

		if (paqueteMapa.getSecciones().size() == 0) {
			// Sin secciones se muestra la ficha para simular el examen
			publicarFichaRealizarExamen(linearLayoutPaqueteCuerpo);
		} else {
			// lineaFichasSeccion stacks the rows vertically, and linearLayout is the horizontal
			// row currently being filled.
			LinearLayout lineaFichasSeccion = new LinearLayout(accederFichaInterface.getContext());
			lineaFichasSeccion.setOrientation(LinearLayout.VERTICAL);
			LinearLayout linearLayout = new LinearLayout(accederFichaInterface.getContext());
			linearLayout.setOrientation(LinearLayout.HORIZONTAL);	
			linearLayout.setHorizontalGravity(Gravity.CENTER_HORIZONTAL);
			List<Seccion> secciones = paqueteMapa.getSecciones();
			for (int i = 0; i < secciones.size(); i++) {
				FichaSeccion fichaSeccion = new FichaSeccion(accederFichaInterface.getContext(), this.parametrosMapaFichasFlotantes, this.tamanoFichaFlotante, this.tamanoIconos);
				fichaSeccion.setIdPaqueteMapa(paqueteMapa.getIdPaqueteMapa());
				UtilidadesImagenesCaracter utilidadesImagenesCaracter = null;
				// The character-image helper is given the names of every section in the package,
				// not only the current one.
				if (this.parametrosMapaFichasFlotantes.isMostrarCadenasConImagenesCaracterEnMapaFichasFlotantes()) {
					List<String> nombresSecciones = new ArrayList<String>();
					for (Seccion seccion : secciones) {
						nombresSecciones.add(seccion.getSeccion());
					}
					utilidadesImagenesCaracter = new UtilidadesImagenesCaracter(accederFichaInterface.getContext(), this.anchoPantalla, nombresSecciones, this.tamanoFichaFlotante); 
				}
				View fichaSeccionPublicada = UtilPaqueteConSecciones.publicarFichaSeccion(this.accederFichaInterface, this.parametrosMapaFichasFlotantes, fichaSeccion, secciones.get(i), utilidadesImagenesCaracter, this.tamanoFichaFlotante, this.tamanoIconos, FichaSeccion.NUMERO_ICONOS_TESTS_POR_FILA);
				linearLayout.addView(fichaSeccionPublicada);
				// Añadimos una linea una vez que llegamos a un multiplo de "numeroFichasSeccionPorLinea"
				if ((i + 1) % this.numeroFichasSeccionPorLinea == 0) {
					lineaFichasSeccion.addView(linearLayout);
					// A new row is started so the cards that follow don't go into the row that was
					// just attached.
					linearLayout = new LinearLayout(accederFichaInterface.getContext());
					linearLayout.setOrientation(LinearLayout.HORIZONTAL);	
					linearLayout.setHorizontalGravity(Gravity.CENTER_HORIZONTAL);
				}
				fichas.add(fichaSeccion);
			}
			// Attaches the last row, which holds the leftover cards; when the section count is an
			// exact multiple of the row size, this row is empty.
			lineaFichasSeccion.addView(linearLayout);
			linearLayoutPaqueteCuerpo.addView(lineaFichasSeccion);
		}
	}

	/**
	 * Sets the footer height from alturaImagenFondoPaquetePie and picks the plain or "_completado"
	 * footer image.
	 */
	private void setLinearLayoutFondoPaquetePie(LinearLayout lineaPie, boolean isPaqueteCompletado) {
		String nombreImagenFondoPaqueteCuerpo;
		String claseEstiloFondo = "";
		
		if (isPaqueteCompletado) {
			claseEstiloFondo = "_completado";
		}

		
		LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, this.alturaImagenFondoPaquetePie);
		lineaPie.setLayoutParams(layoutParams);
		
		nombreImagenFondoPaqueteCuerpo = "imagen_fondo_paquete_pie" + claseEstiloFondo;

		lineaPie.setBackgroundResource(Utilidades.getIdDrawable(accederFichaInterface.getContext(), nombreImagenFondoPaqueteCuerpo));
	}

	/**
	 * Builds the exam card from ficha_seccion_examen for a package with no sections, drawing
	 * frame, label and end strip through FichaSeccion with the exam topic's section.
	 */
	public void publicarFichaRealizarExamen(LinearLayout linearLayoutPaqueteCuerpo) {
		/*
		 * FICHA SECCION - BOTON SIMULAR EXAMEN
		 *  - MARCO SUPERIOR
		 *  - ROTULO SECCION
		 *  - CUERPO SECCION
		 *  	- Boton Realizar Examen 
		 *  - FIN SECCION
		 *  - MARCO INFERIOR
		 */
		
		FichaSeccion fichaSeccion = new FichaSeccion(this.accederFichaInterface.getContext(), this.parametrosMapaFichasFlotantes, this.tamanoFichaFlotante, this.tamanoIconos);
		TemaDAO temaDAO = new TemaDAO(this.accederFichaInterface.getContext(), this.parametrosApp);
		// The exam topic is loaded first because its section id selects which Seccion the card
		// draws.
		Tema temaExamen = temaDAO.getTemaExamen();
		SeccionDAO seccionDAO = new SeccionDAO(this.accederFichaInterface.getContext());
		Seccion seccion = seccionDAO.getSeccion(temaExamen.getIdSeccion());
		// Attaches the exam topic to the loaded section before the FichaSeccion setters below
		// receive that section.
		seccion.addTema(temaExamen);

		LayoutInflater layoutInflater = (LayoutInflater)accederFichaInterface.getContext().getSystemService("layout_inflater");                                
		View view = layoutInflater.inflate(R.layout.ficha_seccion_examen, null);
		
		fichaSeccion.setMarcoSuperior(seccion, (LinearLayout) view.findViewById(R.id.layoutMarcoSuperior), true);
		if (this.parametrosMapaFichasFlotantes.isMostrarCadenasConImagenesCaracterEnMapaFichasFlotantes()) {
			// The helper gets a one-element list holding only this section's name.
			UtilidadesImagenesCaracter utilidadesImagenesCaracter = new UtilidadesImagenesCaracter(this.accederFichaInterface.getContext(), this.anchoPantalla, Arrays.asList(seccion.getSeccion()), this.tamanoFichaFlotante); 
			fichaSeccion.setRotuloSeccionConImagenesCaracter((LinearLayout) view.findViewById(R.id.layoutRotuloSeccion), utilidadesImagenesCaracter, seccion, seccion.getSeccion(), true);
		} else {
			fichaSeccion.setRotuloSeccionConImagen((LinearLayout) view.findViewById(R.id.layoutRotuloSeccion), seccion, seccion.getSeccion(), true);
		}
		
		LinearLayout layoutCuerpoSeccion = (LinearLayout) view.findViewById(R.id.layoutCuerpoSeccion);
		// The card body always uses the "bloqueado" background, whether or not the exam is
		// available.
		String nombreEfectoFondoCuerpoSeccion = "iconos_elige_tema_medio_bloqueado";
		layoutCuerpoSeccion.setBackgroundResource(Utilidades.getIdDrawable(accederFichaInterface.getContext(), nombreEfectoFondoCuerpoSeccion));
		layoutCuerpoSeccion.setLayoutParams(new LinearLayout.LayoutParams(this.tamanoFichaFlotante, LayoutParams.WRAP_CONTENT));

		LinearLayout botonExamen = (LinearLayout) view.findViewById(R.id.layoutRealizarExamen);

		String nombreEfectoFondoBotonExamen = "";
		// When the DAO reports the exam as available, the button vibrates and its click passes
		// temaExamen to clickSimularExamen; otherwise it shows the inactive image and calls
		// clickSimularExamenInactivo.
		if (temaDAO.isSimularExamenDisponible()) {
			EfectosImagen.efectoVibracion(botonExamen, 5);
			
			botonExamen.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					// temaExamen is captured by the anonymous listener, so it has to stay
					// effectively final.
					accederFichaInterface.clickSimularExamen(temaExamen);
				}
			});
			nombreEfectoFondoBotonExamen = "boton_simular_examen_activo";
		} else {
			botonExamen.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					accederFichaInterface.clickSimularExamenInactivo();
				}
			});
			nombreEfectoFondoBotonExamen = "boton_simular_examen_inactivo";
		}

		botonExamen.setBackgroundResource(Utilidades.getIdDrawable(accederFichaInterface.getContext(), nombreEfectoFondoBotonExamen));
		// The button is a square twice the icon size, for example 120×120 for tamanoIconos 60.
		botonExamen.setLayoutParams(new LinearLayout.LayoutParams(this.tamanoIconos * 2, this.tamanoIconos * 2));

		fichaSeccion.setFinSeccion(seccion, (LinearLayout) view.findViewById(R.id.layoutFinSeccion), true);
		fichaSeccion.setMarcoInferior(seccion, (LinearLayout) view.findViewById(R.id.layoutMarcoInferior));

		// The finished card becomes the only content of the package body.
		linearLayoutPaqueteCuerpo.addView(view);
	}
	
}
