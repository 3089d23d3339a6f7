/*
 * Shows a week-number heading as an icon and a title from a WeekNumberCellModel, and inflate
 * builds it from its layout. Icon and title sit in slots 0 and 1. A slot change reaches
 * onFieldChange, sets its bit and requests a rebind. executeBindings then re-reads and
 * re-registers only the field whose mask matches.
 */
package com.velrobex.yunocalendar.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.revamp.ui.month.header.WeekNumberCellModel;

/**
 * Binds layout_week_number, one week-number heading beside the month grid.
 */
public class WeekNumberCellBinding extends ViewDataBinding {
  private static final SparseIntArray sViewsWithIds = null;

  private final ImageView iconView;
  private final TextView titleText;
  protected WeekNumberCellModel viewModel;
  // bits 0-1: observable fields, 0x4: viewModel, 0x8: invalidate all
  private long mDirtyFlags = -1L;

  public WeekNumberCellBinding(DataBindingComponent bindingComponent, View root) {
    // Three entries: root, icon and title, all located by binding tag.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private WeekNumberCellBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two slots, the icon at localFieldId 0 and the title at 1.
    super(bindingComponent, root, 2);
    ((View) bindings[0]).setTag(null);
    this.iconView = (ImageView) bindings[1];
    this.iconView.setTag(null);
    this.titleText = (TextView) bindings[2];
    this.titleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public static WeekNumberCellBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Inflates layout_week_number with no DataBindingComponent and returns it typed as this
    // binding.
    return ViewDataBinding.<WeekNumberCellBinding>inflateInternal(inflater, R.layout.layout_week_number, root, attachToRoot, null);
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x8L;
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
      setViewModel((WeekNumberCellModel) variable);
      return true;
    }
    return false;
  }

  public void setViewModel(WeekNumberCellModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x4L;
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
      // A title change, slot 1, sets 0x2; an icon change, slot 0, sets 0x1.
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
    WeekNumberCellModel viewModel = this.viewModel;
    // 0xd is icon bit 0x1, view model 0x4 and full invalidation 0x8; a title change alone gives
    // 0x2, which fails this test and passes only 0xe below.
    if ((dirtyFlags & 0xdL) != 0) {
      ObservableField<Drawable> icon = viewModel != null ? viewModel.icon : null;
      updateRegistration(0, icon);
      Drawable iconValue = icon != null ? icon.get() : null;
      // A null drawable, from a missing model or field, clears the image.
      this.iconView.setImageDrawable(iconValue);
    }
    if ((dirtyFlags & 0xeL) != 0) {
      ObservableField<String> title = viewModel != null ? viewModel.title : null;
      updateRegistration(1, title);
      String titleValue = title != null ? title.get() : null;
      TextViewBindingAdapter.setText(this.titleText, titleValue);
    }
  }
}
