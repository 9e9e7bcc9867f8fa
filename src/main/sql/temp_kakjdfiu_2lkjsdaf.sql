-- Base de datos de preguntas (temp_kakjdfiu_2lkjsdaf.mp3): tabla Preguntas.
-- Cada juego lee las preguntas de su test con "WHERE tema=<Temas.idTema> AND temaTest=<TemaTest.idTest>"
-- (PreguntaDAO.getListPreguntasPorTemaTest). El examen final toma preguntas de los temas de tipo 9, 10, 11 y 14.
-- Los textos pasan por Grafics.get al leerlos.
-- respuesta: 'a'..'d' elige respuestaA..respuestaD; cualquier otro valor es el texto de la respuesta correcta.
-- Solo se pueden usar caracteres que tengan imagen (imagen_caracter_*): letras, tildes, ñ y signos de puntuación.
-- Las filas de los juegos que se añadan después toman idPregunta a partir de 101.

BEGIN TRANSACTION;

CREATE TABLE Preguntas (
  idPregunta INTEGER PRIMARY KEY,
  tema INTEGER NOT NULL,
  temaTest INTEGER NOT NULL,
  pregunta TEXT NOT NULL,
  pregunta2 TEXT NOT NULL DEFAULT '',
  imagen TEXT NOT NULL DEFAULT '',
  audio TEXT NOT NULL DEFAULT '',
  respuestaA TEXT NOT NULL,
  respuestaB TEXT NOT NULL,
  respuestaC TEXT,
  respuestaD TEXT,
  respuesta TEXT NOT NULL,
  explicacion TEXT NOT NULL DEFAULT '',
  pregunta_acertada INTEGER NOT NULL DEFAULT 0
);

-- tipo 9: verdadero o falso (tema 1, Las vocales). pregunta = afirmación; pregunta2 vacía (se muestra
-- "¿Es correcto o falso?"); respuestaA = imagen_respuesta_correcta, respuestaB = imagen_respuesta_incorrecta;
-- respuesta 'a' si la afirmación es verdadera, 'b' si es falsa.
INSERT INTO Preguntas (idPregunta, tema, temaTest, pregunta, respuestaA, respuestaB, respuesta, explicacion) VALUES
  (1, 1, 1, 'La palabra oso empieza por la vocal o.', 'imagen_respuesta_correcta', 'imagen_respuesta_incorrecta', 'a', ''),
  (2, 1, 1, 'La palabra uva empieza por la vocal a.', 'imagen_respuesta_correcta', 'imagen_respuesta_incorrecta', 'b', 'Uva empieza por la vocal u.'),
  (3, 1, 1, 'La palabra isla empieza por la vocal i.', 'imagen_respuesta_correcta', 'imagen_respuesta_incorrecta', 'a', ''),
  (4, 1, 1, 'La palabra mesa tiene tres vocales.', 'imagen_respuesta_correcta', 'imagen_respuesta_incorrecta', 'b', 'Mesa tiene dos vocales: e y a.');

-- tipo 10: escucha (tema 2). audio = sonido (raw) que se reproduce siempre; se elige la palabra que se oye.
INSERT INTO Preguntas (idPregunta, tema, temaTest, pregunta, audio, respuestaA, respuestaB, respuestaC, respuesta) VALUES
  (5, 2, 1, '¿Qué palabra has oído?', 'audio_sol', 'sol', 'sal', 'col', 'a'),
  (6, 2, 1, '¿Qué palabra has oído?', 'audio_pato', 'gato', 'pato', 'pala', 'b'),
  (7, 2, 1, '¿Qué palabra has oído?', 'audio_mesa', 'misa', 'masa', 'mesa', 'c'),
  (8, 2, 1, '¿Qué palabra has oído?', 'audio_luna', 'luna', 'lana', 'cuna', 'a');

-- tipo 11: preguntas (tema 3). De dos a cuatro respuestas; las que faltan quedan a NULL.
INSERT INTO Preguntas (idPregunta, tema, temaTest, pregunta, respuestaA, respuestaB, respuestaC, respuestaD, respuesta, explicacion) VALUES
  (9, 3, 1, '¿Con qué vocal empieza la palabra árbol?', 'a', 'e', 'o', NULL, 'a', ''),
  (10, 3, 1, '¿Qué palabra empieza por la vocal e?', 'perro', 'elefante', 'gato', NULL, 'b', ''),
  (11, 3, 1, '¿Cuántas vocales tiene la palabra casa?', 'una', 'tres', 'dos', NULL, 'c', 'Casa tiene dos vocales: a y a.'),
  (12, 3, 1, '¿Cuál de estas letras es una vocal?', 'm', 's', 'p', 'u', 'd', '');

