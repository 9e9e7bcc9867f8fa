package com.base.testEducaAprende.primeroPrimariaLenguaje;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.Button;

import com.base.baseinicio.bd.SeccionDAO;
import com.base.baseinicio.bd.TemaDAO;
import com.base.baseinicio.bd.TemaTestDAO;
import com.base.baseinicio.persistence.CasillaCaracter;
import com.base.baseinicio.persistence.Seccion;
import com.base.baseinicio.persistence.Tema;
import com.base.baseinicio.persistence.Test;
import com.base.juegocuentos.util.CargarBD;
import com.base.juegocuentos.util.UtilPaqueteConSecciones;
import com.base.testEducaAprende.primeroPrimariaLenguaje.activity.CargandoActivity;
import com.base.testEducaAprende.primeroPrimariaLenguaje.util.UtilParametrosApp;
import com.base.testEducaAprende.primeroPrimariaLenguaje.util.UtilProcesarDatosBD;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.games.Games;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

/**
 * Ayudas que comparten los tests: crear la base de datos como la app, el Intent con el que el mapa abre un juego,
 * la bienvenida de los juegos, las esperas y animaciones, el arrastre, los campos privados y los sustitutos de Google.
 */
public final class UtilPruebas {

    private UtilPruebas() {
    }

    // ---------------------------------------------------------------- arranque

