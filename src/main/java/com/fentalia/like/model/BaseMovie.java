/*
 * Serializable base that holds a tmdb_id and a type as strings. Movie, Series and StandardMovie
 * extend it.
 */
package com.fentalia.like.model;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class BaseMovie implements Serializable {
    private String tmdb_id;
    private String type;

    public BaseMovie() {
    }

    public String getTmdb_id() {
        return tmdb_id;
    }

    public String getType() {
        return type;
    }

    public void setTmdb_id(String tmdb_id) {
        this.tmdb_id = tmdb_id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public BaseMovie(String tmdb_id, String type) {
        this.tmdb_id = tmdb_id;
        this.type = type;
    }

    /**
     * Only the id is set; type stays null.
     */
    public BaseMovie(String tmdb_id) {
        this.tmdb_id = tmdb_id;
    }

}