-- tipo 12: rellenar toda la palabra (tema 4, temaTest 1). Filas del juego de rellenar palabras.
--   imagen = dibujo de la palabra; respuestaA = la palabra (respuesta 'a');
--   respuestaB = letras de más para las teclas, separadas por comas.
INSERT INTO Preguntas (idPregunta, tema, temaTest, pregunta, pregunta2, imagen, audio, respuestaA, respuestaB, respuestaC, respuestaD, respuesta, explicacion) VALUES (1201, 4, 1, 'Escribe el nombre del dibujo', '', 'imagen_sol', '', 'sol', 'm,p', '', '', 'a', '');
INSERT INTO Preguntas (idPregunta, tema, temaTest, pregunta, pregunta2, imagen, audio, respuestaA, respuestaB, respuestaC, respuestaD, respuesta, explicacion) VALUES (1202, 4, 1, 'Escribe el nombre del dibujo', '', 'imagen_pato', '', 'pato', 'l,s', '', '', 'a', '');
INSERT INTO Preguntas (idPregunta, tema, temaTest, pregunta, pregunta2, imagen, audio, respuestaA, respuestaB, respuestaC, respuestaD, respuesta, explicacion) VALUES (1203, 4, 1, 'Escribe el nombre del dibujo', '', 'imagen_mesa', '', 'mesa', 't,o', '', '', 'a', '');

-- tipo 14: completar un carácter de la palabra (tema 5, temaTest 1). Filas del juego de rellenar palabras.
--   pregunta2 = la palabra con "_" en la letra que falta; respuestaA..D = letras posibles (teclas);
--   respuesta = la letra correcta; imagen = dibujo de la palabra.
INSERT INTO Preguntas (idPregunta, tema, temaTest, pregunta, pregunta2, imagen, audio, respuestaA, respuestaB, respuestaC, respuestaD, respuesta, explicacion) VALUES (1401, 5, 1, '¿Qué letra falta?', 'ca_a', 'imagen_casa', '', 'm', 's', 'l', 't', 'b', '');
INSERT INTO Preguntas (idPregunta, tema, temaTest, pregunta, pregunta2, imagen, audio, respuestaA, respuestaB, respuestaC, respuestaD, respuesta, explicacion) VALUES (1402, 5, 1, '¿Qué letra falta?', '_ato', 'imagen_gato', '', 'g', 'p', 'r', 'm', 'a', '');
INSERT INTO Preguntas (idPregunta, tema, temaTest, pregunta, pregunta2, imagen, audio, respuestaA, respuestaB, respuestaC, respuestaD, respuesta, explicacion) VALUES (1403, 5, 1, '¿Qué letra falta?', 'lu_a', 'imagen_luna', '', 'm', 't', 'n', 's', 'c', '');

-- tipo 16: relacionar palabras (tema 6, temaTest 1). Filas del juego de relacionar palabras.
--   respuestaA = palabras de la columna A separadas por comas; respuestaB = sus parejas en el mismo orden;
--   explicacion = opcional, una por pareja separadas por comas (se muestra en la casilla acertada).
INSERT INTO Preguntas (idPregunta, tema, temaTest, pregunta, pregunta2, imagen, audio, respuestaA, respuestaB, respuestaC, respuestaD, respuesta, explicacion) VALUES (1601, 6, 1, 'Une cada animal con su sonido', '', '', '', 'perro,gato,vaca', 'guau,miau,muu', '', '', 'a', 'el perro dice guau,el gato dice miau,la vaca dice muu');
INSERT INTO Preguntas (idPregunta, tema, temaTest, pregunta, pregunta2, imagen, audio, respuestaA, respuestaB, respuestaC, respuestaD, respuesta, explicacion) VALUES (1602, 6, 1, 'Une cada palabra con su contraria', '', '', '', 'grande,alto,frío', 'pequeño,bajo,caliente', '', '', 'a', '');
INSERT INTO Preguntas (idPregunta, tema, temaTest, pregunta, pregunta2, imagen, audio, respuestaA, respuestaB, respuestaC, respuestaD, respuesta, explicacion) VALUES (1603, 6, 1, 'Une cada animal con su casa', '', '', '', 'abeja,pájaro,perro', 'colmena,nido,caseta', '', '', 'a', '');

