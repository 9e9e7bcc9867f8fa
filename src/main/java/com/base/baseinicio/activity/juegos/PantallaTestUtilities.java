/*
 * Builds the views of a test question screen and records test progress. setRespuesta,
 * setBarraTextpregunta01 and setBarraTextpregunta02 clear a caller's LinearLayout and refill it
 * with text, image tiles or character-image strings. Image sizes come from getLayoutParamsImagen,
 * using the screen width and the placement code held in ParametrosApp. The
 * getUtilidadesImagenesCaracterPregunta methods compute the text width left beside images. The two
 * grabar methods write state codes through the DAOs, and most branches set the same code on the
 * passed objects.
 */
package com.base.baseinicio.activity.juegos;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.base.baseinicio.R;
import com.base.baseinicio.bd.CapitulosBibliaDAO;
import com.base.baseinicio.bd.EstadisticasExamenRealDAO;
import com.base.baseinicio.bd.EstadisticasTemaTestDAO;
import com.base.baseinicio.bd.EstadisticasTestDAO;
import com.base.baseinicio.bd.ExamenRealDAO;
import com.base.baseinicio.bd.TemaDAO;
import com.base.baseinicio.bd.TemaTestDAO;
import com.base.baseinicio.bd.TestDAO;
import com.base.baseinicio.persistence.CapituloBiblia;
import com.base.baseinicio.persistence.Examen;
import com.base.baseinicio.persistence.ExamenReal;
import com.base.baseinicio.persistence.Pregunta;
import com.base.baseinicio.persistence.Tema;
import com.base.baseinicio.persistence.Test;
import com.base.baseinicio.util.ImageAdapter;
import com.base.baseinicio.util.ParametrosApp;
import com.base.baseinicio.util.Utilidades;
import com.base.baseinicio.util.UtilidadesImagenesCaracter;

import java.util.List;

/**
 * The getUtilidades and setBarra methods read width and orientation from these fields. The other
 * layout methods take their own width and orientation arguments, which shadow the fields.
 */
public class PantallaTestUtilities {
	private Activity activity;
	private ParametrosApp parametrosApp;
	private int anchoPantalla;
	private boolean isOrientationPortrait;
	
	public PantallaTestUtilities(Activity activity,ParametrosApp parametrosApp,int anchoPantalla,boolean isOrientationPortrait){
		this.activity=activity;
		this.parametrosApp=parametrosApp;
		this.anchoPantalla=anchoPantalla;
		this.isOrientationPortrait=isOrientationPortrait;
	}

	/**
	 * Tries name_galeria first and falls back to the plain name, because getIdentifier returns 0
	 * when nothing matches. A name with neither is kept as 0 in the array. Thumbnails are a
	 * quarter of the width, so 720 gives 180.
	 */
	public void habilitarGaleriaImagenes(String nombreImagen,Gallery galeriaImagenes,int anchoPantalla){			
		galeriaImagenes.setVisibility(View.VISIBLE);	
		String[] split = nombreImagen.split(",");
		Integer[] iconos=new Integer[split.length];
        for(int i=0; i<split.length; i++){
        	int iconId =activity.getResources().getIdentifier(split[i]+"_galeria", "drawable", activity.getPackageName());
			if(iconId<=0)
				iconId =activity.getResources().getIdentifier(split[i], "drawable", activity.getPackageName()) ;
        	iconos[i] =iconId;
        }	       
		galeriaImagenes.setAdapter(new ImageAdapter(activity,iconos,(anchoPantalla/4))) ;		
	}
	
