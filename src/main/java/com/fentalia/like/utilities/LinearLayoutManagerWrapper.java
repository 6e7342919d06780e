package com.fentalia.like.utilities;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * This is a GridLayoutManager despite its name, and i is its span count.
 */
public class LinearLayoutManagerWrapper extends GridLayoutManager {

    public LinearLayoutManagerWrapper(Context context, int i) {
        super(context, i);
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
