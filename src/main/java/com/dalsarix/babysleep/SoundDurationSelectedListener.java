/*
 * Handles choices in the duration spinner. It parses the leading number of the item text into
 * MainActivity.timerValue. When a sound is already chosen, it also stops BackgroundSoundService
 * and starts it again with the new time saved in preferences.
 */
package com.dalsarix.babysleep;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class SoundDurationSelectedListener implements AdapterView.OnItemSelectedListener {
    final MainActivity activity;

    SoundDurationSelectedListener(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Item text such as "30 min" splits to "30"; a first word that is not an integer makes
        // parseInt throw NumberFormatException.
        String[] time = parent.getItemAtPosition(position).toString().split(" ");
        activity.timerValue = Integer.parseInt(time[0]);
        // rawId 0 means no sound has been chosen yet, so only timerValue is kept for the next
        // start.
        if(activity.rawId != 0){
            activity.stopService(new Intent(activity, BackgroundSoundService.class));
            activity.serviceIntent = new Intent(activity, BackgroundSoundService.class);
            activity.prefsEditor.putInt("raw_id",activity.rawId);
            activity.prefsEditor.putInt("time", activity.timerValue);
            activity.prefsEditor.putInt("id", activity.soundId);
            // The settings are applied before startService, so the new values are already in the
            // in-memory preferences when the service starts.
            activity.prefsEditor.apply();
            activity.startService(activity.serviceIntent);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
