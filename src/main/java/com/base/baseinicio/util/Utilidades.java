package com.base.baseinicio.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.base.baseinicio.activity.ConfiguracionActivityAcciones;
import com.base.baseinicio.bd.AppDAO;
import com.base.baseinicio.bd.ConfiguracionDAO;
import com.base.baseinicio.persistence.Configuracion;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Utilidades generales: recursos por nombre, botones con imagen, números al azar, fechas,
 * nombres de ficheros de imagen y medidas de la pantalla.
 */
public class Utilidades {

	/**
	 * Posición del icono a la derecha del texto del botón (ver setIcono)
	 */
	public static final int orientacionIconoDerecha = ConstantesFijas.POSICION_HACIA_DERECHA;


	//*******************************************************
	// RECURSOS POR NOMBRE
	//-------------------------------------------------------

	/**
	 * Devuelve el identificador del drawable con ese nombre, o 0 si no existe.
	 */
	public static int getIdDrawable(Context context, String nombre) {
		return context.getResources().getIdentifier(nombre, "drawable", context.getPackageName());
	}

	/**
	 * Devuelve el drawable con ese nombre, o null si no existe.
	 */
	public static Drawable getDrawable(Context context, String nombre) {
		int idDrawable = getIdDrawable(context, nombre);
		if (idDrawable == 0) {
			return null;
		}
		return context.getDrawable(idDrawable);
	}

	/**
	 * Identificador del drawable de una palabra o texto de la base de datos (por ejemplo "imagen_perro."),
	 * formateado antes como nombre de fichero.
	 */
	public static int getImagen(Context context, String texto) {
		return getIdDrawable(context, formateaNombreParaFichero(texto));
	}

	/**
	 * Convierte un texto en un nombre válido de recurso: minúsculas, sin extensión, espacios por "_",
	 * sin acentos ni caracteres que no sean letras, números o "_".
	 */
	public static String formateaNombreParaFichero(String texto) {
		String nombre = texto.trim().toLowerCase();
		nombre = nombre.replace(".jpg", "");
		nombre = nombre.replace(".png", "");
		nombre = nombre.replace(" ", "_");
		nombre = nombre.replace("á", "a");
		nombre = nombre.replace("é", "e");
		nombre = nombre.replace("í", "i");
		nombre = nombre.replace("ó", "o");
		nombre = nombre.replace("ú", "u");
		nombre = nombre.replace("ü", "uu");
		nombre = nombre.replace("ñ", "n");
		return nombre.replaceAll("[^a-z0-9_]", "");
	}

	/**
	 * Nombre de la imagen de un botón de respuesta. Las respuestas "palabra_" que empiezan en mayúscula
	 * tienen su propia imagen ("_primera_may"); al resto se les antepone el prefijo de imagen si no lo llevan.
	 */
	public static String getNombreImagenBoton(String prefijoImagen, String texto) {
		String nombre = formateaNombreParaFichero(texto);

		if (texto.contains(ConstantesFijas.PREFIJO_IMAGEN_PALABRA)) {
			if (Character.isUpperCase(texto.trim().charAt(0))) {
				nombre = nombre + "_primera_may";
			}
		} else if (!nombre.startsWith(prefijoImagen)) {
			if (nombre.contains(prefijoImagen)) {
				nombre = nombre.substring(nombre.indexOf(prefijoImagen));
			} else {
				nombre = prefijoImagen + nombre;
			}
		}
		return nombre;
	}

	/**
	 * Nombre del drawable de una respuesta que contiene una imagen: desde "imagen_" hasta el final.
	 */
	public static String convertirCadenaAimagen(String cadena) {
		String nombre = cadena;
		if (cadena.contains(ConstantesFijas.PREFIJO_IMAGEN)) {
			nombre = cadena.substring(cadena.indexOf(ConstantesFijas.PREFIJO_IMAGEN));
		}
		return formateaNombreParaFichero(nombre);
	}

	/**
	 * Imagen del título de un paquete en la lista de paquetes.
	 */
	public static String getNombreImagenFondoPaqueteTitulo(String nombrePaquete) {
		return "imagen_fondo_paquete_titulo_" + formateaNombreParaFichero(nombrePaquete);
	}

	/**
	 * Imagen del rótulo de una sección del mapa de fichas.
	 */
	public static String getNombreRotuloFichaMapaImagen(String seccion) {
		return "rotulo_ficha_mapa_" + formateaNombreParaFichero(seccion);
	}

	/**
	 * Imagen del rótulo de una lámina.
	 */
	public static String getNombreRotuloImagen(String nombre) {
		return "rotulo_" + formateaNombreParaFichero(nombre);
	}


	//*******************************************************
	// BOTONES E ICONOS
	//-------------------------------------------------------

	/**
	 * Cambia el ancho y el alto de la vista.
	 */
	public static void escalarView(View view, int ancho, int alto) {
		ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
		layoutParams.width = ancho;
		layoutParams.height = alto;
		view.setLayoutParams(layoutParams);
		view.requestLayout();
	}

	public static void setBotonConImagenAlaIzquierda(Button boton, Drawable drawable, int tamano) {
		setBotonConImagenAlaIzquierda(boton, drawable, tamano, tamano);
	}

