/*
 * Adapts a list of TeluguGKData items to rows that show a one-based number followed by the item's
 * title. Position 2, for example, shows "3.  " and then the title.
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

public class ListViewAdapter extends ArrayAdapter<TeluguGKData> {
	protected List<TeluguGKData> data;

	public ListViewAdapter(Activity activity, int resourceId,
			List<TeluguGKData> data) {
		super(activity, resourceId, data);
		this.data = data;
	}

	/**
	 * Inflates a fresh row on every call, without reusing convertView, and reads the item from the
	 * list passed to the constructor.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final LayoutInflater inflater = (LayoutInflater) this.getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View row = inflater.inflate(R.layout.item_list, parent, false);

		final TeluguGKData dataItem = data.get(position);

		final TextView message = row.findViewById(R.id.item_label);
		message.setText(position + 1 + ".  " + dataItem.getTitle());

		return row;
	}
}
