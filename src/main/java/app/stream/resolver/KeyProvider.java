/*
 * Holds the url, activity and callback for a key-based request, plus key strings that are static
 * and so shared by every instance.
 */
package app.stream.resolver;

import android.app.Activity;
import android.content.Context;

import com.android.volley.RequestQueue;
import com.fentalia.like.R;

public class KeyProvider {
    public static String sharedKey;
    public static String secretKey;
    public KeyCallback callback;
    public final Activity activity;
    public RequestQueue queue;
    public final String url;

    public interface KeyCallback {

    }

    public KeyProvider(Activity activity, String url) {
        this.url = url;
        this.activity = activity;
    }

    /**
     * The three resources are joined in the order keySecret1, keySec2, keySec1; each call rebuilds
     * secretKey from the first resource rather than appending to an earlier value.
     */
    public static void buildSecretKey(Context context) {
        secretKey = context.getString(R.string.keySecret1);
        secretKey = secretKey + context.getString(R.string.keySec2);
        secretKey = secretKey + context.getString(R.string.keySec1);
    }
}
