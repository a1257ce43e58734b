/*
 * Shows one value as a vertical bar of 34 rows, 4dp each and 3 percent per row, with a percentage
 * label just above the filled rows. Above the bar sits either the score text or a player headshot
 * with a name. setIsScore chooses which of the two is visible and must come before setValues,
 * which reads the same flag. setValues rebuilds all 34 rows hidden, then paintPercentValues shows
 * and colours the filled rows and places the label. paintMaxPercent then shows transparent filler
 * rows at the top, so bars sharing the same maxPercent reach the same height.
 */
package com.daltetra.citymatchday.views.stats;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mcfc.citymatchday.R;
import com.daltetra.citymatchday.utils.tools.Utils;

public class StatsGamesView extends LinearLayout {

    private Context mContext;
    private View mViewItem;
    private LinearLayout mLinearValues;
    /**
     * Percent per row; with 34 rows the bar covers values up to 102 percent.
     */
    private final int FREC = 3;
    private final long MAX_VALUE = 34;
    private int mColorDefault = R.color.mcfc_blue_light;
    private int mColorMain = R.color.mcfc_blue_lightest;
    private boolean isMainView = false;
    private TextView mTvResultValue;
    private ImageView ivImageResult;
    private TextView mTvNamePlayer;
    private boolean isScores = true;
    private RelativeLayout mLinearPlayer;

