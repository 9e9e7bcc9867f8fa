package com.base.baseinicio.persistence;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Puzzle de una imagen cortada en numeroPiezasAncho x numeroPiezasAlto piezas.
 * Cada pieza es una imagen que se llama como la imagen del puzzle seguida de "_" y su número,
 * contando desde 1 por filas de izquierda a derecha: "puzzle_casa_1", "puzzle_casa_2"...
 * numPagina es la página del cuento a la que pertenece el puzzle.
 */
public class Puzzle
{
	private String nombreImagen;
	private int numeroPiezasAncho;
	private int numeroPiezasAlto;
	private int numPagina;
	private int anchoPiezaPuzzle;
	private int altoPiezaPuzzle;
	//Piezas en su orden correcto
	private List<PiezaPuzzle> piezasPuzzle;
	//Piezas en el orden en que están colocadas en el tablero
	private List<PiezaPuzzle> piezasPuzzleDesordenadas;

	public Puzzle(String nombreImagen, int numeroPiezasAncho, int numeroPiezasAlto, int numPagina)
	{
		this.nombreImagen = nombreImagen.replace(".jpg", "");
		this.numeroPiezasAncho = numeroPiezasAncho;
		this.numeroPiezasAlto = numeroPiezasAlto;
		this.numPagina = numPagina;
		this.piezasPuzzle = new ArrayList<PiezaPuzzle>();
		this.piezasPuzzleDesordenadas = new ArrayList<PiezaPuzzle>();
	}

	//Crea las piezas en su orden correcto
	public void crearPiezasPuzzles()
	{
		piezasPuzzle = new ArrayList<PiezaPuzzle>();
		for (int i=1; i<=getNumeroPiezasPuzzle(); i++)
		{
			piezasPuzzle.add(new PiezaPuzzle("", nombreImagen + "_" + i, null));
		}
	}

	//Coloca las piezas en el tablero desordenadas (nunca en el orden correcto si hay más de una pieza)
	public void generarPiezasPuzzlesDesordenadas()
	{
		piezasPuzzleDesordenadas = new ArrayList<PiezaPuzzle>(piezasPuzzle);
		do
		{
			Collections.shuffle(piezasPuzzleDesordenadas);
		} while (piezasPuzzle.size() > 1 && isCompletado());
	}

	//El puzzle está completado si cada pieza del tablero está en su sitio
	public boolean isCompletado()
	{
		for (int i=0; i<piezasPuzzle.size(); i++)
		{
			if (!piezasPuzzleDesordenadas.get(i).getNombreImagen().equals(piezasPuzzle.get(i).getNombreImagen()))
			{
				return false;
			}
		}
		return true;
	}

	//Imagen completa del puzzle (la lámina que se muestra como ayuda)
	public String getNombreImagen() {
		return nombreImagen;
	}

	public int getNumeroPiezasPuzzle() {
		return numeroPiezasAncho * numeroPiezasAlto;
	}

	public int getNumeroPiezasAncho() {
		return numeroPiezasAncho;
	}

	public int getNumeroPiezasAlto() {
		return numeroPiezasAlto;
	}

	public int getNumPagina() {
		return numPagina;
	}

	public int getAnchoPiezaPuzzle() {
		return anchoPiezaPuzzle;
	}

	public void setAnchoPiezaPuzzle(int anchoPiezaPuzzle) {
		this.anchoPiezaPuzzle = anchoPiezaPuzzle;
	}

	public int getAltoPiezaPuzzle() {
		return altoPiezaPuzzle;
	}

	public void setAltoPiezaPuzzle(int altoPiezaPuzzle) {
		this.altoPiezaPuzzle = altoPiezaPuzzle;
	}

	public List<PiezaPuzzle> getPiezasPuzzle() {
		return piezasPuzzle;
	}

	public void setPiezasPuzzle(List<PiezaPuzzle> piezasPuzzle) {
		this.piezasPuzzle = piezasPuzzle;
	}

	public List<PiezaPuzzle> getPiezasPuzzleDesordenadas() {
		return piezasPuzzleDesordenadas;
	}

}
