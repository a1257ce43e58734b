/*
 * Shows a value from 0 to 100 as a bar of 100 equal-width cells: the first percent cells take the
 * home colour and the rest the default colour. setValues rebuilds the cells and stores the value.
 * onDraw repaints that stored value on every draw, so the cells must exist before a non-zero value
 * is drawn. initView only resets the value to zero.
 */
package com.daltetra.citymatchday.views.stats;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.mcfc.citymatchday.R;

public class LinearPercentView extends LinearLayout {

    private View mViewItem;
    private Context mContext;
    private LinearLayout mLinearLayout;
    private final int MAX_VALUE = 100;
    private int percent;
    private int mColorHome = R.color.mcfc_blue_lightest;
    private int mColorDefault = R.color.mcfc_blue_darkest;

    public LinearPercentView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mContext = context;

        mViewItem = inflate(getContext(), R.layout.linear_percent_view, null);
        addView(mViewItem);

        initView(context);
    }

    public void initView(Context context){

        mLinearLayout = (LinearLayout) mViewItem.findViewById(R.id.linearDataPercent);

        percent = 0;

    }

    /**
     * Every cell is recreated on each call, so changes made through the colour setters take effect
     * here.
     */
    public void setValues(int percent){

        mLinearLayout.removeAllViews();

        int color;

        color = mColorDefault;

        LayoutParams paramsViewPercent = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1f);

        for (int i = 0; i < MAX_VALUE; i++) {

            View viewTime = new View(mContext);
            viewTime.setBackgroundColor(getResources().getColor(color));
            viewTime.setLayoutParams(paramsViewPercent);
            mLinearLayout.addView(viewTime);
        }

        this.percent = percent;

        paintPercentValues(percent);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Before any setValues the stored percent is 0, so nothing is painted.
        paintPercentValues(percent);
    }

    private void paintPercentValues(int percent){

        for (int i = 0; i < percent; i++) mLinearLayout.getChildAt(i).setBackgroundColor(getResources().getColor(mColorHome));

    }

    public void setColorHome(int colorHome){
        this.mColorHome = colorHome;
    }

    public void setColorDefault(int colorDefault){
        this.mColorDefault = colorDefault;
    }


}
