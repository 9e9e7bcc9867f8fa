package com.base.baseinicio.activity.juegos;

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
import android.widget.LinearLayout;

import com.base.baseinicio.bd.SeccionDAO;
import com.base.baseinicio.bd.TemaDAO;
import com.base.baseinicio.bd.TemaTestDAO;
import com.base.baseinicio.persistence.FichaMapa;
import com.base.baseinicio.persistence.Seccion;
import com.base.baseinicio.persistence.Tema;
import com.base.baseinicio.persistence.Test;
import com.base.juegocuentos.util.UtilPaqueteConSecciones;
import com.base.testEducaAprende.primeroPrimariaLenguaje.R;
import com.base.testEducaAprende.primeroPrimariaLenguaje.activity.CargandoActivity;
import com.base.testEducaAprende.primeroPrimariaLenguaje.activity.juegos.RellenarPalabraActivity;
import com.base.testEducaAprende.primeroPrimariaLenguaje.util.UtilParametrosApp;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.*;

/**
 * Rellenar palabra (tipos 12 y 14). También reúne lo que comparten los tests de los juegos de los issues 6 y 7:
 * el Intent del mapa, la bienvenida, las esperas, el texto que muestran las casillas y el arrastre.
 */
@RunWith(RobolectricTestRunner.class)
public class MyRellenarPalabraActivityTest {

    @Before
    public void pausarAnimaciones() {
        ShadowChoreographer.setPaused(true);
        instalarBaseDeDatos();
    }

    @org.junit.Test
    public void unaPalabraRellenadaTrasUnaLetraFalladaCuentaComoFalloYelTestQuedaSuspendido() {
        RellenarPalabraActivity juego = empezar(RellenarPalabraActivity.class, 4);
        LinearLayout casillas = juego.findViewById(R.id.stackPanelCasillasPalabra);

        for (int n = 0; n < 3; n++) {
            String palabra = juego.pregunta.getRespuesta().trim();
            assertEquals(palabra.length(), casillas.getChildCount());
            assertEquals("", texto(casillas));
            if (n == 0) {
                pulsarTecla(juego, letraQueNoEsta(juego, palabra.substring(0, 1)));
                assertTrue(juego.examen.isFalloNumeroPregunta(1));
                assertEquals("", texto(casillas));
            }
            for (int i = 0; i < palabra.length(); i++) {
                pulsarTecla(juego, palabra.substring(i, i + 1));
            }
            assertEquals(palabra, texto(casillas));
            esperar(juego, 2100);
        }

        assertEquals(2, juego.examen.getPreguntasAcertadas());
        assertEquals(1, juego.examen.getPreguntasFalladas());
        esperar(juego, 300);
        assertEquals(22, estadoTest(4));
    }

    @org.junit.Test
    public void completarUnaLetraMuestraLaPalabraConUnHuecoYacertarlasTodasApruebaElTest() {
        RellenarPalabraActivity juego = empezar(RellenarPalabraActivity.class, 5);
        LinearLayout casillas = juego.findViewById(R.id.stackPanelCasillasPalabra);

        for (int n = 0; n < 3; n++) {
            String conHueco = juego.pregunta.getPregunta2();
            String letra = juego.pregunta.getRespuesta();
            assertEquals(conHueco.replace("_", ""), texto(casillas));
            pulsarTecla(juego, letra);
            assertEquals(conHueco.replace("_", letra), texto(casillas));
            esperar(juego, 2100);
        }

        assertEquals(3, juego.examen.getPreguntasAcertadas());
        esperar(juego, 300);
        assertEquals(21, estadoTest(5));
    }

    private static void pulsarTecla(Activity juego, String letra) {
        LinearLayout teclas = juego.findViewById(R.id.stackPanelLetras);
        for (int f = 0; f < teclas.getChildCount(); f++) {
            ViewGroup fila = (ViewGroup) teclas.getChildAt(f);
            for (int t = 0; t < fila.getChildCount(); t++) {
                if (texto(fila.getChildAt(t)).equals(letra)) {
                    fila.getChildAt(t).performClick();
                    return;
                }
            }
        }
        fail("No hay tecla " + letra);
    }

    private static String letraQueNoEsta(Activity juego, String letraCorrecta) {
        LinearLayout teclas = juego.findViewById(R.id.stackPanelLetras);
        for (int f = 0; f < teclas.getChildCount(); f++) {
            ViewGroup fila = (ViewGroup) teclas.getChildAt(f);
            for (int t = 0; t < fila.getChildCount(); t++) {
                String letra = texto(fila.getChildAt(t));
                if (!letra.equals(letraCorrecta)) return letra;
            }
        }
        throw new AssertionError("Sin teclas");
    }

