package com.base.testeducaaprende.recursosgraficoscaracteres;

/**
 * Resource identifiers for the character images.
 * 
 */

public final class R {
	private R(){
		//do nothing	
	}
	
	/**
	 * Images that are shown as characters
	 */
	public static final class drawable {
		public static final int imagen_caracter__ = 2131034495;

		public static final int imagen_caracter_0 = 2131034485;

		public static final int imagen_caracter_1 = 2131034486;

		public static final int imagen_caracter_2 = 2131034487;

		public static final int imagen_caracter_3 = 2131034488;

		public static final int imagen_caracter_4 = 2131034489;

		public static final int imagen_caracter_5 = 2131034490;

		public static final int imagen_caracter_6 = 2131034491;

		public static final int imagen_caracter_7 = 2131034492;

		public static final int imagen_caracter_8 = 2131034493;

		public static final int imagen_caracter_9 = 2131034494;

		public static final int imagen_caracter_a = 2131034496;

		public static final int imagen_caracter_a_acento_circunflejo = 2131034497;

		public static final int imagen_caracter_a_acento_circunflejo_may = 2131034498;

		public static final int imagen_caracter_a_acento_grave = 2131034499;

		public static final int imagen_caracter_a_acento_grave_may = 2131034500;

		public static final int imagen_caracter_a_dieresis = 2131034501;

		public static final int imagen_caracter_a_may = 2131034502;

		public static final int imagen_caracter_a_tilde = 2131034503;

		public static final int imagen_caracter_a_tilde_may = 2131034504;

		public static final int imagen_caracter_a_tilde_portugues = 2131034505;

		public static final int imagen_caracter_a_tilde_portugues_may = 2131034506;

		public static final int imagen_caracter_acento_circunflejo = 2131034507;

		public static final int imagen_caracter_acento_grave = 2131034508;

		public static final int imagen_caracter_al_cuadrado = 2131034509;

		public static final int imagen_caracter_al_cubo = 2131034510;

		public static final int imagen_caracter_almohadilla = 2131034511;

		public static final int imagen_caracter_ampersand = 2131034512;

		public static final int imagen_caracter_apostrofe = 2131034513;

		public static final int imagen_caracter_asterisco = 2131034514;

		public static final int imagen_caracter_b = 2131034515;

		public static final int imagen_caracter_b_may = 2131034516;

		public static final int imagen_caracter_barra_inclinada_derecha = 2131034517;

		public static final int imagen_caracter_barra_inclinada_izquierda = 2131034518;

		public static final int imagen_caracter_c = 2131034519;

		public static final int imagen_caracter_c_may = 2131034520;

		public static final int imagen_caracter_c_rabo = 2131034521;

		public static final int imagen_caracter_c_rabo_may = 2131034522;

		public static final int imagen_caracter_coma = 2131034523;

		public static final int imagen_caracter_comillas_dobles = 2131034524;

		public static final int imagen_caracter_corchete_abre = 2131034525;

		public static final int imagen_caracter_corchete_cierre = 2131034526;

		public static final int imagen_caracter_d = 2131034527;

		public static final int imagen_caracter_d_may = 2131034528;

		public static final int imagen_caracter_division = 2131034529;

		public static final int imagen_caracter_doble_l = 2131034530;

		public static final int imagen_caracter_doble_l_may = 2131034531;

		public static final int imagen_caracter_dollar = 2131034532;

		public static final int imagen_caracter_dos_puntos = 2131034533;

		public static final int imagen_caracter_e = 2131034534;

		public static final int imagen_caracter_e_acento_circunflejo = 2131034535;

		public static final int imagen_caracter_e_acento_circunflejo_may = 2131034536;

		public static final int imagen_caracter_e_acento_grave = 2131034537;

		public static final int imagen_caracter_e_dieresis = 2131034538;

		public static final int imagen_caracter_e_may = 2131034539;

		public static final int imagen_caracter_e_tilde = 2131034540;

		public static final int imagen_caracter_e_tilde_may = 2131034541;

		public static final int imagen_caracter_elevado_a_uno = 2131034542;

		public static final int imagen_caracter_en_blanco = 2131034543;

		public static final int imagen_caracter_ene = 2131034544;

		public static final int imagen_caracter_ene_may = 2131034545;

		public static final int imagen_caracter_euro = 2131034546;

		public static final int imagen_caracter_exclamacion_abre = 2131034547;

		public static final int imagen_caracter_exclamacion_cierra = 2131034548;

		public static final int imagen_caracter_f = 2131034549;

		public static final int imagen_caracter_f_may = 2131034550;

		public static final int imagen_caracter_g = 2131034551;

		public static final int imagen_caracter_g_may = 2131034552;

