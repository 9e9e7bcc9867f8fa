/*
 * Shows a section's topics in a list on the left and, on the right, a grid of numbered tests or
 * Bible chapters for the chosen topic. onCreate stores the app parameters and a map from game type
 * to Activity class, reads the section id and table name from the intent, and draws a header with
 * a back button and a label; the sizes computed there are used by onStart to build both lists.
 * onStart reloads the topics, prepares the character-image helpers, selects the first topic in
 * state 0 or 1 (else the first topic), and passes the count of tests in state 21 to the rating
 * prompt. Tapping a topic redraws the grid; tapping a number wraps the item in a FichaMapa and
 * opens the Activity mapped to the topic's game type.
 */
package com.base.baseinicio.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.base.baseinicio.R;
import com.base.baseinicio.bd.CapitulosBibliaDAO;
import com.base.baseinicio.bd.SeccionDAO;
import com.base.baseinicio.bd.TemaDAO;
import com.base.baseinicio.bd.TemaTestDAO;
import com.base.baseinicio.persistence.CapituloBiblia;
import com.base.baseinicio.persistence.FichaMapa;
import com.base.baseinicio.persistence.Seccion;
import com.base.baseinicio.persistence.Tema;
import com.base.baseinicio.persistence.Test;
import com.base.baseinicio.util.EfectosImagen;
import com.base.baseinicio.util.FrameExt;
import com.base.baseinicio.util.ParametrosApp;
import com.base.baseinicio.util.Utilidades;
import com.base.baseinicio.util.UtilidadesImagenesCaracter;
import com.base.baseinicio.util.UtilidadesValoracionAplicacionGooglePlay;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Esta Activity muestra un listado de los temas de una sección, y la lista de los tests (o capítulos)
 * correspondiente al tema seleccionado.
 */
public class MyEligeTemaHorizontalConMenuLateralActivity extends MyActivity {
	
	/**
	 * Keyed by a topic's tipoJuego; accederTest and accederCapitulo look up the Activity class to
	 * open here.
	 */
	private Map<Integer, Class> mapaClasesActivity;
	/**
	 * Reloaded in every onStart; its index order must match the children of
	 * linearLayoutListadoTemas, because actualizarColoresTemas pairs them with getChildAt(i).
	 */
	private List<Tema> temas;
		
	private FrameExt frameExt;	
	private LinearLayout linearLayoutListadoTemas;
	private LinearLayout linearLayoutListadoTests;
	private LinearLayout linearLayoutRotuloEligeTest;
	private LinearLayout linearLayoutLineaNegra;
	
	/**
	 * Sized for the topic-name boxes and shared by the left-hand rows and the header of the test
	 * grid. It is only assigned when at least one topic exists.
	 */
	private UtilidadesImagenesCaracter utilidadesImagenesCaracterNombreTemas;	
	/**
	 * Draws the number cells of the grid; built from the strings "0" to "199".
	 */
	private UtilidadesImagenesCaracter utilidadesImagenesCaracterTests;
	
	private ParametrosApp parametrosApp;
	
	/**
	 * All set from the screen width in cargarDisenoPantalla, which runs in onCreate, so they are
	 * ready before onStart draws the lists.
	 */
	private int tamanoAnchoTemas;
	private int tamanoAltoTemas;
	private int tamanoIconoTemas;
	private int tamanoIconoVolver;
	/**
	 * Vertical gap in pixels around each topic row; doubled, it is also the padding added to a
	 * row's height and removed from the width of unselected rows.
	 */
	private int margenesVerticalesRotulo;
	
	private int margenDerechoBotonVolver;
	
