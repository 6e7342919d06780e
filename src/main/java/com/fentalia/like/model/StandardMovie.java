/*
 * BaseMovie subtype carrying two lists: video holds VideoUrl entries and videos holds SeriesUrl
 * groups.
 */
package com.fentalia.like.model;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public class StandardMovie extends BaseMovie {
    private ArrayList<VideoUrl> video;
    private ArrayList<SeriesUrl> videos;

    /**
     * Both lists stay null until a setter or the four-argument constructor supplies them.
     */
    public StandardMovie() {

    }

    public ArrayList<VideoUrl> getVideo() {
        return video;
    }

    public ArrayList<SeriesUrl> getVideos() {
        return videos;
    }

    public void setVideo(ArrayList<VideoUrl> video) {
        this.video = video;
    }

    public void setVideos(ArrayList<SeriesUrl> videos) {
        this.videos = videos;
    }

    public StandardMovie(String tmdb_id, String type, ArrayList<VideoUrl> video, ArrayList<SeriesUrl> videos) {
        super(tmdb_id, type);
        this.video = video;
        this.videos = videos;
    }

}