    // ------------------------------------------------------- lo que comparten los tests de los juegos

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** La pantalla de carga instala las bases de datos, como al abrir la app. */
    static void instalarBaseDeDatos() {
        Robolectric.buildActivity(CargandoActivity.class).setup();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    /** El Intent que manda el mapa (accederFicha) para el único test del tema. */
    static Intent intentDelMapa(Class<? extends Activity> juego, int idTema) {
        Tema tema = new TemaDAO(app(), UtilParametrosApp.getMiInstancia()).getTema(idTema);
        Test test = new TemaTestDAO(app(), UtilParametrosApp.getMiInstancia()).getTemaTest(idTema);
        Seccion seccion = new SeccionDAO(app()).getSeccion(tema.getIdSeccion());
        FichaMapa ficha = UtilPaqueteConSecciones.convierteTemaTestEnFicha(app(), seccion, tema, test);
        Intent intent = new Intent(app(), juego);
        intent.putExtra("temaSeleccionado", tema);
        intent.putExtra("testSeleccionado", (Serializable) test);
        intent.putExtra("seccionSeleccionada", seccion);
        intent.putExtra("fichaMapaSeleccionado", ficha);
        return intent;
    }

    /** Abre el juego con el Intent del mapa y pulsa el botón de la bienvenida. */
    static <T extends Activity> T empezar(Class<T> clase, int idTema) {
        ActivityController<T> c = Robolectric.buildActivity(clase, intentDelMapa(clase, idTema)).setup();
        c.get().onWindowFocusChanged(true);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        botonSinId(c.get().getWindow().getDecorView()).performClick();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return c.get();
    }

    /** Deja pasar el tiempo a pasos de 50 ms: corren los hilos que esperan y las animaciones avanzan fotograma a fotograma. */
    static void esperar(Activity juego, long ms) {
        for (long t = 0; t < ms; t += 50) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            dibujarAnimaciones(juego.getWindow().getDecorView());
        }
    }

    /** Lo que hace cada fotograma del dibujado con las animaciones de las vistas (Robolectric no dibuja): las avanza y, al acabar, llama a su listener. */
    private static void dibujarAnimaciones(View raiz) {
        List<View> vistas = new ArrayList<View>();
        recoger(raiz, vistas);
        long ahora = AnimationUtils.currentAnimationTimeMillis();
        for (View v : vistas) {
            Animation a = v.getAnimation();
            if (a != null && !a.hasEnded()) {
                if (!a.isInitialized()) a.initialize(v.getWidth(), v.getHeight(), 100, 100);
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

    static int estadoTest(int idTemaTest) {
        return new TemaTestDAO(app(), UtilParametrosApp.getMiInstancia()).getTemaTest(idTemaTest).getEstado();
    }

    /** Texto que dibujan las imágenes de caracteres (imagen_caracter_*) de una vista, en orden. */
    static String texto(View v) {
        StringBuilder s = new StringBuilder();
        if (v instanceof Button && v.getVisibility() == View.VISIBLE) {
            Drawable fondo = v.getBackground();
            int id = fondo == null ? 0 : Shadows.shadowOf(fondo).getCreatedFromResId();
            if (id > 0) {
                String nombre = app().getResources().getResourceEntryName(id);
                if (nombre.startsWith("imagen_caracter_")) {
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
        if (mayuscula) nombre = nombre.substring(0, nombre.length() - 4);
        String[][] especiales = { { "ene", "ñ" }, { "a_tilde", "á" }, { "e_tilde", "é" }, { "i_tilde", "í" },
                { "o_tilde", "ó" }, { "u_tilde", "ú" }, { "punto", "." }, { "doble_l", "ll" }, { "coma", "," }, { "en_blanco", " " } };
        for (String[] e : especiales) {
            if (e[0].equals(nombre)) nombre = e[1];
        }
        return mayuscula ? nombre.toUpperCase() : nombre;
    }

    /** Suelta la vista arrastrada sobre el destino: el DragEvent ACTION_DROP que recibe el listener del destino. */
    static void soltar(View arrastrada, View destino) {
        try {
            Constructor<DragEvent> constructor = DragEvent.class.getDeclaredConstructor();
            constructor.setAccessible(true);
            DragEvent evento = constructor.newInstance();
            poner(evento, "mAction", DragEvent.ACTION_DROP);
            poner(evento, "mLocalState", arrastrada);
            View.OnDragListener listener = (View.OnDragListener) campo(campo(destino, "mListenerInfo"), "mOnDragListener");
            listener.onDrag(destino, evento);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** Vistas de un grupo (y sus descendientes) que reciben arrastres. */
    static List<View> destinosDeArrastre(View v) {
        List<View> destinos = new ArrayList<View>();
        try {
            Object info = campo(v, "mListenerInfo");
            if (info != null && campo(info, "mOnDragListener") != null) destinos.add(v);
        } catch (RuntimeException e) {
            throw e;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) destinos.addAll(destinosDeArrastre(g.getChildAt(i)));
        }
        return destinos;
    }

    /** Campo (privado o heredado) de un objeto. */
    static Object campo(Object objeto, String nombre) {
        for (Class<?> c = objeto.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(nombre);
                f.setAccessible(true);
                return f.get(objeto);
            } catch (NoSuchFieldException e) {
                // en la superclase
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        throw new RuntimeException("Sin campo " + nombre);
    }

    private static void poner(Object objeto, String nombre, Object valor) throws ReflectiveOperationException {
        Field f = objeto.getClass().getDeclaredField(nombre);
        f.setAccessible(true);
        f.set(objeto, valor);
    }

    static Button botonSinId(View v) {
        if (v instanceof Button && v.getId() == View.NO_ID && v.hasOnClickListeners()) return (Button) v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                Button b = botonSinId(g.getChildAt(i));
                if (b != null) return b;
            }
        }
        return null;
    }
}
