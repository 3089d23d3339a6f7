/*
 * Shows one festival entry in the day details from the holidaycell package's FestDayViewModel.
 * Four observable slots feed an image URL, a date, a details text and a loaded flag that hides the
 * details until it is true. Two PositionClickListeners, position 1 on the root and position 2 on
 * the details text, both call onItemClick, which chooses the view-model action by position. The
 * static inflate builds the item from item_calendar_cell_details_festival.
 */
package com.velrobex.yunocalendar.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.revamp.binding.BindingAdapters;
import com.velrobex.yunocalendar.revamp.ui.holidaycell.FestDayViewModel;
import com.velrobex.yunocalendar.ui.listener.PositionClickListener;

/**
 * Binds item_calendar_cell_details_festival, one festival of the day details.
 */
public class FestDayItemBinding extends ViewDataBinding implements PositionClickListener.Callback {
  private static final SparseIntArray sViewsWithIds = null;

  private final ImageView imageView;
  private final TextView dateText;
  private final TextView detailsText;
  /**
   * The position 1 callback, for taps on the whole item.
   */
  private final View.OnClickListener mCallback1;
  /**
   * The position 2 callback, for taps on the details text.
   */
  private final View.OnClickListener mCallback2;
  protected FestDayViewModel viewModel;
  // bits 0-3: observable fields, 0x10: viewModel, 0x20: invalidate all
  private long mDirtyFlags = -1L;

  public FestDayItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private FestDayItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Four observable slots, 0 to 3. This matches the four mapped views only by chance, since the
    // image, date and details each take one slot and loaded takes the fourth.
    super(bindingComponent, root, 4);
    ((View) bindings[0]).setTag(null);
    this.imageView = (ImageView) bindings[1];
    this.imageView.setTag(null);
    this.dateText = (TextView) bindings[2];
    this.dateText.setTag(null);
    this.detailsText = (TextView) bindings[3];
    this.detailsText.setTag(null);
    setRootTag(root);
    mCallback1 = new PositionClickListener(this, 1);
    mCallback2 = new PositionClickListener(this, 2);
    invalidateAll();
  }

  public static FestDayItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Inflates the festival item layout into root, optionally attaching it, with no
    // DataBindingComponent.
    return ViewDataBinding.<FestDayItemBinding>inflateInternal(inflater, R.layout.item_calendar_cell_details_festival, root, attachToRoot, null);
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x20 is in every mask, so the first pass runs all four field blocks and attaches both
      // listeners.
      mDirtyFlags = 0x20L;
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
      // Masks 0x31 to 0x38 all include 0x10, so a new view model refreshes every field. The
      // listener block, gated on 0x20 only, does not run.
      mDirtyFlags |= 0x10L;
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
      // For example, a change in isLoaded (slot 3) sets 0x8, which matches only the 0x38 block.
      mDirtyFlags |= 1L << localFieldId;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      // Clearing the flags inside the lock keeps any change made during this pass for the next
      // one.
      mDirtyFlags = 0;
    }
    FestDayViewModel viewModel = this.viewModel;
    if ((dirtyFlags & 0x31L) != 0) {
      ObservableField<String> imageUrl = viewModel != null ? viewModel.imageUrl : null;
      updateRegistration(0, imageUrl);
      String imageUrlValue = imageUrl != null ? imageUrl.get() : null;
      // The image URL, possibly null, goes straight to the shared loadImage adapter.
      BindingAdapters.loadImage(this.imageView, imageUrlValue);
    }
    if ((dirtyFlags & 0x32L) != 0) {
      ObservableField<String> dateText = viewModel != null ? viewModel.dateText : null;
      updateRegistration(1, dateText);
      String dateTextValue = dateText != null ? dateText.get() : null;
      TextViewBindingAdapter.setText(this.dateText, dateTextValue);
    }
    if ((dirtyFlags & 0x34L) != 0) {
      ObservableField<String> details = viewModel != null ? viewModel.details : null;
      updateRegistration(2, details);
      String detailsValue = details != null ? details.get() : null;
      TextViewBindingAdapter.setText(this.detailsText, detailsValue);
    }
    if ((dirtyFlags & 0x38L) != 0) {
      ObservableBoolean isLoaded = viewModel != null ? viewModel.isLoaded : null;
      updateRegistration(3, isLoaded);
      boolean isLoadedValue = isLoaded != null ? isLoaded.get() : false;
      // While isLoaded is false or missing, the details text is GONE, and a GONE view takes no
      // taps, so the position 2 click can only arrive once loaded.
      this.detailsText.setVisibility(isLoadedValue ? View.VISIBLE : View.GONE);
    }
    if ((dirtyFlags & 0x20L) != 0) {
      // Both listeners are attached only on full invalidation. They read the view model at click
      // time, so a new view model needs no re-attach.
      this.getRoot().setOnClickListener(mCallback1);
      this.detailsText.setOnClickListener(mCallback2);
    }
  }

  @Override
  public final void onItemClick(int position, View view) {
    FestDayViewModel viewModel = this.viewModel;
    if (viewModel == null) {
      return;
    }
    // Position 1 is the item root and position 2 is the details text. Any other position is
    // ignored.
    switch (position) {
      case 1:
        viewModel.onDayClicked();
        break;
      case 2:
        viewModel.onDetailClicked();
        break;
    }
  }
}
