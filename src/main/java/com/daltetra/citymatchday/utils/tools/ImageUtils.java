package com.daltetra.citymatchday.utils.tools;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/**
 * Image loading helpers.
 */
public class ImageUtils {

    /**
     * Loads the image at url into the view in the background. With fitInside the image is scaled
     * to the view's size keeping all of it in sight (crests); otherwise the view's own scale type
     * applies.
     */
    public static void loadImage(Context context, String url, ImageView imageView, boolean fitInside) {
        RequestCreator request = Picasso.with(context).load(url);
        if (fitInside) {
            // fit() waits until the view has a measured size. Without fitInside the image is
            // decoded at its own size.
            request.fit().centerInside();
        }
        request.into(imageView);
    }
}
