package com.base.juegocuentos.util;

import android.app.Activity;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;

import com.base.baseinicio.activity.ConfiguracionActivityAcciones;
import com.base.baseinicio.bd.FichasMapaDAO;
import com.base.baseinicio.bd.TemaDAO;
import com.base.baseinicio.bd.TemaTestDAO;
import com.base.baseinicio.persistence.Tema;
import com.base.baseinicio.persistence.Test;
import com.base.baseinicio.util.InterfaceUtilidadesPlayServices;
import com.base.baseinicio.util.ParametrosApp;
import com.base.baseinicio.util.ParametrosPlayServices;
import com.base.baseinicio.util.Utilidades;
import com.base.baseinicio.util.UtilidadesFichaMapa;
import com.base.baseinicio.util.UtilidadesImagenesCaracter;
import com.base.juegocuentos.R;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.achievement.AchievementBuffer;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardVariant;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Clase útil para trabajar con Play Services (logros, marcadores)
 * A llamar desde la actividad.
 *
 * Uso:
 *
 * - En los eventos o acciones que disparan un logro la actividad deberá llamar a desbloquearLogro.
 * - En el onStart de la actividad deberá llamar a signInSilently.
 * - En el onActivityResult, con RC_USUARIO_LOGADO, si el inicio de sesión ha ido bien se llama a
 *   elUsuarioSeHaLogadoEnPlayServices y en otro caso a mostrarBotonIniciarSesion.
 */
public class UtilidadesPlayServices implements InterfaceUtilidadesPlayServices {

    // ID para el proceso de login.
    public static final int RC_USUARIO_LOGADO = 101;
    public static final int RC_SIGUIENTE_PANTALLA = 102;

    // Request para visualizar la interfaz de los logros
    private static final int RC_ACHIEVEMENT_UI = 9003;

    // Request para visualizar la interfaz de la clasificación (marcadores)
    public static final int RC_LEADERBOARD_UI = 9004;
    private boolean seHaLanzadoIniciarAplicacion;

    private Activity activity;
    private ParametrosApp parametrosApp;
    private ParametrosPlayServices parametrosPlayServices;
    private GoogleSignInAccount account;

    private String mensajes;

    /**
     * Constructor con los parametros necesarios
     * @param activity activity que lo invoca
     * @param parametrosApp parametros de la aplicación
     * @param parametrosPlayServices parametros de play services
     */
    public UtilidadesPlayServices(Activity activity, ParametrosApp parametrosApp, ParametrosPlayServices parametrosPlayServices){
        this.activity = activity;
        this.parametrosApp = parametrosApp;
        this.parametrosPlayServices = parametrosPlayServices;

        this.account = null;
        this.seHaLanzadoIniciarAplicacion = false;

        mensajes = "";
    }

    @Override
    public ParametrosPlayServices getParametrosPlayServices(){
        return this.parametrosPlayServices;
    }

    @Override
    public boolean isGooglePlayServicesAvailable() {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(this.activity);
        if(result != ConnectionResult.SUCCESS) {
            return false;
        }
        return true;
    }

    @Override
    public boolean isUsuarioLogadoEnGooglePlayServices(){
        if(this.isGooglePlayServicesAvailable()){
            GoogleSignInOptions signInOption = GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN;
            if (GoogleSignIn.hasPermissions(getAccount(), signInOption.getScopeArray())) {
                return true;
            }
        }
        return false;
    }

    /** Retorna la cuenta de usuario que está logada en google play services. */
    public GoogleSignInAccount getAccount(){
        if(this.account != null){
            return this.account;
        }
        this.account = GoogleSignIn.getLastSignedInAccount(this.activity);
        return this.account;
    }

