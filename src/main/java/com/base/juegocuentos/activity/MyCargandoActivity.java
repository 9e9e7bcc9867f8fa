/*
 * Loading screen that shows progress images at 33, 66 and 100 percent while it prepares the app
 * and then opens a destination activity. The five-argument onCreate is an overload, not the
 * framework callback, so it must be called explicitly with the parameters it needs. It lays out
 * the screen, creates the database on the calling thread and then either signs in silently or
 * moves straight on. When sign-in is used, onActivityResult continues the flow, showing 66 percent
 * and updating achievements on success before cargarSiguientePantalla shows 100 percent and opens
 * the destination. actualizarAplicacion is a separate path that hands the same work, plus the
 * daily refresh, to MyAsyncActualizarAplicacion.
 */
package com.base.juegocuentos.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.LinearLayout;

import com.base.baseinicio.activity.ProcesarDatosBDInterface;
import com.base.baseinicio.bd.ConfiguracionDAO;
import com.base.baseinicio.util.ParametrosApp;
import com.base.baseinicio.util.ParametrosPlayServices;
import com.base.baseinicio.util.Utilidades;
import com.base.baseinicio.util.UtilidadesIdioma;
import com.base.baseinicio.util.UtilidadesImagenesCaracter;
import com.base.juegocuentos.R;
import com.base.juegocuentos.util.CargarBD;
import com.base.juegocuentos.util.UtilidadesPlayServices;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;

import java.util.Arrays;

public class MyCargandoActivity extends Activity {

    /**
     * Set by cargarValoresIniciales; until then it is 0 and the progress layout would be sized 0
     * by 0.
     */
    private int anchoPantalla;
    private DisplayMetrics displaymetrics;
    private UtilidadesPlayServices utilidadesPlayServices;
    private String fechaActual;
    private ConfiguracionDAO configuracionDAO;
    private ParametrosApp parametrosApp;
    private ProcesarDatosBDInterface procesarDatosBD;
    private Class<?> claseDestinoPrincipalActivity;

    /**
     * Compared by value in cargarImagenCargando; any other number leaves the background as it was.
     */
    public static int PORCENTAJE_AL_0 = 0;
    public static int PORCENTAJE_AL_33 = 33;
    public static int PORCENTAJE_AL_66 = 66;
    public static int PORCENTAJE_AL_100 = 100;


    public void onCreate(Bundle savedInstanceState, final ProcesarDatosBDInterface procesarDatosBD, final ParametrosApp parametrosApp, final ParametrosPlayServices parametrosPlayServices, final Class<?> claseDestinoPrincipalActivity) {
        try {
            // Loads and initialises the AsyncTask class on the calling thread; any failure is
            // ignored.
            Class.forName("android.os.AsyncTask");
        } catch (Throwable ignore) {
        }
        super.onCreate(savedInstanceState);
        // Must come before cargarImagenCargando, which looks up linearLayoutCargando in this
        // layout.
        setContentView(R.layout.activity_cargando);
        this.parametrosApp = parametrosApp;
        this.procesarDatosBD = procesarDatosBD;
        this.claseDestinoPrincipalActivity = claseDestinoPrincipalActivity;

        // Cargamos los valores iniciales como el ancho de pantalla etc..
        cargarValoresIniciales();
        // cargarValoresIniciales has to run first so the layout width is based on the screen
        // width.
        cargarImagenCargando(PORCENTAJE_AL_33);

        // Creamos el objeto de PlayServices.
        utilidadesPlayServices = new UtilidadesPlayServices(this, parametrosApp, parametrosPlayServices);

        // Cargamos las aplicaciones.
        cargarAplicacion();
        // Runs after cargarAplicacion, which may already have started the next activity and called
        // finish.
        UtilidadesIdioma.setEstablecerIdioma(this, parametrosApp);
    }

