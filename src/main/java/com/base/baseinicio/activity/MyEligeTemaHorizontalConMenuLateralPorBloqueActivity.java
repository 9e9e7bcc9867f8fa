/*
 * Shows one block's sections and topics as image labels in a left panel and, in a right panel, the
 * tests of one selected topic as numbered buttons; tapping a test opens the activity that
 * mapClasesActivity assigns to the topic's game type. onCreate stores the parameters, loads the
 * layout, reads the block id and draws the header with a back button. onStart rebuilds a flat row
 * list (each section followed by its topics), prepares the number images and selects the first
 * unfinished topic. cargarListadoTemas redraws both panels and is called again whenever a topic
 * row is tapped. cargarDisenoPantalla must run before onStart, because it sets the row width that
 * the list drawing reads.
 */
package com.base.baseinicio.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.base.baseinicio.R;
import com.base.baseinicio.bd.BloqueDAO;
import com.base.baseinicio.bd.SeccionDAO;
import com.base.baseinicio.bd.TemaDAO;
import com.base.baseinicio.bd.TemaTestDAO;
import com.base.baseinicio.persistence.Bloque;
import com.base.baseinicio.persistence.FichaMapa;
import com.base.baseinicio.persistence.Seccion;
import com.base.baseinicio.persistence.Tema;
import com.base.baseinicio.persistence.Test;
import com.base.baseinicio.util.FrameExt;
import com.base.baseinicio.util.ParametrosApp;
import com.base.baseinicio.util.Utilidades;
import com.base.baseinicio.util.UtilidadesImagenesCaracter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Trabaja con el menu lateral y elige un tema por bloque
 */
public class MyEligeTemaHorizontalConMenuLateralPorBloqueActivity extends MyActivity {

    private FrameExt frameExt;

    /**
     * Block whose sections are listed; cast directly from the "idBloque" intent extra, so the
     * caller must store an Integer under that key.
     */
    private Integer idBloque;

    /**
     * Shared digit-image helper, rebuilt on each onStart and reused by every test button in
     * cargarListadoTests.
     */
    private UtilidadesImagenesCaracter utilidadesImagenesCaracterTests;

    /**
     * Ordered rows in which each section row is followed by its topic rows; recreated on each
     * onStart and read by the selection, drawing and click code.
     */
    private List<LineaTemaSeccionTests> lineaTemasSeccionesTests;
    private List<Seccion> lineaSecciones;

    /**
     * Maps a topic's tipoJuego to the activity class that accederTest launches.
     */
    private Map<Integer, Class> mapaClasesActivity;

    private ParametrosApp parametrosApp;

    private LinearLayout linearLayoutListadoTemas;
    private LinearLayout linearLayoutListadoTests;
    private LinearLayout linearLayoutRotuloEligeTest;
    /**
     * Width of a topic row, half the screen width minus 20; row height is one eighth of it.
     */
    private int tamanoAnchoTemas;

    /**
     * Type tags given to LineaTemaSeccionTests and compared by esSeccion and esTema.
     */
    public static int TIPO_DATO_SECCION = 1;
    public static int TIPO_DATO_TEMA = 2;

    public void onCreate(Bundle savedInstanceState, ParametrosApp parametrosApp, Map<Integer, Class> mapaClasesActivity) {

        // Android requires title removal to be requested before content is set, which is why this
        // precedes both super.onCreate and setContentView.
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        this.parametrosApp = parametrosApp;

        this.mapaClasesActivity = mapaClasesActivity;

        super.onCreate(savedInstanceState, parametrosApp);

        super.setContentView(R.layout.activity_elige_tema_horizontal_con_menu_lateral);

        frameExt = new FrameExt(this, this);

        frameExt.cargarFrame();

        this.idBloque = (Integer) getIntent().getSerializableExtra("idBloque");
        // Refreshed here because the header built next sizes its button and label from
        // anchoPantalla.
        this.anchoPantalla = getAnchoPantalla();

        linearLayoutRotuloEligeTest = (LinearLayout) findViewById(R.id.linearLayoutRotuloEligeTest);

        cargarDisenoPantalla();

    }

