/*
 * Wraps the inherited configuracionDAO key-value store with typed accessors for user and app
 * settings, and wires those settings into Android preference widgets. Most boolean getters read a
 * string value. When the key is absent or its value is null, they write a default row, and they
 * map one specific string to true or false. Numeric and text getters delegate to the inherited
 * getValorInt, getValorString and getValorBoolean with a per-key default. Toggle handlers read the
 * current value, store its opposite, then rerun the matching configurar method so the Preference
 * title and summary follow the new state. Reset methods build table objects from context and
 * parametrosApp, then clear progress states and statistics.
 */
package com.base.baseinicio.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.ListPreference;
import android.preference.Preference;
import android.text.Html;

import com.base.baseinicio.R;
import com.base.baseinicio.bd.CapitulosBibliaBD;
import com.base.baseinicio.bd.ConfiguracionDAO;
import com.base.baseinicio.bd.DictadoOrtografiaBD;
import com.base.baseinicio.bd.EjercicioBD;
import com.base.baseinicio.bd.EstadisticasExamenRealDAO;
import com.base.baseinicio.bd.EstadisticasTemaTestDAO;
import com.base.baseinicio.bd.EstadisticasTestDAO;
import com.base.baseinicio.bd.ExamenRealDAO;
import com.base.baseinicio.bd.TemaBD;
import com.base.baseinicio.bd.TemaDAO;
import com.base.baseinicio.bd.TemaTestBD;
import com.base.baseinicio.bd.TemaTestDAO;
import com.base.baseinicio.bd.TestBD;
import com.base.baseinicio.persistence.Configuracion;
import com.base.baseinicio.util.ParametrosApp;
import com.base.baseinicio.util.UtilidadesAlertDialog;
import com.base.baseinicio.util.UtilidadesIdioma;

/**
 * Every setting is stored as a string under a fixed literal key. A reader and a writer of the same
 * setting in this class share that key, e.g. tamano_textos in setTamanoTexto, getTamanoTexto and
 * onClickTamanoTextos, so renaming a key means changing each use together.
 */
public class ConfiguracionActivityAcciones extends ConfiguracionActivityBase {

	// algunos valores x defecto de las Configuraciones
	private int numeroPreguntasPorDefecto = 50;
	/**
	 * Default minutes handed to getValorInt by getTiempo. 30 matches the third entry value in
	 * configurarTiempo, so when getTiempo yields this default the list preselects index 2.
	 */
	private int tiempoPorDefecto = 30;
	private String publicidadAdmobBannerPorDefecto = "";
	private String publicidadAdmobInterstitialPorDefecto = "";
	private String publicidadAdmobVideoRecompensadoPorDefecto = "";
	private int tipoPublicidadPorDefecto = 1;
	/**
	 * Text size code: configurarTamanoTextos shows 1 as normal and any other value as large, while
	 * onClickTamanoTextos only ever writes 1 or 2.
	 */
	private int tamanoTextoPorDefecto = 1;
	private String idiomaPorDefecto = "";
	/**
	 * Default wait in milliseconds returned through getMilisegundosEsperaCargaFrame; 6000 ms is
	 * six seconds.
	 */
	private int milisegundosEsperaCargaFramePorDefecto = 6000;

	/**
	 * Null until set by the two-argument constructor, setParametrosApp, or either percentage
	 * method, which overwrite it with their argument. reiniciarEstados, reiniciarEstadosIngles and
	 * the language listener pass it on as it stands.
	 */
	private ParametrosApp parametrosApp = null;
	/**
	 * These three counters are not reassigned in this class. They only serve as the default of 0
	 * handed to getValorInt by their getters, while the matching setters write straight to the
	 * store under their own keys.
	 */
	private int numeroIntentosPubliInter = 0;
	private int numeroVisualizacionesInstrucciones = 0;
	private int numeroVisualizacionesMensajePuntuaciones = 0;
	/**
	 * Used for resource strings, dialogs and constructing table objects; isVersionCompleta is
	 * static and takes its own Context instead.
	 */
	private Context context;

