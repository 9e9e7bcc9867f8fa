/*
 * Maps integer game-type codes to the Activity classes that run them, so a caller can look up the
 * screen for a game by its code. getClassActivity holds the app's own question and word games.
 * getClassActivityConJuegosDeBiblioteca starts from that map and adds the library games, keyed by
 * ConstantesFijas codes. Several codes share one Activity class, and each call returns a new
 * mutable HashMap.
 */
package com.base.testEducaAprende.primeroPrimariaLenguaje.util;

import com.base.baseinicio.util.ConstantesFijas;
import com.base.testEducaAprende.primeroPrimariaLenguaje.activity.juegos.EncuentraDiferenciasActivity;
import com.base.testEducaAprende.primeroPrimariaLenguaje.activity.juegos.EncuentraLasParejasActivity;
import com.base.testEducaAprende.primeroPrimariaLenguaje.activity.juegos.JuegoDeAnillosActivity;
import com.base.testEducaAprende.primeroPrimariaLenguaje.activity.juegos.MarcacionDePalabrasActivity;
import com.base.testEducaAprende.primeroPrimariaLenguaje.activity.juegos.ObjetosOcultosActivity;
import com.base.testEducaAprende.primeroPrimariaLenguaje.activity.juegos.OperacionMatematicaDivisionActivity;
import com.base.testEducaAprende.primeroPrimariaLenguaje.activity.juegos.OperacionMatematicaMultiplicacionActivity;
import com.base.testEducaAprende.primeroPrimariaLenguaje.activity.juegos.OperacionMatematicaSumaRestaActivity;
import com.base.testEducaAprende.primeroPrimariaLenguaje.activity.juegos.OrdenacionActivity;
import com.base.testEducaAprende.primeroPrimariaLenguaje.activity.juegos.OrganizarPorGruposActivity;
import com.base.testEducaAprende.primeroPrimariaLenguaje.activity.juegos.PreguntasActivity;
import com.base.testEducaAprende.primeroPrimariaLenguaje.activity.juegos.PuzzleExpertActivity;
import com.base.testEducaAprende.primeroPrimariaLenguaje.activity.juegos.PuzzleIntercambioDeFichasActivity;
import com.base.testEducaAprende.primeroPrimariaLenguaje.activity.juegos.RelacionarElementosImagenesActivity;
import com.base.testEducaAprende.primeroPrimariaLenguaje.activity.juegos.RelacionarElementosPalabrasActivity;
import com.base.testEducaAprende.primeroPrimariaLenguaje.activity.juegos.RellenarPalabraActivity;
import com.base.testEducaAprende.primeroPrimariaLenguaje.activity.juegos.SeleccionaUnConjuntoDeCasillasActivity;
import com.base.testEducaAprende.primeroPrimariaLenguaje.activity.juegos.SerieDeOperacionesActivity;
import com.base.testEducaAprende.primeroPrimariaLenguaje.activity.juegos.SopaDeLetrasActivity;

import java.util.HashMap;
import java.util.Map;

public class UtilClassActivity {

    /**
     * Builds a fresh map on every call, so a caller may add to it or change it without affecting
     * later calls. Codes that are not listed, such as 13, 15 and 17, return null from get.
     */
    public static Map<Integer, Class> getClassActivity(){
        Map<Integer, Class> mapaClass = new HashMap<Integer, Class>();
        // Codes 9, 10, 11 and 21 all open PreguntasActivity, and 12 and 14 both open
        // RellenarPalabraActivity, so the class alone does not show which code launched it.
        mapaClass.put(9, PreguntasActivity.class);
        mapaClass.put(10, PreguntasActivity.class);
        mapaClass.put(11, PreguntasActivity.class);
        mapaClass.put(12, RellenarPalabraActivity.class);
        mapaClass.put(14, RellenarPalabraActivity.class);
        mapaClass.put(16, RelacionarElementosPalabrasActivity.class);
        mapaClass.put(18, RelacionarElementosImagenesActivity.class);
        mapaClass.put(19, OrdenacionActivity.class);
        mapaClass.put(20, OrganizarPorGruposActivity.class);
        mapaClass.put(21, PreguntasActivity.class);
        mapaClass.put(22, MarcacionDePalabrasActivity.class);
        return mapaClass;
    }

    /**
     * Los juegos de la app más los de la biblioteca: los de las fichas de FichasMapa (mapa vertical) y los de los
     * temas de la sección 6 ("Otros juegos"), para los mapas y listas de la biblioteca que los pintan.
     */
    public static Map<Integer, Class> getClassActivityConJuegosDeBiblioteca(){
        // Adds to the map returned by getClassActivity rather than to a copy. Because that method
        // builds a new map each time, the additions here never show up in plain getClassActivity
        // results.
        Map<Integer, Class> mapaClass = getClassActivity();
        // HashMap.put replaces any existing value. If a ConstantesFijas code equals one of the app
        // codes 9 to 22, the library Activity put here wins.
        mapaClass.put(ConstantesFijas.TIPOJUEGO_ENCUENTRA_LAS_PAREJAS, EncuentraLasParejasActivity.class);
        mapaClass.put(ConstantesFijas.TIPOJUEGO_ENCUENTRA_LAS_DIFERENCIAS, EncuentraDiferenciasActivity.class);
        mapaClass.put(ConstantesFijas.TIPOJUEGO_PUZZLES_MOVE, PuzzleIntercambioDeFichasActivity.class);
        mapaClass.put(ConstantesFijas.TIPOJUEGO_OBJETOS_OCULTOS, ObjetosOcultosActivity.class);
        mapaClass.put(ConstantesFijas.TIPOJUEGO_PUZZLES_EXPERTO, PuzzleExpertActivity.class);
        mapaClass.put(ConstantesFijas.TIPOJUEGO_JUEGO_ANILLOS, JuegoDeAnillosActivity.class);
        mapaClass.put(ConstantesFijas.TIPOJUEGO_SELECCIONA_UN_CONJUNTO_DE_CASILLAS, SeleccionaUnConjuntoDeCasillasActivity.class);
        mapaClass.put(ConstantesFijas.TIPOJUEGO_SOPA_DE_LETRAS, SopaDeLetrasActivity.class);
        // Addition and subtraction are two keys that point at the same
        // OperacionMatematicaSumaRestaActivity class.
        mapaClass.put(ConstantesFijas.TIPOJUEGO_OPERACION_MATEMATICA_SUMA, OperacionMatematicaSumaRestaActivity.class);
        mapaClass.put(ConstantesFijas.TIPOJUEGO_OPERACION_MATEMATICA_RESTA, OperacionMatematicaSumaRestaActivity.class);
        mapaClass.put(ConstantesFijas.TIPOJUEGO_OPERACION_MATEMATICA_MULTIPLICACION, OperacionMatematicaMultiplicacionActivity.class);
        mapaClass.put(ConstantesFijas.TIPOJUEGO_OPERACION_MATEMATICA_DIVISION, OperacionMatematicaDivisionActivity.class);
        mapaClass.put(ConstantesFijas.TIPOJUEGO_OPERACION_MATEMATICA_SERIE_DE_OPERACIONES, SerieDeOperacionesActivity.class);
        return mapaClass;
    }

}