-- tipo 18: relacionar palabras e imágenes (tema 7, temaTest 1). Filas del juego de relacionar imágenes.
--   respuestaA = palabras separadas por comas; respuestaB = sus imágenes en el mismo orden.
INSERT INTO Preguntas (idPregunta, tema, temaTest, pregunta, pregunta2, imagen, audio, respuestaA, respuestaB, respuestaC, respuestaD, respuesta, explicacion) VALUES (1801, 7, 1, 'Pon cada palabra debajo de su dibujo', '', '', '', 'sol,luna,estrella', 'imagen_sol,imagen_luna,imagen_estrella', '', '', 'a', '');
INSERT INTO Preguntas (idPregunta, tema, temaTest, pregunta, pregunta2, imagen, audio, respuestaA, respuestaB, respuestaC, respuestaD, respuesta, explicacion) VALUES (1802, 7, 1, 'Pon cada palabra debajo de su dibujo', '', '', '', 'casa,árbol,flor', 'imagen_casa,imagen_arbol,imagen_flor', '', '', 'a', '');
INSERT INTO Preguntas (idPregunta, tema, temaTest, pregunta, pregunta2, imagen, audio, respuestaA, respuestaB, respuestaC, respuestaD, respuesta, explicacion) VALUES (1803, 7, 1, 'Pon cada palabra debajo de su dibujo', '', '', '', 'pato,pez,oso', 'imagen_pato,imagen_pez,imagen_oso', '', '', 'a', '');

-- tipo 19: ordenación (tema 8, temaTest 1). Filas del juego de ordenar.
--   respuestaA = elementos en el orden correcto separados por comas (palabras o imágenes "imagen_...");
--   respuestaB = elementos que ya salen colocados en su casilla, separados por comas (o '').
INSERT INTO Preguntas (idPregunta, tema, temaTest, pregunta, pregunta2, imagen, audio, respuestaA, respuestaB, respuestaC, respuestaD, respuesta, explicacion) VALUES (1901, 8, 1, 'Ordena las palabras para formar la frase', '', '', '', 'El,perro,come,pan', 'El', '', '', 'a', '');
INSERT INTO Preguntas (idPregunta, tema, temaTest, pregunta, pregunta2, imagen, audio, respuestaA, respuestaB, respuestaC, respuestaD, respuesta, explicacion) VALUES (1902, 8, 1, 'Ordena las palabras para formar la frase', '', '', '', 'Mi,casa,es,azul', '', '', '', 'a', '');
INSERT INTO Preguntas (idPregunta, tema, temaTest, pregunta, pregunta2, imagen, audio, respuestaA, respuestaB, respuestaC, respuestaD, respuesta, explicacion) VALUES (1903, 8, 1, 'Ordena los dibujos', '', '', '', 'imagen_huevo,imagen_pollito,imagen_gallina', '', '', '', 'a', '');

-- tipo 20: organizar por grupos (tema 9, temaTest 1). Filas del juego de agrupar.
--   respuestaA = título del grupo A; respuestaB = título del grupo B;
--   respuestaC = elementos del grupo A separados por comas; respuestaD = elementos del grupo B.
INSERT INTO Preguntas (idPregunta, tema, temaTest, pregunta, pregunta2, imagen, audio, respuestaA, respuestaB, respuestaC, respuestaD, respuesta, explicacion) VALUES (2001, 9, 1, 'Lleva cada palabra a su grupo', '', '', '', 'Animales', 'Frutas', 'perro,gato,pato', 'pera,uva,fresa', 'a', '');
INSERT INTO Preguntas (idPregunta, tema, temaTest, pregunta, pregunta2, imagen, audio, respuestaA, respuestaB, respuestaC, respuestaD, respuesta, explicacion) VALUES (2002, 9, 1, 'Separa las vocales y las consonantes', '', '', '', 'Vocales', 'Consonantes', 'a,e,o', 'm,p,s', 'a', '');
INSERT INTO Preguntas (idPregunta, tema, temaTest, pregunta, pregunta2, imagen, audio, respuestaA, respuestaB, respuestaC, respuestaD, respuesta, explicacion) VALUES (2003, 9, 1, 'Lleva cada palabra a su grupo', '', '', '', 'Ropa', 'Juguetes', 'camisa,falda,gorro', 'pelota,muñeca,cometa', 'a', '');

