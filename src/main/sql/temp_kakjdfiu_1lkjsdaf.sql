-- Base de datos de la aplicación (temp_kakjdfiu_1lkjsdaf.mp3): configuración, mapa de paquetes,
-- secciones, temas con sus tests y el progreso del jugador.
-- CargarBD la abre con SQLiteOpenHelper versión 1: user_version no puede ser mayor que 1.
PRAGMA user_version = 1;

BEGIN TRANSACTION;

-- ===================================================================== Configuración
-- Pares clave / valor (texto). ConfiguracionDAO.setConfiguracion solo actualiza claves existentes,
-- así que se crean aquí todas las que usa la aplicación, con su valor por defecto.
CREATE TABLE Configuracion (
  clave TEXT PRIMARY KEY,
  valor TEXT
);
INSERT INTO Configuracion (clave, valor) VALUES
  ('versionBD', '16'),
  ('ultimaFechactualizada', ''),
  ('fechaInstalacionAplicacion', ''),
  ('Configuracion_reproducirSonido', 'yes'),
  ('tanto_por_ciento_de_preguntas_acertar_aprobar', '80'),
  ('Configuracion_haCompletadoElJuego', 'no'),
  ('miPuntuacionEnLeaderBoard', '0'),
  ('idioma', ''),
  ('mayusculasMinusculas', 'minusculas'),
  ('visualizacionesInstrucciones', '0'),
  ('visualizacionesMensajePuntuaciones', '0'),
  ('numeroPreguntas', '50'),
  ('Configuracion_tiempo', '30'),
  ('tamano_textos', '1'),
  ('ordenarPreguntas', 'no'),
  ('modoContestarSimularExamen', 'examen'),
  ('version_completa', 'no'),
  ('Configuracion_vistaFichasFlotantes', 'vista_tema_a_tema'),
  ('mostrar_AppEnlacesPantallaPrincipal', '0'),
  ('numeroIntentosPubliInter', '0'),
  ('tipo_publicidad', '1'),
  ('admob_inter', ''),
  ('admob_banner', ''),
  ('admob_video_recompensado', ''),
  ('milisegundos_espera_carga_frame', '6000'),
  ('mostrar_mensaje_publicidad', '0'),
  ('publicidad_filtrar_por_location', '1'),
  ('designed_for_families', '0');

-- ===================================================================== Otras apps del autor
-- app: siglas de cada app (la propia es 'PrimPrimLeng'); la pantalla principal enseña las del mismo grupo.
-- rutaIconoLocal: nombre del drawable del botón.
CREATE TABLE App (
  idApp INTEGER PRIMARY KEY,
  app TEXT NOT NULL,
  nombre TEXT NOT NULL,
  numGrupo INTEGER NOT NULL,
  orden INTEGER NOT NULL,
  icono TEXT NOT NULL DEFAULT '',
  rutaIconoLocal TEXT NOT NULL DEFAULT '',
  rutaVersionPago TEXT NOT NULL DEFAULT '',
  bottonColor TEXT NOT NULL DEFAULT ''
);
INSERT INTO App (idApp, app, nombre, numGrupo, orden, icono, rutaIconoLocal, rutaVersionPago, bottonColor) VALUES
  (1, 'PrimPrimLeng', 'Lenguaje 6 años', 13, 1, 'icono_app_primprimleng', 'icono_app_primprimleng', 'com.base.testEducaAprende.primeroPrimariaLenguaje', '#FF9800'),
  (2, 'PrimPrimMat', 'Matemáticas 6 años', 12, 2, 'icono_app_primprimmat', 'icono_app_primprimmat', 'com.base.testEducaAprende.primeroPrimariaMatematicas', '#2196F3'),
  (3, 'SegPrimLeng', 'Lenguaje 7 años', 13, 3, 'icono_app_segprimleng', 'icono_app_segprimleng', 'com.base.testEducaAprende.segundoPrimariaLenguaje', '#4CAF50'),
  (4, 'SegPrimMat', 'Matemáticas 7 años', 12, 4, 'icono_app_segprimmat', 'icono_app_segprimmat', 'com.base.testEducaAprende.segundoPrimariaMatematicas', '#9C27B0');

