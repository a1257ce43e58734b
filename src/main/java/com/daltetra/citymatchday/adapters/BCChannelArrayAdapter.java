/*
 * Binds LiveVideoData channels into channel_list_row views, reusing inflated rows through a
 * ViewHolderBC kept as the view tag. Venue connectivity is read once in the constructor, and every
 * row is judged against that snapshot. When the device is not connected, channels flagged as
 * in-venue show a greyscale icon and their play icon does nothing. Otherwise a play tap hands the
 * channel to the IPlayVideo callback, and the info icon toggles the row's description text.
 */
package com.daltetra.citymatchday.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cisco.svm.app.StadiumVisionMobile;
import com.mcfc.citymatchday.R;
import com.daltetra.citymatchday.activities.CityMatchDayActivity;
import com.daltetra.citymatchday.application.CityMatchDayApplication;
import com.daltetra.citymatchday.datamodel.LiveVideoData;
import com.daltetra.citymatchday.interfaces.IPlayVideo;
import com.daltetra.citymatchday.utils.tools.Utils;

import java.util.ArrayList;

/**
 * The Class BCChannelArrayAdapter.
 */
public class BCChannelArrayAdapter extends ArrayAdapter<LiveVideoData>
{
	
	/** The channels. */
	private ArrayList<LiveVideoData> channels;
	
	/** The context. */
	private Context context;
	
	/** The activity. */
	private CityMatchDayActivity activity;
	
	/** The application. */
	private CityMatchDayApplication application;
	
	/** The is in venue. */
	private boolean isInVenue;
	
	/** The m i play video. */
	private IPlayVideo mIPlayVideo;

