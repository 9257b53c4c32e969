// Stand-in for the in-house ads library, which is not served here: see README.md.
// It serves no ads: no ad is ever ready, so there is nothing to show.
package com.inhouse.adslibrary;

import android.content.Context;

public class InHouseAds {
    public InHouseAds(Context context, String packageName, String developerName) {
    }

    public static boolean isReady() {
        return false;
    }

    public static void showAd(Context context, String packageName, String developerName) {
    }

    public void requestAd() {
    }
}
