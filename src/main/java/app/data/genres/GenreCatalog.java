/*
 * Holds three constant, insertion-ordered tables that map a lowercase label to a numeric id
 * string, split into movie, series and kids sets; iterating any of them follows the order of its
 * put calls.
 */
package app.data.genres;

import java.util.LinkedHashMap;
import java.util.Map;

public class GenreCatalog {
    /**
     * Double-brace initialization: an anonymous LinkedHashMap subclass fills itself in its
     * instance initializer.
     */
    public final static Map<String, String> movieGenres = new LinkedHashMap<String, String>(){{
        put("accion", "7075790");
        put("comedia", "7075819");
        put("documentales", "7076541");
        put("drama", "7076630");
        put("religion", "7076637");
        put("terror", "7076639");
        put("navidad", "7076643");
    }};
    public final static Map<String, String> seriesGenres = new LinkedHashMap<String, String>(){{
        put("series", "7076434");
        put("series retro", "7076650");
    }};
    public final static Map<String, String> kidsGenres = new LinkedHashMap<String, String>(){{
        put("peliculas infantiles", "7076646");
        put("series infantiles", "7076903");
    }};
}
