/*
 * Supplies item views for an AdapterView, one per drawable id in the array, each drawn as a square
 * of tamanoImagen pixels. getCount sets how many positions the host requests. getView inflates the
 * item layout only when no view is recycled, and configures its base layer then. On every call it
 * rebinds the top image to the drawable for that position and attaches the position tag and the
 * optional touch listener.
 */
package com.base.baseinicio.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.base.baseinicio.R;
import com.base.baseinicio.util.Utilidades;

public class ImageAdapter extends BaseAdapter
{
	private Context context; 
	/**
	 * Drawable resource ids indexed by adapter position.
	 */
	private final Integer[] identificadores;
	/**
	 * Used as both width and height of each layer, so every cell is square.
	 */
	private int tamanoImagen;
	/**
	 * Null with the three-argument constructor, which leaves items without touch handling.
	 */
	private View.OnTouchListener onTouchListener;

	public ImageAdapter(Context context, Integer[] identificadores, int tamanoImagen)
	{
		this(context, identificadores, tamanoImagen, null);
	}

	public ImageAdapter(Context context, Integer[] identificadores, int tamanoImagen, View.OnTouchListener onTouchListener)
	{
		this.context = context;
		this.identificadores = identificadores;
		this.tamanoImagen = tamanoImagen;
		this.onTouchListener = onTouchListener;
	}


	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// Recycled views keep the base layer set up here, so it is configured only once per
		// inflated view.
		if (convertView == null) 
		{
			new View(context);
			convertView = inflater.inflate(R.layout.item_con_base, null);
			LinearLayout imagenBase = (LinearLayout) convertView.findViewById(R.id.imagen_base);
			imagenBase.setBackgroundResource(Utilidades.getIdDrawable(context, "imagen_moneda_eliminar"));
			LinearLayout.LayoutParams paramsImagenBase = (LinearLayout.LayoutParams) imagenBase.getLayoutParams();
			paramsImagenBase.width = tamanoImagen;
			paramsImagenBase.height = tamanoImagen;
			imagenBase.setLayoutParams(paramsImagenBase);
			imagenBase.requestLayout();
		}
		
		// Rebound on every call because a recycled view still shows the image of its previous
		// position.
		LinearLayout imagenItem = (LinearLayout) convertView.findViewById(R.id.imagen_item);
		imagenItem.setBackgroundResource(identificadores[position]);
		imagenItem.setTag(position + "");// Defino el tag para los eventos del draganddrop
		// Raised above the base layer so it is drawn on top of it.
		imagenItem.bringToFront();
		imagenItem.setOnTouchListener(onTouchListener);
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imagenItem.getLayoutParams();
		params.width = tamanoImagen;
		params.height = tamanoImagen;
		imagenItem.setLayoutParams(params);
		imagenItem.requestLayout();
	
		
		return convertView;
	}

	/**
	 * For example, five ids give positions 0 to 4 to getView.
	 */
	public int getCount() 
	{
		return identificadores.length;
	}

	public Object getItem(int position) 
	{
		return null;
	}

	public long getItemId(int position) 
	{
		return 0;
	}
}
