package com.base.juegocuentos.persistence;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Datos del juego encuentra las parejas. Del juego se toman las imágenes de las cartas
 * (param1, separadas por comas) y el número de filas en que se reparten (param2).
 * Cada imagen aparece en dos cartas. El juego queda solucionado cuando se han encontrado todas las parejas.
 */
public class EncuentraLasParejas {

	private String instrucciones;
	private List<String> imagenes;
	private int numeroFilas;
	// carta levantada a la espera de su pareja (id -1 si no hay ninguna)
	private Imagen cartaSeleccionada;
	private String nombreImagenCartaSeleccionada;
	private Set<String> parejasEncontradas;

	public EncuentraLasParejas(Juego juego, String instrucciones) {
		this.instrucciones = instrucciones;
		this.imagenes = new ArrayList<String>();
		for (String nombreImagen : juego.getParam1().split(",")) {
			// dos cartas por imagen
			this.imagenes.add(nombreImagen.trim());
			this.imagenes.add(nombreImagen.trim());
		}
		this.numeroFilas = Integer.parseInt(juego.getParam2().trim());
		this.parejasEncontradas = new HashSet<String>();
		setCartaSeleccionada(-1, "");
	}

	public List<String> getImagenes() {
		return imagenes;
	}

	public void setImagenes(List<String> imagenes) {
		this.imagenes = imagenes;
	}

	public int getNumeroFilas() {
		return numeroFilas;
	}

	public boolean hayCartaSeleccionada() {
		return cartaSeleccionada.getId() != -1;
	}

	public Imagen getCartaSeleccionada() {
		return cartaSeleccionada;
	}

	public void setCartaSeleccionada(int id, String nombreImagen, Imagen imagen) {
		this.cartaSeleccionada = imagen;
		this.nombreImagenCartaSeleccionada = nombreImagen;
	}

	// sin imagen: se usa para dejar de tener carta seleccionada (id -1)
	public void setCartaSeleccionada(int id, String nombreImagen) {
		setCartaSeleccionada(id, nombreImagen, new Imagen(id, nombreImagen));
	}

	// es pareja si es otra carta con la misma imagen que la seleccionada
	public boolean esCartaPareja(int id, String nombreImagen) {
		return id != cartaSeleccionada.getId() && nombreImagen.equals(nombreImagenCartaSeleccionada);
	}

	public boolean isParejaEncontrada(String nombreImagen) {
		return parejasEncontradas.contains(nombreImagen);
	}

	public void addParejaEncontrada(String nombreImagen) {
		parejasEncontradas.add(nombreImagen);
	}

	public int getNumeroParejasEncontradas() {
		return parejasEncontradas.size();
	}

	public boolean esJuegoSolucionado() {
		return parejasEncontradas.size() == imagenes.size() / 2;
	}
}
