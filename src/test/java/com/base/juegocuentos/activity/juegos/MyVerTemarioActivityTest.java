/*
 * Robolectric tests of the theory screen that sits between the map and a game. Most tests click a
 * test button in the map's first package, take the Intent the map sends, and build the theory
 * activity from it. The checks cover the things a new test needs to preserve. The theory text,
 * title and character must be shown. The arrow must launch PreguntasActivity with the same map,
 * topic, test and section extras. Closing must finish without launching anything. A section with
 * no theory must forward straight to its game. The later-theory variant, fed only a section, must
 * hide both question buttons.
 */
package com.base.juegocuentos.activity.juegos;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.baseinicio.bd.SeccionDAO;
import com.base.baseinicio.persistence.FichaMapa;
import com.base.baseinicio.persistence.Seccion;
import com.base.baseinicio.persistence.Tema;
import com.base.baseinicio.persistence.Test;
import com.base.juegocuentos.R;
import com.base.testEducaAprende.primeroPrimariaLenguaje.activity.EligePaqueteHorizontalConFichasFlotantesLateralesActivity;
import com.base.testEducaAprende.primeroPrimariaLenguaje.activity.VerTemarioActivity;
import com.base.testEducaAprende.primeroPrimariaLenguaje.activity.juegos.PreguntasActivity;
import com.base.testEducaAprende.primeroPrimariaLenguaje.activity.juegos.RellenarPalabraActivity;
import com.base.testEducaAprende.primeroPrimariaLenguaje.activity.juegos.VerTemarioPosteriorActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

