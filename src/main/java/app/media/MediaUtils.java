package app.media;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.fentalia.like.globals.interfaces.OnFireBaseGetDataListener;
import com.fentalia.like.model.Movie;
import com.fentalia.like.model.Series;
import com.fentalia.like.model.SeriesUrl;
import com.fentalia.like.model.StandardMovie;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.movie.data.MovieQueryListener;

public class MediaUtils {

    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * True on screens Android classes as large or extra large.
     */
    public static boolean isLargeScreen(Context context) {
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * How many columns of columnWidthDp fit across the screen, e.g. 3 for 106 on a 360dp phone.
     */
    public static int calculateColumns(Context context, int columnWidthDp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        float screenWidthDp = displayMetrics.widthPixels / displayMetrics.density;
        return (int) (screenWidthDp / columnWidthDp);
    }

    /**
     * Single catalogue entry from Firestore, for ids that no index block lists; the collection is
     * named after the media type and MovieQueryListener caches what it finds.
     */
    public static void fetchMovie(String tmdbId, String mediaType, OnFireBaseGetDataListener<StandardMovie> listener) {
        FirebaseFirestore.getInstance().collection(mediaType).whereEqualTo("tmdb_id", tmdbId).get()
                .addOnSuccessListener(new MovieQueryListener(mediaType, tmdbId, listener));
    }

    /**
     * A decrypted tv block: a JSON array of {tmdb_id, spoken_languages}.
     */
    public static ArrayList<Series> parseSeries(String json) throws JSONException {
        ArrayList<Series> seriesList = new ArrayList<>();
        JSONArray array = new JSONArray(json);
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.getJSONObject(i);
            Series series = new Series();
            series.setTmdb_id(object.getString("tmdb_id"));
            series.setSpoken_languages(new Gson().<ArrayList<SeriesUrl>>fromJson(object.getJSONArray("spoken_languages").toString(), new TypeToken<ArrayList<SeriesUrl>>() {
            }.getType()));
            seriesList.add(series);
        }
        return seriesList;
    }

    /**
     * A decrypted movie block: a JSON array of {tmdb_id, spoken_languages}.
     */
    public static ArrayList<Movie> parseMovies(String json) {
        return new Gson().fromJson(json, new TypeToken<ArrayList<Movie>>() {
        }.getType());
    }

    // Hidden string: the argument is returned as it is.
    public static String decode(String s) {
        return s;
    }

    /**
     * The file id of a link such as ".../file/d/<id>/view" or "...?id=<id>"; null when it has none.
     */
    public static String parseVideoId(String url) {
        Matcher matcher = Pattern.compile("(/d/|[?&]id=)([\\w-]+)").matcher(url);
        return matcher.find() ? matcher.group(2) : null;
    }
}
