package com.base.baseinicio.persistence;

import org.junit.Test;

import static org.junit.Assert.*;

public class SopaDeLetrasTest {

    /**
     * The grid is LADO by LADO and is stored flat, so a cell index runs from 0 to LADO * LADO - 1.
     */
    private static final int LADO = 6;

    private static SopaDeLetras sopa(String palabra) {
        Pregunta pregunta = new Pregunta();
        pregunta.setPregunta("Busca la palabra");
        pregunta.setRespuesta(palabra);
        pregunta.setImagen("");
        return new SopaDeLetras(pregunta, 1100, 500, LADO, LADO);
    }

    /**
     * This is the index gap between consecutive letters in the flat grid: 1 across, LADO down,
     * LADO + 1 diagonally. With LADO 6, a diagonal word from cell 0 reads cells 0, 7, 14 and 21.
     */
    private static int paso(SopaDeLetras sopa) {
        if (sopa.getModoRelleno().equals(SopaDeLetras.HORIZONTAL)) return 1;
        if (sopa.getModoRelleno().equals(SopaDeLetras.VERTICAL)) return LADO;
        return LADO + 1;
    }

    private static boolean marcar(SopaDeLetras sopa, int origen, int destino) {
        sopa.setIndiceSolucionOrigen(origen);
        sopa.setIndiceSolucionDestino(destino);
        return sopa.isSolucion();
    }

    // La palabra se coloca al azar en horizontal, vertical o diagonal: se repite para pasar por las tres
    @Test
    public void laPalabraColocadaSeEncuentraEnLosDosSentidosYnoDesdeOtraCasilla() {
        for (int vez = 0; vez < 40; vez++) {
            SopaDeLetras sopa = sopa("pato");
            int primera = sopa.getIndicePrimeraLetraSolucion();
            // "pato" has four letters, so the last one lies three steps after the first.
            int ultima = primera + 3 * paso(sopa);
            String leida = "";
            for (int i = 0; i < 4; i++) leida += sopa.getOpciones().get(primera + i * paso(sopa));
            assertEquals("PATO", leida);

            assertTrue(marcar(sopa, primera, ultima));
            assertTrue(marcar(sopa, ultima, primera));
            // Una letra de menos, o desde la segunda letra hasta una casilla más allá: no es la palabra
            assertFalse(marcar(sopa, primera, ultima - paso(sopa)));
            // The shifted selection is only tried when its end stays inside the grid. For
            // horizontal and diagonal words it must also not wrap into column 0 of the next row.
            if (ultima + paso(sopa) < LADO * LADO && (paso(sopa) == LADO || (ultima + paso(sopa)) % LADO != 0)) {
                assertFalse(marcar(sopa, primera + paso(sopa), ultima + paso(sopa)));
            }
            // Origen y destino que no están en línea: solo cuenta la casilla de origen
            int fueraDeLinea = primera + 2 * LADO + 1 < LADO * LADO && (primera % LADO) < LADO - 1 ? primera + 2 * LADO + 1 : primera;
            // Two rows down and one column right is on none of the three lines from primera. When
            // that cell would fall outside the grid or beyond the last column, primera itself is
            // used, which is a single letter and still not the word.
            assertFalse(marcar(sopa, primera, fueraDeLinea));
        }
    }
}
