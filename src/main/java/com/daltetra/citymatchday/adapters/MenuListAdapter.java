/*
 * Binds each MenuIcon to a recycled row, setting its title and showing its drawable only when the
 * icon id is positive.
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
import com.daltetra.citymatchday.datamodel.MenuIcon;

import java.util.List;

/**
 * Rows of the side menu: an icon and the option text.
 */
public class MenuListAdapter extends BaseAdapter {

	private List<MenuIcon> items;
	private LayoutInflater inflate;

	public MenuListAdapter(Context c, List<MenuIcon> items) {
		this.items = items;
		this.inflate = LayoutInflater.from(c);
	}

	@Override
	public int getCount() {
		// The list is kept by reference, so edits to it appear once notifyDataSetChanged is
		// called.
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			// A row is inflated only when there is no view to reuse; with attachToRoot false the
			// list attaches it itself.
			view = inflate.inflate(R.layout.menu_list_item, parent, false);
		}
		ImageView icon = (ImageView) view.findViewById(R.id.iconMenuItem);
		TextView title = (TextView) view.findViewById(R.id.titleMenuItem);

		MenuIcon item = items.get(position);
		title.setText(item.getTitle());
		// An option without a matching drawable slot carries -1 and shows no icon.
		if (item.getIcon() > 0) {
			icon.setImageResource(item.getIcon());
			icon.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE rather than GONE keeps the icon's space, so titles line up with rows that
			// have icons.
			icon.setVisibility(View.INVISIBLE);
		}
		return view;
	}
}
