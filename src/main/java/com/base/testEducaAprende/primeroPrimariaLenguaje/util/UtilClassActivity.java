package com.base.testEducaAprende.primeroPrimariaLenguaje.util;

import com.base.testEducaAprende.primeroPrimariaLenguaje.activity.juegos.MarcacionDePalabrasActivity;
import com.base.testEducaAprende.primeroPrimariaLenguaje.activity.juegos.OrdenacionActivity;
import com.base.testEducaAprende.primeroPrimariaLenguaje.activity.juegos.OrganizarPorGruposActivity;
import com.base.testEducaAprende.primeroPrimariaLenguaje.activity.juegos.PreguntasActivity;
import com.base.testEducaAprende.primeroPrimariaLenguaje.activity.juegos.RelacionarElementosImagenesActivity;
import com.base.testEducaAprende.primeroPrimariaLenguaje.activity.juegos.RelacionarElementosPalabrasActivity;
import com.base.testEducaAprende.primeroPrimariaLenguaje.activity.juegos.RellenarPalabraActivity;

import java.util.HashMap;
import java.util.Map;

public class UtilClassActivity {

    public static Map<Integer, Class> getClassActivity(){
        Map<Integer, Class> mapaClass = new HashMap<Integer, Class>();
        mapaClass.put(9, PreguntasActivity.class);
        mapaClass.put(10, PreguntasActivity.class);
        mapaClass.put(11, PreguntasActivity.class);
        mapaClass.put(12, RellenarPalabraActivity.class);
        mapaClass.put(14, RellenarPalabraActivity.class);
        mapaClass.put(16, RelacionarElementosPalabrasActivity.class);
        mapaClass.put(18, RelacionarElementosImagenesActivity.class);
        mapaClass.put(19, OrdenacionActivity.class);
        mapaClass.put(20, OrganizarPorGruposActivity.class);
        mapaClass.put(21, PreguntasActivity.class);
        mapaClass.put(22, MarcacionDePalabrasActivity.class);
        return mapaClass;
    }

}
