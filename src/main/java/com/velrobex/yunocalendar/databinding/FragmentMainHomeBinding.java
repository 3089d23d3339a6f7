/*
 * Presents an OverviewPresenter on the home tab: date text, a region card, holiday and event lists
 * and a featured exhibition, plus two frames exposed for the caller, the month calendar and the
 * native ad container. Ten observable slots map to bits 0–9 of one dirty mask, which onFieldChange
 * and setViewModel set and executeBindings consumes, rerunning only the blocks whose mask overlaps
 * the pending bits. The class is also the callback for five PositionClickListeners. Each listener
 * is created with an id and attached to a view on the invalidate-all pass, and onItemClick turns
 * that id into a call on whichever presenter is set at click time.
 */
package com.velrobex.yunocalendar.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.velrobex.calendardatamodel.model.FestDay;
import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.calendarevent.CalendarEvent;
import com.velrobex.yunocalendar.revamp.binding.BindingAdapters;
import com.velrobex.yunocalendar.revamp.ui.main.home.OverviewPresenter;
import com.velrobex.yunocalendar.ui.listener.PositionClickListener;

/**
 * Binds fragment_main_home (the home tab) to its OverviewPresenter: date, region card, holiday and event lists.
 */
public class FragmentMainHomeBinding extends ViewDataBinding implements PositionClickListener.Callback {
  /**
   * The calendar frame is the only view located by id, stored at index 6 of the bindings array; it
   * is also the only view whose tag the constructor leaves untouched.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.frame_layout_calendar_month, 6);
  }

  private final LinearLayout homeContent;
  private final TextView dateText;
  private final LinearLayout regionInfoView;
  private final TextView regionNameText;
  private final TextView regionDescriptionText;
  public final FrameLayout frameLayoutCalendarMonth;
  private final TextView holidaysTitle;
  public final RecyclerView recyclerViewHolidays;
  private final TextView eventsTitle;
  public final RecyclerView recyclerViewEvents;
  public final LinearLayout featuredExhibitionView;
  private final TextView exhibitionNameText;
  private final TextView exhibitionDateText;
  public final FrameLayout nativeAdContainer;
  /**
   * Each callback is created once in the constructor with the id its onItemClick case expects: 1
   * date, 2 region card, 3 holidays title, 4 events title, 5 exhibition.
   */
  private final View.OnClickListener mCallback1;
  private final View.OnClickListener mCallback2;
  private final View.OnClickListener mCallback3;
  private final View.OnClickListener mCallback4;
  private final View.OnClickListener mCallback5;
  protected OverviewPresenter viewModel;
  // bits 0-9: observable fields and lists, 0x400: viewModel, 0x800: invalidate all
  private long mDirtyFlags = -1L;

  public FragmentMainHomeBinding(DataBindingComponent bindingComponent, View root) {
    // 15 is the size of the bindings array: the root at index 0 and the fourteen views at 1 to 14.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
  }

