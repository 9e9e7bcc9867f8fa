/*
 * Describes one tile-map screen as a serializable bean. It holds the sizes of the original image
 * and its tokens in original pixels, a scale factor, integer codes for the scrolling mode and for
 * the effect shown on available tokens, the lists of characters and labels drawn on the map, and a
 * set of display flags. Callers fill it through setters and add methods and read it back through
 * getters; none of these check or convert values. Both lists are handed out live, so their order
 * is the order in which callers appended to them.
 */
package com.base.baseinicio.util;

import com.base.baseinicio.persistence.PersonajeMapa;
import com.base.baseinicio.persistence.RotuloMapa;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Parametros de la pantalla del mapa de fichas (MyMapaVerticalJuegosActivity).
 * Los tamaños y posiciones son los de la imagen original del mapa, en píxeles;
 * la pantalla los adapta al dispositivo.
 */
public class ParametrosMapa implements Serializable {

    /**
     * Stays at 1 when fields change. Fields missing from an older stream deserialize to 0, false
     * or null, so the two lists can come back null and the scrolling and effect codes as 0 instead
     * of the defaults below.
     */
    private static final long serialVersionUID = 1L;

    //Tamaño de la imagen original del mapa
    private int anchuraMapa = 0;
    /**
     * Every size field starts at 0, so a map that has not been configured reports no size at all.
     */
    private int alturaMapa = 0;
    //Tamaño de las fichas en la imagen original del mapa
    private int anchoFicha = 0;
    private int altoFicha = 0;
    private int tamIconoLimpiarMapa = 0;
    //Factor por el que se multiplican las posiciones de fichas, personajes y marcas
    private float factorAumentoElementosEnPantalla = 1;

    // 0-Mapa completo
    // 1-Scroll vertical
    // 2-Scroll horizontal
    private int orientationScrolling = ConstantesFijas.ORIENTATION_SCROLLING_VERTICAL;

    // Efecto de las fichas disponibles
    // 1-Vibracion
    // 2-Aumentar
    private int efectoFichaMapa = ConstantesFijas.EFECTO_FICHA_MAPA_VIBRACION;

    /**
     * ArrayList keeps insertion order and allows duplicates. To serialize this object, every
     * PersonajeMapa and RotuloMapa element must be Serializable, otherwise writing it throws
     * NotSerializableException.
     */
    private List<PersonajeMapa> personajesMapa = new ArrayList<PersonajeMapa>();
    private List<RotuloMapa> rotulosMapa = new ArrayList<RotuloMapa>();

    //Cada personaje acompaña a la ficha de su misma posicion en la lista y solo se mueve si la ficha esta disponible
    private boolean tienePersonajesRelacionadosConLasFichas = false;
    private boolean publicarCirculoInicioYestrella = false;
    private boolean publicarTextosEnFichasMapas = false;
    private boolean alinearLetrasFichaMapaEnNivelSuperior = false;
    private boolean mostrarFichaComienzoDelJuego = false;
    private boolean publicarBotonLimpiarFichasALaIzquierda = false;
    private boolean rotuloMapaColorBlanco = false;

    public int getAnchuraMapa() {
        return anchuraMapa;
    }

    public void setAnchuraMapa(int anchuraMapa) {
        this.anchuraMapa = anchuraMapa;
    }

    public int getAlturaMapa() {
        return alturaMapa;
    }

    public void setAlturaMapa(int alturaMapa) {
        this.alturaMapa = alturaMapa;
    }

    public int getAnchoFicha() {
        return anchoFicha;
    }

    public void setAnchoFicha(int anchoFicha) {
        this.anchoFicha = anchoFicha;
    }

    public int getAltoFicha() {
        return altoFicha;
    }

    public void setAltoFicha(int altoFicha) {
        this.altoFicha = altoFicha;
    }

    public int getTamIconoLimpiarMapa() {
        return tamIconoLimpiarMapa;
    }

    public void setTamIconoLimpiarMapa(int tamIconoLimpiarMapa) {
        this.tamIconoLimpiarMapa = tamIconoLimpiarMapa;
    }

    public float getFactorAumentoElementosEnPantalla() {
        return factorAumentoElementosEnPantalla;
    }

