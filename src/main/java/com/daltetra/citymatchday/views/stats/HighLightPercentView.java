/*
 * Draws a match timeline as a row of equal-width cells, one per minute up to MIN. Home and away
 * rows hold one slot per ten cells, and event icons go into those slots. initView builds all of
 * this and is rerun by cleanView, so setMaxMinute and the colour setters only affect cells built
 * or painted after them. setHighlight colours the played part through setPercent and picks a slot
 * from the minute. It then adds a 13dp icon to the first slot from there that holds fewer than two
 * icons. The first highlight at minute 90 or later adds one more played cell and one more slot per
 * team through repaintTimeLine.
 */
package com.daltetra.citymatchday.views.stats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mcfc.citymatchday.R;
import com.daltetra.citymatchday.utils.tools.Utils;

public class HighLightPercentView extends LinearLayout {

    private View mViewItem;
    private Context mContext;
    private LinearLayout mLinearHighlightHome;
    private LinearLayout mLinearHighlightAway;
    private LinearLayout mLinearMatchTime;
    /**
     * Number of minute cells built by initView; setMaxMinute changes it, but only a later initView
     * or cleanView applies the new count.
     */
    private int MIN = 90;
    /**
     * These are colour resource ids, not colour values; they are resolved through
     * getResources().getColor when cells are painted.
     */
    private int mColorPlayed = R.color.mcfc_blue_lightest;
    private int mColorNoPlayed = R.color.mcfc_blue_darkest;
    private boolean flagRepaintLine = false;

    public HighLightPercentView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mContext = context;

        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mViewItem = inflate(getContext(), R.layout.highlight_view_layout, null);
        mViewItem.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(mViewItem);

