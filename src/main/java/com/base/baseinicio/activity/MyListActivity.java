package com.base.baseinicio.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.base.baseinicio.R;
import com.base.baseinicio.util.ParametrosApp;
import com.base.baseinicio.util.UtilidadesIdioma;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.Serializable;
import java.util.Map;

/**
 * Control base de la interfaz.
 */
public class MyListActivity extends ListActivity implements InterfaceBaseApp {
    public ProgressDialog progressDialog;
    public AlertDialog.Builder builder;

    protected int anchoPantalla;
    protected int altoPantalla;
    protected boolean isOrientationPortrait;

    private Intent intent;

    protected ParametrosApp parametrosApp;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Controlamos el idioma por defecto y controlamos el alert de gestión de errores
     *
     * @param savedInstanceState
     *            Instancia
     * @param parametrosApp
     */
    public void onCreate(Bundle savedInstanceState, ParametrosApp parametrosApp) {

        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        this.parametrosApp = parametrosApp;
        builder = new AlertDialog.Builder(this);
        FirebaseAnalytics.getInstance(this);
        cargarValoresIniciales();

        UtilidadesIdioma.setEstablecerIdioma(MyListActivity.this, parametrosApp);
    }

    /**
     * Cargar los valores iniciales correspondientes al alto, ancho y la orientación de la pantalla.
     */
    public void cargarValoresIniciales() {
        DisplayMetrics metrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        anchoPantalla = metrics.widthPixels;
        altoPantalla = metrics.heightPixels;

        isOrientationPortrait = this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * Cuando cambia la posición de la pantalla y el idioma, recalculamos el ancho y alto, orientación y asignamos el
     * idioma
     *
     * @param newConfig
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        cargarValoresIniciales();

        UtilidadesIdioma.setEstablecerIdioma(MyListActivity.this, parametrosApp);
    }

    /**
     * Gestionar un mensaje informativo para un proceso que necesita una aceptación
     *
     * @param title
     *            Título del alert.
     * @param mensaje
     *            Mensaje informativo.
     * @param icon
     *            Icono para el alert.
     * @param textoBotton
     *            Texto del botón.
     * @param clickListener
     *            Evento para asociar al botón
     */
    public void generarAlert(String title, String mensaje, int icon, String textoBotton, DialogInterface.OnClickListener clickListener) {

        builder.setTitle(Html.fromHtml(title));
        builder.setMessage(Html.fromHtml(mensaje));
        if (icon != -1) {
            builder.setIcon(icon);
        }
        builder.setCancelable(false);
        builder.setPositiveButton(textoBotton, clickListener);
        AlertDialog alert = builder.create();
        alert.getWindow().setGravity(Gravity.CENTER);
        alert.show();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.cancel();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        cancelarProgress();
    }

    @Override
    protected void onResume() {
        super.onResume();
        intent = null;
    }

    /**
     * Gestión de la carga de las pantallas y de la animación del cargando.
     *
     * @param activityInicial
     *            activity desde la que se lanza
     * @param myActivity
     *            activity que se quiere cargar
     * @param mapaExtras
     *            mapa con los parámetros que queremos informar en el activity
     */
    public void cargarActivity(Activity activityInicial, Class<?> myActivity, Map<String, Serializable> mapaExtras,
            String mensajeCargando) {
        if (this.intent == null) {
            intent = new Intent();

            Bundle bundle = new Bundle();

            for (Map.Entry<String, Serializable> entry : mapaExtras.entrySet()) {
                bundle.putSerializable(entry.getKey(), entry.getValue());
            }

            intent.putExtras(bundle);

            intent.setClass(activityInicial, myActivity);
            cargarActivity(activityInicial, intent, mensajeCargando);
        }
    }

    /**
     * Carga la ventana de mensaje para el proceso de andar en background
     *
     * @param activityInicial
     *            Activity desde la que se lanza la nueva pantalla
     * @param intent
     *            Es el intent con parámetros con el que se ha llamado a la actividad
     * @param mensajeCargando
     *            Se pasa un mensaje y se muestra en la pantalla durante la carga
     */
    private void cargarActivity(final Activity activityInicial, final Intent intent, final String mensajeCargando) {
        progressDialog = ProgressDialog.show(MyListActivity.this, "", mensajeCargando);
        progressDialog.getWindow().setGravity(Gravity.CENTER);

        Thread myThread = new Thread() {
            public void run() {
                if (activityInicial != null) {
                    activityInicial.startActivity(intent);
                }
            }
        };
        myThread.start();
    }

    /**
     * Gestión de la carga de las pantallas y de la animación del cargando.
     *
     * @param activityInicial
     * @param myActivity
     */
    public void cargarActivity(final Activity activityInicial, final Class<?> myActivity, String mensajeCargando) {
        if (intent == null) {

            intent = new Intent();
            progressDialog = ProgressDialog.show(MyListActivity.this, "", mensajeCargando);
            progressDialog.getWindow().setGravity(Gravity.CENTER);

            Thread myThread = new Thread() {
                public void run() {
                    intent.setClass(activityInicial, myActivity);
                    activityInicial.startActivity(intent);
                }
            };
            myThread.start();
        }
    }

    /**
     * Quitar la animación del cargando sobre la pantalla principal.
     */
    private void cancelarProgress() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.cancel();
            }
        }
    }

    @Override
    public void lanzarCargando() {
        lanzarCargando(false);
    }

    public void lanzarCargando(boolean tipoAbajo) {
        try {
            progressDialog = ProgressDialog.show(MyListActivity.this, "", getString(R.string.cargando));
            if (tipoAbajo) {
                progressDialog.getWindow().setGravity(Gravity.BOTTOM);
            } else {
                progressDialog.getWindow().setGravity(Gravity.CENTER);

            }
            Thread myThread = new Thread() {
                public void run() {

                }
            };
            myThread.start();
        } catch (Exception e) {

        }
    }

    @Override
    public void pararCargando() {
        cancelarProgress();
    }

    @Override
    public int getAnchoPantalla() {
        return anchoPantalla;
    }

    @Override
    public int getAltoPantalla() {
        return altoPantalla;
    }

    @Override
    public boolean isOrientationPortrait() {
        return isOrientationPortrait;
    }
}
