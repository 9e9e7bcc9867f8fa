package com.base.baseinicio.persistence;

/**
 * Textos originales de una pregunta que hay que corregir en la base de datos.
 * PreguntaDAO los usa para localizar la fila (la pregunta y sus respuestas, en cualquier orden).
 * Una pregunta sin cuarta respuesta lleva "" en la respuesta D.
 */
public class PreguntaActualizada
{
	private String preguntaOriginal;
	private String respuestaAOriginal;
	private String respuestaBOriginal;
	private String respuestaCOriginal;
	private String respuestaDOriginal;

	public PreguntaActualizada(String preguntaOriginal, String respuestaAOriginal, String respuestaBOriginal,
			String respuestaCOriginal, String respuestaDOriginal)
	{
		this.preguntaOriginal = preguntaOriginal;
		this.respuestaAOriginal = respuestaAOriginal;
		this.respuestaBOriginal = respuestaBOriginal;
		this.respuestaCOriginal = respuestaCOriginal;
		this.respuestaDOriginal = respuestaDOriginal;
	}

	public String getPreguntaOriginal() {
		return preguntaOriginal;
	}

	public String getRespuestaAOriginal() {
		return respuestaAOriginal;
	}

	public String getRespuestaBOriginal() {
		return respuestaBOriginal;
	}

	public String getRespuestaCOriginal() {
		return respuestaCOriginal;
	}

	public String getRespuestaDOriginal() {
		return respuestaDOriginal;
	}
}
