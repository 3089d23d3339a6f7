package com.velrobex.yunocalendar.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.revamp.ui.calendar.grid.copyright.CopyrightCellViewModel;

/**
 * Binds layout_empty_cell_view, an empty month grid cell that may carry the copyright line.
 */
public class CellCopyrightBinding extends ViewDataBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.text_view_copyright, 1);
  }

  public final TextView copyrightText;
  protected CopyrightCellViewModel viewModel;
  // bits 0-1: observable fields, 0x4: viewModel, 0x8: invalidate all
  private long mDirtyFlags = -1L;

  public CellCopyrightBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private CellCopyrightBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 2);
    ((View) bindings[0]).setTag(null);
    this.copyrightText = (TextView) bindings[1];
    setRootTag(root);
    // Replaces the all-ones starting flags with 0x8 and schedules the first pass.
    invalidateAll();
  }

  public static CellCopyrightBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<CellCopyrightBinding>inflateInternal(inflater, R.layout.layout_empty_cell_view, root, attachToRoot, null);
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
      // Only variable id 1 is accepted; other ids return false.
      setViewModel((CopyrightCellViewModel) variable);
      return true;
    }
    return false;
  }

  public void setViewModel(CopyrightCellViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      // 0x4 is in both masks below, so a new view model re-reads both observables.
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
      // Slot 0 sets 0x1, and slot 1 sets 0x2.
      mDirtyFlags |= 1L << localFieldId;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Snapshot and clear under the lock, so a change during the pass triggers another one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    CopyrightCellViewModel viewModel = this.viewModel;
    if ((dirtyFlags & 0xdL) != 0) {
      ObservableField<String> copyright = viewModel != null ? viewModel.copyright : null;
      updateRegistration(0, copyright);
      String copyrightValue = copyright != null ? copyright.get() : null;
      TextViewBindingAdapter.setText(this.copyrightText, copyrightValue);
    }
    // 0xe is 0x8 | 0x4 | 0x2, the same test for visible.
    if ((dirtyFlags & 0xeL) != 0) {
      ObservableBoolean visible = viewModel != null ? viewModel.visible : null;
      updateRegistration(1, visible);
      boolean visibleValue = visible != null ? visible.get() : false;
      // No view model or observable reads as false, which hides the text with GONE.
      this.copyrightText.setVisibility(visibleValue ? View.VISIBLE : View.GONE);
    }
  }
}