        initView(context);
    }

    public void cleanView() {
        initView(mContext);
    }

    public void setHomeTeam(String homeTeam) {
        TextView tvHomeTeam = (TextView) mViewItem.findViewById(R.id.tvHomeTeam);
        tvHomeTeam.setText(homeTeam);
    }

    public void setAwayTeam(String awayTeam) {
        TextView tvAwayTeam = (TextView) mViewItem.findViewById(R.id.tvAwayTeam);
        tvAwayTeam.setText(awayTeam);
    }

    public void setColorPlayed(int color) {
        this.mColorPlayed = color;
    }

    public void setColorNoPlayed(int color) {
        this.mColorNoPlayed = color;
    }

    public void setMaxMinute(int maxMinute) {
        this.MIN = maxMinute;
    }

    public void initView(Context context) {

        this.mContext = context;

        mLinearHighlightHome = (LinearLayout) mViewItem.findViewById(R.id.linearHighlightHome);
        mLinearHighlightAway = (LinearLayout) mViewItem.findViewById(R.id.linearHighlightAway);
        mLinearMatchTime = (LinearLayout) mViewItem.findViewById(R.id.linearMatchTime);

        mLinearHighlightHome.removeAllViews();
        mLinearHighlightAway.removeAllViews();
        mLinearMatchTime.removeAllViews();
        flagRepaintLine = false;

        // One LayoutParams object with weight 1 is shared by every cell, so all cells split the
        // row width equally; the slot rows use the same scheme.
        LayoutParams paramsViewTime = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT, 1f);

        LayoutParams paramsHighLights = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT, 1f);

        for (int i = 0; i < MIN; i++) {

            View viewTime = new View(context);
            viewTime.setBackgroundColor(mContext.getResources().getColor(mColorNoPlayed));
            viewTime.setLayoutParams(paramsViewTime);
            mLinearMatchTime.addView(viewTime);

            // A slot is added on cells 0, 10, 20 and so on. The default 90 cells therefore give 9
            // slots per team (indices 0 to 8), and 95 cells would give 10.
            if (i % 10 == 0) {
                // Creación linear layout para las acciones en el home
                LinearLayout linearHome = new LinearLayout(context);
                linearHome.setLayoutParams(paramsHighLights);
                linearHome.setOrientation(LinearLayout.HORIZONTAL);
                linearHome.setGravity(Gravity.RIGHT);
                mLinearHighlightHome.addView(linearHome);

                // Creación linear layout para las acciones en el away
                LinearLayout linearAway = new LinearLayout(context);
                linearAway.setLayoutParams(paramsHighLights);
                linearAway.setOrientation(LinearLayout.HORIZONTAL);
                linearAway.setGravity(Gravity.RIGHT);
                mLinearHighlightAway.addView(linearAway);
            }
        }
    }

    /**
     * percent counts cells, not a percentage: the first percent cells get the played colour.
     * Indices past the last cell return null from getChildAt and are skipped. Cells are never set
     * back to unplayed, so a lower value leaves the earlier cells coloured until initView runs.
     */
    public void setPercent(int percent) {

        LinearLayout linearMatchTime = (LinearLayout) mViewItem.findViewById(R.id.linearMatchTime);

        for (int i = 0; i < percent; i++) {
            View viewPercent = linearMatchTime.getChildAt(i);
            if (viewPercent != null) viewPercent.setBackgroundColor(mContext.getResources().getColor(mColorPlayed));
        }
    }

    public void setHighlightMinute(int minute) {
        setPercent(minute);
    }

    public void setHighlight(int minute, int resource, boolean isHome) {

        // The first highlight at minute 90 or later appends one extra played cell and one extra
        // slot per team; the flag stops it repeating, and initView resets it.
        if(minute >= 90 && !flagRepaintLine){
            repaintTimeLine();
            flagRepaintLine = true;
        }

        // Below minute 85 the played bar runs five cells ahead of the event. For example, minute
        // 37 colours cells 0 to 41, while minute 88 colours exactly 88 cells.
        if(minute < 85)
            setPercent(minute + 5);
        else
            setPercent(minute);

        // minute/10 is integer division done before the float conversion, so Math.round has
        // nothing to round: minute 37 gives 3 and minute 92 gives 9.
        float minuteFloat = minute/10;
        int minuteFormat = Math.round(minuteFloat);

        ImageView imHighlight = new ImageView(mContext);
        imHighlight.setBackgroundResource(resource);
        LayoutParams paramsImage = new LayoutParams((int) Utils.convertDpToPixel(13f,mContext), (int) Utils.convertDpToPixel(13f,mContext));
        paramsImage.setMargins(0,0,(int) Utils.convertDpToPixel(1f,mContext),0);
        imHighlight.setLayoutParams(paramsImage);

        // Miro cual es el linear que voy a utilizar
        LinearLayout linearHighLight;
        // Example: minute 92 maps to slot 9, which with the default 90 cells exists only because
        // repaintTimeLine above added a tenth slot.
        if (isHome) {
            linearHighLight = getLinearHighLight(minuteFormat, mLinearHighlightHome);
        } else {
            linearHighLight = getLinearHighLight(minuteFormat, mLinearHighlightAway);
        }

        linearHighLight.addView(imHighlight);
    }

    /**
     * The added cell is painted in the played colour at once, since it is only created once a
     * highlight has reached minute 90.
     */
    private void repaintTimeLine() {

        LayoutParams paramsViewTime = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT, 1f);

        LayoutParams paramsHighLights = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT, 1f);

        View viewTime = new View(mContext);
        viewTime.setBackgroundColor(mContext.getResources().getColor(mColorPlayed));
        viewTime.setLayoutParams(paramsViewTime);
        mLinearMatchTime.addView(viewTime);

        // Creación linear layout para las acciones en el home
        LinearLayout linearHome = new LinearLayout(mContext);
        linearHome.setLayoutParams(paramsHighLights);
        linearHome.setOrientation(LinearLayout.HORIZONTAL);
        linearHome.setGravity(Gravity.RIGHT);
        mLinearHighlightHome.addView(linearHome);

        // Creación linear layout para las acciones en el away
        LinearLayout linearAway = new LinearLayout(mContext);
        linearAway.setLayoutParams(paramsHighLights);
        linearAway.setOrientation(LinearLayout.HORIZONTAL);
        linearAway.setGravity(Gravity.RIGHT);
        mLinearHighlightAway.addView(linearAway);
    }

    /**
     * The search starts at indexMin, so an event whose slot is full moves into the next slot with
     * room; for example, a third event at minute 35 lands in slot 4. If no slot from indexMin to
     * the end has room, or indexMin is past the last slot, the result is a new LinearLayout that
     * is not attached to the view, so the icon added to it is not shown.
     */
    private LinearLayout getLinearHighLight(int indexMin, LinearLayout linearHighLight) {

        int sizeLinearLine = linearHighLight.getChildCount();

        LinearLayout linearFinal = new LinearLayout(mContext);

        for (int i = indexMin; i < sizeLinearLine; i++) {

            View groupActions = linearHighLight.getChildAt(i);

            LinearLayout linearActions = (LinearLayout) groupActions;

            if (linearActions.getChildCount() < 2) {

                linearFinal = linearActions;
                break;
            }
        }
        return linearFinal;
    }

}
