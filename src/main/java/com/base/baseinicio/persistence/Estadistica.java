package com.base.baseinicio.persistence;

import java.io.Serializable;

/**
 * Estadística de un test ya realizado. Se pasa entre pantallas (extra "estadistica"):
 * cuando un juego la recibe, se está repasando un resultado anterior y no se graba
 * el test como iniciado ni como finalizado.
 */
public class Estadistica implements Serializable
{
	private static final long serialVersionUID = 1L;
}
