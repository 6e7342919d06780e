/*
 * Cookie jar for OkHttp that stores each response's cookies by host. Each save also rebuilds a
 * combined cookie header on the shared PlayerHolder, using only the DRIVE_STREAM and NID values it
 * finds. A request to a host gets back the last list saved for that host, or an empty list if
 * there is none.
 */
package app.stream.resolver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

import app.util.StringHelper;

public class CookieCollector implements CookieJar {
    public final PlayerHolder holder;
    public final HashMap<String, List<Cookie>> cookies;

    public CookieCollector(PlayerHolder holder) {
        this.holder = holder;
        this.cookies = new HashMap<>();
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl requestUrl) {
        List<Cookie> list = cookies.get(requestUrl.host());
        return list == null ? new ArrayList<>() : list;
    }

    @Override
    public void saveFromResponse(HttpUrl requestUrl, List<Cookie> list) {
        PlayerHolder holder = this.holder;
        StringBuilder sb = new StringBuilder();
        // The pattern runs over the list's toString text, so a value is captured only when a ';'
        // follows it there. A cookie that is not found adds an empty string, and the header is
        // replaced, not merged, on every response.
        Matcher matcher = Pattern.compile("DRIVE_STREAM=(.*?);", Pattern.MULTILINE).matcher(list.toString());
        sb.append(matcher.find() ? StringHelper.builderOf("DRIVE_STREAM=").append(matcher.group(1)).append(";").toString() : "");
        Matcher matcher2 = Pattern.compile("NID=(.*?);", Pattern.MULTILINE).matcher(list.toString());
        sb.append(matcher2.find() ? StringHelper.builderOf("NID=").append(matcher2.group(1)).append(";").toString() : "");
        holder.cookieHeader = sb.toString();
        cookies.put(requestUrl.host(), list);
    }
}
