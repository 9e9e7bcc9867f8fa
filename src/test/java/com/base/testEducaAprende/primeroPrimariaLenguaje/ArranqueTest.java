package com.base.testEducaAprende.primeroPrimariaLenguaje;

import android.content.Intent;

import com.base.testEducaAprende.primeroPrimariaLenguaje.activity.CargandoActivity;
import com.base.testEducaAprende.primeroPrimariaLenguaje.activity.PrincipalActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class ArranqueTest {

    @org.junit.Before
    public void pausarAnimaciones() {
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
    }

    @Test
    public void arrancaYabreElMenuPrincipal() {
        ActivityController<CargandoActivity> c = Robolectric.buildActivity(CargandoActivity.class).setup();
        Intent siguiente = Shadows.shadowOf(c.get()).getNextStartedActivity();
        assertEquals(PrincipalActivity.class.getName(), siguiente.getComponent().getClassName());
        ActivityController<PrincipalActivity> p = Robolectric.buildActivity(PrincipalActivity.class, siguiente).setup();
        assertNotNull(p.get());
    }
}
