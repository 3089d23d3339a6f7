/*
 * Keeps a date label and a progress bar in step with four observables of a LoadingViewModel.
 * setViewModel and onFieldChange only set bits in mDirtyFlags and ask for a rebind.
 * executeBindings later takes and clears those bits under the same lock and refreshes only the
 * views whose masks they hit. Each refresh re-registers its observable, so a later change comes
 * back through onFieldChange with that slot as localFieldId.
 */
package com.velrobex.yunocalendar.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.revamp.ui.loading.LoadingViewModel;

/**
 * Binds dialog_fragment_loading: the date being prepared and the loading progress.
 */
public class LoadingDialogBinding extends ViewDataBinding {
  /**
   * Null because every bound view is found by its binding tag rather than by an id.
   */
  private static final SparseIntArray sViewsWithIds = null;

  private final TextView dateText;
  private final ProgressBar progressBar;
  /**
   * Read once per pass into a local in executeBindings; null leaves the label empty, both progress
   * values at 0 and the bar hidden.
   */
  protected LoadingViewModel viewModel;
  // bits 0-3: observable fields, 0x10: viewModel, 0x20: invalidate all
  private long mDirtyFlags = -1L;

  public LoadingDialogBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private LoadingDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Four observable slots, matching the localFieldId values 0 to 3 given to updateRegistration
    // below.
    super(bindingComponent, root, 4);
    ((View) bindings[0]).setTag(null);
    this.dateText = (TextView) bindings[1];
    this.dateText.setTag(null);
    this.progressBar = (ProgressBar) bindings[2];
    this.progressBar.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x20L;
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
    // The only variable this layout takes; any other id returns false so the caller knows it was
    // not handled.
    if (1 == variableId) {
      setViewModel((LoadingViewModel) variable);
      return true;
    }
    return false;
  }

  public void setViewModel(LoadingViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x10L;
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
      // Slot 2 changing, for example, sets 0x4, which only the progress mask 0x34 tests, so only
      // setProgress runs on the next pass.
      mDirtyFlags |= 1L << localFieldId;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Copying and clearing under the lock means a change arriving while views are being set adds
      // a fresh bit for the next pass instead of being wiped out.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    LoadingViewModel viewModel = this.viewModel;
    // 0x31 is the date bit 0x1 plus the view model bit 0x10 and the invalidate bit 0x20, so a new
    // view model or full invalidation refreshes every view, while a field change refreshes just
    // its own.
    if ((dirtyFlags & 0x31L) != 0) {
      ObservableField<String> dateText = viewModel != null ? viewModel.dateText : null;
      // A null field clears this slot's registration, so a dropped view model stops feeding the
      // binding.
      updateRegistration(0, dateText);
      String dateTextValue = dateText != null ? dateText.get() : null;
      TextViewBindingAdapter.setText(this.dateText, dateTextValue);
    }
    if ((dirtyFlags & 0x32L) != 0) {
      ObservableInt maxProgress = viewModel != null ? viewModel.maxProgress : null;
      updateRegistration(1, maxProgress);
      int maxProgressValue = maxProgress != null ? maxProgress.get() : 0;
      // When both are dirty, max is set before progress, so a new progress above the old max is
      // not clamped to it.
      this.progressBar.setMax(maxProgressValue);
    }
    if ((dirtyFlags & 0x34L) != 0) {
      ObservableInt progress = viewModel != null ? viewModel.progress : null;
      updateRegistration(2, progress);
      int progressValue = progress != null ? progress.get() : 0;
      this.progressBar.setProgress(progressValue);
    }
    if ((dirtyFlags & 0x38L) != 0) {
      ObservableBoolean displayProgressBar = viewModel != null ? viewModel.displayProgressBar : null;
      updateRegistration(3, displayProgressBar);
      boolean displayProgressBarValue = displayProgressBar != null ? displayProgressBar.get() : false;
      // GONE rather than INVISIBLE, so the hidden bar gives up its layout space.
      this.progressBar.setVisibility(displayProgressBarValue ? View.VISIBLE : View.GONE);
    }
  }
}
