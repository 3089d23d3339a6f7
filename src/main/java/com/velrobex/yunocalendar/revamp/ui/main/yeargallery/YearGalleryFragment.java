/*
 * Shows a tabbed pager with one gallery page per year. onCreate registers this fragment as the
 * presenter's view. onCreateView then calls loadYears, and the presenter calls back showYears with
 * the year list. showYears builds the adapter, links the tabs and jumps to the page for the
 * current calendar year. The presenter must be injected before onCreate, and setData must run
 * before loadYears.
 */
package com.velrobex.yunocalendar.revamp.ui.main.yeargallery;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.databinding.FragmentMainYearGalleryItemsBinding;
import com.velrobex.yunocalendar.revamp.ui.base.BaseFragment2;
import com.velrobex.yunocalendar.revamp.ui.base.BaseViewModel;
import com.velrobex.yunocalendar.revamp.ui.main.yeargallery.items.YearGalleryItemsFragment;
import com.velrobex.yunocalendar.revamp.ui.main.yearpager.YearPagerAdapter;

import java.util.ArrayList;
import java.util.Calendar;

public class YearGalleryFragment extends BaseFragment2 implements YearGalleryView{

    private FragmentMainYearGalleryItemsBinding binding;
    Context context;

    /**
     * Must be assigned, as YearGalleryFragmentInjector does, before onCreate, because onCreate
     * dereferences it without a null check.
     */
    @javax.inject.Inject YearGalleryPresenter presenter;

    @Override
    public BaseViewModel createViewModel() {
        return getViewModel();
    }

    public YearGalleryPresenter getViewModel() {
        return presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before loadYears, because showYearsView reaches this fragment through
        // getView().
        presenter.setData(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The cast needs the layout from getLayoutId to generate a
        // FragmentMainYearGalleryItemsBinding.
        binding = (FragmentMainYearGalleryItemsBinding) getBinding();
        context = getActivity();
        // On its first call only, the presenter calls showYears back before this method returns.
        // Later calls do nothing.
        getViewModel().loadYears();
        return view;
    }

    @Override
    public void showYears(ArrayList<Integer> years) {
        // The pager is only set up once
        if(binding.viewPager.getChildCount() > 0) return;
        // Tab titles come from the adapter's getPageTitle, so the adapter has to be set before
        // setupWithViewPager.
        setupPager(binding.viewPager, years);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        // For years [2023, 2024, 2025] and a current year of 2024, the loop selects index 1. If
        // the current year is not in the list, the pager stays on index 0.
        final int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        for(int i = 0; i < years.size(); i++) {
            if(currentYear == years.get(i)) {
                binding.viewPager.setCurrentItem(i);
                break;
            }
        }
    }

    private void setupPager(ViewPager viewPager, ArrayList<Integer> years) {
        // Uses the child fragment manager, so the page fragments belong to this fragment rather
        // than to the activity.
        YearPagerAdapter adapter = new YearPagerAdapter(getChildFragmentManager());
        for(int i = 0; i<years.size(); i++) {
            String title = String.valueOf(years.get(i));
            adapter.addFragment(YearGalleryItemsFragment.newInstance(years.get(i)), title);
        }
        // Sets the limit to the number of years, so a page is kept on each side for every year.
        // Every page fragment stays alive once it has been created.
        viewPager.setOffscreenPageLimit(years.size());
        viewPager.setAdapter(adapter);
        // This listener is added before showYears calls setCurrentItem. ViewPager fires
        // onPageSelected whenever the index changes, so the current year's page is refreshed
        // unless it sits at index 0.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                // Pages whose view model is not yet injected are skipped. Otherwise the page at
                // index i is refreshed and its year is reported through trackEvent.
                if(adapter.getItem(i) != null
                        && adapter.getItem(i) instanceof YearGalleryItemsFragment
                        && ((YearGalleryItemsFragment) adapter.getItem(i)).getViewModel() != null) {
                    ((YearGalleryItemsFragment) adapter.getItem(i)).getViewModel().refresh();
                    trackEvent("MainYearGalleryItemsFragment", "Year: " + ((YearGalleryItemsFragment) adapter.getItem(i)).getYear());
                }
            }

            // Both remaining callbacks are required by OnPageChangeListener and are left empty on
            // purpose.
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_year_gallery_items;
    }

    @Override
    public int getBindingVariable() {
        return 1;
    }
}
