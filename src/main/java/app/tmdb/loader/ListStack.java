package app.tmdb.loader;

import com.android.volley.toolbox.HurlStack;

/**
 * Volley's stack for the list requests of one ListLoader.
 */
public class ListStack extends HurlStack {
    public final ListLoader loader;

    public ListStack(ListLoader loader) {
        this.loader = loader;
    }
}
