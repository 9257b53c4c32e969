/*
 * Opens this app's page in system settings, where permissions can be changed by hand, and then
 * closes the dialog that held the button. The page is started for a result under request code 101.
 */
package com.dalsarix.babysleep;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

class AppSettingsClickListener implements View.OnClickListener{
    final MainActivity activity;
    final Dialog dialog;
    AppSettingsClickListener(MainActivity activity,Dialog dialog){
        this.activity = activity;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View view) {
        // A "package" URI carrying the app's own package name selects this app's details page
        // rather than the general settings list.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivityForResult(intent, 101);
        dialog.dismiss();
    }
}