-- ===================================================================== Mapa: paquetes, secciones, temas y tests
-- Los paquetes se numeran 1..N en el orden del mapa. idSecciones: ids separados por comas, sin espacios.
-- El último paquete no contiene ninguna sección con tests: el mapa lo dibuja como la ficha del examen final.
CREATE TABLE PaqueteMapa (
  idPaqueteMapa INTEGER PRIMARY KEY,
  nombrePaquete TEXT NOT NULL,
  idSecciones TEXT NOT NULL,
  orden INTEGER NOT NULL
);
INSERT INTO PaqueteMapa (idPaqueteMapa, nombrePaquete, idSecciones, orden) VALUES
  (1, 'Letras y palabras', '1,2', 1),
  (2, 'Frases y lectura', '3,4', 2),
  (3, 'Examen final', '5', 3);

CREATE TABLE Bloques (
  idBloque INTEGER PRIMARY KEY,
  bloque TEXT NOT NULL
);

CREATE TABLE Secciones (
  idSeccion INTEGER PRIMARY KEY,
  seccion TEXT NOT NULL,
  idBloque INTEGER NOT NULL DEFAULT 0
);
INSERT INTO Secciones (idSeccion, seccion) VALUES
  (1, 'Las vocales'),
  (2, 'Las palabras'),
  (3, 'Las frases'),
  (4, 'Leer'),
  (5, 'Examen final');

-- tipoJuego: clave de UtilClassActivity (9, 10, 11, 12, 14, 16, 18, 19, 20, 21, 22);
-- 100 (TIPOJUEGO_REALIZAR_EXAMEN) es el tema del examen final, que no tiene tests.
-- estado: 0 sin empezar, 1 empezado, 2 completado.
-- numeroTest: tests (filas de TemaTest) del tema.
CREATE TABLE Temas (
  idTema INTEGER PRIMARY KEY,
  idSeccion INTEGER NOT NULL,
  tema TEXT NOT NULL,
  tipoJuego INTEGER NOT NULL,
  numeroTest INTEGER NOT NULL,
  activo INTEGER NOT NULL DEFAULT 1,
  estado INTEGER NOT NULL DEFAULT 0,
  iconoTema TEXT NOT NULL DEFAULT ''
);
INSERT INTO Temas (idTema, idSeccion, tema, tipoJuego, numeroTest) VALUES
  (1, 1, 'Verdadero o falso', 9, 1),
  (2, 1, 'Escucha', 10, 1),
  (3, 1, 'Elige la respuesta', 11, 1),
  (4, 2, 'Escribe la palabra', 12, 1),
  (5, 2, 'Completa la palabra', 14, 1),
  (6, 2, 'Une las palabras', 16, 1),
  (7, 3, 'Palabras e imágenes', 18, 1),
  (8, 3, 'Ordena la frase', 19, 1),
  (9, 3, 'Agrupa las palabras', 20, 1),
  (10, 4, 'Lee y contesta', 21, 1),
  (11, 4, 'Marca las palabras', 22, 1),
  (12, 5, 'Examen final', 100, 0);

-- idTemaTest: id de la ficha del mapa y del logro de Play Games (1..110).
-- idTest: número del test dentro del tema (Preguntas.temaTest).
-- estado: 0 sin empezar, 1 empezado, 21 aprobado, 22 suspendido.
CREATE TABLE TemaTest (
  idTemaTest INTEGER PRIMARY KEY,
  idTema INTEGER NOT NULL,
  idTest INTEGER NOT NULL,
  estado INTEGER NOT NULL DEFAULT 0
);
INSERT INTO TemaTest (idTemaTest, idTema, idTest) VALUES
  (1, 1, 1),
  (2, 2, 1),
  (3, 3, 1),
  (4, 4, 1),
  (5, 5, 1),
  (6, 6, 1),
  (7, 7, 1),
  (8, 8, 1),
  (9, 9, 1),
  (10, 10, 1),
  (11, 11, 1);

-- Juegos de la biblioteca que el mapa no abre (sumas, restas, multiplicación, división, serie de operaciones,
-- sopa de letras, selecciona casillas y test clásico): sección 6, que no está en ningún PaqueteMapa, así que el
-- mapa no la pinta. Temas con activo 0 (no dan preguntas al examen final) y estado 2 (no bloquean el examen).
INSERT INTO Secciones (idSeccion, seccion) VALUES
  (6, 'Otros juegos');
