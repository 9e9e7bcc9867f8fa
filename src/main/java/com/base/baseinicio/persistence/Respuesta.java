package com.base.baseinicio.persistence;

import java.io.Serializable;

/**
 * Respuesta dada a una pregunta de un test, para la pantalla de corrección:
 * textos e imágenes de la pregunta, respuestas posibles, respuesta correcta y la del usuario,
 * explicación y tipo de respuesta (0 acertada, 1 fallada, 2 sin contestar).
 */
public class Respuesta implements Serializable
{
	private static final long serialVersionUID = 1L;
	private String textoPregunta = "";
	private String textoPregunta2 = "";
	private String imagenPregunta = "";
	private String imagen2Pregunta = "";
	private String[] respuestasPosibles;
	private String respuesta_correcta = "";
	private String respuesta_usuario = "";
	private String explicacion = "";
	private int tipo_respuesta;

	public Respuesta()
	{
	}

	public void setTextoPregunta(String textoPregunta) {
		this.textoPregunta = textoPregunta;
	}

	public void setTextoPregunta2(String textoPregunta2) {
		this.textoPregunta2 = textoPregunta2;
	}

	public void setImagenPregunta(String imagenPregunta) {
		this.imagenPregunta = imagenPregunta;
	}

	public void setImagen2Pregunta(String imagen2Pregunta) {
		this.imagen2Pregunta = imagen2Pregunta;
	}

	public void setRespuestasPosibles(String[] respuestasPosibles) {
		this.respuestasPosibles = respuestasPosibles;
	}

	public void setRespuesta_correcta(String respuesta_correcta) {
		this.respuesta_correcta = respuesta_correcta;
	}

	public void setRespuesta_usuario(String respuesta_usuario) {
		this.respuesta_usuario = respuesta_usuario;
	}

	public void setExplicacion(String explicacion) {
		this.explicacion = explicacion;
	}

	public void setTipo_respuesta(int tipo_respuesta) {
		this.tipo_respuesta = tipo_respuesta;
	}
}
