/*
 * Starts the sound for the MainActivity tab shown when the play control is tapped. The tab index
 * selects a case: tab 0 plays a recording file from external storage if it exists, and tabs 1 to
 * 13 each play one raw resource. Each case that plays shows the notification, puts rawId,
 * timerValue and soundId in the activity's preferences editor, applies them and starts
 * BackgroundSoundService. SoundDurationSelectedListener reads the same activity fields rawId,
 * soundId and serviceIntent to restart the service.
 */
package com.dalsarix.babysleep;

import android.content.Intent;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.io.File;

class SoundSelectClickListener implements View.OnClickListener {
    final MainActivity activity;

    SoundSelectClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The ViewPager's current page is the sound choice, so in every case soundId ends up equal
        // to this index.
        int tabIndex = activity.viewPager.getCurrentItem();
        // The buttons switch to the playing state before the switch runs. Only the tab 0 branch
        // with no file switches them back; an index above 13 matches no case, so they stay
        // switched and nothing starts.
        activity.stopButton.setVisibility(View.VISIBLE);
        activity.playButton.setVisibility(View.GONE);
        switch(tabIndex){
            case 0:
                // Tab 0 is the only case that shows recordButton; every other case hides it.
                activity.soundId = 0;
                // The path is the external storage root plus /babysleep.mp3. It is stored on the
                // activity before the check, so it is set even when the file is absent.
                activity.recordingPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/babysleep.mp3";
                activity.recordButton.setVisibility(View.VISIBLE);
                // rawId becomes 123 here, not an R.raw id, and before the file check, so it stays
                // non-zero with no file; SoundDurationSelectedListener will then restart the
                // service on a duration change.
                activity.rawId = 123;
                Log.i("output", "" + activity.recordingPath);
                File output = new File(activity.recordingPath);
                Log.i("output2", "" + output);
                // Playback starts only if the file already exists on disk.
                if (output.exists()) {
                    Log.i("output", "" + activity.recordingPath);
                    activity.showNotification();
                    activity.serviceIntent = new Intent(activity, BackgroundSoundService.class);
                    activity.prefsEditor.putInt("raw_id", activity.rawId);
                    activity.prefsEditor.putInt("time", activity.timerValue);
                    activity.prefsEditor.putInt("id", activity.soundId);
                    // Only this case writes the record key; tabs 1 to 13 leave any path stored
                    // earlier.
                    activity.prefsEditor.putString("record", activity.recordingPath);
                    activity.prefsEditor.apply();
                    activity.startService(activity.serviceIntent);
                }else {
                    // With no file, a long toast shows record_mess, the buttons go back to the
                    // idle state, and no service starts.
                    Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.record_mess), Toast.LENGTH_LONG).show();
                    activity.stopButton.setVisibility(View.GONE);
                    activity.playButton.setVisibility(View.VISIBLE);
                }
                break;
            // Tabs 1 to 13 share one sequence: hide recordButton, show the notification, set
            // soundId and rawId, put the three preferences, apply, then start the service.
            case 1:
                activity.recordButton.setVisibility(View.GONE);
                activity.showNotification();
                activity.soundId=1;
                // An R.raw id is non-zero, so a later duration choice restarts this sound.
                activity.rawId = R.raw.sp_heart1_loop_priority;
                activity.serviceIntent = new Intent(activity, BackgroundSoundService.class);
                activity.prefsEditor.putInt("raw_id",activity.rawId);
                activity.prefsEditor.putInt("time", activity.timerValue);
                activity.prefsEditor.putInt("id", activity.soundId);
                // apply() updates the in-memory preferences at once and writes to disk later, so
                // the values are set before startService below.
                activity.prefsEditor.apply();
                // No stopService comes first here, unlike the duration listener, which stops the
                // service before starting it again.
                activity.startService(activity.serviceIntent);
                break;
            // Tab 2, soundId 2; its resource is the only one here without the _priority suffix.
            case 2:
                activity.recordButton.setVisibility(View.GONE);
                activity.showNotification();
                activity.soundId=2;
                activity.rawId = R.raw.sp_inutero_2_loop;
                // Each case makes a new intent and replaces the activity's serviceIntent with it.
                activity.serviceIntent = new Intent(activity, BackgroundSoundService.class);
                activity.prefsEditor.putInt("raw_id",activity.rawId);
                activity.prefsEditor.putInt("time", activity.timerValue);
                activity.prefsEditor.putInt("id", activity.soundId);
                activity.prefsEditor.apply();
                activity.startService(activity.serviceIntent);
                break;
            // Tab 3, soundId 3: same steps as tab 1, with sp_vacuum_1_loop_priority.
            case 3:
                activity.recordButton.setVisibility(View.GONE);
                activity.showNotification();
                activity.soundId=3;
                activity.rawId = R.raw.sp_vacuum_1_loop_priority;
                activity.serviceIntent = new Intent(activity, BackgroundSoundService.class);
                activity.prefsEditor.putInt("raw_id",activity.rawId);
                activity.prefsEditor.putInt("time", activity.timerValue);
                activity.prefsEditor.putInt("id", activity.soundId);
                activity.prefsEditor.apply();
                activity.startService(activity.serviceIntent);
                break;
            // Tab 4, soundId 4: same steps, with sp_musicbox_1_loop_priority.
            case 4:
                activity.recordButton.setVisibility(View.GONE);
                activity.showNotification();
                activity.soundId=4;
                activity.rawId = R.raw.sp_musicbox_1_loop_priority;
                activity.serviceIntent = new Intent(activity, BackgroundSoundService.class);
                activity.prefsEditor.putInt("raw_id",activity.rawId);
                activity.prefsEditor.putInt("time", activity.timerValue);
                activity.prefsEditor.putInt("id", activity.soundId);
                activity.prefsEditor.apply();
                activity.startService(activity.serviceIntent);
                break;
            // Tab 5, soundId 5: same steps, with sp_washing_1_loop_priority.
            case 5:
                activity.recordButton.setVisibility(View.GONE);
                activity.showNotification();
                activity.soundId=5;
                activity.rawId = R.raw.sp_washing_1_loop_priority;
                activity.serviceIntent = new Intent(activity, BackgroundSoundService.class);
                activity.prefsEditor.putInt("raw_id",activity.rawId);
                activity.prefsEditor.putInt("time", activity.timerValue);
                activity.prefsEditor.putInt("id", activity.soundId);
                activity.prefsEditor.apply();
                activity.startService(activity.serviceIntent);
                break;
            // Tab 6, soundId 6: same steps, with sp_sea_1_loop_priority.
            case 6:
                activity.recordButton.setVisibility(View.GONE);
                activity.showNotification();
                activity.soundId=6;
                activity.rawId = R.raw.sp_sea_1_loop_priority;
                activity.serviceIntent = new Intent(activity, BackgroundSoundService.class);
                activity.prefsEditor.putInt("raw_id",activity.rawId);
                activity.prefsEditor.putInt("time", activity.timerValue);
                activity.prefsEditor.putInt("id", activity.soundId);
                activity.prefsEditor.apply();
                activity.startService(activity.serviceIntent);
                break;
            // Tab 7, soundId 7: same steps, with sp_hairdryer_1_loop_priority.
            case 7:
                activity.recordButton.setVisibility(View.GONE);
                activity.showNotification();
                activity.soundId=7;
                activity.rawId = R.raw.sp_hairdryer_1_loop_priority;
                activity.serviceIntent = new Intent(activity, BackgroundSoundService.class);
                activity.prefsEditor.putInt("raw_id",activity.rawId);
                activity.prefsEditor.putInt("time", activity.timerValue);
                activity.prefsEditor.putInt("id", activity.soundId);
                activity.prefsEditor.apply();
                activity.startService(activity.serviceIntent);
                break;
            // Tab 8, soundId 8: same steps, with sp_stream_1_loop_priority.
            case 8:
                activity.recordButton.setVisibility(View.GONE);
                activity.showNotification();
                activity.soundId=8;
                activity.rawId = R.raw.sp_stream_1_loop_priority;
                activity.serviceIntent = new Intent(activity, BackgroundSoundService.class);
                activity.prefsEditor.putInt("raw_id",activity.rawId);
                activity.prefsEditor.putInt("time", activity.timerValue);
                activity.prefsEditor.putInt("id", activity.soundId);
                activity.prefsEditor.apply();
                activity.startService(activity.serviceIntent);
                break;
            // Tab 9, soundId 9: same steps, with sp_train_1_loop_priority.
            case 9:
                activity.recordButton.setVisibility(View.GONE);
                activity.showNotification();
                activity.soundId=9;
                activity.rawId = R.raw.sp_train_1_loop_priority;
                activity.serviceIntent = new Intent(activity, BackgroundSoundService.class);
                activity.prefsEditor.putInt("raw_id",activity.rawId);
                activity.prefsEditor.putInt("time", activity.timerValue);
                activity.prefsEditor.putInt("id", activity.soundId);
                activity.prefsEditor.apply();
                activity.startService(activity.serviceIntent);
                break;
            // Tab 10, soundId 10: same steps, with sp_shush_1_loop_priority.
            case 10:
                activity.recordButton.setVisibility(View.GONE);
                activity.showNotification();
                activity.soundId=10;
                activity.rawId = R.raw.sp_shush_1_loop_priority;
                activity.serviceIntent = new Intent(activity, BackgroundSoundService.class);
                activity.prefsEditor.putInt("raw_id",activity.rawId);
                activity.prefsEditor.putInt("time", activity.timerValue);
                activity.prefsEditor.putInt("id", activity.soundId);
                activity.prefsEditor.apply();
                activity.startService(activity.serviceIntent);
                break;
            // Tab 11, soundId 11: same steps, with sp_car_1_loop_priority.
            case 11:
                activity.recordButton.setVisibility(View.GONE);
                activity.showNotification();
                activity.soundId=11;
                activity.rawId = R.raw.sp_car_1_loop_priority;
                activity.serviceIntent = new Intent(activity, BackgroundSoundService.class);
                activity.prefsEditor.putInt("raw_id",activity.rawId);
                activity.prefsEditor.putInt("time", activity.timerValue);
                activity.prefsEditor.putInt("id", activity.soundId);
                activity.prefsEditor.apply();
                activity.startService(activity.serviceIntent);
                break;
            // Tab 12, soundId 12: same steps, with sp_fan_1_loop_priority.
            case 12:
                activity.recordButton.setVisibility(View.GONE);
                activity.showNotification();
                activity.soundId=12;
                activity.rawId = R.raw.sp_fan_1_loop_priority;
                activity.serviceIntent = new Intent(activity, BackgroundSoundService.class);
                activity.prefsEditor.putInt("raw_id",activity.rawId);
                activity.prefsEditor.putInt("time", activity.timerValue);
                activity.prefsEditor.putInt("id", activity.soundId);
                activity.prefsEditor.apply();
                activity.startService(activity.serviceIntent);
                break;
            // Tab 13, soundId 13: the last case; any higher index falls through the switch with
            // nothing started.
            case 13:
                activity.recordButton.setVisibility(View.GONE);
                activity.showNotification();
                activity.soundId=13;
                activity.rawId = R.raw.sp_shower_1_loop_priority;
                activity.serviceIntent = new Intent(activity, BackgroundSoundService.class);
                activity.prefsEditor.putInt("raw_id",activity.rawId);
                activity.prefsEditor.putInt("time", activity.timerValue);
                activity.prefsEditor.putInt("id", activity.soundId);
                activity.prefsEditor.apply();
                activity.startService(activity.serviceIntent);
                break;
        }
    }
}
