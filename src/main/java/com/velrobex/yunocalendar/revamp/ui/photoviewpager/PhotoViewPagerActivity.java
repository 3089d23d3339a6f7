/*
 * Full-screen pager for gallery images that opens at a chosen index, tracks each page the user
 * selects, and plays a zoom animation when a ShowZoomImageAnimation event arrives. Callers start
 * it through startAtIndex or startWithItem, which serialise the items into the intent. onCreate
 * reads them back, builds the adapter, sets banner visibility on the view model and prepares
 * banner and interstitial ads. Back navigation may first show the interstitial, and the real back
 * step then runs once the ad closes.
 */
package com.velrobex.yunocalendar.revamp.ui.photoviewpager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.databinding.ActivityPhotoViewPagerBinding;
import com.velrobex.yunocalendar.decoration.ImageLoader;
import com.velrobex.yunocalendar.eventbus.ShowZoomImageAnimation;
import com.velrobex.yunocalendar.model.GalleryItem;
import com.velrobex.yunocalendar.model.NcUser;
import com.velrobex.yunocalendar.revamp.ui.base.BaseGoogleSignInActivity;
import com.velrobex.yunocalendar.revamp.ui.base.BaseViewModel;
import com.velrobex.yunocalendar.revamp.ui.photoviewpager.adapter.PhotoViewPagerAdapter;
import com.velrobex.yunocalendar.ads.AdsUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PhotoViewPagerActivity extends BaseGoogleSignInActivity implements PhotoViewPagerView {
    PhotoViewPagerAdapter adapter;
    @Inject
    ViewModelProvider.Factory viewModelFactory;
    /**
     * The selected page, seeded from the intent extra and updated by pageChangeListener.
     */
    int currentIndex;
    ArrayList<GalleryItem> galleryItems;
    ImageView imageView;

    private PhotoViewModel viewModel;
    private ActivityPhotoViewPagerBinding binding;

    @Override
    public BaseViewModel createViewModel() {
        return getViewModel();
    }

    /**
     * viewModelFactory must be injected before the first call; ViewModelProviders keeps the
     * instance in the activity's ViewModelStore, so later calls and configuration changes get the
     * same one.
     */
    public PhotoViewModel getViewModel() {
        if (viewModel == null) {
            viewModel = ViewModelProviders.of(this, viewModelFactory)
                    .get(PhotoViewModel.class);
        }
        return viewModel;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_view_pager;
    }

    @Override
    protected int getBindingVariable() {
        return 1;
    }

    @Override
    protected void onUserChanged(NcUser user) {
    }

    /**
     * The extra keys must match the ones onCreate reads; the list travels as a single string from
     * GalleryItem.serialiseList.
     */
    public static void startAtIndex(Context context, List<GalleryItem> galleryItems, int index) {
        Intent intent = new Intent(context, PhotoViewPagerActivity.class);
        intent.putExtra("selectedItemIndex", index);
        intent.putExtra("galleryItems", GalleryItem.serialiseList(galleryItems));
        context.startActivity(intent);
    }

    /**
     * Wraps one item in a list at index 0, so the pager opens on a single page with the banner
     * hidden.
     */
    public static void startWithItem(Context context, GalleryItem galleryItem) {
        ArrayList<GalleryItem> galleryItems = new ArrayList<>();
        galleryItems.add(galleryItem);
        Intent intent = new Intent(context, PhotoViewPagerActivity.class);
        intent.putExtra("selectedItemIndex", 0);
        intent.putExtra("galleryItems", GalleryItem.serialiseList(galleryItems));
        context.startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Only page selection matters here: it keeps currentIndex in step and logs the item's display
     * text. The scroll callbacks are left empty.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            currentIndex = position;
            trackEvent("PhotoViewPager", "Selected Page: " + adapter.getItem(position).getDisplayText());
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @Override
    protected void onStart() {
        super.onStart();
        // Registered only while started, so zoom events posted while the screen is stopped don't
        // reach it. The guard stops EventBus from rejecting a second registration of the same
        // subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onStop();
    }

    @Subscribe
    public void onEvent(ShowZoomImageAnimation event) {
        ImageLoader.showZoomAnimation(imageView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityPhotoViewPagerBinding) getBinding();
        viewModel.setData(this);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setTitle(" ");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        imageView = binding.imageView;
        Bundle extras = getIntent().getExtras();
        // Missing extras or an empty gallery string show an error toast and finish instead of
        // building the pager.
        if (extras != null) {
            currentIndex = extras.getInt("selectedItemIndex", 0);
            String galleryItemString = extras.getString("galleryItems");
            if (!TextUtils.isEmpty(galleryItemString)) {
                galleryItems = GalleryItem.deserialiseList(galleryItemString);
                adapter = new PhotoViewPagerAdapter(galleryItems);
                binding.viewPager.setAdapter(adapter);
                // The listener is attached before setCurrentItem, so a non-zero start index also
                // reaches onPageSelected and is tracked.
                binding.viewPager.addOnPageChangeListener(pageChangeListener);
                binding.viewPager.setCurrentItem(currentIndex);
                binding.pageIndicator.setViewPager(binding.viewPager);

                // The banner shows only for two or more items: three photos make it visible, and a
                // single photo hides it.
                if (galleryItems.size() > 1) {
                    getViewModel().setBannerVisible(true);
                } else {
                    getViewModel().setBannerVisible(false);
                }

                setBannerAdConfig(com.google.android.gms.ads.AdSize.SMART_BANNER, getString(R.string.viewpager_banner_ad_unit_id));
                interstitialAd = new InterstitialAd(this);
                interstitialAdUnitId = getString(R.string.viewpager_interstitial_ad_unit_id);
                // super.onBackPressed skips this class's override, so closing the ad leaves the
                // screen instead of showing the ad again.
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        PhotoViewPagerActivity.super.onBackPressed();
                    }
                });
            } else {
                showToast(R.string.error_occurred);
                finish();
            }
        } else {
            showToast(R.string.error_occurred);
            finish();
        }
    }

    @Override
    protected String getActivityTag() {
        return "PhotoViewPagerAct";
    }

    @Override
    public void onBackPressed() {
        // The ad shows only when it has loaded and ads are allowed; the back step then waits for
        // onAdClosed, otherwise it happens at once.
        if (interstitialAd.isLoaded() && AdsUtil.shouldShowAds(context)) {
            interstitialAd.show();
        } else {
            super.onBackPressed();
        }
    }
}
