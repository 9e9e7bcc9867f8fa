/*
 * Compile-time settings for this app; every constant except applicationCode is copied into the
 * shared ParametrosApp by UtilParametrosApp.getMiInstancia.
 */
package com.base.testEducaAprende.primeroPrimariaLenguaje.util;

public class Constantes {
    public static final boolean tienenLosJuegosTextos = false;
    public static final String applicationCode = "ca-app-pub-0000000000000000~0000000000";
    public static final String propertyIdAnalytic = "";
    public static final String nombreApp = "Lenguaje 6 años";
    public static final String siglasAPPPro = "PrimPrimLeng";
    public static final int versionBD = 16;
    public static final int playStore = 15;
    public static final int tipoAplicacion = 12;
    public static final int numeroDeFichasDesbloqueadasAlLimpiarMapa = -1;
    public static final boolean vibrarFichasMapa = true;
    public static final int tipoCargaDePreguntas = 3;
    /**
     * A whole-number percentage, so 80 means 80 out of 100, not a fraction. It is handed on as the
     * default pass mark.
     */
    public static final int tantoPorCientoDePreguntasAacertarParaAprobar = 80;
    public static final int numeroPreguntasSimularExamen = 20;
    public static final boolean desordenarRespuestasPosibles = true;
    public static final String rutaMicrosoftApp = "https://www.microsoft.com/store/apps/XXXXXXXXXXXX";
    /**
     * Passed to setNumeroPreguntasPorTest and kept separate from numeroPreguntasSimularExamen,
     * which is 20, so a normal test and a simulated exam can differ in length.
     */
    public static final int numeroPreguntasPorTest = 12;

}
