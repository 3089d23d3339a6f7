/*
 * Binds the empty-list card layout and hands a tap on its button to an ActionCardClickHandler.
 * setHandler only stores the handler and flags it. executeBindings attaches the click listener
 * just once, on a full invalidation. onItemClick reads the handler at tap time, so swapping
 * handlers never needs a view update.
 */
package com.velrobex.yunocalendar.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.revamp.ui.detail.ActionCardClickHandler;
import com.velrobex.yunocalendar.ui.listener.PositionClickListener;

/**
 * Binds list_item_empty_view, the empty-list card; its button hands the tap to the handler.
 */
public class ActionCardBinding extends ViewDataBinding implements PositionClickListener.Callback {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // These views have no binding tag and are found by id into slots 1 and 2 of the bindings
    // array; the root is slot 0 and the button is slot 3.
    sViewsWithIds.put(R.id.imageViewEmpty, 1);
    sViewsWithIds.put(R.id.tv_message, 2);
  }

  public final ImageView imageViewEmpty;
  public final TextView tvMessage;
  public final Button actionButton;
  private final View.OnClickListener mCallback1;
  protected ActionCardClickHandler handler;
  // 0x1: handler, 0x2: invalidate all
  private long mDirtyFlags = -1L;

  public ActionCardBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private ActionCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observable slots: the card watches no observable fields, which is why onFieldChange
    // always returns false.
    super(bindingComponent, root, 0);
    ((View) bindings[0]).setTag(null);
    this.imageViewEmpty = (ImageView) bindings[1];
    this.tvMessage = (TextView) bindings[2];
    this.actionButton = (Button) bindings[3];
    this.actionButton.setTag(null);
    setRootTag(root);
    // onItemClick ignores the position, since the card has a single clickable button.
    mCallback1 = new PositionClickListener(this, 1);
    invalidateAll();
  }

  public static ActionCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActionCardBinding>inflateInternal(inflater, R.layout.list_item_empty_view, root, attachToRoot, null);
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigning rather than OR-ing replaces the -1 start value, leaving only the invalidate-all
      // bit 0x2.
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
      setHandler((ActionCardClickHandler) variable);
      return true;
    }
    return false;
  }

  public void setHandler(ActionCardClickHandler handler) {
    this.handler = handler;
    synchronized (this) {
      // Bit 0x1 records the handler change, but executeBindings acts only on 0x2, because the
      // listener looks the handler up when tapped.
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
    ActionCardClickHandler handler = this.handler;
    // Only a full invalidation attaches the listener; a setHandler alone (flags 0x1) skips this,
    // as the listener object never changes.
    if ((dirtyFlags & 0x2L) != 0) {
      this.actionButton.setOnClickListener(mCallback1);
    }
  }

  @Override
  public final void onItemClick(int position, View view) {
    ActionCardClickHandler handler = this.handler;
    // A tap before any handler is set, or after it is set to null, is dropped.
    if (handler == null) {
      return;
    }
    handler.dispatchClick();
  }
}
