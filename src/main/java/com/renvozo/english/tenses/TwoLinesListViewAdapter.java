/*
 * Shows each TeluguGKData entry as a row built from list_item_two_lines, with its title on one
 * label and its description on the other. The constructor's list is shared with ArrayAdapter,
 * which counts rows from it, and is also kept in data so getView can read the entry at each
 * position.
 */
package com.renvozo.english.tenses;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class TwoLinesListViewAdapter extends ArrayAdapter<TeluguGKData> {

	protected List<TeluguGKData> data = null;
	
	public TwoLinesListViewAdapter(Activity context, int resId,
			List<TeluguGKData> data) {
		super(context, resId, data);
		this.data = data;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View item = inflater.inflate(R.layout.list_item_two_lines, parent,
				false);
		
		// show data in item.
		TeluguGKData dataItem = data.get(position);

		// These ids must exist in list_item_two_lines, or findViewById returns null and the
		// setText calls below throw.
		TextView labelTextView = item
				.findViewById(R.id.item_label122);
		TextView labelTextView2 = item
				.findViewById(R.id.item_label222);


		labelTextView.setText(dataItem.getTitle());
		labelTextView2.setText(dataItem.getDesc());
		
		
		return item;
	}
	
	
}
