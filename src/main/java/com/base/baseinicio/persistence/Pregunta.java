package com.base.baseinicio.persistence;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Pregunta de la tabla de preguntas: enunciado (y segundo enunciado), hasta cuatro respuestas,
 * respuesta correcta, imágenes, audio, explicación y los identificadores de test, tema, temaTest,
 * examen real y bloque.
 * Las respuestas A-D se pueden desordenar: las respuestas originales (el orden de la base de datos)
 * se guardan aparte, y tras desordenarRespuestasPosibles(...) la respuesta A es la primera de las
 * respuestas posibles, la B la segunda, etc.
 */
public class Pregunta implements Serializable
{
	private static final long serialVersionUID = 1L;
	//Número de botones de respuesta de una pregunta
	private static final int NUMERO_MAXIMO_RESPUESTAS = 4;

	private int idPregunta;
	private String pregunta = "";
	private String pregunta2 = "";
	private String audio = "";
	private String imagen = "";
	private String imagen2 = "";
	private String imagenA = "";
	private String imagenB = "";
	private String imagenC = "";
	private String imagenD = "";
	private String explicacion = "";

	//Respuestas en el orden en que se muestran
	private String respuestaA, respuestaB, respuestaC, respuestaD;
	//Respuestas en el orden de la base de datos
	private String respuestaAoriginal, respuestaBoriginal, respuestaCoriginal, respuestaDoriginal;
	//Texto de la respuesta correcta
	private String respuesta = "";
	//Respuestas que se muestran (A, B, C y D); una respuesta que no existe es null y va al final
	private String[] respuestasPosibles = new String[NUMERO_MAXIMO_RESPUESTAS];

	private Integer numFichero = 0;
	private int idTipoTest;
	//-1: la pregunta no tiene test, tema o examen real
	private Integer test = -1;
	private Integer tema = -1;
	private int temaTest;
	private Integer examenReal = -1;
	private int bloque;
	private int idSupuestoMemoria;
	private int puntos;
	private boolean preguntaAcertada;

	public Pregunta()
	{
	}

	/**
	 * Rellena las respuestas posibles con las respuestas originales que existen (las que faltan quedan
	 * a null al final), las desordena si se pide, y asigna A, B, C y D en ese orden.
	 */
	public void desordenarRespuestasPosibles(boolean desordenar) {
		List<String> respuestas = new ArrayList<String>();
		for (String respuestaOriginal : new String[]{respuestaAoriginal, respuestaBoriginal, respuestaCoriginal, respuestaDoriginal}) {
			if (respuestaOriginal != null) {
				respuestas.add(respuestaOriginal);
			}
		}
		if (desordenar) {
			Collections.shuffle(respuestas);
		}
		respuestasPosibles = new String[NUMERO_MAXIMO_RESPUESTAS];
		for (int i = 0; i < respuestas.size(); i++) {
			respuestasPosibles[i] = respuestas.get(i);
		}
		respuestaA = respuestasPosibles[0];
		respuestaB = respuestasPosibles[1];
		respuestaC = respuestasPosibles[2];
		respuestaD = respuestasPosibles[3];
	}

	/**
	 * Array de las cuatro respuestas que se muestran (A, B, C, D); las que no existen son null.
	 */
	public String[] getRespuestasPosibles() {
		return respuestasPosibles;
	}

	/**
	 * Las respuestas que se muestran y existen, en su orden.
	 */
	public List<String> getListaRespuestasPosibles() {
		List<String> lista = new ArrayList<String>();
		for (String respuestaPosible : respuestasPosibles) {
			if (respuestaPosible != null) {
				lista.add(respuestaPosible);
			}
		}
		return lista;
	}

	public int getNumeroRespuestas() {
		return getListaRespuestasPosibles().size();
	}

	public String getMensajeRespuestaCorrecta() {
		return respuesta;
	}

	public int getIdPregunta() {
		return idPregunta;
	}

