// Stand-in for the HTTP request library the app reaches as d.b.* (not served). It has only the
// members the app calls, under the names it calls, and does the HTTP through OkHttp.
package d.b.a;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * One request built by a c_2 (GET) or d_2 (POST) builder. e(listener) sends it and hands the body
 * text, or the failure, to listener on the main looper.
 */
public class a_2<T> {
    public final c_2<T> request;

    public a_2(c_2<T> request) {
        this.request = request;
    }

    public void e(final d.b.e.c_2 listener) {
        OkHttpClient client = request.e != null ? request.e : new OkHttpClient();
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(request.url);
        for (Map.Entry<String, List<String>> header : request.b.entrySet()) {
            for (String value : header.getValue()) {
                builder.addHeader(header.getKey(), value);
            }
        }
        if (request instanceof d_2) {
            builder.post(RequestBody.create(null, new byte[0]));
        }
        final Handler main = new Handler(Looper.getMainLooper());
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.a(new d.b.c.a_2(e));
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int code = response.code();
                final String body = response.body().string();
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (code >= 200 && code < 300) {
                            listener.b(body);
                        } else {
                            listener.a(new d.b.c.a_2(new IOException("HTTP " + code)));
                        }
                    }
                });
            }
        });
    }

    /**
     * A GET request: its url, its headers (b, name to values) and the OkHttp client to send it
     * with (e; a plain client when null).
     */
    public static class c_2<T> {
        public final String url;
        public final HashMap<String, List<String>> b = new HashMap<>();
        public OkHttpClient e;

        public c_2(String url) {
            this.url = url;
        }
    }

    /**
     * A POST request with an empty body.
     */
    public static class d_2<T> extends c_2<T> {
        public d_2(String url) {
            super(url);
        }
    }
}
