/*
 * Reads and writes quiz questions kept in an SQLite table reached through PreguntaBD, and turns
 * each row into a Pregunta. Most public methods open their own connection from preguntasBD, build
 * a SQL string by concatenation, walk the cursor, and then close the cursor before the database.
 * All row-to-object mapping goes through rellenaPregunta, which reads required columns strictly
 * and optional ones only when they exist, and which uses the game type to decide whether answer
 * order follows the shuffle setting. The random-block loaders first count the matching rows and
 * then pick an offset with getNumeroAzar, so the count and the fetch must use the same filter.
 */
package com.base.baseinicio.bd;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.base.baseinicio.persistence.CapituloBiblia;
import com.base.baseinicio.persistence.ExamenReal;
import com.base.baseinicio.persistence.FichaMapa;
import com.base.baseinicio.persistence.Pregunta;
import com.base.baseinicio.persistence.PreguntaActualizada;
import com.base.baseinicio.persistence.Tema;
import com.base.baseinicio.persistence.Test;
import com.base.baseinicio.util.ConstantesFijas;
import com.base.baseinicio.util.Grafics;
import com.base.baseinicio.util.ParametrosApp;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Data access object for the question table; holds no cursor or connection between calls, so each
 * method is self-contained and may be called in any order.
 */
public class PreguntaDAO {
    /**
     * Supplies both the SQLiteDatabase connection and the table name used in most queries; a few
     * methods name the Preguntas table directly instead.
     */
    private PreguntaBD preguntasBD;
    /**
     * Every text column read from a row is passed through grafics.get before it is stored in a
     * Pregunta, except imagen2.
     */
    private Grafics grafics;
    /**
     * Read by rellenaPregunta for the shuffle flag and by getListIdPreguntasPorFichas for the
     * loading type.
     */
    private ParametrosApp parametrosApp;

    /**
     * Full constructor: the database name and table name go straight to PreguntaBD, and the same
     * context also builds the Grafics helper.
     */
    public PreguntaDAO(Context context, String nombreBD, String nombreTabla, ParametrosApp parametrosApp) {
        this.preguntasBD = new PreguntaBD(context, nombreBD, nombreTabla);
        this.grafics = new Grafics(context);
        this.parametrosApp = parametrosApp;
    }

    /**
     * Uses the class's fixed database file name and only lets the caller choose the table.
     */
    public PreguntaDAO(Context context, String nombreTabla, ParametrosApp parametrosApp) {
        this(context, "temp_kakjdfiu_2lkjsdaf.mp3", nombreTabla, parametrosApp);
    }

    /**
     * Uses the fixed database file name and the Preguntas table, which several methods below also
     * query by name.
     */
    public PreguntaDAO(Context context, ParametrosApp parametrosApp) {
        this(context, "temp_kakjdfiu_2lkjsdaf.mp3", "Preguntas", parametrosApp);
    }


