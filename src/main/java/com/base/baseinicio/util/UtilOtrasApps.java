/*
 * Builds the ordered list of "other apps" group entries shown for an app, with the order chosen
 * from the app's group number. getListadoGrupos picks one of eleven fixed orderings and calls
 * getItemGrupo once per position, and getItemGrupo turns each group number into an entry holding
 * that number and an image resource name. Every ordering holds the same ten groups (1 to 6 and 11
 * to 14), each exactly once, so the result always has ten entries and only the order differs.
 * Neither method keeps any state between calls, so the result depends only on the group number.
 */
package com.base.baseinicio.util;

import com.base.baseinicio.persistence.App;
import com.base.baseinicio.persistence.ItemGrupoOtrasApps;

import java.util.ArrayList;
import java.util.List;

public class UtilOtrasApps {

    /**
     * Devuelve una lista con el orden de aparicion de los grupos segun el grupo de la app recibida
     */
    public static List<ItemGrupoOtrasApps> getListadoGrupos(App app){

        // A new list and new entry objects are built on each call, so a caller may reorder or
        // change the result without affecting later calls; app must not be null, since getNumGrupo
        // is read on it straight away.
        List<ItemGrupoOtrasApps> list=new ArrayList<ItemGrupoOtrasApps>();

        // Groups 11 to 14 each put their own group first, then the rest of 11 to 14, then 2, 1, 3,
        // 4, 5, 6; for example an app in group 13 gets 13, 12, 14, 11, 2, 1, 3, 4, 5, 6.
        if (app.getNumGrupo()==13) {
            list.add(getItemGrupo(13));
            list.add(getItemGrupo(12));
            list.add(getItemGrupo(14));
            list.add(getItemGrupo(11));
            list.add(getItemGrupo(2));
            list.add(getItemGrupo(1));
            list.add(getItemGrupo(3));
            list.add(getItemGrupo(4));
            list.add(getItemGrupo(5));
            list.add(getItemGrupo(6));
        }else if (app.getNumGrupo()==12) {
            list.add(getItemGrupo(12));
            list.add(getItemGrupo(13));
            list.add(getItemGrupo(14));
            list.add(getItemGrupo(11));
            list.add(getItemGrupo(2));
            list.add(getItemGrupo(1));
            list.add(getItemGrupo(3));
            list.add(getItemGrupo(4));
            list.add(getItemGrupo(5));
            list.add(getItemGrupo(6));
        }else if (app.getNumGrupo()==14) {
            list.add(getItemGrupo(14));
            list.add(getItemGrupo(12));
            list.add(getItemGrupo(13));
            list.add(getItemGrupo(11));
            list.add(getItemGrupo(2));
            list.add(getItemGrupo(1));
            list.add(getItemGrupo(3));
            list.add(getItemGrupo(4));
            list.add(getItemGrupo(5));
            list.add(getItemGrupo(6));
        }else if (app.getNumGrupo()==11) {
            list.add(getItemGrupo(11));
            list.add(getItemGrupo(12));
            list.add(getItemGrupo(13));
            list.add(getItemGrupo(14));
            list.add(getItemGrupo(2));
            list.add(getItemGrupo(1));
            list.add(getItemGrupo(3));
            list.add(getItemGrupo(4));
            list.add(getItemGrupo(5));
            list.add(getItemGrupo(6));
        }else if (app.getNumGrupo()==2) {
            // Group 2 comes first, then the 11 to 14 block in the order 12, 13, 11, 14, then the
            // remaining groups 1, 3, 4, 5, 6.
            list.add(getItemGrupo(2));
            list.add(getItemGrupo(12));
            list.add(getItemGrupo(13));
            list.add(getItemGrupo(11));
            list.add(getItemGrupo(14));
            list.add(getItemGrupo(1));
            list.add(getItemGrupo(3));
            list.add(getItemGrupo(4));
            list.add(getItemGrupo(5));
            list.add(getItemGrupo(6));
        }else if (app.getNumGrupo()==1) {
            // Groups 1, 3, 5 and 6 lead with their own number, then the rest of 1, 2, 3, 5, 6,
            // then 12, 13, 11, 14, and always end with group 4.
            list.add(getItemGrupo(1));
            list.add(getItemGrupo(2));
            list.add(getItemGrupo(5));
            list.add(getItemGrupo(6));
            list.add(getItemGrupo(3));
            list.add(getItemGrupo(12));
            list.add(getItemGrupo(13));
            list.add(getItemGrupo(11));
            list.add(getItemGrupo(14));
            list.add(getItemGrupo(4));
        }else if (app.getNumGrupo()==3) {
            list.add(getItemGrupo(3));
            list.add(getItemGrupo(2));
            list.add(getItemGrupo(1));
            list.add(getItemGrupo(5));
            list.add(getItemGrupo(6));
            list.add(getItemGrupo(12));
            list.add(getItemGrupo(13));
            list.add(getItemGrupo(11));
            list.add(getItemGrupo(14));
            list.add(getItemGrupo(4));
        }else if (app.getNumGrupo()==4) {
            // Group 4 is followed by 14 before the other 11 to 14 groups, and groups 1 to 6 come
            // last.
            list.add(getItemGrupo(4));
            list.add(getItemGrupo(14));
            list.add(getItemGrupo(12));
            list.add(getItemGrupo(13));
            list.add(getItemGrupo(11));
            list.add(getItemGrupo(2));
            list.add(getItemGrupo(1));
            list.add(getItemGrupo(3));
            list.add(getItemGrupo(5));
            list.add(getItemGrupo(6));
        }else if (app.getNumGrupo()==5) {
            list.add(getItemGrupo(5));
            list.add(getItemGrupo(1));
            list.add(getItemGrupo(2));
            list.add(getItemGrupo(6));
            list.add(getItemGrupo(3));
            list.add(getItemGrupo(12));
            list.add(getItemGrupo(13));
            list.add(getItemGrupo(11));
            list.add(getItemGrupo(14));
            list.add(getItemGrupo(4));
        }else if (app.getNumGrupo()==6) {
            list.add(getItemGrupo(6));
            list.add(getItemGrupo(1));
            list.add(getItemGrupo(2));
            list.add(getItemGrupo(5));
            list.add(getItemGrupo(3));
            list.add(getItemGrupo(12));
            list.add(getItemGrupo(13));
            list.add(getItemGrupo(11));
            list.add(getItemGrupo(14));
            list.add(getItemGrupo(4));
        }else {
            // Any group number not matched above, for example 0 or 7, falls here and gets a fixed
            // order starting with group 2, with 11 and 14 placed last.
            list.add(getItemGrupo(2));
            list.add(getItemGrupo(12));
            list.add(getItemGrupo(13));
            list.add(getItemGrupo(1));
            list.add(getItemGrupo(3));
            list.add(getItemGrupo(4));
            list.add(getItemGrupo(5));
            list.add(getItemGrupo(6));
            list.add(getItemGrupo(11));
            list.add(getItemGrupo(14));
        }
        // Each branch adds exactly ten entries, so callers can rely on a ten-item list for any
        // app.
        return list;
    }

