/*
 * Named group of Episode entries that sorts by a number taken from the digits of its name. The
 * name-taking constructors and setName cache that number in episode_no. Assigning the public name
 * field directly leaves episode_no stale.
 */
package com.fentalia.like.model;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.ArrayList;

@Keep
public class NewEpisode implements Serializable, Comparable<NewEpisode> {
    public String name;
    public int episode_no ;

    public ArrayList<Episode> episodes;

    /**
     * Leaves name null and episode_no at 0.
     */
    public NewEpisode() {
        episodes = new ArrayList<Episode>();
    }

    /**
     * Joins every digit of name in order and skips all other characters. "Episode 12" gives 12,
     * "S2 E5" gives 25, and a name with no digits gives 0. A null name throws
     * NullPointerException, and a long run of digits silently overflows int.
     */
    public int getEpisodeNumber() {
        int ret = 0;

        for (int i = 0; i < name.length(); i++)
            if (name.charAt(i) >= '0' && name.charAt(i) <= '9')
                ret = ret * 10 + (name.charAt(i) - '0');
        return ret;
    }

    public ArrayList<Episode> getEpisodes() {
        return episodes;
    }

    public String getName() {
        return name;
    }

    public void setEpisodes(ArrayList<Episode> episodes) {
        this.episodes = episodes;
    }

    public void setName(String name) {
        this.name = name;
        episode_no = getEpisodeNumber();
    }

    public NewEpisode(String name) {
        this.episodes = new ArrayList<Episode>();
        this.name = name;
        episode_no = getEpisodeNumber();
    }

    public NewEpisode(String name, ArrayList<Episode> episodes) {
        this.name = name;
        this.episodes = episodes;
        episode_no = getEpisodeNumber();
    }

    @Override
    public int compareTo(NewEpisode episode) {
        // Sorts by episode_no. Equal non-zero numbers compare as 0 whatever the names are. Only
        // when both numbers are 0 does it fall back to comparing names, so "Intro" sorts before
        // "Outro"; this throws if this.name is null.
        return episode_no > episode.episode_no ? 1 : episode_no < episode.episode_no ? -1 : episode_no == 0 ? this.name.compareTo(episode.name) : 0 ;
    }
}
