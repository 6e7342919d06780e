/*
 * Serializable pair of an episode label and its video_url, both public and both also reachable
 * through getters and setters.
 */
package com.fentalia.like.model;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class Episode implements Serializable {
    public String episode;
    public String video_url;

    /**
     * Leaves both fields null until they are set.
     */
    public Episode() {
    }

    public String getEpisode() {
        return episode;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setEpisode(String episode) {
        this.episode = episode;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public Episode(String episode, String video_url) {
        this.episode = episode;
        this.video_url = video_url;
    }

}
