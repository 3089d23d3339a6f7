/*
 * Pushes a HolidayViewModel's observable state onto the holiday list screen. The message, progress
 * bar, empty icon and recycler view are written from the model, while the month spinner is only
 * exposed to the caller. Changes reach the views through one bit mask: setViewModel and
 * onFieldChange set bits under the object lock, and executeBindings snapshots and clears the mask,
 * then reruns only the blocks whose mask overlaps it. Each block re-registers its observable in a
 * fixed slot, and that slot number is the bit onFieldChange sets when the observable fires, so
 * slot order and mask bits must stay in step.
 */
package com.velrobex.yunocalendar.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.joanzapata.iconify.widget.IconTextView;
import com.velrobex.calendardatamodel.model.FestDay;
import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.revamp.binding.BindingAdapters;
import com.velrobex.yunocalendar.revamp.ui.holiday.list.HolidayViewModel;

/**
 * Binds fragment_holiday: month filter, loading progress and the year's holiday list.
 */
public class FragmentHolidayBinding extends ViewDataBinding {
  /**
   * null means no view is located by id; every entry of the bindings array comes from mapBindings'
   * scan of the layout.
   */
  private static final SparseIntArray sViewsWithIds = null;

  public final Spinner spinnerMonth;
  private final TextView messageText;
  public final ProgressBar progressBar;
  private final IconTextView emptyIcon;
  public final RecyclerView recyclerView;
  protected HolidayViewModel viewModel;
  // bits 0-6: observable fields, 0x80: viewModel, 0x100: invalidate all
  private long mDirtyFlags = -1L;

  public FragmentHolidayBinding(DataBindingComponent bindingComponent, View root) {
    // The bindings array holds six entries: the root at index 0, then the spinner, message,
    // progress bar, empty icon and recycler view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private FragmentHolidayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 7 is the number of observable slots, 0 through 6, used by the updateRegistration calls in
    // executeBindings.
    super(bindingComponent, root, 7);
    ((View) bindings[0]).setTag(null);
    this.spinnerMonth = (Spinner) bindings[1];
    this.spinnerMonth.setTag(null);
    this.messageText = (TextView) bindings[2];
    this.messageText.setTag(null);
    this.progressBar = (ProgressBar) bindings[3];
    this.progressBar.setTag(null);
    this.emptyIcon = (IconTextView) bindings[4];
    this.emptyIcon.setTag(null);
    this.recyclerView = (RecyclerView) bindings[5];
    this.recyclerView.setTag(null);
    setRootTag(root);
    // Replaces the all-ones starting mask with 0x100, so the first executeBindings runs every
    // block.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // This assigns rather than ORs because every mask in executeBindings contains 0x100, so this
      // one bit already forces all seven blocks to rerun; for example, 0x100 & 0x1a0 is non-zero.
      mDirtyFlags = 0x100L;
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
    // Only variable id 1 is accepted; any other id returns false, telling the caller it was not
    // consumed.
    if (1 == variableId) {
      setViewModel((HolidayViewModel) variable);
      return true;
    }
    return false;
  }

  public void setViewModel(HolidayViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      // 0x80 is part of every block's mask, so assigning a new or null model rebinds all seven
      // values; notifyPropertyChanged(1) then informs listeners of variable 1.
      mDirtyFlags |= 0x80L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // fieldId 0: the observable in slot localFieldId changed as a whole
    if (fieldId != 0) {
      // Only whole-object changes count; a property-level change reported for a slot is declined
      // and schedules nothing.
      return false;
    }
    synchronized (this) {
      // Slot n sets bit 1 << n. For example, progress in slot 2 sets 0x4, which only the 0x184
      // block matches, so only setProgress reruns. Returning true lets the framework schedule the
      // rebind.
      mDirtyFlags |= 1L << localFieldId;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // The mask is read and cleared under the lock, so a change that arrives while views are
      // being written sets fresh bits for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    HolidayViewModel viewModel = this.viewModel;
    // 0x181 is slot 0's bit 0x1, plus the model bit 0x80, plus the invalidate-all bit 0x100; the
    // other masks follow the same pattern for slots 1 to 6.
    if ((dirtyFlags & 0x181L) != 0) {
      ObservableList<FestDay> festDays = viewModel != null ? viewModel.getFestDays() : null;
      // Re-registering moves the listener to the current model's observable; with no model, null
      // is registered for the slot.
      updateRegistration(0, festDays);
      // With no model, null is passed straight through to setFestDays.
      BindingAdapters.setFestDays(this.recyclerView, festDays);
    }
    if ((dirtyFlags & 0x182L) != 0) {
      ObservableInt progressMax = viewModel != null ? viewModel.progressMax : null;
      updateRegistration(1, progressMax);
      // With no model, the bar gets a max of 0 and a progress of 0.
      int progressMaxValue = progressMax != null ? progressMax.get() : 0;
      this.progressBar.setMax(progressMaxValue);
    }
    if ((dirtyFlags & 0x184L) != 0) {
      ObservableInt progress = viewModel != null ? viewModel.progress : null;
      updateRegistration(2, progress);
      int progressValue = progress != null ? progress.get() : 0;
      this.progressBar.setProgress(progressValue);
    }
    if ((dirtyFlags & 0x188L) != 0) {
      ObservableField<String> message = viewModel != null ? viewModel.message : null;
      updateRegistration(3, message);
      String messageValue = message != null ? message.get() : null;
      TextViewBindingAdapter.setText(this.messageText, messageValue);
    }
    if ((dirtyFlags & 0x190L) != 0) {
      ObservableBoolean progressBarVisible = viewModel != null ? viewModel.progressBarVisible : null;
      updateRegistration(4, progressBarVisible);
      boolean progressBarVisibleValue = progressBarVisible != null ? progressBarVisible.get() : false;
      // One flag drives both the bar and the message text, so the message shows exactly while the
      // bar does; with no model, both are GONE.
      this.progressBar.setVisibility(progressBarVisibleValue ? View.VISIBLE : View.GONE);
      this.messageText.setVisibility(progressBarVisibleValue ? View.VISIBLE : View.GONE);
    }
    if ((dirtyFlags & 0x1a0L) != 0) {
      ObservableBoolean emptyState = viewModel != null ? viewModel.emptyState : null;
      updateRegistration(5, emptyState);
      boolean emptyStateValue = emptyState != null ? emptyState.get() : false;
      // The empty icon and the list each follow their own flag, so both, either or neither can be
      // visible at once.
      this.emptyIcon.setVisibility(emptyStateValue ? View.VISIBLE : View.GONE);
    }
    if ((dirtyFlags & 0x1c0L) != 0) {
      ObservableBoolean contentVisible = viewModel != null ? viewModel.contentVisible : null;
      updateRegistration(6, contentVisible);
      boolean contentVisibleValue = contentVisible != null ? contentVisible.get() : false;
      this.recyclerView.setVisibility(contentVisibleValue ? View.VISIBLE : View.GONE);
    }
  }
}
