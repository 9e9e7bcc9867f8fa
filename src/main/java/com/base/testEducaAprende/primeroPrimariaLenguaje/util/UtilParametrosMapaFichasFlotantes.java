/*
 * Builds a new ParametrosMapaFichasFlotantes on each call, holding the upper and lower frame
 * images of the floating-tile map and three display flags that are all turned off.
 */
package com.base.testEducaAprende.primeroPrimariaLenguaje.util;

import com.base.juegocuentos.util.ParametrosMapaFichasFlotantes;

public class UtilParametrosMapaFichasFlotantes {

    public static ParametrosMapaFichasFlotantes getMiInstancia(){

        ParametrosMapaFichasFlotantes p = new ParametrosMapaFichasFlotantes();

        p.setNombreImagenBaseMarcoSuperior("iconos_elige_tema_marco_superior");//no incluir el índice
        // The upper frame has five variants sharing its base name, while the lower frame has only
        // one.
        p.setNumeroVariantesBaseMarcoSuperior(5);
        p.setNombreImagenBaseMarcoSuperiorEfectoMovimiento("iconos_elige_tema_ojos_cerrados");
        p.setNombreImagenBaseMarcoInferior("iconos_elige_tema_marco_inferior");//no incluir el índice
        p.setNumeroVariantesBaseMarcoInferior(1);
        p.setNombreImagenBaseMarcoInferiorEfectoMovimiento("iconos_elige_tema_marco_inferior2");

        p.setMostrarCadenasConImagenesCaracterEnMapaFichasFlotantes(false);

        p.setNombreRotuloSeccionConIndice(false);
        p.setMostrarCambioDePantalla(false);

        return p;
    }
}
