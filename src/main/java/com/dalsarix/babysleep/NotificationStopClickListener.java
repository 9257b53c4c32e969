package com.dalsarix.babysleep;

import android.content.Intent;
import android.util.Log;
import android.view.View;

/**
 * Stop control on the notification screen. It removes notification id 0, stops the sound service
 * and closes this screen.
 */
class NotificationStopClickListener implements View.OnClickListener{
    final NotificationView view;

    NotificationStopClickListener(NotificationView view){
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        Log.i("marlo","click");
        view.notificationManager.cancel(0);
        view.stopService(new Intent(view, BackgroundSoundService.class));
        view.finish();
    }
}
