/*
 * Holds one application's configuration as a mutable, serializable bean. Every field starts at the
 * library default, the application overwrites only the values it needs through the setters, and
 * the getters pass the values on to the screens and games. Fields are grouped into identification,
 * updating, questions and exams, screens, question texts and images, and background music.
 * isTipoAplicacionJuego and isTipoAplicacionTest split applications by type code, and the
 * end-of-game settings live in a nested ParametrosAppMostrarFinalizarJuego that is shared by
 * reference. No setter checks its argument, so the ranges given in the field comments are kept
 * only by the callers.
 */
package com.base.baseinicio.util;

import java.io.Serializable;

/**
 * Parametros de una aplicación (los crea cada app en su UtilParametrosApp).
 * Los valores por defecto son los de la librería; la app cambia con los setters los que necesita.
 */
public class ParametrosApp implements Serializable {

    /**
     * Stays at 1 when fields change, so older streams still deserialize. Java does not run this
     * class's field initializers when it deserializes, so any field missing from the stream comes
     * back as 0, false or null, not as the default written below.
     */
    private static final long serialVersionUID = 1L;

    //** Identificación de la aplicación **//
    private String nombreApp = "";
    private String siglasAPPPro = "";
    private int versionBD = 1;
    //Tienda de Google Play en la que está subida (ConstantesFijas.PLAY_STORE_...)
    private int playStoreSubido = 0;
    private String propertyIdAnalytic = "";
    //Ruta de la versión para PC; vacía si no la hay
    private String rutaMicrosoftApp = "";
    //Idioma de la aplicación; vacío: el del dispositivo (salvo que se elija otro en la configuración)
    private String idioma = "";

    //Tipo de aplicación (ConstantesFijas.TIPO_APLICACION_...)
    private int tipoAplicacion = ConstantesFijas.TIPO_APLICACION_JUEGOCUENTOS;

    //** Actualización **//
    private boolean actualizarApps = false;
    private boolean actualizarConfiguraciones = false;
    private boolean forzarActualizacionDiaria = false;

    //** Preguntas y exámenes **//
    //Forma de cargar las preguntas de un juego (ConstantesFijas.TIPO_CARGA_PREGUNTAS_...)
    private int tipoCargaDePreguntas = ConstantesFijas.TIPO_CARGA_PREGUNTAS_POR_TEST;
    //-1: todas las preguntas
    private int numeroPreguntasPorTest = ConstantesFijas.numeroPreguntasPorTest;
    /**
     * The default comes from a constant. Unlike numeroPreguntasPorTest, no special -1 meaning is
     * written down for this count.
     */
    private int numeroPreguntasSimularExamen = ConstantesFijas.SIMULAR_EXAMEN_NUMERO_PREGUNTAS_POR_DEFECTO;
    /**
     * An int percentage used as the starting pass mark. The setter takes any int, so keeping it
     * within 0 to 100 is up to the caller.
     */
    private int tantoPorCientoDePreguntasAacertarParaAprobarPorDefecto = ConstantesFijas.Configuracion_dificultad_media;
    /**
     * Of the booleans from here to mostrarRealizarExamen, only desordenarRespuestasPosibles and
     * mostrarNota have setters in this class; the others are read through getters only.
     */
    private boolean desordenarRespuestasPosibles = false;
    private boolean mostrarNota = false;
    //-1: sin tiempo para contestar
    private int segundosParaContestarCadaPregunta = -1;
    private boolean contieneExamenes = false;
    private boolean cargarTestPorAprobadoSuspendido = false;
    private boolean tieneCategoriaTemas = false;
    private boolean textoBiblicoCorrespondeConPreguntas = false;
    private boolean mostrarRealizarExamen = true;
    /**
     * Created when the object is created, so a newly built configuration never returns null from
     * its getter. Its class is Serializable as well, so it is written and read together with this
     * object.
     */
    private ParametrosAppMostrarFinalizarJuego parametrosAppMostrarFinalizarJuego = new ParametrosAppMostrarFinalizarJuego();

