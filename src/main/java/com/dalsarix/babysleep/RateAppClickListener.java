/*
 * Handles a dialog button that opens this app's Play Store details page through an ACTION_VIEW
 * intent, then cancels the dialog.
 */
package com.dalsarix.babysleep;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class RateAppClickListener implements DialogInterface.OnClickListener {
    final RateUsClickListener rateUsListener;
    RateAppClickListener(RateUsClickListener rateUsListener){
        this.rateUsListener = rateUsListener;
    }
    @Override
    public void onClick(DialogInterface dialog, int id) {
        // The https form of the link means a browser can open it as well as a store app.
        String url = "https://play.google.com/store/apps/details?id=" + rateUsListener.activity.getPackageName();
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        rateUsListener.activity.startActivity(i);
        dialog.cancel();
    }
}
