/*
 * Draws a match statistic as a horizontal bar of equal-width cell views, with home and away
 * labels. setValues picks one of two containers from the inflated layout, fills it with cells and
 * stores both values. paintValues then recolours the cells: percent mode uses 100 cells filled
 * from the left for home, and value mode sizes the bar from both values, growing home leftward and
 * away rightward from a split point. onDraw repaints from the stored values on every draw, so
 * setValues must run before the first draw, because painting uses the container it selects.
 */
package com.daltetra.citymatchday.views.stats;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mcfc.citymatchday.R;

/**
 * Custom component to paint Stats, with two modes: value or percent
 */

public class StatsLinearView extends LinearLayout {

    private View mViewItem;
    private Context mContext;
    private LinearLayout mLinearValues;
    private TextView mTvHomeValue;
    private TextView mTvAwayValue;
    private TextView mTvNameStat;
    /**
     * Spare cells added to the value-mode bar, which holds home + away + THRESHOLD cells, so the
     * bar is never completely filled.
     */
    private final int THRESHOLD = 10;

    private boolean mIsPercent = true;
    /**
     * The colour fields hold colour resource ids, which are resolved through
     * getResources().getColor when cells are coloured.
     */
    private int mColorHome = R.color.mcfc_blue_lightest;
    private int mColorDefault = R.color.mcfc_blue_darkest;
    private int mColorAway = R.color.white;

