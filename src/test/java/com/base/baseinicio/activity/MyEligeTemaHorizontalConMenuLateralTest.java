package com.base.baseinicio.activity;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import com.base.baseinicio.R;
import com.base.baseinicio.persistence.FichaMapa;
import com.base.baseinicio.persistence.Tema;
import com.base.testEducaAprende.primeroPrimariaLenguaje.activity.juegos.PreguntasActivity;
import org.robolectric.Shadows;
import java.util.ArrayList;
import java.util.List;
import android.content.Intent;

import com.base.juegocuentos.util.CargarBD;
import com.base.testEducaAprende.primeroPrimariaLenguaje.activity.EligeTemaHorizontalConMenuLateralActivity;
import com.base.testEducaAprende.primeroPrimariaLenguaje.activity.EligeTemaHorizontalConMenuLateralPorBloqueActivity;
import com.base.testEducaAprende.primeroPrimariaLenguaje.util.UtilParametrosApp;
import com.base.testEducaAprende.primeroPrimariaLenguaje.util.UtilProcesarDatosBD;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class MyEligeTemaHorizontalConMenuLateralTest {

    private Application app;

    @Before
    public void pausarAnimaciones() {
        ShadowChoreographer.setPaused(true);
        app = RuntimeEnvironment.getApplication();
        new CargarBD(app, new UtilProcesarDatosBD(app), UtilParametrosApp.getMiInstancia()).createDataBase();
    }

    @Test
    public void unTestDeLaListaDeTemasDeUnaSeccionAbreSuJuegoConLaSeccion() throws Exception {
        Intent intent = new Intent(app, EligeTemaHorizontalConMenuLateralActivity.class);
        intent.putExtra("idSeccion", 1);
        EligeTemaHorizontalConMenuLateralActivity a = Robolectric.buildActivity(EligeTemaHorizontalConMenuLateralActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);

        Intent juego = pulsarPrimerTest(a);
        assertEquals(PreguntasActivity.class.getName(), juego.getComponent().getClassName());
        assertEquals(1, ((Tema) juego.getSerializableExtra("temaSeleccionado")).getIdTema());
        assertEquals(Integer.valueOf(1), juego.getSerializableExtra("seccion"));
        assertEquals(1, ((FichaMapa) juego.getSerializableExtra("fichaMapaSeleccionado")).getId());
    }

    @Test
    public void unTestDeLaListaPorBloqueAbreSuJuego() throws Exception {
        Intent intent = new Intent(app, EligeTemaHorizontalConMenuLateralPorBloqueActivity.class);
        intent.putExtra("idBloque", 0);
        EligeTemaHorizontalConMenuLateralPorBloqueActivity a = Robolectric.buildActivity(EligeTemaHorizontalConMenuLateralPorBloqueActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);

        Intent juego = pulsarPrimerTest(a);
        assertEquals(PreguntasActivity.class.getName(), juego.getComponent().getClassName());
        assertEquals(1, ((Tema) juego.getSerializableExtra("temaSeleccionado")).getIdTema());
        assertEquals(1, ((FichaMapa) juego.getSerializableExtra("fichaMapaSeleccionado")).getId());
    }

    /** Pulsa el primer test del panel de tests (el del primer tema sin aprobar) y devuelve la pantalla que abre. */
    private static Intent pulsarPrimerTest(Activity a) throws InterruptedException {
        View panel = a.findViewById(R.id.linearLayoutListadoTests);
        List<View> botones = clicables(panel, new ArrayList<View>());
        assertFalse(botones.isEmpty());
        botones.get(0).performClick();
        for (int i = 0; i < 300; i++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Intent siguiente = Shadows.shadowOf(a).getNextStartedActivity();
            if (siguiente != null) return siguiente;
            Thread.sleep(10);
        }
        return null;
    }

    private static List<View> clicables(View v, List<View> lista) {
        if (v.hasOnClickListeners()) lista.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) clicables(((ViewGroup) v).getChildAt(i), lista);
        }
        return lista;
    }
}
