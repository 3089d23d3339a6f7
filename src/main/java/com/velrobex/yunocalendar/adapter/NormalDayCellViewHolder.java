package com.velrobex.yunocalendar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.joanzapata.iconify.widget.IconTextView;
import com.velrobex.calendardatamodel.model.CalCell;
import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.datecalculator.util.DateFormatUtils;
import com.velrobex.yunocalendar.listener.CellListener;
import com.velrobex.yunocalendar.model.CalendarCell;

import java.util.Calendar;
import java.util.Date;

public class NormalDayCellViewHolder extends RecyclerView.ViewHolder {

	Context context;
	CellListener listener;
	boolean compact;

	RelativeLayout cellLayout;
	TextView dayOfMonthText;
	TextView hijriDateText;
	TextView chineseDateText;
	TextView copyrightText;
	LinearLayout iconsLayout;
	IconTextView eventIcon;
	IconTextView notesIcon;

	public static NormalDayCellViewHolder create(ViewGroup parent, Context context, CellListener listener, boolean compact) {
		return new NormalDayCellViewHolder(
				LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_normal_day_cell_view_not_mvvm, null),
				context, listener, compact);
	}

	public NormalDayCellViewHolder(View itemView, Context context, CellListener listener, boolean compact) {
		super(itemView);
		this.context = context;
		this.listener = listener;
		this.compact = compact;
		cellLayout = itemView.findViewById(R.id.relative_layout);
		dayOfMonthText = itemView.findViewById(R.id.text_view_day_of_month);
		hijriDateText = itemView.findViewById(R.id.text_view_hijri_date);
		chineseDateText = itemView.findViewById(R.id.text_view_chinese_date);
		copyrightText = itemView.findViewById(R.id.text_view_copyright);
		iconsLayout = itemView.findViewById(R.id.linear_layout_icons);
		eventIcon = itemView.findViewById(R.id.icon_text_view_event);
		notesIcon = itemView.findViewById(R.id.icon_text_view_notes);
	}

	/**
	 * Click handlers are set even when the type check below returns early, so a mismatched cell
	 * still reports clicks.
	 */
	public void bind(CalCell cal) {
		cellLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onCellClick(cal);
				}
			}
		});
		cellLayout.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				if (listener != null) {
					listener.onCellLongClick(cal);
					return true;
				}
				return false;
			}
		});
		if (cal.getType() != CalendarCell.VIEW_TYPE_NORMAL_DAY) {
			return;
		}

		// Only the date fields are overwritten on the current moment; MONTH is zero-based, so a
		// CalCell month of 12 maps to 11.
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.YEAR, cal.getYear());
		calendar.set(Calendar.MONTH, cal.getMonth() - 1);
		calendar.set(Calendar.DAY_OF_MONTH, cal.getDay());

		dayOfMonthText.setText(String.valueOf(cal.getDay()));
		chineseDateText.setText(cal.getChineseLunarDate().getVerticalDisplayText());
		// Lunar days 1 and 15 get the badge; other days clear it, which matters when the view is
		// recycled.
		if (cal.getChineseLunarDate().getIntLunarDayOfMonth() == 1 || cal.getChineseLunarDate().getIntLunarDayOfMonth() == 15) {
			chineseDateText.setBackgroundResource(R.drawable.bg_chinese_first_fifteen_day);
		} else {
			chineseDateText.setBackground(null);
		}
		hijriDateText.setVisibility(View.GONE);
		// Here "today" changes the cell background instead of showing a frame. Today (non-compact)
		// and school holiday select one of four drawables; for example, today in a school holiday
		// gives bg_school_holiday_cell_selector_today.
		if (!compact && DateFormatUtils.isSameDay(calendar.getTime(), new Date())) {
			if (cal.isSchoolHoliday()) {
				cellLayout.setBackgroundResource(R.drawable.bg_school_holiday_cell_selector_today);
			} else {
				cellLayout.setBackgroundResource(R.drawable.bg_cell_selector_today);
			}
		} else {
			if (cal.isSchoolHoliday()) {
				cellLayout.setBackgroundResource(R.drawable.bg_school_holiday_cell_selector);
			} else {
				cellLayout.setBackgroundResource(R.drawable.bg_cell_selector);
			}
		}
		// Alignment rules are reapplied on every bind; repeating the same rule has no further
		// effect.
		if (!compact) {
			RelativeLayout.LayoutParams iconParams = (RelativeLayout.LayoutParams) iconsLayout.getLayoutParams();
			iconParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
			iconParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
			iconsLayout.setLayoutParams(iconParams);
			iconsLayout.setVisibility(View.VISIBLE);
		} else {
			iconsLayout.setVisibility(View.GONE);
		}

		// Copyright label on the first Monday of the month and on a Thursday from the 21st to the 27th
		if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY && calendar.get(Calendar.DAY_OF_MONTH) <= 7) {
			// Days 1 to 7 contain exactly one Monday, so the label appears once for this rule in
			// each month.
			copyrightText.setVisibility(View.VISIBLE);
		}else if(calendar.get(Calendar.DAY_OF_WEEK) == Calendar.THURSDAY && calendar.get(Calendar.DAY_OF_MONTH) > 20 && calendar.get(Calendar.DAY_OF_MONTH) <= 27){
			// Days 21 to 27 inclusive (> 20 and <= 27) are seven consecutive days, so exactly one
			// Thursday qualifies. A Thursday on the 28th does not.
			copyrightText.setVisibility(View.VISIBLE);
		} else {
			// The label is hidden explicitly for all other days, so a recycled label cell does not
			// show it again.
			copyrightText.setVisibility(View.GONE);
		}
	}

}
