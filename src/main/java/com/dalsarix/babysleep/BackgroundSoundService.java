/*
 * Plays a looping sound in a foreground service until a sleep timer runs out. onCreate reads the
 * sound id and the minute count from the "BabySleep" preferences, turns the minutes into a
 * millisecond timeout, and posts a notification. Tapping the notification opens MainActivity, and
 * its right-hand image opens NotificationView. onStartCommand creates and starts the player, then
 * starts the static sleepTimer with that timeout. onDestroy stops and releases the player and
 * cancels the timer that onStartCommand started.
 */
package com.dalsarix.babysleep;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.IBinder;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import java.util.concurrent.TimeUnit;

public class BackgroundSoundService extends Service {
	/**
	 * Stays null until onStartCommand runs; MediaPlayer.create returns null when the source cannot
	 * be opened.
	 */
	MediaPlayer mediaPlayer;
	int soundResId;
	String mp3Path;
	int sleepMinutes;
	NotificationCompat.Builder notificationBuilder;
    NotificationManager notificationManager;
    String channelId = "my_channel_01";
    int notificationId = 1101;
    long timeoutSeconds;
    String logTag = "MyService";
    /**
     * Static, so code outside the service can reach the running timer; each onStartCommand
     * replaces it.
     */
    public static CountDownTimer sleepTimer;
    long timeoutMillis;

	@Override	
	public void onCreate() {
		super.onCreate();

		notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);

		// A missing key yields 0 for both the sound id and the minutes.
		soundResId = getSharedPreferences(
				"BabySleep", Context.MODE_PRIVATE).getInt("raw_id", 0);

		sleepMinutes = getSharedPreferences(
				"BabySleep", Context.MODE_PRIVATE).getInt("time", 0);

		// The 60L keeps the multiplication in long; for example, 30 minutes gives 1800 seconds and
		// 1,800,000 ms.
		timeoutSeconds = sleepMinutes * 60L;

		timeoutMillis = TimeUnit.SECONDS.toMillis(timeoutSeconds);

		RemoteViews remoteView = new RemoteViews(getPackageName(),
                R.layout.custom_notifiaction);

		notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);

		// Android 8.0 and later require a channel; this one has vibration and sound turned off so
		// the notification does not interrupt playback.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            NotificationChannel notificationChannel = new NotificationChannel(channelId, "ANDROID_CHANNEL_NAME", NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.enableVibration(false);
			notificationChannel.setSound(null,null);
            notificationManager.createNotificationChannel(notificationChannel);
            
            notificationBuilder = new NotificationCompat.Builder(this, channelId)
                    .setSmallIcon(R.mipmap.icon)
                    .setTicker(getString(R.string.app_name))
                    .setAutoCancel(true).setOngoing(true).setSound(null)
                    .setContent(remoteView);
        }
        else
        {
            
            notificationBuilder = new NotificationCompat.Builder(this)
                    .setSmallIcon(R.mipmap.icon)
                    .setTicker(getString(R.string.app_name))
                    .setAutoCancel(false).setOngoing(true)
                    .setContent(remoteView);
        }
		// The back stack puts MainActivity's declared parent under it, so pressing Back from the
		// notification's activity follows the app's normal hierarchy.
		Intent notificationIntent = new Intent(this, MainActivity.class);
		notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		notificationIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
		stackBuilder.addParentStack(MainActivity.class);
		stackBuilder.addNextIntent(notificationIntent);
		PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
		notificationBuilder.setContentIntent(resultPendingIntent);

		remoteView.setImageViewResource(R.id.imagenotileft, R.mipmap.icon);
		remoteView.setImageViewResource(R.id.imagenotiright, R.drawable.stop);
		remoteView.setTextViewText(R.id.title, getString(R.string.app_name));
		remoteView.setTextViewText(R.id.text, getString(R.string.progress));

		// The click handler is attached only to the stop image, so it is separate from the
		// whole-notification content intent above.
		Intent stopIntent = new Intent(this, NotificationView.class);

		TaskStackBuilder stopStackBuilder = TaskStackBuilder.create(this);
		stopStackBuilder.addParentStack(MainActivity.class);
		stopStackBuilder.addNextIntent(stopIntent);
		PendingIntent stopPendingIntent = stopStackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
		remoteView.setOnClickPendingIntent(R.id.imagenotiright, stopPendingIntent);

		// Running in the foreground, with notification 1101, lets playback continue while the app
		// is in the background.
		startForeground(notificationId, notificationBuilder.build());

	}

	

	@Override
	public void onDestroy() {
		// A playing player is stopped; the player is released whenever it exists, and the timer
		// is always cancelled.
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			mediaPlayer.stop();
		}
		if (mediaPlayer != null) {
			mediaPlayer.release();
		}
		sleepTimer.cancel();
		super.onDestroy();

	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// 123 selects the custom sound file on external storage instead of a raw resource
		if(soundResId == 123) {
			mp3Path = Environment.getExternalStorageDirectory().getAbsolutePath()+"/babysleep.mp3";
			try{
				// Exceptions here, including a null player from a failed create, are printed and
				// swallowed so that the timer below still starts.
				mediaPlayer = MediaPlayer.create(this, Uri.parse(Environment.getExternalStorageDirectory().getPath()+"/babysleep.mp3"));
				mediaPlayer.start();
			}
			catch (Exception e){
				e.printStackTrace();
			}

		}
		else {
			mediaPlayer = MediaPlayer.create(getApplicationContext(), (soundResId));
			mediaPlayer.start();
		}
		// timeoutMillis is passed as both constructor arguments.
		sleepTimer = new StopSoundTimer(this, timeoutMillis, timeoutMillis);
		sleepTimer.start();
		// Guards the file branch, where the player can be null.
		if (mediaPlayer != null) {
			mediaPlayer.setLooping(true);
		}
		
		// If the system kills the service, it restarts it and redelivers the last intent, so
		// onCreate and onStartCommand both run again and reread the preferences.
		return START_REDELIVER_INTENT;
	}

	
}
