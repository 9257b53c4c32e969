// Stand-in for the Audience Network ad library, which is not served here: see README.md.
// It serves no ads: nothing is ever loaded, so there is nothing to show.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    /**
     * The placement id is ignored here, while the library's InterstitialAd loads its ad for that
     * placement.
     */
    public InterstitialAd(Context context, String placementId) {
    }

    public void loadAd() {
    }

    public boolean isAdLoaded() {
        return false;
    }

    public boolean show() {
        return false;
    }

    public void destroy() {
    }
}
