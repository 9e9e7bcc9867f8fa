package com.base.baseinicio.persistence;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.base.baseinicio.util.ConstantesFijas;

/**
 * Personaje lateral de los juegos. Se dibuja en un LinearLayout de la capa de contenido (RelativeLayout)
 * y se anima alternando sus imágenes: parado (01/02), feliz (01/02) y triste.
 * La orientación indica hacia dónde mira: mirando hacia la derecha se coloca en el lateral izquierdo
 * de la pantalla y en otro caso en el lateral derecho.
 */
public class PersonajeJuego
{
	//Milisegundos que se muestra cada imagen de una animación
	private static final int DURACION_FOTOGRAMA = 500;
	//Veces que se repite la animación feliz o triste de un acierto o un fallo
	private static final int VECES_ANIMACION_CORTA = 2;

	private int orientacion;
	private int idImagenPersonajeParado01;
	private int idImagenPersonajeParado02;
	private int idImagenPersonajeFeliz01;
	private int idImagenPersonajeFeliz02;
	private int idImagenPersonajeTriste;

	private LinearLayout linearLayoutPersonaje;
	private int anchoPantalla;
	private int altoPantalla;
	private int posicionX;
	private int posicionY;
	private int tamano;
	private Runnable animacion;

	public PersonajeJuego()
	{
		this.orientacion = ConstantesFijas.POSICION_HACIA_DERECHA;
	}

	/**
	 * Crea la vista del personaje con un tamaño de 1/8 del ancho de la pantalla, en la parte de abajo
	 * de su lateral. Después hay que añadirla a la capa de contenido y llamar a publicarCoordenadas().
	 */
	public void generarPersonajeJuego(Activity activity, int anchoPantalla, int altoPantalla)
	{
		this.anchoPantalla = anchoPantalla;
		this.altoPantalla = altoPantalla;
		linearLayoutPersonaje = new LinearLayout(activity);
		linearLayoutPersonaje.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
		tamano = anchoPantalla / 8;
		posicionX = getPosicionXLateral();
		posicionY = altoPantalla - tamano;
	}

	public LinearLayout getLinearLayoutPersonaje()
	{
		return linearLayoutPersonaje;
	}

