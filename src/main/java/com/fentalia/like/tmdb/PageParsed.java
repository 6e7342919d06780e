/*
 * Holds the details shown for one title page: its banner, release, title, synopsis, a video
 * reference with its own title, and a cast list. The constructor fills every field at once, and
 * each field has a plain getter and setter, so callers may replace parts later.
 */
package com.fentalia.like.tmdb;

import androidx.annotation.Keep;

import com.fentalia.like.model.Cast;

import java.util.ArrayList;

@Keep
public class PageParsed {

    private String banner, release, title, video, video_title, sinopsis;
    /**
     * The list is stored and returned as the same reference, so changes made through the getter
     * show up in this object too.
     */
    private ArrayList<Cast> casts;

    /**
     * The parameter order (title, release, banner, sinopsis, video, video_title, casts) differs
     * from the field declaration order, so callers must pass arguments by this signature.
     */
    public PageParsed(String title, String release, String banner, String sinopsis, String video, String video_title, ArrayList<Cast> casts) {
        this.title = title;
        this.release = release;
        this.banner = banner;
        this.sinopsis = sinopsis;
        this.video = video;
        
        this.video_title = video_title;
        this.casts = casts;
        
    }

    public String getBanner() {
        return banner;
    }

    public ArrayList<Cast> getCasts() {
        return casts;
    }

    public String getRelease() {
        return release;
    }

    public String getSinopsis() {
        return sinopsis;
    }

    public String getTitle() {
        return title;
    }

    public String getVideo() {
        return video;
    }

    public String getVideoTitle() {
        return video_title;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public void setCasts(ArrayList<Cast> casts) {
        this.casts = casts;
    }

    public void setRelease(String release) {
        this.release = release;
    }

    public void setSinopsis(String sinopsis) {
        this.sinopsis = sinopsis;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public void setVideoTitle(String video_title) {
        this.video_title = video_title;
    }

}
