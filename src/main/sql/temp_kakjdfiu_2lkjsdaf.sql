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

-- tipo 14: completar un carácter de la palabra (tema 5, temaTest 1). Filas del juego de rellenar palabras.

-- tipo 16: relacionar palabras (tema 6, temaTest 1). Filas del juego de relacionar palabras.

-- tipo 18: relacionar palabras e imágenes (tema 7, temaTest 1). Filas del juego de relacionar imágenes.

-- tipo 19: ordenación (tema 8, temaTest 1). Filas del juego de ordenar.

-- tipo 20: organizar por grupos (tema 9, temaTest 1). Filas del juego de agrupar.

-- tipo 21: comprensión lectora (tema 10). pregunta = el texto que se lee (no se pasa a mayúsculas);
-- pregunta2 = la pregunta sobre el texto.
INSERT INTO Preguntas (idPregunta, tema, temaTest, pregunta, pregunta2, respuestaA, respuestaB, respuestaC, respuesta) VALUES
  (13, 10, 1, 'Ana tiene un gato blanco. El gato se llama Copo y duerme en una caja.', '¿De qué color es el gato?', 'blanco', 'negro', 'gris', 'a'),
  (14, 10, 1, 'Ana tiene un gato blanco. El gato se llama Copo y duerme en una caja.', '¿Cómo se llama el gato?', 'Ana', 'Copo', 'Luna', 'b'),
  (15, 10, 1, 'Ana tiene un gato blanco. El gato se llama Copo y duerme en una caja.', '¿Dónde duerme el gato?', 'en la cama', 'en una silla', 'en una caja', 'c'),
  (16, 10, 1, 'Ana tiene un gato blanco. El gato se llama Copo y duerme en una caja.', '¿Quién tiene un gato?', 'Ana', 'Copo', 'Pepe', 'a');

-- tipo 22: marcación de palabras (tema 11, temaTest 1). Filas del juego de marcar palabras.

COMMIT;
