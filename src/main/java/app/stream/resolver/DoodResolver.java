/*
 * Supplies the requests and urls used to resolve a dood-family page. Requests go through enqueue,
 * which tags them and creates the Volley queue from the context only the first time. The page
 * url's host is reused to turn the page's pass_md5 path into an absolute url, and a random suffix
 * with token and expiry parameters is built separately.
 */
package app.stream.resolver;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.common.Helpers;
import app.util.StringHelper;

public class DoodResolver {
    public static String sharedToken;
    public DoodCallback callback;
    public final Context context;
    public RequestQueue requestQueue;
    public final String url;

    public interface DoodCallback {

    }

    public DoodResolver(Context context, String url) {
        this.url = url;
        this.context = context;
    }

    public <T> void enqueue(Request<T> request) {
        request.setTag("APP");
        if (this.requestQueue == null) {
            this.requestQueue = Volley.newRequestQueue(this.context);
        }
        this.requestQueue.add(request);
    }

    public final String extractHost() {
        Matcher matcher = Pattern.compile("dood(.*?)/").matcher(this.url);
        if (matcher.find()) {
            return matcher.group(0).replace("/", "");
        }
        return Helpers.buildString("");
    }

    public final String buildPassMd5Url(String page) {
        // The lookbehind needs the page text to contain a get('/pass_md5/ call. The captured path
        // runs up to the next single quote, and null is returned when there is no match.
        Matcher matcher = Pattern.compile("(?<=.get\\('/pass_md5/)[^']+").matcher(page);
        if (!matcher.find()) {
            return null;
        }
        StringBuilder builder = StringHelper.builderOf("https://");
        builder.append(extractHost());
        builder.append("/pass_md5/");
        builder.append(matcher.group(0));
        return builder.toString();
    }

    public final String buildTokenUrl(String token) {
        StringBuilder sb = new StringBuilder();
        String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        int i = 0;
        // Ten characters are drawn from the 62-symbol alphabet; nextInt(62) equals the alphabet
        // length, so every index is in range.
        while (10 > i) {
            sb.append(alphabet.charAt(new Random().nextInt(62)));
            i++;
        }
        sb.append("?token=");
        sb.append(token);
        sb.append("&expiry=");
        // The expiry is the current time in milliseconds.
        sb.append(System.currentTimeMillis());
        return sb.toString();
    }
}
