/*
 * Draws answer strings as rows of Buttons whose backgrounds are per-character drawable images,
 * sized to fit a container. The constructor normalizes every possible answer ("ll" becomes "@",
 * HTML is decoded, edges are trimmed). It wraps each answer into lines using a per-line character
 * limit chosen from the container's share of the screen width and the orientation. From the widest
 * line it derives one character width and height, then preloads one Drawable per distinct
 * character. Later calls must pass an answer that normalizes to one of those stored keys:
 * mostrarCadenasConImagenesCaracter builds the views, while getAlturaCasilla, getAnchoCasilla and
 * getNumeroLineas measure them. Listener, tag, gravity and icon settings are read at build time,
 * so they only affect views built after they are set.
 */
package com.base.baseinicio.util;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UtilidadesImagenesCaracter {

    /**
     * Recommended maximum characters per line for each container type and orientation;
     * dividirCadena uses them as the wrap limit, and calculaTamanosCaracter divides the container
     * size by them to cap the character width.
     */
    public static int TAMANO_MAX_CADENA_ACONSEJABLE_TAMANO_GRANDE_PORTRAIT  = 35;
    public static int TAMANO_MAX_CADENA_ACONSEJABLE_TAMANO_MEDIANO_PORTRAIT = 20;
    public static int TAMANO_MAX_CADENA_ACONSEJABLE_TAMANO_PEQUENO_PORTRAIT  = 13;

    /**
     * The very large portrait limit equals the large portrait one (35), while very large landscape
     * allows 52.
     */
    public static int TAMANO_MAX_CADENA_ACONSEJABLE_TAMANO_MUY_GRANDE_PORTRAIT = 35;
    public static int TAMANO_MAX_CADENA_ACONSEJABLE_TAMANO_MUY_GRANDE_LANDSCAPE = 52;
    
    public static int TAMANO_MAX_CADENA_ACONSEJABLE_TAMANO_GRANDE_LANDSCAPE  = 40;
    public static int TAMANO_MAX_CADENA_ACONSEJABLE_TAMANO_MEDIANO_LANDSCAPE = 25;
    public static int TAMANO_MAX_CADENA_ACONSEJABLE_TAMANO_PEQUENO_LANDSCAPE  = 16;

    /**
     * Container type codes returned by calculaTipoContenedor; a smaller code means a larger
     * container.
     */
    public static int TIPOCONTENTEDOR_MUY_GRANDE = 1;
    public static int TIPOCONTENTEDOR_GRANDE = 2;
    public static int TIPOCONTENTEDOR_MEDIANO = 3;
    public static int TIPOCONTENTEDOR_PEQUENO = 4;


    /**
     * Right margin in pixels between the icon and the text block, applied in incorporarIcono.
     */
    public static int MARGEN_SEPARACION_ENTRE_ICONO_Y_TEXTO = 20;
    private Context context;

    /**
     * Characters that count as half a character in calculaTamanoLinea and get half the button
     * width when drawn.
     */
    private String caracteresEstrechos;

    private int anchoCaracter;
    private int altoCaracter;
    private int anchoPantalla;
    /**
     * calculaTamanosCaracter may halve this value in place for small containers with short lines.
     */
    private int tamanoContenedor; //el ancho o alto de una caja respuesta.

    /**
     * When true, calculaTamanosCaracter caps the character width at the container size divided by
     * the recommended character count.
     */
    private boolean establecerLimiteMaximoAnchoCaracter;

    /**
     * When true, the first character of each answer is drawn with its uppercase image if it is a
     * letter.
     */
    private boolean forzarPrimerCaracterMayusculas;
    private boolean isOrientationPortrait;
    private View.OnTouchListener onTouchListener;
    private String tag;
    private int tipoContenedor;
    private int tamanoIcono;
    private String nombreIcono;
    /**
     * Set once incorporarIcono has added the icon image and cleared by setTamanoIcono and
     * setNombreIcono; getAlturaCasilla reserves icon height only while it is true.
     */
    private boolean iconoCargado;
    private int gravity_horizontal;
    /**
     * Normalized answer text mapped to its wrapped lines; every lookup must normalize its argument
     * the same way to find its entry.
     */
    private Map<String , List<String>> cadenas;
    /**
     * Drawable per single character, keyed by the character as drawn (uppercased when esMayusculas
     * holds), filled by precargarCaracteres.
     */
    private Map<String , Drawable> idDrawablesCaracteres;

    public UtilidadesImagenesCaracter(Context context, int anchoPantalla, List<String> listaRespuestasPosibles, int tamanoContenedor) {
        // Delegates with the character width cap enabled.
        this(context, anchoPantalla, listaRespuestasPosibles, tamanoContenedor, true);
    }

    /**
     * Constructor para utilizar imagenes para los caracteres.
     *
     * @param context
     * @param anchoPantalla                         Es el ancho completo de la pantalla.
     * @param listaRespuestasPosibles               Son las posibles respuestas que una casilla debe albergar( las cadenas que contendrá)
     * @param tamanoContenedor                      Es el ancho o alto de una caja respuesta.
     * @param establecerLimiteMaximoAnchoCaracter
     */
    public UtilidadesImagenesCaracter(Context context, int anchoPantalla, List<String> listaRespuestasPosibles, int tamanoContenedor, boolean establecerLimiteMaximoAnchoCaracter) {
        this.context = context;
        this.tamanoContenedor = tamanoContenedor;
        this.anchoPantalla = anchoPantalla;
        this.isOrientationPortrait = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        // Computed before the answers are split, because dividirCadena picks its wrap limit from
        // tipoContenedor and isOrientationPortrait.
        this.tipoContenedor = calculaTipoContenedor();
        this.establecerLimiteMaximoAnchoCaracter = establecerLimiteMaximoAnchoCaracter;

        this.onTouchListener = null;
        this.forzarPrimerCaracterMayusculas = true;
        this.tag = "";
        // A zero icon size means mostrarCadenasConImagenesCaracter builds no icon container.
        this.tamanoIcono = 0;
        this.nombreIcono = "icono_tema_general";
        this.iconoCargado = false;
        this.gravity_horizontal = Gravity.CENTER_HORIZONTAL;
        this.caracteresEstrechos = "fiíjlt-.,IÍ";

        cadenas = new HashMap<>();

        String cadena;
        // Null entries are skipped; answers that normalize to the same text share one map entry.
        for (int i = 0; i < listaRespuestasPosibles.size(); i++) {
            if(listaRespuestasPosibles.get(i) != null){
                // formateaCadena runs before HTML decoding and the trim, the same order used by
                // the lookups in getAlturaCasilla, getAnchoCasilla and
                // mostrarCadenasConImagenesCaracter, so their keys match; concatenating with ""
                // turns the decoded Spanned into a plain String.
                cadena = formateaCadena(listaRespuestasPosibles.get(i));
                cadena = ""+Html.fromHtml(cadena);
                cadena=cadena.trim();
                cadenas.put(cadena, dividirCadena(cadena));
            }
        }

        // Both steps read cadenas, so they run only after every answer has been split.
        calculaTamanosCaracter();
        precargarCaracteres();
    }

    /**
     * Classifies tamanoContenedor by its share of anchoPantalla: up to 25% is small, up to 50%
     * medium, up to 75% large, above that very large. With anchoPantalla 1000 the cut points are
     * 250, 500 and 750, so a container of 300 gives TIPOCONTENTEDOR_MEDIANO.
     */
    public int calculaTipoContenedor() {

        int tipoContenedor;
        int tamanoGrande = (int)(anchoPantalla *0.25f);
        int tamanoMediano = (int)(anchoPantalla *0.5f);
        int tamanoMuyGrande = (int)(anchoPantalla *0.75f);

        // A container of zero or negative size fails every range test and falls to the else branch
        // as very large.
        if (tamanoContenedor > 0 && tamanoContenedor <= tamanoGrande) {
            tipoContenedor =  TIPOCONTENTEDOR_PEQUENO;
        } else if (tamanoContenedor > tamanoGrande && tamanoContenedor <= tamanoMediano) {
            tipoContenedor =  TIPOCONTENTEDOR_MEDIANO;
        } else if (tamanoContenedor > tamanoMediano && tamanoContenedor <= tamanoMuyGrande) {
            tipoContenedor =  TIPOCONTENTEDOR_GRANDE;
        } else {
            tipoContenedor =  TIPOCONTENTEDOR_MUY_GRANDE;
        }

        return tipoContenedor;
    }

    public void setGravity_horizontal(int gravity_horizontal) {
        this.gravity_horizontal = gravity_horizontal;
    }

    public void setForzarPrimerCaracterMayusculas(boolean forzarPrimerCaracterMayusculas) {
        // The first character's map key depends on this flag (a forced "a" is stored as "A"), so
        // the map must be rebuilt for lookups to match.
        this.forzarPrimerCaracterMayusculas = forzarPrimerCaracterMayusculas;

        //Cuando cambia, cargar los Drawable para asegurarnos que la busqueda de estos no falla.
        precargarCaracteres();
    }

    /**
     * Rebuilds the character-to-Drawable map from scratch by walking every character of every
     * whole stored answer, before wrapping, so characters drawn later have their image ready.
     */
    private void precargarCaracteres() {
        idDrawablesCaracteres = new HashMap<>();

        for (Map.Entry<String, List<String>> entry : cadenas.entrySet()) {
            String cadena = entry.getKey();
            boolean primerCaracter;
            String caracterActual;
            String nombre;

            for (int j = 0; j < cadena.length(); j++) {
                caracterActual = ""+cadena.charAt(j);
                // Only the first character of the whole answer may be forced uppercase, matching
                // the i == 0 && j == 0 test in mostrarCadenasConImagenesCaracter.
                primerCaracter = (j == 0 && forzarPrimerCaracterMayusculas);
                if(esMayusculas(caracterActual, primerCaracter)){
                    caracterActual = caracterActual.toUpperCase();
                }

                // Each distinct key is loaded once, by the resource name getCaracter builds for
                // it.
                if(!caracterActual.equals("") && !idDrawablesCaracteres.containsKey(caracterActual)){
                    nombre = getCaracter(caracterActual, primerCaracter);
                    Drawable drawable = Utilidades.getDrawable(context, nombre);
                    idDrawablesCaracteres.put(caracterActual, drawable);
                }
            }
        }

        // A space always gets the blank image, even when no answer contains one, because
        // dividirCadena turns each "{" into a space and those spaces are drawn from this key.
        String caracterActual = " ";
        Drawable drawable = Utilidades.getDrawable(context, "imagen_caracter_en_blanco");
        idDrawablesCaracteres.put(caracterActual,drawable);
    }

    /**
     * Wraps one normalized answer into display lines while keeping explicit breaks. The last line
     * of each paragraph keeps a trailing "\n", and an empty paragraph becomes a line of just "\n",
     * which mostrarCadenasConImagenesCaracter draws as a blank row.
     */
    private List<String> dividirCadena(String cadena) {
        List<String> cadenaPartida = new ArrayList<>();

        int tamanoMax = 0;
        // The wrap limit comes from the container type and orientation; a medium landscape
        // container, for instance, allows 25 characters.
        if (tipoContenedor == TIPOCONTENTEDOR_MUY_GRANDE) {
            tamanoMax = isOrientationPortrait ? TAMANO_MAX_CADENA_ACONSEJABLE_TAMANO_MUY_GRANDE_PORTRAIT : TAMANO_MAX_CADENA_ACONSEJABLE_TAMANO_MUY_GRANDE_LANDSCAPE;
        } else if (tipoContenedor == TIPOCONTENTEDOR_GRANDE) {
            tamanoMax = isOrientationPortrait ? TAMANO_MAX_CADENA_ACONSEJABLE_TAMANO_GRANDE_PORTRAIT : TAMANO_MAX_CADENA_ACONSEJABLE_TAMANO_GRANDE_LANDSCAPE;
        } else if (tipoContenedor == TIPOCONTENTEDOR_MEDIANO) {
            tamanoMax = isOrientationPortrait ? TAMANO_MAX_CADENA_ACONSEJABLE_TAMANO_MEDIANO_PORTRAIT : TAMANO_MAX_CADENA_ACONSEJABLE_TAMANO_MEDIANO_LANDSCAPE;
        } else if (tipoContenedor == TIPOCONTENTEDOR_PEQUENO) {
            tamanoMax = isOrientationPortrait ? TAMANO_MAX_CADENA_ACONSEJABLE_TAMANO_PEQUENO_PORTRAIT : TAMANO_MAX_CADENA_ACONSEJABLE_TAMANO_PEQUENO_LANDSCAPE;
        }

        // Any "{" key character is turned back into a space before splitting, so it separates
        // words.
        cadena = cadena.replace("{", " ");
        boolean salto;

        //dividir cadena
        List<String> parrafos;
        List<String> palabras = new ArrayList<>();

        //los saltos de linea son palabras
        parrafos = Arrays.asList(cadena.split("\n"));
        for (int j = 0; j < parrafos.size(); j++) {
            // Appending "\n" before splitting on spaces marks each paragraph's last word: "Hola
            // mundo\nadios" gives the words "Hola", "mundo\n" and "adios\n"; an empty paragraph
            // yields the single word "\n".
            palabras.addAll( Arrays.asList((parrafos.get(j)+"\n").split(" ")) );
        }

        // A one-word answer is a single line whatever its length, so "Hola" becomes just "Hola\n".
        if (palabras.size() == 1) {
            cadenaPartida.add(palabras.get(0));

        } else {

            String palabra;
            salto = false;
            for (int i = 0; i < palabras.size(); i++) {
                palabra = palabras.get(i);

                //Primera linea o despues de un salto de linea: la palabra empieza una linea nueva.
                if (salto || cadenaPartida.size() == 0) {
                    salto = false;
                    cadenaPartida.add(palabra);
                    if (palabra.contains("\n")) {
                        salto = true;
                    }
                } else {
                    // A bare "\n" word, produced when a paragraph ends in a space, adds no text
                    // but still ends the line through the check below.
                    if (!palabra.equals("\n")) {

                        String lineaAnterior = cadenaPartida.get(cadenaPartida.size() - 1);
                        // The test counts the word including any trailing "\n" but not the joining
                        // space, so a joined line can reach tamanoMax + 1 characters. With
                        // tamanoMax 13, "Buenos" plus "dias" (10) joins as "Buenos dias", then
                        // adding "amigos\n" (18) starts a new line. Words are never broken, so a
                        // word longer than tamanoMax gets its own line.
                        if ((lineaAnterior + palabra).length() > tamanoMax) {
                            //Si no cabe en la linea anterior, la palabra pasa a una linea nueva.
                            cadenaPartida.add(palabra);
                        } else {
                            cadenaPartida.set(cadenaPartida.size() - 1,lineaAnterior+" "+palabra);
                        }

                    }

                    // A word carrying "\n" closes its paragraph, so the next word starts a new
                    // line.
                    if (palabra.contains("\n")) {
                        salto = true;
                    }
                }
            }
        }

        for (int i = 0; i < cadenaPartida.size(); i++) {
            // Empty lines are skipped because quitarUltimoEspacioEnBlanco reads the last character
            // and would throw on an empty string; formateaCadena is applied again so each stored
            // line also holds "ll" as "@".
            if(!cadenaPartida.get(i).equals("")){
                cadenaPartida.set(i,formateaCadena(quitarUltimoEspacioEnBlanco(cadenaPartida.get(i))) );
            }
        }

        return cadenaPartida;
    }

    /**
     * Drops one trailing letraClaveDeEspacio character; the caller must pass a non-empty string.
     */
    private String quitarUltimoEspacioEnBlanco(String cadena) {

        //quitar el "{" al final de la cadena
        String letra = cadena.charAt(cadena.length() -1)+"";
        if(letra.equals(letraClaveDeEspacio)){
            cadena = cadena.substring(0, cadena.length() - 1);
        }
        return cadena;
    }

    //_______________________________________________________________________

    public float calculaTamanoLinea(String linea) {
        String caracterActual;

        // Line breaks are removed first so a paragraph's trailing "\n" adds no width. For example,
        // "fila\n" measures 0.5 + 0.5 + 0.5 + 1 = 2.5, since f, i and l are in
        // caracteresEstrechos.
        linea = linea.replace("\n","");

        float result = 0;
        for (int j = 0; j < linea.length(); j++) {
            caracterActual = ""+linea.charAt(j);
            if(caracteresEstrechos.contains(caracterActual)){
                result = result + (float) 0.5;
            }else {
                result++;
            }
        }

        return result;
    }

    /**
     * Calcular el ancho de cada letra en funcion del ancho de la cadena mas grande que existe en listaRespuestasPosibles y el
     * ancho del contenedor.
     */
    public void calculaTamanosCaracter() {
        // This start value is always replaced by the division below.
        anchoCaracter = 999;

        int max  = 0;
        for (List<String> cadenaPartida : cadenas.values()) {

            for (int i = 0; i < cadenaPartida.size(); i++) {
                // Each line's weighted width is truncated to an int before comparison, so 9.5
                // counts as 9.
                int tamMax = (int) calculaTamanoLinea(cadenaPartida.get(i));
                if (tamMax > max) {
                    max = tamMax;
                }
            }
        }
        // The extra unit keeps the divisor above zero when every line is empty and leaves one
        // character of spare width. For example, a container of 400 whose widest line is 9.5 gives
        // max 10 and anchoCaracter 40.
        max++;

        anchoCaracter = tamanoContenedor / max;
        if (tipoContenedor == TIPOCONTENTEDOR_MUY_GRANDE) {

            if(establecerLimiteMaximoAnchoCaracter){
                // Si  el  ancho del caracter es mayor que ancho/numero aconsejable de caracteres escrito en ancho.
                int limiteMaximo = isOrientationPortrait ? tamanoContenedor / TAMANO_MAX_CADENA_ACONSEJABLE_TAMANO_MUY_GRANDE_PORTRAIT : tamanoContenedor / TAMANO_MAX_CADENA_ACONSEJABLE_TAMANO_MUY_GRANDE_LANDSCAPE;
                if (anchoCaracter > limiteMaximo) {
                    anchoCaracter = limiteMaximo;
                }
            }
            // Every branch sets the height to twice the final width.
            altoCaracter = anchoCaracter * 2;

        } else if (tipoContenedor == TIPOCONTENTEDOR_GRANDE) {

            // Worked cap: a large portrait container of 400 allows 400 / 35 = 11, so an
            // anchoCaracter of 40 drops to 11 and altoCaracter becomes 22.
            if(establecerLimiteMaximoAnchoCaracter){
                // Si  el  ancho del caracter es mayor que ancho/numero aconsejable de caracteres escrito en ancho.
                int limiteMaximo = isOrientationPortrait ? tamanoContenedor / TAMANO_MAX_CADENA_ACONSEJABLE_TAMANO_GRANDE_PORTRAIT : tamanoContenedor / TAMANO_MAX_CADENA_ACONSEJABLE_TAMANO_GRANDE_LANDSCAPE;
                if (anchoCaracter > limiteMaximo) {
                    anchoCaracter = limiteMaximo;
                }
            }
            altoCaracter = anchoCaracter * 2;

        } else if (tipoContenedor == TIPOCONTENTEDOR_MEDIANO) {

            if(establecerLimiteMaximoAnchoCaracter){
                // Si  el  ancho del caracter es mayor que ancho/numero aconsejable de caracteres escrito en ancho.
                int limiteMaximo = isOrientationPortrait ? tamanoContenedor / TAMANO_MAX_CADENA_ACONSEJABLE_TAMANO_MEDIANO_PORTRAIT : tamanoContenedor / TAMANO_MAX_CADENA_ACONSEJABLE_TAMANO_MEDIANO_LANDSCAPE;
                if (anchoCaracter > limiteMaximo) {
                    anchoCaracter = limiteMaximo;
                }
            }
            altoCaracter = anchoCaracter * 2;

        } else if (tipoContenedor == TIPOCONTENTEDOR_PEQUENO) {

            //En caso de que sea muy pequeña la palabra o contenedor a rellenar, reducir el tamaño de la imagen.
            if(establecerLimiteMaximoAnchoCaracter){
                if(max < 6){
                    tamanoContenedor = tamanoContenedor/2;
                }

                int limiteMaximo = tamanoContenedor/3;
                if (anchoCaracter > limiteMaximo) {
                    anchoCaracter = limiteMaximo;
                }
            }

            altoCaracter = anchoCaracter * 2;
            // Only the small branch clamps the height to the container size, and it does so even
            // with the cap disabled.
            if(altoCaracter > tamanoContenedor){
                altoCaracter = tamanoContenedor;
            }

        }
    }

    /**
     * La altura de la casilla donde se encuentran la linea de texto, teniendo en cuenta si se ha cargado o no el icono
     * y el numero de lineas que se escriben.
     *
     * @param respuestaCasilla
     * @return
     */
    public int getAlturaCasilla(String respuestaCasilla){
        int altura;

        // Same normalization as the constructor, so the argument must be one of the answers passed
        // there for the lookup to succeed.
        respuestaCasilla = ""+Html.fromHtml(formateaCadena(respuestaCasilla));
        respuestaCasilla=respuestaCasilla.trim();

        List<String> cadenaPartida = cadenas.get(respuestaCasilla);
        if(cadenaPartida == null){
            System.out.println("Error");
        }

        //Al partir la cadena se devuelve un array con los saltos de linea "\n", lo pintaba como una linea
        //aunque estuviera vacia. por eso los contabilizo.
        int lineasVacias = 0;
        for (int j = 0; j < cadenaPartida.size(); j++) {
            if(cadenaPartida.get(j).equals("")){
                lineasVacias++;
            }
        }

        if(iconoCargado){
            // With the icon drawn, the icon height replaces one line's height. For 3 lines,
            // tamanoIcono 60 and altoCaracter 22, this gives 60 + 10 + 2 × 30 = 130; without the
            // icon it is 16 + 3 × 30 = 106.
            altura = tamanoIcono + (10 + ((cadenaPartida.size() -lineasVacias-1) * ( altoCaracter + 8)));
        }else {
            altura =16 + ((cadenaPartida.size()-lineasVacias) * ( altoCaracter + 8));
        }

        return altura;
    }

    /**
     * Sums the non-empty lines of every stored answer rather than taking the largest count.
     */
    public int getNumeroLineas(){
        int lineas = 0;

        for (List<String> cadenaPartida : cadenas.values()) {
            //Al partir la cadena se devuelve un array con los saltos de linea "\n", lo pintaba como una linea
            //aunque estuviera vacia. por eso los contabilizo.
            int lineasVacias = 0;
            for (int j = 0; j < cadenaPartida.size(); j++) {
                if(cadenaPartida.get(j).equals("")){
                    lineasVacias++;
                }
            }
            lineas = lineas + (cadenaPartida.size()-lineasVacias);
        }

        return lineas;
    }

    public int getAnchoCasilla(String respuestaCasilla){
        int ancho;

        // Same normalization as the constructor, so the key matches the stored answer.
        respuestaCasilla = ""+Html.fromHtml(formateaCadena(respuestaCasilla));
        respuestaCasilla=respuestaCasilla.trim();

        List<String> cadenaPartida = cadenas.get(respuestaCasilla);
        if(cadenaPartida == null){
            System.out.println("Error");
        }

        int max  = 0;
        for (int i = 0; i < cadenaPartida.size(); i++) {
            if(!cadenaPartida.get(i).equals("") && cadenaPartida.get(i).length() > max){
                max = cadenaPartida.get(i).length();
            }
        }

        // Uses the longest non-empty line's raw length, counting narrow characters and a trailing
        // "\n" as full characters. For example, "Buenos dias" and "amigos\n" with anchoCaracter 11
        // give 16 + 11 × 11 = 137.
        ancho = 16 + ((max ) * ( anchoCaracter));
        return ancho;
    }

    /**
     * The listener and tag go onto containers and buttons created by later calls to
     * mostrarCadenasConImagenesCaracter; views already built keep the old ones.
     */
    public void setOnTouchListener(View.OnTouchListener onTouchListener, String tag) {
        this.onTouchListener = onTouchListener;
        this.tag = tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    //_______________________________________________________________________

    /**
     * Crear linea con imagenes, formada con todos los caracteres de la cadena.
     *
     * @param linearLayoutBase
     * @param respuestaCasilla
     * @param onClickListener
     */
    public void mostrarCadenasConImagenesCaracter(LinearLayout linearLayoutBase, String respuestaCasilla, View.OnClickListener onClickListener) {

        // A null answer adds nothing to linearLayoutBase.
        if(respuestaCasilla != null) {
            try {
                // Same normalization as the constructor so the key matches; if it throws, the
                // exception is ignored and the raw string is used for the lookup.
                respuestaCasilla = ("" + Html.fromHtml(formateaCadena(respuestaCasilla))).trim();
            } catch (Exception e){}

            List<String> cadenaPartida = cadenas.get(respuestaCasilla);

            LinearLayout linearLayoutLineas;
            LinearLayout linearLayoutLinea;
            LinearLayout linearLayoutBaseLineas;

            Drawable bg;
            // Builds, from the inside out, one Button per character, one horizontal row per line,
            // a vertical block of rows, and a horizontal wrapper holding the optional icon
            // container and that block; only the wrapper is added to linearLayoutBase.
            if (cadenaPartida != null) {
                linearLayoutBaseLineas = new LinearLayout(context);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                linearLayoutBaseLineas.setLayoutParams(layoutParams);

                linearLayoutBaseLineas.setOrientation(LinearLayout.VERTICAL);

                if(onClickListener != null){
                    linearLayoutBaseLineas.setOnClickListener(onClickListener);
                }
                if(onTouchListener != null){
                    linearLayoutBaseLineas.setOnTouchListener(onTouchListener);
                }
                linearLayoutBaseLineas.setTag(tag);

                for (int i = 0; i < cadenaPartida.size(); i++) {
                    // Trimming drops the trailing "\n" and any leading space. A line that was only
                    // "\n" becomes empty and falls to the blank-row branch, while a line of "" or
                    // spaces adds nothing.
                    String palabra = cadenaPartida.get(i).trim();

                    if(!palabra.equals("")){
                        linearLayoutLineas = new LinearLayout(context);
                        LinearLayout.LayoutParams paramsBase = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        linearLayoutLineas.setLayoutParams(paramsBase);

                        linearLayoutLineas.setOrientation(LinearLayout.HORIZONTAL);

                        if(onClickListener != null){
                            linearLayoutLineas.setOnClickListener(onClickListener);
                        }
                        if(onTouchListener != null){
                            linearLayoutLineas.setOnTouchListener(onTouchListener);
                        }
                        linearLayoutLineas.setTag(tag);

                        linearLayoutLineas.setHorizontalGravity(gravity_horizontal);
                        linearLayoutLineas.setVerticalGravity(Gravity.CENTER_VERTICAL);

                        for (int j = 0; j < palabra.length(); j++) {
                            String caracterCadena = "" + palabra.charAt(j);
                            if(!caracterCadena.equals("")){
                                Button button = new Button(context);

                                // Only the first character of the first line can be forced
                                // uppercase, matching the position precargarCaracteres treated as
                                // first.
                                boolean primerCaracter = (i == 0 && j == 0 && forzarPrimerCaracterMayusculas);

                                // The resource name is derived from the character before
                                // uppercasing and is used only in the missing-image message.
                                String nombreCaracter = getCaracter(caracterCadena, primerCaracter);
                                if(esMayusculas(caracterCadena, primerCaracter)){
                                    caracterCadena = caracterCadena.toUpperCase();
                                }

                                // The lookup uses the same uppercased key that precargarCaracteres
                                // stored; a missing entry leaves the button's default background.
                                bg = idDrawablesCaracteres.get(caracterCadena);
                                if(bg != null){
                                    button.setBackground(bg);
                                }else {
                                    System.out.println("Falta el caracter: "+nombreCaracter+" (caracter: "+caracterCadena+")");
                                }
                                // La palabra del botón: el carácter que dibuja su imagen ("@" es la "ll" de formateaCadena)
                                button.setText(caracterCadena.replace("@", "ll"));
                                button.setAllCaps(false);
                                button.setPadding(0, 0, 0, 0);
                                // Text size is two thirds of the character height in pixels, using
                                // integer division: altoCaracter 22 gives 14.
                                button.setTextSize(TypedValue.COMPLEX_UNIT_PX, altoCaracter * 2 / 3);

                                if (onClickListener != null) {
                                    button.setOnClickListener(onClickListener);
                                }
                                if (onClickListener != null) {
                                    button.setOnClickListener(onClickListener);
                                }
                                if (onTouchListener != null) {
                                    button.setOnTouchListener(onTouchListener);
                                }
                                button.setTag(tag);

                                // The button is added before its params are read because addView
                                // assigns it default LinearLayout.LayoutParams, which the cast
                                // below depends on.
                                linearLayoutLineas.addView(button);

                                LinearLayout.LayoutParams paramsBoton = (LinearLayout.LayoutParams) button.getLayoutParams();
                                // The test uses the uppercased character, so a forced first "l"
                                // becomes "L" and gets full width, while "i" becomes "I" and stays
                                // at half width (anchoCaracter 11 gives 5).
                                if(caracteresEstrechos.contains(caracterCadena)){
                                    paramsBoton.width = anchoCaracter/2;
                                }else {
                                    paramsBoton.width = anchoCaracter;
                                }
                                paramsBoton.height = altoCaracter;
                                paramsBoton.topMargin = 2;
                                paramsBoton.bottomMargin = 2;
                                button.setLayoutParams(paramsBoton);
                                button.requestLayout();
                            }
                        }

                        linearLayoutBaseLineas.addView(linearLayoutLineas);
                        linearLayoutBaseLineas.setGravity(gravity_horizontal | Gravity.CENTER_VERTICAL);
                        // Unlike the guarded calls above, this runs even when onClickListener is
                        // null, replacing whatever click listener the block had.
                        linearLayoutBaseLineas.setOnClickListener(onClickListener);

                    } else if (cadenaPartida.get(i).equals("\n")){
                        //lineas en blanco
                        linearLayoutLinea = new LinearLayout(context);
                        // A line that was only "\n", from an empty paragraph, becomes an empty row
                        // one character high.
                        LinearLayout.LayoutParams paramsBase = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, altoCaracter);
                        linearLayoutLinea.setLayoutParams(paramsBase);

                        linearLayoutLinea.setOrientation(LinearLayout.HORIZONTAL);

                        linearLayoutLinea.setHorizontalGravity(gravity_horizontal);
                        linearLayoutLinea.setVerticalGravity(Gravity.CENTER_VERTICAL);

                        linearLayoutBaseLineas.addView(linearLayoutLinea);
                        linearLayoutBaseLineas.setGravity(gravity_horizontal | Gravity.CENTER_VERTICAL);

                        linearLayoutBaseLineas.setOnClickListener(onClickListener);
                    }
                }

                LinearLayout linearLayoutPrincipal = new LinearLayout(context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                linearLayoutPrincipal.setLayoutParams(params);

                linearLayoutPrincipal.setOrientation(LinearLayout.HORIZONTAL);
                linearLayoutPrincipal.setVerticalGravity(Gravity.CENTER_VERTICAL);
                // The icon container sits to the left of the text block inside the horizontal
                // wrapper.
                if (tamanoIcono != 0) {
                    LinearLayout linearLayoutIcono = new LinearLayout(context);
                    LinearLayout.LayoutParams paramsIcono = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    linearLayoutIcono.setLayoutParams(paramsIcono);

                    linearLayoutIcono.setOrientation(LinearLayout.HORIZONTAL);

                    if(onClickListener != null){
                        linearLayoutIcono.setOnClickListener(onClickListener);
                    }
                    if(onTouchListener != null){
                        linearLayoutIcono.setOnTouchListener(onTouchListener);
                    }
                    linearLayoutIcono.setTag(tag);

                    linearLayoutIcono.setHorizontalGravity(gravity_horizontal);
                    linearLayoutIcono.setVerticalGravity(Gravity.CENTER_VERTICAL);

                    // incorporarIcono adds the image only while iconoCargado is false, so after
                    // the first build the icon container stays empty until setTamanoIcono or
                    // setNombreIcono resets the flag.
                    incorporarIcono(linearLayoutIcono);

                    linearLayoutPrincipal.addView(linearLayoutIcono);
                }
                linearLayoutPrincipal.addView(linearLayoutBaseLineas);

                //Añadir linea al sitio deseado.
                linearLayoutBase.addView(linearLayoutPrincipal);
                linearLayoutBase.setVerticalGravity(Gravity.CENTER_VERTICAL);
                linearLayoutBase.setGravity(gravity_horizontal | Gravity.CENTER_VERTICAL);
                linearLayoutBase.setOnClickListener(onClickListener);

            } else {
                // Reached when the normalized answer was not among those given to the constructor.
                System.out.println("Falta algo con : " + respuestaCasilla);
            }

        }
    }

    public void setTamanoIcono(int tamanoIcono) {
        // Changing the size clears iconoCargado, so the next build adds the icon again and
        // getAlturaCasilla stops counting it until then.
        this.tamanoIcono = tamanoIcono;
        iconoCargado = false;
    }

    public void setNombreIcono(String nombreIcono) {
        this.nombreIcono = nombreIcono;
        iconoCargado = false;
    }

    private void incorporarIcono(LinearLayout linearLayoutBase) {
        // The image is added only while iconoCargado is false and the id lookup for nombreIcono
        // returns a positive value; it is a square of tamanoIcono with
        // MARGEN_SEPARACION_ENTRE_ICONO_Y_TEXTO on its right.
        if(Utilidades.getIdDrawable(context ,nombreIcono) > 0 && !iconoCargado){
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(tamanoIcono,tamanoIcono);
            layoutParams.setMargins(0,0,MARGEN_SEPARACION_ENTRE_ICONO_Y_TEXTO,0);

            LinearLayout linearLayoutImagen = new LinearLayout(context);
            linearLayoutImagen.setLayoutParams(layoutParams);
            linearLayoutImagen.setBackgroundResource(Utilidades.getIdDrawable(context, nombreIcono));

            linearLayoutBase.addView(linearLayoutImagen);
            iconoCargado = true;
        }
    }

    //_______________________________________________________________________

    public int getTamanoContenedor() {
        // Returns the current value, which calculaTamanosCaracter may have halved for small
        // containers.
        return tamanoContenedor;
    }

    /**
     * Builds the drawable resource name for one character: "imagen_caracter_" plus
     * formatearCaracter's name, plus "_may" when esMayusculas holds, all lowercased. "Ñ" gives
     * "imagen_caracter_ene_may", "5" gives "imagen_caracter_5", and a forced first "a" gives
     * "imagen_caracter_a_may".
     */
    public String getCaracter(String caracter, boolean primerCaracter) {
        String resul = "imagen_caracter_" + formatearCaracter(caracter);
        if(esMayusculas(caracter, primerCaracter)){
            //Mayuscula
            resul = resul+"_may";
        }

        return resul.toLowerCase();
    }

    /**
     * Only letters can be uppercase, so digits and symbols, including "@" for "ll", keep their
     * single image even when primerCaracter is true.
     */
    private boolean esMayusculas(String caracter, boolean primerCaracter) {
        boolean mayuscula = false;
        if(isLetter(caracter)){
            mayuscula = isUpperCase(caracter) || primerCaracter;
        }

        return mayuscula;
    }

    /**
     * Maps a character, after lowercasing, to the word used in its resource name; characters
     * without a mapping are returned lowercased as they are. Several quotation marks share
     * "comillas_dobles", and both space and "\n" map to the blank image name.
     */
    public String formatearCaracter(String letra) {
        letra = letra.toLowerCase();
        if (letra.equals("-")) {
            return "guion";
        } else if (letra.equals("_")) {
            return "guion_bajo";
        } else if (letra.equals("ñ") || letra.equals("Ñ")) {
            return "ene";
        } else if (letra.equals("á") || letra.equals("Á")) {
            return "a_tilde";
        } else if (letra.equals("é") || letra.equals("É")) {
            return "e_tilde";
        } else if (letra.equals("í") || letra.equals("Í")) {
            return "i_tilde";
        } else if (letra.equals("ó") || letra.equals("Ó")) {
            return "o_tilde";
        } else if (letra.equals("ú") || letra.equals("Ú")) {
            return "u_tilde";
        } else if (letra.equals("ä")) {
            return "a_dieresis";
        } else if (letra.equals("ë")) {
            return "e_dieresis";
        } else if (letra.equals("ö")) {
            return "o_dieresis";
        } else if (letra.equals("ü")) {
            return "u_dieresis";
        } else if (letra.equals("ç")) {
            return "c_rabo";
        } else if (letra.equals("ã")) {
            return "a_tilde_portugues";
        } else if (letra.equals("â")) {
            return "a_acento_circunflejo";
        } else if (letra.equals("ê")) {
            return "e_acento_circunflejo";
        } else if (letra.equals("õ")) {
            return "o_tilde_portugues";
        } else if (letra.equals("@")) {
            return "doble_l";
        } else if (letra.equals("º")) {
            return "numero";
        } else if (letra.equals(".")) {
            return "punto";
        } else if (letra.equals("ô")) {
            return "o_acento_circunflejo";
        } else if (letra.equals(",")) {
            return "coma";
        } else if (letra.equals("<")) {
            return "menor_que";
        } else if (letra.equals("=")) {
            return "igual_que";
        } else if (letra.equals(">")) {
            return "mayor_que";
        } else if (letra.equals("+")) {
            return "mas";
        } else if (letra.equals("–")) {
            return "menos";
        } else if (letra.equals(":")) {
            return "dos_puntos";
        } else if (letra.equals("%")) {
            return "tanto_por_ciento";
        } else if (letra.equals("/")) {
            return "barra_inclinada_derecha";
        } else if (letra.equals("\\")) {
            return "barra_inclinada_izquierda";
        } else if (letra.equals("^")) {
            return "acento_circunflejo";
        } else if (letra.equals("´")) {
            return "tilde";
        } else if (letra.equals("à")) {
            return "a_acento_grave";
        } else if (letra.equals("'")) {
            return "apostrofe";
        } else if (letra.equals("(")) {
            return "parentesis_abre";
        } else if (letra.equals(")")) {
            return "parentesis_cierra";
        } else if (letra.equals("¿")) {
            return "interrogatorio_abre";
        } else if (letra.equals("?")) {
            return "interrogatorio_cierra";
        } else if (letra.equals("{")) {
            return "llave_abre";
        } else if (letra.equals("}")) {
            return "llave_cierre";
        } else if (letra.equals("[")) {
            return "corchete_abre";
        } else if (letra.equals("]")) {
            return "corchete_cierre";
        } else if (letra.equals("¡")) {
            return "exclamacion_abre";
        } else if (letra.equals("!")) {
            return "exclamacion_cierra";
        } else if (letra.equals("°")) {
            return "grado";
        } else if (letra.equals("è")) {
            return "e_acento_grave";
        } else if (letra.equals("\"")) {
            return "comillas_dobles";
        } else if (letra.equals("«")) {
            return "comillas_dobles";
        } else if (letra.equals("»")) {
            return "comillas_dobles";
        } else if (letra.equals("“")) {
            return "comillas_dobles";
        } else if (letra.equals("”")) {
            return "comillas_dobles";
        } else if (letra.equals("*")) {
            return "asterisco";
        } else if (letra.equals("÷")) {
            return "division";
        } else if (letra.equals("¹")) {
            return "elevado_a_uno";
        } else if (letra.equals("²")) {
            return "al_cuadrado";
        } else if (letra.equals("³")) {
            return "al_cubo";
        } else if (letra.equals("ª")) {
            return "ordinal";
        } else if (letra.equals("&")) {
            return "ampersand";
        } else if (letra.equals("$")) {
            return "dollar";
        } else if (letra.equals("€")) {
            return "euro";
        } else if (letra.equals("#")) {
            return "almohadilla";
        } else if (letra.equals("`")) {
            return "acento_grave";
        } else if (letra.equals(";")) {
            return "punto_coma";
        } else if (letra.equals(" ")) {
            return "en_blanco";
        } else if (letra.equals("\n")) {
            return "en_blanco";
        } else {
            return letra;
        }
    }

    /**
     * Replaces each lowercase "ll" with "@" so the pair is handled as one character with its own
     * image; the match is case-sensitive, so "Ll" and "LL" stay as two letters.
     */
    public static String formateaCadena(String cadena) {
        cadena = cadena.replace("ll", "@");
        return cadena;
    }

    /**
     * True only when every character is uppercase; an empty string returns true because the loop
     * never runs.
     */
    public static boolean isUpperCase(String s)
    {
        for (int i=0; i<s.length(); i++)
        {
            if (!Character.isUpperCase(s.charAt(i)))
            {
                return false;
            }
        }
        return true;
    }

    /**
     * True only when every character is a letter; an empty string returns true because the loop
     * never runs.
     */
    public static boolean isLetter(String s)
    {
        for (int i=0; i<s.length(); i++)
        {
            if (!Character.isLetter(s.charAt(i)))
            {
                return false;
            }
        }
        return true;
    }

    /**
     * Lowercases the string, turns letter groups into single key characters and spaces into
     * letraClaveDeEspacio. "sin h" is replaced first because its space would otherwise become "{".
     * Example: "Perro guapo" becomes "pe$o{ªapo".
     */
    public String convierteGrupoLetrasEnClave(String cadena){
        cadena = cadena.toLowerCase();
        cadena = cadena.replace("sin h","%");
        cadena = cadena.replace("rr","$");
        cadena = cadena.replace("ll","º");
        cadena = cadena.replace("gu","ª");
        cadena = cadena.replace("gü","|");
        cadena = cadena.replace("qu","@");
        cadena = cadena.replace("cc","[");
        cadena = cadena.replace(" ",letraClaveDeEspacio);
        return cadena;
    }

    /**
     * Key character standing for a space; dividirCadena turns it back into a space and
     * quitarUltimoEspacioEnBlanco strips it from line ends.
     */
    public static final String letraClaveDeEspacio = "{";

}