	/**
	 * The tile is a quarter of the width wide and two thirds of that high, so 720 gives 180 by
	 * 120. It is appended, which is why setRespuesta clears the bar first.
	 */
	public void publicarRespuestaConImagenYsinTexto(LinearLayout barraRespuesta,String respuestaPosible,int anchoPantalla) {
		barraRespuesta.setVisibility(View.VISIBLE);	
		int anchoColorPregunta=anchoPantalla/4;
		int altoColorPregunta=(int)((anchoColorPregunta)*2)/3;	
		String nombreImagen=Utilidades.convertirCadenaAimagen(respuestaPosible);							
		LinearLayout l=new LinearLayout (activity);
		l.setOrientation(LinearLayout.HORIZONTAL);					
		l.setBackgroundResource(Utilidades.getIdDrawable(activity, nombreImagen));
		LayoutParams layoutParams = new LayoutParams(anchoColorPregunta,altoColorPregunta);
		l.setLayoutParams(layoutParams);
		barraRespuesta.addView(l);						
	}
	/**
	 * A tamanoTexto of 2 selects size 25, and any other value selects 20. The button is only made
	 * visible; its own text is untouched.
	 */
	public void publicarRespuestaSinImagen(Button botonRespuesta,LinearLayout barraRespuesta,String respuestaPosible,int tamanoTexto) {		
		botonRespuesta.setVisibility(View.VISIBLE);
		TextView tv=new TextView(activity);
		tv.setBackgroundResource(0);
		if(tamanoTexto==2)
			tv.setTextSize(25);
		else
			tv.setTextSize(20);						
		Utilidades.setTextoFormateado(tv, respuestaPosible,parametrosApp.isPrimeraLetraEnMayusculas());
		barraRespuesta.addView(tv);
	}
	
	/**
	 * barraRespuesta may be null only when respuestaPosible is null, because the non-null path
	 * uses it unchecked. An answer containing imagen_ becomes an image tile. Any other answer
	 * becomes text, drawn through ui when given and as a TextView otherwise.
	 */
	public void setRespuesta(Button b,LinearLayout barraRespuesta,UtilidadesImagenesCaracter ui,String respuestaPosible,
			int idDrawableActiva,int anchoPantalla,boolean isOrientationPortrait,int tamanoBotonRespuesta,int tamanoTexto){
		b.setBackgroundResource(idDrawableActiva);
		b.setCompoundDrawables(null, null, null, null);
		
		if(barraRespuesta!=null)
			barraRespuesta.removeAllViews();
		
		if(respuestaPosible!=null){							
			if(respuestaPosible!=null && respuestaPosible.contains("imagen_"))							
				publicarRespuestaConImagenYsinTexto(barraRespuesta, respuestaPosible,anchoPantalla);								
			else{																			
				barraRespuesta.setVisibility(View.VISIBLE);
				
				if(ui!=null){
					ui.mostrarCadenasConImagenesCaracter(barraRespuesta, respuestaPosible, null);
				}
				else
					publicarRespuestaSinImagen(b,barraRespuesta,respuestaPosible,tamanoTexto);																					
			}
			b.setVisibility(View.VISIBLE);
		}
		else{					
			// A missing answer is GONE in portrait, so other views take its space. In landscape it
			// is INVISIBLE, so it keeps its slot.
			if(isOrientationPortrait){
				b.setVisibility(View.GONE);
				if(barraRespuesta!=null)
					barraRespuesta.setVisibility(View.GONE);
			}
			else{
				b.setVisibility(View.INVISIBLE);
				if(barraRespuesta!=null)
					barraRespuesta.setVisibility(View.INVISIBLE);
			}
		}
		// The button is forced square even when hidden. The cast needs a LinearLayout parent, or
		// it throws ClassCastException.
		LayoutParams lp=(LinearLayout.LayoutParams)b.getLayoutParams();	
		lp.width=tamanoBotonRespuesta;
		lp.height=tamanoBotonRespuesta;
		b.setLayoutParams(lp);
		b.requestLayout() ;
	}
	
