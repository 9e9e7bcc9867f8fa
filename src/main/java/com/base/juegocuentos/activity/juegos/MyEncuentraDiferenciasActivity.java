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

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 *
 * Encontrar los elementos que presentan alguna diferencia entre dos imágenes similares
 *
 */
public class MyEncuentraDiferenciasActivity extends MyJuegoActivity implements InterfazHabilitarVistas,InterfazPublicidadInterstitial {


    private Set<String> diferenciasEncontradas;
    private LaminaConObjetos laminaDiferencia;
    private boolean yaPublicado;


    /**
     * motodo onCreate
     *
     * @param savedInstanceState
     */
    public void onCreate(Bundle savedInstanceState, ParametrosApp parametrosApp, InterfaceUtilidadesPlayServices utilidades,  List<PersonajeJuego> personajes, InterfaceCargarDatos cargarDatos, Map<Integer, Class> mapaClasesActivity) {

        // define el layout de este activity del layout R.layout.activity_encuentra_diferencias
        super.onCreate(savedInstanceState, parametrosApp, personajes, this, this, utilidades, cargarDatos, mapaClasesActivity);
        setContentView(R.layout.activity_encuentra_diferencias);
        this.fichaMapa = (FichaMapa) getIntent().getSerializableExtra("fichaMapaSeleccionado");

        setParametrosJuego();

        this.yaPublicado = false;

        this.diferenciasEncontradas = new HashSet<String>();

        // se obtiene la imgen a partir de la base de datos
        this.laminaDiferencia = new LaminaConObjetosDAO(this).getLamina(fichaMapa.getIdJuego());

        cargarPrimerAudio();


    }



    /**
     * Se pregunta si el foco se fuarda o se va, con lo cual, cuando nos vamos, es menor el
     * tamaño del 'contentView'
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if (hasFocus && !this.yaPublicado) {

            this.yaPublicado = true;

            capaContenido.setBackgroundColor(getResources().getColor(R.color.color_secundario1));

            setBarraTitulo();

            // nuevos tamaños del área de juego

            int nuevoAncho = anchoPantalla;
            int nuevoAlto  = this.altoPantalla - posicionYcontenidoImprimible;
            int mitadNuevoAncho = nuevoAncho/2;

            // ajustar el tamaño del área de juego
            this.cuerpoCentralRelativeLayout.setMinimumHeight(nuevoAlto);
            this.cuerpoCentralRelativeLayout.setMinimumWidth(nuevoAncho);


            // ajustar la lámina a la mitad del ancho, dado que se publican dos láminas una al lado de la otra

            this.laminaDiferencia.adaptarValoresAlMarcoActual(mitadNuevoAncho, nuevoAlto,0,0);

            // publicar láminas y despúes las diferencias
            this.laminaDiferencia.publicarLaminas(this,
                    this.cuerpoCentralRelativeLayout,
                    2);

            // Publicar las diferencias
            for (int ig=0; ig<this.laminaDiferencia.getObjetosLaminas().size(); ig++) {

                ObjetoLamina objRefProvisional =  this.laminaDiferencia.getObjetosLaminas().get(ig);

                // ajustar las coordenadas de los elementos de la imagen a lo que realmente es la pantalla
                objRefProvisional.adaptarValoresAlDispositivoActual( this.laminaDiferencia.getAncho()
                        ,this.laminaDiferencia.getAltura()
                        ,this.laminaDiferencia.getAnchoImagenOriginal()
                        ,this.laminaDiferencia.getAltoImagenOriginal()
                );
                // Publicar cada diferencia

                publicarDiferencia(this
                        ,this.cuerpoCentralRelativeLayout
                        ,this.laminaDiferencia
                        ,objRefProvisional);


            }

            // publicar las estrellas de la barra superior
            publicarEstrellasAencontrar(linearLayoutEstrellitas, laminaDiferencia.getObjetosLaminas().size(), 0);

            // publicar el panel de instrucciones
            this.panelInstrucciones.publicarInstrucciones(
                    anchoPantalla/5,
                    altoPantalla/3,
                    this.cuerpoCentralRelativeLayout,
                    getString(R.string.InstruccionesEncuentraLasDiferencias),
                    1);

            setEnabledElements(true);

        }
    }




    /**
     * Construir un patrón de diferencia mediante una ficha concreta
     *
     * @param context
     * @param linearLayout01
     * @param laminaDiferencia
     * @param diferencia01
     */

