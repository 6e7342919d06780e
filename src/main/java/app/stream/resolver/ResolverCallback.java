package app.stream.resolver;

/**
 * What every host resolver started by owner reports to; owner's screen shows the result.
 */
public class ResolverCallback implements UpstreamResolver.UpstreamCallback, MystreamResolver.Callback,
        GenericResolver.GenericCallback, StreamtapeResolver.Callback, UqloadResolver.UqloadCallback,
        MixdropResolver.MixdropCallback, VideoUrlLoader.Callback, VudeoResolver.VudeoCallback,
        StreamsbResolver.Callback, DoodResolver.DoodCallback {
    public final HostResolver owner;

    public ResolverCallback(HostResolver owner) {
        this.owner = owner;
    }

    public void onFailure() {
        owner.screen.showError();
    }
}
