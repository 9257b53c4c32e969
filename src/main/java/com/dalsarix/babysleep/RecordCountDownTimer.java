/*
 * Enforces the recording time limit: each tick shows the remaining seconds and lowers the screen's
 * timeLimit, and the finish callback stops recording and closes the screen.
 */
package com.dalsarix.babysleep;

import android.os.CountDownTimer;

class RecordCountDownTimer extends CountDownTimer {
    final RecordSound sound;
    RecordCountDownTimer(RecordSound sound, long millisInFuture, long countDownInterval){
        super(millisInFuture, countDownInterval);
        this.sound = sound;
    }

    @Override
    public void onFinish() {
        sound.stopRecording();
        sound.finish();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The text is set before the decrement: with timeLimit 30 it shows "0:" plus
        // formatTime(30), then timeLimit becomes 29.
        sound.timerText.setText("0:" + sound.formatTime(sound.timeLimit));
        sound.timeLimit--;
    }
}