-- tipo 21: comprensión lectora (tema 10). pregunta = el texto que se lee (no se pasa a mayúsculas);
-- pregunta2 = la pregunta sobre el texto.
INSERT INTO Preguntas (idPregunta, tema, temaTest, pregunta, pregunta2, respuestaA, respuestaB, respuestaC, respuesta) VALUES
  (13, 10, 1, 'Ana tiene un gato blanco. El gato se llama Copo y duerme en una caja.', '¿De qué color es el gato?', 'blanco', 'negro', 'gris', 'a'),
  (14, 10, 1, 'Ana tiene un gato blanco. El gato se llama Copo y duerme en una caja.', '¿Cómo se llama el gato?', 'Ana', 'Copo', 'Luna', 'b'),
  (15, 10, 1, 'Ana tiene un gato blanco. El gato se llama Copo y duerme en una caja.', '¿Dónde duerme el gato?', 'en la cama', 'en una silla', 'en una caja', 'c'),
  (16, 10, 1, 'Ana tiene un gato blanco. El gato se llama Copo y duerme en una caja.', '¿Quién tiene un gato?', 'Ana', 'Copo', 'Pepe', 'a');

-- tipo 22: marcación de palabras (tema 11, temaTest 1). Filas del juego de marcar palabras.
--   pregunta2 = la frase; respuestaA = las palabras que hay que tocar separadas por espacios
--   (se comparan sin . : , ¿ ? " -); explicacion = '' (o una por solución separadas por espacios).
INSERT INTO Preguntas (idPregunta, tema, temaTest, pregunta, pregunta2, imagen, audio, respuestaA, respuestaB, respuestaC, respuestaD, respuesta, explicacion) VALUES (2201, 11, 1, 'Toca los nombres de animales', 'El gato y el perro juegan en la casa.', '', '', 'gato perro', '', '', '', 'a', '');
INSERT INTO Preguntas (idPregunta, tema, temaTest, pregunta, pregunta2, imagen, audio, respuestaA, respuestaB, respuestaC, respuestaD, respuesta, explicacion) VALUES (2202, 11, 1, 'Toca los colores', 'Mi coche es rojo y mi pelota es azul.', '', '', 'rojo azul', '', '', '', 'a', '');
INSERT INTO Preguntas (idPregunta, tema, temaTest, pregunta, pregunta2, imagen, audio, respuestaA, respuestaB, respuestaC, respuestaD, respuesta, explicacion) VALUES (2203, 11, 1, 'Toca las palabras que empiezan por m', 'Mi mamá come una manzana.', '', '', 'Mi mamá manzana', '', '', '', 'a', '');

-- Juegos de la biblioteca que el mapa no abre (temas 41-48, sección 6 fuera del mapa).
-- tipo 41/42: suma o resta en columna, pregunta = "123 + 45" / "523 - 178"; tipo 43: "234 x 56";
-- tipo 44: "DIVIDENDO:DIVISOR"; tipo 45: serie "5 +3 x2 -4 :2"; tipo 26: sopa de letras, respuesta = la palabra;
-- tipo 25: selecciona casillas, respuestaA = textos correctos, respuestaB = textos incorrectos (separados por comas);
-- tipo 11 (test clásico): respuestas A-D y respuesta 'a'..'d'.
INSERT INTO Preguntas (idPregunta, tema, temaTest, pregunta, respuestaA, respuestaB, respuestaC, respuestaD, respuesta) VALUES
  (4101, 41, 1, '23 + 45', '', '', '', '', ''),
  (4102, 41, 1, '38 + 14', '', '', '', '', ''),
  (4201, 42, 1, '52 - 17', '', '', '', '', ''),
  (4202, 42, 1, '46 - 23', '', '', '', '', ''),
  (4301, 43, 1, '12 x 3', '', '', '', '', ''),
  (4302, 43, 1, '21 x 4', '', '', '', '', ''),
  (4401, 44, 1, '84:4', '', '', '', '', ''),
  (4402, 44, 1, '95:3', '', '', '', '', ''),
  (4501, 45, 1, '5 +3 x2 -4 :2', '', '', '', '', ''),
  (4502, 45, 1, '2 +4 -1', '', '', '', '', ''),
  (4601, 46, 1, 'Busca la palabra', '', '', '', '', 'sol'),
  (4602, 46, 1, 'Busca la palabra', '', '', '', '', 'pato'),
  (4701, 47, 1, 'Toca las vocales', 'a,e', 'm,p', '', '', 'a'),
  (4702, 47, 1, 'Toca las vocales', 'i,o,u', 's,t', '', '', 'a'),
  (4801, 48, 1, '¿Qué palabra empieza por m?', 'mesa', 'pato', 'sol', 'gato', 'a'),
  (4802, 48, 1, '¿Qué palabra tiene tres letras?', 'casa', 'sol', 'perro', 'gato', 'b');

COMMIT;
