/*
 * Cancel button of the recording screen: it stops recording, cancels the countdown so its onFinish
 * cannot fire later, and closes the screen.
 */
package com.dalsarix.babysleep;

import android.view.View;

class RecordCancelClickListener implements View.OnClickListener{
    final RecordSound sound;

    RecordCancelClickListener(RecordSound sound){
        this.sound = sound;
    }

    @Override
    public void onClick(View v) {
        sound.stopRecording();
        sound.timer.cancel();
        sound.finish();
    }
}
