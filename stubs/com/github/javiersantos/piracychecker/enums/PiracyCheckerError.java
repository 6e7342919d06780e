// Stand-in for the piracy checker library (com.github.javiersantos:piracychecker), which is not served.
package com.github.javiersantos.piracychecker.enums;

/**
 * Why a check did not allow the app; v is the message.
 */
public enum PiracyCheckerError {
    NOT_LICENSED("This user is not using a licensed application from Google Play.");

    public final String v;

    PiracyCheckerError(String v) {
        this.v = v;
    }
}
