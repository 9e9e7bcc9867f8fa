/*
 * An item placed on a sheet: a map element that also carries the id of the sheet it belongs to. It
 * is built empty with idLamina 0, from full position and size values, or as a copy of another item
 * including its idLamina.
 */
package com.base.juegocuentos.persistence;

import com.base.baseinicio.persistence.ElementoMapa;
import com.base.baseinicio.persistence.InterfazElementoMapa;

import java.io.Serializable;

public class ObjetoLamina extends ElementoMapa implements Serializable, InterfazElementoMapa {
	private static final long serialVersionUID = 1L;
	private int idLamina;

	public ObjetoLamina() {
		super();
		this.idLamina =0;

	}

	public ObjetoLamina(int idPunto, int idLamina, String nombreImagen, int posicionX,int posicionY, int ancho,	int altura) {
		super(idPunto, nombreImagen, posicionX, posicionY, ancho, altura);
		this.idLamina=idLamina;
	}
	
	public ObjetoLamina(ObjetoLamina objetoLamina) {
		super(objetoLamina);
		this.idLamina=objetoLamina.getIdLamina();
	}

	//encapsulation
	public int getIdLamina() {
		return idLamina;
	}

	public void setIdLamina(int idLamina) {
		this.idLamina = idLamina;
	}

}
