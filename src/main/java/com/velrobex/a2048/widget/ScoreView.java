/*
 * A LinearLayout that inflates its own child layout in every constructor and shows a long score as
 * decimal text in the TextView it finds there.
 */
package com.velrobex.a2048.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrobex.hongkongcalendar.R;

public class ScoreView extends LinearLayout
{
    TextView scoreText;

    public ScoreView(Context context)
    {
        super(context);
        initView();
    }

    public ScoreView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView();
    }

    public ScoreView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public ScoreView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    protected void initView()
    {
        // Passing this as root attaches the inflated children directly to this layout, so the
        // findViewById call below can reach the score TextView.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_score_view,this);
        scoreText = (TextView)findViewById(R.id.text_view_score);
    }

    public void setScore(long score)
    {
        // Concatenating with an empty string turns the long into plain digits, e.g. 2048 becomes
        // "2048".
        scoreText.setText(score + "");
    }

}
