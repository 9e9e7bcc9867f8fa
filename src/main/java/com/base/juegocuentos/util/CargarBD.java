/*
 * Prepares the app's SQLite database by copying database files bundled in the assets into the
 * databases directory, keeping saved data when an older copy is replaced. createDataBase runs
 * actualizaBD, which decides whether to copy by checking that the file exists, that the
 * configuration table exists and whether the stored "versionBD" equals
 * parametrosApp.getVersionBD(). When an existing database is replaced, its map tiles and basic
 * configuration values are read and procesarDatosBD.obtenerDatos() is called before the copy.
 * After the copy those values are written back, the current version is stored and
 * procesarDatosBD.procesarDatos() is called. baseDatosCreada records whether no usable database
 * was found.
 */
package com.base.juegocuentos.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.Toast;

import com.base.baseinicio.activity.ProcesarDatosBDInterface;
import com.base.baseinicio.bd.ConfiguracionBD;
import com.base.baseinicio.bd.ConfiguracionDAO;
import com.base.baseinicio.bd.FichasMapaDAO;
import com.base.baseinicio.persistence.FichaMapa;
import com.base.baseinicio.util.ParametrosApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Clase para crear la BD
 *
 */
public class CargarBD extends SQLiteOpenHelper{

    private final Context context;
    private ConfiguracionDAO configuracionDAO;
    private ConfiguracionBD configuracionBD;
    private ProcesarDatosBDInterface procesarDatosBD;
    private ParametrosApp parametrosApp;
    /**
     * Set to true when the file or its configuration table was missing; read through
     * isBaseDatosCreada after createDataBase has run.
     */
    private boolean baseDatosCreada;


    public CargarBD(Context context, ProcesarDatosBDInterface procesarDatosBD, ParametrosApp parametrosApp) {

        // Version 1 with no cursor factory; the schema comes from the copied asset files, not from
        // onCreate or onUpgrade.
        super(context, "temp_kakjdfiu_1lkjsdaf.mp3",null,1);
        this.context=context;
        this.procesarDatosBD=procesarDatosBD;
        this.parametrosApp=parametrosApp;
        this.baseDatosCreada=false;

    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }


    /**
     * Entry point; call it before isBaseDatosCreada so the flag has been set.
     */
    public void createDataBase() {

        actualizaBD();

    }

    private void actualizaBD(){

        // By default the file is copied without restoring data, which is the path for a database
        // that is missing or has no configuration table.
        boolean actualizarArchivo = true;
        boolean recuperarDatos = false;

        boolean existeBD=existeBD("temp_kakjdfiu_1lkjsdaf.mp3");

        if (existeBD) {

            configuracionDAO=new ConfiguracionDAO(context);
            configuracionBD=new ConfiguracionBD(context);

            boolean existeTablaConfiguracion=configuracionBD.existeTabla();

            if (!existeTablaConfiguracion){

                baseDatosCreada=true;

            }else{

                // Example: stored "3" and getVersionBD() 3 leaves actualizarArchivo false, so
                // nothing is copied; stored "2" copies and restores the data.
                if (configuracionDAO.getConfiguracion("versionBD").getValor() != null ) {

                    if (Integer.valueOf(configuracionDAO.getConfiguracion("versionBD").getValor()) == parametrosApp.getVersionBD()){
                        actualizarArchivo=false;
                    }
                    recuperarDatos = true;

                } else {
                    // Sin versión guardada: se regenera el archivo conservando los datos actuales
                    recuperarDatos = true;
                }

            }

        } else {

            baseDatosCreada=true;
            recuperarDatos = false;

        }

        if (actualizarArchivo){

            Map<String,String> mapConfiguracion =new HashMap<String,String>();
            List<FichaMapa> listFichaMapa = new ArrayList<FichaMapa>();

            if (recuperarDatos) {

                // Opens the existing file so the DAOs below can read from it before it is
                // overwritten.
                getReadableDatabase();
                FichasMapaDAO fichaMapaDAO = new FichasMapaDAO(context);

                // If the table is absent the list stays empty, so the restore after the copy
                // writes no tiles.
                if (fichaMapaDAO.existeTabla()) listFichaMapa = fichaMapaDAO.getListFichaMapa();

                ConfiguracionDAO configuracionDAO=new ConfiguracionDAO(context);

                if (configuracionDAO.isExisteTablaConfiguracion()) mapConfiguracion=configuracionDAO.getListValoresConfiguracionBasicos();

                procesarDatosBD.obtenerDatos();

                // Closed before the copy so the file is not held open while it is replaced.
                close();

            }

            try {

                copyDataBase("temp_kakjdfiu_1lkjsdaf.mp3");
                copyDataBase("temp_kakjdfiu_2lkjsdaf.mp3");

                // Reopens the newly copied file so the saved values can be written into it.
                getWritableDatabase();

                FichasMapaDAO fichaMapaDAO = new FichasMapaDAO(context);

                if (fichaMapaDAO.existeTabla())fichaMapaDAO.actualizarValores(listFichaMapa);

                configuracionDAO =new ConfiguracionDAO(context);

                if (configuracionDAO.isExisteTablaConfiguracion()) {
                    ConfiguracionDAO configuracionDAO = new ConfiguracionDAO(context);
                    configuracionDAO.actualizarConfiguracion(mapConfiguracion);
                    // Stored after the restore so the next run finds the current version and skips
                    // the copy.
                    configuracionDAO.setConfiguracion("versionBD", "" + parametrosApp.getVersionBD());

                }

                procesarDatosBD.procesarDatos();

                close();
            }
            catch (Exception e) {
                Toast.makeText(context, "Error al generar la base de datos 1", Toast.LENGTH_SHORT).show();
                throw new Error("Error copiando database 1");
            }

        }

    }

    /**
     * Checks only that the file is present, not what it contains.
     */
    private boolean existeBD(String baseDeDatos){

        File database = new File(getPathDatabase() + baseDeDatos);
        return database.exists();

    }


    private void copyDataBase(String baseDeDatos){

        try {

            InputStream mInput = context.getAssets().open(baseDeDatos);

            FileOutputStream mOutput = new FileOutputStream(getPathDatabase() +baseDeDatos);

            // Copies in 1024-byte chunks; read returns -1 at the end of the stream, which ends the
            // loop.
            byte[] buffer = new byte[1024];
            int size;
            while ((size = mInput.read(buffer)) > 0)
            {
                try{
                    mOutput.write(buffer, 0, size);
                }catch (IOException e){
                    System.out.println("Exception: "+e.toString());
                }
            }

            mInput.close();
            mOutput.flush();
            mOutput.close();


        }
        catch (IOException e){
            System.out.println("Exception: "+e.toString());
        }
    }

    @Override
    public synchronized void close() {
        super.close();
    }

    /**
     * Derives the databases directory from the files directory, for example "<app>/files/" becomes
     * "<app>/databases/". The trailing separator lets callers append a file name, and mkdirs
     * creates the directory so FileOutputStream can open files in it.
     */
    private String getPathDatabase(){

        String pathDatabases = context.getFilesDir().getAbsolutePath() + File.separator;
        pathDatabases = pathDatabases.replace("files","databases");
        new File(pathDatabases).mkdirs();

        return pathDatabases;
    }

    public boolean isBaseDatosCreada() {
        return baseDatosCreada;
    }

}