    public void setFactorAumentoElementosEnPantalla(float factorAumentoElementosEnPantalla) {
        this.factorAumentoElementosEnPantalla = factorAumentoElementosEnPantalla;
    }

    public int getOrientationScrolling() {
        return orientationScrolling;
    }

    public void setOrientationScrolling(int orientationScrolling) {
        this.orientationScrolling = orientationScrolling;
    }

    /**
     * Returns the int effect code despite its is prefix; compare it with the EFECTO_FICHA_MAPA_
     * constants.
     */
    public int isEfectoFichaMapa() {
        return efectoFichaMapa;
    }

    public void setEfectoFichaMapa(int efectoFichaMapa) {
        this.efectoFichaMapa = efectoFichaMapa;
    }

    /**
     * Returns the backing list itself. Removing or reordering entries here changes which token
     * each character follows when tienePersonajesRelacionadosConLasFichas is true.
     */
    public List<PersonajeMapa> getPersonajesMapa() {
        return personajesMapa;
    }

    /**
     * Appends at the end, so with pairing on, the character added by the n-th call follows the
     * n-th token. There is no check for null or duplicates.
     */
    public void addPersonajeMapa(PersonajeMapa personajeMapa) {
        personajesMapa.add(personajeMapa);
    }

    public List<RotuloMapa> getRotulosMapa() {
        return rotulosMapa;
    }

    /**
     * Appends at the end of the list in call order, with no check for null or duplicates.
     */
    public void addRotuloMapa(RotuloMapa rotuloMapa) {
        rotulosMapa.add(rotuloMapa);
    }

    public boolean isTienePersonajesRelacionadosConLasFichas() {
        return tienePersonajesRelacionadosConLasFichas;
    }

    /**
     * Only takes effect as intended when the character list is in the same order as the tokens,
     * since characters are paired with tokens by position.
     */
    public void setTienePersonajesRelacionadosConLasFichas(boolean tienePersonajesRelacionadosConLasFichas) {
        this.tienePersonajesRelacionadosConLasFichas = tienePersonajesRelacionadosConLasFichas;
    }

    public boolean isPublicarCirculoInicioYestrella() {
        return publicarCirculoInicioYestrella;
    }

    public void setPublicarCirculoInicioYestrella(boolean publicarCirculoInicioYestrella) {
        this.publicarCirculoInicioYestrella = publicarCirculoInicioYestrella;
    }

    public boolean isPublicarTextosEnFichasMapas() {
        return publicarTextosEnFichasMapas;
    }

    public void setPublicarTextosEnFichasMapas(boolean publicarTextosEnFichasMapas) {
        this.publicarTextosEnFichasMapas = publicarTextosEnFichasMapas;
    }

    public boolean isAlinearLetrasFichaMapaEnNivelSuperior() {
        return alinearLetrasFichaMapaEnNivelSuperior;
    }

    public void setAlinearLetrasFichaMapaEnNivelSuperior(boolean alinearLetrasFichaMapaEnNivelSuperior) {
        this.alinearLetrasFichaMapaEnNivelSuperior = alinearLetrasFichaMapaEnNivelSuperior;
    }

    public boolean isMostrarFichaComienzoDelJuego() {
        return mostrarFichaComienzoDelJuego;
    }

    public void setMostrarFichaComienzoDelJuego(boolean mostrarFichaComienzoDelJuego) {
        this.mostrarFichaComienzoDelJuego = mostrarFichaComienzoDelJuego;
    }

    public boolean isPublicarBotonLimpiarFichasALaIzquierda() {
        return publicarBotonLimpiarFichasALaIzquierda;
    }

    public void setPublicarBotonLimpiarFichasALaIzquierda(boolean publicarBotonLimpiarFichasALaIzquierda) {
        this.publicarBotonLimpiarFichasALaIzquierda = publicarBotonLimpiarFichasALaIzquierda;
    }

    public boolean isRotuloMapaColorBlanco() {
        return rotuloMapaColorBlanco;
    }

    public void setRotuloMapaColorBlanco(boolean rotuloMapaColorBlanco) {
        this.rotuloMapaColorBlanco = rotuloMapaColorBlanco;
    }
}
