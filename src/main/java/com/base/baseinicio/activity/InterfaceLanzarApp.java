package com.base.baseinicio.activity;

/**
 * Marca las pantallas desde las que se lanzan otras actividades de la aplicación
 * (listas y juegos). No declara métodos: ninguna clase llama a través de este tipo.
 */
public interface InterfaceLanzarApp {
}
