/*
 * Series entry built on BaseMovie, holding SeriesUrl entries and a type field of its own that
 * hides BaseMovie's. getType and setType use the Series field, so the type argument given to the
 * constructors is stored in BaseMovie but getType does not return it. getType returns the episode
 * argument instead.
 */
package com.fentalia.like.model;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public class Series extends BaseMovie {
    private ArrayList<SeriesUrl> spoken_languages;
    private String type;

    public Series() {
        // Only this constructor creates the list. The others store the given reference, so
        // addSeriesUrl throws if null was passed.
        spoken_languages = new ArrayList<>();
    }

    public void addSeriesUrl(SeriesUrl seriesUrl) {
        this.spoken_languages.add(seriesUrl);
    }

    public ArrayList<SeriesUrl> getSpoken_languages() {
        return spoken_languages;
    }

    @Override
    public String getType() {
        return type;
    }

    public void setSpoken_languages(ArrayList<SeriesUrl> spoken_languages) {
        this.spoken_languages = spoken_languages;
    }

    @Override
    public void setType(String type) {
        this.type = type;
    }

    public Series(String tmdb_id, String type, String episode, ArrayList<SeriesUrl> spoken_languages) {
        super(tmdb_id, type);
        // The episode argument is what getType returns. For example, new Series("1399", "tv",
        // "S01E01", list).getType() returns "S01E01".
        this.type = episode;
        this.spoken_languages = spoken_languages;
    }

    public Series(Long tmdb_id, String type, String episode, ArrayList<SeriesUrl> spoken_languages) {
        // A null Long throws NullPointerException at toString.
        super(tmdb_id.toString(), type);
        this.type = episode;
        this.spoken_languages = spoken_languages;
    }
}