	public ConfiguracionActivityAcciones(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * Chains to the one-argument constructor first, so the base class and context are set up
	 * before parametrosApp is stored.
	 */
	public ConfiguracionActivityAcciones(Context context,
			ParametrosApp parametrosApp) {
		this(context);
		setParametrosApp(parametrosApp);
	}

	public ParametrosApp getParametrosApp() {
		return parametrosApp;
	}

	public void setParametrosApp(ParametrosApp parametrosApp) {
		this.parametrosApp = parametrosApp;
	}

	// ####################################################################################
	public boolean cambiarReproducirSonido() { // devuelve TRUE si tras el
												// cambio quedo activado el
												// sonido
		boolean estadoAnterior = getReproducirSonido();
		// Flips the stored string rather than a cached flag. getReproducirSonido has already
		// written yes on first use, so the very first call stores no and returns false.
		if (estadoAnterior)
			configuracionDAO.setConfiguracion(
					"Configuracion_reproducirSonido", "no");
		else
			configuracionDAO.setConfiguracion(
					"Configuracion_reproducirSonido", "yes");
		// devuelvo el nuevo estado
		return !estadoAnterior;

	}

	// reproducirSonido=yes
	public boolean getReproducirSonido() {
		// Starts at true, so a missing row or a null value yields sound on. In both cases a yes
		// row is also written so later reads find it.
		boolean res = true;
		String query = "Configuracion_reproducirSonido";
		Configuracion configuracion = configuracionDAO.getConfiguracion(query);
		if (configuracion == null) {
			// por defecto la primera vez lo pongo a yes
			configuracionDAO.addConfiguracion(
					"Configuracion_reproducirSonido", "yes");
		} else if (configuracion.getValor() == null) {
			configuracionDAO.addConfiguracion(
					"Configuracion_reproducirSonido", "yes");
		} else {
			// Any stored value other than exactly yes, including case variants such as YES, turns
			// sound off.
			if (!configuracion.getValor().equals("yes")) {
				res = false;
			}
		}
		return res;
	}

	// #################################################################################################################################################################
	public void configurarOrdenarPreguntas(Preference boton) {
		// The title describes the current state, while the summary describes what a tap will
		// switch to; the same pattern holds for the other configurar button methods.
		if (getOrdenarPreguntas()) {
			boton.setTitle(context.getString(R.string.PreguntasOrdenadas));
			boton.setSummary(context
					.getString(R.string.PulsaParaQueLasPreguntasSeMuestrenDesordenadas));
		} else {
			boton.setTitle(context.getString(R.string.PreguntasDesordenadas));
			boton.setSummary(context
					.getString(R.string.PulsaParaQueLasPreguntasSeMuestrenOrdenadas));
		}
	}

	public void configurarTamanoTextos(Preference boton) {
		// Only the value 1 counts as normal; 2 or any other stored number shows the large-text
		// title and a summary offering normal size.
		if (getTamanoTexto() == 1) {
			boton.setTitle(context.getString(R.string.TamanoTextoNormal));
			boton.setSummary(context
					.getString(R.string.PulsaParaQueLosTextosDeLasPreguntasSeMuestrenConTamanoGrande));
		} else {
			boton.setTitle(context.getString(R.string.TamanoTextoGrande));
			boton.setSummary(context
					.getString(R.string.PulsaParaQueLosTextosDeLasPreguntasSeMuestrenConTamanoNormal));
		}
	}

	public void configurarModoContestarSimularExamen(Preference boton) {
		// The title joins the simulate-exam label with the current mode; the summary names the
		// mode a tap switches to.
		if (getContestarSimularExamenEnModoExamen()) {
			boton.setTitle(context.getString(R.string.simular_examen) + ": "
					+ context.getString(R.string.modoExamen));
			boton.setSummary(context
					.getString(R.string.PulsaParaQueAlSimularUnExamenLasPreguntasSePresentenEnModoPreguntaRespuesta));
		} else {
			boton.setTitle(context.getString(R.string.simular_examen) + ": "
					+ context.getString(R.string.modoPreguntaRespuesta));
			boton.setSummary(context
					.getString(R.string.PulsaParaQueAlSimularUnExamenLasPreguntasSePresentenEnModoListadoDeExamen));
		}
	}

	// PERSONALIZACION USUARIOS
	public boolean getOrdenarPreguntas() {// ordenarPreguntas=no
		// Defaults to unordered: a missing or null value writes no and returns false, and only the
		// exact string yes gives true.
		boolean res = false;
		String query = "ordenarPreguntas";
		Configuracion configuracion = configuracionDAO.getConfiguracion(query);
		if (configuracion == null) {
			// por defecto la primera vez lo pongo a NO
			configuracionDAO.addConfiguracion(query, "no");
		} else if (configuracion.getValor() == null) {
			configuracionDAO.addConfiguracion(query, "no");
		} else {
			if (configuracion.getValor().equals("yes"))
				res = true;
		}
		return res;
	}

	// PERSONALIZACION USUARIOS
	public boolean getContestarSimularExamenEnModoExamen() {// modoContestarSimularExamen=examen
		// Exam mode is the default. Only the exact value pregunta selects question-and-answer
		// mode, so any unknown stored value still counts as exam mode.
		boolean res = true;
		String query = "modoContestarSimularExamen";
		Configuracion configuracion = configuracionDAO.getConfiguracion(query);
		if (configuracion == null) {
			// por defecto la primera vez lo pongo a examen
			configuracionDAO.addConfiguracion(query, "examen");
		} else if (configuracion.getValor() == null) {
			configuracionDAO.addConfiguracion(query, "examen");
		} else {
			if (configuracion.getValor().equals("pregunta"))
				res = false;
		}
		return res;
	}

	/**
	 * Static, so it can be called without an instance. It opens its own ConfiguracionDAO from the
	 * given Context and applies the same read-or-write-default pattern, where only yes means the
	 * full version.
	 */
	public static boolean isVersionCompleta(Context context) {
		boolean versionCompleta = false;// por defecto la primera vez sera FREE
		ConfiguracionDAO configuracionDAO = new ConfiguracionDAO(context);

		String query = "version_completa";
		Configuracion configuracion = configuracionDAO.getConfiguracion(query);
		if (configuracion == null) {
			// por defecto la primera vez lo pongo a no
			configuracionDAO.addConfiguracion(query, "no");
		} else if (configuracion.getValor() == null) {
			configuracionDAO.addConfiguracion(query, "no");
		} else {
			if (configuracion.getValor().equals("yes"))
				versionCompleta = true;
		}

		return versionCompleta;
	}

	public void setVersionCompleta(Context context) {
		String query = "version_completa";
		// Writes yes under the same version_completa key that isVersionCompleta reads, through the
		// inherited instance DAO.
		configuracionDAO.setConfiguracion(query, "yes");
	}

	// ####################################################################################
	public void onClickOrdenarDesordenarPreguntas(Preference boton) {
		// Reading the current flag first also creates the row with no on first use. The opposite
		// value is then stored before the button text is refreshed.
		boolean ordenado = getOrdenarPreguntas();
		if (ordenado)
			configuracionDAO.setConfiguracion("ordenarPreguntas", "no");
		else
			configuracionDAO.setConfiguracion("ordenarPreguntas", "yes");

		// lo refresco para que actualice el titulo y el resumen
		configurarOrdenarPreguntas(boton);
	}

	public void onClickTamanoTextos(Preference boton) {
		// Cycles between the two sizes: a stored 1 becomes 2, and 2 or any other value becomes 1.
		if (getTamanoTexto() == 1)
			configuracionDAO.setConfiguracion("tamano_textos", "2");
		else
			configuracionDAO.setConfiguracion("tamano_textos", "1");

		// The null check lets callers change the size without a Preference on screen; only the
		// stored value changes then.
		if (boton != null) {
			// lo refresco para que actualice el titulo y el resumen
			configurarTamanoTextos(boton);
		}
	}

	public void onClickModoContestarSimularExamen(Preference boton) {
		// pregunta and examen are the only values written here; the getter treats anything but
		// pregunta as exam mode.
		boolean contestarSimularExamenEnModoExamen = getContestarSimularExamenEnModoExamen();
		if (contestarSimularExamenEnModoExamen)
			configuracionDAO.setConfiguracion("modoContestarSimularExamen",
					"pregunta");
		else
			configuracionDAO.setConfiguracion("modoContestarSimularExamen",
					"examen");

		// lo refresco para que actualice el titulo y el resumen
		configurarModoContestarSimularExamen(boton);
	}

	// ####################################################################################
	public void configurarReiniciarEstados(Preference boton) {
		boton.setTitle(context.getString(R.string.ReiniciarEstados));
		boton.setSummary(context.getString(R.string.PulsaEsteBotonYtodosLosTest));
	}

	/**
	 * Resets synchronously before building the dialog, so all progress and statistics are already
	 * cleared when the confirmation appears. The screen width is handed on to the dialog helper.
	 */
	public boolean onClickReiniciarEstados(int anchoPantalla) {
		reiniciarEstados();
		DialogInterface.OnClickListener dialogOKClickListener = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				// The OK button only dismisses the dialog; no further action follows it.
				dialog.cancel();
			}
		};
		UtilidadesAlertDialog.generarAlertOK(context,
				context.getString(R.string.ReiniciarEstados),
				context.getString(R.string.TodosLosTestSeHanReiniciados),
				anchoPantalla, dialogOKClickListener);

