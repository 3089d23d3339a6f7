/*
 * Shows a two-level picker: region names first, then, once a region is chosen, the zone names of
 * that region, in a RecyclerView backed by the injected StringListAdapter. Data arrives as JSON in
 * the "additional_info_data" extra. The optional "selected_region_index" extra picks the level,
 * with -1 meaning no region yet. Tapping a region starts a new instance of this screen with that
 * index, and tapping a zone opens PhotoViewPagerActivity over all zones of the region. The view
 * model sets the title and list and calls back through RegionAdditionalInfoRegionPickerView.
 * viewModel and adapter must be injected before onCreate, which uses both directly.
 */
package com.velrobex.yunocalendar.revamp.ui.regionadditionalinfo.regionpicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.databinding.ActivityRegionAdditionalInfoRegionPickerBinding;
import com.velrobex.yunocalendar.model.GalleryItem;
import com.velrobex.yunocalendar.model.NcUser;
import com.velrobex.yunocalendar.model.regionadditionalinfo.RegionAdditionalInfo;
import com.velrobex.yunocalendar.model.regionadditionalinfo.ZoneInfo;
import com.velrobex.yunocalendar.revamp.ui.base.BaseGoogleSignInActivity;
import com.velrobex.yunocalendar.revamp.ui.base.adapter.StringItemViewModel;
import com.velrobex.yunocalendar.revamp.ui.base.adapter.StringListAdapter;
import com.velrobex.yunocalendar.revamp.ui.photoviewpager.PhotoViewPagerActivity;

import java.util.ArrayList;

import javax.inject.Inject;

public class RegionAdditionalInfoRegionPickerActivity extends BaseGoogleSignInActivity<ActivityRegionAdditionalInfoRegionPickerBinding, RegionAdditionalInfoRegionPickerViewModel> implements RegionAdditionalInfoRegionPickerView {

    @Inject
    RegionAdditionalInfoRegionPickerViewModel viewModel;

    @Inject
    StringListAdapter adapter;

    private RegionAdditionalInfo additionalInfo;
    /**
     * -1 keeps the screen at region level. Any other value indexes additionalInfo.getRegions(),
     * and the list then shows that region's zones.
     */
    private int selectedRegionIndex = -1;
    private LinearLayoutManager layoutManager;
    private ActivityRegionAdditionalInfoRegionPickerBinding binding;

    @Override
    protected RegionAdditionalInfoRegionPickerViewModel createViewModel() {
        // Hands the base class the injected instance instead of building a new one.
        return getViewModel();
    }

    @Override
    protected int getBindingVariable() {
        return 1;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_region_additional_info_region_picker;
    }

    @Override
    protected void onUserChanged(@Nullable NcUser user) {

    }

    protected RegionAdditionalInfoRegionPickerViewModel getViewModel() {
        return viewModel;
    }

    public static void start(Activity activity, RegionAdditionalInfo additionalInfo) {
        Intent intent = new Intent(activity, RegionAdditionalInfoRegionPickerActivity.class);
        // The info is passed as a JSON string, which onCreate parses back with
        // RegionAdditionalInfo.fromJson.
        intent.putExtra("additional_info_data", additionalInfo.toJson());
        activity.startActivity(intent);
    }

    public static void startWithRegion(Activity activity, int selectedIndex, RegionAdditionalInfo additionalInfo) {
        Intent intent = new Intent(activity, RegionAdditionalInfoRegionPickerActivity.class);
        // Passing the index makes the new screen open at zone level for that region.
        intent.putExtra("selected_region_index", selectedIndex);
        intent.putExtra("additional_info_data", additionalInfo.toJson());
        activity.startActivity(intent);
    }

    @Override
    protected String getActivityTag() {
        return RegionAdditionalInfoRegionPickerActivity.class.getSimpleName();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = getBinding();
        // This registers the activity as the view model's view before loadRegionInfo runs. That
        // call uses the view for showTitle and possibly onRegionConfirmed.
        viewModel.setData(this);
        setSupportActionBar(binding.toolbar);
        // After setSupportActionBar with the toolbar, getSupportActionBar returns that toolbar's
        // bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // This must run after binding is assigned, because it reads binding.recyclerView.
        showRemoveAdsThankYou();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String additionalInfoData = bundle.getString("additional_info_data");
            try {
                // A parse failure is only logged and leaves additionalInfo null, which the check
                // below handles.
                additionalInfo = RegionAdditionalInfo.fromJson(additionalInfoData);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Defaults to -1 when the extra is absent, which is the case for start().
            selectedRegionIndex = bundle.getInt("selected_region_index", -1);
        }
        // A missing bundle and unparseable JSON both end here: an error toast is shown and the
        // screen closes without loading anything.
        if (additionalInfo == null) {
            Toast.makeText(context, R.string.error_occurred, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        getViewModel().loadRegionInfo(additionalInfo, selectedRegionIndex);
        trackScreenView("Region Additional Info Region Picker Screen");
        setBannerAdConfig(com.google.android.gms.ads.AdSize.SMART_BANNER, getString(R.string.banner_special_screen_ad_unit_id));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's up arrow behaves like the back button.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void showRemoveAdsThankYou() {
        layoutManager = new LinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(layoutManager);
        // At region level a tap opens the tapped row as the region. At zone level a tap builds a
        // gallery of every zone of the selected region, in list order, so the tapped position is
        // the start index. For example, with selectedRegionIndex 2, tapping row 1 opens region 2's
        // zones at the second one.
        adapter.setItemListener(new StringItemViewModel.ItemClickListener() {
            @Override
            public void onItemClick(String data, int position) {
                if (selectedRegionIndex == -1) {
                    // Unlike onRegionConfirmed, this leaves the current screen on the back stack.
                    restartWithRegion(position, additionalInfo);
                } else {
                    ArrayList<ZoneInfo> zones = additionalInfo.getRegions().get(selectedRegionIndex).getZones();
                    ArrayList<GalleryItem> items = new ArrayList<>();
                    for (ZoneInfo zoneInfo : zones) {
                        items.add(new GalleryItem(zoneInfo.getName(), zoneInfo.getImageUrl()));
                    }
                    PhotoViewPagerActivity.startAtIndex(RegionAdditionalInfoRegionPickerActivity.this, items, position);
                }
            }

            @Override
            public void onClick() {

            }
        });
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void showTitle(String _title) {
        getSupportActionBar().setTitle(_title);
    }

    public void restartWithRegion(int selectedIndex, RegionAdditionalInfo additionalInfo) {
        // This does not finish the current screen, so back returns to the region list.
        startWithRegion(RegionAdditionalInfoRegionPickerActivity.this
                , selectedIndex
                , additionalInfo);
    }

    @Override
    public void onRegionConfirmed(int selectedIndex, RegionAdditionalInfo additionalInfo) {
        startWithRegion(RegionAdditionalInfoRegionPickerActivity.this
                , selectedIndex
                , additionalInfo);
        // Finishing removes this screen, so back from the new screen does not land on it.
        finish();
    }

}
