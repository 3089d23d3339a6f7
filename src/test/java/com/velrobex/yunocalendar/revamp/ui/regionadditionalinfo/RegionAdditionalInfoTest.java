/*
 * Walks the region-info flow with the data the loader returns: the picker started from a plain
 * host activity, the zone list, and the photo viewer opened from a zone row. It ends by checking
 * the pixels of the page that viewer shows. Each screen is built from the intent captured off the
 * previous one, so the extras passed between them are asserted on the way. Native graphics mode is
 * used so that drawing produces real pixels for the final assertion to read.
 */
package com.velrobex.yunocalendar.revamp.ui.regionadditionalinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.velrobex.yunocalendar.data.loader.RegionAdditionalInfoLoader;
import com.velrobex.yunocalendar.model.GalleryItem;
import com.velrobex.yunocalendar.model.regionadditionalinfo.RegionAdditionalInfo;
import com.velrobex.yunocalendar.revamp.ui.photoviewpager.PhotoViewPagerActivity;
import com.velrobex.yunocalendar.revamp.ui.photoviewpager.PhotoViewPagerTest;
import com.velrobex.yunocalendar.revamp.ui.regionadditionalinfo.regionpicker.RegionAdditionalInfoRegionPickerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;

/** The home card's region info -> regions (one region, so straight on) -> its zones -> the zone photos, each its own picture. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RegionAdditionalInfoTest {

    @Test
    public void regionCardOpensTheZonesAndAZoneItsPhotos() {
        // blockingFirst waits for the loader's first emission, so the sizes and names compared
        // below come from the same data the picker receives.
        RegionAdditionalInfo info = RegionAdditionalInfoLoader.loadRegionAdditionalInfo(RuntimeEnvironment.getApplication()).blockingFirst();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        RegionAdditionalInfoRegionPickerActivity.start(home, info);

        // A single region skips its list: the picker restarts itself on region 0 and finishes.
        Activity regions = Robolectric.buildActivity(RegionAdditionalInfoRegionPickerActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertTrue(regions.isFinishing());
        Intent zonesIntent = shadowOf(regions).getNextStartedActivity();
        // The -1 default makes a missing extra fail the check instead of reading as region 0.
        assertEquals(0, zonesIntent.getIntExtra("selected_region_index", -1));

        Activity zones = Robolectric.buildActivity(RegionAdditionalInfoRegionPickerActivity.class, zonesIntent).setup().get();
        RecyclerView list = PhotoViewPagerTest.find(zones.getWindow().getDecorView(), RecyclerView.class);
        // Measuring and laying out the list creates row view holders; the 1000 by 2000 box has to
        // be tall enough for position 1 to be laid out.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(info.getRegions().get(0).getZones().size(), list.getAdapter().getItemCount());

        // Row 1 rather than 0 is clicked, so the check below proves the viewer opens at the
        // clicked zone and not simply at the start.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The looper is idled so that anything the click posted runs before the started intent is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent photos = shadowOf(zones).getNextStartedActivity();
        assertEquals(PhotoViewPagerActivity.class.getName(), photos.getComponent().getClassName());
        assertEquals(1, photos.getIntExtra("selectedItemIndex", -1));
        // The gallery items travel as one string extra and are decoded back with
        // GalleryItem.deserialiseList.
        ArrayList<GalleryItem> items = GalleryItem.deserialiseList(photos.getStringExtra("galleryItems"));
        assertEquals(info.getRegions().get(0).getZones().get(1).getName(), items.get(1).getDisplayText());

        // The zone's page shows its own placeholder (Kowloon, orange), not the grey no_image fallback
        PhotoViewPagerActivity viewer = Robolectric.buildActivity(PhotoViewPagerActivity.class, photos).setup().get();
        // Alternating 50 ms real sleeps with 100 ms of looper time, 40 rounds in all, gives both
        // background work and posted callbacks time: about 2 s real and 4 s of looper time.
        for (int i = 0; i < 40; i++) {
            try { Thread.sleep(50); } catch (InterruptedException e) { throw new RuntimeException(e); }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        ViewPager pager = PhotoViewPagerTest.find(viewer.getWindow().getDecorView(), ViewPager.class);
        View page = pager.getChildAt(0);
        // ViewPager keeps neighbouring pages as children in no fixed order; the shown page is the
        // child whose left edge equals the scroll offset, with child 0 as the fallback.
        for (int i = 0; i < pager.getChildCount(); i++) if (pager.getChildAt(i).getLeft() == pager.getScrollX()) page = pager.getChildAt(i);
        // The bitmap is the page's size, so the pixel at width/2, height/2 is the page's centre.
        Bitmap shown = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
        page.draw(new Canvas(shown)); // the first frame starts the cross-fade from the placeholder
        // A second of looper time lets the cross-fade finish before the second draw, whose centre
        // pixel is then compared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        page.draw(new Canvas(shown));
        assertEquals(0xFFFB8C00, shown.getPixel(page.getWidth() / 2, page.getHeight() / 2));
    }
}
