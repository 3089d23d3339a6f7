/*
 * Binds the footer row after the holidays list and hands a tap on its single button to an
 * ActionRowClickHandler. setHandler stores the handler and sets bit 0x1. executeBindings attaches
 * the click listener only when the invalidate-all bit 0x2 is set. onItemClick fetches the handler
 * at the moment of the tap, so changing handlers leaves the views untouched.
 */
package com.velrobex.yunocalendar.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.revamp.ui.festive.ActionRowClickHandler;
import com.velrobex.yunocalendar.ui.listener.PositionClickListener;

/**
 * Binds layout_festive_day_home_footer, the row after the holidays; its button hands the tap to the handler.
 */
public class ActionRowBinding extends ViewDataBinding implements PositionClickListener.Callback {
  /**
   * Null: no view in this layout is looked up by id alone.
   */
  private static final SparseIntArray sViewsWithIds = null;

  public final Button actionButton;
  private final View.OnClickListener mCallback1;
  protected ActionRowClickHandler handler;
  // 0x1: handler, 0x2: invalidate all
  private long mDirtyFlags = -1L;

  public ActionRowBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private ActionRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // No observable slots, so onFieldChange never has a change to record.
    super(bindingComponent, root, 0);
    ((View) bindings[0]).setTag(null);
    this.actionButton = (Button) bindings[1];
    this.actionButton.setTag(null);
    setRootTag(root);
    mCallback1 = new PositionClickListener(this, 1);
    invalidateAll();
  }

  public static ActionRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActionRowBinding>inflateInternal(inflater, R.layout.layout_festive_day_home_footer, root, attachToRoot, null);
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Overwrites the -1 start value, leaving just the invalidate-all bit.
      mDirtyFlags = 0x2L;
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
      setHandler((ActionRowClickHandler) variable);
      return true;
    }
    return false;
  }

  public void setHandler(ActionRowClickHandler handler) {
    this.handler = handler;
    synchronized (this) {
      // Records the change, though executeBindings ignores 0x1, since the handler is read only
      // when the button is tapped.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ActionRowClickHandler handler = this.handler;
    if ((dirtyFlags & 0x2L) != 0) {
      // Attached once per full invalidation; the listener object is fixed, so a handler change
      // alone does not reach here.
      this.actionButton.setOnClickListener(mCallback1);
    }
  }

  @Override
  public final void onItemClick(int position, View view) {
    ActionRowClickHandler handler = this.handler;
    // A tap before setHandler, or after it was given null, is dropped.
    if (handler == null) {
      return;
    }
    handler.dispatchClick();
  }
}
