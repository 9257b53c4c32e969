/*
 * Opens the recording screen.
 */
package com.dalsarix.babysleep;

import android.content.Intent;
import android.view.View;

class OpenRecordClickListener implements View.OnClickListener {
    final MainActivity activity;
    OpenRecordClickListener(MainActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, RecordSound.class);
        activity.startActivity(intent);
        // A visible stop button marks a sound as playing. Clicking it from code runs the same stop
        // handler a user tap would.
        if (activity.stopButton.getVisibility() == View.VISIBLE){
            activity.stopButton.performClick();
        }
    }
}
