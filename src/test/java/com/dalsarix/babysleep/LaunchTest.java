/*
 * Resolves the launcher activity from the package manager's launch intent rather than naming a
 * class, then runs it through create, start and resume with Robolectric. It checks that the
 * activity shows 14 sound pages with one dot for each. No permissions are granted first, so the
 * permission dialog must be showing with its ok button.
 */
package com.dalsarix.babysleep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app as Android does: the activity that the manifest's LAUNCHER intent names, through
 * its lifecycle.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    @SuppressWarnings("unchecked")
    public void launcherShowsTheSoundPagesAndAsksForPermissions() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // This is null when the manifest declares no LAUNCHER activity, and the next line then
        // throws a NullPointerException.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        ViewPager pager = activity.findViewById(R.id.view_pager);
        assertEquals(14, pager.getAdapter().getCount());
        assertEquals(14, ((LinearLayout) activity.findViewById(R.id.layoutDots)).getChildCount());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(dialog.findViewById(R.id.ok).isShown());
    }
}
