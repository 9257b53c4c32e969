/*
 * Handles a dialog button that asks for microphone and storage permissions in a single request,
 * using code 922, and then dismisses the dialog.
 */
package com.dalsarix.babysleep;

import android.Manifest;
import android.app.Dialog;
import android.os.Build;
import android.view.View;

class PermissionRequestClickListener implements View.OnClickListener{
    final MainActivity activity;
    final Dialog dialog;
    PermissionRequestClickListener(MainActivity activity,Dialog dialog){
        this.activity = activity;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View view) {
        // Runtime permission requests exist only from Android M on. On older versions no request
        // is made and only the dialog closes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.requestPermissions(new String[]{
                            Manifest.permission.RECORD_AUDIO,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    922);
        }
        dialog.dismiss();
    }
}
