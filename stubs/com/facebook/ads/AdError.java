// Stand-in for Facebook Audience Network AdError, which no registry here serves.
package com.facebook.ads;

/** Why a load failed; the stand-in only ever answers "no fill". */
public class AdError {
    public static final AdError NO_FILL = new AdError();
}
