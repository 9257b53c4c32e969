// Stand-in for the in-house ads library, which is not served here: see README.md.
// It serves no ads.
package com.inhouse.adslibrary;

import android.content.Context;

public class AdsHelper {
    public AdsHelper(Context context, String packageName, String developerName) {
    }

    public void initialize() {
    }

    public void start() {
    }
}
