/*
 * Developer-only checks and generators that read questions, themes, map tiles and word lists
 * through the DAOs and report to standard output. Most checks follow one pattern: load records,
 * test each for a missing resource, an over-long answer or a wrong stored result, and print the
 * offenders between start and end markers. The generator methods print randomly built
 * multiple-choice items meant to be copied into the content. The two number converters are shared
 * by the multiplication generators: parsed operands are multiplied and the products are formatted
 * back. No state is kept between calls, and each method creates its own DAO instances.
 */
package com.base.juegocuentos.util;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.widget.LinearLayout;

import com.base.baseinicio.bd.FichasMapaDAO;
import com.base.baseinicio.bd.PreguntaDAO;
import com.base.baseinicio.bd.TemaDAO;
import com.base.baseinicio.persistence.FichaMapa;
import com.base.baseinicio.persistence.OperacionMatematicaSumaResta;
import com.base.baseinicio.persistence.Pregunta;
import com.base.baseinicio.persistence.Tema;
import com.base.baseinicio.util.ParametrosApp;
import com.base.baseinicio.util.Utilidades;
import com.base.baseinicio.util.UtilidadesImagenesCaracter;
import com.base.juegocuentos.bd.PalabraDeMilDAO;
import com.base.juegocuentos.persistence.PalabraDeMil;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Set;

public class UtilidadesDepuracion {

    public static void comprobarQueEstanTodosLosCaracteresEnLasPreguntas(Activity actividad, ParametrosApp parametros,
                                                                         int anchoPantalla){
        System.out.println("Comienzo");

        // Character width is one fifth of the measured screen width, independent of the
        // anchoPantalla argument, which is passed through unchanged.
        int anchoCaracter = Utilidades.getScreenTam(actividad).widthPixels/5;

        List<Pregunta> listPreguntas = new PreguntaDAO(actividad, parametros).getListPreguntas();
        int posicion = 0;

        for (Pregunta pregunta : listPreguntas) {

            System.out.println("Pregunta (" + posicion + " / " + listPreguntas.size() + ") ");
            posicion++;

            // The question text is wrapped as a one-element list so it can be handed to the
            // character-image helper, which takes a list of strings.
            List<String> listaCadenas = Arrays.asList(pregunta.getPregunta());
            UtilidadesImagenesCaracter utilidadesImagenesCaracterAux = new UtilidadesImagenesCaracter(actividad,
                    anchoPantalla, listaCadenas, anchoCaracter);
            LinearLayout contenedorTextoAux = new LinearLayout(actividad);
            // The layout is never attached or kept, so the only effect that matters is whatever
            // this call does or prints while rendering each text.
            utilidadesImagenesCaracterAux.mostrarCadenasConImagenesCaracter(contenedorTextoAux, pregunta.getPregunta(), null);
        }

        posicion = 0;
        // This holds the number of questions, not answers; the progress line counts questions
        // while the inner loop prints every possible answer of each one.
        int numeroRespuestas = listPreguntas.size();

        for (Pregunta pregunta : listPreguntas) {

            System.out.println("Respuestas (" + posicion + " / " + numeroRespuestas + ") ");
            posicion++;

            UtilidadesImagenesCaracter utilidadesImagenesCaracterAux = new UtilidadesImagenesCaracter(actividad,
                    anchoPantalla, pregunta.getListaRespuestasPosibles(), anchoCaracter);
            LinearLayout contenedorTextoAux = new LinearLayout(actividad);
            for(String respuesta:pregunta.getListaRespuestasPosibles()){
                System.out.println("respuesta : "+respuesta);
                utilidadesImagenesCaracterAux.mostrarCadenasConImagenesCaracter(contenedorTextoAux,
                        respuesta, null);
            }

        }

        System.out.println("Fin");

    }

