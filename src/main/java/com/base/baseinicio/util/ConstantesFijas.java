/*
 * Gathers the fixed values shared across the application as public static fields: numeric codes
 * for sections, game types, states, directions and app types, key names for stored settings, file
 * names, server addresses and a few texts shown to the user. Nothing is computed; every field is
 * set from a literal, and setTestDeviceIds only wraps one in a fixed-size list. The final
 * primitive and String fields are compile-time constants, so the compiler copies their values into
 * each class that reads them, and a changed value takes effect only once those classes are
 * rebuilt. A handful of int fields are not final, so any code can reassign them and every later
 * reader in the process sees the new value.
 */
package com.base.baseinicio.util;

import java.util.Arrays;
import java.util.List;

/**
 * Contiene los parametros iniciales fijos para no tener que incluirlos cada vez que se realiza una nueva aplicacion
 */
public class ConstantesFijas {

    public static final String email = "contacto@apps-servidor.example";

    /**
     * The host in this value is written out again in full in rutaIconosApps and in the three
     * urlConnect endpoints, and none of them is built from this field, so moving the server means
     * editing all five strings.
     */
    public static final String IP_Server = "www.apps-servidor.example";

    /**
     * Ends with a slash so a file name can be appended directly to it.
     */
    public static final String rutaIconosApps = "https://www.apps-servidor.example/iconosApps/png/";

    /**
     * Store codes run from 1 to 6 and then from 11 to 15, leaving 7 to 10 unassigned in this list.
     */
    public static final int PLAY_STORE_OPOS_GOOGLE_PLAY = 1;
    public static final int PLAY_STORE_OCIO_GOOGLE_PLAY = 2;
    public static final int PLAY_STORE_DGT_GOOGLE_PLAY = 3;
    public static final int PLAY_STORE_INGLES_GOOGLE_PLAY = 4;
    public static final int PLAY_STORE_MEDICINA_GOOGLE_PLAY = 5;
    public static final int PLAY_STORE_OFICIOS_GOOGLE_PLAY = 6;
    public static final int PLAY_STORE_INFANTIL_GOOGLE_PLAY = 11;
    public static final int PLAY_STORE_PRIMARIA_MATEMATICAS_GOOGLE_PLAY = 12;
    public static final int PLAY_STORE_PRIMARIA_LENGUAJE_GOOGLE_PLAY = 13;
    public static final int PLAY_STORE_PRIMARIA_INGLES_GOOGLE_PLAY = 14;
    public static final int PLAY_STORE_COMPLETA_GOOGLE_PLAY = 15;

    public static final int LOGRO_RELACION_CON_FICHA_MAPA = 1;
    public static final int LOGRO_RELACION_CON_TEMATEST = 2;
    public static final int LOGRO_RELACION_CON_TEMAS = 3;
    /**
     * El idioma a mostrar en toda la aplicacion
     */
    public static final String Configuracion_idioma = "idioma";

    /**
     * Lowercase two-letter language codes, the form that java.util.Locale takes for a language.
     */
    public static final String IDIOMA_ESPANYA = "es";
    public static final String IDIOMA_INGLES = "en";
    public static final String IDIOMA_ALEMAN = "de";
    public static final String IDIOMA_ITALIANO = "it";
    public static final String IDIOMA_PORTUGUES = "pt";
    public static final String IDIOMA_RUSO = "ru";
    public static final String IDIOMA_TURCO = "tr";
    public static final String IDIOMA_INDONESIO = "id";
    /**
     * variable que contiene la fecha de la anterior actualizacion
     */
    public static final String Configuracion_ultimaFechactualizada = "ultimaFechactualizada";
    /**
     * The string values, not the field names, are the keys: some repeat the field name
     * (Configuracion_tiempo) while others drop the prefix (Configuracion_versionBD is
     * "versionBD"), so search for the quoted value when tracing a setting.
     */
    public static final String Configuracion_reproducirSonido = "Configuracion_reproducirSonido";
    public static final String Configuracion_tiempo = "Configuracion_tiempo";
    public static final String Configuracion_versionBD = "versionBD";
    public static final String Configuracion_actualizarBD = "actualizarBD";
    public static final String Configuracion_ultimoIDactualizado = "ultimoIDactualizado";
    /**
     * Variable donde se indica el tipo de publicidad que el usuario quiere que se le muestre:<br>
     * <p>	AdMob = 1</p>
     * <p>	RevMob = 2</p>
     * <p>	Leadbolt Ads = 3</p>
     */
    public static final String Configuracion_tipo_publicidad = "tipo_publicidad";
    /*
     * indica la ultima vez que el usuario pulso sobre un banner publicitario
     */
    public static final String Configuracion_ultimaFechaClickBanner = "ultimaFechaClickBanner";
    /*
     * indica la ultima vez que el usuario pulso sobre un intersticial
     */
    public static final String Configuracion_ultimaFechaClickIntersticial = "ultimaFechaClickIntersticial";
    /*
     * indica la ultima vez que el usuario pulso sobre un video
     */
    public static final String Configuracion_ultimaFechaClickVideo = "ultimaFechaClickVideo";
    /**
     * indica numero de intentos de clic para que muestre publicidad
     */
    public static final String Configuracion_numeroIntentosPubliInter = "numeroIntentosPubliInter";