	/**
	 * Codes 1 and 2 place the image beside the text, giving a third of the width in portrait and a
	 * quarter in landscape. Other codes give a half and a third. Height is the configured ratio
	 * times the width.
	 */
	public LayoutParams getLayoutParamsImagen(String imagen,boolean isOrientationPortrait,int anchoPantalla){
		int tamanoImagen=0;			
		if(parametrosApp.getOrientacionImagenRespectoAlaPregunta()==1 || parametrosApp.getOrientacionImagenRespectoAlaPregunta()==2){
			if(isOrientationPortrait)
				tamanoImagen=(int)anchoPantalla/3;
			else
				tamanoImagen=(int)(anchoPantalla)/4;
		}
		else{		
			if(isOrientationPortrait)
				tamanoImagen=anchoPantalla/2;
			else
				tamanoImagen=anchoPantalla/3;		
		}

		int altoImagen=(int)(parametrosApp.getAltoImagenConRespectoAlAnchoImagen()*tamanoImagen);
		// Example, portrait, 720 wide, code 1, ratio 0.75: the base size is 240 by 180.
		// imagen_max_tamano, which is tested first, makes it 450 by 330, and icono makes it 120 by
		// 90. The max case also sets the shared placement code to 4, and that setting persists for
		// later calls.
		if(imagen.contains("imagen_max_tamano")){
			tamanoImagen=(int)(tamanoImagen*2)-30;
			altoImagen=(int)(altoImagen*2)-30;
			parametrosApp.setOrientacionImagenRespectoAlaPregunta(4);
		}
		else if(imagen.contains("icono")){
			tamanoImagen=tamanoImagen/2;
			altoImagen=altoImagen/2;			
		}
		LayoutParams layoutParams=new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
		layoutParams.gravity=Gravity.CENTER_HORIZONTAL|Gravity.CENTER;
		
		layoutParams.width=tamanoImagen;
		layoutParams.height=altoImagen;
		return layoutParams;
	}
	
	
	/**
	 * Checks only under codes 1 or 2 and stops at the first non-empty image name that resolves to
	 * a drawable. getImagen must not return null.
	 */
	public boolean hayAlgunaImagenCargadaAlaDerechaOIzquierda(List<Pregunta> listaPregunta){
		boolean alguna=false;
		if(parametrosApp.getOrientacionImagenRespectoAlaPregunta()==1 || parametrosApp.getOrientacionImagenRespectoAlaPregunta()==2){
			for (int i = 0;i<listaPregunta.size() && !alguna;i++){
				if(!listaPregunta.get(i).getImagen().equals("")
						&& Utilidades.getIdDrawable(activity, Utilidades.formateaNombreParaFichero(listaPregunta.get(i).getImagen()))>0)
					alguna=true;
			}
		}
		else
			alguna=false;
		
		return alguna;
	}
	/**
	 * Returns null for an empty list. Otherwise the width is the screen width less 10 per side,
	 * halved if the longest string has at most 10 characters. With a side image it becomes the
	 * width less the base image width less 25. Example, portrait 720, code 1: 700, or 350 for
	 * short text, or 720-240-25=455.
	 */
	public UtilidadesImagenesCaracter getUtilidadesImagenesCaracterPregunta(List<String> listaPregunta,boolean hayAlgunaImagenCargadaAlaDerechaOIzquierda,int tamano_pregunta){			
		int tamanoMax=getTamanoMaximo(listaPregunta);					
		UtilidadesImagenesCaracter u=null;
		if(listaPregunta.size()>0){
			int tampreg=anchoPantalla-10-10;
			if(tamanoMax<=10)
				tampreg=tampreg/2;
						
			if(hayAlgunaImagenCargadaAlaDerechaOIzquierda &&
							(parametrosApp.getOrientacionImagenRespectoAlaPregunta()==1 || parametrosApp.getOrientacionImagenRespectoAlaPregunta()==2)
						){										
				// An empty name matches no keyword, so this is the base width and the placement
				// code stays unchanged.
				int anchoImagen=this.getLayoutParamsImagen("",isOrientationPortrait, anchoPantalla).width;										
				tampreg=anchoPantalla-anchoImagen-25;					
			}
			u=new UtilidadesImagenesCaracter(activity, anchoPantalla, listaPregunta,tampreg,false);				
		}
		return u;
	}
	
	/**
	 * Margins are 10 per side in portrait and 50 in landscape. Under codes 1 or 2 an image of half
	 * the width in portrait, or a third in landscape, is always reserved. Example, portrait 720:
	 * 700, or 720-360-25=335.
	 */
	public UtilidadesImagenesCaracter getUtilidadesImagenesCaracterPregunta2(List<String> listaPregunta2){			
		
		UtilidadesImagenesCaracter u=null;
		if(listaPregunta2.size()>0){
			int margenImagenesCampos=10;
			if(isOrientationPortrait!=true)
				margenImagenesCampos=50;
			int tampreg=this.anchoPantalla-margenImagenesCampos-margenImagenesCampos;			
			
			int tamanoImagen=anchoPantalla/3;
			if(isOrientationPortrait)
				tamanoImagen=(int)anchoPantalla/2;
			
			if(parametrosApp.getOrientacionImagenRespectoAlaPregunta()==1 || parametrosApp.getOrientacionImagenRespectoAlaPregunta()==2)										
				tampreg=this.anchoPantalla-tamanoImagen-25;
			
			u=new UtilidadesImagenesCaracter(activity, anchoPantalla, listaPregunta2,tampreg,false);				
		}
		return u;
	}
	
