/*
 * Handles the "no" button of the suggestion dialog by showing an ad and then closing the dialog.
 * It shows a ready interstitial first; otherwise it shows a cached in-house ad, or loads a new one
 * when none is cached. The activity is reached through the chain suggestion listener, then rate-us
 * listener, then MainActivity.
 */
package com.dalsarix.babysleep;

import android.content.DialogInterface;

import com.inhouse.adslibrary.InhouseAds;

class AdPromptClickListener implements DialogInterface.OnClickListener{
    final SuggestDialogListener suggestListener;

    AdPromptClickListener(SuggestDialogListener suggestListener){
        this.suggestListener = suggestListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // interstitialAd is read from MainActivity and must be non-null here, or this throws
        // before the dialog is cancelled.
        if (suggestListener.rateUsListener.activity.interstitialAd.isAdLoaded()) {
            suggestListener.rateUsListener.activity.interstitialAd.show();
        } else {
            if (InhouseAds.hasLoadedAd()) {
                InhouseAds.showLoadedAd(suggestListener.rateUsListener.activity.getApplicationContext(), suggestListener.rateUsListener.activity.getPackageName(), suggestListener.rateUsListener.activity.getResources().getString(R.string.dev_name));
            } else {
                // With nothing cached, loadAndShow is called on a fresh instance built from the
                // same context, package name and developer name as the branch above.
                new InhouseAds(suggestListener.rateUsListener.activity.getApplicationContext(), suggestListener.rateUsListener.activity.getPackageName(), suggestListener.rateUsListener.activity.getResources().getString(R.string.dev_name)).loadAndShow();
            }
        }
        // Runs after whichever ad branch was taken.
        dialog.cancel();
    }
}
