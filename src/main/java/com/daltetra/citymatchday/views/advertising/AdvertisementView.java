/*
 * Shows an ad banner inside an inflated layout and opens the ad's link when the banner is tapped.
 * The constructor inflates the layout and calls initView, which creates the Handler and finds the
 * container and image. setAdInfo must come after that, because the loader thread posts its result
 * into the image through that Handler. The public setAdInfo stores the list and the activity, then
 * passes the banner at index (set to zero by initView and killHander) to the private loader, which
 * also binds the click listener. A tap either asks for confirmation before leaving the app or
 * opens the link in WebActivity.
 */
package com.daltetra.citymatchday.views.advertising;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mcfc.citymatchday.R;
import com.daltetra.citymatchday.activities.CityMatchDayActivity;
import com.daltetra.citymatchday.activities.WebActivity;
import com.daltetra.citymatchday.dao.Ad;
import com.daltetra.citymatchday.utils.tools.Utils;
import com.squareup.picasso.Picasso;

import java.io.InputStream;
import java.net.URL;
import java.util.List;

public class AdvertisementView extends LinearLayout {

    private View mView;
    private Context mContext;
    private RelativeLayout layout;
    private ImageView image;
    private List<Ad> banners;
    private int index;
    private Handler manager;
    private Runnable runnable;
    private CityMatchDayActivity activity;

    public AdvertisementView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mContext = context;

        mView = inflate(getContext(),R.layout.advertisement_layout, null);
        mView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT));
        addView(mView);

        initView(context);
    }

    /**
     * An empty list loads nothing and leaves any earlier click listener in place; the list and
     * activity are still stored.
     */
    public void setAdInfo(List<Ad> ad_banners, CityMatchDayActivity activity){
        this.banners = ad_banners;
        this.activity = activity;
        if(banners.size() > 0)
            setAdInfo(banners.get(index), this.activity);
    }

    /**
     * Loads the image from the ad URL on a background thread first; any failure, including a non-bitmap
     * drawable, falls back to Picasso loading the same URL asynchronously.
     */
    private void setAdInfo(final Ad ad, CityMatchDayActivity activity) {
        new Thread(new Runnable() {
            @Override
            public void run() {
        try{

            // The URL content is cast to InputStream. A different content type, a null drawable,
            // or a non-bitmap drawable on the next line all throw and end up in the catch branch,
            // which retries with Picasso.
            Drawable drawing = Drawable.createFromStream((InputStream) new URL(ad.getUrl()).getContent(), "");
            Bitmap bitmap = ((BitmapDrawable)drawing).getBitmap();

            int width = bitmap.getWidth();
            int height = bitmap.getHeight();

            // Width and height are the source's own and the matrix is null, so this yields a
            // same-size copy with no scaling applied.
            final Bitmap scaledBitmap = Bitmap.createBitmap (bitmap, 0, 0, width, height, null, true);
            // The image is touched only inside posted runnables, so it is updated on the Handler's
            // thread rather than on this worker thread.
            manager.post(new Runnable() {
                @Override
                public void run() {
                    image.setImageBitmap(scaledBitmap);
                }
            });
        } catch (Exception e1) {
            manager.post(new Runnable() {
                @Override
                public void run() {
                    Picasso.with(mContext).load(ad.getUrl()).into(image);
                }
            });
        }
            }
        }).start();

        // The listener is set at once, before the image arrives. Each call replaces the previous
        // listener, so a tap follows the most recently passed ad.
        layout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                flowExternal(ad);
            }
        });

    }

    private void flowExternal(final Ad ad) {
        // External ads need a confirmation. setCancelable(false) below stops back presses and
        // outside touches from closing the dialog, so the user must pick yes or no.
        if (ad.getExternal()) {
            AlertDialog.Builder goOutApp = Utils.showDialogWithOptions(
                    mContext.getResources().getString(R.string.advertisement_dialog), mContext);
            goOutApp.setPositiveButton(mContext.getResources().getString(R.string.general_yes),
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                Intent myIntent = new Intent(Intent.ACTION_VIEW,
                                        Uri.parse(ad.getLink()));
                                activity.goToIntent(myIntent);

                            } catch (ActivityNotFoundException e) {
                                // Only ActivityNotFoundException is handled here; it is printed
                                // and nothing further is done.
                                e.printStackTrace();
                            }
                        }
                    });

            goOutApp.setNegativeButton(mContext.getResources().getString(R.string.general_no),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

            goOutApp.setCancelable(false);
            goOutApp.show();

        } else {

            // Internal ads open in WebActivity. The link and name travel as extras under the
            // literal keys "URL" and "tittle", so the reading side must use the same spellings.
            Intent intent = new Intent(mContext, WebActivity.class);
            intent.putExtra("URL", ad.getLink());
            intent.putExtra("tittle", ad.getName());
            activity.goToIntent(intent);
        }

    }

    public void initView(Context context) {

        index = 0;

        // The Handler is bound to the looper of the thread running the constructor, and the posted
        // image updates run there.
        manager = new Handler();

        layout = (RelativeLayout) mView.findViewById(R.id.ad_container);
        image = (ImageView) mView.findViewById(R.id.ad_image);
        image.setLayerType(ImageView.LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * Clears the image and resets index to zero, so the next setAdInfo starts again from the first
     * banner in the list.
     */
    public void killHander(){
        manager.removeCallbacks(runnable);
        runnable = null;
        image.setImageDrawable(null);
        index = 0;
    }


}