    /**
     * Prints each repeated question text whose rows do not all share the same correct-answer
     * message.
     */
    public static void detectarPreguntasRepetidas(Context contexto, ParametrosApp parametros){
        //Imprimir en un log las preguntas repetidas
        PreguntaDAO preguntaDAO= new PreguntaDAO(contexto, parametros);
        List<String> listPreguntasRepetidas = preguntaDAO.getListPreguntasRepetidas();
        for(String pregunta : listPreguntasRepetidas){
            List<Pregunta> listPreguntas = preguntaDAO.getListPreguntasPorPregunta(pregunta);
            boolean sonIguales = false;
            // Each text comes from the repeated list, so at least one row is assumed; an empty
            // result would make get(0) throw.
            String mensajeAcierto = listPreguntas.get(0).getMensajeRespuestaCorrecta();
            // Despite its name, sonIguales becomes true as soon as one row's message differs from
            // the first row's, and the loop stops there. For example, messages "A", "A", "B" set
            // it at the third row, and the question is printed.
            for(int x=1; x<listPreguntas.size() && !sonIguales; x++){
                if(!listPreguntas.get(x).getMensajeRespuestaCorrecta().equals(mensajeAcierto))
                    sonIguales = true;
            }
            if(sonIguales){
                System.out.println(pregunta);
            }
        }
    }

    public static void comprobacionArchivosSonidoEnPalabrasDeMil(Context contexto, ParametrosApp parametros){
        // Loads every word, then checks that each one's audio name resolves to a raw resource and
        // that SoundPool accepts it.
        PalabraDeMilDAO palabraDeMilDAO = new PalabraDeMilDAO(contexto, -1, -1);
        List<PalabraDeMil> listaPalabras = palabraDeMilDAO.getListaTodasLasPalabras();
        SoundPool soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
        for(int i=0; i<listaPalabras.size(); i++){
            // getIdentifier returns 0 when no raw resource has that name, which sends the word to
            // the "missing file" branch.
            int id_audio = contexto.getResources().getIdentifier(listaPalabras.get(i).getNombreAudio(),"raw", contexto.getPackageName());
            if(id_audio>0){
                // A non-positive sound id from load is reported as a corrupt file; only this
                // return value is checked, not the load-complete callback.
                int id_sonido = soundPool.load(contexto, id_audio, 0);
                if(id_sonido<=0){
                    System.out.println("El archivo mp3 está corrupto: "+listaPalabras.get(i).getNombreAudio());
                }
            }
            else{
                System.out.println("Falta el archivo ("+listaPalabras.get(i).getTexto()+") mp3 de: "+listaPalabras.get(i).getNombreAudio());
            }
        }

        System.out.println("Fin");

    }


    public static void comprobacionArchivosSonido(Context contexto, ParametrosApp parametros){
        System.out.println("Comenzando la búsqueda");
        List<Pregunta> listPreguntas = new PreguntaDAO(contexto, parametros).getListPreguntas();
        Set<String> setFaltanAudios = new HashSet<String>();
        for(int i=0; i<listPreguntas.size(); i++){
            // Only audio values containing "audio_" are looked up; other values are skipped
            // without a report.
            if(listPreguntas.get(i).getAudio().contains("audio_")){
                int id_audio = contexto.getResources().getIdentifier(listPreguntas.get(i).getAudio(),"raw", contexto.getPackageName());
                if(id_audio==0){
                    setFaltanAudios.add(listPreguntas.get(i).getAudio());
                }
            }
        }

        // The set removes names shared by several questions, and sorting gives a stable
        // alphabetical report.
        List<String> listFaltanAudios = new ArrayList<>(setFaltanAudios);
        Collections.sort(listFaltanAudios);
        for(String corregir:listFaltanAudios){
            System.out.println("Audio que falta: "+corregir);
        }

        System.out.println("Finalizando la búsqueda");
    }

