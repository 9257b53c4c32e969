package com.dalsarix.babysleep;

import android.os.CountDownTimer;

class StopSoundTimer extends CountDownTimer {

    final BackgroundSoundService service;

    StopSoundTimer(BackgroundSoundService service,long millisInFuture, long countDownInterval){
        super(millisInFuture,countDownInterval);
        this.service = service;
    }

    @Override
    public void onFinish() {
        // Only a player that is still playing is stopped; otherwise the service and notification
        // are left alone.
        if (service.mediaPlayer != null && service.mediaPlayer.isPlaying()) {
            service.mediaPlayer.stop();
            service.stopSelf();
            service.notificationManager.cancel(service.notificationId);
        }
    }

    @Override
    public void onTick(long l) {
        // start() on a player that is already started has no effect. There is no player when the
        // sound could not be opened.
        if (service.mediaPlayer != null) {
            service.mediaPlayer.start();
        }
    }
}
