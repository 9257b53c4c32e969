/*
 * Handles a dialog button that starts a feedback email. It builds a mailto URI with the app name
 * in the subject and a preset body, asks the system to open it with ACTION_SENDTO, and then
 * cancels the dialog. It reaches the activity through the suggest-dialog listener's
 * rateUsListener.
 */
package com.dalsarix.babysleep;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

class EmailFeedbackClickListener implements DialogInterface.OnClickListener {
    final SuggestDialogListener suggestListener;

    EmailFeedbackClickListener(SuggestDialogListener suggestDialogListener){
        this.suggestListener = suggestDialogListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // Uri.encode keeps spaces and symbols in the subject and body intact inside the query
        // string. The cc parameter is left empty.
        String uriText = "mailto:feedback@app-support.example?cc=" + "&subject=" + Uri.encode(suggestListener.rateUsListener.activity.getResources().getString(R.string.app_name) + " V1.1 3")+ "&body=" + Uri.encode(suggestListener.rateUsListener.activity.getResources().getString(R.string.email_msg));
        Intent send = new Intent(Intent.ACTION_SENDTO);
        send.setData(Uri.parse(uriText));
        // With no app that handles mailto, startActivity throws and a toast reports it. The dialog
        // is cancelled in both cases.
        try {
            suggestListener.rateUsListener.activity.startActivity(send);
        } catch (Exception e) {
            Toast.makeText(suggestListener.rateUsListener.activity, suggestListener.rateUsListener.activity.getResources().getString(R.string.email_error), Toast.LENGTH_SHORT).show();
        }
        dialog.cancel();
    }
}
