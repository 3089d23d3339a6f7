/*
 * Binds one note row to a NoteItemViewModel: four observable strings fill the weekday,
 * day-of-month, countdown and note text views, and a tap on the row calls the model's onClick.
 * Bits for each observable slot, the model and a full refresh collect in one flag word;
 * executeBindings takes the word and refreshes each text view whose mask overlaps it, attaching
 * the row listener only on a full refresh.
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
import com.velrobex.yunocalendar.revamp.ui.notes.adapter.NoteItemViewModel;
import com.velrobex.yunocalendar.ui.listener.PositionClickListener;

/**
 * Binds item_calendar_notes_2, one day's note: weekday, day of month, countdown and the note text.
 */
public class ItemNotesBinding extends ViewDataBinding implements PositionClickListener.Callback {
  private static final SparseIntArray sViewsWithIds = null;

  private final TextView dayOfWeekText;
  private final TextView dayOfMonthText;
  private final TextView countdownText;
  private final TextView notesText;
  private final View.OnClickListener mCallback1;
  protected NoteItemViewModel viewModel;
  // bits 0-3: observable fields, 0x10: viewModel, 0x20: invalidate all
  private long mDirtyFlags = -1L;

  public ItemNotesBinding(DataBindingComponent bindingComponent, View root) {
    // Five slots: root at 0, then weekday, day of month, countdown and note text at 1 to 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private ItemNotesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Four observable slots, 0 to 3, in the same order as the text views.
    super(bindingComponent, root, 4);
    ((View) bindings[0]).setTag(null);
    this.dayOfWeekText = (TextView) bindings[1];
    this.dayOfWeekText.setTag(null);
    this.dayOfMonthText = (TextView) bindings[2];
    this.dayOfMonthText.setTag(null);
    this.countdownText = (TextView) bindings[3];
    this.countdownText.setTag(null);
    this.notesText = (TextView) bindings[4];
    this.notesText.setTag(null);
    setRootTag(root);
    // Built once and reused across rebinds; id 1 is passed to it along with this binding.
    mCallback1 = new PositionClickListener(this, 1);
    invalidateAll();
  }

  public static ItemNotesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemNotesBinding>inflateInternal(inflater, R.layout.item_calendar_notes_2, root, attachToRoot, null);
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
    if (1 == variableId) {
      setViewModel((NoteItemViewModel) variable);
      return true;
    }
    return false;
  }

  public void setViewModel(NoteItemViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      // 0x10 is present in all four field masks, so a new model rebinds every text view, but the
      // listener block, which tests only 0x20, is skipped.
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
      // For example a countdown update arrives as slot 2 and sets 0x4.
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
    NoteItemViewModel viewModel = this.viewModel;
    if ((dirtyFlags & 0x31L) != 0) {
      ObservableField<String> dayOfWeek = viewModel != null ? viewModel.dayOfWeek : null;
      updateRegistration(0, dayOfWeek);
      String dayOfWeekValue = dayOfWeek != null ? dayOfWeek.get() : null;
      TextViewBindingAdapter.setText(this.dayOfWeekText, dayOfWeekValue);
    }
    if ((dirtyFlags & 0x32L) != 0) {
      ObservableField<String> dayOfMonth = viewModel != null ? viewModel.dayOfMonth : null;
      updateRegistration(1, dayOfMonth);
      String dayOfMonthValue = dayOfMonth != null ? dayOfMonth.get() : null;
      TextViewBindingAdapter.setText(this.dayOfMonthText, dayOfMonthValue);
    }
    // With 0x4 pending, 0x4 & 0x34 is nonzero while the masks 0x31, 0x32 and 0x38 give zero, so
    // only the countdown view is rewritten.
    if ((dirtyFlags & 0x34L) != 0) {
      // This local hides the TextView field of the same name, so the view must be reached as
      // this.countdownText; the same holds for notesText below.
      ObservableField<String> countdownText = viewModel != null ? viewModel.countdownText : null;
      updateRegistration(2, countdownText);
      String countdownTextValue = countdownText != null ? countdownText.get() : null;
      TextViewBindingAdapter.setText(this.countdownText, countdownTextValue);
    }
    if ((dirtyFlags & 0x38L) != 0) {
      ObservableField<String> notesText = viewModel != null ? viewModel.notesText : null;
      updateRegistration(3, notesText);
      String notesTextValue = notesText != null ? notesText.get() : null;
      TextViewBindingAdapter.setText(this.notesText, notesTextValue);
    }
    if ((dirtyFlags & 0x20L) != 0) {
      // Runs only when 0x20 is set, that is after invalidateAll.
      this.getRoot().setOnClickListener(mCallback1);
    }
  }

  @Override
  public final void onItemClick(int position, View view) {
    NoteItemViewModel viewModel = this.viewModel;
    // A tap before a model is bound, or after it is set to null, does nothing.
    if (viewModel == null) {
      return;
    }
    viewModel.onClick();
  }
}
