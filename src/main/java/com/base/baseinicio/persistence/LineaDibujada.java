package com.base.baseinicio.persistence;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.base.baseinicio.util.ParametrosMapa;

/**
 * Vista que dibuja una línea (Linea) entre dos puntos: las líneas que unen las casillas de los juegos de
 * relacionar y las fichas de los mapas.
 */
public class LineaDibujada extends View
{
	//Grosor de la línea del mapa respecto al ancho de la ficha
	private static final int PROPORCION_GROSOR_LINEA_MAPA = 8;

	private Linea linea;
	private Paint paint;

	public LineaDibujada(Context context, Linea linea)
	{
		super(context);
		this.linea = linea;
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setColor(Color.BLACK);
		paint.setStrokeWidth(5);
	}

	//Línea del camino entre fichas del mapa: su grosor depende del tamaño de las fichas
	public LineaDibujada(Context context, ParametrosMapa parametrosMapa, Linea linea)
	{
		this(context, linea);
		paint.setColor(Color.WHITE);
		paint.setStrokeWidth(parametrosMapa.getAnchoFicha() / PROPORCION_GROSOR_LINEA_MAPA);
	}

	public void setColor(int color)
	{
		paint.setColor(color);
		invalidate();
	}

	public void setStrokeWidth(int grosor)
	{
		paint.setStrokeWidth(grosor);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		canvas.drawLine(linea.getPuntoXorigen(), linea.getPuntoYorigen(), linea.getPuntoXdestino(), linea.getPuntoYdestino(), paint);
	}
}
