/*
 * Renders one calendar day that carries festive-day data inside a RecyclerView grid. The static
 * factory inflates the cell layout and passes it, with the context, listener and compact flag, to
 * the constructor, which looks up and caches the child views once. Each bind call wires click and
 * long-click to the listener with the bound cell. Only cells of the single-festive-day type then
 * get their day number, lunar date, today frame, school-holiday background, icon row, holiday
 * image and festival title set. The compact flag is fixed at construction and hides both the today
 * frame and the icon row.
 */
package com.velrobex.yunocalendar.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.joanzapata.iconify.widget.IconTextView;
import com.velrobex.calendardatamodel.model.CalCell;
import com.velrobex.calendardatamodel.model.FestDay;
import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.helpers.LanguagePrefs;
import com.velrobex.yunocalendar.listener.CellListener;
import com.velrobex.yunocalendar.model.CalendarCell;
import com.velrobex.yunocalendar.datecalculator.util.DateFormatUtils;
import com.velrobex.yunocalendar.util.FestivalLabels;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class FestiveDayCellViewHolder2 extends RecyclerView.ViewHolder {
    /**
     * Context used for colours, Glide loads and the language preference; it is the one passed to
     * create, which need not be the parent's context.
     */
    Context context;
    /**
     * May be null, in which case taps do nothing and long presses are reported as unhandled.
     */
    CellListener listener;

    RelativeLayout rootLayout;
    View translucentLayer;
    ImageView holidayImage;
    TextView festiveDayText;
    TextView dayOfMonthText;
    TextView hijriDateText;
    TextView chineseDateText;
    LinearLayout iconsLayout;
    IconTextView eventIcon;
    IconTextView notesIcon;
    View todayFrame;

    /**
     * Set once per holder, so a holder built compact stays compact for every cell it binds.
     */
    boolean compact;

    public static FestiveDayCellViewHolder2 create (ViewGroup parent, Context context, CellListener listener, boolean compact) {
        // Inflated with a null parent, so layout_* attributes on the XML root are not applied to
        // the returned view.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_single_festive_day_cell_view_non_mvvm, null);
        return new FestiveDayCellViewHolder2(view, context, listener, compact);
    }

    public FestiveDayCellViewHolder2(View view, Context context, CellListener listener, boolean compact) {
        super (view);
        this.context = context;
        this.listener = listener;
        this.compact = compact;

        rootLayout = view.findViewById(R.id.relative_layout);
        translucentLayer = view.findViewById(R.id.view_translucent_layer);
        holidayImage = view.findViewById(R.id.image_view_holiday);
        festiveDayText = view.findViewById(R.id.text_view_festive_day);
        dayOfMonthText = view.findViewById(R.id.text_view_day_of_month);
        hijriDateText = view.findViewById(R.id.text_view_hijri_date);
        chineseDateText = view.findViewById(R.id.text_view_chinese_date);
        iconsLayout = view.findViewById(R.id.linear_layout_icons);
        eventIcon = view.findViewById(R.id.icon_text_view_event);
        notesIcon = view.findViewById(R.id.icon_text_view_notes);
        todayFrame = view.findViewById(R.id.view_frame_today);
    }

    /**
     * Runs for each cell this recycled holder shows. The listeners are replaced on every call so
     * they capture the cell now bound, and each styled view is set on both branches of its check
     * so nothing carries over from an earlier cell. Cells of any other type get the new listeners
     * but keep whatever look the previous binding left.
     */
    public void bind (final CalCell cell) {
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onCellClick(cell);
            }
        });

        rootLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    listener.onCellLongClick(cell);
                    // Returning true marks the long press as consumed; without a listener, false
                    // leaves it unhandled.
                    return true;
                } else {
                    return false;
                }
            }
        });


        if (cell.getType() == CalendarCell.VIEW_TYPE_SINGLE_FESTIVE_DAY) {
            // Starts from the current instant and overwrites only year, month and day, so the time
            // of day stays that of now. The model month is one-based: cell month 3 becomes
            // Calendar month 2, which is March.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, cell.getYear());
            calendar.set(Calendar.MONTH, cell.getMonth()-1);
            calendar.set(Calendar.DAY_OF_MONTH, cell.getDay());

            dayOfMonthText.setText(String.valueOf(cell.getDay()));
            // Reads the first entry of the unfiltered list, whether visible or not. The number
            // takes the holiday colour when that entry is a public holiday or the cell falls on a
            // Sunday, so a Sunday with a non-public festival is still coloured as a holiday.
            if ( ! cell.getFestDays().get(0).isPublicHoliday() && cell.getDayOfWeek() != Calendar.SUNDAY) {
                dayOfMonthText.setTextColor(ContextCompat.getColor(context, R.color.colorDayOfMonthText));
            } else {
                dayOfMonthText.setTextColor(ContextCompat.getColor(context, R.color.colorSundayAndPublicHoliday));
            }

            chineseDateText.setText(cell.getChineseLunarDate().getVerticalDisplayText());

            // The 1st and 15th lunar days are highlighted
            if (cell.getChineseLunarDate().getIntLunarDayOfMonth() == 1
                    || cell.getChineseLunarDate().getIntLunarDayOfMonth() == 15) {
                chineseDateText.setBackgroundResource(R.drawable.bg_chinese_first_fifteen_day);
                chineseDateText.setTextColor(ContextCompat.getColor(context, R.color.colorChineseDate));
            } else {
                // Removes a highlight that a recycled view may still show from an earlier 1st or
                // 15th.
                chineseDateText.setBackground(null);
                chineseDateText.setTextColor(ContextCompat.getColor(context, android.R.color.white));
            }

            // The Hijri date is hidden for every festive cell.
            hijriDateText.setVisibility(View.GONE);

            // Compact cells never show the today frame, even on the current date.
            if ( ! compact && DateFormatUtils.isSameDay(calendar.getTime(), new Date())) {
                todayFrame.setVisibility(View.VISIBLE);
            } else {
                todayFrame.setVisibility(View.GONE);
            }

            if (cell.isSchoolHoliday()) {
                rootLayout.setBackgroundResource(R.drawable.bg_school_holiday_cell_selector);
            } else {
                rootLayout.setBackgroundResource(R.drawable.bg_cell_selector);
            }

            if ( ! compact) {
                // The cast relies on the icon row sitting directly inside a RelativeLayout. A
                // subject of -1 equals RelativeLayout.TRUE, which pins the row to the parent's
                // top-right corner.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iconsLayout.getLayoutParams();
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
                layoutParams.addRule( RelativeLayout.ALIGN_PARENT_TOP, -1);
                iconsLayout.setLayoutParams(layoutParams);

                iconsLayout.setVisibility(View.VISIBLE);
            } else {
                iconsLayout.setVisibility(View.GONE);
            }

            // Keeps only the visible festive days, in their original order. The image and title
            // below both read the first of these, so the cell must hold at least one visible
            // entry.
            List<FestDay> festDays = new ArrayList<>();
            for (int i = 0 ; i < cell.getFestDays().size(); i++) {
                if (cell.getFestDays().get(i).isVisible()) {
                    festDays.add(cell.getFestDays().get(i));
                }
            }

            if ( ! TextUtils.isEmpty(festDays.get(0).getImageUrl())) {
                Glide.with(context)
                        .load(festDays.get(0).getImageUrl())
                        .into(holidayImage);
            } else {
                // Clearing cancels any load still pending from an earlier binding, so an old image
                // cannot arrive after this cell is shown; the drawable is then emptied explicitly.
                Glide.with(context).clear(holidayImage);
                holidayImage.setImageDrawable(null);
            }

            // The title comes from the first visible festive day, in the user's preferred
            // language.
            festiveDayText.setText(FestivalLabels.getFestivalTitle(LanguagePrefs.getPreferredLanguage(context), festDays.get(0)));
        }
    }
}
