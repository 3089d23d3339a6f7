/*
 * Abstract data-binding base that keeps seven views of the interactive pager screen as public
 * final fields, set once by the constructor a subclass calls, plus a presenter reference that this
 * class never assigns. ViewDataBinding receives the binding component, root view and observable
 * slot count unchanged, so the subclass decides how many observables it tracks.
 */
package com.velrobex.yunocalendar.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.joanzapata.iconify.widget.IconTextView;
import com.velrobex.yunocalendar.revamp.ui.interactivescreens.InteractiveScreensPresenter;
import com.velrobex.yunocalendar.widget.ViewPagerFixed;

/**
 * Holds the interactive calendar pager's views and its presenter; PagerScreenBinding binds them.
 */
public abstract class ImageViewerBaseBinding extends ViewDataBinding {
  public final IconTextView iconView;
  public final ImageView imageView;
  public final LinearLayout bottomPortion;
  public final RelativeLayout adLayout;
  public final TabLayout tabLayout;
  public final Toolbar toolbar;
  public final ViewPagerFixed viewPager;
  /**
   * Not assigned in this class; it stays null until a subclass sets it.
   */
  protected InteractiveScreensPresenter presenter;

  protected ImageViewerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IconTextView iconView, ImageView imageView, LinearLayout bottomPortion, RelativeLayout adLayout,
      TabLayout tabLayout, Toolbar toolbar, ViewPagerFixed viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.imageView = imageView;
    this.bottomPortion = bottomPortion;
    this.adLayout = adLayout;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }
}