    /**
     * Intenta iniciar sesión silenciosamente y después lanza el proceso de inicio de sesión
     * de la aplicación.
     */
    @Override
    public void signInSilently() {
        GoogleSignInOptions signInOption = GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN;

        if (GoogleSignIn.hasPermissions(getAccount(),
                signInOption.getScopeArray())) {
            mensajes+="- Ya iniciaste sesión.\n";
            // Ya cargada la cuenta.
            this.iniciarAplicacion();
        } else {
            mensajes+="- No he iniciado sesión antes. Pruebe primero el inicio de sesión silencioso.\n";
            GoogleSignInClient signInClient = GoogleSignIn.getClient(this.activity,
                    signInOption);
            signInClient.silentSignIn().addOnCompleteListener(this.activity,
                    new OnCompleteListener<GoogleSignInAccount>() {
                        @Override
                        public void onComplete(Task<GoogleSignInAccount> task) {
                            if (task.isSuccessful()) {
                                // Sesión iniciada silenciosamente
                                mensajes+="- La cuenta registrada se almacena en el resultado de la tarea.\n";
                                GoogleSignInAccount signedInAccount = task.getResult();

                                iniciarAplicacion();
                            } else {
                                // Evento de usuario no logado o con logado incompleto
                                // El jugador deberá iniciar sesión explícitamente mediante la interfaz de usuario.
                                mensajes+="- El jugador deberá iniciar sesión explícitamente mediante la interfaz de usuario.\n";
                                iniciarAplicacion();
                            }
                        }
                    });
        }
    }

    /**
     * Proceso de validación del usuario con google play games. Inicia la actividad para loguearse
     */
    @Override
    public void iniciarAplicacion() {
        GoogleSignInClient signInClient = GoogleSignIn.getClient(this.activity, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN);
        Intent intent = signInClient.getSignInIntent();
        activity.startActivityForResult(intent, RC_USUARIO_LOGADO);
    }

    /**
     * Lanza la actividad de inicio de sesión con RC_SIGUIENTE_PANTALLA; la respuesta se recoge
     * en onActivityResult para acceder a la siguiente pantalla.
     */
    @Override
    public void cargarSiguientePantalla() {
        if(!this.seHaLanzadoIniciarAplicacion) {
            // Para que se ejecute una sola vez aunque se llame repetidamente
            this.seHaLanzadoIniciarAplicacion = true;
            GoogleSignInClient signInClient = GoogleSignIn.getClient(this.activity, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN);
            Intent intent = signInClient.getSignInIntent();
            activity.startActivityForResult(intent, RC_SIGUIENTE_PANTALLA);
        }
    }

