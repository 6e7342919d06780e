/*
 * Turns an ok.ru embed answer into stream sources for PlayerHolder's screen, showing an error on
 * request failure or when no video entry is found.
 */
package app.stream.resolver;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.common.Helpers;

/**
 * Reads the videos (name and url) listed in the metadata of an ok.ru embed page.
 */
public class OkResolverCallback implements d.b.e.c_2 {
    public final PlayerHolder holder;

    public OkResolverCallback(PlayerHolder holder) {
        this.holder = holder;
    }

    @Override
    public void a(d.b.c.a_2 error) {
        holder.callback.showError();
    }

    @Override
    public void b(String response) {
        // The metadata is HTML- and JSON-escaped inside the page, so the quote and ampersand
        // escapes are undone first; otherwise the pattern finds no plain quotes.
        String page = response.replace("&quot;", "\"").replace("\\\"", "\"").replace("\\u0026", "&").replace("&amp;", "&");
        Matcher matcher = Pattern.compile("\"name\":\"([^\"]+)\",\"url\":\"([^\"]+)\"").matcher(page);
        ArrayList<StreamRequestParams> sources = new ArrayList<>();
        while (matcher.find()) {
            // name becomes the quality label and url the stream.
            Helpers.addSource(matcher.group(2), matcher.group(1), sources, holder.callback.url);
        }
        if (sources.isEmpty()) {
            holder.callback.showError();
        } else {
            holder.callback.onSources(sources);
        }
    }
}
