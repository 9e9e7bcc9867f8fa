/*
 * Robolectric tests of CargarBD startup. On a first run it must create the databases and record
 * the current versionBD. A rerun with the same version must keep the database and its progress. A
 * run with an older stored version must recopy the question data while keeping configuration
 * values and map cards. The first test expects the first crearBaseDeDatos call in a test to create
 * the database. The others call it once to create it, change data, and call it again to act as the
 * next startup.
 */
package com.base.juegocuentos.util;

import android.database.sqlite.SQLiteDatabase;

import com.base.baseinicio.bd.AccesoBD;
import com.base.baseinicio.bd.ConfiguracionDAO;
import com.base.baseinicio.bd.FichasMapaDAO;
import com.base.baseinicio.bd.PreguntaDAO;
import com.base.baseinicio.bd.TemaTestDAO;
import com.base.baseinicio.util.ParametrosApp;
import com.base.testEducaAprende.primeroPrimariaLenguaje.util.UtilParametrosApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.base.testEducaAprende.primeroPrimariaLenguaje.UtilPruebas.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class CargarBDTest {

    private ParametrosApp parametrosApp;

    @Before
    public void preparar() {
        pausarAnimaciones();
        parametrosApp = UtilParametrosApp.getMiInstancia();
    }

    /**
     * Opens the database file named by fichero through AccesoBD to run raw SQL past the DAOs. It
     * closes the connection before CargarBD runs again.
     */
    private void ejecutar(String fichero, String sentencia) {
        SQLiteDatabase db = new AccesoBD(app(), "Preguntas", fichero).getConexionBD();
        db.execSQL(sentencia);
        db.close();
    }

    @Test
    public void elPrimerArranqueCreaLasDosBasesDeDatos() {
        CargarBD cargarBD = crearBaseDeDatos();

        assertTrue(cargarBD.isBaseDatosCreada());
        // The version is stored as text, hence the concatenation with an empty string.
        assertEquals("" + parametrosApp.getVersionBD(), new ConfiguracionDAO(app()).getConfiguracion("versionBD").getValor());
        // Question 1's text proves the content was loaded, not just the schema.
        assertEquals("La palabra oso empieza por la vocal o.", new PreguntaDAO(app(), parametrosApp).getPregunta(1).getPregunta());
    }

    @Test
    public void conLaMismaVersionSeConservaLaBaseDeDatosYelProgreso() {
        crearBaseDeDatos();
        new TemaTestDAO(app(), parametrosApp).actualizarEstado(3, 21);
        new ConfiguracionDAO(app()).setConfiguracion("Configuracion_reproducirSonido", "no");

        CargarBD segundoArranque = crearBaseDeDatos();

        // isBaseDatosCreada is false when an existing database is kept, even though startup ran.
        assertFalse(segundoArranque.isBaseDatosCreada());
        assertEquals(21, new TemaTestDAO(app(), parametrosApp).getTemaTest(3).getEstado().intValue());
        assertEquals("no", new ConfiguracionDAO(app()).getConfiguracion("Configuracion_reproducirSonido").getValor());
    }

    @Test
    public void conOtraVersionSeRecopiaLaBaseDeDatosConservandoLaConfiguracionYlasFichasDelMapa() {
        crearBaseDeDatos();
        new FichasMapaDAO(app()).setFichaRealizada(2);
        ConfiguracionDAO configuracionDAO = new ConfiguracionDAO(app());
        // Storing version minus 1 makes the stored version differ from the app's, which sends the
        // next startup down the upgrade path; with app version N, N-1 is stored.
        configuracionDAO.setConfiguracion("versionBD", "" + (parametrosApp.getVersionBD() - 1));
        configuracionDAO.setConfiguracion("Configuracion_reproducirSonido", "no");
        configuracionDAO.setConfiguracion("numeroPreguntas", "20");
        // Question 1 is deleted straight in the file. Its return after the update shows the
        // questions were recopied rather than kept.
        ejecutar("temp_kakjdfiu_2lkjsdaf.mp3", "DELETE FROM Preguntas WHERE idPregunta=1");

        CargarBD actualizacion = crearBaseDeDatos();

        // The upgrade also reports false, so that flag does not tell a kept database from a
        // recopied one.
        assertFalse(actualizacion.isBaseDatosCreada());
        assertEquals("La palabra oso empieza por la vocal o.", new PreguntaDAO(app(), parametrosApp).getPregunta(1).getPregunta());
        // A new DAO reads the database as it is after the recopy.
        configuracionDAO = new ConfiguracionDAO(app());
        assertEquals("" + parametrosApp.getVersionBD(), configuracionDAO.getConfiguracion("versionBD").getValor());
        assertEquals("no", configuracionDAO.getConfiguracion("Configuracion_reproducirSonido").getValor());
        assertEquals("20", configuracionDAO.getConfiguracion("numeroPreguntas").getValor());
        // The card marked by setFichaRealizada(2), second in the list, still has state 2 after the
        // recopy.
        assertEquals(2, new FichasMapaDAO(app()).getListFichaMapa().get(1).getEstado());
    }
}
