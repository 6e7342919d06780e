package com.fentalia.like.model;

import androidx.annotation.Keep;

/**
 * Update check callbacks: checking state, availability, and whether the update request was
 * accepted.
 */
@Keep
public interface UpdateListener {
    void onUpdateCheckStatusChanged(boolean isChecking);
    void onUpdate(boolean isAvailable);
    void onUpdateRequestDecided(boolean isAccepted);
}
