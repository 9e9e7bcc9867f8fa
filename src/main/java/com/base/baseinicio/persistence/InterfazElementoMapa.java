package com.base.baseinicio.persistence;

import android.content.Context;
import android.widget.Button;
import android.widget.RelativeLayout;

/**
 * Elemento que se puede publicar en un mapa o en una lámina (lo cumple ElementoMapa).
 */
public interface InterfazElementoMapa {

	Button publicarElementoMapa(Context context, RelativeLayout relativeLayout);
}
