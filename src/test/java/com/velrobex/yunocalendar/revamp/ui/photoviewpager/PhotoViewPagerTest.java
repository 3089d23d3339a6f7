/*
 * Starts the photo viewer with three gallery items through its startAtIndex helper and rebuilds
 * the viewer from the captured intent. It then steps the pager backwards, checking that the
 * activity's currentIndex and the adapter item's display text follow each page. It also holds the
 * generic find helper that the other test files import to locate a view by class.
 */
package com.velrobex.yunocalendar.revamp.ui.photoviewpager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.model.GalleryItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The photo viewer pages through its items; each page selected reports that item's title. */
@RunWith(RobolectricTestRunner.class)
public class PhotoViewPagerTest {

    /**
     * Pre-order depth-first search: the view itself is tested first, then its children in index
     * order. It returns the first match in layout order, or null when none exists; subclasses
     * match too, since isInstance is used.
     */
    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void pagesThroughThreeItemsWithTheirTitles() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        String[] titles = {"Victoria Harbour", "Lion Rock", "Lantau Peak"};
        PhotoViewPagerActivity.startAtIndex(host, Arrays.asList(new GalleryItem(titles[0], R.drawable.no_image),
                new GalleryItem(titles[1], R.drawable.placeholder), new GalleryItem(titles[2], R.drawable.placeholder_rect)), 0);
        Intent intent = shadowOf(host).getNextStartedActivity();
        PhotoViewPagerActivity viewer = Robolectric.buildActivity(PhotoViewPagerActivity.class, intent).setup().get();
        ViewPager pager = find(viewer.getWindow().getDecorView(), ViewPager.class);

        assertEquals(3, pager.getAdapter().getCount());
        // The viewer starts at index 0, so walking from 2 down to 0 makes every call a real page
        // change; setting 0 first would select nothing new.
        for (int i = 2; i >= 0; i--) {
            pager.setCurrentItem(i);
            assertEquals(i, viewer.currentIndex);
            assertEquals(titles[i], viewer.adapter.getItem(viewer.currentIndex).getDisplayText());
        }
    }
}
