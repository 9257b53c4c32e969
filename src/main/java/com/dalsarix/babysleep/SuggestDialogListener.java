/*
 * Handles the "no" choice of the rate-us dialog by opening a suggestion dialog. Its "yes" goes to
 * EmailFeedbackClickListener and its "no" goes to AdPromptClickListener.
 */
package com.dalsarix.babysleep;

import android.app.AlertDialog;
import android.content.DialogInterface;

class SuggestDialogListener implements DialogInterface.OnClickListener{
    /**
     * Both new listeners receive this instance and reach MainActivity through this field.
     */
    final RateUsClickListener rateUsListener;

    SuggestDialogListener(RateUsClickListener rateUsListener){
        this.rateUsListener = rateUsListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AlertDialog suggestAlert = new AlertDialog.Builder(rateUsListener.activity, android.R.style.Theme_DeviceDefault_Dialog).create();
        suggestAlert.setMessage(rateUsListener.activity.getResources().getString(R.string.sugg_msg));
        suggestAlert.setButton(rateUsListener.activity.getResources().getString(R.string.yes1), new EmailFeedbackClickListener(this));
        suggestAlert.setButton2(rateUsListener.activity.getResources().getString(R.string.no1), new AdPromptClickListener(this));
        suggestAlert.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_;
        suggestAlert.show();
        // The rate-us dialog is cancelled only after the suggestion dialog has been shown.
        dialog.cancel();
    }
}