    public void cargarDisenoPantalla() {
        // With a 1280 px wide screen: 1280/2 = 640, minus 20 gives 620 px rows that are 620/8 = 77
        // px high. Clearing first lets this method run again without stacking a second back
        // button.
        this.tamanoAnchoTemas = ((getAnchoPantalla()/2))-20;
        linearLayoutRotuloEligeTest.removeAllViews();
        generarBotonVolver();
        BloqueDAO myBloqueDAO = new BloqueDAO(this);
        Bloque myBloque = myBloqueDAO.getBloque(idBloque);
        String textoRotulo = getString(R.string.RotuloEligeUnTest) + " " + myBloque.getBloque();

        // The helper gets only this one string, so its glyph images are prepared for the header
        // label alone, at full screen width.
        UtilidadesImagenesCaracter utilidadesImagenesCaracterTransparente =
                new UtilidadesImagenesCaracter(this, anchoPantalla, Arrays.asList(new String[]{textoRotulo}), anchoPantalla);

        utilidadesImagenesCaracterTransparente.mostrarCadenasConImagenesCaracter(linearLayoutRotuloEligeTest, textoRotulo, null);
    }

    /**
     * Generamos el boton para ir hacia atrás
     */
    private void generarBotonVolver() {
        // The button only calls finish, closing this screen and returning to whatever started it.
        Button button = new Button(this);
        button.setBackgroundResource(R.drawable.icono_volver_con_fondo_blanco);
        button.setText(R.string.Volver);
        button.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

        linearLayoutRotuloEligeTest.addView(button);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Square icon one twentieth of the screen wide, e.g. 1280/20 = 64 px; the params are
        // applied after addView and replace the default ones.
        params.width = anchoPantalla/20;
        params.height = params.width;
        params.leftMargin = 2;
        params.topMargin = 2;
        button.setLayoutParams(params);

        button.requestLayout();
    }

    @Override
    protected void onStart() {
        // Everything below runs each time the screen becomes visible, so coming back from a test
        // reloads sections, topics and states from the DAOs and re-selects the first unfinished
        // topic.
        super.onStart();
        final ScrollView scrollVertical1 = (ScrollView)findViewById(R.id.scrollVertical1);
        // Posting delays the scroll until after layout, so fullScroll acts on measured content and
        // each panel starts at its top.
        scrollVertical1.post(new Runnable() { 
            public void run() { {
                scrollVertical1.fullScroll(ScrollView.FOCUS_UP);
            }
            }
        });
        final ScrollView scrollVertical2 = (ScrollView)findViewById(R.id.scrollVertical2);
        scrollVertical2.post(new Runnable() {
            public void run() { {
                scrollVertical2.fullScroll(ScrollView.FOCUS_UP);
            }
            }
        });

        SeccionDAO mySeccionDAO = new SeccionDAO(this);
        TemaDAO myTemaDAO = new TemaDAO(this, parametrosApp);

        lineaSecciones = mySeccionDAO.getListSeccionesPorBloque(idBloque);

        // A new list rather than appending keeps repeated onStart calls from duplicating rows.
        lineaTemasSeccionesTests = new ArrayList<LineaTemaSeccionTests>();

        // Se agrupan todas las secciones con los temas
        for (Seccion mySeccion : lineaSecciones) {
            // Section rows carry the Seccion and a null Tema; topic rows below carry the Tema and
            // a null Seccion, so getSeccion on a topic row returns null.
            lineaTemasSeccionesTests.add(new LineaTemaSeccionTests(mySeccion, null, mySeccion.getSeccion(), TIPO_DATO_SECCION));
            List<Tema> temas = myTemaDAO.getTemasPorSeccion(mySeccion.getIdSeccion());
            for (int i=0; i < temas.size(); i++) {
                lineaTemasSeccionesTests.add(new LineaTemaSeccionTests(null, temas.get(i), temas.get(i).getTema(), TIPO_DATO_TEMA));
            }
        }

        // Sacamos el listado de los temas y secciones descubiertos anteriormente
        List<String> nombreTemasYSecciones = new ArrayList<String>();
        for (LineaTemaSeccionTests lineaTemaSeccionTest : lineaTemasSeccionesTests) {
            if (lineaTemaSeccionTest.esSeccion()) {
                nombreTemasYSecciones.add(lineaTemaSeccionTest.getNombre().toUpperCase());
            } else {
                nombreTemasYSecciones.add(lineaTemaSeccionTest.getNombre());
            }
        }

        // Sacamos el listado de los números posibles de test
        List<String> nombreTests = new ArrayList<String>();
        // Labels "0" to "99" (100 strings) from which the helper derives its image set and button
        // sizes.
        for (int i=0; i < 100; i++) {
            nombreTests.add(i+"");
        }

        this.utilidadesImagenesCaracterTests = getUtilidadesImagenesCaracterTests(nombreTests);

        // May pass null when no topic has state 0 or 1; then no topic is highlighted and the test
        // panel stays empty.
        cargarListadoTemas(getPrimerTemaSinAprobar());
    }

