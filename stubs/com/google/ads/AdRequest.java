// Stand-in for the ad SDK's ad request: it carries nothing.
package com.google.ads;

/**
 * Empty in this stub, whereas the SDK's AdRequest also holds keywords and test devices.
 */
public class AdRequest {
}
