/*
 * Tests ListaDePaquetesConSeccionesActivity, a ListActivity with three package rows, along one
 * user path: open the "go to unit" panel, pick a package, and launch a game from a section row.
 * The panel is the linearLayoutAccedeAlTema container; its first child is the header and its
 * second the collapsible body of package names. Picking a package replaces the list adapter, so
 * rows are fetched from the adapter again after the jump. The nested child indexes used to reach
 * the test button follow the layout under layoutListaTests.
 */
package com.base.juegocuentos.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.base.baseinicio.persistence.FichaMapa;
import com.base.baseinicio.persistence.Seccion;
import com.base.baseinicio.persistence.Tema;
import com.base.juegocuentos.R;
import com.base.testEducaAprende.primeroPrimariaLenguaje.activity.ListaDePaquetesConSeccionesActivity;
import com.base.testEducaAprende.primeroPrimariaLenguaje.activity.juegos.OrdenacionActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static com.base.testEducaAprende.primeroPrimariaLenguaje.UtilPruebas.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class MyListaDePaquetesConSeccionesActivityTest {

    @Before
    public void preparar() {
        pausarAnimaciones();
        // La pantalla de carga instala las bases de datos, como al abrir la app
        arrancarLaApp();
    }

    @org.junit.Test
    public void laListaDePaquetesSaltaAunaUnidadYabreElJuegoDeUnTest() throws Exception {
        ListaDePaquetesConSeccionesActivity lista = Robolectric.buildActivity(ListaDePaquetesConSeccionesActivity.class,
                new Intent(app(), ListaDePaquetesConSeccionesActivity.class)).setup().get();
        ListView listView = lista.getListView();
        // Three package rows before any jump.
        assertEquals(3, listView.getAdapter().getCount());

        // "Accede a la unidad:": la cabecera despliega la lista de paquetes y un paquete lleva a él
        LinearLayout accede = (LinearLayout) lista.findViewById(R.id.linearLayoutAccedeAlTema);
        View cabecera = accede.getChildAt(0);
        ViewGroup cuerpo = (ViewGroup) accede.getChildAt(1);
        // The body of package names starts hidden and opens only when the header is clicked.
        assertEquals(View.GONE, cuerpo.getVisibility());
        cabecera.performClick();
        // The adapter is captured after opening the panel but before picking, so assertNotSame
        // shows that the pick rebuilt the listing.
        Object antes = listView.getAdapter();
        assertEquals(View.VISIBLE, cuerpo.getVisibility());
        assertEquals(3, cuerpo.getChildCount());
        // Child 1 is the second package; picking it also hides the panel again.
        cuerpo.getChildAt(1).performClick();
        assertEquals(View.GONE, cuerpo.getVisibility());
        // se vuelve a cargar el listado, colocado en ese paquete
        assertNotSame(antes, listView.getAdapter());

        // Paquete 2, sección "Las frases": el segundo tema es "Ordena la frase" (tipo 19)
        View fila = listView.getAdapter().getView(1, null, listView);
        List<View> listas = new ArrayList<View>();
        // buscarPorId collects every test list in the row, in order; index 1 is the second
        // section's list.
        buscarPorId(fila, R.id.layoutListaTests, listas);
        ((ViewGroup) ((ViewGroup) ((ViewGroup) listas.get(1)).getChildAt(0)).getChildAt(0)).getChildAt(0).performClick();

        // The click must launch OrdenacionActivity with Tema 8 of section 3 and game type 19 in
        // its extras.
        Intent juego = esperarSiguiente(lista);
        assertEquals(OrdenacionActivity.class.getName(), juego.getComponent().getClassName());
        assertEquals(8, ((Tema) juego.getSerializableExtra("temaSeleccionado")).getIdTema());
        assertEquals(3, ((Seccion) juego.getSerializableExtra("seccionSeleccionada")).getIdSeccion());
        assertEquals(19, ((FichaMapa) juego.getSerializableExtra("fichaMapaSeleccionado")).getIdTipoJuego());
    }
}