		public static final int imagen_caracter_grado = 2131034553;

		public static final int imagen_caracter_guion = 2131034554;

		public static final int imagen_caracter_guion_bajo = 2131034555;

		public static final int imagen_caracter_h = 2131034556;

		public static final int imagen_caracter_h_may = 2131034557;

		public static final int imagen_caracter_i = 2131034558;

		public static final int imagen_caracter_i_may = 2131034559;

		public static final int imagen_caracter_i_tilde = 2131034560;

		public static final int imagen_caracter_i_tilde_may = 2131034561;

		public static final int imagen_caracter_igual_que = 2131034562;

		public static final int imagen_caracter_interrogatorio_abre = 2131034563;

		public static final int imagen_caracter_interrogatorio_cierra = 2131034564;

		public static final int imagen_caracter_j = 2131034565;

		public static final int imagen_caracter_j_may = 2131034566;

		public static final int imagen_caracter_k = 2131034567;

		public static final int imagen_caracter_k_may = 2131034568;

		public static final int imagen_caracter_l = 2131034569;

		public static final int imagen_caracter_l_may = 2131034570;

		public static final int imagen_caracter_llave_abre = 2131034571;

		public static final int imagen_caracter_llave_cierre = 2131034572;

		public static final int imagen_caracter_m = 2131034573;

		public static final int imagen_caracter_m_may = 2131034574;

		public static final int imagen_caracter_mas = 2131034575;

		public static final int imagen_caracter_mayor_que = 2131034576;

		public static final int imagen_caracter_menor_que = 2131034577;

		public static final int imagen_caracter_menos = 2131034578;

		public static final int imagen_caracter_n = 2131034579;

		public static final int imagen_caracter_n_may = 2131034580;

		public static final int imagen_caracter_numero = 2131034581;

		public static final int imagen_caracter_o = 2131034582;

		public static final int imagen_caracter_o_acento_circunflejo = 2131034583;

		public static final int imagen_caracter_o_acento_circunflejo_may = 2131034584;

		public static final int imagen_caracter_o_dieresis = 2131034585;

		public static final int imagen_caracter_o_may = 2131034586;

		public static final int imagen_caracter_o_tilde = 2131034587;

		public static final int imagen_caracter_o_tilde_may = 2131034588;

		public static final int imagen_caracter_o_tilde_portugues = 2131034589;

		public static final int imagen_caracter_o_tilde_portugues_may = 2131034590;

		public static final int imagen_caracter_ordinal = 2131034591;

		public static final int imagen_caracter_p = 2131034592;

		public static final int imagen_caracter_p_may = 2131034593;

		public static final int imagen_caracter_parentesis_abre = 2131034594;

		public static final int imagen_caracter_parentesis_cierra = 2131034595;

		public static final int imagen_caracter_punto = 2131034596;

		public static final int imagen_caracter_punto_coma = 2131034597;

		public static final int imagen_caracter_q = 2131034598;

		public static final int imagen_caracter_q_may = 2131034599;

		public static final int imagen_caracter_r = 2131034600;

		public static final int imagen_caracter_r_may = 2131034601;

		public static final int imagen_caracter_rr = 2131034602;

		public static final int imagen_caracter_s = 2131034603;

		public static final int imagen_caracter_s_may = 2131034604;

		public static final int imagen_caracter_t = 2131034605;

		public static final int imagen_caracter_t_may = 2131034606;

		public static final int imagen_caracter_tanto_por_ciento = 2131034607;

		public static final int imagen_caracter_tilde = 2131034608;

		public static final int imagen_caracter_u = 2131034609;

		public static final int imagen_caracter_u_dieresis = 2131034610;

		public static final int imagen_caracter_u_dieresis_may = 2131034611;

		public static final int imagen_caracter_u_may = 2131034612;

		public static final int imagen_caracter_u_tilde = 2131034613;

		public static final int imagen_caracter_u_tilde_may = 2131034614;

		public static final int imagen_caracter_v = 2131034615;

		public static final int imagen_caracter_v_may = 2131034616;

		public static final int imagen_caracter_w = 2131034617;

		public static final int imagen_caracter_w_may = 2131034618;

		public static final int imagen_caracter_x = 2131034619;

		public static final int imagen_caracter_x_may = 2131034620;

		public static final int imagen_caracter_y = 2131034621;

		public static final int imagen_caracter_y_may = 2131034622;

		public static final int imagen_caracter_z = 2131034623;

		public static final int imagen_caracter_z_may = 2131034624;

		private drawable() {
		}
	}
	
	/**
	 * The application's name
	 *
	 */
	public static final class string{
		
		/**The application's name.
		 */
		public static final int app_name = 2131427710;

		private string() {
		}
	}

}
