/*
 * Exposes the holiday screen's toolbar, year tabs and view pager, and stores a HolidayViewModel
 * from the holiday package, a different type from the list HolidayViewModel used by
 * FragmentHolidayBinding. No view reads the model: setViewModel marks 0x1 and requests a rebind,
 * and executeBindings only clears the mask, so the public view fields are wired up by the caller.
 */
package com.velrobex.yunocalendar.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.revamp.ui.holiday.HolidayViewModel;

/**
 * Binds activity_holidays: toolbar and one tab per year over the holiday list pager.
 */
public class HolidayActivityBinding extends ViewDataBinding {
  private static final SparseIntArray sViewsWithIds = null;

  public final Toolbar toolbar;
  public final TabLayout tabLayout;
  public final ViewPager viewPager;
  protected HolidayViewModel viewModel;
  // 0x1: viewModel, 0x2: invalidate all
  private long mDirtyFlags = -1L;

  public HolidayActivityBinding(DataBindingComponent bindingComponent, View root) {
    // The bindings array holds four entries: the root at index 0, then the toolbar, tabs and
    // pager.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private HolidayActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // No observable slots are allocated, since nothing is registered.
    super(bindingComponent, root, 0);
    ((View) bindings[0]).setTag(null);
    this.toolbar = (Toolbar) bindings[1];
    this.toolbar.setTag(null);
    this.tabLayout = (TabLayout) bindings[2];
    this.tabLayout.setTag(null);
    this.viewPager = (ViewPager) bindings[3];
    this.viewPager.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (1 == variableId) {
      setViewModel((HolidayViewModel) variable);
      return true;
    }
    return false;
  }

  public void setViewModel(HolidayViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false, so no field change schedules a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      // Clearing the mask is the only effect; hasPendingBindings becomes false.
      mDirtyFlags = 0;
    }
    HolidayViewModel viewModel = this.viewModel;
  }
}
