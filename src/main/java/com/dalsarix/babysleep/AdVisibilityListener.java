/*
 * Callbacks from the ad library that adjust the activity's banner area: a failed load hides the
 * whole banner container, while a successful load hides only the loading text so the ad takes its
 * place. Clicks and impressions change nothing.
 */
package com.dalsarix.babysleep;

import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

class AdVisibilityListener implements AdListener{
    final MainActivity activity;

    AdVisibilityListener(MainActivity activity){
        this.activity = activity;
    }
    @Override
    public void onError(Ad ad, AdError adError) {
        activity.bannerContainer.setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        activity.loadingText.setVisibility(View.GONE);
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
