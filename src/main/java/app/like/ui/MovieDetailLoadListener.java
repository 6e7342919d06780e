/*
 * Handles the result of loading a title's stored data for the detail screen. On either outcome it
 * hides the progress bar and makes the view clickable again. For a movie it fills the language
 * list and shows a dialog with one radio button per language; for a series it regroups all
 * language sources into numbered, sorted seasons and episodes and opens SeriesDetailActivity with
 * them. A failure shows a toast asking the user to press play again.
 */
package app.like.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.fentalia.like.R;
import com.fentalia.like.globals.GlobalFunctions;
import com.fentalia.like.globals.interfaces.OnFireBaseGetDataListener;
import com.fentalia.like.model.Episode;
import com.fentalia.like.model.NewEpisode;
import com.fentalia.like.model.NewSeason;
import com.fentalia.like.model.Seasons;
import com.fentalia.like.model.SeriesUrl;
import com.fentalia.like.model.StandardMovie;
import com.fentalia.like.views.activity.DetailMovieActivity;
import com.fentalia.like.views.activity.SeriesDetailActivity;

import app.pager.TitledPagerAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MovieDetailLoadListener implements OnFireBaseGetDataListener<StandardMovie> {
    public final DetailMovieActivity activity;
    public final View view;

    public MovieDetailLoadListener(DetailMovieActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(List<StandardMovie> movies) {
        // These resets come first, so the screen is usable again even when the list is empty.
        activity.progressBar.setVisibility(View.GONE);
        view.setClickable(true);

        // An empty result leaves the activity unchanged apart from the reset above: no dialog, no
        // navigation and no new pager adapter.
        if (movies.isEmpty()) {

            return;
        }

        // Only the first returned record is used; any type text other than exactly "Series" is
        // treated as a movie.
        StandardMovie movie1 = movies.get(0);
        activity.isSeries = movie1.getType().equals("Series");
        if (!activity.isSeries){
            activity.movie.setSpoken_languages(movie1.getVideo());
            activity.movie.setTmdb_id(movie1.getTmdb_id());
            activity.videoUrls = activity.movie.getSpoken_languages();

            final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            LayoutInflater inflater2 = activity.getLayoutInflater();
            @SuppressLint("InflateParams") View dialogView = inflater2.inflate(R.layout.custom_dialog_language, null);
            builder.setView(dialogView);
            builder.setTitle("Seleccionar Idioma");
            builder.setCancelable(true);
            final AlertDialog dialog = builder.create();
            final RadioGroup radioGroup = dialogView.findViewById(R.id.radio_group_server);

            // Each radio button's id is set to its list position, so the checked id later read by
            // LanguageCheckListener is also the index into videoUrls.
            for (int i = 0; i < activity.videoUrls.size(); i++) {
                RadioButton radioButton = new AppCompatRadioButton(activity, null, R.attr.radioButtonStyle);
                radioButton.setId(i);
                radioButton.setText(activity.videoUrls.get(i).getName());
                radioButton.setTextSize(15);
                radioButton.setTextColor(Color.BLACK);
                if(i == 0){
                    radioButton.setChecked(true);
                }
                radioGroup.addView(radioButton);
            }

            // Reset to match the first button being checked, so streaming without changing the
            // choice plays entry 0 rather than an index left from an earlier load.
            activity.currentIndex = 0;
            radioGroup.setOnCheckedChangeListener(new LanguageCheckListener(activity));
            Button streamMovie = dialogView.findViewById(R.id.button_stream_now);
            streamMovie.setOnClickListener(new DetailStreamClickListener(activity, dialog));
            dialog.show();
        }

        else {
            activity.series.setSpoken_languages(movie1.getVideos());
            activity.series.setTmdb_id(movie1.getTmdb_id());
            activity.seriesUrls = activity.series.getSpoken_languages();
            ArrayList<SeriesUrl> seriesUrl =  activity.seriesUrls;
            // Both live on the activity and are cleared first so entries from a previous load do
            // not carry over.
            activity.unnumberedSeasonCount = 0;
            activity.newSeasons.clear();
            // The nested loops merge every language source, season and episode: seasons are
            // matched by title text, episodes by episode text within their season, and each match
            // gains one Episode per source. For example, two languages that both have season "1"
            // episode "3" give one season with one episode holding two sources, each tagged with
            // its language name.
            for (int i=0; i<seriesUrl.size(); i++){
                String name = seriesUrl.get(i).getName();
                ArrayList<Seasons> seasons = seriesUrl.get(i).getSeasons();
                for (int j=0; j<seasons.size(); j++){
                    String season = seasons.get(j).getTitle();
                    ArrayList<Episode> episodes = seasons.get(j).getEpisodes();
                    for (int k=0; k<episodes.size(); k++){
                        String episode = episodes.get(k).getEpisode();
                        String videoUrl = episodes.get(k).getVideo_url();
                        int a=0;
                        for (; a<activity.newSeasons.size(); a++){
                            if (activity.newSeasons.get(a).getName().equals(season)){
                                break;
                            }
                        }
                        if (a<activity.newSeasons.size()){
                        }
                        else{
                            NewSeason seas = new NewSeason();
                            seas.setName(season);
                            activity.newSeasons.add(seas);
                            // When no season matched, a new one is appended and a points at it, so
                            // the code below always has a valid season index.
                            a = activity.newSeasons.size()-1;
                        }

                        int b = 0;
                        // Same lookup for the episode inside the chosen season, appending a new
                        // entry when none has this name.
                        for (; b < activity.newSeasons.get(a).newEpisodes.size(); b++){

                            if (activity.newSeasons.get(a).newEpisodes.get(b).name.equals(episode)){
                                break;
                            }
                        }

                        if (b<activity.newSeasons.get(a).newEpisodes.size()){

                        }
                        else{
                            NewEpisode ep = new NewEpisode();
                            ep.setName(episode);
                            activity.newSeasons.get(a).newEpisodes.add(ep);
                            b = activity.newSeasons.get(a).newEpisodes.size() - 1;


                        }

                        Episode video = new Episode(name, videoUrl);
                        activity.newSeasons.get(a).newEpisodes.get(b).episodes.add(video);

                    }
                }

            }

            // Seasons whose season_no is 0 are numbered after the highest existing number, in list
            // order. For example, with seasons 1 and 2 and two seasons at 0, max is 2 and those
            // two become 3 and 4.
            int max = 0;
            for (int i=0; i<activity.newSeasons.size(); i++){
                max = Math.max(activity.newSeasons.get(i).season_no, max);
            }


            for (int i=0; i<activity.newSeasons.size(); i++){
                if (activity.newSeasons.get(i).season_no == 0){
                    activity.unnumberedSeasonCount = activity.unnumberedSeasonCount + 1;
                    activity.newSeasons.get(i).season_no = max + activity.unnumberedSeasonCount;
                }

            }

            //number unnumbered episodes after the highest existing episode number
            for (int i=0; i<activity.newSeasons.size(); i++){
                ArrayList<NewEpisode> nEpisodes = activity.newSeasons.get(i).newEpisodes;
                // The same scheme within each season: with episodes 1, 2 and 5 plus two at 0, max2
                // is 5 and the two become 6 and 7, with max3 counting how many were numbered so
                // far.
                int max2 = 0;
                for (int j=0; j<nEpisodes.size(); j++){
                    max2 = Math.max(nEpisodes.get(j).episode_no, max2);
                }

                int max3 = 0;
                for (int j=0; j<nEpisodes.size(); j++){

                    if (nEpisodes.get(j).episode_no == 0){
                        max3 = max3 + 1;
                        nEpisodes.get(j).episode_no = max2+max3;
                    }
                }
                activity.newSeasons.get(i).newEpisodes = nEpisodes;

            }

            // Sorting uses the Comparable order of NewSeason and NewEpisode and runs after
            // numbering, so every item already has a non-zero number.
            Collections.sort(activity.newSeasons);

            for (int i=0; i<activity.newSeasons.size(); i++ ){
                Collections.sort(activity.newSeasons.get(i).newEpisodes);
            }


            // The season list goes into the bundle as a Serializable, so NewSeason and everything
            // it holds must be serializable for the start to succeed.
            Bundle b = new Bundle();
            b.putString("movie_bg_image", DetailMovieActivity.movieBackgroundImage);
            b.putString("tmdb_id", activity.series.getTmdb_id());
            b.putSerializable("newSeasonClass", activity.newSeasons);
            b.putString("TITLE", activity.extraText);
            GlobalFunctions.startActivity(activity.context, SeriesDetailActivity.class, b);

        }

        // Reached on both branches but not for an empty list, so a new pager adapter replaces the
        // activity's old one after each non-empty result.
        activity.pagerAdapter = new TitledPagerAdapter(activity.getSupportFragmentManager());
    }

    @Override
    public void onFailed(String error) {

        // Clickability and the progress bar are reset as on success, so the user can press play
        // again as the toast asks.
        view.setClickable(true);
        activity.progressBar.setVisibility(View.GONE);
        GlobalFunctions.toaster(activity, "Se produjo un error. Haga clic en el bot\u00f3n de reproducci\u00f3n nuevamente.");
        GlobalFunctions.logger("error", error);
    }
}
