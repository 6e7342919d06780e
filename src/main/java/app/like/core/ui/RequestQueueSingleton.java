package app.like.core.ui;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * One Volley queue for the search screen, created on first use and kept for the process.
 */
public class RequestQueueSingleton {
    public static RequestQueueSingleton instance;
    public final RequestQueue requestQueue;

    public RequestQueueSingleton(Context context) {
        // The application context keeps the queue from holding on to the first activity.
        requestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }
}
