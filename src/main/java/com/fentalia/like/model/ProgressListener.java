/*
 * Callbacks for a download starting, its integer percentage progress, and its completion.
 */
package com.fentalia.like.model;

import androidx.annotation.Keep;

@Keep
public interface ProgressListener {
    void onProgressUpdate(int percentage);
    void onDownloadDone();
    void onDownloadStarted();
}
