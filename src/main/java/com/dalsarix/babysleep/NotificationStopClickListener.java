/*
 * Stop button of the notification screen: it removes notification 0, stops BackgroundSoundService
 * and closes the NotificationView activity.
 */
package com.dalsarix.babysleep;

import android.content.Intent;
import android.util.Log;
import android.view.View;

class NotificationStopClickListener implements View.OnClickListener{
    final NotificationView notificationView;

    NotificationStopClickListener(NotificationView notificationView){
        this.notificationView = notificationView;
    }

    @Override
    public void onClick(View v) {
        Log.i("marlo","click");
        // Only a notification posted with id 0 is removed.
        notificationView.notificationManager.cancel(0);
        notificationView.stopService(new Intent(notificationView, BackgroundSoundService.class));
        notificationView.finish();
    }
}