	/**
	 * Read from the intent extras "idSeccion" and "TablaTest"; a tablaTest value of
	 * "CapituloBiblia" switches the grid, and the approved count, from tests to Bible chapters.
	 */
	private Integer idSeccion;
	private String tablaTest;
	
	
	/**
	 * Overload that takes the app parameters and the game-type-to-Activity map, and stores both
	 * fields before calling the superclass's matching onCreate.
	 */
	public void onCreate(Bundle savedInstanceState, ParametrosApp parametrosApp, Map<Integer, Class> mapaClasesActivity) {	
		
		// Android only accepts window feature requests before content is set, so the title bar is
		// removed and fullscreen is set ahead of setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.parametrosApp = parametrosApp;
        this.mapaClasesActivity = mapaClasesActivity;
		super.onCreate(savedInstanceState, parametrosApp);
		setContentView(R.layout.activity_elige_tema_horizontal_con_menu_lateral);
		
		frameExt = new FrameExt(this, this);
		frameExt.cargarFrame();		

		// Obtenemos lo datos enviados desde la Activity anterior
		idSeccion = (Integer) getIntent().getSerializableExtra("idSeccion");			
		// Concatenating with "" turns a missing extra into the string "null", so later
		// tablaTest.equals calls cannot throw; such a value simply selects the tests branch.
		tablaTest = ""+ (String) getIntent().getSerializableExtra("TablaTest"); 

		// Cached screen width, used for the back-icon size and for the widths passed to the
		// character-image helpers.
		anchoPantalla = getAnchoPantalla();
		margenDerechoBotonVolver = 10;
		
		linearLayoutRotuloEligeTest = (LinearLayout) findViewById(R.id.linearLayoutRotuloEligeTest);
		linearLayoutLineaNegra = (LinearLayout) findViewById(R.id.linearLayoutLineaNegra);
		// Black background for the separator strip below the header.
		linearLayoutLineaNegra.setBackgroundColor(Color.BLACK);
				
		
		cargarDisenoPantalla();
	}
	
