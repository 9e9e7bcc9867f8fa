package com.base.baseinicio.util;

import android.app.Activity;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Looper;

import com.base.baseinicio.persistence.Pregunta;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Sonidos de los juegos con un SoundPool: los audios de las preguntas ("audio_...") y los efectos
 * de acierto, fallo y fanfarrias, todos recursos raw buscados por su nombre.
 * Los efectos solo suenan si el sonido está activado; los audios de las preguntas los decide quien llama.
 */
public class UtilSonidos {

	private static final String SONIDO_RESPUESTA_CORRECTA = "sonido_respuesta_correcta";
	private static final String SONIDO_RESPUESTA_INCORRECTA = "sonido_respuesta_incorrecta";
	private static final String SONIDO_FANFARRIAS01 = "sonido_fanfarrias01";
	private static final String SONIDO_FANFARRIAS02 = "sonido_fanfarrias02";
	private static final String SONIDO_JUEGO_INCORRECTO = "sonido_juego_incorrecto";

	private Activity activity;
	private SoundPool soundPool;

	private boolean reproducirSonido;
	private int idSonidoPrimeraPregunta;

	private Map<String, Integer> audiosCargados;		//nombre -> id del sonido en el SoundPool
	private Set<Integer> audiosListos;					//sonidos ya cargados
	private Set<Integer> audiosPendientesDeReproducir;	//sonidos que se reproducen al acabar de cargarse
	private List<Integer> streamsReproducidos;
	private SoundPool.OnLoadCompleteListener onLoadCompleteListener;


	public UtilSonidos(Activity activity) {
		this.activity = activity;
		this.reproducirSonido = true;

		audiosCargados = new HashMap<String, Integer>();
		audiosListos = new HashSet<Integer>();
		audiosPendientesDeReproducir = new HashSet<Integer>();
		streamsReproducidos = new ArrayList<Integer>();

		AudioAttributes audioAttributes = new AudioAttributes.Builder()
				.setUsage(AudioAttributes.USAGE_GAME)
				.setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
				.build();
		soundPool = new SoundPool.Builder().setMaxStreams(5).setAudioAttributes(audioAttributes).build();

		soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
			@Override
			public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
				if (status == 0) {
					audiosListos.add(sampleId);
					if (audiosPendientesDeReproducir.remove(sampleId)) {
						reproducir(sampleId);
					}
				}
				//aviso a quien cargó el audio con su propio listener
				if (onLoadCompleteListener != null) {
					onLoadCompleteListener.onLoadComplete(soundPool, sampleId, status);
				}
			}
		});
	}

	public boolean isReproducirSonido() {
		return reproducirSonido;
	}

	public void setReproducirSonido(boolean reproducirSonido) {
		this.reproducirSonido = reproducirSonido;
	}

	public int getIdSonidoPrimeraPregunta() {
		return idSonidoPrimeraPregunta;
	}

	public void setIdSonidoPrimeraPregunta(int idSonidoPrimeraPregunta) {
		this.idSonidoPrimeraPregunta = idSonidoPrimeraPregunta;
	}


	//*******************************************************
	// AUDIOS POR NOMBRE
	//-------------------------------------------------------

	/**
	 * Carga el audio raw con ese nombre (una sola vez) y devuelve su id en el SoundPool, o 0 si no existe.
	 */
	public int cargarAudio(String nombreAudio) {
		Integer idSonido = audiosCargados.get(nombreAudio);
		if (idSonido == null) {
			int idRaw = activity.getResources().getIdentifier(nombreAudio, "raw", activity.getPackageName());
			if (idRaw == 0) {
				return 0;
			}
			idSonido = soundPool.load(activity, idRaw, 1);
			audiosCargados.put(nombreAudio, idSonido);
		}
		return idSonido;
	}

	/**
	 * Carga el audio avisando al listener cuando esté cargado.
	 */
	public int cargarAudio(String nombreAudio, final SoundPool.OnLoadCompleteListener onLoadCompleteListener) {
		this.onLoadCompleteListener = onLoadCompleteListener;
		final int idSonido = cargarAudio(nombreAudio);
		if (audiosListos.contains(idSonido)) {
			//ya estaba cargado y el SoundPool no volverá a avisar: aviso como él, después de devolver el id
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					onLoadCompleteListener.onLoadComplete(soundPool, idSonido, 0);
				}
			});
		}
		return idSonido;
	}

	/**
	 * Reproduce el audio; si aún no está cargado, suena en cuanto se cargue.
	 */
	public void reproducirAudio(String nombreAudio) {
		int idSonido = cargarAudio(nombreAudio);
		if (idSonido != 0) {
			if (audiosListos.contains(idSonido)) {
				reproducir(idSonido);
			} else {
				audiosPendientesDeReproducir.add(idSonido);
			}
		}
	}

	private void reproducir(int idSonido) {
		int stream = soundPool.play(idSonido, 1f, 1f, 1, 0, 1f);
		if (stream != 0) {
			streamsReproducidos.add(stream);
		}
	}

	/**
	 * Para todos los audios que están sonando o esperando a sonar.
	 */
	public void pararAudios() {
		for (Integer stream : streamsReproducidos) {
			soundPool.stop(stream);
		}
		streamsReproducidos.clear();
		audiosPendientesDeReproducir.clear();
	}

	/**
	 * Indica si todas las preguntas de la lista tienen el mismo audio.
	 */
	public boolean isTodosLosAudiosDeListaPreguntasEsElMismo(List<Pregunta> listaPreguntas) {
		String audio = listaPreguntas.get(0).getAudio();
		for (Pregunta pregunta : listaPreguntas) {
			if (!audio.equals(pregunta.getAudio())) {
				return false;
			}
		}
		return true;
	}


	//*******************************************************
	// EFECTOS (solo con el sonido activado)
	//-------------------------------------------------------

	private void reproducirEfecto(String nombreSonido) {
		if (reproducirSonido) {
			reproducirAudio(nombreSonido);
		}
	}

	public void reproducirSonidoRespuestaCorrecta() {
		reproducirEfecto(SONIDO_RESPUESTA_CORRECTA);
	}

	public void reproducirSonidoRespuestaIncorrecta() {
		reproducirEfecto(SONIDO_RESPUESTA_INCORRECTA);
	}

	public void reproducirSonidoFanfarrias01() {
		reproducirEfecto(SONIDO_FANFARRIAS01);
	}

	public void reproducirSonidoFanfarrias02() {
		reproducirEfecto(SONIDO_FANFARRIAS02);
	}

	public void reproducirSonidoJuegoIncorrecto() {
		reproducirEfecto(SONIDO_JUEGO_INCORRECTO);
	}

}