    /**
     * Walks the rows in list order, skips section rows and stops at the first topic whose state is
     * 0 or 1; e.g. topic states 2, 2, 1, 0 select the third topic. Returns null if none qualifies.
     */
    public LineaTemaSeccionTests getPrimerTemaSinAprobar() {
        LineaTemaSeccionTests itemTemaAcargar = null;
        for (int i=0; i < lineaTemasSeccionesTests.size() && itemTemaAcargar == null; i++) {
            LineaTemaSeccionTests itemTema = lineaTemasSeccionesTests.get(i);
            if (itemTema.esTema()) {
                // Marcamos como seleccionado el tema que todavía no se ha acabado
                if (itemTema.getTema().getEstado() == 0 || itemTema.getTema().getEstado() == 1) {
                    itemTemaAcargar = itemTema;
                }
            }
        }
        return itemTemaAcargar;
    }

    /**
     * Clears both panels, draws every row with the given selection, then fills the test panel for
     * it. Called from onStart and from each topic row's click listener, so a tap re-renders the
     * whole list with the tapped topic highlighted.
     */
    public void cargarListadoTemas(LineaTemaSeccionTests itemTemaAcargarTests) {

        linearLayoutListadoTemas = (LinearLayout) findViewById(R.id.linearLayoutListadoTemas);

        this.linearLayoutListadoTemas.removeAllViews();

        linearLayoutListadoTests = (LinearLayout) findViewById(R.id.linearLayoutListadoTests);

        this.linearLayoutListadoTests.removeAllViews();

        for (LineaTemaSeccionTests lineaTemaSeccionTests : lineaTemasSeccionesTests) {

            setLinearLayoutTemas(lineaTemaSeccionTests, itemTemaAcargarTests);
        }

        // A null selection leaves the test panel cleared.
        if (itemTemaAcargarTests != null) {
            cargarListadoTests(itemTemaAcargarTests);
        }
    }

