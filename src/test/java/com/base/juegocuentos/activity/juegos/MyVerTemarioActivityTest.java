package com.base.juegocuentos.activity.juegos;

import android.app.Activity;
import android.app.Application;
import android.app.ListActivity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.baseinicio.persistence.FichaMapa;
import com.base.baseinicio.persistence.Seccion;
import com.base.baseinicio.persistence.Tema;
import com.base.baseinicio.persistence.Test;
import com.base.juegocuentos.R;
import com.base.testEducaAprende.primeroPrimariaLenguaje.activity.CargandoActivity;
import com.base.testEducaAprende.primeroPrimariaLenguaje.activity.EligePaqueteHorizontalConFichasFlotantesLateralesActivity;
import com.base.testEducaAprende.primeroPrimariaLenguaje.activity.VerTemarioActivity;
import com.base.testEducaAprende.primeroPrimariaLenguaje.activity.juegos.PreguntasActivity;
import com.base.testEducaAprende.primeroPrimariaLenguaje.activity.juegos.RellenarPalabraActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class MyVerTemarioActivityTest {

    private Application app;

    @Before
    public void pausarAnimaciones() {
        ShadowChoreographer.setPaused(true);
        app = RuntimeEnvironment.getApplication();
        // La pantalla de carga instala las bases de datos, como al abrir la app
        Activity carga = Robolectric.buildActivity(CargandoActivity.class).setup().get();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        while (Shadows.shadowOf(carga).getNextStartedActivity() != null) {
            // se descarta el menú principal que abre la pantalla de carga
        }
    }

    // ---------------------------------------------------------------- ayudas

    private static Intent esperarSiguiente(Activity a) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            Intent siguiente = Shadows.shadowOf(a).getNextStartedActivity();
            if (siguiente != null) {
                return siguiente;
            }
            Thread.sleep(10);
        }
        return null;
    }

    private static void buscarPorId(View v, int id, List<View> encontradas) {
        if (v.getId() == id) {
            encontradas.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                buscarPorId(((ViewGroup) v).getChildAt(i), id, encontradas);
            }
        }
    }

    /** El Intent que manda el mapa al pulsar el primer test del tema "indiceTema" (0..5) del primer paquete. */
    private Intent intentDelMapa(int indiceTema) throws InterruptedException {
        Activity mapa = Robolectric.buildActivity(EligePaqueteHorizontalConFichasFlotantesLateralesActivity.class,
                new Intent(app, EligePaqueteHorizontalConFichasFlotantesLateralesActivity.class)).setup().get();
        ListView lista = ((ListActivity) mapa).getListView();
        View fila = lista.getAdapter().getView(0, null, lista);
        List<View> listas = new ArrayList<View>();
        buscarPorId(fila, R.id.layoutListaTests, listas);
        View boton = ((ViewGroup) ((ViewGroup) ((ViewGroup) listas.get(indiceTema)).getChildAt(0)).getChildAt(0)).getChildAt(0);
        boton.performClick();
        return esperarSiguiente(mapa);
    }

    // ---------------------------------------------------------------- tests

    @org.junit.Test
    public void elTemarioMuestraLaTeoriaYlaFlechaAbreElJuegoConLosMismosExtras() throws Exception {
        Intent delMapa = intentDelMapa(0);
        assertEquals(VerTemarioActivity.class.getName(), delMapa.getComponent().getClassName());
        VerTemarioActivity temario = Robolectric.buildActivity(VerTemarioActivity.class, delMapa).setup().get();

        TextView teoria = (TextView) temario.findViewById(R.id.buttonTemario);
        assertTrue(teoria.getText().toString().startsWith("Las vocales son cinco: a, e, i, o, u."));
        // El título (texto de la ficha) se escribe con imágenes de caracteres
        assertTrue(((LinearLayout) temario.findViewById(R.id.linearLayoutTextoSuperior)).getChildCount() > 0);
        // El personaje de la app, de pie sobre la capa de contenido
        assertTrue(((RelativeLayout) temario.findViewById(R.id.capaContenido)).getChildCount() > 1);
        assertNull(Shadows.shadowOf(temario).getNextStartedActivity());

        temario.findViewById(R.id.buttonPreguntas02).performClick();
        Intent juego = Shadows.shadowOf(temario).getNextStartedActivity();
        assertEquals(PreguntasActivity.class.getName(), juego.getComponent().getClassName());
        FichaMapa ficha = (FichaMapa) juego.getSerializableExtra("fichaMapaSeleccionado");
        assertEquals(((FichaMapa) delMapa.getSerializableExtra("fichaMapaSeleccionado")).getIdJuego(), ficha.getIdJuego());
        assertEquals(9, ficha.getIdTipoJuego());
        assertEquals(1, ((Tema) juego.getSerializableExtra("temaSeleccionado")).getIdTema());
        assertEquals(1, ((Test) juego.getSerializableExtra("testSeleccionado")).getIdRelacion());
        assertEquals(1, ((Seccion) juego.getSerializableExtra("seccionSeleccionada")).getIdSeccion());
    }

    @org.junit.Test
    public void cerrarElTemarioVuelveAlMapaSinAbrirElJuego() throws Exception {
        VerTemarioActivity temario = Robolectric.buildActivity(VerTemarioActivity.class, intentDelMapa(0)).setup().get();
        temario.findViewById(R.id.buttonCerrar).performClick();
        assertTrue(temario.isFinishing());
        assertNull(Shadows.shadowOf(temario).getNextStartedActivity());
    }

    @org.junit.Test
    public void sinTeoriaElTemarioPasaDirectamenteAlJuego() throws Exception {
        // Los mismos extras que para "Escribe la palabra" (sección 2, sin explicación)
        Intent delMapa = intentDelMapa(3);
        delMapa.setClass(app, VerTemarioActivity.class);
        VerTemarioActivity temario = Robolectric.buildActivity(VerTemarioActivity.class, delMapa).setup().get();

        Intent juego = Shadows.shadowOf(temario).getNextStartedActivity();
        assertEquals(RellenarPalabraActivity.class.getName(), juego.getComponent().getClassName());
        assertEquals(4, ((Tema) juego.getSerializableExtra("temaSeleccionado")).getIdTema());
        assertEquals(2, ((Seccion) juego.getSerializableExtra("seccionSeleccionada")).getIdSeccion());
    }
}