    public StatsLinearView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
        // Inflated without a parent, then given full-width params before it is added to this
        // layout.
        mViewItem = inflate(getContext(), R.layout.stats_linear_view, null);
        mViewItem.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
        addView(mViewItem);
        initView(context);
    }

    public void initView(Context context){
        mTvHomeValue = (TextView) mViewItem.findViewById(R.id.tvValueHome);
        mTvAwayValue = (TextView) mViewItem.findViewById(R.id.tvValueAway);
        mTvNameStat = (TextView) mViewItem.findViewById(R.id.tvNameStat);
    }

    /**
     * this methods create all values to draw the elements in canvas
     */
    public void setValues(int homeProgress, int awayProgress, boolean isPercent, String nameStat){
        mTvNameStat.setText(nameStat);
        mIsPercent = isPercent;
        // Only the selected container is cleared and refilled; the other keeps any cells it
        // already had.
        mLinearValues = mIsPercent ? (LinearLayout) mViewItem.findViewById(R.id.linearDataPercent): (LinearLayout) mViewItem.findViewById(R.id.linearDataValues);
        mLinearValues.removeAllViews();
        // Base colour for unfilled cells. In percent mode the remainder is away's share, so cells
        // start in the away colour and only home cells are repainted.
        int color = mIsPercent ? mColorAway : mColorDefault;

        // The value 100 is constant since we need a 100
        // elements to contruct the lines and divide as a percentage
        int value = mIsPercent ? 100 : homeProgress + awayProgress + THRESHOLD;
        // Rounded up to an even count so the value-mode split at total / 2 falls between cells: 3
        // and 4 give 17, padded to 18.
        value = (value % 2 != 0) ? value + 1 : value;

        // All cells share one params object, and weight 1 gives each cell an equal slice of the
        // width.
        LinearLayout.LayoutParams paramsViewPercent = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        for (int i = 0; i < value ; i++) {
            View viewTime = new View(mContext);
            viewTime.setBackgroundColor(getResources().getColor(color));
            viewTime.setLayoutParams(paramsViewPercent);
            mLinearValues.addView(viewTime);
        }

        // Step size and frame delay used by spinHandler's count-up.
        if (isPercent){
            spinSpeed = 4;
            delayMillis = 1;
        } else {
            spinSpeed = 1;
            delayMillis = 1;
        }

        this.homeProgress = homeProgress;
        this.awayProgress = awayProgress;
        paintValues(homeProgress, awayProgress);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Repaints from the stored values, so the cells show the last values given to setValues.
        paintValues(homeProgress, awayProgress);
    }

    /**
     * draw the elements when is isPercent mode
     */
    private void paintPercentValues(int homeProgress, int awayProgress){
        mViewItem.findViewById(R.id.linearDataPercent).setVisibility(View.VISIBLE);
        mViewItem.findViewById(R.id.linearDataValues).setVisibility(View.GONE);

        mTvHomeValue.setText(String.valueOf(homeProgress) + "%");
        mTvAwayValue.setText(String.valueOf(awayProgress) + "%");

        // We show blue frames when both stats are 0
        if (homeProgress == 0 && awayProgress == 0) {
            for (int i = 0; i < mLinearValues.getChildCount(); i++) {
                mLinearValues.getChildAt(i).setBackgroundColor(getResources().getColor(R.color.mcfc_blue_darkest));
            }
        } else {
            // Expects homeProgress within 0..100, since it indexes the 100 cells directly; cells
            // from homeProgress onward keep the away colour set in setValues.
            for (int i = 0; i < homeProgress; i++) {
                mLinearValues.getChildAt(i).setBackgroundColor(getResources().getColor(mColorHome));
            }
        }
    }

    /**
     * draw when is in values mode
     */
    private void paintNumberValues(int homeProgress, int awayProgress){

        mTvHomeValue.setText(String.valueOf(homeProgress));
        mTvAwayValue.setText(String.valueOf(awayProgress));

        mViewItem.findViewById(R.id.linearDataValues).setVisibility(View.VISIBLE);
        mViewItem.findViewById(R.id.linearDataPercent).setVisibility(View.GONE);

        // Recomputes the same even total that setValues used, from the stored fields, so the
        // indexes match the cells that were built.
        int total = this.homeProgress + this.awayProgress + THRESHOLD;
        total = (total % 2 != 0) ? total + 1 : total;

        // The split moves right when home exceeds half, so home still fits to its left. Home 20
        // and away 2 give a total of 32 and a split at 20: away takes 20..21 and home takes 19..0.
        int half = Math.max(total / 2, homeProgress);
        int cont = 0;

        // PAINT AWAY
        for (int i = half; i < total; i++) {
            // Stops after awayProgress cells; the cells after them keep the default colour.
            if (cont == awayProgress) break;
            cont++;
            mLinearValues.getChildAt(i).setBackgroundColor(getResources().getColor(mColorAway));
        }

        // PAINT HOME
        cont = 0;
        // total is always even at this point, so v is half - 1, the cell just left of the split.
        int v = total % 2 != 0 ? half : half - 1;
        // Home grows leftward from the split point, so both bars meet there. For 3 and 4: total
        // 18, home takes 8..6 and away takes 9..12.
        for (int i = v; i >= 0; i--) {
            if (cont == homeProgress) break;
            cont++;
            mLinearValues.getChildAt(i).setBackgroundColor(getResources().getColor(mColorHome));
        }
    }

    /**
     * Paint the values in the canvas
     */
    public void paintValues(int homeProgress, int awayProgress){
        if(mIsPercent){
            paintPercentValues(homeProgress, awayProgress);
        } else {
            paintNumberValues(homeProgress, awayProgress);
        }
    }

    /**
     * Takes a colour resource id, which is used at the next paint.
     */
    public void setColorHome(int color){
        this.mColorHome = color;
    }

    public void setColorAway(int color){
        this.mColorAway = color;
    }

    public void setColorDefault(int color){
        this.mColorDefault = color;
    }

    public void setTextHome(String textHome){
        mTvHomeValue.setText(textHome);
    }

    public void setTextAway(String textAway){
        mTvAwayValue.setText(textAway);
    }

    private int awayProgress;
    private int homeProgress;
    private int home;
    private int away;

    private int spinSpeed = 8;
    private int delayMillis = 7;
    private boolean isSpinning = false;

    /**
     * Each message redraws the view. While isSpinning is set, it raises home and away by spinSpeed
     * toward their targets and reposts itself after delayMillis. Once both reach their targets, it
     * clamps them, clears isSpinning and stops reposting.
     */
    private Handler spinHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            invalidate();

            if (isSpinning) {

                if (home >= homeProgress && away >= awayProgress) {
                    home = homeProgress;
                    away = awayProgress;
                    isSpinning = false;
                } else {
                    if (home < homeProgress) home += spinSpeed;
                    else home = homeProgress;
                    if (away < awayProgress) away += spinSpeed;
                    else away = awayProgress;

                    // next animation frame
                    spinHandler.sendEmptyMessageDelayed(0, delayMillis);
                }
            }
        }
    };

}
