package com.base.baseinicio.persistence;

import android.app.Activity;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.base.baseinicio.util.ParametrosMapa;
import com.base.baseinicio.util.Utilidades;

import java.io.Serializable;

/**
 * Ficha del mapa (o ficha equivalente de un test): identificador, texto, tipo de juego y juego que abre,
 * posición, estado (0 disponible, 1 no disponible, 2 realizada), fichas adyacentes
 * (identificadores separados por comas) y si es una ficha especial (examen final).
 */
public class FichaMapa extends ElementoMapa implements Serializable
{
	private static final long serialVersionUID = 1L;

	private String texto = "";
	//-1: sin tipo de juego (se toma el del tema)
	private int idTipoJuego = -1;
	private int idJuego;
	private int estado;
	private String fichasAdyacentes = "";
	private boolean fichaEspecial;

	//** constructores **//

	public FichaMapa()
	{
		super();
	}

	public FichaMapa(int id, String texto, int idTipoJuego, int idJuego, int posicionX, int posicionY, int estado)
	{
		super(id, "", posicionX, posicionY, 0, 0);
		this.texto = texto;
		this.idTipoJuego = idTipoJuego;
		this.idJuego = idJuego;
		this.estado = estado;
	}

	//** métodos **//

	/**
	 * Nombre de la imagen de la ficha según su estado. Las imágenes son las mismas en todos los mapas.
	 */
	public String getNombreImagenFichaMapa(ParametrosMapa parametrosMapa) {
		if (estado == 0) {
			return "ficha_mapa_juego_disponible";
		} else if (estado == 2) {
			return "ficha_mapa_juego_realizado";
		} else {
			return "ficha_mapa_juego_no_disponible";
		}
	}

	/**
	 * Añade al layout un LinearLayout con la imagen de la ficha, en su posición y con su tamaño, y lo devuelve.
	 */
	public LinearLayout publicarLinearLayoutMapa(Activity activity, RelativeLayout relativeLayout) {
		LinearLayout linearLayout = new LinearLayout(activity);
		int idDrawable = Utilidades.getIdDrawable(activity, getNombreImagen());
		if (idDrawable > 0) {
			linearLayout.setBackgroundResource(idDrawable);
		} else {
			linearLayout.setBackgroundColor(Color.TRANSPARENT);
		}

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ancho, altura);
		params.leftMargin = posicionX;
		params.topMargin = posicionY;
		linearLayout.setLayoutParams(params);
		relativeLayout.addView(linearLayout);
		return linearLayout;
	}

	//** encapsulación **//

	public void setId(int id) {
		this.id = id;
	}

	public String getTexto() {
		return texto;
	}

	public void setTexto(String texto) {
		this.texto = texto;
	}

	public int getIdTipoJuego() {
		return idTipoJuego;
	}

	public void setIdTipoJuego(int idTipoJuego) {
		this.idTipoJuego = idTipoJuego;
	}

	public int getIdJuego() {
		return idJuego;
	}

	public void setIdJuego(int idJuego) {
		this.idJuego = idJuego;
	}

	public int getEstado() {
		return estado;
	}

	public void setEstado(int estado) {
		this.estado = estado;
	}

	public String getFichasAdyacentes() {
		return fichasAdyacentes;
	}

	public void setFichasAdyacentes(String fichasAdyacentes) {
		this.fichasAdyacentes = fichasAdyacentes;
	}

	public boolean isFichaEspecial() {
		return fichaEspecial;
	}

	public void setFichaEspecial(boolean fichaEspecial) {
		this.fichaEspecial = fichaEspecial;
	}
}