    /**
     * Builds one row: an outer container whose colour shows the row's kind and state, holding an
     * inner view whose image is looked up by "rotulo_seccion_" or "rotulo_tema_" plus the name.
     * Sections get color_principal1. A topic with state 2 gets green, the selected topic
     * color_secundario1 and any other topic color_principal2. With no selection, every topic gets
     * color_principal2, including those with state 2.
     */
    public void setLinearLayoutTemas(final LineaTemaSeccionTests item, LineaTemaSeccionTests itemTemaAcargarTests) {

        int altoTema = tamanoAnchoTemas/8;

        LinearLayout linearLayoutTemaContenedor = new LinearLayout(this);
        linearLayoutTemaContenedor.setOrientation(LinearLayout.HORIZONTAL);
        linearLayoutTemaContenedor.setHorizontalGravity(Gravity.CENTER_HORIZONTAL);
        linearLayoutTemaContenedor.setGravity(Gravity.CENTER_HORIZONTAL);

        LinearLayout.LayoutParams params;
        params = new LinearLayout.LayoutParams(tamanoAnchoTemas, altoTema);
        // The same params object is passed to both addView calls below, so the inner view and the
        // outer container each get a tamanoAnchoTemas x altoTema size with 10 px side margins.
        params.gravity = Gravity.TOP | Gravity.LEFT;
        params.setMargins(10, 0, 10, 0);

        // Captures this row, so a tap redraws both panels with it as the selection.
        Button.OnClickListener onClickListener = new Button.OnClickListener() {
            public void onClick(View v) {
                cargarListadoTemas(item);
            }
        };

        String nombreRecurso = "";
        final LinearLayout linearLayoutTemaContenido = new LinearLayout(this);
        linearLayoutTemaContenido.setOrientation(LinearLayout.HORIZONTAL);
        linearLayoutTemaContenido.setHorizontalGravity(Gravity.CENTER_HORIZONTAL);
        linearLayoutTemaContenido.setGravity(Gravity.CENTER_HORIZONTAL);

        if (item.esSeccion()) {
            linearLayoutTemaContenedor.setBackgroundColor(getResources().getColorStateList(R.color.color_principal1).getDefaultColor());
            nombreRecurso = Utilidades.formateaNombreParaFichero("rotulo_seccion_" + item.getNombre());
        } else {
            if (item.esTema()) {

                if (itemTemaAcargarTests != null) {
                    // Los temas aprobados en verde; el tema seleccionado resaltado
                    if (item.getTema().getEstado() == 2) {
                        linearLayoutTemaContenedor.setBackgroundColor(getResources().getColorStateList(R.color.color_verde_05).getDefaultColor());
                    } else {
                        if (itemTemaAcargarTests.getTema().getIdTema() == item.getTema().getIdTema()) {
                            linearLayoutTemaContenedor.setBackgroundColor(getResources().getColorStateList(R.color.color_secundario1).getDefaultColor());
                        } else {
                            linearLayoutTemaContenedor.setBackgroundColor(getResources().getColorStateList(R.color.color_principal2).getDefaultColor());
                        }
                    }
                } else {
                    linearLayoutTemaContenedor.setBackgroundColor(getResources().getColorStateList(R.color.color_principal2).getDefaultColor());
                }


                nombreRecurso = Utilidades.formateaNombreParaFichero("rotulo_tema_" + item.getNombre());
                // Only topic rows get the listener, so section rows act as non-clickable headers;
                // setting it on both views makes the whole row respond.
                linearLayoutTemaContenido.setOnClickListener(onClickListener);
                linearLayoutTemaContenedor.setOnClickListener(onClickListener);
            }
        }

        // getIdDrawable returns 0 for a missing image; that only prints a message, and
        // setBackgroundResource(0) leaves the inner view without an image, so the outer colour
        // shows through.
        int idDrawable = Utilidades.getIdDrawable(this, nombreRecurso);
        if (idDrawable == 0) {
            System.out.println("Falta tema: " + Utilidades.formateaNombreParaFichero(nombreRecurso));
        }
        linearLayoutTemaContenido.setBackgroundResource(idDrawable);

        LinearLayout.LayoutParams layoutParamsContenido = (LinearLayout.LayoutParams) linearLayoutTemaContenido.getLayoutParams();
        // Una vista recién creada todavía no tiene parámetros de layout
        if (layoutParamsContenido != null) {
            layoutParamsContenido.width = (int)(anchoPantalla * 0.5f) ;
            linearLayoutTemaContenido.setLayoutParams(layoutParamsContenido);
        }
        linearLayoutTemaContenido.requestLayout();

        linearLayoutTemaContenedor.addView(linearLayoutTemaContenido, params );

        this.linearLayoutListadoTemas.addView(linearLayoutTemaContenedor, params);

    }


    /**
     * Calculamos los tamaños de los botones y números que hay que ir cargando por cada uno de los temas introducidos
     * @param nombreTests listado de los nombres de los tests
     * @return la clase que tiene todas las imágenes, o null si no hay tests
     */
    public UtilidadesImagenesCaracter getUtilidadesImagenesCaracterTests(List<String> nombreTests) {
        UtilidadesImagenesCaracter nuevasUtilidadesImagenesCaracter = null;
        if (nombreTests.size() > 0) {
            // The button size keeps five buttons per row, matching the i % 5 split in
            // cargarListadoTests; e.g. 1280 px gives (640 - 100) / 5 = 108. onStart always passes
            // 100 labels, so the helper is never null there.
            int tamanoBoton = ((getAnchoPantalla()/2) - 50 - 50) / 5;
            nuevasUtilidadesImagenesCaracter = new UtilidadesImagenesCaracter(this, anchoPantalla, nombreTests, tamanoBoton, false);
        }
        return nuevasUtilidadesImagenesCaracter;
    }

    /**
     * Método que se activa cuando pulso sobre un test en la lista
     * @param test
     * @param lineaTemaSeccion
     */
    public void accederTest(final Test test, final LineaTemaSeccionTests lineaTemaSeccion) {

        Map<String, Serializable> map = new HashMap<String, Serializable>();

        new TemaDAO(MyEligeTemaHorizontalConMenuLateralPorBloqueActivity.this, parametrosApp);
        // The extras carry the topic, the test, the section and the FichaMapa built from them,
        // under the keys read by the launched activity.
        map.put("temaSeleccionado", lineaTemaSeccion.getTema());
        map.put("testSeleccionado", test);
        // This row always comes from a topic row, because only those get click listeners, so the
        // section stored here is null.
        map.put("seccionSeleccionada", lineaTemaSeccion.getSeccion());

        FichaMapa myFichaMapa = convierteTemaTestEnFicha(MyEligeTemaHorizontalConMenuLateralPorBloqueActivity.this, lineaTemaSeccion.getSeccion(), lineaTemaSeccion.getTema(), test);
        map.put("fichaMapaSeleccionado", myFichaMapa);

        // The target class is chosen by the topic's tipoJuego; a type absent from the map yields
        // null.
        cargarActivity(MyEligeTemaHorizontalConMenuLateralPorBloqueActivity.this, mapaClasesActivity
                .get(lineaTemaSeccion.getTema().getTipoJuego()), map, getString(R.string.cargando));

    }


