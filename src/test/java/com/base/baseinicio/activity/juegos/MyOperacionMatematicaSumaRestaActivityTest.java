package com.base.baseinicio.activity.juegos;

import android.app.Activity;
import android.content.Intent;
import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.base.baseinicio.R;
import com.base.baseinicio.bd.SeccionDAO;
import com.base.baseinicio.bd.TemaDAO;
import com.base.baseinicio.bd.TemaTestDAO;
import com.base.baseinicio.persistence.CasillaCaracter;
import com.base.baseinicio.persistence.Tema;
import com.base.baseinicio.persistence.Test;
import com.base.juegocuentos.util.UtilPaqueteConSecciones;
import com.base.testEducaAprende.primeroPrimariaLenguaje.activity.juegos.OperacionMatematicaSumaRestaActivity;
import com.base.testEducaAprende.primeroPrimariaLenguaje.util.UtilParametrosApp;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class MyOperacionMatematicaSumaRestaActivityTest {

    @Before
    public void pausarAnimaciones() {
        ShadowChoreographer.setPaused(true);
        // La pantalla de carga instala las bases de datos, como al abrir la app
        Robolectric.buildActivity(com.base.testEducaAprende.primeroPrimariaLenguaje.activity.CargandoActivity.class).setup();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    // El Intent que manda el mapa (accederFicha) para el test 1 del tema idTema (idTemaTest = idTema)
    static Intent intentDelMapa(Class<?> clase, int idTema) {
        android.content.Context c = RuntimeEnvironment.getApplication();
        Tema tema = new TemaDAO(c, UtilParametrosApp.getMiInstancia()).getTema(idTema);
        Test test = new TemaTestDAO(c, UtilParametrosApp.getMiInstancia()).getTemaTest(idTema);
        com.base.baseinicio.persistence.Seccion seccion = new SeccionDAO(c).getSeccion(tema.getIdSeccion());
        Intent intent = new Intent(c, clase);
        intent.putExtra("temaSeleccionado", tema);
        intent.putExtra("testSeleccionado", (java.io.Serializable) test);
        intent.putExtra("seccionSeleccionada", seccion);
        intent.putExtra("fichaMapaSeleccionado", UtilPaqueteConSecciones.convierteTemaTestEnFicha(c, seccion, tema, test));
        return intent;
    }

    static int estadoTemaTest(int idTemaTest) {
        return new TemaTestDAO(RuntimeEnvironment.getApplication(), UtilParametrosApp.getMiInstancia()).getTemaTest(idTemaTest).getEstado();
    }

    // La ventana recibe el foco (así lo hace Android al mostrarla) y se pulsa el OK de la bienvenida
    static void pulsarBienvenida(Activity activity) {
        activity.onWindowFocusChanged(true);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Button ok = buscarBotonOk(activity.getWindow().getDecorView());
        assertNotNull("no se ve el mensaje de bienvenida", ok);
        ok.performClick();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    private static Button buscarBotonOk(View v) {
        if (v instanceof Button && v.getBackground() != null
                && Shadows.shadowOf(v.getBackground()).getCreatedFromResId() == R.drawable.icono_ok_fondo_transparente) {
            return (Button) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                Button b = buscarBotonOk(((ViewGroup) v).getChildAt(i));
                if (b != null) return b;
            }
        }
        return null;
    }

    // Suelta la vista arrastrada sobre el destino, como hace el sistema al terminar el arrastre
    static void soltar(View arrastrada, View destino) {
        DragEvent evento = null;
        for (Method m : DragEvent.class.getDeclaredMethods()) {
            if (m.getName().equals("obtain") && m.getParameterTypes().length > 3) {
                Class<?>[] tipos = m.getParameterTypes();
                Object[] args = new Object[tipos.length];
                boolean primerInt = true;
                for (int i = 0; i < tipos.length; i++) {
                    if (tipos[i] == int.class) { args[i] = primerInt ? DragEvent.ACTION_DROP : 0; primerInt = false; }
                    else if (tipos[i] == float.class) args[i] = 0f;
                    else if (tipos[i] == boolean.class) args[i] = false;
                    else if (tipos[i] == Object.class) args[i] = arrastrada;
                }
                try { m.setAccessible(true); evento = (DragEvent) m.invoke(null, args); } catch (Exception e) { throw new RuntimeException(e); }
                break;
            }
        }
        // Se entrega al escuchador del destino (un ViewGroup repartiría el evento por coordenadas)
        Object info = ReflectionHelpers.getField(destino, "mListenerInfo");
        View.OnDragListener escuchador = ReflectionHelpers.getField(info, "mOnDragListener");
        escuchador.onDrag(destino, evento);
    }

    // Arrastra cada cifra que queda a la casilla que le corresponde y deja correr la animación final
    static void resolverPregunta(Activity a) {
        List<CasillaCaracter> respuesta = ReflectionHelpers.getField(a, "casillasCaracteresRespuesta");
        List<CasillaCaracter> aMover = ReflectionHelpers.getField(a, "casillasCaracteresAmover");
        View ultima = null;
        for (CasillaCaracter casilla : respuesta) {
            if (casilla.isAcertado()) continue;
            ultima = casilla.getImage();
            for (CasillaCaracter boton : aMover) {
                if (boton.getImage().getParent() != null && boton.getCaracter().equals(casilla.getCaracter())) {
                    soltar(boton.getImage(), casilla.getImage());
                    break;
                }
            }
        }
        terminarAnimacion(ultima);
    }

    // Suelta en la primera casilla sin resolver una cifra que no es la suya
    static CasillaCaracter fallarUnaCasilla(Activity a) {
        List<CasillaCaracter> respuesta = ReflectionHelpers.getField(a, "casillasCaracteresRespuesta");
        List<CasillaCaracter> aMover = ReflectionHelpers.getField(a, "casillasCaracteresAmover");
        CasillaCaracter primera = null;
        for (CasillaCaracter casilla : respuesta) {
            if (primera == null && !casilla.isAcertado()) primera = casilla;
        }
        for (CasillaCaracter boton : aMover) {
            if (boton.getImage().getParent() != null && !boton.getCaracter().equals(primera.getCaracter())) {
                soltar(boton.getImage(), primera.getImage());
                break;
            }
        }
        return primera;
    }

    // terminar() espera 200 ms en otro hilo antes de grabar el resultado
    static void esperarFin() {
        try { Thread.sleep(400); } catch (InterruptedException e) { throw new RuntimeException(e); }
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
    }

    // Las animaciones de vista solo avanzan al dibujar: se lleva la de la vista a su final
    static void terminarAnimacion(View v) {
        android.view.animation.Animation animacion = v.getAnimation();
        assertNotNull("la vista no está animada", animacion);
        long ahora = android.view.animation.AnimationUtils.currentAnimationTimeMillis();
        animacion.getTransformation(ahora, new android.view.animation.Transformation());
        animacion.getTransformation(ahora + animacion.computeDurationHint() + 1, new android.view.animation.Transformation());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    // En vertical (el tamaño por defecto) la fila de botones a mover cabe entera: ninguna cifra se coloca sola
    @org.junit.Test
    public void unaRestaConUnFalloYluegoResueltaTerminaElTestSuspendido() {
        OperacionMatematicaSumaRestaActivity a = Robolectric.buildActivity(OperacionMatematicaSumaRestaActivity.class,
                intentDelMapa(OperacionMatematicaSumaRestaActivity.class, 42)).setup().get();
        pulsarBienvenida(a);
        for (CasillaCaracter casilla : ReflectionHelpers.<List<CasillaCaracter>>getField(a, "casillasCaracteresRespuesta")) {
            assertFalse(casilla.isAcertado());
        }

        CasillaCaracter primera = fallarUnaCasilla(a);
        assertFalse(primera.isAcertado());
        assertEquals(1, a.examen.getPreguntasFalladas());

        resolverPregunta(a);
        resolverPregunta(a);
        esperarFin();
        // 1 de 2 acertadas: por debajo del 80 % que pide el aprobado
        assertEquals(22, estadoTemaTest(42));
    }
}
