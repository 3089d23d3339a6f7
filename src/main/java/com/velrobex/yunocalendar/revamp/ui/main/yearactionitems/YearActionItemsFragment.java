/*
 * Hosts a tabbed pager with one page per year. After injection supplies the presenter, onCreate
 * passes the fragment to it through setData, and onCreateView asks it for initial data, which
 * calls back into showYears. showYears builds one YearActionFragment per year, links the tab
 * layout to the pager and selects the current calendar year when it is in the list. A page-change
 * listener then asks the selected page's view model to reload if needed and records the chosen
 * year as a tracking event.
 */
package com.velrobex.yunocalendar.revamp.ui.main.yearactionitems;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.databinding.YearActionItemsBinding;
import com.velrobex.yunocalendar.revamp.ui.base.BaseFragment2;
import com.velrobex.yunocalendar.revamp.ui.base.BaseViewModel;
import com.velrobex.yunocalendar.revamp.ui.main.yearaction.YearActionFragment;
import com.velrobex.yunocalendar.revamp.ui.main.yearpager.YearPagerAdapter;

import java.util.ArrayList;
import java.util.Calendar;

public class YearActionItemsFragment extends BaseFragment2 implements YearActionView {

    Context context;
    /**
     * Filled by injection before onCreate uses it; getViewModel and createViewModel both return
     * this field.
     */
    @javax.inject.Inject YearActionPresenter presenter;

    public static YearActionItemsFragment newInstance() {
        return new YearActionItemsFragment();
    }

    private YearActionItemsBinding binding;

    @Override
    public int getBindingVariable() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_year_action_items;
    }

    @Override
    public BaseViewModel createViewModel() {
        return getViewModel();
    }

    public YearActionPresenter getViewModel() {
        return presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getViewModel().setData(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                  ViewGroup container,
                  Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);
        // binding must be assigned before loadInitialData, because that call can reach showYears,
        // which reads binding.
        binding = (YearActionItemsBinding) getBinding();
        context = getActivity();
        getViewModel().loadInitialData();

        return view;
    }


    @Override
    public void showYears(ArrayList<Integer> years) {
        ViewPager viewPager = binding.viewPager;
        // A pager that already has child views returns early, so a second call does not build and
        // attach a second adapter.
        if (viewPager.getChildCount() > 0) {
            return;
        }

        setupViewPager(binding.viewPager, years);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);

        // Selects the page whose year equals today's year; if none matches, the pager stays on its
        // first page.
        for (int count = 0; count < years.size(); count++) {
            if (currentYear == years.get(count)) {
                binding.viewPager.setCurrentItem(count);
                break;
            }
        }
    }

    private void setupViewPager(ViewPager viewPager, ArrayList<Integer> years) {
        // Uses the child fragment manager, so the year pages are owned by this fragment rather
        // than by the activity.
        final YearPagerAdapter adapter = new YearPagerAdapter(getChildFragmentManager());

        for (int count = 0; count < years.size(); count++) {
            String pageTitle = String.valueOf(years.get(count));
            adapter.addFragment(YearActionFragment.newInstance(years.get(count)), pageTitle);
        }

        // Keeps every year page alive off-screen. With 5 years the limit is 5, so no page is
        // destroyed while swiping.
        viewPager.setOffscreenPageLimit(years.size());
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Loads the data of the newly selected year page
            @Override
            public void onPageSelected(int position) {
                // Reloads and tracks only when the selected page is a YearActionFragment whose
                // getViewModel is non-null; otherwise the selection is ignored.
                if (adapter.getItem(position) != null && adapter.getItem(position) instanceof YearActionFragment && ((YearActionFragment) adapter.getItem(position)).getViewModel() != null) {

                    ((YearActionFragment) (adapter.getItem(position))).getViewModel().reloadIfNeeded();
                    trackEvent("MainYearActionItemsFragment", "Year: " + ((YearActionFragment) (adapter.getItem(position))).getYear());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }
}
