/*
 * Shows the zone names of one region taken from a RegionAdditionalInfo and opens a photo pager on
 * the tapped zone. onCreate reads the JSON and the region index from the intent extras. If either
 * is unusable, it shows an error toast and finishes. Otherwise it sets the toolbar title and hands
 * both values to RegionZonePickerViewModel.loadRegion, which fills that view model's observable
 * list of zone names. The recycler view, layout manager and click listener are set up in
 * showRemoveAdsThankYou before that load. On a tap, the listener rebuilds gallery items from the
 * same region's zones, so list position and gallery position line up.
 */
package com.velrobex.yunocalendar.revamp.ui.regionadditionalinfo.zonepicker;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.databinding.RegionZonePickerBinding;
import com.velrobex.yunocalendar.model.GalleryItem;
import com.velrobex.yunocalendar.model.NcUser;
import com.velrobex.yunocalendar.model.regionadditionalinfo.RegionAdditionalInfo;
import com.velrobex.yunocalendar.model.regionadditionalinfo.ZoneInfo;
import com.velrobex.yunocalendar.revamp.ui.base.BaseGoogleSignInActivity;
import com.velrobex.yunocalendar.revamp.ui.base.BaseViewModel;
import com.velrobex.yunocalendar.revamp.ui.base.adapter.StringItemViewModel;
import com.velrobex.yunocalendar.revamp.ui.base.adapter.StringListAdapter;
import com.velrobex.yunocalendar.revamp.ui.photoviewpager.PhotoViewPagerActivity;

import java.util.ArrayList;

import javax.inject.Inject;

public class RegionAdditionalInfoZonePickerActivity extends BaseGoogleSignInActivity implements RegionZonePickerView{


    @Inject
    RegionZonePickerViewModel viewModel;

    @Inject
    StringListAdapter adapter;

    LinearLayoutManager layoutManager;

    private RegionZonePickerBinding binding;

    /**
     * Stays -1 when the intent has no extras, and onCreate treats -1 as a missing index.
     * Bundle.getInt returns 0 for an absent key, so a bundle that lacks only the index still
     * yields region 0.
     */
    private int selectedRegionIndex = -1;

    /**
     * Remains null when there are no extras or when the JSON fails to parse.
     */
    private RegionAdditionalInfo regionAdditionalInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_region_additional_info_zone_picker;
    }

    @Override
    protected void onUserChanged(NcUser user) {

    }

    @Override
    protected String getActivityTag() {
        return "RegionAdditionalInfoZonePickerActivity";
    }

    @Override
    protected int getBindingVariable() {
        return 1;
    }

    @Override
    protected BaseViewModel createViewModel() {
        return getViewModel();
    }

    protected RegionZonePickerViewModel getViewModel(){
        return viewModel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned after super.onCreate, and before showRemoveAdsThankYou and the toolbar setup,
        // because both read binding.recyclerView and binding.toolbar.
        binding = (RegionZonePickerBinding) getBinding();
        viewModel.setData(this);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        showRemoveAdsThankYou();
        Bundle intentBundle = getIntent().getExtras();
        if (intentBundle != null){
            String regionAdditionalInfoJson = intentBundle.getString("additional_info_data");
            try{
                // A parse failure is only printed, so regionAdditionalInfo stays null and the
                // check below closes the screen.
                regionAdditionalInfo = RegionAdditionalInfo.fromJson(regionAdditionalInfoJson);
            } catch (Exception e){
                e.printStackTrace();
            }
            selectedRegionIndex = intentBundle.getInt("selected_region_index");
        }

        // Only null data and -1 are rejected here, so callers must pass an index within
        // getRegions(). Both the title lookup below and the click listener index into that list.
        if (regionAdditionalInfo == null || selectedRegionIndex == -1){
            Toast.makeText(context, R.string.error_occurred, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // With, for example, three regions, the title is the chosen region's name; with exactly
        // one region, the title falls back to the overall info name.
        if (regionAdditionalInfo.getRegions().size()>1){
            //This additional info have multiple region, we need to get the specific name
            getSupportActionBar().setTitle(regionAdditionalInfo.getRegions().get(selectedRegionIndex).getName());
        } else{
            //Only one region, we can assume that the activity is for single area
            getSupportActionBar().setTitle(regionAdditionalInfo.getName());
        }

        // Fills the view model's zone names for the chosen region, in the same order as
        // getZones(), which the click listener later uses to map a tap index to a zone.
        getViewModel().loadRegion(selectedRegionIndex, regionAdditionalInfo);
        trackScreenView("Region Additional Info Region Picker Screen");
        setBannerAdConfig(com.google.android.gms.ads.AdSize.SMART_BANNER, getString(R.string.banner_special_screen_ad_unit_id));
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                // The toolbar's up arrow behaves like the back button.
                onBackPressed();
                return true;
                default:
                    return super.onOptionsItemSelected(item);
        }
    }



    /**
     * Wires the zone list with a linear layout manager, the injected StringListAdapter and a click
     * listener. It needs binding to be assigned first.
     */
    private void showRemoveAdsThankYou(){
        layoutManager = new LinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(layoutManager);
        adapter.setItemListener(new StringItemViewModel.ItemClickListener() {
            @Override
            public void onClick() {

            }



            @Override
            public void onItemClick(String item, int index) {
                // Rebuilt on every tap from the region data rather than from the adapter's
                // strings. Example: with zones A, B and C, a tap on B (index 1) yields three
                // gallery items and opens the pager at index 1, which is B's image.
                ArrayList<ZoneInfo> zones = regionAdditionalInfo.getRegions().get(selectedRegionIndex).getZones();
                ArrayList<GalleryItem> galleryItems = new ArrayList<>();
                for (ZoneInfo zoneInfo : zones){
                    galleryItems.add(new GalleryItem(zoneInfo.getName(), zoneInfo.getImageUrl()));
                }
                PhotoViewPagerActivity.startAtIndex(RegionAdditionalInfoZonePickerActivity.this, galleryItems, index);
            }
        });
        binding.recyclerView.setAdapter(adapter);
    }
}
