/*
 * Shows the school-term calendar image for one year in a zoomable PhotoView. onCreateView reads
 * the year and tab position from the arguments built by newInstance, finds the views, and then
 * either shows a region prompt or calls loadImage. Choosing a region in the picker also ends in
 * loadImage. loadImage maps the year to an image resource, records a screen view and loads the
 * resource with Glide. openFullScreenImage reuses that resource for a full-screen view.
 */
package com.velrobex.yunocalendar.revamp.ui.schoolterms;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.activity.FullScreenImageActivity;
import com.velrobex.yunocalendar.databinding.PhotoRegionBaseBinding;
import com.velrobex.yunocalendar.decoration.ImageLoader;
import com.velrobex.yunocalendar.eventbus.ShowHideZoomMenuItem;
import com.velrobex.yunocalendar.helpers.YearValueMapper;
import com.velrobex.yunocalendar.model.Region;
import com.velrobex.yunocalendar.revamp.ui.base.BaseFragment2;
import com.velrobex.yunocalendar.revamp.ui.base.BaseViewModel;
import com.velrobex.yunocalendar.util.RegionPickerDialog;

import org.greenrobot.eventbus.EventBus;

import java.util.Calendar;

import javax.inject.Inject;

public class SchoolTermsFragment extends BaseFragment2 {

    private PhotoRegionBaseBinding binding;

    Context context;
    /**
     * The year of the school calendar
     */
    int year;

    /**
     * Set by loadImage from the year. It stays 0 until then, and openFullScreenImage treats 0 as
     * having no image.
     */
    int imageResId;
    /**
     * The position of the tab in the tab bar
     */
    int tabPosition = -1;

    PhotoView photoView;
    ImageView zoomImageView;

    /**
     * The layout for when the region is unselected
     */
    RelativeLayout promptLayout;
    /**
     * The button to select region
     */
    Button selectRegionButton;

    /**
     * Flag to indicate if prompt layout should be shown
     */
    boolean showRegionPrompt = false;

    /**
     * The region selected, if any.
     */
    int regionId;

    /**
     * Must be set by injection before onCreate, where getViewModel() is first used.
     */
    @Inject SchoolTermsViewModel viewModel;

    @Override
    public BaseViewModel createViewModel() {
        return getViewModel();
    }

    public SchoolTermsViewModel getViewModel() {
        return viewModel;
    }

    /**
     * These keys must match the ones read in onCreateView.
     */
    public static SchoolTermsFragment newInstance(int year, int tabPosition) {
        SchoolTermsFragment schoolTermsFragment = new SchoolTermsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("year", year);
        bundle.putInt("tabPosition", tabPosition);
        schoolTermsFragment.setArguments(bundle);
        return schoolTermsFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getViewModel().setData(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        binding = (PhotoRegionBaseBinding) getBinding();
        context = getActivity();

        showRegionPrompt = false;
        // getArguments() must not be null, so the fragment has to come from newInstance. A missing
        // year falls back to the current calendar year, and a missing tab position falls back to
        // -1.
        year = getArguments().getInt("year", Calendar.getInstance().get(Calendar.YEAR));
        tabPosition = getArguments().getInt("tabPosition", -1);

        photoView = view.findViewById(R.id.photo_view);
        zoomImageView = view.findViewById(R.id.image_view_pinch_zoom);
        promptLayout = view.findViewById(R.id.relative_layout_prompt_region);
        selectRegionButton = view.findViewById(R.id.button_select_region);

        if (showRegionPrompt) {
            promptLayout.setVisibility(View.VISIBLE);
            selectRegionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    promptForRegion();
                }
            });

        } else {
            loadImage();
        }
        getActivity().setTitle(R.string.school_terms_title);
        // Posts ShowHideZoomMenuItem with false on the default EventBus each time the view is
        // created.
        EventBus.getDefault().post(new ShowHideZoomMenuItem(false));
        return view;
    }

    private void promptForRegion() {
        // The picker uses the activity stored in context. Cancelling does nothing, while a
        // selection stores the region id and loads the image.
        RegionPickerDialog.showRegionPicker(context, false, true, new RegionPickerDialog.RegionSelectionListener() {
            @Override
            public void onCancelled() {

            }

            @Override
            public void onRegionSelected(Region region) {
                regionId = region.getId();
                loadImage();
            }
        });
    }

    private void loadImage() {
        // Hides the region prompt first, so the image shows even if the prompt was visible.
        promptLayout.setVisibility(View.GONE);

        // YearValueMapper turns the year into the resource id that Glide loads below and that
        // openFullScreenImage reuses.
        imageResId = YearValueMapper.getYearValue(year);

        trackScreenView("School Terms - " + year);
        // Glide ties the load to this fragment's lifecycle, so the load is dropped if the fragment
        // goes away.
        Glide.with(this)
                .load(imageResId)
                .into(photoView);
        getActivity().setTitle(R.string.school_terms_title);

        // The returned string is not used
        String.valueOf(year);
        ImageLoader.showZoomAnimation(zoomImageView);
    }

    public void openFullScreenImage() {
        // A value of 0 means no resource id has been set, so an error toast is shown instead.
        if (imageResId != 0) {
            FullScreenImageActivity.startFromResource(getActivity(), imageResId);
        } else {
            Toast.makeText(getActivity(), R.string.error_occurred, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_school_terms;
    }

    @Override
    public int getBindingVariable() {
        return 1;
    }
}