	public void setIdPregunta(int idPregunta) {
		this.idPregunta = idPregunta;
	}

	public String getPregunta() {
		return pregunta;
	}

	public void setPregunta(String pregunta) {
		this.pregunta = pregunta;
	}

	public String getPregunta2() {
		return pregunta2;
	}

	public void setPregunta2(String pregunta2) {
		this.pregunta2 = pregunta2;
	}

	public String getAudio() {
		return audio;
	}

	public void setAudio(String audio) {
		this.audio = audio;
	}

	public String getImagen() {
		return imagen;
	}

	public void setImagen(String imagen) {
		this.imagen = imagen;
	}

	public String getImagen2() {
		return imagen2;
	}

	public void setImagen2(String imagen2) {
		this.imagen2 = imagen2;
	}

	public void setImagenA(String imagenA) {
		this.imagenA = imagenA;
	}

	public void setImagenB(String imagenB) {
		this.imagenB = imagenB;
	}

	public void setImagenC(String imagenC) {
		this.imagenC = imagenC;
	}

	public void setImagenD(String imagenD) {
		this.imagenD = imagenD;
	}

	public String getExplicacion() {
		return explicacion;
	}

	public void setExplicacion(String explicacion) {
		this.explicacion = explicacion;
	}

	public String getRespuestaA() {
		return respuestaA;
	}

	public void setRespuestaA(String respuestaA) {
		this.respuestaA = respuestaA;
		this.respuestaAoriginal = respuestaA;
	}

	public String getRespuestaB() {
		return respuestaB;
	}

	public void setRespuestaB(String respuestaB) {
		this.respuestaB = respuestaB;
		this.respuestaBoriginal = respuestaB;
	}

	public String getRespuestaC() {
		return respuestaC;
	}

	public void setRespuestaC(String respuestaC) {
		this.respuestaC = respuestaC;
		this.respuestaCoriginal = respuestaC;
	}

	public String getRespuestaD() {
		return respuestaD;
	}

	public void setRespuestaD(String respuestaD) {
		this.respuestaD = respuestaD;
		this.respuestaDoriginal = respuestaD;
	}

	public String getRespuestaAoriginal() {
		return respuestaAoriginal;
	}

	public String getRespuestaBoriginal() {
		return respuestaBoriginal;
	}

	public String getRespuestaCoriginal() {
		return respuestaCoriginal;
	}

	public String getRespuestaDoriginal() {
		return respuestaDoriginal;
	}

	public String getRespuesta() {
		return respuesta;
	}

	public void setRespuesta(String respuesta) {
		this.respuesta = respuesta;
	}

	public Integer getNumFichero() {
		return numFichero;
	}

	public void setNumFichero(int numFichero) {
		this.numFichero = numFichero;
	}

	public void setIdTipoTest(int idTipoTest) {
		this.idTipoTest = idTipoTest;
	}

	public Integer getIdTest() {
		return test;
	}

	public void setTest(int test) {
		this.test = test;
	}

	public Integer getTema() {
		return tema;
	}

	public Integer getIdTema() {
		return tema;
	}

	public void setTema(int tema) {
		this.tema = tema;
	}

	public int getTemaTest() {
		return temaTest;
	}

	public void setTemaTest(int temaTest) {
		this.temaTest = temaTest;
	}

	public Integer getExamenReal() {
		return examenReal;
	}

	public void setExamenReal(int examenReal) {
		this.examenReal = examenReal;
	}

	public void setBloque(int bloque) {
		this.bloque = bloque;
	}

	public void setIdSupuestoMemoria(int idSupuestoMemoria) {
		this.idSupuestoMemoria = idSupuestoMemoria;
	}

	public void setPuntos(int puntos) {
		this.puntos = puntos;
	}

	public void setPreguntaAcertada(boolean preguntaAcertada) {
		this.preguntaAcertada = preguntaAcertada;
	}
}
