/*
 * Sustituto de com.google.android.gms:play-services-tasks (Google Play services), que no sirven
 * los registros de paquetes de aquí. Tarea ya terminada en memoria, con éxito (resultado) o con
 * fallo (excepción): cada listener se llama en el momento de añadirlo, según el resultado.
 */
package com.google.android.gms.tasks;

import android.app.Activity;

public class Task<TResult> {

    private final TResult resultado;
    private final Exception excepcion;

    Task(TResult resultado, Exception excepcion) {
        this.resultado = resultado;
        this.excepcion = excepcion;
    }

    public boolean isSuccessful() {
        return excepcion == null;
    }

    /** Resultado de la tarea (null si ha fallado). */
    public TResult getResult() {
        // The library throws here instead.
        return resultado;
    }

    /**
     * Ignores activity; the library unregisters on its stop.
     */
    public Task<TResult> addOnCompleteListener(Activity activity, OnCompleteListener<TResult> listener) {
        listener.onComplete(this);
        return this;
    }

    public Task<TResult> addOnSuccessListener(Activity activity, OnSuccessListener<? super TResult> listener) {
        return addOnSuccessListener(listener);
    }

    public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        if (isSuccessful()) {
            listener.onSuccess(resultado);
        }
        return this;
    }

    public Task<TResult> addOnFailureListener(OnFailureListener listener) {
        if (!isSuccessful()) {
            listener.onFailure(excepcion);
        }
        return this;
    }
}
