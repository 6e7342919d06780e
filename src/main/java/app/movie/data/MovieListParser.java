/*
 * Handles the text of one downloaded block file. It decrypts the text with
 * MovieRepository.decryptor, then parses it as series when type is "tv" and as movies otherwise.
 * Each entry is stored in the matching MovieRepository cache under its tmdb id, and the wrapped
 * callback is then told the step finished.
 */
package app.movie.data;

import com.fentalia.like.datascrapper.GitListener;
import com.fentalia.like.model.BaseMovie;
import com.fentalia.like.model.Movie;
import com.fentalia.like.model.Series;

import app.media.MediaUtils;

import java.util.ArrayList;

public class MovieListParser implements GitListener {
    public final String type;
    public final GitListener callback;

    public MovieListParser(String type, final GitListener callback) {
        this.type = type;
        this.callback = callback;
    }

    @Override
    public void onError() {
        if (callback != null)
            callback.onError();
    }

    @Override
    public void onTaskCompleted(Object result) {
        // The result must be a String, because this cast sits outside the try.
        String data = (String) result;
        String mediaType = type;
        try {
            String decrypt = MovieRepository.decryptor
                    .decrypt(data);
            if (mediaType.equals("tv")) {
                ArrayList<Series> seriesArrayList = MediaUtils.parseSeries(decrypt);
                for (Series movie : seriesArrayList) {
                    // A repeated tmdb id overwrites the earlier cache entry.
                    MovieRepository.seriesById.put(movie.getTmdb_id(), movie);

                }
            } else {
                ArrayList<Movie> movies = MediaUtils.parseMovies(decrypt);
                for (Movie movie : movies) {
                    MovieRepository.moviesById.put(movie.getTmdb_id(), movie);

                }
            }
        } catch (Exception e) {
            // Decryption and parse errors are only printed, and the callback below still gets "".
            // Callers must check the cache to learn whether the entry arrived.
            e.printStackTrace();
        }
        if (callback != null) callback.onTaskCompleted("");

    }
}
