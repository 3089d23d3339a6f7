/*
 * Hands the view model's observable list of zone names to the recycler view through
 * BindingAdapters.setStringItems and registers that list in slot 0. A new view model, a full
 * invalidation or a reported change to the list each set a dirty bit, and the next pass passes the
 * current list again.
 */
package com.velrobex.yunocalendar.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.revamp.binding.BindingAdapters;
import com.velrobex.yunocalendar.revamp.ui.regionadditionalinfo.zonepicker.RegionZonePickerViewModel;

/**
 * Binds activity_region_additional_info_zone_picker: the zone names list of one region.
 */
public class RegionZonePickerBinding extends ViewDataBinding {
  private static final SparseIntArray sViewsWithIds = null;

  public final Toolbar toolbar;
  public final RecyclerView recyclerView;
  protected RegionZonePickerViewModel viewModel;
  // bits 0-0: observable fields, 0x2: viewModel, 0x4: invalidate all
  private long mDirtyFlags = -1L;

  public RegionZonePickerBinding(DataBindingComponent bindingComponent, View root) {
    // Three entries: the root, the toolbar and the recycler view, all found by binding tag since
    // sViewsWithIds is null.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private RegionZonePickerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One slot, the zone names list at localFieldId 0.
    super(bindingComponent, root, 1);
    ((View) bindings[0]).setTag(null);
    this.toolbar = (Toolbar) bindings[1];
    this.toolbar.setTag(null);
    this.recyclerView = (RecyclerView) bindings[2];
    this.recyclerView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x4L;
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
      setViewModel((RegionZonePickerViewModel) variable);
      return true;
    }
    return false;
  }

  public void setViewModel(RegionZonePickerViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // fieldId 0: the observable in slot localFieldId changed as a whole
    if (fieldId != 0) {
      return false;
    }
    synchronized (this) {
      // Sets 0x1, the only slot bit, so the next pass re-sends the list.
      mDirtyFlags |= 1L << localFieldId;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    RegionZonePickerViewModel viewModel = this.viewModel;
    // 0x7 is the list bit 0x1, view model bit 0x2 and invalidate bit 0x4, so each of the three
    // causes re-sends the list.
    if ((dirtyFlags & 0x7L) != 0) {
      ObservableList<String> zoneNames = viewModel != null ? viewModel.getZoneNames() : null;
      updateRegistration(0, zoneNames);
      // With no view model the adapter is given null, and slot 0 is unregistered above.
      BindingAdapters.setStringItems(this.recyclerView, zoneNames);
    }
  }
}
