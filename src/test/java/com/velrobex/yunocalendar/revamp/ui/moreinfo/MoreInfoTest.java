/*
 * Drives the more-info tab through the real main activity. The first test selects the tab through
 * the bottom navigation and waits for the list to fill. It then clicks rows and checks the
 * activity intents they start, building the started web activity to read the URL its web view
 * loaded. The second test calls the fragment's static open helper directly while Robolectric
 * checks that some activity resolves each start. The external link then finds no handler, and the
 * fragment's not-available alert is expected instead.
 */
package com.velrobex.yunocalendar.revamp.ui.moreinfo;

import static com.velrobex.yunocalendar.revamp.ui.photoviewpager.PhotoViewPagerTest.find;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.activity.FullScreenImageActivity;
import com.velrobex.yunocalendar.activity.WebViewWithInterstitialAdsActivity;
import com.velrobex.yunocalendar.revamp.data.model.MoreInfo;
import com.velrobex.yunocalendar.revamp.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

/** The more-info tab lists the repository's entries; a "web" entry opens its page in the app's web view, a "resourceId" one its image. */
@RunWith(RobolectricTestRunner.class)
public class MoreInfoTest {

    @Test
    public void listsTheEntriesAndAWebEntryOpensItsPageAndAnImageEntryItsImage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        find(main.getWindow().getDecorView(), BottomNavigationView.class).setSelectedItemId(2);
        // Every attached fragment is scanned and the last MoreInfoFragment kept; if none is
        // attached, tab stays null and getView below throws.
        Fragment tab = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MoreInfoFragment) tab = f;
        }
        RecyclerView list = find(tab.getView(), RecyclerView.class);
        // The entries arrive asynchronously, so the main looper is advanced in 50 ms steps until
        // the adapter has items. It gives up after 100 steps (5 s of looper time) and leaves the
        // count assertion to report the failure.
        for (int i = 0; i < 100 && (list.getAdapter() == null || list.getAdapter().getItemCount() == 0); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // Measuring and laying the list out in a 1000 by 4000 box creates the row view holders, so
        // findViewHolderForAdapterPosition returns holders for positions 0 and 3.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        assertEquals(4, list.getAdapter().getItemCount());

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewWithInterstitialAdsActivity.class.getName(), web.getComponent().getClassName());
        // The URL is checked by building the started activity from the captured intent and reading
        // the shadow web view's last loaded URL.
        WebViewWithInterstitialAdsActivity page = Robolectric.buildActivity(WebViewWithInterstitialAdsActivity.class, web).setup().get();
        assertEquals("https://www.hko.gov.hk", shadowOf(find(page.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl());

        list.findViewHolderForAdapterPosition(3).itemView.performClick(); // a "resourceId" entry opens its drawable full screen
        Intent image = shadowOf(main).getNextStartedActivity();
        assertEquals(FullScreenImageActivity.class.getName(), image.getComponent().getClassName());
        assertEquals(R.drawable.more_info_hong_kong_map, image.getIntExtra("imageResId", 0));
    }

    @Test
    public void anExternalLinkWithNoAppToOpenItShowsTheNotAvailableMessage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With activity checking on, starting an intent that no activity handles throws as it
        // would on a device, which is the path that leads to the not-available dialog.
        shadowOf(main.getApplication()).checkActivities(true);
        MoreInfoFragment.openMoreInfo(main, new MoreInfo("mdi-train", 31, "https://www.mtr.com.hk", "MTR", "MTR", "港铁", "webExternal"), "en");
        assertEquals(main.getString(R.string.more_info_not_available_message),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
