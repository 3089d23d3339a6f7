/*
 * Connects a day cell with two festivals to a FestiveCellViewModel through the androidx data
 * binding runtime, using seventeen observable slots. Each observable drives one view property: the
 * two festival images and the row that holds them, the day, lunar and hijri texts with their
 * colours and visibility, two festival names, the notes dot, a progress bar, the today marker and
 * the root background. Changes set bits in mDirtyFlags, and executeBindings clears them and
 * rewrites only the affected views. onItemClick, the PositionClickListener callback, forwards to
 * onCellClick, and the long-click listener forwards to onCellLongClick.
 */
package com.velrobex.yunocalendar.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.revamp.binding.BindingAdapters;
import com.velrobex.yunocalendar.revamp.ui.calendar.grid.festive.FestiveCellViewModel;
import com.velrobex.yunocalendar.ui.listener.PositionClickListener;

/**
 * Binds layout_double_festive_day_cell_view, a month grid day with two festivals.
 */
public class CalendarCellBinding extends ViewDataBinding implements PositionClickListener.Callback {
  /**
   * Slot 0 is the root; slots 9 and 10 (notesDot and progressBar) have no id entry, so mapBindings
   * finds those by their binding tags, and slot 11 is the view behind todayMarker.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.relative_layout, 1);
    sViewsWithIds.put(R.id.image_view_holiday1, 2);
    sViewsWithIds.put(R.id.image_view_holiday2, 3);
    sViewsWithIds.put(R.id.text_view_day_of_month, 4);
    sViewsWithIds.put(R.id.text_view_chinese_date, 5);
    sViewsWithIds.put(R.id.text_view_festive_day1, 6);
    sViewsWithIds.put(R.id.text_view_festive_day2, 7);
    sViewsWithIds.put(R.id.text_view_hijri_date, 8);
    sViewsWithIds.put(R.id.view_translucent_layer, 11);
  }

  public final LinearLayout images;
  public final ImageView primaryImage;
  public final ImageView secondaryImage;
  public final TextView dayText;
  public final TextView lunarText;
  public final TextView primaryFestivalText;
  public final TextView secondaryFestivalText;
  public final TextView hijriText;
  private final View notesDot;
  private final ProgressBar progressBar;
  public final View todayMarker;
  private final View.OnClickListener mCallback1;
  protected FestiveCellViewModel viewModel;
  // bits 0-16: observable fields, 0x20000: viewModel, 0x40000: invalidate all
  private long mDirtyFlags = -1L;

  public CalendarCellBinding(DataBindingComponent bindingComponent, View root) {
    // Twelve slots: the root plus the eleven views cast in the private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
  }

  private CalendarCellBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 17 observable slots, matching updateRegistration indices 0 to 16.
    super(bindingComponent, root, 17);
    ((View) bindings[0]).setTag(null);
    this.images = (LinearLayout) bindings[1];
    this.primaryImage = (ImageView) bindings[2];
    this.secondaryImage = (ImageView) bindings[3];
    this.dayText = (TextView) bindings[4];
    this.lunarText = (TextView) bindings[5];
    this.primaryFestivalText = (TextView) bindings[6];
    this.secondaryFestivalText = (TextView) bindings[7];
    this.hijriText = (TextView) bindings[8];
    this.notesDot = (View) bindings[9];
    this.notesDot.setTag(null);
    this.progressBar = (ProgressBar) bindings[10];
    // Both tag-mapped views have their binding tags cleared once captured.
    this.progressBar.setTag(null);
    this.todayMarker = (View) bindings[11];
    setRootTag(root);
    // One listener for the binding's whole life, built with this binding as its
    // PositionClickListener.Callback.
    mCallback1 = new PositionClickListener(this, 1);
    // Replaces the all-ones starting flags with 0x40000 and schedules the first pass, which binds
    // all views and installs the listeners.
    invalidateAll();
  }

  public static CalendarCellBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<CalendarCellBinding>inflateInternal(inflater, R.layout.layout_double_festive_day_cell_view, root, attachToRoot, null);
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x40000 is in every mask in executeBindings, so assigning it instead of OR-ing loses
      // nothing.
      mDirtyFlags = 0x40000L;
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
    // Variable id 1 is the only one accepted; other ids return false, and a value that is not a
    // FestiveCellViewModel fails the cast.
    if (1 == variableId) {
      setViewModel((FestiveCellViewModel) variable);
      return true;
    }
    return false;
  }

  public void setViewModel(FestiveCellViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      // 0x20000 is in every observable mask, so a new view model, or null, re-reads all seventeen
      // observables.
      mDirtyFlags |= 0x20000L;
    }
    // Notifies listeners registered on this binding that property 1 changed.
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
      // Slot n sets bit n: isProgressVisible is slot 14, so its change sets 0x4000, and only the
      // progress bar's visibility is rewritten.
      mDirtyFlags |= 1L << localFieldId;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Snapshot and clear under the lock, so a change during the pass sets fresh bits for another
      // pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    FestiveCellViewModel viewModel = this.viewModel;
    // 0x60001 is invalidate-all (0x40000), a new view model (0x20000) or slot 0; every later block
    // uses its own slot bit the same way.
    if ((dirtyFlags & 0x60001L) != 0) {
      ObservableField<String> primaryImageUrl = viewModel != null ? viewModel.primaryImageUrl : null;
      // Re-registers slot 0 on the current view model's observable, or unregisters it when there
      // is none, so a replaced view model stops marking this binding dirty.
      updateRegistration(0, primaryImageUrl);
      String primaryImageUrlValue = primaryImageUrl != null ? primaryImageUrl.get() : null;
      // With no view model or no URL, loadImage receives null.
      BindingAdapters.loadImage(this.primaryImage, primaryImageUrlValue);
    }
    if ((dirtyFlags & 0x60002L) != 0) {
      ObservableField<String> secondaryImageUrl = viewModel != null ? viewModel.secondaryImageUrl : null;
      updateRegistration(1, secondaryImageUrl);
      String secondaryImageUrlValue = secondaryImageUrl != null ? secondaryImageUrl.get() : null;
      BindingAdapters.loadImage(this.secondaryImage, secondaryImageUrlValue);
    }
    if ((dirtyFlags & 0x60004L) != 0) {
      ObservableBoolean isImageVisible = viewModel != null ? viewModel.isImageVisible : null;
      updateRegistration(2, isImageVisible);
      boolean isImageVisibleValue = isImageVisible != null ? isImageVisible.get() : false;
      // The visibility applies to the LinearLayout that holds both images, not to each image
      // separately.
      this.images.setVisibility(isImageVisibleValue ? View.VISIBLE : View.GONE);
    }
    if ((dirtyFlags & 0x60008L) != 0) {
      ObservableField<String> dayText = viewModel != null ? viewModel.dayText : null;
      updateRegistration(3, dayText);
      String dayTextValue = dayText != null ? dayText.get() : null;
      TextViewBindingAdapter.setText(this.dayText, dayTextValue);
    }
    if ((dirtyFlags & 0x60010L) != 0) {
      ObservableInt dayTextColor = viewModel != null ? viewModel.dayTextColor : null;
      updateRegistration(4, dayTextColor);
      int dayTextColorValue = dayTextColor != null ? dayTextColor.get() : 0;
      // No view model gives colour 0, which makes the text fully transparent.
      this.dayText.setTextColor(dayTextColorValue);
    }
    if ((dirtyFlags & 0x60020L) != 0) {
      ObservableBoolean isDayTextVisible = viewModel != null ? viewModel.isDayTextVisible : null;
      updateRegistration(5, isDayTextVisible);
      boolean isDayTextVisibleValue = isDayTextVisible != null ? isDayTextVisible.get() : false;
      // The day text can be hidden independently of its colour; a missing observable reads as
      // false and gives GONE.
      this.dayText.setVisibility(isDayTextVisibleValue ? View.VISIBLE : View.GONE);
    }
    if ((dirtyFlags & 0x60040L) != 0) {
      ObservableField<String> lunarText = viewModel != null ? viewModel.lunarText : null;
      updateRegistration(6, lunarText);
      String lunarTextValue = lunarText != null ? lunarText.get() : null;
      TextViewBindingAdapter.setText(this.lunarText, lunarTextValue);
    }
    if ((dirtyFlags & 0x60080L) != 0) {
      ObservableInt lunarTextColor = viewModel != null ? viewModel.lunarTextColor : null;
      updateRegistration(7, lunarTextColor);
      int lunarTextColorValue = lunarTextColor != null ? lunarTextColor.get() : 0;
      this.lunarText.setTextColor(lunarTextColorValue);
    }
    if ((dirtyFlags & 0x60100L) != 0) {
      ObservableField<Drawable> lunarBackground = viewModel != null ? viewModel.lunarBackground : null;
      updateRegistration(8, lunarBackground);
      Drawable lunarBackgroundValue = lunarBackground != null ? lunarBackground.get() : null;
      ViewBindingAdapter.setBackground(this.lunarText, lunarBackgroundValue);
    }
    if ((dirtyFlags & 0x60200L) != 0) {
      ObservableField<String> festivalName = viewModel != null ? viewModel.festivalName : null;
      updateRegistration(9, festivalName);
      String festivalNameValue = festivalName != null ? festivalName.get() : null;
      // festivalName fills the primary festival text, and secondaryFestName fills the second one.
      TextViewBindingAdapter.setText(this.primaryFestivalText, festivalNameValue);
    }
    if ((dirtyFlags & 0x60400L) != 0) {
      ObservableField<String> secondaryFestName = viewModel != null ? viewModel.secondaryFestName : null;
      updateRegistration(10, secondaryFestName);
      String secondaryFestNameValue = secondaryFestName != null ? secondaryFestName.get() : null;
      TextViewBindingAdapter.setText(this.secondaryFestivalText, secondaryFestNameValue);
    }
    if ((dirtyFlags & 0x60800L) != 0) {
      ObservableField<String> hijriText = viewModel != null ? viewModel.hijriText : null;
      updateRegistration(11, hijriText);
      String hijriTextValue = hijriText != null ? hijriText.get() : null;
      TextViewBindingAdapter.setText(this.hijriText, hijriTextValue);
    }
    if ((dirtyFlags & 0x61000L) != 0) {
      ObservableInt hijriTextColor = viewModel != null ? viewModel.hijriTextColor : null;
      updateRegistration(12, hijriTextColor);
      int hijriTextColorValue = hijriTextColor != null ? hijriTextColor.get() : 0;
      this.hijriText.setTextColor(hijriTextColorValue);
    }
    if ((dirtyFlags & 0x62000L) != 0) {
      ObservableBoolean hasNotes = viewModel != null ? viewModel.hasNotes : null;
      updateRegistration(13, hasNotes);
      boolean hasNotesValue = hasNotes != null ? hasNotes.get() : false;
      this.notesDot.setVisibility(hasNotesValue ? View.VISIBLE : View.GONE);
    }
    if ((dirtyFlags & 0x64000L) != 0) {
      ObservableBoolean isProgressVisible = viewModel != null ? viewModel.isProgressVisible : null;
      updateRegistration(14, isProgressVisible);
      boolean isProgressVisibleValue = isProgressVisible != null ? isProgressVisible.get() : false;
      // A false or missing isProgressVisible removes the progress bar with GONE.
      this.progressBar.setVisibility(isProgressVisibleValue ? View.VISIBLE : View.GONE);
    }
    if ((dirtyFlags & 0x68000L) != 0) {
      ObservableBoolean isToday = viewModel != null ? viewModel.isToday : null;
      updateRegistration(15, isToday);
      boolean isTodayValue = isToday != null ? isToday.get() : false;
      this.todayMarker.setVisibility(isTodayValue ? View.VISIBLE : View.GONE);
    }
    if ((dirtyFlags & 0x70000L) != 0) {
      ObservableField<Drawable> cellBackground = viewModel != null ? viewModel.cellBackground : null;
      updateRegistration(16, cellBackground);
      Drawable cellBackgroundValue = cellBackground != null ? cellBackground.get() : null;
      // cellBackground is set on the root view, not on a child.
      ViewBindingAdapter.setBackground(this.getRoot(), cellBackgroundValue);
    }
    // Only invalidateAll sets 0x40000, so the listeners are installed once; they read
    // this.viewModel at click time, so later view models need no reinstall.
    if ((dirtyFlags & 0x40000L) != 0) {
      this.getRoot().setOnClickListener(mCallback1);
      // No view model yields false, which leaves the long click unconsumed.
      this.getRoot().setOnLongClickListener(view -> this.viewModel != null && this.viewModel.onCellLongClick());
    }
  }

  @Override
  public final void onItemClick(int position, View view) {
    // A local copy, so the null check and the call use one view model; position and view are
    // unused.
    FestiveCellViewModel viewModel = this.viewModel;
    if (viewModel == null) {
      return;
    }
    viewModel.onCellClick();
  }
}
