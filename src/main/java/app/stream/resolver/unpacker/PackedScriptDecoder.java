package app.stream.resolver.unpacker;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Unpacks a script packed as eval(function(p,a,c,k,e,d){...}('payload',radix,count,'w0|w1|...'.split('|'),...)).
 */
public class PackedScriptDecoder {
    public final String script;

    public PackedScriptDecoder(String script) {
        this.script = script == null ? "" : script;
    }

    /**
     * The payload with every word that encodes an index replaced by that entry of the word list,
     * or null when script is not packed that way.
     */
    public String unpack() {
        Matcher matcher = Pattern.compile("\\}\\s*\\('(.*)',\\s*(\\d+|\\[\\]),\\s*(\\d+),\\s*'(.*?)'\\.split\\('\\|'\\)", Pattern.DOTALL).matcher(script);
        if (!matcher.find()) {
            return null;
        }
        String payload = matcher.group(1).replace("\\'", "'");
        int radix = matcher.group(2).equals("[]") ? 62 : Integer.parseInt(matcher.group(2));
        String[] words = matcher.group(4).split("\\|", -1);
        if (words.length != Integer.parseInt(matcher.group(3))) {
            return null;
        }
        Matcher word = Pattern.compile("\\b\\w+\\b").matcher(payload);
        StringBuffer unpacked = new StringBuffer();
        while (word.find()) {
            long index = unbase(word.group(), radix);
            String replacement = index >= 0 && index < words.length && !words[(int) index].isEmpty() ? words[(int) index] : word.group();
            word.appendReplacement(unpacked, Matcher.quoteReplacement(replacement));
        }
        word.appendTail(unpacked);
        return unpacked.toString();
    }

    /**
     * The number a word writes in radix (digits 0-9a-zA-Z; case-blind up to 36), or -1.
     */
    static long unbase(String word, int radix) {
        String digits = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
        String text = radix <= 36 ? word.toLowerCase() : word;
        if (text.length() > 8) {
            return -1;
        }
        long value = 0;
        for (int i = 0; i < text.length(); i++) {
            int digit = digits.indexOf(text.charAt(i));
            if (digit < 0 || digit >= radix) {
                return -1;
            }
            value = value * radix + digit;
        }
        return value;
    }
}
