/*
 * Holds a segment between two integer points and derives its horizontal and vertical extent from
 * them.
 */
package com.base.baseinicio.persistence;

public class Linea 
{
	private int puntoXorigen;
	private int puntoYorigen;
	private int puntoXdestino;
	private int puntoYdestino;
	
	public Linea(int puntoXorigen, int puntoYorigen, int puntoXdestino, int puntoYdestino)
	{
		this.puntoXorigen = puntoXorigen;
		this.puntoYorigen = puntoYorigen;
		this.puntoXdestino = puntoXdestino;
		this.puntoYdestino = puntoYdestino;
	}

	public int getPuntoXorigen() {
		return puntoXorigen;
	}

	public int getPuntoYorigen() {
		return puntoYorigen;
	}

	public int getPuntoXdestino() {
		return puntoXdestino;
	}

	public int getPuntoYdestino() {
		return puntoYdestino;
	}

	public int getAncho()
	{
		// The absolute difference keeps the width non-negative whichever end lies left: origin x
		// 50 and destination x 20 give 30.
		return Math.abs(getPuntoXdestino() - getPuntoXorigen());
	}

	public int getAlto()
	{
		return Math.abs(getPuntoYdestino() - getPuntoYorigen());
	}
}
