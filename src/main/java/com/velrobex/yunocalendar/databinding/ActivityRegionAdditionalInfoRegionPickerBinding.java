/*
 * Binds the region picker screen to its view model. It shows a title text, a progress bar while
 * loading, and a list of region names handed to BindingAdapters.setStringItems. Each of the three
 * observables has a slot and a dirty bit: title 0x1, loading 0x2, names 0x4. executeBindings
 * clears the flags under the lock and then updates only the views whose observable, or the whole
 * view model, changed. It re-registers each slot so later changes keep arriving through
 * onFieldChange.
 */
package com.velrobex.yunocalendar.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.revamp.binding.BindingAdapters;
import com.velrobex.yunocalendar.revamp.ui.regionadditionalinfo.regionpicker.RegionAdditionalInfoRegionPickerViewModel;

/**
 * Binds activity_region_additional_info_region_picker: the region names list with its loading state.
 */
public class ActivityRegionAdditionalInfoRegionPickerBinding extends ViewDataBinding {
  private static final SparseIntArray sViewsWithIds = null;

  public final Toolbar toolbar;
  private final TextView titleText;
  private final ProgressBar progressBar;
  public final RecyclerView recyclerView;
  protected RegionAdditionalInfoRegionPickerViewModel viewModel;
  // bits 0-2: observable fields, 0x8: viewModel, 0x10: invalidate all
  private long mDirtyFlags = -1L;

  public ActivityRegionAdditionalInfoRegionPickerBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private ActivityRegionAdditionalInfoRegionPickerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Three observable slots: title, loading and the names list.
    super(bindingComponent, root, 3);
    ((View) bindings[0]).setTag(null);
    this.toolbar = (Toolbar) bindings[1];
    this.toolbar.setTag(null);
    this.titleText = (TextView) bindings[2];
    this.titleText.setTag(null);
    this.progressBar = (ProgressBar) bindings[3];
    this.progressBar.setTag(null);
    this.recyclerView = (RecyclerView) bindings[4];
    this.recyclerView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Replaces the -1 start value, leaving only the invalidate-all bit 0x10.
      mDirtyFlags = 0x10L;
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
      setViewModel((RegionAdditionalInfoRegionPickerViewModel) variable);
      return true;
    }
    return false;
  }

  public void setViewModel(RegionAdditionalInfoRegionPickerViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x8L;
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
      // Example: a loading change in slot 1 sets 0x2, which only the 0x1a mask matches, so only
      // the progress bar is touched.
      mDirtyFlags |= 1L << localFieldId;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      // Zeroing inside the lock means a change flagged while the views update stays set for the
      // next pass instead of being lost.
      mDirtyFlags = 0;
    }
    RegionAdditionalInfoRegionPickerViewModel viewModel = this.viewModel;
    // 0x19 = 0x10 | 0x8 | 0x1; a title change alone sets 0x1 and rebinds just the title text.
    if ((dirtyFlags & 0x19L) != 0) {
      ObservableField<String> title = viewModel != null ? viewModel.title : null;
      updateRegistration(0, title);
      // A missing view model clears the title to null.
      String titleValue = title != null ? title.get() : null;
      TextViewBindingAdapter.setText(this.titleText, titleValue);
    }
    if ((dirtyFlags & 0x1aL) != 0) {
      ObservableBoolean loading = viewModel != null ? viewModel.loading : null;
      updateRegistration(1, loading);
      // loading defaults to false, so without a view model the progress bar is gone.
      boolean loadingValue = loading != null ? loading.get() : false;
      this.progressBar.setVisibility(loadingValue ? View.VISIBLE : View.GONE);
    }
    // 0x1c = 0x10 | 0x8 | 0x4: the names list, a new view model or a full invalidation.
    if ((dirtyFlags & 0x1cL) != 0) {
      ObservableList<String> regionNames = viewModel != null ? viewModel.getRegionNames() : null;
      updateRegistration(2, regionNames);
      // The list is passed on even when null; how null is shown is decided inside setStringItems.
      BindingAdapters.setStringItems(this.recyclerView, regionNames);
    }
  }
}
