package com.base.baseinicio.util;

import android.app.Activity;
import android.media.MediaPlayer;

/**
 * Música de fondo de los juegos: el recurso raw de los parámetros de la aplicación, en bucle,
 * con el volumen de los parámetros (0 a 100).
 */
public class UtilMusicaDeFondo {

	private Activity activity;
	private ParametrosApp parametrosApp;
	private MediaPlayer mediaPlayer;
	private int volumen;


	public UtilMusicaDeFondo(Activity activity, ParametrosApp parametrosApp) {
		this.activity = activity;
		this.parametrosApp = parametrosApp;
		this.volumen = parametrosApp.getVolumenMusicaDeFondo();
	}

	/**
	 * Empieza (o continúa) la música. Sin música en los parámetros no hace nada.
	 */
	public void start() {
		if (mediaPlayer == null && parametrosApp.getMusicaDeFondo() != 0) {
			mediaPlayer = MediaPlayer.create(activity, parametrosApp.getMusicaDeFondo());
			if (mediaPlayer != null) {
				mediaPlayer.setLooping(true);
				aplicarVolumen();
			}
		}
		if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
			mediaPlayer.start();
		}
	}

	public void pause() {
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
		}
	}

	/**
	 * Para la música y libera el reproductor; start() la vuelve a empezar desde el principio.
	 */
	public void stop() {
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	/**
	 * @param volumen de 0 (silencio) a 100 (máximo)
	 */
	public void setVolumen(int volumen) {
		this.volumen = volumen;
		aplicarVolumen();
	}

	private void aplicarVolumen() {
		if (mediaPlayer != null) {
			mediaPlayer.setVolume(volumen / 100f, volumen / 100f);
		}
	}

}
