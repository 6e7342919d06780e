/*
 * Volley string request used by the resolvers. It carries optional form parameters and an optional
 * Referer header, and decodes the body with the charset taken from the response headers.
 * Successful bodies go straight to the stored listener. A null error is never delivered, and an
 * exception thrown during error delivery is logged instead of propagated.
 */
package app.stream.resolver;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.fentalia.like.globals.GlobalFunctions;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class ParamStringRequest extends Request<String> {

    public static String sharedTag;

    public final Response.Listener<String> listener;
    public final Map<String, String> params;
    /**
     * Set only by the second constructor; while it is null, no Referer header is sent.
     */
    public String referer;

    public ParamStringRequest(int method, String url, Map<String, String> params,
                       Response.Listener<String> responseListener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = responseListener;
        this.params = params;
    }

    /**
     * The same request sent with a Referer header (none when referer is null).
     */
    public ParamStringRequest(String referer, int method, String url, Map<String, String> params,
                       Response.Listener<String> responseListener, Response.ErrorListener errorListener) {
        this(method, url, params, responseListener, errorListener);
        this.referer = referer;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = new HashMap<>();
        if (referer != null) {
            headers.put("Referer", referer);
        }
        return headers;
    }

    @Override
    public Map<String, String> getParams()
            throws AuthFailureError {
        // This may be null, which Volley treats as a request with no body parameters.
        return params;
    }

    @Override
    public void deliverError(VolleyError error) {
        // A null error is replaced with a NetworkError, so the error listener always receives an
        // object.
        if (error == null) {
            error = new NetworkError();
        }
        try {
            super.deliverError(error);
        } catch (Exception e) {
            GlobalFunctions.logger("Volley", e.getMessage());
        }
    }

    @Override
    public void deliverResponse(String response) {
        listener.onResponse(response);
    }

    @Override
    public Response<String> parseNetworkResponse(NetworkResponse response) {
        if (response == null) {
            return Response.error(new NetworkError());
        }
        try {
            // When Content-Type names no charset, HttpHeaderParser.parseCharset falls back to
            // ISO-8859-1.
            String parsed = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers));
            return Response.success(parsed,
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (Exception ex) {
            // Any other failure, such as a null body, becomes a NetworkError rather than a
            // ParseError.
            return Response.error(new NetworkError());
        }
    }
}
