/*
 * Decodes a symbol-encoded script in the page response to find a video URL. It builds a table from
 * names to "$."-prefixed member references and writes those references back as names, longest
 * first. It then strips '+' and quotes, turns octal escape digits into characters, and removes
 * backslashes and whitespace before searching the cleaned text for the URL. A found URL becomes
 * the only Normal server in the quality dialog, and otherwise the screen's error is shown. If the
 * first search fails, nothing happens at all.
 */
package app.stream.resolver;

import app.common.Helpers;
import app.stream.ui.playback.PlaybackScreen;

import com.android.volley.Response;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ScriptUrlListener implements Response.Listener<String> {

    public final MystreamResolver resolver;

    public ScriptUrlListener(MystreamResolver resolver) {
        this.resolver = resolver;
    }

    @Override
    public final void onResponse(String response) {

        Pattern pattern = Pattern.compile("");

        Matcher matcher = pattern.matcher(response);

        if (matcher.find()) {
            String data = matcher.group(0);

            // Only the second ';' segment is used, so data with fewer than two segments throws
            // ArrayIndexOutOfBoundsException, and no catch exists here.
            String[] dataArr = data.split(";");

            String extracted = dataArr[1];

            // The first three characters are dropped before the comma-separated pairs begin; e.g.
            // "o={a:1,b:2}" becomes "a:1,b:2}".
            extracted = extracted.substring(3);

            String[] pairs = extracted.split(",");

            String dictKeys = "";

            String[] dictKeysArr = dictKeys.split(",");

            String dictValues;

            String numericWord = "$.";

            Map<String, String> theDict = new LinkedHashMap<>();

            StringBuilder localStringBuilder;

            String valuesToKeys;

            String dict = "$._$";

            String dict2 = "$._";

            String dict3 = "$.__";

            for (int i = 0; i < pairs.length; i++) {

                String pair = pairs[i];

                // Only the part before ':' is kept; e.g. "b:2}" gives "b", which becomes the value
                // "$.b".
                String[] splitPair = pair.split(":");

                valuesToKeys = splitPair[0];

                localStringBuilder = new StringBuilder(numericWord);

                dictValues = localStringBuilder.append(valuesToKeys).toString();

                // Keys and pairs are matched by position, so the i-th pair's value is stored under
                // the i-th key.
                theDict.put(dictKeysArr[i], dictValues);

            }

            theDict.put("", dict);
            theDict.put("", dict2);
            theDict.put("", dict3);

            // substitute the longest symbols first so shorter ones can't split them
            for (int i = 10; i > 0; i--) {
                // Within one length, entries are replaced in the map's insertion order; e.g. a
                // value "$.___" (5 characters) is replaced in an earlier pass than "$.__" (4
                // characters). Values longer than 10 characters are never replaced.
                for (Map.Entry<String, String> entry : theDict.entrySet()) {

                    String numericWordValue;

                    numericWordValue = entry.getValue();

                    if (numericWordValue.length() == i) {
                        String dictKey = entry.getKey();

                        data = data.replace(numericWordValue, dictKey);
                    }
                }
            }

            // Removing '+' joins the concatenated pieces, and removing double quotes drops their
            // delimiters.
            data = data.replace("+", "");

            data = data.replace("\"", "");

            data = data.replace("", "");

            pattern = Pattern.compile("");

            matcher = pattern.matcher(data);


            while (matcher.find()) {
                // this unicode represents string which is in octal system.
                String octalBase = matcher.group(1);

                // conversion to char.
                char replacementChar;

                // convert back to string
                String replacementString;

                // convert back to int
                int newCharInt;

                // Radix 8: e.g. "101" is 1*64 + 0*8 + 1 = 65, which becomes 'A'.
                newCharInt = Integer.parseInt(octalBase, 8);

                replacementChar = (char) newCharInt;

                replacementString = String.valueOf(replacementChar);

                // Each match replaces the first occurrence in the current text, while the matcher
                // keeps walking the text as it was before this loop.
                data = data.replaceFirst(octalBase, replacementString);
            }

            // After the octal pass, leftover backslashes and all whitespace are stripped, so the
            // URL search runs on one unbroken string.
            data = data.replace("\\", "");

            data = data.replace("\n", "");

            data = data.replace("\t", "");

            data = data.replace(" ", "");

            pattern = Pattern.compile("");

            matcher = pattern.matcher(data);

            String url;

            // Only the first match is taken as the URL.
            if (matcher.find()) {
                url = matcher.group(0);

            } else {
                url = null;
            }

            if (url != null) {
                StreamRequestParams params = new StreamRequestParams();
                params.url = url;
                params.quality = "Normal";
                params.referer = Helpers.buildString("");
                ArrayList<StreamRequestParams> servers = new ArrayList<>();
                servers.add(params);

                ResolverCallback callback = (ResolverCallback) resolver.callback;
                PlaybackScreen screen = (PlaybackScreen) callback.owner.screen;

                screen.actionPlayActivity.servers = servers;
                screen.actionPlayActivity.showQualityDialog();
            } else {
                ResolverCallback callback = (ResolverCallback) resolver.callback;
                PlaybackScreen screen = (PlaybackScreen) callback.owner.screen;
                screen.showError();
            }

        }

    }
}
