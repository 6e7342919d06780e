/*
 * Turns a fetched sendvid page into one playable source. The first <source src="..."> in the HTML
 * becomes a "Normal" source with the page url as referer, and it is handed to the holder's
 * callback. A page without that tag, or a failed request, shows the error dialog instead.
 */
package app.stream.resolver;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.common.Helpers;
import app.stream.ui.playback.PlaybackScreen;

public class SendvidResolverCallback implements d.b.e.c_2 {
    public final PlayerHolder owner;
    public final String url;

    public SendvidResolverCallback(PlayerHolder holder, String url) {
        this.owner = holder;
        this.url = url;
    }

    @Override
    public void a(d.b.c.a_2 error) {
        this.owner.callback.showError();
    }

    @Override
    public void b(String htmlContent) {
        // The lazy group stops at the first closing quote, so only the src value is captured.
        Pattern pattern = Pattern.compile("<source ?src=\"(.*?)\"", Pattern.MULTILINE);
        Matcher matcher = pattern.matcher(htmlContent);
        String videoUrl = matcher.find() ? matcher.group(1) : null;

        if (videoUrl != null) {
            ArrayList<StreamRequestParams> list = new ArrayList<>();
            Helpers.addSource(videoUrl, "Normal", list, this.url);
            this.owner.callback.onSources(list);
        } else {
            this.owner.callback.showError();
        }
    }
}
