package com.base.baseinicio.activity.juegos;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import com.base.baseinicio.R;
import com.base.baseinicio.persistence.CasillaCaracter;
import com.base.baseinicio.persistence.PersonajeJuego;
import com.base.baseinicio.util.ConstantesFijas;
import com.base.baseinicio.util.EfectosImagen;
import com.base.baseinicio.util.InterfaceUtilidadesPlayServices;
import com.base.baseinicio.util.PanelesLayout;
import com.base.baseinicio.util.ParametrosApp;
import com.base.baseinicio.util.UtilidadesImagenesCaracter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Juegos de rellenar una palabra (tipos 12 y 14). La barra de la pregunta muestra el texto y la imagen de la palabra;
 * debajo están las casillas de la palabra y las teclas de las letras. Al pulsar una letra se comprueba con la primera
 * casilla vacía: si es la correcta la rellena y si no cuenta un fallo (una vez por pregunta). Con la palabra completa
 * la pregunta es un acierto (si no se falló) y se pasa a la siguiente.
 *
 * Datos de la pregunta:
 *  - Tipo 12 (TIPOJUEGO_RELLENAR_TODA_LA_PALABRA): respuesta = la palabra (todas sus casillas vacías),
 *    respuestaB = letras de más para las teclas separadas por comas (o vacío). Teclas: las letras de la palabra y las de más.
 *  - Tipo 14 (TIPOJUEGO_COMPLETAR_UN_CARACTER_DE_PALABRA): pregunta2 = la palabra con "_" en la letra que falta,
 *    respuestaA..respuestaD = las letras posibles (teclas) y respuesta = la letra correcta.
 */
public class MyRellenarPalabraActivity extends MyJuegoActivity {

	private static final String HUECO = "_";
	private static final String SEPARADOR = ",";
	private static final int LETRAS_POR_FILA = 8;
	private static final int MARGEN_CASILLA = 6;

	private LinearLayout barraPregunta01;
	private LinearLayout stackPanelCasillasPalabra;
	private LinearLayout stackPanelLetras;

	private List<CasillaCaracter> casillasPalabra;
	private UtilidadesImagenesCaracter utilidadesImagenesCaracterLetras;
	private boolean preguntaAcertada;

