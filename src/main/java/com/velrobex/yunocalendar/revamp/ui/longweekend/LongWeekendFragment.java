/*
 * Shows a year of long weekends as a grid of month views; tapping a day opens that date's calendar
 * cell details, and the grid can be zoomed or saved as an image snapshot. onCreate hands the
 * fragment to the injected presenter, and onCreateView reads the year, screen kind and tab from
 * the arguments and asks the presenter to load that year. showLongWeekendYear fills the FlowLayout
 * and, 200 ms later, moves the content into a ZoomLayout once. Zoom menu events arrive over
 * EventBus only between onStart and onStop, and they either zoom the ZoomLayout or switch to a
 * PhotoView showing a cached JPEG snapshot of the content.
 */
package com.velrobex.yunocalendar.revamp.ui.longweekend;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.noelchew.ui.DimensionUtils;
import com.noelchew.ui.ResourceUtils;
import com.noelchew.ui.ViewAnimator;
import com.otaliastudios.zoom.ZoomLayout;
import com.velrobex.calendardatamodel.model.CalCell;
import com.velrobex.calendardatamodel.model.longweekend.LongWeekend;
import com.velrobex.calendardatamodel.model.longweekend.LongWeekendDay;
import com.velrobex.calendardatamodel.model.longweekend.LongWeekendMonth;
import com.velrobex.calendardatamodel.model.longweekend.LongWeekendYear;
import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.activity.FullScreenImageActivity;
import com.velrobex.yunocalendar.databinding.LongWeekendFragmentBinding;
import com.velrobex.yunocalendar.datecalculator.util.DateFormatUtils;
import com.velrobex.yunocalendar.eventbus.ChangeToTouchMode;
import com.velrobex.yunocalendar.eventbus.ChangeToZoomMode;
import com.velrobex.yunocalendar.eventbus.OnZoomMenuClick;
import com.velrobex.yunocalendar.eventbus.ShowHideZoomMenuItem;
import com.velrobex.yunocalendar.helpers.LanguagePrefs;
import com.velrobex.yunocalendar.listener.LongWeekendListener;
import com.velrobex.yunocalendar.model.Region;
import com.velrobex.yunocalendar.revamp.ui.base.BaseFragment2;
import com.velrobex.yunocalendar.revamp.ui.base.BaseViewModel;
import com.velrobex.yunocalendar.revamp.ui.celldetails2.CalCellDetailsDialogFragment;
import com.velrobex.yunocalendar.util.RegionPickerDialog;
import com.velrobex.yunocalendar.view.longweekend.LongWeekendMonthView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;

import javax.inject.Inject;

