/*
 * Stops playback. It clears the chosen sound in the activity by setting rawId and soundId to 0,
 * cancels the notification with the activity's notificationId, stops the background sound service,
 * and shows play in place of stop.
 */
package com.dalsarix.babysleep;

import android.content.Intent;
import android.view.View;

class StopSoundClickListener implements View.OnClickListener {
    final MainActivity activity;
    StopSoundClickListener(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.rawId = 0;
        activity.soundId = 0;
        activity.notificationManager.cancel(activity.notificationId);
        activity.stopService(new Intent(activity, BackgroundSoundService.class));
        activity.playButton.setVisibility(View.VISIBLE);
        activity.stopButton.setVisibility(View.GONE);
    }
}