	/**
	 * Establecemos el diseño de la pantalla, calculando primero los tamaños en relación con el ancho de la 
	 * pantalla.
	 */
	public void cargarDisenoPantalla() {
		
		// Worked example for a 1200 px wide screen: topic width 600, row height 600/7 = 85, icon
		// (85/3)*2 = 28*2 = 56 with integer division.
		tamanoAnchoTemas = getAnchoPantalla() / 2;
		tamanoAltoTemas = tamanoAnchoTemas / 7;
		tamanoIconoTemas = (tamanoAltoTemas / 3) * 2;
		
		margenesVerticalesRotulo = 4;
		
		// Back icon is a square of one twentieth of the width, 60 px on a 1200 px screen.
		tamanoIconoVolver = anchoPantalla / 20;
		
		
		// Clearing first keeps a repeated call from stacking a second back button and label in the
		// header.
		linearLayoutRotuloEligeTest.removeAllViews();
		
		// Added before the label so the back button sits at the left edge of the header row.
		generarBotonVolver();
				
		SeccionDAO seccionDAO = new SeccionDAO(this);
		String rotulo = "";
		// When the section table is absent the label is the bare "choose a test" text, without a
		// section name.
		if ( seccionDAO.existeTabla() ) {						
			Seccion seccion = seccionDAO.getSeccion(idSeccion);
			rotulo = getString(R.string.RotuloEligeUnTest) +" " +seccion.getSeccion();
		} else {
			rotulo = getString(R.string.RotuloEligeUnTest);
		}
		
		// The label gets the width left after the back icon and its right margin, e.g. 1200 - 60 -
		// 10 = 1130 px.
		UtilidadesImagenesCaracter utilidades = 
				new UtilidadesImagenesCaracter(this, anchoPantalla, Arrays.asList(rotulo), 
						anchoPantalla - tamanoIconoVolver -margenDerechoBotonVolver, true);
		utilidades.setTamanoIcono(anchoPantalla/18);
		utilidades.mostrarCadenasConImagenesCaracter(linearLayoutRotuloEligeTest, rotulo, null);		
	}

	
	/**
	 * Square button of side tamanoIconoVolver with a 10 px right margin; tapping it calls finish()
	 * to close this screen.
	 */
	private void generarBotonVolver() {
		Button buttonVolver = new Button(this);
		buttonVolver.setBackgroundResource(R.drawable.icono_volver_con_fondo_blanco);		
		buttonVolver.setText(R.string.Volver);
				
		buttonVolver.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
			
				finish();
			}
		});
		linearLayoutRotuloEligeTest.addView(buttonVolver);
		// The layout params are replaced after addView, so requestLayout makes the header
		// remeasure with the square size.
		LinearLayout.LayoutParams lp= 
				new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);		
		lp.width = tamanoIconoVolver;
		lp.height = tamanoIconoVolver;
		lp.rightMargin = margenDerechoBotonVolver;
		buttonVolver.setLayoutParams(lp);
		buttonVolver.requestLayout();
	}
	
	@Override
	protected void onStart() {
		// onStart runs each time the screen becomes visible, so topics, states and colours are
		// reloaded after returning from a test.
		super.onStart();
				
		final ScrollView scrollVertical1 = (ScrollView) findViewById(R.id.scrollVertical1);
		// Posting defers fullScroll until after the pending layout pass, so both lists start
		// scrolled to the top.
		scrollVertical1.post(new Runnable() {
		    @Override
		    public void run() {
		    	scrollVertical1.fullScroll(ScrollView.FOCUS_UP);
		    }
		});
		final ScrollView scrollVertical2 = (ScrollView) findViewById(R.id.scrollVertical2);
		scrollVertical2.post(new Runnable() {
		    @Override
		    public void run() {
		    	scrollVertical2.fullScroll(ScrollView.FOCUS_UP);		        
		    }
		});
		TemaDAO temaDAO = new TemaDAO(this, parametrosApp);		
		// Topic order from the DAO is the display order and the index order used by
		// actualizarColoresTemas.
		temas = temaDAO.getTemasPorSeccion(idSeccion);
				
		List<String> nombreTemas = new ArrayList<String>();
		for (Tema tema : temas) {
			nombreTemas.add(tema.getTema());
		}
		
		// Añadir los nombres de los tests para su generación
		List<String> nombreTests = new ArrayList<String>();
		// Number labels "0" to "199" are handed to the helper so it can prepare the strings drawn
		// in the grid cells.
		for (int i = 0; i < 200; i++) {
			nombreTests.add(""+i);
		}
		utilidadesImagenesCaracterTests = getUtilidadesImagenesCaracterTests(nombreTests);

		// With no topics this helper keeps its previous value, possibly null, and no topic row is
		// drawn.
		if ( nombreTemas.size() > 0) {
			// Only the first topic's icon decides the reserved icon space. Example: 600 - 600/10 -
			// 56 = 484 px of text width when that icon is set, 540 when it is empty.
			String iconoTema = temas.get(0).getIconoTema();
			utilidadesImagenesCaracterNombreTemas =
				new UtilidadesImagenesCaracter(this, anchoPantalla, nombreTemas, 
						tamanoAnchoTemas - ( tamanoAnchoTemas /10) - (!iconoTema.equals("") ? tamanoIconoTemas : 0), false);
		}

		// Null when the section has no topics; cargarListadoTemas then skips building the grid.
		Tema temaSeleccionado = getPrimerTemaSinAprobar();
		cargarListadoTemas(temaSeleccionado);
		
		// Obtener el número de tests aprobados
		int numeroTestAprobados = 0;		
		// State 21 is the value drawn as "approved" in the grid; its count is read from the
		// chapter or test table depending on tablaTest.
		if ( tablaTest.equals("CapituloBiblia") ) {
			CapitulosBibliaDAO capitulosBibliaDAO = new CapitulosBibliaDAO(this);
			numeroTestAprobados = capitulosBibliaDAO.getNumeroTestPorEstado(21);			
		} else {
			TemaTestDAO temaTestDAO = new TemaTestDAO(this, parametrosApp);
			numeroTestAprobados = temaTestDAO.getNumeroTestPorEstado(21);
		}
		
		
		UtilidadesValoracionAplicacionGooglePlay.mostrarValoracionAplicacionGooglePlay(this, numeroTestAprobados);
	
	}
	
	
	/**
	 * Obtener el primer tema con estado 0 o 1; si no existe, el primero del listado.
	 * 
	 * @return Tema
	 */
	public Tema getPrimerTemaSinAprobar() {
		// Returns the first topic whose state is 0 or 1, else the first topic, or null for an
		// empty list. The state is unboxed, so it must not be null.
		Tema temaSeleccionado = null;	
		
		// The extra condition on temaSeleccionado stops the loop at the first match. Example:
		// states [2, 2, 1, 0] select index 2; states [2, 2] fall through to index 0.
		for (int i = 0; i < temas.size() && temaSeleccionado == null; i++) {

			Tema tema = temas.get(i);
			if ( tema.getEstado().intValue() == 0 || tema.getEstado().intValue() == 1 ) {
				temaSeleccionado = tema;				
			}
		}

		if ( temaSeleccionado == null && !temas.isEmpty() ) {
			temaSeleccionado = temas.get(0);	
		}
		
		return temaSeleccionado;
	}
					
	
	/**
	 * 
	 * Cargar el listado de los temas de una sección
	 * 
	 * @param temaSeleccionado
	 */	
	public void cargarListadoTemas(Tema temaSeleccionado) {
		// Rebuilds the left list from scratch, then the grid for the given topic.
		linearLayoutListadoTemas = (LinearLayout) findViewById(R.id.linearLayoutListadoTemas);
		linearLayoutListadoTemas.removeAllViews();		
		linearLayoutListadoTemas.setBackgroundColor(Color.BLACK);		
		// The topic rows must exist before cargarListadoTests, because it recolours them by child
		// index.
		setLinearLayoutTemas();
		
		// Una vez cargados todos los temas, se cargan los tests
		if ( temaSeleccionado != null ) {
			cargarListadoTests(temaSeleccionado);			
		}
		
		// After the grid is replaced, the right-hand scroll view is sent back to the top once
		// layout has run.
		final ScrollView scrollVertical2 = (ScrollView) findViewById(R.id.scrollVertical2);
		scrollVertical2.post(new Runnable() {
		    @Override
		    public void run() {
		    	scrollVertical2.fullScroll(ScrollView.FOCUS_UP);
		    }
		});
	}

	/**
	 * Añadir el listado de los temas en un objeto LinearLayout.
	 */
	public void setLinearLayoutTemas() {
		
		// One horizontal row per topic, added in list order so child i stays paired with
		// temas.get(i).
		for (int i = 0; i < temas.size(); i++) {
			final Tema tema = temas.get(i);		
						
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(tamanoAnchoTemas, tamanoAltoTemas);		
			lp.gravity = Gravity.TOP | Gravity.LEFT;
			
			// The first row has no top margin, so it sits flush with the top of the list; the
			// others get the margin on both sides.
			if ( i == 0 ) {
				lp.setMargins(0, 0, 0, margenesVerticalesRotulo);					
			} else {
				lp.setMargins(0, margenesVerticalesRotulo, 0, margenesVerticalesRotulo);					
			}
				

			// Manejamos el click de cada tema para cargar su listado de tests
			View.OnClickListener manejadorClickCasilla = new View.OnClickListener() {
			public void onClick(View v) {
				// The topic list is not rebuilt here; cargarListadoTests only recolours the
				// existing rows and replaces the grid.
				cargarListadoTests(tema);
			}};

			final LinearLayout linearLayoutTema = new LinearLayout(this);		
			linearLayoutTema.setOrientation( LinearLayout.HORIZONTAL );
			linearLayoutTema.setHorizontalGravity(Gravity.CENTER_HORIZONTAL);
			linearLayoutTema.setGravity(Gravity.CENTER_HORIZONTAL);
			linearLayoutTema.setOnClickListener(manejadorClickCasilla);			
			
			
			// Icon name and size go on the shared helper just before each row is drawn, as the
			// same helper draws every row.
			if ( !tema.getIconoTema().equals("") ) {			
				utilidadesImagenesCaracterNombreTemas.setNombreIcono(tema.getIconoTema());
				utilidadesImagenesCaracterNombreTemas.setTamanoIcono(tamanoIconoTemas);			
			} 
			utilidadesImagenesCaracterNombreTemas.mostrarCadenasConImagenesCaracter(linearLayoutTema, 
					tema.getTema(), manejadorClickCasilla);
			
			// Rows grow to fit wrapped text: a text box of 120 px plus 2 * 4 gives 128, which
			// replaces the 85 px default height.
			int altoCasilla = utilidadesImagenesCaracterNombreTemas.getAlturaCasilla(tema.getTema()) + margenesVerticalesRotulo*2;
			
			if ( altoCasilla > lp.height ) {
				lp.height = altoCasilla;
			}
			
			linearLayoutListadoTemas.addView(linearLayoutTema, lp);
		}		
	}
	

	/**
	 * Actualizar el color de fondo de los tema en función de si el tema está seleccionado o no
	 * @param temaSeleccionado
	 */
	public void actualizarColoresTemas(Tema temaSeleccionado) {

		// Cambiar el color de los temas
		for (int i = 0; i < temas.size(); i++) {
			// Relies on child i of the list being the row built for temas.get(i) in
			// setLinearLayoutTemas.
			LinearLayout linearLayout = (LinearLayout) linearLayoutListadoTemas.getChildAt(i);
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();

			if ( temaSeleccionado != null ) {
				// State 2 takes priority over selection: such rows stay green and narrowed even
				// when selected. The selected row uses the full width, e.g. 600 px; other rows
				// lose 2 * 4, giving 592 px.
				if ( temas.get(i).getEstado().intValue() == 2 ) {
					linearLayout.setBackgroundColor( getResources().getColorStateList(R.color.color_verde_05).getDefaultColor() );
					layoutParams.width = tamanoAnchoTemas - margenesVerticalesRotulo*2;
				} else if ( temaSeleccionado.getIdTema() == temas.get(i).getIdTema() ) {
					linearLayout.setBackgroundColor( getResources().getColorStateList(R.color.color_principal2).getDefaultColor() );
					layoutParams.width = tamanoAnchoTemas;
				} else {
					linearLayout.setBackgroundColor( getResources().getColorStateList(R.color.color_secundario1).getDefaultColor() );					
					layoutParams.width = tamanoAnchoTemas - margenesVerticalesRotulo*2;
				}	
			} else {
				linearLayout.setBackgroundColor( getResources().getColorStateList(R.color.color_secundario1).getDefaultColor() );					
				layoutParams.width = tamanoAnchoTemas - margenesVerticalesRotulo*2;
			}			
			// Reapplying the mutated params triggers a new layout so the width change is shown.
			linearLayout.setLayoutParams(layoutParams);
			
		}
	}

	/**
	 * Obtener el Objeto UtilidadesImagenesCaracter para los tests
	 * 
	 * @param nombreTests
	 * @return
	 */
	public UtilidadesImagenesCaracter getUtilidadesImagenesCaracterTests(List<String> nombreTests) {

		// Returns null for an empty name list; otherwise each cell width is a fifth of half the
		// screen less 100 px, e.g. (600 - 100) / 5 = 100 px on a 1200 px screen.
		UtilidadesImagenesCaracter utilidadesImagenesCaracter = null;

		if ( nombreTests.size() > 0) {
			int anchoTests =  (getAnchoPantalla() / 2) - 50 - 50;
			utilidadesImagenesCaracter =
				new UtilidadesImagenesCaracter(this, anchoPantalla, nombreTests, anchoTests/5, false);
		}

		return utilidadesImagenesCaracter;
	}

	/**
	 * Método que llama a la Activity asociada al test y al tema.
	 * 
	 * @param test
	 * @param temaSeleccionado
	 */	
	public void accederTest(Test test, Tema temaSeleccionado) {		
				
		// Enviamos los parámetros necesarios para cargar el test y el tema sobre el que se ha realizado.
		Map<String, Serializable> parametrosActivity = new HashMap<String, Serializable>();
		TemaDAO temaDAO = new TemaDAO(this, parametrosApp);
		parametrosActivity.put("temaSeleccionado", temaSeleccionado);
		parametrosActivity.put("testSeleccionado", test);
		parametrosActivity.put("seccion", idSeccion);
		

		// Actualizar parámetros de la Ficha por si se decide volver directamente al mapa
		FichaMapa fichaMapaSeleccionado = convierteTemaTestEnFicha(this, temaSeleccionado, test);
		parametrosActivity.put("fichaMapaSeleccionado", fichaMapaSeleccionado);

		// Cargar la Activity seleccionada pasándole los parametros del test y del tema
		cargarActivity(this, mapaClasesActivity.get(temaSeleccionado.getTipoJuego()), parametrosActivity, getString(R.string.cargando));
	}

	/**
	 * Método que convierte el objeto Test en un objeto FichaMapa, para guardar el estado
	 * 
	 * @param context
	 * @param temaSeleccionado
	 * @param test
	 * @return FichaMapa
	 */
	public static FichaMapa convierteTemaTestEnFicha(
			Context context, Tema temaSeleccionado, Test test) {
		// Static so it needs only a Context for the "Test" string resource. Both the card id and
		// the game id come from the test's getIdRelacion; the text is "<topic>. <test name>", and
		// the state is copied from the test.
		FichaMapa fichaMapa = new FichaMapa();
		fichaMapa.setId(test.getIdRelacion());
		fichaMapa.setTexto(temaSeleccionado.getTema() + ". " + test.getNombreTest(context.getString(R.string.Test)));
		fichaMapa.setIdTipoJuego(temaSeleccionado.getTipoJuego());
		fichaMapa.setIdJuego(test.getIdRelacion());
		fichaMapa.setEstado(test.getEstado());
		fichaMapa.setFichaEspecial(false);
		return fichaMapa;
	}


	/**
	 * Método que llama a la Activity asociada al capítulo y al tema.
	 * 
	 * @param capituloBibliaSeleccionado
	 * @param temaSeleccionado
	 */	
	public void accederCapitulo(CapituloBiblia capituloBibliaSeleccionado, Tema temaSeleccionado) {		

		// Enviamos los parámetros necesarios para cargar el capitulo y el tema sobre el que se ha realizado.
		Map<String, Serializable> parametrosActivity = new HashMap<String, Serializable>();
		// Same flow as accederTest, but the item key is "capituloBibliaSeleccionado".
		TemaDAO temaDAO = new TemaDAO(this, parametrosApp);		
		parametrosActivity.put("temaSeleccionado", temaSeleccionado);
		parametrosActivity.put("capituloBibliaSeleccionado", capituloBibliaSeleccionado);
		// The section value sent here is the constant 2, not idSeccion.
		parametrosActivity.put("seccion", 2);
		

		// Actualizar parámetros de la Ficha por si se decide volver directamente al mapa
		FichaMapa fichaMapaSeleccionado = convierteCapituloEnFicha(this, temaSeleccionado, capituloBibliaSeleccionado);
		parametrosActivity.put("fichaMapaSeleccionado", fichaMapaSeleccionado);

		// Cargar la Activity seleccionada pasándole los parametros del capitulo y del tema
		cargarActivity(this, mapaClasesActivity.get(temaSeleccionado.getTipoJuego()), parametrosActivity, getString(R.string.cargando));
	}

	/**
	 * Método que convierte el objeto CapituloBiblia en un objeto FichaMapa, para guardar el estado
	 * 
	 * @param context
	 * @param temaSeleccionado
	 * @param capituloBiblia
	 * @return FichaMapa
	 */
	public static FichaMapa convierteCapituloEnFicha(
			Context context, Tema temaSeleccionado, CapituloBiblia capituloBiblia) {
		// Both the card id and the game id are the chapter id; the text is "<topic>. <chapter>"
		// and the state is the chapter's state.
		FichaMapa fichaMapa = new FichaMapa();
		fichaMapa.setId(capituloBiblia.getIdCapituloBiblia());
		fichaMapa.setTexto(temaSeleccionado.getTema() + ". " + capituloBiblia.getCapitulo());
		fichaMapa.setIdTipoJuego(temaSeleccionado.getTipoJuego());
		fichaMapa.setIdJuego(capituloBiblia.getIdCapituloBiblia());
		fichaMapa.setEstado(capituloBiblia.getEstado());
		fichaMapa.setFichaEspecial(false);
		return fichaMapa;
	}

	
	
	
	/**
	 * 
	 * Cargar el listado de los Tests de un tema
	 * 
	 * @param temaSeleccionado
	 */
	public void cargarListadoTests(Tema temaSeleccionado) {

		// Builds the grid panel: a header row showing the topic, then the number cells in rows of
		// five.
		linearLayoutListadoTests = (LinearLayout) findViewById(R.id.linearLayoutListadoTests);
		linearLayoutListadoTests.removeAllViews();
		
		// Recolours the left list so the chosen topic is highlighted before the grid is redrawn.
		actualizarColoresTemas(temaSeleccionado);

		linearLayoutListadoTests.removeAllViews();
		
		// *************************************************************
		// Cargar rótulo del tema seleccionado
		// *************************************************************
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(tamanoAnchoTemas, tamanoAltoTemas);		
		// Header box with the same width, height and margins as a topic row, green for state 2 and
		// the main colour otherwise.
		lp.gravity = Gravity.TOP | Gravity.LEFT;
		lp.setMargins(0, margenesVerticalesRotulo, 0, margenesVerticalesRotulo);		
					
		LinearLayout linearLayoutTema = new LinearLayout(this);		
		linearLayoutTema.setLayoutParams(lp);
		linearLayoutTema.setOrientation( LinearLayout.HORIZONTAL );
		linearLayoutTema.setHorizontalGravity(Gravity.CENTER_HORIZONTAL);
		linearLayoutTema.setGravity(Gravity.CENTER_HORIZONTAL);
		if ( temaSeleccionado.getEstado().intValue() == 2 ) {
			linearLayoutTema.setBackgroundColor( getResources().getColorStateList(R.color.color_verde_03).getDefaultColor() );
		} else {
			linearLayoutTema.setBackgroundColor( getResources().getColorStateList(R.color.color_principal2).getDefaultColor() );			
		}
		
		// The icon is set on the shared helper again because the last row drawn may have left a
		// different icon name on it.
		if ( !temaSeleccionado.getIconoTema().equals("") ) {			
			utilidadesImagenesCaracterNombreTemas.setNombreIcono(temaSeleccionado.getIconoTema());
			utilidadesImagenesCaracterNombreTemas.setTamanoIcono(tamanoIconoTemas);			
		} 
		utilidadesImagenesCaracterNombreTemas.mostrarCadenasConImagenesCaracter(linearLayoutTema, 
				temaSeleccionado.getTema(), null);
					
		// The header grows to fit wrapped text plus double the vertical margin, like the topic
		// rows.
		int altoCasilla = utilidadesImagenesCaracterNombreTemas.getAlturaCasilla(temaSeleccionado.getTema()) + margenesVerticalesRotulo*2;			
		if ( altoCasilla > lp.height ) {
			lp.height = altoCasilla;
		}
		
		linearLayoutListadoTests.addView(linearLayoutTema, lp);
		
				
		// *************************************************************
		// Cargar listado de tests del tema seleccionado
		// *************************************************************
		LinearLayout linearLayoutContenedorTests = new LinearLayout(this);
		// Vertical container for the rows of number cells; MATCH_PARENT width lets the centred
		// rows span the panel.
		lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		linearLayoutContenedorTests.setLayoutParams(lp);
		linearLayoutContenedorTests.setOrientation(LinearLayout.VERTICAL);	
		linearLayoutContenedorTests.setGravity(Gravity.CENTER);
		linearLayoutContenedorTests.setBackgroundColor(Color.GRAY);
		
		LinearLayout linearLayoutFilaTests = new LinearLayout(this);
		lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		linearLayoutFilaTests.setLayoutParams(lp);
		linearLayoutFilaTests.setOrientation(LinearLayout.HORIZONTAL);
		linearLayoutFilaTests.setGravity(Gravity.CENTER);
		// Five cells per row, matching the fifth-of-width cell size chosen in
		// getUtilidadesImagenesCaracterTests.
		int numeroTestPorLinea = 5;

		if ( tablaTest.equals("CapituloBiblia") ) {
			
			// Obtener listado de todos los capitulos
			CapitulosBibliaDAO capitulosBibliaDAO = new CapitulosBibliaDAO(this);
			List<CapituloBiblia> capitulos = capitulosBibliaDAO.getListCapitulosBiblia(temaSeleccionado.getIdTema());
			
			// Counts cells placed so far; it decides when a new row starts.
			int contLineas = 0;
			for (final CapituloBiblia capituloBiblia : capitulos) {
				
				String numeroCaracter = ""+ capituloBiblia.getCapitulo();

				// When the count is a multiple of five the current row goes into the container and
				// a fresh row starts. For 12 chapters: at 0 the still empty initial row is added,
				// at 5 the row with cells 0-4, at 10 cells 5-9; the final row with 10-11 is added
				// after the loop.
				if ( contLineas % numeroTestPorLinea == 0) {
					linearLayoutContenedorTests.addView(linearLayoutFilaTests);
					linearLayoutFilaTests = new LinearLayout(this);
					lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					linearLayoutFilaTests.setLayoutParams(lp);
					linearLayoutFilaTests.setOrientation(LinearLayout.HORIZONTAL);
					linearLayoutFilaTests.setGravity(Gravity.CENTER);
				}					
				
				// Final so the click listener can animate this cell before opening the chapter.
				final LinearLayout linearLayoutNumeroTest = new LinearLayout(this);
				
				// Manejamos el click que utilizaremos para cada número para cargar la activity correspondiente.
				View.OnClickListener manejadorClickEscenario = new View.OnClickListener() {
				public void onClick(View v) {
					EfectosImagen.efectoVistaSuperMiniAumentada(linearLayoutNumeroTest);
					accederCapitulo(capituloBiblia, temaSeleccionado);
				}};			
				// The chapter number is the text of the cell; the same listener is passed to the
				// helper and set on the cell, so both respond to taps.
				utilidadesImagenesCaracterTests.mostrarCadenasConImagenesCaracter(linearLayoutNumeroTest, numeroCaracter, manejadorClickEscenario);
				
				// Definir el tamaño del objeto donde se muestra el número respecto al tamaño del icono
				lp = new LinearLayout.LayoutParams(utilidadesImagenesCaracterTests.getTamanoContenedor(), 
						utilidadesImagenesCaracterTests.getTamanoContenedor());
				lp.gravity = Gravity.CENTER;
				lp.leftMargin = 5;
				lp.rightMargin = 5;
				lp.topMargin = 5;
				lp.bottomMargin = 5;
				
								
				linearLayoutNumeroTest.setLayoutParams(lp);				
				linearLayoutNumeroTest.setOrientation(LinearLayout.HORIZONTAL);
				linearLayoutNumeroTest.setGravity(Gravity.CENTER);
				
								
				// States 0 and 1 use the default button, 21 the approved one and 22 the failed
				// one; any other state leaves the cell with no background.
				if ( capituloBiblia.getEstado() == 0 || capituloBiblia.getEstado() == 1 ) {					
					linearLayoutNumeroTest.setBackgroundResource(Utilidades.getIdDrawable(this, "boton_elige_test"));
				} else if ( capituloBiblia.getEstado() == 21 ) {
					linearLayoutNumeroTest.setBackgroundResource(Utilidades.getIdDrawable(this, "boton_elige_test_aprobado"));
				} else if ( capituloBiblia.getEstado() == 22 ) {
					linearLayoutNumeroTest.setBackgroundResource(Utilidades.getIdDrawable(this, "boton_elige_test_suspendido"));
				}
				
				linearLayoutNumeroTest.setOnClickListener(manejadorClickEscenario);
				linearLayoutFilaTests.addView(linearLayoutNumeroTest);					
				contLineas++;
			}

		} else {
		
			// Obtener listado de todos los tests de este tema
			TemaTestDAO temaTestDAO = new TemaTestDAO(this, parametrosApp);
			// Tests for the chosen topic, laid out with the same row rollover as the chapter
			// branch.
			List<Test> tests = temaTestDAO.getTemaTestPorIdTema(temaSeleccionado.getIdTema());
		
			int contLineas = 0;
			for (final Test test : tests) {
				
				// The cell shows the test id, not its position in the list.
				String numeroCaracter = ""+ test.getIdTest();

				if ( contLineas % numeroTestPorLinea == 0) {
					linearLayoutContenedorTests.addView(linearLayoutFilaTests);
					linearLayoutFilaTests = new LinearLayout(this);
					lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					linearLayoutFilaTests.setLayoutParams(lp);
					linearLayoutFilaTests.setOrientation(LinearLayout.HORIZONTAL);
					linearLayoutFilaTests.setGravity(Gravity.CENTER);
				}					
				
				final LinearLayout linearLayoutNumeroTest = new LinearLayout(this);
				
				// Manejamos el click que utilizaremos para cada número para cargar la activity correspondiente.
				View.OnClickListener manejadorClickEscenario = new View.OnClickListener() {
				public void onClick(View v) {
					EfectosImagen.efectoVistaSuperMiniAumentada(linearLayoutNumeroTest);
					accederTest(test, temaSeleccionado);
				}};			
				utilidadesImagenesCaracterTests.mostrarCadenasConImagenesCaracter(linearLayoutNumeroTest, numeroCaracter, manejadorClickEscenario);
				
				// Definir el tamaño del objeto donde se muestra el número respecto al tamaño del icono
				lp = new LinearLayout.LayoutParams(utilidadesImagenesCaracterTests.getTamanoContenedor(), 
						utilidadesImagenesCaracterTests.getTamanoContenedor());
				lp.gravity = Gravity.CENTER;
				lp.leftMargin = 5;
				lp.rightMargin = 5;
				lp.topMargin = 5;
				lp.bottomMargin = 5;
				
								
				linearLayoutNumeroTest.setLayoutParams(lp);				
				linearLayoutNumeroTest.setOrientation(LinearLayout.HORIZONTAL);
				linearLayoutNumeroTest.setGravity(Gravity.CENTER);
				
				
				// Same state-to-drawable rules as the chapter branch; the state is unboxed, so it
				// must not be null.
				if ( test.getEstado().intValue() == 0 || test.getEstado().intValue() == 1 ) {					
					linearLayoutNumeroTest.setBackgroundResource(Utilidades.getIdDrawable(this, "boton_elige_test"));
				} else if ( test.getEstado().intValue() == 21 ) {
					linearLayoutNumeroTest.setBackgroundResource(Utilidades.getIdDrawable(this, "boton_elige_test_aprobado"));
				} else if ( test.getEstado().intValue() == 22 ) {
					linearLayoutNumeroTest.setBackgroundResource(Utilidades.getIdDrawable(this, "boton_elige_test_suspendido"));
				}
				
				linearLayoutNumeroTest.setOnClickListener(manejadorClickEscenario);
				linearLayoutFilaTests.addView(linearLayoutNumeroTest);					
				contLineas++;
			}
		}

		// Adds the last row, holding the remaining cells; when the list is empty this is the
		// single empty row.
		linearLayoutContenedorTests.addView(linearLayoutFilaTests);	
		// Panel and grid share one colour, green for a topic in state 2, matching the header and
		// the left list.
		if ( temaSeleccionado.getEstado().intValue() == 2 ) {				
			linearLayoutContenedorTests.setBackgroundColor( getResources().getColorStateList(R.color.color_verde_03).getDefaultColor() );		
			linearLayoutListadoTests.setBackgroundColor( getResources().getColorStateList(R.color.color_verde_03).getDefaultColor() );
		} else {			
			linearLayoutContenedorTests.setBackgroundColor( getResources().getColorStateList(R.color.color_principal2).getDefaultColor() );		
			linearLayoutListadoTests.setBackgroundColor( getResources().getColorStateList(R.color.color_principal2).getDefaultColor() );
		}			
		
		// The grid is added below the header, completing the right-hand panel.
		linearLayoutListadoTests.addView(linearLayoutContenedorTests);		
		
	}
}
