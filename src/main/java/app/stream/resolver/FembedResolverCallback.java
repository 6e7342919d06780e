/*
 * Turns a fembed source answer into stream sources for PlayerHolder's screen, showing an error
 * when the request fails or nothing matches.
 */
package app.stream.resolver;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.common.Helpers;

/**
 * Reads the files (file and label) of a fembed source answer.
 */
public class FembedResolverCallback implements d.b.e.c_2 {
    public final PlayerHolder holder;

    public FembedResolverCallback(PlayerHolder holder) {
        this.holder = holder;
    }

    @Override
    public void a(d.b.c.a_2 error) {
        holder.callback.showError();
    }

    @Override
    public void b(String response) {
        // Each adjacent "file" then "label" pair yields one source; escaped "\/" slashes in the
        // file become "/", and the screen's url goes along as referer.
        Matcher matcher = Pattern.compile("\"file\":\"([^\"]+)\",\"label\":\"([^\"]+)\"").matcher(response);
        ArrayList<StreamRequestParams> sources = new ArrayList<>();
        while (matcher.find()) {
            Helpers.addSource(matcher.group(1).replace("\\/", "/"), matcher.group(2), sources, holder.callback.url);
        }
        if (sources.isEmpty()) {
            holder.callback.showError();
        } else {
            holder.callback.onSources(sources);
        }
    }
}
