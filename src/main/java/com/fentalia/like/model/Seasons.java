/*
 * A serializable bean for one season, holding its title and episode list; @Keep stops code
 * shrinking from removing or renaming its members. The list starts empty rather than null, and
 * setEpisodes replaces it wholesale.
 */
package com.fentalia.like.model;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One season of one language: its title and its episodes.
 */
@Keep
public class Seasons implements Serializable {
    private String title;
    private ArrayList<Episode> episodes;

    public Seasons() {
        episodes = new ArrayList<>();
    }

    public String getTitle() {
        return title;
    }

    public ArrayList<Episode> getEpisodes() {
        return episodes;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setEpisodes(ArrayList<Episode> episodes) {
        this.episodes = episodes;
    }

}
