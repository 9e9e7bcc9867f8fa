/*
 * Runs an addition or subtraction exercise as a drag-and-drop game: the operands are drawn as rows
 * of digit images, and the learner drags digit buttons from a tray onto blank answer boxes.
 * cargarPregunta builds each question from listaPreguntas through OperacionMatematicaSumaResta and
 * BotonCaracter. Answer boxes and tray buttons carry string tags equal to their index in
 * casillasCaracteresRespuesta and casillasCaracteresAmover, and comprobar uses those tags to
 * compare a drop. numeroAciertos counts filled boxes. When it reaches the number of boxes, the
 * question is scored on examen and the next one loads after a one-second animation.
 * onClickPedirPista flashes the solution of the first unsolved box.
 */
package com.base.baseinicio.activity.juegos;

import android.content.ClipData;
import android.graphics.Color;
import android.os.Bundle;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.base.baseinicio.R;
import com.base.baseinicio.persistence.BotonCaracter;
import com.base.baseinicio.persistence.CasillaCaracter;
import com.base.baseinicio.persistence.OperacionMatematicaSumaResta;
import com.base.baseinicio.persistence.PersonajeJuego;
import com.base.baseinicio.util.ConstantesFijas;
import com.base.baseinicio.util.EfectosImagen;
import com.base.baseinicio.util.InterfaceUtilidadesPlayServices;
import com.base.baseinicio.util.PanelesLayout;
import com.base.baseinicio.util.ParametrosApp;
import com.base.baseinicio.util.Utilidades;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyOperacionMatematicaSumaRestaActivity extends MyJuegoActivity {

    private ScrollView scrollview;
    private LinearLayout cuerpoCentral;
    private LinearLayout cuerpoCentralB;
    private LinearLayout stackPanelPrimeraLineaDivisoria;

    private LinearLayout barraTitulo;
    private LinearLayout stackPanelTerminos;
    private LinearLayout stackPanelRespuesta01;
    private LinearLayout stackPanelNumerosAMover;

    private OperacionMatematicaSumaResta operacionMatematicaSumaResta;
    private BotonCaracter botonCaracter;
    /**
     * Answer boxes of the current question in creation order; a box's tag, parsed as an int, is
     * its index here.
     */
    private List<CasillaCaracter> casillasCaracteresRespuesta;
    /**
     * Draggable tray buttons; each tag is the index here. Entries stay in the list after their
     * button is removed from the screen, so the other tags keep pointing at the right entries.
     */
    private List<CasillaCaracter> casillasCaracteresAmover;
    /**
     * Boxes filled correctly in the current question, whether by dragging or by rellenarCasillas;
     * reset to zero for each new question.
     */
    private int numeroAciertos;
    /**
     * Upper bound for the button size: a seventh of the screen height.
     */
    private int tamanoBotonPorDefecto;
    private int tamanoBoton;
    /**
     * Gap around each digit image, a twentieth of tamanoBoton.
     */
    private int tamanoMargenBoton;
    private int tamanoPersonaje;


    /**
     * Takes extra arguments beyond the platform signature and passes this activity twice to the
     * parent. Intent data and game parameters must be loaded before examen is reset.
     */
    public void onCreate(Bundle savedInstanceState, ParametrosApp parametrosApp,
                         List<PersonajeJuego> lisPjuegos,
                         InterfaceUtilidadesPlayServices interfaceUtilidadesPlayServices,
                         InterfaceCargarDatos interfaceCargarDatos,
                         Map<Integer, Class> mapaClasesActivity) {
        super.onCreate(savedInstanceState, parametrosApp, lisPjuegos,
            this, this, interfaceUtilidadesPlayServices, interfaceCargarDatos, mapaClasesActivity);
        setContentView(R.layout.activity_operacion_matematica_suma_resta);

        this.scrollview = (ScrollView) findViewById(R.id.ScrlView);
        this.cuerpoCentral = (LinearLayout)findViewById(R.id.cuerpoCentral);
        this.barraTitulo = (LinearLayout)findViewById(R.id.barraTitulo);
        this.stackPanelTerminos = (LinearLayout)findViewById(R.id.stackPanelTerminos);
        this.cuerpoCentralB= (LinearLayout)findViewById(R.id.cuerpoCentralB);
        this.stackPanelPrimeraLineaDivisoria = (LinearLayout)findViewById(R.id.stackPanelPrimeraLineaDivisoria);
        this.stackPanelRespuesta01 = (LinearLayout)findViewById(R.id.stackPanelRespuesta01);
        this.stackPanelNumerosAMover = (LinearLayout)findViewById(R.id.stackPanelNumerosAMover);

        // The cap must be set before calculaTamanoBoton runs, which happens inside cargarPregunta.
        this.tamanoBotonPorDefecto = altoPantalla / 7;
        cargarDatosIntent();
        setParametrosJuego();

        // The counter starts at 0, and the welcome listener raises it to 1 before the first
        // question, because cargarPregunta reads listaPreguntas at position numeroPreguntaActual -
        // 1.
        examen.setNumeroPreguntaActual(0);
        examen.reiniciarPreguntasAcertadasFalladas();

        this.tamanoPersonaje = anchoPantalla / 5;
        // The exercise body stays hidden until the welcome message is dismissed.
        this.cuerpoCentral.setVisibility(View.GONE);

        // Only on a fresh start; after recreation onRestoreInstanceState reloads the question
        // instead.
        if(savedInstanceState == null) {
            cargarPrimerAudio();

            View.OnClickListener listenerBienvenida =  new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag keeps the side characters from being created twice if the listener
                    // fires again.
                    if(!isPersonajesCreados) {
                        isPersonajesCreados = true;
                        generarPersonajesLaterales();
                    }
                    examen.aumentarNumeroPregunta();//Queremos empezar a contar desde el 1
                    ajustarTamanoPersonajesAlView(barraTitulo, tamanoPersonaje);
                    modificarVisibilidadPersonajes(View.VISIBLE);
                    cuerpoCentral.setVisibility(View.VISIBLE);
                    cargarPregunta();
                }
            };

            PanelesLayout.mostrarMensajeBienvenida(this, parametrosApp,  this, getMensajeBienvenida(), listenerBienvenida);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on every focus change, so the side characters are hidden each time the window gains
        // or loses focus.
        modificarVisibilidadPersonajes(View.INVISIBLE);

        // The flag makes the stars to collect be published only once, although focus can change
        // many times.
        if(!estanPublicadasLasEstrellasAencontrar){
            publicarEstrellasAencontrar(linearLayoutEstrellitas, examen.getNumeroPreguntasAacertarParaAprobar(), examen.getNumeroPreguntasAfallarParaSuspender() );
            estanPublicadasLasEstrellasAencontrar = true;
        }

        if(parametrosApp.isVerConfiguracionTantoPorCientoDePreguntasAacertarParaAprobar()){
            panelInstrucciones.publicarInstrucciones(anchoPantalla / 10, anchoPantalla / 15, capaContenido, getString(R.string.InstruccionesEscogeNivelDeDificultad), 3);
        }
    }

    private void cargarPregunta() {
        // Clearing comes first, then the end check, then the question is built from the current
        // counter.
        reiniciarPantalla();

        //si ya me he pasado del número de preguntas, se acabó.
        if (!examen.isTerminado() && (examen.getNumeroPreguntas() - examen.getNumeroPreguntaActual()) < 0) {
            terminar();
        }

        if (!examen.isTerminado()) {
            // The old views and both lists must be discarded before new boxes are appended, or
            // tags would no longer match list indices.
            vaciarPantalla();
            this.pregunta = this.listaPreguntas.get(examen.getNumeroPreguntaActual() - 1); //Restamos uno porque empezamos contando desde el uno y no del 0
            this.operacionMatematicaSumaResta = new OperacionMatematicaSumaResta(this.pregunta);
            this.numeroAciertos = 0;
            this.botonCaracter = new BotonCaracter(this.operacionMatematicaSumaResta.getCaracteresNumerosRespuesta01(), this.operacionMatematicaSumaResta.getTextoRelleno());
            this.botonCaracter.crearBotonesTyping();

            // Must run before any generarBotonLetra call, which reads tamanoBoton and
            // tamanoMargenBoton.
            calculaTamanoBoton();

            setDimensionesPantalla();

            setBarraTitulo();

            for(int index = 0; index < this.operacionMatematicaSumaResta.getNumeroTerminos(); index++){
                generarTermino(index);
            }
            generarLineaDivisoria1();
            // Only one answer line exists, so tags start at 0; the last argument is ignored.
            generarCaracteresNumerosRespuesta(this.operacionMatematicaSumaResta.getCaracteresNumerosRespuesta01(), this.stackPanelRespuesta01,0);
            generarBotonAmover();

            //Rellena las casillas automáticamente si el texto es muy largo
            rellenarCasillas();

            setMargenDerecho();

            // Posting defers the scroll until after the new views have been laid out, so the view
            // ends at the top.
            scrollview.post(new Runnable() {
                @Override
                public void run() {
                    scrollview.fullScroll(scrollview.FOCUS_UP);
                }
            });

            EfectosImagen.aparecederDesdeLaIzquierda(this.cuerpoCentral, getScreenWidth());
        }

    }

    private void setMargenDerecho() {
        // The margin centres a block as wide as the divider line. For example, a 1080 px screen
        // and a 600 px line give (1080 - 600) / 2 = 240 px on the right.
        int tamanoLineaDivisoria = this.operacionMatematicaSumaResta.getTamanoLineaDivisoria(this.tamanoBoton, this.tamanoMargenBoton);
        int margenDerecho = (this.anchoPantalla - tamanoLineaDivisoria) / 2;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)this.stackPanelTerminos.getLayoutParams();
        params.rightMargin = margenDerecho;
        this.stackPanelTerminos.setLayoutParams(params);
        this.stackPanelTerminos.requestLayout();
        // cuerpoCentralB is given the same LayoutParams object, so both views end with the same
        // right margin.
        this.cuerpoCentralB.setLayoutParams(params);
        this.cuerpoCentralB.requestLayout();
    }

    private void generarLineaDivisoria1() {
        // The line is right-aligned with the same margin as the terms, so the term digits, the
        // line and the answer boxes share one right edge.
        int tamanoLineaDivisoria = this.operacionMatematicaSumaResta.getTamanoLineaDivisoria(this.tamanoBoton, this.tamanoMargenBoton);
        int margenDerecho = (this.anchoPantalla - tamanoLineaDivisoria) / 2;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)this.stackPanelPrimeraLineaDivisoria.getLayoutParams();
        params.rightMargin = margenDerecho;
        params.width = tamanoLineaDivisoria;
        params.gravity = Gravity.RIGHT;
        this.stackPanelPrimeraLineaDivisoria.setBackgroundColor(Color.BLACK);
        this.stackPanelPrimeraLineaDivisoria.setLayoutParams(params);
        this.stackPanelPrimeraLineaDivisoria.requestLayout();
        this.stackPanelPrimeraLineaDivisoria.setVisibility(View.VISIBLE);
    }

    /**
     * si hay más botones a mover de los que caben en pantalla, rellena automáticamente algunas casillas de la respuesta
     */
    private void rellenarCasillas() {
        // Example: a 1080 px screen with 100 px buttons and 5 px margins fits 1080 / 105 = 10
        // buttons. With 14 tray buttons, 4 are filled in. If all fit but there are more than
        // NUMERO_NUMEROS_RELLENOS + 6, the count becomes the size divided by that number.
        int letrasVisibles = this.anchoPantalla / (this.tamanoBoton + this.tamanoMargenBoton);
        int casillasARellenar = this.casillasCaracteresAmover.size() - letrasVisibles;
        if(casillasARellenar <= 0 && this.casillasCaracteresAmover.size() > (ConstantesFijas.NUMERO_NUMEROS_RELLENOS + 6)){
            casillasARellenar = this.casillasCaracteresAmover.size() / (ConstantesFijas.NUMERO_NUMEROS_RELLENOS + 6);
        }

        int indiceARellenar;
        for(int index = 0; index < casillasARellenar; index++){
            // Works from the end of the tray list backwards, one tray button per pass.
            indiceARellenar = this.casillasCaracteresAmover.size() - index - 1;
            String texto = this.casillasCaracteresAmover.get(indiceARellenar).getCaracter();

            boolean casillaHallada = false;

            // Picks the first unsolved box whose character is equal, case-sensitive, and stops
            // there; a tray button with no matching box is left in place.
            for(int i = 0; i < this.casillasCaracteresRespuesta.size() && !casillaHallada; i++){
                if(this.casillasCaracteresRespuesta.get(i).isAcertado()){
                    //esta casilla ya la tenemos resuelta
                }else{
                    if(texto.equals(this.casillasCaracteresRespuesta.get(i).getCaracter())){
                        // Goes through casillaAcertada, so numeroAciertos rises just as for a
                        // dragged digit.
                        casillaAcertada(this.casillasCaracteresAmover.get(indiceARellenar).getImage(), this.casillasCaracteresRespuesta.get(i).getImage(), indiceARellenar, i);
                        casillaHallada = true;
                    }
                }
            }


        }
    }

    private void vaciarPantalla() {
        this.stackPanelTerminos.removeAllViews();

        this.stackPanelRespuesta01.removeAllViews();
        // New lists are created rather than cleared, so they start empty and match the emptied
        // panels.
        this.casillasCaracteresRespuesta = new ArrayList<CasillaCaracter>();

        this.stackPanelNumerosAMover.removeAllViews();
        this.casillasCaracteresAmover = new ArrayList<CasillaCaracter>();
    }

    private void generarTermino(int index) {
        // Each term gets its own right-aligned row, so digits of equal place value line up in
        // columns.
        LinearLayout linearLayout = new LinearLayout(this);
        LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayout.setLayoutParams(parms);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setHorizontalGravity(Gravity.CENTER_HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);

        // Only the last term gets the operator image, placed to the left of its digits.
        if(index == (this.operacionMatematicaSumaResta.getNumeroTerminos() - 1) ){
            //Ponemos signo suma o resta según corresponda
            generarBotonLetra("signo_" + operacionMatematicaSumaResta.getTextoOperacion(), linearLayout);
        }

        for (int indexLetra = 0; indexLetra < operacionMatematicaSumaResta.getTermino(index).length(); indexLetra++){ //Leemos letra por letra de cada linea
            // Each character of the term is turned into a drawable name by BotonCaracter.
            generarBotonLetra(this.botonCaracter.getNombreImagenBoton("" + operacionMatematicaSumaResta.getTermino(index).charAt(indexLetra)), linearLayout);
        }

        this.stackPanelTerminos.addView(linearLayout);
    }

    /**
     * Generamos las casillas de caracteres en la respuesta asi como su literal
     * @param textoLinea El texto correspondiente a la línea que generamos
     * @param lineaPalabra  el layout donde incluimos los botones y textos
     * @param posicionTag posición de los tags (no se utiliza)
     */
    private void generarCaracteresNumerosRespuesta(String textoLinea, LinearLayout lineaPalabra, int posicionTag) {
        // Tags continue from the boxes already in the list; with a single answer line this is 0.
        int posicionTagGeneral = this.casillasCaracteresRespuesta.size();
        if(textoLinea.length() > 0) {
            lineaPalabra.setVisibility(View.VISIBLE);
            int offSetInicial = 0;
            for (int indexLetra = 0; indexLetra < textoLinea.length(); indexLetra++){ //Leemos letra por letra de cada linea

                // Each character is passed through BotonCaracter's key conversion and back before
                // it is compared with "x".
                String retorno = BotonCaracter.convierteClaveACaracter(BotonCaracter.convierteGrupoLetrasEnClave("" + textoLinea.charAt(indexLetra)));
                String nombreImagenLetra = "letra_" + BotonCaracter.ESPACIO_EN_BLANCO;
                // "x" yields a spacer that takes no tag and is not added to the list. For example,
                // "1x2" gives a box tagged 0, a spacer and a box tagged 1.
                if( retorno.equals("x")){
                    generarBotonLetra("generar_hueco", lineaPalabra);

                }else {
                    // Every answer box starts with the blank image; the expected character is kept
                    // only in CasillaCaracter.
                    Button button = generarBotonLetra(nombreImagenLetra, lineaPalabra);
                    button.setTag("" + (offSetInicial + posicionTagGeneral)); //inicio los tags desde el último tag usado en la anterior linea
                    button.setOnDragListener(new MyDragListener());
                    button.bringToFront();
                    this.casillasCaracteresRespuesta.add(new CasillaCaracter(button, nombreImagenLetra, retorno));
                    offSetInicial++;
                }
            }
        }else{
            // An empty answer line is collapsed rather than left as blank space.
            lineaPalabra.setVisibility(View.GONE);
        }
    }

    private Button generarBotonLetra(String nombreImagenLetra, LinearLayout lineaPalabra) {
        Button button = new Button(this);
        button.setBackgroundResource(Utilidades.getIdDrawable(this, nombreImagenLetra));
        // The button is added first because a new view has no layout params until its parent gives
        // it default LinearLayout params on addView.
        lineaPalabra.addView(button); //Dibujar
        LinearLayout.LayoutParams parms = (LinearLayout.LayoutParams)button.getLayoutParams();
        // The operator sign gets ten times the side margin so it stands apart from the digits.
        if(nombreImagenLetra.contains("signo_")){
            parms.setMargins(this.tamanoMargenBoton * 10, this.tamanoMargenBoton, this.tamanoMargenBoton * 10, this.tamanoMargenBoton); // Unidades en pixeles;
        }else {
            parms.setMargins(this.tamanoMargenBoton, this.tamanoMargenBoton, this.tamanoMargenBoton, this.tamanoMargenBoton); // Unidades en pixeles;
        }
        parms.width = this.tamanoBoton;
        parms.height = this.tamanoBoton;
        button.setLayoutParams(parms);
        button.requestLayout();
        return button;
    }



    /**
     * Deja el boton con el tamaño adecuado para mostrar todas las letras. Dejará un margen entre letras ganado una fina línea entre ellas
     */
    public void calculaTamanoBoton() {
        //El tamaño máximo de caracteres en una línea más un carácter
        int tamanoMaximo = this.operacionMatematicaSumaResta.getTamanoMaxCaracteresLinea() + 1;
        //Tamaño máximo + el 10% del tamaño máximo: esto nos sirve como margen
        tamanoMaximo += tamanoMaximo / 10;
        //Se dibuja con el siguente tamaño para el botón:

        int tamanoBoton = this.anchoPantalla / tamanoMaximo;

        // Example: a longest line of 8 characters gives 9, plus 9 / 10 = 0, so 9; a 1080 px width
        // gives 120 px, kept unless height / 7 is smaller. A line of 19 characters gives 20 + 2 =
        // 22 and 1080 / 22 = 49 px.
        if (tamanoBoton > this.tamanoBotonPorDefecto) {
            tamanoBoton = this.tamanoBotonPorDefecto;
        }

        this.tamanoBoton = tamanoBoton;
        // Integer division: a 120 px button gets a 6 px margin, and buttons under 20 px get none.
        this.tamanoMargenBoton = tamanoBoton / 20;
    }


    private void generarBotonAmover() {
        String texto;
        int numeroCasilla = 0;
        // Blank and "x" entries are skipped, and numeroCasilla counts only the kept ones, so each
        // tag equals its index in casillasCaracteresAmover.
        for (int index = 0; index < this.botonCaracter.numeroBotonesTotales(); index++) {
            texto = (String) this.botonCaracter.getBotonesTotales().get(index);

            if (!texto.trim().equals("") && !texto.equals("x")) {

                String nombreImagenLetra = this.botonCaracter.getNombreImagenBoton(texto);
                Button button = generarBotonLetra(nombreImagenLetra, this.stackPanelNumerosAMover);

                button.setTag("" + numeroCasilla);
                button.bringToFront();
                // Tray buttons only start drags; only answer boxes receive drops.
                button.setOnTouchListener(new MyTouchListener());
                this.casillasCaracteresAmover.add(new CasillaCaracter(button, nombreImagenLetra, texto));
                numeroCasilla++;
            }

        }
    }


    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Intent data is loaded again because the restored activity did not go through the welcome
        // path.
        cargarDatosIntent();


        if (savedInstanceState != null) {
            if (this.examen.isTerminado()) {
                terminar();
            } else {
                // Lowering and then raising the counter leaves it unchanged when it is above 0,
                // and moves it from 0 to 1, so the current question is rebuilt from scratch.
                if (this.examen.getNumeroPreguntaActual() > 0)
                    this.examen.disminuirNumeroPregunta();
            }
            // This also runs after terminar; cargarPregunta then checks isTerminado before
            // building anything.
            this.examen.aumentarNumeroPregunta();
            cargarPregunta();
        }

    }

    /**
     * Attached to every answer box; returning true for every event, including ACTION_DRAG_STARTED,
     * keeps the box receiving the drop of that drag.
     */
    class MyDragListener implements View.OnDragListener {

        @Override
        public boolean onDrag(View v, DragEvent event) {
            int action = event.getAction();

            switch (event.getAction()) {
                case DragEvent.ACTION_DRAG_STARTED:
                case DragEvent.ACTION_DRAG_ENTERED:
                case DragEvent.ACTION_DRAG_EXITED:
                    break;
                case DragEvent.ACTION_DROP:
                    // Soltado: comprobamos si el carácter arrastrado corresponde a la casilla
                    Button view = (Button) event.getLocalState();
                    if (view != null && v != null) {
                        comprobar(view, (Button) v);
                    } else {
                        System.out.println("Habría un error");
                    }
                    break;
                case DragEvent.ACTION_DRAG_ENDED:
                default:
                    break;
            }
            return true;
        }
    }

    /**
     * A drag begins as soon as a finger touches a tray button; the ClipData is empty because the
     * button itself travels as local state.
     */
    private final class MyTouchListener implements View.OnTouchListener {

        @SuppressWarnings("deprecation")
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                ClipData data = ClipData.newPlainText("", "");
                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
                view.startDrag(data, shadowBuilder, view, 0);
                return true;
            } else {
                // Other touch actions are not consumed.
                return false;
            }
        }
    }


    private void comprobar(Button buttonOriginal, Button buttonDestino) {
        // Tags were stored as strings of list indices, so parsing them gives the positions of the
        // dragged digit and the target box.
        int positionBotonOriginal = Integer.parseInt((String) buttonOriginal.getTag());
        String caracterOriginal = this.casillasCaracteresAmover.get(positionBotonOriginal).getCaracter();

        int positionBotonDestino = Integer.parseInt((String) buttonDestino.getTag());
        boolean isAcertadoBotonDestino = this.casillasCaracteresRespuesta.get(positionBotonDestino).isAcertado();
        String caracterDestino = this.casillasCaracteresRespuesta.get(positionBotonDestino).getCaracter();

        // Drops on a box that is already solved are ignored entirely, with no sound or score
        // change.
        if (!isAcertadoBotonDestino) {
            // The comparison ignores case, unlike the exact match in rellenarCasillas.
            if (caracterOriginal.toUpperCase().equals(caracterDestino.toUpperCase())) {
                //Es igual. Hemos acertado

                casillaAcertada(buttonOriginal, buttonDestino, positionBotonOriginal, positionBotonDestino);

                // The question is complete when every answer box is filled.
                if (this.numeroAciertos == this.casillasCaracteresRespuesta.size()) {

                    this.utilSonidos.reproducirSonidoFanfarrias02();

                    // A question counts as correct only if no wrong drop was recorded for it
                    // earlier.
                    if (!examen.isFalloNumeroPregunta(examen.getNumeroPreguntaActual())) {
                        examen.addNumeroPreguntaAcertada(examen.getNumeroPreguntaActual());
                    }

                    publicarPersonajeFeliz(5);
                    actualizarPreguntasAcertadasFalladas();

                    //Si hemos acertado toda la pregunta, lanzamos una nueva pregunta

                    this.examen.aumentarNumeroPregunta();

                    // A zero-distance translation serves as a one-second timer; when it ends, the
                    // body slides out and the next question loads.
                    TranslateAnimation animation = new TranslateAnimation(0, 0, 0, 0);
                    animation.setDuration(1000);
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            EfectosImagen.desaparecederDesdeLaDerecha(cuerpoCentral, getScreenWidth());
                            cargarPregunta();
                        }
                    });
                    buttonDestino.startAnimation(animation);

                } else {
                    this.utilSonidos.reproducirSonidoRespuestaCorrecta();
                    publicarPersonajeFeliz(1);
                }


            } else {
                //Si es incorrecta, toda la pregunta del ejercicio se marca como fallada

                if(!examen.isFalloNumeroPregunta(examen.getNumeroPreguntaActual())) {
                    this.utilSonidos.reproducirSonidoRespuestaIncorrecta();
                    examen.addNumeroPreguntaFallada(examen.getNumeroPreguntaActual());
                }

                actualizarPreguntasAcertadasFalladas();
                publicarPersonajesTriste();
            }
        }


    }

    /**
     * Shared by comprobar and rellenarCasillas. The tray button is removed from the screen, but
     * its list entry stays so the other tags still match.
     */
    private void casillaAcertada(View buttonOriginal, View buttonDestino, int positionBotonOriginal, int positionBotonDestino) {

        this.casillasCaracteresRespuesta.get(positionBotonDestino).setAcertado();

        //Eliminamos el botón a mover (desaparece) y pintamos de verde.
        this.stackPanelNumerosAMover.removeView(buttonOriginal);
        // The box takes the green version of the dragged digit's image, named as its drawable plus
        // "_verde".
        buttonDestino.setBackgroundResource(Utilidades.getIdDrawable(this, this.casillasCaracteresAmover.get(positionBotonOriginal).getRutaImagen() + "_verde"));
        this.numeroAciertos++;
    }

    /**
     * Pedir una pista: cuando el usuario clicka, la primera casilla sin resolver parpadea mostrando en verde su solución
     * @param botton el botón sobre el que se ha pulsado
     */
    public void onClickPedirPista(View botton){
        // Linear search for the first unsolved box; -1 stays when every box is solved.
        int numeroCasillaRespuesta = -1;

        for(int index = 0; index < this.casillasCaracteresRespuesta.size() && numeroCasillaRespuesta == -1; index++){
            if(!this.casillasCaracteresRespuesta.get(index).isAcertado()){
                numeroCasillaRespuesta = index;
            }
        }

        //No quedan casillas por resolver
        if (numeroCasillaRespuesta == -1) {
            return;
        }

        final int numeroCasilla = numeroCasillaRespuesta;

        // The previous image is the box's blank image, and the hint image is the green image of
        // the digit the box expects.
        final int idDrawablePrevio = Utilidades.getIdDrawable(this, this.casillasCaracteresRespuesta.get(numeroCasillaRespuesta).getRutaImagen());
        final int idDrawablePistaAcertada = Utilidades.getIdDrawable(this, this.botonCaracter.getNombreImagenBoton(this.casillasCaracteresRespuesta.get(numeroCasillaRespuesta).getCaracter()) + "_verde");

        if(!this.casillasCaracteresRespuesta.get(numeroCasillaRespuesta).isAcertado()){
            //CREAMOS LA ANIMACIÓN
            ScaleAnimation animationAumentar = new ScaleAnimation(0.9f, 1.1f, 0.9f, 1.1f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);


            // With 4 repeats the animation runs 5 times, about 1.5 seconds in all.
            animationAumentar.setDuration(300);

            animationAumentar.setRepeatCount(4);

            animationAumentar.setAnimationListener(new Animation.AnimationListener() {
                // Toggled on each repeat to alternate between the hint and the blank image.
                boolean sentidoOriginal = true;
                @Override
                public void onAnimationStart(Animation animation) {
                    casillasCaracteresRespuesta.get(numeroCasilla).getImage().setBackgroundResource(idDrawablePistaAcertada);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                    // The toggle happens before the test, so repeats 1 to 4 show blank, green,
                    // blank, green.
                    if (sentidoOriginal ^= true){
                        casillasCaracteresRespuesta.get(numeroCasilla).getImage().setBackgroundResource(idDrawablePistaAcertada);
                    }else{
                        // If the learner solves the box during the flash, its green answer image
                        // is not overwritten.
                        if(!casillasCaracteresRespuesta.get(numeroCasilla).isAcertado()) {
                            casillasCaracteresRespuesta.get(numeroCasilla).getImage().setBackgroundResource(idDrawablePrevio);
                        }
                    }

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Once the flash ends, an unsolved box returns to its blank image.
                    if(!casillasCaracteresRespuesta.get(numeroCasilla).isAcertado()) {
                        casillasCaracteresRespuesta.get(numeroCasilla).getImage().setBackgroundResource(idDrawablePrevio);
                    }
                }
            });

            // The animation runs on the box itself, scaling from its centre between 90% and 110%.
            this.casillasCaracteresRespuesta.get(numeroCasillaRespuesta).getImage().startAnimation(animationAumentar);
        }

    }



}
