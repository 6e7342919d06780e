/*
 * Reacts to interstitial ad events on the play screen: a loading dialog is shown while the ad
 * loads, then dismissed and the ad shown once it is loaded. When the ad activity finishes, the
 * activity's current video URL is tested with substring checks and regular expressions to pick a
 * resolving path. Depending on the match, a PlaybackScreen is attached to a HostResolver,
 * KeyProvider or PlayerHolder, the URL goes to the quality or error dialog, or a resolver request
 * is built whose callback wraps a PlayerHolder. The activity fields read here (loadingDialog,
 * interstitialAd, videoUrl, servers) must be set before these callbacks fire.
 */
package app.like.ui;

import com.android.volley.Request;
import com.android.volley.toolbox.Volley;
import com.fentalia.like.model.AdEventListener;
import com.fentalia.like.views.activity.ActionPlayActivity;

import app.media.MediaUtils;
import app.stream.resolver.CookieCollector;
import app.stream.resolver.FembedResolverCallback;
import app.stream.resolver.HostResolver;
import app.stream.resolver.JetloadErrorListener;
import app.stream.resolver.KeyProvider;
import app.stream.resolver.OkResolverCallback;
import app.stream.resolver.ParamStringRequest;
import app.stream.resolver.PlayerHolder;
import app.stream.resolver.PlaylistResponseListener;
import app.stream.resolver.ResolverDataCallback;
import app.stream.resolver.SendvidResolverCallback;
import app.stream.resolver.StreamRequestParams;
import app.stream.resolver.VidozaResolverCallback;
import app.stream.ui.playback.PlaybackScreen;
import app.util.StringHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;

public class ActionPlayAdListener implements AdEventListener {
    public final ActionPlayActivity activity;

