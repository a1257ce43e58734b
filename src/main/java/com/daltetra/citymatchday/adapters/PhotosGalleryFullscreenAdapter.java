/*
 * Supplies ViewPager pages for full-size photos, each showing the image, its match minute and an
 * optional caption. In portrait the large image goes through a custom Transformation that scales
 * it to screen width. In landscape loading waits for the first layout pass, then resizes to the
 * ImageView's measured size with centerInside. instantiateItem adds the page to the pager and
 * returns that same view as its key; isViewFromObject matches by identity, and destroyItem removes
 * it.
 */
package com.daltetra.citymatchday.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.mcfc.citymatchday.R;
import com.daltetra.citymatchday.Config;
import com.daltetra.citymatchday.dao.Photo;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.List;

public class PhotosGalleryFullscreenAdapter extends PagerAdapter {

	private Context context;
	private List<Photo> photos;
	
	public PhotosGalleryFullscreenAdapter(Context c, List<Photo> photos){
		context = c;
		this.photos = photos;
	}
	
	@Override
	public int getCount() {
		return photos.size();
	}
	
	@Override
	public Object instantiateItem(ViewGroup pager, final int position) {
		final View view = LayoutInflater.from(context).inflate(R.layout.photo_gallery_fullscreen_list_item, null);

		final ImageView photo = (ImageView) view.findViewById(R.id.full_photo);
		final TextView description = (TextView) view.findViewById(R.id.photo_description);
		final TextView match_min = (TextView) view.findViewById(R.id.match_minute);
		match_min.setText(photos.get(position).getMinute() + "'");
		
		// A null caption, or the literal text "null" in any letter case, is skipped, leaving the
		// layout's default text.
		if(photos.get(position).getCaption() != null && !photos.get(position).getCaption().equalsIgnoreCase("null")){
			description.setText(photos.get(position).getCaption());
		}
		
		final Transformation transformation = new Transformation() {
			   
			@Override public Bitmap transform(final Bitmap source) {  
				  
					DisplayMetrics display = context.getResources().getDisplayMetrics();
					int desiredWidth = display.widthPixels;
					// Example: an 800x600 source on a 1080-pixel-wide screen gives ratio 0.75 and
					// desiredHeight 810, so both scale factors come to 1.35.
					float ratio = (float) source.getHeight() / source.getWidth();
					int desiredHeight = (int) (desiredWidth * ratio); // height that keeps the aspect ratio at screen width
					  
			   int width = source.getWidth();
			   int height = source.getHeight();
			   float scaleWidth = ((float) desiredWidth) / width;
			   float scaleHeight = ((float) desiredHeight) / height;
			     Bitmap result = Bitmap.createBitmap(desiredWidth, desiredWidth, Bitmap.Config.ARGB_8888);
			   Matrix m = new Matrix();
			   m.preTranslate(0.0f, 0.0f);
			   m.preScale(scaleWidth, scaleHeight);
			     Canvas canvas = new Canvas(result);
			   canvas.drawBitmap(source, m, null);
			   // Picasso expects a transformation that returns a new bitmap to recycle the source;
			   // the check keeps the returned bitmap from being recycled.
			   if (result != source) {
			       source.recycle();
			   }
			   return result;
			  }
			  
			  @Override public String key() {
			   // Picasso uses this key to tell transformed results apart in its cache.
			   return "transformation desiredWidth";
			  }  
		};
		
		if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			// Portrait loads at once, because the transformation sizes from display metrics and
			// not from the view.
			Picasso.with(context).load(Config.contentMdcBaseUrl + photos.get(position).getLargeImageUrl()).transform(transformation).skipMemoryCache().into(photo);
        }else{
        	// load once the view has been measured so its size can be used for resizing
        	ViewTreeObserver obs = photo.getViewTreeObserver();
    	    obs.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

    	        @SuppressLint("NewApi")
				@Override
    	        public void onGlobalLayout() {
    	        	// getWidth and getHeight are only non-zero after layout, which is why the load
    	        	// sits in this listener.
    	        	Picasso.with(context).load(Config.contentMdcBaseUrl + photos.get(position).getLargeImageUrl()).resize(photo.getWidth(), photo.getHeight()).centerInside().into(photo);
    	            // The listener removes itself after its first call so the image loads once;
    	            // below API 16 only the older method name exists.
    	            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
    	                photo.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    	            } else {
    	                photo.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    	            }
    	        }
    	    });
        }
        
		// The page must be added to the pager here; the returned view is then the key that the
		// pager hands back to isViewFromObject and destroyItem.
		pager.addView(view);

		return view;
	}
	
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

}