    //** Pantallas **//
    private boolean mostrarPantallaConfiguracion = true;
    private boolean verConfiguracionIdiomas = true;
    private boolean verConfiguracionTantoPorCientoDePreguntasAacertarParaAprobar = true;
    private boolean verConfiguracionReiniciarEstados = true;
    private boolean tienenLosJuegosTextos = true;
    //Se muestra una pantalla (temario, slide show...) antes de cada juego
    private boolean tienePantallaAnteriorDelJuego = false;
    private boolean vibrarFichasMapa = false;
    //Fichas del mapa que quedan disponibles al limpiarlo; -1 ninguna
    private int numeroDeFichasDesbloqueadasAlLimpiarMapa = 1;
    private int numeroImagenesMapa = 1;
    private int numeroCartasPosteriores = 0;
    /**
     * A float with default 0.3; nothing here limits its range.
     */
    private float nivelTransparenciaInicial = 0.3f;

    //** Textos e imágenes de las preguntas **//
    private String prefijoImagen = ConstantesFijas.PREFIJO_IMAGEN;
    private String nombreImagenIconoMensajeBienvenidaPreguntas = "";
    private double proporcionAnchoImagenRespectoAlAnchoPantalla = 0.25;
    /**
     * Exposed through getAltoImagenConRespectoAlAnchoImagen, whose name differs from the field's.
     * The default 1.0 gives images as tall as they are wide.
     */
    private double proporcionAltoImagenRespectoAnchoImagen = 1.0;
    //Posición de la imagen respecto a la pregunta (ConstantesFijas.POSICION_HACIA_...)
    private int orientacionImagenRespectoAlaPregunta = ConstantesFijas.POSICION_HACIA_ARRIBA;
    /**
     * Within this class it is only compared, by isTipoTextoTestCaracterImagen, with
     * TIPO_TEXTO_TEST_CARACTER_IMAGEN.
     */
    private int tipoTextoTest = ConstantesFijas.TIPO_TEXTO_TEST_TEXTVIEW;
    private boolean primeraLetraEnMayusculas = false;
    private boolean mostrarEfectosPregunta = true;
    /**
     * This flag and the one on the next line are separate booleans. Nothing makes them exclusive,
     * so both can be true at the same time.
     */
    private boolean incluirBordeNegroALasImagenesDeLasRespuestasDePreguntas = true;
    private boolean incluirBordeNegroConFondoBlancoALasImagenesDeLasRespuestasDePreguntas = false;
    // Marco de las imágenes al relacionar elementos
    // 0-Negro
    // 1-Blanco
    // 2-Botón blanco
    // 3-Sin fondo
    //-1-Sin marco
    private int tipoMarcoRelacionarElementosImagenes = 0;

    //** Música **//
    //Id del recurso raw de la música de fondo; 0 sin música
    private int musicaDeFondo = 0;
    //De 0 a 100
    private int volumenMusicaDeFondo = 50;

    public String getNombreApp() {
        return nombreApp;
    }

    public void setNombreApp(String nombreApp) {
        this.nombreApp = nombreApp;
    }

    public String getSiglasAPPPro() {
        return siglasAPPPro;
    }

    public void setSiglasAPPPro(String siglasAPPPro) {
        this.siglasAPPPro = siglasAPPPro;
    }

    public int getVersionBD() {
        return versionBD;
    }

    public void setVersionBD(int versionBD) {
        this.versionBD = versionBD;
    }

    public int getPlayStoreSubido() {
        return playStoreSubido;
    }

    public void setPlayStoreSubido(int playStoreSubido) {
        this.playStoreSubido = playStoreSubido;
    }

    public void setPropertyIdAnalytic(String propertyIdAnalytic) {
        this.propertyIdAnalytic = propertyIdAnalytic;
    }

    public String getRutaMicrosoftApp() {
        return rutaMicrosoftApp;
    }

    public void setRutaMicrosoftApp(String rutaMicrosoftApp) {
        this.rutaMicrosoftApp = rutaMicrosoftApp;
    }

