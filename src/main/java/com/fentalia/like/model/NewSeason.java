/*
 * Named group of NewEpisode entries that sorts by a number taken from the digits of its name. The
 * number is cached in season_no by setName and the name-taking constructors. Writing the public
 * name field directly does not refresh it.
 */
package com.fentalia.like.model;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.ArrayList;

@Keep
public class NewSeason implements Serializable, Comparable<NewSeason> {
    public String name;
    public int season_no ;

    public ArrayList<NewEpisode> newEpisodes;

    /**
     * Leaves name null and season_no at 0.
     */
    public NewSeason() {
        newEpisodes = new ArrayList<>();
    }

    public String getName() {
        return name;
    }

    public ArrayList<NewEpisode> getNewEpisodes () {
        return newEpisodes;
    }

    /**
     * Joins all digits of name in order, so "Season 3" gives 3, "S1 Part 2" gives 12, and a name
     * with no digits gives 0. A null name throws NullPointerException.
     */
    public int getSeasonNumber() {
        int ret = 0;

        for (int i = 0; i < name.length(); i++)
            if (name.charAt(i) >= '0' && name.charAt(i) <= '9')
                ret = ret * 10 + (name.charAt(i) - '0');
        return ret;
    }

    public void setName(String name) {
        this.name = name;
        season_no = getSeasonNumber();
    }

    public void setNewEpisodes(ArrayList<NewEpisode> newEpisodes) {
        this.newEpisodes = newEpisodes;
    }

    public NewSeason(String name) {
        this.newEpisodes = new ArrayList<>();
        this.name = name;
        season_no = getSeasonNumber();
    }

    public NewSeason(String name, ArrayList<NewEpisode> newEpisodes) {
        this.name = name;
        this.newEpisodes = newEpisodes;
        // Only this constructor guards against a null name, which gives 0. NewSeason(String) with
        // a null name throws.
        season_no = name != null ? getSeasonNumber() : 0;
    }

    @Override
    public int compareTo(NewSeason season) {
        // Sorts by season_no. Only when both numbers are 0 does it compare names, which throws if
        // this.name is null. Equal non-zero numbers compare as 0.
        return season_no > season.season_no ? 1 : season_no < season.season_no ? -1 : season_no == 0 ? this.name.compareTo(season.name) : 0 ;
    }
}
