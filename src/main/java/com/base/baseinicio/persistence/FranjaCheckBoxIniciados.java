/*
 * Drives a three-part status legend on an activity screen, with one colored strip, one label
 * container and one checkbox for each of the not-started, started and completed states. The
 * constructor looks up every view, colors the strips, and derives label width and spacing from the
 * screen width and orientation. It then calls setRotulos and shows all strips. setRotulos can be
 * called again later to replace the labels. The click, checked and visibility methods act on the
 * views the constructor found, so the activity's layout must already be set before construction.
 */
package com.base.baseinicio.persistence;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.base.baseinicio.R;
import com.base.baseinicio.util.UtilidadesImagenesCaracter;

import java.util.ArrayList;
import java.util.List;

public class FranjaCheckBoxIniciados
{
	private boolean isOrientationPortrait;

	private Activity activity;

	private CheckBox eligeSoloCheckboxNoIniciado, eligeSoloCheckboxIniciado, eligeSoloCheckboxCompletado;

	private LinearLayout linearLayoutFranjaNoIniciado, linearLayoutFranjaIniciado, linearLayoutFranjaCompletado; 

	private LinearLayout linearLayoutRotuloNoIniciado, linearLayoutRotuloIniciado, linearLayoutRotuloCompletado; 

	private int anchoRotulosEstadosTemas;

	private int margenEntreRotulos;

	private int anchoPantalla;

	public FranjaCheckBoxIniciados(Activity actividad, boolean isOrientationPortrait, int anchoPantalla)
	{
		this.activity = actividad;

		this.isOrientationPortrait = isOrientationPortrait;
		
		this.anchoPantalla = anchoPantalla;

		eligeSoloCheckboxNoIniciado = (CheckBox)actividad.findViewById(R.id.eligeSoloCheckboxNoIniciado);
		eligeSoloCheckboxIniciado = (CheckBox)actividad.findViewById(R.id.eligeSoloCheckboxIniciado);
		eligeSoloCheckboxCompletado = (CheckBox)actividad.findViewById(R.id.eligeSoloCheckboxCompletado);

		linearLayoutFranjaNoIniciado = (LinearLayout)actividad.findViewById(R.id.linearLayoutFranjaNoIniciado);
		linearLayoutFranjaIniciado = (LinearLayout)actividad.findViewById(R.id.linearLayoutFranjaIniciado);
		linearLayoutFranjaCompletado = (LinearLayout)actividad.findViewById(R.id.linearLayoutFranjaCompletado);

		linearLayoutRotuloNoIniciado = (LinearLayout)actividad.findViewById(R.id.linearLayoutRotuloNoIniciado);
		linearLayoutRotuloIniciado = (LinearLayout)actividad.findViewById(R.id.linearLayoutRotuloIniciado);
		linearLayoutRotuloCompletado = (LinearLayout)actividad.findViewById(R.id.linearLayoutRotuloCompletado);

		// Each strip takes only the default color of its color state list resource.
		linearLayoutFranjaNoIniciado.setBackgroundColor(actividad.getResources().getColorStateList(R.color.color_test_no_iniciado).getDefaultColor());
		linearLayoutFranjaIniciado.setBackgroundColor(actividad.getResources().getColorStateList(R.color.color_test_iniciado).getDefaultColor());
		linearLayoutFranjaCompletado.setBackgroundColor(actividad.getResources().getColorStateList(R.color.color_test_completado).getDefaultColor());

		//Ancho de los rótulos de estado de los temas y margen entre las franjas, según la orientación
		anchoRotulosEstadosTemas = 0;
		margenEntreRotulos = 0;
		// Example with anchoPantalla 1200: portrait gives labels 300 wide with a margin of 300,
		// and landscape gives 200 wide with a margin of 120 (integer division).
		if (isOrientationPortrait)
		{
			anchoRotulosEstadosTemas = (anchoPantalla / 4);
			margenEntreRotulos = anchoRotulosEstadosTemas;
		}else
		{
			anchoRotulosEstadosTemas = (anchoPantalla / 6);
			margenEntreRotulos = anchoPantalla / 10;
		}

		// Starts with the three localized state names; callers can pass other text later through
		// setRotulos.
		setRotulos(actividad.getString(R.string.NoIniciado), actividad.getString(R.string.Iniciado), actividad.getString(R.string.Completado));
		setVisiblelinearLayoutFranjaNoIniciado(true);
		setVisiblelinearLayoutFranjaIniciado(true);
		setVisiblelinearLayoutFranjaCompletado(true);
	}

