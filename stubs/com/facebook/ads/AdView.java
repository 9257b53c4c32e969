// Stand-in for the Audience Network ad library, which is not served here: see README.md.
// It serves no ads: every load reports an error to the listener.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View implements Ad {
    private AdListener listener;

    /**
     * The placement id and size are ignored, while the library's AdView uses them to request that
     * ad.
     */
    public AdView(Context context, String placementId, AdSize size) {
        super(context);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (listener != null) {
            listener.onError(this, new AdError());
        }
    }

    public void destroy() {
        listener = null;
    }
}
