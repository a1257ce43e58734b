/*
 * Measures the device display through Android's WindowManager and caches width, height, a 16:9 row
 * height, rotation and a size class. The size class is computed lazily from the default display
 * via the stored Context on the first getScreenSize call. determineScreenInchesFromWindow
 * refreshes dimensions and rotation from a caller-supplied WindowManager. Setters let callers
 * override any stored value.
 */
package com.daltetra.citymatchday.datamodel;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

/*
* Class that stores display information of the device: its dimensions,
* orientation and screen size category.
* */
public class ScreenMeasuresData{
    private Context mContext;
    /**
     * Boxed so that null marks the size class as not yet measured.
     */
    private Integer mScreenSize;
    private int orientation;
    private int rowHeight;
    private int width;
    private int height;


    public ScreenMeasuresData(Context context){
        mContext = context;
    }

    /**
     * Computes the screen diagonal in inches to classify the screen size,
     * and stores the display dimensions.
     */
    public void determineScreenInchesDefault() {
        DisplayMetrics lDM = new DisplayMetrics();
        ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(lDM);

        // Pixels divided by dots per inch give inches; a 1080 by 1920 display at 480 dpi gives
        // 2.25 by 4.0, a diagonal near 4.59, which becomes NORMAL.
        double x = (double) lDM.widthPixels / lDM.densityDpi;
        double y = (double) lDM.heightPixels / lDM.densityDpi;
        double screenInches = Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2));

        height = lDM.heightPixels;
        width = lDM.widthPixels;
        // Integer arithmetic divides width*9 by 16 before floor runs, so the fraction is already
        // truncated; width 1080 gives 9720/16, stored as 607.
        rowHeight = (int)Math.floor(width*9/16);

        // Above 6 and below 7.5 inches is LARGE, above 7.5 is EXTRA_LARGE, and everything else is
        // NORMAL, so SMALL is never chosen here.
        if (screenInches > 6 && screenInches < 7.5) {
            mScreenSize = SCREEN_SIZES.LARGE;
        } else if (screenInches > 7.5) {
            mScreenSize = SCREEN_SIZES.EXTRA_LARGE;
        }else{
            mScreenSize = SCREEN_SIZES.NORMAL;
        }
    }

    /**
     * Stores the rotation and dimensions of the given window's display.
     */
    public void determineScreenInchesFromWindow(WindowManager windowManager) {
        // Unlike the default path, this leaves mScreenSize unchanged, so the size class still
        // comes from getScreenSize.
        Display GetOrient = windowManager.getDefaultDisplay();
        orientation = GetOrient.getRotation();

        DisplayMetrics metrics = new DisplayMetrics();
        GetOrient.getMetrics(metrics);

        height = metrics.heightPixels;
        width = metrics.widthPixels;
        rowHeight = (int)Math.floor(width*9/16);
    }

    /**
     * Reads, stores and returns the current display rotation.
     */
    public int getOrientation(WindowManager windowManager) {
        Display GetOrient = windowManager.getDefaultDisplay();
        orientation = GetOrient.getRotation();

        return orientation;
    }

    public int getScreenSize(){
        // The first call measures through mContext, so the context must be able to supply the
        // window service; later calls return the cached value.
        if(mScreenSize == null){
            determineScreenInchesDefault();
        }
        return mScreenSize;
    }

    public boolean isMoreLarge(){
        Integer vSize = getScreenSize();
        // vSize is a boxed Integer compared with int constants, so it is unboxed and compared by
        // value.
        if( vSize == SCREEN_SIZES.LARGE
        ||  vSize == SCREEN_SIZES.EXTRA_LARGE ) {
            return true;
        }
        return false;
    }

    /**
     * Size classes stored in mScreenSize, ordered from smallest to largest.
     */
    public interface SCREEN_SIZES {
        int SMALL = 0;
        int NORMAL = 1;
        int LARGE = 2;
        int EXTRA_LARGE = 3;
    }

    /**
     * Returns the last stored rotation without querying the display, so it is 0 until a measuring
     * method or setter has run.
     */
    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getRowHeight() {
        return rowHeight;
    }

    public void setRowHeight(int rowHeight) {
        this.rowHeight = rowHeight;
    }

    public Integer getmScreenSize() {
        return mScreenSize;
    }

    public void setmScreenSize(Integer mScreenSize) {
        this.mScreenSize = mScreenSize;
    }
}