    public void cargarListadoTests(LineaTemaSeccionTests lineaTemaSeccion) {

        // Clears only the right panel; the left list is redrawn by cargarListadoTemas.
        linearLayoutListadoTests.removeAllViews();

        LinearLayout linearLayoutRotuloTema = new LinearLayout(this);
        linearLayoutRotuloTema.setLayoutParams(new LinearLayout.LayoutParams(this.tamanoAnchoTemas, this.tamanoAnchoTemas/8));
        linearLayoutRotuloTema.setOrientation(LinearLayout.HORIZONTAL);
        linearLayoutRotuloTema.setHorizontalGravity(Gravity.CENTER_HORIZONTAL);
        linearLayoutRotuloTema.setGravity(Gravity.CENTER_HORIZONTAL);

        linearLayoutRotuloTema.setBackgroundColor(getResources().getColorStateList(R.color.color_secundario1).getDefaultColor());
        // The header strip shows the same "rotulo_tema_" image as the topic's row in the list.
        linearLayoutRotuloTema.setBackgroundResource(Utilidades.getIdDrawable(this, Utilidades.formateaNombreParaFichero("rotulo_tema_" + lineaTemaSeccion.getNombre())));
        this.linearLayoutListadoTests.addView(linearLayoutRotuloTema);

        TemaTestDAO myTemaTestDAO = new TemaTestDAO(this, parametrosApp);
        // Tests are read from the DAO on every selection, so their states are current when the
        // buttons are drawn.
        List<Test> tests = myTemaTestDAO.getTemaTestPorIdTema(lineaTemaSeccion.getTema().getIdTema());

        LinearLayout linearLayoutFilas = new LinearLayout(this);
        linearLayoutFilas.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        linearLayoutFilas.setOrientation(LinearLayout.VERTICAL);
        linearLayoutFilas.setGravity(Gravity.CENTER);

        LinearLayout linearLayoutFila = new LinearLayout(this);
        linearLayoutFila.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        linearLayoutFila.setOrientation(LinearLayout.HORIZONTAL);
        linearLayoutFila.setGravity(Gravity.CENTER);

        for (int i=0; i < tests.size(); i++) {

            final Test test = tests.get(i);

            // The button label is the test id, not its position, and is drawn from the images
            // prepared for "0" to "99".
            String nombreTest = test.getIdTest() + "";

            // When i is a multiple of 5 the current row is pushed and a new one started; the first
            // push, at i = 0, adds an empty row. With 7 tests the grid holds an empty row, a row
            // for tests 0 to 4 pushed at i = 5, and tests 5 and 6 pushed after the loop.
            if (i % 5 == 0) {
                linearLayoutFilas.addView(linearLayoutFila);
                linearLayoutFila = new LinearLayout(this);
                linearLayoutFila.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                linearLayoutFila.setOrientation(LinearLayout.HORIZONTAL);
                linearLayoutFila.setGravity(Gravity.CENTER);
            }

            Button.OnClickListener onClickListener = new Button.OnClickListener() {
                public void onClick(View v) {
                    accederTest(test, lineaTemaSeccion);
                }
            };

            final LinearLayout linearLayoutBoton = new LinearLayout(this);
            // The helper draws the label images into the container and receives the same listener
            // that is set on the container below.
            utilidadesImagenesCaracterTests.mostrarCadenasConImagenesCaracter(linearLayoutBoton, nombreTest, onClickListener);

            LinearLayout.LayoutParams params;

            // Square buttons sized by the helper, with a 5 px margin on each side.
            params = new LinearLayout.LayoutParams(utilidadesImagenesCaracterTests.getTamanoContenedor(), utilidadesImagenesCaracterTests.getTamanoContenedor());
            params.gravity = Gravity.CENTER;
            params.leftMargin = 5;
            params.rightMargin = 5;
            params.topMargin = 5;
            params.bottomMargin = 5;

            linearLayoutBoton.setLayoutParams(params);
            linearLayoutBoton.setOrientation(LinearLayout.HORIZONTAL);
            linearLayoutBoton.setGravity(Gravity.CENTER);
            // States 0 and 1 use the plain button; 21 and 22 use the drawables named
            // boton_elige_test_aprobado and boton_elige_test_suspendido. Any other state sets no
            // background image.
            if (test.getEstado() == 0 || test.getEstado() == 1) {
                linearLayoutBoton.setBackgroundResource(R.drawable.boton_elige_test);
            } else if (test.getEstado() == 21) {
                linearLayoutBoton.setBackgroundResource(Utilidades.getIdDrawable(this, "boton_elige_test_aprobado"));
            } else if (test.getEstado() == 22) {
                linearLayoutBoton.setBackgroundResource(Utilidades.getIdDrawable(this, "boton_elige_test_suspendido"));
            }
            linearLayoutBoton.setOnClickListener(onClickListener);

            linearLayoutFila.addView(linearLayoutBoton);
        }

        // Pushes the last, possibly partial, row; with no tests only the initial empty row is
        // added.
        linearLayoutFilas.addView(linearLayoutFila);

        // A topic with state 2 paints the grid and the panel color_verde_03, otherwise
        // color_secundario1, the same colour as the selected row in the list.
        if (lineaTemaSeccion.getTema().getEstado() == 2) {
            linearLayoutFilas.setBackgroundColor(getResources().getColorStateList(R.color.color_verde_03).getDefaultColor());
            this.linearLayoutListadoTests.setBackgroundColor(getResources().getColorStateList(R.color.color_verde_03).getDefaultColor());
        } else {
            linearLayoutFilas.setBackgroundColor(getResources().getColorStateList(R.color.color_secundario1).getDefaultColor());
            this.linearLayoutListadoTests.setBackgroundColor(getResources().getColorStateList(R.color.color_secundario1).getDefaultColor());
        }

        this.linearLayoutListadoTests.addView(linearLayoutFilas);
    }

