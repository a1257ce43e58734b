/*
 * TextView that loads the bold Helvetica Neue font file from the app's assets in each constructor,
 * so views built in code and views inflated from XML both get it.
 */
package com.daltetra.citymatchday.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * MCFC TextView with bold Helvetica Neue font
 */
public class TextViewBoldMCFC extends TextView {

    public TextViewBoldMCFC(Context context) {
        super(context);
        Typeface font = Typeface.createFromAsset(getContext().getAssets(), "fonts/HelveticaNeueBold.ttf");
        setTypeface(font);
    }

    public TextViewBoldMCFC(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Applied after super, so it replaces any typeface the XML attributes set.
        Typeface font = Typeface.createFromAsset(getContext().getAssets(), "fonts/HelveticaNeueBold.ttf");
        setTypeface(font);
    }

}