    /**
     * Returns every row of the configured table, newest id first; an empty table gives an empty
     * list.
     */
    public List<Pregunta> getListPreguntas() {
        List<Pregunta> listaResultadoSinFiltrar = new ArrayList<Pregunta>();
        SQLiteDatabase db = preguntasBD.getConexionBD();

        StringBuffer sentencia = new StringBuffer();
        sentencia.append("SELECT * FROM " + preguntasBD.getNombreTabla() + " ORDER BY idPregunta DESC");

        Cursor cursor = db.rawQuery(sentencia.toString(), null);
        if (cursor.moveToFirst()) {
            do {
                Pregunta pregunta = rellenaPregunta(cursor);


                listaResultadoSinFiltrar.add(pregunta);

            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        return listaResultadoSinFiltrar;
    }

    /**
     * Always queries the Preguntas table by name, whatever table this object was built with, and
     * keeps only rows whose tema is one of the listed odd values, newest id first.
     */
    public List<Pregunta> comprobarQueExistenTodasLasImagenesDePreguntaDeComprobarPalabra() {
        List<Pregunta> listaResultadoSinFiltrar = new ArrayList<Pregunta>();
        SQLiteDatabase db = preguntasBD.getConexionBD();

        StringBuffer sentencia = new StringBuffer();
        sentencia.append("SELECT * FROM " + "Preguntas WHERE Preguntas.tema IN (1,3,5,7,9,11,13,15,17) ORDER BY idPregunta DESC");

        Cursor cursor = db.rawQuery(sentencia.toString(), null);
        if (cursor.moveToFirst()) {
            do {
                Pregunta pregunta = rellenaPregunta(cursor);


                listaResultadoSinFiltrar.add(pregunta);

            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        return listaResultadoSinFiltrar;
    }


    /**
     * Looks up a single question by id. When no row matches, the freshly built empty Pregunta is
     * returned rather than null. If several rows share the id, the loop overwrites the result, so
     * the last row read wins.
     */
    public Pregunta getPregunta(int idPregunta) {
        Pregunta pregunta = new Pregunta();
        SQLiteDatabase db = preguntasBD.getConexionBD();

        StringBuffer sentencia = new StringBuffer();
        sentencia.append("SELECT * FROM " + preguntasBD.getNombreTabla() + " WHERE idPregunta=" + idPregunta);

        Cursor cursor = db.rawQuery(sentencia.toString(), null);
        if (cursor.moveToFirst()) {
            do {
                pregunta = rellenaPregunta(cursor);

            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        return pregunta;
    }

    /**
     * Collects every idPregunta into a HashSet, so duplicate ids collapse into one and the ORDER
     * BY in the query has no effect on the returned set.
     */
    public Set<Integer> getIdsPreguntas() {
        Set<Integer> idsPreguntas = new HashSet<Integer>();
        SQLiteDatabase db = preguntasBD.getConexionBD();

        StringBuffer sentencia = new StringBuffer();
        sentencia.append("SELECT idPregunta FROM " + preguntasBD.getNombreTabla() + " ORDER BY idPregunta");

        Cursor cursor = db.rawQuery(sentencia.toString(), null);
        if (cursor.moveToFirst()) {
            do {
                int idPregunta = cursor.getInt(cursor.getColumnIndexOrThrow("idPregunta"));
                idsPreguntas.add(idPregunta);

            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        return idsPreguntas;
    }

    /**
     * Returns rows in the half-open id range (min, max], ascending; for example min=100 and
     * max=200 yields ids 101 to 200. Consecutive calls with adjacent ranges therefore never return
     * the same row twice.
     */
    public List<Pregunta> getListPreguntas(int minIdPregunta, int maxIdPregunta) {
        List<Pregunta> listaResultadoSinFiltrar = new ArrayList<Pregunta>();
        SQLiteDatabase db = preguntasBD.getConexionBD();

        StringBuffer sentencia = new StringBuffer();
        sentencia.append("SELECT * FROM " + preguntasBD.getNombreTabla() + " WHERE idPregunta>" + minIdPregunta + " AND idPregunta<=" + maxIdPregunta + " ORDER BY idPregunta ASC");

        Cursor cursor = db.rawQuery(sentencia.toString(), null);
        if (cursor.moveToFirst()) {
            do {
                Pregunta pregunta = rellenaPregunta(cursor);


                listaResultadoSinFiltrar.add(pregunta);

            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        return listaResultadoSinFiltrar;
    }

    public List<Pregunta> getListPreguntasConAudio() {
        List<Pregunta> listaResultadoSinFiltrar = new ArrayList<Pregunta>();
        SQLiteDatabase db = preguntasBD.getConexionBD();

        StringBuffer sentencia = new StringBuffer();
        // In SQL a NULL audio makes audio<>'' evaluate to NULL, so rows with NULL audio are
        // excluded as well as rows with an empty string.
        sentencia.append("SELECT * FROM " + preguntasBD.getNombreTabla() + " WHERE audio<>'' ORDER BY idPregunta ASC");

        Cursor cursor = db.rawQuery(sentencia.toString(), null);
        if (cursor.moveToFirst()) {
            do {
                Pregunta pregunta = rellenaPregunta(cursor);


                listaResultadoSinFiltrar.add(pregunta);

            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        return listaResultadoSinFiltrar;
    }

    /**
     * Rows of one test, newest first, mapped with the default game type, so answer shuffling
     * follows the app setting.
     */
    public List<Pregunta> getListPreguntasPorIdTest(int idTest) {
        List<Pregunta> listaResultadoSinFiltrar = new ArrayList<Pregunta>();
        SQLiteDatabase db = preguntasBD.getConexionBD();

        StringBuffer sentencia = new StringBuffer()
                .append("SELECT * FROM " + preguntasBD.getNombreTabla()
                        + " WHERE test=" + idTest + " ORDER BY idPregunta DESC");

        Cursor cursor = db.rawQuery(sentencia.toString(), null);
        if (cursor.moveToFirst()) {
            do {
                Pregunta pregunta = rellenaPregunta(cursor);
                listaResultadoSinFiltrar.add(pregunta);

            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        return listaResultadoSinFiltrar;
    }

    /**
     * Same query as the one-argument version, but the caller's tipoJuego decides whether answers
     * are shuffled.
     */
    public List<Pregunta> getListPreguntasPorIdTest(int idTest, int tipoJuego) {
        List<Pregunta> listaResultadoSinFiltrar = new ArrayList<Pregunta>();
        SQLiteDatabase db = preguntasBD.getConexionBD();

        StringBuffer sentencia = new StringBuffer()
                .append("SELECT * FROM " + preguntasBD.getNombreTabla()
                        + " WHERE test=" + idTest + " ORDER BY idPregunta DESC");

        Cursor cursor = db.rawQuery(sentencia.toString(), null);
        if (cursor.moveToFirst()) {
            do {
                Pregunta pregunta = rellenaPregunta(cursor, tipoJuego);
                listaResultadoSinFiltrar.add(pregunta);

            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        return listaResultadoSinFiltrar;
    }
    /**
     * Rows of one tema, newest first; tipoJuego is passed through to rellenaPregunta to control
     * answer shuffling.
     */
    public List<Pregunta> getListPreguntasPorTema(int idTema, int tipoJuego) {
        List<Pregunta> listaResultadoSinFiltrar = new ArrayList<Pregunta>();
        SQLiteDatabase db = preguntasBD.getConexionBD();

        StringBuffer sentencia = new StringBuffer()
                .append("SELECT * FROM " + preguntasBD.getNombreTabla()
                        + " WHERE tema=" + idTema + " ORDER BY idPregunta DESC");

        Cursor cursor = db.rawQuery(sentencia.toString(), null);
        if (cursor.moveToFirst()) {
            do {
                Pregunta pregunta = rellenaPregunta(cursor, tipoJuego);
                listaResultadoSinFiltrar.add(pregunta);

            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        return listaResultadoSinFiltrar;
    }

    /**
     * Filters on both tema and temaTest, so a row must match both values to be returned.
     */
    public List<Pregunta> getListPreguntasPorTemaTest(int idTema, int idTemaTest, int tipoJuego) {
        List<Pregunta> listaResultadoSinFiltrar = new ArrayList<Pregunta>();
        SQLiteDatabase db = preguntasBD.getConexionBD();

        StringBuffer sentencia = new StringBuffer()
                .append("SELECT * FROM " + preguntasBD.getNombreTabla()
                        + " WHERE tema=" + idTema + " AND temaTest=" + idTemaTest + " ORDER BY idPregunta DESC");

        Cursor cursor = db.rawQuery(sentencia.toString(), null);
        if (cursor.moveToFirst()) {
            do {
                Pregunta pregunta = rellenaPregunta(cursor, tipoJuego);
                listaResultadoSinFiltrar.add(pregunta);

            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        return listaResultadoSinFiltrar;
    }
    /**
     * Picks up to 10 rows at random among those with pregunta_acertada=0; it needs that column to
     * exist, which existeColumnaPreguntaAcertada can check first.
     */
    public List<Pregunta> getListPreguntasNoAcertadasAlAzar()
    {
        List<Pregunta> listaResultadoSinFiltrar = new ArrayList<Pregunta>();
        SQLiteDatabase db = preguntasBD.getConexionBD();

        StringBuffer sentencia = new StringBuffer()
                .append("SELECT * FROM " + preguntasBD.getNombreTabla())
                 .append(" WHERE pregunta_acertada=0 ")
                .append( " ORDER BY RANDOM() LIMIT 10 ");

        Cursor cursor = db.rawQuery(sentencia.toString(), null);
        if (cursor.moveToFirst()) {
            do {
                Pregunta pregunta = rellenaPregunta(cursor);
                listaResultadoSinFiltrar.add(pregunta);

            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        return listaResultadoSinFiltrar;
    }

    /**
     * The argument is placed verbatim inside IN (...), so it must be a comma-separated list of ids
     * such as "3,8,15"; results come newest first.
     */
    public List<Pregunta> getListPreguntasPorIdPregunta(String preguntasAcargar) {
        List<Pregunta> listaResultadoSinFiltrar = new ArrayList<Pregunta>();
        SQLiteDatabase db = preguntasBD.getConexionBD();

        StringBuffer sentencia = new StringBuffer()
                .append("SELECT * FROM " + preguntasBD.getNombreTabla()
                        + " WHERE idPregunta IN (" + preguntasAcargar + ") ORDER BY idPregunta DESC");

        Cursor cursor = db.rawQuery(sentencia.toString(), null);
        if (cursor.moveToFirst()) {
            do {
                Pregunta pregunta = rellenaPregunta(cursor);
                listaResultadoSinFiltrar.add(pregunta);

            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        return listaResultadoSinFiltrar;
    }

    /**
     * Returns cantidadRegistros consecutive rows of a test starting at a random offset. For
     * example, with 50 matching rows and cantidadRegistros=10, the offset is drawn from 0 to 39,
     * so the block always fits inside the 50 rows. The parametrosApp argument drives the exams
     * filter here, while rellenaPregunta still reads the field.
     */
    public List<Pregunta> getPreguntasPorTest(ParametrosApp parametrosApp, Test test, int cantidadRegistros) {
        int limit1Aleatorio = getNumeroDeRegistrosPorTest(parametrosApp,test);
        // The upper bound is the row count minus the block size, so that OFFSET plus LIMIT stays
        // within the matching rows.
        int limit2Aleatorio = getNumeroAzar(limit1Aleatorio - cantidadRegistros, 0);

        List<Pregunta> listaResultadoSinFiltrar = new ArrayList<Pregunta>();
        SQLiteDatabase db = preguntasBD.getConexionBD();

        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("SELECT * FROM " + preguntasBD.getNombreTabla());

        stringBuffer.append(" WHERE test=" + test.getIdTest());
        // This filter must match the one in getNumeroDeRegistrosPorTest; otherwise the count used
        // for the offset would not describe the rows being paged.
        if (parametrosApp.isContieneExamenes()) {
            stringBuffer.append(" AND examenReal=-1 ");
        }
        // The query has no ORDER BY, so the block is taken in whatever order SQLite scans the
        // matching rows.
        stringBuffer.append("  LIMIT " + cantidadRegistros + " OFFSET " + limit2Aleatorio);

        Cursor cursor = db.rawQuery(stringBuffer.toString(), null);
        if (cursor.moveToFirst()) {
            do {
                Pregunta pregunta = rellenaPregunta(cursor);
                listaResultadoSinFiltrar.add(pregunta);

            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        return listaResultadoSinFiltrar;
    }

    /**
     * Uses the Test object's tema id and test id for the tema and temaTest columns respectively.
     */
    public List<Pregunta> getListPreguntasPorTemaTest(Test test, int tipoJuego) {
        List<Pregunta> listaResultadoSinFiltrar = new ArrayList<Pregunta>();
        SQLiteDatabase db = preguntasBD.getConexionBD();

        StringBuffer sentencia = new StringBuffer()
                .append("SELECT * FROM " + preguntasBD.getNombreTabla()
                        + " WHERE tema=" + test.getIdTema() + " AND temaTest=" + test.getIdTest() + " ORDER BY idPregunta DESC");

        Cursor cursor = db.rawQuery(sentencia.toString(), null);
        if (cursor.moveToFirst()) {
            do {
                Pregunta pregunta = rellenaPregunta(cursor, tipoJuego);
                listaResultadoSinFiltrar.add(pregunta);

            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        return listaResultadoSinFiltrar;
    }

    /**
     * Tema counterpart of getPreguntasPorTest: counts the rows of the tema with the same exams
     * filter, then fetches a random consecutive block of cantidadRegistros rows.
     */
    public List<Pregunta> getPreguntasPorTema(ParametrosApp parametrosApp, Tema tema, int cantidadRegistros) {
        int limit1Aleatorio = getNumeroDeRegistrosPorTema(parametrosApp,tema);
        int limit2Aleatorio = getNumeroAzar(limit1Aleatorio - cantidadRegistros, 0);

        // LIMIT n OFFSET m returns n rows after skipping m, so a random offset yields a random block of consecutive questions

        List<Pregunta> listaResultadoSinFiltrar = new ArrayList<Pregunta>();
        SQLiteDatabase db = preguntasBD.getConexionBD();

        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("SELECT * FROM " + preguntasBD.getNombreTabla());

        stringBuffer.append(" WHERE tema=" + tema.getIdTema());
        // Must stay in step with the filter in getNumeroDeRegistrosPorTema so that the random
        // offset is drawn from the right count.
        if (parametrosApp.isContieneExamenes()) {
            stringBuffer.append(" AND examenReal=-1 ");
        }
        stringBuffer.append(" LIMIT " + cantidadRegistros + " OFFSET " + limit2Aleatorio);

        Cursor cursor = db.rawQuery(stringBuffer.toString(), null);
        if (cursor.moveToFirst()) {
            do {
                Pregunta pregunta = rellenaPregunta(cursor);
                listaResultadoSinFiltrar.add(pregunta);

            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        return listaResultadoSinFiltrar;
    }

    /**
     * All rows of a tema, newest first, with the default game type.
     */
    public List<Pregunta> getListPreguntasPorTema(Tema tema) {
        List<Pregunta> listaResultadoSinFiltrar = new ArrayList<Pregunta>();
        SQLiteDatabase db = preguntasBD.getConexionBD();

        StringBuffer sentencia = new StringBuffer()
                .append("SELECT * FROM " + preguntasBD.getNombreTabla()
                        + " WHERE tema=" + tema.getIdTema() + " ORDER BY idPregunta DESC");

        Cursor cursor = db.rawQuery(sentencia.toString(), null);
        if (cursor.moveToFirst()) {
            do {
                Pregunta pregunta = rellenaPregunta(cursor);
                listaResultadoSinFiltrar.add(pregunta);

            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        return listaResultadoSinFiltrar;
    }

    /**
     * IS NOT NULL keeps rows whose imagen is an empty string; only NULL values are excluded.
     */
    public List<Pregunta> getListPreguntasConImagenes() {
        List<Pregunta> listaResultadoSinFiltrar = new ArrayList<Pregunta>();
        SQLiteDatabase db = preguntasBD.getConexionBD();

        StringBuffer sentencia = new StringBuffer()
                .append("SELECT * FROM " + preguntasBD.getNombreTabla()
                        + " WHERE imagen IS NOT NULL");

        Cursor cursor = db.rawQuery(sentencia.toString(), null);
        if (cursor.moveToFirst()) {
            do {
                Pregunta pregunta = rellenaPregunta(cursor);
                listaResultadoSinFiltrar.add(pregunta);

            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        return listaResultadoSinFiltrar;
    }

    /**
     * Questions belonging to one real exam, selected by its id in the examenReal column, newest
     * first.
     */
    public List<Pregunta> getListPreguntasPorExamenReal(ExamenReal examenSeleccionado) {
        List<Pregunta> listaResultadoSinFiltrar = new ArrayList<Pregunta>();
        SQLiteDatabase db = preguntasBD.getConexionBD();

        StringBuffer sentencia = new StringBuffer()
                .append("SELECT * FROM " + preguntasBD.getNombreTabla()
                        + " WHERE examenReal=" + examenSeleccionado.getIdExamen() + " ORDER BY idPregunta DESC");

        Cursor cursor = db.rawQuery(sentencia.toString(), null);
        if (cursor.moveToFirst()) {
            do {
                Pregunta pregunta = rellenaPregunta(cursor);
                listaResultadoSinFiltrar.add(pregunta);

            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        return listaResultadoSinFiltrar;
    }

    /**
     * All rows of one idTipoTest, in ascending id order.
     */
    public List<Pregunta> getListPreguntasPorTipoTest(int tipoTest) {
        List<Pregunta> listaResultadoSinFiltrar = new ArrayList<Pregunta>();
        SQLiteDatabase db = preguntasBD.getConexionBD();

        StringBuffer sentencia = new StringBuffer()
                .append("SELECT * FROM " + preguntasBD.getNombreTabla()
                        + " WHERE idTipoTest=" + tipoTest + " ORDER BY idPregunta ASC");

        Cursor cursor = db.rawQuery(sentencia.toString(), null);
        if (cursor.moveToFirst()) {
            do {
                Pregunta pregunta = rellenaPregunta(cursor);
                listaResultadoSinFiltrar.add(pregunta);

            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        return listaResultadoSinFiltrar;
    }

    /**
     * Queries the Preguntas table by name and groups by pregunta, so each distinct question text
     * appears once. For the other columns SQLite takes the values from one row of each group.
     */
    public List<Pregunta> getListPreguntasRepetidasPorTipoTest(int tipoTest) {
        List<Pregunta> listaResultadoSinFiltrar = new ArrayList<Pregunta>();
        SQLiteDatabase db = preguntasBD.getConexionBD();

        StringBuffer sentencia = new StringBuffer()
                .append("select * from Preguntas where idTipoTest="
                        + tipoTest + " group by pregunta");

        Cursor cursor = db.rawQuery(sentencia.toString(), null);
        if (cursor.moveToFirst()) {
            do {
                Pregunta pregunta = rellenaPregunta(cursor);
                listaResultadoSinFiltrar.add(pregunta);

            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        return listaResultadoSinFiltrar;
    }

    /**
     * Same verbatim IN (...) lookup as getListPreguntasPorIdPregunta, but with no ORDER BY, so
     * rows come in SQLite's scan order.
     */
    public List<Pregunta> getListPreguntasFalladas(String listadoPreguntasAresolver) {
        List<Pregunta> listaResultadoSinFiltrar = new ArrayList<Pregunta>();
        SQLiteDatabase db = preguntasBD.getConexionBD();

        StringBuffer sentencia = new StringBuffer()
                .append("SELECT * FROM " + preguntasBD.getNombreTabla()
                        + " WHERE idPregunta in (" + listadoPreguntasAresolver + ")");

        Cursor cursor = db.rawQuery(sentencia.toString(), null);
        if (cursor.moveToFirst()) {
            do {
                Pregunta pregunta = rellenaPregunta(cursor);
                listaResultadoSinFiltrar.add(pregunta);

            } while (cursor.moveToNext());

        }
        cursor.close();
        db.close();

        return listaResultadoSinFiltrar;
    }

    /**
     * Loads every row with a non-empty explicacion and then filters in memory. With conLink the
     * explicacion, already passed through grafics.get, must contain "http"; without it every
     * loaded row is kept.
     */
    public List<Pregunta> getListPreguntasConExplicacion(boolean conLink) {
        List<Pregunta> listaResultado = new ArrayList<Pregunta>();
        List<Pregunta> listaPreguntaSinFiltrar = new ArrayList<Pregunta>();
        SQLiteDatabase db = preguntasBD.getConexionBD();

        StringBuffer sentencia = new StringBuffer();
        sentencia.append("SELECT * FROM " +preguntasBD.getNombreTabla()
        		+ " WHERE explicacion<>''");

        Cursor cursor = db.rawQuery(sentencia.toString(), null);
        if (cursor.moveToFirst()) {
            do {
                Pregunta pregunta = rellenaPregunta(cursor);

                listaPreguntaSinFiltrar.add(pregunta);

            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        // Runs after the database is closed, because only the already-built Pregunta objects are
        // needed.
        for (Pregunta pregunta : listaPreguntaSinFiltrar) {

            if (conLink) {
                if (pregunta.getExplicacion().contains("http")) {
                    listaResultado.add(pregunta);
                }
            } else {
                listaResultado.add(pregunta);
            }
        }
        return listaResultado;
    }

    /**
     * Queries the Preguntas table by name, matching the chapter number against the numFichero
     * column, in ascending id order.
     */
    public List<Pregunta> getListPreguntasPorTemaYcapitulo(Tema temaSeleccionado,
                                                           CapituloBiblia capituloBibliaSeleccionado) {
        List<Pregunta> listaPreguntasFiltrada = new ArrayList<Pregunta>();
        SQLiteDatabase db = preguntasBD.getConexionBD();

        StringBuffer sentencia = new StringBuffer().append("SELECT * FROM Preguntas " +
                "WHERE tema=" + temaSeleccionado.getIdTema() +
                " AND numFichero=" + capituloBibliaSeleccionado.getCapitulo()
                + " ORDER BY idPregunta ASC");

        Cursor cursor = db.rawQuery(sentencia.toString(), null);
        if (cursor.moveToFirst()) {
            do {
                Pregunta pregunta = rellenaPregunta(cursor);

                listaPreguntasFiltrada.add(pregunta);

            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        return listaPreguntasFiltrada;
    }

    /**
     * Default mapping uses game type 11, which is in the shuffle list, so these callers get
     * answers shuffled whenever the app setting asks for it.
     */
    private Pregunta rellenaPregunta(Cursor cursor) {
        return rellenaPregunta(cursor, 11);
    }

    /**
     * Builds a Pregunta from the cursor's current row. Columns read with getColumnIndexOrThrow
     * (idPregunta, pregunta, the four answers, respuesta) must exist or an
     * IllegalArgumentException is thrown. Every other column is read only when getColumnIndex
     * finds it, so tables with fewer columns still map.
     */
    private Pregunta rellenaPregunta(Cursor cursor, int tipoJuego) {

        Pregunta pregunta = new Pregunta();
        pregunta.setIdPregunta(cursor.getInt(cursor.getColumnIndexOrThrow("idPregunta")));

        pregunta.setPregunta(grafics.get(cursor.getString(cursor.getColumnIndexOrThrow("pregunta"))));

        if (cursor.getColumnIndex("pregunta2") != -1) {
            pregunta.setPregunta2(grafics.get(cursor.getString(cursor.getColumnIndexOrThrow("pregunta2"))));
        }

        if (cursor.getColumnIndex("audio") != -1) {
            pregunta.setAudio(grafics.get(cursor.getString(cursor.getColumnIndexOrThrow("audio"))));
        }


        String respuestaA = grafics.get(cursor.getString(cursor.getColumnIndexOrThrow("respuestaA")));
        String respuestaB = grafics.get(cursor.getString(cursor.getColumnIndexOrThrow("respuestaB")));
        String respuestaC = grafics.get(cursor.getString(cursor.getColumnIndexOrThrow("respuestaC")));
        String respuestaD = grafics.get(cursor.getString(cursor.getColumnIndexOrThrow("respuestaD")));

        pregunta.setRespuestaA(respuestaA);
        pregunta.setRespuestaB(respuestaB);
        pregunta.setRespuestaC(respuestaC);
        pregunta.setRespuestaD(respuestaD);

        // The respuesta column must hold a value, since it is lowercased before being compared.
        String respuesta = cursor.getString(cursor.getColumnIndexOrThrow("respuesta"));

        // A letter a to d in either case selects the matching option text; for example "B" stores
        // the converted respuestaB. Any other value is treated as the answer text itself and
        // converted with grafics.get. The answer is therefore kept as text, independent of option
        // position.
        if (respuesta.toLowerCase().equals("a")) {
            pregunta.setRespuesta(respuestaA);
        } else if (respuesta.toLowerCase().equals("b")) {
            pregunta.setRespuesta(respuestaB);
        } else if (respuesta.toLowerCase().equals("c")) {
            pregunta.setRespuesta(respuestaC);
        } else if (respuesta.toLowerCase().equals("d")) {
            pregunta.setRespuesta(respuestaD);
        } else {
            pregunta.setRespuesta(grafics.get(respuesta));
        }

        // Only these game types honour the shuffle-answers setting
        if ((tipoJuego == 9)
                || (tipoJuego == 10)
                || (tipoJuego == 11)
                || (tipoJuego == 21)
                || (tipoJuego == -1) )
        {
            // Runs after the four options and the answer are set, so the shuffle works on the
            // complete set.
            pregunta.desordenarRespuestasPosibles(parametrosApp.isDesordenarRespuestasPosibles());
        } else {
            pregunta.desordenarRespuestasPosibles(false);
        }

        if (cursor.getColumnIndex("imagen") != -1) {
            pregunta.setImagen(grafics.get(cursor.getString(cursor.getColumnIndexOrThrow("imagen"))));
        }

        if (cursor.getColumnIndex("numFichero") != -1) {
            pregunta.setNumFichero(cursor.getInt(cursor.getColumnIndexOrThrow("numFichero")));
        }

        if (cursor.getColumnIndex("explicacion") != -1) {
            pregunta.setExplicacion(grafics.get(cursor.getString(cursor.getColumnIndexOrThrow("explicacion"))));

        }

        if (cursor.getColumnIndex("pregunta2") != -1) {
            pregunta.setPregunta2(grafics.get(cursor.getString(cursor.getColumnIndexOrThrow("pregunta2"))));
        }

        if (cursor.getColumnIndex("imagen2") != -1) {
            // Unlike the other image columns, imagen2 is stored as read, without grafics.get.
            pregunta.setImagen2(cursor.getString(cursor.getColumnIndexOrThrow("imagen2")));
        }

        if (cursor.getColumnIndex("imagenA") != -1) {

            pregunta.setImagenA(grafics.get(cursor.getString(cursor.getColumnIndexOrThrow("imagenA"))));
        }

        if (cursor.getColumnIndex("imagenB") != -1) {
            pregunta.setImagenB(grafics.get(cursor.getString(cursor.getColumnIndexOrThrow("imagenB"))));
        }

        if (cursor.getColumnIndex("imagenC") != -1) {
            pregunta.setImagenC(grafics.get(cursor.getString(cursor.getColumnIndexOrThrow("imagenC"))));
        }

        if (cursor.getColumnIndex("imagenD") != -1) {
            pregunta.setImagenD(grafics.get(cursor.getString(cursor.getColumnIndexOrThrow("imagenD"))));
        }

        if (cursor.getColumnIndex("idTipoTest") != -1) {

            pregunta.setIdTipoTest(cursor.getInt(cursor.getColumnIndexOrThrow("idTipoTest")));
        }


        // idTest takes precedence when both columns exist; test is only the fallback.
        if (cursor.getColumnIndex("idTest") != -1) {
            pregunta.setTest(cursor.getInt(cursor.getColumnIndexOrThrow("idTest")));
        } else if (cursor.getColumnIndex("test") != -1) {
            pregunta.setTest(cursor.getInt(cursor.getColumnIndexOrThrow("test")));
        }


        // Same precedence rule as the test column: idTema first, tema as the fallback.
        if (cursor.getColumnIndex("idTema") != -1) {

            pregunta.setTema(cursor.getInt(cursor.getColumnIndexOrThrow("idTema")));
        } else if (cursor.getColumnIndex("tema") != -1) {
            pregunta.setTema(cursor.getInt(cursor.getColumnIndexOrThrow("tema")));
        }


        if (cursor.getColumnIndex("temaTest") != -1) {
            pregunta.setTemaTest(cursor.getInt(cursor.getColumnIndexOrThrow("temaTest")));
        }

        if (cursor.getColumnIndex("examenReal") != -1) {

            pregunta.setExamenReal(cursor.getInt(cursor.getColumnIndexOrThrow("examenReal")));
        }

        if (cursor.getColumnIndex("idBloque") != -1) {
            pregunta.setBloque(cursor.getInt(cursor.getColumnIndexOrThrow("idBloque")));

        }


        if (cursor.getColumnIndex("idSupuestoMemoria") != -1) {
            pregunta.setIdSupuestoMemoria(cursor.getInt(cursor.getColumnIndexOrThrow("idSupuestoMemoria")));
        }

        if (cursor.getColumnIndex("punto") != -1) {
            pregunta.setPuntos(cursor.getInt(cursor.getColumnIndexOrThrow("punto")));
        }

        if (cursor.getColumnIndex("pregunta_acertada") != -1) {

            // 0 means not answered correctly; any other stored value counts as correct.
            if (cursor.getInt(cursor.getColumnIndexOrThrow("pregunta_acertada"))==0) {

                pregunta.setPreguntaAcertada(false);
            } else {
                pregunta.setPreguntaAcertada(true);
            }
        }

        return pregunta;
    }

    /**
     * Permanently deletes every row of the table except those in test test1free or test2free, and
     * those with temaTest=1 in tema tema1free or tema2free. For example, with 3, 7, 2 and 5, only
     * rows with test 3 or 7, or with tema 2 or 5 and temaTest 1, remain.
     */
    public void filtrarPreguntasFree(int test1free, int test2free, int tema1free, int tema2free) {
        SQLiteDatabase db = preguntasBD.getConexionBD();

        StringBuffer sentencia = new StringBuffer()
                .append("delete from " + preguntasBD.getNombreTabla() + " where idPregunta not in (")
                .append(" select idPregunta from " + preguntasBD.getNombreTabla() + " ").append(" where test=" + test1free + " or test=" + test2free + " or ")
                .append(" (tema=" + tema1free + " and temaTest=1) or ")
                .append(" (tema=" + tema2free + " and temaTest=1) ) ");

        db.execSQL(sentencia.toString());
        db.close();
    }

    /**
     * Counts by fetching every row and reading the cursor size; getNumeroDeRegistros gets the same
     * number with count(1).
     */
    public int getNumeroPreguntas() {
        int cantidadPreguntas = 0;
        SQLiteDatabase db = preguntasBD.getConexionBD();
        Cursor cursor = db.rawQuery("SELECT * FROM " + preguntasBD.getNombreTabla(), null);
        cantidadPreguntas = cursor.getCount();

        cursor.close();
        db.close();
        return cantidadPreguntas;
    }


    /**
     * Returns the idPregunta of the first row SQLite returns, with no ORDER BY, or 0 when the
     * table is empty.
     */
    public int getPrimerIdPregunta() {
        int idPregunta = 0;
        SQLiteDatabase db = preguntasBD.getConexionBD();

        StringBuffer sentencia = new StringBuffer();
        sentencia.append("SELECT idPregunta FROM " + preguntasBD.getNombreTabla());


        Cursor cursor = db.rawQuery(sentencia.toString(), null);
        if (cursor.moveToFirst()) {
            idPregunta = cursor.getInt(cursor.getColumnIndexOrThrow("idPregunta"));

        }
        cursor.close();
        return idPregunta;
    }

    /**
     * Finds rows whose question text equals the original and whose answers contain each original
     * option in any of the four columns, so a match does not depend on option order. All compared
     * values go through escaparSql.
     */
    public List<Pregunta> getListPreguntaAactualizar(PreguntaActualizada preguntaActualizada) {
        List<Pregunta> listaResultadoSinFiltrar = new ArrayList<Pregunta>();
        SQLiteDatabase db = preguntasBD.getConexionBD();

        StringBuffer sentencia = new StringBuffer();

        String respuestaAOriginal = escaparSql(preguntaActualizada.getRespuestaAOriginal());
        String respuestaBOriginal = escaparSql(preguntaActualizada.getRespuestaBOriginal());
        String respuestaCOriginal = escaparSql(preguntaActualizada.getRespuestaCOriginal());

        sentencia.append("SELECT * FROM " + preguntasBD.getNombreTabla() + " WHERE ");
        sentencia.append("pregunta='" + escaparSql(preguntaActualizada.getPreguntaOriginal()) + "'");
        sentencia.append(" and (respuestaA='" + respuestaAOriginal
                + "' or respuestaB='" + respuestaAOriginal
                + "' or respuestaC='" + respuestaAOriginal
                + "' or respuestaD='" + respuestaAOriginal + "') ");
        sentencia.append(" and (respuestaA='" + respuestaBOriginal
                + "' or respuestaB='" + respuestaBOriginal
                + "' or respuestaC='" + respuestaBOriginal
                + "' or respuestaD='" + respuestaBOriginal + "') ");
        sentencia.append(" and (respuestaA='" + respuestaCOriginal
                + "' or respuestaB='" + respuestaCOriginal
                + "' or respuestaC='" + respuestaCOriginal
                + "' or respuestaD='" + respuestaCOriginal + "') ");

        // An empty original option D is matched against the literal text 'null', the same text
        // escaparSql produces for a null value through String.valueOf.
        if (preguntaActualizada.getRespuestaDOriginal().equals("")) {
            sentencia.append(" and (respuestaD='null')  ");
        } else {
            String respuestaDOriginal = escaparSql(preguntaActualizada.getRespuestaDOriginal());
            sentencia.append(" and (respuestaA='" + respuestaDOriginal
                    + "' or respuestaB='" + respuestaDOriginal
                    + "' or respuestaC='" + respuestaDOriginal
                    + "' or respuestaD='" + respuestaDOriginal + "') ");
        }

        Cursor cursor = db.rawQuery(sentencia.toString(), null);
        if (cursor.moveToFirst()) {
            do {
                Pregunta pregunta = rellenaPregunta(cursor);
                listaResultadoSinFiltrar.add(pregunta);

            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        return listaResultadoSinFiltrar;
    }

    /**
     * Overwrites the question text, the four answers as they were originally ordered, and the
     * answer text of the row with this idPregunta. Because respuesta is written as text,
     * rellenaPregunta later reads it back through its non-letter branch.
     */
    public void actualizarPregunta(Pregunta pregunta) {
        SQLiteDatabase db = preguntasBD.getConexionBD();

        StringBuffer sentencia = new StringBuffer();
        sentencia.append("UPDATE " + preguntasBD.getNombreTabla()
                +" set pregunta='" + escaparSql(pregunta.getPregunta())
                + "', respuestaA='" + escaparSql(pregunta.getRespuestaAoriginal())
                + "', respuestaB='" + escaparSql(pregunta.getRespuestaBoriginal())
                + "', respuestaC='" + escaparSql(pregunta.getRespuestaCoriginal())
                + "', respuestaD='" + escaparSql(pregunta.getRespuestaDoriginal())
                + "', respuesta='" + escaparSql(pregunta.getRespuesta())
                + "' where idPregunta='" + pregunta.getIdPregunta() + "'");

        db.execSQL(sentencia.toString());
        db.close();
    }

    // Doubles single quotes so the value can be placed inside a SQL string literal
    private String escaparSql(Object valor) {
        // String.valueOf turns a null into the text "null" instead of failing; for example O'Brien
        // becomes O''Brien.
        return String.valueOf(valor).replace("'", "''");
    }

    /**
     * Counts the rows of a tema with the same exams filter as getPreguntasPorTema; it returns 0
     * when nothing matches.
     */
    public int getNumeroDeRegistrosPorTema(ParametrosApp parametrosApp,Tema tema) {
        int numeroDeRegistros = 0;
        SQLiteDatabase db = preguntasBD.getConexionBD();
        StringBuffer sentencia = new StringBuffer();

        sentencia.append(" SELECT count(1) as numero FROM " + preguntasBD.getNombreTabla() + "  WHERE  tema=" + tema.getIdTema());

        if (parametrosApp.isContieneExamenes()) {
            sentencia.append(" AND examenReal=-1 ");
        }

        Cursor cursor = db.rawQuery(sentencia.toString(), null);
        if (cursor.moveToFirst()) {

            numeroDeRegistros = cursor.getInt(cursor.getColumnIndexOrThrow("numero"));

        }
        cursor.close();
        db.close();

        return numeroDeRegistros;
    }


    /**
     * Verbatim IN (...) lookup over a comma-separated id list, with no ordering.
     */
    public List<Pregunta> getListPreguntasPorId(String listadoPreguntasAresolver) {
        List<Pregunta> listaResultadoSinFiltrar = new ArrayList<Pregunta>();
        SQLiteDatabase db = preguntasBD.getConexionBD();

        StringBuffer sentencia = new StringBuffer()
                .append("SELECT * FROM " + preguntasBD.getNombreTabla()
                        + " WHERE idPregunta in (" + listadoPreguntasAresolver + ")");

        Cursor cursor = db.rawQuery(sentencia.toString(), null);
        if (cursor.moveToFirst()) {
            do {
                Pregunta pregunta = rellenaPregunta(cursor);
                listaResultadoSinFiltrar.add(pregunta);

            } while (cursor.moveToNext());

        }
        cursor.close();
        db.close();

        return listaResultadoSinFiltrar;
    }

    /**
     * Counts the rows of a test with the same exams filter as getPreguntasPorTest, returning 0
     * when no row matches.
     */
    public int getNumeroDeRegistrosPorTest(ParametrosApp parametrosApp,Test test) {
        int numeroDeRegistros = 0;
        SQLiteDatabase db = preguntasBD.getConexionBD();
        StringBuffer sentencia = new StringBuffer();

        sentencia.append(" SELECT count(1) as numero FROM " + preguntasBD.getNombreTabla() + "  WHERE  test=" + test.getIdTest());

        if (parametrosApp.isContieneExamenes()) {
            sentencia.append(" AND examenReal=-1 ");
        }

        Cursor cursor = db.rawQuery(sentencia.toString(), null);
        if (cursor.moveToFirst()) {

            numeroDeRegistros = cursor.getInt(cursor.getColumnIndexOrThrow("numero"));

        }
        cursor.close();
        db.close();

        return numeroDeRegistros;
    }

    /**
     * Total row count of the configured table via count(1), read from the alias numero.
     */
    public int getNumeroDeRegistros() {
        int numeroDeRegistros = 0;
        SQLiteDatabase db = preguntasBD.getConexionBD();
        StringBuffer sentencia = new StringBuffer();

        sentencia.append(" SELECT count(1) as numero FROM " + preguntasBD.getNombreTabla());

        Cursor cursor = db.rawQuery(sentencia.toString(), null);
        if (cursor.moveToFirst()) {
            numeroDeRegistros = cursor.getInt(cursor.getColumnIndexOrThrow("numero"));
        }

        cursor.close();
        db.close();

        return numeroDeRegistros;
    }


    /**
     * Returns floor(random * max) + min. For example, max=40 and min=0 gives a value from 0 to 39;
     * max=1 always gives 0.
     */
    protected int getNumeroAzar(int max, int min) {

        double tempoMax = (double) max;
        int numeroAzar = (int) Math.floor(Math.random() * tempoMax) + min;
        // A negative range can yield -1, which is not a valid offset
        return numeroAzar == -1 ? 0 : numeroAzar;
    }

    /**
     * Groups identical questions (same texts and same four answers) from the Preguntas table,
     * keeps groups with more than two rows, most repeated first, and returns only each group's
     * converted question text.
     */
    public List<String> getListPreguntasRepetidas() {
        List<String> listaResultadoSinFiltrar = new ArrayList<String>();
        SQLiteDatabase db = preguntasBD.getConexionBD();

        StringBuffer sentencia = new StringBuffer()
                .append("select pregunta,pregunta2, count(idPregunta) as numero from Preguntas ")
                .append("group by pregunta, pregunta2, respuestaA, respuestaB, respuestaC, respuestaD ")
                .append("having numero>2 order by numero desc");

        Cursor cursor = db.rawQuery(sentencia.toString(), null);
        if (cursor.moveToFirst()) {
            do {
                String pregunta = grafics.get(cursor.getString(cursor.getColumnIndexOrThrow("pregunta")));
                String pregunta2 = grafics.get(cursor.getString(cursor.getColumnIndexOrThrow("pregunta2")));
                int numero = cursor.getInt(cursor.getColumnIndexOrThrow("numero"));
                listaResultadoSinFiltrar.add(pregunta);

            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        return listaResultadoSinFiltrar;
    }

    /**
     * Returns each non-empty pregunta2 that appears in more than one row, most repeated first.
     */
    public List<String> getListPreguntasRepetidasVocabulario() {
        List<String> listaResultadoSinFiltrar = new ArrayList<String>();
        SQLiteDatabase db = preguntasBD.getConexionBD();

        StringBuffer sentencia = new StringBuffer()
                .append("select pregunta2,count(idPregunta) as numero from Preguntas where pregunta2<>'' ")
                .append(" group by pregunta2 having numero>1 order by numero desc");

        Cursor cursor = db.rawQuery(sentencia.toString(), null);
        if (cursor.moveToFirst()) {
            do {
                String pregunta2 = grafics.get(cursor.getString(cursor.getColumnIndexOrThrow("pregunta2")));
                int numero = cursor.getInt(cursor.getColumnIndexOrThrow("numero"));
                listaResultadoSinFiltrar.add(pregunta2);

            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        return listaResultadoSinFiltrar;
    }

    /**
     * The search text is passed through grafics.set and escaped before the exact match, while the
     * rows found are read back through grafics.get in rellenaPregunta.
     */
    public List<Pregunta> getListPreguntasPorPregunta(String pregunta) {
        List<Pregunta> listaResultadoSinFiltrar = new ArrayList<Pregunta>();
        SQLiteDatabase db = preguntasBD.getConexionBD();

        StringBuffer sentencia = new StringBuffer()
                .append("select * from Preguntas where pregunta='" + escaparSql(grafics.set(pregunta)) + "'");

        Cursor cursor = db.rawQuery(sentencia.toString(), null);
        if (cursor.moveToFirst()) {
            do {
                Pregunta preguntaResultado = rellenaPregunta(cursor);


                listaResultadoSinFiltrar.add(preguntaResultado);

            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        return listaResultadoSinFiltrar;
    }

    /**
     * One row per distinct pregunta and pregunta2 pair within the tema, sorted by those texts.
     */
    public List<Pregunta> getListPreguntasDistintasPorTema(Tema tema) {

        List<Pregunta> listaResultadoSinFiltrar = new ArrayList<Pregunta>();
        SQLiteDatabase db = preguntasBD.getConexionBD();

        StringBuffer sentencia = new StringBuffer()
                .append("select * from Preguntas where tema=" + tema.getIdTema() + " group by pregunta,pregunta2, tema order by pregunta,pregunta2, tema");

        Cursor cursor = db.rawQuery(sentencia.toString(), null);
        if (cursor.moveToFirst()) {
            do {
                Pregunta pregunta = rellenaPregunta(cursor);


                listaResultadoSinFiltrar.add(pregunta);

            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        return listaResultadoSinFiltrar;
    }

    /**
     * Collects the question ids for a set of fichas. Each ficha's game id is read as a test, tema
     * or temaTest id depending on the app's loading type.
     */
    public List<Integer> getListIdPreguntasPorFichas(List<FichaMapa> fichasMapas) {
        List<Integer> listaIdPreguntasFinales = new ArrayList<Integer>();
        String stringId = "";

        for (FichaMapa fichaMapa : fichasMapas) {
            String id = "" + fichaMapa.getIdJuego();
            // Builds "4, 9, " for ids 4 and 9; the substring below trims the trailing comma and
            // space to give "4, 9". At least one ficha is required, since an empty string cannot
            // lose two characters.
            stringId = stringId + id + ", ";
        }
        stringId = stringId.substring(0, stringId.length() - 2);

        SQLiteDatabase db = preguntasBD.getConexionBD();

        String sentencia = "";

        // Test-based loading types match the ids against test, tema-based ones against tema, and
        // temaTest-based ones against temaTest.
        if ((parametrosApp.getTipoCargaDePreguntas() == ConstantesFijas.TIPO_CARGA_PREGUNTAS_POR_TEST)
                ||(parametrosApp.getTipoCargaDePreguntas() == ConstantesFijas.TIPO_CARGA_PREGUNTAS_POR_TEST_NO_REALIZADO)) {
            sentencia = "SELECT idPregunta FROM " + preguntasBD.getNombreTabla() + " WHERE test in (" + stringId + ") ORDER BY idPregunta DESC";
        } else if ((parametrosApp.getTipoCargaDePreguntas() == ConstantesFijas.TIPO_CARGA_PREGUNTAS_POR_TEMA)
                ||(parametrosApp.getTipoCargaDePreguntas() == ConstantesFijas.TIPO_CARGA_PREGUNTAS_POR_MIL_PREGUNTAS)) {
            sentencia = "SELECT idPregunta FROM " + preguntasBD.getNombreTabla() + " WHERE tema in (" + stringId + ") ORDER BY idPregunta DESC";
        } else if (
                (parametrosApp.getTipoCargaDePreguntas() == ConstantesFijas.TIPO_CARGA_PREGUNTAS_POR_TEMATEST)
                        || (parametrosApp.getTipoCargaDePreguntas() == ConstantesFijas.TIPO_CARGA_PREGUNTAS_POR_TEMATEST_NO_REALIZADO)
                ) {
            sentencia = "SELECT idPregunta FROM " + preguntasBD.getNombreTabla() + " WHERE temaTest in (" + stringId + ") ORDER BY idPregunta DESC";
        } else {
            System.out.println("¿Que hacemos");
        }


        Cursor cursor = db.rawQuery(sentencia, null);
        if (cursor.moveToFirst()) {
            do {
                int idPregunta = cursor.getInt(cursor.getColumnIndexOrThrow("idPregunta"));
                listaIdPreguntasFinales.add(new Integer(idPregunta));

            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        return listaIdPreguntasFinales;
    }

    /**
     * Same id-list building as getListIdPreguntasPorFichas, always matched against the tema
     * column. At least one tema is required for the trailing-separator trim.
     */
    public List<Integer> getListIdPreguntasPorTemas(List<Tema> temasConfirmados) {
        List<Integer> listaIdPreguntasFinales = new ArrayList<Integer>();
        String stringId = "";

        for (Tema tema : temasConfirmados) {
            String id = "" + tema.getIdTema();
            stringId = stringId + id + ", ";
        }
        stringId = stringId.substring(0, stringId.length() - 2);

        SQLiteDatabase db = preguntasBD.getConexionBD();

        String sentencia = "";

        sentencia = "SELECT idPregunta FROM " + preguntasBD.getNombreTabla() + " WHERE tema in (" + stringId + ") ORDER BY idPregunta DESC";

        Cursor cursor = db.rawQuery(sentencia, null);
        if (cursor.moveToFirst()) {
            do {
                int idPregunta = cursor.getInt(cursor.getColumnIndexOrThrow("idPregunta"));
                listaIdPreguntasFinales.add(new Integer(idPregunta));

            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        return listaIdPreguntasFinales;
    }

    /**
     * Writes the second argument as the raw pregunta_acertada value of the row with this id, in
     * the Preguntas table; rellenaPregunta reads 0 as wrong and anything else as right.
     */
    public void setPreguntaAcertada(int id, int pregunta) {
        SQLiteDatabase db = preguntasBD.getConexionBD();
        String sentencia = "UPDATE Preguntas set pregunta_acertada=" + pregunta + " WHERE idPregunta=" + id;
        db.execSQL(sentencia);

        db.close();
    }

    /**
     * Resets pregunta_acertada to 0 on every row of the Preguntas table, so every question then
     * counts as not answered correctly.
     */
    public void setTodasPreguntasSinContestar() {

        SQLiteDatabase db = preguntasBD.getConexionBD();
        String sentencia = "UPDATE Preguntas set pregunta_acertada=0 ";
        db.execSQL(sentencia);

        db.close();
    }


    /**
     * Lets callers check that the pregunta_acertada column exists before using the methods that
     * filter on it or write to it.
     */
    public boolean existeColumnaPreguntaAcertada() {
        return preguntasBD.existeColumna("pregunta_acertada");
    }
}
