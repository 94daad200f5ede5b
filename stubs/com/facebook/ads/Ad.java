// Stand-in for Facebook Audience Network Ad, which no registry here serves.
package com.facebook.ads;

/** Any ad of the network. */
public interface Ad {
}