	public void onCreate(Bundle savedInstanceState, ParametrosApp parametrosApp, List<PersonajeJuego> personajesJuegos,
			InterfaceUtilidadesPlayServices interfaceUtilidadesPlayServices, InterfaceCargarDatos interfaceCargarDatos,
			Map<Integer, Class> mapaClasesActivity) {
		super.onCreate(savedInstanceState, parametrosApp, personajesJuegos, this, this, interfaceUtilidadesPlayServices,
				interfaceCargarDatos, mapaClasesActivity);
		setContentView(R.layout.activity_rellenar_palabra);
		barraPregunta01 = (LinearLayout) findViewById(R.id.barraPregunta01);
		stackPanelCasillasPalabra = (LinearLayout) findViewById(R.id.stackPanelCasillasPalabra);
		stackPanelLetras = (LinearLayout) findViewById(R.id.stackPanelLetras);
		cargarDatosIntent();
		setParametrosJuego();

		examen.setNumeroPreguntaActual(0);
		examen.reiniciarPreguntasAcertadasFalladas();

		if (savedInstanceState == null) {
			cargarPrimerAudio();

			// Al pulsar el botón de empezar el juego se carga la primera pregunta.
			View.OnClickListener listenerEmpezar = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (!isPersonajesCreados) {
						isPersonajesCreados = true;
						generarPersonajesLaterales();
					}
					examen.aumentarNumeroPregunta();
					cargarPregunta();
				}
			};
			PanelesLayout.mostrarMensajeBienvenida(this, parametrosApp, this, getMensajeBienvenida(), listenerEmpezar);
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (!estanPublicadasLasEstrellasAencontrar) {
			publicarEstrellasAencontrar(linearLayoutEstrellitas, examen.getNumeroPreguntas(), 0);
			estanPublicadasLasEstrellasAencontrar = true;
		}
	}

	/**
	 * SI NO HAY MÁS PREGUNTAS SE TERMINA EL JUEGO.
	 */
	private void cargarPregunta() {
		reiniciarPantalla();
		if (!examen.isTerminado() && examen.getNumeroPreguntas() - examen.getNumeroPreguntaActual() < 0) {
			terminar();
		}
		if (!examen.isTerminado()) {
			stackPanelCasillasPalabra.removeAllViews();
			stackPanelLetras.removeAllViews();
			preguntaAcertada = false;
			pregunta = listaPreguntas.get(examen.getNumeroPreguntaActual() - 1);

			List<String> letras = getLetrasTeclas();
			List<String> todasLasLetras = new ArrayList<String>(letras);
			for (int i = 0; i < getPalabraCompleta().length(); i++) {
				todasLasLetras.add(getPalabraCompleta().substring(i, i + 1));
			}
			int tamanoCasilla = Math.min(anchoPantalla / (getPalabraCompleta().length() + 2), anchoPantalla / 10);
			int tamanoTecla = anchoPantalla / 12;
			utilidadesImagenesCaracterLetras = new UtilidadesImagenesCaracter(this, anchoPantalla, todasLasLetras, Math.min(tamanoCasilla, tamanoTecla));
			utilidadesImagenesCaracterLetras.setForzarPrimerCaracterMayusculas(false);

			setDimensionesPantalla();
			setBarraTitulo();
			designerBarraTextPregunta.setBarraTextpregunta01(barraPregunta01, pregunta, fichaMapa, utilSonidos);

			generarCasillasPalabra(tamanoCasilla);
			generarTeclas(letras, tamanoTecla);
		}
	}

	/**
	 * Palabra a completar: en el tipo 14 es pregunta2 con el hueco sustituido por la letra correcta; en el tipo 12, la respuesta.
	 */
	private String getPalabraCompleta() {
		if (tipoJuego == ConstantesFijas.TIPOJUEGO_COMPLETAR_UN_CARACTER_DE_PALABRA) {
			return pregunta.getPregunta2().trim().replace(HUECO, pregunta.getRespuesta().trim());
		}
		return pregunta.getRespuesta().trim();
	}

	/**
	 * Teclas de la pregunta, desordenadas. Tipo 14: las respuestas A..D. Tipo 12: las letras de la palabra (sin repetir)
	 * más las letras de más de respuestaB.
	 */
	private List<String> getLetrasTeclas() {
		Set<String> letras = new LinkedHashSet<String>();
		if (tipoJuego == ConstantesFijas.TIPOJUEGO_COMPLETAR_UN_CARACTER_DE_PALABRA) {
			for (String respuesta : new String[] { pregunta.getRespuestaA(), pregunta.getRespuestaB(), pregunta.getRespuestaC(), pregunta.getRespuestaD() }) {
				if (respuesta != null && !respuesta.trim().equals("")) {
					letras.add(respuesta.trim());
				}
			}
		} else {
			String palabraCompleta = getPalabraCompleta();
			for (int i = 0; i < palabraCompleta.length(); i++) {
				letras.add(palabraCompleta.substring(i, i + 1).toLowerCase());
			}
			for (String letra : pregunta.getRespuestaB().split(SEPARADOR)) {
				if (!letra.trim().equals("")) {
					letras.add(letra.trim().toLowerCase());
				}
			}
		}
		List<String> teclas = new ArrayList<String>(letras);
		Collections.shuffle(teclas);
		return teclas;
	}

	/**
	 * Una casilla por letra. En el tipo 14 solo está vacía la casilla del hueco; las demás se muestran ya acertadas.
	 */
	private void generarCasillasPalabra(int tamanoCasilla) {
		String palabra = getPalabraCompleta();
		casillasPalabra = new ArrayList<CasillaCaracter>();
		boolean esCompletarUnCaracter = tipoJuego == ConstantesFijas.TIPOJUEGO_COMPLETAR_UN_CARACTER_DE_PALABRA;
		String palabraConHuecos = esCompletarUnCaracter ? pregunta.getPregunta2().trim() : "";
		for (int i = 0; i < palabra.length(); i++) {
			LinearLayout casilla = generarCasilla(stackPanelCasillasPalabra, tamanoCasilla);
			CasillaCaracter casillaCaracter = new CasillaCaracter(casilla, "", palabra.substring(i, i + 1));
			if (esCompletarUnCaracter && !palabraConHuecos.substring(i, i + 1).equals(HUECO)) {
				utilidadesImagenesCaracterLetras.mostrarCadenasConImagenesCaracter(casilla, casillaCaracter.getCaracter(), null);
				casillaCaracter.setAcertado();
			}
			casillasPalabra.add(casillaCaracter);
		}
	}

	private void generarTeclas(List<String> letras, int tamanoTecla) {
		LinearLayout fila = null;
		for (int i = 0; i < letras.size(); i++) {
			if (i % LETRAS_POR_FILA == 0) {
				fila = new LinearLayout(this);
				fila.setOrientation(LinearLayout.HORIZONTAL);
				stackPanelLetras.addView(fila);
			}
			final String letra = letras.get(i);
			final LinearLayout tecla = generarCasilla(fila, tamanoTecla);
			View.OnClickListener onClickTecla = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					pulsarTecla(tecla, letra);
				}
			};
			tecla.setOnClickListener(onClickTecla);
			utilidadesImagenesCaracterLetras.mostrarCadenasConImagenesCaracter(tecla, letra, onClickTecla);
		}
	}

	private LinearLayout generarCasilla(LinearLayout linearLayoutBase, int tamano) {
		LinearLayout casilla = new LinearLayout(this);
		casilla.setOrientation(LinearLayout.HORIZONTAL);
		casilla.setBackgroundResource(R.drawable.botton_blanco_sin_margen);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(tamano, tamano);
		layoutParams.setMargins(MARGEN_CASILLA, MARGEN_CASILLA, MARGEN_CASILLA, MARGEN_CASILLA);
		casilla.setLayoutParams(layoutParams);
		linearLayoutBase.addView(casilla);
		return casilla;
	}

	/**
	 * Comprueba la letra pulsada con la primera casilla vacía de la palabra.
	 */
	private void pulsarTecla(LinearLayout tecla, String letra) {
		if (!preguntaAcertada) {
			CasillaCaracter casillaVacia = getPrimeraCasillaVacia();
			if (casillaVacia.getCaracter().equalsIgnoreCase(letra)) {
				casillaVacia.setAcertado();
				LinearLayout casilla = (LinearLayout) casillaVacia.getImage();
				utilidadesImagenesCaracterLetras.mostrarCadenasConImagenesCaracter(casilla, casillaVacia.getCaracter(), null);
				casilla.setBackgroundResource(R.drawable.botton_acierto_sin_margen);
				casilla.startAnimation(EfectosImagen.resaltarCasillaAcertada(casilla));
				if (getPrimeraCasillaVacia() == null) {
					palabraCompletada();
				} else {
					utilSonidos.reproducirSonidoRespuestaCorrecta();
				}
			} else {
				utilSonidos.reproducirSonidoRespuestaIncorrecta();
				tecla.setBackgroundResource(R.drawable.botton_fallo_sin_margen);
				// Solo el primer fallo de la pregunta cuenta
				if (!examen.isFalloNumeroPregunta(examen.getNumeroPreguntaActual())) {
					examen.addNumeroPreguntaFallada(examen.getNumeroPreguntaActual());
				}
				actualizarPreguntasAcertadasFalladas();
				publicarPersonajesTriste();
			}
		}
	}

	private CasillaCaracter getPrimeraCasillaVacia() {
		for (CasillaCaracter casillaCaracter : casillasPalabra) {
			if (!casillaCaracter.isAcertado()) {
				return casillaCaracter;
			}
		}
		return null;
	}

	/**
	 * Palabra completa: acierto si la pregunta no se falló y, tras 2 segundos, la siguiente pregunta.
	 */
	private void palabraCompletada() {
		preguntaAcertada = true;
		utilSonidos.reproducirSonidoRespuestaCorrecta();
		if (!examen.isFalloNumeroPregunta(examen.getNumeroPreguntaActual())) {
			examen.addNumeroPreguntaAcertada(examen.getNumeroPreguntaActual());
		}
		publicarPersonajeFeliz(5);
		actualizarPreguntasAcertadasFalladas();
		examen.aumentarNumeroPregunta();

		TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, 0);
		translateAnimation.setDuration(2000);
		translateAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				cargarPregunta();
			}
		});
		stackPanelLetras.startAnimation(translateAnimation);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		cargarDatosIntent();
		if (savedInstanceState != null) {
			if (examen.isTerminado()) {
				terminar();
			} else {
				if (examen.getNumeroPreguntaActual() > 0) {
					examen.disminuirNumeroPregunta();
				}
			}
			examen.aumentarNumeroPregunta();
			cargarPregunta();
		}
	}

}
