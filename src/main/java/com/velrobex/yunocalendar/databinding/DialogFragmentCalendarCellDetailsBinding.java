/*
 * Keeps the day-details dialog's views in step with a CellDetailsViewModel. Either setViewModel or
 * a change in one of nineteen observable slots sets a bit in mDirtyFlags and asks for a rebind.
 * executeBindings later takes and clears those bits and refreshes only the views whose bits are
 * set. Slots 0-13 feed heading texts and visibility switches, slots 14-18 hand observable lists to
 * BindingAdapters for five RecyclerViews, and three click listeners send taps back to the view
 * model. invalidateAll runs at the end of construction and makes every block run on the first
 * pass.
 */
package com.velrobex.yunocalendar.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.joanzapata.iconify.widget.IconTextView;
import com.velrobex.calendardatamodel.model.CalCell;
import com.velrobex.calendardatamodel.model.FestDay;
import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.calendarevent.CalendarEvent;
import com.velrobex.yunocalendar.revamp.binding.BindingAdapters;
import com.velrobex.yunocalendar.revamp.ui.celldetails2.CellDetailsViewModel;

/**
 * Binds dialog_fragment_calendar_cell_details: the day's heading texts, its cell, events, almanac tags, festivals and notes.
 */
public class DialogFragmentCalendarCellDetailsBinding extends HomeBinding {
  private static final SparseIntArray sViewsWithIds = null;

  /**
   * Mapped view index 2. Unlike the other views it is not handed to the superclass constructor, so
   * only this class can reach it.
   */
  private final ProgressBar progressBar;
  // bits 0-18: observable fields, 0x80000: viewModel, 0x100000: invalidate all
  private long mDirtyFlags = -1L;

  public DialogFragmentCalendarCellDetailsBinding(DataBindingComponent bindingComponent, View root) {
    // mapBindings walks root and fills an array of 18 views, indices 0 to 17, which the private
    // constructor below casts by position.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
  }

  private DialogFragmentCalendarCellDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 19 is the number of observable slots that executeBindings registers, 0 through 18. The
    // view indices must follow the layout's order: for example, bindings[15] becomes the button
    // whose text comes from the event-button text.
    super(bindingComponent, root, 19, (Button) bindings[15], (IconTextView) bindings[3], (LinearLayout) bindings[4], (RecyclerView) bindings[11], (RecyclerView) bindings[14], (RecyclerView) bindings[13], (RecyclerView) bindings[12], (RecyclerView) bindings[17], (RelativeLayout) bindings[1], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[5], (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[10], (TextView) bindings[16]);
    ((View) bindings[0]).setTag(null);
    // Each mapped view's layout marker tag is cleared once the view has been picked up.
    this.rootLayout.setTag(null);
    this.progressBar = (ProgressBar) bindings[2];
    this.progressBar.setTag(null);
    this.iconText.setTag(null);
    this.container.setTag(null);
    this.dateText.setTag(null);
    this.titleText.setTag(null);
    this.subtitleText.setTag(null);
    this.monthText.setTag(null);
    this.yearText.setTag(null);
    this.weekText.setTag(null);
    this.firstList.setTag(null);
    this.fourthList.setTag(null);
    this.thirdList.setTag(null);
    this.secondList.setTag(null);
    this.actionButton.setTag(null);
    this.footerText.setTag(null);
    this.fifthList.setTag(null);
    // Links this binding to its root view so the binding can be found from that view later.
    setRootTag(root);
    // Starts with only the invalidate-all bit, so the first executeBindings runs every block,
    // including the one that attaches click listeners.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // The flags are assigned rather than ORed, because 0x100000 on its own already matches every
      // mask in executeBindings.
      mDirtyFlags = 0x100000L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // This is true while any bit is set, including the all-ones value the field holds before the
      // constructor calls invalidateAll.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Variable id 1 is the only id this layout accepts. Any other id returns false, so the caller
    // can tell that it was not used.
    if (1 == variableId) {
      setViewModel((CellDetailsViewModel) variable);
      return true;
    }
    return false;
  }