		// Always true, whatever the reset did.
		return true;
	}

	public void reiniciarEstados() {
		// Each table object is built fresh from context. Only TemaBD, TestBD and
		// EstadisticasTemaTestDAO also receive parametrosApp, which is whatever was last set on
		// this instance.
		TemaBD temaBD = new TemaBD(context, parametrosApp);
		TestBD testBD = new TestBD(context, parametrosApp);
		TemaTestBD temaTestBD = new TemaTestBD(context);
		ExamenRealDAO examenRealDAO = new ExamenRealDAO(context);
		EjercicioBD ejercicioBD = new EjercicioBD(context);
		DictadoOrtografiaBD dictadosBD = new DictadoOrtografiaBD(context);
		CapitulosBibliaBD capitulosBD = new CapitulosBibliaBD(context);
		//
		EstadisticasTestDAO estadisticasTestBD = new EstadisticasTestDAO(
				context);
		EstadisticasTemaTestDAO estadisticasTemaTestBD = new EstadisticasTemaTestDAO(
				context, parametrosApp);
		EstadisticasExamenRealDAO estadisticasExamenRealBD = new EstadisticasExamenRealDAO(
				context);
		//
		if (temaBD.existeTabla())
			temaBD.reiniciarEstados();
		// Every reset and deletion in this method is guarded by existeTabla, so a table absent
		// from this app's database is skipped rather than touched, and the remaining tables are
		// still processed.
		if (testBD.existeTabla())
			testBD.reiniciarEstados();
		if (temaTestBD.existeTabla())
			temaTestBD.reiniciarEstados();
		if (examenRealDAO.existeTabla())
			examenRealDAO.reiniciarEstados();
		if (ejercicioBD.existeTabla())
			ejercicioBD.reiniciarEstados();
		if (dictadosBD.existeTabla())
			dictadosBD.reiniciarEstados();
		if (capitulosBD.existeTabla())
			capitulosBD.reiniciarEstados();
		//
		if (estadisticasTestBD.existeTabla())
			estadisticasTestBD.eliminarEstadisticas();
		// Statistics are deleted only after all progress states are reset. Each statistics table
		// is checked on its own, so one missing table does not stop the others.
		if (estadisticasTemaTestBD.existeTabla())
			estadisticasTemaTestBD.eliminarEstadisticas();
		if (estadisticasExamenRealBD.existeTabla())
			estadisticasExamenRealBD.eliminarEstadisticas();
	}

	// ####################################################################################
	// ####################################################################################
	public void reiniciarEstadosIngles(int seccion) {
		// The section code picks both the table family and the section index: 23 means Traducir
		// section 1, 24 means Traducir section 2, and 22 means Pronunciacion section 1. Any other
		// code creates nothing and skips both branches below.
		TemaDAO temaBD = null;
		TemaTestDAO temaTestBD = null;
		EstadisticasTemaTestDAO estadisticasTemaTestBD = null;

		// 23 y 24 usan las tablas de Traducir, 22 las de Pronunciacion
		if (seccion == 23 || seccion == 24) {
			temaBD = new TemaDAO(context, "Traducir", parametrosApp);
			temaTestBD = new TemaTestDAO(context, "Traducir", "Traducir",
					parametrosApp);
			estadisticasTemaTestBD = new EstadisticasTemaTestDAO(context,
					"Traducir", "Traducir", "Traducir", parametrosApp);
		} else if (seccion == 22) {
			temaBD = new TemaDAO(context, "Pronunciacion", parametrosApp);
			temaTestBD = new TemaTestDAO(context, "Pronunciacion",
					"Pronunciacion", parametrosApp);
			estadisticasTemaTestBD = new EstadisticasTemaTestDAO(context,
					"Pronunciacion", "Pronunciacion", "Pronunciacion",
					parametrosApp);
		}
		//
		if (seccion == 23 || seccion == 22) {
			// The topic table and the statistics are reset without an existeTabla check; only the
			// topic-test table is checked first.
			temaBD.reiniciarEstadosDeLaSeccion(1);
			if (temaTestBD.existeTabla())
				temaTestBD.reiniciarEstadosDeLaSeccion(1);

			estadisticasTemaTestBD.eliminarEstadisticasDeLaSeccion(1);
		} else if (seccion == 24) {
			// Same three steps as the branch above, applied to section 2 of the Traducir tables.
			temaBD.reiniciarEstadosDeLaSeccion(2);
			if (temaTestBD.existeTabla())
				temaTestBD.reiniciarEstadosDeLaSeccion(2);
			estadisticasTemaTestBD.eliminarEstadisticasDeLaSeccion(2);
		}
	}

	// ####################################################################################
	// ####################################################################################
	public void configurarNumeroPreguntas(final ListPreference listPreference) {
		listPreference.setTitle(context.getString(R.string.NumeroDePreguntas));
		listPreference.setDialogTitle(context
				.getString(R.string.EscogeElNumeroDePreguntas));
		// Display names and stored values are the same strings, so the value saved under
		// numeroPreguntas is just the plain number.
		final CharSequence[] arrayNombres = { "25", "50", "100" };
		final CharSequence[] arrayValores = { "25", "50", "100" };
		listPreference.setEntries(arrayNombres);
		listPreference.setEntryValues(arrayValores);

		// selecciona la posicion correcta de la lista segun el numero preguntas
		// que haya por defecto
		int numeroPreguntas = getNumeroPreguntas();// me cojo las preguntas
		// Matches by string. With 100 stored, "" + 100 equals arrayValores[2], so index 2 is
		// selected. A stored number not in the list selects nothing but still appears in the
		// summary.
		for (int i = 0; i < arrayValores.length; i++) {
			if (arrayValores[i].equals("" + numeroPreguntas))
				listPreference.setValueIndex(i);
		}
		// actualizo el summary
		listPreference.setSummary(context
				.getString(R.string.EscogeElNumeroDePreguntasAcontestarEnCadaExamen)
				+ " ("
				+ context.getString(R.string.Actualmente)
				+ " "
				+ numeroPreguntas + ")");
		// para detectar el cambio
		listPreference
				.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
					@Override
					public boolean onPreferenceChange(Preference preference,
							Object newValue) {
						// gestiono el cambio del numero de preguntas
						String valorSeleccionado = (String) newValue;
						// newValue is the chosen entry value, one of the strings above. The value
						// and summary are updated before persisting, and returning true lets the
						// preference accept the change.
						listPreference.setValue(valorSeleccionado);
						// actualizamos el resumen
						listPreference
								.setSummary(context
										.getString(R.string.EscogeElNumeroDePreguntasAcontestarEnCadaExamen)
										+ " ("
										+ context
												.getString(R.string.Actualmente)
										+ " " + valorSeleccionado + ")");

						// guardamos el nuevo valor en la base de datos
						configuracionDAO.setConfiguracion("numeroPreguntas",
								valorSeleccionado);
						return true;

					}
				});
	}

	public int getNumeroPreguntas() {
		// Passes 50 as the default and numeroPreguntas as the key, the same key the change
		// listener writes.
		return getValorInt(numeroPreguntasPorDefecto, "numeroPreguntas");
	}

	// ####################################################################################
	public void configurarTiempo(final ListPreference listPreference) {
		listPreference.setTitle(context.getString(R.string.Tiempo));
		listPreference.setDialogTitle(context
				.getString(R.string.EligeElTiempo) + " :");
		// Entries show the number with the localized word for minutes, while the values hold only
		// the number, which is what gets stored and compared.
		final CharSequence[] arrayNombres = {
				"5 " + context.getString(R.string.minutos),
				"10 " + context.getString(R.string.minutos),
				"30 " + context.getString(R.string.minutos),
				"60 " + context.getString(R.string.minutos),
				"90 " + context.getString(R.string.minutos) };
		final CharSequence[] arrayValores = { "5", "10", "30", "60", "90" };
		listPreference.setEntries(arrayNombres);
		listPreference.setEntryValues(arrayValores);

		// selecciona la posicion correcta de la lista segun el tiempo por
		// defecto
		int tiempoPorDefecto = getTiempo();// me cojo el tiempo
		// The local tiempoPorDefecto shadows the field and holds the stored time from getTiempo,
		// not the constant 30.
		for (int i = 0; i < arrayValores.length; i++) {
			if (arrayValores[i].equals("" + tiempoPorDefecto))
				listPreference.setValueIndex(i);
		}
		// actualizo el summary
		listPreference.setSummary(context
				.getString(R.string.EscogeElTiempoLimiteParaContestarCadaTestEnModoExamen)
				+ " ("
				+ context.getString(R.string.Actualmente)
				+ " "
				+ tiempoPorDefecto
				+ " " + context.getString(R.string.minutos) + ")");
		// para detectar el cambio
		listPreference
				.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
					@Override
					public boolean onPreferenceChange(Preference preference,
							Object newValue) {
						// gestiono el cambio del tiempo
						String valorSeleccionado = (String) newValue;
						// Persists under Configuracion_tiempo, the key getTiempo reads, so the
						// next configurarTiempo call preselects the new entry.
						listPreference.setValue(valorSeleccionado);
						// actualizamos el resumen
						listPreference
								.setSummary(context
										.getString(R.string.EscogeElTiempoLimiteParaContestarCadaTestEnModoExamen)
										+ " ("
										+ context
												.getString(R.string.Actualmente)
										+ " "
										+ valorSeleccionado
										+ " "
										+ context
												.getString(R.string.minutos)
										+ ")");

						// guardamos el nuevo valor en la base de datos
						configuracionDAO.setConfiguracion("Configuracion_tiempo",
								valorSeleccionado);
						return true;

					}
				});
	}

	public int getTiempo() {
		return getValorInt(tiempoPorDefecto, "Configuracion_tiempo");
	}

	// ####################################################################################

	public String getPublicidadGooglePlayInterstitial(String clasePantalla) {
		// Ad unit identifiers are read as text under admob_* keys, and the defaults for all three
		// are empty strings.
		return getValorString(publicidadAdmobInterstitialPorDefecto,
				"admob_inter");
	}

	public String getPublicidadGooglePlayBanner() {
		return getValorString(publicidadAdmobBannerPorDefecto, "admob_banner");
	}

	public String getPublicidadGooglePlayVideoRecompensado() {
		return getValorString(publicidadAdmobVideoRecompensadoPorDefecto,
				"admob_video_recompensado");
	}

	public boolean isMostrarAppEnlacesPantallaPrincipal() {
		// Boolean settings here use an int default, 0 for off and 1 for on. The setter below
		// stores the matching strings 1 or 0.
		return getValorBoolean(0, "mostrar_AppEnlacesPantallaPrincipal");
	}

	public void setMostrarAppEnlacesPantallaPrincipal(
			boolean mostrarAppEnlacesPantallaPrincipal) {
		if (mostrarAppEnlacesPantallaPrincipal)
			configuracionDAO.setConfiguracion(
					"mostrar_AppEnlacesPantallaPrincipal", "1");
		else
			configuracionDAO.setConfiguracion(
					"mostrar_AppEnlacesPantallaPrincipal", "0");

	}

	public int getNumeroIntentosPubliInter() {
		return getValorInt(numeroIntentosPubliInter,
				"numeroIntentosPubliInter");
	}

	public void setNumeroIntentosPubliInter(int numeroIntentosPubliInter) {
		// Counters are stored as decimal strings built by concatenation, e.g. 3 becomes "3", and
		// getNumeroIntentosPubliInter reads them back through getValorInt.
		configuracionDAO.setConfiguracion("numeroIntentosPubliInter", ""
				+ numeroIntentosPubliInter);
	}

	public int getTipoPublicidad() {
		return getValorInt(tipoPublicidadPorDefecto, "tipo_publicidad");
	}

	public void setTamanoTexto(int tamanoTexto) {
		configuracionDAO.setConfiguracion("tamano_textos", "" + tamanoTexto);
	}

	public int getTamanoTexto() {
		return getValorInt(tamanoTextoPorDefecto, "tamano_textos");
	}

	public int getMilisegundosEsperaCargaFrame() {
		return getValorInt(milisegundosEsperaCargaFramePorDefecto,
				"milisegundos_espera_carga_frame");
	}

	public boolean isMostrarMensajePublicidad() {
		return getValorBoolean(0, "mostrar_mensaje_publicidad");
	}

	public boolean isPublicidadFiltrarPorLocation() {
		// Location filtering defaults to 1, the only boolean setting in this class that defaults
		// to on.
		return getValorBoolean(1, "publicidad_filtrar_por_location");
	}

	public boolean isPublicidadDesignedForFamilies() {
		return getValorBoolean(0, "designed_for_families");
	}

	// ####################################################################################
	public void configurarIdioma(final Activity activity,
			final ListPreference listPreference) {
		listPreference.setTitle(context.getString(R.string.Idioma));
		listPreference.setDialogTitle(context
				.getString(R.string.EscogeElIdioma));
		final CharSequence[] arrayIdioma = {
				context.getString(R.string.Ingles),
				context.getString(R.string.Espanol),
				context.getString(R.string.Portugues),
				context.getString(R.string.Aleman),
				context.getString(R.string.Indonesio),
				context.getString(R.string.Italiano),
				context.getString(R.string.Ruso),
				context.getString(R.string.Turco) };
		// Codes line up by index with the display names above, so arrayIdioma[i] pairs with
		// arrayIdiomaValores[i]. Both arrays must keep the same length and order.
		final CharSequence[] arrayIdiomaValores = { "en", "es", "pt", "de",
				"id", "it", "ru", "tr" };
		listPreference.setEntries(arrayIdioma);
		listPreference.setEntryValues(arrayIdiomaValores);

		// selecciona la posicion correcta de la lista segun el idioma por
		// defecto
		String textoIdiomaPorDefecto = getIdioma();// me cojo el idioma
		// summary becomes the display name matching the stored code, e.g. es gives the Espanol
		// string. It is empty text when the code is not one of the eight listed.
		CharSequence summary = getTextoIdioma(arrayIdioma, arrayIdiomaValores,
				textoIdiomaPorDefecto);
		for (int i = 0; i < arrayIdiomaValores.length; i++) {
			if (arrayIdiomaValores[i].equals(textoIdiomaPorDefecto)) {
				summary = arrayIdioma[i];
			}
		}

		// seleccionamos la entrada correcta en la lista de idioma
		for (int i = 0; i < arrayIdiomaValores.length; i++) {
			// Selects the entry for the stored code; an unknown or empty code leaves no entry
			// selected.
			if (arrayIdiomaValores[i].equals("" + textoIdiomaPorDefecto))
				listPreference.setValueIndex(i);
		}

		// actualizo el summary
		listPreference.setSummary(context
				.getString(R.string.EscogeElIdioma)
				+ " ("
				+ context.getString(R.string.Actualmente)
				+ " "
				+ summary
				+ ")");
		// para detectar el cambio
		listPreference
				.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
					@Override
					public boolean onPreferenceChange(Preference preference,
							Object newValue) {
						// gestiono el cambio del idioma
						String valorSeleccionado = (String) newValue;
						// After the change is persisted, the app locale is applied and this method
						// runs again so the entries pick up strings in the new language. The
						// activity is then restarted.
						listPreference.setValue(valorSeleccionado);
						// actualizamos el resumen
						CharSequence texto = getTextoIdioma(arrayIdioma,
								arrayIdiomaValores, valorSeleccionado);
						listPreference.setSummary(context
								.getString(R.string.EscogeElIdioma)
								+ " ("
								+ context.getString(R.string.Actualmente)
								+ " " + texto + ")");
						// guardamos el nuevo idioma en la base de datos
						configuracionDAO.setConfiguracion("idioma",
								valorSeleccionado);

						// establecemos el idioma seleccionado en la app
						UtilidadesIdioma.setEstablecerIdioma(activity,
								parametrosApp);
						// configuramos OTRA VEZ la lista con los nuevos
						// valores
						configurarIdioma(activity, listPreference);
						// Reiniciamos la actividad
						Class clase = activity.getClass();
						// A fresh Intent for the same activity class is built, the current
						// instance is finished, and the new one is started in its place.
						Intent intent = new Intent(activity, clase);
						activity.finish();
						activity.startActivity(intent);
						return true;

					}
				});
	}

	public String getIdioma() {
		return getValorString(idiomaPorDefecto, "idioma");
	}

	public void setIdioma(String idiomaSeleccionado) {
		configuracionDAO.setConfiguracion("idioma", idiomaSeleccionado);
	}

	public CharSequence getTextoIdioma(CharSequence[] arrayIdioma,
			CharSequence[] arrayIdiomaValores, CharSequence idiomaSeleccionado) {
		CharSequence texto = "";
		// Scans every code and keeps the last match. With no match, including a null selection,
		// the empty text is returned.
		for (int i = 0; i < arrayIdiomaValores.length; i++) {
			if (arrayIdiomaValores[i].equals(idiomaSeleccionado)) {
				texto = arrayIdioma[i];
			}
		}
		return texto;
	}

	// ####################################################################################
	public void configurarMayusculasMinusculas(Preference boton) {
		if (isMayusculas()) {
			boton.setTitle(context.getString(R.string.TextosEnMayusculas));
			boton.setSummary(context
					.getString(R.string.PulsaParaQueLosTextosDelCuentoSalganEnMinusculas));
		} else {
			boton.setTitle(context.getString(R.string.TextosEnMinusculas));
			boton.setSummary(context
					.getString(R.string.PulsaParaQueLosTextosDelCuentoSalganEnMayusculas));
		}
	}

	public void onClickMayusculasMinusculas(Preference boton) {
		// Toggles between minusculas and mayusculas; isMayusculas has already created the row on
		// first use.
		if (isMayusculas())
			configuracionDAO.setConfiguracion("mayusculasMinusculas",
					"minusculas");
		else
			configuracionDAO.setConfiguracion("mayusculasMinusculas",
					"mayusculas");

		// lo refresco para que actualice el titulo y el resumen
		configurarMayusculasMinusculas(boton);
	}

	public boolean isMayusculas() {
		// Lowercase is the default: a missing or null value writes minusculas, and only the exact
		// value mayusculas gives true.
		boolean res = false;
		String query = "mayusculasMinusculas";
		Configuracion configuracion = configuracionDAO.getConfiguracion(query);
		if (configuracion == null) {
			// por defecto la primera vez lo pongo a minusculas
			configuracionDAO.addConfiguracion(query, "minusculas");
		} else if (configuracion.getValor() == null) {
			configuracionDAO.addConfiguracion(query, "minusculas");
		} else {
			if (configuracion.getValor().equals("mayusculas"))
				res = true;
		}
		return res;
	}

	// #################################################################################################################################################################
	public void configurarTantoPorCientoDePreguntasAacertarParaAprobar(
			final ListPreference listPreference, ParametrosApp parametrosApp) {
		// Replaces this instance's parametrosApp with the argument, so later resets and the
		// language listener use it too.
		setParametrosApp(parametrosApp);

		listPreference.setTitle(context.getString(R.string.NivelDeDificultad));
		listPreference
				.setDialogTitle(context
						.getString(R.string.EligeElTantoPorCientoDePreguntasAacertarParaAprobar)
						+ " :");
		final CharSequence[] arrayNombres = {
				context.getString(R.string.Facil) + "  (60 % "
						+ context.getString(R.string.preguntasAacertar) + ")",
				context.getString(R.string.Media) + "  (80 % "
						+ context.getString(R.string.preguntasAacertar) + ")",
				context.getString(R.string.Dificil) + "  (90 % "
						+ context.getString(R.string.preguntasAacertar) + ")" };
		// Values are whole percentages; the display names repeat them inside the localized
		// difficulty labels.
		final CharSequence[] arrayValores = { "60", "80", "90" };
		listPreference.setEntries(arrayNombres);
		listPreference.setEntryValues(arrayValores);

		// selecciona la posicion correcta de la lista segun el tanto por ciento
		// guardado
		int tantoPorCientoDePreguntasAacertarParaAprobarPorDefecto = getTantoPorCientoDePreguntasAacertarParaAprobarPorDefecto(parametrosApp);
		for (int i = 0; i < arrayValores.length; i++) {
			if (arrayValores[i]
					.equals("" + tantoPorCientoDePreguntasAacertarParaAprobarPorDefecto))
				listPreference.setValueIndex(i);
		}
		// actualizo el summary
		listPreference
				.setSummary(Html.fromHtml(context
						.getString(R.string.EligeElTantoPorCientoDePreguntasAacertarParaAprobar)
						+ " ("
						+ context.getString(R.string.Actualmente)
						+ " "
						+ tantoPorCientoDePreguntasAacertarParaAprobarPorDefecto
						+ ")"));
		// para detectar el cambio
		listPreference
				.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
					@Override
					public boolean onPreferenceChange(Preference preference,
							Object newValue) {
						// gestiono el cambio del tanto por ciento
						String valorSeleccionado = (String) newValue;
						// Stores the chosen percentage under the same key the getter reads, so
						// reopening the screen selects it.
						listPreference.setValue(valorSeleccionado);
						// actualizamos el resumen
						String resumen = context
								.getString(R.string.EligeElTantoPorCientoDePreguntasAacertarParaAprobar)
								+ " ("
								+ context.getString(R.string.Actualmente)
								+ " "
								+ valorSeleccionado + ")";

						listPreference.setSummary(resumen);

						// guardamos el nuevo valor en la base de datos
						configuracionDAO
								.setConfiguracion(
										"tanto_por_ciento_de_preguntas_acertar_aprobar",
										valorSeleccionado);
						return true;

					}
				});
	}

	public int getTantoPorCientoDePreguntasAacertarParaAprobarPorDefecto(
			ParametrosApp parametrosApp) {
		// Also overwrites the parametrosApp field. The argument must be non-null, because its
		// default percentage is read from it directly.
		setParametrosApp(parametrosApp);

		return getValorInt(
				parametrosApp
						.getTantoPorCientoDePreguntasAacertarParaAprobarPorDefecto(),
				"tanto_por_ciento_de_preguntas_acertar_aprobar");
	}

	public int getNumeroVisualizacionesInstrucciones() {
		return getValorInt(numeroVisualizacionesInstrucciones,
				"visualizacionesInstrucciones");
	}

	public void setNumeroVisualizacionesInstrucciones(
			int numeroVisualizacionesInstrucciones) {
		configuracionDAO.setConfiguracion("visualizacionesInstrucciones", ""
				+ numeroVisualizacionesInstrucciones);

	}

	public int getNumeroVisualizacionesMensajePuntuaciones() {
		return getValorInt(numeroVisualizacionesMensajePuntuaciones,
				"visualizacionesMensajePuntuaciones");
	}

	public void setNumeroVisualizacionesMensajePuntuaciones(
			int numeroVisualizacionesMensajePuntuaciones) {
		configuracionDAO.setConfiguracion(
				"visualizacionesMensajePuntuaciones", ""
						+ numeroVisualizacionesMensajePuntuaciones);

	}

	public boolean cambiarVistaFichasFlotantes() { // devuelve TRUE si tras el
													// cambio quedo activada la
													// vista tema a tema
		boolean estadoAnterior = isVistaFichasFlotantesTemaAtema();
		// Switches between the two stored view names, vista_tema_a_tema and vista_grupo_de_tema.
		// Returns true when the topic-by-topic view is active afterwards.
		if (estadoAnterior)
			configuracionDAO.setConfiguracion(
					"Configuracion_vistaFichasFlotantes",
					"vista_grupo_de_tema");
		else
			configuracionDAO.setConfiguracion(
					"Configuracion_vistaFichasFlotantes",
					"vista_tema_a_tema");
		// devuelvo el nuevo estado
		return !estadoAnterior;

	}

	public boolean isVistaFichasFlotantesTemaAtema() {
		// Topic-by-topic is the default: a missing or null value writes vista_tema_a_tema and
		// returns true. Any other stored string, not only vista_grupo_de_tema, returns false.
		boolean res = true;
		String query = "Configuracion_vistaFichasFlotantes";
		Configuracion configuracion = configuracionDAO.getConfiguracion(query);
		if (configuracion == null) {
			// por defecto la primera vez lo pongo a vista tema a tema
			configuracionDAO.addConfiguracion(query, "vista_tema_a_tema");
		} else if (configuracion.getValor() == null) {
			configuracionDAO.addConfiguracion(query, "vista_tema_a_tema");
		} else {
			if (!configuracion.getValor().equals("vista_tema_a_tema")) {
				res = false;
			}
		}
		return res;
	}

	// ####################################################################################
	public void guardarPuntuacionClasificacion(int puntuacion) {
		// Stored as a string that overwrites any earlier score, whether higher or lower.
		configuracionDAO.setConfiguracion("miPuntuacionEnLeaderBoard", ""
				+ puntuacion);
	}

	public int getPuntuacionClasificacion() {
		// 0 is the default passed to getValorInt when the saved score is read.
		int puntuacion = getValorInt(0, "miPuntuacionEnLeaderBoard");

		return puntuacion;

	}

	// ####################################################################################
	public void haConseguidoCompletarElJuego() {
		// Only ever writes yes; nothing in this class sets the flag back to no.
		configuracionDAO.setConfiguracion(
				"Configuracion_haCompletadoElJuego", "yes");
	}

	public boolean isHaCompletadoElJuego() {
		// Defaults to not completed and writes no the first time; only the exact value yes counts
		// as completed.
		boolean res = false;
		String query = "Configuracion_haCompletadoElJuego";
		Configuracion configuracion = configuracionDAO.getConfiguracion(query);
		if (configuracion == null) {
			// por defecto la primera vez lo pongo a no
			configuracionDAO.addConfiguracion(query, "no");
		} else if (configuracion.getValor() == null) {
			configuracionDAO.addConfiguracion(query, "no");
		} else {
			if (configuracion.getValor().equals("yes"))
				res = true;
		}
		return res;
	}

}
