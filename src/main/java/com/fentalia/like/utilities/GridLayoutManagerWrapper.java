/*
 * A GridLayoutManager that reports no support for predictive item animations, so RecyclerView
 * skips the pre-layout pass those animations need.
 */
package com.fentalia.like.utilities;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

public class GridLayoutManagerWrapper extends GridLayoutManager {

    public GridLayoutManagerWrapper(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