    public String getIdioma() {
        return idioma;
    }

    public int getTipoAplicacion() {
        return tipoAplicacion;
    }

    /**
     * Any int is stored. Only the three game codes checked in isTipoAplicacionJuego change how the
     * application is classified.
     */
    public void setTipoAplicacion(int tipoAplicacion) {
        this.tipoAplicacion = tipoAplicacion;
    }

    /**
     * Aplicaciones de juegos: cuentos, juegos y sopas de letras.
     */
    public boolean isTipoAplicacionJuego() {
        // Compares with == against exactly three codes. Any other value, including a code this
        // method does not list, counts as not a game.
        return tipoAplicacion == ConstantesFijas.TIPO_APLICACION_JUEGOCUENTOS
                || tipoAplicacion == ConstantesFijas.TIPO_APLICACION_JUEGOS
                || tipoAplicacion == ConstantesFijas.TIPO_APLICACION_SOPA_DE_LETRAS;
    }

    /**
     * Aplicaciones de tests (oposiciones, Biblia, competición, inglés...): todas las que no son de juegos.
     */
    public boolean isTipoAplicacionTest() {
        // Simply negates isTipoAplicacionJuego, so every code outside the three game codes is a
        // test application. For example, with TIPO_APLICACION_SOPA_DE_LETRAS the game check
        // returns true and this returns false.
        return !isTipoAplicacionJuego();
    }

    public boolean isActualizarApps() {
        return actualizarApps;
    }

    public boolean isActualizarConfiguraciones() {
        return actualizarConfiguraciones;
    }

    public boolean isForzarActualizacionDiaria() {
        return forzarActualizacionDiaria;
    }

    public void setForzarActualizacionDiaria(boolean forzarActualizacionDiaria) {
        this.forzarActualizacionDiaria = forzarActualizacionDiaria;
    }

    public int getTipoCargaDePreguntas() {
        return tipoCargaDePreguntas;
    }

    public void setTipoCargaDePreguntas(int tipoCargaDePreguntas) {
        this.tipoCargaDePreguntas = tipoCargaDePreguntas;
    }

    /**
     * May return -1, meaning all questions, so callers have to check for it before using the value
     * as a count or a list size.
     */
    public int getNumeroPreguntasPorTest() {
        return numeroPreguntasPorTest;
    }

    public void setNumeroPreguntasPorTest(int numeroPreguntasPorTest) {
        this.numeroPreguntasPorTest = numeroPreguntasPorTest;
    }

    public int getNumeroPreguntasSimularExamen() {
        return numeroPreguntasSimularExamen;
    }

    public void setNumeroPreguntasSimularExamen(int numeroPreguntasSimularExamen) {
        this.numeroPreguntasSimularExamen = numeroPreguntasSimularExamen;
    }

    public int getTantoPorCientoDePreguntasAacertarParaAprobarPorDefecto() {
        return tantoPorCientoDePreguntasAacertarParaAprobarPorDefecto;
    }

    public void setTantoPorCientoDePreguntasAacertarParaAprobarPorDefecto(int tantoPorCientoDePreguntasAacertarParaAprobarPorDefecto) {
        this.tantoPorCientoDePreguntasAacertarParaAprobarPorDefecto = tantoPorCientoDePreguntasAacertarParaAprobarPorDefecto;
    }

    public boolean isDesordenarRespuestasPosibles() {
        return desordenarRespuestasPosibles;
    }

    public void setDesordenarRespuestasPosibles(boolean desordenarRespuestasPosibles) {
        this.desordenarRespuestasPosibles = desordenarRespuestasPosibles;
    }

    public boolean isMostrarNota() {
        return mostrarNota;
    }

    public void setMostrarNota(boolean mostrarNota) {
        this.mostrarNota = mostrarNota;
    }

    /**
     * -1 means no time limit, so the value can't be used directly as a timer length without
     * checking for it.
     */
    public int getSegundosParaContestarCadaPregunta() {
        return segundosParaContestarCadaPregunta;
    }

