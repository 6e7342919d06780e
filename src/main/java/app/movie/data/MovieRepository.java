/*
 * Serves movie and series details from three sources in turn: the in-memory caches, a downloaded
 * block file decrypted through MovieListParser, and MediaUtils.fetchMovie. A per-type index, built
 * by loadMovieIndex from an encrypted index file, maps each tmdb id to the block that holds it.
 * loadMovieIndex also sets the static key parts and substitution tables that CipherDecoder needs,
 * so it must finish before any block can be decrypted.
 */
package app.movie.data;

import android.app.Activity;
import android.content.Context;

import com.fentalia.like.R;
import com.fentalia.like.datascrapper.GitListener;
import com.fentalia.like.globals.GlobalFunctions;
import com.fentalia.like.globals.interfaces.OnFireBaseGetDataListener;
import com.fentalia.like.model.Movie;
import com.fentalia.like.model.Series;
import com.fentalia.like.model.StandardMovie;

import app.media.MediaUtils;
import app.scrape.github.GitRequester;
import app.stream.resolver.DoodResolver;
import app.stream.resolver.KeyProvider;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class MovieRepository {

    /**
     * Position 0 holds the movie index and position 1 holds every other type, as chosen by
     * indexForType, and each map goes from tmdb id to block number. Both positions must already
     * exist, because get would otherwise throw IndexOutOfBoundsException.
     */
    public static final ArrayList<HashMap<String, Integer>> movieIndexes = new ArrayList<>();

    public static final HashMap<String, Series> seriesById = new HashMap();

    public static final HashMap<String, Movie> moviesById = new HashMap();

    /**
     * MovieListParser decrypts through this same instance.
     */
    public static final CipherDecoder decryptor = new CipherDecoder();

    /**
     * The listener always gets onStart first, then onFailed, onSuccess or whatever
     * MediaUtils.fetchMovie reports.
     */
    public static void loadMovie(final Activity activity, final String tmdbId, final String mediaType, final OnFireBaseGetDataListener<StandardMovie> listener) {
        boolean canPlay = GlobalFunctions.getPlayValue(activity);
        listener.onStart();
        if (!canPlay) {
            listener.onFailed("Not Authorized");
            return;
        }

        // m is built even on a cache miss but is only used when hasM is true.
        StandardMovie m = getMovie(tmdbId, mediaType);
        boolean hasM = hasMovie(tmdbId, mediaType);

        if (!hasM) {
            int index = indexForType(mediaType);
            // -1 marks an id absent from the index. That includes the time after loadMovieIndex
            // has cleared the map while its download is still running.
            int block = -1;
            if (movieIndexes.get(index).containsKey(tmdbId)) {
                block = movieIndexes.get(index).get(tmdbId);
            }
            if (block == -1) {
                MediaUtils.fetchMovie(tmdbId, mediaType, listener);
            } else {



                // Runs after MovieListParser has tried to cache the block. That parser reports
                // completion even on failure, so the cache is checked again here.
                GitListener fileListener = new GitListener() {
                    @Override
                    public void onTaskCompleted(Object result) {
                        String data = (String)result;
                        if (hasMovie(tmdbId, mediaType)) {
                            final StandardMovie v = getMovie(tmdbId, mediaType);
                            final ArrayList<StandardMovie> videos = new ArrayList<>();
                            videos.add(v);
                            if (listener != null)
                                listener.onSuccess(videos);
                        } else {
                            // If the block lacked the id, the index is reloaded without waiting
                            // (null listener) and the id is fetched directly alongside it.
                            loadMovieIndex(activity, mediaType, null);
                            MediaUtils.fetchMovie(tmdbId, mediaType, listener);
                        }

                    }

                    @Override
                    public void onError() {
                        if (listener != null)
                            listener.onFailed("Download error");


                    }
                };
                // For mediaType "movie" and block 3, the path ends in movie/movie_3.
                String url = "https://raw.githubusercontent.com/example-org/example-data/main/" + mediaType + "/" + mediaType + "_" + block;
                GitRequester req = new GitRequester(activity, url, "github.com");
                req.listener = new MovieListParser(mediaType, fileListener);
                req.fetch();
            }
        } else {
            ArrayList<StandardMovie> ms = new ArrayList<>();
            ms.add(m);
            listener.onSuccess(ms);
        }
    }

    /**
     * Rebuilds the index for one media type from the first index file. The map is cleared at once,
     * before the download, and refilled only in the success callback. The listener gets "" when
     * that callback ends, even if decryption or parsing failed.
     */
    public static void loadMovieIndex(Context context, String mediaType, GitListener<String> listener) {

        Context finalContext = context;
        GitRequester requester = new GitRequester(context, "https://raw.githubusercontent.com/example-org/example-data/main/" + mediaType + "_index/" + mediaType + "_index_0", "github.com");
        int type = indexForType(mediaType);

        // This must be set before the callback's decrypt call, which uses it as the first part of
        // the AES key.
        KeyProvider.sharedKey = context.getString(R.string.keySecret4);
        KeyProvider.sharedKey += context.getString(R.string.keySecret3);

        movieIndexes.get(type).clear();
        requester.listener = new GitListener() {
            @Override
            public void onTaskCompleted(Object result) {
                String data = (String) result;
                DoodResolver.sharedToken = context.getString(R.string.keySecret2);
                DoodResolver.sharedToken += context.getString(R.string.keySec3);
                Context c;
                c = finalContext;
                int mtype = indexForType(mediaType);

                // character substitution table: key1[i] <-> key10[i]
                String kee = c.getString(R.string.key1), val = c.getString(R.string.key10);
                // Entries pair by position, so value needs at least as many entries as key. A
                // non-numeric entry throws NumberFormatException out of this callback before the
                // listener is told.
                String[] key = kee.split(":"), value = val.split(":");
                CipherDecoder.forwardMap = new HashMap<Integer, Integer>();
                CipherDecoder.reverseMap = new HashMap<Integer, Integer>();
                for (int i = 0; i < key.length; i++) {
                    Integer k, v;
                    k = Integer.parseInt(key[i]);
                    v = Integer.parseInt(value[i]);
                    CipherDecoder.forwardMap.put(k, v);
                    CipherDecoder.reverseMap.put(v, k);
                }
                // Block numbers are the JSON keys "0" to "49", and reading stops at the first
                // missing one. For example, {"0":["11","12"],"1":["13"]} maps 11 and 12 to block 0
                // and 13 to block 1. An id listed twice keeps the later block.
                int moviesPerFile = 50;
                try {
                    // Fills KeyProvider.secretKey, the last part of the AES key, so it has to run
                    // before decrypt.
                    KeyProvider.buildSecretKey(c);
                    String decryptedData = decryptor.decrypt(data);
                    JSONObject index = new JSONObject(decryptedData);

                    HashMap<String, Integer> moIndex = movieIndexes.get(mtype);
                    for (int i = 0; i < moviesPerFile; i++) {
                        String s = String.valueOf(i);
                        if (!index.has(s)) break;

                        JSONArray ar = index.getJSONArray(s);
                        for (int j = 0; j < ar.length(); j++) {
                            moIndex.put((String) ar.getString(j), i);
                        }

                    }

                    movieIndexes.set(mtype, moIndex);

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                if (listener != null) listener.onTaskCompleted("");
            }

            @Override
            public void onError() {
                if (listener != null) listener.onError();
            }
        };
        requester.fetch();
    }

    /**
     * "movie" gives 0, and any other string, including "tv", gives 1.
     */
    public static int indexForType(String mediaType) {
        return mediaType.equals("movie") ? 0 : 1;
    }

    /**
     * Returns a StandardMovie even on a cache miss, with only the tmdb id set. A mediaType other
     * than "tv" or "movie" always counts as a miss. A cached null value returns the empty object
     * without the id.
     */
    public static StandardMovie getMovie(String tmdbId, String mediaType) {
        StandardMovie video1 = new StandardMovie();
        if (mediaType.equals("tv") && seriesById.containsKey(tmdbId)) {
            Series se = seriesById.get(tmdbId);
            if (se == null) return video1;
            video1.setVideos(se.getSpoken_languages());
            video1.setType("Series");
        } else if (mediaType.equals("movie")) {
            if (moviesById.containsKey(tmdbId)) {
                Movie mov = moviesById.get(tmdbId);
                if (mov == null) return video1;
                video1.setVideo(mov.getSpoken_languages());
                video1.setType("Single");
                video1.setTmdb_id(tmdbId);
            }
        }

        video1.setTmdb_id(tmdbId);


        return video1;
    }

    /**
     * Uses the same type rules as getMovie, so only "tv" and "movie" entries can ever be found.
     */
    public static boolean hasMovie(String tmdbId, String mediaType) {
        return (mediaType.equals("tv") && seriesById.containsKey(tmdbId)) || (mediaType.equals("movie") && moviesById.containsKey(tmdbId));

    }

}