    /**
     * Ficha states run from 0 to 2, and 0 is the default of an int field, so an int that was never
     * set reads as ESTADO_FICHA_DISPONIBLE.
     */
    public static final int ESTADO_FICHA_DISPONIBLE = 0;
    public static final int ESTADO_FICHA_NO_DISPONIBLE = 1;
    public static final int ESTADO_FICHA_REALIZADO = 2;

    public static final int EFECTO_FICHA_MAPA_VIBRACION = 1;
    public static final int EFECTO_FICHA_MAPA_AUMENTAR = 2;

    /**
     * Fixed at 20, separate from SIMULAR_EXAMEN_NUMERO_PREGUNTAS_POR_DEFECTO below, which is 25.
     */
    public static final int numeroPreguntasPorTest = 20;

    public static final int ORIENTATION_SCROLLING_COMPLETO = 0;
    public static final int ORIENTATION_SCROLLING_VERTICAL = 1;
    public static final int ORIENTATION_SCROLLING_HORIZONTAL = 2;

    /**
     * The two file names differ only in the digit 1 or 2 and carry no directory; rutaDescarga
     * further down holds a path separately.
     */
    public static final String nombreBD = "temp_kakjdfiu_1lkjsdaf.mp3";
    public static final String nombreBDpreguntas = "temp_kakjdfiu_2lkjsdaf.mp3";

    /**
     * Result texts are plain Strings, so comparing against them needs equals, and the exact
     * spelling, spaces and case included, is part of the value.
     */
    public static final String resultadoBDCorrecto = "Correcto";
    public static final String resultadoBDError = "Error";
    public static final String resultadoBDNoEsDeLos50Primeros = "No es de los 50 primeros";

    /**
     * Section codes for each subject get their own decade: 11 to 15 here, 21 to 24 for English, 41
     * to 45 for general culture and 51 to 54 for the psicotecnico blocks, so these groups do not
     * collide with each other, though the TIPOJUEGO codes further down reuse 41 to 46.
     */
    public static final int ORTOGRAFIA_SECCION_ELIGE_LA_OPCION_CORRECTA = 11;
    public static final int ORTOGRAFIA_SECCION_COMPLETA_LA_PALABRA = 12; //RELLENA TODAS LAS LETRAS DE LA PALabra
    public static final int ORTOGRAFIA_SECCION_COMPLETA_LA_FRASE = 13; //COMPLETAR LA FRASE CON LA PALABRA ADECUADA
    public static final int ORTOGRAFIA_SECCION_MAYUSCULAS = 14; //COLOCA MAYuSCULAS Y MINUSCULAS
    public static final int ORTOGRAFIA_SECCION_CORRIGE_EL_DICTADO = 15;

    public static final int CULTURA_GENERAL_SECCION_CULTURA_GENERAL = 41;
    public static final int CULTURA_GENERAL_SECCION_CIENCIAS_Y_NATURALEZA = 42;
    public static final int CULTURA_GENERAL_SECCION_GEOGRAFIA_E_HISTORIA = 43;
    public static final int CULTURA_GENERAL_SECCION_DEPORTES_Y_ENTRETENIMIENTO = 44;
    public static final int CULTURA_GENERAL_SECCION_LENGUA_Y_MATES = 45;

