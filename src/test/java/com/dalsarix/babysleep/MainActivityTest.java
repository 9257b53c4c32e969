/*
 * Drives MainActivity under Robolectric, reading what it did from the shadows of the Android
 * services it calls. Most tests call start first, then use the click, swipeTo and selectDrawerItem
 * helpers, each of which idles the main looper so that posted work runs before the asserts.
 * Service starts and stops are popped in order from the application's shadow queues. The
 * SharedPreferences file "BabySleep" shows which sound, time and page the service was given.
 * Robolectric records started services and activities without running them, so
 * BackgroundSoundService, RecordSound and NotificationView are built separately from the intents
 * the activity started.
 */
package com.dalsarix.babysleep;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.RECORD_AUDIO;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.Collections;

/** MainActivity and the screens it opens, used as a user uses them. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * These are the three permissions the activity requests; the permission test checks that a
     * request carries exactly 3 of them, and start(true) grants all of them before the activity
     * exists.
     */
    static final String[] PERMISSIONS = {RECORD_AUDIO, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE};

    Application app;
    /**
     * The controller is kept so that later lifecycle steps (pause, stop, restart, resume) act on
     * the same activity instance.
     */
    ActivityController<MainActivity> controller;
    MainActivity activity;
    /**
     * This is the path that page 0 plays and that RecordSound writes; setUp only names it, so the
     * file exists only where a test creates it.
     */
    File recording;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The host's part: media info for every data source, so MediaPlayer.create opens them.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        // The test that creates this file asserts that createNewFile returns true, so it relies on
        // the file being absent at the start of each test.
        recording = new File(Environment.getExternalStorageDirectory(), "babysleep.mp3");
    }

    /**
     * Permissions have to be granted before setup, because the activity checks them while starting
     * and otherwise shows the permission dialog, as the launch test sees.
     */
    private void start(boolean granted) {
        if (granted) {
            shadowOf(app).grantPermissions(PERMISSIONS);
        }
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
    }

    /**
     * Runs every task already due on the main looper without moving its clock, so delayed work
     * such as the sleep timer or the record countdown stays pending until idleFor is called.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        // performClick runs the listener at once, and idle then runs whatever it posted.
        activity.findViewById(id).performClick();
        idle();
    }

    private void swipeTo(int page) {
        // The page is set on the ViewPager itself, so the same page-change callbacks that a swipe
        // fires also run here; the swipe test depends on this for retinting and switching the
        // sound.
        activity.viewPager.setCurrentItem(page);
        idle();
    }

    private void selectDrawerItem(int id) {
        NavigationView nav = activity.findViewById(R.id.nav_view);
        // This calls the NavigationView's item-selected listener as a tap would, with no flags.
        nav.getMenu().performIdentifierAction(id, 0);
        idle();
    }

    private Intent nextStartedActivity() {
        // Each call removes the oldest started activity not yet read and returns it, giving null
        // once none are left, as the suggestion test checks.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The next service start is BackgroundSoundService with these stored settings. */
    private Intent assertServiceStarted(int rawId, int time, int id) {
        // The start is popped from the queue, so a test that doesn't check a start must drain it
        // first, as the record test does.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(BackgroundSoundService.class.getName(), started.getComponent().getClassName());
        // The activity hands the sound to the service through this preferences file, and the
        // service reads it from there, as the sleep timer test shows by setting only these keys.
        // The default of -1 makes a missing key fail.
        SharedPreferences prefs = app.getSharedPreferences("BabySleep", 0);
        assertEquals(rawId, prefs.getInt("raw_id", -1));
        assertEquals(time, prefs.getInt("time", -1));
        assertEquals(id, prefs.getInt("id", -1));
        return started;
    }

    private void assertServiceStopped() {
        // This pops the stop queue, which is separate from the start queue, so the order of stops
        // and starts within one test is not compared.
        Intent stopped = shadowOf(app).getNextStoppedService();
        assertEquals(BackgroundSoundService.class.getName(), stopped.getComponent().getClassName());
    }

    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private void assertPlayShown(boolean playShown) {
        // Both buttons are checked, so playShown true means play is visible and stop is not, and
        // false means the opposite.
        assertEquals(playShown, activity.playButton.getVisibility() == View.VISIBLE);
        assertEquals(!playShown, activity.stopButton.getVisibility() == View.VISIBLE);
    }

    /** The host's part: whether ActivityManager lists BackgroundSoundService as running. */
    private void setServiceRunning(boolean running) {
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(app, BackgroundSoundService.class);
        // The whole running list is replaced, so false leaves it empty; the resume test shows the
        // activity reading this list when it comes back.
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE))
                .setServices(running ? Collections.singletonList(info) : Collections.emptyList());
    }

    @Test
    public void permissionDialogRequestsUntilGrantedThenOffersSettings() {
        start(false);
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first.isShowing());
        // The first dialog offers only ok; the settings button appears only after a denial.
        assertEquals(View.GONE, first.findViewById(R.id.settings).getVisibility());

        first.findViewById(R.id.ok).performClick();
        assertFalse(first.isShowing());
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The activity's own result handler expects request code 922, so the same code is passed
        // back in the denial below.
        assertEquals(922, request.requestCode);
        assertEquals(3, request.requestedPermissions.length);

        // Still denied: the dialog comes back, now with the settings button.
        activity.onRequestPermissionsResult(922, request.requestedPermissions, new int[] {-1, -1, -1});
        Dialog second = ShadowDialog.getLatestDialog();
        // A new dialog is built each time rather than the first one being shown again.
        assertNotEquals(first, second);
        assertTrue(second.isShowing());
        View settings = second.findViewById(R.id.settings);
        assertEquals(View.VISIBLE, settings.getVisibility());

        settings.performClick();
        assertFalse(second.isShowing());
        ShadowActivity.IntentForResult forResult = shadowOf(activity).getNextStartedActivityForResult();
        // Request code 101 is what brings the activity back to check again when it returns from
        // settings, with either result code.
        assertEquals(101, forResult.requestCode);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, forResult.intent.getAction());
        // The data URI names this app's package, so the settings screen opens on this app's
        // details.
        assertEquals("package:com.dalsarix.babysleep", forResult.intent.getData().toString());

        // Back from settings still denied: asked again; granted: no new dialog.
        shadowOf(activity).receiveResult(forResult.intent, Activity.RESULT_CANCELED, null);
        Dialog third = ShadowDialog.getLatestDialog();
        assertNotEquals(second, third);
        assertTrue(third.isShowing());
        // The dialog is dismissed by hand so that the final check can tell it apart: after the
        // grant, the latest dialog must still be this dismissed one.
        third.dismiss();
        shadowOf(app).grantPermissions(PERMISSIONS);
        shadowOf(activity).receiveResult(forResult.intent, Activity.RESULT_OK, null);
        // Seeing the same instance proves that no dialog was created after the grant.
        assertSame(third, ShadowDialog.getLatestDialog());
        assertFalse(third.isShowing());
    }

    @Test
    public void playStartsTheLoopingPageSoundWithANotificationAndStopEndsIt() {
        start(true);
        // On page 2, play stores that page's loop with id 2 and the default time of 30.
        swipeTo(2);
        click(R.id.btn_play);

        Intent started = assertServiceStarted(R.raw.sp_inutero_2_loop, 30, 2);
        assertPlayShown(false);
        // The id is read from the activity, so the test follows whatever id the activity posts
        // under.
        Notification shown = shadowOf(notifications()).getNotification(activity.notificationId);
        // The ongoing flag keeps the notification from being swiped away while the sound plays.
        assertTrue((shown.flags & Notification.FLAG_ONGOING_EVENT) != 0);

        // The recorded start intent is replayed into a real service; create and then startCommand
        // with startId 1 follow the order in which Android delivers a start.
        BackgroundSoundService service = Robolectric.buildService(BackgroundSoundService.class, started)
                .create().startCommand(0, 1).get();
        assertTrue(service.mediaPlayer.isPlaying());
        assertTrue(service.mediaPlayer.isLooping());
        assertEquals(R.raw.sp_inutero_2_loop, shadowOf(service.mediaPlayer).getSourceResId());
        // Playing moves the service to the foreground with its own notification.
        assertNotNull(shadowOf(service).getLastForegroundNotification());

        click(R.id.btn_stop);
        assertServiceStopped();
        // Stop also cancels the notification that the activity posted under its notificationId.
        assertNull(shadowOf(notifications()).getNotification(activity.notificationId));
        assertPlayShown(true);
    }

    @Test
    public void ownRecordingPlaysOnlyWhenItExists() throws Exception {
        start(true);
        // Page 0 plays the user's recording; with no file there, play shows the record_mess toast
        // and starts nothing.
        click(R.id.btn_play);
        assertEquals(app.getString(R.string.record_mess), ShadowToast.getTextOfLatestToast());
        // Null here means the start queue is empty, so no service was started at all.
        assertNull(shadowOf(app).getNextStartedService());
        assertPlayShown(true);

        recording.getParentFile().mkdirs();
        assertTrue(recording.createNewFile());
        click(R.id.btn_play);
        // On page 0 the activity stores 123 as raw_id, and it puts the file path under "record" as
        // the next check shows.
        Intent started = assertServiceStarted(123, 30, 0);
        assertEquals(recording.getAbsolutePath(),
                app.getSharedPreferences("BabySleep", 0).getString("record", null));
        assertPlayShown(false);
        BackgroundSoundService service = Robolectric.buildService(BackgroundSoundService.class, started)
                .create().startCommand(0, 1).get();
        assertTrue(service.mediaPlayer.isPlaying());
        // The player is opened from the recording's path, not from a raw resource.
        assertEquals(recording.getAbsolutePath(), shadowOf(service.mediaPlayer).getSourceUri().toString());

        // A recording that the player can't open: the sleep timer ticks with no player.
        ShadowMediaPlayer.setMediaInfoProvider(source -> null);
        // A new service instance is built from the same start intent, so its player is created
        // under the provider that was just changed.
        BackgroundSoundService unplayable = Robolectric.buildService(BackgroundSoundService.class, started)
                .create().startCommand(0, 1).get();
        // MediaPlayer.create returns null when it can't prepare the source, which a provider
        // returning null causes here, and the service is left without a player.
        assertNull(unplayable.mediaPlayer);
    }

    @Test
    public void swipingRetintsThePageAndSwitchesThePlayingSound() {
        start(true);
        swipeTo(1);
        click(R.id.btn_play);
        assertServiceStarted(R.raw.sp_heart1_loop_priority, 30, 1);

        // Changing page while playing means a stop followed by a start of the new page's loop.
        swipeTo(5);
        assertServiceStopped();
        assertServiceStarted(R.raw.sp_washing_1_loop_priority, 30, 5);
        assertPlayShown(false);
        // Dot colours come from two arrays indexed by the current page, so on page 5, dot 5 takes
        // active[5] and every other dot, dot 0 among them, takes inactive[5].
        int[] active = app.getResources().getIntArray(R.array.array_dot_active);
        int[] inactive = app.getResources().getIntArray(R.array.array_dot_inactive);
        LinearLayout dots = activity.findViewById(R.id.layoutDots);
        assertEquals(active[5], ((TextView) dots.getChildAt(5)).getCurrentTextColor());
        assertEquals(inactive[5], ((TextView) dots.getChildAt(0)).getCurrentTextColor());
        // The toolbar takes the page's bg_screen colour as a plain ColorDrawable, so the cast
        // fails if that background changes kind.
        assertEquals(app.getColor(R.color.bg_screen5),
                ((android.graphics.drawable.ColorDrawable) activity.toolbar.getBackground()).getColor());
        // The record button is hidden on page 5, while the record test finds it on page 1.
        assertEquals(View.GONE, activity.recordButton.getVisibility());
    }

    @Test
    public void drawerSoundSwitchesWhilePlayingAndOnlyTurnsThePageOtherwise() {
        start(true);
        selectDrawerItem(R.id.sea_drawer);
        // The sea item turns to page 6 only; nothing is playing, so no service starts.
        assertEquals(6, activity.viewPager.getCurrentItem());
        assertNull(shadowOf(app).getNextStartedService());
        assertPlayShown(true);

        click(R.id.btn_play);
        assertServiceStarted(R.raw.sp_sea_1_loop_priority, 30, 6);
        selectDrawerItem(R.id.ventilator_drawer);
        // While playing, the ventilator item turns to page 12 and also stops the current sound and
        // starts that page's sound.
        assertEquals(12, activity.viewPager.getCurrentItem());
        assertServiceStopped();
        assertServiceStarted(R.raw.sp_fan_1_loop_priority, 30, 12);
    }

    @Test
    public void timerChoiceRestartsThePlayingSoundWithTheNewTime() {
        start(true);
        // The timer defaults to 30 minutes before any spinner choice.
        assertEquals(30, activity.timerValue);
        swipeTo(3);
        click(R.id.btn_play);
        assertServiceStarted(R.raw.sp_vacuum_1_loop_priority, 30, 3);

        // Spinner position 2 gives 45, so positions are not minutes themselves; picking one while
        // playing restarts the service with the new time.
        activity.timerSpinner.setSelection(2);
        idle();
        assertEquals(45, activity.timerValue);
        assertServiceStopped();
        assertServiceStarted(R.raw.sp_vacuum_1_loop_priority, 45, 3);
    }

    @Test
    public void sleepTimerStopsThePlayerAndItsNotificationWhenTimeIsUp() {
        // Only the preferences are set, with no activity, so the service reads raw_id and a time
        // of 15 minutes itself.
        app.getSharedPreferences("BabySleep", 0).edit()
                .putInt("raw_id", R.raw.sp_sea_1_loop_priority).putInt("time", 15).apply();
        BackgroundSoundService service = Robolectric.buildService(BackgroundSoundService.class)
                .create().startCommand(0, 1).get();
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // The service posts its notification on start, even when no activity posted one.
        assertNotNull(shadowOf(manager).getNotification(service.notificationId));

        // After 14 of the 15 minutes the sound is still playing, which shows the timer doesn't
        // fire early.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(14));
        assertTrue(service.mediaPlayer.isPlaying());
        assertFalse(shadowOf(service).isStoppedBySelf());

        // The 15th minute ends the timer, which stops the player, calls stopSelf and cancels the
        // service's notification.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertFalse(service.mediaPlayer.isPlaying());
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertNull(shadowOf(manager).getNotification(service.notificationId));
    }

    @Test
    public void volumeBarSetsTheMusicStreamVolume() {
        start(true);
        SeekBar bar = activity.findViewById(R.id.seek_volume);
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // The bar's range equals the music stream's maximum, so progress is volume in stream
        // units: progress 3 gives volume 3.
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), bar.getMax());
        bar.setProgress(3);
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void ringerButtonsOpenWirelessSettingsAndSwapSilentAndNormal() {
        start(true);
        click(R.id.airplane_mode);
        // Airplane mode is not switched here; only the wireless settings page is opened.
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, nextStartedActivity().getAction());

        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // Without Do Not Disturb access, silent opens the page that grants it and changes nothing.
        click(R.id.silent_mode);
        assertEquals(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS, nextStartedActivity().getAction());
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
        assertEquals(View.VISIBLE, activity.silentModeButton.getVisibility());

        // Granting Do Not Disturb access is what allows the ringer to be set to silent on the next
        // click.
        shadowOf(notifications()).setNotificationPolicyAccessGranted(true);
        click(R.id.silent_mode);
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
        assertEquals(View.GONE, activity.silentModeButton.getVisibility());
        // Silent and silent-off swap visibility, so exactly one of the pair shows.
        assertEquals(View.VISIBLE, activity.silentModeOffButton.getVisibility());

        click(R.id.silent_mode_off);
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
        assertEquals(View.VISIBLE, activity.silentModeButton.getVisibility());
        assertEquals(View.GONE, activity.silentModeOffButton.getVisibility());
    }

    @Test
    public void recordButtonStopsTheSoundAndRecordsThirtySecondsFromTheMic() {
        start(true);
        swipeTo(1);
        click(R.id.btn_play);
        // This pops the play start, which this test doesn't check.
        shadowOf(app).getNextStartedService();
        click(R.id.record);
        Intent record = nextStartedActivity();
        // The record button starts RecordSound as an activity and, as the next lines show, stops
        // the playing sound first.
        assertEquals(RecordSound.class.getName(), record.getComponent().getClassName());
        assertServiceStopped();
        assertPlayShown(true);

        RecordSound recorder = Robolectric.buildActivity(RecordSound.class, record).setup().get();
        // The recorder is read by reflection under the field name "recorder", so renaming that
        // field breaks this test.
        ShadowMediaRecorder mic = shadowOf((MediaRecorder) ReflectionHelpers.getField(recorder, "recorder"));
        assertEquals(MediaRecorder.AudioSource.MIC, mic.getAudioSource());
        // The recording is written to the same path that page 0 plays.
        assertEquals(recording.getAbsolutePath(), mic.getOutputPath());
        idle();
        // The countdown starts at 30 seconds shown as m:ss; after 21 seconds it shows 0:09, since
        // 30 - 21 = 9.
        assertEquals("0:30", recorder.timerText.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
        assertEquals("0:09", recorder.timerText.getText().toString());
        assertFalse(recorder.isFinishing());
        // Another 10 seconds, 31 in all, passes the 30-second limit, and the activity finishes
        // with the stop toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(recorder.isFinishing());
        assertEquals("Stop recording...", ShadowToast.getTextOfLatestToast());

        // A second RecordSound is built from the same intent; its stop button ends recording early
        // with the same toast.
        RecordSound early = Robolectric.buildActivity(RecordSound.class, record).setup().get();
        early.stopButton.performClick();
        assertTrue(early.isFinishing());
        assertEquals("Stop recording...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void notificationStopScreenStopsTheServiceAndCloses() {
        NotificationView view = Robolectric.buildActivity(NotificationView.class).setup().get();
        // Creating the screen is enough for it to stop the service and finish, without any click.
        assertServiceStopped();
        assertTrue(view.isFinishing());
    }

    @Test
    public void shareTextAndTellFriendsOpenAChooserWithTheStoreLink() {
        start(true);
        // Both starts are queued first, the share button's and then the drawer item's, and the
        // loop reads them back in that order.
        click(R.id.share_app);
        selectDrawerItem(R.id.tell_friends);
        for (int i = 0; i < 2; i++) {
            Intent chooser = nextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            // The shared text carries some lead-in before the link, so only its end is compared.
            assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)
                    .endsWith("https://play.google.com/store/apps/details?id=com.dalsarix.babysleep"));
        }
    }

    // yes rates in the store
    @Test
    public void rateYesOpensTheStorePage() {
        start(true);
        click(R.id.rate_app);
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(rate.isShowing());
        assertEquals(app.getString(R.string.rate_msg), shadowOf(rate).getMessage());
        // The positive button closes the dialog and opens the app's store page in a VIEW intent.
        rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(rate.isShowing());
        Intent store = nextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.dalsarix.babysleep",
                store.getData().toString());
    }

    // no asks for a suggestion; its yes mails (or toasts), its no closes with an ad
    @Test
    public void rateNoAsksForASuggestionByEmail() {
        start(true);
        AlertDialog suggest = openSuggestion();
        suggest.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent mail = nextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // A query with the mail fields follows the address, so only the start is compared.
        assertTrue(mail.getData().toString().startsWith("mailto:feedback@app-support.example?"));
        assertFalse(suggest.isShowing());

        // With activity checking on, startActivity throws ActivityNotFoundException when nothing
        // resolves the intent, so the app falls back to the email_error toast.
        shadowOf(app).checkActivities(true);
        openSuggestion().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(app.getString(R.string.email_error), ShadowToast.getTextOfLatestToast());

        AlertDialog adPrompt = openSuggestion();
        // The negative button closes the prompt and starts no activity; the ad classes here never
        // have an ad loaded, so no ad shows either.
        adPrompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(adPrompt.isShowing());
        assertNull(nextStartedActivity());
    }

    /**
     * Reaches the suggestion dialog through the rate dialog's negative button, checking each step
     * on the way; the three branches of the test each call it.
     */
    private AlertDialog openSuggestion() {
        click(R.id.rate_app);
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        rate.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(rate.isShowing());
        AlertDialog suggest = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(suggest.isShowing());
        assertEquals(app.getString(R.string.sugg_msg), shadowOf(suggest).getMessage());
        return suggest;
    }

    @Test
    public void moreAppsOpensTheDevelopersStorePage() {
        start(true);
        click(R.id.more_app);
        Intent store = nextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // This URL is built the same way as MoreAppClickListener's, from the dev_name string.
        assertEquals("https://play.google.com/store/apps/developer?id=" + app.getString(R.string.dev_name),
                store.getData().toString());
    }

    @Test
    public void drawerLinksOpenPolicyInstructionsAndEmail() {
        start(true);
        selectDrawerItem(R.id.privacy_policy);
        Intent policy = nextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals("https://privacy-policy.example", policy.getData().toString());

        selectDrawerItem(R.id.instruction);
        Intent instructions = nextStartedActivity();
        assertEquals(TutorialClass.class.getName(), instructions.getComponent().getClassName());
        TutorialClass tutorial = Robolectric.buildActivity(TutorialClass.class, instructions).setup().get();
        // The AdView here reports an error on every load, and the tutorial's banner container ends
        // GONE.
        assertEquals(View.GONE, tutorial.bannerContainer.getVisibility());

        selectDrawerItem(R.id.get_touch);
        Intent mail = nextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertTrue(mail.getData().toString().startsWith("mailto:contact@support.example?"));
        // From here on, a mail intent that nothing resolves throws, so the drawer's contact item
        // shows the email_error toast.
        shadowOf(app).checkActivities(true);
        selectDrawerItem(R.id.get_touch);
        assertEquals(app.getString(R.string.email_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resumeWhilePlayingShowsThePlayingPage() {
        start(true);
        swipeTo(3);
        click(R.id.btn_play);
        controller.pause().stop();
        // The notifications are cancelled so that the check below proves resume posts the
        // notification again.
        notifications().cancelAll();
        // On resume the activity asks ActivityManager whether the service runs, and if it does, it
        // shows the page that was playing with stop visible.
        setServiceRunning(true);
        controller.restart().resume();
        idle();
        assertEquals(3, activity.viewPager.getCurrentItem());
        assertPlayShown(false);
        assertNotNull(shadowOf(notifications()).getNotification(activity.notificationId));

        setServiceRunning(false);
        // With the service not running, resume goes back to page 0 and shows play.
        controller.pause().stop().restart().resume();
        idle();
        assertEquals(0, activity.viewPager.getCurrentItem());
        assertPlayShown(true);
    }

    @Test
    public void backClosesAnOpenDrawerFirst() {
        start(true);
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // The drawer opens without animation, so it is fully open before back is pressed.
        drawer.openDrawer(GravityCompat.START, false);
        // Back with the drawer open must close the drawer instead of finishing the activity.
        activity.onBackPressed();
        // The host's frames: the drawer slides shut over about a second.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            // computeScroll advances the drawer's settling animation, as each drawn frame would on
            // a device; 60 frames of 16 ms cover 960 ms.
            drawer.computeScroll();
        }
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());
    }
}