	/**
	 * Length of the longest non-null string, or -1 when there is none.
	 */
	public int getTamanoMaximo(List<String> listaTexto){
		int l=-1;
		for (int i=0;i<listaTexto.size();i++){
			if(listaTexto!=null && listaTexto.get(i)!=null && listaTexto.get(i).length()>l)
				l=listaTexto.get(i).length();
		}
		return l;
	}
	
	/**
	 * imagen must not be null, and an empty string skips the image row. Every tile shares one
	 * params object, so all tiles are the same size. tamanoImagen sums their widths to size the
	 * text beside them.
	 */
	public void setBarraTextpregunta01(LinearLayout barratextpregunta01,String sentencia,String imagen,UtilidadesImagenesCaracter ui,int tamanoFuente){				
		LinearLayout barras=null;
		int tamanoImagen=0;		
		int totalImagenes=0;
		barratextpregunta01.removeAllViews();
		if(!imagen.equals("")){			
			barras=new LinearLayout (activity);
			barras.setOrientation(LinearLayout.HORIZONTAL);
			barras.setGravity(Gravity.CENTER_HORIZONTAL);														

			// This runs before the arrangement below reads the code, so an imagen_max_tamano name
			// switches the layout to 4.
			LayoutParams layoutParams=this.getLayoutParamsImagen(imagen,this.isOrientationPortrait,this.anchoPantalla);			
			
			String[] listaImagenes=imagen.split(",");
			for (int i=0;i<listaImagenes.length;i++){
				int idImagen=Utilidades.getIdDrawable(activity, Utilidades.formateaNombreParaFichero(listaImagenes[i]));

				if(idImagen>0)
				{					
					LinearLayout l=new LinearLayout (activity);
					l.setOrientation(LinearLayout.HORIZONTAL);
					l.setLayoutParams(layoutParams);
					l.setBackgroundResource(idImagen);	
					tamanoImagen=tamanoImagen+layoutParams.width;
					barras.addView(l);
					totalImagenes++;
				}
				else
					System.out.println("Hay una imagen que falta: "+Utilidades.formateaNombreParaFichero(imagen));							
			}
			// Several images get a white backing and a horizontal scroll view. A single image
			// keeps exactly its own width.
			if(totalImagenes>1)
				barras.setBackgroundResource(R.drawable.botton_blanco_sin_margen);					
			
			LayoutParams ln=new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
			ln.gravity=Gravity.CENTER;
			ln.setMargins(0, 50, 0, 50);
			if(totalImagenes==1){
				barras.setLayoutParams(new LinearLayout.LayoutParams(tamanoImagen,LayoutParams.WRAP_CONTENT));			
			}			
			else
				barras.setLayoutParams(ln);		
		}		
		LinearLayout contenido=new LinearLayout (activity);
		contenido.setOrientation(LinearLayout.HORIZONTAL);		
				
		LayoutParams layoutParams2=new LayoutParams (LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams2.gravity=Gravity.CENTER;					
		if(ui!=null){
			ui.mostrarCadenasConImagenesCaracter(contenido,sentencia,null);
		}
		else{
			// Without ui, a Button with no background serves as the text label.
			contenido.removeAllViews();
			Button b=new Button(activity);
			Utilidades.setTextoFormateado(b, sentencia,parametrosApp.isPrimeraLetraEnMayusculas());
			b.setBackgroundResource(0);		
			if(tamanoFuente==2)
				b.setTextSize(25);
			else
				b.setTextSize(20);									
			contenido.addView(b);
		}		
		
		// If names were given but none resolved, the text is added alone, with 20-pixel vertical
		// margins.
		if(totalImagenes>0){
			HorizontalScrollView contedorBarra=null;
			if(totalImagenes>1){				
				contedorBarra=new HorizontalScrollView(activity);
				contedorBarra.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT));
				contedorBarra.addView(barras);
			}
			// Code 1 puts the text left of the images and code 2 puts it to the right; both give
			// the text the width less the images less 40, e.g. 720-240-40=440. Code 4 stacks the
			// text above the images and code 3 below. For other codes, nothing is added.
			if(parametrosApp.getOrientacionImagenRespectoAlaPregunta()==1){		
				barratextpregunta01.setOrientation(LinearLayout.HORIZONTAL);														
				layoutParams2.width=anchoPantalla-tamanoImagen-40;
				barratextpregunta01.addView(contenido,layoutParams2);
				if(contedorBarra!=null)
					barratextpregunta01.addView(contedorBarra); 
				else if(barras!=null)
					barratextpregunta01.addView(barras); 
			}
			else if(parametrosApp.getOrientacionImagenRespectoAlaPregunta()==2){
				barratextpregunta01.setOrientation(LinearLayout.HORIZONTAL);
				layoutParams2.width=anchoPantalla-tamanoImagen-40;
				if(contedorBarra!=null)
					barratextpregunta01.addView(contedorBarra);
				else if(barras!=null)
					barratextpregunta01.addView(barras);
				barratextpregunta01.addView(contenido,layoutParams2);
			}		
			else if(parametrosApp.getOrientacionImagenRespectoAlaPregunta()==4){
				barratextpregunta01.setOrientation(LinearLayout.VERTICAL);
				barratextpregunta01.addView(contenido,layoutParams2);
				if(contedorBarra!=null)
					barratextpregunta01.addView(contedorBarra);
				else if(barras!=null)
					barratextpregunta01.addView(barras);
			}
			else if(parametrosApp.getOrientacionImagenRespectoAlaPregunta()==3){						
				barratextpregunta01.setOrientation(LinearLayout.VERTICAL);
				if(contedorBarra!=null)
					barratextpregunta01.addView(contedorBarra);
				else if(barras!=null)
					barratextpregunta01.addView(barras);
				barratextpregunta01.addView(contenido,layoutParams2);
			}											
		}
		else{			
			layoutParams2.setMargins(0, 20, 0, 20);
			barratextpregunta01.addView(contenido,layoutParams2);
		}
	}
	
	/**
	 * The bar starts cleared and GONE, so it stays hidden when both strings are empty. Neither
	 * string may be null.
	 */
	public void setBarraTextpregunta02(LinearLayout barratextpregunta02,String sentencia,String imagen2,UtilidadesImagenesCaracter ui2,int tamanoTexto){
		LinearLayout barratextpregunta0=barratextpregunta02;			
		barratextpregunta0.removeAllViews();
		barratextpregunta0.setBackgroundResource(0);
		barratextpregunta0.setVisibility(View.GONE);
		if(!sentencia.equals("") || !imagen2.equals("")){
			barratextpregunta0.setVisibility(View.VISIBLE);
			barratextpregunta0.setBackgroundResource(R.drawable.botton_gris);									
			boolean esDrawable=false;
			int idImagenSentencia=Utilidades.getIdDrawable(activity,sentencia);
			esDrawable=(idImagenSentencia>0);

			// Si el texto es el nombre de un drawable se muestra como imagen
			if(imagen2.equals("") && esDrawable){
				imagen2=sentencia;
				sentencia="";
			}

			if(!sentencia.equals("")){
				LinearLayout contenido=new LinearLayout (activity);					
				contenido.setOrientation(LinearLayout.HORIZONTAL);
				
				if(ui2!=null){					
					ui2.mostrarCadenasConImagenesCaracter(contenido, sentencia, null);
				}						
				else{
					contenido.removeAllViews();
					Button b=new Button(activity);
					Utilidades.setTextoFormateado(b, sentencia,parametrosApp.isPrimeraLetraEnMayusculas());
					b.setBackgroundResource(0);	
					if(tamanoTexto==2)
						b.setTextSize(25);
					else
						b.setTextSize(20);									
					contenido.addView(b);
				}
				LayoutParams layoutParams2=new LayoutParams (LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				layoutParams2.gravity=Gravity.CENTER;
				contenido.setLayoutParams(layoutParams2);
				barratextpregunta0.addView(contenido);											
			}
			// A resolved image follows the text, sized by getLayoutParamsImagen, which can switch
			// the placement code to 4. The grey background is dropped whenever an image shows.
			int idImagen2=Utilidades.getIdDrawable(activity,imagen2);
			if(idImagen2>0){									
				LinearLayout l=new LinearLayout (activity);
				l.setGravity(Gravity.CENTER_HORIZONTAL);								
				l.setBackgroundResource(idImagen2);
				LayoutParams layoutParams=this.getLayoutParamsImagen(imagen2,isOrientationPortrait, anchoPantalla);
				barratextpregunta0.addView(l,layoutParams);
				barratextpregunta0.setBackgroundResource(0);
			}					
		}
	}

	
	/**
	 * Only the first matching check runs, in this order: type 2, type 9, the pass/fail flag, type
	 * 8, then sections 1 to 3. So the flag overrides type 8 and all sections. The outer check
	 * guarantees only one non-null item. Type 8 dereferences examen, capituloBibliaSeleccionado
	 * and temaSeleccionado, and the sections use their own item without a check.
	 */
	public void grabarTestFinalizado(Test testSeleccionado,int seccionTests,Examen examen,
			CapituloBiblia capituloBibliaSeleccionado,Tema temaSeleccionado,ExamenReal examenRealSeleccionado){
		
		if (testSeleccionado!=null || examenRealSeleccionado!=null || capituloBibliaSeleccionado!=null){				
			TemaDAO temaDAO=new TemaDAO(activity,parametrosApp);
			TestDAO testDAO=new TestDAO(activity,parametrosApp);
			TemaTestDAO TemaTestDAO=new TemaTestDAO(activity,parametrosApp);
			ExamenRealDAO examenRealDAO=new ExamenRealDAO(activity);
			// Statistics are recorded whether or not the exam passed. The tema gets 2 when
			// isTodosLosTestCompletados is true, otherwise 1.
			if(parametrosApp.getTipoAplicacion()==2){
				if(testSeleccionado!=null){										
					TemaTestDAO.actualizarEstado(testSeleccionado.getIdRelacion(), 2);
					EstadisticasTemaTestDAO estadisticasTemaTestDAO=new EstadisticasTemaTestDAO(activity,parametrosApp);				
					estadisticasTemaTestDAO.nuevaEstadistica(testSeleccionado,examen);
					testSeleccionado.setEstado(2);						
					Tema temaAux=temaDAO.getTema(testSeleccionado.getIdTema());
					boolean todosRelleno=TemaTestDAO.isTodosLosTestCompletados(temaAux);
					if(todosRelleno)
						temaDAO.actualizarEstado(temaAux,2);
					else
						temaDAO.actualizarEstado(temaAux,1);										
				}																		
			}
			else if(parametrosApp.getTipoAplicacion()==9){
				if(testSeleccionado!=null && examen.isAprobado()){										
					TemaTestDAO.actualizarEstado(testSeleccionado.getIdRelacion(), 2);
					Tema temaAux=temaDAO.getTema(testSeleccionado.getIdTema());
					boolean todosRelleno=TemaTestDAO.isTodosLosTestCompletados(temaAux);
					if(todosRelleno)
						temaDAO.actualizarEstado(temaAux,2);
					else
						temaDAO.actualizarEstado(temaAux,1);										
				}																		
			}
			else if(parametrosApp.isCargarTestPorAprobadoSuspendido()){
				if(testSeleccionado!=null){
					if(examen.isAprobado()){
						TemaTestDAO.actualizarEstado(testSeleccionado.getIdRelacion(), 21);
						testSeleccionado.setEstado(21);							
						Tema temaAux=temaDAO.getTema(testSeleccionado.getIdTema());
						boolean todosRelleno=TemaTestDAO.isTodosLosTestCompletados(temaAux);
						if(todosRelleno)
							temaDAO.actualizarEstado(temaAux,2);
						else
							temaDAO.actualizarEstado(temaAux,1);
					}		
					else{
						TemaTestDAO.actualizarEstado(testSeleccionado.getIdRelacion(), 22);
						testSeleccionado.setEstado(22);
					}
				}																		
			}
			/***************** Es una aplicacion de test por capitulos biblia *****************/
			else if (parametrosApp.getTipoAplicacion()==8){
				CapitulosBibliaDAO capitulosBibliaDAO=new CapitulosBibliaDAO(activity);
				if(examen.isAprobado()){
					capitulosBibliaDAO.actualizarEstado(capituloBibliaSeleccionado, 21);
					capituloBibliaSeleccionado.setEstado(21);
				}
				else{
					capitulosBibliaDAO.actualizarEstado(capituloBibliaSeleccionado, 22);
					capituloBibliaSeleccionado.setEstado(22);
				}
				boolean todosRelleno=capitulosBibliaDAO.isTodosLosCapitulosCompletados(temaSeleccionado);
				if(todosRelleno){
					temaDAO.actualizarEstado(temaSeleccionado,2);
					temaSeleccionado.setEstado(2);
				}
				else{
					temaDAO.actualizarEstado(temaSeleccionado,1);
					temaSeleccionado.setEstado(1);
				}
			}
			else if (seccionTests==1){					
				testDAO.actualizarEstado(testSeleccionado, 2);
				EstadisticasTestDAO estadisticasTestDAO=new EstadisticasTestDAO(activity);				
				estadisticasTestDAO.nuevaEstadistica(testSeleccionado,examen);		
				testSeleccionado.setEstado(2);	
			}
			else if (seccionTests==2){	
				TemaTestDAO.actualizarEstado(testSeleccionado.getIdRelacion(), 2);
				EstadisticasTemaTestDAO estadisticasTemaTestDAO=new EstadisticasTemaTestDAO(activity,parametrosApp);				
				estadisticasTemaTestDAO.nuevaEstadistica(testSeleccionado,examen);
				testSeleccionado.setEstado(2);
				
				Tema temaAux=temaDAO.getTema(testSeleccionado.getIdTema());
				boolean todosRelleno=TemaTestDAO.isTodosLosTestCompletados(temaAux);
				if(todosRelleno)
					temaDAO.actualizarEstado(temaAux,2);
				else
					temaDAO.actualizarEstado(temaAux,1);
					
			}
			else if (seccionTests==3){
				examenRealDAO.actualizarEstado(examenRealSeleccionado, 2);
				EstadisticasExamenRealDAO estadisticasExamenRealDAO=new EstadisticasExamenRealDAO(activity);
				estadisticasExamenRealDAO.nuevaEstadistica(examenRealSeleccionado,examen);
				examenRealSeleccionado.setEstado(2);
			}
		}
	}
	
	/**
	 * Sets code 1 only when the state is 0, leaving any other state untouched. Types 8 and 9
	 * record nothing. Type 2 or the flag updates the tema relation; otherwise the section picks
	 * the same targets as grabarTestFinalizado.
	 */
	public void grabarTestIniciado(Test testSeleccionado,int seccionTests, ExamenReal examenRealSeleccionado){
		if (testSeleccionado!=null || examenRealSeleccionado!=null){
			TestDAO testDAO = new TestDAO(activity,parametrosApp);
			TemaTestDAO temaTestDAO = new TemaTestDAO(activity,parametrosApp);
			ExamenRealDAO examenRealDAO=new ExamenRealDAO(activity);
			if(parametrosApp.getTipoAplicacion()!=8 && parametrosApp.getTipoAplicacion()!=9){					
				if(parametrosApp.getTipoAplicacion()==2 || parametrosApp.isCargarTestPorAprobadoSuspendido()){
					if(testSeleccionado!=null && testSeleccionado.getEstado()==0){
						temaTestDAO.actualizarEstado(testSeleccionado.getIdRelacion(), 1);
						testSeleccionado.setEstado(1);
					}
				}
				else if (seccionTests==1){
					if(testSeleccionado!=null && testSeleccionado.getEstado()==0){
						testDAO.actualizarEstado(testSeleccionado, 1);
						testSeleccionado.setEstado(1);
					}		
				}
				else if (seccionTests==2){
					if(testSeleccionado!=null && testSeleccionado.getEstado()==0){
						temaTestDAO.actualizarEstado(testSeleccionado.getIdRelacion(), 1);
						testSeleccionado.setEstado(1);
					}					
				}
				else if (seccionTests==3){
					if(examenRealSeleccionado!=null && examenRealSeleccionado.getEstado()==0){
						examenRealDAO.actualizarEstado(examenRealSeleccionado, 1);
						examenRealSeleccionado.setEstado(1);	
					}
				}
			}
		}
	}
}
