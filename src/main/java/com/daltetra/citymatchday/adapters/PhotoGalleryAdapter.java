/*
 * Shows Photo thumbnails with their match minute, loaded by Picasso from Config.contentMdcBaseUrl
 * plus each photo's small image URL. A tap opens PhotoGalleryFullScreenActivity with the row index
 * as the "position" extra, launched through CityMatchDayActivity.goToIntent. The context must
 * therefore be a CityMatchDayActivity, or the cast in the click handler fails.
 */
package com.daltetra.citymatchday.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mcfc.citymatchday.R;
import com.daltetra.citymatchday.Config;
import com.daltetra.citymatchday.activities.CityMatchDayActivity;
import com.daltetra.citymatchday.activities.PhotoGalleryFullScreenActivity;
import com.daltetra.citymatchday.dao.Photo;
import com.daltetra.citymatchday.views.SquareLayout;
import com.squareup.picasso.Picasso;

import java.util.List;

public class PhotoGalleryAdapter extends BaseAdapter{

	private List<Photo> photos;
	private LayoutInflater inflate;
	private Context mContext;
	
	public PhotoGalleryAdapter(Context c, List<Photo> photos){
		this.photos=photos;
		mContext = c;
		inflate=LayoutInflater.from(c);
	}
	
	/* (non-Javadoc)
	 * @see android.widget.Adapter#getCount()
	 */
	public int getCount() {
		return photos.size();
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItem(int)
	 */
	public Object getItem(int position) {
		return photos.get(position);
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItemId(int)
	 */
	public long getItemId(int position) {
		return position;
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	public View getView(final int position, final View convertView, final ViewGroup parent) {
		// A new row is inflated on every call; convertView is never reused.
		final View view = inflate.inflate(R.layout.photo_gallery_list_item, null);
		
		final SquareLayout button = (SquareLayout) view.findViewById(R.id.container_photo);
		final ImageView photo = (ImageView) view.findViewById(R.id.photo);
		final TextView macth_min = (TextView) view.findViewById(R.id.match_min);
		
		button.setOnClickButtonTildListener(new SquareLayout.IClickButton() {

			public void onClickButton(final SquareLayout view) {
				final Intent intent = new Intent(mContext, PhotoGalleryFullScreenActivity.class);
				// Only the index is passed, so the full-screen screen must work from a list in the
				// same order.
				intent.putExtra("position", position);
				((CityMatchDayActivity)mContext).goToIntent(intent);
			}
		});
		macth_min.setText(photos.get(position).getMinute() + "'");

		// skipMemoryCache makes Picasso neither read nor store this thumbnail in its memory cache,
		// so every bind fetches it again.
		Picasso.with(mContext).load(Config.contentMdcBaseUrl + photos.get(position).getSmallImageUrl()).skipMemoryCache().into(photo);

		return view;
	}
}
