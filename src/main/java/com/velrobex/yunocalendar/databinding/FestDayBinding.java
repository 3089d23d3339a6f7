/*
 * Shows one upcoming holiday card from the festive package's FestDayViewModel. Five observable
 * slots feed the countdown, title, date and details texts, plus a loaded flag that switches
 * between the details and a progress bar. Setting the view model or changing a slot sets bits in
 * mDirtyFlags, and executeBindings refreshes only the covered views. A tap on the card goes
 * through a PositionClickListener with position 1 to onItemClick and on to the view model's
 * onClick.
 */
package com.velrobex.yunocalendar.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.revamp.ui.festive.FestDayViewModel;
import com.velrobex.yunocalendar.ui.listener.PositionClickListener;

/**
 * Binds item_festive_day_home, one coming holiday card on the home tab.
 */
public class FestDayBinding extends ViewDataBinding implements PositionClickListener.Callback {
  private static final SparseIntArray sViewsWithIds = null;

  private final TextView countdownText;
  public final TextView titleText;
  public final TextView dateText;
  public final TextView detailsText;
  /**
   * Public so callers can reach it. Its visibility is always the opposite of detailsText, as the
   * loaded block shows.
   */
  public final ProgressBar progressBar;
  private final View.OnClickListener mCallback1;
  protected FestDayViewModel viewModel;
  // bits 0-4: observable fields, 0x20: viewModel, 0x40: invalidate all
  private long mDirtyFlags = -1L;

  public FestDayBinding(DataBindingComponent bindingComponent, View root) {
    // Six mapped views: the root at index 0 and five children at indices 1 to 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private FestDayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Five observable slots, 0 to 4. The progress bar has no slot of its own because the loaded
    // flag drives it.
    super(bindingComponent, root, 5);
    ((View) bindings[0]).setTag(null);
    this.countdownText = (TextView) bindings[1];
    this.countdownText.setTag(null);
    this.titleText = (TextView) bindings[2];
    this.titleText.setTag(null);
    this.dateText = (TextView) bindings[3];
    this.dateText.setTag(null);
    this.detailsText = (TextView) bindings[4];
    this.detailsText.setTag(null);
    this.progressBar = (ProgressBar) bindings[5];
    this.progressBar.setTag(null);
    setRootTag(root);
    mCallback1 = new PositionClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x40 belongs to every mask, so this runs all five field blocks and attaches the click
      // listener.
      mDirtyFlags = 0x40L;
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
      setViewModel((FestDayViewModel) variable);
      return true;
    }
    return false;
  }

  public void setViewModel(FestDayViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      // 0x20 is in every field mask (0x61 to 0x70) but not in the listener block's, so only the
      // fields refresh.
      mDirtyFlags |= 0x20L;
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
      // For example, a change in loaded (slot 4) sets 0x10, and only the 0x70 block reruns.
      mDirtyFlags |= 1L << localFieldId;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Snapshot and reset under the lock, so a change that lands mid-pass is kept for the next
      // pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    FestDayViewModel viewModel = this.viewModel;
    if ((dirtyFlags & 0x61L) != 0) {
      ObservableField<String> countdown = viewModel != null ? viewModel.countdown : null;
      updateRegistration(0, countdown);
      String countdownValue = countdown != null ? countdown.get() : null;
      TextViewBindingAdapter.setText(this.countdownText, countdownValue);
    }
    if ((dirtyFlags & 0x62L) != 0) {
      ObservableField<String> title = viewModel != null ? viewModel.title : null;
      updateRegistration(1, title);
      String titleValue = title != null ? title.get() : null;
      TextViewBindingAdapter.setText(this.titleText, titleValue);
    }
    if ((dirtyFlags & 0x64L) != 0) {
      ObservableField<String> dateText = viewModel != null ? viewModel.dateText : null;
      updateRegistration(2, dateText);
      String dateTextValue = dateText != null ? dateText.get() : null;
      TextViewBindingAdapter.setText(this.dateText, dateTextValue);
    }
    if ((dirtyFlags & 0x68L) != 0) {
      ObservableField<String> details = viewModel != null ? viewModel.details : null;
      updateRegistration(3, details);
      String detailsValue = details != null ? details.get() : null;
      TextViewBindingAdapter.setText(this.detailsText, detailsValue);
    }
    if ((dirtyFlags & 0x70L) != 0) {
      ObservableBoolean loaded = viewModel != null ? viewModel.loaded : null;
      updateRegistration(4, loaded);
      boolean loadedValue = loaded != null ? loaded.get() : false;
      // The flag moves the two views in opposite directions. True shows the details and hides the
      // spinner. False, including when no view model is set, hides the details and shows the
      // spinner.
      this.detailsText.setVisibility(loadedValue ? View.VISIBLE : View.GONE);
      this.progressBar.setVisibility(loadedValue ? View.GONE : View.VISIBLE);
    }
    if ((dirtyFlags & 0x40L) != 0) {
      // Attached once, on full invalidation. The callback looks up the view model when the click
      // happens.
      this.getRoot().setOnClickListener(mCallback1);
    }
  }

  @Override
  public final void onItemClick(int position, View view) {
    // Clicks with no view model set do nothing.
    FestDayViewModel viewModel = this.viewModel;
    if (viewModel == null) {
      return;
    }
    viewModel.onClick();
  }
}