    /**
     * SECCION_TEST to SECCION_EXAMEN_REAL use 1 to 3 and the Bible sections reuse 1 to 5, so a
     * section number only has meaning together with its group, while the two exam codes at 101 and
     * 102 lie outside both ranges.
     */
    public static final int SECCION_TEST = 1;
    public static final int SECCION_TEMATEST = 2;
    public static final int SECCION_EXAMEN_REAL = 3; //EXAMEN REAL
    public static final int SECCION_SIMULAREXAMEN = 101; //SIMULAR_EXAMEN
    public static final int SECCION_EXAMEN_DE_FALLOS = 102;
    public static final int SECCION_BIBLIA_ANTIGUO_TESTAMENTO = 1; //ANTIGUO TESTAMENTO EN LA BIBLIA
    public static final int SECCION_BIBLIA_NUEVO_TESTAMENTO = 2; //NUEVO TESTAMENTO EN LA BIBLIA
    public static final int SECCION_BIBLIA_PERSONAJES_BIBLICOS = 3; //PERSONAJES BIBLICOS
    public static final int SECCION_BIBLIA_CITAS_BIBLICAS = 4; //CITAS BIBLICAS
    public static final int SECCION_BIBLIA_PREGUNTAS_GENERALES = 5; //PREGUNTAS GENERALES
    /**
     * These two hold the same values as SECCION_BIBLIA_ANTIGUO_TESTAMENTO and
     * SECCION_BIBLIA_NUEVO_TESTAMENTO, so either name compares equal.
     */
    public static final int SECCION_ANTIGUO_TESTAMENTO = 1; //ANTIGUO TESTAMENTO EN LA BIBLIA
    public static final int SECCION_NUEVO_TESTAMENTO = 2; //NUEVO TESTAMENTO EN LA BIBLIA
    public static final int SIMULAR_EXAMEN_NUMERO_PREGUNTAS_POR_DEFECTO = 25;

    public static final int SECCION_INGLES_TEST = 21; //BLOQUE 1 de Ingles
    public static final int SECCION_INGLES_PRONUNCIACION = 22; //BLOQUE 2 de Ingles
    public static final int SECCION_INGLES_TRADUCIR_PALABRAS = 23; //BLOQUE 3 de Ingles
    public static final int SECCION_INGLES_TRADUCIR_FRASES = 24; //BLOQUE 4 de Ingles

    /**
     * FLECHA_HACIA_* further down uses the same four values in the same order, so a direction code
     * carries over between the two groups unchanged.
     */
    public static final int POSICION_HACIA_DERECHA = 1;
    public static final int POSICION_HACIA_IZQUIERDA = 2;
    public static final int POSICION_HACIA_ARRIBA = 3;
    public static final int POSICION_HACIA_ABAJO = 4;

    /**
     * Declared out of numeric order: white is 0, green 1 and red 2.
     */
    public static final int BARRA_PUNTOS_COLOR_BLANCO = 0;
    public static final int BARRA_PUNTOS_COLOR_ROJO = 2;
    public static final int BARRA_PUNTOS_COLOR_VERDE = 1;

    /**
     * These three codes are the values described above for the tipo_publicidad setting.
     */
    public static final int TIPO_PUBLICIDAD_ADMOB = 1;
    public static final int TIPO_PUBLICIDAD_REVMOB = 2;
    public static final int TIPO_PUBLICIDAD_LEADBOLTADS = 3;

    /**
     * Eight load modes numbered 1 to 8 with no gaps; the NO_REALIZADO variants of tematest and
     * test come last, at 7 and 8, rather than next to their base modes 3 and 1.
     */
    public static final int TIPO_CARGA_PREGUNTAS_POR_TEST = 1;
    public static final int TIPO_CARGA_PREGUNTAS_POR_TEMA = 2;
    public static final int TIPO_CARGA_PREGUNTAS_POR_TEMATEST = 3;
    public static final int TIPO_CARGA_PREGUNTAS_POR_SIMULAR_EXAMEN = 4;
    public static final int TIPO_CARGA_PREGUNTAS_POR_MIL_PREGUNTAS = 5;
    public static final int TIPO_CARGA_PREGUNTAS_NO_ACERTADAS = 6;
    public static final int TIPO_CARGA_PREGUNTAS_POR_TEMATEST_NO_REALIZADO = 7;
    public static final int TIPO_CARGA_PREGUNTAS_POR_TEST_NO_REALIZADO = 8;

