/*
 * Turns the downloaded list HTML into ItemParsed entries, caches them and delivers them to the
 * loader's callback. Each .item element yields its link href as id and its img src, prefixed by
 * two different hosts, as image1 and image2. The list is serialized with Gson, Base64-encoded and
 * written to temp/<encoded url>, the file ListLoader reads first.
 */
package app.tmdb.loader;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.fentalia.like.tmdb.ItemParsed;

import app.movie.data.TextFileWriter;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

import java.util.ArrayList;
import java.util.Objects;

public final class ListResultListener implements Response.Listener {
    public final ListLoader loader;
    public final String url;

    public ListResultListener(ListLoader loader, String url) {
        this.loader = loader;
        this.url = url;
    }

    @Override
    public final void onResponse(Object obj) {
        ListLoader loader = this.loader;
        String url = this.url;
        String it = (String) obj;
        Objects.requireNonNull(loader);
        ArrayList<ItemParsed> list = new ArrayList<>();

        Element response = Jsoup.parse(it);

        // A page with no .item elements gives an empty list. That list is still cached and
        // delivered, and a later ListLoader treats the empty cache as a miss and downloads again.
        for(Element item : response.select(".item")){
            String id = item.select("a").attr("href");
            String image1 = "https://image.tmdb.org"+item.select("img").attr("src");
            String image2 = "https://www.themoviedb.org/"+item.select("img").attr("src");
            ItemParsed parsed = new ItemParsed(id, image1, image2);
            list.add(parsed);
        }
        TextFileWriter cache = loader.cache;
        Objects.requireNonNull(cache);
        String tempDir = "temp";

        // Uses the same url-safe Base64 encoding as ListLoader, so both compute the same file name
        // for a given URL.
        String fileName = TextFileWriter.encodeBase64(url.getBytes(), true);
        if(fileName != null){
            cache.writeText(tempDir, fileName, TextFileWriter.encodeBase64(new Gson().toJson(list).getBytes(), false), Boolean.FALSE);
        }

        loader.callback.onListLoaded(list);
    }
}
