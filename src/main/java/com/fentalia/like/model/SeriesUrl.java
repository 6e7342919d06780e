/*
 * Named group of Seasons entries. The no-argument constructor starts with an empty list, so
 * addSeason can be called right away.
 */
package com.fentalia.like.model;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.ArrayList;

@Keep
public class SeriesUrl implements Serializable {
    private String name;
    private ArrayList<Seasons> seasons;

    public SeriesUrl() {
        seasons = new ArrayList<>();
    }

    public void addSeason(Seasons season) {
        this.seasons.add(season);
    }

    public String getName() {
        return name;
    }

    public ArrayList<Seasons> getSeasons() {
        return seasons;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSeasons(ArrayList<Seasons> seasons) {
        this.seasons = seasons;
    }

    public SeriesUrl(String name, ArrayList<Seasons> seasons) {
        this.name = name;
        // The given list is stored by reference. Passing null makes addSeason throw
        // NullPointerException.
        this.seasons = seasons;
    }

}
