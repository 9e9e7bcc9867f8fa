package com.base.juegocuentos.activity.juegos;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.base.baseinicio.activity.juegos.InterfaceCargarDatos;
import com.base.baseinicio.activity.juegos.InterfazHabilitarVistas;
import com.base.baseinicio.activity.juegos.InterfazPublicidadInterstitial;
import com.base.baseinicio.activity.juegos.MyJuegoActivity;
import com.base.baseinicio.persistence.ElementoMapa;
import com.base.baseinicio.persistence.FichaMapa;
import com.base.baseinicio.persistence.PersonajeJuego;
import com.base.baseinicio.util.InterfaceUtilidadesPlayServices;
import com.base.baseinicio.util.ParametrosApp;
import com.base.juegocuentos.R;
import com.base.juegocuentos.bd.LaminaConObjetosDAO;
import com.base.juegocuentos.persistence.LaminaConObjetos;
import com.base.juegocuentos.persistence.ObjetoLamina;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MyObjetosOcultosActivity extends MyJuegoActivity implements InterfazHabilitarVistas, InterfazPublicidadInterstitial {
    private Map<String, Button> objetosABuscar;
    private Set<String> objetosOcultosEncontradas;
    private List<ElementoMapa> posicionesObjetosAbuscar;
    private Map<String, ObjetoLamina> objetosOcultosPendientesDeEncontrar;
    private LaminaConObjetos lamina;
    //control
    private boolean yaPublicado;

    public void onCreate(Bundle savedInstanceState, ParametrosApp parametrosApp, InterfaceUtilidadesPlayServices ifUtilJuegosPlay, List<PersonajeJuego> listaPersonajesMenu, InterfaceCargarDatos instanciaActivityMascara, Map<Integer, Class> mapaClasesActivity) {
        super.onCreate(savedInstanceState, parametrosApp, listaPersonajesMenu, this, this, ifUtilJuegosPlay, instanciaActivityMascara, mapaClasesActivity);
        this.setContentView(R.layout.activity_objetos_ocultos);
        // cargamos los datos del mapa
        fichaMapa = (FichaMapa) getIntent().getSerializableExtra("fichaMapaSeleccionado");
        this.setParametrosJuego();
        // datos especificos del juego
        yaPublicado = false;
        objetosOcultosEncontradas = new HashSet<String>();
        //aqui guardamos los objetos a buscar como botones
        objetosABuscar = new HashMap<String, Button>();
        posicionesObjetosAbuscar = new ArrayList<ElementoMapa>();
        //se amacenan aqui todos los objetos pendientes de acertar
        objetosOcultosPendientesDeEncontrar = new HashMap<String, ObjetoLamina>();
        // fichaMapa must already be read from the intent, because its game id selects the lamina.
        lamina = new LaminaConObjetosDAO(this).getLamina(fichaMapa.getIdJuego());
        cargarPrimerAudio();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus can be gained many times, for example after a dialog closes, so the flag makes
        // sure the board, the hidden objects and the search column are published only once.
        if (hasFocus && !yaPublicado) {
            this.capaContenido.setBackgroundColor(getResources().getColor(R.color.color_secundario1));
            this.setBarraTitulo();
            yaPublicado = true;
            this.publicarEstrellasAencontrar(this.linearLayoutEstrellitas, lamina.getObjetosLaminas().size(), 0);
            // comenzamos la publicación del juego
            int anchoImagencontenido = this.anchoPantalla - (this.anchoPantalla / 5);
            int altoParteContenido = this.altoPantalla - this.posicionYcontenidoImprimible;
            cuerpoCentralRelativeLayout.setMinimumHeight(altoParteContenido);
            cuerpoCentralRelativeLayout.setMinimumWidth(this.anchoPantalla);
            lamina.adaptarValoresAlMarcoActual(anchoImagencontenido, altoParteContenido, (this.anchoPantalla / 5), 0);
            lamina.publicarLaminas(this, cuerpoCentralRelativeLayout, 1);
            // publicamos los puntos oculos
            for (int indiceObjeto = 0; indiceObjeto < lamina.getObjetosLaminas().size(); indiceObjeto++) {
                // We work on a copy so that adapting and shifting coordinates does not change the
                // objects stored in the lamina.
                ObjetoLamina objetoImprimir = new ObjetoLamina((ObjetoLamina) lamina.getObjetosLaminas().get(indiceObjeto));
                objetoImprimir.adaptarValoresAlDispositivoActual(lamina.getAncho(), lamina.getAltura(), lamina.getAnchoImagenOriginal(), lamina.getAltoImagenOriginal());
                // This moves the object right by the same fifth used as the x offset of the
                // lamina.
                objetoImprimir.setPosicionX(objetoImprimir.getPosicionX() + (this.anchoPantalla / 5));
                this.publicarObjetoOculto(this, cuerpoCentralRelativeLayout, lamina, objetoImprimir);
                //vamos guardando los puntos por hallar
                objetosOcultosPendientesDeEncontrar.put(objetoImprimir.getNombreImagen(), new ObjetoLamina((ObjetoLamina) lamina.getObjetosLaminas().get(indiceObjeto)));
            }
            // hallamos las coordenadas  del espacio de pintura de los objetos a buscar
            this.calculaPosicionesObjetosAbuscar(altoParteContenido, (this.anchoPantalla / 5), 0);
            this.publicarObjetosABuscar();
            // This relies on calculaPosicionesObjetosAbuscar having filled the slots. The
            // instructions are aligned with the vertical middle of the first slot.
            panelInstrucciones.publicarInstrucciones((anchoPantalla / 5), posicionesObjetosAbuscar.get(0).getPosicionY() + posicionesObjetosAbuscar.get(0).getAltura() / 2, cuerpoCentralRelativeLayout, getString(R.string.InstruccionesObjetosOcultos), 2);
            this.setEnabledElements(true);
        }
    }

    /**
     * calculamos las posiciones de los tres objetos a buscar, colocados uno debajo de otro
     *
     * @param altoLaminaEnMobil
     * @param anchoParteObjetosOcultos
     * @param posicionYComienzoContenido
     */
    private void calculaPosicionesObjetosAbuscar(int altoLaminaEnMobil, int anchoParteObjetosOcultos, int posicionYComienzoContenido) {
        // Example: 945 high content with a 216 wide column gives a row height of (945-45)/3 = 300,
        // capped to 216-30 = 186. The slots are then at x = 15 and y = 0, 216 and 432.
        int altoFila = (altoLaminaEnMobil - 45) / 3;
        //si al alto es mayor que el ancho reducimos la altura
        int anchoObjetoABuscar = anchoParteObjetosOcultos - 30;
        if (altoFila >= anchoObjetoABuscar) {
            altoFila = anchoObjetoABuscar;
        }
        // repartimos las objetos por altura y manteniendo el ancho
        for (int posicion = 0; posicion < 3; posicion++) {
            //guardamos la posicionx, la y, las dimensiones
            ElementoMapa nuevaPosicion = new ElementoMapa(0, "", (anchoParteObjetosOcultos - altoFila) / 2, posicionYComienzoContenido, altoFila, altoFila);
            posicionesObjetosAbuscar.add(nuevaPosicion);
            posicionYComienzoContenido += altoFila + 30;
        }
    }

    /**
     * publica los objetos a buscar
     */
    public void publicarObjetosABuscar() {
        // antes ocultamos todos
        for (Map.Entry<String, Button> puntoABuscar : objetosABuscar.entrySet()) {
            // Buttons from the previous call stay in the layout. New ones are created below, so
            // the old ones, including those of objects already found, are only hidden.
            puntoABuscar.getValue().setVisibility(View.GONE);
        }
        // pintamos el objeto
        for (int indicePosicion = 0; indicePosicion < posicionesObjetosAbuscar.size(); indicePosicion++) {
            //si todavia hay objetos para buscar
            if (indicePosicion < objetosOcultosPendientesDeEncontrar.size()) {
                // solo pintamos si hay objetos
                ElementoMapa objetoABuscar = posicionesObjetosAbuscar.get(indicePosicion);
                // buscamos el objeto pendiente que corresponde a esta posicion
                String nombreObjAimprimir = "" + ((Map.Entry<String, ObjetoLamina>) objetosOcultosPendientesDeEncontrar.entrySet().toArray()[indicePosicion]).getKey();
                ObjetoLamina objetoImprimir = new ObjetoLamina(objetosOcultosPendientesDeEncontrar.get(nombreObjAimprimir));
                objetoImprimir.setPosicionX(objetoABuscar.getPosicionX());
                objetoImprimir.setPosicionY(objetoABuscar.getPosicionY());
                //reescalamos el objeto para poderlo pintar
                if (objetoImprimir.getAncho() * 3 < objetoABuscar.getAncho()) {
                    objetoImprimir.setAncho(objetoImprimir.getAncho() * 3);
                } else {
                    objetoImprimir.setAncho(objetoABuscar.getAncho());
                }
                if (objetoImprimir.getAltura() * 3 < objetoABuscar.getAltura()) {
                    objetoImprimir.setAltura(objetoImprimir.getAltura() * 3);
                } else {
                    objetoImprimir.setAltura(objetoABuscar.getAltura());
                }
                posicionesObjetosAbuscar.get(indicePosicion).setNombreImagen(nombreObjAimprimir);
                objetosABuscar.put(nombreObjAimprimir, objetoImprimir.publicarElementoMapa(this, cuerpoCentralRelativeLayout));
            } else {
                //si no hay objetos vamos borrando el lugar del objeto
                posicionesObjetosAbuscar.get(indicePosicion).setNombreImagen("");
            }
        }
    }

    /**
     * publica un punto oculto en funcion de las coordenadas q guardamos y le da funcionalidad a clikar sobre el
     *
     * @param context         contexto
     * @param relativeLayout1 layout donde pnemos
     * @param contenidoLamina contenido
     * @param puntoOculto     punto q ponemos
     */
    public void publicarObjetoOculto(Context context, RelativeLayout relativeLayout1, LaminaConObjetos contenidoLamina, final ObjetoLamina puntoOculto) {
        // This shifts the copy that the listener captures, so the red circle is drawn at on-screen
        // coordinates.
        puntoOculto.setPosicionY(puntoOculto.getPosicionY() + contenidoLamina.getPosicionYComienzoContenido());
        Button botonPuntoOculo = puntoOculto.publicarElementoMapa(context, relativeLayout1);
        //al pulsar el boton se marca el objeto como encontrado
        botonPuntoOculo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                objetoOcultoEncontrado(puntoOculto);
            }
        });
    }

    /**
     * acierto del miniobjetos
     *
     * @param objetoAcertado objeto oculto de la lamina que se ha pulsado
     */
    public void objetoOcultoEncontrado(ObjetoLamina objetoAcertado) {
        // Clicking an object that was already found costs points instead of scoring again.
        if (!objetosOcultosEncontradas.contains(objetoAcertado.getNombreImagen())) {
            objetosOcultosEncontradas.add(objetoAcertado.getNombreImagen());
            objetosOcultosPendientesDeEncontrar.remove(objetoAcertado.getNombreImagen());
            this.publicarObjetosABuscar();
            //pintamos un circulo en el objeto clikado
            ElementoMapa cruzParaPintar = new ElementoMapa(1, "circulo_rojo", objetoAcertado.getPosicionX() - 15, objetoAcertado.getPosicionY() - 15, objetoAcertado.getAncho() + 30, objetoAcertado.getAltura() + 30);
            cruzParaPintar.publicarElementoMapa(this, cuerpoCentralRelativeLayout);

            // getLocationOnScreen fills the array with x and y in screen coordinates.
            int[] coordenadas = new int[2];
            //se obtiene la ubicacion de la barra de estrellas
            this.linearLayoutEstrellitas.getLocationOnScreen(coordenadas);
            ElementoMapa punto01abarra = new ElementoMapa(1, "", coordenadas[0], coordenadas[1], this.linearLayoutEstrellitas.getWidth(), this.linearLayoutEstrellitas.getHeight());
            //actualizamos la barra
            this.actualizaBarraEstrellas1opcion(objetoAcertado, punto01abarra, objetosOcultosEncontradas.size());
            // The game is complete once every object of the lamina has been found.
            if (objetosOcultosEncontradas.size() == lamina.getObjetosLaminas().size()) {
                utilSonidos.reproducirSonidoFanfarrias01();
                this.addPuntosPorCompletarJuego();
                this.mostrarJuegoSolucionado();
            } else {
                this.addPuntosPorAcertar();
            }
        } else {
            this.removePuntosPorFallar();
        }
    }
}