    /**
     * Pass and fail are 21 and 22, outside 0 to 2, so an equality check against
     * ESTADO_TEST_REALIZADO does not match a test in either of those two states.
     */
    public static final int ESTADO_TEST_NO_INICIADO = 0;
    public static final int ESTADO_TEST_INICIADO = 1;
    public static final int ESTADO_TEST_REALIZADO = 2;
    public static final int ESTADO_TEST_APROBADO = 21;
    public static final int ESTADO_TEST_SUSPENDIDO = 22;

    //ESTADOS DE LAS POSIBLES RESPUESTAS
    public static final int ESTADO_RESPUESTA_ACTIVA = 1;
    public static final int ESTADO_RESPUESTA_INACTIVA = 2;
    public static final int ESTADO_RESPUESTA_CORRECTA = 3;
    public static final int ESTADO_RESPUESTA_ERRONEA = 4;

    public static final int MODO_PREGUNTA_RESPUESTA = 1;
    public static final int MODO_LEER_BIBLIA = 11;

    /**
     * As a compile-time false constant, a branch guarded only by this flag can be dropped by the
     * compiler, and switching it on needs a rebuild of every class that reads it;
     * activarProcesoAutorizadoVersionCompleta below behaves the same way.
     */
    public static final boolean marcarRespuestaCorrecta = false;
    public static final String TEXTO_SIN_ENCRIPTAR = "";
    public static final String EXTENSION_IMAGEN_POR_DEFECTO = ".png";

    public static final String PREFIJO_IMAGEN = "imagen_";
    public static final String PREFIJO_IMAGEN_PALABRA = "palabra_";
    public static final String PREFIJO_AUDIO = "audio_";
    public static final String PREFIJO_ICONO_APP = "icono_app_";
    /**
     * Both result image names already begin with the same text as PREFIJO_IMAGEN.
     */
    public static final String IMAGEN_RESPUESTA_CORRECTA = "imagen_respuesta_correcta";
    public static final String IMAGEN_RESPUESTA_INCORRECTA = "imagen_respuesta_incorrecta";

    //variables para configuracion
    public static final String Configuracion_mayusculasMinusculas = "mayusculasMinusculas";
    public static final String Configuracion_ordenarPreguntas = "ordenarPreguntas";
    public static final String Configuracion_modoContestarSimularExamen = "modoContestarSimularExamen";

    /**
     * Unlike the Configuracion_ fields around them, these three are int values rather than key
     * names, rising from 60 to 90 across the three difficulty levels.
     */
    public static final int Configuracion_dificultad_facil = 60;
    public static final int Configuracion_dificultad_media = 80;
    public static final int Configuracion_dificultad_dificil = 90;
    public static final String Configuracion_tamano_textos = "tamano_textos";

    public static final String Configuracion_mostrar_AppEnlacesPantallaPrincipal = "mostrar_AppEnlacesPantallaPrincipal";
    public static final String Configuracion_vistaFichasFlotantes = "Configuracion_vistaFichasFlotantes";

    public static final String Configuracion_haCompletadoElJuego = "Configuracion_haCompletadoElJuego";
    public static final String Configuracion_miPuntuacionEnLeaderBoard = "miPuntuacionEnLeaderBoard";
    public static final String Configuracion_fechaInstalacionAplicacion = "fechaInstalacionAplicacion";

    public static final String Configuracion_numeroPreguntas = "numeroPreguntas";

    /*
     * Indica el tipo de aplicacion:
     * 		1 = Opositores
     * 		2 = Biblia
     * 		3 = Competicion
     * 		4 = Competicion Futbol
     */
    public static final int TIPO_APLICACION_OPOS = 1; //adminitracion;
    /**
     * Past the four codes listed above the values jump: 5, then 8 and 9, then 11 to 13.
     */
    public static final int TIPO_APLICACION_BIBLIA = 2;
    public static final int TIPO_APLICACION_COMPETICION = 3; //PSICOTECNICO
    public static final int TIPO_APLICACION_COMPETICION_FUTBOL = 4;
    public static final int TIPO_APLICACION_INGLES = 5;
    public static final int TIPO_APLICACION_APRENDE_BIBLIA = 8;
    public static final int TIPO_APLICACION_5000_PREGUNTAS_BIBLIA = 9;
    public static final int TIPO_APLICACION_JUEGOCUENTOS = 11;
    public static final int TIPO_APLICACION_JUEGOS = 12;
    public static final int TIPO_APLICACION_SOPA_DE_LETRAS = 13;

