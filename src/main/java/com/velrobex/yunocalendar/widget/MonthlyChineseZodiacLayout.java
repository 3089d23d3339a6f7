/*
 * Self-inflating view built from a fixed layout resource that holds a zodiac image and name, six
 * year texts, six age texts and two age labels. It exposes each child through a getter so that
 * outside code can set their content. The layout has no logic of its own, and all data binding
 * happens in callers after construction.
 */
package com.velrobex.yunocalendar.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrobex.hongkongcalendar.R;

public class MonthlyChineseZodiacLayout extends RelativeLayout {
    private LinearLayout llZodiac;
    private ImageView ivZodiac;
    private TextView tvZodiacName;
    private TextView tvYear1;
    private TextView tvYear2;
    private TextView tvYear3;
    private TextView tvYear4;
    private TextView tvYear5;
    private TextView tvYear6;

    private TextView tvAge1;
    private TextView tvAge2;
    private TextView tvAge3;
    private TextView tvAge4;
    private TextView tvAge5;
    private TextView tvAge6;

    private TextView tvLabel1;
    private TextView tvLabel2;





    /**
     * Only this constructor exists, so the view is created from code; XML inflation would need a
     * (Context, AttributeSet) constructor.
     */
    public MonthlyChineseZodiacLayout(Context context) {
        super(context);
        initViews();
    }

    /**
     * Runs after super(), so getContext() is valid; each lookup depends on the inflate call before
     * it.
     */
    private void initViews() {
        // Passing this as the root attaches the inflated children directly to this layout, so
        // findViewById below searches them.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_monthly_chinese_zodiac_not_mvvm, this);
        // An id absent from the resource leaves its field null.
        llZodiac = findViewById(R.id.linear_layout_zodiac);
        ivZodiac = findViewById(R.id.image_view_zodiac);
        tvZodiacName = findViewById(R.id.text_view_zodiac);
        tvYear1 = findViewById(R.id.text_view_year1);
        tvYear2 = findViewById(R.id.text_view_year2);
        tvYear3 = findViewById(R.id.text_view_year3);
        tvYear4 = findViewById(R.id.text_view_year4);
        tvYear5 = findViewById(R.id.text_view_year5);
        tvYear6 = findViewById(R.id.text_view_year6);

        tvAge1 = findViewById(R.id.text_view_age1);
        tvAge2 = findViewById(R.id.text_view_age2);
        tvAge3 = findViewById(R.id.text_view_age3);
        tvAge4 = findViewById(R.id.text_view_age4);
        tvAge5 = findViewById(R.id.text_view_age5);
        tvAge6 = findViewById(R.id.text_view_age6);
        
        tvLabel1 = findViewById(R.id.text_view_age_label1);
        tvLabel2 = findViewById(R.id.text_view_age_label2);
    }

    /**
     * The getters return the live child views, so changes callers make appear on screen directly;
     * a getter returns null only if its id was not found.
     */
    public LinearLayout getLlZodiac() {
        return llZodiac;
    }

    public ImageView getIvZodiac() {
        return ivZodiac;
    }

    public TextView getTvZodiacName() {
        return tvZodiacName;
    }

    public TextView getTvYear1() {
        return tvYear1;
    }

    public TextView getTvYear2() {
        return tvYear2;
    }

    public TextView getTvYear3() {
        return tvYear3;
    }

    public TextView getTvYear4() {
        return tvYear4;
    }

    public TextView getTvYear5() {
        return tvYear5;
    }

    public TextView getTvYear6() {
        return tvYear6;
    }

    public TextView getTvAge1() {
        return tvAge1;
    }

    public TextView getTvAge2() {
        return tvAge2;
    }

    public TextView getTvAge3() {
        return tvAge3;
    }

    public TextView getTvAge4() {
        return tvAge4;
    }

    public TextView getTvAge5() {
        return tvAge5;
    }

    public TextView getTvAge6() {
        return tvAge6;
    }

    public TextView getTvLabel1() {
        return tvLabel1;
    }

    public TextView getTvLabel2() {
        return tvLabel2;
    }
}
