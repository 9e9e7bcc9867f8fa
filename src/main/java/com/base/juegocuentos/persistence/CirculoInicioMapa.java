package com.base.juegocuentos.persistence;

import com.base.baseinicio.persistence.ElementoMapa;
import com.base.baseinicio.persistence.FichaMapa;
import com.base.baseinicio.persistence.InterfazElementoMapa;
import com.base.baseinicio.util.ParametrosMapa;

import java.io.Serializable;

/**
 * Círculo que marca el comienzo del mapa: rodea la primera ficha.
 * Mide el doble que una ficha y está centrado sobre ella (las coordenadas son las de la ficha en la
 * imagen original del mapa; se adaptan a la pantalla igual que las fichas).
 */
public class CirculoInicioMapa extends ElementoMapa implements Serializable, InterfazElementoMapa {

	private static final long serialVersionUID = 1L;
	private static final String NOMBRE_IMAGEN = "circulo_inicio_mapa";

	public CirculoInicioMapa(FichaMapa fichaMapa, ParametrosMapa parametrosMapa) {
		super(fichaMapa.getId(), NOMBRE_IMAGEN,
				fichaMapa.getPosicionX() - parametrosMapa.getAnchoFicha() / 2,
				fichaMapa.getPosicionY() - parametrosMapa.getAltoFicha() / 2,
				parametrosMapa.getAnchoFicha() * 2,
				parametrosMapa.getAltoFicha() * 2);
	}
}
