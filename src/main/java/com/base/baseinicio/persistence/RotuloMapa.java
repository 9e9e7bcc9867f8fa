package com.base.baseinicio.persistence;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.RelativeLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Rótulo del mapa sobre un grupo de fichas: texto, números de las fichas que rotula
 * (los textos de las fichas, separados por comas) e icono opcional (id de drawable, 0 sin icono).
 * Se publica centrado sobre las fichas asociadas, justo encima de la más alta.
 */
public class RotuloMapa extends ElementoMapa implements Serializable
{
	private static final long serialVersionUID = 1L;

	private String texto;
	private String numerosFichas;
	private int icono;

	public RotuloMapa(String texto, String numerosFichas, int icono)
	{
		super();
		this.texto = texto;
		this.numerosFichas = numerosFichas;
		this.icono = icono;
	}

	public int getIcono() {
		return icono;
	}

	/**
	 * Fichas del rótulo que están en el mapa de fichas por número.
	 */
	public List<FichaMapa> getFichasAsociadas(Map<Integer, FichaMapa> mapaFichasPorNumero) {
		List<FichaMapa> fichas = new ArrayList<FichaMapa>();
		for (String numero : numerosFichas.split(",")) {
			FichaMapa fichaMapa = mapaFichasPorNumero.get(Integer.valueOf(numero.trim()));
			if (fichaMapa != null) {
				fichas.add(fichaMapa);
			}
		}
		return fichas;
	}

	/**
	 * Añade el rótulo al layout, a lo ancho de las fichas y encima de ellas, con el texto en blanco o negro
	 * (tamanoTexto en sp) y el icono a la izquierda del texto.
	 */
	public void publicarRotulo(Activity activity, RelativeLayout relativeLayout, float tamanoTexto, boolean colorBlanco,
			List<FichaMapa> fichas, DisplayMetrics displayMetrics, Drawable iconoRotulo) {
		if (fichas.isEmpty()) {
			return;
		}
		int izquierda = Integer.MAX_VALUE;
		int derecha = 0;
		int arriba = Integer.MAX_VALUE;
		for (FichaMapa fichaMapa : fichas) {
			izquierda = Math.min(izquierda, fichaMapa.getPosicionX());
			derecha = Math.max(derecha, fichaMapa.getPosicionX() + fichaMapa.getAncho());
			arriba = Math.min(arriba, fichaMapa.getPosicionY());
		}
		int alturaRotulo = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, tamanoTexto, displayMetrics) * 2);

		Button boton = new Button(activity);
		boton.setText(texto);
		boton.setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanoTexto);
		boton.setTextColor(colorBlanco ? Color.WHITE : Color.BLACK);
		boton.setBackgroundColor(Color.TRANSPARENT);
		boton.setGravity(Gravity.CENTER);
		boton.setPadding(0, 0, 0, 0);
		if (iconoRotulo != null) {
			iconoRotulo.setBounds(0, 0, alturaRotulo, alturaRotulo);
			boton.setCompoundDrawables(iconoRotulo, null, null, null);
		}

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(derecha - izquierda, alturaRotulo);
		params.leftMargin = izquierda;
		params.topMargin = Math.max(0, arriba - alturaRotulo);
		boton.setLayoutParams(params);
		relativeLayout.addView(boton);

		realizarEfecto(boton);
	}
}