    public void publicarDiferencia(Context context,
                                   RelativeLayout linearLayout01,
                                   LaminaConObjetos laminaDiferencia,
                                   final ObjetoLamina diferencia01) {

        // desplazamiento vertical según donde empiecen las imágenes de la lámina
        int proporcionY = laminaDiferencia.getPosicionYComienzoContenido();

        // ajusta el elemento en la caja y publicarlo en la actividad
        diferencia01.setPosicionY( diferencia01.getPosicionY() + proporcionY );

        // copia del elemento desplazada a la segunda lámina
        ObjetoLamina diferencia02 = new ObjetoLamina(diferencia01);

        diferencia02.setPosicionX( diferencia02.getPosicionX() + laminaDiferencia.getAncho() + 1 );

        // elemento imprmimible
        Button elementoMapa01 = diferencia01.publicarElementoMapa(context,linearLayout01);
        // escucha del elemento para saber que hace este cuando se pulsa
        elementoMapa01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // llamada al método de obtención de al diferencia -->event listener
                diferenciaEncontrada(diferencia01, diferencia02);
            }
        });


        // elemento transpolado para que este no será visible para la vista o jugador
        Button elementoMapa02 = diferencia02.publicarElementoMapa(context,linearLayout01);
        elementoMapa02.setAlpha(0);
        // escucha del elemento para saber que hace este cuando se pulsa
        elementoMapa02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // llamada al método de obtención de al diferencia -->event listener
                diferenciaEncontrada(diferencia02, diferencia01);
            }
        });

    }
    /**
     * Cada vez que se pulsa encima de una imagen se recibe una notificación y se trata de ver si se
     * ha pulsado sobre una diferencia y si es así arrojarlo a la barra de
     * estado.
     *
     */
    public void diferenciaEncontrada(ObjetoLamina diferencia01,ObjetoLamina diferencia02) {

        // si la diferencia ha sido encontrada previamente se resta puntuación
        if (!diferenciasEncontradas.contains(diferencia02.getNombreImagen())) {

            // añadir su id a la collección
            diferenciasEncontradas.add(diferencia02.getNombreImagen());

            // marcar la diferencia en ambas láminas
            publicarCirculoRojo(diferencia01);
            publicarCirculoRojo(diferencia02);

            ElementoMapa elementoBarra;
            int[] location = new int[2];
            this.linearLayoutEstrellitas.getLocationOnScreen(location);
            elementoBarra = new ElementoMapa(1,
                    "",
                    location[0],
                    location[1],
                    this.linearLayoutEstrellitas.getWidth(),
                    this.linearLayoutEstrellitas.getHeight());

            actualizaBarraEstrellas2opciones(diferencia01,diferencia02,elementoBarra,diferenciasEncontradas.size());

            // comprobar si ya se han encontrado todas las diferencias

            if (diferenciasEncontradas.size() == this.laminaDiferencia.getObjetosLaminas().size()) {
                utilSonidos.reproducirSonidoFanfarrias01();
                addPuntosPorCompletarJuego();
                mostrarJuegoSolucionado();
            } else {
                addPuntosPorAcertar();

            }
        } else {
            removePuntosPorFallar();
        }
    }



    /**
     * publicar el circulo rojo en lugar correcto
     *
     */
    public void publicarCirculoRojo(ObjetoLamina objetoLamina) {


        // obtener el circulo roja a utilizar
        ElementoMapa elementoMapa = new ElementoMapa(1,
                "circulo_rojo",
                (objetoLamina.getPosicionX() - 15),
                (objetoLamina.getPosicionY() - 15),
                (objetoLamina.getAncho() + 30),
                (objetoLamina.getAltura() + 30));


        elementoMapa.publicarElementoMapa(this,
                this.cuerpoCentralRelativeLayout);


    }


}
