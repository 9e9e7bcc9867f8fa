package com.base.baseinicio.util;

import com.base.baseinicio.persistence.FichaMapa;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ParametrosPlayServices implements Serializable {

    private static final long serialVersionUID = 1L;
    private String leaderboard="";
    private int puntosPorAcertar=0;
    private int puntosPorFallar=0;
    //Puntos adicionales por terminar un juego
    private int puntosPorCompletarJuego=0;
    //Progresion de puntos por completar el juego en funcion del numero del juego (idJuego)
    //Se calcula multiplicando este valor por el numero de idJuego
    private float progresionDePuntosPorCompletarElJuegoEnFuncionDelNumeroDelJuego=0;




    /** Logros
     * Es un hashMap con la clave idLogro y el valor identificador del logro
     * Debe coincidir con el valor ID que se ha usado para crear el logro en GooglePlay Games
     */
    private HashMap<Integer,String> mapaLogros = new HashMap<Integer, String>();

    //Logro de completar todo el juego
    private String logroJuegoCompletado = "";

    //Indicador de la relacion DEL LOGRO JUEGO COMPLETADO
    // 1-Con una ficha mapa
    // 2-Con un temaTest
    // 3-Con un tema_categoria
    private int relacionLogroConTabla = /*RELACION LOGROS CON FICHA MAPA POR DEFECTO*/1;

    public String getLeaderboard() {
        return leaderboard;
    }

    public void setLeaderboard(String leaderboard) {
        this.leaderboard = leaderboard;
    }

    //Solo se puntua si la ficha de mapa tiene estado 0
    public int getPuntosPorAcertar(FichaMapa fichaMapaSeleccionado) {
        if(fichaMapaSeleccionado.getEstado()==0)
            return puntosPorAcertar;
        else
            return 0;
    }

    public void setPuntosPorAcertar(int puntosPorAcertar) {
        this.puntosPorAcertar = puntosPorAcertar;
    }

    //Solo se puntua si la ficha de mapa tiene estado 0
    public int getPuntosPorFallar(FichaMapa fichaMapaSeleccionado) {

        if (fichaMapaSeleccionado.getEstado()==0)
            return puntosPorFallar;
        else
            return 0;
    }

    public void setPuntosPorFallar(int puntosPorFallar) {
        this.puntosPorFallar = puntosPorFallar;
    }

    public int getPuntosPorCompletarJuego(FichaMapa fichaMapa) {

        if(fichaMapa.getEstado()==0)
            return puntosPorCompletarJuego+(int)(fichaMapa.getIdJuego()*getProgresionDePuntosPorCompletarElJuegoEnFuncionDelNumeroDelJuego());
        else
            return 0;
    }

    public void setPuntosPorCompletarJuego(int puntosPorCompletarJuego) {
        this.puntosPorCompletarJuego = puntosPorCompletarJuego;
    }

    public float getProgresionDePuntosPorCompletarElJuegoEnFuncionDelNumeroDelJuego() {
        return progresionDePuntosPorCompletarElJuegoEnFuncionDelNumeroDelJuego;
    }

    public void setProgresionDePuntosPorCompletarElJuegoEnFuncionDelNumeroDelJuego(float progresionDePuntosPorCompletarElJuegoEnFuncionDelNumeroDelJuego) {
        this.progresionDePuntosPorCompletarElJuegoEnFuncionDelNumeroDelJuego = progresionDePuntosPorCompletarElJuegoEnFuncionDelNumeroDelJuego;
    }

    public HashMap<Integer, String> getMapaLogros() {
        return mapaLogros;
    }

    /**
     * Asocia al idLogro el ID que se ha usado en GooglePlay Games para crear el Logro
     */
    public void addLogro(int idLogro,String logro) {
        mapaLogros.put(idLogro, logro);
    }

    public boolean isTieneLogro(int idLogro) {
        return mapaLogros.containsKey(idLogro);
    }

    public String getLogro(int idLogro) {
        return mapaLogros.get(idLogro);
    }

    //Devuelve el idLogro del logroHashMap para el ID que le pasamos, o -1 si no existe
    public int getIdLogro(String logro) {

        for (Map.Entry<Integer, String> entry : mapaLogros.entrySet()) {
            if (entry.getValue().equals(logro)) {
                return entry.getKey();

            }
        }
        return -1;
    }

    public boolean tieneLogros(){
        return !mapaLogros.isEmpty();
    }

    public String getLogroJuegoCompletado() {
        return logroJuegoCompletado;
    }

    public void addLogroJuegoCompletado(String aux_logroJuegoCompletado) {
        this.logroJuegoCompletado = aux_logroJuegoCompletado;
    }

    public void setRelacionLogroConTabla(int relacionLogroConTabla) {
        this.relacionLogroConTabla = relacionLogroConTabla;
    }

    public boolean isLogroRelacionConFichaMapa() {
        return relacionLogroConTabla==1;
    }

    public boolean isLogroRelacionConTemaTest() {
        return relacionLogroConTabla==2;
    }
    public boolean isLogroRelacionConTemas() {
        return relacionLogroConTabla == 3;
    }
}
