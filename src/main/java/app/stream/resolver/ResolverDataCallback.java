/*
 * Turns a video info answer into stream sources for PlayerHolder's screen, each carrying the
 * holder's cookie header, or shows an error when no stream is found.
 */
package app.stream.resolver;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.common.Helpers;

/**
 * Reads the streams (itag and url) of a video info answer; they are sent with the cookies the host set.
 */
public class ResolverDataCallback implements d.b.e.c_2 {
    public final PlayerHolder holder;

    public ResolverDataCallback(PlayerHolder holder) {
        this.holder = holder;
    }

    @Override
    public void a(d.b.c.a_2 error) {
        holder.callback.showError();
    }

    @Override
    public void b(String response) {
        String info = response;
        // Malformed escapes make decoding throw; the raw answer is then parsed as it came.
        try {
            info = URLDecoder.decode(response, "UTF-8");
        } catch (Exception e) {
        }
        Matcher matcher = Pattern.compile("fmt_stream_map=([^&]+)").matcher(info);
        ArrayList<StreamRequestParams> sources = new ArrayList<>();
        if (matcher.find()) {
            for (String stream : matcher.group(1).split(",")) {
                // Each comma-separated stream is itag|url, split at the first bar only, so
                // "18|a|b" gives label 18 and url a|b; entries without a bar are skipped.
                String[] parts = stream.split("\\|", 2);
                if (parts.length == 2) {
                    Helpers.addSource(parts[1], parts[0], sources, null);
                    // addSource appends, so the last element is the one just added.
                    sources.get(sources.size() - 1).cookie = holder.cookieHeader;
                }
            }
        }
        if (sources.isEmpty()) {
            holder.callback.showError();
        } else {
            holder.callback.onSources(sources);
        }
    }
}
