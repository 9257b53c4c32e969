/*
 * Puts the ringer into silent mode and swaps the buttons so the way back to normal is offered. If
 * Do Not Disturb access is missing, it only opens the page that grants it, so the user has to tap
 * again afterwards.
 */
package com.dalsarix.babysleep;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

class SilentModeClickListener implements View.OnClickListener {
    final MainActivity activity;
    SilentModeClickListener(MainActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        // From Android N, silencing the ringer needs Do Not Disturb access: without it,
        // setRingerMode throws, so the settings page that grants it opens instead.
        NotificationManager notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // The access check comes after the version test, so devices below N never call
        // isNotificationPolicyAccessGranted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !notificationManager.isNotificationPolicyAccessGranted()) {
            activity.startActivity(new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS));
            // Returning here leaves the ringer and both buttons as they were.
            return;
        }
        AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        activity.silentModeOffButton.setVisibility(View.VISIBLE);
        activity.silentModeButton.setVisibility(View.GONE);
    }
}
