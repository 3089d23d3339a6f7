/*
 * Serves the year pages from parallel lists of fragments and tab titles. The lists are filled by
 * addFragment before the adapter is attached. FragmentPagerAdapter keeps the fragments it creates
 * in the fragment manager. instantiateItem can therefore return a restored instance instead of the
 * one in the list.
 */
package com.velrobex.yunocalendar.revamp.ui.main.yearpager;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class YearPagerAdapter extends FragmentPagerAdapter {
    /**
     * The fragment and title lists stay aligned by index, because addFragment appends to both.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public YearPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when the fragment manager has no fragment for
        // that position.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Keep the list pointing at the instance the pager actually uses (it may be a restored one)
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragments.set(position, fragment);
        return fragment;
    }
}