    /**
     * Cierra la sesión
     */
    @Override
    public void cerrarSesion() {
        GoogleSignInClient signInClient = GoogleSignIn.getClient(this.activity, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN);
        signInClient.signOut().addOnCompleteListener(this.activity,new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                mostrarBotonIniciarSesion();
                ((LinearLayout)activity.findViewById(R.id.buttonClasificacion)).setVisibility(View.GONE);
                ((LinearLayout)activity.findViewById(R.id.buttonLogros)).setVisibility(View.GONE);
                account = null;
            }
        });
    }

    @Override
    public void actualizarLogrosYpuntos(){
        if (this.parametrosPlayServices.tieneLogros()) {
            this.actualizarLogros();
        }
        if(!this.parametrosPlayServices.getLeaderboard().equals("")){
            this.actualizarMiPuntuacion();
        }
    }

    /**
     * Cuando el usuario se ha logado correctamente en google play services realiza una serie
     * de acciones.
     */
    @Override
    public void elUsuarioSeHaLogadoEnPlayServices() {
        LinearLayout linearLayoutPlayServices = ((LinearLayout)activity.findViewById(R.id.linearLayoutPlayServices));
        linearLayoutPlayServices.setVisibility(View.VISIBLE);

        LinearLayout linearLayoutPuntos = ((LinearLayout)activity.findViewById(R.id.buttonPuntos));

        LinearLayout linearLayoutClasificacion = ((LinearLayout)activity
                .findViewById(R.id.buttonClasificacion));

        LinearLayout linearLayoutLogros = ((LinearLayout)activity
                .findViewById(R.id.buttonLogros));

        LinearLayout buttonIniciarSesion = ((LinearLayout)activity
                .findViewById(R.id.buttonIniciarSesion));

        LinearLayout buttonCerrarSesion = ((LinearLayout)activity
                .findViewById(R.id.buttonCerrarSesion));

        LinearLayout.LayoutParams layoutParams;

        DisplayMetrics medidas = Utilidades.getScreenTam(activity);
        int ancho = medidas.widthPixels;
        int alto = ancho/14;

        if (this.parametrosPlayServices.tieneLogros()) {
            layoutParams = (LinearLayout.LayoutParams) linearLayoutLogros.getLayoutParams();
            layoutParams.height = alto;
            linearLayoutLogros.setLayoutParams(layoutParams);
        }
        if(!this.parametrosPlayServices.getLeaderboard().equals("")) {
            layoutParams = (LinearLayout.LayoutParams) linearLayoutClasificacion.getLayoutParams();
            layoutParams.height = alto;
            linearLayoutClasificacion.setLayoutParams(layoutParams);
            linearLayoutClasificacion.setVisibility(View.VISIBLE);

            //mostrar mis puntos
            //Mis puntos
            ConfiguracionActivityAcciones configuracionActivityAcciones =
                    new ConfiguracionActivityAcciones(this.activity, parametrosApp);
            int puntosActuales = configuracionActivityAcciones.getPuntuacionClasificacion();
            int anchoLinearLayoutMisPuntos = ancho/4-6;
            linearLayoutPuntos.removeAllViews();
            // Color blanco
            this.publicarPuntos(linearLayoutPuntos,ancho,anchoLinearLayoutMisPuntos, puntosActuales,0);
            linearLayoutPuntos.setVisibility(View.VISIBLE);

            //-----Fin mis puntos
        }

        // Los botones Iniciar sesion y cerrar sesión con el mismo tamaño
        layoutParams = (LinearLayout.LayoutParams) buttonIniciarSesion.getLayoutParams();
        layoutParams.width = alto*2;
        layoutParams.height = alto/2;
        buttonIniciarSesion.setLayoutParams(layoutParams);

        layoutParams = (LinearLayout.LayoutParams) buttonCerrarSesion.getLayoutParams();
        layoutParams.width = alto*2;
        layoutParams.height = alto/2;
        buttonCerrarSesion.setLayoutParams(layoutParams);

        this.mostrarBotonCerrarSesion();
    }

    @Override
    public void mostrarBotonIniciarSesion() {
        ((LinearLayout)activity.findViewById(R.id.buttonIniciarSesion)).setVisibility(View.VISIBLE);
        ((LinearLayout)activity.findViewById(R.id.buttonCerrarSesion)).setVisibility(View.GONE);
    }

    @Override
    public void mostrarBotonCerrarSesion() {
        ((LinearLayout)activity.findViewById(R.id.buttonIniciarSesion)).setVisibility(View.GONE);
        ((LinearLayout)activity.findViewById(R.id.buttonCerrarSesion)).setVisibility(View.VISIBLE);
    }

    /**
     * Envía la puntuación del jugador al marcador indicado
     * @param leaderboard id del leaderboard seleccionado
     * @param puntos puntos del jugador
     */
    @Override
    public void guardarMiPuntuacion(String leaderboard, int puntos){
        // Mandamos la puntuación al leaderboard.
        Games.getLeaderboardsClient(activity, this.getAccount()).submitScore(leaderboard, puntos);
    }

    /**
     * Sincroniza mi puntuación con la del marcador y lanza la siguiente pantalla.
     * - Si los puntos del cliente son mayores que los del marcador se envían al marcador.
     * - En otro caso los puntos del marcador se guardan en el cliente.
     */
    @Override
    public void actualizarMiPuntuacion(){

        Games.getLeaderboardsClient(this.activity, this.getAccount())
                .loadCurrentPlayerLeaderboardScore(this.parametrosPlayServices.getLeaderboard(), LeaderboardVariant.TIME_SPAN_ALL_TIME, LeaderboardVariant.COLLECTION_PUBLIC)
                .addOnSuccessListener(activity, new OnSuccessListener<AnnotatedData<LeaderboardScore>>() {
                    @Override
                    public void onSuccess(AnnotatedData<LeaderboardScore> leaderboardScoreAnnotatedData) {
                        if(leaderboardScoreAnnotatedData != null && leaderboardScoreAnnotatedData.get() != null) {
                            int puntosServidor = (int) leaderboardScoreAnnotatedData.get().getRawScore();
                            ConfiguracionActivityAcciones configuracionActivityAcciones = new ConfiguracionActivityAcciones(activity, parametrosApp);
                            int puntosCliente = configuracionActivityAcciones.getPuntuacionClasificacion();
                            if(puntosCliente>puntosServidor) {
                                guardarMiPuntuacion(parametrosPlayServices.getLeaderboard(), puntosCliente);
                            } else {
                                configuracionActivityAcciones.guardarPuntuacionClasificacion(puntosServidor);
                            }
                        }
                        cargarSiguientePantalla();
                    }
                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // No implementada la gestión del error
            }
        });
    }

    @Override
    public void mostrarClasificacion() {
        Games.getLeaderboardsClient(activity, this.getAccount())
                .getLeaderboardIntent(this.parametrosPlayServices.getLeaderboard(), LeaderboardVariant.TIME_SPAN_ALL_TIME, LeaderboardVariant.COLLECTION_PUBLIC)
                .addOnSuccessListener(new OnSuccessListener<Intent>() {
                    @Override
                    public void onSuccess(Intent intent) {
                        activity.startActivityForResult(intent, RC_LEADERBOARD_UI);
                    }
                });
    }

    /**
     * Desbloquea el logro en Game Services si el juego no ha sido completado
     * @param logro id del logro a desbloquear en GooglePlayServices
     */
    @Override
    public void desbloquearLogro(String logro){
        ConfiguracionActivityAcciones configuracionActivityAcciones = new ConfiguracionActivityAcciones(activity, parametrosApp);
        if(!configuracionActivityAcciones.isHaCompletadoElJuego()) {
            Games.getAchievementsClient(activity, getAccount())
                    .unlock(logro);
        }
    }

    @Override
    public void setJuegoCompletado() {
        ConfiguracionActivityAcciones configuracionActivityAcciones = new ConfiguracionActivityAcciones(activity, parametrosApp);
        configuracionActivityAcciones.haConseguidoCompletarElJuego();
        Games.getAchievementsClient(activity, getAccount()).unlock(this.parametrosPlayServices.getLogroJuegoCompletado());
    }

    @Override
    public void mostrarLogros() {
        Games.getAchievementsClient(activity, getAccount())
                .getAchievementsIntent()
                .addOnSuccessListener(new OnSuccessListener<Intent>() {
                    @Override
                    public void onSuccess(Intent intent) {
                        activity.startActivityForResult(intent, RC_ACHIEVEMENT_UI);
                    }
                });
    }

    @Override
    public void actualizarLogros(){
        final ConfiguracionActivityAcciones configuracionActivityAcciones = new ConfiguracionActivityAcciones(activity, parametrosApp);
        if(!configuracionActivityAcciones.isHaCompletadoElJuego()) {
            Games.getAchievementsClient(this.activity, this.getAccount())
                    .load(true)
                    .addOnSuccessListener(new OnSuccessListener<AnnotatedData<AchievementBuffer>>() {
                        @Override
                        public void onSuccess(AnnotatedData<AchievementBuffer> achievementBuffer) {
                            // Ids de los logros desbloqueados en Play Games que faltan por marcar en el móvil.
                            Set<Integer> idsLogrosDesbloquear = new HashSet<>();

                            // Ids de los juegos realizados en el móvil.
                            Set<Integer> idsJuegosComoUnlocked = new HashSet<>();
                            final FichasMapaDAO fichaMapaDAO = new FichasMapaDAO(activity);
                            TemaTestDAO temaTestDAO = new TemaTestDAO(activity, parametrosApp);
                            TemaDAO temasDAO = new TemaDAO(activity, parametrosApp);

                            if(parametrosPlayServices.isLogroRelacionConFichaMapa()){
                                idsJuegosComoUnlocked = fichaMapaDAO.getIdsConEstadoRealizado();
                            } else if(parametrosPlayServices.isLogroRelacionConTemaTest()){
                                idsJuegosComoUnlocked = temaTestDAO.getIdsConEstadoRealizado();
                            } else if(parametrosPlayServices.isLogroRelacionConTemas()){
                                idsJuegosComoUnlocked = temasDAO.getIdsConEstadoRealizado();
                            }

                            AchievementBuffer listaAchievements = achievementBuffer.get();
                            Iterator<Achievement> iterator = listaAchievements.iterator();
                            while (iterator.hasNext()) {
                                Achievement achievement = iterator.next();
                                int idLogro = parametrosPlayServices.getIdLogro(achievement.getAchievementId());

                                // Logro desbloqueado en Play Games: si no está realizado en el móvil
                                // se añade a la lista de pendientes de marcar en el móvil
                                if (achievement.getState()==0) {

                                    // Si el achievement es el de completar todos los juegos
                                    if (achievement.getAchievementId().equals(parametrosPlayServices.getLogroJuegoCompletado())){
                                        setJuegoCompletado();
                                    } else {
                                        if (!idsJuegosComoUnlocked.contains(idLogro)) {
                                            idsLogrosDesbloquear.add(idLogro);
                                        }
                                    }
                                } else if (achievement.getState()==1){
                                    // Logro revelado pero no desbloqueado en Play Games: si está realizado
                                    // en el móvil se desbloquea en Play Games
                                    if (idsJuegosComoUnlocked.contains(idLogro)) {
                                        Games.getAchievementsClient(activity, getAccount())
                                                .unlock(achievement.getAchievementId());
                                    }
                                }
                            }
                            if(!configuracionActivityAcciones.isHaCompletadoElJuego()) {
                                // Se actualiza en la base de datos de aplicación según el juego
                                if(idsLogrosDesbloquear.size() > 0) {
                                    if (parametrosPlayServices.isLogroRelacionConFichaMapa()) {
                                        UtilidadesFichaMapa.actualizaFichaMapa(activity, fichaMapaDAO.getListFichas(idsLogrosDesbloquear));
                                    } else if (parametrosPlayServices.isLogroRelacionConTemaTest()) {
                                        temaTestDAO.actualizarEstados(idsLogrosDesbloquear, 21);
                                        // Actualizar el estado si ha completado todos los temastest de ese tema.
                                        if (temasDAO.existeTabla()) {
                                            for (Tema tema : temasDAO.getTemas()) {
                                                if (temaTestDAO.isTodosLosTestCompletados(tema)) {
                                                    temasDAO.actualizarEstado(tema, 2);
                                                } else {
                                                    temasDAO.actualizarEstado(tema, 1);
                                                }
                                            }
                                        }


                                    } else if(parametrosPlayServices.isLogroRelacionConTemas()) {
                                        temasDAO.actualizarEstados(idsLogrosDesbloquear, 2);
                                        // Cuando se completa un Tema se pasan todos sus test a realizado
                                        for(int idRelacion : idsLogrosDesbloquear){
                                            for(Test temaTest : temaTestDAO.getTemaTestPorIdTema(idRelacion)){
                                                temaTestDAO.actualizarEstado(temaTest.getIdRelacion(), 21);
                                            }
                                        }
                                    }

                                }
                                cargarSiguientePantalla();
                            } else {
                                cargarSiguientePantalla();
                            }
                        }
                });
        }
    }

    @Override
    public String getMensajes(){
        return mensajes;
    }

    /**
     * Muestra los puntos del juego en el layout indicado
     * @param linearLayoutPadre layout donde se añaden los puntos de juego
     * @param anchoPantalla ancho en pixels de la pantalla
     * @param tamanoLinearLayoutPuntos tamaño en pixels del linearlayout de puntos
     * @param puntos puntos a cargar
     * @param forma_barra_titulo_puntos tipo barra
     */
    @Override
    public void publicarPuntos(LinearLayout linearLayoutPadre, int anchoPantalla,
                               int tamanoLinearLayoutPuntos, int puntos, int forma_barra_titulo_puntos){

        final int forma_barra_titulo_puntos_blanco_medium = 0;
        final int forma_barra_titulo_puntos_verde_medium = 1;
        final int forma_barra_titulo_puntos_rojo_medium = 2;
        if(parametrosPlayServices!=null && !parametrosPlayServices.getLeaderboard().equals("")) {
            int ancho = tamanoLinearLayoutPuntos - (6 * 5);
            int alto;

            int tamfinal = ancho / 5;
            int anchoImagen = tamfinal * 1;
            alto = anchoImagen + 10;

            int anchoTexto = 4 * tamfinal;

            final LinearLayout linearLayoutMarcoPuntos = new LinearLayout(activity);
            linearLayoutMarcoPuntos.setLayoutParams(new LinearLayout.LayoutParams(ancho, alto));
            linearLayoutMarcoPuntos.setOrientation(LinearLayout.HORIZONTAL);
            linearLayoutMarcoPuntos.setPadding(3, 3, 3, 3);
            if (forma_barra_titulo_puntos == forma_barra_titulo_puntos_blanco_medium) {
                linearLayoutMarcoPuntos.setBackgroundResource(R.drawable.imagen_marco_puntos_blanco);
            } else if (forma_barra_titulo_puntos == forma_barra_titulo_puntos_verde_medium) {
                linearLayoutMarcoPuntos.setBackgroundResource(R.drawable.imagen_marco_puntos_verde);
            } else if (forma_barra_titulo_puntos == forma_barra_titulo_puntos_rojo_medium) {
                linearLayoutMarcoPuntos.setBackgroundResource(R.drawable.imagen_marco_puntos_rojo);
            }
            linearLayoutMarcoPuntos.setGravity(Gravity.CENTER);

            LinearLayout linearLayoutEspaciador = new LinearLayout(activity);
            linearLayoutEspaciador.setLayoutParams(new LinearLayout.LayoutParams(30, alto));
            linearLayoutEspaciador.setOrientation(LinearLayout.HORIZONTAL);
            linearLayoutEspaciador.setGravity(Gravity.CENTER);

            linearLayoutMarcoPuntos.addView(linearLayoutEspaciador);

            LinearLayout linearLayoutImagenPuntos = new LinearLayout(activity);
            linearLayoutImagenPuntos.setLayoutParams(new LinearLayout.LayoutParams(anchoImagen, anchoImagen));
            linearLayoutImagenPuntos.setOrientation(LinearLayout.HORIZONTAL);
            linearLayoutImagenPuntos.setBackgroundResource(R.drawable.icono_moneda_corona);
            linearLayoutImagenPuntos.setGravity(Gravity.CENTER);
            linearLayoutMarcoPuntos.addView(linearLayoutImagenPuntos);

            final LinearLayout linearLayoutTotalPuntos = new LinearLayout(activity);
            linearLayoutTotalPuntos.setLayoutParams(new LinearLayout.LayoutParams(anchoTexto, alto));
            linearLayoutTotalPuntos.setOrientation(LinearLayout.HORIZONTAL);
            linearLayoutTotalPuntos.setGravity(Gravity.CENTER);
            // Setear puntos
            UtilidadesImagenesCaracter utilidadesImagenesCaracter = new UtilidadesImagenesCaracter(activity, anchoPantalla, Arrays.asList(""+puntos),anchoTexto / 2 + 20);

            final String puntosFinal = ""+puntos;
            utilidadesImagenesCaracter.mostrarCadenasConImagenesCaracter(linearLayoutTotalPuntos, puntosFinal, null);

            linearLayoutMarcoPuntos.addView(linearLayoutTotalPuntos);
            linearLayoutPadre.addView(linearLayoutMarcoPuntos);

            ScaleAnimation scaleAnimation = new ScaleAnimation(.5f, 1.2f, .5f, 1.2f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
            scaleAnimation.setDuration(300);
            scaleAnimation.setRepeatMode(Animation.RESTART);
            scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    linearLayoutMarcoPuntos.setBackgroundResource(R.drawable.imagen_marco_puntos_blanco);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            linearLayoutMarcoPuntos.startAnimation(scaleAnimation);
        }
    }

}
