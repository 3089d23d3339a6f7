/*
 * Renders one event card from an EventViewModel whose public observable fields fill six slots:
 * colour strip, relative day, title, subtitle, subtitle visibility and date. A change in the view
 * model or in any slot sets bits in mDirtyFlags, and executeBindings refreshes only the matching
 * views. A tap on the card goes through a PositionClickListener with position 1 to onItemClick,
 * which passes it to the current view model.
 */
package com.velrobex.yunocalendar.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.revamp.ui.eventlist.EventViewModel;
import com.velrobex.yunocalendar.ui.listener.PositionClickListener;

/**
 * Binds item_calendar_event_home, one upcoming calendar event card on the home tab.
 */
public class EventItemBinding extends ViewDataBinding implements PositionClickListener.Callback {
  private static final SparseIntArray sViewsWithIds = null;

  private final View colorView;
  private final TextView relativeDayText;
  public final TextView titleText;
  public final TextView subtitleText;
  public final TextView dateText;
  /**
   * Created once in the constructor. It calls onItemClick with position 1 when the card root is
   * tapped.
   */
  private final View.OnClickListener mCallback1;
  protected EventViewModel viewModel;
  // bits 0-5: observable fields, 0x40: viewModel, 0x80: invalidate all
  private long mDirtyFlags = -1L;

  public EventItemBinding(DataBindingComponent bindingComponent, View root) {
    // The 6 here counts mapped views: the root at index 0 and its five children at indices 1 to 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private EventItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 6 here counts observable slots, 0 to 5, one for each field read in executeBindings.
    super(bindingComponent, root, 6);
    ((View) bindings[0]).setTag(null);
    this.colorView = (View) bindings[1];
    this.colorView.setTag(null);
    this.relativeDayText = (TextView) bindings[2];
    this.relativeDayText.setTag(null);
    this.titleText = (TextView) bindings[3];
    this.titleText.setTag(null);
    this.subtitleText = (TextView) bindings[4];
    this.subtitleText.setTag(null);
    this.dateText = (TextView) bindings[5];
    this.dateText.setTag(null);
    setRootTag(root);
    // Built after the views are mapped and before invalidateAll, so the first pass can attach it
    // to the root.
    mCallback1 = new PositionClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Only 0x80 is set. It belongs to every mask, so the first pass runs all field blocks and
      // also the listener block, which is gated on 0x80 alone.
      mDirtyFlags = 0x80L;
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
      setViewModel((EventViewModel) variable);
      return true;
    }
    return false;
  }

  public void setViewModel(EventViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      // Field masks such as 0xc1 combine 0x80, 0x40 and one slot bit. Setting a view model
      // therefore refreshes every field, but it does not re-attach the click listener, which needs
      // 0x80.
      mDirtyFlags |= 0x40L;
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
      // For example, a change in slot 4 (hasSubtitle) sets 0x10, which matches only the 0xd0
      // block.
      mDirtyFlags |= 1L << localFieldId;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Taking and clearing the flags together under the lock keeps changes made during this pass
      // for the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    EventViewModel viewModel = this.viewModel;
    if ((dirtyFlags & 0xc1L) != 0) {
      ObservableInt color = viewModel != null ? viewModel.color : null;
      updateRegistration(0, color);
      // With no view model or colour field the value is 0, which as an ARGB colour is fully
      // transparent, so the strip shows nothing.
      int colorValue = color != null ? color.get() : 0;
      ViewBindingAdapter.setBackground(this.colorView, Converters.convertColorToDrawable(colorValue));
    }
    if ((dirtyFlags & 0xc2L) != 0) {
      ObservableField<String> relativeDay = viewModel != null ? viewModel.relativeDay : null;
      updateRegistration(1, relativeDay);
      String relativeDayValue = relativeDay != null ? relativeDay.get() : null;
      TextViewBindingAdapter.setText(this.relativeDayText, relativeDayValue);
    }
    if ((dirtyFlags & 0xc4L) != 0) {
      ObservableField<String> title = viewModel != null ? viewModel.title : null;
      updateRegistration(2, title);
      String titleValue = title != null ? title.get() : null;
      TextViewBindingAdapter.setText(this.titleText, titleValue);
    }
    if ((dirtyFlags & 0xc8L) != 0) {
      ObservableField<String> subtitle = viewModel != null ? viewModel.subtitle : null;
      updateRegistration(3, subtitle);
      String subtitleValue = subtitle != null ? subtitle.get() : null;
      TextViewBindingAdapter.setText(this.subtitleText, subtitleValue);
    }
    if ((dirtyFlags & 0xd0L) != 0) {
      ObservableBoolean hasSubtitle = viewModel != null ? viewModel.hasSubtitle : null;
      updateRegistration(4, hasSubtitle);
      boolean hasSubtitleValue = hasSubtitle != null ? hasSubtitle.get() : false;
      // The subtitle text is still set by the block above, but the view stays GONE unless
      // hasSubtitle exists and is true.
      this.subtitleText.setVisibility(hasSubtitleValue ? View.VISIBLE : View.GONE);
    }
    if ((dirtyFlags & 0xe0L) != 0) {
      ObservableField<String> dateText = viewModel != null ? viewModel.dateText : null;
      updateRegistration(5, dateText);
      String dateTextValue = dateText != null ? dateText.get() : null;
      TextViewBindingAdapter.setText(this.dateText, dateTextValue);
    }
    if ((dirtyFlags & 0x80L) != 0) {
      // Attached only on full invalidation. The listener reads this.viewModel at click time, so
      // swapping view models needs no re-attach.
      this.getRoot().setOnClickListener(mCallback1);
    }
  }

  @Override
  public final void onItemClick(int position, View view) {
    // The field is read when the click happens. A tap before any view model is set does nothing.
    EventViewModel viewModel = this.viewModel;
    if (viewModel == null) {
      return;
    }
    viewModel.onEventClicked();
  }
}
