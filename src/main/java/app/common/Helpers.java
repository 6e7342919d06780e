package app.common;

import java.util.ArrayList;

import app.stream.resolver.StreamRequestParams;

public class Helpers {

    /**
     * Returns its argument unchanged.
     */
    public static String buildString(String str) {
        return str;
    }

    /**
     * Adds a source with the given url, quality label and referer to list.
     */
    public static void addSource(String url, String quality, ArrayList<StreamRequestParams> list, String referer) {
        StreamRequestParams params = new StreamRequestParams();
        params.url = url;
        params.quality = quality;
        params.referer = referer;
        list.add(params);
    }
}
