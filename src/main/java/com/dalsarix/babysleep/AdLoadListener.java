/*
 * Reacts to the tutorial screen's banner ad callbacks: a successful load hides the loading view, a
 * failure hides the banner container, and click and impression callbacks do nothing.
 */
package com.dalsarix.babysleep;

import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

class AdLoadListener implements AdListener{
    /**
     * Screen whose views are toggled; the listener keeps no other state.
     */
    final TutorialClass tutorial;

    AdLoadListener(TutorialClass tutorial){
        this.tutorial = tutorial;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // On failure only bannerContainer is hidden, and loadingView keeps its current state.
        tutorial.bannerContainer.setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        tutorial.loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
