/*
 * Runs the start-up load and the once-a-day remote refresh as an AsyncTask, then opens the
 * destination screen. onPreExecute runs first and decides whether a refresh is due. It compares
 * today's date string with the stored "ultimaFechactualizada" value, unless the refresh is forced.
 * doInBackground creates the database and, when a refresh is due, posts to two remote services. It
 * parses their JSON arrays into listApps and listConfiguraciones and writes them to the local
 * tables before applying links and language. onPostExecute starts classDestino and closes the
 * calling activity.
 */
package com.base.juegocuentos.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;

import com.base.baseinicio.activity.ProcesarDatosBDInterface;
import com.base.baseinicio.bd.AppBD;
import com.base.baseinicio.bd.AppDAO;
import com.base.baseinicio.bd.ConfiguracionDAO;
import com.base.baseinicio.persistence.App;
import com.base.baseinicio.persistence.Configuracion;
import com.base.baseinicio.util.ParametrosApp;
import com.base.baseinicio.util.Utilidades;
import com.base.baseinicio.util.UtilidadesIdioma;
import com.base.juegocuentos.util.CargarBD;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Carga la base de datos y el idioma en segundo plano y despues abre el
 * activity de destino.
 */
public class MyAsyncActualizarAplicacion extends
        AsyncTask<String, String, String> {
    /**
     * Created only in onPreExecute when a refresh is due, and used only by actualizarApps.
     */
    private AppBD appBD;
    private ParametrosApp parametrosApp;

    /**
     * Filled by getApps; after a failed request it holds whatever items were parsed before the
     * failure.
     */
    private List<App> listApps;
    private List<Configuracion> listConfiguraciones;
    /**
     * Copied from parametrosApp at construction, so later changes to the parameters do not affect
     * this task.
     */
    private boolean actualizarApps;
    private boolean actualizarConfiguraciones;
    private Activity activity;
    private ProcesarDatosBDInterface procesarDatosBD;
    private Class<?> classDestino;

    // Variables para la actualización diaria.
    private AppDAO appDAO;
    /**
     * Compared with the stored value by String.equals, so both must come from the same date
     * format.
     */
    private String fechaActual;
    private String fechaGuardada;
    private ConfiguracionDAO configuracionDAO;
    /**
     * doInBackground can clear this flag but never sets it, so the lists and appBD built under it
     * always exist when they are used.
     */
    private boolean actualizacionDiaria;


    public MyAsyncActualizarAplicacion(final Activity activity, final ProcesarDatosBDInterface procesarDatosBD, final ParametrosApp parametrosApp, final Class<?> classDestino) {
        this.activity = activity;
        this.parametrosApp = parametrosApp;
        this.classDestino = classDestino;
        this.actualizarApps = parametrosApp.isActualizarApps();
        this.actualizarConfiguraciones = parametrosApp.isActualizarConfiguraciones();
        this.procesarDatosBD = procesarDatosBD;
    }

    @Override
    protected void onPreExecute() {

        // Obtenemos la fecha actual.
        fechaActual = Utilidades.getFechaActual();
        configuracionDAO = new ConfiguracionDAO(this.activity);
        // A forced refresh skips the date comparison entirely.
        if (parametrosApp.isForzarActualizacionDiaria()) {
            actualizacionDiaria = true;
        } else {
            // Concatenating with "" turns a null stored value into the text "null", which never
            // equals a date, so a missing date leads to a refresh.
            fechaGuardada = "" + configuracionDAO.getConfiguracion("ultimaFechactualizada").getValor();
            if (fechaGuardada.equals(fechaActual)) {
                actualizacionDiaria = false;
            } else {
                actualizacionDiaria = true;
            }
        }
        if (actualizacionDiaria) {
            this.listApps = new ArrayList<App>();
            this.listConfiguraciones = new ArrayList<Configuracion>();
            appBD = new AppBD(this.activity);
        }
    }

    @Override
    protected String doInBackground(String... aurl) {
        // Cargamos la base de datos.
        CargarBD cargarBD = new CargarBD(this.activity, procesarDatosBD, parametrosApp);
        cargarBD.createDataBase();
        appDAO = new AppDAO(activity);
        // On the run that creates the database, both dates are stored and the remote refresh is
        // skipped unless it is forced.
        if (cargarBD.isBaseDatosCreada()) {
            if (!parametrosApp.isForzarActualizacionDiaria()) {
                actualizacionDiaria = false;
            }
            // La fecha actualizada se instala despues de insertar la base de datos.
            configuracionDAO = new ConfiguracionDAO(this.activity);
            // Storing today's date here makes the next launch on the same day find equal dates and
            // skip the refresh.
            configuracionDAO.setConfiguracion("ultimaFechactualizada", fechaActual);
            // Fecha de instalación de la aplicación.
            configuracionDAO.setConfiguracion("fechaInstalacionAplicacion", fechaActual);
        }
        if (actualizacionDiaria) {
            if (actualizarApps) {
                getApps();
                // An empty list, left after a failed or empty download, never reaches
                // actualizarApps, so the stored apps are not cleared.
                if (!listApps.isEmpty()) {
                    actualizarApps();
                }
            }
            if (actualizarConfiguraciones) {
                getConfiguraciones();
                // Runs even with an empty list; with nothing to write, the stored settings are
                // unchanged.
                actualizarConfiguraciones();
            }
            // Written even when the requests failed, because their errors are caught inside; the
            // next attempt is on a later day.
            configuracionDAO.setConfiguracion("ultimaFechactualizada", fechaActual);
        }
        // Runs on every launch, whether or not a refresh took place.
        Utilidades.mostrarAppEnlaces(activity, parametrosApp);

        // Establecemos el Idioma.
        UtilidadesIdioma.setEstablecerIdioma(activity, parametrosApp);
        return "";
    }

    @Override
    protected void onPostExecute(String unused) {
        // Cargamos el siguiente activity.
        Intent cargando = new Intent(activity, classDestino);
        // onPostExecute runs on the UI thread; finish closes the loading activity so Back does not
        // return to it.
        activity.startActivity(cargando);
        activity.finish();
    }

    /**
     * Posts numApps, play_store and siglas_app as a form body and reads the whole response as one
     * JSON array. Each element must have idApp, nombre, rutaVersionPago, bottonColor, orden and
     * icono. A missing key throws JSONException and stops the loop, keeping the apps already
     * added.
     */
    protected void getApps() {
        BufferedReader reader = null;
        String siglasAPPpro = "";

        try {
            // Parametros de la peticion.
            String data = "numApps=" + appDAO.getNumeroApp();
            data += "&play_store=" + parametrosApp.getPlayStoreSubido();
            siglasAPPpro = parametrosApp.getSiglasAPPPro();
            data += "&siglas_app=" + siglasAPPpro;

            // URL del servicio con el listado de apps.
            String fullURL = "https://www.apps-server.example/Apps/getListAppsYenlaces.php";
            URL url = new URL(fullURL);
            URLConnection urlConnection = url.openConnection();

            // Enabling output makes the connection send the body as the request, so it must be set
            // before getOutputStream.
            urlConnection.setDoOutput(true);
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(urlConnection.getOutputStream());
            outputStreamWriter.write(data);
            outputStreamWriter.flush();

            reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
            StringBuilder sb = new StringBuilder();
            String lineReaded = null;
            // Each line is appended with a newline, so the whole body is kept for the JSON parser.
            while ((lineReaded = reader.readLine()) != null) {
                //process line
                sb.append(lineReaded + "\n");
            }
            JSONArray jsonArray = new JSONArray(sb.toString());

            // Nos recorremos las apps.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject item = jsonArray.getJSONObject(i);
                App app = new App();
                app.setIdApp(item.getInt("idApp"));
                app.setNombre(item.getString("nombre"));
                app.setRutaVersionPago(item.getString("rutaVersionPago"));
                app.setBottonColor(item.getString("bottonColor"));
                app.setOrden(item.getInt("orden"));
                app.setNombreIcono("" + item.getString("icono"));
                listApps.add(app);
            }


        } catch (MalformedURLException murle) {
            // Every failure is only printed; the caller then sees an empty or partial listApps.
            System.out.println("Error en MyAsyncActualizarAplicacion MalformedURLException: " + murle.getMessage());
        } catch (UnknownHostException uhe) {
            System.out.println("Error en MyAsyncActualizarAplicacion UnknownHostException: " + uhe.getMessage());
        } catch (IOException ioe) {
            System.out.println("Error en MyAsyncActualizarAplicacion IOException: " + ioe.getMessage());
        } catch (JSONException jsone) {
            System.out.println("Error en MyAsyncActualizarAplicacion JSONException: " + jsone.getMessage());
        } finally {
            try {
                reader.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Only called when listApps is non-empty; the table is cleared before insertion, so the stored
     * rows become exactly the downloaded list.
     */
    protected void actualizarApps() {
        // Actualizamos el listado de apps.
        appBD.borrarDatosTabla();
        appBD.addApp(listApps);
    }

    /**
     * Sends only siglasAPPPro. Every element of the returned array is checked for the same ten
     * keys, so several elements can queue the same key more than once. Network and JSON errors are
     * dropped silently.
     */
    protected void getConfiguraciones() {
        BufferedReader reader = null;
        String siglasAPPpro = "";

        try {
            // Obtenemos el dao.
            appDAO = new AppDAO(this.activity);
            // Parametros de la peticion.
            String data = "";
            siglasAPPpro = parametrosApp.getSiglasAPPPro();
            data += "siglasAPPPro=" + siglasAPPpro;

            // URL del servicio con las configuraciones.
            String fullURL = "https://www.apps-server.example/Apps/getConfiguracionesPubli.php";
            URL url = new URL(fullURL);
            URLConnection urlConnection = url.openConnection();

            urlConnection.setDoOutput(true);
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(urlConnection.getOutputStream());
            outputStreamWriter.write(data);
            outputStreamWriter.flush();

            reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
            StringBuilder sb = new StringBuilder();
            String lineReaded = null;
            while ((lineReaded = reader.readLine()) != null) {
                //process line
                sb.append(lineReaded + "\n");
            }
            JSONArray jsonArray = new JSONArray(sb.toString());

            // Nos recorremos las configuraciones.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject item = jsonArray.getJSONObject(i);
                getConfiguracionDeRed(item, "tipo_publicidad");
                getConfiguracionDeRed(item, "milisegundos_espera_carga_frame");
                getConfiguracionDeRed(item, "admob_banner");
                getConfiguracionDeRed(item, "admob_banner_principal");
                getConfiguracionDeRed(item, "admob_inter");
                getConfiguracionDeRed(item, "admob_inter_pregunta");
                getConfiguracionDeRed(item, "admob_inter_simularExamenListado");
                getConfiguracionDeRed(item, "mostrar_mensaje_publicidad");
                getConfiguracionDeRed(item, "publicidad_filtrar_por_location");
                getConfiguracionDeRed(item, "designed_for_families");
            }
        } catch (IOException | JSONException e) {
        } finally {
            try {
                reader.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Queues the pair only when the trimmed value is non-empty: "  5000 " is stored as "5000", and
     * "   " is skipped. A missing key prints the trace and skips only that key, because each call
     * has its own try.
     */
    protected void getConfiguracionDeRed(JSONObject jsonObject, String keyName) {
        try {
            if (!jsonObject.getString(keyName).trim().equals(""))
                listConfiguraciones.add(new Configuracion(keyName, jsonObject.getString(keyName).trim()));
        } catch (JSONException jsone) {
            jsone.printStackTrace();
        }
    }


    /**
     * Writes the queued pairs in list order, so when a key appears twice the later value is
     * written last.
     */
    protected void actualizarConfiguraciones() {
        // Actualizamos el listado de configuraciones.
        configuracionDAO = new ConfiguracionDAO(this.activity);
        for (int i = 0; i < listConfiguraciones.size(); i++) {
            configuracionDAO.setConfiguracion(listConfiguraciones.get(i).getClave(), listConfiguraciones.get(i).getValor());
        }
    }
}
