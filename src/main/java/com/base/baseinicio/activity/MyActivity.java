package com.base.baseinicio.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.base.baseinicio.R;
import com.base.baseinicio.util.ParametrosApp;
import com.base.baseinicio.util.Utilidades;
import com.base.baseinicio.util.UtilidadesIdioma;

import java.io.Serializable;
import java.util.Map;

/**
 * Control base de la interfaz (versión Activity de MyListActivity).
 */
public class MyActivity extends Activity implements InterfaceBaseApp {
    /**
     * Holds the last loading dialog shown by cargarActivity or lanzarCargando. cancelarProgress
     * only closes the dialog referenced here.
     */
    public ProgressDialog progressDialog;
    /**
     * Created in onCreate and shared by every generarAlert call. Settings from an earlier call,
     * such as the icon, stay unless the next call sets them again.
     */
    public AlertDialog.Builder builder;

    // Variables de Navegacion superior
    protected Button buttonVolver;

    /**
     * Sizes are in pixels for the current orientation and are recalculated in
     * onConfigurationChanged. Many sizes are fractions of anchoPantalla: at 1080 the back button
     * in setNavegacionSuperior is 72 px.
     */
    protected int anchoPantalla;
    protected int altoPantalla;
    private boolean isOrientationPortrait;
    private DisplayMetrics displaymetrics;

    /**
     * Not null while a launch is pending. It blocks further launches until onResume clears it, so
     * repeated taps start the next screen only once.
     */
    private Intent intent;

    protected ParametrosApp parametrosApp;

    /**
     * Pantalla completa, tamaño de la pantalla, idioma por defecto y alert de gestión de errores
     *
     * @param savedInstanceState
     *            Instancia
     * @param parametrosApp
     *            Parámetros de la aplicación
     */
    public void onCreate(Bundle savedInstanceState, ParametrosApp parametrosApp) {

        // Window features must be requested before any content is added, so these calls come
        // before super.onCreate and before any setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        this.parametrosApp = parametrosApp;
        builder = new AlertDialog.Builder(this);
        cargarValoresIniciales();

        // The language is applied again in onConfigurationChanged, so the chosen language is kept
        // after a configuration change.
        UtilidadesIdioma.setEstablecerIdioma(MyActivity.this, parametrosApp);
    }

    /**
     * Parámetros de la aplicación (FrameExt los usa para no enseñar la propia app entre las otras).
     */
    public ParametrosApp getParametrosApp() {
        return parametrosApp;
    }

    /**
     * Cargar los valores iniciales correspondientes al alto, ancho y la orientación de la pantalla.
     */
    private void cargarValoresIniciales() {
        displaymetrics = new DisplayMetrics();
        // widthPixels and heightPixels follow the current orientation, so width and height swap
        // when the device rotates.
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        anchoPantalla = displaymetrics.widthPixels;
        altoPantalla = displaymetrics.heightPixels;

        // Orientation is read from the configuration, not worked out by comparing width and
        // height.
        isOrientationPortrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * Cuando cambia la posición de la pantalla recalculamos el ancho y alto, orientación y asignamos el idioma
     *
     * @param newConfig
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // This is only reached when the activity handles the configuration change itself.
        // Otherwise Android recreates the activity and onCreate recalculates everything.
        super.onConfigurationChanged(newConfig);
        cargarValoresIniciales();

        UtilidadesIdioma.setEstablecerIdioma(MyActivity.this, parametrosApp);
    }

    // BARRA SUPERIOR DE NAVEGACION DE LA APP
    protected void setNavegacionSuperior() {
        // Requires a content layout containing R.id.buttonVolver. Screens built without a layout
        // use publicarBotonVolver instead.
        buttonVolver = (Button) findViewById(R.id.buttonVolver);
        // Escalamos el boton de volver como un cuadrado
        Utilidades.escalarView(buttonVolver, anchoPantalla / 15, anchoPantalla / 15);
    }

