package com.dalsarix.babysleep;

import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;

public class RecordSound extends AppCompatActivity {

    Button stopButton;
    TextView timerText;
    CountDownTimer timer;
    int timeLimit=30;
    private MediaRecorder recorder ;
    private String outputPath = null;

    /**
     * Pads values up to 9 with a leading zero, so 7 gives "07"; 10 and above are returned as they
     * are, so 12 gives "12".
     */
    public String formatTime(int time){
        String temp;
        if (time<=9){
            temp = "0"+time;
        } else {
            temp = String.valueOf(time);
        }
        return temp;
    }
    
    /**
     * Even if stop() throws, the recorder is released and set to null, so the mic is not held.
     */
    public void stopRecording(){
        try{
            recorder.stop();
            Toast.makeText(getApplicationContext(), "Stop recording...",
                    Toast.LENGTH_SHORT).show();
        }
        catch (IllegalStateException e) {
            //  it is called before start()
            e.printStackTrace();
        }
        catch (RuntimeException e) {
            // no valid audio/video data has been received
            e.printStackTrace();
        }
        finally {
            recorder.release();
            recorder = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.record_sound);
        stopButton = findViewById(R.id.stoprecord);
        timerText = findViewById(R.id.timertext);
        // 30 * 1000 ms with 1000 ms ticks gives about 30 ticks.
        timer = new RecordCountDownTimer(this, 30 * 1000, 1000).start();
        // The path is fixed, so each recording overwrites the same file that page 0 of
        // SoundPageChangeListener plays.
        outputPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/babysleep.mp3";
        Log.i("output",""+outputPath);
        recorder = new MediaRecorder();
        // MediaRecorder needs the source, then the format, then the encoder and file, set in this
        // order.
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setOutputFile(outputPath);
        startRecording();
        stopButton.setOnClickListener(new RecordCancelClickListener(this));
    }

    public void startRecording(){
        try{
            recorder.prepare();
            recorder.start();
            Toast.makeText(getApplicationContext(), "Start recording...",
                    Toast.LENGTH_SHORT).show();
            return;
        }
        catch (IllegalStateException e) {
            e.printStackTrace();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        // Nothing records when prepare or start failed: the screen closes, and onDestroy releases
        // the recorder and cancels the countdown.
        Toast.makeText(getApplicationContext(), "Recording failed",
                Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    protected void onDestroy() {
        // Leaving the screen early (back included) stops the countdown and the recording.
        timer.cancel();
        if (recorder != null) {
            stopRecording();
        }
        super.onDestroy();
    }
}
