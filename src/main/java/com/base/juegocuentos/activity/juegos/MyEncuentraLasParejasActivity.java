package com.base.juegocuentos.activity.juegos;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.base.baseinicio.activity.juegos.InterfaceCargarDatos;
import com.base.baseinicio.activity.juegos.InterfazHabilitarVistas;
import com.base.baseinicio.activity.juegos.InterfazPublicidadInterstitial;
import com.base.baseinicio.activity.juegos.MyJuegoActivity;
import com.base.baseinicio.persistence.ElementoMapa;
import com.base.baseinicio.persistence.FichaMapa;
import com.base.baseinicio.persistence.PersonajeJuego;
import com.base.baseinicio.util.EfectosImagen;
import com.base.baseinicio.util.InterfaceUtilidadesPlayServices;
import com.base.baseinicio.util.PanelesLayout;
import com.base.baseinicio.util.ParametrosApp;
import com.base.baseinicio.util.Utilidades;
import com.base.juegocuentos.R;
import com.base.juegocuentos.persistence.EncuentraLasParejas;
import com.base.juegocuentos.persistence.Imagen;
import com.base.juegocuentos.persistence.Juego;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Activity para jugar al juego encuentra las parejas.
 */


public class MyEncuentraLasParejasActivity extends MyJuegoActivity implements InterfazHabilitarVistas, InterfazPublicidadInterstitial {

    private int idDrawableCartaPosterior;
    private EncuentraLasParejas encuentraLasParejas;
    private Juego juego;

    private List<Imagen> imagenes;
    private int numeroImagenesAloAncho;
    private int anchoImagen;
    private int margenPantalla;
    private int margenEntreImagenes;
    private int indiceImagenSeleccionada;
    private int tamanoPersonaje;

    private LinearLayout imagenExplosion1;
    private LinearLayout imagenExplosion2;

    private boolean puedePulsarCarta;