    public static void comprobacionArchivosImagenes(Context contexto, ParametrosApp parametros){
        System.out.println("Comenzando la búsqueda");
        List<Pregunta> listPreguntas = new PreguntaDAO(contexto, parametros).getListPreguntas();
        Set<String> setFaltanImagenes = new HashSet<String>();
        for(int i=0; i<listPreguntas.size(); i++){
            // Same approach as the audio check, but for drawable resources whose names contain
            // "imagen_".
            if(listPreguntas.get(i).getImagen().contains("imagen_")){
                int id_imagen = contexto.getResources().getIdentifier(listPreguntas.get(i).getImagen(),"drawable", contexto.getPackageName());
                if(id_imagen==0){
                    setFaltanImagenes.add(listPreguntas.get(i).getImagen());
                }
            }
        }

        List<String> listFaltanImagenes = new ArrayList<>(setFaltanImagenes);
        Collections.sort(listFaltanImagenes);
        for(String corregir:listFaltanImagenes){
            System.out.println("Imagen que falta: "+corregir);
        }

        System.out.println("Finalizando la búsqueda");
    }

    /**
     * Formats with the default locale, so both the decimal and grouping separators follow the
     * device settings. At most four fraction digits are kept: 2.123456 becomes "2.1235" in an
     * English locale.
     */
    public static String convertirDoubleAString(double numero){
        NumberFormat formatter = NumberFormat.getInstance();
        formatter.setMaximumFractionDigits(4);
        return ""+formatter.format(numero);
    }

    /**
     * Accepts either separator by turning every "." into "," and parsing with the French locale,
     * where the comma is the decimal mark. For example, "950.12" becomes "950,12" and parses to
     * 950.12. A null or unparsable input is caught and yields 0.0.
     */
    public static double convertirStringADouble(String numero){
        NumberFormat format = NumberFormat.getInstance(Locale.FRANCE);
        Number number = 0;
        try{
            number = format.parse(numero.replace(".", ","));
        }
        catch (Exception e){

        }
        return number.doubleValue();
    }

    public static void verificacionCompletarPalabra(Context contexto, ParametrosApp parametros){
        List<FichaMapa> listFichaMapa = new FichasMapaDAO(contexto).getListFichaMapa();
        for(FichaMapa ficha : listFichaMapa){
            // Only tiles of game type 14 are checked. Here the tile's own id is passed as the
            // theme id, while the arithmetic check passes getIdJuego.
            if(ficha.getIdTipoJuego()== 14){
                PreguntaDAO preguntaDAO = new PreguntaDAO(contexto, parametros);
                List<Pregunta> listPregunta = preguntaDAO.getListPreguntasPorTema(ficha.getId(),
                        ficha.getIdTipoJuego());

                for(Pregunta pregunta : listPregunta){
                    // Each of the four answer slots is null-checked separately, and every one
                    // containing "palabra_" is printed.
                    if(pregunta.getRespuestaA()!=null && pregunta.getRespuestaA().contains("palabra_")){
                        System.out.println("Pregunta: "+pregunta.getRespuestaA());
                    }
                    if(pregunta.getRespuestaB()!=null && pregunta.getRespuestaB().contains("palabra_")){
                        System.out.println("Pregunta: "+pregunta.getRespuestaB());
                    }
                    if(pregunta.getRespuestaC()!=null && pregunta.getRespuestaC().contains("palabra_")){
                        System.out.println("Pregunta: "+pregunta.getRespuestaC());
                    }
                    if(pregunta.getRespuestaD()!=null && pregunta.getRespuestaD().contains("palabra_")){
                        System.out.println("Pregunta: "+pregunta.getRespuestaD());
                    }
                }
            }
        }
    }

