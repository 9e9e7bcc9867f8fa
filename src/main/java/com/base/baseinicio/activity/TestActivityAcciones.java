package com.base.baseinicio.activity;

import android.app.Activity;

import com.base.baseinicio.R;
import com.base.baseinicio.persistence.Estadistica;
import com.base.baseinicio.persistence.Examen;
import com.base.baseinicio.util.Utilidades;

/**
 * Textos e iconos del inicio y del final de un test.
 */
public class TestActivityAcciones {

	private Activity activity;

	public TestActivityAcciones(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Mensaje de bienvenida antes de empezar el test
	 *
	 * @param numeroPreguntas
	 *            número de preguntas del test
	 * @param examen
	 *            examen con los aciertos necesarios para aprobar
	 * @param estadistica
	 *            estadística del test cuando se está repasando (no se usa en el mensaje)
	 * @param mostrarNumeroPreguntas
	 *            si se informa del número de preguntas
	 * @param modoExamen
	 *            si el test tiene tiempo límite (modo examen)
	 * @return el mensaje en html
	 */
	public String getMensajeBienvenida(int numeroPreguntas, Examen examen, Estadistica estadistica,
			boolean mostrarNumeroPreguntas, boolean modoExamen) {

		StringBuffer stringBuffer = new StringBuffer();

		if (mostrarNumeroPreguntas) {
			stringBuffer.append("- " + activity.getString(R.string.NumeroDePreguntas) + ": " + numeroPreguntas + "<br>");
		}

		stringBuffer.append("- " + activity.getString(R.string.ParaAprobarElTestDebesTener) + ": "
				+ examen.getNumeroPreguntasAacertarParaAprobar() + " " + activity.getString(R.string.aciertos) + ".<br>");

		if (examen.isMostrarNota()) {
			stringBuffer.append("- " + activity.getString(R.string.OTenerComoMinimoUnaNotaDe) + ": "
					+ examen.getNotaMinimaParaAprobar() + "/10<br>");
		}

		if (modoExamen) {
			stringBuffer.append("- " + activity.getString(R.string.Tienes) + ": "
					+ new ConfiguracionActivityAcciones(activity).getTiempo() + " " + activity.getString(R.string.minutos) + "<br>");
		}

		stringBuffer.append("<br>").append("       ¡¡  " + activity.getString(R.string.Suerte) + " !! ");

		return stringBuffer.toString();
	}

	/**
	 * Mensaje del final de la partida: aprobado o suspendido, aciertos y, si se pide, la nota
	 *
	 * @param examen
	 *            examen terminado
	 * @param mostrarNota
	 *            si se muestra la nota sobre 10
	 * @return el mensaje en html
	 */
	public String getMensajeFinPartida(Examen examen, boolean mostrarNota) {

		StringBuffer stringBuffer = new StringBuffer();

		if (examen.isAprobado()) {
			stringBuffer.append(activity.getString(R.string.APROBADO));
		} else {
			stringBuffer.append(activity.getString(R.string.SUSPENDIDO));
		}

		stringBuffer.append("<br>- " + examen.getPreguntasAcertadas() + "/" + examen.getNumeroPreguntas() + " "
				+ activity.getString(R.string.aciertos));

		if (mostrarNota) {
			stringBuffer.append("<br>- Nota: " + getNota(examen) + "/10");
		}

		return stringBuffer.toString();
	}

	/**
	 * Icono del resultado del test
	 *
	 * @param examen
	 *            examen terminado
	 * @return id del drawable de respuesta correcta (aprobado) o incorrecta (suspendido)
	 */
	public int getIconoResultado(Examen examen) {
		if (examen.isAprobado()) {
			return Utilidades.getIdDrawable(activity, "ic_resp_correcta");
		} else {
			return Utilidades.getIdDrawable(activity, "ic_resp_incorrecta");
		}
	}

	/**
	 * Nota sobre 10 con un decimal
	 */
	private String getNota(Examen examen) {
		double nota = Math.round(examen.getPreguntasAcertadas() * 100.0 / examen.getNumeroPreguntas()) / 10.0;
		return String.valueOf(nota);
	}
}
