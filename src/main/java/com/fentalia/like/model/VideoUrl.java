/*
 * Serializable pair of a name and a video URL. getIdioma and getName read and write the same name
 * field, and getUrl and getVideo_url read and write the same URL field.
 */
package com.fentalia.like.model;

import android.os.Parcel;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class VideoUrl implements Serializable {
    private String name;
    private String video_url;

    public VideoUrl() {

    }

    public String getIdioma() {
        return name;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return video_url;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setIdioma(String name) {
        this.name = name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUrl(String video_url) {
        this.video_url = video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    /**
     * Reads name first, then video_url, so the Parcel must have been written in that order.
     */
    public VideoUrl(Parcel in) {
        name = in.readString();
        video_url = in.readString();
    }
}