    /**
     * Prints multiplication items whose option a) is always the true product and whose b) to d)
     * are nearby distractors.
     */
    public static void imprimirPreguntas(Context contexto, ParametrosApp parametros){
        //Generates up to 80 multiplication questions
        int val = 0;
        // val rises on every pass, including passes whose options collide and are not printed. The
        // loop therefore runs exactly 80 times, but fewer than 80 items may appear and their
        // numbering can skip.
        while(val<80) {
            int izquierda = Utilidades.getNumeroAzar(900, 1000);
            int derecha = Utilidades.getNumeroAzar(90, 4);
            String a = "";
            String b = "";

            // The larger operand is always written first; on a tie, derecha is written first.
            if(izquierda>derecha) {
                a = izquierda+"";
                b = derecha+"";
            }else{
                a = derecha+"";
                b = izquierda + "";
            }

            // The operands are plain integer strings, so the round trip through the parser gives
            // back the same whole numbers.
            double v1 = convertirStringADouble(a);
            double v2 = convertirStringADouble(b);
            double sol = v1*v2;
            val++;
            // Two distractors lie above the product and one below, each offset by a separate
            // random draw.
            double e1 = sol+Utilidades.getNumeroAzar(500, 1);
            double e2 = sol-Utilidades.getNumeroAzar(500, 1);
            double e3 = sol+Utilidades.getNumeroAzar(500, 1);
            String question = a+" x "+b;

            // Items are printed only when all four values differ. Two equal offsets, for instance,
            // would make e1 equal e3, and the item is dropped.
            if (sol!=e1 && sol!=e2 && sol!=e3 && e1!=e2 && e1!=e3 && e2!=e3) {
                System.out.println(val + ". " + question);
                // Removing "." strips the grouping separator in locales that group with a dot. In
                // a locale that uses "." as the decimal mark, it would instead merge the fraction
                // into the integer digits.
                System.out.println("a) " + convertirDoubleAString(sol).replace(".", ""));
                System.out.println("b) " + convertirDoubleAString(e1).replace(".", ""));
                System.out.println("c) " + convertirDoubleAString(e2).replace(".", ""));
                System.out.println("d) " + convertirDoubleAString(e3).replace(".", ""));
            }
        }
    }

    public static void imprimirPreguntasConDecimales(Context contexto, ParametrosApp parametros){
        //Generates up to 80 multiplication questions with decimals
        int val = 0;
        while(val<80) {
            int izquierda = Utilidades.getNumeroAzar(900, 1000);
            int derecha = Utilidades.getNumeroAzar(90, 4);
            int decimalConEntero = Utilidades.getNumeroAzar(9, 3);
            int removerDecimal = Utilidades.getNumeroAzar(30, 1);
            int decimal = Utilidades.getNumeroAzar(9, 1);
            int opcion = Utilidades.getNumeroAzar(2, 1);
            String a = "";
            String b = "";

            if(izquierda>derecha) {
                // The larger operand gets removerDecimal as its fraction digits. When opcion is 2,
                // the other operand becomes decimalConEntero.decimal, for example "950.12 x 5.3";
                // otherwise it stays a whole number.
                a = izquierda+"."+removerDecimal;
                b = opcion==2?decimalConEntero+"."+decimal:derecha+"";
            }else{
                // In this branch, the fraction of the first operand reuses the same decimal draw
                // that may also appear in b.
                a = derecha+"."+decimal;
                b = opcion==2?decimalConEntero+"."+decimal:izquierda+"";
            }

            double v1 = convertirStringADouble(a);
            double v2 = convertirStringADouble(b);
            // Products of decimal operands are ordinary doubles. The formatter then rounds them to
            // at most four fraction digits, so 950.12 × 5.3 prints as 5035.636 before the "."
            // removal.
            double sol = v1*v2;
            val++;
            double e1 = sol+Utilidades.getNumeroAzar(500, 1);
            double e2 = sol-Utilidades.getNumeroAzar(500, 1);
            double e3 = sol+Utilidades.getNumeroAzar(500, 1);
            String question = a+" x "+b;

            if (sol!=e1 && sol!=e2 && sol!=e3 && e1!=e2 && e1!=e3 && e2!=e3) {
                System.out.println(val + ". " + question);
                System.out.println("a) " + convertirDoubleAString(sol).replace(".", ""));
                System.out.println("b) " + convertirDoubleAString(e1).replace(".", ""));
                System.out.println("c) " + convertirDoubleAString(e2).replace(".", ""));
                System.out.println("d) " + convertirDoubleAString(e3).replace(".", ""));
            }
        }
    }

