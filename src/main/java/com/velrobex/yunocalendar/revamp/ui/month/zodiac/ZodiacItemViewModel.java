/*
 * Turns one ChineseZodiac into bindable fields for a list row: an icon, a name in Chinese or
 * English, six year/age pairs, and a background that highlights the current year's sign. Values
 * are read once in the constructor, and onClick hands the same zodiac back to the listener.
 */
package com.velrobex.yunocalendar.revamp.ui.month.zodiac;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.velrobex.calendardatamodel.model.zodiac.ChineseZodiac;
import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.helpers.LanguagePrefs;
import com.velrobex.yunocalendar.data.loader.ZodiacLoader;
import com.velrobex.yunocalendar.revamp.ui.detail.ActionCardClickHandler;

/**
 * View model for zodiac adapter item.
 */
public class ZodiacItemViewModel {

    private final ChineseZodiac zodiac;

    public final ZodiacItemListener listener;

    /**
     * Holds a drawable resource id looked up from the zodiac id, not a loaded drawable.
     */
    public final ObservableInt iconRes;
    public final ObservableField<String> name;
    public final ObservableField<String> year1;
    public final ObservableField<String> year2;
    public final ObservableField<String> year3;
    public final ObservableField<String> year4;
    public final ObservableField<String> year5;
    public final ObservableField<String> year6;
    public final ObservableField<String> age1;
    public final ObservableField<String> age2;
    public final ObservableField<String> age3;
    public final ObservableField<String> age4;
    public final ObservableField<String> age5;
    public final ObservableField<String> age6;
    public final ObservableField<Drawable> background;

    public ZodiacItemViewModel(Context context, ChineseZodiac zodiac, ZodiacItemListener listener) {
        this.zodiac = zodiac;
        this.listener = listener;
        this.iconRes = new ObservableInt(ZodiacLoader.zodiacIconResource(zodiac.getZodiacId()));

        // Any preferred-language string containing "zh", such as "zh-HK", picks the Chinese name;
        // every other value falls back to getZodiacName.
        if (LanguagePrefs.getPreferredLanguage(context).contains("zh")) {
            this.name = new ObservableField<>(zodiac.getZodiacChineseName());
        } else {
            this.name = new ObservableField<>(zodiac.getZodiacName());
        }

        // The six years and six ages are copied as strings and pair up by index: year1 with age1,
        // and so on.
        this.year1 = new ObservableField<>(zodiac.getYear1());
        this.year2 = new ObservableField<>(zodiac.getYear2());
        this.year3 = new ObservableField<>(zodiac.getYear3());
        this.year4 = new ObservableField<>(zodiac.getYear4());
        this.year5 = new ObservableField<>(zodiac.getYear5());
        this.year6 = new ObservableField<>(zodiac.getYear6());

        this.age1 = new ObservableField<>(zodiac.getAge1());
        this.age2 = new ObservableField<>(zodiac.getAge2());
        this.age3 = new ObservableField<>(zodiac.getAge3());
        this.age4 = new ObservableField<>(zodiac.getAge4());
        this.age5 = new ObservableField<>(zodiac.getAge5());
        this.age6 = new ObservableField<>(zodiac.getAge6());

        // Only the zodiac flagged as this year's gets the distinct background; all others share
        // the plain one.
        if (zodiac.isThisYearZodiac())
            this.background = new ObservableField<>(ContextCompat.getDrawable(context, R.drawable.bg_month_chinese_zodiac_this_year));
        else {
            this.background = new ObservableField<>(ContextCompat.getDrawable(context, R.drawable.bg_month_chinese_zodiac));
        }
    }

    /**
     * Handle onClick event.
     */
    public void onClick() {
        // The listener must be non-null here, since the call is not guarded.
        listener.onZodiacClicked(zodiac);
    }

    /**
     * Implementers also receive the onClick declared by ActionCardClickHandler.ActionCardListener,
     * which the adapter uses for its footer.
     */
    public interface ZodiacItemListener extends ActionCardClickHandler.ActionCardListener {
        void onZodiacClicked(ChineseZodiac zodiac);
    }
}
