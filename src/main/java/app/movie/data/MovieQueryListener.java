/*
 * Turns a Firestore query result into StandardMovie entries for one requested tmdb id. Each
 * document is read as a Series when mediaType is "tv" and as a Movie otherwise. It is cached in
 * MovieRepository under the requested id and copied into a StandardMovie, which joins the list
 * handed to the listener.
 */
package app.movie.data;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.fentalia.like.globals.interfaces.OnFireBaseGetDataListener;
import com.fentalia.like.model.Movie;
import com.fentalia.like.model.Series;
import com.fentalia.like.model.StandardMovie;

import java.util.ArrayList;

final public class MovieQueryListener implements OnSuccessListener<QuerySnapshot> {
    public final String mediaType;
    public final String tmdbId;
    public final OnFireBaseGetDataListener<StandardMovie> listener;

    public MovieQueryListener(final String mediaType, final String tmdbId, final OnFireBaseGetDataListener<StandardMovie> listener) {
        this.mediaType = mediaType;
        this.tmdbId = tmdbId;
        this.listener = listener;
    }

    @Override
    public void onSuccess(QuerySnapshot queryDocumentSnapshots) {
        ArrayList<StandardMovie> movies = new ArrayList<>();
        // An empty result still reaches the listener, as an empty list.
        if (!queryDocumentSnapshots.isEmpty()) {
            for (int j = 0; j < queryDocumentSnapshots.size(); j++) {

                final StandardMovie video = new StandardMovie();
                DocumentSnapshot doc = queryDocumentSnapshots.getDocuments().get(j);
                if (mediaType.equals("tv")) {
                    Series se = doc.toObject(Series.class);
                    // Documents that do not convert are skipped and add nothing to the list.
                    if(se == null)continue;
                    // The requested id replaces whatever the document holds. When several
                    // documents match, each later one overwrites the cache entry of the one
                    // before.
                    se.setTmdb_id(tmdbId);
                    MovieRepository.seriesById.put(se.getTmdb_id(), se);

                    video.setVideos(se.getSpoken_languages());
                    video.setType("Series");
                } else {
                    Movie mov = doc.toObject(Movie.class);
                    if(mov == null)continue;
                    mov.setTmdb_id(tmdbId);
                    mov.setId(tmdbId);
                    MovieRepository.moviesById.put(mov.getId(), mov);

                    video.setVideo(mov.getSpoken_languages());
                    video.setType("Single");

                }

                // The returned entry takes its id from the document's own tmdb_id field. That id
                // can differ from the cache key used above, and it is null when the field is
                // absent.
                video.setTmdb_id((String) doc.get("tmdb_id"));
                movies.add(video);
            }
        }
        if (listener != null)listener.onSuccess(movies);
    }
}
