/*
 * Runs the app's launcher activity twice under Robolectric to check the first-run terms flow. On
 * the first launch the splash screen shows a terms dialog whose OK button is enabled only after
 * its checkbox is ticked, and accepting stores an installation record and starts MainActivity. The
 * second launch sees that record, adds no dialog and starts MainActivity at once.
 */
package com.velrobex.yunocalendar.revamp.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.helpers.InstallationRecordPrefs;
import com.velrobex.yunocalendar.revamp.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Resolves the activity the package manager lists as the launch entry instead of naming
     * SplashActivity, so the assertion on the first launch also checks which activity launches.
     * setup() drives it through create, start and resume. The idle then runs main-looper tasks due
     * within one second.
     */
    private Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return activity;
    }

    /**
     * Finds the dialog by fragment tag; null when it was never added, which the second launch
     * asserts. The cast assumes the launcher activity is a FragmentActivity.
     */
    private static DialogFragment terms(Activity activity) {
        return (DialogFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("TnCDialogFragment");
    }

    @Test
    public void firstRunAsksForTermsThenOpensMain_secondRunGoesStraightToMain() throws Exception {
        // Before any user action nothing has been started and no installation record exists.
        Activity first = launch();
        assertEquals(SplashActivity.class, first.getClass());
        assertNull(shadowOf(first).getNextStartedActivity());
        assertNull(InstallationRecordPrefs.getInstallationRecord(first));

        View ok = terms(first).getView().findViewById(R.id.button_ok);
        assertFalse(ok.isEnabled());
        terms(first).getView().findViewById(R.id.checkbox).performClick();
        assertTrue(ok.isEnabled());
        // Idling after the click runs whatever the click posted to the main looper, so the record
        // and the started activity can be checked.
        ok.performClick();
        ShadowLooper.idleMainLooper();
        assertNotNull(InstallationRecordPrefs.getInstallationRecord(first));
        assertEquals(MainActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());

        // Within one test the application and its preferences persist, so this launch finds the
        // record stored above.
        Activity second = launch();
        assertNull(terms(second));
        assertEquals(MainActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
    }
}
