/*
 * Connects a day cell with one festival to a FestivalCellViewModel through the androidx data
 * binding runtime, using fourteen observable slots. Each slot drives one view property, except
 * that imageUrl and festivalTextColor are read together for the rounded festival picture.
 * setViewModel and observable changes set bits in mDirtyFlags and request a rebind, and
 * executeBindings clears them and rewrites only the affected views. onItemClick forwards to
 * onClick, and the long-click listener forwards to onLongClick on whichever view model is set at
 * that moment.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.revamp.binding.BindingAdapters;
import com.velrobex.yunocalendar.revamp.ui.calendar.grid.festival.FestivalCellViewModel;
import com.velrobex.yunocalendar.ui.listener.PositionClickListener;

/**
 * Binds layout_single_festive_day_cell_view, a month grid day with one festival.
 */
public class CellFestivalBinding extends ViewDataBinding implements PositionClickListener.Callback {
  /**
   * Slot 0 is the root, and slot 6 (notesDot) has no id entry, so mapBindings finds it by its
   * binding tag; slot 7 is the view behind todayMarker.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.image_view_holiday1, 1);
    sViewsWithIds.put(R.id.text_view_day_of_month, 2);
    sViewsWithIds.put(R.id.text_view_chinese_date, 3);
    sViewsWithIds.put(R.id.text_view_festive_day, 4);
    sViewsWithIds.put(R.id.text_view_hijri_date, 5);
    sViewsWithIds.put(R.id.view_translucent_layer, 7);
  }

  public final RoundedImageView holidayImage;
  public final TextView dayText;
  public final TextView lunarText;
  public final TextView festivalText;
  public final TextView hijriText;
  private final View notesDot;
  public final View todayMarker;
  private final View.OnClickListener mCallback1;
  protected FestivalCellViewModel viewModel;
  // bits 0-13: observable fields, 0x4000: viewModel, 0x8000: invalidate all
  private long mDirtyFlags = -1L;

  public CellFestivalBinding(DataBindingComponent bindingComponent, View root) {
    // Eight slots: the root plus the seven views cast below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  private CellFestivalBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 14 observable slots, matching updateRegistration indices 0 to 13.
    super(bindingComponent, root, 14);
    ((View) bindings[0]).setTag(null);
    this.holidayImage = (RoundedImageView) bindings[1];
    this.dayText = (TextView) bindings[2];
    this.lunarText = (TextView) bindings[3];
    this.festivalText = (TextView) bindings[4];
    this.hijriText = (TextView) bindings[5];
    this.notesDot = (View) bindings[6];
    // Clears the binding tag that was used to find this view.
    this.notesDot.setTag(null);
    this.todayMarker = (View) bindings[7];
    setRootTag(root);
    // One listener for the binding's whole life, with this binding as its callback.
    mCallback1 = new PositionClickListener(this, 1);
    // Replaces the all-ones starting flags with 0x8000 and schedules the first pass, which also
    // installs the listeners.
    invalidateAll();
  }

  public static CellFestivalBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<CellFestivalBinding>inflateInternal(inflater, R.layout.layout_single_festive_day_cell_view, root, attachToRoot, null);
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x8000 is in every mask below, so assigning it loses no pending bit.
      mDirtyFlags = 0x8000L;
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
      // Only variable id 1 is accepted; other ids return false, and a value of the wrong type
      // fails the cast.
      setViewModel((FestivalCellViewModel) variable);
      return true;
    }
    return false;
  }

  public void setViewModel(FestivalCellViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      // 0x4000 is in every observable mask, so a new view model re-reads all fourteen observables.
      mDirtyFlags |= 0x4000L;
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
      // Slot n sets bit n: festivalTextColor is slot 8, so its change sets 0x100, which only the
      // picture mask 0xc101 contains.
      mDirtyFlags |= 1L << localFieldId;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Snapshot and clear under the lock, so a change during the pass leads to another one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    FestivalCellViewModel viewModel = this.viewModel;
    // 0xc101 joins invalidate-all (0x8000), a new view model (0x4000), imageUrl (slot 0, 0x1) and
    // festivalTextColor (slot 8, 0x100), so a change in either observable reloads the picture.
    if ((dirtyFlags & 0xc101L) != 0) {
      // festivalTextColor carries the festival picture's drawable id; a non-empty imageUrl wins over it
      ObservableField<String> imageUrl = viewModel != null ? viewModel.imageUrl : null;
      ObservableInt festivalTextColor = viewModel != null ? viewModel.festivalTextColor : null;
      updateRegistration(0, imageUrl);
      // With no view model, loadRoundedImage receives null and 0.
      updateRegistration(8, festivalTextColor);
      String imageUrlValue = imageUrl != null ? imageUrl.get() : null;
      int festivalTextColorValue = festivalTextColor != null ? festivalTextColor.get() : 0;
      BindingAdapters.loadRoundedImage(this.holidayImage, imageUrlValue, festivalTextColorValue);
    }
    // From here on, each mask holds 0xc000 plus one slot bit; 0x2 is dayText.
    if ((dirtyFlags & 0xc002L) != 0) {
      ObservableField<String> dayText = viewModel != null ? viewModel.dayText : null;
      updateRegistration(1, dayText);
      String dayTextValue = dayText != null ? dayText.get() : null;
      TextViewBindingAdapter.setText(this.dayText, dayTextValue);
    }
    if ((dirtyFlags & 0xc004L) != 0) {
      ObservableInt dayTextColor = viewModel != null ? viewModel.dayTextColor : null;
      updateRegistration(2, dayTextColor);
      int dayTextColorValue = dayTextColor != null ? dayTextColor.get() : 0;
      this.dayText.setTextColor(dayTextColorValue);
    }
    if ((dirtyFlags & 0xc008L) != 0) {
      ObservableBoolean dayVisible = viewModel != null ? viewModel.dayVisible : null;
      updateRegistration(3, dayVisible);
      boolean dayVisibleValue = dayVisible != null ? dayVisible.get() : false;
      // A false or missing dayVisible removes the day number with GONE.
      this.dayText.setVisibility(dayVisibleValue ? View.VISIBLE : View.GONE);
    }
    if ((dirtyFlags & 0xc010L) != 0) {
      ObservableField<String> lunarText = viewModel != null ? viewModel.lunarText : null;
      updateRegistration(4, lunarText);
      String lunarTextValue = lunarText != null ? lunarText.get() : null;
      TextViewBindingAdapter.setText(this.lunarText, lunarTextValue);
    }
    if ((dirtyFlags & 0xc020L) != 0) {
      ObservableInt lunarTextColor = viewModel != null ? viewModel.lunarTextColor : null;
      updateRegistration(5, lunarTextColor);
      int lunarTextColorValue = lunarTextColor != null ? lunarTextColor.get() : 0;
      this.lunarText.setTextColor(lunarTextColorValue);
    }
    if ((dirtyFlags & 0xc040L) != 0) {
      ObservableField<Drawable> lunarBackground = viewModel != null ? viewModel.lunarBackground : null;
      updateRegistration(6, lunarBackground);
      Drawable lunarBackgroundValue = lunarBackground != null ? lunarBackground.get() : null;
      ViewBindingAdapter.setBackground(this.lunarText, lunarBackgroundValue);
    }
    if ((dirtyFlags & 0xc080L) != 0) {
      ObservableField<String> festivalName = viewModel != null ? viewModel.festivalName : null;
      updateRegistration(7, festivalName);
      String festivalNameValue = festivalName != null ? festivalName.get() : null;
      // festivalName fills the single festival text view.
      TextViewBindingAdapter.setText(this.festivalText, festivalNameValue);
    }
    // The slot numbering skips 8 here because the picture block already registered it.
    if ((dirtyFlags & 0xc200L) != 0) {
      ObservableField<String> hijriText = viewModel != null ? viewModel.hijriText : null;
      updateRegistration(9, hijriText);
      String hijriTextValue = hijriText != null ? hijriText.get() : null;
      TextViewBindingAdapter.setText(this.hijriText, hijriTextValue);
    }
    if ((dirtyFlags & 0xc400L) != 0) {
      ObservableInt hijriTextColor = viewModel != null ? viewModel.hijriTextColor : null;
      updateRegistration(10, hijriTextColor);
      int hijriTextColorValue = hijriTextColor != null ? hijriTextColor.get() : 0;
      this.hijriText.setTextColor(hijriTextColorValue);
    }
    if ((dirtyFlags & 0xc800L) != 0) {
      ObservableBoolean notesDotVisible = viewModel != null ? viewModel.notesDotVisible : null;
      updateRegistration(11, notesDotVisible);
      boolean notesDotVisibleValue = notesDotVisible != null ? notesDotVisible.get() : false;
      this.notesDot.setVisibility(notesDotVisibleValue ? View.VISIBLE : View.GONE);
    }
    if ((dirtyFlags & 0xd000L) != 0) {
      ObservableBoolean todayMarkerVisible = viewModel != null ? viewModel.todayMarkerVisible : null;
      updateRegistration(12, todayMarkerVisible);
      boolean todayMarkerVisibleValue = todayMarkerVisible != null ? todayMarkerVisible.get() : false;
      this.todayMarker.setVisibility(todayMarkerVisibleValue ? View.VISIBLE : View.GONE);
    }
    if ((dirtyFlags & 0xe000L) != 0) {
      ObservableField<Drawable> background = viewModel != null ? viewModel.background : null;
      updateRegistration(13, background);
      Drawable backgroundValue = background != null ? background.get() : null;
      // The background goes on the root view.
      ViewBindingAdapter.setBackground(this.getRoot(), backgroundValue);
    }
    // Only invalidateAll sets 0x8000, so the listeners are installed once; they read
    // this.viewModel when clicked, so a later setViewModel needs no reinstall.
    if ((dirtyFlags & 0x8000L) != 0) {
      this.getRoot().setOnClickListener(mCallback1);
      // No view model returns false, which leaves the long click unconsumed.
      this.getRoot().setOnLongClickListener(view -> this.viewModel != null && this.viewModel.onLongClick());
    }
  }

  @Override
  public final void onItemClick(int position, View view) {
    // A local copy, so the null check and the call see one view model; position and view are
    // unused.
    FestivalCellViewModel viewModel = this.viewModel;
    if (viewModel == null) {
      return;
    }
    viewModel.onClick();
  }
}
