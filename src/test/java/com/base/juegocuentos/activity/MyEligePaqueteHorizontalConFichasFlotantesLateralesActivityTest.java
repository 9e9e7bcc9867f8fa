/*
 * Tests the horizontal map screen, a ListActivity with one row per package: rows hold a button per
 * test, and the last row holds the final-exam tile. filaPaquete builds a row straight from the
 * adapter, and the UtilPruebas helpers botonesTests and buscarPorId pick buttons out of it. After
 * a click, esperarSiguiente returns the launched Intent, whose serialised FichaMapa, Tema, Test
 * and Seccion extras are checked. Progress is set through TemaTestDAO and TemaDAO before the map
 * is opened, and the drawable resource ids recorded by the shadows show how each test button is
 * painted. The reset and completion flows end with the map finishing and starting itself again.
 */
package com.base.juegocuentos.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.base.baseinicio.bd.TemaDAO;
import com.base.baseinicio.bd.TemaTestDAO;
import com.base.baseinicio.persistence.FichaMapa;
import com.base.baseinicio.persistence.Seccion;
import com.base.baseinicio.persistence.Tema;
import com.base.baseinicio.persistence.Test;
import com.base.juegocuentos.R;
import com.base.testEducaAprende.primeroPrimariaLenguaje.activity.EligePaqueteHorizontalConFichasFlotantesLateralesActivity;
import com.base.testEducaAprende.primeroPrimariaLenguaje.activity.PrincipalActivity;
import com.base.testEducaAprende.primeroPrimariaLenguaje.activity.VerTemarioActivity;
import com.base.testEducaAprende.primeroPrimariaLenguaje.activity.juegos.PreguntasActivity;
import com.base.testEducaAprende.primeroPrimariaLenguaje.activity.juegos.RellenarPalabraActivity;
import com.base.testEducaAprende.primeroPrimariaLenguaje.util.UtilParametrosApp;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import static com.base.testEducaAprende.primeroPrimariaLenguaje.UtilPruebas.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class MyEligePaqueteHorizontalConFichasFlotantesLateralesActivityTest {

    @Before
    public void preparar() {
        pausarAnimaciones();
        // La pantalla de carga instala las bases de datos, como al abrir la app
        arrancarLaApp();
    }

    // ---------------------------------------------------------------- ayudas

    private ActivityController<EligePaqueteHorizontalConFichasFlotantesLateralesActivity> abrirMapa() {
        // Builds the map with an explicit Intent to its own class, then idles so work posted while
        // opening, such as a dialog, has run before the test looks.
        ActivityController<EligePaqueteHorizontalConFichasFlotantesLateralesActivity> c =
                Robolectric.buildActivity(EligePaqueteHorizontalConFichasFlotantesLateralesActivity.class,
                        new Intent(app(), EligePaqueteHorizontalConFichasFlotantesLateralesActivity.class)).setup();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return c;
    }

    /** La fila del paquete en la lista de la derecha, tal como la pinta el adaptador. */
    private View filaPaquete(Activity mapa, int posicion) {
        // The cast is needed because callers hold a plain Activity. The row is asked from the
        // adapter instead of read from the list's children, so it does not depend on what has been
        // laid out.
        ListView lista = ((android.app.ListActivity) mapa).getListView();
        return lista.getAdapter().getView(posicion, null, lista);
    }

    // ---------------------------------------------------------------- tests

    @org.junit.Test
    public void elMenuAbreElMapaConLosPaquetesSusSeccionesYlaFichaDelExamen() throws Exception {
        ActivityController<PrincipalActivity> p = Robolectric.buildActivity(PrincipalActivity.class).setup();
        p.get().onClickJugar(null);
        Intent intent = esperarSiguiente(p.get());
        assertEquals(EligePaqueteHorizontalConFichasFlotantesLateralesActivity.class.getName(), intent.getComponent().getClassName());

        EligePaqueteHorizontalConFichasFlotantesLateralesActivity mapa =
                Robolectric.buildActivity(EligePaqueteHorizontalConFichasFlotantesLateralesActivity.class, intent).setup().get();
        ListView lista = mapa.getListView();
        // Three rows; the one at position 2 carries only the exam tile and no test buttons.
        assertEquals(3, lista.getAdapter().getCount());
        // Paquete 1: "Las vocales" (3 temas) y "Las palabras" (3 temas), un test cada uno
        assertEquals(6, botonesTests(filaPaquete(mapa, 0)).size());
        List<View> examen = new ArrayList<View>();
        buscarPorId(filaPaquete(mapa, 2), R.id.layoutRealizarExamen, examen);
        assertEquals(1, examen.size());
        assertEquals(0, botonesTests(filaPaquete(mapa, 2)).size());
    }

    @org.junit.Test
    public void unTestDeUnaSeccionConTeoriaAbreElTemarioConLosCuatroExtras() throws Exception {
        Activity mapa = abrirMapa().get();
        // The first button of the first package is section 1, Tema 1.
        botonesTests(filaPaquete(mapa, 0)).get(0).performClick();

        Intent intent = esperarSiguiente(mapa);
        assertEquals(VerTemarioActivity.class.getName(), intent.getComponent().getClassName());
        FichaMapa ficha = (FichaMapa) intent.getSerializableExtra("fichaMapaSeleccionado");
        Tema tema = (Tema) intent.getSerializableExtra("temaSeleccionado");
        Test test = (Test) intent.getSerializableExtra("testSeleccionado");
        Seccion seccion = (Seccion) intent.getSerializableExtra("seccionSeleccionada");
        assertEquals(1, seccion.getIdSeccion());
        assertEquals(1, tema.getIdTema());
        assertEquals("Verdadero o falso", tema.getTema());
        assertEquals(1, test.getIdRelacion());
        assertEquals(1, ficha.getIdJuego());
        // The FichaMapa is expected to have game type 9 and not to be the special tile.
        assertEquals(9, ficha.getIdTipoJuego());
        assertFalse(ficha.isFichaEspecial());
    }

    @org.junit.Test
    public void unTestDeUnaSeccionSinTeoriaAbreDirectamenteSuJuego() throws Exception {
        Activity mapa = abrirMapa().get();
        // Sección 2, tema 4 "Escribe la palabra" (tipo 12)
        botonesTests(filaPaquete(mapa, 0)).get(3).performClick();

        // A section-4 test would reach a different screen; here the button at index 3 must open
        // RellenarPalabraActivity directly, with no theory screen first.
        Intent intent = esperarSiguiente(mapa);
        assertEquals(RellenarPalabraActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(4, ((Tema) intent.getSerializableExtra("temaSeleccionado")).getIdTema());
        assertEquals(2, ((Seccion) intent.getSerializableExtra("seccionSeleccionada")).getIdSeccion());
        assertEquals(12, ((FichaMapa) intent.getSerializableExtra("fichaMapaSeleccionado")).getIdTipoJuego());
        assertEquals(4, ((Test) intent.getSerializableExtra("testSeleccionado")).getIdRelacion());
    }

    /**
     * Returns the exam tile from row 2; get(0) throws if the row has none.
     */
    private View botonExamen(Activity mapa) {
        List<View> examen = new ArrayList<View>();
        buscarPorId(filaPaquete(mapa, 2), R.id.layoutRealizarExamen, examen);
        return examen.get(0);
    }

    /**
     * getCreatedFromResId gives the resource id the background was loaded from, which is compared
     * with the id that drawable() looks up by name.
     */
    private static int fondo(View v) {
        return Shadows.shadowOf(v.getBackground()).getCreatedFromResId();
    }

    /**
     * getIdentifier returns 0 for an unknown name, so a misspelt drawable name would compare
     * against 0.
     */
    private int drawable(String nombre) {
        return app().getResources().getIdentifier(nombre, "drawable", app().getPackageName());
    }

    @org.junit.Test
    public void laFichaDelExamenCerradaAvisaDeQueNoEstaDisponible() {
        Activity mapa = abrirMapa().get();
        // With fresh progress the exam is closed, so a click shows a warning and starts nothing.
        botonExamen(mapa).performClick();

        AlertDialog aviso = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(aviso.isShowing());
        assertEquals(app().getString(R.string.ExamenFinalNoDisponible), Shadows.shadowOf(aviso).getTitle().toString());
        assertNull(Shadows.shadowOf(mapa).getNextStartedActivity());
    }

    @org.junit.Test
    public void conLosTemasCompletadosLaFichaDelExamenAbreElExamenFinal() throws Exception {
        // After completarTemas(false) the same tile opens PreguntasActivity with the special
        // FichaMapa.
        completarTemas(false);
        Activity mapa = abrirMapa().get();
        botonExamen(mapa).performClick();

        Intent intent = esperarSiguiente(mapa);
        assertEquals(PreguntasActivity.class.getName(), intent.getComponent().getClassName());
        FichaMapa ficha = (FichaMapa) intent.getSerializableExtra("fichaMapaSeleccionado");
        assertTrue(ficha.isFichaEspecial());
        assertEquals("Examen final", ficha.getTexto());
        // The exam's Tema carries game type 100.
        assertEquals(100, ((Tema) intent.getSerializableExtra("temaSeleccionado")).getTipoJuego().intValue());
    }

    @org.junit.Test
    public void reiniciarDesdeElMapaDejaTodosLosTestsSinEmpezarYrecargaElMapa() throws Exception {
        TemaTestDAO temaTestDAO = new TemaTestDAO(app(), UtilParametrosApp.getMiInstancia());
        // States 21 and 22 show up below as the "aprobado" and "suspendido" button backgrounds.
        temaTestDAO.actualizarEstado(1, 21);
        temaTestDAO.actualizarEstado(2, 22);
        completarTemas(false);
        Activity mapa = abrirMapa().get();
        List<View> botones = botonesTests(filaPaquete(mapa, 0));
        assertEquals(drawable("boton_elige_tema_aprobado"), fondo(botones.get(0)));
        assertEquals(drawable("boton_elige_tema_suspendido"), fondo(botones.get(1)));

        View reiniciar = mapa.findViewById(com.base.baseinicio.R.id.linearLayoutReiniciar);
        // The reset control is visible when there is progress to clear.
        assertEquals(View.VISIBLE, reiniciar.getVisibility());
        reiniciar.performClick();
        AlertDialog confirmacion = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app().getString(R.string.ComenzarJuego), Shadows.shadowOf(confirmacion).getTitle().toString());
        // Confirming resets the progress, finishes the map, and starts a new one.
        confirmacion.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);

        assertTrue(mapa.isFinishing());
        Intent otraVez = esperarSiguiente(mapa);
        assertEquals(EligePaqueteHorizontalConFichasFlotantesLateralesActivity.class.getName(), otraVez.getComponent().getClassName());
        // A map rebuilt from the restart Intent shows every test button with the default
        // background.
        Activity nuevo = Robolectric.buildActivity(EligePaqueteHorizontalConFichasFlotantesLateralesActivity.class, otraVez).setup().get();
        for (View boton : botonesTests(filaPaquete(nuevo, 0))) {
            assertEquals(drawable("boton_elige_tema"), fondo(boton));
        }
        // No test remains in state 21 or 22, and the exam is closed again.
        assertEquals(0, temaTestDAO.getNumeroTestPorEstado(21) + temaTestDAO.getNumeroTestPorEstado(22));
        assertFalse(new TemaDAO(app(), UtilParametrosApp.getMiInstancia()).isSimularExamenDisponible());
    }

    @org.junit.Test
    public void trasReiniciarCompletarLosTemasDelMapaVuelveAabrirElExamen() {
        Activity mapa = abrirMapa().get();
        ((MyEligePaqueteHorizontalConFichasFlotantesLateralesActivity) mapa).reiniciarEstados();
        // After the reset, completing the topics seen on the map is enough for the exam to become
        // available again.
        completarTemasDelMapa();
        assertTrue(new TemaDAO(app(), UtilParametrosApp.getMiInstancia()).isSimularExamenDisponible());
    }

    @org.junit.Test
    public void conTodoCompletadoElMapaLoCelebraYalAceptarEmpiezaDeNuevo() throws Exception {
        // With completarTemas(true) the map shows its completion dialog as soon as it opens.
        completarTemas(true);
        Activity mapa = abrirMapa().get();

        AlertDialog dialogo = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialogo.isShowing());
        assertEquals(app().getString(R.string.MapaCompletado), Shadows.shadowOf(dialogo).getTitle().toString());
        dialogo.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);

        assertTrue(mapa.isFinishing());
        Intent otraVez = esperarSiguiente(mapa);
        assertEquals(EligePaqueteHorizontalConFichasFlotantesLateralesActivity.class.getName(), otraVez.getComponent().getClassName());
        TemaDAO temaDAO = new TemaDAO(app(), UtilParametrosApp.getMiInstancia());
        // Accepting that dialog resets the topics, so Tema 1 is back at state 0.
        assertFalse(temaDAO.estanTodosLosTemasCompletados());
        assertEquals(0, temaDAO.getTema(1).getEstado().intValue());
    }

    /** Como lo deja el juego: los temas que se ven en el mapa, completados (el examen no). */
    private void completarTemasDelMapa() {
        TemaDAO temaDAO = new TemaDAO(app(), UtilParametrosApp.getMiInstancia());
        Set<Integer> ids = new HashSet<Integer>();
        // Ids 1 to 11 are hard-coded as the map's topics, so this range must follow the data if
        // topics are added.
        for (int id = 1; id <= 11; id++) {
            ids.add(id);
        }
        temaDAO.actualizarEstados(ids, 2);
    }

    private int color(int idColor) {
        // Uses the default colour of the colour-state list, which is what the view background is
        // expected to hold.
        return app().getResources().getColorStateList(idColor).getDefaultColor();
    }

    private int colorFondo(View v) {
        // Assumes a ColorDrawable background; any other drawable throws ClassCastException.
        return ((android.graphics.drawable.ColorDrawable) v.getBackground()).getColor();
    }

    @org.junit.Test
    public void unPaqueteCompletadoSePintaVerdeYelNombreDeOtroPaqueteLoSelecciona() {
        TemaDAO temaDAO = new TemaDAO(app(), UtilParametrosApp.getMiInstancia());
        Set<Integer> ids = new HashSet<Integer>();
        // Completing every Tema in sections 1 and 2 finishes the first package, so package 2
        // becomes the first one unfinished.
        for (Tema tema : temaDAO.getTemasPorSeccion(1)) ids.add(tema.getIdTema());
        for (Tema tema : temaDAO.getTemasPorSeccion(2)) ids.add(tema.getIdTema());
        temaDAO.actualizarEstados(ids, 2);
        MyEligePaqueteHorizontalConFichasFlotantesLateralesActivity mapa = abrirMapa().get();
        assertEquals(2, mapa.getPrimerPaqueteSinCompletar().getIdPaqueteMapa());

        ViewGroup nombres = (ViewGroup) mapa.findViewById(com.base.baseinicio.R.id.linearLayoutListadoPaquetes);
        assertEquals(3, nombres.getChildCount());
        // Clicking the third name marks it as selected and moves the list there. The finished
        // first package stays green, and the second keeps the normal colour.
        nombres.getChildAt(2).performClick();
        assertEquals(color(com.base.baseinicio.R.color.color_verde_05), colorFondo(nombres.getChildAt(0)));
        assertEquals(color(com.base.baseinicio.R.color.color_principal1), colorFondo(nombres.getChildAt(1)));
        assertEquals(color(com.base.baseinicio.R.color.color_principal2), colorFondo(nombres.getChildAt(2)));
        assertEquals(2, mapa.getListView().getSelectedItemPosition());
    }
}
