/*
 * Binds the month heading row of the notes list to a MonthHeaderViewModel, showing its one
 * observable string, the month name, in a single TextView. There is no click handling; dirty bits
 * set by setViewModel, invalidateAll and onFieldChange decide whether executeBindings rebinds the
 * text.
 */
package com.velrobex.yunocalendar.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.revamp.ui.notes.adapter.header.MonthHeaderViewModel;

/**
 * Binds item_calendar_notes_2_header, the month heading over a month's notes.
 */
public class ItemMonthHeaderBinding extends ViewDataBinding {
  private static final SparseIntArray sViewsWithIds = null;

  private final TextView monthText;
  protected MonthHeaderViewModel viewModel;
  // bits 0-0: observable fields, 0x2: viewModel, 0x4: invalidate all
  private long mDirtyFlags = -1L;

  public ItemMonthHeaderBinding(DataBindingComponent bindingComponent, View root) {
    // Two binding slots, the root at 0 and the month label at 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private ItemMonthHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local observable slot, for the month name.
    super(bindingComponent, root, 1);
    ((View) bindings[0]).setTag(null);
    this.monthText = (TextView) bindings[1];
    this.monthText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public static ItemMonthHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemMonthHeaderBinding>inflateInternal(inflater, R.layout.item_calendar_notes_2_header, root, attachToRoot, null);
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x4 is in the single mask 0x7, so the first pass and any full refresh set the text.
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
      setViewModel((MonthHeaderViewModel) variable);
      return true;
    }
    return false;
  }

  public void setViewModel(MonthHeaderViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      // A new model, including null, re-registers slot 0 and rewrites the text.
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
      // Only slot 0 exists, so the shift yields 0x1 here.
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
    MonthHeaderViewModel viewModel = this.viewModel;
    // 0x7 covers all three bits, so any pending change rebinds the label.
    if ((dirtyFlags & 0x7L) != 0) {
      ObservableField<String> monthName = viewModel != null ? viewModel.monthName : null;
      updateRegistration(0, monthName);
      // A null model or field passes null on to TextViewBindingAdapter.
      String monthNameValue = monthName != null ? monthName.get() : null;
      TextViewBindingAdapter.setText(this.monthText, monthNameValue);
    }
  }
}
