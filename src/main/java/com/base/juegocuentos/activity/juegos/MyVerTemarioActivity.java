/*
 * Shows the explanation text for the selected section over the game screen, or goes straight to
 * the question activity when that text is empty. onCreate must run first. It takes the app
 * parameters, the characters to place and a map from game type id to activity class, loads the
 * selection through CargarDatos, reads the Explicacion, and lays out the buttons, the header text
 * and the characters. onClickPreguntas depends on the map card and CargarDatos that onCreate
 * stores. onClickCerrar only finishes the activity.
 */
package com.base.juegocuentos.activity.juegos;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.baseinicio.activity.MyActivity;
import com.base.baseinicio.persistence.FichaMapa;
import com.base.baseinicio.persistence.PersonajeJuego;
import com.base.baseinicio.util.ParametrosApp;
import com.base.baseinicio.util.Utilidades;
import com.base.baseinicio.util.UtilidadesImagenesCaracter;
import com.base.juegocuentos.R;
import com.base.juegocuentos.bd.ExplicacionesDAO;
import com.base.juegocuentos.persistence.Explicacion;
import com.base.juegocuentos.util.CargarDatos;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Muestra el texto del temario de la sección seleccionada.<br/>
 * 
 * Realiza las siguientes llamadas:<br/>
 * 		1- onCreate(final Bundle savedInstanceState, final ParametrosApp parametrosApp, final List&lt;PersonajeJuego&gt; personajesJuegos, final Map&lt;Integer, Class&gt; classActivitys)<br/>
 * 		2- onClickCerrar(final View botton) hace un finish()<br/>
 * 		3- onClickPreguntas(final View botton) hace un cargarActivity()<br/>
 * 
 * Si la explicación no tiene texto se pasa directamente a las preguntas.
 */
public class MyVerTemarioActivity extends MyActivity {
	/**
	 * Maps a game type id to the activity class that onClickPreguntas opens; a type with no entry
	 * makes the lookup return null.
	 */
	private Map<Integer, Class> classActivitys;
	private FichaMapa fichaMapaSeleccionado;
	/**
	 * Holds the selected map card, tema, test and seccion once cargarDatos() has run;
	 * onClickPreguntas reads them back from here.
	 */
	private CargarDatos cargarDatos;
	
	protected LinearLayout linearLayoutTextoSuperior;
	protected Button buttonCerrar;
	protected TextView buttonTemario;
	protected Button buttonPreguntas01;
	protected Button buttonPreguntas02;
	
	public void onCreate(final Bundle savedInstanceState, final ParametrosApp parametrosApp, final List<PersonajeJuego> personajesJuegos, final Map<Integer, Class> classActivitys) {
		super.onCreate(savedInstanceState, parametrosApp);
		setContentView(R.layout.activity_ver_temario);
		this.classActivitys = classActivitys;
		this.cargarDatos = new CargarDatos(this, parametrosApp);
		cargarDatos.cargarDatos();
		this.fichaMapaSeleccionado = cargarDatos.getFichaMapa();
		final ExplicacionesDAO explicacionesDAO = new ExplicacionesDAO(this);
		Explicacion explicacion;
		// With a section selected, the explanation is looked up by the section id; otherwise the
		// card's game id is used, and both are matched against the same idSeccion column.
		if (cargarDatos.getSeccion() != null){
			explicacion = explicacionesDAO.getExplicacion(cargarDatos.getSeccion().getIdSeccion());
		}else{
			explicacion = explicacionesDAO.getExplicacion(fichaMapaSeleccionado.getIdJuego());
		}
		// An empty text skips all the layout setup and opens the questions at once, passing null
		// as the view.
		if (explicacion.getTexto().equals("")){
			this.onClickPreguntas(null);
		}else{
			// All sizes come from a fifteenth of the screen width. At 1080 px, each button is 72
			// px square, the second questions button is 144 px, and the header text gets 1080 -
			// 216 = 864 px.
			final int anchoBoton = anchoPantalla / 15;
			
			// Botones
			buttonCerrar = (Button)findViewById(R.id.buttonCerrar);
			// The close and first questions buttons are only scaled when the layout has them; the
			// second questions button is used below with no null check, so the layout must provide
			// it.
			if (buttonCerrar != null){
				 Utilidades.escalarView(buttonCerrar, anchoBoton, anchoBoton);
			}
			
			linearLayoutTextoSuperior = (LinearLayout)findViewById(R.id.linearLayoutTextoSuperior);
			buttonTemario = (TextView)findViewById(R.id.buttonTemario);
			buttonPreguntas01 = (Button)findViewById(R.id.buttonPreguntas01);
			buttonPreguntas02 = (Button)findViewById(R.id.buttonPreguntas02);
			if (buttonPreguntas01 != null){
				 Utilidades.escalarView(buttonPreguntas01, anchoBoton, anchoBoton);
			}
			Utilidades.escalarView(buttonPreguntas02, anchoBoton * 2, anchoBoton * 2);
			
			
			
			final String texto = fichaMapaSeleccionado.getTexto();
			final List<String> textos = Arrays.asList(texto);
			// The card text is passed both as a one-element list and as the string to render
			// inside the header layout.
			new UtilidadesImagenesCaracter(this, anchoPantalla, textos, anchoPantalla - (anchoBoton * 3)).mostrarCadenasConImagenesCaracter(linearLayoutTextoSuperior, texto, null);
			

			buttonTemario.setText(Html.fromHtml(explicacion.getTexto()));
			// An alpha of 180 out of 255 makes the explanation's background partly see-through.
			buttonTemario.getBackground().setAlpha(180);
			
			// Slides the button 20 px to the right over one second, repeating forever and
			// restarting from its origin on each repeat.
			final TranslateAnimation animacion = new TranslateAnimation(0, 20, 0, 0);
			animacion.setDuration(1000);
			animacion.setFillAfter(true);
			animacion.setRepeatCount(Animation.INFINITE);
			buttonPreguntas02.setAnimation(animacion);
			
			final RelativeLayout relativeLayout = (RelativeLayout)findViewById(R.id.capaContenido);
			// Each character is built at screen size and added to the content layer before its
			// coordinates and standing pose are published.
			for (int a=0; a<personajesJuegos.size(); a++){
				PersonajeJuego personajeJuego =  personajesJuegos.get(a);
				personajeJuego.generarPersonajeJuego(this, anchoPantalla, altoPantalla);
				relativeLayout.addView(personajeJuego.getLinearLayoutPersonaje());
				personajeJuego.publicarCoordenadas();
				personajeJuego.publicarPersonajeParado();
			}
			
		}
	}


	/**
	 * Llamada desde el botón cerrar.
	 */
	public void onClickCerrar(final View botton) {
		finish();
	}
	
	/**
	 * Llamada desde el botón preguntas.<br/>
	 * 
	 * Hace un cargarActivity al juego seleccionado
	 */
	public void onClickPreguntas(final View botton) {
		// These keys are the names under which the target activity receives the selection;
		// seccionSeleccionada is null when no section was chosen.
		final Map<String, Serializable> parametros = new HashMap<String, Serializable>();
		parametros.put("fichaMapaSeleccionado", fichaMapaSeleccionado);
		parametros.put("temaSeleccionado", cargarDatos.getTema());
		parametros.put("testSeleccionado", cargarDatos.getTest());
		parametros.put("seccionSeleccionada", cargarDatos.getSeccion());
		// Which activity opens depends on the card's game type, looked up in classActivitys.
		cargarActivity(this, classActivitys.get(fichaMapaSeleccionado.getIdTipoJuego()), parametros, this.getString(R.string.cargando));
	}

}
