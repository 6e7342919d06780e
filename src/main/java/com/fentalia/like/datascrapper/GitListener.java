/*
 * Callback that delivers a typed response on success, or a bare error signal.
 */
package com.fentalia.like.datascrapper;

import androidx.annotation.Keep;

@Keep
public interface GitListener<T> {
    void onTaskCompleted(T responseBody);

    void onError();
}
