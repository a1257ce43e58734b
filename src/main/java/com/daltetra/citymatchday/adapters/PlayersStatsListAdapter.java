/*
 * Lists players as rows of headshot and full name, with the divider hidden on the last row.
 * Recycled rows are reused, but their child views are looked up again on every bind. getCount
 * treats a null list as empty.
 */
package com.daltetra.citymatchday.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mcfc.citymatchday.R;
import com.daltetra.citymatchday.dao.PlayerInfo;
import com.daltetra.citymatchday.utils.tools.Utils;

import java.util.List;

public class PlayersStatsListAdapter extends BaseAdapter {

	private List<PlayerInfo> players;
	private Context context;
	
	public PlayersStatsListAdapter(final Context context,final List<PlayerInfo> players){
		this.context = context;
		this.players = players;
	}
	
	@Override
	public int getCount() {
		return players != null ? players.size() : 0;
	}

	@Override
	public Object getItem(final int pos) {
		return players.get(pos);
	}

	@Override
	public long getItemId(final int pos) {
		return pos;
	}

	@Override
	public View getView(final int pos, final View view, final ViewGroup parent) {
		View mView = view;
		
		if(mView == null){
			final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			mView = inflater.inflate(R.layout.player_stats_list_item, null);
		}
		
		final ImageView image = (ImageView) mView.findViewById(R.id.icon);
		final TextView playerName = (TextView) mView.findViewById(R.id.player_name);
		final TextView underLine = (TextView) mView.findViewById(R.id.underline);
		
		// Any exception while loading the headshot, for example a null id, falls back to the
		// silhouette drawable; both paths use CENTER scaling.
		try{
			image.setScaleType(ImageView.ScaleType.CENTER);
			Utils.setImageFromAssets("images/players/headshot/" + players.get(pos).getId().toString() + ".jpg", image, context);
		}catch(final Exception e){
			image.setScaleType(ImageView.ScaleType.CENTER);
			image.setImageResource(R.drawable.silhouette_headtohead);
		}
		
		playerName.setText(players.get(pos).getFullName());
		
		// Only the last row hides the divider; every other row shows it again, since a recycled
		// view may have had it hidden.
		if(pos == players.size() -1){
			underLine.setVisibility(View.GONE);
		}else{
			underLine.setVisibility(View.VISIBLE);
		}
		
		return mView;
	}

}
