package app.stream.resolver;

import android.content.Context;

import com.android.volley.toolbox.Volley;
import com.fentalia.like.globals.GlobalFunctions;

import app.common.Helpers;
import app.like.ui.PlaybackScreenA;

public class HostResolver {
    public ResolverCallback callback;

    // Keeps the owning resolver so the mixdrop page listener can reach its callback.
    static class ResolverOwner implements MixdropResolver.MixdropCallback {
        final HostResolver host;

        ResolverOwner(HostResolver host) {
            this.host = host;
        }

        public void onFailure() {
            ((PlaybackScreenA) host.callback).onFailure();
        }
    }

    // Keeps the owning resolver so the packed script listener can reach its callback.
    static class ScriptResolverOwner implements GenericResolver.GenericCallback {
        final HostResolver host;

        ScriptResolverOwner(HostResolver host) {
            this.host = host;
        }
    }

    public HostResolver(Context context, String str) {
        if (str.contains("upstream")) {
            UpstreamResolver upstreamResolver = new UpstreamResolver(context, str);
            upstreamResolver.callback = new UpstreamResolver.UpstreamCallback() {
                public void onFailure() {
                    ((PlaybackScreenA) HostResolver.this.callback).onFailure();
                }
            };
            UpstreamRequest upstreamRequest = new UpstreamRequest(upstreamResolver, 0, str, null, new EvalScriptListener(upstreamResolver), SilentErrorListener.INSTANCE);
            upstreamRequest.setTag("APP");
            if (upstreamResolver.requestQueue == null) {
                upstreamResolver.requestQueue = Volley.newRequestQueue(context, new UpstreamHttpStack(upstreamResolver));
            }
            upstreamResolver.requestQueue.add(upstreamRequest);
        } else if (str.contains("mystream")) {
            ResolverBase resolverBase = new ResolverBase(context, str);
            resolverBase.callback = new ResolverBase.Callback() {
            };
            MystreamRequest mystreamRequest = new MystreamRequest(resolverBase, 0, str, null, new ScriptUrlListener(resolverBase), new MystreamErrorListener(resolverBase));
            mystreamRequest.setTag("APP");
            if (resolverBase.queue == null) {
                resolverBase.queue = Volley.newRequestQueue(context, new MystreamHttpStack(resolverBase));
            }
            resolverBase.queue.add(mystreamRequest);
        } else if (str.contains("")) {
            GenericResolver genericResolver = new GenericResolver(context, str);
            genericResolver.callback = new ScriptResolverOwner(this);
            String url = genericResolver.url;
            GenericRequest genericRequest = new GenericRequest(genericResolver, 0, url, null, new PackedScriptListener(genericResolver), QuietErrorListener2.INSTANCE);
            genericRequest.setTag("APP");
            if (genericResolver.requestQueue == null) {
                genericResolver.requestQueue = Volley.newRequestQueue(context, new GenericHttpStack(genericResolver));
            }
            genericResolver.requestQueue.add(genericRequest);
        } else if (str.contains("streamtape")) {
            RequestDispatcher requestDispatcher = new RequestDispatcher(context, str);
            requestDispatcher.callback = new RequestDispatcher.Callback() {
            };
            requestDispatcher.enqueue(new StreamtapeRequest(requestDispatcher, 0, str, null, new StreamtapeResponseListener(requestDispatcher), StreamtapeErrorListener.INSTANCE));
        } else if (str.contains("uqload")) {
            UqloadResolver uqloadResolver = new UqloadResolver(context, str);
            uqloadResolver.callback = new UqloadResolver.UqloadCallback() {
            };
            UqloadRequest uqloadRequest = new UqloadRequest(uqloadResolver, 0, str, null, new SourcesListener(uqloadResolver), UqloadErrorLogger.INSTANCE);
            uqloadRequest.setTag("APP");
            if (uqloadResolver.requestQueue == null) {
                uqloadResolver.requestQueue = Volley.newRequestQueue(context, new UqloadHttpStack(uqloadResolver));
            }
            uqloadResolver.requestQueue.add(uqloadRequest);
        } else if (str.contains("mixdrop")) {
            MixdropResolver mixdropResolver = new MixdropResolver(context, str);
            mixdropResolver.callback = new ResolverOwner(this);
            mixdropResolver.load(str);
        } else if (str.contains("yourupload")) {
            VideoUrlLoader videoUrlLoader = new VideoUrlLoader(context, str);
            videoUrlLoader.callback = new VideoUrlLoader.Callback() {
            };
            videoUrlLoader.fetch(str);
        } else if (str.contains("vudeo")) {
            VudeoResolver vudeoResolver = new VudeoResolver(context, str);
            vudeoResolver.callback = new VudeoResolver.VudeoCallback() {
            };
            GlobalFunctions.logger("Vudeo", str);
            VudeoRequest vudeoRequest = new VudeoRequest(vudeoResolver, 0, str, null, new ScriptSourcesListener(vudeoResolver), UqloadFailureLogger.INSTANCE);
            vudeoRequest.setTag("APP");
            if (vudeoResolver.requestQueue == null) {
                vudeoResolver.requestQueue = Volley.newRequestQueue(context, new VudeoHttpStack(vudeoResolver));
            }
            vudeoResolver.requestQueue.add(vudeoRequest);
        } else if (str.contains("streamsb")) {
            SourceResolverBase sourceResolverBase = new SourceResolverBase(context, str);
            sourceResolverBase.callback = new SourceResolverBase.Callback() {
                public void onFailure() {
                    ((PlaybackScreenA) HostResolver.this.callback).onFailure();
                }
            };
            // The video id is the part of the url after the last '-'.
            StringBuilder sb = new StringBuilder();
            String trimmed = str.replace(".html", "").replace(".htm", "");
            for (int i = trimmed.length() - 1; i > -1 && trimmed.charAt(i) != '-'; i--) {
                sb.append(trimmed.charAt(i));
            }
            String requestUrl = Helpers.buildString("") + sb.reverse().toString();
            StreamsbRequest streamsbRequest = new StreamsbRequest(sourceResolverBase, 0, requestUrl, null, new StreamsbResponseListener(sourceResolverBase), StreamsbErrorListener.INSTANCE, str);
            streamsbRequest.setTag("APP");
            if (sourceResolverBase.queue == null) {
                sourceResolverBase.queue = Volley.newRequestQueue(sourceResolverBase.context, new StreamsbHttpStack(sourceResolverBase));
            }
            sourceResolverBase.queue.add(streamsbRequest);
        } else if (str.contains("dood.")) {
            DoodResolver doodResolver = new DoodResolver(context, str);
            doodResolver.callback = new DoodResolver.DoodCallback() {
                public void onFailure() {
                    ((PlaybackScreenA) HostResolver.this.callback).onFailure();
                }
            };
            doodResolver.enqueue(new DoodRequest(doodResolver, 0, str, null, new DoodTokenListener(doodResolver), new DoodErrorListener(doodResolver)));
        }
    }

    public interface ResolverCallback {
    }
}