    public boolean isContieneExamenes() {
        return contieneExamenes;
    }

    public boolean isCargarTestPorAprobadoSuspendido() {
        return cargarTestPorAprobadoSuspendido;
    }

    public boolean isTieneCategoriaTemas() {
        return tieneCategoriaTemas;
    }

    public boolean isTextoBiblicoCorrespondeConPreguntas() {
        return textoBiblicoCorrespondeConPreguntas;
    }

    public boolean isMostrarRealizarExamen() {
        return mostrarRealizarExamen;
    }

    public ParametrosAppMostrarFinalizarJuego getParametrosAppMostrarFinalizarJuego() {
        // Returns the stored instance itself, not a copy, so calls such as setMostrarNotaExamen on
        // the result change this configuration in place.
        return parametrosAppMostrarFinalizarJuego;
    }

    public boolean isMostrarPantallaConfiguracion() {
        return mostrarPantallaConfiguracion;
    }

    public boolean isVerConfiguracionIdiomas() {
        return verConfiguracionIdiomas;
    }

    public void setVerConfiguracionIdiomas(boolean verConfiguracionIdiomas) {
        this.verConfiguracionIdiomas = verConfiguracionIdiomas;
    }

    public boolean isVerConfiguracionTantoPorCientoDePreguntasAacertarParaAprobar() {
        return verConfiguracionTantoPorCientoDePreguntasAacertarParaAprobar;
    }

    public void setVerConfiguracionTantoPorCientoDePreguntasAacertarParaAprobar(boolean verConfiguracionTantoPorCientoDePreguntasAacertarParaAprobar) {
        this.verConfiguracionTantoPorCientoDePreguntasAacertarParaAprobar = verConfiguracionTantoPorCientoDePreguntasAacertarParaAprobar;
    }

    public boolean isVerConfiguracionReiniciarEstados() {
        return verConfiguracionReiniciarEstados;
    }

    public boolean isTienenLosJuegosTextos() {
        return tienenLosJuegosTextos;
    }

    public void setTienenLosJuegosTextos(boolean tienenLosJuegosTextos) {
        this.tienenLosJuegosTextos = tienenLosJuegosTextos;
    }

    public boolean isTienePantallaAnteriorDelJuego() {
        return tienePantallaAnteriorDelJuego;
    }

    public boolean isVibrarFichasMapa() {
        return vibrarFichasMapa;
    }

    public void setVibrarFichasMapa(boolean vibrarFichasMapa) {
        this.vibrarFichasMapa = vibrarFichasMapa;
    }

    /**
     * -1 means no token stays available after the map is cleared; any other value is returned as
     * stored.
     */
    public int getNumeroDeFichasDesbloqueadasAlLimpiarMapa() {
        return numeroDeFichasDesbloqueadasAlLimpiarMapa;
    }

    public void setNumeroDeFichasDesbloqueadasAlLimpiarMapa(int numeroDeFichasDesbloqueadasAlLimpiarMapa) {
        this.numeroDeFichasDesbloqueadasAlLimpiarMapa = numeroDeFichasDesbloqueadasAlLimpiarMapa;
    }

    public int getNumeroImagenesMapa() {
        return numeroImagenesMapa;
    }

    public int getNumeroCartasPosteriores() {
        return numeroCartasPosteriores;
    }

    public float getNivelTransparenciaInicial() {
        return nivelTransparenciaInicial;
    }

    public String getPrefijoImagen() {
        return prefijoImagen;
    }

    public String getNombreImagenIconoMensajeBienvenidaPreguntas() {
        return nombreImagenIconoMensajeBienvenidaPreguntas;
    }

    public void setNombreImagenIconoMensajeBienvenidaPreguntas(String nombreImagenIconoMensajeBienvenidaPreguntas) {
        this.nombreImagenIconoMensajeBienvenidaPreguntas = nombreImagenIconoMensajeBienvenidaPreguntas;
    }

