/*
 * Shows each PossibleAnswer's text in a single-text row, reusing recycled rows; a null answer list
 * counts as empty.
 */
package com.daltetra.citymatchday.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mcfc.citymatchday.R;
import com.daltetra.citymatchday.dao.PossibleAnswer;

import java.util.List;

/**
 * Formations a starting eleven may be played in, one possible answer ("4-4-2", ...) a row.
 */
public class SheetsGamesListAdapter extends BaseAdapter {

	private List<PossibleAnswer> answers;
	private LayoutInflater inflate;

	public SheetsGamesListAdapter(Context c, List<PossibleAnswer> answers) {
		this.answers = answers;
		this.inflate = LayoutInflater.from(c);
	}

	@Override
	public int getCount() {
		// Zero rows for a null list keeps the ListView from calling getView against it.
		return answers != null ? answers.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return answers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = inflate.inflate(R.layout.games_sheets_list_item, parent, false);
		}
		((TextView) view.findViewById(R.id.formationGamesSheet)).setText(answers.get(position).getAnswer());
		return view;
	}
}