	//Aplica la posición y el tamaño actuales a la vista del personaje
	public void publicarCoordenadas()
	{
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) linearLayoutPersonaje.getLayoutParams();
		layoutParams.leftMargin = posicionX;
		layoutParams.topMargin = posicionY;
		layoutParams.width = tamano;
		layoutParams.height = tamano;
		linearLayoutPersonaje.setLayoutParams(layoutParams);
		linearLayoutPersonaje.requestLayout();
	}

	/**
	 * Coloca el personaje, con el tamaño indicado, justo debajo de la vista (por ejemplo la barra del título).
	 */
	public void ajustarPosicionAlView(View view, int tamano)
	{
		this.tamano = tamano;
		int[] posicionView = new int[2];
		int[] posicionCapa = new int[2];
		view.getLocationInWindow(posicionView);
		((View) linearLayoutPersonaje.getParent()).getLocationInWindow(posicionCapa);
		posicionX = getPosicionXLateral();
		posicionY = posicionView[1] - posicionCapa[1] + view.getHeight();
		publicarCoordenadas();
	}

	//Coloca el personaje, con el tamaño indicado, en la parte de abajo de la pantalla
	public void ajustarPosicionAlViewEnLaParteDeAbajo(int tamano)
	{
		this.tamano = tamano;
		posicionX = getPosicionXLateral();
		posicionY = altoPantalla - tamano;
		publicarCoordenadas();
	}

	//Animación continua de las dos imágenes del personaje parado
	public void publicarPersonajeParado()
	{
		animar(new int[] {idImagenPersonajeParado01, idImagenPersonajeParado02}, Integer.MAX_VALUE);
	}

	//Animación corta de acierto; después vuelve a estar parado
	public void publicarPersonajeFeliz()
	{
		animar(new int[] {idImagenPersonajeFeliz01, idImagenPersonajeFeliz02}, VECES_ANIMACION_CORTA * 2);
	}

	/**
	 * Animación feliz repetida las veces indicadas, llevando el personaje al centro de la pantalla si se pide
	 * (final de un juego superado).
	 */
	public void publicarPersonajeMuyFeliz(int vecesVista, boolean llevarPersonajeAlCentro)
	{
		if (llevarPersonajeAlCentro)
		{
			llevarAlCentro();
		}
		animar(new int[] {idImagenPersonajeFeliz01, idImagenPersonajeFeliz02}, vecesVista * 2);
	}

	//Animación corta de fallo; después vuelve a estar parado
	public void publicarPersonajeTriste()
	{
		animar(new int[] {idImagenPersonajeTriste}, VECES_ANIMACION_CORTA);
	}

	/**
	 * Personaje triste durante las veces indicadas, llevándolo al centro de la pantalla si se pide
	 * (final de un juego no superado).
	 */
	public void publicarPersonajeMuyTriste(int vecesVista, boolean llevarPersonajeAlCentro)
	{
		if (llevarPersonajeAlCentro)
		{
			llevarAlCentro();
		}
		animar(new int[] {idImagenPersonajeTriste}, vecesVista);
	}

	public void ocultarPersonaje()
	{
		linearLayoutPersonaje.removeCallbacks(animacion);
		linearLayoutPersonaje.setVisibility(View.GONE);
	}

	public void traerPersonajeAlFrente()
	{
		linearLayoutPersonaje.bringToFront();
	}

	private void llevarAlCentro()
	{
		posicionX = (anchoPantalla - tamano) / 2;
		posicionY = (altoPantalla - tamano) / 2;
		publicarCoordenadas();
		traerPersonajeAlFrente();
	}

	private int getPosicionXLateral()
	{
		if (orientacion == ConstantesFijas.POSICION_HACIA_DERECHA)
		{
			return 0;
		}
		return anchoPantalla - tamano;
	}

	/**
	 * Muestra las imágenes una tras otra (en bucle) hasta completar el número de fotogramas; al acabar
	 * una animación que no es la de parado, el personaje vuelve a estar parado.
	 */
	private void animar(final int[] imagenes, final int numeroFotogramas)
	{
		linearLayoutPersonaje.removeCallbacks(animacion);
		animacion = new Runnable()
		{
			private int fotograma = 0;

			@Override
			public void run()
			{
				if (fotograma < numeroFotogramas)
				{
					linearLayoutPersonaje.setBackgroundResource(imagenes[fotograma % imagenes.length]);
					fotograma++;
					linearLayoutPersonaje.postDelayed(this, DURACION_FOTOGRAMA);
				} else
				{
					publicarPersonajeParado();
				}
			}
		};
		animacion.run();
	}

	public void setOrientacion(int orientacion)
	{
		this.orientacion = orientacion;
	}

	public void setIdImagenPersonajeParado01(int idImagenPersonajeParado01)
	{
		this.idImagenPersonajeParado01 = idImagenPersonajeParado01;
	}

	public void setIdImagenPersonajeParado02(int idImagenPersonajeParado02)
	{
		this.idImagenPersonajeParado02 = idImagenPersonajeParado02;
	}

	public void setIdImagenPersonajeFeliz01(int idImagenPersonajeFeliz01)
	{
		this.idImagenPersonajeFeliz01 = idImagenPersonajeFeliz01;
	}

	public void setIdImagenPersonajeFeliz02(int idImagenPersonajeFeliz02)
	{
		this.idImagenPersonajeFeliz02 = idImagenPersonajeFeliz02;
	}

	public void setIdImagenPersonajeTriste(int idImagenPersonajeTriste)
	{
		this.idImagenPersonajeTriste = idImagenPersonajeTriste;
	}
}
