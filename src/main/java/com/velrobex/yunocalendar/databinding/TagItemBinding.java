/*
 * Binds one tag's text and colour from a TagViewModel, and inflate builds it straight from its
 * layout. Text and colour sit in separate observable slots, 0 and 1. Changing one reruns only its
 * own setter, while a new view model or full invalidation runs both.
 */
package com.velrobex.yunocalendar.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.revamp.ui.colortag.TagViewModel;

/**
 * Binds layout_tongsheng_activity, one coloured almanac (yi/ji) tag.
 */
public class TagItemBinding extends ViewDataBinding {
  private static final SparseIntArray sViewsWithIds = null;

  private final TextView tagText;
  protected TagViewModel viewModel;
  // bits 0-1: observable fields, 0x4: viewModel, 0x8: invalidate all
  private long mDirtyFlags = -1L;

  public TagItemBinding(DataBindingComponent bindingComponent, View root) {
    // Two entries: the root and the text view, both found by tag.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private TagItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two slots, text at localFieldId 0 and colour at 1.
    super(bindingComponent, root, 2);
    ((View) bindings[0]).setTag(null);
    this.tagText = (TextView) bindings[1];
    this.tagText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public static TagItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // inflateInternal inflates the layout and returns a binding of this class; the final null
    // means no DataBindingComponent is supplied.
    return ViewDataBinding.<TagItemBinding>inflateInternal(inflater, R.layout.layout_tongsheng_activity, root, attachToRoot, null);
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
      setViewModel((TagViewModel) variable);
      return true;
    }
    return false;
  }

  public void setViewModel(TagViewModel viewModel) {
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
    TagViewModel viewModel = this.viewModel;
    // 0xd is the text bit 0x1 plus view model 0x4 and invalidate 0x8; the colour mask 0xe swaps
    // 0x1 for 0x2.
    if ((dirtyFlags & 0xdL) != 0) {
      ObservableField<String> text = viewModel != null ? viewModel.text : null;
      updateRegistration(0, text);
      String textValue = text != null ? text.get() : null;
      TextViewBindingAdapter.setText(this.tagText, textValue);
    }
    if ((dirtyFlags & 0xeL) != 0) {
      ObservableInt color = viewModel != null ? viewModel.color : null;
      updateRegistration(1, color);
      // With no view model or field the colour becomes 0, which as an ARGB int is fully
      // transparent.
      int colorValue = color != null ? color.get() : 0;
      this.tagText.setTextColor(colorValue);
    }
  }
}
