/*
 * Static text normalizers: two trim the text and remove every newline, and one capitalizes an
 * answer's first letter and appends a period when missing.
 */
package com.base.testOpos.util;

public class Formateo {

	public final static String ranking(String score) {
		return score.trim().replace("\n", "");
	}

	public final static String testGuardados(String nombre) {
		return nombre.trim().replace("\n", "");
	}
	
	public  final static String respuestaCorrecta	(String correcta){
		// Empty input throws, since substring(0, 1) needs one character; "verde" becomes "Verde",
		// then "Verde.".
		String correctaCambiada = correcta.substring(0, 1).toUpperCase() +  correcta.substring(1, correcta.length());
		if(!correctaCambiada.subSequence(correctaCambiada.length()-1, correctaCambiada.length()).equals(".")){
			correctaCambiada = correctaCambiada + "."; 
		}
		return correctaCambiada;
		
	}

}
