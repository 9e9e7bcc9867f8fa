/*
 * Builds the question list, title and exam settings for one game screen, based on the selections
 * passed in the launching Activity's Intent and on how ParametrosApp says questions are loaded.
 * cargarDatos must be called first, because it fills the fields that the getters return. Each load
 * mode queries the DAOs for a question list and a title. The list is then shuffled and may be
 * capped. The mock-exam path (simularExamen) instead picks question ids from the eligible cards or
 * topics, keeps at most one question per topic when enough topics exist, and writes its result
 * straight into listaPreguntas.
 */
package com.base.juegocuentos.util;

import android.app.Activity;
import android.content.Context;

import com.base.baseinicio.activity.ConfiguracionActivityAcciones;
import com.base.baseinicio.activity.juegos.InterfaceCargarDatos;
import com.base.baseinicio.bd.FichasMapaDAO;
import com.base.baseinicio.bd.PreguntaDAO;
import com.base.baseinicio.bd.SeccionDAO;
import com.base.baseinicio.bd.TemaDAO;
import com.base.baseinicio.bd.TemaTestDAO;
import com.base.baseinicio.persistence.CapituloBiblia;
import com.base.baseinicio.persistence.Estadistica;
import com.base.baseinicio.persistence.Examen;
import com.base.baseinicio.persistence.ExamenReal;
import com.base.baseinicio.persistence.FichaMapa;
import com.base.baseinicio.persistence.Pregunta;
import com.base.baseinicio.persistence.Seccion;
import com.base.baseinicio.persistence.Tema;
import com.base.baseinicio.persistence.Test;
import com.base.baseinicio.util.ConstantesFijas;
import com.base.baseinicio.util.ParametrosApp;
import com.base.juegocuentos.R;
import com.base.juegocuentos.bd.LaminaConObjetosDAO;
import com.base.juegocuentos.bd.PalabraDeMilDAO;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CargarDatos implements InterfaceCargarDatos {

    private Activity activity;
    private ParametrosApp parametrosApp;
    /**
     * Set by cargarDatos, or directly by simularExamen, and reshuffled in place on every
     * getListaPreguntas call.
     */
    private ArrayList<Pregunta> listaPreguntas;
    private Examen examen;
    private Test testSeleccionado;
    private FichaMapa fichaMapaSeleccionado;
    private Seccion seccionSeleccionada;
    private Tema temaSeleccionado;
    /**
     * Starts as an empty string, so getTitulo returns "" rather than null if no load branch
     * assigns it.
     */
    private String titulo;

    /**
     * Only stores its arguments; nothing is read from the Intent or the database until cargarDatos
     * runs.
     */
    public CargarDatos (Activity activity, ParametrosApp parametrosApp){
        this.activity = activity;
        this.parametrosApp = parametrosApp;
        titulo = "";
    }


    @Override
    public void cargarDatos() {

        // The four selections arrive as Serializable Intent extras. fichaMapaSeleccionado is
        // dereferenced unconditionally below, so the caller must always supply it. The other three
        // are read only by particular load modes.
        fichaMapaSeleccionado = (FichaMapa) activity.getIntent().getSerializableExtra("fichaMapaSeleccionado");
        temaSeleccionado = (Tema) activity.getIntent().getSerializableExtra("temaSeleccionado");
        seccionSeleccionada = (Seccion)  activity.getIntent().getSerializableExtra("seccionSeleccionada");
        testSeleccionado = (Test)  activity.getIntent().getSerializableExtra("testSeleccionado");

        PreguntaDAO preguntaDAO = new PreguntaDAO(activity, parametrosApp);

        // A special card always runs a mock exam, whatever load mode ParametrosApp specifies.
        if (fichaMapaSeleccionado.isFichaEspecial()){

            simularExamen(activity, parametrosApp, parametrosApp.getNumeroPreguntasSimularExamen());
            titulo = activity.getString(R.string.ExamenFinal);

        }else if (parametrosApp.getTipoCargaDePreguntas() == ConstantesFijas.TIPO_CARGA_PREGUNTAS_POR_TEST){

            // Here the card's idJuego is used as the test id, together with the card's game type.
            listaPreguntas = new ArrayList<Pregunta>(preguntaDAO.getListPreguntasPorIdTest(fichaMapaSeleccionado.getIdJuego(), fichaMapaSeleccionado.getIdTipoJuego()));
            titulo = activity.getString(R.string.Ficha) + " " + fichaMapaSeleccionado.getTexto();

        }else if (parametrosApp.getTipoCargaDePreguntas() == ConstantesFijas.TIPO_CARGA_PREGUNTAS_POR_TEST_NO_REALIZADO){

            // This mode requires testSeleccionado in the Intent; the card only supplies the title
            // text.
            listaPreguntas = new ArrayList<Pregunta>(preguntaDAO.getListPreguntasPorIdTest(testSeleccionado.getIdTest().intValue()));
            titulo = activity.getString(R.string.Ficha) + " " + fichaMapaSeleccionado.getTexto();

        }else if (parametrosApp.getTipoCargaDePreguntas() == ConstantesFijas.TIPO_CARGA_PREGUNTAS_POR_TEMATEST){

            TemaTestDAO temaTestDAO = new TemaTestDAO(activity, parametrosApp);
            // The card's idJuego selects a topic-test row, which supplies both the topic id and
            // the test id for the question query.
            Test temaTest = temaTestDAO.getTemaTest(fichaMapaSeleccionado.getIdJuego());
            listaPreguntas = new ArrayList<Pregunta>(preguntaDAO.getListPreguntasPorTemaTest(temaTest.getIdTema().intValue(), temaTest.getIdTest().intValue(), fichaMapaSeleccionado.getIdTipoJuego()));
            // When a section was selected, the title drops the leading "Ficha" label and shows
            // only the card text.
            if (seccionSeleccionada == null){
                titulo = activity.getString(R.string.Ficha) + " " + fichaMapaSeleccionado.getTexto();
            }else{
                titulo =  fichaMapaSeleccionado.getTexto();
            }


        }else if (parametrosApp.getTipoCargaDePreguntas() == ConstantesFijas.TIPO_CARGA_PREGUNTAS_POR_TEMATEST_NO_REALIZADO){

            // This mode needs both testSeleccionado and temaSeleccionado. The game type comes from
            // the topic, not from the card.
            listaPreguntas = new ArrayList<Pregunta>(preguntaDAO.getListPreguntasPorTemaTest(testSeleccionado.getIdTema().intValue(),testSeleccionado.getIdTest().intValue(),temaSeleccionado.getTipoJuego().intValue()));
            titulo = activity.getString(R.string.Ficha) + " " + fichaMapaSeleccionado.getTexto() + ". " + temaSeleccionado.getTema();

        }else if (parametrosApp.getTipoCargaDePreguntas() == ConstantesFijas.TIPO_CARGA_PREGUNTAS_POR_TEMA){

            listaPreguntas = new ArrayList<Pregunta>(preguntaDAO.getListPreguntasPorTema(fichaMapaSeleccionado.getIdJuego(), fichaMapaSeleccionado.getIdTipoJuego()));
            TemaDAO temaDAO = new TemaDAO(activity, parametrosApp);

            // The topic name is looked up by the card's idJuego. Without a section, the card text
            // is prepended to it.
            if (seccionSeleccionada == null){
                titulo = fichaMapaSeleccionado.getTexto() + ". " + temaDAO.getTema(fichaMapaSeleccionado.getIdJuego()).getTema();
            }else{
                titulo = temaDAO.getTema(fichaMapaSeleccionado.getIdJuego()).getTema();
            }

        }else if (parametrosApp.getTipoCargaDePreguntas() == ConstantesFijas.TIPO_CARGA_PREGUNTAS_POR_SIMULAR_EXAMEN){

            simularExamen(activity, parametrosApp, parametrosApp.getNumeroPreguntasSimularExamen());
            titulo = activity.getString(R.string.Examen);

        }else if (parametrosApp.getTipoCargaDePreguntas() == ConstantesFijas.TIPO_CARGA_PREGUNTAS_POR_MIL_PREGUNTAS){
            // Uses the same query as the per-topic mode, but the title is the name of the lámina
            // whose id is the card's idJuego.
            listaPreguntas = new ArrayList<Pregunta>(preguntaDAO.getListPreguntasPorTema(fichaMapaSeleccionado.getIdJuego(), fichaMapaSeleccionado.getIdTipoJuego()));
            LaminaConObjetosDAO laminaConObjetosDAO = new LaminaConObjetosDAO(activity);
            titulo = laminaConObjetosDAO.getLamina(fichaMapaSeleccionado.getIdJuego()).getNombreLamina();

        }else if (parametrosApp.getTipoCargaDePreguntas() == ConstantesFijas.TIPO_CARGA_PREGUNTAS_NO_ACERTADAS){
            listaPreguntas = new ArrayList<Pregunta>(preguntaDAO.getListPreguntasNoAcertadasAlAzar());
            titulo = activity.getString(R.string.Ficha) + " " + fichaMapaSeleccionado.getTexto();
        }


        ConfiguracionActivityAcciones configuracionActivityAcciones = new ConfiguracionActivityAcciones(activity, parametrosApp);

        // The Examen gets the pass and fail labels, the default percentage of correct answers
        // needed to pass, and whether to show the mark.
        examen = new Examen(activity.getString(R.string.APROBADO), activity.getString(R.string.SUSPENDIDO), configuracionActivityAcciones.getTantoPorCientoDePreguntasAacertarParaAprobarPorDefecto(parametrosApp),
                parametrosApp.isMostrarNota());

        // Shuffling before the cap makes the cap keep a random subset. For example, with 40
        // questions and a cap of 10, any 10 of the 40 can remain.
        listaPreguntas = desordenarLista(listaPreguntas);

        // A cap of -1 means no limit. Special cards are exempt because simularExamen has already
        // sized their list.
        if (parametrosApp.getNumeroPreguntasPorTest() != -1 && ! fichaMapaSeleccionado.isFichaEspecial()  && listaPreguntas.size() > parametrosApp.getNumeroPreguntasPorTest()){
            // Copying the subList into a new ArrayList detaches it from the longer list it was cut
            // from.
            listaPreguntas = new ArrayList<Pregunta>(listaPreguntas.subList(0, parametrosApp.getNumeroPreguntasPorTest()));
        }

        // The exam's question count is taken from the final list, after any cap.
        examen.setNumeroPreguntas(listaPreguntas.size());
    }

    /**
     * Método que se encarga de poner a las imágenes correspondientes el texto que realmente deben tener
     */
    private ArrayList<Pregunta> adaptarJuegoAlCualEsImagen(ArrayList<Pregunta> listaPreguntas, FichaMapa fichaMapaSeleccionado){

         // Replaces each question's image value with the entry the map stores under that value. A
         // special card uses the full word map, and any other card uses only its own lámina's map.
         // If the map is empty, every question is left unchanged.
         PalabraDeMilDAO palabraDeMilDAO = new PalabraDeMilDAO(activity,-1,-1);
         Map<String, String> listPakabras;

         if (fichaMapaSeleccionado.isFichaEspecial()){
             listPakabras  = palabraDeMilDAO.getMapPalabras();
         }else {
             listPakabras = palabraDeMilDAO.getMapPalabrasPorLamina(fichaMapaSeleccionado.getIdJuego());
         }

        if (listPakabras.size() > 0) {
            for (int i = 0; i < listaPreguntas.size(); i++) {
                listaPreguntas.get(i).setImagen(listPakabras.get(listaPreguntas.get(i).getImagen()));
            }
        }

        return listaPreguntas;
    }

    /**
     * Convierte el listado de preguntas en un tipo de ejercicio 'listenig'.
     */
    private ArrayList<Pregunta> adaptarPreguntasAlListening(ArrayList<Pregunta> listaPreguntas, FichaMapa fichaMapaSeleccionado){

        PalabraDeMilDAO palabraDeMilDAO = new PalabraDeMilDAO(activity,-1,-1);

        palabraDeMilDAO.getMapPalabrasPorLamina(fichaMapaSeleccionado.getIdJuego());

        // Each question's possible answers are reordered in place with the flag set to true.
        for (int i = 0; i < listaPreguntas.size(); i++) {
            listaPreguntas.get(i).desordenarRespuestasPosibles(true);
        }

        return listaPreguntas;
    }


    /**
     * Fisher–Yates shuffle done in place; it returns the same list object it was given.
     */
    private ArrayList<Pregunta> desordenarLista(ArrayList<Pregunta> listaPreguntas){

        for (int i = listaPreguntas.size() - 1; i >= 0; i--){
            // Math.random() is in [0, 1), so j falls in 0..i. For example, i = 2 and random 0.7
            // give floor(2.1) = 2.
            int j = (int)Math.floor(Math.random() * (i + 1));
            Pregunta auxiliar = listaPreguntas.get(i);
            listaPreguntas.set(i, listaPreguntas.get(j));
            listaPreguntas.set(j, auxiliar);
        }

        return listaPreguntas;
    }


    @Override
    public ArrayList<Pregunta> getListaPreguntas() {
        listaPreguntas = desordenarLista(listaPreguntas);
        return listaPreguntas;
    }

    @Override
    public Examen getExamen() {
        return examen;
    }

    /**
     * Produces no return value: the result is written to listaPreguntas, and an empty list is
     * stored when nothing can be selected.
     */
    public void simularExamen(Context context, ParametrosApp parametrosApp, int numeroPreguntasAResolver){

        PreguntaDAO preguntaDAO = new PreguntaDAO(context, parametrosApp);
        TemaDAO temaDAO = new TemaDAO(context, parametrosApp);
        FichasMapaDAO fichasMapaDAO = new FichasMapaDAO(context);
        int numeroPreguntasQueSimular = numeroPreguntasAResolver;
        List<Integer> idsPreguntas;
        // The target count is the smaller of the requested count and the total question count. For
        // example, 30 requested with 20 stored gives 20.
        int numeroDeRegistros = preguntaDAO.getNumeroDeRegistros();
        if (numeroDeRegistros < numeroPreguntasAResolver){
            numeroPreguntasQueSimular = numeroDeRegistros;
        }
        idsPreguntas = getIdPreguntasTotales(context);
        // The eligible ids are shuffled five times in a row before selection.
        idsPreguntas = desordenarInteger(idsPreguntas, 5);

        // Stays -1 when neither table exists, which forces the plain first-N selection below.
        int numeroTemasOFichasAptosParaRealizarExamen = -1;
        if (fichasMapaDAO.existeTabla()){
            numeroTemasOFichasAptosParaRealizarExamen = fichasMapaDAO.getNumeroFichasNoEspecialesAptasParaHacerExamen(parametrosApp);
        }else if (temaDAO.existeTabla()){
            numeroTemasOFichasAptosParaRealizarExamen = temaDAO.getNumeroTemasNoEspecialesAptasParaHacerExamen();
        }

        List<Integer> listaPreguntasAseleccionar = new ArrayList<>();

        // Only when there are more eligible cards or topics than questions to pick does the
        // one-per-topic rule apply. For example, 25 topics and 20 questions lets each pick come
        // from a different topic.
        if (numeroTemasOFichasAptosParaRealizarExamen > numeroPreguntasQueSimular){

            // Se toma como mucho una pregunta por tema (o test)
            Set<Integer> temasVistos = new HashSet<Integer>();
            int contador = 0;

            // Walks the shuffled ids until the target is reached or the ids run out, so the result
            // can be shorter than the target.
            while (listaPreguntasAseleccionar.size() < numeroPreguntasQueSimular && contador < idsPreguntas.size()){

                Integer idTemaActual = -1;
                // Questions are grouped by topic id when the topic table exists, and by test id
                // otherwise.
                if (temaDAO.existeTabla()) {
                    idTemaActual = preguntaDAO.getPregunta(idsPreguntas.get(contador)).getIdTema();
                }else{
                    idTemaActual = preguntaDAO.getPregunta(idsPreguntas.get(contador)).getIdTest();
                }

                if (! temasVistos.contains(idTemaActual)){
                    listaPreguntasAseleccionar.add(idsPreguntas.get(contador));
                    temasVistos.add(idTemaActual);
                }

                contador++;

            }

        }else{
            if (idsPreguntas.size() > numeroPreguntasQueSimular) {
                // subList returns a view backed by idsPreguntas, not a separate copy.
                listaPreguntasAseleccionar = idsPreguntas.subList(0, numeroPreguntasQueSimular);
            }else{
                listaPreguntasAseleccionar = idsPreguntas;
            }
        }


        // Returning early here avoids building an empty id string for the query.
        if (listaPreguntasAseleccionar.isEmpty()){
            listaPreguntas = new ArrayList<Pregunta>();
            return;
        }

        // Builds a comma-separated id list. For [4, 9], the loop gives "4, 9, " and the substring
        // trims the last two characters to "4, 9".
        String ids = "";
        for (Integer integer : listaPreguntasAseleccionar) {
            ids = ids + integer + ", " ;
        }
        ids = ids.substring(0, ids.length() - 2);
        List<Pregunta> preguntasSimulacro = preguntaDAO.getListPreguntasPorId(ids);


        // The answers of each mock-exam question are also reordered with the flag set to true.
        for (int i = 0; i < preguntasSimulacro.size(); i++) {
            preguntasSimulacro.get(i).desordenarRespuestasPosibles(true);
        }

        // Caso de que el numero de preguntas a seleccionar sea mayor del numero de preguntas totales
        // el simulador dará todas las preguntas.
        if (preguntasSimulacro.size() > numeroPreguntasQueSimular) {
            // The extra cut guards against the query returning more rows than the target.
            listaPreguntas = new ArrayList<Pregunta>(preguntasSimulacro.subList(0, numeroPreguntasQueSimular));
        } else {
            listaPreguntas = new ArrayList<Pregunta>(preguntasSimulacro);
        }

    }

    /**
     * Método para obtener todos los id de preguntas del juego.
     */
    private List<Integer> getIdPreguntasTotales(Context context){

        // Starts empty so that, if cards yield nothing, the topic-based fallback below runs.
        List<Integer> idsPreguntasTotales = new ArrayList<>();

        PreguntaDAO preguntaDAO = new PreguntaDAO(context, parametrosApp);
        TemaDAO temaDAO = new TemaDAO(context, parametrosApp);
        FichasMapaDAO fichasMapaDAO = new FichasMapaDAO(context);

        // Cards eligible for an exam are preferred when their table exists. Topics are used when
        // that gives no ids.
        if (fichasMapaDAO.existeTabla()){
            List<FichaMapa> fichasMapa = fichasMapaDAO.getListFichasAptasParaHacerExamen(parametrosApp);

            if (fichasMapa.size() != 0) {
                idsPreguntasTotales = preguntaDAO.getListIdPreguntasPorFichas(fichasMapa);

            }
        }

        if (idsPreguntasTotales.size() == 0){

            idsPreguntasTotales = preguntaDAO.getListIdPreguntasPorTemas(temaDAO.getListTemasAptosParaHacerUnExamen());
        }

        return idsPreguntasTotales;
    }

    /**
     * Metodo para desordenar la lista pasada como atributo
     */
    private List<Integer> desordenarInteger(List<Integer> listaNumeros, int veces){

        for (int i = 0; i < veces; i++) {
            listaNumeros = desordenarInteger(listaNumeros);
        }

        return listaNumeros;

    }

    /**
     * The same in-place Fisher–Yates pass as desordenarLista, applied to ids.
     */
    private List<Integer> desordenarInteger(List<Integer> listaNumeros){

        for (int i = listaNumeros.size() - 1; i >= 0; i--){
            int j = (int)Math.floor(Math.random() * (i + 1));
            Integer auxiliar = listaNumeros.get(i);
            listaNumeros.set(i, listaNumeros.get(j));
            listaNumeros.set(j, auxiliar);
        }

        return listaNumeros;
    }


    @Override
    public String getTitulo() {
        // Holds whatever title the last cargarDatos branch set.
        return titulo;
    }

    @Override
    public FichaMapa getFichaMapa() {
        return fichaMapaSeleccionado;
    }

    @Override
    public Tema getTema() {
        return temaSeleccionado;
    }

    @Override
    public Integer getIdSeccion() {
        // Returns the id taken from the Intent's Seccion, or null when no section was passed.
        if (seccionSeleccionada == null){
            return null;
        }else{
            return seccionSeleccionada.getIdSeccion();
        }
    }

    public Seccion getSeccion(){
        if(seccionSeleccionada == null){
            return null;
        }else {
            // Unlike getIdSeccion, this reloads the section from the database by its id instead of
            // returning the Intent's object.
            SeccionDAO seccionDAO = new SeccionDAO(activity);
            return seccionDAO.getSeccion(seccionSeleccionada.getIdSeccion());
        }
    }

    @Override
    public Test getTest() {
        return testSeleccionado;
    }

    @Override
    public CapituloBiblia getCapituloBibliaSeleccionado() {
        // Always returns null in this class.
        return null;
    }

    @Override
    public Estadistica getEstadistica() {
        // Always returns null in this class.
        return null;
    }

    @Override
    public ExamenReal getExamenReal() {
        // Always returns null in this class.
        return null;
    }

    @Override
    public Integer getModoTest() {
        // Always returns null in this class.
        return null;
    }

}
