/*
 * Works out the largest square that fits inside the padding and centres it, then draws a full rim
 * circle, the progress arc over it, and the progress as a rounded percentage in the middle. The
 * rim and arc share one stroke width, and the square is inset by half of it so the strokes stay
 * inside. Only setProgress changes what is drawn.
 */
package com.daltetra.citymatchday.views.stats;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.mcfc.citymatchday.R;

/**
 * Accuracy wheel: a rim with an arc of the progress, in degrees from 0 to 360 (as
 * Utils.getProgressValue gives it), and the matching percentage in the middle.
 */
public class ProgressWheel extends View {

    private static final int MAX_PROGRESS = 360;

    private Paint mRimPaint;
    private Paint mBarPaint;
    private Paint mTextPaint;
    private RectF mBounds = new RectF();
    private int mProgress = 0;

    public ProgressWheel(Context context) {
        super(context);
        init();
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        float density = getResources().getDisplayMetrics().density;
        mRimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mRimPaint.setStyle(Paint.Style.STROKE);
        mRimPaint.setStrokeWidth(6 * density);
        mRimPaint.setColor(getResources().getColor(R.color.mcfc_blue_darkest));
        // Copying the rim paint gives the arc the same stroke width and style; only the colour
        // differs.
        mBarPaint = new Paint(mRimPaint);
        mBarPaint.setColor(getResources().getColor(R.color.mcfc_blue_lightest));
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(getResources().getColor(R.color.white));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(16 * density);
    }

    /**
     * Progress in degrees; values outside 0..360 are clamped.
     */
    public void setProgress(int progress) {
        // Example: 400 is drawn as 360 and -10 as 0.
        mProgress = Math.max(0, Math.min(MAX_PROGRESS, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke is centred on its path, so insetting by half its width keeps the whole stroke
        // inside the square.
        float half = mRimPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        // Example: a 200 x 120 view with no padding gives size 120, left 40 and top 0, a square
        // centred across the width.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        mBounds.set(left + half, top + half, left + size - half, top + size - half);

        // A 360 degree sweep with useCenter false draws just the outline of the full circle.
        canvas.drawArc(mBounds, 0, 360, false, mRimPaint);
        // The arc starts at the top and runs clockwise.
        canvas.drawArc(mBounds, -90, mProgress, false, mBarPaint);

        // 90 degrees gives 25%, 180 gives 50%; 100 gives 27.8, rounded to 28%.
        String text = Math.round(mProgress * 100f / MAX_PROGRESS) + "%";
        // ascent is negative, so subtracting half of descent plus ascent sets the text's baseline
        // so the glyphs are centred on the circle's centre.
        float y = mBounds.centerY() - (mTextPaint.descent() + mTextPaint.ascent()) / 2;
        canvas.drawText(text, mBounds.centerX(), y, mTextPaint);
    }
}
