/*
 * Handles the share button. It builds a plain-text message with the app name and a store link,
 * opens the system chooser, and then tries to show an ad. The activity's interstitial is used if
 * it has loaded. Otherwise the in-house ad library shows its ad when ready, or else only starts a
 * request, so that tap shows no ad.
 */
package com.dalsarix.babysleep;

import android.content.Intent;
import android.content.res.Resources;
import android.view.View;

import com.inhouse.adslibrary.InHouseAds;

class ShareClickListener implements View.OnClickListener {
    final MainActivity activity;
    ShareClickListener(MainActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getResources().getString(R.string.app_name));
            // The message is sharetext, a space, the app name, ". ", shareusing and a blank line,
            // followed by the store URL ending in this package name.
            String shareMessage = activity.getResources().getString(R.string.sharetext) + " " + activity.getResources().getString(R.string.app_name) + ". " + activity.getResources().getString(R.string.shareusing) + "\n\n";
            shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
            activity.startActivity(Intent.createChooser(shareIntent, activity.getString(R.string.shareusing)));
            if (activity.interstitialAd.isAdLoaded()) {
                activity.interstitialAd.show();
            } else {
                if (InHouseAds.isReady()) {
                    InHouseAds.showAd(activity.getApplicationContext(), activity.getPackageName(), activity.getResources().getString(R.string.dev_name));
                } else {
                    (new InHouseAds(activity.getApplicationContext(), activity.getPackageName(), activity.getResources().getString(R.string.dev_name))).requestAd();
                }
            }
        } catch (Resources.NotFoundException e) {
            // Only a missing string resource is caught. In that case the chooser and the ad are
            // both skipped, and the stack trace is printed.
            e.printStackTrace();
        }
    }
}
