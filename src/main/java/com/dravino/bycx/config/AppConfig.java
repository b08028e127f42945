/*
 * The base address that every HttpUtils request URL starts with, plus the map zoom level.
 */
package com.dravino.bycx.config;

public class AppConfig {
    /** The backend's base address: the stand-in server on this machine (README). */
    public static String BASE_URL = "http://127.0.0.1:18080/";
    public static final float MAP_ZOOM_LEVEL = 16f;
}
