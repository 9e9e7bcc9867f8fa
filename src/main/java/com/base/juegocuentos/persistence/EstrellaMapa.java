package com.base.juegocuentos.persistence;

import com.base.baseinicio.persistence.ElementoMapa;
import com.base.baseinicio.persistence.FichaMapa;
import com.base.baseinicio.persistence.InterfazElementoMapa;
import com.base.baseinicio.util.ParametrosMapa;

import java.io.Serializable;

/**
 * Estrella que marca el final del mapa: rodea la ficha especial (examen final) o la última ficha.
 * Mide el doble que una ficha y está centrada sobre ella (las coordenadas son las de la ficha en la
 * imagen original del mapa; se adaptan a la pantalla igual que las fichas).
 */
public class EstrellaMapa extends ElementoMapa implements Serializable, InterfazElementoMapa {

	private static final long serialVersionUID = 1L;
	private static final String NOMBRE_IMAGEN = "estrella_mapa";

	public EstrellaMapa(FichaMapa fichaMapa, ParametrosMapa parametrosMapa) {
		super(fichaMapa.getId(), NOMBRE_IMAGEN,
				fichaMapa.getPosicionX() - parametrosMapa.getAnchoFicha() / 2,
				fichaMapa.getPosicionY() - parametrosMapa.getAltoFicha() / 2,
				parametrosMapa.getAnchoFicha() * 2,
				parametrosMapa.getAltoFicha() * 2);
	}
}
