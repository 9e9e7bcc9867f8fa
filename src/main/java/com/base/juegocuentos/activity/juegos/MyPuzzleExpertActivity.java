package com.base.juegocuentos.activity.juegos;

import android.content.ClipData;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.base.baseinicio.activity.juegos.InterfaceCargarDatos;
import com.base.baseinicio.activity.juegos.InterfazHabilitarVistas;
import com.base.baseinicio.activity.juegos.InterfazPublicidadInterstitial;
import com.base.baseinicio.activity.juegos.MyJuegoActivity;
import com.base.baseinicio.persistence.FichaMapa;
import com.base.baseinicio.persistence.PersonajeJuego;
import com.base.baseinicio.persistence.PiezaPuzzle;
import com.base.baseinicio.persistence.Puzzle;
import com.base.baseinicio.util.EfectosImagen;
import com.base.baseinicio.util.InterfaceUtilidadesPlayServices;
import com.base.baseinicio.util.PanelesLayout;
import com.base.baseinicio.util.ParametrosApp;
import com.base.baseinicio.util.ParametrosMapa;
import com.base.baseinicio.util.Utilidades;
import com.base.juegocuentos.R;
import com.base.juegocuentos.bd.PuzzleDAO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyPuzzleExpertActivity extends MyJuegoActivity implements InterfazHabilitarVistas, InterfazPublicidadInterstitial {

    // La variable puzzle tiene toda la información del puzzle para poder crear sus interfaces.
    private Puzzle puzzle;
    // Margen entre la pantalla y los puzzles.
    private int margenPantalla;
    // Número de respuestas correctas, para saber cuándo se ha acabado.
    private int numeroRespuestasCorrectas;
    // Mapa lateral con los puzzles a mover.
    private Map<String, PiezaPuzzle> piezasDePuzzlesLateralAmover;

    private int anchoPiezaPuzzle;
    private int altoPiezaPuzzle;

    /**
     * Elemento utilizado para saber la posición en la que comienza la cuadrícula
     * para colocar las piezas.
     */
    private int posicionComienzoContenido;
    // Posición de la imagen original.
    private int posicionXimagenOriginal;
    private int posicionYimagenOriginal;
    // Piezas transparentes de la imagen original.
    private List<PiezaPuzzle> imagenesCentralesTransparentes;
    // Nivel de transparencia anterior.
    private float anteriorNivelTransparencia;

    private SeekBar seekBar = null;

    // Plantilla de fondo sobre el que se moverán las piezas.
    private LinearLayout plantilla;
    private RelativeLayout cuerpoCentral;

    public void onCreate(Bundle savedInstanceState, ParametrosApp parametrosApp, ParametrosMapa parametrosMapa, List<PersonajeJuego> personajesJuegos, InterfaceUtilidadesPlayServices utilidadesPlayServices, InterfaceCargarDatos interfaceCargarDatos, Map<Integer, Class> mapaClasesActivity) {
        super.onCreate(savedInstanceState, parametrosApp, personajesJuegos, this, this, utilidadesPlayServices, interfaceCargarDatos, mapaClasesActivity);
        setContentView(R.layout.activity_puzzle_expert);

        barraTitulo = (LinearLayout) findViewById(com.base.baseinicio.R.id.barraTitulo);
        // Obtenemos la ficha del mapa enviada cómo parametro que es la que contiene todos los datos de esta fase
        fichaMapa = (FichaMapa) getIntent().getSerializableExtra("fichaMapaSeleccionado");
        setParametrosJuego();

        // Margen entre la pantalla y los puzzles.
        margenPantalla = 3;

        // Obtenemos el puzzle de la base de datos.
        PuzzleDAO puzzleDAO = new PuzzleDAO(this, parametrosApp);
        puzzle = puzzleDAO.getPuzzle(fichaMapa.getIdJuego());
        // The pieces must exist before the board and the side columns read getPiezasPuzzle.
        puzzle.crearPiezasPuzzles();

        // Preparamos el contenedor de la imagen original.
        capaContenido = (RelativeLayout) findViewById(R.id.capaContenido);
        cuerpoCentral = (RelativeLayout) findViewById(R.id.cuerpoCentral);

        imagenesCentralesTransparentes = new ArrayList<>();
        seekBar = (SeekBar) findViewById(R.id.seekBar);
        numeroRespuestasCorrectas = 0;
        anteriorNivelTransparencia = parametrosApp.getNivelTransparenciaInicial();

        cargarPrimerAudio();
        setBarraTitulo();

        // Definimos el Listener del botón de bienvenida.
        View.OnClickListener listenerBienvenida = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                comenzarPuzzle();
            }
        };
        PanelesLayout.mostrarMensajeBienvenida(this, parametrosApp, this, getMensajeBienvenida(), listenerBienvenida);

        // Cuando cambia la barra de scroll de transparencia.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user changes are handled. setProgress calls from verLamina do not trigger a
                // second update.
                if (fromUser) {
                    actualizarTransparenciasImagenesCentrales(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar arg0) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar arg0) {
            }
        });

        // Se muestra la barra de scroll y se oculta el botón que muestra la lamina.
        seekBar.setVisibility(View.VISIBLE);
        Button buttonLaminaVisible = (Button) findViewById(R.id.buttonLaminaVisible);
        buttonLaminaVisible.setVisibility(View.GONE);
    }

    /**
     * Ocultamos todos los personajes que esten visibles en la pantalla.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Characters are hidden every time the window regains focus, including after dialogs
        // close.
        if (hasFocus) {
            for (int i = 0; i < personajesJuegos.size(); i++) {
                if (personajesJuegos.get(i) != null) {
                    personajesJuegos.get(i).ocultarPersonaje();
                }
            }
        }
    }

    /**
     * Realizaremos la colocación del intro, y lanzaremos el método que crea las piezas.
     */
    public void comenzarPuzzle() {

        // Obtenemos el tamaño de la pieza del puzzle según el espacio disponible.
        LinearLayout layoutFrameSuperior = (LinearLayout) findViewById(R.id.layoutFrameSuperior);
        Rect rectf = new Rect();
        layoutFrameSuperior.getDrawingRect(rectf);
        // This is read here, after the welcome panel, rather than in onCreate, because the drawing
        // rect only has a height once the frame has been laid out.
        posicionComienzoContenido = rectf.bottom;

        // The width is split into the across count plus three equal columns. The extra three hold
        // the two side columns of loose pieces and the left margin. For example, 1080 px and 4
        // across give 1080 / 7 = 154 px per piece.
        anchoPiezaPuzzle = (int) anchoPantalla / (puzzle.getNumeroPiezasAncho() + 3);
        // Integer division by the row count. For example, (720 - 100 - 3) / 4 = 154 px, so a few
        // pixels at the bottom may stay unused.
        altoPiezaPuzzle = (int) (altoPantalla - posicionComienzoContenido - margenPantalla) / puzzle.getNumeroPiezasAlto();

        // The board starts after three piece widths plus margins. With 154 px pieces that is 3 +
        // 462 + 3 = 468 px.
        posicionXimagenOriginal = margenPantalla + (anchoPiezaPuzzle * 3) + 3;
        posicionYimagenOriginal = 0;

        // Creación plantilla.
        addPlantilla();

        // Rellenamos todos los huecos de imágenes transparentes.
        generarPiezasTransparentes();
        // Creamos el contanedor de las piezas a mover.
        crearPiezasDePuzzlesLateralAmover();
        // Actualiza la posición de las piezas al lado.
        actualizarPiezasDePuzzlesLateralAmover();
        // Activamos las vistas habilitadas.
        setEnabledElements(true);
    }

    // Agrega plantilla.
    private void addPlantilla() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(anchoPantalla - posicionXimagenOriginal, altoPantalla - posicionComienzoContenido);
        layoutParams.leftMargin = posicionXimagenOriginal;
        plantilla = new LinearLayout(this);
        plantilla.setLayoutParams(layoutParams);
        String nombrePlantilla = "plantilla_" + puzzle.getNumeroPiezasAncho() + "_" + puzzle.getNumeroPiezasAlto();
        // A zero id is taken to mean there is no template drawable for this grid size, so the
        // background falls back to white.
        if (Utilidades.getIdDrawable(this, nombrePlantilla) == 0) {
            plantilla.setBackgroundColor(Color.WHITE);
        } else {
            plantilla.setBackgroundResource(Utilidades.getIdDrawable(this, nombrePlantilla));
        }

        cuerpoCentral.addView(plantilla);

    }

    /**
     * Generaremos todas las uniones de la imagen original para situarse unidas.
     */
    private void generarPiezasTransparentes() {

        int margenSuperior = posicionYimagenOriginal + 1;
        int posicion = 0;

        for (int x = 0; x < puzzle.getNumeroPiezasAlto(); x++) {
            int marginLeft = posicionXimagenOriginal;

            for (int i = 0; i < puzzle.getNumeroPiezasAncho(); i++) {
                Button e = new Button(this);
                // This reads pieces in their stored order, so it must run before
                // crearPiezasDePuzzlesLateralAmover shuffles the same list in place. The tag
                // without ".jpg" is the key that comprobar matches against.
                String idImagen = puzzle.getPiezasPuzzle().get(posicion).getNombreImagen().replace(".jpg", "");
                e.setBackgroundResource(Utilidades.getIdDrawable(this, idImagen));
                // The view is added before its layout params are read, so the params come from the
                // RelativeLayout and the cast below holds.
                cuerpoCentral.addView(e);

                // Ponemos la pieza transparente.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) e.getLayoutParams();
                layoutParams.leftMargin = marginLeft;
                layoutParams.topMargin = margenSuperior;
                layoutParams.width = anchoPiezaPuzzle;
                layoutParams.height = altoPiezaPuzzle;
                e.setLayoutParams(layoutParams);
                e.requestLayout();

                // Fades from opaque to the current level over 5 s. setFillAfter keeps that alpha
                // after the animation ends.
                Animation animationLaminaTransparente = new AlphaAnimation(1, anteriorNivelTransparencia);
                animationLaminaTransparente.setDuration(5000);
                animationLaminaTransparente.setFillAfter(true);
                e.startAnimation(animationLaminaTransparente);
                e.setTag(idImagen);

                // Asignamos elementos para que funcione el dragAndDrop
                e.setOnDragListener(new MyDragListener());
                e.bringToFront();

                // Añadimos la imagen al array de imágenes de la imagen original contruida
                PiezaPuzzle imagenComponerTransparente = new PiezaPuzzle("", idImagen, e);
                imagenesCentralesTransparentes.add(imagenComponerTransparente);

                posicion++;
                // Each piece is followed by a 1 px gap. A row of 4 pieces at 154 px spans 4 * 155
                // = 620 px.
                marginLeft = marginLeft + anchoPiezaPuzzle + 1;

            }
            margenSuperior = margenSuperior + altoPiezaPuzzle + 1;
        }
    }

    /**
     * Creamos las piezas laterales que se moverán.
     */
    private void crearPiezasDePuzzlesLateralAmover() {

        // The map is keyed by the tag. Two pieces with the same image name would collapse into one
        // entry. The order of the side columns follows the map's iteration, not the shuffled list.
        piezasDePuzzlesLateralAmover = new HashMap<>();

        // Desordenamos las piezas.
        puzzle.setPiezasPuzzle(desordenarPiezas(puzzle.getPiezasPuzzle()));

        // Añadimos las piezas desordenadas.
        for (int i = 0; i < puzzle.getNumeroPiezasPuzzle(); i++) {
            PiezaPuzzle pieza = puzzle.getPiezasPuzzle().get(i);

            Button e = new Button(this);
            String idImagen = pieza.getNombreImagen().replace(".jpg", "");
            e.setBackground(Utilidades.getDrawable(this, idImagen));
            // The view is added before layout so getLayoutParams returns RelativeLayout params
            // later.
            cuerpoCentral.addView(e);

            // Asignamos como etiqueta el identificador de la imagen
            e.setTag(idImagen);

            // Lo llevamos al frente
            e.bringToFront();

            // Llamamos al método que controla el evento de mover el elemento
            e.setOnTouchListener(new MyTouchListener());

            // Ponemos la pieza invisible.
            e.setVisibility(View.INVISIBLE);

            puzzle.getPiezasPuzzle().get(i).setView(e);
            puzzle.getPiezasPuzzle().get(i).setTag("" + e.getTag());
            piezasDePuzzlesLateralAmover.put(idImagen, puzzle.getPiezasPuzzle().get(i));

        }
    }


    /**
     * Coloca las piezas laterales en dos columnas.
     */
    private void actualizarPiezasDePuzzlesLateralAmover() {

        int marginLeft = margenPantalla;

        // Si quedan menos puzzles de los correspondientes a 2 columsnas se detendrá el método.
        if (piezasDePuzzlesLateralAmover.size() >= puzzle.getNumeroPiezasAlto() * 2) {

            for (int i = 0; i < 2; i++) {
                int margenSuperior = 0;
                for (int x = 0; x < puzzle.getNumeroPiezasAlto(); x++) {
                    // Column i, row x. With 4 rows, i = 1 and x = 2 picks entry 6.
                    PiezaPuzzle pieza = piezasDePuzzlesLateralAmover.values().toArray(new PiezaPuzzle[piezasDePuzzlesLateralAmover.values().size()])[(puzzle.getNumeroPiezasAlto()) * (i) + x];
                    View e = pieza.getView();
                    e.setVisibility(View.VISIBLE);

                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) e.getLayoutParams();
                    layoutParams.leftMargin = marginLeft;
                    layoutParams.topMargin = margenSuperior;
                    layoutParams.width = anchoPiezaPuzzle;
                    layoutParams.height = altoPiezaPuzzle;
                    e.setLayoutParams(layoutParams);
                    e.requestLayout();

                    // Animación.
                    if (numeroRespuestasCorrectas == 0) {
                        EfectosImagen.aparecederDesdeLaDerecha(e, getScreenWidth());
                    }
                    // Margen superior
                    margenSuperior = margenSuperior + altoPiezaPuzzle + 1;
                }

                // Margen lateral
                marginLeft = marginLeft + anchoPiezaPuzzle + 1;
            }
        }
    }

    /**
     * Actualiza la transparencia de todas las imagenes mientras se mueve el scroll(seek bar).
     *
     * @param transparencia Indica el nivel de transparencia mientras se mueve el scroll.
     */
    public void actualizarTransparenciasImagenesCentrales(float transparencia) {

        // Actualizar cada pieza del tablero central de movida.
        for (int i = 0; i < imagenesCentralesTransparentes.size(); i++) {
            // Creamos la animación.
            Animation alphaAnimation = new AlphaAnimation(anteriorNivelTransparencia, transparencia / 300);

            // Alpha is progress / 300, so 300 is fully opaque and 150 gives 0.5. A 1 ms animation
            // with fill-after acts as an immediate change.
            alphaAnimation.setDuration(1);
            alphaAnimation.setFillAfter(true);

            // Solo cambia la transparencia si la imagen no está acertada
            if (!imagenesCentralesTransparentes.get(i).isAcertado()) {
                imagenesCentralesTransparentes.get(i).getView().startAnimation(alphaAnimation);
            } else {
                System.out.println("Uno que no.");
            }
        }
        // Actualizamos la variable que indica la transparencia anterior.
        anteriorNivelTransparencia = transparencia / 300;
    }

    /**
     * Ver lamina botón
     *
     * @param v botón pulsado
     */
    public void verLamina(View v) {

        // This toggles the template. It is an exact float comparison, so only a stored level of
        // exactly 1 counts as shown.
        if (anteriorNivelTransparencia == 1) {

            actualizarTransparenciasImagenesCentrales(parametrosApp.getNivelTransparenciaInicial() * 100);
            if (!parametrosApp.isTienenLosJuegosTextos()) {
                seekBar.setProgress(0);
            }

        } else {

            actualizarTransparenciasImagenesCentrales(100);
            if (!parametrosApp.isTienenLosJuegosTextos()) {
                seekBar.setProgress(100);
            }

            // Este hilo se encargará de cambiar el nivel de transparencia 5 segundos después.
            Thread thread = new Thread() {
                @Override
                public void run() {
                    try {
                        // wait() needs the monitor of this thread object, otherwise it throws
                        // IllegalMonitorStateException.
                        synchronized (this) {
                            wait(5000);
                            // Views may only be changed on the UI thread, so the restore is posted
                            // back to it.
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    actualizarTransparenciasImagenesCentrales(parametrosApp.getNivelTransparenciaInicial() * 100);
                                    if (!parametrosApp.isTienenLosJuegosTextos()) {
                                        seekBar.setProgress((int) parametrosApp.getNivelTransparenciaInicial());
                                    }
                                }
                            });
                        }
                    } catch (InterruptedException ex) {
                        ex.printStackTrace();
                    }
                }
            };

            thread.start();
        }
    }

    /**
     * Método que compara dos valores.
     *
     * @param itemMoviendo pieza que se arrastra
     * @param itemDondeSueltas pieza sobre la que se suelta
     */
    private void comprobar(View itemMoviendo, View itemDondeSueltas) {
        // Both tags are the image name without ".jpg": the loose piece's from
        // crearPiezasDePuzzlesLateralAmover, the board piece's from generarPiezasTransparentes.
        String origen = (String) itemMoviendo.getTag();
        String destino = (String) itemDondeSueltas.getTag();

        if (origen.equals(destino)) {
            utilSonidos.reproducirSonidoRespuestaCorrecta();
            // Hacemos visible la pieza acertada.
            Animation alphaAnimation = new AlphaAnimation(anteriorNivelTransparencia, 1.0f);
            alphaAnimation.setDuration(1);
            alphaAnimation.setFillAfter(true);
            itemDondeSueltas.startAnimation(alphaAnimation);

            // Quitamos la pieza movible de la pantalla y del mapa lateral.
            cuerpoCentral.removeView(itemMoviendo);
            piezasDePuzzlesLateralAmover.remove(origen);

            // Configuramos la imagen como acertada.
            for (int i = 0; i < imagenesCentralesTransparentes.size(); i++) {
                if (imagenesCentralesTransparentes.get(i).getNombreImagen().equals(origen)) {
                    imagenesCentralesTransparentes.get(i).setAcertado(true);
                }
            }

            numeroRespuestasCorrectas++;

            // The game ends when every piece has been matched once.
            if (numeroRespuestasCorrectas == puzzle.getNumeroPiezasPuzzle()) {
                actualizarTransparenciasImagenesCentrales(0);

                // Ocultamos todos los botones.
                for (int i = 0; i < piezasDePuzzlesLateralAmover.size(); i++) {
                    (piezasDePuzzlesLateralAmover.values().toArray(new PiezaPuzzle[piezasDePuzzlesLateralAmover.values().size()])[i]).getView().setVisibility(View.INVISIBLE);
                }

                // También los botones trasnputestos.
                for (PiezaPuzzle botonTransparente : imagenesCentralesTransparentes) {
                    botonTransparente.getView().setVisibility(View.INVISIBLE);
                }

                // Personaje Muy Feliz.
                publicarPersonajeMuyFeliz(10000);

                for (PiezaPuzzle pieza : imagenesCentralesTransparentes) {
                    // Desaparición por los laterales.
                    EfectosImagen.desaparecerPorLosLaterales(pieza.getView(), cuerpoCentral, 1, getScreenWidth());
                }

                // Desaparición de la plantilla.
                if (plantilla != null)
                    plantilla.setVisibility(View.GONE);

                EfectosImagen.desaparecerPorLosLaterales(cuerpoCentral, null, 1, getScreenWidth());

                // Agregamos los puntos correspondientes por completar el juego.
                addPuntosPorCompletarJuego();

                // Cargamos el mensaje de juego solucionado.
                mostrarJuegoSolucionado();

            } else {
                addPuntosPorAcertar();
                // Re-lays the remaining side pieces. The count is now above zero, so they move
                // without the slide-in.
                actualizarPiezasDePuzzlesLateralAmover();
            }
        } else {
            // A wrong drop costs points, and the loose piece stays where it was.
            removePuntosPorFallar();
            utilSonidos.reproducirSonidoRespuestaIncorrecta();
        }
    }

    /**
     * Mezclar un array de PiezasPuzzle de forma aleatoria.
     */
    private List<PiezaPuzzle> desordenarPiezas(List<PiezaPuzzle> data) {

        int index;

        for (int i = data.size() - 1; i >= 0; i--) {
            // In-place Fisher-Yates shuffle. index is in [0, i], and the same list is returned.
            index = (int) Math.floor(Math.random() * (i + 1));
            PiezaPuzzle piezasPuzzle = data.get(i);
            data.set(i, data.get(index));
            data.set(index, piezasPuzzle);
        }
        return data;
    }

    /**
     * Eventos de la imagen movible.
     */
    private final class MyTouchListener implements View.OnTouchListener {
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // Only ACTION_DOWN starts a drag. Other events return false and are not consumed.
            if (view != null && motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                // Obtenemos la vista.
                View viewMovible = getViewMobible(view);
                // Creamos una vista fantasma que es la que usaremos para arrastrar.
                ClipData data = ClipData.newPlainText("", "");
                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(viewMovible);
                // The dragged view travels as local state. MyDragListener reads it back with
                // getLocalState on the drop.
                viewMovible.startDrag(data, shadowBuilder, viewMovible, 0);

                return true;
            } else {
                return false;
            }
        }

        /**
         * Obtiene la referencia de la vista que se moverá.
         * @param view vista pulsada
         * @return vista de la pieza con la misma etiqueta
         */
        public View getViewMobible(View view) {
            String tag = (String) view.getTag();
            // The lookup goes by tag, so the view must still be in the map. Matched pieces are
            // removed from the screen together with their entry.
            return piezasDePuzzlesLateralAmover.get(tag).getView();
        }
    }

    /**
     * Eventos de la imagen destino.
     */
    class MyDragListener implements View.OnDragListener {
        public boolean onDrag(View v, DragEvent event) {
            int action = event.getAction();
            switch (action) {
                case DragEvent.ACTION_DROP:
                    // Comprobamos la pieza soltada
                    View viewArastrada = (View) event.getLocalState();
                    // A drop without local state does not come from a puzzle piece and is ignored.
                    if (viewArastrada != null) {
                        comprobar(viewArastrada, v);
                    }
                    break;
            }
            // Returning true also for ACTION_DRAG_STARTED is what keeps this view receiving the
            // later ACTION_DROP.
            return true;
        }
    }
}
