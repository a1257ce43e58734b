/*
 * Binds Video items to square gallery tiles, each showing the title and a thumbnail loaded by
 * Picasso. A tap on a tile is forwarded to the IPlayVideo callback with that tile's Video.
 */
package com.daltetra.citymatchday.adapters;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mcfc.citymatchday.R;
import com.daltetra.citymatchday.dao.Video;
import com.daltetra.citymatchday.interfaces.IPlayVideo;
import com.daltetra.citymatchday.views.SquareLayout;
import com.squareup.picasso.Picasso;

import java.util.List;

public class VideosGalleryAdapter extends BaseAdapter {
	/**
	 * Characters that Uri.encode leaves untouched, so the scheme, slashes, query and existing
	 * percent escapes survive while spaces and other characters get percent-encoded.
	 */
	private static final String ALLOWED_URI_CHARS = "@#&=*+-_.,:!?()/~'%";
	private Context mContext;
	private LayoutInflater inflate;
	private List<Video> videos;
	private IPlayVideo mIPlayVideo;

	public VideosGalleryAdapter(Context c, List<Video> videos, IPlayVideo mIPlayVideo) {
		this.videos = videos;
		this.mContext = c;
		this.inflate = LayoutInflater.from(c);
		this.mIPlayVideo = mIPlayVideo;
	}

	@Override
	public int getCount() {
		return videos.size();
	}

	@Override
	public Object getItem(int position) {
		return videos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = inflate.inflate(R.layout.videos_gallery_list_item, null);

		SquareLayout layout = (SquareLayout) view.findViewById(R.id.container_video);
		ImageView video = (ImageView) view.findViewById(R.id.video);
		TextView description = (TextView) view.findViewById(R.id.description);
		
		layout.setOnClickButtonTildListener(new SquareLayout.IClickButton() {
			
			@Override
			public void onClickButton(SquareLayout view) {
				mIPlayVideo.onClickPlayVideo(videos.get(position));
			}
		});
		description.setText(videos.get(position).getTitle());
		
		// The host prefix is joined with the image path before encoding; a path "/img/a b.jpg"
		// loads as ".../img/a%20b.jpg".
		Picasso.with(mContext).load(Uri.encode("http://content.example" + videos.get(position).getImageUrl(),ALLOWED_URI_CHARS)).into(video);

		return view;
	}

}
