/*
 * TextView that loads the HelveticaNeueLTStd font file from the app's assets in each constructor,
 * so views built in code and views inflated from XML both get it.
 */
package com.daltetra.citymatchday.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * MCFC TextView with HelveticaNeueLTStd font
 */
public class TextViewMCFC extends TextView {

    public TextViewMCFC(Context context) {
        super(context);
        Typeface font = Typeface.createFromAsset(getContext().getAssets(), "fonts/HelveticaNeueLTStd.otf");
        setTypeface(font);
    }

    public TextViewMCFC(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Applied after super, so it replaces any typeface the XML attributes set.
        Typeface font = Typeface.createFromAsset(getContext().getAssets(), "fonts/HelveticaNeueLTStd.otf");
        setTypeface(font);
    }
}