import static com.base.testEducaAprende.primeroPrimariaLenguaje.UtilPruebas.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class MyVerTemarioActivityTest {

    /**
     * Every test needs the installed databases, which the map and the DAOs read, so startup runs
     * before each test.
     */
    @Before
    public void preparar() {
        pausarAnimaciones();
        // La pantalla de carga instala las bases de datos, como al abrir la app
        arrancarLaApp();
    }

    // ---------------------------------------------------------------- ayudas

    /** El Intent que manda el mapa al pulsar el primer test del tema "indiceTema" (0..5) del primer paquete. */
    private Intent intentAlPulsarEnElMapa(int indiceTema) throws InterruptedException {
        // setup() takes the map through its whole lifecycle so its list adapter exists. Only row
        // 0, the first package, is inflated, by asking the adapter directly instead of laying out
        // the ListView.
        Activity mapa = Robolectric.buildActivity(EligePaqueteHorizontalConFichasFlotantesLateralesActivity.class,
                new Intent(app(), EligePaqueteHorizontalConFichasFlotantesLateralesActivity.class)).setup().get();
        ListView lista = ((ListActivity) mapa).getListView();
        // A null convertView makes the adapter inflate a fresh row instead of reusing one.
        View fila = lista.getAdapter().getView(0, null, lista);
        List<View> listas = new ArrayList<View>();
        // Collects every view with this id inside the row, one per topic, so indiceTema picks that
        // topic's test list. An index past the collected views throws IndexOutOfBoundsException.
        buscarPorId(fila, R.id.layoutListaTests, listas);
        // The three getChildAt(0) calls descend to the first test button of the chosen topic. This
        // depends on the row's nesting and breaks if that layout changes.
        View boton = ((ViewGroup) ((ViewGroup) ((ViewGroup) listas.get(indiceTema)).getChildAt(0)).getChildAt(0)).getChildAt(0);
        boton.performClick();
        // The click makes the map start another activity. The Intent it built is what the tests
        // feed to the screen under test.
        return esperarSiguiente(mapa);
    }

    // ---------------------------------------------------------------- tests

    @org.junit.Test
    public void elTemarioMuestraLaTeoriaYlaFlechaAbreElJuegoConLosMismosExtras() throws Exception {
        // Topic index 0 is the vowels topic, whose first test has theory, so the map routes to
        // VerTemarioActivity rather than to the game.
        Intent delMapa = intentAlPulsarEnElMapa(0);
        assertEquals(VerTemarioActivity.class.getName(), delMapa.getComponent().getClassName());
        VerTemarioActivity temario = Robolectric.buildActivity(VerTemarioActivity.class, delMapa).setup().get();

        TextView teoria = (TextView) temario.findViewById(R.id.buttonTemario);
        // startsWith accepts any further theory text after the first sentence.
        assertTrue(teoria.getText().toString().startsWith("Las vocales son cinco: a, e, i, o, u."));
        // El título (texto de la ficha) se escribe con imágenes de caracteres
        assertTrue(((LinearLayout) temario.findViewById(R.id.linearLayoutTextoSuperior)).getChildCount() > 0);
        // El personaje de la app, de pie sobre la capa de contenido
        assertTrue(((RelativeLayout) temario.findViewById(R.id.capaContenido)).getChildCount() > 1);
        // Nothing may be launched while the theory is on screen; the game starts only from the
        // arrow.
        assertNull(Shadows.shadowOf(temario).getNextStartedActivity());

        // buttonPreguntas02 is the arrow that goes on to the game.
        temario.findViewById(R.id.buttonPreguntas02).performClick();
        Intent juego = Shadows.shadowOf(temario).getNextStartedActivity();
        assertEquals(PreguntasActivity.class.getName(), juego.getComponent().getClassName());
        FichaMapa ficha = (FichaMapa) juego.getSerializableExtra("fichaMapaSeleccionado");
        // The FichaMapa is compared by its game id, which must match the one the map sent.
        assertEquals(((FichaMapa) delMapa.getSerializableExtra("fichaMapaSeleccionado")).getIdJuego(), ficha.getIdJuego());
        // Expected values for the first test of the first topic: game type 9, topic 1, relation 1
        // and section 1.
        assertEquals(9, ficha.getIdTipoJuego());
        assertEquals(1, ((Tema) juego.getSerializableExtra("temaSeleccionado")).getIdTema());
        assertEquals(1, ((Test) juego.getSerializableExtra("testSeleccionado")).getIdRelacion());
        assertEquals(1, ((Seccion) juego.getSerializableExtra("seccionSeleccionada")).getIdSeccion());
    }

    @org.junit.Test
    public void cerrarElTemarioVuelveAlMapaSinAbrirElJuego() throws Exception {
        VerTemarioActivity temario = Robolectric.buildActivity(VerTemarioActivity.class, intentAlPulsarEnElMapa(0)).setup().get();
        temario.findViewById(R.id.buttonCerrar).performClick();
        // isFinishing() is true only once finish() has been called. Together with the null check
        // below it shows that closing leaves without starting the game.
        assertTrue(temario.isFinishing());
        assertNull(Shadows.shadowOf(temario).getNextStartedActivity());
    }

    @org.junit.Test
    public void sinTeoriaElTemarioPasaDirectamenteAlJuego() throws Exception {
        // Los mismos extras que para "Escribe la palabra" (sección 2, sin explicación)
        Intent delMapa = intentAlPulsarEnElMapa(3);
        // setClass redirects the map's own Intent for topic index 3 to the theory screen. That
        // topic is id 4 in section 2 and has no theory, so the screen should forward instead of
        // showing anything.
        delMapa.setClass(app(), VerTemarioActivity.class);
        VerTemarioActivity temario = Robolectric.buildActivity(VerTemarioActivity.class, delMapa).setup().get();

        // The forward happens during setup(), so the game Intent is already queued without any
        // click.
        Intent juego = Shadows.shadowOf(temario).getNextStartedActivity();
        assertEquals(RellenarPalabraActivity.class.getName(), juego.getComponent().getClassName());
        assertEquals(4, ((Tema) juego.getSerializableExtra("temaSeleccionado")).getIdTema());
        assertEquals(2, ((Seccion) juego.getSerializableExtra("seccionSeleccionada")).getIdSeccion());
    }

    @org.junit.Test
    public void laTeoriaPosteriorMuestraElTextoDeLaSeccionSinBotonesDePreguntas() {
        Intent intent = new Intent(app(), VerTemarioPosteriorActivity.class);
        // Only the section extra is given. The later theory reads its text from section 1, the
        // same section that holds the map's first topic.
        intent.putExtra("seccionSeleccionada", new SeccionDAO(app()).getSeccion(1));
        VerTemarioPosteriorActivity temario = Robolectric.buildActivity(VerTemarioPosteriorActivity.class, intent).setup().get();

        TextView teoria = (TextView) temario.findViewById(R.id.buttonTemario);
        assertTrue(teoria.getText().toString().startsWith("Las vocales son cinco: a, e, i, o, u."));
        // Both question buttons must be GONE, so this screen offers only closing.
        assertEquals(View.GONE, temario.findViewById(R.id.buttonPreguntas01).getVisibility());
        assertEquals(View.GONE, temario.findViewById(R.id.buttonPreguntas02).getVisibility());
        temario.findViewById(R.id.buttonCerrar).performClick();
        assertTrue(temario.isFinishing());
    }
}
