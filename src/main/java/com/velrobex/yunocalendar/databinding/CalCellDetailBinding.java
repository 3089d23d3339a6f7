/*
 * Connects a day cell's views to a StandardCellViewModel through the androidx data binding
 * runtime. setViewModel and changes to the view model's observables set bits in mDirtyFlags and
 * request a rebind. executeBindings then takes and clears those bits and rewrites only the views
 * whose bits are set. The root's click callback and long-click listener act on whichever view
 * model is set when they run. CalCellCompactBinding reuses all of this for a second layout.
 */
package com.velrobex.yunocalendar.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.revamp.ui.calendar.grid.standard.StandardCellViewModel;
import com.velrobex.yunocalendar.ui.listener.PositionClickListener;

/**
 * Binds layout_normal_day_cell_view, a plain day of the month grid.
 */
public class CalCellDetailBinding extends ViewDataBinding implements PositionClickListener.Callback {
  /**
   * Slot 0 is the root, and slot 4 (notesDot) has no entry here, so mapBindings finds that view by
   * its binding tag in the layout rather than by id.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.text_view_day_of_month, 1);
    sViewsWithIds.put(R.id.text_view_chinese_date, 2);
    sViewsWithIds.put(R.id.text_view_hijri_date, 3);
    sViewsWithIds.put(R.id.view_translucent_layer, 5);
  }

  public final TextView dayText;
  public final TextView lunarText;
  public final TextView hijriText;
  private final View notesDot;
  public final View todayMarker;
  private final View.OnClickListener mCallback1;
  protected StandardCellViewModel viewModel;
  // bits 0-10: observable fields, 0x800: viewModel, 0x1000: invalidate all
  private long mDirtyFlags = -1L;

  public CalCellDetailBinding(DataBindingComponent bindingComponent, View root) {
    // Six slots: the root, three text views, notesDot and todayMarker, as cast in the private
    // constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private CalCellDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 11 observable slots, one per updateRegistration index 0 to 10 in executeBindings.
    super(bindingComponent, root, 11);
    ((View) bindings[0]).setTag(null);
    this.dayText = (TextView) bindings[1];
    this.lunarText = (TextView) bindings[2];
    this.hijriText = (TextView) bindings[3];
    this.notesDot = (View) bindings[4];
    this.notesDot.setTag(null);
    this.todayMarker = (View) bindings[5];
    setRootTag(root);
    mCallback1 = new PositionClickListener(this, 1);
    // Swaps the all-ones starting flags for the single invalidate bit and schedules the first
    // executeBindings, which binds every view and installs the listeners.
    invalidateAll();
  }

  public static CalCellDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<CalCellDetailBinding>inflateInternal(inflater, R.layout.layout_normal_day_cell_view, root, attachToRoot, null);
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigned, not OR-ed: 0x1000 is part of every mask in executeBindings, so other pending
      // bits would add nothing.
      mDirtyFlags = 0x1000L;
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
    // Only variable id 1 is accepted; other ids return false, and a value of the wrong type fails
    // the cast with ClassCastException.
    if (1 == variableId) {
      setViewModel((StandardCellViewModel) variable);
      return true;
    }
    return false;
  }

  public void setViewModel(StandardCellViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      // 0x800 is in every observable mask, so a new view model, or null, re-reads all eleven
      // observables.
      mDirtyFlags |= 0x800L;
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
      // Slot n sets bit n: a change of hijriText, registered as slot 5, sets 0x20, and only the
      // hijri text is rewritten.
      mDirtyFlags |= 1L << localFieldId;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Taken and cleared under the lock, so a change arriving while views are written sets fresh
      // bits and another pass follows.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    StandardCellViewModel viewModel = this.viewModel;
    // 0x1801 means invalidate-all (0x1000), a new view model (0x800) or slot 0 (0x1); every block
    // below follows this pattern with its own slot bit.
    if ((dirtyFlags & 0x1801L) != 0) {
      ObservableField<String> dayText = viewModel != null ? viewModel.dayText : null;
      // Moves slot 0's listener to the current view model's observable, or drops it when there is
      // none, so a replaced view model stops dirtying this binding.
      updateRegistration(0, dayText);
      String dayTextValue = dayText != null ? dayText.get() : null;
      TextViewBindingAdapter.setText(this.dayText, dayTextValue);
    }
    if ((dirtyFlags & 0x1802L) != 0) {
      ObservableInt dayTextColor = viewModel != null ? viewModel.dayTextColor : null;
      updateRegistration(1, dayTextColor);
      int dayTextColorValue = dayTextColor != null ? dayTextColor.get() : 0;
      // With no view model the colour is 0, which is fully transparent, so the number vanishes
      // while the view stays visible.
      this.dayText.setTextColor(dayTextColorValue);
    }
    if ((dirtyFlags & 0x1804L) != 0) {
      ObservableField<String> lunarText = viewModel != null ? viewModel.lunarText : null;
      updateRegistration(2, lunarText);
      String lunarTextValue = lunarText != null ? lunarText.get() : null;
      TextViewBindingAdapter.setText(this.lunarText, lunarTextValue);
    }
    if ((dirtyFlags & 0x1808L) != 0) {
      ObservableBoolean lunarVisible = viewModel != null ? viewModel.lunarVisible : null;
      updateRegistration(3, lunarVisible);
      boolean lunarVisibleValue = lunarVisible != null ? lunarVisible.get() : false;
      // A missing view model or observable reads as false, which gives GONE rather than INVISIBLE.
      this.lunarText.setVisibility(lunarVisibleValue ? View.VISIBLE : View.GONE);
    }
    if ((dirtyFlags & 0x1810L) != 0) {
      ObservableField<Drawable> lunarBackground = viewModel != null ? viewModel.lunarBackground : null;
      updateRegistration(4, lunarBackground);
      Drawable lunarBackgroundValue = lunarBackground != null ? lunarBackground.get() : null;
      ViewBindingAdapter.setBackground(this.lunarText, lunarBackgroundValue);
    }
    if ((dirtyFlags & 0x1820L) != 0) {
      ObservableField<String> hijriText = viewModel != null ? viewModel.hijriText : null;
      updateRegistration(5, hijriText);
      String hijriTextValue = hijriText != null ? hijriText.get() : null;
      TextViewBindingAdapter.setText(this.hijriText, hijriTextValue);
    }
    if ((dirtyFlags & 0x1840L) != 0) {
      ObservableBoolean hijriVisible = viewModel != null ? viewModel.hijriVisible : null;
      updateRegistration(6, hijriVisible);
      boolean hijriVisibleValue = hijriVisible != null ? hijriVisible.get() : false;
      this.hijriText.setVisibility(hijriVisibleValue ? View.VISIBLE : View.GONE);
    }
    if ((dirtyFlags & 0x1880L) != 0) {
      ObservableInt hijriTextColor = viewModel != null ? viewModel.hijriTextColor : null;
      updateRegistration(7, hijriTextColor);
      int hijriTextColorValue = hijriTextColor != null ? hijriTextColor.get() : 0;
      this.hijriText.setTextColor(hijriTextColorValue);
    }
    if ((dirtyFlags & 0x1900L) != 0) {
      ObservableBoolean notesVisible = viewModel != null ? viewModel.notesVisible : null;
      updateRegistration(8, notesVisible);
      boolean notesVisibleValue = notesVisible != null ? notesVisible.get() : false;
      this.notesDot.setVisibility(notesVisibleValue ? View.VISIBLE : View.GONE);
    }
    if ((dirtyFlags & 0x1a00L) != 0) {
      ObservableBoolean todayMarkerVisible = viewModel != null ? viewModel.todayMarkerVisible : null;
      updateRegistration(9, todayMarkerVisible);
      boolean todayMarkerVisibleValue = todayMarkerVisible != null ? todayMarkerVisible.get() : false;
      this.todayMarker.setVisibility(todayMarkerVisibleValue ? View.VISIBLE : View.GONE);
    }
    if ((dirtyFlags & 0x1c00L) != 0) {
      ObservableField<Drawable> background = viewModel != null ? viewModel.background : null;
      updateRegistration(10, background);
      Drawable backgroundValue = background != null ? background.get() : null;
      ViewBindingAdapter.setBackground(this.getRoot(), backgroundValue);
    }
    // Only invalidateAll sets 0x1000, so the listeners are installed once; they read
    // this.viewModel when clicked, so a later setViewModel needs no reinstall.
    if ((dirtyFlags & 0x1000L) != 0) {
      this.getRoot().setOnClickListener(mCallback1);
      // Returns false when no view model is set, so the long click is not consumed.
      this.getRoot().setOnLongClickListener(view -> this.viewModel != null && this.viewModel.onLongClick());
    }
  }

  @Override
  public final void onItemClick(int position, View view) {
    // Read once into a local so the null check and the call see the same view model; position and
    // view are ignored.
    StandardCellViewModel viewModel = this.viewModel;
    if (viewModel == null) {
      return;
    }
    viewModel.onClick();
  }
}