    /**
     * Maps a group number to an entry holding that same number and its image resource name; any
     * number outside 1 to 6 and 11 to 14 returns an entry made by the no-argument constructor,
     * which getListadoGrupos never triggers because it only passes those ten numbers.
     */
    public static ItemGrupoOtrasApps getItemGrupo(int numGrupo){
        ItemGrupoOtrasApps itemGrupo=new ItemGrupoOtrasApps();
        if(numGrupo==1){
            itemGrupo= new ItemGrupoOtrasApps(1,"imagen_boton_otrasapps_oposiciones");
        }else if(numGrupo==2){
            itemGrupo= new ItemGrupoOtrasApps(2,"imagen_boton_otrasapps_ocio");
        }else if(numGrupo==3){
            itemGrupo= new ItemGrupoOtrasApps(3,"imagen_boton_otrasapps_dgt");
        }else if(numGrupo==4){
            itemGrupo= new ItemGrupoOtrasApps(4,"imagen_boton_otrasapps_ingles");
        }else if(numGrupo==5){
            itemGrupo= new ItemGrupoOtrasApps(5,"imagen_boton_otrasapps_medicina");
        }else if(numGrupo==6){
            itemGrupo= new ItemGrupoOtrasApps(6,"imagen_boton_otrasapps_oficios");
        }else if(numGrupo==11){
            itemGrupo= new ItemGrupoOtrasApps(11,"imagen_boton_otrasapps_infantil");
        }else if(numGrupo==12){
            itemGrupo= new ItemGrupoOtrasApps(12,"imagen_boton_otrasapps_primaria_matematicas");
        }else if(numGrupo==13){
            itemGrupo= new ItemGrupoOtrasApps(13,"imagen_boton_otrasapps_primaria_lenguaje");
        }else if(numGrupo==14){
            itemGrupo= new ItemGrupoOtrasApps(14,"imagen_boton_otrasapps_primaria_ingles");
        }
        // A fresh object is returned on every call, so two entries for the same group are never
        // the same instance.
        return itemGrupo;
    }

}