    /**
     * The same four blocks also have ID_BLOQUE_* values 1 to 4 below; each pair differs by exactly
     * 50, so the two sets are not interchangeable.
     */
    public static final int PSICOTECNICO_BLOQUE_VERBAL = 51;
    public static final int PSICOTECNICO_BLOQUE_NUMERICO = 52;
    public static final int PSICOTECNICO_BLOQUE_ADMINISTRATIVO = 53;
    public static final int PSICOTECNICO_BLOQUE_RAZONAMIENTO = 54;

	/*
     *  Indicamos el identificador de cada uno de los bloques de que se compone el test ( Verbal, Numerico, Administrativo y Razonamiento)
	 *  La db contiene estos valores en la columna id en s_bloque
	 */

    public static int ID_BLOQUE_VERBAL = 1;
    /**
     * The ID_BLOQUE fields are not final, so any code can reassign them at run time, and the
     * change is seen by every later reader in the process.
     */
    public static int ID_BLOQUE_NUMERICO = 2;
    public static int ID_BLOQUE_ADMINISTRATIVO = 3;
    public static int ID_BLOQUE_RAZONAMIENTO = 4;


    public static final int TIPO_TEXTO_TEST_CARACTER_IMAGEN = 1;
    public static final int TIPO_TEXTO_TEST_TEXTVIEW = 2;

    public static final int TAMANO_TEXTO_NORMAL = 1;
    public static final int TAMANO_TEXTO_GRANDE = 2;

    /**
     * Sizes for the two text-size options above: codes 1 and 2 pair with 20 and 25 only by name,
     * not by any formula, so a new option needs an entry in both pairs.
     */
    public static final int TAMANO_TEXTO_SIZE_NORMAL = 20;
    public static final int TAMANO_TEXTO_SIZE_GRANDE = 25;

    public static final int TAMANO_PERSONAJE_GRANDE = 1;
    public static final int TAMANO_PERSONAJE_MEDIANO = 2;
    public static final int TAMANO_PERSONAJE_PEQUENO = 3;

    public static final int anchoTotalMapaAndroidLG = 421;

    /**
     * Starts and ends with a slash, so it can sit between a base location and a file name with no
     * extra separators.
     */
    public static final String rutaDescarga = "/appsservidor/db/";


    /**
     * Not final: any code may reassign this wait value, and the new value then applies to every
     * reader in the process.
     */
    public static int TIEMPO_ESPERA_PARA_CARGAR_SIGUIENTE_PREGUNTA = 2000;


    public static final int PREGUNTA2_ENUNCIADO = 0;
    public static final int PREGUNTA2_RESPUESTA_CORRECTA = 1;
    public static final int PREGUNTA2_RESPUESTA_INCORRECTA = 2;


    /**
     * The Unicode escape keeps the source ASCII while the value holds the accented capital letter,
     * so a text compared with it must contain that same accented form.
     */
    public static final String RESPUESTA_SI = "S\u00cd";
    public static final String RESPUESTA_NO = "NO";


    public static final int FLECHA_HACIA_DERECHA = 1;
    public static final int FLECHA_HACIA_IZQUIERDA = 2;
    public static final int FLECHA_HACIA_ARRIBA = 3;
    public static final int FLECHA_HACIA_ABAJO = 4;

    public static final boolean activarProcesoAutorizadoVersionCompleta = false;
    /**
     * Fixed Spanish text with Unicode escapes for the accented letters; it is a constant and not a
     * string resource, so it stays the same whatever language Configuracion_idioma selects.
     */
    public static final String errorConexionBD = "Error: No tienes conexi\u00f3n a internet o no hay conexi\u00f3n con el servidor de datos";

    public static final String Configuracion_version_completa = "version_completa";


    public static final String urlConnectListApps = "https://www.apps-servidor.example/Apps/getListAppsYenlaces.php";
    public static final String urlConnectListConfiguracionesPubli = "https://www.apps-servidor.example/Apps/getConfiguracionesPubli.php";
    public static final String urlConnectListPreguntasActualizadas = "https://www.apps-servidor.example/PreguntasActualizadas/getPreguntasActualizadas.php";

