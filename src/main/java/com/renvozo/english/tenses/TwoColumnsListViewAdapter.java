/*
 * Shows each TeluguGKData entry as a row built from list_item_two_columns, with its title and
 * description in two labels. The constructor's list is shared with ArrayAdapter, which counts rows
 * from it, and is also kept in data so getView can read the entry at each position.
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

public class TwoColumnsListViewAdapter extends ArrayAdapter<TeluguGKData> {

	protected List<TeluguGKData> data = null;
	
	public TwoColumnsListViewAdapter(Activity context, int resId,
			List<TeluguGKData> data) {
		super(context, resId, data);
		this.data = data;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Passing parent with false applies its layout params without attaching the row, since the
		// list view adds the returned view itself.
		View item = inflater.inflate(R.layout.list_item_two_columns, parent,
				false);
		
		// show data in item.
		TeluguGKData dataItem = data.get(position);

		TextView labelTextView = item
				.findViewById(R.id.item_label1);
		TextView labelTextView2 = item
				.findViewById(R.id.item_label2);


		labelTextView.setText(dataItem.getTitle());
		labelTextView2.setText(dataItem.getDesc());
		return item;
	}
}
