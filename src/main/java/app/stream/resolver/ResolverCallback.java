package app.stream.resolver;

/**
 * What every host resolver started by owner reports to; owner's screen shows the result.
 */
public class ResolverCallback implements UpstreamResolver.UpstreamCallback, ResolverBase.Callback,
        GenericResolver.GenericCallback, RequestDispatcher.Callback, UqloadResolver.UqloadCallback,
        MixdropResolver.MixdropCallback, VideoUrlLoader.Callback, VudeoResolver.VudeoCallback,
        SourceResolverBase.Callback, DoodResolver.DoodCallback {
    public final HostResolver owner;

    public ResolverCallback(HostResolver owner) {
        this.owner = owner;
    }

    public void onFailure() {
        owner.screen.showError();
    }
}
