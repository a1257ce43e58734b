/*
 * Pinch-zoom and pan for its children, done only in drawing: the children's layout never changes.
 * A scale detector changes the zoom (1 to 4) and the translation together, a scroll detector moves
 * the translation, and both clamp it so the content still covers the view. dispatchDraw applies
 * the translation, then the scale, before the children draw. All touches are taken by this view,
 * so the children receive none.
 */
package com.daltetra.citymatchday.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;

/**
 * Container that lets its children (the level map and its overlay) be pinched in and out and
 * dragged while zoomed.
 */
public class ZoomView extends FrameLayout {

    private static final float MIN_ZOOM = 1f;
    private static final float MAX_ZOOM = 4f;

    private float mZoom = MIN_ZOOM;
    private float mTranslateX = 0;
    private float mTranslateY = 0;

    private ScaleGestureDetector mScaleDetector;
    private GestureDetector mGestureDetector;

    public ZoomView(Context context) {
        super(context);
        init(context);
    }

    public ZoomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float newZoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, mZoom * detector.getScaleFactor()));
                // The ratio of the zoom actually applied after clamping. Example: translation 0,
                // focus at x 100, zoom 1 to 2 gives translation 100 - 100 * 2 = -100, and content
                // point 100 is still drawn at -100 + 2 * 100 = 100.
                float factor = newZoom / mZoom;
                // Zooms around the fingers' focus point.
                mTranslateX = detector.getFocusX() - (detector.getFocusX() - mTranslateX) * factor;
                mTranslateY = detector.getFocusY() - (detector.getFocusY() - mTranslateY) * factor;
                mZoom = newZoom;
                clampAndRedraw();
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX is the previous position minus the current one, so subtracting it
                // moves the content with the finger.
                mTranslateX -= distanceX;
                mTranslateY -= distanceY;
                clampAndRedraw();
                return true;
            }
        });
    }

    /**
     * Keeps the zoomed content covering the view, so no empty border can be dragged in.
     */
    private void clampAndRedraw() {
        // Example: width 1000 at zoom 2 allows a translation from -1000 to 0; at zoom 1 it is held
        // at 0.
        float minX = getWidth() - getWidth() * mZoom;
        float minY = getHeight() - getHeight() * mZoom;
        mTranslateX = Math.max(minX, Math.min(0, mTranslateX));
        mTranslateY = Math.max(minY, Math.min(0, mTranslateY));
        invalidate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Every gesture goes to this view's onTouchEvent, even one that starts on a child.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        // A pan is not applied during a pinch, so the two do not both move the translation.
        if (!mScaleDetector.isInProgress()) {
            mGestureDetector.onTouchEvent(event);
        }
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.save();
        canvas.translate(mTranslateX, mTranslateY);
        // A child point p is drawn at translation + zoom * p, the mapping onScale and
        // clampAndRedraw assume.
        canvas.scale(mZoom, mZoom);
        super.dispatchDraw(canvas);
        canvas.restore();
    }
}
