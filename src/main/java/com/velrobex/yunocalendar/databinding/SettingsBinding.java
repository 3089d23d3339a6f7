/*
 * Holds the settings screen's toolbar, preference frame and ad container for callers to fill in.
 * The view model is stored and announced through notifyPropertyChanged. executeBindings binds no
 * view values and only takes and clears the dirty flags.
 */
package com.velrobex.yunocalendar.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.revamp.ui.settings.SettingsViewModel;

/**
 * Binds activity_settings: toolbar, the preference list frame and the ad container.
 */
public class SettingsBinding extends ViewDataBinding {
  /**
   * All three child views are found by id, which is why the constructor clears a tag only on the
   * root.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.frame_layout, 2);
    sViewsWithIds.put(R.id.relative_layout_adview, 3);
  }

  public final Toolbar toolbar;
  public final FrameLayout frameLayout;
  public final RelativeLayout adLayout;
  protected SettingsViewModel viewModel;
  // 0x1: viewModel, 0x2: invalidate all
  private long mDirtyFlags = -1L;

  public SettingsBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private SettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observable slots, so nothing is ever registered and onFieldChange has no field to
    // record.
    super(bindingComponent, root, 0);
    ((View) bindings[0]).setTag(null);
    this.toolbar = (Toolbar) bindings[1];
    this.frameLayout = (FrameLayout) bindings[2];
    this.adLayout = (RelativeLayout) bindings[3];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x2 alone keeps hasPendingBindings true until the next pass clears it.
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
      setViewModel((SettingsViewModel) variable);
      return true;
    }
    return false;
  }

  public void setViewModel(SettingsViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      // Or-ed in, so a pending full invalidation is kept alongside the view model bit.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no slots there is no field change to track, so this returns false for any input.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    SettingsViewModel viewModel = this.viewModel;
  }
}