    /**
     * One entry of the left list, either a section or a topic depending on tipoDato, which is set
     * only by the constructor. As an inner class, each instance keeps a reference to the activity.
     */
    public class LineaTemaSeccionTests {
        private Seccion seccion;
        private Tema tema;
        private String nombre;
        private int tipoDato;

        public LineaTemaSeccionTests(Seccion seccion, Tema tema, String nombre, int tipoDato) {
            this.seccion = seccion;
            this.tema = tema;
            this.nombre = nombre;
            this.tipoDato = tipoDato;
        }

        public void setSeccion(Seccion seccion) {
            this.seccion = seccion;
        }

        public Seccion getSeccion() {
            return seccion;
        }

        public void setTema(Tema tema) {
            this.tema = tema;
        }

        public Tema getTema() {
            return tema;
        }

        public void setNombre(String nombre) {
            this.nombre = nombre;
        }

        public String getNombre() {
            return nombre;
        }

        public boolean esSeccion() {
            return tipoDato == TIPO_DATO_SECCION;
        }

        public boolean esTema() {
            return tipoDato == TIPO_DATO_TEMA;
        }
    }

    /**
     * Pasamos de un test a una ficha
     * @param myContext
     * @param test
     * @return
     */
    public static FichaMapa convierteTemaTestEnFicha(Context myContext, Seccion seccion, Tema tema, Test test) {
        // Builds the FichaMapa passed to the game activity. Its id and idJuego both take the
        // test's idRelacion, and its state is the test's state. The text is the section name if a
        // section is given, otherwise the topic name, then ". " and the test name from
        // getNombreTest with the localized "Test" string. Tema must be non-null, because its
        // tipoJuego is always read.
        FichaMapa fichaMapa = new FichaMapa();
        fichaMapa.setId(test.getIdRelacion());

        if (seccion != null) {
            fichaMapa.setTexto(seccion.getSeccion() + ". " + test.getNombreTest(myContext.getString(R.string.Test)));
        } else {
            fichaMapa.setTexto(tema.getTema() + ". " + test.getNombreTest(myContext.getString(R.string.Test)));
        }

        fichaMapa.setIdTipoJuego(tema.getTipoJuego());
        fichaMapa.setIdJuego(test.getIdRelacion());
        fichaMapa.setEstado(test.getEstado());
        fichaMapa.setFichaEspecial(false);
        return fichaMapa;
    }
}
