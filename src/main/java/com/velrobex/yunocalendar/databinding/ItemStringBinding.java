/*
 * Binds a single tappable line of text to a StringItemViewModel: one observable string fills the
 * TextView, and a tap on the row calls the model's onClick. setViewModel and onFieldChange mark
 * bits, invalidateAll marks a full refresh, and executeBindings rebinds the text on any of them
 * but attaches the listener only on a full refresh.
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
import com.velrobex.yunocalendar.revamp.ui.base.adapter.StringItemViewModel;
import com.velrobex.yunocalendar.ui.listener.PositionClickListener;

/**
 * Binds item_string, one tappable line of text.
 */
public class ItemStringBinding extends ViewDataBinding implements PositionClickListener.Callback {
  private static final SparseIntArray sViewsWithIds = null;

  private final TextView textView;
  private final View.OnClickListener mCallback1;
  protected StringItemViewModel viewModel;
  // bits 0-0: observable fields, 0x2: viewModel, 0x4: invalidate all
  private long mDirtyFlags = -1L;

  public ItemStringBinding(DataBindingComponent bindingComponent, View root) {
    // Two slots: the root row and its TextView.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private ItemStringBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1);
    ((View) bindings[0]).setTag(null);
    this.textView = (TextView) bindings[1];
    this.textView.setTag(null);
    setRootTag(root);
    mCallback1 = new PositionClickListener(this, 1);
    // Sets the flags to 0x4, the only bit in the listener mask, so the first pass both sets the
    // text and hooks up the tap.
    invalidateAll();
  }

  public static ItemStringBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemStringBinding>inflateInternal(inflater, R.layout.item_string, root, attachToRoot, null);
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
      setViewModel((StringItemViewModel) variable);
      return true;
    }
    return false;
  }

  public void setViewModel(StringItemViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      // 0x2 is in 0x7 but not in 0x4: a new model, null included, rewrites the text and leaves the
      // existing listener in place.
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
      // The single slot 0 sets bit 0x1.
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
    StringItemViewModel viewModel = this.viewModel;
    if ((dirtyFlags & 0x7L) != 0) {
      ObservableField<String> text = viewModel != null ? viewModel.text : null;
      // Switching to a new model's field drops the listener on the previous model's text, so
      // changes to the old field no longer mark this row.
      updateRegistration(0, text);
      String textValue = text != null ? text.get() : null;
      TextViewBindingAdapter.setText(this.textView, textValue);
    }
    if ((dirtyFlags & 0x4L) != 0) {
      // The root view is the tap target.
      this.getRoot().setOnClickListener(mCallback1);
    }
  }

  @Override
  public final void onItemClick(int position, View view) {
    StringItemViewModel viewModel = this.viewModel;
    // Null model: the tap is ignored.
    if (viewModel == null) {
      return;
    }
    viewModel.onClick();
  }
}