  private FragmentMainHomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Ten observable slots, 0 through 9, matching the updateRegistration calls in executeBindings.
    super(bindingComponent, root, 10);
    ((View) bindings[0]).setTag(null);
    this.homeContent = (LinearLayout) bindings[1];
    this.homeContent.setTag(null);
    this.dateText = (TextView) bindings[2];
    this.dateText.setTag(null);
    this.regionInfoView = (LinearLayout) bindings[3];
    this.regionInfoView.setTag(null);
    this.regionNameText = (TextView) bindings[4];
    this.regionNameText.setTag(null);
    this.regionDescriptionText = (TextView) bindings[5];
    this.regionDescriptionText.setTag(null);
    this.frameLayoutCalendarMonth = (FrameLayout) bindings[6];
    this.holidaysTitle = (TextView) bindings[7];
    this.holidaysTitle.setTag(null);
    this.recyclerViewHolidays = (RecyclerView) bindings[8];
    this.recyclerViewHolidays.setTag(null);
    this.eventsTitle = (TextView) bindings[9];
    this.eventsTitle.setTag(null);
    this.recyclerViewEvents = (RecyclerView) bindings[10];
    this.recyclerViewEvents.setTag(null);
    this.featuredExhibitionView = (LinearLayout) bindings[11];
    this.featuredExhibitionView.setTag(null);
    this.exhibitionNameText = (TextView) bindings[12];
    this.exhibitionNameText.setTag(null);
    this.exhibitionDateText = (TextView) bindings[13];
    this.exhibitionDateText.setTag(null);
    this.nativeAdContainer = (FrameLayout) bindings[14];
    this.nativeAdContainer.setTag(null);
    setRootTag(root);
    // These ids must match the cases in onItemClick; the listeners are attached to views only in
    // executeBindings.
    mCallback1 = new PositionClickListener(this, 1);
    mCallback2 = new PositionClickListener(this, 2);
    mCallback3 = new PositionClickListener(this, 3);
    mCallback4 = new PositionClickListener(this, 4);
    mCallback5 = new PositionClickListener(this, 5);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x800 alone is enough, because every value block's mask includes it and the listener block
      // tests only it.
      mDirtyFlags = 0x800L;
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
    // Only variable id 1 is accepted; any other id returns false.
    if (1 == variableId) {
      setViewModel((OverviewPresenter) variable);
      return true;
    }
    return false;
  }

  public void setViewModel(OverviewPresenter viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      // 0x400 is in every value block's mask but not in the listener block's, so swapping
      // presenters rebinds all ten values without reattaching listeners.
      mDirtyFlags |= 0x400L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // fieldId 0: the observable in slot localFieldId changed as a whole
    if (fieldId != 0) {
      // Property-level changes are declined; only a slot's whole-object change marks it dirty.
      return false;
    }
    synchronized (this) {
      // For example, hasUpcomingEvents in slot 5 sets 0x20, which only 0xc20 matches, so only the
      // events list's visibility is redone.
      mDirtyFlags |= 1L << localFieldId;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Snapshot and clear under the lock, so changes arriving mid-pass are kept for the next
      // pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    OverviewPresenter viewModel = this.viewModel;
    // 0xc01 is invalidate-all 0x800, plus presenter 0x400, plus slot 0; each later mask swaps in
    // the next slot bit, up to 0xe00 for slot 9.
    if ((dirtyFlags & 0xc01L) != 0) {
      ObservableField<String> currentDate = viewModel != null ? viewModel.currentDate : null;
      updateRegistration(0, currentDate);
      String currentDateValue = currentDate != null ? currentDate.get() : null;
      TextViewBindingAdapter.setText(this.dateText, currentDateValue);
    }
    if ((dirtyFlags & 0xc02L) != 0) {
      ObservableBoolean hasRegionInfo = viewModel != null ? viewModel.hasRegionInfo : null;
      updateRegistration(1, hasRegionInfo);
      boolean hasRegionInfoValue = hasRegionInfo != null ? hasRegionInfo.get() : false;
      // Without a presenter, the region card, holiday list and event list are all GONE, since
      // their flags fall back to false.
      this.regionInfoView.setVisibility(hasRegionInfoValue ? View.VISIBLE : View.GONE);
    }
    if ((dirtyFlags & 0xc04L) != 0) {
      ObservableField<String> regionName = viewModel != null ? viewModel.regionName : null;
      updateRegistration(2, regionName);
      String regionNameValue = regionName != null ? regionName.get() : null;
      TextViewBindingAdapter.setText(this.regionNameText, regionNameValue);
    }
    if ((dirtyFlags & 0xc08L) != 0) {
      ObservableField<String> regionDescription = viewModel != null ? viewModel.regionDescription : null;
      updateRegistration(3, regionDescription);
      String regionDescriptionValue = regionDescription != null ? regionDescription.get() : null;
      TextViewBindingAdapter.setText(this.regionDescriptionText, regionDescriptionValue);
    }
    if ((dirtyFlags & 0xc10L) != 0) {
      ObservableBoolean hasFestDays = viewModel != null ? viewModel.hasFestDays : null;
      updateRegistration(4, hasFestDays);
      boolean hasFestDaysValue = hasFestDays != null ? hasFestDays.get() : false;
      // The holiday list's visibility follows hasFestDays (slot 4), not whether festDayItems (slot
      // 8) has entries.
      this.recyclerViewHolidays.setVisibility(hasFestDaysValue ? View.VISIBLE : View.GONE);
    }
    if ((dirtyFlags & 0xc20L) != 0) {
      ObservableBoolean hasUpcomingEvents = viewModel != null ? viewModel.hasUpcomingEvents : null;
      updateRegistration(5, hasUpcomingEvents);
      boolean hasUpcomingEventsValue = hasUpcomingEvents != null ? hasUpcomingEvents.get() : false;
      this.recyclerViewEvents.setVisibility(hasUpcomingEventsValue ? View.VISIBLE : View.GONE);
    }
    if ((dirtyFlags & 0xc40L) != 0) {
      ObservableField<String> exhibitionName = viewModel != null ? viewModel.exhibitionName : null;
      updateRegistration(6, exhibitionName);
      String exhibitionNameValue = exhibitionName != null ? exhibitionName.get() : null;
      TextViewBindingAdapter.setText(this.exhibitionNameText, exhibitionNameValue);
    }
    if ((dirtyFlags & 0xc80L) != 0) {
      ObservableField<String> exhibitionDate = viewModel != null ? viewModel.exhibitionDate : null;
      updateRegistration(7, exhibitionDate);
      String exhibitionDateValue = exhibitionDate != null ? exhibitionDate.get() : null;
      TextViewBindingAdapter.setText(this.exhibitionDateText, exhibitionDateValue);
    }
    if ((dirtyFlags & 0xd00L) != 0) {
      ObservableList<FestDay> festDayItems = viewModel != null ? viewModel.getFestDayItems() : null;
      updateRegistration(8, festDayItems);
      // When the presenter or its list is null, the slot is re-registered with null but
      // setFestDays is skipped, so the recycler keeps the items it last received.
      if (festDayItems != null) BindingAdapters.setFestDays(this.recyclerViewHolidays, festDayItems);
    }
    if ((dirtyFlags & 0xe00L) != 0) {
      ObservableList<CalendarEvent> upcomingEventItems = viewModel != null ? viewModel.getUpcomingEventItems() : null;
      updateRegistration(9, upcomingEventItems);
      // The same null handling applies to the event list: the registration is updated, but the
      // adapter call is skipped.
      if (upcomingEventItems != null) BindingAdapters.setCalendarItems(this.recyclerViewEvents, upcomingEventItems);
    }
    // Listeners are set only on the invalidate-all pass; they need not follow presenter changes
    // because onItemClick reads the presenter when clicked.
    if ((dirtyFlags & 0x800L) != 0) {
      this.dateText.setOnClickListener(mCallback1);
      this.regionInfoView.setOnClickListener(mCallback2);
      this.holidaysTitle.setOnClickListener(mCallback3);
      this.eventsTitle.setOnClickListener(mCallback4);
      this.featuredExhibitionView.setOnClickListener(mCallback5);
    }
  }

  @Override
  public final void onItemClick(int position, View view) {
    OverviewPresenter viewModel = this.viewModel;
    // Clicks before a presenter is set, or after it is set to null, are ignored.
    if (viewModel == null) {
      return;
    }
    // Ids outside 1–5 fall through without any action.
    switch (position) {
      case 1:
        viewModel.onYearListClick();
        break;
      case 2:
        viewModel.onRegionInfoClick();
        break;
      case 3:
        viewModel.onFestDayListClick();
        break;
      case 4:
        viewModel.onTodayEventsClick();
        break;
      case 5:
        viewModel.onExhibitionClick();
        break;
    }
  }
}
