/*
 * Handles an upstream embed page whose player setup is packed inside an eval(...) script. It
 * extracts that script, unpacks it with PackedScriptDecoder and takes the first file:"..." value
 * as the video URL. That URL, with the resolver's page as referer, goes to the playback screen's
 * quality dialog as a single Normal server. A missing script, a failed unpack, no file value, or
 * any exception calls onFailure.
 */
package app.stream.resolver;

import app.stream.resolver.unpacker.PackedScriptDecoder;
import app.stream.ui.playback.PlaybackScreen;

import com.android.volley.Response;
import com.fentalia.like.globals.GlobalFunctions;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class EvalScriptListener implements Response.Listener<String> {

    public final UpstreamResolver source;

    public EvalScriptListener(UpstreamResolver source) {
        this.source = source;
    }

    @Override
    public final void onResponse(String response) {

        UpstreamResolver source = this.source;
        try {

            // '.' stops at a line break, so the match runs from the first "eval" to the end of
            // that line; e.g. "x eval(p)\ny" gives "eval(p)".
            Pattern pattern = Pattern.compile("eval(.*)");

            Matcher matcher = pattern.matcher(response);

            if (matcher.find()) {
                if (matcher.group(0) == null) {
                    ((ResolverCallback) source.callback).onFailure();
                } else {
                    // Whitespace around the captured line, such as a trailing carriage return, is
                    // trimmed before decoding.
                    PackedScriptDecoder decoder = new PackedScriptDecoder(matcher.group(0).trim());

                    String fullScript = decoder.unpack();

                    if (fullScript == null) {
                        ((ResolverCallback) source.callback).onFailure();
                    } else {

                        // This takes the text between file:" and the next double quote in the
                        // unpacked script, and only the first match is used.
                        pattern = Pattern.compile("(?<=file:\")[^\"]+");

                        matcher = pattern.matcher(fullScript);

                        String videoUrl;
                        if (matcher.find()) {
                            videoUrl = matcher.group(0);
                        } else {
                            videoUrl = null;
                        }

                        if (videoUrl != null) {
                            StreamRequestParams params = new StreamRequestParams();
                            params.url = videoUrl;
                            params.quality = "Normal";
                            params.referer = source.url;
                            ArrayList<StreamRequestParams> servers = new ArrayList<>();
                            servers.add(params);

                            ResolverCallback callback = (ResolverCallback) source.callback;
                            PlaybackScreen screen = (PlaybackScreen) callback.owner.screen;

                            screen.actionPlayActivity.servers = servers;
                            screen.actionPlayActivity.showQualityDialog();
                        } else {
                            ((ResolverCallback) source.callback).onFailure();
                        }

                    }
                }

            } else {
                ((ResolverCallback) source.callback).onFailure();
            }

        } catch (Exception e) {

            GlobalFunctions.logger("upstream error", e.getLocalizedMessage());

            ((ResolverCallback) source.callback).onFailure();

        }

    }
}