INSERT INTO Temas (idTema, idSeccion, tema, tipoJuego, numeroTest, activo, estado) VALUES
  (41, 6, 'Sumas', 41, 1, 0, 2),
  (42, 6, 'Restas', 42, 1, 0, 2),
  (43, 6, 'Multiplicaciones', 43, 1, 0, 2),
  (44, 6, 'Divisiones', 44, 1, 0, 2),
  (45, 6, 'Serie de operaciones', 45, 1, 0, 2),
  (46, 6, 'Sopa de letras', 26, 1, 0, 2),
  (47, 6, 'Selecciona las casillas', 25, 1, 0, 2),
  (48, 6, 'Test', 11, 1, 0, 2);
INSERT INTO TemaTest (idTemaTest, idTema, idTest) VALUES
  (41, 41, 1),
  (42, 42, 1),
  (43, 43, 1),
  (44, 44, 1),
  (45, 45, 1),
  (46, 46, 1),
  (47, 47, 1),
  (48, 48, 1);

-- Lo que pinta el mapa: una fila por test, con el estado actual de su tema y del propio test.
CREATE VIEW DatosFichaSeccion AS
  SELECT s.idSeccion AS idSeccion, s.seccion AS seccion,
         t.idTema AS idTema, t.numeroTest AS numeroTest, t.activo AS activo,
         t.estado AS estado_tema, t.tipoJuego AS tipoJuego,
         tt.idTemaTest AS idTemaTest, tt.idTest AS idTest, tt.estado AS estado_test
  FROM Secciones s
  JOIN Temas t ON t.idSeccion = s.idSeccion
  JOIN TemaTest tt ON tt.idTema = t.idTema;

-- Tests sueltos (apps que cargan las preguntas por test; esta no los usa).
CREATE TABLE Tests (
  idTest INTEGER PRIMARY KEY,
  estado INTEGER NOT NULL DEFAULT 0
);

-- Teoría de una sección: si tiene texto, antes del juego se muestra la pantalla del temario.
-- texto: HTML, guardado con la codificación de Grafics.
CREATE TABLE Explicaciones (
  idExplicacion INTEGER PRIMARY KEY,
  idSeccion INTEGER NOT NULL,
  texto TEXT NOT NULL DEFAULT '',
  enlaceImagen TEXT NOT NULL DEFAULT '',
  enlaceVideo TEXT NOT NULL DEFAULT ''
);
INSERT INTO Explicaciones (idExplicacion, idSeccion, texto) VALUES
  (1, 1, 'Las vocales son cinco: <b>a, e, i, o, u</b>.<br/>Todas las palabras tienen alguna vocal: <b>o</b>so, <b>u</b>va, m<b>e</b>s<b>a</b>.');

-- Tipos de juego.
CREATE TABLE TipoJuego (
  idTipoJuego INTEGER PRIMARY KEY,
  nombre TEXT NOT NULL
);
INSERT INTO TipoJuego (idTipoJuego, nombre) VALUES
  (9, 'Verdadero o falso'),
  (10, 'Escucha'),
  (11, 'Preguntas'),
  (12, 'Rellenar toda la palabra'),
  (14, 'Completar un carácter de la palabra'),
  (16, 'Relaciona palabras'),
  (18, 'Relaciona palabras e imágenes'),
  (19, 'Ordenación'),
  (20, 'Organizar por grupos'),
  (21, 'Comprensión lectora'),
  (22, 'Marcación de palabras'),
  (100, 'Realizar examen');

-- ===================================================================== Tablas de otros tipos de app (vacías)
-- Mapa de fichas (apps con mapa de fichas; esta usa Temas/TemaTest). estado: 0 disponible, 1 pendiente, 2 realizada.
CREATE TABLE FichasMapa (
  idFichaMapa INTEGER PRIMARY KEY,
  texto TEXT NOT NULL DEFAULT '',
  idTipoJuego INTEGER NOT NULL,
  idJuego INTEGER NOT NULL,
  posicionX INTEGER NOT NULL DEFAULT 0,
  posicionY INTEGER NOT NULL DEFAULT 0,
  estado INTEGER NOT NULL DEFAULT 1,
  fichasAdyacentes TEXT NOT NULL DEFAULT '',
  fichaEspecial INTEGER NOT NULL DEFAULT 0
);

