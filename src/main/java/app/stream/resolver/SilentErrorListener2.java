package app.stream.resolver;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class SilentErrorListener2 implements Response.ErrorListener {
    public static final SilentErrorListener2 INSTANCE = new SilentErrorListener2();

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
    }
}