	/**
	 * Instantiates a new BC channel array adapter.
	 *
	 * @param mContext the m context
	 * @param mActivity the m activity
	 * @param mResource the m resource
	 * @param channels the channels
	 * @param iPlayVideo the i play video
	 */
	public BCChannelArrayAdapter(Context mContext,CityMatchDayActivity mActivity, int mResource, ArrayList<LiveVideoData> channels,IPlayVideo iPlayVideo)
	{
		super(mContext, mResource, channels);
		this.channels = channels;
		this.context = mContext;
		this.activity = mActivity;
		// The cast throws ClassCastException unless the activity's application is a
		// CityMatchDayApplication; it supplies the row measurements used in getView.
		this.application = (CityMatchDayApplication) activity.getApplication();
		// A one-time snapshot: connecting or disconnecting later is not seen until a new adapter
		// is built.
		this.isInVenue = StadiumVisionMobile.isConnectedToVenue();
		this.mIPlayVideo = iPlayVideo;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{

		View v = convertView;

		final ViewHolderBC bc;

		// A null convertView means there is no recycled row, so the layout is inflated and its
		// children cached in a new holder; otherwise the holder is read back from the tag.
		if (v == null)
		{
			LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = vi.inflate(R.layout.channel_list_row, null);
			bc = new ViewHolderBC();
			bc.ivChannel = (ImageView) v.findViewById(R.id.channelListImage);
			bc.ivPlayIcon = (ImageView) v.findViewById(R.id.playIcon);
			bc.ivInfoIcon = (ImageView) v.findViewById(R.id.infoIcon);

			bc.tvRightCorner = (TextView) v.findViewById(R.id.rightCorner);
			bc.tvInfoTitle = (TextView) v.findViewById(R.id.infoTitle);
			bc.tvInfoText = (TextView) v.findViewById(R.id.infoText);

			v.setTag(bc);

		}
		else
		{
			bc = (ViewHolderBC) v.getTag();
		}

		// Width and row height come from the application's measures data and are applied on every
		// bind, so recycled rows get the same fixed size.
		v.setLayoutParams(new AbsListView.LayoutParams(application.getMeasuresData().getWidth(), application.getMeasuresData().getRowHeight()));

		String channelImage = channels.get(position).getIcChannel();

		// With a null icon name the image is left untouched, so a recycled row keeps the icon of
		// whatever channel it showed before.
		if (channelImage != null)
		{
			if (bc.ivChannel != null)
			{
				// Only an off-venue device showing an in-venue channel gets the greyscale path;
				// both other cases load the drawable as is. The icon name is resolved at runtime
				// with getIdentifier against the drawable folder.
				if(!isInVenue)
				{
					if(channels.get(position).isInVenue())
					{
						// The resource is decoded to a Bitmap first, because the greyscale
						// conversion needs pixels rather than a resource id.
						Bitmap bmChannel = BitmapFactory.decodeResource(context.getResources(), context.getResources().getIdentifier(channelImage, "drawable", context.getPackageName()));
						Bitmap bmGrey = Utils.toGrayscale(bmChannel);
						bc.ivChannel.setImageBitmap(bmGrey);
					}
					else
					{
						bc.ivChannel.setImageResource(context.getResources().getIdentifier(channelImage, "drawable", context.getPackageName()));
					}
				}
				else
				{
					bc.ivChannel.setImageResource(context.getResources().getIdentifier(channelImage, "drawable", context.getPackageName()));
				}
				
			}
		}

		bc.tvRightCorner.setTextColor(context.getResources().getColor(R.color.white));
		bc.tvRightCorner.setBackgroundColor(context.getResources().getColor(R.color.mcfc_blue_lightest));

		// Both drawables are loaded fresh on each bind, and the click handler compares by identity
		// with the instance set just below, so the toggle depends on these exact objects.
		final Drawable info = context.getResources().getDrawable(R.drawable.btn_info);
		final Drawable infoPressed = context.getResources().getDrawable(R.drawable.btn_info_white);

		// Each bind collapses the description and resets the icon, so expanded state is not
		// carried across recycling or remembered per position.
		bc.tvInfoText.setVisibility(View.GONE);
		bc.ivInfoIcon.setImageDrawable(info);

		bc.ivInfoIcon.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// While the plain icon is showing, the tap switches to the pressed icon and
				// reveals the text; the next tap reverses both.
				if (bc.ivInfoIcon.getDrawable() == info)
				{
					bc.ivInfoIcon.setImageDrawable(infoPressed);
					if (bc.tvInfoText != null)
					{
						bc.tvInfoText.setVisibility(View.VISIBLE);
					}
				}
				else
				{
					bc.ivInfoIcon.setImageDrawable(info);
					if (bc.tvInfoText != null)
					{
						bc.tvInfoText.setVisibility(View.GONE);
					}

				}

			}
		});

		bc.ivPlayIcon.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Play goes ahead when connected to the venue, or when the channel is not
				// venue-only; an in-venue channel tapped off-venue is ignored silently.
				if(isInVenue)
				{
					goToPlayVideo(position);
				}
				else
				{
					if(!channels.get(position).isInVenue())
					{
						goToPlayVideo(position);
					}
				}
			}
		});

		bc.tvRightCorner.setText(channels.get(position).getRightTextChannel());
		bc.tvInfoTitle.setText(channels.get(position).getTitleChannel());
		bc.tvInfoText.setText(channels.get(position).getDescriptionChannel());
		

		return v;
	}
	
	/**
	 * Go to play video.
	 *
	 * @param position the position
	 */
	private void goToPlayVideo(int position)
	{
		// With no callback supplied, a play tap does nothing.
		if(mIPlayVideo != null)
		{
			mIPlayVideo.onClickPlayVideo(channels.get(position));
		}
	}

	/**
	 * The Class ViewHolderBC.
	 */
	static class ViewHolderBC
	{
		
		/** The iv channel. */
		ImageView ivChannel;
		
		/** The iv play icon. */
		ImageView ivPlayIcon;
		
		/** The iv info icon. */
		ImageView ivInfoIcon;
		
		/** The tv right corner. */
		TextView tvRightCorner;
		
		/** The tv info title. */
		TextView tvInfoTitle;
		
		/** The tv info text. */
		TextView tvInfoText;
		
	}

}
