/*
 * Handles a mixdrop page reply in two stages. A page that redirects through window.location is
 * loaded again via the resolver, with its path added to the mixdrop.co origin. Otherwise the
 * eval-packed script is unpacked, and its MDCore.wurl value becomes a single Normal-quality source
 * shown in the play activity's quality dialog. A missing match or an unpacking exception ends in
 * the callback's onFailure.
 */
package app.stream.resolver;

import com.android.volley.Response;
import com.fentalia.like.views.activity.ActionPlayActivity;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.stream.resolver.unpacker.PackedScriptDecoder;
import app.util.StringHelper;

public final class MixdropPageListener implements Response.Listener {
    public final MixdropResolver owner;

    public MixdropPageListener(MixdropResolver mixdropResolver) {
        this.owner = mixdropResolver;
    }

    @Override
    public final void onResponse(Object obj) {
        MixdropResolver mixdropResolver = this.owner;
        String page = (String) obj;
        // The redirect check comes first, so a page can send the resolver back into load before
        // the script stage is ever reached.
        Matcher matcher = Pattern.compile("(?<=window.location = \")[^\"]+").matcher(page);
        if (matcher.find()) {
            StringBuilder builder = StringHelper.builderOf("https://mixdrop.co");
            builder.append(matcher.group(0).trim());
            mixdropResolver.load(builder.toString());
            return;
        }
        Matcher matcher2 = Pattern.compile("(eval)[^<]+").matcher(page);
        if (matcher2.find()) {
            try {
                String unpacked = new PackedScriptDecoder(matcher2.group(0).trim()).unpack();
                Matcher matcher3 = Pattern.compile("(?<=MDCore.wurl=\")[^\"]+").matcher(unpacked);
                if (matcher3.find()) {
                    StreamRequestParams streamRequestParams = new StreamRequestParams();
                    streamRequestParams.url = "https:" + matcher3.group(0);
                    streamRequestParams.quality = "Normal";
                    ArrayList<StreamRequestParams> arrayList = new ArrayList<>();
                    arrayList.add(streamRequestParams);
                    // The activity is reached through the callback's owning HostResolver and its
                    // screen, so both must be set before a response arrives.
                    ActionPlayActivity actionPlayActivity = ((ResolverCallback) mixdropResolver.callback).owner.screen.actionPlayActivity;
                    actionPlayActivity.servers = arrayList;
                    actionPlayActivity.showQualityDialog();
                    return;
                }
                ((ResolverCallback) mixdropResolver.callback).onFailure();
            } catch (Exception e) {
                ((ResolverCallback) mixdropResolver.callback).onFailure();
            }
        } else {
            ((ResolverCallback) mixdropResolver.callback).onFailure();
        }
    }
}
