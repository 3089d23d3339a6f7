/*
 * Binds the notes screen to a NotesPresenter. The notes list feeds the RecyclerView through
 * BindingAdapters.setNotes, while hasResults and emptyState switch the list and the empty icon on
 * or off. The views themselves sit in NotesScreenBaseBinding. This class holds the three
 * observable slots (0 notes, 1 hasResults, 2 emptyState) and the dirty bits that let
 * executeBindings refresh only what changed. The list and icon each follow their own flag,
 * independently of each other.
 */
package com.velrobex.yunocalendar.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.joanzapata.iconify.widget.IconTextView;
import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.revamp.binding.BindingAdapters;
import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2;
import com.velrobex.yunocalendar.revamp.ui.notes.NotesPresenter;

/**
 * Binds activity_notes: the notes list, or the empty icon when there are none.
 */
public class ActivityNotesBinding extends NotesScreenBaseBinding {
  private static final SparseIntArray sViewsWithIds = null;

  // bits 0-2: observable fields, 0x8: viewModel, 0x10: invalidate all
  private long mDirtyFlags = -1L;

  public ActivityNotesBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private ActivityNotesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The base class receives the five views pulled from the bindings array; 3 is the number of
    // observable slots.
    super(bindingComponent, root, 3, (IconTextView) bindings[2], (LinearLayout) bindings[4], (RecyclerView) bindings[3], (RelativeLayout) bindings[5], (Toolbar) bindings[1]);
    ((View) bindings[0]).setTag(null);
    this.toolbar.setTag(null);
    this.iconView.setTag(null);
    this.recyclerView.setTag(null);
    this.bottomPortion.setTag(null);
    this.adLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Replaces the -1 start value with only the invalidate-all bit 0x10.
      mDirtyFlags = 0x10L;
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
      setViewModel((NotesPresenter) variable);
      return true;
    }
    return false;
  }

  public void setViewModel(NotesPresenter viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x8L;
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
      // Example: an emptyState change in slot 2 sets 0x4, which only the 0x1c mask matches, so
      // just the icon is updated.
      mDirtyFlags |= 1L << localFieldId;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      // Taking and zeroing the flags under the lock keeps changes flagged during the view updates
      // for the next pass.
      mDirtyFlags = 0;
    }
    NotesPresenter viewModel = this.viewModel;
    // 0x19 = 0x10 | 0x8 | 0x1: full invalidation, a new presenter, or a change reported for the
    // notes list.
    if ((dirtyFlags & 0x19L) != 0) {
      ObservableList<CalendarNotes2> notes = viewModel != null ? viewModel.getNotes() : null;
      // Registering the list under slot 0 ties its change reports to bit 0x1, so they re-run
      // setNotes.
      updateRegistration(0, notes);
      BindingAdapters.setNotes(this.recyclerView, notes);
    }
    if ((dirtyFlags & 0x1aL) != 0) {
      ObservableBoolean hasResults = viewModel != null ? viewModel.hasResults : null;
      updateRegistration(1, hasResults);
      // A missing presenter or flag reads as false, which hides the list.
      boolean hasResultsValue = hasResults != null ? hasResults.get() : false;
      this.recyclerView.setVisibility(hasResultsValue ? View.VISIBLE : View.GONE);
    }
    if ((dirtyFlags & 0x1cL) != 0) {
      ObservableBoolean emptyState = viewModel != null ? viewModel.emptyState : null;
      updateRegistration(2, emptyState);
      // emptyState defaults to false as well, so with no presenter both the list and the icon are
      // gone.
      boolean emptyStateValue = emptyState != null ? emptyState.get() : false;
      this.iconView.setVisibility(emptyStateValue ? View.VISIBLE : View.GONE);
    }
  }
}
