/*
 * A multiple-choice quiz screen. It shows a welcome panel, then one question at a time with up to
 * four answer buttons, and records each choice in the inherited examen object. Taps go to
 * comprobarRespuesta, which marks hits and misses. A correct answer advances the question counter
 * and, when there is no explanation, triggers desaparecerPregunta after a delay. That slide-out
 * animation then reloads through cargarPregunta, and once examen reports no next question,
 * terminar scores the whole test. The exam counter, pregunta, botonCorrecto and isPantallaActiva
 * are shared across these steps, so the counter must be updated before each slide-out.
 */
package com.base.baseinicio.activity.juegos;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.core.content.ContextCompat;

import com.base.baseinicio.R;
import com.base.baseinicio.activity.ConfiguracionActivityAcciones;
import com.base.baseinicio.bd.ExamenRealDAO;
import com.base.baseinicio.bd.TemaDAO;
import com.base.baseinicio.persistence.ElementoMapa;
import com.base.baseinicio.persistence.PersonajeJuego;
import com.base.baseinicio.persistence.Pregunta;
import com.base.baseinicio.persistence.Respuesta;
import com.base.baseinicio.persistence.Tema;
import com.base.baseinicio.util.CargarImagen;
import com.base.baseinicio.util.ConstantesFijas;
import com.base.baseinicio.util.DesignerButton;
import com.base.baseinicio.util.EfectosImagen;
import com.base.baseinicio.util.InterfaceUtilidadesPlayServices;
import com.base.baseinicio.util.PanelExplicacion;
import com.base.baseinicio.util.PanelesLayout;
import com.base.baseinicio.util.ParametrosApp;
import com.base.baseinicio.util.UrlCapitulosBiblia;
import com.base.baseinicio.util.Utilidades;
import com.base.baseinicio.util.UtilidadesEfectosEspeciales;
import com.base.baseinicio.util.UtilidadesImagenesCaracter;
import com.base.baseinicio.util.UtilidadesRotulo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyPreguntaTestActivity extends MyJuegoActivity implements InterfaceDesaparecerPregunta {
    protected Button buttonA;
    protected Button buttonB;
    protected Button buttonC;
    protected Button buttonD;
    protected Button buttonShare;
    protected Button buttonCambiarTamanoLetra;
    protected LinearLayout linearLayoutTextA;
    protected LinearLayout linearLayoutTextB;
    protected LinearLayout linearLayoutTextC;
    protected LinearLayout linearLayoutTextD;
    protected LinearLayout linearLayoutBotonesAuxiliares;
    protected LinearLayout barraAnteriorSiguiente;
    protected LinearLayout barraRespuestas;
    protected LinearLayout barraPregunta01;
    protected LinearLayout barraPregunta02;
    protected LinearLayout linearLayoutPlayAudio;
    protected CargarImagen cargarImagen;
    /**
     * Topic id to Tema lookup, loaded at most once by cargarPregunta and only when the app has
     * topic categories; it stays null otherwise, which setEncabezadoPregunta treats as topic
     * 'General'.
     */
    private Map<Integer, Tema> mapaTemas;

    protected ScrollView scrollview;

    /**
     * Letter ("A" to "D") of the option whose text exactly equals the correct answer; setRespuesta
     * writes it while a question is drawn and comprobarRespuesta compares the tapped letter
     * against it.
     */
    private String botonCorrecto;

    /**
     * True while the shown question is unanswered; mostrarBotonesAnteriorSiguientePregunta sets
     * it, setPantallaActiva reads it for the background colour, and the end-of-test screen sets it
     * to false.
     */
    private boolean isPantallaActiva;

    /**
     * Text size read from the configuration; the value 2 is the large size, and cargarPregunta
     * passes it to every text bar unless character images are used.
     */
    private int tamanoTexto;
    private int tamanoPersonaje;
    private ExamenRealDAO examenRealDAO;
    private UtilidadesEfectosEspeciales utilidadesEfectosEspeciales;

    /**
     * The base class receives this activity twice, filling the two interface parameters between
     * the personajes list and interfaceUtilidadesPlayServices.
     */
    public void onCreate(Bundle savedInstanceState, ParametrosApp myParametrosApp, List<PersonajeJuego> personajeJuegos, InterfaceUtilidadesPlayServices interfaceUtilidadesPlayServices, InterfaceCargarDatos interfaceCargarDatos, Map<Integer, Class> mapaClasesActivity) {
        super.onCreate(savedInstanceState, myParametrosApp, personajeJuegos,  this, this, interfaceUtilidadesPlayServices, interfaceCargarDatos, mapaClasesActivity);

        // The layout must be inflated before cargarViews, because every field it fills comes from
        // findViewById.
        setContentView(R.layout.activity_pregunta_test);

        examenRealDAO = new ExamenRealDAO(this);

        cargarViews();
        cargarDatosIntent();

        // Character size is a fifth of the screen width, e.g. 1080 px gives 216 px, and is applied
        // when the start button is pressed.
        tamanoPersonaje = anchoPantalla / 5;

        LinearLayout capaContenido = (LinearLayout)findViewById(R.id.layoutContenido);
        // On a fresh start the content stays hidden until the welcome button is pressed; on a
        // restore it is shown at once and onRestoreInstanceState redraws the question.
        capaContenido.setVisibility(savedInstanceState == null ? View.INVISIBLE : View.VISIBLE);

        if (savedInstanceState == null) {
            // Only on a fresh start; a restored screen skips both the first audio preload and the
            // welcome panel.
            this.cargarPrimerAudio();

            View.OnClickListener listenerBoton;
            String mensaje;

            // Pulsar Botón Empezar
            listenerBoton = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LinearLayout capaContenido = (LinearLayout) findViewById(R.id.layoutContenido);
                    capaContenido.setVisibility(View.VISIBLE);

                    ajustarTamanoPersonajesAlView((LinearLayout) findViewById(R.id.franjaHorizontalSuperior02), tamanoPersonaje);
                    modificarVisibilidadPersonajes(View.VISIBLE);

                    // Advances the exam counter once before the first draw, so cargarPregunta
                    // reads the first question from the 1-based counter.
                    examen.aumentarNumeroPregunta();
                    cargarDisenoPantalla();
                }
            };

            // The welcome text is built from the number of questions plus the current exam and
            // statistics objects.
            mensaje = testActivityAcciones.getMensajeBienvenida(listaPreguntas.size(),
                    examen, estadistica, true, false);
            PanelesLayout.mostrarMensajeBienvenida(this, parametrosApp, this, this.titulo,
                        mensaje, listenerBoton);


        }

        //Inicializar variables:
        tamanoTexto = new ConfiguracionActivityAcciones(this).getTamanoTexto();
        // Must run after tamanoTexto is read, because the icon chosen depends on it.
        cargarImagenTamanoLetra();
    }

    /**
     * Draws the title (with the topic icon when a topic is set, otherwise an empty icon), sizes
     * the share icon to half the screen, then loads the current question; used by the start button
     * and after configuration changes.
     */
    public void cargarDisenoPantalla() {
        if (tema != null)
            UtilidadesRotulo.setTitulo(this, anchoPantalla, (LinearLayout) findViewById(R.id.linearLayoutTitulo), tema.getIconoTema(), titulo, null, isOrientationPortrait);
        else
            UtilidadesRotulo.setTitulo(this, anchoPantalla, (LinearLayout) findViewById(R.id.linearLayoutTitulo), "", titulo, null, isOrientationPortrait);

        if (buttonShare!=null)
            Utilidades.setIconoShare(this, buttonShare, anchoPantalla / 2, altoPantalla / 2);

        cargarPregunta();
    }


    /**
     * Re-inflating the layout replaces every view, so cargarViews must refetch the references and
     * the screen metrics must be re-read before cargarDisenoPantalla sizes anything from them.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setContentView(R.layout.activity_pregunta_test);
        cargarViews();

        // Obtención medidas de la pantalla del dispositivo:
        isOrientationPortrait = isOrientationPortrait();
        this.anchoPantalla = getAnchoPantalla();
        this.altoPantalla = getAltoPantalla();

        this.cargarDisenoPantalla();
    }

    /**
     * The icon shows the size the button would switch to: with large text (2) it offers normal
     * text, with any other value it offers large.
     */
    public void cargarImagenTamanoLetra() {
        // Tamaño de texto 2: letra grande
        if (tamanoTexto == 2)
            Utilidades.setIcono(this, buttonCambiarTamanoLetra, "icono_cambiar_tamano_letra_a_normal", anchoPantalla / 2, altoPantalla / 2, Utilidades.orientacionIconoDerecha);
        else
            Utilidades.setIcono(this, buttonCambiarTamanoLetra, "icono_cambiar_tamano_letra_a_grande", anchoPantalla / 2, altoPantalla / 2, Utilidades.orientacionIconoDerecha);
    }

    /**
     * Rebinds all view fields to the current layout and creates fresh effect and image helpers;
     * both onCreate and onConfigurationChanged call it right after setContentView.
     */
    protected void cargarViews() {
        this.utilidadesEfectosEspeciales = new UtilidadesEfectosEspeciales(this);

        this.buttonA = (Button) findViewById(R.id.buttonA);
        this.buttonB = (Button) findViewById(R.id.buttonB);
        this.buttonC = (Button) findViewById(R.id.buttonC);
        this.buttonD = (Button) findViewById(R.id.buttonD);
        this.barraRespuestas = (LinearLayout) findViewById(R.id.barraRespuestas);
        this.linearLayoutBotonesAuxiliares = (LinearLayout) findViewById(R.id.linearLayoutBotonesAuxiliares);

        this.barraAnteriorSiguiente = (LinearLayout) findViewById(R.id.barraAnteriorSiguiente);
        this.barraPregunta01 = (LinearLayout) findViewById(R.id.barraPregunta01);
        this.barraPregunta02 = (LinearLayout) findViewById(R.id.barraPregunta02);
        this.linearLayoutPlayAudio = (LinearLayout) findViewById(R.id.linearLayoutPlayAudio);

        this.buttonShare = (Button) findViewById(R.id.buttonShare);
        this.buttonCambiarTamanoLetra = (Button) findViewById(R.id.buttonCambiarTamanoLetra);

        this.linearLayoutTextA = (LinearLayout) findViewById(R.id.linearLayoutTextA);
        this.linearLayoutTextB = (LinearLayout) findViewById(R.id.linearLayoutTextB);
        this.linearLayoutTextC = (LinearLayout) findViewById(R.id.linearLayoutTextC);
        this.linearLayoutTextD = (LinearLayout) findViewById(R.id.linearLayoutTextD);

        this.barraTitulo = (LinearLayout) findViewById(R.id.barraTitulo);
        this.capaContenido = (RelativeLayout) findViewById(R.id.capaContenido);
        this.scrollview = (ScrollView) findViewById(R.id.ScrlView);

        this.imageViewImagenPreguntasAcertadas = (ImageView) findViewById(R.id.imageViewImagenPreguntasAcertadas);
        this.imageViewImagenPreguntasFalladas = (ImageView) findViewById(R.id.imageViewImagenPreguntasFalladas);
        this.imageViewPreguntasAcertadasDecenas = (ImageView) findViewById(R.id.imageViewPreguntasAcertadasDecenas);
        this.imageViewPreguntasAcertadasUnidades = (ImageView) findViewById(R.id.imageViewPreguntasAcertadasUnidades);
        this.imageViewPreguntasFalladasDecenas = (ImageView) findViewById(R.id.imageViewPreguntasFalladasDecenas);
        this.imageViewPreguntasFalladasUnidades = (ImageView) findViewById(R.id.imageViewPreguntasFalladasUnidades);

        this.cargarImagen = new CargarImagen(this, parametrosApp);
    }

    /**
     * The visibility check ignores taps on an option that setRespuesta hid; the answer text (not
     * the letter) is stored under the question id before the tap is judged.
     */
    public void onClickButtonA(View botton) {
        if (buttonA.getVisibility() == View.VISIBLE) {
            EfectosImagen.efectoVistaSuperMiniAumentada(buttonA);
            examen.setRespuesta(pregunta.getIdPregunta(), pregunta.getRespuestaA(), false);
            comprobarRespuesta("A", buttonA);

        }
    }

    public void onClickButtonB(View botton) {
        if (buttonB.getVisibility() == View.VISIBLE) {
            EfectosImagen.efectoVistaSuperMiniAumentada(buttonB);
            examen.setRespuesta(pregunta.getIdPregunta(), pregunta.getRespuestaB(), false);
            comprobarRespuesta("B", buttonB);
        }
    }

    public void onClickButtonC(View botton) {
        if (buttonC.getVisibility() == View.VISIBLE) {
            EfectosImagen.efectoVistaSuperMiniAumentada(buttonC);
            examen.setRespuesta(pregunta.getIdPregunta(), pregunta.getRespuestaC(), false);
            comprobarRespuesta("C", buttonC);
        }
    }

    public void onClickButtonD(View botton) {
        if (buttonD.getVisibility() == View.VISIBLE) {
            EfectosImagen.efectoVistaSuperMiniAumentada(buttonD);
            examen.setRespuesta(pregunta.getIdPregunta(), pregunta.getRespuestaD(), false);
            comprobarRespuesta("D", buttonD);
        }
    }

    /**
     * Skipping stores an empty answer, which terminar later counts as unanswered (type 2) with no
     * change to the score; the counter advances and the slide-out then loads the next question.
     */
    public void onClickNoContestar(View botton) {
        if (pregunta != null) {
            examen.setRespuesta(pregunta.getIdPregunta(), "", false);
            examen.aumentarNumeroPregunta();
            linearLayoutBotonesAuxiliares.setVisibility(View.INVISIBLE);
            desaparecerPregunta();
        }
    }

    /**
     * Draws the question at the current counter, or ends the test through terminar when examen
     * reports no next question.
     */
    public void cargarPregunta() {
        // se Carga la Pregunta actual y se pasa al Layout
        if (examen.haySiguientePregunta()) {
            // Orientation is re-read on every load because the text prefix and all button widths
            // below depend on it.
            isOrientationPortrait = (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT);

            // Si hay Categorías de preguntas se cogen la primera vez que se ejecuta el método:
            if (parametrosApp.isTieneCategoriaTemas() && mapaTemas==null) {
                // Lazy, one-time load of the topic map when categories are enabled.
                mapaTemas = new TemaDAO(this, parametrosApp).getMapaTemas();
            }

            // The counter is 1-based and clamped into the list: counter 0 reads index 0, and
            // counter 12 with 10 questions reads index 9.
            if ((examen.getNumeroPreguntaActual() - 1)<0) {
                pregunta = listaPreguntas.get(0);
            } else {
                if ((examen.getNumeroPreguntaActual() - 1) > (listaPreguntas.size() - 1))
                    pregunta = listaPreguntas.get(listaPreguntas.size() - 1);
                else
                    pregunta = listaPreguntas.get(examen.getNumeroPreguntaActual() - 1);
            }

            buttonShare.setVisibility(View.VISIBLE);

            // PREGUNTA
            String textoPregunta;

            // Question text is HTML with a bold "number/total" prefix, e.g. "3/10:", using the
            // short label in portrait and the long one in landscape; outside section 3, questions
            // linked to an official exam get that exam's title appended in italics.
            if (isOrientationPortrait)
                textoPregunta = "<b>" + getString(R.string.preguntaNumeroAbreviado) + " " + examen.getNumeroPreguntaActual() + "/" + listaPreguntas.size() + ":</b> " + pregunta.getPregunta();
            else
                textoPregunta = "<b>" + getString(R.string.preguntaNumero) + " " + examen.getNumeroPreguntaActual() + "/" + listaPreguntas.size() + ":</b> " + pregunta.getPregunta();

            // Si la pregunta es del examen oficial (y no estamos en la sección 3) mostramos el título del examen oficial:
            if (idSeccion.intValue() != 3 && pregunta.getExamenReal().intValue()!=-1)
                textoPregunta = textoPregunta + "<br><i>(Pregunta del examen oficial: '" + examenRealDAO.getExamenReal(pregunta.getExamenReal().intValue()).getExamenReal() +"'.)</i>";


            // UTILIZADOR CARACTER IMAGEN:
            if (parametrosApp.isTipoTextoTestCaracterImagen()) {
                // In character-image mode the text is drawn with UtilidadesImagenesCaracter and
                // the bar gets -1 as font size; otherwise plain text is sized with tamanoTexto.
                UtilidadesImagenesCaracter caracterImagen;
                caracterImagen = pantallaTestUtilities.getUtilidadesImagenesCaracterPregunta(
                        Arrays.asList(new String[]{textoPregunta}),
                        pantallaTestUtilities.hayAlgunaImagenCargadaAlaDerechaOIzquierda(Arrays.asList(pregunta)), tamanoTexto);
                pantallaTestUtilities.setBarraTextpregunta01(barraPregunta01, textoPregunta,
                        pregunta.getImagen(), caracterImagen, -1);
            } else {
                // SIN UTILIZADOR DE CARACTER IMAGEN:
                pantallaTestUtilities.setBarraTextpregunta01(barraPregunta01, textoPregunta,
                        pregunta.getImagen(), null, tamanoTexto);
            }


            // UTILIZADOR CARACTER IMAGEN: (Segunda parte)
            if (parametrosApp.isTipoTextoTestCaracterImagen()) {
                UtilidadesImagenesCaracter caracterImagen;
                // The second text part always passes false for the side-image check.
                caracterImagen = pantallaTestUtilities.getUtilidadesImagenesCaracterPregunta(Arrays.asList(new String[]{pregunta.getPregunta2()}), false, tamanoTexto);
                pantallaTestUtilities.setBarraTextpregunta02(barraPregunta02, pregunta.getPregunta2(), pregunta.getImagen2(), caracterImagen, -1);
            } else{
                // SIN UTILIZADOR DE CARACTER IMAGEN:
                pantallaTestUtilities.setBarraTextpregunta02(barraPregunta02, pregunta.getPregunta2(), pregunta.getImagen2(), null, tamanoTexto);
            }
            // SONIDO:
            if (!pregunta.getAudio().equals("")) {
                // The play button is generated only for questions with audio; otherwise the audio
                // bar is hidden so an earlier question's button does not remain.
                View.OnClickListener listenerAudio;
                listenerAudio = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClickPlayAudio(null);
                    }
                };
                DesignerButton.generarBotonPlayAudio(this, linearLayoutPlayAudio, listenerAudio, isOrientationPortrait, anchoPantalla);
            } else {
                linearLayoutPlayAudio.setVisibility(View.GONE);
            }

            // Encabezado de cada pregunta:
            setEncabezadoPregunta();


            // RESPUESTAS
            int tamanoBotonRespuestaAux;
            // Answer buttons are a sixth of the width in portrait and a twelfth in landscape, e.g.
            // 1080 px gives 180 px and 1920 px gives 160 px.
            if (isOrientationPortrait)
                tamanoBotonRespuestaAux = anchoPantalla / 6;
            else
                tamanoBotonRespuestaAux = anchoPantalla / 12;

            final int tamanoBotonRespuesta = tamanoBotonRespuestaAux;

            // UTILIZADOR CARACTER IMAGEN: (Respuestas)
            UtilidadesImagenesCaracter caracterImagen = null;
            if (parametrosApp.isTipoTextoTestCaracterImagen()) {
                // Answer text width is the full width in portrait or half of it in landscape,
                // minus the button, e.g. 1080 − 180 = 900 px.
                int anchoCaracter = isOrientationPortrait?anchoPantalla:anchoPantalla/2;
                caracterImagen = new UtilidadesImagenesCaracter(this, anchoPantalla, pregunta.getListaRespuestasPosibles(), anchoCaracter - tamanoBotonRespuesta);
                caracterImagen.setGravity_horizontal(Gravity.LEFT);
            }

            // Option A is always drawn; B only when there are at least two answers; C and D when
            // the array is long enough, and a null slot there hides both that button and its text.
            setRespuesta(buttonA, linearLayoutTextA, pregunta.getRespuestasPosibles()[0],"A", caracterImagen, tamanoBotonRespuesta);
            if (pregunta.getRespuestasPosibles().length > 1) {
                setRespuesta(buttonB, linearLayoutTextB, pregunta.getRespuestasPosibles()[1],"B", caracterImagen, tamanoBotonRespuesta);
            }
            if (pregunta.getRespuestasPosibles().length > 2) {
                if (pregunta.getRespuestasPosibles()[2] != null)
                    setRespuesta(buttonC, linearLayoutTextC, pregunta.getRespuestasPosibles()[2],"C", caracterImagen, tamanoBotonRespuesta);
                else {
                    // A question with three answers has a null fourth slot, so D is hidden in the
                    // same way.
                    buttonC.setVisibility(View.GONE);
                    linearLayoutTextC.setVisibility(View.GONE);
                }
            }
            if (pregunta.getRespuestasPosibles().length > 3) {
                if (pregunta.getRespuestasPosibles()[3] != null)
                    setRespuesta(buttonD, linearLayoutTextD, pregunta.getRespuestasPosibles()[3],"D", caracterImagen, tamanoBotonRespuesta);
                else {
                    buttonD.setVisibility(View.GONE);
                    linearLayoutTextD.setVisibility(View.GONE);
                }
            }



            // Aparecer con efecto:
            aparecerPregunta();

            // SUBIR Scroll al inicio
            scrollview.post(new Runnable() {
                @Override
                public void run() {
                    // Posted so the scroll runs after the new content has been laid out, putting
                    // the view back at the top for each question.
                    scrollview.fullScroll(ScrollView.FOCUS_UP);
                }
            });

            // Se determina el audio que se tiene que reproducir si todavía no se ha cargado:
            if (!utilSonidos.isTodosLosAudiosDeListaPreguntasEsElMismo(listaPreguntas)) {
                // reproducir Audios de la pregunta si está seleccionado que reproduzca todos
                // o si la pregunta tiene audio que reproducir:
                if (utilSonidos.isReproducirSonido() || !pregunta.getAudio().equals("")){
                    // Question audio plays when the user chose to hear every question or the
                    // question has its own audio, and the background music volume is lowered to 10
                    // first; this whole block is skipped when every question shares one audio.
                    parametrosApp.setVolumenMusicaDeFondo(10);
                    // After playback starts, the next question's audio is preloaded when one
                    // exists; because the counter is 1-based, index numeroPreguntaActual is the
                    // following question.
                    utilSonidos.reproducirAudio(pregunta.getAudio());
                }

                // Cargar el siguiente audio:
                if (examen.getNumeroPreguntaActual() < listaPreguntas.size())
                    utilSonidos.cargarAudio(listaPreguntas.get(examen.getNumeroPreguntaActual()).getAudio());

            }

            // These depend on whether this question is already answered, so they are re-evaluated
            // on every load.
            mostrarBotonCambiarTamanoLetra();
            mostrarBotonesAnteriorSiguientePregunta();

            // The auxiliary bar is cleared first so reloads do not stack duplicate skip and
            // chapter buttons.
            linearLayoutBotonesAuxiliares.removeAllViews();
            mostrarBotonNoContestar();
            mostrarBotonVerTextoEnCapitulo();

            actualizarResultados();
            // Must follow mostrarBotonesAnteriorSiguientePregunta, which sets the isPantallaActiva
            // flag read here.
            setPantallaActiva();

        } else {
            terminar();
        }
    }

    /**
     * Builds a one-line header: the chapter number for app type 2 (Spanish, sections 1 and 2
     * only), or the topic name for a normal categorised test in section 1 or no section; any other
     * case produces no header.
     */
    public void setEncabezadoPregunta () {
        //Cargar Encabezado:
        String textoEncabezado;

        // App type 2 only shows the chapter number of the question file.
        if (parametrosApp.getTipoAplicacion()==2) {
            // Solo lo mostramos en español y en las secciones 1 y 2:
            if (parametrosApp.getIdioma().equals("es") && this.idSeccion!=null && (this.idSeccion.intValue()==1 || this.idSeccion.intValue()==2))
                textoEncabezado = getString(R.string.capitulo)+"  " + pregunta.getNumFichero();
            else
                textoEncabezado ="";
        } else if (!parametrosApp.isCargarTestPorAprobadoSuspendido() && (this.idSeccion==null || this.idSeccion.intValue()==1) && parametrosApp.isTieneCategoriaTemas()) {
            // Test normal:
            if (pregunta.getTema().intValue()!=-1 && mapaTemas!=null)
                if (mapaTemas.get(pregunta.getTema())==null)
                    textoEncabezado = getString(R.string.Tema)+": 'General'";
                else
                    textoEncabezado = getString(R.string.Tema)+": '"+mapaTemas.get(pregunta.getTema()).getTema()+"'";
            else
                textoEncabezado = getString(R.string.Tema)+": 'General'";

        } else {
            // An empty header hides both the header and its background.
            textoEncabezado ="";
        }

        // The old header content is removed before each draw so headers from earlier questions do
        // not accumulate.
        LinearLayout fondoEncabezado = (LinearLayout) findViewById(R.id.fondoLinearLayoutEncabezadoPregunta);
        LinearLayout encabezado = (LinearLayout) findViewById(R.id.linearLayoutEncabezadoPregunta);
        encabezado.removeAllViews();

        if (!textoEncabezado.equals("")) {
            fondoEncabezado.setVisibility(View.VISIBLE);
            encabezado.setVisibility(View.VISIBLE);

            // Header width is the screen width minus 20 px in portrait, or two-thirds of it in
            // landscape, e.g. 1920 px gives 1280 px.
            int anchoTextoEncabezado = isOrientationPortrait?anchoPantalla - 20:anchoPantalla*2/3;
            // UTILIZADOR CARACTER IMAGEN:
            new UtilidadesImagenesCaracter(this, anchoPantalla,
                    Arrays.asList(new String[]{textoEncabezado}),
                    anchoTextoEncabezado).mostrarCadenasConImagenesCaracter(encabezado, textoEncabezado, null);

        } else {
            encabezado.setVisibility(View.GONE);
            fondoEncabezado.setVisibility(View.GONE);
        }

    }

    /**
     * Draws one option and, for an already answered question, colours it as correct or inactive;
     * it also records the option letter in botonCorrecto when the text exactly matches the stored
     * answer.
     */
    protected void setRespuesta(Button button, LinearLayout linearLayoutText, String respuestaPosible, String opcion, UtilidadesImagenesCaracter caracterImagen, int tamanoBotonRespuesta) {
        // Background drawable names are built from the letter, e.g. "B" gives
        // boton_respuesta_b_activa.
        int idDrawable = Utilidades.getIdDrawable(this, "boton_respuesta_" + opcion.toLowerCase() + "_activa");
        pantallaTestUtilities.setRespuesta(button,linearLayoutText, caracterImagen, respuestaPosible, idDrawable, anchoPantalla, isOrientationPortrait, tamanoBotonRespuesta, tamanoTexto);

        // For answered questions the comparison drops any "imagen_" prefix from both sides, so an
        // image answer and its plain name count as the same.
        if (respuestaPosible!=null && examen.isPreguntaContestada(pregunta.getIdPregunta())) {
            if (pregunta.getRespuesta().replace("imagen_", "").equals(respuestaPosible.replace("imagen_", "")))
                button.setBackgroundResource(Utilidades.getIdDrawable(this,"boton_respuesta_" + opcion.toLowerCase() + "_correcta"));
            else
                button.setBackgroundResource(Utilidades.getIdDrawable(this,"boton_respuesta_" + opcion.toLowerCase() + "_inactiva"));
        }

        //Marcar respuesta correcta:
        if (pregunta.getRespuesta().equals(respuestaPosible))
            botonCorrecto = opcion;
    }


    // -------------------------------------------------------------------------------------------------
    // LÓGICA:
    // -------------------------------------------------------------------------------------------------
    private void aparecerPregunta() {
        // Each panel slides in from the left; a separate translate animation on the answer bar
        // decides, when it ends, whether the buttons become usable.
        EfectosImagen.aparecederDesdeLaIzquierda(barraPregunta01, getScreenWidth());
        EfectosImagen.aparecederDesdeLaIzquierda(barraPregunta02, getScreenWidth());
        EfectosImagen.aparecederDesdeLaIzquierda(linearLayoutPlayAudio, getScreenWidth());
        EfectosImagen.aparecederDesdeLaIzquierda(barraRespuestas, getScreenWidth());
        EfectosImagen.aparecederDesdeLaIzquierda(linearLayoutBotonesAuxiliares, getScreenWidth());
        EfectosImagen.aparecederDesdeLaIzquierda(barraAnteriorSiguiente, getScreenWidth());


        // animación.Creación
        TranslateAnimation animation = new TranslateAnimation(-getScreenWidth(), 0, 0, 0);

        // animación. duración del movimiento al centro
        animation.setDuration(EfectosImagen.TIEMPO_APARECER_DESAPARECER_VIEW);

        // Que finalmente se quede en esa posición final
        animation.setFillAfter(true);

        // Al terminar se activan o desactivan los botones:
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                // Buttons are enabled only after the slide-in ends, so taps during the animation
                // are ignored; answered questions stay disabled for review.
                if (examen.isPreguntaContestada(pregunta.getIdPregunta())) {
                    // Desactivamos los botones al ya estar contestada:
                    setEnabledElements(false);
                } else
                    setEnabledElements(true);
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // The fill-after flag keeps the answer bar at its final position after the animation ends.
        barraRespuestas.startAnimation(animation);
    }

    @Override
    public void desaparecerPregunta() {
        // The interface entry point always loads a new question once the slide-out ends.
        desaparecerPregunta(true);
    }

    /**
     * Slides every panel out to the right; callers change the exam counter before calling, so the
     * reload at the end shows the new current question.
     */
    private void desaparecerPregunta(final boolean cargarSiguientePregunta) {
        EfectosImagen.desaparecederDesdeLaDerecha(barraPregunta01, getScreenWidth());
        EfectosImagen.desaparecederDesdeLaDerecha(barraPregunta02, getScreenWidth());
        EfectosImagen.desaparecederDesdeLaDerecha(linearLayoutPlayAudio, getScreenWidth());
        EfectosImagen.desaparecederDesdeLaDerecha(barraRespuestas, getScreenWidth());
        EfectosImagen.desaparecederDesdeLaDerecha(linearLayoutBotonesAuxiliares, getScreenWidth());
        EfectosImagen.desaparecederDesdeLaDerecha(barraAnteriorSiguiente, getScreenWidth());


        // animación.Creación
        TranslateAnimation animation = new TranslateAnimation(0, getScreenWidth(), 0, 0);

        // animación. duración del movimiento
        animation.setDuration(EfectosImagen.TIEMPO_APARECER_DESAPARECER_VIEW);

        // Que finalmente se quede en esa posición final
        animation.setFillAfter(true);

        // Al terminar se carga la siguiente pregunta:
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                // With the flag set, buttons are re-enabled and the question is reloaded at the
                // end of the animation.
                if (cargarSiguientePregunta) {
                    setEnabledElements(true);
                    cargarPregunta();
                }
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        barraRespuestas.startAnimation(animation);
    }

    /**
     * Marks the exam finished, builds one Respuesta per question in list order and accumulates the
     * score before the end screen is shown.
     */
    @Override
    public void terminar() {
        examen.setTerminado(true);

        List<Respuesta> listaRespuestas = new ArrayList<Respuesta>();
        double nota = 0;

        // i runs from 1 to the list size and index i − 1 is read, matching the 1-based counter
        // used elsewhere.
        for (int i = 1; i <= listaPreguntas.size(); i++) {
            Respuesta respuesta = new Respuesta();
            Pregunta pregunta = listaPreguntas.get(i - 1);
            String respuestaUsuario = examen.getRespuesta(pregunta.getIdPregunta());

            respuesta.setTextoPregunta(pregunta.getPregunta());
            respuesta.setRespuestasPosibles(pregunta.getRespuestasPosibles());
            respuesta.setRespuesta_correcta(pregunta.getRespuesta());
            respuesta.setRespuesta_usuario(respuestaUsuario);
            respuesta.setExplicacion(pregunta.getExplicacion());
            respuesta.setImagenPregunta(pregunta.getImagen());
            respuesta.setTextoPregunta2(pregunta.getPregunta2());
            respuesta.setImagen2Pregunta(pregunta.getImagen2());

            // A stored answer equal to the text "null" is left out of both the result list and the
            // score.
            if (!respuestaUsuario.equals("null")) {
                if (respuestaUsuario.equals("")) {
                    // Type 2 is a skipped question: it adds nothing to the score.
                    respuesta.setTipo_respuesta(2);
                } else if (pregunta.getRespuesta().equals(respuestaUsuario)) {
                    // Type 0 is a hit and adds 1.
                    respuesta.setTipo_respuesta(0);
                    nota += 1;
                } else {
                    // Las respuestas erróneas restan 1/numeroRespuestas:
                    respuesta.setTipo_respuesta(1);
                    // A wrong answer subtracts 1 divided by the number of answers, e.g. 7 hits and
                    // 2 misses on four-option questions give 7 − 2 × 0.25 = 6.5.
                    nota = nota - (Double.valueOf(1.0) / Double.valueOf(pregunta.getNumeroRespuestas()));
                }
                // Only answers that passed the "null" check reach the solutions list.
                listaRespuestas.add(respuesta);
            }
        }

        examen.setNota(nota);
        examen.setListaSolucionesRespuesta(listaRespuestas);

        // Mostrar mensaje de Fin Partida:
        miMostrarMensajeFinPartida();

    }

    private void miMostrarMensajeFinPartida() {
        // Hides the characters, clears the question content and shows the final score panel; it is
        // also used when restoring a finished exam.
        ocultarPersonajes();

        // Cargar Layout:
        LinearLayout capaContenido = (LinearLayout) findViewById(R.id.layoutContenido);
        // The content layout may be missing, so it is cleared only when found.
        if (capaContenido != null)
            capaContenido.removeAllViews();

        // Mostrar mensaje FinPartida puntuación test:
        mostrarMensajeFinPartida(false);

        // Marks the screen inactive once the test is over.
        isPantallaActiva = false;

    }

    /**
     * Judges the tapped option against botonCorrecto; a hit moves on, while a miss marks the
     * button wrong and re-enables the others so the user can try again.
     */
    private void comprobarRespuesta(String opcion, Button button) {
        // Navigation, share and text-size buttons are hidden while the result is shown.
        barraAnteriorSiguiente.setVisibility(View.INVISIBLE);
        buttonShare.setVisibility(View.INVISIBLE);
        buttonCambiarTamanoLetra.setVisibility(View.INVISIBLE);

        // Disables the options at once so a second tap cannot be judged during the effects.
        setEnabledElements(false);

        // Mostrar respuesta correcta o incorrecta:
        if (opcion.equals(botonCorrecto.toUpperCase())) {
            // CORRECTA:
            setEnabledElements(false);
            // The tapped button turns to its correct drawable, e.g. boton_respuesta_c_correcta.
            button.setBackgroundResource(Utilidades.getIdDrawable(this, "boton_respuesta_" + opcion.toLowerCase() + "_correcta"));

            // Only a first-attempt hit counts: if this question number was already recorded as
            // failed, a later correct tap adds no hit and shows no celebration.
            if (!examen.isFalloNumeroPregunta(examen.getNumeroPreguntaActual())) {
                examen.addNumeroPreguntaAcertada(examen.getNumeroPreguntaActual());

                // Efectos:
                publicarMensajeCorrecto(button, true);
                publicarPersonajeFeliz(2);
                mostrarMensajePreguntasQueFaltanPorAcertarParaAprobar();

            } else {
                // Efectos:
                publicarMensajeCorrecto(button, false);

            }

            // With a non-empty explanation an explanation panel is shown; the panel receives this
            // activity, and publicarMensajeCorrecto does not start the timed move to the next
            // question in that case.
            if (!pregunta.getExplicacion().equals(""))
                new PanelExplicacion(this, parametrosApp, capaContenido, anchoPantalla, this).publicarExplicacion(pregunta.getExplicacion());


        } else {
            // INCORRECTA:
            button.setBackgroundResource(Utilidades.getIdDrawable(this, "boton_respuesta_" + opcion.toLowerCase() + "_erronea"));

            // Las preguntas falladas
            if (!examen.isFalloNumeroPregunta(examen.getNumeroPreguntaActual())) {
                // A failure is recorded once per question number, along with the question id.
                examen.addNumeroPreguntaFallada(examen.getNumeroPreguntaActual());
                examen.addIdPreguntaFallada(pregunta.getIdPregunta());
            }

            // Personajes entristecidos:
            publicarPersonajesTriste();

            // After a miss the options are enabled again and the question stays, allowing another
            // attempt.
            setEnabledElements(true);   // ACTIVAMOS DE NUEVO LOS BOTONES
        }

        // Refreshes the hit and miss counters after either outcome.
        actualizarResultados();
    }

    /**
     * Works only while the exam is open; the counter moves back before the slide-out so the reload
     * shows the previous question.
     */
    public void onClickAnteriorPregunta(View botton) {
        if (!examen.isTerminado()) {
            examen.disminuirNumeroPregunta();
            desaparecerPregunta();
        }
    }

    /**
     * Same as the previous-question handler, but moves the counter forward.
     */
    public void onClickSiguientePregunta(View botton) {
        if (!examen.isTerminado()) {
            examen.aumentarNumeroPregunta();
            desaparecerPregunta();
        }
    }

    /**
     * Plays the hit effect when effects are enabled and the hit counts, then advances the exam
     * counter and, if there is no explanation, moves on after a delay.
     */
    private void publicarMensajeCorrecto(final Button boton, boolean haAcertadoPregunta) {
        if (parametrosApp.isMostrarEfectosPregunta() && haAcertadoPregunta) {
            // SOLUCIÓN BUENA

            // Determinamos la posición del botón seleccionado:
            int[] ubicacionBoton = new int[2];
            // Screen coordinates of the tapped button and of the hit-counter image give the start
            // and end points of the effect.
            boton.getLocationOnScreen(ubicacionBoton);
            ElementoMapa elementoInicial = new ElementoMapa(1, "", ubicacionBoton[0], ubicacionBoton[1], boton.getWidth(), boton.getHeight());

            // Determinamos la posición final que es la imagen de preguntas acertadas:
            int[] ubicacionAuxiliar = new int[2];
            imageViewImagenPreguntasAcertadas.getLocationOnScreen(ubicacionAuxiliar);
            ElementoMapa elementoFinal = new ElementoMapa(1, "", ubicacionAuxiliar[0], ubicacionAuxiliar[1], imageViewImagenPreguntasAcertadas.getWidth(), imageViewImagenPreguntasAcertadas.getHeight());

            // The effect runs from the answer button toward the hit-counter image.
            this.utilidadesEfectosEspeciales.mostrarSolucionParcialCorrecta1opcion(elementoInicial, elementoFinal);
        }

        // Auxiliary and navigation buttons are removed so they cannot be used while moving on.
        linearLayoutBotonesAuxiliares.removeAllViews();
        barraAnteriorSiguiente.removeAllViews();


        // Preparamos para la siguiente pregunta:
        examen.aumentarNumeroPregunta();

        // Without an explanation the next question loads automatically after a fixed delay.
        if (pregunta.getExplicacion().equals("")) {
            // Sin explicación: se pasa a la siguiente pregunta tras una espera
            new Thread() {
                public void run() {
                    try {
                        synchronized (this) {
                            // The timed wait on the thread's own monitor acts as the delay; the
                            // slide-out is then posted back to the UI thread, where view
                            // animations must run.
                            wait(ConstantesFijas.TIEMPO_ESPERA_PARA_CARGAR_SIGUIENTE_PREGUNTA);
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    desaparecerPregunta();
                                }
                            });
                        }
                    } catch (InterruptedException e) {
                        // An interrupted wait only prints the stack trace, so the next question is
                        // not loaded by this thread.
                        e.printStackTrace();
                    }
                }
            }.start();
        }
    }

    /**
     * App type 2 opens a web page for the question's chapter, built from the selected test's
     * topic, the question topic and its file number; app type 8 opens the activity registered
     * under key 101 and passes the current topic, chapter, section and map sheet.
     */
    public void onClickButtonVerTextoEnCapitulo(View botton) {
        if (parametrosApp.getTipoAplicacion()==2) {
            UrlCapitulosBiblia urlCapitulos = new UrlCapitulosBiblia(this, testSeleccionado.getIdTema(), parametrosApp);

            // Abrir el capítulo correspondiente:
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(urlCapitulos.getURLCapitulo(pregunta.getTema().intValue(), pregunta.getNumFichero().intValue())))) ;
        }

        if (parametrosApp.getTipoAplicacion()==8) {
            // The entry "vieneDeUnTest" set to 1 tells the opened screen it was started from a
            // test.
            Map<String, Serializable> parametros = new HashMap<>();
            parametros.put("temaSeleccionado", tema);
            parametros.put("capituloBibliaSeleccionado", capituloBibliaSeleccionado);
            parametros.put("seccion", idSeccion);
            parametros.put("fichaMapaSeleccionado", fichaMapa);
            parametros.put("vieneDeUnTest", 1);

            cargarActivity(this, mapaClasesActivity.get(Integer.valueOf(101)), parametros, getString(R.string.cargando));
        }
    }

    /**
     * Reloads intent data, then shows the end screen for a finished exam; for an unfinished one,
     * the counter steps back then forward, e.g. 5 → 4 → 5, and the slide-out redraws that
     * question.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        cargarDatosIntent();
        if (savedInstanceState != null) {
            if (examen.isTerminado()) miMostrarMensajeFinPartida();
            else {
                // At 0 the counter is not decreased, so the increment below moves it to 1.
                if (examen.getNumeroPreguntaActual()>0) examen.disminuirNumeroPregunta();
            }
            examen.aumentarNumeroPregunta();
            desaparecerPregunta();
        }
    }

    /**
     * Shares the current question text with the app name as subject, plus a Play Store link built
     * from this package name.
     */
    public void onClickShare(View botton) {
        if (pregunta!=null) {
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);

            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, parametrosApp.getNombreApp());

            sharingIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.PREGUNTA) +
                    ": '" + pregunta.getPregunta() + "'. " +
                    getString(R.string.ContestalaEn) +
                    " https://play.google.com/store/apps/details?id=" +
                    getPackageName());

            startActivity(Intent.createChooser(sharingIntent, getString(R.string.SeleccionaApp)));
        }
    }


    /**
     * Toggles the text size through the shared configuration helper, reads the new value back,
     * updates the icon and redraws the question without animation.
     */
    public void onClickCambiarTamanoLetra(View botton) {
        configuracionActivityAcciones.onClickTamanoTextos(null);
        tamanoTexto = configuracionActivityAcciones.getTamanoTexto();

        cargarImagenTamanoLetra();
        cargarPregunta();
    }

    /**
     * Enables or disables every option and auxiliary control; C, D and the auxiliary views are
     * null-checked before use.
     */
    @Override
    public void setEnabledElements(boolean activado) {
        buttonA.setEnabled(activado);
        linearLayoutTextA.setEnabled(activado);
        buttonB.setEnabled(activado);
        linearLayoutTextB.setEnabled(activado);
        if (buttonC!=null) {
            buttonC.setEnabled(activado);
            linearLayoutTextC.setEnabled(activado);
        }
        if (buttonD!=null) {
            buttonD.setEnabled(activado);
            linearLayoutTextD.setEnabled(activado);
        }
        if (buttonShare!=null)
            buttonShare.setEnabled(activado);
        if (buttonCambiarTamanoLetra!=null)
            buttonCambiarTamanoLetra.setEnabled(activado);
        if (linearLayoutPlayAudio!=null)
            linearLayoutPlayAudio.setEnabled(activado);
    }

    /**
     * An active (unanswered) question gets the main colour; otherwise the question bars lose their
     * backgrounds and the body turns grey.
     */
    public void setPantallaActiva() {
        if (isPantallaActiva) {
            // Cargar pantalla:
            ((LinearLayout) findViewById(R.id.cuerpoCentral)).setBackgroundColor(ContextCompat.getColor(this, R.color.color_principal2));
        } else {
            // Textos
            barraPregunta01.setBackgroundResource(0);
            barraPregunta02.setBackgroundResource(0);

            // Fondo gris:
            ((LinearLayout) findViewById(R.id.cuerpoCentral)).setBackgroundColor(getResources().getColorStateList(R.color.color_gris_03).getDefaultColor());

        }
    }




    /**
     * Replays the current question's audio; used by the generated play button.
     */
    public void onClickPlayAudio (View botton) {
        utilSonidos.reproducirAudio(pregunta.getAudio());
    }


    /**
     * The chapter button appears for app type 2 in sections 1 or 2, in Spanish, with a selected
     * test whose topic id is not −1, or for app type 8 when the Bible text matches the questions.
     */
    public void mostrarBotonVerTextoEnCapitulo () {
        boolean isMostrarBoton;

        // Por defecto no se muestra el botón:
        isMostrarBoton = false;

        // JUEGO CAPITULOS:
        if (parametrosApp.getTipoAplicacion()==2 &&
                this.idSeccion!=null && (this.idSeccion.intValue()==1 || this.idSeccion.intValue()==2) &&
                parametrosApp.getIdioma().equals("es") &&  //  El link solo está para el español:
                this.testSeleccionado !=null && this.testSeleccionado.getIdTema()!=null && this.testSeleccionado.getIdTema().intValue()!=-1)
            isMostrarBoton = true;

        // JUEGO MAPA BIBLIA:
        if (parametrosApp.getTipoAplicacion()==8 && parametrosApp.isTextoBiblicoCorrespondeConPreguntas())
            isMostrarBoton = true;


        // The flag is copied into a final local after both checks have run.
        final boolean MOSTRAR_BOTON = isMostrarBoton;

        View.OnClickListener listenerBoton;

        // Pulsar Botón Ver texto en capítulo
        listenerBoton = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickButtonVerTextoEnCapitulo(null);
            }
        };

        // The button is added to the auxiliary bar, which cargarPregunta cleared beforehand.
        if (MOSTRAR_BOTON)
            DesignerButton.generarBotonVerTextoEnCapitulo(this, linearLayoutBotonesAuxiliares, listenerBoton, isOrientationPortrait, anchoPantalla);
    }


    /**
     * The skip button is offered only for questions not yet answered.
     */
    public void mostrarBotonNoContestar() {
        // Listener Botón "NoContestar"
        View.OnClickListener listenerBoton;

        listenerBoton = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickNoContestar(null);
            }
        };

        // Botón NoContestar
        if (!examen.isPreguntaContestada(pregunta.getIdPregunta()))
            DesignerButton.generarBotonNoContestar(this, linearLayoutBotonesAuxiliares, listenerBoton, isOrientationPortrait, anchoPantalla);

    }


    /**
     * The text-size button is hidden for answered questions and shown otherwise.
     */
    public void mostrarBotonCambiarTamanoLetra() {
        //ID Pregunta --> Comprobar si contestada:
        if (examen.isPreguntaContestada(pregunta.getIdPregunta()))
            buttonCambiarTamanoLetra.setVisibility(View.INVISIBLE);
        else
            buttonCambiarTamanoLetra.setVisibility(View.VISIBLE);
    }


    /**
     * Next is offered only once the question is answered, and previous whenever the counter is
     * above 1; this also sets isPantallaActiva to true only for unanswered questions.
     */
    public void mostrarBotonesAnteriorSiguientePregunta() {
        boolean hayAnterior, haySiguiente;

        // SIGUIENTE PREGUNTA:
        isPantallaActiva = true;
        if (examen.isPreguntaContestada(pregunta.getIdPregunta())) {
            // SÍ: Siguiente:
            isPantallaActiva = false;
            haySiguiente = true;
        } else {
            //NO: Siguiente:
            isPantallaActiva = true;
            haySiguiente = false;
        }

        // ANTERIOR PREGUNTA:
        if (examen.getNumeroPreguntaActual() <= 1) {
            // No anterior:
            hayAnterior = false;
        } else  {
            // Siempre anterior:
            hayAnterior = true;
        }


        // The bar is cleared so each redraw builds a fresh pair of buttons.
        barraAnteriorSiguiente.removeAllViews();

        // Mostrar Botones Anterior/Siguiente:

        final int ancho;
        final int alto;
        int anchoTexto;

        if (isOrientationPortrait) {
            // Portrait example at 1080 px: ancho 490, alto 65, text width 490 − 98 − 65 = 327.
            ancho = (int) ((float) anchoPantalla / 2.2F);
            alto = (int) ((float) ancho / 7.5F);
            anchoTexto = ancho - ancho / 5 - alto;
        } else {  // LANDSCAPE
            // Landscape example at 1920 px: ancho 724, alto 96, text width 724 − 144 − 96 = 484.
            ancho = (int) ((float) anchoPantalla / 2.65F);
            alto = (int) ((float) ancho / 7.5F);
            anchoTexto = ancho - ancho / 5 - alto;
        }

        // UtilidadesImagenesCaracter
        List<String> cadenas = new ArrayList<String>();
        cadenas.add(getString(R.string.preguntaAnterior));
        cadenas.add(getString(R.string.preguntaSiguiente));
        // One character-image helper is built from both labels and the text width, and both
        // buttons use it.
        UtilidadesImagenesCaracter utilidadesImagenesCaracter = new UtilidadesImagenesCaracter(this, anchoPantalla, cadenas, anchoTexto, false);

        //Botón Anterior pregunta:
        View.OnClickListener listenerBotonAnterior;
        listenerBotonAnterior = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickAnteriorPregunta(null);
            }
        };

        // Botón Anterior Pregunta
        if (hayAnterior)
            DesignerButton.generarBotonAnteriorSiguientePregunta(this, barraAnteriorSiguiente, listenerBotonAnterior, getString(R.string.preguntaAnterior), "icono_anterior_pregunta", isOrientationPortrait, utilidadesImagenesCaracter, alto, ancho);

        //Botón Siguiente pregunta:
        View.OnClickListener listenerBotonSiguiente;
        listenerBotonSiguiente = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickSiguientePregunta(null);
            }
        };

        // Botón Siguiente Pregunta
        if (haySiguiente)
            DesignerButton.generarBotonAnteriorSiguientePregunta(this, barraAnteriorSiguiente, listenerBotonSiguiente, getString(R.string.preguntaSiguiente), "icono_siguiente_pregunta", isOrientationPortrait, utilidadesImagenesCaracter, alto, ancho);
    }

}
