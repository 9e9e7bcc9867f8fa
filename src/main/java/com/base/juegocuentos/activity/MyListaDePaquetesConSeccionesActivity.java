/*
 * Screen that lists the game's packages with their sections, lets the player open the game for a
 * chosen test, and offers a restart once everything is done. onCreate sizes its pieces from the
 * screen width and adds the back and reset buttons. onStart reloads packages and sections from the
 * database each time, finds the first incomplete package, builds the collapsible unit menu when
 * there are more than two packages, and rebuilds the list adapter scrolled to that package.
 * onResume checks whether all topics are completed, unlocks the achievement when it can, plays
 * fireworks and offers to start the map again. accederFicha chooses the next activity from the
 * stored explanation and the app parameters, and passes the selected topic, test, section and card
 * as extras.
 */
package com.base.juegocuentos.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.base.baseinicio.activity.ConfiguracionActivityAcciones;
import com.base.baseinicio.bd.TemaDAO;
import com.base.baseinicio.bd.TemaTestDAO;
import com.base.baseinicio.persistence.FichaMapa;
import com.base.baseinicio.persistence.Seccion;
import com.base.baseinicio.persistence.Tema;
import com.base.baseinicio.persistence.Test;
import com.base.baseinicio.util.EfectosImagen;
import com.base.baseinicio.util.ParametrosApp;
import com.base.baseinicio.util.ParametrosPlayServices;
import com.base.baseinicio.util.Utilidades;
import com.base.baseinicio.util.UtilidadesImagenesCaracter;
import com.base.baseinicio.util.UtilidadesValoracionAplicacionGooglePlay;
import com.base.juegocuentos.R;
import com.base.juegocuentos.bd.DatosFichaSeccionDAO;
import com.base.juegocuentos.bd.ExplicacionesDAO;
import com.base.juegocuentos.bd.PaqueteMapaDAO;
import com.base.juegocuentos.persistence.PaqueteMapa;
import com.base.juegocuentos.util.ParametrosMapaFichasFlotantes;
import com.base.juegocuentos.util.UtilPaqueteConSecciones;
import com.base.juegocuentos.util.UtilidadesPlayServices;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyListaDePaquetesConSeccionesActivity extends MyListActivity implements AccederFichaInterface {
    /**
     * Replaced with a new adapter on every cargarListado call.
     */
    private MyListaDePaquetesConSeccionesListAdapter newAdpt = null;
    private DisplayMetrics metrics;
    private ParametrosMapaFichasFlotantes parametrosMapaFichasFlotantes;
    private UtilidadesPlayServices utilidadesPlayServices;
    /**
     * Maps a topic's game type to the activity class that accederFicha and clickSimularExamen
     * launch.
     */
    private Map<Integer, Class> mapaClasesActivity;

    /**
     * Target used when the section has explanation text or the app has a screen before the game.
     */
    private Class<?> classDestinoVerActivityAnteriorDelJuego;
    private int tamanoIconoVolverReiniciar;
    private int tamanoFichaFlotante;
    private int tamanoIconos;
    private List<PaqueteMapa> paqueteMapas;
    private  int margenIzquierdoOderecho;
    private  int anchoPaquete;
    private ParametrosApp parametrosApp;
    /**
     * Index of the package to scroll to: the first incomplete one after onStart, or -1 if all are
     * complete; a tap in the unit menu overwrites it.
     */
    private int primerPaqueteSinCompletar;

    public void onCreate(Bundle savedInstanceState, ParametrosApp parametrosApp,
                         ParametrosMapaFichasFlotantes parametrosMapaFichasFlotantes, ParametrosPlayServices parametrosPlayServices,
                         Map<Integer, Class> mapaClasesActivity, Class<?> classDestinoVerActivityAnteriorDelJuego) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Sets anchoPantalla and altoPantalla, which the size calculations below depend on, so it
        // must run first.
        super.onCreate(savedInstanceState, parametrosApp);

        setContentView(R.layout.activity_lista_de_paquetes_con_secciones);

        //OBJETOS
        this.parametrosApp = parametrosApp;
        this.parametrosMapaFichasFlotantes = parametrosMapaFichasFlotantes;
        utilidadesPlayServices = new UtilidadesPlayServices(this, parametrosApp, parametrosPlayServices);
        this.mapaClasesActivity=mapaClasesActivity;
        this.classDestinoVerActivityAnteriorDelJuego=classDestinoVerActivityAnteriorDelJuego;


        //TAMANOS
        tamanoIconoVolverReiniciar = getAnchoPantalla() / 15;
        tamanoFichaFlotante = getAnchoPantalla() / 4;

        tamanoIconos = tamanoFichaFlotante / (FichaSeccion.NUMERO_ICONOS_TESTS_POR_FILA+2);
        margenIzquierdoOderecho = anchoPantalla / 50;
        anchoPaquete = (anchoPantalla - margenIzquierdoOderecho * 2);
        LinearLayout linearLayoutMain = (LinearLayout) findViewById(R.id.LinearMain);
        linearLayoutMain.setBackgroundResource(Utilidades.getIdDrawable(this, "fondo_mapa_fichas_flotantes"));//BACKGROUND

        //CUSTOM BUTTONES
        setBotonVolver();


        // The reset button is always shown when Play services are unavailable; when they are
        // available, it appears only after the game has been completed.
        if (utilidadesPlayServices.isGooglePlayServicesAvailable()) {
            ConfiguracionActivityAcciones configuracionActivityAcciones = new ConfiguracionActivityAcciones(this, parametrosApp);
            if (configuracionActivityAcciones.isHaCompletadoElJuego()) {
                setBotonReiniciarEstados();
            }

        } else
            setBotonReiniciarEstados();
    }

    @Override
    protected void onStart() {
        //AL COMENZAR LA APP ACTUALIZAMOS EL ESTADO DE LOS TEMAS
        super.onStart();

        // Reloaded in every onStart so that states changed inside a game show when the player
        // returns; the second DAO call adds the sections to the same packages.
        paqueteMapas = new PaqueteMapaDAO(this).getPaqueteMapas();
        paqueteMapas = new DatosFichaSeccionDAO(this).getSecciones(paqueteMapas);

        primerPaqueteSinCompletar = -1;
        // Keeps only the first match; for example, completion flags [true, false, false] give 1.
        for (int i = 0; i < paqueteMapas.size(); i++) {
            PaqueteMapa paqueteMapa= paqueteMapas.get(i);
            if (!paqueteMapa.isPaqueteCompletado() && primerPaqueteSinCompletar== -1) {
                primerPaqueteSinCompletar= i;
            }
        }

        // The unit menu is built only for more than two packages; otherwise its container keeps
        // the layout's own content.
        if (paqueteMapas.size()>2)
            setAccedeAlTema();

        cargarListado();

        // Pedir valoracion de la App

        TemaTestDAO temaTestDAO = new TemaTestDAO(this, parametrosApp);
        // The count returned for state 21 is handed to the rating helper.
        int numeroTestPorEstado = temaTestDAO.getNumeroTestPorEstado(21);
        UtilidadesValoracionAplicacionGooglePlay.mostrarValoracionAplicacionGooglePlay(this, numeroTestPorEstado);

    }


    @Override
    protected void onResume() {
        super.onResume();
        TemaDAO temaDAO = new TemaDAO(this, parametrosApp);

        // The achievement is unlocked only when Play parameters exist, the achievement id is not
        // empty and the user is signed in.
        if (temaDAO.estanTodosLosTemasCompletados()) {


            if (utilidadesPlayServices.getParametrosPlayServices()!= null) {
                String logroJuegoCompletado = utilidadesPlayServices.getParametrosPlayServices().getLogroJuegoCompletado();

                if (!logroJuegoCompletado.equals("")) {
                    if (utilidadesPlayServices.isUsuarioLogadoEnGooglePlayServices()) {
                        utilidadesPlayServices.setJuegoCompletado();
                    }
                }
           }
            // This id comes from the base library's R class, not from this app's.
            RelativeLayout capaContenido = (RelativeLayout) findViewById(com.base.baseinicio.R.id.capaContenido);
            EfectosImagen.crearEfectoFuegosArtificiales(this,
                    capaContenido,
                    anchoPantalla,
                    altoPantalla);


            DialogInterface.OnClickListener yesOnClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    //SI ES QUE SI
                    empezarMapa();
                }
            };
                // Shown on every onResume while all topics are complete; OK restarts the map and
                // Cancel only closes the dialog.
                generarAlertOKCancel(getString(R.string.MapaCompletado), getString(R.string.HasCompletadoConExitoTodosLosJuegosDelMapa), -1, yesOnClickListener);

        }
    }

    public void empezarMapa() {
        reiniciarEstados();

        finish();
        // Relaunching with the same intent recreates this screen, so onCreate and onStart rebuild
        // it from the reset data.
        startActivity(getIntent());


    }

	private void setBotonVolver() {
        LinearLayout linearLayoutVolver = (LinearLayout) findViewById(R.id.LinearLayoutVolver);
        // Clearing the container first stops repeated calls from stacking buttons.
        linearLayoutVolver.removeAllViews();


        LinearLayout linearLayoutBotonVolver = new LinearLayout(MyListaDePaquetesConSeccionesActivity.this);
        linearLayoutBotonVolver.setOrientation(LinearLayout.HORIZONTAL);
        // A square of side tamanoIconoVolverReiniciar with 5 px top and left margins.
        LinearLayout.LayoutParams lP = new LinearLayout.LayoutParams(tamanoIconoVolverReiniciar, tamanoIconoVolverReiniciar);
        lP.leftMargin = 5;
        lP.topMargin = 5;


        linearLayoutBotonVolver.setBackgroundResource(R.drawable.icono_volver);

        linearLayoutBotonVolver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        linearLayoutVolver.addView(linearLayoutBotonVolver, lP);

    }

    private void setBotonReiniciarEstados() {
        LinearLayout linearLayoutLimpiarPaginas = (LinearLayout) findViewById(R.id.LinearLayoutLimpiarPaginas);
        linearLayoutLimpiarPaginas.removeAllViews();


        LinearLayout linearLayoutBotonEmpezarLeerDeNuevo = new LinearLayout(MyListaDePaquetesConSeccionesActivity.this);
        linearLayoutBotonEmpezarLeerDeNuevo.setOrientation(LinearLayout.HORIZONTAL);
        // Three icons wide, placed five icons from the right edge; for a width of 1080 it is 216
        // px wide at a left margin of 720.
        LinearLayout.LayoutParams lP = new LinearLayout.LayoutParams(tamanoIconoVolverReiniciar * 3, tamanoIconoVolverReiniciar);
        lP.leftMargin = anchoPantalla - tamanoIconoVolverReiniciar * 5;
        lP.topMargin = 5;


        linearLayoutBotonEmpezarLeerDeNuevo.setBackgroundResource(Utilidades.getIdDrawable(this, "icono_volver_a_empezar"));

        linearLayoutBotonEmpezarLeerDeNuevo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickReiniciarEstados();
            }
        });
        linearLayoutLimpiarPaginas.addView(linearLayoutBotonEmpezarLeerDeNuevo, lP);
        linearLayoutLimpiarPaginas.setVisibility(View.VISIBLE);

    }

    private void setAccedeAlTema() {
        // A local that hides the field: 6/10 of the width, with the integer division done first,
        // so 1080 gives 648.
        int anchoPaquete = anchoPantalla / 10 * 6;
        // Row height is shared out over the packages plus the header and capped at the icon size;
        // for example, (1920-72)/(5+1)=308 is capped to 72.
        int altoPaquete = (altoPantalla-tamanoIconoVolverReiniciar)/(paqueteMapas.size()+1);
        if (altoPaquete>tamanoIconoVolverReiniciar){
            altoPaquete=tamanoIconoVolverReiniciar;
        }

        LinearLayout linearLayoutAccedeAlTema = (LinearLayout) findViewById(R.id.linearLayoutAccedeAlTema);
        linearLayoutAccedeAlTema.removeAllViews();

        LinearLayout.LayoutParams lP = null;


        //CONTENIDO DESPLEGABLE DEL TEMA
        final LinearLayout linearLayoutCuerpoAccedeAlTema = new LinearLayout(this);
        linearLayoutCuerpoAccedeAlTema.setOrientation(LinearLayout.VERTICAL);
        // The package rows start hidden; the header toggles them.
        linearLayoutCuerpoAccedeAlTema.setVisibility(View.GONE);
// CABECERA
        final LinearLayout linearLayoutTituloAccedeAlTema = new LinearLayout(this);
        linearLayoutTituloAccedeAlTema.setOrientation(LinearLayout.HORIZONTAL);
        lP = new LinearLayout.LayoutParams(anchoPaquete, tamanoIconoVolverReiniciar);
        //EVENTO

        linearLayoutTituloAccedeAlTema.setBackgroundResource(Utilidades.getIdDrawable(this, "imagen_menu_elige_un_tema_titulo_flecha_abajo"));

        // One toggle is shared by the header, the top navigation bar and the header's character
        // images, so all three open and close the same list.
        View.OnClickListener onClickCabecera=new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    // Desplegar o comprimir la lista de paquetes
                    if (linearLayoutCuerpoAccedeAlTema.getVisibility()==View.GONE){
                        linearLayoutCuerpoAccedeAlTema.setVisibility(View.VISIBLE);
                        linearLayoutTituloAccedeAlTema.setBackgroundResource(Utilidades.getIdDrawable(MyListaDePaquetesConSeccionesActivity.this, "imagen_menu_elige_un_tema_titulo_flecha_arriba"));

                    }
                    else{
                        linearLayoutCuerpoAccedeAlTema.setVisibility(View.GONE);
                        linearLayoutTituloAccedeAlTema.setBackgroundResource(Utilidades.getIdDrawable(MyListaDePaquetesConSeccionesActivity.this, "imagen_menu_elige_un_tema_titulo_flecha_abajo"));

                    }
            }
        };


        linearLayoutTituloAccedeAlTema.setOnClickListener(onClickCabecera);

        // PULSAR DESDE LA BARRA SUPERIOR, QUE SE DESPLIEGUE O COMPRIMA AL IGUAL QUE LA CABECERA
        LinearLayout barraBotoneraSuperiorNavegacion = findViewById(R.id.barraBotoneraSuperiorNavegacion);
        barraBotoneraSuperiorNavegacion.setOnClickListener(onClickCabecera);



        // PUESTO cabecera la cadena en imagenes
        UtilidadesImagenesCaracter utilidadesImagenesCaracter= new UtilidadesImagenesCaracter(this, anchoPantalla,
            Arrays.asList("Accede a la unidad:"),
            (int) (anchoPaquete/1.5f),
            false);

        utilidadesImagenesCaracter.mostrarCadenasConImagenesCaracter(linearLayoutTituloAccedeAlTema, "Accede a la unidad:", onClickCabecera);


   linearLayoutAccedeAlTema.addView(linearLayoutTituloAccedeAlTema, lP);

    List<String> l =new ArrayList<>();
    float width = (float) (anchoPaquete);
	// Leeremos el total de paquetes que tengamos
            for (int ip = 0; ip < paqueteMapas.size(); ip++) {

                // Builds the same strings that each row passes below, so the two must stay
                // formatted alike.
                l.add("- "+paqueteMapas.get(ip).getNombrePaquete()+".<br>");
}

            UtilidadesImagenesCaracter utilidadesImagenesCaracter2= new UtilidadesImagenesCaracter(this, anchoPantalla,
                    l,
                    anchoPaquete,
                    false);

        for (int indicePaquete = 0; indicePaquete < paqueteMapas.size(); indicePaquete++) {

            final LinearLayout linearLayoutTituloTema = new LinearLayout(this);
            linearLayoutTituloTema.setOrientation(LinearLayout.HORIZONTAL);

            // The last row gets the footer image and the others the body image, each with a
            // completed variant.
            if (indicePaquete+1 == paqueteMapas.size()) {
                if (paqueteMapas.get(indicePaquete).isPaqueteCompletado())
                    linearLayoutTituloTema.setBackgroundResource(Utilidades.getIdDrawable(this, "imagen_menu_elige_un_tema_pie_completado"));
                else
                    linearLayoutTituloTema.setBackgroundResource(Utilidades.getIdDrawable(this, "imagen_menu_elige_un_tema_pie"));
            }
            else {
                if (paqueteMapas.get(indicePaquete).isPaqueteCompletado())
                    linearLayoutTituloTema.setBackgroundResource(Utilidades.getIdDrawable(this, "imagen_menu_elige_un_tema_cuerpo_completado"));
                else
                    linearLayoutTituloTema.setBackgroundResource(Utilidades.getIdDrawable(this, "imagen_menu_elige_un_tema_cuerpo"));
            }

        // A final copy of the index for the listener to capture.
        final int indice = indicePaquete;

        View.OnClickListener onClickPaquete=new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    // PERMITIMOS ENTRAR
                    linearLayoutCuerpoAccedeAlTema.setVisibility(View.GONE);
                // Picking a package hides the menu and rebuilds the list scrolled to that package.
                primerPaqueteSinCompletar=indice;
                cargarListado();

            }
        };

        linearLayoutTituloTema.setOnClickListener(onClickPaquete);

            //Activamos el paquete mediante la barra de paquetes
            utilidadesImagenesCaracter2.mostrarCadenasConImagenesCaracter(linearLayoutTituloTema, "- "+paqueteMapas.get(indicePaquete).getNombrePaquete()+".<br>", onClickPaquete);

        lP = new LinearLayout.LayoutParams((int) width, altoPaquete);

        linearLayoutCuerpoAccedeAlTema.addView(linearLayoutTituloTema, lP);
        }
        lP = new LinearLayout.LayoutParams(anchoPaquete, LinearLayout.LayoutParams.WRAP_CONTENT);

        linearLayoutAccedeAlTema.addView(linearLayoutCuerpoAccedeAlTema, lP);
        //MARCO TERMINA

    }

    public void onClickReiniciarEstados() {
        DialogInterface.OnClickListener yesOnClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                //SI ES QUE SI
                reiniciarEstados();

            }
        };

        // Asks for confirmation before any state is reset.
        generarAlertOKCancel(getString(R.string.ComenzarJuego), getString(R.string.SeVaAreiniciarTodosLosTemas), -1, yesOnClickListener);

    }

    public void reiniciarEstados() {
        TemaDAO temaDAO = new TemaDAO(this, parametrosApp);
        temaDAO.reiniciarEstados();
        TemaTestDAO dao = new TemaTestDAO(this, parametrosApp);
        // The topic-test states are reset only when their table exists.
        if (dao.existeTabla()) {
            dao.reiniciarEstados();
        }
        // Recreating the activity makes onStart reload the reset states.
        finish();
        startActivity(getIntent());
    }


    @Override
	 public void accederFicha(Seccion seccions, Tema tema, Test test){


		 Map<String, Serializable> extras = new HashMap<>();

         TemaDAO temaDAO = new TemaDAO(this, parametrosApp);
        // The topic is read again by id, so the extras carry its stored state rather than the
        // object that was passed in.
        Tema temaSeleccionado= temaDAO.getTema(tema.getIdTema());

		 extras.put("temaSeleccionado", temaSeleccionado);
            extras.put("testSeleccionado", test);
            extras.put("seccionSeleccionada", seccions);
            extras.put("fichaMapaSeleccionado",UtilPaqueteConSecciones.convierteTemaTestEnFicha(this,seccions,temaSeleccionado,test));

        boolean empezarConTextoPrimero;
        ExplicacionesDAO explicacionesDAO= new ExplicacionesDAO (this);
        if (explicacionesDAO.existeTabla()) {
            // The text is shown first when the section's stored explanation is not empty.
            empezarConTextoPrimero = !explicacionesDAO.getExplicacion(seccions.getIdSeccion()).getTexto().equals("");

            if (empezarConTextoPrimero || (parametrosApp.isTienePantallaAnteriorDelJuego())) {
                // cargarActivity ignores this call while an earlier launch is still pending.
                cargarActivity(MyListaDePaquetesConSeccionesActivity.this, classDestinoVerActivityAnteriorDelJuego, extras, getString(R.string.cargando));
            } else {
                cargarActivity(MyListaDePaquetesConSeccionesActivity.this, mapaClasesActivity.get(temaSeleccionado.getTipoJuego()), extras, getString(R.string.cargando));
            }
        }
        else{
            if (parametrosApp.isTienePantallaAnteriorDelJuego()) {
                cargarActivity(MyListaDePaquetesConSeccionesActivity.this, classDestinoVerActivityAnteriorDelJuego, extras, getString(R.string.cargando));

            } else {
                cargarActivity(MyListaDePaquetesConSeccionesActivity.this, mapaClasesActivity.get(temaSeleccionado.getTipoJuego()), extras, getString(R.string.cargando));
            }

        }




    }

    @Override
    public void clickSimularExamen(Tema tema) {

		 // A special card for the exam carries only the card and the topic, with no test or
		 // section.
		 FichaMapa fichaEspecialSimulacionExamenFinal= new FichaMapa();
		 fichaEspecialSimulacionExamenFinal.setFichaEspecial(true);
		  	fichaEspecialSimulacionExamenFinal.setTexto(getString(R.string.ExamenFinal));

        Map<String, Serializable> extras = new HashMap<>();

        extras.put("fichaMapaSeleccionado", fichaEspecialSimulacionExamenFinal);
        extras.put("temaSeleccionado",tema);

        // 11: tipo de juego de simulacion en modo examen
        cargarActivity(MyListaDePaquetesConSeccionesActivity.this, mapaClasesActivity.get(11), extras, getString(R.string.cargando));

    }

    @Override
    public void clickSimularExamenInactivo() {

        // A null listener makes Ok simply close the alert.
        generarAlert(getString(R.string.ExamenFinalNoDisponible),getString(R.string.textoExamenFinalNoDisponible),-1,"Ok",
				null);
	}

    @Override
    public Context getContext() {
        return this;
    }



    public void cargarListado(){

    	try
        {
            newAdpt = new MyListaDePaquetesConSeccionesListAdapter (this, this.parametrosApp, anchoPantalla,
    				android.R.layout.simple_list_item_1,
    				paqueteMapas,
                    this.parametrosMapaFichasFlotantes,
                    tamanoFichaFlotante,
                    tamanoIconos,
                    anchoPaquete,3);

            // Each adapter is newly built, and setting it replaces the list contents.
            newAdpt.notifyDataSetChanged();
            setListAdapter(newAdpt);
            metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // Scrolls to the first incomplete package, or to the one chosen in the unit menu.
            getListView().setSelection(primerPaqueteSinCompletar);


        }
        catch (Exception assa)
        {
            // A failure is only printed; the list keeps its previous adapter, and the loading
            // dialog is still closed below.
            System.out.println(assa.toString());

        }

         // Closes any dialog left by lanzarCargando once the list is built.
         pararCargando();



    }

    @Override
    public void actualizarColoresTemas(PaqueteMapa paqueteMapaSeleccionado) {

    }

}
