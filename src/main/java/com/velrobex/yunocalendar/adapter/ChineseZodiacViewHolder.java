/*
 * Binds one ChineseZodiac record onto a MonthlyChineseZodiacLayout that serves directly as the
 * RecyclerView item view. create builds that layout from the parent's context and passes it, with
 * the listener, to the constructor, which keeps a typed reference to it. bind then sets the click
 * handler, loads the icon, fills the name, year and age texts, and picks the background. It sets
 * every shown field each time, so a recycled holder keeps nothing from its previous zodiac.
 */
package com.velrobex.yunocalendar.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velrobex.calendardatamodel.model.zodiac.ChineseZodiac;
import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.helpers.LanguagePrefs;
import com.velrobex.yunocalendar.data.loader.ZodiacLoader;
import com.velrobex.yunocalendar.listener.ZodiacListener;
import com.velrobex.yunocalendar.widget.MonthlyChineseZodiacLayout;

public class ChineseZodiacViewHolder extends RecyclerView.ViewHolder {

	MonthlyChineseZodiacLayout zodiacView;
	ZodiacListener listener;

	public static ChineseZodiacViewHolder create(ViewGroup parent, ZodiacListener listener) {
		return new ChineseZodiacViewHolder(new MonthlyChineseZodiacLayout(parent.getContext()), listener);
	}

	/**
	 * The cast requires itemView to be a MonthlyChineseZodiacLayout; any other View throws
	 * ClassCastException here.
	 */
	public ChineseZodiacViewHolder(View itemView, ZodiacListener listener) {
		super(itemView);
		this.listener = listener;
		zodiacView = (MonthlyChineseZodiacLayout) itemView;
	}

	public void bind(Context context, ChineseZodiac zodiac) {
		// The listener is replaced on every bind, so a recycled holder reports the zodiac it
		// currently shows; with a null listener, clicks do nothing.
		zodiacView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (listener != null) {
					listener.onZodiacClick(zodiac);
				}
			}
		});
		// The resource id is boxed to Integer so Glide loads it as a drawable resource rather than
		// as a URL or path.
		Glide
				.with(context)
				.load(Integer.valueOf(ZodiacLoader.zodiacIconResource(zodiac.getZodiacId())))
				.into(zodiacView.getIvZodiac());

		// Any preferred-language string containing "zh" selects the Chinese name; every other
		// value selects the default name.
		if (LanguagePrefs.getPreferredLanguage(context).contains("zh")) {
			zodiacView.getTvZodiacName().setText(zodiac.getZodiacChineseName());
		} else {
			zodiacView.getTvZodiacName().setText(zodiac.getZodiacName());
		}
		zodiacView.getTvYear1().setText(zodiac.getYear1());
		zodiacView.getTvYear2().setText(zodiac.getYear2());
		zodiacView.getTvYear3().setText(zodiac.getYear3());
		zodiacView.getTvYear4().setText(zodiac.getYear4());
		zodiacView.getTvYear5().setText(zodiac.getYear5());
		zodiacView.getTvYear6().setText(zodiac.getYear6());

		zodiacView.getTvAge1().setText(zodiac.getAge1());
		zodiacView.getTvAge2().setText(zodiac.getAge2());
		zodiacView.getTvAge3().setText(zodiac.getAge3());
		zodiacView.getTvAge4().setText(zodiac.getAge4());
		zodiacView.getTvAge5().setText(zodiac.getAge5());
		zodiacView.getTvAge6().setText(zodiac.getAge6());

		// Both branches set a background, so a holder reused from this year's zodiac loses the
		// highlight.
		if (zodiac.isThisYearZodiac()) {
			zodiacView.getLlZodiac().setBackground(ContextCompat.getDrawable(context, R.drawable.bg_month_chinese_zodiac_this_year));
		} else {
			zodiacView.getLlZodiac().setBackground(ContextCompat.getDrawable(context, R.drawable.bg_month_chinese_zodiac));
		}
	}

}
