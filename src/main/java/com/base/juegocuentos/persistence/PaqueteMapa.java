/*
 * A package that groups sections. idSecciones is a comma-separated id string checked by
 * contieneSeccion, while secciones holds the Seccion objects added with addSeccion. Completion is
 * computed lazily into paqueteCompletado, where 0 means not yet computed.
 */
package com.base.juegocuentos.persistence;

import com.base.baseinicio.persistence.Seccion;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PaqueteMapa {
	private int idPaqueteMapa,orden;
	private String nombrePaquete,idSecciones;
	private List<Seccion> secciones;
	private int paqueteCompletado=0;
	public static int PAQUETE_COMPLETADO=2;
	public static int PAQUETE_NO_COMPLETADO=1;

	//constructores
	public  PaqueteMapa(){
		secciones =  new ArrayList<Seccion>();
	}

	public  PaqueteMapa(int idPaquete, String nombrePaquete, String idSecciones, int orden) {
		this();
		this.idPaqueteMapa=idPaquete;
		this.nombrePaquete=nombrePaquete;
		this.idSecciones=idSecciones;
		this.orden=orden;

	}
	//encapsulation

	public int getIdPaqueteMapa() {
		return idPaqueteMapa;
	}

	public void setIdPaqueteMapa(int idPaqueteMapa) {
		this.idPaqueteMapa = idPaqueteMapa;
	}

	public String getNombrePaquete() {
		return nombrePaquete;
	}
	public String getNombrePaqueteConIndice() {
		// For id 3 and name Bosque this gives "3. Bosque".
		return (this.idPaqueteMapa+". "+this.nombrePaquete);
	}
	public void setNombrePaquete(String nombrePaquete) {
		this.nombrePaquete = nombrePaquete;
	}

	public boolean contieneSeccion(int idSeccion) {
		// idSecciones must be set first. Entries match as exact strings, so "1,2,12" contains 2
		// but "1, 2" does not.
		List<String>idSeccionesLista=Arrays.asList(this.idSecciones.split(","));
		if (idSeccionesLista.contains(""+idSeccion)){
			return true;
		}else{
			return false;
		}
	}
	public void setIdSecciones(String idSecciones) {
		this.idSecciones = idSecciones;
	}
	
	public String getIdSecciones() {
		return idSecciones;
	}
	
	public void addSeccion(Seccion seccion){
		this.secciones.add(seccion);
	}

	public List<Seccion> getSecciones() {
		return secciones;
	}
	public int getOrden() {
		return orden;
	}

	public void setOrden(int orden) {
		this.orden = orden;
	}
	
	public void calcularPaqueteCompletado(){
		
		// A package counts as complete only when it has sections and every one of them is
		// completed; an empty list is not complete.
		paqueteCompletado=PAQUETE_COMPLETADO;
		if(secciones.size()==0){
			paqueteCompletado=PAQUETE_NO_COMPLETADO;
		}else{
			for(Seccion seccion:secciones){
				if(!seccion.isSeccionCompletada()){
					paqueteCompletado=PAQUETE_NO_COMPLETADO;
				}
			}
		}
	}
	
	public boolean isPaqueteCompletado(){
		// The result is cached after the first call, so sections added or completed later are only
		// seen after calcularPaqueteCompletado is called again.
		if(paqueteCompletado==0){
			calcularPaqueteCompletado();
		}
		if(paqueteCompletado== PAQUETE_COMPLETADO ){
			return true;
		}else{
			return false;
		}
	}
}
