/*
 * Sets the ringer back to normal mode and swaps the two buttons: the silence button is shown and
 * the restore button is hidden. This is the reverse of the silent-mode listener's swap.
 */
package com.dalsarix.babysleep;

import android.content.Context;
import android.media.AudioManager;
import android.view.View;

class NormalModeClickListener implements View.OnClickListener {
    final MainActivity activity;
    NormalModeClickListener(MainActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        activity.silentModeButton.setVisibility(View.VISIBLE);
        activity.silentModeOffButton.setVisibility(View.GONE);
    }
}