    public void setProporcionAnchoImagenRespectoAlAnchoPantalla(double proporcionAnchoImagenRespectoAlAnchoPantalla) {
        this.proporcionAnchoImagenRespectoAlAnchoPantalla = proporcionAnchoImagenRespectoAlAnchoPantalla;
    }

    /**
     * Alto de las imágenes de las preguntas en proporción a su ancho.
     */
    public double getAltoImagenConRespectoAlAnchoImagen() {
        // Reads proporcionAltoImagenRespectoAnchoImagen even though its name is different. The
        // setter below writes that same field.
        return proporcionAltoImagenRespectoAnchoImagen;
    }

    public void setProporcionAltoImagenRespectoAnchoImagen(double proporcionAltoImagenRespectoAnchoImagen) {
        this.proporcionAltoImagenRespectoAnchoImagen = proporcionAltoImagenRespectoAnchoImagen;
    }

    public int getOrientacionImagenRespectoAlaPregunta() {
        return orientacionImagenRespectoAlaPregunta;
    }

    public void setOrientacionImagenRespectoAlaPregunta(int orientacionImagenRespectoAlaPregunta) {
        this.orientacionImagenRespectoAlaPregunta = orientacionImagenRespectoAlaPregunta;
    }

    public boolean isTipoTextoTestCaracterImagen() {
        // True only when tipoTextoTest equals TIPO_TEXTO_TEST_CARACTER_IMAGEN. With the
        // TIPO_TEXTO_TEST_TEXTVIEW default, the result depends on how those two constants compare.
        return tipoTextoTest == ConstantesFijas.TIPO_TEXTO_TEST_CARACTER_IMAGEN;
    }

    public boolean isPrimeraLetraEnMayusculas() {
        return primeraLetraEnMayusculas;
    }

    public boolean isMostrarEfectosPregunta() {
        return mostrarEfectosPregunta;
    }

    public boolean isIncluirBordeNegroALasImagenesDeLasRespuestasDePreguntas() {
        return incluirBordeNegroALasImagenesDeLasRespuestasDePreguntas;
    }

    public void setIncluirBordeNegroALasImagenesDeLasRespuestasDePreguntas(boolean incluirBordeNegroALasImagenesDeLasRespuestasDePreguntas) {
        this.incluirBordeNegroALasImagenesDeLasRespuestasDePreguntas = incluirBordeNegroALasImagenesDeLasRespuestasDePreguntas;
    }

    public boolean isIncluirBordeNegroConFondoBlancoALasImagenesDeLasRespuestasDePreguntas() {
        return incluirBordeNegroConFondoBlancoALasImagenesDeLasRespuestasDePreguntas;
    }

    public int getTipoMarcoRelacionarElementosImagenes() {
        return tipoMarcoRelacionarElementosImagenes;
    }

    /**
     * Stores any int without checking it. The meaning of each code is given in the field comment,
     * and values outside that list are kept as they are.
     */
    public void setTipoMarcoRelacionarElementosImagenes(int tipoMarcoRelacionarElementosImagenes) {
        this.tipoMarcoRelacionarElementosImagenes = tipoMarcoRelacionarElementosImagenes;
    }

    public int getMusicaDeFondo() {
        return musicaDeFondo;
    }

    public void setMusicaDeFondo(int musicaDeFondo) {
        // UtilMusicaDeFondo reads this id only in start(), and only while it has no player. So a
        // change made after playback has begun takes effect only after its stop() has released the
        // player.
        this.musicaDeFondo = musicaDeFondo;
    }

    public int getVolumenMusicaDeFondo() {
        // UtilMusicaDeFondo reads this once, in its constructor, and divides it by 100f. For
        // example, 50 becomes a MediaPlayer volume of 0.5f on both channels.
        return volumenMusicaDeFondo;
    }

    public void setVolumenMusicaDeFondo(int volumenMusicaDeFondo) {
        // A later change does not reach a UtilMusicaDeFondo that already exists; that class keeps
        // its own copy of the volume, which only its setVolumen updates.
        this.volumenMusicaDeFondo = volumenMusicaDeFondo;
    }
}