-- Parámetros de juegos de imágenes (parejas, puzzles: nombre = imagen, param1/param2 = piezas a lo ancho/alto).
CREATE TABLE Juegos (
  idJuego INTEGER PRIMARY KEY,
  nombre TEXT NOT NULL DEFAULT '',
  numPagina INTEGER NOT NULL DEFAULT 0,
  tamImagenes TEXT NOT NULL DEFAULT '',
  param1 TEXT NOT NULL DEFAULT '',
  param2 TEXT NOT NULL DEFAULT '',
  param3 TEXT NOT NULL DEFAULT '',
  param4 TEXT NOT NULL DEFAULT '',
  idTipoJuego INTEGER NOT NULL DEFAULT 0
);

CREATE TABLE TextosPaginasCuento (
  idTexto INTEGER PRIMARY KEY,
  numPagina INTEGER NOT NULL,
  texto TEXT NOT NULL DEFAULT ''
);

CREATE TABLE LaminasConObjetos (
  idLamina INTEGER PRIMARY KEY,
  nombreLamina TEXT NOT NULL DEFAULT '',
  anchoImagenOriginal INTEGER NOT NULL DEFAULT 0,
  altoImagenOriginal INTEGER NOT NULL DEFAULT 0
);

CREATE TABLE ObjetosLamina (
  idPunto INTEGER PRIMARY KEY,
  idLamina INTEGER NOT NULL,
  nombreImagen TEXT NOT NULL DEFAULT '',
  posicionX INTEGER NOT NULL DEFAULT 0,
  posicionY INTEGER NOT NULL DEFAULT 0,
  ancho INTEGER NOT NULL DEFAULT 0,
  altura INTEGER NOT NULL DEFAULT 0
);

CREATE TABLE LaminasConPreguntas (
  idLamina INTEGER PRIMARY KEY,
  nombreLamina TEXT NOT NULL DEFAULT '',
  anchoImagenOriginal INTEGER NOT NULL DEFAULT 0,
  altoImagenOriginal INTEGER NOT NULL DEFAULT 0
);

CREATE TABLE PreguntasLamina (
  idPreguntaLamina INTEGER PRIMARY KEY,
  idLamina INTEGER NOT NULL,
  pregunta TEXT NOT NULL DEFAULT '',
  posicionX INTEGER NOT NULL DEFAULT 0,
  posicionY INTEGER NOT NULL DEFAULT 0,
  anchoImagen INTEGER NOT NULL DEFAULT 0,
  altoImagen INTEGER NOT NULL DEFAULT 0
);

CREATE TABLE PalabrasDeMil (
  idPalabra INTEGER PRIMARY KEY,
  idLaminaMilPalabras INTEGER NOT NULL,
  texto TEXT NOT NULL DEFAULT '',
  nombreImagen TEXT NOT NULL DEFAULT '',
  nombreAudio TEXT NOT NULL DEFAULT '',
  orientacionFlecha INTEGER NOT NULL DEFAULT 1,
  publicarImagenEnLamina INTEGER NOT NULL DEFAULT 0,
  posicionX INTEGER NOT NULL DEFAULT 0,
  posicionY INTEGER NOT NULL DEFAULT 0,
  ancho INTEGER NOT NULL DEFAULT 0,
  altura INTEGER NOT NULL DEFAULT 0
);

CREATE TABLE CapitulosBiblia (
  idCapituloBiblia INTEGER PRIMARY KEY,
  idTema INTEGER NOT NULL,
  capitulo INTEGER NOT NULL,
  estado INTEGER NOT NULL DEFAULT 0
);

CREATE TABLE ExamenReal (
  idExamen INTEGER PRIMARY KEY,
  examenReal TEXT NOT NULL DEFAULT '',
  estado INTEGER NOT NULL DEFAULT 0
);

CREATE TABLE Ejercicios (
  idEjercicio INTEGER PRIMARY KEY,
  estado INTEGER NOT NULL DEFAULT 0
);

CREATE TABLE DictadoOrtografia (
  idDictado INTEGER PRIMARY KEY,
  estado INTEGER NOT NULL DEFAULT 0
);

-- Resultados guardados por las apps de test (aprobado: 1 sí, 0 no).
CREATE TABLE EstadisticasTest (
  idEstadistica INTEGER PRIMARY KEY,
  idTest INTEGER NOT NULL,
  preguntasAcertadas INTEGER NOT NULL,
  preguntasFalladas INTEGER NOT NULL,
  aprobado INTEGER NOT NULL
);