import org.apmem.tools.layouts.FlowLayout;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LongWeekendFragment extends BaseFragment2 implements LongWeekendView {

    /**
     * The year shown, set in onCreateView from the arguments and defaulting to the current year;
     * it is also used for cell lookups and snapshot file names.
     */
    int year;
    /**
     * Selects the snapshot file suffix in getImageFile and whether loadYear records a screen view.
     */
    boolean isSpecialScreen=false;
    boolean showRegionPrompt=false;
    int regionId;
    /**
     * The tab this fragment sits in, or -1 when not given. A non-photo zoom event acts only when
     * its tab position matches this value.
     */
    int tabPosition =-1;
    /**
     * Set once the content has been moved into the ZoomLayout. It stops the move from running
     * twice and blocks zoom events until zoomLayout has been assigned.
     */
    boolean zoomInitialized=false;

    @Inject LongWeekendPresenter presenter;

    Context context;

    TextView titleText;
    private LongWeekendFragmentBinding binding;
    LinearLayout contentLayout;
    FlowLayout flowLayout;
    PhotoView photoView;
    ZoomLayout zoomLayout;
    RelativeLayout promptLayout;
    Button selectRegionButton;

    /**
     * The last year delivered by the presenter. It stays null until then, and openFullScreenImage
     * treats null as an error and shows a toast.
     */
    LongWeekendYear longWeekendYear;
    /**
     * Holds a snapshot only while it is drawn and saved; it is recycled and set back to null right
     * afterwards.
     */
    Bitmap cellBitmap;
    /**
     * Starts at -1 and is incremented before each dialog, so the first cell dialog gets 0, the
     * next gets 1, and so on.
     */
    int cellSelectionCount =-1;


    public LongWeekendFragment() {
    }

    /**
     * onCreateView reads these arguments back under the same keys: "year", "isSpecialScreenKey"
     * and "tabPosition".
     */
    public static LongWeekendFragment newInstance(int year, boolean isSpecialScreen, int tabPosition) {
        LongWeekendFragment fragment = new LongWeekendFragment();
        Bundle args = new Bundle();
        args.putInt("year", year);
        args.putBoolean("isSpecialScreenKey", isSpecialScreen);
        args.putInt("tabPosition", tabPosition);
        fragment.setArguments(args);
        return fragment;
    }

    private LongWeekendListener monthClickListener =new LongWeekendListener() {
        @Override
        public void onMonthClick(LongWeekendMonth longWeekendMonth) {

        }
        @Override
        public void onLongWeekendClick(LongWeekendMonth longWeekendMonth, LongWeekend longWeekend) {

        }
        @Override
        public void onLongWeekendDayClick(LongWeekendMonth longWeekendMonth, LongWeekend longWeekend, LongWeekendDay longWeekendDay) {
            // Starts from the current time, so hour, minute and second keep their current values
            // and only year, month and day come from the tapped day. Calendar.MONTH counts from 0
            // (January is 0), so the value from getMonth is read on that scale.
            Calendar calendar=Calendar.getInstance();
            calendar.set(Calendar.YEAR,longWeekendDay.getYear());
            calendar.set(Calendar.MONTH,longWeekendDay.getMonth());
            calendar.set(Calendar.DATE,longWeekendDay.getDay());
            // Passes the fragment's year field, not the day's year, as the first argument of the
            // lookup; the result comes back through showCalendarCell.
            getViewModel().loadCalendarCell(year,calendar);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_long_weekend;
    }

    @Override
    public int getBindingVariable() {
        return 1;
    }

    /**
     * Returns the same injected presenter that getViewModel returns.
     */
    @Override
    public BaseViewModel createViewModel() {
        return getViewModel();
    }

    public LongWeekendPresenter getViewModel() {
        return presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Gives the presenter this fragment, which implements LongWeekendView, before onCreateView
        // starts loading data.
        presenter.setData(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so a year load may already be in flight. loadCopyright only
        // sets the title and the flags and does not call the view.
        getViewModel().loadCopyright();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=super.onCreateView(inflater, container, savedInstanceState);
        binding=(LongWeekendFragmentBinding)getBinding();
        context=getActivity();
        showRegionPrompt=false;
        // getArguments() returns null when the fragment was not created through newInstance, and
        // this line would then throw NullPointerException.
        year =getArguments().getInt("year", Calendar.getInstance().get(Calendar.YEAR));
        isSpecialScreen =getArguments().getBoolean("isSpecialScreenKey",false);
        tabPosition =getArguments().getInt("tabPosition",-1);

        titleText =  view.findViewById(R.id.text_view_title);
        contentLayout=(LinearLayout) view.findViewById(R.id.linear_layout_content);
        photoView=(PhotoView) view.findViewById(R.id.photo_view);
        flowLayout = view.findViewById(R.id.flow_layout);
        promptLayout=(RelativeLayout) view.findViewById(R.id.relative_layout_prompt_region);
        selectRegionButton=(Button) view.findViewById(R.id.button_select_region);

        if(showRegionPrompt){
            promptLayout.setVisibility(View.VISIBLE);
            selectRegionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showRegionSelector();
                }
            });
        }else{
            loadYear();
        }
        EventBus.getDefault().post(new ShowHideZoomMenuItem(true));
        return view;
    }

    private void showRegionSelector(){
        RegionPickerDialog.showRegionPicker(context, false, true, new RegionPickerDialog.RegionSelectionListener() {
            @Override
            public void onRegionSelected(Region region) {
                regionId=region.getId();
                loadYear();
            }

            @Override
            public void onCancelled() {

            }
        });
    }

    private void loadYear(){
        // Hides the region prompt first, because the zoom menu handler acts only while the prompt
        // is GONE.
        promptLayout.setVisibility(View.GONE);
        if(isSpecialScreen){
            getViewModel().loadYear(year, null);
        }else{
            getViewModel().loadYear(year, null);
            // Only the regular screen records a screen view, named "Long Weekend - " followed by
            // the year.
            trackScreenView("Long Weekend - "+ year);
        }
    }

    @Override
    public void showLongWeekendYear(LongWeekendYear longWeekendYear) {
        this.longWeekendYear=longWeekendYear;
        // Each month view is the screen width minus this 32 dp margin. For example, a 1080 px
        // screen at density 3 gives 1080 - 96 = 984 px.
        int horizontalMargin=DimensionUtils.dpToPx(context,32);
        // The host activity must be an androidx.appcompat.app.AppCompatActivity, or this cast throws
        // ClassCastException.
        int screenWidth= ResourceUtils.getScreenWidth((androidx.appcompat.app.AppCompatActivity)getActivity());
        int itemSize=screenWidth-horizontalMargin;

        // Clears earlier month views, so a second delivery replaces the grid instead of adding to
        // it.
        flowLayout.removeAllViews();

        // Every month view shares monthClickListener, so any day tap goes through
        // onLongWeekendDayClick.
        for(int i=0;i<longWeekendYear.getLongWeekendMonths().size();i++){
            LongWeekendMonthView monthView=new LongWeekendMonthView(context,itemSize
                    ,monthClickListener,longWeekendYear.getLongWeekendMonths().get(i));
            flowLayout.addView(monthView);
        }

        titleText.setText(longWeekendYear.getTitle());

        // The 200 ms delay gives layout time to run, since the sizes read below are 0 until the
        // content is measured. Because of zoomInitialized, only the first delivered year triggers
        // the move, and later grids are drawn inside the existing ZoomLayout.
        binding.container.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(!zoomInitialized){ //toggle zoom initiate
                    zoomInitialized=true;
                    // moves the laid-out content into the ZoomLayout, keeping its measured size
                    int width=binding.content.getWidth();
                    int height=binding.content.getHeight();
                    ViewGroup.LayoutParams layoutParams=binding.content.getLayoutParams();
                    layoutParams.width=width;
                    layoutParams.height=height;
                    binding.content.setLayoutParams(layoutParams);

                    zoomLayout=binding.zoomLayout;
                    // The content must leave its old parent before addView, which throws
                    // IllegalStateException for a view that already has a parent. contentFrame is
                    // then removed from container.
                    binding.contentFrame.removeView(binding.content);
                    binding.container.removeView(binding.contentFrame);
                    zoomLayout.addView(binding.content);
                    zoomLayout.getEngine().setContentSize(width, height); // the engine scales its child by NaN until it has the child's size
                    zoomLayout.setLayoutParams(new RelativeLayout.LayoutParams(width,height));
                    zoomLayout.setAlignment(49);
                    zoomLayout.setTransformation(2);
                    // Zoom stays between 1.0x and 2.8x, and over-pinching past these limits is
                    // turned off.
                    zoomLayout.setMinZoom(1.0f, 1);
                    zoomLayout.setMaxZoom(2.8f, 1);
                    zoomLayout.setFlingEnabled(true);
                    zoomLayout.setScrollEnabled(true);
                    zoomLayout.setZoomEnabled(true);
                    zoomLayout.setOverPinchable(false);
                    zoomLayout.setOneFingerScrollEnabled(true);
                    zoomLayout.setTwoFingersScrollEnabled(false);
                    zoomLayout.setThreeFingersScrollEnabled(false);
                    // Clickable children must stay enabled so that day taps inside the month views
                    // still reach monthClickListener.
                    zoomLayout.setHasClickableChildren(true);
                    zoomLayout.setHorizontalPanEnabled(true);
                    zoomLayout.setVerticalPanEnabled(true);
                }
            }
        },200);
    }

    @Override
    public void showCalendarCell(CalCell cell) {
        // A null cell is ignored and does not advance cellSelectionCount.
        if(cell!=null){
            cellSelectionCount++;
            CalCellDetailsDialogFragment.showCellDetails(cellSelectionCount
                    ,getFragmentManager(),cell);
        }else{
            //do nothing
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The isRegistered checks avoid the exception EventBus throws on double registration.
        // Together with the unregister in onStop, they limit event handling to the time the
        // fragment is started.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onStop();
    }

    @Subscribe
    public void onEvent(OnZoomMenuClick event) {
        // Ignores zoom clicks while the region prompt is still visible, that is, before loadYear
        // has run.
        if(promptLayout.getVisibility()==View.GONE){
            if(event.isNonPhotoViewModeZoom()) {
                // zoomInitialized guarantees that zoomLayout is set. The tab check stops events
                // for other tabs; for example, an event for tab 2 does nothing in a fragment
                // created with tabPosition 1.
                if(zoomInitialized && event.getTabPosition()== tabPosition){
                    // Zooms to 1.5x with animation, inside the 1.0 to 2.8 range set when the
                    // ZoomLayout was configured.
                    zoomLayout.zoomTo(1.5f, true);
                }
            }else{
                setZoomMode(event.isEnterZoomMode());
            }
        }
    }

    /**
     * Entering zoom mode shows the PhotoView with a snapshot of contentLayout, drawing and saving
     * the snapshot first if no file exists under this minute's name. Leaving zoom mode hides the
     * PhotoView and drops its image. Each branch ends by posting ChangeToZoomMode or
     * ChangeToTouchMode.
     */
    private void setZoomMode(boolean isZoomModeEnabled){
        if(isZoomModeEnabled){ //if need to enter zoom mode
            File imageFile=getImageFile(year);
            if(!imageFile.exists()){
                Log.d("LongWeekendFragment","Image doesn't exists. Creating now...");
                // The gradient is set only while drawing, so the JPEG, which has no alpha, gets
                // that backdrop instead of transparent pixels; it is cleared again after the save.
                contentLayout.setBackgroundResource(R.drawable.bg_gradient1);
                // createBitmap throws IllegalArgumentException if contentLayout still has a width
                // or height of 0, as it does before layout.
                cellBitmap= Bitmap.createBitmap(contentLayout.getWidth(), contentLayout.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(cellBitmap);
                contentLayout.draw(canvas);
                saveBitmap(cellBitmap,imageFile);
                // The bitmap is recycled right after saving, so nothing may use it afterwards;
                // Glide reads the file, not this bitmap.
                cellBitmap.recycle();
                cellBitmap=null;
                contentLayout.setBackground(null);
            }
            // Glide loads the file asynchronously, so the fade-in can start before the image
            // appears.
            Glide.with(context)
                    .load(imageFile)
                    .into(photoView);
            ViewAnimator.fadeIn(photoView,10,500, new ViewAnimator.OnStartCallback() {
                @Override
                public void run() {

                }
            });
            photoView.setVisibility(View.VISIBLE);
            EventBus.getDefault().post(new ChangeToZoomMode());
        }else{
            photoView.setVisibility(View.GONE);
            photoView.setImageDrawable(null);
            EventBus.getDefault().post(new ChangeToTouchMode());
        }
    }

    /**
     * Writes the bitmap as a JPEG at quality 100. Failures are only logged, so callers are not
     * told and go on to use the path anyway.
     */
    private void saveBitmap(Bitmap bitmap, File pictureFile){
        try {
            FileOutputStream fos = new FileOutputStream(pictureFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.close();
        } catch (FileNotFoundException e) {
            Log.e("LongWeekendFragment", "File not found: " +  e.getMessage());
        } catch (IOException e) {
            Log.e("LongWeekendFragment", "Error accessing file: " +  e.getMessage());
        }
    }

    /**
     * The name is built from the cache directory, the current time formatted as "yyyyMMdd_HHmm",
     * "_9", the preferred language, the year and the screen kind. Because the time is part of the
     * name, a snapshot is found again only within the same minute. Special and regular screens
     * differ only in the suffix, so they never share a file.
     */
    private File getImageFile(int year){
        if(isSpecialScreen){
            return new File(getActivity().getCacheDir()+ "/"+
                DateFormatUtils.formatDate(new Date(),"yyyyMMdd_HHmm")
                + "_9"
                + "_" + LanguagePrefs.getPreferredLanguage(context)
                + "_" + year
                + "_" + "speciallongweekend");
        }else{
            return new File(getActivity().getCacheDir()+ "/"+
                    DateFormatUtils.formatDate(new Date(),"yyyyMMdd_HHmm")
                    + "_9"
                    + "_" + LanguagePrefs.getPreferredLanguage(context)
                    + "_" + year
                    + "_" + "longweekend");
        }
    }

    /**
     * Unlike setZoomMode, this draws the snapshot without the gradient background. Both methods
     * build the same file name and reuse an existing file, so whichever method runs first within a
     * minute decides whether the snapshot has the gradient.
     */
    public void openFullScreenImage(){
        if(longWeekendYear!=null){
            File imageFile=getImageFile(year);
            if(!imageFile.exists()){
                Log.d("LongWeekendFragment","Image doesn't exists. Creating now...");
                cellBitmap= Bitmap.createBitmap(contentLayout.getWidth(), contentLayout.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(cellBitmap);
                contentLayout.draw(canvas);
                saveBitmap(cellBitmap,imageFile);
                cellBitmap.recycle();
                cellBitmap=null;
            }
            FullScreenImageActivity.startFromFilePath(getActivity(),imageFile.getAbsolutePath());
        }else{
            // Shown when no year has loaded yet, for example on a tap before showLongWeekendYear
            // has run or after a load error.
            Toast.makeText(getActivity(), R.string.error_occurred, Toast.LENGTH_SHORT).show();
        }
    }

}
