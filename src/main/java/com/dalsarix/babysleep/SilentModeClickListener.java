package com.dalsarix.babysleep;

import android.content.Context;
import android.media.AudioManager;
import android.view.View;

class SilentModeClickListener implements View.OnClickListener {
    final MainActivity activity;
    SilentModeClickListener(MainActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        // This changes the device-wide ringer mode, not just this app's audio.
        AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        // The buttons swap, so only the normal-mode button is offered afterwards.
        activity.silentModeOffButton.setVisibility(View.VISIBLE);
        activity.silentModeButton.setVisibility(View.GONE);
    }
}
