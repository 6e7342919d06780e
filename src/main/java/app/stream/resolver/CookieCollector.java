package app.stream.resolver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.util.StringHelper;

public class CookieCollector implements j.j_2 {
    public final PlayerHolder holder;
    public final HashMap<String, List<j.i_2>> cookies;

    public CookieCollector(PlayerHolder holder) {
        this.holder = holder;
        this.cookies = new HashMap<>();
    }

    @Override
    public List<j.i_2> a(j.r requestUrl) {
        List<j.i_2> list = cookies.get(requestUrl.e);
        return list == null ? new ArrayList<>() : list;
    }

    @Override
    public void b(j.r requestUrl, List<j.i_2> list) {
        PlayerHolder holder = this.holder;
        StringBuilder sb = new StringBuilder();
        Matcher matcher = Pattern.compile("DRIVE_STREAM=(.*?);", 8).matcher(list.toString());
        sb.append(matcher.find() ? StringHelper.builderOf("DRIVE_STREAM=").append(matcher.group(1)).append(";").toString() : null);
        Matcher matcher2 = Pattern.compile("NID=(.*?);", 8).matcher(list.toString());
        sb.append(matcher2.find() ? StringHelper.builderOf("NID=").append(matcher2.group(1)).append(";").toString() : null);
        holder.cookieHeader = sb.toString();
        cookies.put(requestUrl.e, list);
    }
}
