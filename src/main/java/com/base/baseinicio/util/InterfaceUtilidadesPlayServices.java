package com.base.baseinicio.util;

import android.widget.LinearLayout;

/**
 * Acceso a Google Play Games desde las pantallas y los juegos: inicio y cierre de sesión,
 * marcador de puntos, logros y barra de puntos.
 */
public interface InterfaceUtilidadesPlayServices {

    ParametrosPlayServices getParametrosPlayServices();

    /** Indica si los servicios de Google Play están disponibles en el dispositivo. */
    boolean isGooglePlayServicesAvailable();

    /** Indica si el usuario ha iniciado sesión en Google Play Games. */
    boolean isUsuarioLogadoEnGooglePlayServices();

    /** Intenta iniciar sesión silenciosamente y después lanza el inicio de sesión de la aplicación. */
    void signInSilently();

    /** Lanza la actividad de inicio de sesión. */
    void iniciarAplicacion();

    /** Lanza la siguiente pantalla (una sola vez). */
    void cargarSiguientePantalla();

    /** Cierra la sesión. */
    void cerrarSesion();

    /** Sincroniza los logros y la puntuación con Google Play Games. */
    void actualizarLogrosYpuntos();

    /** Muestra los botones de Play Games cuando el usuario ha iniciado sesión. */
    void elUsuarioSeHaLogadoEnPlayServices();

    void mostrarBotonIniciarSesion();

    void mostrarBotonCerrarSesion();

    /**
     * Envía la puntuación del jugador al marcador indicado
     * @param leaderboard id del marcador
     * @param puntos puntos del jugador
     */
    void guardarMiPuntuacion(String leaderboard, int puntos);

    /** Sincroniza mi puntuación con la del marcador. */
    void actualizarMiPuntuacion();

    /** Muestra la clasificación del marcador. */
    void mostrarClasificacion();

    /**
     * Desbloquea un logro
     * @param logro id del logro en Google Play Games
     */
    void desbloquearLogro(String logro);

    /** Marca el juego como completado y desbloquea su logro. */
    void setJuegoCompletado();

    /** Muestra la pantalla de logros. */
    void mostrarLogros();

    /** Sincroniza los logros de Google Play Games con los juegos realizados en el móvil. */
    void actualizarLogros();

    /** Mensajes de seguimiento del inicio de sesión. */
    String getMensajes();

    /**
     * Muestra los puntos del juego en el layout indicado
     * @param linearLayoutPadre layout donde se añaden los puntos
     * @param anchoPantalla ancho en pixels de la pantalla
     * @param tamanoLinearLayoutPuntos tamaño en pixels del layout de puntos
     * @param puntos puntos a mostrar
     * @param forma_barra_titulo_puntos tipo de marco (0 blanco, 1 verde, 2 rojo)
     */
    void publicarPuntos(LinearLayout linearLayoutPadre, int anchoPantalla,
                        int tamanoLinearLayoutPuntos, int puntos, int forma_barra_titulo_puntos);
}
