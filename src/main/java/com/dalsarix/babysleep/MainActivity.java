/*
 * Runs the main screen of a sleep-sound player: a ViewPager of fourteen sound pages with dot
 * indicators, a navigation drawer, play/stop and phone-mode buttons, a volume slider, and banner
 * and interstitial ads. When the drawer switches sounds, the activity writes the raw resource id,
 * the timer value and the page index into the "BabySleep" shared preferences, then starts
 * BackgroundSoundService, so those values must be saved before startService. onResume asks the
 * system whether that service is running. If it is, onResume reads the saved page index back and
 * restores the page, the stop button and an ongoing notification. Most button behaviour lives in
 * separate listener classes, each constructed with this activity.
 */
package com.dalsarix.babysleep;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NotificationCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.google.android.material.navigation.NavigationView;
import com.inhouse.adslibrary.AdsHelper;

import java.io.File;

public class MainActivity extends Activity implements NavigationView.OnNavigationItemSelectedListener {

	Button playButton;
	Button stopButton;
	Intent serviceIntent;
	/**
	 * rawId is stored under "raw_id" and soundId under "id". soundId always equals the page index
	 * of the chosen sound, which is why onResume can turn "id" straight back into a page.
	 */
	int rawId, soundId;
	boolean serviceRunning;
	/**
	 * One editor is created in onCreate and reused by every drawer item, so it must exist before
	 * the drawer can be used.
	 */
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	TextView loadingText;
	/**
	 * Recomputed each time the recording item is chosen while playing, and checked for existence
	 * before the service is started with it.
	 */
	String recordingPath;

	Button airplaneModeButton;
	Button silentModeButton;
	Button silentModeOffButton;

	Spinner timerSpinner;
	AdView bannerAd;
	InterstitialAd interstitialAd;
	/**
	 * Written under "time" next to the sound id on every drawer-driven start.
	 */
	int timerValue;
	Toolbar toolbar;
	/**
	 * Replaced on every showNotification call rather than reused.
	 */
	NotificationCompat.Builder notificationBuilder;

	// Views for sliding screens - sound screens
	ViewPager viewPager;
	private LinearLayout dotsLayout;
	private TextView[] dots;
	private SoundPagerAdapter pagerAdapter;
	/**
	 * Page layouts in pager order. Its length drives both the adapter count and the dot count, and
	 * each index matches the soundId the drawer stores for that sound.
	 */
	int[] layoutIds;
	TextView moreAppText;
	TextView shareAppText;
	TextView rateAppText;
	Button recordButton;
	// End Views for sliding screens

	int currentPage = 0;
	RelativeLayout bannerContainer;

	private SeekBar soundSeekBar = null;
	AudioManager audioManager = null;
	NotificationManager notificationManager;
	/**
	 * Only used on Android O and later, where a notification must name a channel.
	 */
	String channelId = "my_channel_01"; // The id of the channel.
	/**
	 * Becomes true after the first dialog; every later dialog also shows the app-settings button.
	 */
	private boolean permissionDialogShown = false;
	/**
	 * A fixed id, so each showNotification call replaces the previous notification instead of
	 * adding another.
	 */
	int notificationId = 1101;
 

