package com.velrobex.yunocalendar.revamp.ui.regionadditionalinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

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

import java.util.ArrayList;

/** J22: the home card's region info -> regions (one region, so straight on) -> its zones -> the zone photos. */
@RunWith(RobolectricTestRunner.class)
public class RegionAdditionalInfoTest {

    @Test
    public void regionCardOpensTheZonesAndAZoneItsPhotos() {
        RegionAdditionalInfo info = RegionAdditionalInfoLoader.loadRegionAdditionalInfo(RuntimeEnvironment.getApplication()).blockingFirst();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        RegionAdditionalInfoRegionPickerActivity.start(home, info);

        // A single region skips its list: the picker restarts itself on region 0 and finishes.
        Activity regions = Robolectric.buildActivity(RegionAdditionalInfoRegionPickerActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertTrue(regions.isFinishing());
        Intent zonesIntent = shadowOf(regions).getNextStartedActivity();
        assertEquals(0, zonesIntent.getIntExtra("selected_region_index", -1));

        Activity zones = Robolectric.buildActivity(RegionAdditionalInfoRegionPickerActivity.class, zonesIntent).setup().get();
        RecyclerView list = PhotoViewPagerTest.find(zones.getWindow().getDecorView(), RecyclerView.class);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(info.getRegions().get(0).getZones().size(), list.getAdapter().getItemCount());

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent photos = shadowOf(zones).getNextStartedActivity();
        assertEquals(PhotoViewPagerActivity.class.getName(), photos.getComponent().getClassName());
        assertEquals(1, photos.getIntExtra("selectedItemIndex", -1));
        ArrayList<GalleryItem> items = GalleryItem.deserialiseList(photos.getStringExtra("galleryItems"));
        assertEquals(info.getRegions().get(0).getZones().get(1).getName(), items.get(1).getDisplayText());
    }
}
