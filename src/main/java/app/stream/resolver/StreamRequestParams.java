package app.stream.resolver;

import java.io.Serializable;

/**
 * One playable source found by a resolver: its url, the label shown in the quality dialog, and the
 * referer and cookie to send with it. Serializable, because it reaches the player as the MODEL
 * extra.
 */
public class StreamRequestParams implements Serializable {
    public String url;
    public String quality;
    public String referer;
    public String cookie;
}
