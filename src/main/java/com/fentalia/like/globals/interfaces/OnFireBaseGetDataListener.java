/*
 * Callbacks for the start of a data fetch, its list result, or an error message.
 */
package com.fentalia.like.globals.interfaces;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public interface OnFireBaseGetDataListener<T> {
    void onStart();

    void onSuccess(List<T> tt);

    void onFailed(String errorMessage);
}