    public StatsGamesView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mContext = context;
        mViewItem = inflate(getContext(), R.layout.stats_games_view, null);
        addView(mViewItem);
        initView(context);
    }

    public void initView(Context context) {
        mTvResultValue = (TextView) mViewItem.findViewById(R.id.tvValueResult);
        ivImageResult = (ImageView) mViewItem.findViewById(R.id.ivResult);
        mLinearValues = (LinearLayout) mViewItem.findViewById(R.id.linearDataValues);
        mLinearPlayer = (RelativeLayout) mViewItem.findViewById(R.id.linearPlayer);
        mTvNamePlayer = (TextView) mViewItem.findViewById(R.id.tvNamePlayer);
    }

    public void setIsScore(boolean isScore) {
        isScores = isScore;

        if (isScores) {
            mLinearPlayer.setVisibility(View.GONE);
            mTvResultValue.setVisibility(View.VISIBLE);
        } else {
            mLinearPlayer.setVisibility(View.VISIBLE);
            mTvResultValue.setVisibility(View.GONE);
        }
    }


    /**
     * resultValue is the displayed score in score mode but the headshot file name, without .jpg,
     * in player mode. mainView overwrites any flag set through setMainView and selects the main
     * colour and the larger text and image.
     */
    public void setValues(String resultValue, String namePlayer, long percentValue, long maxPercent, boolean mainView) {

        this.isMainView = mainView;

        // Removing all rows also discards the label from the previous call, so each call starts
        // from a blank bar.
        mLinearValues.removeAllViews();

        LayoutParams paramsViewPercent = new LayoutParams(LayoutParams.MATCH_PARENT,
                (int) Utils.convertDpToPixel(4f, mContext));

        for (int i = 0; i < MAX_VALUE; i++) {

            LinearLayout viewTime = new LinearLayout(mContext);
            viewTime.setGravity(Gravity.CENTER);
            viewTime.setBackgroundColor(getResources().getColor(android.R.color.transparent));
            viewTime.setLayoutParams(paramsViewPercent);
            // Rows start as GONE and take no space; only the rows shown later count toward the
            // bar's height.
            viewTime.setVisibility(View.GONE);
            mLinearValues.addView(viewTime);
        }

        paintPercentValues(percentValue, maxPercent);

        if(isScores){
            mTvResultValue.setText(resultValue);
            if(isMainView)
                mTvResultValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23f);
        }else{

            Utils.setImageFromAssets("images/players/headshot/" +resultValue + ".jpg" ,ivImageResult, mContext);

            mTvNamePlayer.setText(namePlayer);

            if(isMainView){
                RelativeLayout.LayoutParams paramsImageViewPlayer = new RelativeLayout.LayoutParams((int) Utils.convertDpToPixel(40f, mContext),
                        (int) Utils.convertDpToPixel(40f, mContext));

                paramsImageViewPlayer.addRule(RelativeLayout.CENTER_HORIZONTAL);
                paramsImageViewPlayer.addRule(RelativeLayout.ABOVE, R.id.linearDataValues);

                ivImageResult.setLayoutParams(paramsImageViewPlayer);

                mTvNamePlayer.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f);
                mTvNamePlayer.setTypeface(Typeface.DEFAULT_BOLD);

            }else{
                RelativeLayout.LayoutParams paramsImageViewPlayer = new RelativeLayout.LayoutParams((int) Utils.convertDpToPixel(30f, mContext),
                        (int) Utils.convertDpToPixel(30f, mContext));
                paramsImageViewPlayer.addRule(RelativeLayout.CENTER_HORIZONTAL);
                paramsImageViewPlayer.addRule(RelativeLayout.ABOVE, R.id.linearDataValues);
                paramsImageViewPlayer.setMargins(0,(int) Utils.convertDpToPixel(6f, mContext), 0,(int) Utils.convertDpToPixel(6f, mContext));
                ivImageResult.setLayoutParams(paramsImageViewPlayer);

                mTvNamePlayer.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9f);
            }
        }
    }

    private void paintPercentValues(long percent, long maxPercent) {
        // Calculamos segun la frecuencia (3%) el numero de linneas que debemos pintar
        long percentOriginal = percent;

        // Integer division: 50 gives 16 rows and 2 gives 0, which the next line raises to 1 so
        // that any non-zero value shows at least one row.
        percent = percent/FREC;

        // En el caso de que el valor introducido no sea cero pero menor que la frecuencia pinto al menos una linea
        if(percentOriginal > 0 && percent == 0) percent = 1;

        mViewItem.findViewById(R.id.linearDataValues).setVisibility(View.VISIBLE);

        // Descrementamos (rellena de abajo a arriba)
        long ant = MAX_VALUE-percent;

        // Rows are filled from the last index back down to ant = 34 - rows; for 50 percent ant is
        // 18, so rows 18 to 33 are shown.
        for(int index = mLinearValues.getChildCount()-1; index >= ant; index--){
            if(isMainView){
                mLinearValues.getChildAt(index).setBackgroundColor(getResources().getColor(mColorMain));
                mLinearValues.getChildAt(index).setVisibility(VISIBLE);
            }else{
                mLinearValues.getChildAt(index).setBackgroundColor(getResources().getColor(mColorDefault));
                mLinearValues.getChildAt(index).setVisibility(VISIBLE);
            }
        }

        // Creo el textview que incluiremos en el linear layout con el texto del valor en porcentaje
        TextView tvPercent = new TextView(mContext);
        LayoutParams paramsViewPercent = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        paramsViewPercent.setMargins(0, 0, 0, (int) Utils.convertDpToPixel(1f, mContext));

        tvPercent.setTextColor(getResources().getColor(android.R.color.white));
        // The label shows the raw value passed in, not the value rounded to whole rows.
        tvPercent.setText(percentOriginal + "%");
        if(isMainView) tvPercent.setTypeface(Typeface.DEFAULT_BOLD);
        tvPercent.setTextSize(TypedValue.COMPLEX_UNIT_SP,12f);
        tvPercent.setGravity(Gravity.CENTER);
        // The same wrap-content params are given to the row that receives the label, so that row
        // grows to fit the text instead of staying 4dp; for 50 percent this is row 17. When ant is
        // 0 (34 rows), the label goes into row 0 itself.
        tvPercent.setLayoutParams(paramsViewPercent);

        // El linear layout justo encima de las lineas pintadas contendra el TextView con el valor en porcentaje
        if (ant > 0) {
            ((LinearLayout) mLinearValues.getChildAt((int) ant-1)).setLayoutParams(paramsViewPercent);
            ((LinearLayout) mLinearValues.getChildAt((int) ant-1)).setGravity(Gravity.CENTER);
            ((LinearLayout) mLinearValues.getChildAt((int) ant-1)).setBackgroundColor(getResources().getColor(android.R.color.transparent));
            ((LinearLayout) mLinearValues.getChildAt((int) ant-1)).addView(tvPercent);
            ((LinearLayout) mLinearValues.getChildAt((int) ant-1)).setVisibility(VISIBLE);

        } else {

            ((LinearLayout) mLinearValues.getChildAt((int) ant)).setBackgroundColor(getResources().getColor(android.R.color.transparent));
            ((LinearLayout) mLinearValues.getChildAt((int) ant)).addView(tvPercent);
            ((LinearLayout) mLinearValues.getChildAt((int) ant)).setVisibility(VISIBLE);
        }

        // Receives the row count, not the raw percent, so both values are compared in rows.
        paintMaxPercent(maxPercent, percent);

    }

    private void paintMaxPercent(long maxPercentTime, long percentTime) {

        long maxPercentTimeOriginal = maxPercentTime;
        // Calculamos segun la frecuencia (3%) el numero de linneas que debemos pintar
        maxPercentTime = maxPercentTime/FREC;

        // En el caso de que el valor introducido no sea cero pero menor que la frecuencia pinto al menos una linea
        if(maxPercentTimeOriginal > 0 && maxPercentTime == 0) maxPercentTime = 1;

        // Example with value 50 and max 62: 16 rows against 20, so rows 0 to 3 are shown
        // transparent. The visible parts are then 4 filler rows, the label and 16 filled rows,
        // matching the 62 bar's label plus 20 rows. A value at or above the max adds no filler.
        if(percentTime < maxPercentTime){
            for(int i = 0; i <= (maxPercentTime-percentTime)-1; i++){
                mLinearValues.getChildAt(i).setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Takes a colour resource id, used for the filled rows of the next setValues when it is not
     * the main view.
     */
    public void setColorDefault(int colorDefault) {
        this.mColorDefault = colorDefault;
    }

    /**
     * setValues overwrites this flag from its mainView argument, so it only holds until the next
     * setValues.
     */
    public void setMainView(boolean isMain){
        isMainView = isMain;
    }

}
