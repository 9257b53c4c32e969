/*
 * Passes seek bar progress straight through as the media stream volume index, so the bar's range
 * has to fit the stream's index range. Flag 0 changes the level without showing the system volume
 * panel.
 */
package com.dalsarix.babysleep;

import android.media.AudioManager;
import android.widget.SeekBar;

class VolumeSeekBarListener implements SeekBar.OnSeekBarChangeListener{
    final MainActivity activity;
    VolumeSeekBarListener(MainActivity activity){
        this.activity = activity;
    }
    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        activity.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, i, 0);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
