/*
 * Wraps one MoPub interstitial ad and turns its callbacks into AdEventListener events. initSdk
 * configures the MoPub SDK with the same ad unit string that the constructor uses. loadAd installs
 * a fresh callback listener and starts loading, reporting start, load, failure and dismissal to
 * whichever adListener is set at that moment.
 */
package app.movie.data;

import android.app.Activity;

import com.fentalia.like.R;
import com.fentalia.like.globals.GlobalFunctions;
import com.fentalia.like.model.AdEventListener;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

public class InterstitialAdManager {

    /**
     * This is optional, and it is read on each callback, so it can be set or swapped after loadAd
     * without reinstalling the MoPub listener.
     */
    public AdEventListener adListener;

    public MoPubInterstitial interstitial;

    public InterstitialAdManager(final Activity activity) {

        interstitial = new MoPubInterstitial(activity, activity.getResources().getString(R.string.mopub_interstitial_full_screen));

    }

    public void loadAd() {
        if (adListener != null) adListener.onAdLoadStarted();
        // Replaces the listener from any earlier loadAd call, so callbacks always go through the
        // current adListener field.
        interstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
            @Override
            public void onInterstitialLoaded(MoPubInterstitial interstitial) {
                if (adListener != null)
                    adListener.onAdLoaded();

            }

            @Override
            public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
                GlobalFunctions.logger("MoPub", errorCode.getIntCode() + " " + errorCode.toString() + " " + errorCode);
                // A failed load and a dismissed ad both end with onAdActivityDone, told apart only
                // by the "error" or "success" string. Shown and clicked events report nothing.
                if (adListener != null) adListener.onAdActivityDone("error");

            }

            @Override
            public void onInterstitialShown(MoPubInterstitial interstitial) {

            }

            @Override
            public void onInterstitialClicked(MoPubInterstitial interstitial) {

            }

            @Override
            public void onInterstitialDismissed(MoPubInterstitial interstitial) {
                if (adListener != null) adListener.onAdActivityDone("success");

            }
        });
        interstitial.load();
    }

    public static void initSdk(final Activity activity, final SdkInitializationListener listener) {
        // Legitimate-interest consent is switched off in the configuration, and the caller's
        // listener receives the result of initialization.
        MoPub.initializeSdk(
                activity,
                new SdkConfiguration.Builder(
                        activity.getResources()
                                .getString(R.string.mopub_interstitial_full_screen))
                        .withLegitimateInterestAllowed(false)
                        .build(),
                listener);
    }
}