    //CONFIGURACION PARA LAS ACTUALIZACIONES Y POSIBLES PUBLICIDADES INSERTADAS DE APPS DE GOOGLE PLAY
    public static final String Configuracion_milisegundos_espera_carga_frame = "milisegundos_espera_carga_frame";
    public static final String Configuracion_mostrar_mensaje_publicidad = "mostrar_mensaje_publicidad";
    public static final String Configuracion_publicidad_filtrar_por_location = "publicidad_filtrar_por_location";

    public static final String Configuracion_mi_ultima_puntuacion = "mi_ultima_puntuacion";
    public static final String Configuracion_mi_mejor_puntuacion = "mi_mejor_puntuacion";

    /**
     * Arrays.asList gives a fixed-size list, so add or remove on it throws
     * UnsupportedOperationException; its single element can only be replaced through set, and
     * since the list is shared, every reader sees that change.
     */
    public static final List<String> setTestDeviceIds = Arrays.asList("");

    public static final String myIdMmedia_testOpos = "MMEDIA_APP_ID";
    public static final String urlDestinoOpera = "https://apps.opera.com/es_es/";

    /**
     * All four Traducir table-name fields hold the same text, as do the four Pronunciacion ones
     * below, so renaming one table means checking whether the other three should change with it.
     */
    public static final String nombreTablaTemaTestTraducirIngles="Traducir";
    public static final String nombreTablaPreguntaTraducirIngles="Traducir";
    public static final String nombreTablaTemaTraducirIngles="Traducir";
    public static final String nombreTablaEstadisticasTemaTestTraducirIngles="Traducir";

    public static final String nombreTablaTemaTestPronunciacionIngles="Pronunciacion";
    public static final String nombreTablaPreguntaPronunciacionIngles="Pronunciacion";
    public static final String nombreTablaTemaPronunciacionIngles="Pronunciacion";
    public static final String nombreTablaEstadisticasTemaTestPronunciacionIngles="Pronunciacion";

    /**
     * Each _adUnit key sits beside a _className string naming a screen class; the name is a plain
     * string, so the compiler will not flag it if the class is renamed.
     */
    public static final String Configuracion_admob_banner="admob_banner";
    public static final String Configuracion_admob_inter="admob_inter";
    public static final String Configuracion_admob_banner_principal_adUnit="admob_banner_principal";
    public static final String Configuracion_admob_banner_principal_className="PrincipalActivity";
    public static final String Configuracion_admob_inter_pregunta_adUnit="admob_inter_pregunta";
    public static final String Configuracion_admob_inter_pregunta_className="PreguntaActivity";
    public static final String Configuracion_admob_inter_simularExamenListado_adUnit="admob_inter_simularExamenListado";
    public static final String Configuracion_admob_inter_simularExamenListado_className="SimularExamenListadoActivity";

    public static final String Configuracion_admob_video_recompensado_adUnit="admob_video_recompensado";
    public static final String Configuracion_designed_for_families = "designed_for_families";
    /**
     * Not final, so this count can be changed at run time for every reader.
     */
    public static int NUMERO_ITEMS_REALIZADOS_PARA_MOSTRAR_VALORACION_APLICACION_GOOGLE_PLAY = 3;
    public static final String Configuracion_visualizacionesMensajePuntuaciones = "visualizacionesMensajePuntuaciones";
    public static final String Configuracion_visualizacionesInstrucciones = "visualizacionesInstrucciones";
    public static final String Configuracion_eligeElTantoPorCientoDePreguntasAacertarParaAprobar = "tanto_por_ciento_de_preguntas_acertar_aprobar";


    public static final int TIPOPANTALLA_FICHASFLOTANTES_BASE = 10001;

    /**
     * Paquete de la version completa en espa\u00f1ol de la aplicacion biblia
     */
    public static final String rutaVersionBibliaEspanyol = "com.base.biblia.game.espanol";
    public static final String rutaVersionBibliaIngles = "com.test.biblia.ingles";
    public static final String rutaVersionBibliaPortugues = "com.test.biblia.portugues";

