/*
 * Turns a vidoza page into sources. Each src/res pair found, in page order, becomes a source
 * labelled with its res, with the screen's url as referer. If no pair is found, or the request
 * fails, the error dialog is shown.
 */
package app.stream.resolver;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.common.Helpers;

/**
 * Reads the sources (src and res) a vidoza page lists.
 */
public class VidozaResolverCallback implements d.b.e.c_2 {
    public final PlayerHolder holder;

    public VidozaResolverCallback(PlayerHolder holder) {
        this.holder = holder;
    }

    @Override
    public void a(d.b.c.a_2 error) {
        holder.callback.showError();
    }

    @Override
    public void b(String response) {
        // The lazy .*? pairs each src with the nearest res after it. Without DOTALL, a pair must
        // sit on one line.
        Matcher matcher = Pattern.compile("src: ?\"([^\"]+)\".*?res: ?\"([^\"]+)\"").matcher(response);
        ArrayList<StreamRequestParams> sources = new ArrayList<>();
        while (matcher.find()) {
            Helpers.addSource(matcher.group(1), matcher.group(2), sources, holder.callback.url);
        }
        if (sources.isEmpty()) {
            holder.callback.showError();
        } else {
            holder.callback.onSources(sources);
        }
    }
}