	/**
	 * getActiveNetworkInfo returns null when no network is active, so null counts as offline. Only
	 * onCreate uses this, to hide the banner container.
	 */
	private boolean isNetworkConnected() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = cm.getActiveNetworkInfo();
		return (networkInfo != null && networkInfo.isConnected());
	}

	/**
	 * Called once from onCreate, right after interstitialAd is constructed; before that the field
	 * is null.
	 */
	private void loadInterstitialAd() {
		interstitialAd.loadAd();
	}

	/**
	 * Shows a non-cancelable dialog whose OK button hands off to PermissionRequestClickListener.
	 * The first call only flips permissionDialogShown. Every later call also reveals a settings
	 * button wired to AppSettingsClickListener. Example: the first prompt shows OK only; a second
	 * prompt shows OK and settings.
	 */
	private void showPermissionDialog() {
		final Dialog dialog = new Dialog(this,
				android.R.style.Theme_DeviceDefault_Dialog_NoActionBar);
		dialog.setContentView(R.layout.permissionsdialog);

		// Title
		dialog.setTitle(getResources().getString(R.string.permission));

		// Without this, back or an outside tap would close the dialog without either button being
		// chosen.
		dialog.setCancelable(false);

		Button ok = dialog.findViewById(R.id.ok);
		ok.setOnClickListener(new PermissionRequestClickListener(this, dialog));
		if (permissionDialogShown) {
			Button appSettings = dialog.findViewById(R.id.settings);
			appSettings.setVisibility(View.VISIBLE);
			appSettings.setOnClickListener(new AppSettingsClickListener(this, dialog));
		} else {
			permissionDialogShown = true;
		}
		dialog.show();
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i("vdgfs", resultCode + "");
		switch (requestCode) {
		// Check whether the permissions were granted
		case 101:
			// Runtime permission checks exist only from API 23; older releases grant permissions
			// at install.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED
						|| checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
						|| checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
					showPermissionDialog();
				}
			}

			break;
		default:
		}
	}

	@Override
	public void onBackPressed() {
		DrawerLayout drawer = findViewById(R.id.drawer_layout);
		if (drawer.isDrawerOpen(GravityCompat.START)) {
			drawer.closeDrawer(GravityCompat.START);
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		AdsHelper adsHelper = new AdsHelper(
				this.getApplicationContext(),getPackageName(),getResources().getString(R.string.dev_name));
		// The helper is initialized before it is started.
		adsHelper.initialize();
		adsHelper.start();
		
		// Banner ad code - start
		bannerContainer = findViewById(R.id.bannerAdContainer);
		loadingText = findViewById(R.id.txt_loading);
		// The banner request is made even when offline; connectivity only decides below whether
		// its container stays visible.
		bannerAd = new AdView(this,getResources().getString(R.string.banner_ad_unit_id),AdSize.BANNER_HEIGHT_50);
		bannerAd.setAdListener(new AdVisibilityListener(this));
		bannerContainer.addView(bannerAd);
		bannerAd.loadAd();

		// Hide Banner ad if no network connection
		if (!isNetworkConnected()) {
			bannerContainer.setVisibility(View.GONE);
		}
		// Banner ad code - end
		
		// code for interstitial ad initialized here
		interstitialAd = new InterstitialAd(this, getResources().getString(R.string.interstitial_ad_unit_id));
		loadInterstitialAd();

		// ViewPager and its adapters for showing sliding screens
		viewPager = findViewById(R.id.view_pager);
		dotsLayout = findViewById(R.id.layoutDots);

		playButton = findViewById(R.id.btn_play);
		stopButton = findViewById(R.id.btn_stop);

		airplaneModeButton = findViewById(R.id.airplane_mode);
		silentModeButton = findViewById(R.id.silent_mode);
		silentModeOffButton = findViewById(R.id.silent_mode_off);

		timerSpinner = findViewById(R.id.spinner_timer);
		shareAppText = findViewById(R.id.share_app);
		rateAppText = findViewById(R.id.rate_app);
		moreAppText = findViewById(R.id.more_app);
		recordButton = findViewById(R.id.record);

		// Makes the hardware volume keys adjust the same music stream the seek bar controls.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		setupVolumeSeekBar();

		toolbar = findViewById(R.id.toolbar);

		// onResume reads back from the same file name.
		prefs = getSharedPreferences("BabySleep", Context.MODE_PRIVATE);
		// apply writes asynchronously, which lets the drawer items call it right before
		// startService without blocking.
		prefsEditor = prefs.edit();

		// Lets content extend under the status bar; makeStatusBarTransparent below completes the
		// effect.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			getWindow()
					.getDecorView()
					.setSystemUiVisibility(
							View.SYSTEM_UI_FLAG_LAYOUT_STABLE
									| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
		}

		// The same three-permission check is repeated in onActivityResult and
		// onRequestPermissionsResult, so a denial at any point leads back to the dialog.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED
					|| checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
					|| checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
				showPermissionDialog();
			}

		}

		// Setup sliding drawer navigation
		DrawerLayout drawer = findViewById(R.id.drawer_layout);
		ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar,
				R.string.navigation_drawer_open, R.string.navigation_drawer_close);
		drawer.setDrawerListener(toggle);
		// Syncs the toolbar's drawer icon with the drawer's current open or closed state.
		toggle.syncState();

		NavigationView navigationView = findViewById(R.id.nav_view);
		navigationView.setNavigationItemSelectedListener(this);

		// Array of layout files of sliding screens
		layoutIds = new int[] { R.layout.recording, R.layout.heart, R.layout.utero, R.layout.vaccum,
				R.layout.music, R.layout.washingmachine, R.layout.sea, R.layout.hairdryer,
				R.layout.stream, R.layout.train, R.layout.shush, R.layout.car, R.layout.ventilator, R.layout.shower };

		// Set Adapter for ViewPager
		pagerAdapter = new SoundPagerAdapter();
		viewPager.setAdapter(pagerAdapter);
		// Attach ViewPager listener
		viewPager.addOnPageChangeListener(pageChangeListener);
		// Set default background of toolbar (for first page) which is the
		// recording screen
		toolbar.setBackgroundColor(getResources().getColor(R.color.bg_screen0));

		// currentPage is still 0 here, so the first page's bullet starts active.
		updateDots(currentPage);

		makeStatusBarTransparent();

		// Each listener gets this activity rather than a single view, so it can use the activity's
		// fields and methods.
		airplaneModeButton.setOnClickListener(new WirelessSettingsClickListener(this));

		silentModeButton.setOnClickListener(new SilentModeClickListener(this));

		silentModeOffButton.setOnClickListener(new NormalModeClickListener(this));

		shareAppText.setOnClickListener(new ShareClickListener(this));

		rateAppText.setOnClickListener(new RateUsClickListener(this));

		moreAppText.setOnClickListener(new MoreAppClickListener(this));

		playButton.setOnClickListener(new SoundSelectClickListener(this));

		timerSpinner.setOnItemSelectedListener(new SoundDurationSelectedListener(this));

		stopButton.setOnClickListener(new StopSoundClickListener(this));

		recordButton.setOnClickListener(new OpenRecordClickListener(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	protected void onDestroy() {
		try {
			if (bannerAd != null) {
				bannerAd.destroy();
				bannerAd = null;
			}
			if(interstitialAd != null) {
				interstitialAd.destroy();
				interstitialAd = null;
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}
 

	@Override
	public boolean onNavigationItemSelected(MenuItem item) {
		// Handle navigation view item clicks here.
		int id = item.getItemId();
		if (id == R.id.record_drawer) {
			recordButton.setVisibility(View.GONE);

			// Page 0 is the recording layout, the first entry of layoutIds.
			viewPager.setCurrentItem(0);
			if (stopButton.getVisibility() == View.VISIBLE) {
				stopService(new Intent(this, BackgroundSoundService.class));

				// Unlike the other items, this branch also saves the file path under "record", and
				// stores a fixed number as rawId instead of an R.raw id.
				recordingPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/babysleep.mp3";
				recordButton.setVisibility(View.VISIBLE);
				rawId = 123;
				soundId = 0;
				Log.i("output", "" + recordingPath);

				// With no recording file, the branch shows a toast and puts the screen into the
				// stopped state instead of starting the service.
				if (new File(recordingPath).exists()) {
					Log.i("output", "" + recordingPath);
					serviceIntent = new Intent(this, BackgroundSoundService.class);
					prefsEditor.putInt("raw_id", rawId);
					prefsEditor.putInt("time", timerValue);
					prefsEditor.putInt("id", soundId);
					prefsEditor.putString("record", recordingPath);
					prefsEditor.apply();
					startService(serviceIntent);
				} else {
					Toast.makeText(getApplicationContext(),
							getResources().getString(R.string.record_mess), Toast.LENGTH_LONG)
							.show();
					// performClick runs the stop listener synchronously. The visibilities are then
					// set explicitly, so the play button shows whatever that listener did.
					stopButton.performClick();
					stopButton.setVisibility(View.GONE);
					playButton.setVisibility(View.VISIBLE);
				}
			}

		} else if (id == R.id.privacy_policy) {
			Intent in = new Intent(Intent.ACTION_VIEW);
			in.setData(Uri.parse("https://privacy-policy.example"));
			startActivity(in);

		} else if (id == R.id.instruction) {
			startActivity(new Intent(this, TutorialClass.class));
		} else if (id == R.id.tell_friends) {
			// The shared text is the store listing URL built from this app's package name.
			Intent sh = new Intent(Intent.ACTION_SEND);
			sh.setType("text/plain");
			sh.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
			String sAux = "https://play.google.com/store/apps/details?id=" + getPackageName();
			sh.putExtra(Intent.EXTRA_TEXT, sAux);
			startActivity(Intent.createChooser(sh, getString(R.string.shareusing)));

		} else if (id == R.id.get_touch) {
			// Subject and body go through Uri.encode so that spaces and symbols survive inside the
			// mailto URI.
			String uriText = "mailto:" + "contact@support.example" + "?cc=" + "" + "&subject="
					+ Uri.encode(getResources().getString(R.string.app_name) + " V1.1 3") + "&body="
					+ Uri.encode(getResources().getString(R.string.email_msg));
			Intent send = new Intent(Intent.ACTION_SENDTO);
			send.setData(Uri.parse(uriText));
			// startActivity throws when no app handles the intent; the toast replaces that crash.
			try {
				startActivity(send);
			} catch (Exception e) {
				Toast.makeText(this, getResources().getString(R.string.email_error),
						Toast.LENGTH_SHORT).show();
			}

		} else if (id == R.id.heart_drawer) {
			recordButton.setVisibility(View.GONE);
			// Same pattern as every remaining sound item: the page index and the saved soundId are
			// equal, here 1 for layoutIds[1].
			viewPager.setCurrentItem(1);
			if (stopButton.getVisibility() == View.VISIBLE) {
				stopService(new Intent(this, BackgroundSoundService.class));
				rawId = R.raw.sp_heart1_loop_priority;
				soundId = 1;
				serviceIntent = new Intent(this, BackgroundSoundService.class);
				prefsEditor.putInt("raw_id", rawId);
				prefsEditor.putInt("time", timerValue);
				prefsEditor.putInt("id", soundId);
				prefsEditor.apply();
				startService(serviceIntent);
			}

		} else if (id == R.id.utero_drawer) {
			recordButton.setVisibility(View.GONE);
			viewPager.setCurrentItem(2);
			if (stopButton.getVisibility() == View.VISIBLE) {
				stopService(new Intent(this, BackgroundSoundService.class));
				rawId = R.raw.sp_inutero_2_loop;
				soundId = 2;
				serviceIntent = new Intent(this, BackgroundSoundService.class);
				prefsEditor.putInt("raw_id", rawId);
				prefsEditor.putInt("time", timerValue);
				prefsEditor.putInt("id", soundId);
				prefsEditor.apply();
				startService(serviceIntent);
			}

		} else if (id == R.id.vacumm_drawer) {
			recordButton.setVisibility(View.GONE);
			viewPager.setCurrentItem(3);
			if (stopButton.getVisibility() == View.VISIBLE) {
				stopService(new Intent(this, BackgroundSoundService.class));
				rawId = R.raw.sp_vacuum_1_loop_priority;
				soundId = 3;
				serviceIntent = new Intent(this, BackgroundSoundService.class);
				prefsEditor.putInt("raw_id", rawId);
				prefsEditor.putInt("time", timerValue);
				prefsEditor.putInt("id", soundId);
				prefsEditor.apply();
				startService(serviceIntent);
			}

		} else if (id == R.id.music_drawer) {
			recordButton.setVisibility(View.GONE);
			viewPager.setCurrentItem(4);
			if (stopButton.getVisibility() == View.VISIBLE) {
				stopService(new Intent(this, BackgroundSoundService.class));
				rawId = R.raw.sp_musicbox_1_loop_priority;
				soundId = 4;
				serviceIntent = new Intent(this, BackgroundSoundService.class);
				prefsEditor.putInt("raw_id", rawId);
				prefsEditor.putInt("time", timerValue);
				prefsEditor.putInt("id", soundId);
				prefsEditor.apply();
				startService(serviceIntent);
			}

		} else if (id == R.id.washing_drawer) {
			recordButton.setVisibility(View.GONE);
			viewPager.setCurrentItem(5);
			if (stopButton.getVisibility() == View.VISIBLE) {
				stopService(new Intent(this, BackgroundSoundService.class));
				rawId = R.raw.sp_washing_1_loop_priority;
				soundId = 5;
				serviceIntent = new Intent(this, BackgroundSoundService.class);
				prefsEditor.putInt("raw_id", rawId);
				prefsEditor.putInt("time", timerValue);
				prefsEditor.putInt("id", soundId);
				prefsEditor.apply();
				startService(serviceIntent);
			}

		} else if (id == R.id.sea_drawer) {
			recordButton.setVisibility(View.GONE);
			// Page 6, matching the sea layout's position in layoutIds.
			viewPager.setCurrentItem(6);
			if (stopButton.getVisibility() == View.VISIBLE) {
				stopService(new Intent(this, BackgroundSoundService.class));
				rawId = R.raw.sp_sea_1_loop_priority;
				soundId = 6;
				serviceIntent = new Intent(this, BackgroundSoundService.class);
				prefsEditor.putInt("raw_id", rawId);
				prefsEditor.putInt("time", timerValue);
				prefsEditor.putInt("id", soundId);
				prefsEditor.apply();
				startService(serviceIntent);
			}

		} else if (id == R.id.hair_drawer) {
			recordButton.setVisibility(View.GONE);
			viewPager.setCurrentItem(7);
			if (stopButton.getVisibility() == View.VISIBLE) {
				stopService(new Intent(this, BackgroundSoundService.class));
				rawId = R.raw.sp_hairdryer_1_loop_priority;
				soundId = 7;
				serviceIntent = new Intent(this, BackgroundSoundService.class);
				prefsEditor.putInt("raw_id", rawId);
				prefsEditor.putInt("time", timerValue);
				prefsEditor.putInt("id", soundId);
				prefsEditor.apply();
				startService(serviceIntent);
			}

		} else if (id == R.id.stream_drawer) {
			recordButton.setVisibility(View.GONE);
			viewPager.setCurrentItem(8);
			if (stopButton.getVisibility() == View.VISIBLE) {
				stopService(new Intent(this, BackgroundSoundService.class));
				rawId = R.raw.sp_stream_1_loop_priority;
				soundId = 8;
				serviceIntent = new Intent(this, BackgroundSoundService.class);
				prefsEditor.putInt("raw_id", rawId);
				prefsEditor.putInt("time", timerValue);
				prefsEditor.putInt("id", soundId);
				prefsEditor.apply();
				startService(serviceIntent);
			}

		} else if (id == R.id.train_drawer) {
			recordButton.setVisibility(View.GONE);
			viewPager.setCurrentItem(9);
			if (stopButton.getVisibility() == View.VISIBLE) {
				stopService(new Intent(this, BackgroundSoundService.class));
				rawId = R.raw.sp_train_1_loop_priority;
				soundId = 9;
				serviceIntent = new Intent(this, BackgroundSoundService.class);
				prefsEditor.putInt("raw_id", rawId);
				prefsEditor.putInt("time", timerValue);
				prefsEditor.putInt("id", soundId);
				prefsEditor.apply();
				startService(serviceIntent);
			}

		} else if (id == R.id.shush_drawer) {
			recordButton.setVisibility(View.GONE);
			viewPager.setCurrentItem(10);
			if (stopButton.getVisibility() == View.VISIBLE) {
				stopService(new Intent(this, BackgroundSoundService.class));
				rawId = R.raw.sp_shush_1_loop_priority;
				soundId = 10;
				serviceIntent = new Intent(this, BackgroundSoundService.class);
				prefsEditor.putInt("raw_id", rawId);
				prefsEditor.putInt("time", timerValue);
				prefsEditor.putInt("id", soundId);
				prefsEditor.apply();
				startService(serviceIntent);
			}

		} else if (id == R.id.car_drawer) {
			recordButton.setVisibility(View.GONE);
			viewPager.setCurrentItem(11);
			if (stopButton.getVisibility() == View.VISIBLE) {
				stopService(new Intent(this, BackgroundSoundService.class));
				rawId = R.raw.sp_car_1_loop_priority;
				soundId = 11;
				serviceIntent = new Intent(this, BackgroundSoundService.class);
				prefsEditor.putInt("raw_id", rawId);
				prefsEditor.putInt("time", timerValue);
				prefsEditor.putInt("id", soundId);
				prefsEditor.apply();
				startService(serviceIntent);
			}

		} else if (id == R.id.ventilator_drawer) {
			recordButton.setVisibility(View.GONE);
			viewPager.setCurrentItem(12);
			if (stopButton.getVisibility() == View.VISIBLE) {
				stopService(new Intent(this, BackgroundSoundService.class));
				rawId = R.raw.sp_fan_1_loop_priority;
				soundId = 12;
				serviceIntent = new Intent(this, BackgroundSoundService.class);
				prefsEditor.putInt("raw_id", rawId);
				prefsEditor.putInt("time", timerValue);
				prefsEditor.putInt("id", soundId);
				prefsEditor.apply();
				startService(serviceIntent);
			}

		} else if (id == R.id.shower_drawer) {
			recordButton.setVisibility(View.GONE);
			// The last page, index 13, which is layoutIds.length - 1.
			viewPager.setCurrentItem(13);
			if (stopButton.getVisibility() == View.VISIBLE) {
				stopService(new Intent(this, BackgroundSoundService.class));
				rawId = R.raw.sp_shower_1_loop_priority;
				soundId = 13;
				serviceIntent = new Intent(this, BackgroundSoundService.class);
				prefsEditor.putInt("raw_id", rawId);
				prefsEditor.putInt("time", timerValue);
				prefsEditor.putInt("id", soundId);
				prefsEditor.apply();
				startService(serviceIntent);
			}

		}

		// Runs after every branch, including unknown ids, so the drawer always closes and the item
		// is reported as handled.
		DrawerLayout drawer = findViewById(R.id.drawer_layout);
		drawer.closeDrawer(GravityCompat.START);

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();

		// noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
		case 922:
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED
						|| checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
						|| checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
					showPermissionDialog();
				}
			}
			break;

		default:
			break;
		}
	}

	/**
	 * If the background sound service is running, this restores the page of
	 * the playing sound, shows the notification and the stop button.
	 * Otherwise it goes to the first page and shows the play button.
	 */
	@Override
	protected void onResume() {
		super.onResume();

		// The answer comes from the system's list of running services, so a service started before
		// the activity was recreated is still found.
		serviceRunning = isServiceRunning(BackgroundSoundService.class);
		if (serviceRunning) {
			SharedPreferences preferences = getSharedPreferences("BabySleep", Context.MODE_PRIVATE);
			// Defaults to page 0 if "id" was never saved. The false argument skips the scroll
			// animation.
			currentPage = preferences.getInt("id", 0);
			viewPager.setCurrentItem(currentPage, false);
			// Re-posted on every resume while playing; the fixed notificationId keeps it a single
			// notification.
			showNotification();
			stopButton.setVisibility(View.VISIBLE);
			playButton.setVisibility(View.GONE);
		} else {
			viewPager.setCurrentItem(0, false);
			playButton.setVisibility(View.VISIBLE);
			stopButton.setVisibility(View.GONE);
		}

	}

	/**
	 * Inflates pages on demand. The inflated view itself serves as the page key, so
	 * isViewFromObject is an identity check and destroyItem only detaches that view.
	 */
	public class SoundPagerAdapter extends PagerAdapter {

		private LayoutInflater inflater;

		@Override
		public int getCount() {
			return layoutIds.length;
		}

		@Override
		public boolean isViewFromObject(View view, Object obj) {
			return view == obj;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflated with attachToRoot false and then added explicitly, because the adapter, not
			// the inflater, must put the page into the container.
			View view = inflater.inflate(layoutIds[position], container, false);
			container.addView(view);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			View view = (View) object;
			container.removeView(view);
		}

	}

	/**
	 * Field initializers run when the activity is constructed, so this listener already exists
	 * when onCreate registers it.
	 */
	ViewPager.OnPageChangeListener pageChangeListener = new SoundPageChangeListener(this);

	/**
	 * Only on Lollipop and later, where window status bar colors are supported; older versions
	 * keep their default bar.
	 */
	private void makeStatusBarTransparent() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(Color.TRANSPARENT);
		}
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private void setupVolumeSeekBar() {
		// initialize SeekBar
		try {

			soundSeekBar = findViewById(R.id.seek_volume);
			soundSeekBar.getProgressDrawable().setColorFilter(Color.YELLOW, PorterDuff.Mode.SRC_IN);
			soundSeekBar.getThumb().setColorFilter(Color.YELLOW, PorterDuff.Mode.SRC_IN);
			audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
			int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			soundSeekBar.setMax(maxVolume);
			soundSeekBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));

			// add listener to the seek bar
			soundSeekBar.setOnSeekBarChangeListener(new VolumeSeekBarListener(this));

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Compares full class names against every running service the system reports. It returns on
	 * the first match and returns false if none match.
	 */
	private boolean isServiceRunning(Class<?> serviceClass) {
		ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningServiceInfo service : manager
				.getRunningServices(Integer.MAX_VALUE)) {
			if (serviceClass.getName().equals(service.service.getClassName())) {
				return true;
			}
		}
		return false;
	}
	
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public void showNotification() {

		RemoteViews remoteView = new RemoteViews(getPackageName(), R.layout.custom_notifiaction);
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationChannel notificationChannel = new NotificationChannel(channelId,
					"ANDROID_CHANNEL_NAME", NotificationManager.IMPORTANCE_DEFAULT);
			notificationChannel.enableVibration(false);
			notificationChannel.setSound(null, null);
			notificationManager.createNotificationChannel(notificationChannel);

			// On Android O and later the builder sets auto-cancel to true; the older branch sets
			// it to false. Both mark the notification ongoing.
			notificationBuilder = new NotificationCompat.Builder(this, channelId)
					.setSmallIcon(R.mipmap.icon).setTicker(getString(R.string.app_name))
					.setAutoCancel(true).setOngoing(true).setSound(null).setContent(remoteView);
		} else {
			notificationBuilder = new NotificationCompat.Builder(this)
					.setSmallIcon(R.mipmap.icon).setTicker(getString(R.string.app_name))
					.setAutoCancel(false).setOngoing(true).setContent(remoteView);
		}

		Intent backIntent = new Intent(this, MainActivity.class);
		backIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// SINGLE_TOP reuses an instance already on top instead of stacking a new copy.
		backIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

		TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
		stackBuilder.addParentStack(MainActivity.class);
		stackBuilder.addNextIntent(backIntent);
		// Both pending intents use request code 0 but target different activities, so they stay
		// distinct; FLAG_UPDATE_CURRENT refreshes an existing one instead of creating another.
		PendingIntent pIntent = stackBuilder.getPendingIntent(0,
				PendingIntent.FLAG_UPDATE_CURRENT);
		notificationBuilder.setContentIntent(pIntent);

		remoteView.setImageViewResource(R.id.imagenotileft, R.mipmap.icon);
		remoteView.setImageViewResource(R.id.imagenotiright, R.drawable.stop);
		remoteView.setTextViewText(R.id.title, getString(R.string.app_name));
		remoteView.setTextViewText(R.id.text, getString(R.string.progress));

		Intent stopIntent = new Intent(this, NotificationView.class);
		TaskStackBuilder stopStackBuilder = TaskStackBuilder.create(this);
		stopStackBuilder.addParentStack(MainActivity.class);
		stopStackBuilder.addNextIntent(stopIntent);
		PendingIntent stopPendingIntent = stopStackBuilder.getPendingIntent(0,
				PendingIntent.FLAG_UPDATE_CURRENT);
		remoteView.setOnClickPendingIntent(R.id.imagenotiright, stopPendingIntent); 
		 
		notificationManager.notify(notificationId, notificationBuilder.build());

	}

	/**
	 * Rebuilds the indicator row from scratch on each call. Every page gets a bullet in the
	 * inactive color for the current page, then the current page's bullet takes the active color.
	 * Both color arrays are indexed by page, so each needs at least layoutIds.length entries.
	 * Example: on page 2, all fourteen bullets get inactive color [2] and bullet 2 gets active
	 * color [2].
	 */
	void updateDots(int currentPage) {
		dots = new TextView[layoutIds.length];

		int[] colorsActive = getResources().getIntArray(R.array.array_dot_active);
		int[] colorsInactive = getResources().getIntArray(R.array.array_dot_inactive);
		dotsLayout.removeAllViews();

		for (int i = 0; i < dots.length; i++) {
			dots[i] = new TextView(this);
			dots[i].setText(Html.fromHtml("&#8226;"));
			dots[i].setTextSize(35);
			dots[i].setTextColor(colorsInactive[currentPage]);
			dotsLayout.addView(dots[i]);
		}

		// Set Active bullet according to current viewpage screen
		if (dots.length > 0) {
			dots[currentPage].setTextColor(colorsActive[currentPage]);
		}
	}


}