    /**
     * A comma-separated string, not a list: apart from -1, its entries 9, 10, 11, 14, 41 and 42
     * equal TIPOJUEGO_ codes declared below, so a new qualifying game type has to be typed into
     * this text by hand.
     */
    public static final String TIPO_DE_JUEGOS_APTOS_PARA_HACER_EXAMEN = "-1,9,10,11,14,41,42";

    /**
     * Not final either, so its value can be reassigned at run time.
     */
    public static int NUMERO_NUMEROS_RELLENOS = 4;

    /**
     * Game type codes are not declared in numeric order and skip 5, 7, 13 and 15; 41 to 45 repeat
     * the CULTURA_GENERAL_SECCION numbers, and 101 and 102 repeat the two exam section codes, so a
     * value is only meaningful alongside its group.
     */
    public static final int TIPOJUEGO_ENCUENTRA_LAS_PAREJAS = 1;
    public static final int TIPOJUEGO_ENCUENTRA_LAS_DIFERENCIAS = 2;
    public static final int TIPOJUEGO_PUZZLES_MOVE = 3;
    public static final int TIPOJUEGO_PUZZLES_ROTATORIO = 4;
    public static final int TIPOJUEGO_OBJETOS_OCULTOS = 6;
    public static final int TIPOJUEGO_PUZZLES_EXPERTO = 8;
    public static final int TIPOJUEGO_VERDADERO_FALSO = 9;
    public static final int TIPOJUEGO_COMPLETAR_UN_CARACTER_DE_PALABRA = 14;
    public static final int TIPOJUEGO_RESPUESTAS = 102;
    public static final int TIPOJUEGO_RELLENAR_TODA_LA_PALABRA = 12;
    public static final int TIPOJUEGO_LISTENING = 10;
    public static final int TIPOJUEGO_JUEGO_ANILLOS = 17;
    public static final int TIPOJUEGO_RELACIONA_ELEMENTOS_PALABRAS = 16;
    public static final int TIPOJUEGO_RELACIONA_ELEMENTOS_IMAGENES = 18;
    public static final int TIPOJUEGO_PREGUNTAS_ARCADE = 11;
    public static final int TIPOJUEGO_TEXTO_BIBLICO = 101;
    public static final int TIPOJUEGO_REALIZAR_EXAMEN = 100;
    public static final int TIPOJUEGO_ORDENACION = 19;
    public static final int TIPOJUEGO_ORGANIZAR_POR_GRUPOS = 20;
    public static final int TIPOJUEGO_SELECCIONA_UN_CONJUNTO_DE_CASILLAS = 25;
    public static final int TIPOJUEGO_TRAZA_EL_CAMINO = 24; //TRAZA EL CAMINO DEL 1 AL NUMERO MAS ALTO USANDO SOLO LINEAS RECTAS
    public static final int TIPOJUEGO_SOPA_DE_LETRAS = 26;
    public static final int TIPOJUEGO_COMPRENSION_LECTORA = 21;
    public static final int TIPOJUEGO_OPERACION_MATEMATICA_SUMA = 41;
    public static final int TIPOJUEGO_OPERACION_MATEMATICA_RESTA = 42;
    public static final int TIPOJUEGO_OPERACION_MATEMATICA_MULTIPLICACION = 43;
    public static final int TIPOJUEGO_OPERACION_MATEMATICA_DIVISION = 44;
    public static final int TIPOJUEGO_OPERACION_MATEMATICA_SERIE_DE_OPERACIONES = 45; //Ej: -0.2+(0.5-5.6) = ??
    public static final int TIPOJUEGO_OPERACION_MATEMATICA_CALCULO_DE_OPERADORES = 46;
    public static final int TIPOJUEGO_MARCACION_DE_PALABRAS = 22;
    public static final int TIPOJUEGO_CALCULA_EL_VALOR = 23;

    /**
     * Frame codes start at 0, so an int left at its default reads as the black frame.
     */
    public static final int TIPOMARCO_RELACIONAR_ELEMENTOS_GRANDES_NEGRO = 0;
    public static final int TIPOMARCO_RELACIONAR_ELEMENTOS_GRANDES_BLANCO = 1;
    public static final int TIPOMARCO_RELACIONAR_ELEMENTOS_GRANDES_CASILLA_EN_BLANCO = 2;
    public static final int TIPOMARCO_RELACIONAR_ELEMENTOS_GRANDES_TRANSPARENTE = 3;

}
