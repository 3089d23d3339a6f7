/*
 * Renders a calendar day that carries two festivals, as a RecyclerView cell. The constructor looks
 * up all child views once. bind sets the click handlers, then fills the date, lunar and holiday
 * styling synchronously. It also sorts the visible festivals with public holidays first and
 * schedules bindFestDays on the main thread after a 500 ms timer. The compact flag, fixed at
 * creation, hides the icons and the today frame.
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
import com.velrobex.yunocalendar.datecalculator.util.DateFormatUtils;
import com.velrobex.yunocalendar.helpers.LanguagePrefs;
import com.velrobex.yunocalendar.listener.CellListener;
import com.velrobex.yunocalendar.model.CalendarCell;
import com.velrobex.yunocalendar.util.FestivalLabels;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class FestiveDayCellViewHolder extends RecyclerView.ViewHolder {

	Context context;
	CellListener listener;
	boolean compact;

	RelativeLayout cellLayout;
	View translucentLayer;
	ImageView holiday1Image, holiday2Image;
	TextView festiveDay1Text, festiveDay2Text;
	TextView dayOfMonthText;
	TextView hijriDateText;
	TextView chineseDateText;
	LinearLayout iconsLayout;
	IconTextView eventIcon;
	IconTextView notesIcon;
	View todayFrame;

	public static FestiveDayCellViewHolder create(ViewGroup parent, Context context, CellListener listener, boolean compact) {
		return new FestiveDayCellViewHolder(LayoutInflater.from(parent.getContext())
				.inflate(R.layout.layout_double_festive_day_cell_view_non_mvvm, null), context, listener, compact);
	}

	/**
	 * The context passed here, not the item view's own, resolves colours and drives Glide and the
	 * language lookup.
	 */
	public FestiveDayCellViewHolder(View itemView, Context context, CellListener listener, boolean compact) {
		super(itemView);
		this.context = context;
		this.listener = listener;
		this.compact = compact;

		cellLayout = itemView.findViewById(R.id.relative_layout);
		translucentLayer = itemView.findViewById(R.id.view_translucent_layer);
		holiday1Image = itemView.findViewById(R.id.image_view_holiday1);
		holiday2Image = itemView.findViewById(R.id.image_view_holiday2);
		festiveDay1Text = itemView.findViewById(R.id.text_view_festive_day1);
		festiveDay2Text = itemView.findViewById(R.id.text_view_festive_day2);
		dayOfMonthText = itemView.findViewById(R.id.text_view_day_of_month);
		hijriDateText = itemView.findViewById(R.id.text_view_hijri_date);
		chineseDateText = itemView.findViewById(R.id.text_view_chinese_date);
		iconsLayout = itemView.findViewById(R.id.linear_layout_icons);
		eventIcon = itemView.findViewById(R.id.icon_text_view_event);
		notesIcon = itemView.findViewById(R.id.icon_text_view_notes);
		todayFrame = itemView.findViewById(R.id.view_frame_today);
	}

	/**
	 * Click handlers are attached before the type check, so a cell of another type still forwards
	 * clicks but shows no updated content.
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
		if (cal.getType() != CalendarCell.VIEW_TYPE_DOUBLE_FESTIVE_DAY) {
			return;
		}
		// Calendar.getInstance() starts at the current moment and only the date fields are
		// overwritten. MONTH is zero-based, so a CalCell month of 3 becomes 2 (March).
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.YEAR, cal.getYear());
		calendar.set(Calendar.MONTH, cal.getMonth() - 1);
		calendar.set(Calendar.DAY_OF_MONTH, cal.getDay());

		dayOfMonthText.setText(String.valueOf(cal.getDay()));

		// Any single public-holiday festival marks the whole day; the loop stops at the first
		// match.
		boolean isPubicHoliday = false;
		for (int i = 0; i < cal.getFestDays().size(); i++) {
			FestDay festDay = cal.getFestDays().get(i);
			if (festDay.isPublicHoliday()) {
				isPubicHoliday = true;
				break;
			}
		}
		// getDayOfWeek is compared with Calendar.SUNDAY, so it is expected in java.util.Calendar
		// numbering. A public holiday on a Wednesday still gets the Sunday colour.
		if (!isPubicHoliday && cal.getDayOfWeek() != Calendar.SUNDAY) {
			dayOfMonthText.setTextColor(ContextCompat.getColor(context, R.color.colorDayOfMonthText));
		} else {
			dayOfMonthText.setTextColor(ContextCompat.getColor(context, R.color.colorSundayAndPublicHoliday));
		}
		chineseDateText.setText(cal.getChineseLunarDate().getVerticalDisplayText());
		// Lunar days 1 and 15 get a badge background and date colour. Other days explicitly clear
		// the background and reset the text to white, so a recycled cell does not keep the badge.
		if (cal.getChineseLunarDate().getIntLunarDayOfMonth() == 1 || cal.getChineseLunarDate().getIntLunarDayOfMonth() == 15) {
			chineseDateText.setBackgroundResource(R.drawable.bg_chinese_first_fifteen_day);
			chineseDateText.setTextColor(ContextCompat.getColor(context, R.color.colorChineseDate));
		} else {
			chineseDateText.setBackground(null);
			chineseDateText.setTextColor(ContextCompat.getColor(context, android.R.color.white));
		}
		hijriDateText.setVisibility(View.GONE);
		// The today frame shows only in non-compact mode, when the set date matches the current
		// day.
		if (!compact && DateFormatUtils.isSameDay(calendar.getTime(), new Date())) {
			todayFrame.setVisibility(View.VISIBLE);
		} else {
			todayFrame.setVisibility(View.GONE);
		}
		if (cal.isSchoolHoliday()) {
			cellLayout.setBackgroundResource(R.drawable.bg_school_holiday_cell_selector);
		} else {
			cellLayout.setBackgroundResource(R.drawable.bg_cell_selector);
		}
		if (!compact) {
			// The alignment rules are re-added on each bind; adding the same rule again leaves the
			// params unchanged.
			RelativeLayout.LayoutParams iconParams = (RelativeLayout.LayoutParams) iconsLayout.getLayoutParams();
			iconParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
			iconParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
			iconsLayout.setLayoutParams(iconParams);
			iconsLayout.setVisibility(View.VISIBLE);
		} else {
			iconsLayout.setVisibility(View.GONE);
		}
		// Only festivals flagged visible are passed on, so hidden ones never take one of the two
		// slots.
		ArrayList<FestDay> visibleFestDays = new ArrayList<>();
		for (int i = 0; i < cal.getFestDays().size(); i++) {
			if (cal.getFestDays().get(i).isVisible()) {
				visibleFestDays.add(cal.getFestDays().get(i));
			}
		}
		// Public holidays first
		Collections.sort(visibleFestDays, new Comparator<FestDay>() {
			@Override
			public int compare(FestDay festDay, FestDay t1) {
				// Public holidays sort before all others. Collections.sort is stable, so ties keep
				// their list order: [A, B(public), C] becomes [B, A, C].
				if (festDay.isPublicHoliday() && !t1.isPublicHoliday()) {
					return -1;
				}
				if (!festDay.isPublicHoliday() && t1.isPublicHoliday()) {
					return 1;
				}
				return 0;
			}
		});
		// The timer emits 0 once after 500 ms on the io scheduler. The festival images and titles
		// are then set on the main thread, after the rest of the cell.
		Observable.timer(500L, TimeUnit.MILLISECONDS)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(aLong -> {
					bindFestDays(visibleFestDays, aLong);
				});
	}

	/**
	 * Reads indexes 0 and 1 without a size check, so it needs at least two visible festivals;
	 * fewer throws IndexOutOfBoundsException. aLong is not used.
	 */
	private void bindFestDays(ArrayList<FestDay> visibleFestDays, Long aLong) {
		// An empty URL clears the ImageView instead of leaving it alone, so a recycled cell drops
		// the previous festival's picture.
		if (!TextUtils.isEmpty(visibleFestDays.get(0).getImageUrl())) {
			Glide.with(context).load(visibleFestDays.get(0).getImageUrl()).into(holiday1Image);
		} else {
			Glide.with(context).clear(holiday1Image);
		}

		// The preferred language is read on every call, so a language change shows on the next
		// bind without recreating the holder.
		festiveDay1Text.setText(FestivalLabels.getFestivalTitle(LanguagePrefs.getPreferredLanguage(context), visibleFestDays.get(0)));

		if (!TextUtils.isEmpty(visibleFestDays.get(1).getImageUrl())) {
			Glide.with(context).load(visibleFestDays.get(1).getImageUrl()).into(holiday2Image);
		} else {
			Glide.with(context).clear(holiday2Image);
		}

		festiveDay2Text.setText(FestivalLabels.getFestivalTitle(LanguagePrefs.getPreferredLanguage(context), visibleFestDays.get(1)));
	}
}
