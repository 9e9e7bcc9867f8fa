package com.base.juegocuentos.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.base.baseinicio.activity.ConfiguracionActivityAcciones;
import com.base.baseinicio.activity.MyActivity;
import com.base.baseinicio.bd.SeccionDAO;
import com.base.baseinicio.bd.TemaDAO;
import com.base.baseinicio.bd.TemaTestDAO;
import com.base.baseinicio.persistence.FichaMapa;
import com.base.baseinicio.persistence.Linea;
import com.base.baseinicio.persistence.LineaDibujada;
import com.base.baseinicio.persistence.Seccion;
import com.base.baseinicio.persistence.Tema;
import com.base.baseinicio.persistence.Test;
import com.base.baseinicio.util.EfectosImagen;
import com.base.baseinicio.util.ParametrosApp;
import com.base.baseinicio.util.ParametrosPlayServices;
import com.base.baseinicio.util.Utilidades;
import com.base.baseinicio.util.UtilidadesImagenesCaracter;
import com.base.baseinicio.util.UtilidadesValoracionAplicacionGooglePlay;
import com.base.juegocuentos.R;
import com.base.juegocuentos.bd.DatosFichaSeccionDAO;
import com.base.juegocuentos.bd.ExplicacionesDAO;
import com.base.juegocuentos.persistence.PaqueteMapa;
import com.base.juegocuentos.util.ParametrosMapaFichasFlotantes;
import com.base.juegocuentos.util.UtilPaqueteConSecciones;
import com.base.juegocuentos.util.UtilidadesPlayServices;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyMapaFichasFlotantesPorSeccionesActivity extends MyActivity implements AccederFichaInterface {

	public final int NUMERO_TEMAS_REALIZADOS_PARA_MOSTRAR_VALORACION_APLICACION_GOOGLE_PLAY = 5;

	private TemaDAO temaDAO;

	private RelativeLayout cuerpoCentral;

	private int anchoPantalla;
	private int tamanoFichaFlotante;
	private int tamanoIconos;
	private int tamanoIconoVolverReiniciar;

	private List<Seccion> secciones;

	private List<View> listaViewFichaSeccion;

	// Atributo para guardar todas las fichas de las secciones (Contiene todas
	// las views y elementos de las fichas de los temas, iconos de los temas
	// ...)
	private List<FichaSeccion> listaFichasSecciones;

	private int margenIzquierdoOderecho;
	private int margenSuperiorOInferior;

	private UtilidadesImagenesCaracter utilidadesImagenesCaracterNombreSecciones;

	private UtilidadesPlayServices utilidadesPlayServices;

	private ParametrosApp parametrosApp;

	// Mapa con las clases del juego
	private Map<Integer, Class> mapaClasesActivity;

	private Class<?> classDestinoVerActivityAnteriorDelJuego;

	private ParametrosMapaFichasFlotantes parametrosMapaFichasFlotantes;

	/*******************************************************************/
	
	private int alturaFichaSeccionBase;
	
	/** Activity **/

	public void onCreate(Bundle savedInstanceState, ParametrosApp parametrosApp, ParametrosMapaFichasFlotantes parametrosMapaFichasFlotantes, 
			ParametrosPlayServices parametrosPlayServices, Map<Integer, Class> mapaClasesActivity, Class<?> classDestinoVerActivityAnteriorDelJuego) {

		// Ocultar Titulo de la aplicación y esconder barra de estado
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		super.onCreate(savedInstanceState, parametrosApp);

		setContentView(R.layout.activity_mapa_vertical_juegos);

		this.parametrosApp = parametrosApp;
		this.parametrosMapaFichasFlotantes = parametrosMapaFichasFlotantes;

		// Utilidades de los servicios de Google Play
		this.utilidadesPlayServices = new UtilidadesPlayServices(this, parametrosApp, parametrosPlayServices);

		this.mapaClasesActivity = mapaClasesActivity;
		this.classDestinoVerActivityAnteriorDelJuego = classDestinoVerActivityAnteriorDelJuego;
		
		// Acceso a los temas de la BD
		temaDAO = new TemaDAO(this, parametrosApp);

		this.cuerpoCentral = (RelativeLayout) findViewById(R.id.cuerpoCentral);

		// Asignar fondo de la aplicación
		final RelativeLayout capaContenido = (RelativeLayout) findViewById(R.id.capaContenido);
		capaContenido.setBackgroundResource(com.base.baseinicio.util.Utilidades.getIdDrawable(this, "fondo_mapa_fichas_flotantes"));

		// Example sizes for a 1080 px wide screen: the back and restart icon is 1080 / 15 = 72 px,
		// and a card is 1080 / 4 = 270 px.
		this.anchoPantalla = getAnchoPantalla();

		// Tamaño del botón para volver y reiniciar
		this.tamanoIconoVolverReiniciar = this.anchoPantalla / 15;

		// Obtener el tamaño de la ficha, iconos y márgenes
		this.tamanoFichaFlotante = this.anchoPantalla / 4;
		// The icon size fits the icons of one row plus one slot on each side into the card width,
		// using integer division. For example, with 4 icons per row a 270 px card gives 270 / 6 =
		// 45 px.
		this.tamanoIconos = tamanoFichaFlotante / (1 + FichaSeccion.NUMERO_ICONOS_TESTS_POR_FILA + 1);

		this.margenIzquierdoOderecho = tamanoIconoVolverReiniciar / 2;
		this.margenSuperiorOInferior = tamanoIconoVolverReiniciar;

	}

	@Override
	protected void onStart() {

		super.onStart();

		// Limpiar la vista y publicar botón volver
		cuerpoCentral.removeAllViews();
		generarBotonVolver();

		// Indicar si los servicios de google play estan disponible antes de
		// mostrar el botón
		if (utilidadesPlayServices.isGooglePlayServicesAvailable()) {

			// Si el juego se ha completado entonces mostrar el botón de
			// reiniciar el juego
			ConfiguracionActivityAcciones configuracionActivityAcciones = new ConfiguracionActivityAcciones(this, parametrosApp);
			if (configuracionActivityAcciones.isHaCompletadoElJuego()) {
				generarBotonReiniciarEstados();
			}

		}
		// Si no existen los servicios de google play mostrar el botón de
		// reiniciar estados
		else {
			generarBotonReiniciarEstados();
		}

		if (parametrosMapaFichasFlotantes.isMostrarCambioDePantalla()) {
			generarBotonCambiarLaVista();
		}

		// Cargar las secciones
		cargarSecciones();

        // The lines are added to cuerpoCentral before the section views. RelativeLayout draws
        // later children on top, so the cards cover the line ends.
        crearLineas();


		// Dibujar Lineas y secciones
		dibujarSecciones();

		
		// Mostrar pantalla valoración aplicación
		UtilidadesValoracionAplicacionGooglePlay.mostrarValoracionAplicacionGooglePlay(this, new TemaTestDAO(this, parametrosApp).getNumeroTestPorEstado(21));

	}

	@Override
	protected void onResume() {

		super.onResume();

		// Mostrar un fuegos de artificios si se han completado todos los temas
		if (temaDAO.estanTodosLosTemasCompletados()) {

			// Se ha completado el juego con éxito
			if (utilidadesPlayServices.getParametrosPlayServices() != null && !utilidadesPlayServices.getParametrosPlayServices().getLogroJuegoCompletado().equals("")) {

				// The achievement is unlocked only when parameters exist, the achievement id is
				// not empty, and the user is signed in. Otherwise only the local effect and dialog
				// happen.
				if (utilidadesPlayServices.isUsuarioLogadoEnGooglePlayServices()) {

					// Almacenar en las preferencias de usuario de que se ha
					// completado el juego y desbloqueando el logro de google
					// play
					utilidadesPlayServices.setJuegoCompletado();
					
				}

			}

			// Crear un efecto de fuegos artificiales
			EfectosImagen.crearEfectoFuegosArtificiales(this, (RelativeLayout) findViewById(com.base.baseinicio.R.id.capaContenido), anchoPantalla, altoPantalla);

			// Contestación Ok
			DialogInterface.OnClickListener aceptar = new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					// Accepting resets every theme and test and relaunches this activity.
					empezarMapa();
				}
			};

			generarAlertOKCancel(getString(R.string.MapaCompletado), getString(R.string.HasCompletadoConExitoTodosLosJuegosDelMapa), -1, aceptar);

		}

	}

	public void empezarMapa() {

		// Reiniciar los estados y se vuelve a cargar el mapa
		this.reiniciarEstados();

	}

	private void cargarSecciones() {

		this.listaViewFichaSeccion = new ArrayList<View>();
		this.listaFichasSecciones = new ArrayList<FichaSeccion>();

		// Obtener las secciones
		DatosFichaSeccionDAO datosFichaSeccionDAO = new DatosFichaSeccionDAO(this);
		// The next two calls are made for their effect on the secciones list. Nothing they return
		// is used.
		this.secciones = datosFichaSeccionDAO.getSecciones();

		// Obtener el número de test de cada una de las secciones
		datosFichaSeccionDAO.getSeccionConMasTest(secciones);

		// Obtener el número de temas de cada una de las secciones
		datosFichaSeccionDAO.getSeccionConMasTemas(secciones);

		// Generar la lista de las cadenas con los nombres de las secciones que se mostrarán en las fichas de las secciones
		if (parametrosMapaFichasFlotantes.isMostrarCadenasConImagenesCaracterEnMapaFichasFlotantes()) {

			// Obtener el nombre de las secciones
			List<String> listaNombreSecicones = new ArrayList<String>();
			for(int i=0; i <  secciones.size(); i++) {

				// Names are numbered from 1 in list order. For example, the third section becomes
				// "3. " followed by its name.
				listaNombreSecicones.add( (i + 1) + ". " + secciones.get(i).getSeccion());

			}

			// Obtener el array de las imágenes de las letras de cada una de las secciones
			this.utilidadesImagenesCaracterNombreSecciones = new UtilidadesImagenesCaracter(this, this.anchoPantalla, listaNombreSecicones, tamanoFichaFlotante);

		}

		// Iterar por las secciones y generar las fichas de las secciones
		for (int i = 0; i < secciones.size(); i++) {

			// Crear la ficha de la sección
			final FichaSeccion fichaSeccion = new FichaSeccion(this, parametrosMapaFichasFlotantes, tamanoFichaFlotante, tamanoIconos);
			
			// Nombre de la sección
			fichaSeccion.setNombre(secciones.get(i).getNombreSeccionConNumero());

			final LinearLayout linearLayoutFichaSeccion = UtilPaqueteConSecciones.publicarFichaSeccion(this, parametrosMapaFichasFlotantes, fichaSeccion, secciones.get(i),
					utilidadesImagenesCaracterNombreSecciones, tamanoFichaFlotante, tamanoIconos, FichaSeccion.NUMERO_ICONOS_TESTS_POR_FILA);

			// Añadir la view FichaSeccion a la lista de vistas de las secciones
			this.listaViewFichaSeccion.add(linearLayoutFichaSeccion);

			// Añadir la ficha seccion a la lista
			this.listaFichasSecciones.add(fichaSeccion);

		}

		// Publicar ficha de realizar examen
		this.publicarFichaRealizarExamen();

	}

	/**
	 * The exam card is added after every section card, so it is always the last entry in both
	 * lists. crearLineas depends on that.
	 */
	public View publicarFichaRealizarExamen() {

		// Crear la ficha del examen
		final FichaSeccion fichaSeccion = new FichaSeccion(this, parametrosMapaFichasFlotantes, tamanoFichaFlotante, tamanoIconos);

		// Nombre de la ficha
		fichaSeccion.setNombre("Realizar examen");

		// Obtener el tema examen
		SeccionDAO seccionDAO = new SeccionDAO(this);
		final Tema tema = temaDAO.getTemaExamen();

		Seccion seccion = seccionDAO.getSeccion(tema.getIdSeccion());
		seccion.addTema(tema);

		// Iniciar la view de la ficha de las secciones
		LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

		// Inflating with a null parent means the root's XML layout attributes are not applied
		// here.
		View vistaFichaSeccion = layoutInflater.inflate(R.layout.ficha_seccion_examen, null);

		LinearLayout linearLayoutMarcoSuperior = (LinearLayout) vistaFichaSeccion.findViewById(R.id.layoutMarcoSuperior);
		fichaSeccion.setMarcoSuperior(seccion, linearLayoutMarcoSuperior, true);

		// Generar el rótulo de la sección
		if (parametrosMapaFichasFlotantes.isMostrarCadenasConImagenesCaracterEnMapaFichasFlotantes()) {

			UtilidadesImagenesCaracter utilidadesImagenesCaracterTituloEtapa = new UtilidadesImagenesCaracter(this, anchoPantalla, Arrays.asList(seccion.getSeccion()), tamanoFichaFlotante);
			LinearLayout linearLayoutRotuloSeccion = (LinearLayout) vistaFichaSeccion.findViewById(R.id.layoutRotuloSeccion);
			fichaSeccion.setRotuloSeccionConImagenesCaracter(linearLayoutRotuloSeccion, utilidadesImagenesCaracterTituloEtapa, seccion, seccion.getSeccion(), true);

		} else {
			// Generar el título de la sección
			LinearLayout linearLayoutRotuloSeccion = (LinearLayout) vistaFichaSeccion.findViewById(R.id.layoutRotuloSeccion);
			fichaSeccion.setRotuloSeccionConImagen(linearLayoutRotuloSeccion, seccion, seccion.getSeccion(), true);
		}

		// Indicar el fondo del cuerpo del tema
		LinearLayout linearLayoutCuerpoSeccion = (LinearLayout) vistaFichaSeccion.findViewById(R.id.layoutCuerpoSeccion);
		linearLayoutCuerpoSeccion.setBackgroundResource(com.base.baseinicio.util.Utilidades.getIdDrawable(this, "iconos_elige_tema_medio_bloqueado"));

		final LinearLayout linearLayoutRealizarExamen = (LinearLayout) vistaFichaSeccion.findViewById(R.id.layoutRealizarExamen);

		// Availability is evaluated when the card is built, on each onStart. A change only shows
		// after the map is rebuilt.
		if (isSimularExamenDisponible()) {
			// Crear un efecto de vibración
			EfectosImagen.efectoVibracion(linearLayoutRealizarExamen, 5);
			linearLayoutRealizarExamen.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					clickSimularExamen(tema);
				}
			});
			linearLayoutRealizarExamen.setBackgroundResource(com.base.baseinicio.util.Utilidades.getIdDrawable(this, "boton_simular_examen_activo"));

		} else {

			linearLayoutRealizarExamen.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					clickSimularExamenInactivo();
				}
			});
			linearLayoutRealizarExamen.setBackgroundResource(com.base.baseinicio.util.Utilidades.getIdDrawable(this, "boton_simular_examen_inactivo"));

		}

		// The exam button is a square twice the icon size. For example, 45 px icons give 90 × 90.
		linearLayoutRealizarExamen.setLayoutParams(new LinearLayout.LayoutParams(tamanoIconos * 2, tamanoIconos * 2));

		LinearLayout linearLayoutFinSeccion = (LinearLayout) vistaFichaSeccion.findViewById(R.id.layoutFinSeccion);
		fichaSeccion.setFinSeccion(seccion, linearLayoutFinSeccion, true);
		LinearLayout linearLayoutMarcoInferior = (LinearLayout) vistaFichaSeccion.findViewById(R.id.layoutMarcoInferior);
		fichaSeccion.setMarcoInferior(seccion, linearLayoutMarcoInferior);

		// Añadir la view FichaSeccion a la lista de vistas de las secciones
		this.listaViewFichaSeccion.add(vistaFichaSeccion);

		// Añadir la ficha seccion a la lista
		this.listaFichasSecciones.add(fichaSeccion);

		return vistaFichaSeccion;

	}

	private void dibujarSecciones() {

		// Añadir cada una de las vistas de las secciones al layout principal
		for (View nodoTema : this.listaViewFichaSeccion) {
			cuerpoCentral.addView(nodoTema);
		}

	}

	/** Cargar Activity */

	// Método cargar el activity de la lista de temas de un tema
	@Override
	public void accederFicha(Seccion seccion, Tema tema, Test test) {
		// Guardar la sección y el tema seleccionado a través de un set
		Map<String, Serializable> mapaParametros = new HashMap<String, Serializable>();

		// Convertir el tema seleccionado
		final Tema temaAuxiliar = temaDAO.getTema(tema.getIdTema());
		// These keys must match the names the receiving activity reads.
		mapaParametros.put("temaSeleccionado", temaAuxiliar);
		mapaParametros.put("testSeleccionado", test);
		mapaParametros.put("seccionSeleccionada", seccion);
		
		// Convertir el nodo seleccionado
		FichaMapa fichaMapaSeleccionado = UtilPaqueteConSecciones.convierteTemaTestEnFicha(this, seccion, temaAuxiliar, test);
		mapaParametros.put("fichaMapaSeleccionado", fichaMapaSeleccionado);
		
		// Comprobar si la sección tiene explicación
		final ExplicacionesDAO explicacionesDAO = new ExplicacionesDAO(this);

		// Existe una tabla de explicaciones
		if (explicacionesDAO.existeTabla()) {

			// Obtener el texto de la explicación de la sección
			String textoExplicacion = explicacionesDAO.getExplicacion(seccion.getIdSeccion()).getTexto();

			// Cargar la pantalla de explicación o la pantalla de ver elemento
			if (!textoExplicacion.equals("") || parametrosApp.isTienePantallaAnteriorDelJuego()) {
				cargarActivity(this, this.classDestinoVerActivityAnteriorDelJuego, mapaParametros, getString(R.string.cargando));

			} else {
				// The game screen is chosen by the theme's game type. A type missing from
				// mapaClasesActivity yields null here.
				cargarActivity(this, this.mapaClasesActivity.get(temaAuxiliar.getTipoJuego()), mapaParametros, getString(R.string.cargando));
			}

		} else {

			// Cargar la pantalla de explicación o la pantalla de ver elemento
			if (parametrosApp.isTienePantallaAnteriorDelJuego()) {
				cargarActivity(this, this.classDestinoVerActivityAnteriorDelJuego, mapaParametros, getString(R.string.cargando));
			}

			else {
				cargarActivity(this, this.mapaClasesActivity.get(temaAuxiliar.getTipoJuego()), mapaParametros, getString(R.string.cargando));
			}

		}

	}

	/*******************************************************************/

	/** Generar botones y eventos **/

	/* Generar botón de volver */
	private void generarBotonVolver() {
		Button btnCentrar = new Button(this);
		btnCentrar.setBackgroundResource(R.drawable.icono_volver);
		btnCentrar.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Listener - Cerrar la pantalla
				finish();
			}
		});

		// Añadir el botón al cuerpo central (RelativeLayout)
		cuerpoCentral.addView(btnCentrar);

		RelativeLayout.LayoutParams rlpbb = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The back button is placed top-left, 5 px in from the edges.
		rlpbb.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		rlpbb.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		rlpbb.width = this.tamanoIconoVolverReiniciar;
		rlpbb.height = this.tamanoIconoVolverReiniciar;
		rlpbb.leftMargin = 5;
		rlpbb.topMargin = 5;
		btnCentrar.setLayoutParams(rlpbb);
		btnCentrar.requestLayout();
	}

	/* Generar botón de reiniciar estado */
	private void generarBotonReiniciarEstados() {
		Button btnCentrar = new Button(this);
		btnCentrar.setBackgroundResource(com.base.baseinicio.util.Utilidades.getIdDrawable(this, "icono_volver_a_empezar"));
		btnCentrar.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Listener - Reiniciar los estados
				onClickReiniciarEstados();
			}
		});

		// Poner la posición de dibujo
		cuerpoCentral.addView(btnCentrar);

		RelativeLayout.LayoutParams rlpbb = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		rlpbb.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		rlpbb.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		rlpbb.width = this.tamanoIconoVolverReiniciar * 3;
		rlpbb.height = this.tamanoIconoVolverReiniciar;
		// This right-aligns the button 5 px from the screen edge. With a 72 px icon, width = 216
		// and leftMargin = 1080 - 216 - 5 = 859.
		rlpbb.leftMargin = anchoPantalla - rlpbb.width - 5; // Margen derecha
		rlpbb.topMargin = 5;
		btnCentrar.setLayoutParams(rlpbb);
		btnCentrar.requestLayout();
	}

	/* Evento de cambiar la vista del mapa */
	private void generarBotonCambiarLaVista() {

		Button btnCentrar = new Button(this);
		btnCentrar.setBackgroundResource(com.base.baseinicio.util.Utilidades.getIdDrawable(this, "icono_cambiar_la_vista_por_grupo_de_temas"));
		btnCentrar.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				// Obtener el atributo mostrar pantalla y modificarlo
				ConfiguracionActivityAcciones configuracionActivityAcciones = new ConfiguracionActivityAcciones(MyMapaFichasFlotantesPorSeccionesActivity.this, parametrosApp);
				// The view setting is changed before the map is reopened, so the newly loaded map
				// reads the new choice.
				configuracionActivityAcciones.cambiarVistaFichasFlotantes();

				// Cerrar la ventana
				finish();

				// Cargar el mapa
				cargarActivity(MyMapaFichasFlotantesPorSeccionesActivity.this, mapaClasesActivity.get(10001), getString(R.string.cargando));

			}
		});

		// Poner la posición de dibujo
		cuerpoCentral.addView(btnCentrar);

		RelativeLayout.LayoutParams rlpbb = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		rlpbb.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		rlpbb.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		rlpbb.width = this.tamanoIconoVolverReiniciar * 3;
		rlpbb.height = this.tamanoIconoVolverReiniciar;
		rlpbb.leftMargin = anchoPantalla - rlpbb.width - 5; // Margen derecha
		// This places the button under the restart button, which ends at 5 + 72 = 77 px. 72 + 10 =
		// 82 leaves a 5 px gap.
		rlpbb.topMargin = this.tamanoIconoVolverReiniciar + 10;
		btnCentrar.setLayoutParams(rlpbb);
		btnCentrar.requestLayout();
	}

	/* Evento de reiniciar estado */
	public void onClickReiniciarEstados() {

		// Contestación Ok
		DialogInterface.OnClickListener aceptar = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				reiniciarEstados();
			}
		};

		generarAlertOKCancel(getString(R.string.ComenzarJuego), getString(R.string.SeVaAreiniciarTodosLosTemas), -1, aceptar);

	}

	public void reiniciarEstados() {

		// Volver a poner todos los temas sin completar
		this.temaDAO.reiniciarEstados();

		final TemaTestDAO temaTestDAO = new TemaTestDAO(this, parametrosApp);

		// Tests are only reset when their table exists. Themes are always reset.
		if (temaTestDAO.existeTabla()) {
			// Volver a poner todos los test sin completar
			temaTestDAO.reiniciarEstados();
		}

		// Cerrar ventana
		this.finish();

		// Cargar el activity
		this.startActivity(this.getIntent());

	}

	/** Eventos Android **/

	/* Evento de tecla pulsada */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Si se presiona atrás
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(keyCode, event);
		}

		return super.onKeyDown(keyCode, event);
	}

	private void crearLineas() {

		// Lines are built only after cargarSecciones has filled listaFichasSecciones. The exam
		// card is always appended last, so the list is never empty and get(size - 1) is the exam
		// card. The overlay height runs to that card's bottom plus alturaFichaSeccionBase.
		int alturaTotal = listaFichasSecciones.get(listaFichasSecciones.size() - 1).getPosicionBotton() + alturaFichaSeccionBase;

		// El tamaño de las líneas abarcan toda la ventana
		RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		rlp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		rlp.leftMargin = 0;
		rlp.topMargin = 0;
		rlp.width = anchoPantalla;
		rlp.height = alturaTotal;

		// Iterar por todas las fichas, uniendo cada una con la siguiente
		for (int i = 0; i < listaFichasSecciones.size() - 1; i++) {

			Linea linea = null;

			// Según la posición de la ficha en el ciclo de 6 se dibujará una linea u otra
			int totalLineas = 6;
			// The six cases trace a repeating path. Steps 0 and 1 go rightwards, step 2 goes down,
			// steps 3 and 4 go leftwards, and step 5 goes down again. For example, i = 7 gives 7 %
			// 6 = 1. Every value from 0 to 5 is handled, so linea is never null below.
			int posicionEnLaSeccion = i % totalLineas;

			if (posicionEnLaSeccion == 0) {

				// Horizontal joins take both y values from card i's mid height. This assumes card
				// i + 1 sits in the same row. The ±5 keeps the line end off the card edge.
				int xInicio = listaFichasSecciones.get(i).getPosicionRight() + 5;
				int yInicio = listaFichasSecciones.get(i).getPosicionMitadAltura();
				int xFin = listaFichasSecciones.get(i + 1).getPosicionLeft() - 5;
				int yFin = listaFichasSecciones.get(i).getPosicionMitadAltura();

				linea = new Linea(xInicio, yInicio, xFin, yFin);

			} else if (posicionEnLaSeccion == 1) {

				int xInicio = listaFichasSecciones.get(i).getPosicionRight() + 5;
				int yInicio = listaFichasSecciones.get(i).getPosicionMitadAltura();
				int xFin = listaFichasSecciones.get(i + 1).getPosicionMitadAnchura();
				int yFin = listaFichasSecciones.get(i).getPosicionMitadAltura();

				linea = new Linea(xInicio, yInicio, xFin, yFin);

			} else if (posicionEnLaSeccion == 2) {

				int xInicio = listaFichasSecciones.get(i).getPosicionMitadAnchura();
				// Vertical joins start at card i's bottom and end at the vertical middle of card i
				// + 1, directly below it.
				int yInicio = listaFichasSecciones.get(i).getPosicionBotton();
				int xFin = listaFichasSecciones.get(i + 1).getPosicionMitadAnchura();
				int yFin = listaFichasSecciones.get(i + 1).getPosicionMitadAltura();

				linea = new Linea(xInicio, yInicio, xFin, yFin);

			} else if (posicionEnLaSeccion == 3) {

				// The path runs right to left here. The line starts at card i's left edge and ends
				// at card i + 1's right edge.
				int xInicio = listaFichasSecciones.get(i).getPosicionLeft() - 5;
				int yInicio = listaFichasSecciones.get(i).getPosicionMitadAltura();
				int xFin = listaFichasSecciones.get(i + 1).getPosicionRight() + 5;
				int yFin = listaFichasSecciones.get(i).getPosicionMitadAltura();

				linea = new Linea(xInicio, yInicio, xFin, yFin);

			} else if (posicionEnLaSeccion == 4) {

				int xInicio = listaFichasSecciones.get(i).getPosicionMitadAnchura();
				int yInicio = listaFichasSecciones.get(i).getPosicionMitadAltura();
				int xFin = listaFichasSecciones.get(i + 1).getPosicionMitadAnchura();
				int yFin = listaFichasSecciones.get(i).getPosicionMitadAltura();

				linea = new Linea(xInicio, yInicio, xFin, yFin);

			} else if (posicionEnLaSeccion == 5) {

				int xInicio = listaFichasSecciones.get(i).getPosicionMitadAnchura();
				int yInicio = listaFichasSecciones.get(i).getPosicionBotton();
				int xFin = listaFichasSecciones.get(i + 1).getPosicionMitadAnchura();
				int yFin = listaFichasSecciones.get(i + 1).getPosicionMitadAltura();

				linea = new Linea(xInicio, yInicio, xFin, yFin);

			}

			LineaDibujada lineaDadibuja = new LineaDibujada(this, linea);

			// Añadir el color y el ancho
			lineaDadibuja.setColor(0xff000000);
			lineaDadibuja.setStrokeWidth(10);

			// Asignar a la línea los margenes para abarcar toda la ventana
			lineaDadibuja.setLayoutParams(rlp);

			// Añadir a la ventana la línea
			cuerpoCentral.addView(lineaDadibuja);

		}

	}

	@Override
	public void clickSimularExamen(Tema tema) {
		// Ficha especial del examen final
		final FichaMapa fichaMapa = new FichaMapa();
		// The exam is passed as a special card with no section. Only the card and the exam theme
		// go to the next screen.
		fichaMapa.setFichaEspecial(true);

		fichaMapa.setTexto(getString(R.string.ExamenFinal));

		/* Ficha seleccionada y tema para el siguiente activity */
		Map<String, Serializable> mapaParametros = new HashMap<String, Serializable>();
		mapaParametros.put("fichaMapaSeleccionado", fichaMapa);
		mapaParametros.put("temaSeleccionado", tema);

		// Cargar el activity
		cargarActivity(this, mapaClasesActivity.get(11), mapaParametros, getString(R.string.cargando));

	}

	@Override
	public void clickSimularExamenInactivo() {
		generarAlert(getString(R.string.ExamenFinalNoDisponible), getString(R.string.textoExamenFinalNoDisponible), -1, "Ok", false, null);
	}

	/** Comprobar si el examen está disponible **/

	public boolean isSimularExamenDisponible() {
		// Temas completados / simular examen
		return temaDAO.isSimularExamenDisponible();
	}

	@Override
	public void actualizarColoresTemas(PaqueteMapa paqueteMapaSeleccionado) {
		
	}
	
	@Override
	public Context getContext() {
		return this;
	}

}