    public static void comprobarQueLaOperacionMatematicaEsCorrecta(Context contexto, ParametrosApp parametros){
        FichasMapaDAO fichasMapaDAO = new FichasMapaDAO(contexto);
        // For each tile that has arithmetic questions, recomputes every answer and compares it
        // with the stored correct-answer message.
        List<FichaMapa> listFichas = fichasMapaDAO.getListFichasConOperacionMatematicas();
        for(FichaMapa ficha : listFichas){
            PreguntaDAO preguntaDAO = new PreguntaDAO(contexto, parametros);
            List<Pregunta> listaPreguntas = new ArrayList<>(preguntaDAO.getListPreguntasPorTema(
                    ficha.getIdJuego(), ficha.getIdTipoJuego()));
            for(int x=0; x<listaPreguntas.size(); x++){
                Pregunta pregunta = listaPreguntas.get(x);
                OperacionMatematicaSumaResta operacion = new OperacionMatematicaSumaResta(pregunta);
                String resultado = operacion.getResultado();
                // The computed answer is taken as the last "_"-separated piece of the result, with
                // commas turned into dots. A result ending "_12,5" is compared as "12.5", so the
                // stored message must use a dot to match.
                String[] segResultado = resultado.split("_");
                String respuestaPuesta = segResultado[segResultado.length-1].replace(",", ".");
                if(!pregunta.getMensajeRespuestaCorrecta().equals(respuestaPuesta)){
                    System.out.println("Error. Respuesta BD:"+pregunta.getMensajeRespuestaCorrecta()+", " +
                            "Respuesta calculada: "+respuestaPuesta);
                }
            }
        }
    }

    public static void detectarRellenaTodaLaPalabraPequeno(Context contexto, ParametrosApp parametros){

        System.out.println("Comenzando la búsqueda");
        TemaDAO temaDAO = new TemaDAO(contexto, parametros);
        PreguntaDAO preguntaDAO = new PreguntaDAO(contexto, parametros);
        // Only themes of game type "12" are scanned.
        String[] tipoJuego = {"12"};
        List<Tema> listTemas = temaDAO.getTemasPorTipoJuego(tipoJuego[0]);
        for(Tema tema : listTemas){
            // A theme is printed only when every answer is at most 10 characters long and contains
            // no space. A theme with no questions keeps the flag true and is also printed.
            boolean imprimir = true;
            for(Pregunta pregunta : preguntaDAO.getListPreguntasPorTema(tema)){
                if(pregunta.getRespuesta().length()>10 || pregunta.getRespuesta().contains(" ")){
                    imprimir = false;
                }
            }
            if(imprimir){
                System.out.println("Tema: "+tema.getTema());
            }
        }
        System.out.println("Finalizando la búsqueda");
    }

    public static void comprobarSiLasPreguntasDeMarcacionDePalabrasEstanBien(Context contexto, ParametrosApp parametros){
        System.out.println("Comenzando la búsqueda");

        TemaDAO temaDAO = new TemaDAO(contexto, parametros);
        PreguntaDAO preguntaDAO = new PreguntaDAO(contexto, parametros);

        // For game type "22", every respuestaA must occur as a substring of pregunta2. Each
        // failing answer is printed first, followed by the theme name once.
        List<Tema> listTemas = temaDAO.getTemasPorTipoJuego("22");
        for(Tema tema : listTemas) {
            boolean todoBien = true;
            for (Pregunta pregunta : preguntaDAO.getListPreguntasPorTema(tema)) {
                if(!pregunta.getPregunta2().contains(pregunta.getRespuestaA())){
                    todoBien = false;
                    System.out.println("SopaDeLetras. Tema : "+tema.getTema()+", respuestaA) "+pregunta.getRespuestaA());
                }
            }
            if(!todoBien){
                System.out.println("Tema MarcacionDePalabras: "+tema.getTema());
            }
        }

        System.out.println("Finalizando la búsqueda");
    }

