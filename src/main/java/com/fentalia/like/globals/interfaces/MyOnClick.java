/*
 * Callback pair for a click and a long click, each given an item position.
 */
package com.fentalia.like.globals.interfaces;

import androidx.annotation.Keep;

@Keep
public interface MyOnClick {
    void setOnLongClick(int position);
    void setOncClick(int position);
}
