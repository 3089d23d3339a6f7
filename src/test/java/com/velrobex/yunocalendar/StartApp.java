/*
 * Walks the app from its launcher screen onward. Each pass builds the activity named by the
 * current intent, lets the main looper run for two seconds and saves a PNG of its window. If a
 * terms dialog is showing, it is captured and accepted, and then the loop follows whatever
 * activity that screen started next. The loop ends when a screen starts no further activity, and
 * the file names are numbered in the order the shots were taken.
 */
package com.velrobex.yunocalendar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.velrobex.hongkongcalendar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/** The start command: launches the manifest's launcher activity and saves each screen to target/screens/. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        int n = 1;
        while (intent != null) {
            // The intent's component picks the class, so any activity the app starts can be built;
            // a class that is not an Activity makes asSubclass throw ClassCastException.
            Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            shot(activity.getWindow().getDecorView(), n++ + "-" + activity.getClass().getSimpleName());
            // The cast requires every screen in the chain to be a FragmentActivity.
            DialogFragment terms = (DialogFragment) ((FragmentActivity) activity).getSupportFragmentManager()
                    .findFragmentByTag("TnCDialogFragment");
            if (terms != null) {
                shot(terms.getDialog().getWindow().getDecorView(), n++ + "-TermsDialog");
                // The checkbox is ticked before OK is pressed. Pending main-thread work then runs,
                // so an activity started from the dialog is recorded before the next intent is
                // read.
                terms.getView().findViewById(R.id.checkbox).performClick();
                terms.getView().findViewById(R.id.button_ok).performClick();
                ShadowLooper.idleMainLooper();
            }
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    private static void shot(View root, String name) throws Exception {
        // A view that has not been laid out has zero width or height, which createBitmap rejects,
        // so each side is at least 1 pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        File dir = new File("target/screens");
        // The folder is relative to the working directory of the test run; mkdirs does nothing if
        // it already exists.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
