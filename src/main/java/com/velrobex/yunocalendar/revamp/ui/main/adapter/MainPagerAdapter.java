/*
 * Supplies a ViewPager with pages from a caller-supplied list of fragments. The list index is the
 * page position, and each fragment's simple class name is its title.
 */
package com.velrobex.yunocalendar.revamp.ui.main.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class MainPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public MainPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    // Fragment shown at the given page
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    // Number of pages
    @Override
    public int getCount() {
        return fragments.size();
    }

    // Page title
    @Override
    public CharSequence getPageTitle(int position) {
        return fragments.get(position).getClass().getSimpleName();
    }

    // Keeps the instantiated (possibly restored) fragment in the list
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // Stores whichever fragment the FragmentManager returned, possibly a restored one, back
        // into the caller's list in place. The list passed to the constructor must therefore be
        // mutable and sized to the page count.
        fragments.set(position, fragment);
        return fragment;
    }
}