    public static void comprobarSiLasPreguntasDeSopaDeLetrasEstanBien(Context contexto, ParametrosApp parametros){
        System.out.println("Comenzando la búsqueda");

        TemaDAO temaDAO = new TemaDAO(contexto, parametros);
        PreguntaDAO preguntaDAO = new PreguntaDAO(contexto, parametros);

        List<Tema> listTemas = temaDAO.getTemasPorTipoJuego("26");
        for(Tema tema : listTemas) {
            boolean todoBien = true;
            for (Pregunta pregunta : preguntaDAO.getListPreguntasPorTema(tema)) {
                // For game type "26", any respuestaA longer than 9 characters is reported, then
                // the theme name is printed once after its questions.
                if(pregunta.getRespuestaA().length()>9){
                    System.out.println("SopaDeLetras. Tema : "+tema.getTema()+", respuestaA) "+pregunta.getRespuestaA());
                    todoBien = false;
                }
            }
            if(!todoBien){
                System.out.println("Tema SopaDeLetras: "+tema.getTema());
            }
        }

        System.out.println("Finalizando la búsqueda");
    }

    public static void generarPreguntasMarcacionPalabras(Context contexto, ParametrosApp parametros){
        System.out.println("Comenzando la búsqueda");

        TemaDAO temaDAO = new TemaDAO(contexto, parametros);
        PreguntaDAO preguntaDAO = new PreguntaDAO(contexto, parametros);

        // The theme ids are passed as one comma-separated string.
        List<Tema> listTemas = temaDAO.getTemas("121,171,181,221,231,311");
        for(Tema tema : listTemas){
            System.out.println("Preguntas de "+tema.getTema()+".");
            List<Pregunta> listPreguntas = preguntaDAO.getListPreguntasPorTema(tema);
            int val = 1;
            for (Pregunta pregunta : listPreguntas) {
                // The prompt and audio lines are fixed template text. Only the numbering,
                // pregunta2, the option list and the image name change between questions.
                System.out.println(val+". Que palavra corresponde à imagem a seguir?");
                System.out.println("a) "+pregunta.getPregunta2());
                // The options come from the pregunta2 values of the same theme, so distractors
                // always belong to the current theme.
                System.out.println("pregunta2) "+getRespuestasMarcacionPalabras(pregunta.getPregunta2(), listPreguntas));
                System.out.println("imagen) "+pregunta.getRespuesta());
                System.out.println("audio) audio_que_palavra_corresponde_a_imagem_a_seguir");
                val++;
            }
            System.out.println("FIN DEL TEMA.");
            System.out.println("----------------------------------------------------");
            System.out.println("----------------------------------------------------");
            System.out.println("----------------------------------------------------");
        }
        System.out.println("Finalizando la búsqueda");
    }

    /**
     * Returns four distinct words separated by single spaces, the correct one included. The
     * distractors are drawn at random from the given questions.
     */
    public static String getRespuestasMarcacionPalabras(String respuestaCorrecta, List<Pregunta> listPreguntas){
        Set<String> todos = new HashSet<>();
        todos.add(respuestaCorrecta);
        Random random = new Random();
        // Duplicates are absorbed by the set, so drawing continues until four distinct values
        // exist. The list must hold at least three pregunta2 values that differ from the correct
        // one, or the loop never ends.
        while(todos.size()!=4){
            todos.add(listPreguntas.get(random.nextInt(listPreguntas.size())).getPregunta2());
        }
        String cadena = "";
        // HashSet iteration order is unrelated to insertion order, so the correct answer can land
        // in any of the four positions.
        for(String respuesta : todos){
            cadena+=(respuesta+" ");
        }
        // The set always holds four entries, so the string is never empty and dropping its last
        // character removes only the trailing space.
        return cadena.substring(0, cadena.length()-1);//Quitar el espacio del último.
    }

}
