/*
 * Opens the rate-us dialog from MainActivity. "Yes" goes to RateAppClickListener and "no" to
 * SuggestDialogListener, which opens a suggestion dialog whose "no" leads to the ad prompt.
 */
package com.dalsarix.babysleep;

import android.app.AlertDialog;
import android.view.View;

class RateUsClickListener implements View.OnClickListener{
    final MainActivity activity;

    RateUsClickListener(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AlertDialog rateUsAlert = new AlertDialog.Builder(activity, android.R.style.Theme_DeviceDefault_Dialog).create();
        rateUsAlert.setTitle(activity.getResources().getString(R.string.rate_us));
        rateUsAlert.setIcon(R.mipmap.icon);
        rateUsAlert.setMessage(activity.getResources().getString(R.string.rate_msg));
        // setButton and setButton2 are the older positive and negative button setters.
        rateUsAlert.setButton(activity.getResources().getString(R.string.yes1), new RateAppClickListener(this));
        rateUsAlert.setButton2(activity.getResources().getString(R.string.no1), new SuggestDialogListener(this));
        // The window exists once create() has run, so the animation style is set here, before
        // show(), so that it applies when the dialog appears.
        rateUsAlert.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_;
        rateUsAlert.show();
    }
}
