/*
 * Abstract base holding the views and view-model field of the main screen layout, which a concrete
 * binding such as MainScreenBinding fills through this constructor. The views are final and
 * assigned once, while viewModel stays protected so the subclass can replace it and rebind.
 */
package com.velrobex.yunocalendar.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.velrobex.yunocalendar.revamp.ui.main.MainViewModel;
import com.velrobex.yunocalendar.widget.NonSwipeableViewPager;

public abstract class MainScreenBaseBinding2 extends ViewDataBinding {
    /**
     * Left null until a subclass assigns it; subclasses must handle a null model in bindings and
     * clicks.
     */
    protected MainViewModel viewModel;

    public final BottomNavigationView bottomNavigation;

    public final Button firstButton;
    public final Button secondButton;
    public final Button thirdButton;
    public final LinearLayout bottomPortion;
    public final RelativeLayout adLayout;
    public final Toolbar toolbar;

    public final NonSwipeableViewPager viewPager;

    /**
     * Every view argument is stored as given, so whichever binding-array slot the subclass passes
     * decides which view each field names.
     */
    protected MainScreenBaseBinding2(Object bindingComponent, View root, int localFieldCount, BottomNavigationView bottomNavigation, Button firstButton, Button secondButton, Button thirdButton, LinearLayout bottomPortion, RelativeLayout adLayout, Toolbar toolbar, NonSwipeableViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.bottomNavigation = bottomNavigation;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.bottomPortion = bottomPortion;
        this.adLayout = adLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }
}