    public ActionPlayAdListener(ActionPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoadStarted() {
        // The dialog stays up until onAdLoaded or onAdActivityDone dismisses it.
        activity.loadingDialog.show();
    }

    @Override
    public void onAdLoaded() {
        activity.loadingDialog.dismiss();
        // The interstitial is shown straight from the activity's ad holder, which this callback
        // reports as loaded.
        activity.interstitialAd.interstitial.show();
    }

    @Override
    public void onAdActivityDone(String result) {
        // Dismissed here as well, so the dialog is closed whichever callbacks ran before this one.
        activity.loadingDialog.dismiss();
        // Copied into a local because the generic branch below rewrites it (id extraction, ok
        // normalisation) while activity.videoUrl stays unchanged.
        String videoUrl = activity.videoUrl;
        if (videoUrl.contains("mystream") || videoUrl.contains("")) new HostResolver(activity, videoUrl).screen = new PlaybackScreen(activity, videoUrl);
        else if (videoUrl.contains("uqload") || videoUrl.contains("mixdrop") || videoUrl.contains("upstream") || videoUrl.contains("yourupload") || videoUrl.contains("streamtape")
                || videoUrl.contains("vudeo") || videoUrl.contains("streamsb") || videoUrl.contains("dood."))
            new HostResolver(activity, videoUrl).screen = new PlaybackScreen(activity, videoUrl);
        else if (videoUrl.contains("jetload")) {
            // The KeyProvider supplies the request URL and holds the PlaybackScreen as its
            // callback; the response listener is built around the same provider.
            KeyProvider keyProvider = new KeyProvider(activity, videoUrl);
            keyProvider.callback = new PlaybackScreen(activity, videoUrl);
            // A GET to keyProvider.url that also carries the original video URL; responses go to
            // PlaylistResponseListener and errors to the shared JetloadErrorListener.INSTANCE.
            Request<String> request = new ParamStringRequest(keyProvider.url, Request.Method.GET,
                    videoUrl, null, new PlaylistResponseListener(keyProvider), JetloadErrorListener.INSTANCE);
            // With this tag, Volley can cancel all such requests together through
            // RequestQueue.cancelAll("APP").
            request.setTag("APP");
            // Reuses the provider's queue if one is already set, otherwise creates a Volley queue
            // bound to the activity context.
            if (keyProvider.queue == null)
                keyProvider.queue = Volley.newRequestQueue(activity);
            keyProvider.queue.add(request);
        } else if (videoUrl.contains("googleapis.com")) {
            // These links need no resolving: the URL becomes a single server entry labelled
            // "Normal", offered through the quality dialog.
            StreamRequestParams params = new StreamRequestParams();
            params.url = videoUrl;
            params.quality = "Normal";
            activity.servers = StringHelper.listOf(params);
            activity.showQualityDialog();
        } else if (videoUrl.contains("mega")) {
            // These links are not played; the URL is handed to the activity's error dialog.
            activity.showErrorDialog(videoUrl);
        } else {
            // The PlayerHolder carries the PlaybackScreen as its callback and is passed to every
            // resolver below. The flags form an if/else chain, so at most one of them is set.
            PlayerHolder playerData = new PlayerHolder(activity);
            playerData.callback = new PlaybackScreen(activity, videoUrl);
            boolean isStreamLink = false;
            boolean isOkLink = false;
            boolean isSendVidLink = false;
            boolean isVidozaLink = false;
            boolean isFembedLink = false;
            // When a video id can be parsed, the URL is replaced by that id, which is later
            // appended to the decoded prefix to form the request URL.
            if (videoUrl.contains(MediaUtils.decode("")) && MediaUtils.parseVideoId(videoUrl) != null) {
                isStreamLink = true;
                videoUrl = MediaUtils.parseVideoId(videoUrl);
            } else if (playerData.matches("https?:\\/\\/(www.|m.)?(ok)\\.[^\\/,^\\.]{2,}\\/(video|videoembed)\\/.+", videoUrl)) {
                isOkLink = true;
                if (!videoUrl.startsWith("https"))
                    videoUrl = videoUrl.replace("http", "https");
                if(videoUrl.contains("m."))
                    videoUrl = videoUrl.replace("m.", "");
                if(videoUrl.contains("/video/"))
                    videoUrl = videoUrl.replace("/video/", "/videoembed/");
            } else if (playerData.matches("https?:\\/\\/(www\\.)?(sendvid)\\.[^\\/,^\\.]{2,}\\/.+", videoUrl))
                isSendVidLink = true;
            else if (playerData.matches("https?:\\/\\/(www\\.)?(vidoza)\\.[^\\/,^\\.]{2,}.+", videoUrl))
                isVidozaLink = true;
            else if (playerData.matches("https?:\\/\\/(www\\.)?(fembed|vcdn|femax20)\\.[^\\/,^\\.]{2,}\\/(v|f)\\/.+", videoUrl))
                isFembedLink = true;
            if (isOkLink) {
                if (videoUrl != null) {
                    d.b.a.a_2.c_2 okRequest = new d.b.a.a_2.c_2<>(videoUrl);
                    // The desktop browser string is added to the list kept under the "User-agent"
                    // key; the list is created if absent, and the string is skipped if already
                    // present, so it appears once.
                    List userAgentList = (List) okRequest.b.get("User-agent");
                    if (userAgentList == null) {
                        userAgentList = new ArrayList<>();
                        okRequest.b.put("User-agent", userAgentList);
                    }
                    if (!userAgentList.contains("Mozilla/5.0 (Windows NT 6.1) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/80.0.3987.122 Safari/537.36"))
                        userAgentList.add("Mozilla/5.0 (Windows NT 6.1) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/80.0.3987.122 Safari/537.36");
                    new d.b.a.a_2<>(okRequest).e(new OkResolverCallback(playerData));
                }
            } else if (isSendVidLink) {
                // The original URL goes both to the request and to SendvidResolverCallback.
                d.b.a.a_2.c_2 sendVidRequest = new d.b.a.a_2.c_2<>(videoUrl);
                new d.b.a.a_2<>(sendVidRequest).e(new SendvidResolverCallback(playerData, videoUrl));
            } else if (isStreamLink) {
                // The OkHttpClient uses the CookieCollector, built around playerData, as its
                // CookieJar, and is set on the request before it is passed on with
                // ResolverDataCallback.
                CookieCollector cookieCollector = new CookieCollector(playerData);
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                builder.cookieJar(cookieCollector);
                OkHttpClient client = builder.build();
                String videoInfoUrl = MediaUtils.decode("") + videoUrl;
                d.b.a.a_2.c_2 streamRequest = new d.b.a.a_2.c_2<>(videoInfoUrl);
                streamRequest.e = client;
                new d.b.a.a_2<>(streamRequest).e(new ResolverDataCallback(playerData));
            } else if (isVidozaLink) {
                d.b.a.a_2.c_2 vidozaRequest = new d.b.a.a_2.c_2<>(videoUrl);
                new d.b.a.a_2<>(vidozaRequest).e(new VidozaResolverCallback(playerData));
            } else if (isFembedLink) {
                String urlLink;
                // The id is taken from group 3 of the match with any "/" removed; with no match,
                // urlLink stays null.
                Matcher m = Pattern.compile("").matcher(videoUrl);
                if (m.find()) {
                    urlLink = m.group(3);
                    if (urlLink.contains("/"))
                        urlLink = urlLink.replace("/", "");
                } else urlLink = null;
                // Without an id, or when no host flag was set (the final else), the
                // PlaybackScreen's showError is called instead of any request.
                if (urlLink != null) {
                    String streamUrl = MediaUtils.decode("") + urlLink;
                    d.b.a.a_2.d_2 fembedRequest = new d.b.a.a_2.d_2<>(streamUrl);
                    new d.b.a.a_2<>(fembedRequest).e(new FembedResolverCallback(playerData));
                } else playerData.callback.showError();
            } else playerData.callback.showError();
        }
    }
}
