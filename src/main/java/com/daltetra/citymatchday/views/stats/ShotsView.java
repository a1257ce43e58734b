/*
 * Draws shots as a dot plus a line on a pitch whose height is kept at 1.3 times its width. Each
 * onDraw records the size and resets the layout params to width by width*1.3. When a callback is
 * set, onDraw also keeps the canvas being drawn and calls finish(), which is where paintShot calls
 * are expected to run. paintShot turns percent coordinates into pixels, mirrors them vertically by
 * attacking side, and draws on the kept canvas. Before a callback-driven draw, paintShot draws
 * onto the detached Canvas created in init.
 */
package com.daltetra.citymatchday.views.stats;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.daltetra.citymatchday.utils.tools.Utils;

public class ShotsView extends RelativeLayout {

    private final int RADIO_SHOT_VIEW = 6;

    private final int STROKE_LINE_SHOT_VIEW = 2;

    private final int OFFSET_Y = 10;

    /**
     * For example, a 400px wide view is given a height of 520px.
     */
    private final double HEIGHT_RATIO = 1.3;

    private Canvas mCanvasShots;

    private int mWidth;
    private int mHeight;
    private float mOffsetY;

    private Paint paint;

    private LinearLayout.LayoutParams mLayoutParams;

    private ICallback callback;

    public interface ICallback {
        public void finish();
    }

    public ShotsView(Context context) {
        super(context);
        init();
    }

    public ShotsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ShotsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void setCallBackOnDraw(ICallback callBack){
        this.callback = callBack;
    }

    private void init() {
        mCanvasShots = new Canvas();
    }


    @Override
    @SuppressLint("DrawAllocation")
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Width and height are read at draw time, so paintShot coordinates use the size from the
        // latest draw.
        mHeight = this.getHeight();
        mWidth = this.getWidth();

        mOffsetY = Utils.convertDpToPixel(OFFSET_Y, getContext());

        mLayoutParams = new LinearLayout.LayoutParams(mWidth, (int) (mWidth * HEIGHT_RATIO));
        setLayoutParams(mLayoutParams);

        if(callback != null){
            mCanvasShots = canvas;
            callback.finish();
        }

    }

    public void paintShot(float xStart, float yStart, float xEnd, float yEnd, int color, boolean direction) {

        float xStartFinal;
        float yStartFinal;
        float xEndFinal;
        float yEndFinal;

        // x values are percentages of the width: xStart 50 on a 400px view gives 200.
        xStartFinal = (mWidth * xStart) / 100;
        xEndFinal = (mWidth * xEnd) / 100;

        // Zona de ataque local

        if(direction ==  false){
            // direction false measures y up from the bottom: with height 520 and yStart 20 this
            // gives 520 - 104 = 416. The 10dp offset then pushes the point further down.
            yStartFinal = (mHeight - ((mHeight * yStart) / 100)) + mOffsetY;
            yEndFinal = (mHeight - ((mHeight * yEnd) / 100)) + mOffsetY;
        }
        // Zona de ataque visitante
        else {
            // direction true measures y down from the top and shifts it up by the offset; for
            // example, 20 percent of 520 gives 104 minus 10dp.
            yStartFinal = ((mHeight * yStart) / 100) - mOffsetY;
            yEndFinal = ((mHeight * yEnd) / 100) - mOffsetY;
        }

        paint = new Paint();
        // color is a resource id resolved here, not a colour value.
        paint.setColor(getContext().getResources().getColor(color));
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(Utils.convertDpToPixel(STROKE_LINE_SHOT_VIEW,getContext()));

        // Lanzo el punto
        mCanvasShots.drawCircle(xStartFinal, yStartFinal, Utils.convertDpToPixel(RADIO_SHOT_VIEW, getContext()), paint);
        // Lanzo la linea de ataque al punto
        mCanvasShots.drawLine(xStartFinal, yStartFinal, xEndFinal, yEndFinal, paint);

        // invalidate schedules a new draw, which runs onDraw again.
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
