/*
 * Reads a page fetched by VideoUrlLoader and finds a file: value ending in mp4. A real path is
 * fetched again through the same loader, and the placeholder novideo path shows the screen's
 * error. When there is no match at all, onFailure is reported.
 */
package app.stream.resolver;

import app.stream.ui.playback.PlaybackScreen;

import com.android.volley.Response;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class FileUrlListener implements Response.Listener<String> {

    public final VideoUrlLoader resolver;

    public FileUrlListener(VideoUrlLoader resolver) {
        this.resolver = resolver;
    }

    @Override
    public final void onResponse(String response) {

        VideoUrlLoader resolver = this.resolver;

        // The match is greedy, running from the first "file:" to the last "mp4" on that line; e.g.
        // "file:'/a.mp4'" gives "'/a.mp4", and the quote is stripped below.
        Pattern pattern = Pattern.compile("(?<=file:)(.+)(mp4)");

        Matcher matcher = pattern.matcher(response);

        if (matcher.find()) {

            String fileUrl = matcher.group(0).replace("'", "").trim();

            if (!fileUrl.equals("/embed/novideo.mp4")) {
                resolver.fetch(fileUrl);
            } else {
                ResolverCallback callback = (ResolverCallback) resolver.callback;
                PlaybackScreen screen = (PlaybackScreen) callback.owner.screen;
                screen.showError();
            }
        } else {
            ((ResolverCallback) resolver.callback).onFailure();
        }

    }
}