CREATE TABLE EstadisticasTemaTest (
  idEstadistica INTEGER PRIMARY KEY,
  idTemaTest INTEGER NOT NULL,
  preguntasAcertadas INTEGER NOT NULL,
  preguntasFalladas INTEGER NOT NULL,
  aprobado INTEGER NOT NULL
);

CREATE TABLE EstadisticasExamenReal (
  idEstadistica INTEGER PRIMARY KEY,
  idExamen INTEGER NOT NULL,
  preguntasAcertadas INTEGER NOT NULL,
  preguntasFalladas INTEGER NOT NULL,
  aprobado INTEGER NOT NULL
);

-- ===================================================================== Juegos de la biblioteca que el mapa de la app no usa (ids 6000+)
-- Una ficha por juego (ids 1..N: el mapa de fichas las busca por posición id-1; texto: su número en el mapa; estado 0: disponible), de tipos que no entran en el examen final; idJuego apunta a su fila de datos.
INSERT INTO FichasMapa (idFichaMapa, texto, idTipoJuego, idJuego, posicionX, posicionY, estado, fichasAdyacentes) VALUES
  (1, '1', 1, 6001, 100, 100, 0, '7'),
  (2, '2', 2, 6002, 300, 200, 0, ''),
  (3, '3', 3, 6003, 100, 300, 0, ''),
  (4, '4', 6, 6006, 300, 400, 0, ''),
  (5, '5', 8, 6008, 100, 500, 0, ''),
  (6, '6', 17, 6017, 300, 600, 0, ''),
  (7, '7', 19, 8, 100, 700, 1, '');
INSERT INTO TipoJuego (idTipoJuego, nombre) VALUES
  (1, 'Encuentra las parejas'),
  (2, 'Encuentra las diferencias'),
  (3, 'Puzzle'),
  (6, 'Objetos ocultos'),
  (8, 'Puzzle experto'),
  (17, 'Juego de anillos');
INSERT INTO Juegos (idJuego, nombre, numPagina, tamImagenes, param1, param2, idTipoJuego) VALUES
  (6001, 'parejas', 0, '100,100', 'pareja_a,pareja_b', '1', 1),
  (6003, 'puzzle_intercambio', 6003, '100,100', '2', '2', 3),
  (6008, 'puzzle_experto', 0, '100,100', '2', '2', 8);
INSERT INTO TextosPaginasCuento (idTexto, numPagina, texto) VALUES
  (6001, 6003, 'Había una vez un oso.');
INSERT INTO LaminasConObjetos (idLamina, nombreLamina, anchoImagenOriginal, altoImagenOriginal) VALUES
  (6002, 'lamina_diferencias', 400, 400),
  (6006, 'lamina_ocultos', 400, 400),
  (4, 'lamina_mil_palabras', 400, 400);
INSERT INTO ObjetosLamina (idPunto, idLamina, nombreImagen, posicionX, posicionY, ancho, altura) VALUES
  (6001, 6002, 'diferencia_1', 20, 20, 60, 60),
  (6002, 6002, 'diferencia_2', 200, 200, 60, 60),
  (6003, 6006, 'oculto_1', 20, 20, 60, 60),
  (6004, 6006, 'oculto_2', 200, 200, 60, 60);
INSERT INTO LaminasConPreguntas (idLamina, nombreLamina, anchoImagenOriginal, altoImagenOriginal) VALUES
  (6017, 'lamina_anillos', 400, 400);
INSERT INTO PreguntasLamina (idPreguntaLamina, idLamina, pregunta, posicionX, posicionY, anchoImagen, altoImagen) VALUES
  (6001, 6017, '¿Dónde está el sol?', 20, 20, 100, 100),
  (6002, 6017, '¿Dónde está la casa?', 250, 250, 100, 100);
INSERT INTO PalabrasDeMil (idPalabra, idLaminaMilPalabras, texto, nombreImagen, nombreAudio, orientacionFlecha, posicionX, posicionY, ancho, altura) VALUES
  (6001, 4, 'sol', 'imagen_sol', 'audio_sol', 1, 20, 20, 60, 60),
  (6002, 4, 'pato', 'imagen_pato', 'audio_pato', 2, 200, 200, 60, 60);

COMMIT;