	public static void setBotonConImagenAlaIzquierda(Button boton, Drawable drawable, int ancho, int alto) {
		if (drawable != null) {
			drawable.setBounds(0, 0, ancho, alto);
		}
		boton.setCompoundDrawables(drawable, null, null, null);
	}

	public static void setBotonConImagenAlaDerecha(Button boton, Drawable drawable, int tamano) {
		if (drawable != null) {
			drawable.setBounds(0, 0, tamano, tamano);
		}
		boton.setCompoundDrawables(null, null, drawable, null);
	}

	public static void setBotonConImagenArriba(Button boton, Drawable drawable, int tamano) {
		if (drawable != null) {
			drawable.setBounds(0, 0, tamano, tamano);
		}
		boton.setCompoundDrawables(null, drawable, null, null);
	}

	public static void setBotonConImagenAbajo(Button boton, Drawable drawable, int tamano) {
		if (drawable != null) {
			drawable.setBounds(0, 0, tamano, tamano);
		}
		boton.setCompoundDrawables(null, null, null, drawable);
	}

	/**
	 * Pone en el botón el icono con ese nombre. Su tamaño es la quinta parte del recuadro ancho x alto.
	 *
	 * @param orientacion posición del icono respecto al texto (ConstantesFijas.POSICION_HACIA_*)
	 */
	public static void setIcono(Activity activity, Button boton, String nombreIcono, int ancho, int alto, int orientacion) {
		Drawable drawable = getDrawable(activity, nombreIcono);
		int tamano = getTamanoRecuadro(ancho, alto) / 5;

		if (orientacion == ConstantesFijas.POSICION_HACIA_DERECHA) {
			setBotonConImagenAlaDerecha(boton, drawable, tamano);
		} else if (orientacion == ConstantesFijas.POSICION_HACIA_ARRIBA) {
			setBotonConImagenArriba(boton, drawable, tamano);
		} else if (orientacion == ConstantesFijas.POSICION_HACIA_ABAJO) {
			setBotonConImagenAbajo(boton, drawable, tamano);
		} else {
			setBotonConImagenAlaIzquierda(boton, drawable, tamano);
		}
	}

	/**
	 * Icono de compartir en el botón.
	 */
	public static void setIconoShare(Activity activity, Button boton, int ancho, int alto) {
		setIcono(activity, boton, "icono_compartir", ancho, alto, orientacionIconoDerecha);
	}

	/**
	 * Pone el texto (html) en la vista, con la primera letra en mayúsculas si se indica.
	 */
	public static void setTextoFormateado(TextView textView, String texto, boolean primeraLetraEnMayusculas) {
		String textoFormateado = texto.trim();
		if (primeraLetraEnMayusculas && textoFormateado.length() > 0) {
			textoFormateado = textoFormateado.substring(0, 1).toUpperCase() + textoFormateado.substring(1);
		}
		textView.setText(Html.fromHtml(textoFormateado));
	}


	//*******************************************************
	// PANTALLA
	//-------------------------------------------------------

	public static DisplayMetrics getScreenTam(Activity activity) {
		DisplayMetrics displayMetrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		return displayMetrics;
	}

	/**
	 * Lado del mayor cuadrado que cabe en un recuadro de ancho x alto.
	 */
	public static int getTamanoRecuadro(int ancho, int alto) {
		return Math.min(ancho, alto);
	}


	//*******************************************************
	// AZAR, LISTAS Y FECHAS
	//-------------------------------------------------------

	/**
	 * Número al azar entre minimo (incluido) y maximo (excluido).
	 */
	public static int getNumeroAzar(int maximo, int minimo) {
		return (int) (Math.random() * (maximo - minimo)) + minimo;
	}

	/**
	 * Devuelve una copia desordenada de la lista.
	 */
	public static <T> List<T> desordenarLista(List<T> lista) {
		List<T> listaDesordenada = new ArrayList<T>(lista);
		Collections.shuffle(listaDesordenada);
		return listaDesordenada;
	}

	/**
	 * Fecha de hoy (dd/MM/yyyy), tal como se guarda en la tabla Configuracion.
	 */
	public static String getFechaActual() {
		return new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date());
	}

	/**
	 * Indica si la fecha de instalación guardada en Configuracion es la de hoy.
	 */
	public static boolean isHoySeHaInstaladoLaAplicacion(Context context) {
		ConfiguracionDAO configuracionDAO = new ConfiguracionDAO(context);
		Configuracion configuracion = configuracionDAO.getConfiguracion(ConstantesFijas.Configuracion_fechaInstalacionAplicacion);
		return configuracion != null && getFechaActual().equals(configuracion.getValor());
	}

	/**
	 * Decide si la pantalla principal muestra los enlaces a las otras apps: solo si la propia app está
	 * en la tabla de apps y no se ha instalado hoy. Lo guarda en Configuracion.
	 */
	public static void mostrarAppEnlaces(Activity activity, ParametrosApp parametrosApp) {
		AppDAO appDAO = new AppDAO(activity);
		boolean mostrar = appDAO.getAppConRuta(parametrosApp.getSiglasAPPPro()) != null
				&& !isHoySeHaInstaladoLaAplicacion(activity);

		ConfiguracionActivityAcciones configuracionActivityAcciones = new ConfiguracionActivityAcciones(activity, parametrosApp);
		configuracionActivityAcciones.setMostrarAppEnlacesPantallaPrincipal(mostrar);
	}

}
