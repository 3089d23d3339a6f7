package com.velrobex.yunocalendar.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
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

import com.github.chrisbanes.photoview.PhotoView;
import com.otaliastudios.zoom.ZoomLayout;
import com.velrobex.calendardatamodel.model.CalCell;
import com.velrobex.calendardatamodel.model.zodiac.ChineseZodiac;
import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.revamp.binding.BindingAdapters;
import com.velrobex.yunocalendar.revamp.ui.calendar.CalendarViewModel;

/**
 * Binds layout_month_calendar: month title labels, week-number row, day grid and zodiac list.
 */
public class LayoutMonthCalendarBinding extends ViewDataBinding {
  /**
   * The twelve views listed here are located by id rather than by tag, which is why the
   * constructor clears no tag on them.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.relative_layout_bg, 1);
    sViewsWithIds.put(R.id.linear_layout_content, 3);
    sViewsWithIds.put(R.id.relative_layout_month_title, 4);
    sViewsWithIds.put(R.id.text_view_month_title, 5);
    sViewsWithIds.put(R.id.text_view_chinese_month, 6);
    sViewsWithIds.put(R.id.text_view_hijri_month, 7);
    sViewsWithIds.put(R.id.text_view_hijri_month_details, 8);
    sViewsWithIds.put(R.id.text_view_copyright, 15);
    sViewsWithIds.put(R.id.photo_view, 17);
    sViewsWithIds.put(R.id.progress_bar, 18);
    sViewsWithIds.put(R.id.button_prev_year, 19);
    sViewsWithIds.put(R.id.button_next_year, 20);
  }

  public final RelativeLayout rootLayout;
  private final RelativeLayout background;
  public final FrameLayout contentWrapper;
  public final LinearLayout calendarContent;
  private final RelativeLayout monthTitle;
  private final TextView monthTitleText;
  private final TextView chineseMonthText;
  private final TextView hijriMonthText;
  private final TextView hijriMonthDetailsText;
  public final TextView textViewPrimary;
  public final TextView textViewSecondary;
  public final TextView textViewTertiary;
  public final RecyclerView recyclerViewUpper;
  public final RecyclerView recyclerViewMonthGrid;
  public final RecyclerView recyclerViewZodiac;
  private final TextView copyrightText;
  public final ZoomLayout zoomLayout;
  private final PhotoView photoView;
  private final ProgressBar progressBar;
  private final Button prevYearButton, nextYearButton;
  protected CalendarViewModel viewModel;
  // bits 0-8, 11-15: observable fields, 0x200: viewModel, 0x400: invalidate all
  private long mDirtyFlags = -1L;

  public LayoutMonthCalendarBinding(DataBindingComponent bindingComponent, View root) {
    // 21 slots: the tagged views at 0, 2, 9 to 14 and 16, and the id-mapped ones listed above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 21, null, sViewsWithIds));
  }

  private LayoutMonthCalendarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The count 16 must exceed the highest slot used, 15; slots 9 and 10 stay empty because bits
    // 0x200 and 0x400 already mark the model and a full refresh.
    super(bindingComponent, root, 16); // slots 11-14: the previous/next-year labels and flags, 15: the week labels
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.background = (RelativeLayout) bindings[1];
    this.contentWrapper = (FrameLayout) bindings[2];
    this.contentWrapper.setTag(null);
    this.calendarContent = (LinearLayout) bindings[3];
    this.monthTitle = (RelativeLayout) bindings[4];
    this.monthTitleText = (TextView) bindings[5];
    this.chineseMonthText = (TextView) bindings[6];
    this.hijriMonthText = (TextView) bindings[7];
    this.hijriMonthDetailsText = (TextView) bindings[8];
    this.textViewPrimary = (TextView) bindings[9];
    this.textViewPrimary.setTag(null);
    this.textViewSecondary = (TextView) bindings[10];
    this.textViewSecondary.setTag(null);
    this.textViewTertiary = (TextView) bindings[11];
    this.textViewTertiary.setTag(null);
    this.recyclerViewUpper = (RecyclerView) bindings[12];
    this.recyclerViewUpper.setTag(null);
    this.recyclerViewMonthGrid = (RecyclerView) bindings[13];
    this.recyclerViewMonthGrid.setTag(null);
    this.recyclerViewZodiac = (RecyclerView) bindings[14];
    this.recyclerViewZodiac.setTag(null);
    this.copyrightText = (TextView) bindings[15];
    this.zoomLayout = (ZoomLayout) bindings[16];
    this.zoomLayout.setTag(null);
    this.photoView = (PhotoView) bindings[17];
    this.progressBar = (ProgressBar) bindings[18];
    this.prevYearButton = (Button) bindings[19];
    this.nextYearButton = (Button) bindings[20];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Every mask below includes 0x400, so the first pass and any full refresh run all blocks,
      // including the button listeners.
      mDirtyFlags = 0x400L;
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
      setViewModel((CalendarViewModel) variable);
      return true;
    }
    return false;
  }

  public void setViewModel(CalendarViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      // 0x200 is also in every mask, so a new model re-registers all fourteen observables and
      // rebuilds the button listeners.
      mDirtyFlags |= 0x200L;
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
      // Slot n sets bit 1 << n; for example slot 15, the notes list, sets 0x8000 and slot 11, the
      // previous label, sets 0x800.
      mDirtyFlags |= 1L << localFieldId;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Copy-then-zero under the lock lets a change made during the pass schedule a further pass
      // rather than vanish.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    CalendarViewModel viewModel = this.viewModel;
    if ((dirtyFlags & 0x601L) != 0) {
      // This local hides the RelativeLayout field monthTitle; its text lands in textViewPrimary,
      // not in monthTitleText.
      ObservableField<String> monthTitle = viewModel != null ? viewModel.getMonthTitle() : null;
      updateRegistration(0, monthTitle);
      String monthTitleValue = monthTitle != null ? monthTitle.get() : null;
      TextViewBindingAdapter.setText(this.textViewPrimary, monthTitleValue);
    }
    if ((dirtyFlags & 0x602L) != 0) {
      ObservableField<String> lunarLabel = viewModel != null ? viewModel.getLunarLabel() : null;
      updateRegistration(1, lunarLabel);
      String lunarLabelValue = lunarLabel != null ? lunarLabel.get() : null;
      TextViewBindingAdapter.setText(this.textViewSecondary, lunarLabelValue);
    }
    if ((dirtyFlags & 0x604L) != 0) {
      ObservableBoolean lunarLabelVisible = viewModel != null ? viewModel.getLunarLabelVisible() : null;
      updateRegistration(2, lunarLabelVisible);
      boolean lunarLabelVisibleValue = lunarLabelVisible != null ? lunarLabelVisible.get() : false;
      // A missing model or flag counts as false and hides the view with GONE, as in the other
      // visibility blocks.
      this.textViewSecondary.setVisibility(lunarLabelVisibleValue ? View.VISIBLE : View.GONE);
    }
    if ((dirtyFlags & 0x608L) != 0) {
      ObservableField<String> yearLabel = viewModel != null ? viewModel.getYearLabel() : null;
      updateRegistration(3, yearLabel);
      String yearLabelValue = yearLabel != null ? yearLabel.get() : null;
      TextViewBindingAdapter.setText(this.textViewTertiary, yearLabelValue);
    }
    if ((dirtyFlags & 0x610L) != 0) {
      ObservableList<CalCell> cells = viewModel != null ? viewModel.getCells() : null;
      updateRegistration(4, cells);
      // Passes the list, or null when there is no model, to BindingAdapters.setCalCells for the
      // month grid; registering it in slot 4 makes its change notifications set bit 0x10 and
      // re-run this block.
      BindingAdapters.setCalCells(this.recyclerViewMonthGrid, cells);
    }
    // Mask 0x8600 is slot 15's bit 0x8000 plus the model and full-refresh bits; the list from
    // getNotes feeds recyclerViewUpper.
    if ((dirtyFlags & 0x8600L) != 0) {
      ObservableList<String> notes = viewModel != null ? viewModel.getNotes() : null;
      updateRegistration(15, notes);
      BindingAdapters.setStringItems(this.recyclerViewUpper, notes);
    }
    if ((dirtyFlags & 0x620L) != 0) {
      ObservableList<ChineseZodiac> zodiacs = viewModel != null ? viewModel.getZodiacs() : null;
      updateRegistration(5, zodiacs);
      BindingAdapters.setChineseZodiacs(this.recyclerViewZodiac, zodiacs);
    }
    if ((dirtyFlags & 0x640L) != 0) {
      ObservableBoolean zodiacVisible = viewModel != null ? viewModel.getZodiacVisible() : null;
      updateRegistration(6, zodiacVisible);
      boolean zodiacVisibleValue = zodiacVisible != null ? zodiacVisible.get() : false;
      this.recyclerViewZodiac.setVisibility(zodiacVisibleValue ? View.VISIBLE : View.GONE);
    }
    if ((dirtyFlags & 0x680L) != 0) {
      ObservableBoolean copyrightVisible = viewModel != null ? viewModel.getCopyrightVisible() : null;
      updateRegistration(7, copyrightVisible);
      boolean copyrightVisibleValue = copyrightVisible != null ? copyrightVisible.get() : false;
      this.copyrightText.setVisibility(copyrightVisibleValue ? View.VISIBLE : View.GONE);
    }
    // 0x700 is slot 8's bit 0x100 with 0x200 and 0x400.
    if ((dirtyFlags & 0x700L) != 0) {
      ObservableBoolean loadingVisible = viewModel != null ? viewModel.getLoadingVisible() : null;
      updateRegistration(8, loadingVisible);
      boolean loadingVisibleValue = loadingVisible != null ? loadingVisible.get() : false;
      this.progressBar.setVisibility(loadingVisibleValue ? View.VISIBLE : View.GONE);
    }
    // Runs only with a non-null model; each lambda captures the model current at this pass, and a
    // later non-null setViewModel replaces both listeners. The previous button forwards to
    // onNotesClick and the next button to onAboutClick.
    if ((dirtyFlags & 0x600L) != 0 && viewModel != null) {
      this.prevYearButton.setOnClickListener(v -> viewModel.onNotesClick());
      this.nextYearButton.setOnClickListener(v -> viewModel.onAboutClick());
    }
    // 0x1e00 joins slots 11 and 12 (0x800, 0x1000) with the model and refresh bits, so a change to
    // either the label or the flag rebinds both; for example 0x800 & 0x1e00 = 0x800, while 0x800 &
    // 0x6600 = 0.
    if ((dirtyFlags & 0x1e00L) != 0) {
      ObservableField<String> prevLabel = viewModel != null ? viewModel.getPrevMonthLabel() : null;
      ObservableBoolean prevEnabled = viewModel != null ? viewModel.getPrevEnabled() : null;
      updateRegistration(11, prevLabel);
      updateRegistration(12, prevEnabled);
      TextViewBindingAdapter.setText(this.prevYearButton, prevLabel != null ? prevLabel.get() : null);
      // The button shows only when the flag exists and is true; otherwise it is GONE.
      this.prevYearButton.setVisibility(prevEnabled != null && prevEnabled.get() ? View.VISIBLE : View.GONE);
    }
    // Same pattern for the next button, with slots 13 and 14 (0x2000, 0x4000).
    if ((dirtyFlags & 0x6600L) != 0) {
      ObservableField<String> nextLabel = viewModel != null ? viewModel.getNextMonthLabel() : null;
      ObservableBoolean nextEnabled = viewModel != null ? viewModel.getNextEnabled() : null;
      updateRegistration(13, nextLabel);
      updateRegistration(14, nextEnabled);
      TextViewBindingAdapter.setText(this.nextYearButton, nextLabel != null ? nextLabel.get() : null);
      this.nextYearButton.setVisibility(nextEnabled != null && nextEnabled.get() ? View.VISIBLE : View.GONE);
    }
  }
}
