// Stand-in for the StartApp SDK's Ad, which no registry here serves.
package com.startapp.android.publish.adsCommon;

/** Any ad of the network. */
public abstract class Ad {
}
