/*
 * Holds two string-to-integer maps and one integer list, each created empty by the constructor so
 * the getters never return null unless a setter is given null. Getters hand out the live
 * collections and setters store the given reference as is, so any caller changing them changes the
 * state every holder of this instance sees.
 */
package com.base.baseinicio.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ResourcesFotos {

    public Map<String, Integer> mapa1;
    public Map<String, Integer> mapa2;

    public List<Integer> valoresAleatorios;

    public ResourcesFotos() {
        mapa1 = new HashMap<>();
        mapa2 = new HashMap<>();
        valoresAleatorios = new ArrayList<>();
    }

    public Map<String, Integer> getMapa1() {
        return mapa1;
    }

    public void setMapa1(Map<String, Integer> mapa1) {
        this.mapa1 = mapa1;
    }

    public Map<String, Integer> getMapa2() {
        return mapa2;
    }

    public void setMapa2(Map<String, Integer> mapa2) {
        this.mapa2 = mapa2;
    }

    public List<Integer> getValoresAleatorios() {
        return valoresAleatorios;
    }

    public void setValoresAleatorios(List<Integer> valoresAleatorios) {
        this.valoresAleatorios = valoresAleatorios;
    }
}
