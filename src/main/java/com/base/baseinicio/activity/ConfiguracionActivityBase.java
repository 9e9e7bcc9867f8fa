package com.base.baseinicio.activity;

import android.content.Context;

import com.base.baseinicio.bd.ConfiguracionDAO;
import com.base.baseinicio.persistence.Configuracion;

/**
 * Base de las acciones de configuración: acceso a los valores (clave/valor) de la tabla Configuracion.
 */
public class ConfiguracionActivityBase {

	protected ConfiguracionDAO configuracionDAO;

	public ConfiguracionActivityBase(Context context) {
		configuracionDAO = new ConfiguracionDAO(context);
	}

	/**
	 * Devuelve el valor guardado para la clave; si no existe se guarda el valor por defecto
	 *
	 * @param valorPorDefecto
	 *            valor que se guarda la primera vez
	 * @param clave
	 *            clave de la configuración
	 * @return el valor de la configuración
	 */
	public String getValorString(String valorPorDefecto, String clave) {
		String valor = valorPorDefecto;
		Configuracion configuracion = configuracionDAO.getConfiguracion(clave);
		if (configuracion == null || configuracion.getValor() == null) {
			// por defecto la primera vez lo guardo con el valor por defecto
			configuracionDAO.addConfiguracion(clave, valorPorDefecto);
		} else {
			valor = configuracion.getValor();
		}
		return valor;
	}

	/**
	 * Valor numérico de la configuración (el valor por defecto si no existe o no es un número)
	 */
	public int getValorInt(int valorPorDefecto, String clave) {
		try {
			return Integer.parseInt(getValorString("" + valorPorDefecto, clave).trim());
		} catch (NumberFormatException e) {
			return valorPorDefecto;
		}
	}

	/**
	 * Valor booleano de la configuración: se guarda como 1 (sí) o 0 (no)
	 */
	public boolean getValorBoolean(int valorPorDefecto, String clave) {
		return getValorInt(valorPorDefecto, clave) == 1;
	}

}
