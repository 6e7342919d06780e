/*
 * Parses a generic host's page. The first line from 'eval' onward is taken as a packed script, and
 * it is unpacked only when it carries the p,a,c,k,e,r or p,a,c,k,e,d signature. The unpacked text
 * is searched for a player.src("...") url, which becomes a single Normal-quality source in the
 * play activity's quality dialog; every other outcome calls onFailure.
 */
package app.stream.resolver;

import com.android.volley.Response;
import com.fentalia.like.views.activity.ActionPlayActivity;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.common.Helpers;
import app.stream.resolver.unpacker.PackedScriptDecoder;
import app.util.StringHelper;

public final class PackedScriptListener implements Response.Listener {
    public final GenericResolver owner;

    public PackedScriptListener(GenericResolver genericResolver) {
        this.owner = genericResolver;
    }

    @Override
    public final void onResponse(Object obj) {
        GenericResolver genericResolver = this.owner;
        String page = (String) obj;
        // Without DOTALL the '.' stops at a line end, so only the rest of the first line
        // containing eval is captured.
        Matcher matcher = Pattern.compile("eval(.*)", Pattern.MULTILINE).matcher(page);
        PackedScriptDecoder packedScriptDecoder = new PackedScriptDecoder(matcher.find() ? matcher.group(0) : null);
        // Spaces are removed before the signature check, so 'function (p, a, c, k, e, d' still
        // matches.
        if (Pattern.compile("eval\\(function\\(p,a,c,k,e,(?:r|d)").matcher(packedScriptDecoder.script.replace(" ", "")).find()) {
            String unpacked = packedScriptDecoder.unpack();
            Matcher matcher2 = Pattern.compile("player.src\\(\"(.*?)\"", Pattern.MULTILINE).matcher(unpacked);
            String source = matcher2.find() ? matcher2.group(1) : null;
            // An empty capture, as from player.src(""), is treated the same as no match.
            if (source != null && source.length() > 0) {
                StreamRequestParams streamRequestParams = new StreamRequestParams();
                streamRequestParams.url = source;
                streamRequestParams.quality = "Normal";
                streamRequestParams.referer = Helpers.buildString("");
                ArrayList sources = StringHelper.listOf(streamRequestParams);
                ActionPlayActivity actionPlayActivity = ((ResolverCallback) genericResolver.callback).owner.screen.actionPlayActivity;
                actionPlayActivity.servers = sources;
                actionPlayActivity.showQualityDialog();
                return;
            }
            ((ResolverCallback) genericResolver.callback).onFailure();
            return;
        }
        ((ResolverCallback) genericResolver.callback).onFailure();
    }
}
