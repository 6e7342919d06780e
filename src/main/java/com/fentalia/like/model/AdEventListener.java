/*
 * Callbacks for an ad load starting and finishing, and for an activity completing with a movie id.
 */
package com.fentalia.like.model;

import androidx.annotation.Keep;

@Keep
public interface AdEventListener {
    void onAdLoaded();

    void onAdLoadStarted();

    void onAdActivityDone(String movieId);
}