  public void setViewModel(CellDetailsViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      // 0x80000 is part of every block's mask, so setting a new view model, or null, refreshes all
      // views and re-registers all nineteen slots.
      mDirtyFlags |= 0x80000L;
    }
    // Tells observers of this binding that variable 1 has changed.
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
      // For example, a change in slot 12 (error visibility) sets 1L << 12 = 0x1000. That bit
      // matches only the 0x181000 block, so only the retry icon's visibility is recomputed.
      mDirtyFlags |= 1L << localFieldId;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Reading and zeroing the flags under the same lock means a change that arrives while
      // bindings run sets fresh bits for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    CellDetailsViewModel viewModel = this.viewModel;
    // Listeners are attached only when the view model changes or everything is invalidated, and
    // only if a view model exists. Each lambda keeps the view model that was current in that pass.
    if ((dirtyFlags & 0x180000L) != 0 && viewModel != null) {
      this.actionButton.setOnClickListener(v -> viewModel.onAddEventClicked());
      this.footerText.setOnClickListener(v -> viewModel.showNotesEditor());
      this.iconText.setOnClickListener(v -> viewModel.onRetry());
    }
    // Every block has the same shape. It fetches the observable from the view model, or uses null.
    // It registers that observable in its slot so later changes reach onFieldChange. Then it
    // pushes the value to the view. Without a view model, texts become null and booleans false,
    // which sets the view to GONE.
    if ((dirtyFlags & 0x180001L) != 0) {
      ObservableField<String> dateText = viewModel != null ? viewModel.getDateText() : null;
      updateRegistration(0, dateText);
      String dateTextValue = dateText != null ? dateText.get() : null;
      TextViewBindingAdapter.setText(this.dateText, dateTextValue);
    }
    if ((dirtyFlags & 0x180002L) != 0) {
      ObservableField<String> dayText = viewModel != null ? viewModel.getDayText() : null;
      updateRegistration(1, dayText);
      String dayTextValue = dayText != null ? dayText.get() : null;
      TextViewBindingAdapter.setText(this.titleText, dayTextValue);
    }
    if ((dirtyFlags & 0x180004L) != 0) {
      ObservableField<String> relativeDayText = viewModel != null ? viewModel.getRelativeDayText() : null;
      updateRegistration(2, relativeDayText);
      String relativeDayTextValue = relativeDayText != null ? relativeDayText.get() : null;
      TextViewBindingAdapter.setText(this.subtitleText, relativeDayTextValue);
    }
    if ((dirtyFlags & 0x180008L) != 0) {
      ObservableBoolean relativeDayVisible = viewModel != null ? viewModel.getRelativeDayVisible() : null;
      updateRegistration(3, relativeDayVisible);
      boolean relativeDayVisibleValue = relativeDayVisible != null ? relativeDayVisible.get() : false;
      this.subtitleText.setVisibility(relativeDayVisibleValue ? View.VISIBLE : View.GONE);
    }
    if ((dirtyFlags & 0x180010L) != 0) {
      ObservableField<String> lunarText = viewModel != null ? viewModel.getLunarText() : null;
      updateRegistration(4, lunarText);
      String lunarTextValue = lunarText != null ? lunarText.get() : null;
      TextViewBindingAdapter.setText(this.monthText, lunarTextValue);
    }
    if ((dirtyFlags & 0x180020L) != 0) {
      ObservableBoolean lunarVisible = viewModel != null ? viewModel.getLunarVisible() : null;
      updateRegistration(5, lunarVisible);
      boolean lunarVisibleValue = lunarVisible != null ? lunarVisible.get() : false;
      this.monthText.setVisibility(lunarVisibleValue ? View.VISIBLE : View.GONE);
    }
    if ((dirtyFlags & 0x180040L) != 0) {
      ObservableField<String> extraText = viewModel != null ? viewModel.getExtraText() : null;
      updateRegistration(6, extraText);
      String extraTextValue = extraText != null ? extraText.get() : null;
      TextViewBindingAdapter.setText(this.weekText, extraTextValue);
    }
    if ((dirtyFlags & 0x180080L) != 0) {
      ObservableField<String> notes = viewModel != null ? viewModel.getNotes() : null;
      updateRegistration(7, notes);
      String notesValue = notes != null ? notes.get() : null;
      TextViewBindingAdapter.setText(this.footerText, notesValue);
    }
    if ((dirtyFlags & 0x180100L) != 0) {
      ObservableField<String> eventButtonText = viewModel != null ? viewModel.getEventButtonText() : null;
      updateRegistration(8, eventButtonText);
      String eventButtonTextValue = eventButtonText != null ? eventButtonText.get() : null;
      TextViewBindingAdapter.setText(this.actionButton, eventButtonTextValue);
    }
    if ((dirtyFlags & 0x180200L) != 0) {
      ObservableBoolean festDaysVisible = viewModel != null ? viewModel.getFestDaysVisible() : null;
      updateRegistration(9, festDaysVisible);
      boolean festDaysVisibleValue = festDaysVisible != null ? festDaysVisible.get() : false;
      // The list's visibility (slot 9) and its contents (slot 17) sit in separate slots, so each
      // can refresh without the other.
      this.fourthList.setVisibility(festDaysVisibleValue ? View.VISIBLE : View.GONE);
    }
    if ((dirtyFlags & 0x180400L) != 0) {
      ObservableBoolean hasEvents = viewModel != null ? viewModel.getHasEvents() : null;
      updateRegistration(10, hasEvents);
      boolean hasEventsValue = hasEvents != null ? hasEvents.get() : false;
      this.secondList.setVisibility(hasEventsValue ? View.VISIBLE : View.GONE);
    }
    if ((dirtyFlags & 0x180800L) != 0) {
      ObservableBoolean progressVisible = viewModel != null ? viewModel.getProgressVisible() : null;
      updateRegistration(11, progressVisible);
      boolean progressVisibleValue = progressVisible != null ? progressVisible.get() : false;
      this.progressBar.setVisibility(progressVisibleValue ? View.VISIBLE : View.GONE);
    }
    if ((dirtyFlags & 0x181000L) != 0) {
      ObservableBoolean errorVisible = viewModel != null ? viewModel.getErrorVisible() : null;
      updateRegistration(12, errorVisible);
      boolean errorVisibleValue = errorVisible != null ? errorVisible.get() : false;
      this.iconText.setVisibility(errorVisibleValue ? View.VISIBLE : View.GONE);
    }
    if ((dirtyFlags & 0x182000L) != 0) {
      ObservableBoolean contentVisible = viewModel != null ? viewModel.getContentVisible() : null;
      updateRegistration(13, contentVisible);
      boolean contentVisibleValue = contentVisible != null ? contentVisible.get() : false;
      // Progress, error and content visibility come from three independent booleans. Which
      // combination is shown depends only on the view model's values.
      this.container.setVisibility(contentVisibleValue ? View.VISIBLE : View.GONE);
    }
    if ((dirtyFlags & 0x184000L) != 0) {
      ObservableList<CalCell> cellList = viewModel != null ? viewModel.getCellList() : null;
      updateRegistration(14, cellList);
      // The observable list itself is registered in slot 14, so a change reported for that slot
      // runs setCalCells again with the same list.
      BindingAdapters.setCalCells(this.firstList, cellList);
    }
    if ((dirtyFlags & 0x188000L) != 0) {
      ObservableList<CalendarEvent> eventList = viewModel != null ? viewModel.getEventList() : null;
      updateRegistration(15, eventList);
      BindingAdapters.setCalendarItems(this.secondList, eventList);
    }
    if ((dirtyFlags & 0x190000L) != 0) {
      ObservableList<String> yiList = viewModel != null ? viewModel.getYiList() : null;
      updateRegistration(16, yiList);
      // This list and the one in slot 18 both go through setStringItems, into thirdList and
      // fifthList respectively.
      BindingAdapters.setStringItems(this.thirdList, yiList);
    }
    if ((dirtyFlags & 0x1a0000L) != 0) {
      ObservableList<FestDay> festDayList = viewModel != null ? viewModel.getFestDayList() : null;
      updateRegistration(17, festDayList);
      BindingAdapters.setFestDays(this.fourthList, festDayList);
    }
    if ((dirtyFlags & 0x1c0000L) != 0) {
      ObservableList<String> jiList = viewModel != null ? viewModel.getJiList() : null;
      updateRegistration(18, jiList);
      BindingAdapters.setStringItems(this.fifthList, jiList);
    }
  }
}
