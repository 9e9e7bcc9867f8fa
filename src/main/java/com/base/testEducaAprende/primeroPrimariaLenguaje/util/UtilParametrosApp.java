/*
 * Assembles the ParametrosApp that the shared library runs on. It copies values from Constantes
 * and adds fixed display, quiz and music settings written directly here. A new object is built on
 * every call, so changes to a returned instance do not carry over to the next one.
 */
package com.base.testEducaAprende.primeroPrimariaLenguaje.util;

import com.base.baseinicio.util.ParametrosApp;
import com.base.testEducaAprende.primeroPrimariaLenguaje.R;

/**
 * Proporcionará los parametros de la aplicación.
 */

public class UtilParametrosApp {

    /**
     * Proporciona los parametros de la aplicación.
     *
     * @return Los parametros de la aplicación.
     */
    public static ParametrosApp getMiInstancia(){

        ParametrosApp p = new ParametrosApp();
        p.setNombreApp(Constantes.nombreApp);
        p.setSiglasAPPPro(Constantes.siglasAPPPro);
        p.setVersionBD(Constantes.versionBD);
        p.setPlayStoreSubido(Constantes.playStore);
        p.setTipoAplicacion(Constantes.tipoAplicacion);
        p.setPropertyIdAnalytic(Constantes.propertyIdAnalytic);
        p.setNumeroDeFichasDesbloqueadasAlLimpiarMapa(Constantes.numeroDeFichasDesbloqueadasAlLimpiarMapa);
        p.setTienenLosJuegosTextos(Constantes.tienenLosJuegosTextos);

        p.setVibrarFichasMapa(Constantes.vibrarFichasMapa);

        p.setTipoCargaDePreguntas(Constantes.tipoCargaDePreguntas);

        p.setNumeroPreguntasSimularExamen(Constantes.numeroPreguntasSimularExamen);
        p.setTantoPorCientoDePreguntasAacertarParaAprobarPorDefecto(Constantes.tantoPorCientoDePreguntasAacertarParaAprobar);

        p.setDesordenarRespuestasPosibles(Constantes.desordenarRespuestasPosibles);

        // Set as a literal here rather than through Constantes. The same goes for the values
        // below, except numeroPreguntasPorTest and rutaMicrosoftApp.
        p.setForzarActualizacionDiaria(true);

        // This name matches the drawable R.drawable.personaje_monigote_parado01 used in
        // UtilParametrosPersonajes, so renaming that image means changing both places.
        p.setNombreImagenIconoMensajeBienvenidaPreguntas("personaje_monigote_parado01");
        p.setProporcionAnchoImagenRespectoAlAnchoPantalla(0.25);
        p.setProporcionAltoImagenRespectoAnchoImagen(1.0);

        p.setVerConfiguracionTantoPorCientoDePreguntasAacertarParaAprobar(false);

        p.setVerConfiguracionIdiomas(false);

        p.setNumeroPreguntasPorTest(Constantes.numeroPreguntasPorTest);

        p.setMostrarNota(true);

        p.setIncluirBordeNegroALasImagenesDeLasRespuestasDePreguntas(false);

        p.setTipoMarcoRelacionarElementosImagenes(-1);

        p.setOrientacionImagenRespectoAlaPregunta(1);
        p.setRutaMicrosoftApp(Constantes.rutaMicrosoftApp);
        // An R.raw id, resolved at build time, so removing or renaming that audio resource breaks
        // compilation here.
        p.setMusicaDeFondo(R.raw.audio_musica_de_fondo_ninos_ukelele01);

        return p;

    }

}
