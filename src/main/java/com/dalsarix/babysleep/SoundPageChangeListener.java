/*
 * Keeps the main screen in step with the sound pager. Each selected page updates the dots, sets
 * its own toolbar color, and shows the record button only on page 0. When the stop button is
 * visible, which marks a sound as playing, the change also switches playback: the background sound
 * service is stopped, the page's sound is written to shared preferences under raw_id, time and id
 * (plus record on page 0), and the service is started again. Each of pages 1 to 13 maps to one raw
 * loop.
 */
package com.dalsarix.babysleep;

import android.content.Intent;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import java.io.File;

class SoundPageChangeListener implements ViewPager.OnPageChangeListener {
    /**
     * Every branch reads and writes this activity's views, fields and preferences editor. The
     * listener keeps no state of its own.
     */
    final MainActivity activity;
    SoundPageChangeListener(MainActivity activity){
        this.activity = activity;
    }
    /**
     * Scroll offsets are ignored. All updates happen on selection.
     */
    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageSelected(int i) {
        // The dots follow every selection, including an index that no branch below handles.
        activity.updateDots(i);
        // The separate if tests are mutually exclusive because i holds a single value. Page 0
        // plays the user's own recording rather than a bundled sound, which is why it shows the
        // record button.
        if(i == 0){
            activity.recordButton.setVisibility(View.VISIBLE);
            activity.toolbar.setBackgroundColor(activity.getResources().getColor(R.color.bg_screen0));
            // Playback changes only while the stop button shows. If it is hidden, swiping changes
            // only the toolbar color and the record button.
            if (activity.stopButton.getVisibility() == View.VISIBLE) {
                // The playing sound is stopped before the new choice is saved and the service is
                // started again.
                activity.stopService(new Intent(activity, BackgroundSoundService.class));
                // This is the same fixed path in external storage that the recording screen writes
                // to.
                activity.recordingPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/babysleep.mp3";
                activity.recordButton.setVisibility(View.VISIBLE);
                // rawId takes the literal 123 rather than an R.raw id, and soundId takes the page
                // index 0. The file path is stored separately under "record".
                activity.rawId = 123;
                activity.soundId = i;
                Log.i("output",""+activity.recordingPath);
                // The recording is played only if the file exists, that is, after a recording has
                // been made at that path.
                File recordFile = new File(activity.recordingPath);
                if (recordFile.exists()) {
                    Log.i("output",""+activity.recordingPath);
                    // The new intent carries no extras: raw_id, time, id and record go through
                    // shared preferences instead. apply() updates the in-memory values at once, so
                    // they are already set when startService is called.
                    activity.serviceIntent = new Intent(activity, BackgroundSoundService.class);
                    activity.prefsEditor.putInt("raw_id", activity.rawId);
                    // "time" stores the activity's current timerValue, so the chosen timer carries
                    // over to the new sound.
                    activity.prefsEditor.putInt("time", activity.timerValue);
                    activity.prefsEditor.putInt("id", activity.soundId);
                    activity.prefsEditor.putString("record", activity.recordingPath);
                    activity.prefsEditor.apply();
                    activity.startService(activity.serviceIntent);
                } else {
                    // With no recording yet, a toast says so and playback ends through the stop
                    // button's own handler. The two buttons are then set to the stopped state
                    // directly.
                    Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.record_mess), Toast.LENGTH_LONG).show();
                    activity.stopButton.performClick();
                    activity.stopButton.setVisibility(View.GONE);
                    activity.playButton.setVisibility(View.VISIBLE);
                }
            }
        }
        // Pages 1 to 13 hide the record button and, while a sound plays, repeat one restart
        // sequence with a bundled raw loop. Each block differs only in its color and its resource.
        if(i == 1){
            activity.recordButton.setVisibility(View.GONE);
            activity.toolbar.setBackgroundColor(activity.getResources().getColor(R.color.bg_screen1));
            if(activity.stopButton.getVisibility() == View.VISIBLE) {
                activity.stopService(new Intent(activity, BackgroundSoundService.class));
                // Example: swiping to page 1 while playing sets rawId to
                // R.raw.sp_heart1_loop_priority and soundId to 1. raw_id, time and id are then
                // saved, and the service is started again.
                activity.rawId = R.raw.sp_heart1_loop_priority;
                activity.soundId = i;
                activity.serviceIntent = new Intent(activity, BackgroundSoundService.class);
                // Unlike page 0, no "record" key is written, so any value saved earlier stays in
                // the preferences.
                activity.prefsEditor.putInt("raw_id", activity.rawId);
                activity.prefsEditor.putInt("time", activity.timerValue);
                activity.prefsEditor.putInt("id", activity.soundId);
                activity.prefsEditor.apply();
                activity.startService(activity.serviceIntent);
            }
        }
        // Page 2 uses bg_screen2 and R.raw.sp_inutero_2_loop, the only raw name here without the
        // _priority suffix.
        if(i == 2){
            activity.recordButton.setVisibility(View.GONE);
            activity.toolbar.setBackgroundColor(activity.getResources().getColor(R.color.bg_screen2));
            if(activity.stopButton.getVisibility() == View.VISIBLE) {
                activity.stopService(new Intent(activity, BackgroundSoundService.class));
                activity.rawId = R.raw.sp_inutero_2_loop;
                activity.soundId = i;
                activity.serviceIntent = new Intent(activity, BackgroundSoundService.class);
                activity.prefsEditor.putInt("raw_id", activity.rawId);
                activity.prefsEditor.putInt("time", activity.timerValue);
                activity.prefsEditor.putInt("id", activity.soundId);
                activity.prefsEditor.apply();
                activity.startService(activity.serviceIntent);
            }
        }
        // Page 3 uses bg_screen3 and R.raw.sp_vacuum_1_loop_priority. soundId becomes 3, the page
        // index, not the resource id.
        if(i == 3){
            activity.recordButton.setVisibility(View.GONE);
            activity.toolbar.setBackgroundColor(activity.getResources().getColor(R.color.bg_screen3));
            if(activity.stopButton.getVisibility() == View.VISIBLE) {
                activity.stopService(new Intent(activity, BackgroundSoundService.class));
                activity.rawId = R.raw.sp_vacuum_1_loop_priority;
                activity.soundId = i;
                activity.serviceIntent = new Intent(activity, BackgroundSoundService.class);
                activity.prefsEditor.putInt("raw_id", activity.rawId);
                activity.prefsEditor.putInt("time", activity.timerValue);
                activity.prefsEditor.putInt("id", activity.soundId);
                activity.prefsEditor.apply();
                activity.startService(activity.serviceIntent);
            }
        }
        // Page 4 uses bg_screen4 and R.raw.sp_musicbox_1_loop_priority, and restarts the service
        // only while the stop button shows.
        if(i == 4){
            activity.recordButton.setVisibility(View.GONE);
            activity.toolbar.setBackgroundColor(activity.getResources().getColor(R.color.bg_screen4));
            if(activity.stopButton.getVisibility() == View.VISIBLE) {
                activity.stopService(new Intent(activity, BackgroundSoundService.class));
                activity.rawId = R.raw.sp_musicbox_1_loop_priority;
                activity.soundId = i;
                activity.serviceIntent = new Intent(activity, BackgroundSoundService.class);
                activity.prefsEditor.putInt("raw_id", activity.rawId);
                activity.prefsEditor.putInt("time", activity.timerValue);
                activity.prefsEditor.putInt("id", activity.soundId);
                activity.prefsEditor.apply();
                activity.startService(activity.serviceIntent);
            }
        }
        // Page 5 uses bg_screen5 and R.raw.sp_washing_1_loop_priority.
        if(i == 5){
            activity.recordButton.setVisibility(View.GONE);
            activity.toolbar.setBackgroundColor(activity.getResources().getColor(R.color.bg_screen5));
            if(activity.stopButton.getVisibility() == View.VISIBLE) {
                activity.stopService(new Intent(activity, BackgroundSoundService.class));
                activity.rawId = R.raw.sp_washing_1_loop_priority;
                activity.soundId = i;
                activity.serviceIntent = new Intent(activity, BackgroundSoundService.class);
                activity.prefsEditor.putInt("raw_id", activity.rawId);
                activity.prefsEditor.putInt("time", activity.timerValue);
                activity.prefsEditor.putInt("id", activity.soundId);
                activity.prefsEditor.apply();
                activity.startService(activity.serviceIntent);
            }
        }
        // Page 6 uses bg_screen6 and R.raw.sp_sea_1_loop_priority.
        if(i == 6){
            activity.recordButton.setVisibility(View.GONE);
            activity.toolbar.setBackgroundColor(activity.getResources().getColor(R.color.bg_screen6));
            if(activity.stopButton.getVisibility() == View.VISIBLE) {
                activity.stopService(new Intent(activity, BackgroundSoundService.class));
                activity.rawId = R.raw.sp_sea_1_loop_priority;
                activity.soundId = i;
                activity.serviceIntent = new Intent(activity, BackgroundSoundService.class);
                activity.prefsEditor.putInt("raw_id", activity.rawId);
                activity.prefsEditor.putInt("time", activity.timerValue);
                activity.prefsEditor.putInt("id", activity.soundId);
                activity.prefsEditor.apply();
                activity.startService(activity.serviceIntent);
            }
        }
        // Page 7 uses bg_screen7 and R.raw.sp_hairdryer_1_loop_priority. Moving from page 3 to
        // page 7 while stopped only hides the record button and sets bg_screen7; rawId keeps its
        // old value.
        if(i == 7){
            activity.recordButton.setVisibility(View.GONE);
            activity.toolbar.setBackgroundColor(activity.getResources().getColor(R.color.bg_screen7));
            if(activity.stopButton.getVisibility() == View.VISIBLE) {
                activity.stopService(new Intent(activity, BackgroundSoundService.class));
                activity.rawId = R.raw.sp_hairdryer_1_loop_priority;
                activity.soundId = i;
                activity.serviceIntent = new Intent(activity, BackgroundSoundService.class);
                activity.prefsEditor.putInt("raw_id", activity.rawId);
                activity.prefsEditor.putInt("time", activity.timerValue);
                activity.prefsEditor.putInt("id", activity.soundId);
                activity.prefsEditor.apply();
                activity.startService(activity.serviceIntent);
            }
        }
        // Page 8 uses bg_screen8 and R.raw.sp_stream_1_loop_priority.
        if(i == 8){
            activity.recordButton.setVisibility(View.GONE);
            activity.toolbar.setBackgroundColor(activity.getResources().getColor(R.color.bg_screen8));
            if(activity.stopButton.getVisibility() == View.VISIBLE) {
                activity.stopService(new Intent(activity, BackgroundSoundService.class));
                activity.rawId = R.raw.sp_stream_1_loop_priority;
                activity.soundId = i;
                activity.serviceIntent = new Intent(activity, BackgroundSoundService.class);
                activity.prefsEditor.putInt("raw_id", activity.rawId);
                activity.prefsEditor.putInt("time", activity.timerValue);
                activity.prefsEditor.putInt("id", activity.soundId);
                activity.prefsEditor.apply();
                activity.startService(activity.serviceIntent);
            }
        }
        // Page 9 uses bg_screen9 and R.raw.sp_train_1_loop_priority.
        if(i == 9){
            activity.recordButton.setVisibility(View.GONE);
            activity.toolbar.setBackgroundColor(activity.getResources().getColor(R.color.bg_screen9));
            if(activity.stopButton.getVisibility() == View.VISIBLE) {
                activity.stopService(new Intent(activity, BackgroundSoundService.class));
                activity.rawId = R.raw.sp_train_1_loop_priority;
                activity.soundId = i;
                activity.serviceIntent = new Intent(activity, BackgroundSoundService.class);
                activity.prefsEditor.putInt("raw_id", activity.rawId);
                activity.prefsEditor.putInt("time", activity.timerValue);
                activity.prefsEditor.putInt("id", activity.soundId);
                activity.prefsEditor.apply();
                activity.startService(activity.serviceIntent);
            }
        }
        // Page 10 uses bg_screen10 and R.raw.sp_shush_1_loop_priority.
        if(i == 10){
            activity.recordButton.setVisibility(View.GONE);
            activity.toolbar.setBackgroundColor(activity.getResources().getColor(R.color.bg_screen10));
            if(activity.stopButton.getVisibility() == View.VISIBLE) {
                activity.stopService(new Intent(activity, BackgroundSoundService.class));
                activity.rawId = R.raw.sp_shush_1_loop_priority;
                activity.soundId = i;
                activity.serviceIntent = new Intent(activity, BackgroundSoundService.class);
                activity.prefsEditor.putInt("raw_id", activity.rawId);
                activity.prefsEditor.putInt("time", activity.timerValue);
                activity.prefsEditor.putInt("id", activity.soundId);
                activity.prefsEditor.apply();
                activity.startService(activity.serviceIntent);
            }
        }
        // Page 11 uses bg_screen11 and R.raw.sp_car_1_loop_priority.
        if(i == 11){
            activity.recordButton.setVisibility(View.GONE);
            activity.toolbar.setBackgroundColor(activity.getResources().getColor(R.color.bg_screen11));
            if(activity.stopButton.getVisibility() == View.VISIBLE) {
                activity.stopService(new Intent(activity, BackgroundSoundService.class));
                activity.rawId = R.raw.sp_car_1_loop_priority;
                activity.soundId = i;
                activity.serviceIntent = new Intent(activity, BackgroundSoundService.class);
                activity.prefsEditor.putInt("raw_id", activity.rawId);
                activity.prefsEditor.putInt("time", activity.timerValue);
                activity.prefsEditor.putInt("id", activity.soundId);
                activity.prefsEditor.apply();
                activity.startService(activity.serviceIntent);
            }
        }
        // Page 12 uses bg_screen12 and R.raw.sp_fan_1_loop_priority.
        if(i == 12){
            activity.recordButton.setVisibility(View.GONE);
            activity.toolbar.setBackgroundColor(activity.getResources().getColor(R.color.bg_screen12));
            if(activity.stopButton.getVisibility() == View.VISIBLE) {
                activity.stopService(new Intent(activity, BackgroundSoundService.class));
                activity.rawId = R.raw.sp_fan_1_loop_priority;
                activity.soundId = i;
                activity.serviceIntent = new Intent(activity, BackgroundSoundService.class);
                activity.prefsEditor.putInt("raw_id", activity.rawId);
                activity.prefsEditor.putInt("time", activity.timerValue);
                activity.prefsEditor.putInt("id", activity.soundId);
                activity.prefsEditor.apply();
                activity.startService(activity.serviceIntent);
            }
        }
        // Page 13 is the last index handled. An index above 13 matches no test, so the toolbar,
        // record button and playback stay as they were.
        if(i == 13){
            activity.recordButton.setVisibility(View.GONE);
            activity.toolbar.setBackgroundColor(activity.getResources().getColor(R.color.bg_screen13));
            if(activity.stopButton.getVisibility() == View.VISIBLE) {
                activity.stopService(new Intent(activity, BackgroundSoundService.class));
                activity.rawId = R.raw.sp_shower_1_loop_priority;
                activity.soundId = i;
                activity.serviceIntent = new Intent(activity, BackgroundSoundService.class);
                activity.prefsEditor.putInt("raw_id", activity.rawId);
                activity.prefsEditor.putInt("time", activity.timerValue);
                activity.prefsEditor.putInt("id", activity.soundId);
                activity.prefsEditor.apply();
                activity.startService(activity.serviceIntent);
            }
        }
        int layoutCount = activity.layoutIds.length;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }
}
