// Stand-in for the piracy checker library (com.github.javiersantos:piracychecker), which is not served.
package com.github.javiersantos.piracychecker.enums;

/**
 * A piracy app found on the device; the licence check finds none and passes null.
 */
public class PirateApp {
}
