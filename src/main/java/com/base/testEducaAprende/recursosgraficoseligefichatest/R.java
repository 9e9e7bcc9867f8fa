package com.base.testeducaaprende.recursosgraficoseligefichatest;

/**
* Resource identifiers for the topic selection images.
* 
*/
public final class R {

	private R() {
		//do nothing	
	}
	
	/**The application's name
	 */
	public static final class string{
		
		public static final int app_name = 0x7f0b017e;

		private string() {
		}
	}
		
	/**
	 * Images that are shown as buttons and icons for choosing a topic
	 */
	public static final class drawable {
		

		public static final int boton_elige_tema = 0x7f050006;

		public static final int boton_elige_tema_aprobado = 0x7f050007;

		public static final int boton_elige_tema_aprobado_comprension_lectora = 0x7f050008;

		public static final int boton_elige_tema_comprension_lectora = 0x7f050009;

		public static final int boton_elige_tema_numero1 = 0x7f05000a;

		public static final int boton_elige_tema_numero10 = 0x7f05000b;

		public static final int boton_elige_tema_numero11 = 0x7f05000c;

		public static final int boton_elige_tema_numero12 = 0x7f05000d;

		public static final int boton_elige_tema_numero13 = 0x7f05000e;

		public static final int boton_elige_tema_numero14 = 0x7f05000f;

		public static final int boton_elige_tema_numero15 = 0x7f050010;

		public static final int boton_elige_tema_numero2 = 0x7f050011;

		public static final int boton_elige_tema_numero3 = 0x7f050012;

		public static final int boton_elige_tema_numero4 = 0x7f050013;

		public static final int boton_elige_tema_numero5 = 0x7f050014;

		public static final int boton_elige_tema_numero6 = 0x7f050015;

		public static final int boton_elige_tema_numero7 = 0x7f050016;

		public static final int boton_elige_tema_numero8 = 0x7f050017;

		public static final int boton_elige_tema_numero9 = 0x7f050018;

		public static final int boton_elige_tema_suspendido = 0x7f050019;

		public static final int boton_elige_tema_suspendido_comprension_lectora = 0x7f05001a;

		public static final int boton_simular_examen_activo = 0x7f050023;

		public static final int boton_simular_examen_inactivo = 0x7f050024;
		
		public static final int icono_elige_tema_10 = 0x7f0500fb;

		public static final int icono_elige_tema_11 = 0x7f0500fc;

		public static final int icono_elige_tema_12 = 0x7f0500fd;

		public static final int icono_elige_tema_14 = 0x7f0500fe;

		public static final int icono_elige_tema_16 = 0x7f0500ff;

		public static final int icono_elige_tema_18 = 0x7f050100;

		public static final int icono_elige_tema_19 = 0x7f050101;

		public static final int icono_elige_tema_20 = 0x7f050102;

		public static final int icono_elige_tema_21 = 0x7f050103;

		public static final int icono_elige_tema_22 = 0x7f050104;

		public static final int icono_elige_tema_23 = 0x7f050105;

		public static final int icono_elige_tema_24 = 0x7f050106;

		public static final int icono_elige_tema_25 = 0x7f050107;

		public static final int icono_elige_tema_26 = 0x7f050108;

		public static final int icono_elige_tema_41 = 0x7f050109;

		public static final int icono_elige_tema_42 = 0x7f05010a;

		public static final int icono_elige_tema_43 = 0x7f05010b;

		public static final int icono_elige_tema_44 = 0x7f05010c;

		public static final int icono_elige_tema_45 = 0x7f05010d;

		public static final int icono_elige_tema_9 = 0x7f05010e;

		public static final int icono_volver_a_empezar = 0x7f050127;
		
		public static final int iconos_elige_tema_alto = 0x7f05012a;

		public static final int iconos_elige_tema_alto_bloqueado = 0x7f05012b;

		public static final int iconos_elige_tema_alto_completado = 0x7f05012c;

		public static final int iconos_elige_tema_bajo = 0x7f05012d;

		public static final int iconos_elige_tema_bajo_bloqueado = 0x7f05012e;

		public static final int iconos_elige_tema_bajo_completado = 0x7f05012f;

		public static final int iconos_elige_tema_marco_inferior1 = 0x7f050130;

		public static final int iconos_elige_tema_marco_inferior2 = 0x7f050131;

		public static final int iconos_elige_tema_marco_superior1 = 0x7f050132;

		public static final int iconos_elige_tema_marco_superior2 = 0x7f050133;

		public static final int iconos_elige_tema_marco_superior3 = 0x7f050134;

		public static final int iconos_elige_tema_marco_superior4 = 0x7f050135;

		public static final int iconos_elige_tema_marco_superior5 = 0x7f050136;

		public static final int iconos_elige_tema_medio = 0x7f050137;

		public static final int iconos_elige_tema_medio_bloqueado = 0x7f050138;

		public static final int iconos_elige_tema_medio_completado = 0x7f050139;

		public static final int iconos_elige_tema_medio_seccion_completada = 0x7f05013a;

		public static final int iconos_elige_tema_ojos_cerrados = 0x7f05013b;

		public static final int iconos_elige_tema_separacion = 0x7f05013c;

		public static final int iconos_elige_tema_separacion_completado = 0x7f05013d;
		
		public static final int imagen_menu_elige_un_tema_cuerpo = 0x7f050294;

		public static final int imagen_menu_elige_un_tema_cuerpo_completado = 0x7f050295;

		public static final int imagen_menu_elige_un_tema_pie = 0x7f050296;

		public static final int imagen_menu_elige_un_tema_pie_completado = 0x7f050297;

		public static final int imagen_menu_elige_un_tema_titulo_flecha_abajo = 0x7f050298;

		public static final int imagen_menu_elige_un_tema_titulo_flecha_arriba = 0x7f050299;

		private drawable() {
		}
	}
	
}
