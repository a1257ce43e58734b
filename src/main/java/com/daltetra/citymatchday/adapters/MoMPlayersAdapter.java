/*
 * Lists PlayerInfo entries for picking one player, each row showing number, short name and a
 * headshot from assets. Every getView inflates a fresh row rather than recycling one. When a
 * fragment is present, a tap on a photo container resets all visible rows and clears every other
 * player's flag, toggles the tapped player's flag and dimmed look, then reports the position to
 * GameStartedFragment.playerSelected. Selection lives in the isSelect flags of the shared
 * PlayerInfo objects.
 */
package com.daltetra.citymatchday.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mcfc.citymatchday.R;
import com.daltetra.citymatchday.dao.PlayerInfo;
import com.daltetra.citymatchday.fragments.GameStartedFragment;
import com.daltetra.citymatchday.utils.tools.Utils;
import com.daltetra.citymatchday.views.SquareLayout;

import java.util.List;

/**
 * Adapter to fill players list for selecting on MoM
 * 
 */
public class MoMPlayersAdapter extends BaseAdapter{

	private List<PlayerInfo> players;
	private GameStartedFragment fragment;

	private LayoutInflater inflate;
	private Context mContext;

	/**
	 * Instantiates a new MoM players adapter.
	 *
	 * @param c the context
	 * @param players the players
	 * @param fragment the fragment notified when a player is selected
	 */
	public MoMPlayersAdapter(Context c, List<PlayerInfo> players, GameStartedFragment fragment){
		this.players=players;
		mContext = c;
		inflate=LayoutInflater.from(c);
		this.fragment = fragment;
	}
	
	/* (non-Javadoc)
	 * @see android.widget.Adapter#getCount()
	 */
	public int getCount() {
		return players.size();
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItem(int)
	 */
	public Object getItem(int position) {
		return players.get(position);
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
		// convertView is ignored; a new row is inflated on every call, and its check mark and
		// alpha start as the layout defines them.
		final View view = inflate.inflate(R.layout.players_list_item, null);

		final SquareLayout button = (SquareLayout) view.findViewById(R.id.container_photo_player);
		final ImageView photo = (ImageView) view.findViewById(R.id.photo);
		final ImageView check = (ImageView) view.findViewById(R.id.check_player);
		final TextView player_position = (TextView) view.findViewById(R.id.player_position);
		final TextView player_name = (TextView) view.findViewById(R.id.player_name);
		// The number from getNumber is written into player_position.
		player_position.setText(String.valueOf(players.get(position).getNumber()));
		// The name is split on single spaces and the second token is preferred: "First Second
		// Third" shows "Second". A double space, as in "First  Last", leaves the second token
		// empty, so the first token is used.
		final String[] full_name = players.get(position).getFullName().split(" ");
		final String name;

		if( full_name.length > 1 && full_name[1] != null && !full_name[1].equals("")){
			name = full_name[1];
		    
		}else{
		    name = full_name[0];
		}
		
		player_name.setText(name);
		
		button.setOnClickButtonTildListener(new SquareLayout.IClickButton() {

			public void onClickButton(final SquareLayout view) {

				if(fragment != null){
					// The reset runs first and leaves the tapped player's flag alone, so isSelect
					// below still holds the state from before this tap.
					alphaOut(parent, position);
					
					if(players.get(position).isSelect()){
						// A zero-duration AlphaAnimation with fillAfter holds the photo at full
						// opacity here, or at half opacity in the other branch.
						AlphaAnimation alpha = new AlphaAnimation(1F, 1F);
						alpha.setDuration(0);
						alpha.setFillAfter(true);
						photo.startAnimation(alpha);
						check.setVisibility(View.GONE);
						players.get(position).setSelect(false);
					}else{
						AlphaAnimation alpha = new AlphaAnimation(0.5F, 0.5F);
						alpha.setDuration(0);
						alpha.setFillAfter(true);
						photo.startAnimation(alpha);
						check.setVisibility(View.VISIBLE);
						players.get(position).setSelect(true);
					}
					// Called on both select and deselect with only the position; the fragment must
					// read isSelect to tell which happened.
					fragment.playerSelected(position);
				}	

			}
		});
		
		// The headshot path is built from the player id, so id 42 loads
		// "images/players/headshot/42.jpg".
		Utils.setImageFromAssets("images/players/headshot/" + players.get(position).getId().toString() + ".jpg", photo, mContext);

		return view;
	}
	
	/**
	 * Alpha out.
	 *
	 * @param parent the parent
	 * @param position the position
	 */
	private void alphaOut(ViewGroup parent, int position){
		View view;
		ImageView photo;
		ImageView check;
		AlphaAnimation alpha;
		// Every visible row is reset, and every player other than the clicked one is deselected.
		for(int i =0; i<parent.getChildCount(); i++){
			view = parent.getChildAt(i);
			if(view != null){
				photo = (ImageView) view.findViewById(R.id.photo);
				check = (ImageView) view.findViewById(R.id.check_player);
				alpha = new AlphaAnimation(1F, 1F);
				alpha.setDuration(0);
				alpha.setFillAfter(true);
				photo.startAnimation(alpha);
				check.setVisibility(View.GONE);
			}
		}
		// The tapped position is skipped so the caller can still read its previous state.
		for(int i = 0; i < players.size(); i++){
			if(i != position)
				players.get(i).setSelect(false);
		}
	}
	
}
