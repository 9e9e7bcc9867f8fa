package com.base.baseinicio.persistence;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Estado y resultado de una partida (test o juego): pregunta actual, preguntas acertadas y falladas
 * (por número de pregunta, contando desde 1, y por idPregunta), respuestas dadas, nota y si ha terminado.
 * Para aprobar hay que acertar el tanto por ciento indicado del número de preguntas (redondeando hacia arriba);
 * se suspende en cuanto los fallos hacen imposible llegar a ese número.
 */
public class Examen implements Serializable
{
	private static final long serialVersionUID = 1L;

	private String textoAprobado;
	private String textoSuspendido;
	private int tantoPorCientoParaAprobar;
	private boolean mostrarNota;

	private int numeroPreguntas;
	//Empieza en 0: se aumenta antes de cargar cada pregunta
	private int numeroPreguntaActual;
	private boolean terminado;
	private double nota;

	private Set<Integer> numerosPreguntasAcertadas;
	private Set<Integer> numerosPreguntasFalladas;
	private Set<Integer> numerosPreguntasYaContestadasBien;
	private List<Integer> idsPreguntasAcertadas;
	private List<Integer> idsPreguntasFalladas;
	//Respuesta dada a cada idPregunta ("" si no se ha contestado)
	private Map<Integer, String> respuestas;
	private List<Respuesta> listaSolucionesRespuesta;

	public Examen(String textoAprobado, String textoSuspendido, int tantoPorCientoParaAprobar, boolean mostrarNota)
	{
		this.textoAprobado = textoAprobado;
		this.textoSuspendido = textoSuspendido;
		this.tantoPorCientoParaAprobar = tantoPorCientoParaAprobar;
		this.mostrarNota = mostrarNota;
		this.numeroPreguntas = 0;
		this.numeroPreguntaActual = 0;
		this.terminado = false;
		this.nota = 0;
		this.numerosPreguntasAcertadas = new HashSet<Integer>();
		this.numerosPreguntasFalladas = new HashSet<Integer>();
		this.numerosPreguntasYaContestadasBien = new HashSet<Integer>();
		this.idsPreguntasAcertadas = new ArrayList<Integer>();
		this.idsPreguntasFalladas = new ArrayList<Integer>();
		this.respuestas = new HashMap<Integer, String>();
		this.listaSolucionesRespuesta = new ArrayList<Respuesta>();
	}

	public boolean isMostrarNota() {
		return mostrarNota;
	}

	//** número de preguntas y pregunta actual **//

	public int getNumeroPreguntas() {
		return numeroPreguntas;
	}

	public void setNumeroPreguntas(int numeroPreguntas) {
		this.numeroPreguntas = numeroPreguntas;
	}

	public int getNumeroPreguntaActual() {
		return numeroPreguntaActual;
	}

	public void setNumeroPreguntaActual(int numeroPreguntaActual) {
		this.numeroPreguntaActual = numeroPreguntaActual;
	}

	public void aumentarNumeroPregunta() {
		numeroPreguntaActual++;
	}

	public void disminuirNumeroPregunta() {
		numeroPreguntaActual--;
	}

	/**
	 * Queda una pregunta por mostrar en la posición actual.
	 */
	public boolean haySiguientePregunta() {
		return numeroPreguntaActual <= numeroPreguntas;
	}

	public boolean isTerminado() {
		return terminado;
	}

	public void setTerminado(boolean terminado) {
		this.terminado = terminado;
	}

	//** aciertos y fallos **//

	public void addNumeroPreguntaAcertada(int numeroPregunta) {
		numerosPreguntasAcertadas.add(numeroPregunta);
	}

	public void addNumeroPreguntaFallada(int numeroPregunta) {
		numerosPreguntasFalladas.add(numeroPregunta);
	}

	public boolean isNumeroPreguntaAcertada(int numeroPregunta) {
		return numerosPreguntasAcertadas.contains(numeroPregunta);
	}

	public boolean isFalloNumeroPregunta(int numeroPregunta) {
		return numerosPreguntasFalladas.contains(numeroPregunta);
	}

	public void addPreguntaYaContestadaBien(int numeroPregunta) {
		numerosPreguntasYaContestadasBien.add(numeroPregunta);
	}

	public boolean isPreguntaYaContestadaBien(int numeroPregunta) {
		return numerosPreguntasYaContestadasBien.contains(numeroPregunta);
	}

	public void addIdPreguntasAcertada(int idPregunta) {
		idsPreguntasAcertadas.add(idPregunta);
	}

	public void addIdPreguntaFallada(int idPregunta) {
		idsPreguntasFalladas.add(idPregunta);
	}

	public List<Integer> getIdsPreguntasAcertadas() {
		return idsPreguntasAcertadas;
	}

	public int getPreguntasAcertadas() {
		return numerosPreguntasAcertadas.size();
	}

	public int getPreguntasFalladas() {
		return numerosPreguntasFalladas.size();
	}

	/**
	 * Vuelve a empezar la cuenta de aciertos y fallos.
	 */
	public void reiniciarPreguntasAcertadasFalladas() {
		numerosPreguntasAcertadas.clear();
		numerosPreguntasFalladas.clear();
		numerosPreguntasYaContestadasBien.clear();
		idsPreguntasAcertadas.clear();
		idsPreguntasFalladas.clear();
	}

	//** aprobar y suspender **//

	public int getNumeroPreguntasAacertarParaAprobar() {
		return (numeroPreguntas * tantoPorCientoParaAprobar + 99) / 100;
	}

	/**
	 * Número de fallos con el que ya no se puede aprobar.
	 */
	public int getNumeroPreguntasAfallarParaSuspender() {
		return numeroPreguntas - getNumeroPreguntasAacertarParaAprobar() + 1;
	}

	public int getPreguntasQueFaltanPorAcertarParaAprobar() {
		return Math.max(0, getNumeroPreguntasAacertarParaAprobar() - getPreguntasAcertadas());
	}

	/**
	 * Preguntas que aún no se han acertado ni fallado.
	 */
	public int getNumeroPreguntasQueFaltanParaCompletarElTest() {
		return numeroPreguntas - getPreguntasAcertadas() - getPreguntasFalladas();
	}

	/**
	 * Nota mínima sobre 10.
	 */
	public double getNotaMinimaParaAprobar() {
		return tantoPorCientoParaAprobar / 10.0;
	}

	public boolean isAprobado() {
		return getPreguntasAcertadas() >= getNumeroPreguntasAacertarParaAprobar();
	}

	public void setNota(double nota) {
		this.nota = nota;
	}

	//** respuestas dadas **//

	/**
	 * Guarda la respuesta dada a una pregunta. Si ya tenía respuesta solo se cambia cuando se pide
	 * sobrescribir: así cuenta la primera respuesta, igual que los aciertos y fallos.
	 */
	public void setRespuesta(int idPregunta, String respuesta, boolean sobrescribir) {
		if (sobrescribir || !respuestas.containsKey(idPregunta)) {
			respuestas.put(idPregunta, respuesta);
		}
	}

	/**
	 * Respuesta dada a la pregunta; "null" si no se ha llegado a ella.
	 */
	public String getRespuesta(int idPregunta) {
		return String.valueOf(respuestas.get(idPregunta));
	}

	public boolean isPreguntaContestada(int idPregunta) {
		return respuestas.containsKey(idPregunta);
	}

	public List<Respuesta> getListaSolucionesRespuesta() {
		return listaSolucionesRespuesta;
	}

	public void setListaSolucionesRespuesta(List<Respuesta> listaSolucionesRespuesta) {
		this.listaSolucionesRespuesta = listaSolucionesRespuesta;
	}
}
