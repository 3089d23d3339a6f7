/*
 * Tests the more-apps screen end to end against a local HTTP server. Before each test a
 * MockWebServer starts on the host and port named by the more_apps_url string. Each test queues
 * one response, launches the screen and waits for the network result to reach the main thread. The
 * first test reaches the screen from the settings row and checks the listed names and the store
 * link a tap opens. The second checks that a server error shows the error toast and finishes the
 * activity.
 */
package com.velrobex.promoapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.revamp.ui.settings.SettingsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class PromoAppActivityTest {

    private final MockWebServer server = new MockWebServer();

    @Before
    public void startServer() throws Exception {
        // more_apps_url names this machine's port 38089 (README, "More apps list").
        HttpUrl url = HttpUrl.get(RuntimeEnvironment.getApplication().getString(R.string.more_apps_url));
        // Binding to the exact host and port of the configured URL lets the app reach this server
        // unchanged; start throws if that port is already taken.
        server.start(InetAddress.getByName(url.host()), url.port());
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /**
     * Polls up to 500 times, 10 ms apart (about five seconds), running queued main-looper tasks
     * after each sleep. On timeout it returns quietly, so the asserts that follow report the
     * failure.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new RuntimeException(e); }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void settingsMoreAppsShowsTheServedAppsAndATapOpensTheStorePage() {
        // Two entries, so the list should show exactly two rows, in this order.
        server.enqueue(new MockResponse().setBody("[{\"name\":\"Alpha Notes\",\"packageName\":\"com.example.alpha\",\"imageUrl\":\"\"},"
                + "{\"name\":\"Beta Timer\",\"packageName\":\"com.example.beta\",\"imageUrl\":\"\"}]"));
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        Preference row = ((PreferenceFragment) settings.getFragmentManager().findFragmentById(R.id.frame_layout))
                .findPreference(settings.getString(R.string.key_pref_settings_screen_more_apps));
        // Calls the row's click listener directly instead of clicking a view, and expects it to
        // start PromoAppActivity.
        row.getOnPreferenceClickListener().onPreferenceClick(row);
        Intent open = shadowOf(settings).getNextStartedActivity();
        assertEquals(PromoAppActivity.class.getName(), open.getComponent().getClassName());
        PromoAppActivity activity = Robolectric.buildActivity(PromoAppActivity.class, open).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter() != null);
        // Measuring and laying out with an 800 px tall viewport creates the row views, so
        // getChildCount and getChildAt see the bound items.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);

        assertEquals(2, list.getChildCount());
        assertEquals("Alpha Notes", ((TextView) list.getChildAt(0).findViewById(R.id.text_view_name)).getText().toString());
        assertEquals("Beta Timer", ((TextView) list.getChildAt(1).findViewById(R.id.text_view_name)).getText().toString());

        list.getChildAt(1).findViewById(R.id.relative_layout_promp_app).performClick();
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The id query parameter of the intent's data URI must carry the package name of the
        // tapped second entry.
        assertEquals("com.example.beta", store.getData().getQueryParameter("id"));
    }

    @Test
    public void serverErrorShowsTheErrorAndCloses() {
        server.enqueue(new MockResponse().setResponseCode(500).setBody("Internal Server Error"));
        PromoAppActivity activity = Robolectric.buildActivity(PromoAppActivity.class).setup().get();
        // After the 500 response the activity must finish itself, and the latest toast must be the
        // error_occurred string.
        waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals(activity.getString(R.string.error_occurred), ShadowToast.getTextOfLatestToast());
    }
}
