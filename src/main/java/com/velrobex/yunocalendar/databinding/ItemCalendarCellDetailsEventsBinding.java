/*
 * Binds one event card of a calendar cell's details to a CellEventViewModel: four observables
 * supply the icon, title, subtitle and subtitle visibility, and a tap on the card reaches the
 * model's onClick. setViewModel, invalidateAll and onFieldChange set bits in one flag word, and
 * executeBindings clears the word and refreshes only the views whose mask overlaps it. The views
 * and the viewModel field belong to CardItemBaseBinding, which this class fills through its
 * constructor.
 */
package com.velrobex.yunocalendar.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.makeramen.roundedimageview.RoundedImageView;
import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.revamp.ui.celldetails.CellEventViewModel;
import com.velrobex.yunocalendar.ui.listener.PositionClickListener;

/**
 * Binds item_calendar_cell_details_events, one calendar event card of the day details.
 */
public class ItemCalendarCellDetailsEventsBinding extends CardItemBaseBinding implements PositionClickListener.Callback {
  private static final SparseIntArray sViewsWithIds = null;

  private final View.OnClickListener mCallback1;
  // bits 0-3: observable fields, 0x10: viewModel, 0x20: invalidate all
  private long mDirtyFlags = -1L;

  public ItemCalendarCellDetailsEventsBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private ItemCalendarCellDetailsEventsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 4, (CardView) bindings[1], (RoundedImageView) bindings[2], (TextView) bindings[3], (TextView) bindings[4]);
    ((View) bindings[0]).setTag(null);
    this.cardView.setTag(null);
    this.imageView.setTag(null);
    this.titleText.setTag(null);
    this.subtitleText.setTag(null);
    setRootTag(root);
    mCallback1 = new PositionClickListener(this, 1);
    // The starting flags have every bit set; this narrows them to the full-refresh bit 0x20, which
    // every mask in executeBindings includes, so the first pass binds everything and attaches the
    // click listener.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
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
      setViewModel((CellEventViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(CellEventViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      // 0x10 is in the four field masks but not in the listener mask 0x20, so a new model re-reads
      // and re-registers every observable without attaching the listener again.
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
      // Slots 0 to 3 become bits 0x1, 0x2, 0x4 and 0x8; for example a title change arrives as slot
      // 1 and sets 0x2.
      mDirtyFlags |= 1L << localFieldId;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // Copying and zeroing under the lock lets a change that lands mid-pass set fresh bits and
    // schedule another pass instead of being wiped.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    CellEventViewModel viewModel = this.viewModel;
    if ((dirtyFlags & 0x31L) != 0) {
      ObservableField<Drawable> icon = viewModel != null ? viewModel.icon : null;
      // Moves slot 0's listener to the current model's icon; with a null model the slot is emptied
      // and a null drawable is set.
      updateRegistration(0, icon);
      Drawable iconValue = icon != null ? icon.get() : null;
      this.imageView.setImageDrawable(iconValue);
    }
    // With only 0x2 pending, 0x2 & 0x32 is nonzero while 0x2 & 0x31, 0x34 and 0x38 are zero, so a
    // title change touches only titleText.
    if ((dirtyFlags & 0x32L) != 0) {
      ObservableField<String> title = viewModel != null ? viewModel.title : null;
      updateRegistration(1, title);
      String titleValue = title != null ? title.get() : null;
      TextViewBindingAdapter.setText(this.titleText, titleValue);
    }
    if ((dirtyFlags & 0x34L) != 0) {
      ObservableField<String> subtitle = viewModel != null ? viewModel.subtitle : null;
      updateRegistration(2, subtitle);
      String subtitleValue = subtitle != null ? subtitle.get() : null;
      TextViewBindingAdapter.setText(this.subtitleText, subtitleValue);
    }
    if ((dirtyFlags & 0x38L) != 0) {
      ObservableBoolean subtitleVisible = viewModel != null ? viewModel.subtitleVisible : null;
      updateRegistration(3, subtitleVisible);
      boolean subtitleVisibleValue = subtitleVisible != null ? subtitleVisible.get() : false;
      this.subtitleText.setVisibility(subtitleVisibleValue ? View.VISIBLE : View.GONE);
    }
    if ((dirtyFlags & 0x20L) != 0) {
      this.cardView.setOnClickListener(mCallback1);
    }
  }

  @Override
  public final void onItemClick(int position, View view) {
    CellEventViewModel viewModel = this.viewModel;
    // A click before a model is set, or after it is cleared, is dropped; the position argument is
    // not used.
    if (viewModel == null) {
      return;
    }
    viewModel.onClick();
  }
}
