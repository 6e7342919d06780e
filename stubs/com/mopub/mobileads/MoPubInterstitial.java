// Stand-in for the MoPub ads SDK (not served): no ad is ever served, so every load reports NO_FILL.
package com.mopub.mobileads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class MoPubInterstitial {
    private InterstitialAdListener listener;

    public interface InterstitialAdListener {
        void onInterstitialLoaded(MoPubInterstitial interstitial);

        void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode);

        void onInterstitialShown(MoPubInterstitial interstitial);

        void onInterstitialClicked(MoPubInterstitial interstitial);

        void onInterstitialDismissed(MoPubInterstitial interstitial);
    }

    public MoPubInterstitial(Activity activity, String adUnitId) {
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /**
     * Reports NO_FILL to the listener on the main looper.
     */
    public void load() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onInterstitialFailed(MoPubInterstitial.this, MoPubErrorCode.NO_FILL);
            }
        });
    }

    /**
     * Shows the loaded ad; none is ever loaded, so there is nothing to show.
     */
    public boolean show() {
        return false;
    }
}
