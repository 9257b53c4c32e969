// Stand-in for the in-house ads library, which is not served here: see README.md.
// It serves no ads: nothing is ever loaded, so there is nothing to show.
package com.inhouse.adslibrary;

import android.content.Context;

public class InhouseAds {
    public InhouseAds(Context context, String packageName, String developerName) {
    }

    public static boolean hasLoadedAd() {
        return false;
    }

    public static void showLoadedAd(Context context, String packageName, String developerName) {
    }

    public void loadAndShow() {
    }
}
