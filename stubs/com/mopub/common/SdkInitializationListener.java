// Stand-in for the MoPub ads SDK (not served).
package com.mopub.common;

public interface SdkInitializationListener {
    void onInitializationFinished();
}