	/**
	 * Replaces the three labels. An empty string hides that label's container, and no argument may
	 * be null because each one is compared with equals.
	 */
	public void setRotulos(String opcion1, String opcion2, String opcion3)
	{
		// Only the non-empty labels are handed to the character-image helper, together with the
		// label width.
		List<String> lineaCadenasParaConseguirAncho = new ArrayList<String>();
		if (!opcion1.equals(""))
		{
			lineaCadenasParaConseguirAncho.add(opcion1);
		}
		if (!opcion2.equals(""))
		{
			lineaCadenasParaConseguirAncho.add(opcion2);
		}
		if (!opcion3.equals(""))
		{
			lineaCadenasParaConseguirAncho.add(opcion3);
		}
		

		// Old label content is cleared so that repeated calls do not stack renderings.
		linearLayoutRotuloNoIniciado.removeAllViews();
		linearLayoutRotuloIniciado.removeAllViews();
		linearLayoutRotuloCompletado.removeAllViews();

		// With exactly two labels, each gets twice the width and the margin is halved. The result
		// is stored back in the fields, so it builds on whatever earlier calls left. Example in
		// landscape at 1200: 200 and 120 become 400 and 60.
		if (lineaCadenasParaConseguirAncho.size() == 2)
		{
			anchoRotulosEstadosTemas = anchoRotulosEstadosTemas * 2;
			margenEntreRotulos = margenEntreRotulos / 2;
		}

		UtilidadesImagenesCaracter utilidadesImagenesCaracter = new UtilidadesImagenesCaracter(activity, anchoPantalla, lineaCadenasParaConseguirAncho, anchoRotulosEstadosTemas);
		

		if (!opcion1.equals(""))
		{
			utilidadesImagenesCaracter.mostrarCadenasConImagenesCaracter(linearLayoutRotuloNoIniciado, opcion1, null);	
		}else
		{
			linearLayoutRotuloNoIniciado.setVisibility(View.GONE);
		}

		if (!opcion2.equals(""))
		{
			utilidadesImagenesCaracter.mostrarCadenasConImagenesCaracter(linearLayoutRotuloIniciado, opcion2, null);	
		}else
		{
			linearLayoutRotuloIniciado.setVisibility(View.GONE);
		}

		if (!opcion3.equals(""))
		{
			utilidadesImagenesCaracter.mostrarCadenasConImagenesCaracter(linearLayoutRotuloCompletado, opcion3, null);	
		}else
		{
			linearLayoutRotuloCompletado.setVisibility(View.GONE);
		}

		// In landscape only, the started and completed strips are pushed right by the margin; in
		// portrait their left margins stay as the layout defines them.
		if (!isOrientationPortrait)
		{
			LinearLayout.LayoutParams paramsLinearLayoutFranjaIniciado = (LinearLayout.LayoutParams)linearLayoutFranjaIniciado.getLayoutParams();
			paramsLinearLayoutFranjaIniciado.leftMargin = margenEntreRotulos;
			linearLayoutFranjaIniciado.setLayoutParams(paramsLinearLayoutFranjaIniciado);
	
			LinearLayout.LayoutParams paramsLinearLayoutFranjaCompletado = (LinearLayout.LayoutParams)linearLayoutFranjaCompletado.getLayoutParams();
			paramsLinearLayoutFranjaCompletado.leftMargin = margenEntreRotulos;
			linearLayoutFranjaCompletado.setLayoutParams(paramsLinearLayoutFranjaCompletado);
		}
	}


	/**
	 * The started checkbox may be absent from the layout, so it is null-checked here and in the
	 * methods below. The other two are used without a check and must exist.
	 */
	public void setClickListenerACheckBox(View.OnClickListener onClickListener)
	{
		eligeSoloCheckboxNoIniciado.setOnClickListener(onClickListener);
		if (eligeSoloCheckboxIniciado != null)
		{
			eligeSoloCheckboxIniciado.setOnClickListener(onClickListener);
		}
		eligeSoloCheckboxCompletado.setOnClickListener(onClickListener);
	}

	public void setChecked(boolean checked)
	{
		eligeSoloCheckboxNoIniciado.setChecked(checked);
		if (eligeSoloCheckboxIniciado != null)
		{
			eligeSoloCheckboxIniciado.setChecked(checked);
		}
		eligeSoloCheckboxCompletado.setChecked(checked);
	}

	public boolean isCheckedEligeSoloCheckboxNoIniciado()
	{
		return eligeSoloCheckboxNoIniciado.isChecked();
	}
	
	/**
	 * Reports false when the layout has no started checkbox.
	 */
	public boolean isCheckedEligeSoloCheckboxIniciado() {
		if (eligeSoloCheckboxIniciado != null)
		{
			return eligeSoloCheckboxIniciado.isChecked();
		}else
		{
			return false;
		}
	}

	public boolean isCheckedEligeSoloCheckboxCompletado()
	{
		return eligeSoloCheckboxCompletado.isChecked();
	}

	/**
	 * Uses GONE rather than INVISIBLE, so a hidden strip also gives up its space in the row.
	 */
	public void setVisiblelinearLayoutFranjaNoIniciado(boolean visible)
	{
		if (visible)
		{
			linearLayoutFranjaNoIniciado.setVisibility(View.VISIBLE);
		}else
		{
			linearLayoutFranjaNoIniciado.setVisibility(View.GONE);
		}
	}

	public void setVisiblelinearLayoutFranjaIniciado(boolean visible)
	{
		if (visible)
		{
			linearLayoutFranjaIniciado.setVisibility(View.VISIBLE);
		}else
		{
			linearLayoutFranjaIniciado.setVisibility(View.GONE);
		}
	}

	public void setVisiblelinearLayoutFranjaCompletado(boolean visible)
	{
		if (visible)
		{
			linearLayoutFranjaCompletado.setVisibility(View.VISIBLE);
		}else
		{
			linearLayoutFranjaCompletado.setVisibility(View.GONE);
		}
	}
}
