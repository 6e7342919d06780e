/*
 * Picks a host-specific resolver by testing the url for host names in a fixed order, then starts
 * that resolver's first page request. A ResolverCallback pointing back to this object is wired in
 * so the parsed result can reach the playback screen. The first substring that matches wins, so
 * the order of the checks decides which resolver handles a url containing several names. The
 * screen field is not set here; listeners read it later through the callback's owner.
 */
package app.stream.resolver;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.toolbox.Volley;
import com.fentalia.like.globals.GlobalFunctions;

import app.common.Helpers;
import app.stream.ui.playback.PlaybackScreen;

public class HostResolver {
    public PlaybackScreen screen;

    public HostResolver(Context context, String str) {
        if (str.contains("upstream")) {
            UpstreamResolver upstreamResolver = new UpstreamResolver(context, str);
            upstreamResolver.callback = new ResolverCallback(this);
            // EvalScriptListener parses the upstream page, and SilentErrorListener receives any
            // request error.
            ParamStringRequest upstreamRequest = new ParamStringRequest(upstreamResolver.url, Request.Method.GET, str, null, new EvalScriptListener(upstreamResolver), SilentErrorListener.INSTANCE);
            upstreamRequest.setTag("APP");
            if (upstreamResolver.requestQueue == null) {
                upstreamResolver.requestQueue = Volley.newRequestQueue(context);
            }
            upstreamResolver.requestQueue.add(upstreamRequest);
        } else if (str.contains("mystream")) {
            MystreamResolver mystreamResolver = new MystreamResolver(context, str);
            mystreamResolver.callback = new ResolverCallback(this);
            // Mystream requests the resolver's referer value first and has its own error listener
            // bound to the resolver.
            ParamStringRequest mystreamRequest = new ParamStringRequest(mystreamResolver.referer, Request.Method.GET, str, null, new ScriptUrlListener(mystreamResolver), new MystreamErrorListener(mystreamResolver));
            mystreamRequest.setTag("APP");
            if (mystreamResolver.queue == null) {
                mystreamResolver.queue = Volley.newRequestQueue(context);
            }
            mystreamResolver.queue.add(mystreamRequest);
        } else if (str.contains("")) {
            GenericResolver genericResolver = new GenericResolver(context, str);
            genericResolver.callback = new ResolverCallback(this);
            String url = genericResolver.url;
            // The generic branch requests the resolver's own url. PackedScriptListener then
            // unpacks the eval-packed script from the reply.
            ParamStringRequest genericRequest = new ParamStringRequest(genericResolver.url, Request.Method.GET, url, null, new PackedScriptListener(genericResolver), GenericHostErrorListener.INSTANCE);
            genericRequest.setTag("APP");
            if (genericResolver.requestQueue == null) {
                genericResolver.requestQueue = Volley.newRequestQueue(context);
            }
            genericResolver.requestQueue.add(genericRequest);
        } else if (str.contains("streamtape")) {
            StreamtapeResolver streamtapeResolver = new StreamtapeResolver(context, str);
            streamtapeResolver.callback = new ResolverCallback(this);
            // Streamtape passes its request to the resolver's enqueue method instead of setting
            // the tag and queue here.
            streamtapeResolver.enqueue(new ParamStringRequest(streamtapeResolver.referer, Request.Method.GET, str, null, new StreamtapeResponseListener(streamtapeResolver), QuietErrorListener.INSTANCE));
        } else if (str.contains("uqload")) {
            UqloadResolver uqloadResolver = new UqloadResolver(context, str);
            uqloadResolver.callback = new ResolverCallback(this);
            ParamStringRequest uqloadRequest = new ParamStringRequest(uqloadResolver.url, Request.Method.GET, str, null, new SourcesListener(uqloadResolver), UqloadErrorLogger.INSTANCE);
            uqloadRequest.setTag("APP");
            if (uqloadResolver.requestQueue == null) {
                uqloadResolver.requestQueue = Volley.newRequestQueue(context);
            }
            uqloadResolver.requestQueue.add(uqloadRequest);
        } else if (str.contains("mixdrop")) {
            MixdropResolver mixdropResolver = new MixdropResolver(context, str);
            mixdropResolver.callback = new ResolverCallback(this);
            // The mixdrop and yourupload resolvers issue their own requests through load and
            // fetch, given the same url.
            mixdropResolver.load(str);
        } else if (str.contains("yourupload")) {
            VideoUrlLoader videoUrlLoader = new VideoUrlLoader(context, str);
            videoUrlLoader.callback = new ResolverCallback(this);
            videoUrlLoader.fetch(str);
        } else if (str.contains("vudeo")) {
            VudeoResolver vudeoResolver = new VudeoResolver(context, str);
            vudeoResolver.callback = new ResolverCallback(this);
            // Logs the incoming url under the Vudeo tag before the page is requested.
            GlobalFunctions.logger("Vudeo", str);
            ParamStringRequest vudeoRequest = new ParamStringRequest(vudeoResolver.url, Request.Method.GET, str, null, new ScriptSourcesListener(vudeoResolver), UqloadFailureLogger.INSTANCE);
            vudeoRequest.setTag("APP");
            if (vudeoResolver.requestQueue == null) {
                vudeoResolver.requestQueue = Volley.newRequestQueue(context);
            }
            vudeoResolver.requestQueue.add(vudeoRequest);
        } else if (str.contains("streamsb")) {
            StreamsbResolver streamsbResolver = new StreamsbResolver(context, str);
            streamsbResolver.callback = new ResolverCallback(this);
            // The video id is the part of the url after the last '-'.
            StringBuilder sb = new StringBuilder();
            // '.html' is stripped before '.htm'; in the other order an 'l' would be left on
            // '.html' urls.
            String trimmed = str.replace(".html", "").replace(".htm", "");
            // For ...-abc123.html the trimmed text ends in 'abc123'. The loop collects '321cba'
            // backwards until it reaches the '-', and reverse restores 'abc123'; with no '-' the
            // whole string is taken.
            for (int i = trimmed.length() - 1; i > -1 && trimmed.charAt(i) != '-'; i--) {
                sb.append(trimmed.charAt(i));
            }
            String requestUrl = Helpers.buildString("") + sb.reverse().toString();
            // Here the original url goes first and the id-derived string third, the reverse of the
            // upstream and uqload branches.
            ParamStringRequest streamsbRequest = new ParamStringRequest(str, Request.Method.GET, requestUrl, null, new StreamsbResponseListener(streamsbResolver), QuietErrorListener.INSTANCE);
            streamsbRequest.setTag("APP");
            if (streamsbResolver.queue == null) {
                // The queue is created from the resolver's stored context rather than the
                // constructor argument.
                streamsbResolver.queue = Volley.newRequestQueue(streamsbResolver.context);
            }
            streamsbResolver.queue.add(streamsbRequest);
        } else if (str.contains("dood.")) {
            DoodResolver doodResolver = new DoodResolver(context, str);
            doodResolver.callback = new ResolverCallback(this);
            // DoodResolver.enqueue applies the APP tag and creates the queue lazily.
            // DoodTokenListener handles the page, and DoodErrorListener handles failures.
            doodResolver.enqueue(new ParamStringRequest(doodResolver.url, Request.Method.GET, str, null, new DoodTokenListener(doodResolver), new DoodErrorListener(doodResolver)));
        }
    }
}
