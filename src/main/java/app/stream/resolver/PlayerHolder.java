package app.stream.resolver;

import com.fentalia.like.views.activity.ActionPlayActivity;

import java.util.regex.Pattern;

import app.stream.ui.playback.PlaybackScreen;

/**
 * State of one link resolved through the d.b requests: where the result goes (callback) and the
 * cookie header the host set (cookieHeader, filled by CookieCollector).
 */
public class PlayerHolder {
    public final ActionPlayActivity activity;
    public PlaybackScreen callback;
    public String cookieHeader;

    public PlayerHolder(ActionPlayActivity activity) {
        this.activity = activity;
    }

    public boolean matches(String regex, String url) {
        return Pattern.compile(regex).matcher(url).find();
    }
}
