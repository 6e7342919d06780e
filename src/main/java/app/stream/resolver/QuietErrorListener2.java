package app.stream.resolver;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class QuietErrorListener2 implements Response.ErrorListener {
    public static final QuietErrorListener2 INSTANCE = new QuietErrorListener2();

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
    }
}
