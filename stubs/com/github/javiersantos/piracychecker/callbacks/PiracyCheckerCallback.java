// Stand-in for the piracy checker library (com.github.javiersantos:piracychecker), which is not served.
package com.github.javiersantos.piracychecker.callbacks;

import com.github.javiersantos.piracychecker.enums.PiracyCheckerError;
import com.github.javiersantos.piracychecker.enums.PirateApp;

/**
 * The answer of a PiracyChecker: allow() when licensed, doNotAllow(...) otherwise.
 */
public abstract class PiracyCheckerCallback {
    public abstract void allow();

    public abstract void doNotAllow(PiracyCheckerError error, PirateApp app);
}
