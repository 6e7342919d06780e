/*
 * Middle step of the Dood chain. From the embed page it gets the pass URL through the resolver and
 * reads the token query value. It then sends a GET, with the resolver's page as Referer, whose
 * success goes to DoodPlayListener. A missing URL or token, or any exception, reports onFailure.
 */
package app.stream.resolver;

import com.android.volley.Request;
import com.android.volley.Response;
import com.fentalia.like.globals.GlobalFunctions;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class DoodTokenListener implements Response.Listener<String> {

    public final DoodResolver resolver;

    public DoodTokenListener(DoodResolver resolver) {
        this.resolver = resolver;
    }

    @Override
    public final void onResponse(String response) {

        DoodResolver resolver = this.resolver;

        try {

            String url = resolver.buildPassMd5Url(response);

            // The lookbehind takes the characters after the first "?token=" up to the next '&' or
            // the end; e.g. "a?token=xy&b" gives "xy".
            Pattern pattern = Pattern.compile("(?<=\\?token=)[^&]+");

            Matcher matcher = pattern.matcher(response);

            String token;

            if (matcher.find()) {
                token = matcher.group(0);
            } else {
                token = null;
            }

            if (url != null && token != null) {
                // Errors on this follow-up request go to QuietErrorListener, so a failure here
                // reaches neither onFailure nor the screen.
                Request<String> request = new ParamStringRequest(resolver.url, Request.Method.GET, url, null, new DoodPlayListener(resolver, token), QuietErrorListener.INSTANCE);
                resolver.enqueue(request);

            } else {
                ((ResolverCallback) resolver.callback).onFailure();
            }

        } catch (Exception e) {

            GlobalFunctions.logger("dood error", e.getLocalizedMessage());

            ((ResolverCallback) resolver.callback).onFailure();

        }

    }
}
