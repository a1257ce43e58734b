/*
 * Draws two rectangles split at the drawn share of the width. setPercentage either sets the share
 * at once or animates it from what is on screen to the target over 800 ms, repainting on each
 * frame. A running animation is cancelled before a new one starts, so only one updates the drawn
 * share.
 */
package com.daltetra.citymatchday.views.stats;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.mcfc.citymatchday.R;

/**
 * Possession bar: the home share from the left in the home colour, the rest in the away colour.
 */
public class PercentView extends View {

    private static final long ANIMATION_TIME = 800;
    /**
     * Serves both as the upper clamp of setPercentage and as the divisor turning the share into a
     * width.
     */
    private final int MAX_VALUE = 100;

    private Paint mPaint;
    private int mHomeColor;
    private int mAwayColor;
    // Share currently drawn, 0 to 100; moves towards the set percentage while animating.
    private float mDrawnPercent;
    private ValueAnimator mAnimator;

    public PercentView(Context context) {
        super(context);
        init();
    }

    public PercentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
        mHomeColor = getResources().getColor(R.color.mcfc_blue_lightest);
        mAwayColor = getResources().getColor(R.color.white);
    }

    /**
     * Colours are colour values, not resource ids.
     */
    public void setHomeColor(int color) {
        mHomeColor = color;
        invalidate();
    }

    public void setAwayColor(int color) {
        mAwayColor = color;
        invalidate();
    }

    /**
     * Values outside 0..100 are clamped; with animate the bar grows from its current share.
     */
    public void setPercentage(int percent, boolean animate) {
        // Example: 120 becomes 100 and -5 becomes 0.
        float target = Math.max(0, Math.min(MAX_VALUE, percent));
        if (mAnimator != null) {
            // A leftover animation would keep writing mDrawnPercent and pull the bar off the new
            // value.
            mAnimator.cancel();
        }
        if (animate) {
            // Starting from the drawn share, not 0, makes a change during an animation continue
            // from what is on screen.
            mAnimator = ValueAnimator.ofFloat(mDrawnPercent, target);
            mAnimator.setDuration(ANIMATION_TIME);
            mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    mDrawnPercent = (Float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            mAnimator.start();
        } else {
            mDrawnPercent = target;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Example: width 300 at 60 splits at 180; home fills 0 to 180, away 180 to 300.
        float split = getWidth() * mDrawnPercent / MAX_VALUE;
        mPaint.setColor(mHomeColor);
        canvas.drawRect(0, 0, split, getHeight(), mPaint);
        mPaint.setColor(mAwayColor);
        canvas.drawRect(split, 0, getWidth(), getHeight(), mPaint);
    }
}
