package com.dalsarix.babysleep;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class RateAppClickListener implements DialogInterface.OnClickListener {
    final RateUsClickListener dialog;
    RateAppClickListener(RateUsClickListener dialog){
        this.dialog = dialog;
    }
    @Override
    public void onClick(DialogInterface dialog, int id) {
        // The store link is built from this app's package name.
        String url = "https://play.google.com/store/apps/details?id=" + this.dialog.activity.getPackageName();
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        this.dialog.activity.startActivity(i);
        // The parameter dialog shadows the field, so this cancels the clicked dialog, not the
        // listener.
        dialog.cancel();
    }
}
