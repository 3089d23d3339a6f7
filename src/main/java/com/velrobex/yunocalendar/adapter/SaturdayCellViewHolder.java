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

public class SaturdayCellViewHolder extends RecyclerView.ViewHolder {

	Context context;
	CellListener listener;
	boolean compact;

	RelativeLayout cellLayout;
	TextView dayOfMonthText;
	TextView hijriDateText;
	TextView chineseDateText;
	LinearLayout iconsLayout;
	IconTextView eventIcon;
	IconTextView notesIcon;

	/**
	 * Inflates the normal-day layout without a root, so the parent's layout params are not applied
	 * to the item view.
	 */
	public static SaturdayCellViewHolder create(ViewGroup parent, Context context, CellListener listener, boolean compact) {
		return new SaturdayCellViewHolder(LayoutInflater.from(parent.getContext())
				.inflate(R.layout.layout_normal_day_cell_view_not_mvvm, null),
				context, listener, compact);
	}

	public SaturdayCellViewHolder(View itemView, Context context, CellListener listener, boolean compact) {
		super(itemView);
		this.context = context;
		this.listener = listener;
		this.compact = compact;
		cellLayout = itemView.findViewById(R.id.relative_layout);
		dayOfMonthText = itemView.findViewById(R.id.text_view_day_of_month);
		hijriDateText = itemView.findViewById(R.id.text_view_hijri_date);
		chineseDateText = itemView.findViewById(R.id.text_view_chinese_date);
		iconsLayout = itemView.findViewById(R.id.linear_layout_icons);
		eventIcon = itemView.findViewById(R.id.icon_text_view_event);
		notesIcon = itemView.findViewById(R.id.icon_text_view_notes);
	}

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
		// Handlers are attached before this check, so a cell of another type still forwards clicks
		// but keeps its old content.
		if (cal.getType() != CalendarCell.VIEW_TYPE_SATURDAY) {
			return;
		}
		// The date fields overwrite the current moment; MONTH is zero-based, so month 6 from
		// CalCell becomes 5.
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.YEAR, cal.getYear());
		calendar.set(Calendar.MONTH, cal.getMonth() - 1);
		calendar.set(Calendar.DAY_OF_MONTH, cal.getDay());

		dayOfMonthText.setText(String.valueOf(cal.getDay()));
		chineseDateText.setText(cal.getChineseLunarDate().getVerticalDisplayText());
		// The badge for lunar days 1 and 15 is cleared on other days, so a reused view does not
		// keep it.
		if (cal.getChineseLunarDate().getIntLunarDayOfMonth() == 1 || cal.getChineseLunarDate().getIntLunarDayOfMonth() == 15) {
			chineseDateText.setBackgroundResource(R.drawable.bg_chinese_first_fifteen_day);
		} else {
			chineseDateText.setBackground(null);
		}
		hijriDateText.setVisibility(View.GONE);
		// Today in non-compact mode picks the "today" drawables. School holidays pick the
		// school-holiday variant in both branches, giving four possible backgrounds.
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
		// Non-compact cells pin the icons to the top right on each bind; compact cells hide them
		// entirely.
		if (!compact) {
			RelativeLayout.LayoutParams iconParams = (RelativeLayout.LayoutParams) iconsLayout.getLayoutParams();
			iconParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
			iconParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
			iconsLayout.setLayoutParams(iconParams);
			iconsLayout.setVisibility(View.VISIBLE);
		} else {
			iconsLayout.setVisibility(View.GONE);
		}
	}
}