    /**
     * Carga la actividad a consultar
     *
     * @param savedInstanceState
     */
    public void onCreate(Bundle savedInstanceState, ParametrosApp parametrosApp, List<PersonajeJuego> personajesJuegos, InterfaceUtilidadesPlayServices utilidades, InterfaceCargarDatos cargarDatos, Map<Integer, Class> mapaClasesActivity) {

        super.onCreate(savedInstanceState, parametrosApp, personajesJuegos, this, this, utilidades, cargarDatos, mapaClasesActivity);
        setContentView(R.layout.activity_encuentra_las_parejas);
        this.barraTitulo = findViewById(com.base.baseinicio.R.id.barraTitulo);

        this.puedePulsarCarta = true;

        this.fichaMapa = (FichaMapa) getIntent().getSerializableExtra("fichaMapaSeleccionado");
        this.juego = (Juego) getIntent().getSerializableExtra("juegoSeleccionado");

        setParametrosJuego();

        // se crea el objeto con todos los datos del juegoCurioso encuentra las parejas
        this.encuentraLasParejas = new EncuentraLasParejas(this.juego,getString(R.string.PulseSobreLasImagenesYencuentraLasParejas));

        // desorder las imágenes en el array
        this.encuentraLasParejas.setImagenes(Utilidades.desordenarLista(this.encuentraLasParejas.getImagenes()));

        imagenes = new ArrayList<>();


        // datos para publicar sobre la pantalla
        numeroImagenesAloAncho = this.encuentraLasParejas.getImagenes().size()/encuentraLasParejas.getNumeroFilas();
        if (numeroImagenesAloAncho*encuentraLasParejas.getNumeroFilas() < encuentraLasParejas.getImagenes().size()) {
            numeroImagenesAloAncho++;
        }

        this.margenPantalla = 5;
        this.margenEntreImagenes = margenPantalla;

        // elegir la imagen de la parte posterior de las cartas
        int numeroCartasPosteriores = parametrosApp.getNumeroCartasPosteriores();
        if (numeroCartasPosteriores==0) {
            this.idDrawableCartaPosterior = Utilidades.getIdDrawable(this,"imagen_carta_posterior");
        } else {
            this.idDrawableCartaPosterior = Utilidades.getIdDrawable(this,"imagen_carta_posterior0" + Utilidades.getNumeroAzar(numeroCartasPosteriores,1));
        }

        // calcular la anchura óptima de las imágenes
        int anchoImagenCalculado01 = (anchoPantalla - (margenPantalla*2) - (margenEntreImagenes*(numeroImagenesAloAncho-1)))/numeroImagenesAloAncho;

        int anchoImagenCalculado02 = ((altoPantalla - (margenPantalla*2)- (margenEntreImagenes*(encuentraLasParejas.getNumeroFilas()-1)) -100)/encuentraLasParejas.getNumeroFilas())*juego.getAnchoImagen()/juego.getAltoImagen();

        // elegir el más pequeño entre ambas opciones de ancho
        if (anchoImagenCalculado01 < anchoImagenCalculado02) {
            anchoImagen = anchoImagenCalculado01;
        } else {
            anchoImagen = anchoImagenCalculado02;
        }


        // forzar el máximo tamañ, ha de caber el ancho horizontalmente por 6 veces
        int anchoPotencialCalculado = (anchoPantalla - (margenPantalla*2)- (margenEntreImagenes*12)) /6;

        if (anchoImagen > anchoPotencialCalculado) {
            anchoImagen = anchoPotencialCalculado;
        }


        // explosión para el efecto de selección incorrecta
        int explosionId = Utilidades.getIdDrawable(this,"explosion");

        imagenExplosion1 = crearImagen(this, explosionId, 0,0,this.anchoImagen,this.anchoImagen);
        imagenExplosion1.setVisibility(View.GONE);

        imagenExplosion2 = crearImagen(this, explosionId, 0,0,this.anchoImagen,this.anchoImagen);
        imagenExplosion2.setVisibility(View.GONE);


        // uso de 1/5 de la pantalla como tamaño tipo
        this.tamanoPersonaje = anchoPantalla/5;

        // Cargar audios y mostrar mensaje de bienvenida
        if (savedInstanceState == null) {

            // > cargar el primer audio
            cargarPrimerAudio();

            // > escucha para cuando le den al botón de 'start'
            View.OnClickListener mensajeBienvenidaOnClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // pintar los personajes la primera vez que le den a start al iniciar juego
                    if (!isPersonajesCreados) {

                        isPersonajesCreados = true;
                        generarPersonajesLaterales();

                    }

                    // 1º ajustar el tmamaño
                    ajustarTamanoPersonajesAlView(barraTitulo, tamanoPersonaje);

                    // hacer los personajes visibles
                    modificarVisibilidadPersonajes(View.VISIBLE);

                    // 2º poner la barra del título a la altura de los personajes
                    setBarraTitulo();

                    mostrarCartas();

                }
            };
            // ----> este tan solo se lanza la primera vez que se construye el Activity
            PanelesLayout.mostrarMensajeBienvenida(this,parametrosApp,this,getMensajeBienvenida(),mensajeBienvenidaOnClickListener);


        }




    }


    /**
     * Publicar todas las cartas boca abajo para ser descubiertas.
     */
    public void mostrarCartas() {

        // ancho destino de la imagen, se ajusta a la altura de la misma de origen, la cual es menor o igual que la de la imagen de origen.
        int anchoImagenConAltoReal = this.anchoImagen*juego.getAltoImagen() / juego.getAnchoImagen();

        // calcular la zona disponible
        Rect barraTRecuadro = new Rect();
        this.barraTitulo.getDrawingRect(barraTRecuadro);

        int posicionYapoyo = 0;

        int idImagen = 0;
        for (int fila=0; fila<encuentraLasParejas.getNumeroFilas(); fila++) {


            // calcular el margen izquierdo
            int margenInicioIzquierdo = this.margenPantalla +(anchoPantalla - ((this.anchoImagen*numeroImagenesAloAncho) + (this.margenEntreImagenes*(numeroImagenesAloAncho-1))))/2;
            int posicionX = margenInicioIzquierdo;

            for (int columna=0; columna<numeroImagenesAloAncho; columna++) {


                if (imagenes.size()<encuentraLasParejas.getImagenes().size()) {

                    // listado de imágenes que va recorriendo
                    String nombreImagen = this.encuentraLasParejas.getImagenes().get(Utilidades.getNumeroAzar(encuentraLasParejas.getImagenes().size(), 0));

                    Imagen imagen = new Imagen(idImagen,nombreImagen);
                    imagen.setPosiciones(posicionX,posicionYapoyo,this.anchoImagen,anchoImagenConAltoReal);
                    imagenes.add(imagen);

                    posicionX = posicionX + this.anchoImagen + margenEntreImagenes;

                    idImagen++;

                }

            }

            posicionYapoyo = posicionYapoyo + anchoImagenConAltoReal + margenEntreImagenes;

        }

        // publicar las imágenes
        for (int i=0; i<imagenes.size(); i++) {
            publicarImagen(imagenes.get(i));
        }


        // pintar las estrella en número par
        publicarEstrellasAencontrar(linearLayoutEstrellitas, encuentraLasParejas.getImagenes().size()/2, 0);

        // publicación de las instrucciones
        this.panelInstrucciones.publicarInstrucciones(this.anchoPantalla/4,altoPantalla/3,this.cuerpoCentralRelativeLayout,getString(R.string.InstruccionesEncuentraLasParejas),1);


        // --> habilitar los elementos necesarios para que el usuario comience a jugar
        setEnabledElements(true);


    }


    /**
     * Publicar una carta boca abajo
     *
     * @param imagen
     */
    private void publicarImagen(final Imagen imagen) {

        Button nuevaImagen = new Button(this);

        // dar ID
        nuevaImagen.setId(imagen.getId()+999);

        // imagen carta posterior
        nuevaImagen.setBackgroundResource(idDrawableCartaPosterior);

        // tag identificando a la carta
        nuevaImagen.setTag("carta_posterior");

        // ajustar propiedades del layout
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT,RelativeLayout.TRUE);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP,RelativeLayout.TRUE);

        // incluir los datos de la ficha para ajustar la posición y tamaño de la imagen a la zona de la pantalla deseada
        params.leftMargin = imagen.getRecuadro().left;
        params.topMargin = imagen.getRecuadro().top;

        params.width = imagen.getRecuadro().width();
        params.height = imagen.getRecuadro().height();

        // escucha de la pulsación sobre la carta
        nuevaImagen.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (puedePulsarCarta) {

                    String tagNombreImagen = (String) nuevaImagen.getTag();

                    if (tagNombreImagen.equals("carta_posterior")) {

                        // inidice id de la imagen
                        indiceImagenSeleccionada = imagen.getId();

                        // desbloquear carta
                        // añade el tag con el nombre de la imagen
                        nuevaImagen.setTag(encuentraLasParejas.getImagenes().get(imagen.getId()));


                        // cambiar el background por la imagen
                        nuevaImagen.setBackgroundResource(Utilidades.getIdDrawable(MyEncuentraLasParejasActivity.this,encuentraLasParejas.getImagenes().get(imagen.getId())));


                        // obtener el nombre de la imageN
                        String nombreImagen = encuentraLasParejas.getImagenes().get(imagen.getId());


                        // si no hay ninguna carta seleccionada previamente
                        if (!encuentraLasParejas.hayCartaSeleccionada()) {

                            // hacer vibrar la carta seleccionada
                            EfectosImagen.efectoVibracion(nuevaImagen, 3);

                            if (!encuentraLasParejas.isParejaEncontrada(nombreImagen)) {

                                encuentraLasParejas.setCartaSeleccionada(imagen.getId(), nombreImagen, imagen);
                            }

                        } else {


                            // comprobar si no estamos pulsando sobre la misma imagen
                            if (encuentraLasParejas.getCartaSeleccionada().getId() != imagen.getId() && encuentraLasParejas.getCartaSeleccionada().getId() != -1) {

                                // comprobar si el tag de las imágenes dispara el éxito
                                if (encuentraLasParejas.esCartaPareja(imagen.getId(), nombreImagen)) {


                                    // eliminar el parpadeo de la carta seleccionada previamente
                                    Button cartaSeleccionada = findViewById(encuentraLasParejas.getCartaSeleccionada().getId() + 999);
                                    cartaSeleccionada.clearAnimation();

                                    // añadir que la pareja está completa a la 'etiqueta'
                                    encuentraLasParejas.addParejaEncontrada(nombreImagen);

                                    ElementoMapa elementoBarraTitulo;

                                    int[] location = new int[2];
                                    barraTitulo.getLocationOnScreen(location);
                                    elementoBarraTitulo = new ElementoMapa(1,
                                            "",
                                            anchoPantalla,
                                            location[1],
                                            barraTitulo.getWidth(),
                                            barraTitulo.getHeight());


                                    actualizaBarraEstrellas2opciones(encuentraLasParejas.getCartaSeleccionada(),imagen,elementoBarraTitulo,encuentraLasParejas.getNumeroParejasEncontradas());

                                    // resetear la carta seleccionada
                                    encuentraLasParejas.setCartaSeleccionada(-1, "");

                                    // comprobar si se ha completado el juego completo
                                    if (encuentraLasParejas.esJuegoSolucionado()) {


                                        addPuntosPorCompletarJuego();

                                        // mostrar el juego solucionado
                                        mostrarJuegoSolucionado();


                                    } else {

                                        addPuntosPorAcertar();
                                        // sonido de la animación

                                        utilSonidos.reproducirSonidoRespuestaCorrecta();

                                    }

                                } else {

                                    // sonido incorrecto
                                    utilSonidos.reproducirSonidoRespuestaIncorrecta();
                                    removePuntosPorFallar();

                                    // Realizar efecto explosión y voltear las imágenes
                                    parejaIncorrecta();

                                }

                            }
                        }

                    }
                }

                return false;
            }
        });

        nuevaImagen.setLayoutParams(params);
        nuevaImagen.requestLayout();

        cuerpoCentralRelativeLayout.addView(nuevaImagen);

    }




    /**
     * Cuando la carta seleccionada no coincide con la carta pareja se ejecuta el siguiente efecto
     */

    public void parejaIncorrecta() {

        // efecto explosión con dos imágenes superpuestas a cada una de ellas
        crearEfectoParejaIncorrecta();

        Thread hiloGirarCartas = new Thread() {
            public void run() {

                try {

                    synchronized (this) {

                        // bloquear la pulsación de todas las cartas
                        puedePulsarCarta = false;

                        // suspender el hilo durante un segundo
                        wait(1000);


                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {

                                // restaurar la imagen original
                                voltearCartas();

                                // desbloquear los cos touch listener
                                puedePulsarCarta = true;

                            }
                        });

                    }
                } catch (InterruptedException e) {

                    e.printStackTrace();

                }

            }
        };

        hiloGirarCartas.start();

    }


    /**
     * Efecto del frame animado según se carga.
     *
     * @param valorX = valor x en formato margin
     * @param valorY = valor en tema margen
     * @param milis  = número de milisegungos que durará la animación
     */
    public void efectoExplosion(final View v,final int indice, int valorX, int valorY, int milis) {

        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) v.getLayoutParams();
        lp.leftMargin = valorX;
        lp.topMargin = valorY;
        lp.gravity = Gravity.LEFT | Gravity.TOP;

        v.setLayoutParams(lp);
        v.requestLayout();

        // mostrarla
        v.setVisibility(View.VISIBLE);

        // traerla a primer plano
        v.bringToFront();


        // efecto agrandamiento desde 0 hasta tamaño máx en milisegundos
        // arrerancia centrada
        ScaleAnimation anima = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anima.setDuration(milis);

        // volver a esconder la imagen cuando acaba el efecto animación
        Animation.AnimationListener myAnimationListener = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                if (indice==1) {
                    imagenExplosion1.setVisibility(View.GONE);

                } else if (indice==2) {
                    imagenExplosion2.setVisibility(View.GONE);
                }

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        };

        anima.setAnimationListener(myAnimationListener);

        v.startAnimation(anima);


    }


    /**
     * Crear el objeto explosión
     */
    public void crearEfectoParejaIncorrecta() {


        // datos de la imagen a detener el parpadeo
        Button cartaSeleccionada01 = findViewById(indiceImagenSeleccionada+999);
        cartaSeleccionada01.clearAnimation();

        Button cartaSeleccionada02 = findViewById(encuentraLasParejas.getCartaSeleccionada().getId() + 999);
        cartaSeleccionada02.clearAnimation();

        // leftmars & topmargin
        RelativeLayout.LayoutParams params01 =  (RelativeLayout.LayoutParams)cartaSeleccionada01.getLayoutParams();
        int leftMargin01 = params01.leftMargin;
        int topMargin01 = params01.topMargin;


        // leftmars & topmargin
        RelativeLayout.LayoutParams params02 =  (RelativeLayout.LayoutParams)cartaSeleccionada02.getLayoutParams();
        int leftMargin02 = params02.leftMargin;
        int topMargin02 = params02.topMargin;


        efectoExplosion(imagenExplosion1, 1,leftMargin01,topMargin01,500);
        efectoExplosion(imagenExplosion2, 2,leftMargin02,topMargin02,500);

    }


    /**
     * volvemos a poner las imágenes boca abajo

     */
    private void voltearCartas() {

        Button cartaSeleccionada01 = findViewById(indiceImagenSeleccionada+999);
        Button cartaSeleccionada02 = findViewById(encuentraLasParejas.getCartaSeleccionada().getId() + 999);

        // chequeo del null de cada uno de las imageneS
        if (cartaSeleccionada01!=null) {
            // background de la carta
            cartaSeleccionada01.setBackgroundResource(idDrawableCartaPosterior);
            // tag de la carta
            cartaSeleccionada01.setTag("carta_posterior");

        } else {

            System.out.println("fallo");
        }


        if (cartaSeleccionada02!=null) {
            // background de la carta
            cartaSeleccionada02.setBackgroundResource(idDrawableCartaPosterior);
            // tag de la carta
            cartaSeleccionada02.setTag("carta_posterior");
        }

        // resetear la carta elegida
        encuentraLasParejas.setCartaSeleccionada(-1, "");



    }


}
