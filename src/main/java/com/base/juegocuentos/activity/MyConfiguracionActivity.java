/*
 * Builds a full-screen preference screen with no title from a preference resource, then keeps or
 * removes each option according to flags in ParametrosApp. Each kept option is set up and handled
 * by one shared ConfiguracionActivityAcciones, built from this activity and the same parameters.
 * Each removed option is taken out of the "preferences" category. The screen width measured at
 * start is passed to the reset confirmation dialog and the reset action. Because onCreate takes an
 * extra ParametrosApp, it overloads the framework's onCreate(Bundle) rather than overriding it, so
 * a caller must invoke it directly.
 */
package com.base.juegocuentos.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import com.base.baseinicio.activity.ConfiguracionActivityAcciones;
import com.base.baseinicio.util.ParametrosApp;
import com.base.baseinicio.util.UtilidadesAlertDialog;
import com.base.juegocuentos.R;

public class MyConfiguracionActivity extends PreferenceActivity {

    /**
     * Shared helper that configures the kept options and runs their click actions. It is created
     * only after the preference tree is loaded.
     */
    private ConfiguracionActivityAcciones configuracionActivityAcciones;
    /**
     * Width of the display in pixels, set in onCreate and later handed to the confirmation dialog
     * and to the reset action.
     */
    private int anchoPantalla;
    public AlertDialog.Builder builder;
    private Preference buttonMayusculasMinusculas;
    private Preference buttonReiniciarEstados;

    public void onCreate(Bundle savedInstanceState, final ParametrosApp parametrosApp) {
        // Window features must be requested before any content is added, so this comes before
        // addPreferencesFromResource.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        builder = new AlertDialog.Builder(this);
        super.onCreate(savedInstanceState);
        // Loads the preference tree. Every findPreference call below depends on it and would
        // return null if it ran later.
        addPreferencesFromResource(R.layout.activity_configuracion);

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        anchoPantalla = displaymetrics.widthPixels;

        configuracionActivityAcciones = new ConfiguracionActivityAcciones(this, parametrosApp);

        // Mayúsculas/minúsculas, solo si los juegos tienen textos.
        buttonMayusculasMinusculas = getPreferenceManager().findPreference("buttonMayusculasMinusculas");
        // When the games have no texts, the case button is not configured and is removed from the
        // screen instead.
        if (parametrosApp.isTienenLosJuegosTextos()) {

            // Mostramos el valor del campo de mayusculas minusculas.
            configuracionActivityAcciones.configurarMayusculasMinusculas(buttonMayusculasMinusculas);

            buttonMayusculasMinusculas.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                public boolean onPreferenceClick(Preference preference) {
                    // Returning true tells the framework the click was handled, so no default
                    // preference behaviour follows.
                    configuracionActivityAcciones.onClickMayusculasMinusculas(buttonMayusculasMinusculas);
                    return true;
                }
            });

        } else {
            // Eliminamos la opcion de mayusculas minusculas.
            PreferenceCategory preferenceCategory = (PreferenceCategory) findPreference
                    ("preferences");
            preferenceCategory.removePreference(buttonMayusculasMinusculas);


        }

        // Idiomas.
        if (parametrosApp.isVerConfiguracionIdiomas()) {
            // Configuramos el idioma.
            ListPreference list = (ListPreference) findPreference("listaIdiomas");
            // The activity itself is passed alongside the list, unlike the other configure calls.
            configuracionActivityAcciones.configurarIdioma(this, list);
        } else { // Quitamos la opcion de idioma.
            Preference listaIdiomas = (Preference) findPreference("listaIdiomas");
            PreferenceCategory preferenceCategory = (PreferenceCategory) findPreference
                    ("preferences");
            preferenceCategory.removePreference(listaIdiomas);
        }

        // % de preguntas a acertar para aprobar.
        if (parametrosApp.isVerConfiguracionTantoPorCientoDePreguntasAacertarParaAprobar()) {
            // Configuramos el porcentaje para aprobar.
            ListPreference list = (ListPreference) findPreference("listaTantoPorCientoDePreguntasAacertarParaAprobar");
            // The app parameters are passed along with the list, so the helper can read them when
            // setting up the pass percentage.
            configuracionActivityAcciones.configurarTantoPorCientoDePreguntasAacertarParaAprobar(list, parametrosApp);
        } else { // Quitamos la opicon de puntos para aprobar.
            Preference listTantoPorCiento = (Preference) findPreference("listaTantoPorCientoDePreguntasAacertarParaAprobar");
            PreferenceCategory preferenceCategory = (PreferenceCategory) findPreference
                    ("preferences");
            preferenceCategory.removePreference(listTantoPorCiento);
        }

        // Reiniciar estados.
        buttonReiniciarEstados = getPreferenceManager().findPreference("buttonReiniciarEstados");
        if (parametrosApp.isVerConfiguracionReiniciarEstados()) {
            // Cargamos la preferencia.
            configuracionActivityAcciones.configurarReiniciarEstados(buttonReiniciarEstados);

            // The click only opens a confirmation dialog. The reset itself runs from
            // dialogoListenerYES, and only if the user confirms.
            buttonReiniciarEstados.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                public boolean onPreferenceClick(Preference preference) {
                    DialogInterface.OnClickListener dialogoListenerYES = new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int id) {
                            // Runs only from the dialog's confirming button. Cancelling leaves the
                            // states untouched.
                            configuracionActivityAcciones.onClickReiniciarEstados(anchoPantalla);
                        }
                    };
                    // The dialog gets this activity as its context, the reset title and message
                    // strings, the measured width, and the confirming listener.
                    UtilidadesAlertDialog.generarAlertOKCancel(MyConfiguracionActivity.this, getString(R.string.ReiniciarEstados), getString(R.string.SeVanAmarcarTodosLosJuegos), anchoPantalla, dialogoListenerYES);
                    return true;
                }
            });

        } else {
            // Eliminamos la opcion para reiniciar el estado.
            Preference listaIdiomas = (Preference) findPreference
                    ("buttonReiniciarEstados");
            PreferenceCategory preferenceCategory = (PreferenceCategory) findPreference
                    ("preferences");
            preferenceCategory.removePreference(listaIdiomas);
        }
    }

}