    /**
     * Añade el botón de volver a una pantalla construida sin layout.
     *
     * @param contenedor
     *            Vista a la que se añade el botón, arriba a la izquierda.
     */
    protected void publicarBotonVolver(LinearLayout contenedor) {
        buttonVolver = new Button(this);
        buttonVolver.setBackgroundResource(R.drawable.icono_volver);
        buttonVolver.setText(R.string.Volver);
        buttonVolver.setAllCaps(false);
        // Goes through onClickVolver, so a subclass that overrides it changes both back buttons.
        buttonVolver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickVolver(v);
            }
        });
        // The button is a square a tenth of the screen width, aligned to the left: 1080 px gives
        // 108 x 108.
        LinearLayout.LayoutParams layoutParamsVolver = new LinearLayout.LayoutParams(anchoPantalla / 10, anchoPantalla / 10);
        layoutParamsVolver.gravity = Gravity.LEFT;
        contenedor.addView(buttonVolver, layoutParamsVolver);
    }

    // Procesamos el onClick() de volver del layout de las activities que usan este
    public void onClickVolver(View sender) {
        // Closing this screen brings back the previous one, whose onResume clears its pending
        // intent.
        finish();
    }

    /**
     * Gestionar un mensaje informativo para un proceso que necesita una aceptación
     *
     * @param title
     *            Título del alert.
     * @param mensaje
     *            Mensaje informativo.
     * @param icon
     *            Icono para el alert (-1 sin icono).
     * @param textoBotton
     *            Texto del botón.
     * @param cancelable
     *            Si el alert se puede cerrar sin pulsar el botón.
     * @param clickListener
     *            Evento para asociar al botón
     */
    public void generarAlert(String title, String mensaje, int icon, String textoBotton, boolean cancelable,
            DialogInterface.OnClickListener clickListener) {

        // title and mensaje are parsed as HTML, so tags such as <b> are rendered rather than
        // shown.
        builder.setTitle(Html.fromHtml(title));
        builder.setMessage(Html.fromHtml(mensaje));
        // -1 means no icon. Any other value is passed as a drawable resource id.
        if (icon != -1) {
            builder.setIcon(icon);
        }
        builder.setCancelable(cancelable);
        builder.setPositiveButton(textoBotton, clickListener);
        // Gravity is set on the window before show, so the dialog opens centered.
        AlertDialog alert = builder.create();
        alert.getWindow().setGravity(Gravity.CENTER);
        alert.show();
    }

    /**
     * Mensaje con los botones Ok y Cancelar (con imágenes)
     *
     * @param title
     *            Título del alert.
     * @param mensaje
     *            Mensaje informativo.
     * @param icon
     *            Icono para el alert (-1 sin icono).
     * @param clickListenerOk
     *            Evento para asociar al botón Ok
     */
    public void generarAlertOKCancel(String title, String mensaje, int icon,
            DialogInterface.OnClickListener clickListenerOk) {

        // A local builder, separate from the shared field, so this dialog takes no settings left
        // by generarAlert.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(Html.fromHtml(title));
        builder.setMessage(Html.fromHtml(mensaje));
        if (icon != -1) {
            builder.setIcon(icon);
        }
        // Not cancelable: the user must press Ok or Cancelar.
        builder.setCancelable(false);
        builder.setPositiveButton("Ok", clickListenerOk);
        // Cancelar has an empty listener. The dialog closes and nothing else happens.
        builder.setNegativeButton(getString(R.string.Cancelar), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });

        // PARA QUE SE VEAN LOS BOTONES CON IMAGENES
        AlertDialog dialog = builder.create();
        // The buttons only exist once the dialog is shown, so images and colours are applied in
        // onShow. Before show, getButton would give null.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                AlertDialog alertDialog = ((AlertDialog) dialog);
                Button button = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                // The icon width is a tenth of the screen width, 108 px at 1080.
                Utilidades.setBotonConImagenAlaIzquierda(button,
                        Utilidades.getDrawable(MyActivity.this, "icono_ok_fondo_transparente"), anchoPantalla / 10);
                button.setBackgroundColor(getResources().getColorStateList(R.color.color_verde_acierto).getDefaultColor());

                button = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                Utilidades.setBotonConImagenAlaIzquierda(button,
                        Utilidades.getDrawable(MyActivity.this, "icono_cerrar_fondo_transparente"), anchoPantalla / 10);
                button.setBackgroundColor(getResources().getColorStateList(R.color.color_rojo_fallo).getDefaultColor());
            }
        });
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the loading dialog so its window does not outlive the activity.
        cancelarProgress();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Once the launched screen covers this one, onStop runs and removes the loading dialog
        // shown by cargarActivity.
        cancelarProgress();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Al volver a esta pantalla se reinicia el intent para poder lanzar otra vez la siguiente actividad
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
     * @param mensajeCargando
     *            mensaje que se muestra durante la carga
     */
    public void cargarActivity(Activity activityInicial, Class<?> myActivity, Map<String, Serializable> mapaExtras,
            String mensajeCargando) {
        // Ignored while a launch is pending. mapaExtras must not be null because it is iterated.
        // Each value is stored with putSerializable under its key.
        if (intent == null) {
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
     * Gestión de la carga de las pantallas y de la animación del cargando.
     *
     * @param activityInicial
     *            activity desde la que se lanza
     * @param myActivity
     *            activity que se quiere cargar
     * @param mensajeCargando
     *            mensaje que se muestra durante la carga
     */
    public void cargarActivity(Activity activityInicial, Class<?> myActivity, String mensajeCargando) {
        // Same single-launch guard as the version with extras.
        if (intent == null) {
            intent = new Intent();
            intent.setClass(activityInicial, myActivity);
            cargarActivity(activityInicial, intent, mensajeCargando);
        }
    }

    /**
     * Muestra el mensaje de cargando y lanza la nueva pantalla. El mensaje se quita cuando esta pantalla
     * deja de verse (onStop).
     *
     * @param activityInicial
     *            Activity desde la que se lanza la nueva pantalla
     * @param intent
     *            Intent de la nueva pantalla
     * @param mensajeCargando
     *            Mensaje que se muestra en la pantalla durante la carga
     */
    private void cargarActivity(Activity activityInicial, Intent intent, String mensajeCargando) {
        // The dialog is shown on this activity even when activityInicial is another one. It is
        // cancelled in this activity's onStop or onDestroy.
        progressDialog = ProgressDialog.show(MyActivity.this, "", mensajeCargando);
        progressDialog.getWindow().setGravity(Gravity.CENTER);

        activityInicial.startActivity(intent);
    }

    /**
     * Quitar la animación del cargando sobre la pantalla.
     */
    private void cancelarProgress() {
        // Does nothing when no dialog was shown or it is already closed, so onStop, onDestroy and
        // pararCargando can all call it.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
    }

    @Override
    public void lanzarCargando() {
        // Uses the generic cargando text. pararCargando, onStop or onDestroy close it.
        progressDialog = ProgressDialog.show(MyActivity.this, "", getString(R.string.cargando));
        progressDialog.getWindow().setGravity(Gravity.CENTER);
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

    public DisplayMetrics getDisplaymetrics() {
        return displaymetrics;
    }
}
