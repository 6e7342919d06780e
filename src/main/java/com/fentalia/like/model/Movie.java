/*
 * Movie entry built on BaseMovie's tmdb_id and type. It adds display strings (title, name,
 * overview, poster path, vote average, media type, id), a list of VideoUrl entries in
 * spoken_languages, and a separate string form of that list. Only the no-argument constructor
 * creates the list. The id-only String and Long constructors leave it null, and the remaining
 * constructors store the list reference they receive.
 */
package com.fentalia.like.model;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public class Movie extends BaseMovie {
    private String poster_path;
    private String overview;
    private String vote_average;
    private String name;
    private String title;
    private String media_type;
    private String id;
    /**
     * Holds VideoUrl entries, each a name and a video URL.
     */
    private ArrayList<VideoUrl> spoken_languages;
    private String string_spoken_languages;

    public Movie() {
        spoken_languages = new ArrayList<>();
    }

    /**
     * Throws NullPointerException if the list is null, which is the case after either id-only
     * constructor.
     */
    public void addVideoUrl(VideoUrl videoUrl) {
        this.spoken_languages.add(videoUrl);
    }

    public String getId() {
        return id;
    }

    public String getMedia_type() {
        return media_type;
    }

    public String getName() {
        return name;
    }

    public String getOverview() {
        return overview;
    }

    public String getPoster_path() {
        return poster_path;
    }

    public ArrayList<VideoUrl> getSpoken_languages() {
        // Returns the live list, so changes made by the caller alter this Movie.
        return spoken_languages;
    }

    public String getString_spoken_languages() {
        return string_spoken_languages;
    }

    public String getTitle() {
        return title;
    }

    public String getVote_average() {
        return vote_average;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMedia_type(String media_type) {
        this.media_type = media_type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOverview(String overview) {
        this.overview = overview;
    }

    public void setPoster_path(String poster_path) {
        this.poster_path = poster_path;
    }

    public void setSpoken_languages(ArrayList<VideoUrl> spoken_languages) {
        this.spoken_languages = spoken_languages;
    }

    public void setString_spoken_languages(String string_spoken_languages) {
        this.string_spoken_languages = string_spoken_languages;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVote_average(String vote_average) {
        this.vote_average = vote_average;
    }

    public Movie(String tmdb_id, String string_spoken_languages, ArrayList<VideoUrl> spoken_languages) {
        super(tmdb_id);
        this.string_spoken_languages = string_spoken_languages;
        this.spoken_languages = spoken_languages;
    }

    public Movie(String tmdb_id) {
        super(tmdb_id);
    }

    /**
     * The id is converted with toString, so 550L is stored as "550". A null Long throws
     * NullPointerException.
     */
    public Movie(Long tmdb_id) {
        super(tmdb_id.toString());
    }

    /**
     * type goes to BaseMovie. The given list is stored by reference, not copied.
     */
    public Movie(Long tmdb_id, String type, String string_spoken_languages, ArrayList<VideoUrl> spoken_languages) {
        super(tmdb_id.toString(), type);
        this.string_spoken_languages = string_spoken_languages;
        this.spoken_languages = spoken_languages;
    }

}