    /** Pausa el Choreographer: la app tiene animaciones infinitas que, si no, bloquean el looper de Robolectric. Va en el @Before. */
    public static void pausarAnimaciones() {
        ShadowChoreographer.setPaused(true);
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Intent del lanzador del manifiesto, como lo envía el escritorio del móvil. */
    public static Intent intentDelLanzador() {
        // Null if the manifest has no launcher activity; callers use the result without checking.
        return app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
    }

    /** Crea (o conserva) las dos bases de datos con CargarBD, como hace la pantalla de carga, sin abrir ninguna pantalla. */
    public static CargarBD crearBaseDeDatos() {
        CargarBD cargarBD = new CargarBD(app(), new UtilProcesarDatosBD(app()), UtilParametrosApp.getMiInstancia());
        cargarBD.createDataBase();
        return cargarBD;
    }

    /**
     * Abre la app desde el lanzador: la pantalla de carga instala las bases de datos y abre el menú principal,
     * que se descarta para que los tests solo vean las pantallas que abren ellos.
     */
    public static CargandoActivity arrancarLaApp() {
        CargandoActivity carga = Robolectric.buildActivity(CargandoActivity.class, intentDelLanzador()).setup().get();
        // Lets the loading screen run what it posted before its started activities are drained.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // Each call removes one started Intent, so this loop empties the queue. After it, a test
        // sees only the screens it opens itself.
        while (Shadows.shadowOf(carga).getNextStartedActivity() != null) {
            // se descarta el menú principal que abre la pantalla de carga
        }
        return carga;
    }

    /** Deja los sustitutos de Google (Play Services, cuenta, anuncio, Play Games) como al principio. Va en el @After. */
    public static void reiniciarSustitutos() {
        GoogleApiAvailability.setDisponibleParaPruebas(false);
        GoogleSignIn.setCuentaParaPruebas(null);
        InterstitialAd.setAnuncioCargadoParaPruebas(false);
        Games.reiniciarParaPruebas();
    }

    // ---------------------------------------------------------------- juegos

    /** El Intent que manda el mapa (accederFicha) para el test del tema (el TemaTest con el mismo número). */
    public static Intent intentDelMapa(Class<? extends Activity> juego, int idTema) {
        Tema tema = new TemaDAO(app(), UtilParametrosApp.getMiInstancia()).getTema(idTema);
        Test test = new TemaTestDAO(app(), UtilParametrosApp.getMiInstancia()).getTemaTest(idTema);
        Seccion seccion = new SeccionDAO(app()).getSeccion(tema.getIdSeccion());
        Intent intent = new Intent(app(), juego);
        intent.putExtra("temaSeleccionado", tema);
        // The cast selects the Serializable overload of putExtra.
        intent.putExtra("testSeleccionado", (Serializable) test);
        intent.putExtra("seccionSeleccionada", seccion);
        // The ficha is built with the same conversion the map uses.
        intent.putExtra("fichaMapaSeleccionado", UtilPaqueteConSecciones.convierteTemaTestEnFicha(app(), seccion, tema, test));
        return intent;
    }

    /** Abre el juego con el Intent del mapa y pulsa el botón de la bienvenida. */
    public static <T extends Activity> T empezar(Class<T> juego, int idTema) {
        T activity = Robolectric.buildActivity(juego, intentDelMapa(juego, idTema)).setup().get();
        pulsarBienvenida(activity);
        return activity;
    }

    /** La ventana recibe el foco, como hace Android al mostrarla (muchas pantallas se montan entonces). */
    public static void darFoco(Activity activity) {
        activity.onWindowFocusChanged(true);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    /** Da el foco a la ventana y pulsa el OK del mensaje de bienvenida del juego. */
    public static void pulsarBienvenida(Activity activity) {
        darFoco(activity);
        // The OK button has no known id, so it is recognised by its background drawable resource.
        Button ok = botonOk(activity.getWindow().getDecorView());
        assertNotNull("no se ve el mensaje de bienvenida", ok);
        ok.performClick();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    private static Button botonOk(View v) {
        // The null check comes first because shadowOf needs a drawable.
        if (v instanceof Button && v.getBackground() != null && Shadows.shadowOf(v.getBackground()).getCreatedFromResId()
                == com.base.baseinicio.R.drawable.icono_ok_fondo_transparente) {
            return (Button) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                Button b = botonOk(((ViewGroup) v).getChildAt(i));
                // The first match in depth-first order wins.
                if (b != null) return b;
            }
        }
        return null;
    }

    public static int estadoTest(int idTemaTest) {
        return new TemaTestDAO(app(), UtilParametrosApp.getMiInstancia()).getTemaTest(idTemaTest).getEstado();
    }

    /** Marca como completados todos los temas (con o sin el del examen final). */
    public static void completarTemas(boolean tambienElExamen) {
        TemaDAO temaDAO = new TemaDAO(app(), UtilParametrosApp.getMiInstancia());
        Set<Integer> ids = new HashSet<Integer>();
        for (Tema tema : temaDAO.getTemas()) {
            ids.add(tema.getIdTema());
        }
        if (tambienElExamen) ids.add(temaDAO.getTemaExamen().getIdTema());
        // The set absorbs duplicates, so the exam theme is added only once even if getTemas
        // already includes it. Every collected theme gets estado 2.
        temaDAO.actualizarEstados(ids, 2);
    }

    // ---------------------------------------------------------------- tiempo y animaciones

    /** Espera en tiempo real (los hilos del juego duermen de verdad) y luego deja correr ese tiempo en el looper. */
    public static void esperar(long ms) {
        try {
            // The game threads sleep in real time, so this waits in real time too. The looper is
            // then advanced by the same amount to keep posted delays in step.
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // Rethrown unchecked so callers need no throws clause.
            throw new RuntimeException(e);
        }
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    /** Deja pasar el tiempo a pasos de 50 ms: corren los hilos que esperan y las animaciones avanzan fotograma a fotograma. */
    public static void esperar(Activity juego, long ms) {
        // Time advances in whole 50 ms steps, so 120 ms becomes three steps of 150 ms in total.
        for (long t = 0; t < ms; t += 50) {
            esperar(50);
            dibujarAnimaciones(juego.getWindow().getDecorView());
        }
    }

    /** Lo más que se espera a que los hilos del juego hagan algo: de sobra incluso en una máquina lenta y cargada. */
    private static final long ESPERA_MAXIMA_MS = 15000;

    /**
     * Deja pasar el tiempo como esperar (a pasos de 50 ms; con las animaciones de la pantalla si se da, si no con null)
     * hasta que se cumple la condición: lo que hacen los hilos del juego llega cuando llega, más tarde en una máquina cargada.
     * Falla si no se cumple en ESPERA_MAXIMA_MS.
     */
    public static void esperarHasta(Activity juego, String queSeEspera, BooleanSupplier condicion) {
        // nanoTime is monotonic, so clock changes during the wait do not move the deadline.
        long limite = System.nanoTime() + TimeUnit.MILLISECONDS.toNanos(ESPERA_MAXIMA_MS);
        // An already true condition returns at once, without waiting.
        while (!condicion.getAsBoolean()) {
            if (System.nanoTime() > limite) {
                // fail throws and ends the loop. The message shows whole seconds: 15000 / 1000 =
                // 15.
                fail("No llega " + queSeEspera + " en " + ESPERA_MAXIMA_MS / 1000 + " s");
            }
            if (juego == null) {
                esperar(50);
            } else {
                esperar(juego, 50);
            }
        }
    }

    /** Lo que hace cada fotograma del dibujado con las animaciones de las vistas (Robolectric no dibuja): las avanza y, al acabar, llama a su listener. */
    private static void dibujarAnimaciones(View raiz) {
        List<View> vistas = new ArrayList<View>();
        recoger(raiz, vistas);
        // One timestamp serves every view in this frame, as in a single draw pass.
        long ahora = AnimationUtils.currentAnimationTimeMillis();
        for (View v : vistas) {
            Animation a = v.getAnimation();
            if (a != null && !a.hasEnded()) {
                // No layout pass initialises the animation, so it gets the view's size and a 100
                // by 100 parent.
                if (!a.isInitialized()) a.initialize(v.getWidth(), v.getHeight(), 100, 100);
                // Once the time passes the end, getTransformation ends the animation and notifies
                // its listener.
                a.getTransformation(ahora, new Transformation());
            }
        }
    }

    private static void recoger(View v, List<View> vistas) {
        vistas.add(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) recoger(g.getChildAt(i), vistas);
        }
    }

    /** Las animaciones de vista solo avanzan al dibujar: se lleva la de la vista a su final. */
    public static void terminarAnimacion(View v) {
        Animation animacion = v.getAnimation();
        assertNotNull("la vista no está animada", animacion);
        long ahora = AnimationUtils.currentAnimationTimeMillis();
        // The first call starts the animation at the current time. The second jumps past the end;
        // with a 300 ms duration hint it lands at now + 301.
        animacion.getTransformation(ahora, new Transformation());
        animacion.getTransformation(ahora + animacion.computeDurationHint() + 1, new Transformation());
        // Runs whatever the end listener posted.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    /** La pantalla que abre la actividad; cargarActivity puede abrirla desde otro hilo, así que se espera a que llegue. */
    public static Intent esperarSiguiente(final Activity a) throws InterruptedException {
        final Intent[] siguiente = new Intent[1];
        // Each call removes the Intent it returns, so the first non-null one must be kept. A
        // one-element array holds it because the lambda can only capture effectively final locals.
        esperarHasta(null, "la pantalla siguiente", () -> (siguiente[0] = Shadows.shadowOf(a).getNextStartedActivity()) != null);
        return siguiente[0];
    }

    // ---------------------------------------------------------------- arrastre

    /** Suelta lo arrastrado (el estado local del arrastre) sobre el destino: el ACTION_DROP que recibe el listener del destino. */
    public static void soltar(Object estadoLocal, View destino) {
        // DragEvent has no public constructor, so the event is built and filled by reflection.
        DragEvent evento = ReflectionHelpers.callConstructor(DragEvent.class);
        ReflectionHelpers.setField(evento, "mAction", DragEvent.ACTION_DROP);
        ReflectionHelpers.setField(evento, "mLocalState", estadoLocal);
        // Se entrega al listener del destino (un ViewGroup repartiría el evento por coordenadas)
        View.OnDragListener listener = campo(campo(destino, "mListenerInfo"), "mOnDragListener");
        listener.onDrag(destino, evento);
    }

    /** Arrastra cada casilla que queda a la casilla de la respuesta que le corresponde y deja correr la animación final. */
    public static void resolverPregunta(Activity a) {
        List<CasillaCaracter> respuesta = campo(a, "casillasCaracteresRespuesta");
        List<CasillaCaracter> aMover = campo(a, "casillasCaracteresAmover");
        View ultima = null;
        for (CasillaCaracter casilla : respuesta) {
            // Boxes that are already solved are left alone.
            if (casilla.isAcertado()) continue;
            ultima = casilla.getImage();
            for (CasillaCaracter boton : aMover) {
                // Only tiles still attached to a parent are used, and the first one with the
                // matching character is taken.
                if (boton.getImage().getParent() != null && boton.getCaracter().equals(casilla.getCaracter())) {
                    soltar(boton.getImage(), casilla.getImage());
                    break;
                }
            }
        }
        // Needs at least one unsolved box; otherwise ultima stays null.
        terminarAnimacion(ultima);
    }

    /** Suelta en la primera casilla sin resolver una casilla que no es la suya. */
    public static CasillaCaracter fallarUnaCasilla(Activity a) {
        List<CasillaCaracter> respuesta = campo(a, "casillasCaracteresRespuesta");
        List<CasillaCaracter> aMover = campo(a, "casillasCaracteresAmover");
        CasillaCaracter primera = null;
        for (CasillaCaracter casilla : respuesta) {
            // Only the first unsolved box is kept; at least one must exist or primera is null
            // below.
            if (primera == null && !casilla.isAcertado()) primera = casilla;
        }
        for (CasillaCaracter boton : aMover) {
            // If no free tile has a different character, nothing is dropped, but the box is still
            // returned.
            if (boton.getImage().getParent() != null && !boton.getCaracter().equals(primera.getCaracter())) {
                soltar(boton.getImage(), primera.getImage());
                break;
            }
        }
        return primera;
    }

    // ---------------------------------------------------------------- vistas y campos

    /** Campo (privado o heredado) de un objeto. */
    @SuppressWarnings("unchecked")
    public static <V> V campo(Object objeto, String nombre) {
        // Walks up the class hierarchy, so the closest declaration hides a same-named field in a
        // superclass.
        for (Class<?> c = objeto.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(nombre);
                f.setAccessible(true);
                // Unchecked: a wrong type for V only fails with ClassCastException where the
                // caller assigns the result.
                return (V) f.get(objeto);
            } catch (NoSuchFieldException e) {
                // sigue en la superclase
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        throw new IllegalArgumentException("Sin campo " + nombre);
    }

    public static void buscarPorId(View v, int id, List<View> encontradas) {
        // The root itself is checked, and every match is collected, not just the first.
        if (v.getId() == id) encontradas.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) buscarPorId(((ViewGroup) v).getChildAt(i), id, encontradas);
        }
    }

    /** Los botones de los tests de las fichas de sección (de un paquete o del mapa), en orden: secciones, temas, tests. */
    public static List<View> botonesTests(View v) {
        List<View> listas = new ArrayList<View>();
        buscarPorId(v, com.base.juegocuentos.R.id.layoutListaTests, listas);
        List<View> botones = new ArrayList<View>();
        for (View lista : listas) {
            // The first child of each list holds the rows, and each row holds its test buttons.
            ViewGroup filas = (ViewGroup) ((ViewGroup) lista).getChildAt(0);
            for (int f = 0; f < filas.getChildCount(); f++) {
                ViewGroup filaTests = (ViewGroup) filas.getChildAt(f);
                for (int t = 0; t < filaTests.getChildCount(); t++) botones.add(filaTests.getChildAt(t));
            }
        }
        return botones;
    }

    /** Las vistas que se pueden pulsar, en orden. */
    public static List<View> clicables(View v, List<View> lista) {
        // A parent is listed before its children.
        if (v.hasOnClickListeners()) lista.add(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) clicables(g.getChildAt(i), lista);
        }
        return lista;
    }

    /** Texto que dibujan las imágenes de caracteres (imagen_caracter_*) de una vista, en orden. */
    public static String texto(View v) {
        StringBuilder s = new StringBuilder();
        if (v instanceof Button && v.getVisibility() == View.VISIBLE) {
            Drawable fondo = v.getBackground();
            // 0 when there is no background or it was not created from a resource.
            int id = fondo == null ? 0 : Shadows.shadowOf(fondo).getCreatedFromResId();
            if (id > 0) {
                String nombre = app().getResources().getResourceEntryName(id);
                if (nombre.startsWith("imagen_caracter_")) {
                    // For example, imagen_caracter_a_tilde_may gives "a_tilde_may" and then "Á".
                    s.append(caracter(nombre.substring("imagen_caracter_".length())));
                }
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                s.append(texto(g.getChildAt(i)));
            }
        }
        return s.toString();
    }

    private static String caracter(String nombre) {
        boolean mayuscula = nombre.endsWith("_may");
        // Strips the four characters of "_may".
        if (mayuscula) nombre = nombre.substring(0, nombre.length() - 4);
        String[][] especiales = { { "ene", "ñ" }, { "a_tilde", "á" }, { "e_tilde", "é" }, { "i_tilde", "í" },
                { "o_tilde", "ó" }, { "u_tilde", "ú" }, { "punto", "." }, { "doble_l", "ll" }, { "coma", "," }, { "en_blanco", " " } };
        for (String[] e : especiales) {
            // Only exact names are replaced; any other name, such as "b", is kept as it is.
            if (e[0].equals(nombre)) nombre = e[1];
        }
        // "ll" in capitals becomes "LL".
        return mayuscula ? nombre.toUpperCase() : nombre;
    }
}
