/*
 * Binds the row after the event list, whose two buttons show or hide from an ActionViewModel's
 * primaryVisible and secondaryVisible flags and report taps back to it. Slot 0 watches
 * primaryVisible and slot 1 watches secondaryVisible. A change in either sets its bit in
 * onFieldChange. executeBindings then refreshes only the button whose own bit, the view-model bit
 * or the invalidate-all bit is set. Click listeners are attached only on a full invalidation and
 * look up the view model at tap time.
 */
package com.velrobex.yunocalendar.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.revamp.ui.eventlist.ActionViewModel;
import com.velrobex.yunocalendar.ui.listener.PositionClickListener;

/**
 * Binds layout_calendar_event_home_last_view, the row after the events: one of two action buttons.
 */
public class ActionItemBinding extends ViewDataBinding implements PositionClickListener.Callback {
  private static final SparseIntArray sViewsWithIds = null;

  public final Button primaryButton;
  public final Button secondaryButton;
  private final View.OnClickListener mCallback1;
  private final View.OnClickListener mCallback2;
  protected ActionViewModel viewModel;
  // bits 0-1: observable fields, 0x4: viewModel, 0x8: invalidate all
  private long mDirtyFlags = -1L;

  public ActionItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private ActionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two observable slots, one for each button's visibility flag.
    super(bindingComponent, root, 2);
    ((View) bindings[0]).setTag(null);
    this.primaryButton = (Button) bindings[1];
    this.primaryButton.setTag(null);
    this.secondaryButton = (Button) bindings[2];
    this.secondaryButton.setTag(null);
    setRootTag(root);
    // Ids 1 and 2 pair with the cases in onItemClick that choose the primary or secondary action.
    mCallback1 = new PositionClickListener(this, 1);
    mCallback2 = new PositionClickListener(this, 2);
    invalidateAll();
  }

  public static ActionItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActionItemBinding>inflateInternal(inflater, R.layout.layout_calendar_event_home_last_view, root, attachToRoot, null);
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Replaces the -1 start value, leaving only the invalidate-all bit 0x8.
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
      setViewModel((ActionViewModel) variable);
      return true;
    }
    return false;
  }

  public void setViewModel(ActionViewModel viewModel) {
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
      // Example: a secondaryVisible change in slot 1 sets 1L << 1 = 0x2, which the 0xe mask
      // catches but 0xd does not, so only the secondary button is refreshed.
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
    ActionViewModel viewModel = this.viewModel;
    // 0xd = 0x8 | 0x4 | 0x1: full invalidation, a new view model, or a primaryVisible change.
    if ((dirtyFlags & 0xdL) != 0) {
      ObservableBoolean primaryVisible = viewModel != null ? viewModel.primaryVisible : null;
      // Points slot 0 at the current model's field, so after a view-model swap only the new flag
      // is watched; a null stops the watching.
      updateRegistration(0, primaryVisible);
      // A missing view model or flag counts as false, which hides the button.
      boolean primaryVisibleValue = primaryVisible != null ? primaryVisible.get() : false;
      this.primaryButton.setVisibility(primaryVisibleValue ? View.VISIBLE : View.GONE);
    }
    // 0xe = 0x8 | 0x4 | 0x2: the same triggers, with the secondaryVisible bit.
    if ((dirtyFlags & 0xeL) != 0) {
      ObservableBoolean secondaryVisible = viewModel != null ? viewModel.secondaryVisible : null;
      updateRegistration(1, secondaryVisible);
      boolean secondaryVisibleValue = secondaryVisible != null ? secondaryVisible.get() : false;
      this.secondaryButton.setVisibility(secondaryVisibleValue ? View.VISIBLE : View.GONE);
    }
    if ((dirtyFlags & 0x8L) != 0) {
      // Set only on a full invalidation; the listeners read this.viewModel when tapped, so
      // setViewModel needs no rewiring.
      this.primaryButton.setOnClickListener(mCallback1);
      this.secondaryButton.setOnClickListener(mCallback2);
    }
  }

  @Override
  public final void onItemClick(int position, View view) {
    ActionViewModel viewModel = this.viewModel;
    if (viewModel == null) {
      return;
    }
    // Any position other than 1 or 2 does nothing.
    switch (position) {
      case 1:
        viewModel.onPrimaryClicked();
        break;
      case 2:
        viewModel.onSecondaryClicked();
        break;
    }
  }
}
