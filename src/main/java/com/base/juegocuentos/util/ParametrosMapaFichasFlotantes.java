/*
 * Serializable settings holder for the floating-tile map. It carries the base image names for the
 * upper and lower frames, how many variants each frame has, their movement-effect image names, and
 * three display flags. Each value is read and written through a plain getter and setter. Name
 * fields start empty, counts start at zero, and the flags start false, true and true.
 */
package com.base.juegocuentos.util;

import java.io.Serializable;

public class ParametrosMapaFichasFlotantes implements Serializable{

    /**
     * Fixed so that serialized instances stay compatible while the field set is unchanged.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Upper frame: base image name, variant count and movement-effect image name; all three
     * default to empty or zero until they are set.
     */
    private String nombreImagenBaseMarcoSuperior = "";
    private int numeroVariantesBaseMarcoSuperior = 0;
    private String nombreImagenBaseMarcoSuperiorEfectoMovimiento = "";
    /**
     * Lower frame: the same three values as the upper frame, with the same defaults.
     */
    private String nombreImagenBaseMarcoInferior = "";
    private int numeroVariantesBaseMarcoInferior = 0;
    private String nombreImagenBaseMarcoInferiorEfectoMovimiento = "";
    /**
     * Off by default; the other two flags below are on by default.
     */
    private boolean mostrarCadenasConImagenesCaracterEnMapaFichasFlotantes = false;
    private boolean nombreRotuloSeccionConIndice = true;
    private boolean mostrarCambioDePantalla = true;

    public String getNombreImagenBaseMarcoSuperior() {
        return nombreImagenBaseMarcoSuperior;
    }
    public void setNombreImagenBaseMarcoSuperior(String nombreImagenBaseMarcoSuperior) {
        this.nombreImagenBaseMarcoSuperior = nombreImagenBaseMarcoSuperior;
    }
    public int getNumeroVariantesBaseMarcoSuperior() {
        return numeroVariantesBaseMarcoSuperior;
    }
    /**
     * Stores the count as given, with no range check, so zero or negative values are kept.
     */
    public void setNumeroVariantesBaseMarcoSuperior(
            int numeroVariantesBaseMarcoSuperior) {
        this.numeroVariantesBaseMarcoSuperior = numeroVariantesBaseMarcoSuperior;
    }
    public String getNombreImagenBaseMarcoSuperiorEfectoMovimiento() {
        return nombreImagenBaseMarcoSuperiorEfectoMovimiento;
    }
    public void setNombreImagenBaseMarcoSuperiorEfectoMovimiento(
            String nombreImagenBaseMarcoSuperiorEfectoMovimiento) {
        this.nombreImagenBaseMarcoSuperiorEfectoMovimiento = nombreImagenBaseMarcoSuperiorEfectoMovimiento;
    }
    public String getNombreImagenBaseMarcoInferior() {
        return nombreImagenBaseMarcoInferior;
    }
    public void setNombreImagenBaseMarcoInferior(String nombreImagenBaseMarcoInferior) {
        this.nombreImagenBaseMarcoInferior = nombreImagenBaseMarcoInferior;
    }
    public int getNumeroVariantesBaseMarcoInferior() {
        return numeroVariantesBaseMarcoInferior;
    }
    /**
     * Stores the lower frame count as given, without the range check that the upper frame setter
     * also skips.
     */
    public void setNumeroVariantesBaseMarcoInferior(
            int numeroVariantesBaseMarcoInferior) {
        this.numeroVariantesBaseMarcoInferior = numeroVariantesBaseMarcoInferior;
    }
    public String getNombreImagenBaseMarcoInferiorEfectoMovimiento() {
        return nombreImagenBaseMarcoInferiorEfectoMovimiento;
    }
    public void setNombreImagenBaseMarcoInferiorEfectoMovimiento(
            String nombreImagenBaseMarcoInferiorEfectoMovimiento) {
        this.nombreImagenBaseMarcoInferiorEfectoMovimiento = nombreImagenBaseMarcoInferiorEfectoMovimiento;
    }
    public boolean isMostrarCadenasConImagenesCaracterEnMapaFichasFlotantes() {
        return mostrarCadenasConImagenesCaracterEnMapaFichasFlotantes;
    }
    public void setMostrarCadenasConImagenesCaracterEnMapaFichasFlotantes(
            boolean mostrarCadenasConImagenesCaracterEnMapaFichasFlotantes) {
        this.mostrarCadenasConImagenesCaracterEnMapaFichasFlotantes = mostrarCadenasConImagenesCaracterEnMapaFichasFlotantes;
    }
    /**
     * Boolean accessors use the "is" prefix.
     */
    public boolean isNombreRotuloSeccionConIndice(){
        return nombreRotuloSeccionConIndice;
    }
    public void setNombreRotuloSeccionConIndice(boolean nombreRotuloSeccionConIndice){
        this.nombreRotuloSeccionConIndice = nombreRotuloSeccionConIndice;
    }
    public boolean isMostrarCambioDePantalla() {
        return mostrarCambioDePantalla;
    }
    /**
     * Stores the flag unchanged, with no other field affected.
     */
    public void setMostrarCambioDePantalla(boolean mostrarCambioDePantalla) {
        this.mostrarCambioDePantalla = mostrarCambioDePantalla;
    }

}
