package com.base.baseinicio.util;

import android.app.Activity;

import com.base.baseinicio.bd.FichasMapaDAO;
import com.base.baseinicio.persistence.FichaMapa;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Cambios en las fichas del mapa al completar juegos.
 */
public class UtilidadesFichaMapa {

	/**
	 * Marca en la base de datos las fichas como realizadas y deja disponibles sus fichas adyacentes que aún no lo estaban.
	 */
	public static void actualizaFichaMapa(Activity activity, List<FichaMapa> fichasRealizadas) {
		FichasMapaDAO fichasMapaDAO = new FichasMapaDAO(activity);

		Map<Integer, FichaMapa> mapaFichas = new HashMap<Integer, FichaMapa>();
		for (FichaMapa fichaMapa : fichasMapaDAO.getListFichaMapa()) {
			mapaFichas.put(fichaMapa.getId(), fichaMapa);
		}

		for (FichaMapa fichaMapa : fichasRealizadas) {
			fichasMapaDAO.setFichaRealizada(fichaMapa.getId());

			String fichasAdyacentes = fichaMapa.getFichasAdyacentes();
			if (fichasAdyacentes != null && !fichasAdyacentes.equals("")) {
				for (String idFicha : fichasAdyacentes.split(",")) {
					FichaMapa fichaAdyacente = mapaFichas.get(Integer.valueOf(idFicha.trim()));
					if (fichaAdyacente != null && fichaAdyacente.getEstado() == ConstantesFijas.ESTADO_FICHA_NO_DISPONIBLE) {
						fichasMapaDAO.setFichaDisponible(fichaAdyacente.getId());
					}
				}
			}
		}
	}

}
