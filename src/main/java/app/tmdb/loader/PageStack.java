package app.tmdb.loader;

import com.android.volley.toolbox.HurlStack;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Volley's stack for one PageLoader, with redirects left unfollowed, so PageErrorListener gets the
 * 301 and reads its Location.
 */
public class PageStack extends HurlStack {
    public final PageLoader loader;

    public PageStack(PageLoader loader) {
        this.loader = loader;
    }

    @Override
    protected HttpURLConnection createConnection(URL url) throws IOException {
        HttpURLConnection connection = super.createConnection(url);
        connection.setInstanceFollowRedirects(false);
        return connection;
    }
}
