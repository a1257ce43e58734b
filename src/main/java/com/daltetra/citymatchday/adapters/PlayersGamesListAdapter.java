/*
 * Fills a reused row for each Player with shirt number, name and a headshot loaded from the app
 * assets by player id. A null list counts as zero rows.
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
import com.daltetra.citymatchday.dao.Player;
import com.daltetra.citymatchday.utils.tools.Utils;

import java.util.List;

/**
 * Squad list of the games: shirt number, headshot and name of each player. The fragment handles
 * the taps.
 */
public class PlayersGamesListAdapter extends BaseAdapter {

	private List<Player> players;
	private Context mContext;
	private LayoutInflater inflate;

	public PlayersGamesListAdapter(Context c, List<Player> players) {
		this.players = players;
		this.mContext = c;
		this.inflate = LayoutInflater.from(c);
	}

	@Override
	public int getCount() {
		// A null list yields zero rows, so the list asks for no items from it.
		return players != null ? players.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return players.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = inflate.inflate(R.layout.games_players_list_item, parent, false);
		}
		TextView number = (TextView) view.findViewById(R.id.numberGamesPlayer);
		TextView name = (TextView) view.findViewById(R.id.nameGamesPlayer);
		ImageView photo = (ImageView) view.findViewById(R.id.imageGamesPlayer);

		Player player = players.get(position);
		// A null number shows as an empty field, not the text "null".
		number.setText(player.getNumber() != null ? String.valueOf(player.getNumber()) : "");
		name.setText(player.getName());
		// Same headshot path as the scorer slots; a missing image falls back to the silhouette.
		try {
			// For player id 17 the path is images/players/headshot/17.jpg.
			Utils.setImageFromAssets("images/players/headshot/" + player.getPlayerId() + ".jpg", photo, mContext);
		} catch (Exception e) {
			// Any exception from the loader, not only a missing file, swaps in the silhouette.
			photo.setImageResource(R.drawable.silhouette_headtohead);
		}
		return view;
	}
}
