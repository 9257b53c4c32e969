// Stand-in for the Audience Network ad library, which is not served here: see README.md.
package com.facebook.ads;

public interface Ad {
}