    /**
     * Unlike MyAsyncActualizarAplicacion, this path never downloads apps or settings and blocks
     * the calling thread while the database is created.
     */
    public void cargarAplicacion() {
        // Obtenemos la fecha actual.
        fechaActual = Utilidades.getFechaActual();

        // Cargamos la base de datos.
        CargarBD cargarBD = new CargarBD(this, procesarDatosBD, parametrosApp);
        cargarBD.createDataBase();
        if (cargarBD.isBaseDatosCreada()) {
            // La fecha actualizada se instala despues de insertar la base de datos.
            configuracionDAO = new ConfiguracionDAO(this);
            configuracionDAO.setConfiguracion("ultimaFechactualizada", fechaActual);
            // Fecha de instalación de la aplicación.
            configuracionDAO.setConfiguracion("fechaInstalacionAplicacion", fechaActual);
        }
        Utilidades.mostrarAppEnlaces(this, parametrosApp);

        // Si hay Play Services hacemos el login silencioso.
        if (utilidadesPlayServices.isGooglePlayServicesAvailable()) {
            // Without Play Services the next screen opens at once; otherwise this method does not
            // open it and leaves that to onActivityResult.
            utilidadesPlayServices.signInSilently();
        } else {
            // Cargamos el siguiente activity.
            cargarSiguientePantalla();
        }
    }

    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Every branch ends in cargarSiguientePantalla, so any result moves on. Only the sign-in
        // code shows 66 percent and updates achievements when the result is non-null and
        // successful.
        if (requestCode == UtilidadesPlayServices.RC_USUARIO_LOGADO) {

            cargarImagenCargando(PORCENTAJE_AL_66);
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(intent);
            // Comprobamos si está logueado.
            if (result != null && result.isSuccess()) {
                // Actualizamos los logros y el marcador.
                utilidadesPlayServices.actualizarLogrosYpuntos();
            }

            // Cargamos el siguiente activity.
            cargarSiguientePantalla();
        } else if (requestCode == UtilidadesPlayServices.RC_SIGUIENTE_PANTALLA) {

            // Cargamos el siguiente activity.
            cargarSiguientePantalla();
        } else {

            // Cargamos el siguiente activity.
            cargarSiguientePantalla();
        }
    }

    public void cargarSiguientePantalla() {
        // Shows 100 percent before finish closes this screen, so Back does not return to it.
        cargarImagenCargando(PORCENTAJE_AL_100);
        // Cargamos el siguiente activity.
        Intent cargando = new Intent(this, claseDestinoPrincipalActivity);
        startActivity(cargando);
        finish();
    }

    public void actualizarAplicacion() {
        // The task opens the same destination itself in onPostExecute.
        MyAsyncActualizarAplicacion myAsyncActualizarAplicacion = new MyAsyncActualizarAplicacion(this, procesarDatosBD, parametrosApp, claseDestinoPrincipalActivity);
        myAsyncActualizarAplicacion.execute();
    }

    public void cargarImagenCargando(final int porcentaje) {
        // Linear layout
        LinearLayout linearLayoutCargando = (LinearLayout) findViewById(R.id.linearLayoutCargando);

        // Asignamos la imagen de fondo según el porcentaje
        if (porcentaje == PORCENTAJE_AL_0) {
            linearLayoutCargando.setBackgroundResource(R.drawable.imagen_pantalla_cargando_al_0);
        } else if (porcentaje == PORCENTAJE_AL_33) {
            linearLayoutCargando.setBackgroundResource(R.drawable.imagen_pantalla_cargando_al_33);
        } else if (porcentaje == PORCENTAJE_AL_66) {
            linearLayoutCargando.setBackgroundResource(R.drawable.imagen_pantalla_cargando_al_66);
        } else if (porcentaje == PORCENTAJE_AL_100) {
            linearLayoutCargando.setBackgroundResource(R.drawable.imagen_pantalla_cargando_al_100);
        }

        // Damos un determinado tamaño al layout
        LinearLayout.LayoutParams linearLayoutCargandoParams = (LinearLayout.LayoutParams) linearLayoutCargando.getLayoutParams();
        // With a 1080-pixel-wide screen the layout becomes 540 wide and 270 high.
        linearLayoutCargandoParams.width = anchoPantalla / 2;
        linearLayoutCargandoParams.height = linearLayoutCargandoParams.width / 2;
        linearLayoutCargando.setLayoutParams(linearLayoutCargandoParams);
        linearLayoutCargando.requestLayout();
        // Clears the previous caption so redrawing does not stack a second copy of the loading
        // text.
        linearLayoutCargando.removeAllViews();

        // Utilidades imagenes de caracter
        UtilidadesImagenesCaracter utilidadesImagenesCaracter = new UtilidadesImagenesCaracter(this, anchoPantalla, Arrays.asList(this.getString(R.string.cargando)), linearLayoutCargandoParams.width);
        // Draws the loading string as character images fitted to the layout width.
        utilidadesImagenesCaracter.mostrarCadenasConImagenesCaracter(linearLayoutCargando, this.getString(R.string.cargando), null);

    }

    public void cargarValoresIniciales() {
        // Obtenemos el ancho de la pantalla.
        displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        anchoPantalla = displaymetrics.widthPixels;
    }

    public Activity getActivity() {
        return this;
    }
}
