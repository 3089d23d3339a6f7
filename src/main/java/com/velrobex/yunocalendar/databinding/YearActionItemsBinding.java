/*
 * Wraps one inflated layout holding a TabLayout and a ViewPager, and tracks pending rebinds in a
 * dirty-flag word guarded by the binding's own lock. setViewModel stores the presenter, raises its
 * flag bit, notifies observers of property 1 and schedules a rebind. executeBindings later takes
 * and clears all flags in one locked step. No observable fields are registered, so onFieldChange
 * ignores every change.
 */
package com.velrobex.yunocalendar.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.revamp.ui.main.yearactionitems.YearActionPresenter;

/**
 * Binds fragment_main_year_action_items: one tab per year over the pager of year action pages.
 */
public class YearActionItemsBinding extends ViewDataBinding {
  private static final SparseIntArray sViewsWithIds = null;

  public final TabLayout tabLayout;
  public final ViewPager viewPager;
  protected YearActionPresenter viewModel;
  // 0x1: viewModel, 0x2: invalidate all
  private long mDirtyFlags = -1L;

  public YearActionItemsBinding(DataBindingComponent bindingComponent, View root) {
    // Three bindings: index 0 is the root, 1 the tab layout and 2 the pager, matching the casts in
    // the private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private YearActionItemsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    ((View) bindings[0]).setTag(null);
    this.tabLayout = (TabLayout) bindings[1];
    this.tabLayout.setTag(null);
    this.viewPager = (ViewPager) bindings[2];
    this.viewPager.setTag(null);
    setRootTag(root);
    // Marks everything dirty so that executeBindings runs once after construction.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Plain assignment rather than OR: a full invalidation replaces any pending viewModel bit.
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
      setViewModel((YearActionPresenter) variable);
      return true;
    }
    return false;
  }

  public void setViewModel(YearActionPresenter viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Taken and cleared under the lock, so a setter racing this pass sets its bit for the next
      // pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    YearActionPresenter viewModel = this.viewModel;
  }
}
