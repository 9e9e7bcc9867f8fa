/*
 * Drives the topic-selection screens, by section and by block, under Robolectric and checks which
 * game screen each test button launches and what that launch carries. Each test builds the screen
 * from an intent with its id extra, lets delayed main-looper work run, and passes it to
 * pulsarPrimerTest, which clicks the first button in the test panel and returns the launch intent.
 * The intent's target class and serialized extras (topic, section, map tile) are then compared
 * with the values the created database is expected to give.
 */
package com.base.baseinicio.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.base.baseinicio.R;
import com.base.baseinicio.persistence.FichaMapa;
import com.base.baseinicio.persistence.Tema;
import com.base.testEducaAprende.primeroPrimariaLenguaje.activity.juegos.PreguntasActivity;
import com.base.testEducaAprende.primeroPrimariaLenguaje.activity.juegos.SopaDeLetrasActivity;
import java.util.ArrayList;
import java.util.List;
import android.content.Intent;

import com.base.baseinicio.activity.MyEligeTemaHorizontalConMenuLateralPorBloqueActivity.LineaTemaSeccionTests;

import com.base.testEducaAprende.primeroPrimariaLenguaje.activity.EligeTemaHorizontalConMenuLateralActivity;
import com.base.testEducaAprende.primeroPrimariaLenguaje.activity.EligeTemaHorizontalConMenuLateralPorBloqueActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static com.base.testEducaAprende.primeroPrimariaLenguaje.UtilPruebas.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class MyEligeTemaHorizontalConMenuLateralTest {

    /**
     * Runs before each test, so every screen is built with animations paused and against a
     * database that already exists.
     */
    @Before
    public void preparar() {
        pausarAnimaciones();
        crearBaseDeDatos();
    }

    @Test
    public void unTestDeLaListaDeTemasDeUnaSeccionAbreSuJuegoConLaSeccion() throws Exception {
        Intent intent = new Intent(app(), EligeTemaHorizontalConMenuLateralActivity.class);
        intent.putExtra("idSeccion", 1);
        EligeTemaHorizontalConMenuLateralActivity a = Robolectric.buildActivity(EligeTemaHorizontalConMenuLateralActivity.class, intent).setup().get();
        // Runs main-looper tasks due within the next 100 ms, so work the screen posts with a delay
        // during setup has finished before the test panel is read.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);

        Intent juego = pulsarPrimerTest(a);
        assertEquals(PreguntasActivity.class.getName(), juego.getComponent().getClassName());
        // Each extra is cast to its expected type; a different stored type throws
        // ClassCastException and fails the test just as a wrong id would.
        assertEquals(1, ((Tema) juego.getSerializableExtra("temaSeleccionado")).getIdTema());
        // The section extra comes back as a Serializable, so it is compared against a boxed
        // Integer holding 1.
        assertEquals(Integer.valueOf(1), juego.getSerializableExtra("seccion"));
        assertEquals(1, ((FichaMapa) juego.getSerializableExtra("fichaMapaSeleccionado")).getId());
    }

    @Test
    public void unTestDeLaListaPorBloqueAbreSuJuego() throws Exception {
        Intent intent = new Intent(app(), EligeTemaHorizontalConMenuLateralPorBloqueActivity.class);
        // Block 0 is requested; its first test is expected to open the same topic 1 quiz and map
        // tile 1 as section 1 above.
        intent.putExtra("idBloque", 0);
        EligeTemaHorizontalConMenuLateralPorBloqueActivity a = Robolectric.buildActivity(EligeTemaHorizontalConMenuLateralPorBloqueActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);

        Intent juego = pulsarPrimerTest(a);
        assertEquals(PreguntasActivity.class.getName(), juego.getComponent().getClassName());
        assertEquals(1, ((Tema) juego.getSerializableExtra("temaSeleccionado")).getIdTema());
        assertEquals(1, ((FichaMapa) juego.getSerializableExtra("fichaMapaSeleccionado")).getId());

        // El tema "Sopa de letras" de la sección 6 (Otros juegos): su fila en la lista de temas y secciones
        a = Robolectric.buildActivity(EligeTemaHorizontalConMenuLateralPorBloqueActivity.class, intent).setup().get();
        // campo reads the screen's private row list by name; the loop below relies on each row's
        // index matching its child index in the topics layout.
        List<LineaTemaSeccionTests> lineas = campo(a, "lineaTemasSeccionesTests");
        // Scans to the first row that is a topic with id 46; if no such row exists, lineas.get
        // runs past the end and throws, failing the test. Clicking that row's view is expected to
        // select the topic so the test panel then lists its tests.
        int fila = 0;
        while (!lineas.get(fila).esTema() || lineas.get(fila).getTema().getIdTema() != 46) fila++;
        ((ViewGroup) a.findViewById(R.id.linearLayoutListadoTemas)).getChildAt(fila).performClick();
        juego = pulsarPrimerTest(a);
        assertEquals(SopaDeLetrasActivity.class.getName(), juego.getComponent().getClassName());
        assertEquals(46, ((Tema) juego.getSerializableExtra("temaSeleccionado")).getIdTema());
    }

    /** Pulsa el primer test del panel de tests (el del primer tema sin aprobar) y devuelve la pantalla que abre. */
    private static Intent pulsarPrimerTest(Activity a) throws InterruptedException {
        View panel = a.findViewById(R.id.linearLayoutListadoTests);
        // Collects the panel's clickable views in traversal order; the non-empty check gives a
        // clear assertion failure instead of an index error when the panel has no buttons.
        List<View> botones = clicables(panel, new ArrayList<View>());
        assertFalse(botones.isEmpty());
        botones.get(0).performClick();
        // The intent returned by esperarSiguiente for this screen is what the callers inspect for
        // the target class and extras.
        return esperarSiguiente(a);
    }
}
