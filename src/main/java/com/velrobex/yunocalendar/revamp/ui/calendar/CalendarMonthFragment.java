/*
 * Shows one calendar month. It reads year, month and flags from its arguments, wires the day grid,
 * week header and zodiac RecyclerViews to injected adapters, and passes each LiveData list from
 * the view model back into that view model's replace methods. Loading starts in onCreateView when
 * directLoad is set, or when a LoadCalendarCell event for the same year and month arrives;
 * hasInitiatedLoad stops the second path from repeating a load. When showCalendar runs outside the
 * main home screen, the content is moved into a ZoomLayout after a short delay. Zoom mode and the
 * full-screen view both draw the content into a cached JPEG and display that file.
 */
package com.velrobex.yunocalendar.revamp.ui.calendar;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.noelchew.ui.ViewAnimator;
import com.otaliastudios.zoom.ZoomLayout;
import com.velrobex.calendardatamodel.model.CalCell;
import com.velrobex.calendardatamodel.model.zodiac.ChineseZodiac;
import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.activity.FullScreenImageActivity;
import com.velrobex.yunocalendar.databinding.LayoutMonthCalendarBinding;
import com.velrobex.yunocalendar.datecalculator.util.DateFormatUtils;
import com.velrobex.yunocalendar.decoration.SpacingItemDecoration;
import com.velrobex.yunocalendar.eventbus.ChangeToTouchMode;
import com.velrobex.yunocalendar.eventbus.ChangeToZoomMode;
import com.velrobex.yunocalendar.eventbus.InitCalendarMonthEvent;
import com.velrobex.yunocalendar.eventbus.LoadCalendarCell;
import com.velrobex.yunocalendar.eventbus.OnZoomMenuClick;
import com.velrobex.yunocalendar.eventbus.RemoveAllCalendarMonthFragmentExceptSpecifiedEvent;
import com.velrobex.yunocalendar.eventbus.ShowCalendarEvents;
import com.velrobex.yunocalendar.eventbus.StartInteractiveCalendarTourGuideForCalendarMonthFragment;
import com.velrobex.yunocalendar.helpers.CalendarSettings;
import com.velrobex.yunocalendar.helpers.LanguagePrefs;
import com.velrobex.yunocalendar.helpers.MainScreenItems;
import com.velrobex.yunocalendar.layoutmanager.SpanningLinearLayoutManager;
import com.velrobex.yunocalendar.listener.CellListener;
import com.velrobex.yunocalendar.listener.ItemSelectListener;
import com.velrobex.yunocalendar.listener.ZodiacListener;
import com.velrobex.yunocalendar.model.MainScreenActionItem;
import com.velrobex.yunocalendar.revamp.ui.base.BaseFragment2;
import com.velrobex.yunocalendar.revamp.ui.base.BaseViewModel;
import com.velrobex.yunocalendar.revamp.ui.calendar.grid.CalendarCellAdapter;
import com.velrobex.yunocalendar.revamp.ui.calendar.grid.CellClickListener;
import com.velrobex.yunocalendar.revamp.ui.interactivescreens.InteractiveScreensActivity;
import com.velrobex.yunocalendar.revamp.ui.main.MainActivity;
import com.velrobex.yunocalendar.revamp.ui.month.header.WeekNumberAdapter;
import com.velrobex.yunocalendar.revamp.ui.month.zodiac.ZodiacItemViewModel.ZodiacItemListener;
import com.velrobex.yunocalendar.revamp.ui.month.zodiac.ZodiacListAdapter;
import com.velrobex.yunocalendar.util.ColorUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import logging.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CalendarMonthFragment extends BaseFragment2 implements CalendarView {

  @Inject CalendarViewModel presenter;

  @Inject CalendarCellAdapter gridAdapter;
  @Inject WeekNumberAdapter upperAdapter;
  @Inject ZodiacListAdapter zodiacAdapter;

  ProgressBar progressBar;
  PhotoView photoView;


  /**
   * Set to true just before each initCalendar call. ShowCalendarEvents clears it, but only after
   * hasLoaded, so the next LoadCalendarCell loads again.
   */
  boolean hasInitiatedLoad = false;
  /**
   * Set by showCalendar. updateZoomMode does nothing until it is true, so no snapshot is taken of
   * a month that has not loaded.
   */
  boolean hasLoaded = false;

  /**
   * Read from the arguments. When true, onCreateView starts loading without waiting for a
   * LoadCalendarCell event.
   */
  boolean directLoad = false;

  /**
   * When true, the zodiac row is hidden and showCalendar skips the ZoomLayout setup.
   */
  boolean isInMainHomeFragment = false;

  private RelativeLayout backgroundLayout;
  private RelativeLayout monthTitleLayout;
  private TextView monthTitleView;
  private TextView chineseMonthView;
  private TextView hijriMonthView;
  private TextView hijriMonthDetailsView;
  private TextView copyrightView;
  private LinearLayout contentLayout;
  /**
   * Holds a snapshot only while it is being drawn and saved; it is recycled and set to null
   * straight afterwards.
   */
  Bitmap bitmap;

  private int year;
  private int month;
  private GridLayoutManager upperLayoutManager;
  private RecyclerView upperRecyclerView;
  private GridLayoutManager monthGridLayoutManager;
  private RecyclerView monthGridView;
  private RecyclerView zodiacRecyclerView;
  private ItemSelectListener footerListener;
  private CellListener calendarListener;
  private ZodiacListener zodiacListener;
  /**
   * Compared with the tab position of an OnZoomMenuClick event, so that only the fragment in the
   * matching tab zooms its layout.
   */
  private int tabPosition = -1;

  private CellListener calendarCellListener = new CellListener() {
    @Override
    public void onCellClick(CalCell cell) {
      if (calendarListener != null) {
        calendarListener.onCellClick(cell);
      }
    }

    @Override
    public void onCellLongClick(CalCell cell) {
      if (calendarListener != null) {
        calendarListener.onCellLongClick(cell);
      }
    }
  };

  /**
   * Installed on the grid adapter in onViewCreated. It reads calendarListener at click time, so
   * setCalendarListener may be called before or after the view exists; while that listener is
   * null, clicks are dropped.
   */
  private CellClickListener gridCellListener = new CellClickListener() {
    @Override
    public void onCellClick(CalCell cell) {
      if (calendarListener != null) {
        calendarListener.onCellClick(cell);
      }
    }

    @Override
    public void onCellLongClick(CalCell cell) {
      if (calendarListener != null) {
        calendarListener.onCellLongClick(cell);
      }
    }
  };

  /**
   * A zodiac tap is forwarded to zodiacListener if one is set. The plain onClick reloads zodiacs
   * for this fragment's own year and month.
   */
  private ZodiacItemListener zodiacCellListener = new ZodiacItemListener() {
    @Override
    public void onZodiacClicked(ChineseZodiac zodiac) {
      if (zodiacListener != null) {
        zodiacListener.onZodiacClick(zodiac);
      }
    }

    @Override
    public void onClick() {
      getViewModel().loadZodiacs(year, month);
    }
  };



  /**
   * Returns the injected presenter, so the base class and this fragment share one view model
   * instance.
   */
  @Override
  public BaseViewModel createViewModel() {
    return getViewModel();
  }

  /**
   * presenter must be assigned before onCreate(Bundle) runs, because it attaches this view to it.
   */
  public CalendarViewModel getViewModel(){
    return presenter;
  }

  /**
   * The values go into the argument Bundle rather than fields so they survive the fragment being
   * re-created; onCreateView reads them back with the same keys.
   */
  public static CalendarMonthFragment newInstance(int year, int month, boolean directLoad,
      boolean isInMainHomeFragment, int tabPosition) {

    CalendarMonthFragment fragment = new CalendarMonthFragment();

    Bundle args = new Bundle();
    args.putInt("year", year);
    args.putInt("month", month);
    args.putBoolean("directLoad", directLoad);
    args.putBoolean("isInMainHomeFragment", isInMainHomeFragment);
    args.putInt("tabPosition", tabPosition);
    fragment.setArguments(args);

    return fragment;
  }

  public int getYear() {
    return year;
  }

  public int getMonth() {
    return month;
  }

  public void setFooterListener(ItemSelectListener listener){
    this.footerListener = listener;
  }

  public void setCalendarListener(CellListener listener){
    this.calendarListener = listener;
  }

  public void setZodiacListener(ZodiacListener listener){
    this.zodiacListener = listener;
  }

  private LayoutMonthCalendarBinding binding;
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Attaches this fragment as the view before onCreateView can start a load, so the view model
    // can call showCalendar back on it.
    presenter.attachView(this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    View view = super.onCreateView(inflater, container, savedInstanceState);
    binding = (LayoutMonthCalendarBinding) getBinding();

    Bundle bundle = getArguments();
    if (bundle != null) {
      // A missing year defaults to 0, which the next check treats as "no month given".
      year = bundle.getInt("year", 0);
      month = bundle.getInt("month", 1);
      directLoad = bundle.getBoolean("directLoad", false);
      isInMainHomeFragment = bundle.getBoolean("isInMainHomeFragment", false);
      tabPosition = bundle.getInt("tabPosition", -1);
    }

    // With no year, both year and month come from today. Calendar.MONTH is zero-based, so adding 1
    // makes month one-based: a Calendar.MONTH of 0 gives month 1. A month passed with year 0 is
    // overwritten.
    if(year == 0){
      Calendar calendar = Calendar.getInstance();
      year = calendar.get(Calendar.YEAR);
      month = calendar.get(Calendar.MONTH) + 1;
    }

    progressBar = view.findViewById(R.id.progress_bar);
    backgroundLayout = view.findViewById(R.id.relative_layout_bg);
    monthTitleLayout = view.findViewById(R.id.relative_layout_month_title);
    monthTitleView = view.findViewById(R.id.text_view_month_title);
    chineseMonthView = view.findViewById(R.id.text_view_chinese_month);
    hijriMonthView = view.findViewById(R.id.text_view_hijri_month);
    hijriMonthDetailsView = view.findViewById(R.id.text_view_hijri_month_details);
    copyrightView = view.findViewById(R.id.text_view_copyright);
    contentLayout = view.findViewById(R.id.linear_layout_content);
    photoView = view.findViewById(R.id.photo_view);

    upperRecyclerView = binding.recyclerViewUpper;
    monthGridView = binding.recyclerViewMonthGrid;
    zodiacRecyclerView = binding.recyclerViewZodiac;

    Log.d("CalendarMonthFragment",
        "onCreateView: " + monthTitleView.getText() );

    // Marking the load as started here means a later LoadCalendarCell without force reload will
    // not start a second load.
    if(directLoad) {
      hasInitiatedLoad = true;
      getViewModel().initCalendar((AppCompatActivity) getActivity(), year, month, isInMainHomeFragment);
    }


    return view;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Skips all view setup once the host activity is gone.
    if(isActivityGone()) return;

    // The span count comes from getWeekStart for this month. The header below uses the same call
    // and the same margin decoration, so its columns line up with the day grid.
    monthGridLayoutManager = new GridLayoutManager(
        getActivity(), getViewModel().getWeekStart(year, month));
    monthGridView.setLayoutManager(monthGridLayoutManager);
    monthGridView.setHasFixedSize(true);
    monthGridView.setAdapter(gridAdapter);
    int margin = getResources().getDimensionPixelSize(R.dimen.cell_margin);
    monthGridView.addItemDecoration(new SpacingItemDecoration(margin));
    observeCells();
    gridAdapter.setCellListener(gridCellListener);

    upperLayoutManager = new GridLayoutManager(
        getActivity(), getViewModel().getWeekStart(year, month));
    upperRecyclerView.setLayoutManager(upperLayoutManager);
    upperRecyclerView.setHasFixedSize(true);
    upperRecyclerView.setAdapter(upperAdapter);
    upperRecyclerView.addItemDecoration(new SpacingItemDecoration(margin));
    observeEvents();


    // The zodiac row is set up only outside the main home screen; there it is removed from layout
    // with GONE.
    if(!isInMainHomeFragment){
      zodiacRecyclerView.setLayoutManager(
          new SpanningLinearLayoutManager(getActivity(), SpanningLinearLayoutManager.HORIZONTAL, false));
      zodiacRecyclerView.setAdapter(zodiacAdapter);
      observeZodiacs();
      zodiacAdapter.setItemListener(zodiacCellListener);
    } else {
      zodiacRecyclerView.setVisibility(View.GONE);
    }

    boolean isInVerticalOrientation = CalendarSettings.isVerticalOrientation(getActivity());
    // Cells are selectable only when the vertical orientation setting is on.
    gridAdapter.setSelectable(isInVerticalOrientation);

    // The PhotoView stays hidden until updateZoomMode enters zoom mode.
    photoView.setVisibility(View.GONE);
  }

  /**
   * Each observer is bound to the view lifecycle owner, so it stops receiving updates when this
   * fragment's view is destroyed and is registered afresh on the next onViewCreated.
   */
  private void observeCells(){
    getViewModel().getMonthData().observe(getViewLifecycleOwner(), this::renderCells);
  }

  private void renderCells(List cells){
    getViewModel().replaceCells(cells);
  }

  private void observeZodiacs(){
    getViewModel().getZodiacData().observe(getViewLifecycleOwner(), this::renderZodiacs);
  }

  private void renderZodiacs(List zodiacs){
    getViewModel().replaceZodiacs(zodiacs);
  }

  private void renderEvents(List events){
    getViewModel().replaceNotes(events);
  }

  private void observeEvents(){
    getViewModel().getNotesData().observe(getViewLifecycleOwner(), this::renderEvents);
  }

  /**
   * Setting hasLoaded here enables zoom-mode snapshots. An InteractiveScreensActivity host is told
   * which month is now shown.
   */
  @Override
  public void showCalendar() {
    hasLoaded = true;

    if(getActivity() != null && getActivity() instanceof InteractiveScreensActivity){
      ((InteractiveScreensActivity) getActivity()).getViewModel().showMonth(year, month);
    }

    if(!isInMainHomeFragment){
      // The 200 ms delay gives layout time to measure calendarContent. The measured width and
      // height are then frozen into its LayoutParams, so its size does not change after it is
      // moved into the ZoomLayout.
      binding.rootLayout.postDelayed(new Runnable() {
        @Override
        public void run() {
          // The flag keeps the content from being moved twice if showCalendar runs again.
          if(!zoomInitialized) {
            zoomInitialized = true;
            int width = binding.calendarContent.getWidth();
            int height = binding.calendarContent.getHeight();
            ViewGroup.LayoutParams lp = binding.calendarContent.getLayoutParams();
            lp.width = width;
            lp.height = height;
            binding.calendarContent.setLayoutParams(lp);

            zoomLayout = binding.zoomLayout;
            // A view must be detached from its current parent before addView, or Android throws
            // IllegalStateException. The emptied wrapper is then dropped from the root layout.
            binding.contentWrapper.removeView(binding.calendarContent);
            binding.rootLayout.removeView(binding.contentWrapper);
            zoomLayout.addView(binding.calendarContent);
            zoomLayout.getEngine().setContentSize(width, height); // the engine scales its child by NaN until it has the child's size
            zoomLayout.setLayoutParams(new RelativeLayout.LayoutParams(
                width,
                height));
            // The content is kept at the top and centred horizontally inside the zoom area.
            zoomLayout.setAlignment(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
            zoomLayout.setTransformation(2);
            // Zoom is limited to between 1x and 2.8x, and over-pinching past those limits is
            // turned off.
            zoomLayout.setMinZoom(1f, 1);
            zoomLayout.setMaxZoom(2.8f, 1);
            zoomLayout.setFlingEnabled(true);
            zoomLayout.setScrollEnabled(true);
            zoomLayout.setZoomEnabled(true);
            zoomLayout.setOverPinchable(false);
            zoomLayout.setOneFingerScrollEnabled(true);
            zoomLayout.setTwoFingersScrollEnabled(false);
            zoomLayout.setThreeFingersScrollEnabled(false);
            // Keeps taps reaching the day cells inside the zoomable content instead of being
            // consumed as pan gestures.
            zoomLayout.setHasClickableChildren(true);
            zoomLayout.setHorizontalPanEnabled(true);
            zoomLayout.setVerticalPanEnabled(true);
          }
        }
      }, 200);
    }
  }

  /**
   * Stays null until the delayed setup in showCalendar runs. OnZoomMenuClick checks
   * zoomInitialized before using it.
   */
  ZoomLayout zoomLayout;

  boolean zoomInitialized = false;

  /**
   * Waits 500 ms. Then, only if the host is in zoom mode, it waits for the next layout pass of
   * contentLayout and another 500 ms before taking the snapshot, so the capture sees measured,
   * drawn content.
   */
  private void scheduleCaptureWhenLaidOut() {
    // When the activity is in zoom mode, capture the month once its content has been laid out.
    monthGridView.postDelayed(new Runnable() {
      @Override
      public void run() {
        if(getActivity() != null && ((InteractiveScreensActivity) getActivity()).isZoomMode()) {
          contentLayout.getViewTreeObserver()
              .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                  // The listener removes itself first, so later layout passes do not trigger
                  // further captures.
                  contentLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                  contentLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                      updateZoomMode(true);
                    }
                  }, 500);

                }
              });
        }
      }
    }, 500);
  }

  /**
   * Acts only on events for this fragment's own year and month. A forced reload always runs
   * initCalendar; otherwise it runs only the first time. For example, with hasInitiatedLoad true
   * and isForceReload false, nothing is loaded, but a capture is still scheduled.
   */
  @Subscribe
  public void onEvent(LoadCalendarCell event) {
    if (!isActivityGone() && event.getYear() == this.year
        && event.getMonth() == this.month) {

      if(event.isForceReload()){
        Logger.debug("Received LoadCalendarCell event.isForceReload()");
        hasInitiatedLoad = true;
        getViewModel().initCalendar((AppCompatActivity) getActivity(), year, month, isInMainHomeFragment);
      } else if (!hasInitiatedLoad) {
        Logger.debug("Received LoadCalendarCell !hasInitiatedLoad");
        hasInitiatedLoad = true;
        getViewModel().initCalendar((AppCompatActivity) getActivity(), year, month, isInMainHomeFragment);
      }

      scheduleCaptureWhenLaidOut();

    }
  }

  /**
   * Passes this fragment's year and month to the view model when the event names the same month.
   */
  @Subscribe
  public void onEvent(InitCalendarMonthEvent event){
    if(event.getYear() == this.year &&
        event.getMonth() == this.month){
      getViewModel().setMonthYear(this.year, this.month);
    }
  }

  /**
   * Clearing hasInitiatedLoad only after a completed load lets the next LoadCalendarCell reload.
   * Before the load finishes, the flag is kept so no duplicate load starts.
   */
  @Subscribe
  public void onEvent(ShowCalendarEvents event) {
    Logger.debug("ShowCalendarEvents event");
    Logger.debug("ShowCalendarEvents event hasLoaded = " + hasLoaded);
    if (hasLoaded) {
      hasInitiatedLoad = false;
    }
  }

  @Subscribe
  public void onEvent(StartInteractiveCalendarTourGuideForCalendarMonthFragment event) {
  }

  /**
   * Every fragment whose month differs from the event's month resets its view model; the named
   * month keeps its state.
   */
  @Subscribe
  public void onEvent(RemoveAllCalendarMonthFragmentExceptSpecifiedEvent event){
    if(!(event.getYear() == this.year && event.getMonth() == this.month)){
      getViewModel().reset();
    }
  }

  /**
   * A non-PhotoView zoom animates the ZoomLayout to 1.5x. Any other zoom event enters or leaves
   * the PhotoView snapshot mode.
   */
  @Subscribe
  public void onEvent(OnZoomMenuClick event){
    if(event.isNonPhotoViewModeZoom()) {
      if(zoomInitialized &&
          event.getTabPosition() == this.tabPosition){// zoom only the tab the menu click came from
        zoomLayout.zoomTo(1.5f,
            true);
      }
    } else {
      updateZoomMode(event.isEnterZoomMode());
    }
  }

  /**
   * Entering zoom mode reuses the cache file if one already exists, otherwise draws contentLayout
   * into a new one. It then loads the file into the PhotoView, fades it in and posts
   * ChangeToZoomMode. Leaving hides the PhotoView, drops its image and posts ChangeToTouchMode.
   */
  private void updateZoomMode(boolean enterZoomMode){
    if(isActivityGone()) return;
    if(!hasLoaded) return;
    if(enterZoomMode) {

      File cacheFile = getCacheFile();
      if (!cacheFile.exists()) {
        if (!cacheFile.exists()) {
          Log.d("CalendarMonthFragment", "Image doesn't exists. Creating now...");
        }

        // The month colour is applied only while drawing, so the snapshot has a solid background;
        // it is removed again after saving. contentLayout must already be measured, because
        // Bitmap.createBitmap rejects a zero width or height.
        contentLayout.setBackgroundResource(ColorUtils.getCalendarBackgroundColor(this.month));
        bitmap = Bitmap.createBitmap(contentLayout.getMeasuredWidth(),
            contentLayout.getMeasuredHeight(),
            Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        contentLayout.draw(canvas);

        saveBitmap(bitmap, cacheFile);

        bitmap.recycle();
        bitmap = null;

        contentLayout.setBackground(null);
      }

      Glide.with(this)
          .load(cacheFile)
          .into(photoView);
      ViewAnimator.fadeIn(photoView, 10, 500, new ViewAnimator.OnStartCallback() {
        @Override
        public void run() {
        }
      });
      photoView.setVisibility(View.VISIBLE);
      EventBus.getDefault().post(new ChangeToZoomMode());
    } else {
      photoView.setVisibility(View.GONE);
      photoView.setImageDrawable(null);
      EventBus.getDefault().post(new ChangeToTouchMode());
    }
  }

  /**
   * Writes a JPEG at quality 100. File errors are only logged, so the caller carries on and the
   * later load may find no file.
   */
  private void saveBitmap(Bitmap bitmap, File imagePath) {
    FileOutputStream fos;
    try {
      fos = new FileOutputStream(imagePath);
      bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
      fos.close();
    } catch (FileNotFoundException e) {
      Log.e("CalendarMonthFragment", "File not found: " + e.getMessage());
    } catch (IOException e) {
      Log.e("CalendarMonthFragment", "Error accessing file: " + e.getMessage());
    }
  }

  /**
   * The name combines the current time to the minute, the preferred language, and the year and
   * month written with no separator. Calls within the same minute reuse one snapshot; once the
   * minute changes, a new file name is used and the snapshot is drawn again. The fragment must be
   * attached, because getActivity supplies the cache directory.
   */
  private File getCacheFile(){
    File imagePath = new File(getActivity().getCacheDir()
        + "/" + DateFormatUtils.formatDate(new Date(), "yyyyMMdd_HHmm") + "_9_"
        + LanguagePrefs.getPreferredLanguage(getActivity())
        + "_" + this.year + this.month);

    return imagePath;
  }

  @Override
  public void onStart() {
    super.onStart();
    // Under MainActivity the fragment never registers with EventBus, so none of its @Subscribe
    // handlers run there.
    if(this.getActivity() != null && this.getActivity() instanceof MainActivity){
      return;
    }
    // The isRegistered check is needed because EventBus throws when the same subscriber registers
    // twice.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
  }

  @Override
  public void onStop() {
    // Events posted while the fragment is stopped are not delivered to it.
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
    super.onStop();
  }

  @Override
  public int getLayoutId() {
    return R.layout.layout_month_calendar;
  }

  @Override
  public int getBindingVariable() {
    return 1;
  }

  /**
   * Both this method and showSettings hand the three footer texts to footerListener; nothing
   * happens when no listener is set.
   */
  @Override
  public void showDatePicker() {
    if(footerListener != null){
      footerListener.onItemSelected(binding.textViewPrimary.getText().toString(), binding.textViewSecondary.getText().toString(), binding.textViewTertiary.getText().toString());
    }
  }

  @Override
  public void showSettings() {
    if(footerListener != null){
      footerListener.onItemSelected(binding.textViewPrimary.getText().toString(), binding.textViewSecondary.getText().toString(), binding.textViewTertiary.getText().toString());
    }
  }

  /**
   * Builds the action items for year - 1 and picks the first item whose type is 1 and month is 11.
   * If none matches, index 0 is used. A loading toast is shown before InteractiveScreensActivity
   * opens with those tabs.
   */
  @Override
  public void showNotes() {
    ArrayList<MainScreenActionItem> items = MainScreenItems.buildActionItems(getActivity(), year - 1);
    int selectedCalendarIndex = 0;
    for (int i = 0; i < items.size(); i++) {
      if (items.get(i).getType() == 1) {
        if (items.get(i).getMonth() == 11) {
          selectedCalendarIndex = i;
          break;
        }
      }
    }

    Toast.makeText(getActivity(),
        R.string.loading,
        Toast.LENGTH_SHORT).show();
    InteractiveScreensActivity.launchWithTabs(
        getActivity(),
        items,
        selectedCalendarIndex, true);
  }

  @Override
  public void showAbout() {
    // Same as showNotes, but for year + 1, and it looks for the first type-1 item with month 0.
    ArrayList<MainScreenActionItem> items = MainScreenItems.buildActionItems(getActivity(), year + 1);
    int selectedCalendarIndex = 0;
    for (int i = 0; i < items.size(); i++) {
      if (items.get(i).getType() == 1) {
        if (items.get(i).getMonth() == 0) {
          selectedCalendarIndex = i;
          break;
        }
      }
    }
    Toast.makeText(getActivity(),
        R.string.loading, Toast.LENGTH_SHORT).show();
    InteractiveScreensActivity.launchWithTabs(
        getActivity(),
        items,
        selectedCalendarIndex, true);
  }

  /**
   * Uses the same cache file and drawing steps as zoom mode, without the hasLoaded check, then
   * opens FullScreenImageActivity on the file's absolute path.
   */
  public void openFullScreenImage(){
    File cacheFile = getCacheFile();
    if (!cacheFile.exists()) {
      if (!cacheFile.exists()) {
        Log.d("CalendarMonthFragment", "Image doesn't exists. Creating now...");
      }

      contentLayout.setBackgroundResource(ColorUtils.getCalendarBackgroundColor(this.month));
      bitmap = Bitmap.createBitmap(contentLayout.getMeasuredWidth(),
          contentLayout.getMeasuredHeight(),
          Bitmap.Config.ARGB_8888);

      Canvas canvas = new Canvas(bitmap);
      contentLayout.draw(canvas);

      saveBitmap(bitmap, cacheFile);

      bitmap.recycle();
      bitmap = null;

      contentLayout.setBackground(null);
    }

    FullScreenImageActivity.startFromFilePath(getActivity(), cacheFile.getAbsolutePath());
  }




}
