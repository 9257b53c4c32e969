// Stand-in for the Audience Network ad library, which is not served here: see README.md.
package com.facebook.ads;

/**
 * Only this one size is defined, while the library offers others such as BANNER_HEIGHT_90.
 */
public enum AdSize {
    BANNER_HEIGHT_50
}
