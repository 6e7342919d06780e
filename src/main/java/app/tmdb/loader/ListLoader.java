/*
 * Loads one page of a TMDB list as ItemParsed entries, trying a local cache first and the network
 * second. The constructor builds the list URL, derives a file name from its Base64 form and reads
 * temp/<name> under the app files directory; that file holds Base64 text of a JSON array. If it
 * decodes and parses to at least one item, callback.onListLoaded runs synchronously inside the
 * constructor. Otherwise loadFromNetwork queues a GET whose ListResultListener scrapes the HTML,
 * rewrites the cache file and calls back.
 */
package app.tmdb.loader;

import android.content.Context;
import android.util.Base64;
import android.util.Pair;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.fentalia.like.globals.GlobalFunctions;
import com.fentalia.like.tmdb.ItemParsed;

import app.movie.data.TextFileWriter;
import app.stream.resolver.ParamStringRequest;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListLoader {
    public final Context context;
    public RequestQueue queue;
    public final ListCallback callback;
    /**
     * Shared with ListResultListener, which writes each downloaded list through it.
     */
    public final TextFileWriter cache;

    public interface ListCallback {
        void onListLoaded(ArrayList<ItemParsed> list);
        void onFailed();
    }

    public ListLoader(Context context, String itemId, int challengePage, ListCallback callback) {
        this.context = context;
        this.callback = callback;
        cache = new TextFileWriter(context);

        // Example: itemId "42" with page 2 gives
        // .../list/42/items?page=2&language=es&sort_by=original_order.asc, so each id and page
        // pair gets its own cache file.
        String url = "https://www.themoviedb.org/list/"+itemId+"/items?page="+challengePage+"&language=es&sort_by=original_order.asc";

        /* CHECKING CACHE */
        String fileName = TextFileWriter.encodeBase64(url.getBytes(), true);
        // Ends up holding the decoded cache text. It stays empty when no file name can be built,
        // no file exists or the read fails, and an empty value routes to the network.
        String version = "";
        if(fileName != null) {
            StringBuilder builder = new StringBuilder();
            Pair response;
            // Labeled block so each outcome can set response and jump past the rest with break
            // readCache; response.first tells whether a file was read and response.second holds
            // its raw text.
            readCache:
            {
                try {
                    File dir = new File(context.getFilesDir(), "temp");
                    GlobalFunctions.logger("READ0", dir.getAbsolutePath());
                    if (!dir.exists()) {
                        // A freshly created folder cannot contain the file yet, so an empty
                        // placeholder is written and the read counts as a miss.
                        if (dir.mkdirs()) {
                            cache.writeText("temp", fileName, "", Boolean.FALSE);
                            response = Pair.create(Boolean.FALSE, "");
                            break readCache;
                        }
                        // If mkdirs fails, execution falls through and tries to open the file
                        // anyway; that open throws and is handled as a miss below.
                        GlobalFunctions.logger("TextFileUtils", "Problem creating folder");
                    }
                    File file = new File(dir, fileName);
                    GlobalFunctions.logger("READ1", file.getAbsolutePath());
                    BufferedReader reader = new BufferedReader(
                            new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8));
                    String line;
                    // Lines are rejoined with a newline after each, so the text gains a trailing
                    // newline, which Base64.DEFAULT decoding skips.
                    while ((line = reader.readLine()) != null) {
                        builder.append(line);
                        builder.append("\n");
                    }
                    reader.close();
                } catch (IOException e) {
                    // A missing file raises FileNotFoundException, an IOException, so a cold cache
                    // lands here as an ordinary miss.
                    GlobalFunctions.logger("TextFileUtils", e.getMessage());
                    response = Pair.create(Boolean.FALSE, "");
                    break readCache;
                }
                response = Pair.create(Boolean.TRUE, builder.toString());
            }
            if ((Boolean) response.first) {
                version = (String) response.second;
                byte[] data;
                try {
                    // Malformed Base64 makes decode throw IllegalArgumentException, which is
                    // logged here.
                    data = Base64.decode(version, Base64.DEFAULT);
                } catch (IllegalArgumentException e) {
                    GlobalFunctions.logger("security", e.getLocalizedMessage());
                    data = null;
                }
                version = new String(data);
            }
        }

        /* PARSING JSON | CACHE */
        if(!version.isEmpty()){
            ArrayList<ItemParsed> list = new ArrayList<>();
            JSONObject obj;
            String id,image1,image2;
            try {
                // Each element must carry "id", "image1" and "image2" strings. Parsing stops at
                // the first JSONException, and items added before it are kept.
                JSONArray array = new JSONArray(version);
                for (int i = 0; i < array.length(); i++) {
                    obj = array.getJSONObject(i);
                    id = obj.getString("id");
                    image1 = obj.getString("image1");
                    image2 = obj.getString("image2");
                    list.add(new ItemParsed(id, image1, image2));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // A cache that yields zero items, such as an empty array or unparsable text, is
            // treated as a miss and refetched.
            if(!list.isEmpty()){
                GlobalFunctions.logger("listparser success","not download");
                callback.onListLoaded(list);
            }else{
                GlobalFunctions.logger("listparser failed","download");
                loadFromNetwork(url);
            }
        }else{
            GlobalFunctions.logger("listparser failed","download");
            loadFromNetwork(url);
        }
    }

    /**
     * Builds a GET with a desktop browser User-Agent header. It passes the same url to
     * ListResultListener, so the result is cached under the file name the constructor looked for.
     * The queue is created on the first network load, with a ListStack, and reused afterwards.
     */
    public final void loadFromNetwork(String url){
        Response.Listener<String> resultListener = new ListResultListener(this,url);
        Response.ErrorListener errorListener = new ListErrorListener(this);
        ParamStringRequest mHtmlReq = new ParamStringRequest(Request.Method.GET, url, null, resultListener, errorListener) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> params = new HashMap<>();
                params.put("User-Agent","Mozilla/5.0 (Windows NT 6.1) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/80.0.3987.122 Safari/537.36");
                return params;
            }
        };
        mHtmlReq.setTag("Like");

        if(queue == null){
            queue = Volley.newRequestQueue(
                    context,
                    new ListStack(this));
        }

        queue.add(mHtmlReq);
    }
}
